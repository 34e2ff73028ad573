/*
 * ViewModel factory that builds a SoundsAndPromptsViewModel.Body from the application and device
 * id held by DeviceViewModelFactory.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.bramevel.marshallbt.ui.fragment.device.settings.soundandprompt.SoundsAndPromptsViewModel;
import com.bramevel.marshallbt.viewmodels.factories.DeviceViewModelFactory;

public class SoundsAndPromptsViewModelFactory extends DeviceViewModelFactory {

    public SoundsAndPromptsViewModelFactory(Application application, String deviceId) {
        super(application, deviceId);
    }


    /**
     * Always constructs a new SoundsAndPromptsViewModel.Body without checking modelClass, then
     * casts it unchecked to T for the caller.
     */
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        //noinspection unchecked
        return ((T) new SoundsAndPromptsViewModel.Body(application, deviceId));
    }
}
