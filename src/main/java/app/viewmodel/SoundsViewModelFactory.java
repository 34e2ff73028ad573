/*
 * ViewModel factory that builds a SoundsViewModelContract.SoundsViewModel from the application and
 * device id held by DeviceViewModelFactory.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.bramevel.marshallbt.ui.fragment.device.settings.sounds.SoundsViewModelContract;
import com.bramevel.marshallbt.viewmodels.factories.DeviceViewModelFactory;

public class SoundsViewModelFactory extends DeviceViewModelFactory {

    public SoundsViewModelFactory(Application application, String deviceId) {
        super(application, deviceId);
    }


    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The cast to T is unchecked and modelClass is ignored, so each call yields a new
        // SoundsViewModel.
        return ((T) new SoundsViewModelContract.SoundsViewModel(application, deviceId));
    }
}
