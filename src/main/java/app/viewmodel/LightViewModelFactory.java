/*
 * ViewModel factory that builds a LedIntensityContract.LedIntensityViewModel2 from the application
 * and device id held by DeviceViewModelFactory.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.bramevel.marshallbt.ui.fragment.device.settings.light.LedIntensityContract;
import com.bramevel.marshallbt.viewmodels.factories.DeviceViewModelFactory;

public class LightViewModelFactory extends DeviceViewModelFactory {

    public LightViewModelFactory(Application application, String deviceId) {
        super(application, deviceId);
    }


    /**
     * modelClass is not consulted; every call returns a new LedIntensityViewModel2 cast unchecked
     * to the requested type.
     */
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        //noinspection unchecked
        return ((T) new LedIntensityContract.LedIntensityViewModel2(application, deviceId));
    }
}
