/*
 * Passes the Application and device id held by the superclass on to a new PlayerViewModel.Body on
 * each create call.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.bramevel.marshallbt.ui.fragment.device.player.PlayerViewModel;
import com.bramevel.marshallbt.viewmodels.factories.DeviceViewModelFactory;

/**
 * Builds the full player's view model for one device.
 */
public class PlayerViewModelFactory extends DeviceViewModelFactory {

    public PlayerViewModelFactory(Application application, String deviceId) {
        super(application, deviceId);
    }

    /**
     * The requested class is not checked, so a mismatch shows up as a ClassCastException at the
     * caller.
     */
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        //noinspection unchecked
        return ((T) new PlayerViewModel.Body(application, deviceId));
    }
}
