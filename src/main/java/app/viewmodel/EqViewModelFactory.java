/*
 * ViewModel factory that builds an EqContract.EqViewModel from the application and device id held
 * by DeviceViewModelFactory.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.bramevel.marshallbt.ui.fragment.device.settings.eq.EqContract;
import com.bramevel.marshallbt.viewmodels.factories.DeviceViewModelFactory;

public class EqViewModelFactory extends DeviceViewModelFactory {

    public EqViewModelFactory(Application application, String deviceId) {
        super(application, deviceId);
    }


    /**
     * Each call creates a fresh EqViewModel whatever modelClass names, cast unchecked to T.
     */
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        //noinspection unchecked
        return ((T) new EqContract.EqViewModel(application, deviceId));
    }
}
