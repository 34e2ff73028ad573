package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.bramevel.marshallbt.ui.fragment.device.settings.couple.mode.CouplingModeViewModel;
import com.bramevel.marshallbt.viewmodels.factories.DeviceViewModelFactory;

/**
 * ViewModel Factory for the CouplingModeViewModel.<br/>
 * This class is responsible for providing the correct parameters to create the viewModel.
 */
public class CouplingModeViewModelFactory extends DeviceViewModelFactory {

    private final String mSlaveId;


    /**
     * masterId becomes the base factory's device id; slaveId is kept separately and passed as the
     * third view model argument.
     */
    public CouplingModeViewModelFactory(Application application, String masterId, String slaveId) {
        super(application, masterId);
        this.mSlaveId = slaveId;
    }


    /**
     * modelClass is ignored; every call returns a new CouplingModeViewModel.Body.
     */
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        //noinspection unchecked
        return (T) new CouplingModeViewModel.Body(application, deviceId, mSlaveId);
    }
}
