/*
 * ViewModel factory that builds an OtaUpdateContract.OtaUpdateViewModel for one device, passing
 * the application, device id and the retry-OTA flag kept from construction.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.bramevel.marshallbt.ui.fragment.device.about.OtaUpdateContract;
import com.bramevel.marshallbt.viewmodels.factories.DeviceViewModelFactory;

public class DeviceAboutViewModelFactory extends DeviceViewModelFactory {

    private final boolean shouldRetryOta;


    public DeviceAboutViewModelFactory(Application application, String deviceId, boolean shouldRetryOta) {
        super(application, deviceId);
        this.shouldRetryOta = shouldRetryOta;
    }


    /**
     * Ignores modelClass and returns a new OtaUpdateViewModel cast unchecked to T, so a type
     * mismatch surfaces only where the caller uses the result.
     */
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        //noinspection unchecked
        return ((T) new OtaUpdateContract.OtaUpdateViewModel(application, deviceId, shouldRetryOta));
    }
}
