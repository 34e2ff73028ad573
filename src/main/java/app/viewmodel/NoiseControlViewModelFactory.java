/*
 * Hands the Application and device id, which the superclass holds, to a new
 * NoiseControlViewModel.Body whatever class is requested.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.bramevel.marshallbt.ui.fragment.device.noisecontrol.NoiseControlViewModel;
import com.bramevel.marshallbt.viewmodels.factories.DeviceViewModelFactory;

/**
 * Builds the noise control screen's view model for one device.
 */
public class NoiseControlViewModelFactory extends DeviceViewModelFactory {

    public NoiseControlViewModelFactory(Application application, String deviceId) {
        super(application, deviceId);
    }

    /**
     * modelClass is ignored, and the cast is unchecked, so asking for another type fails only
     * where the caller uses the result.
     */
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        //noinspection unchecked
        return ((T) new NoiseControlViewModel.Body(application, deviceId));
    }
}
