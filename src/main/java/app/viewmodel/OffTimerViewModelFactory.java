package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.bramevel.marshallbt.ui.fragment.device.settings.offtimer.OffTimerViewModel;
import com.bramevel.marshallbt.viewmodels.factories.DeviceViewModelFactory;

/**
 * ViewModel Factory for the OffTimerViewModel.<br/>
 * This class is responsible for providing the correct parameters to create the viewModel.
 */
public class OffTimerViewModelFactory extends DeviceViewModelFactory {

    public OffTimerViewModelFactory(Application application, String deviceId) {
        super(application, deviceId);
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        //noinspection unchecked
        return (T) new OffTimerViewModel.Body(application, deviceId);
    }
}
