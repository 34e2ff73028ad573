/*
 * Exposes device and update queries keyed by a device id, using the deviceService and
 * serviceConnected members inherited from BaseManager. Each method forwards to a single service
 * call or to a lookup followed by one call. The two stream getters return null while
 * serviceConnected is false. removeDevice guards on deviceService being non-null, and
 * disconnectDevice guards on serviceConnected. The other methods call the service directly without
 * a guard.
 */
package app.device3;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import javax.inject.Inject;

import com.bramevel.bleprotocol.ota.IOTAService;
import com.bramevel.marshallbt.manager.BaseManager;
import com.bramevel.marshallbt.model.device.BaseDevice;

import io.reactivex.Observable;

public class DeviceManager extends BaseManager {

    @Inject
    public DeviceManager(Context context) {
        super(context);
    }

    public void shutdown() {
        deviceService.stopOta();
    }

    /**
     * Returns the firmware version string that the service reports for this id.
     */
    public String getDeviceName(@NonNull String deviceId) {
        return deviceService.getFirmwareVersion(deviceId);
    }

    @Nullable
    public Observable<Boolean> observeConnection(@NonNull String deviceId) {
        return deviceService.getDeviceAvailability(deviceId);
    }

    /**
     * The returned stream is the service's OTA progress stream.
     */
    @Nullable
    public Observable<Double> observeBatteryLevel() {
        if (serviceConnected) {
            return deviceService.getOtaProgressStream();
        }
        return null;
    }

    @Nullable
    public Observable<IOTAService.UpdateState> observeUpdateState() {
        if (serviceConnected) {
            return deviceService.getOtaUpdateStateStream();
        }
        return null;
    }

    /**
     * The result is the service's firmware-critical flag, auto-boxed to Boolean.
     */
    @NonNull
    public Boolean isDeviceReady(@NonNull String deviceId) {
        return deviceService.isFirmwareCritical(deviceId);
    }

    public boolean isScanningActive() {
        return deviceService.isOtaInProgress();
    }

    /**
     * No device is removed here; the method returns true only when the device is found and the
     * service reports it in OTA. An unknown id or a null service gives false.
     */
    public boolean removeDevice(@NonNull String deviceId) {
        BaseDevice device;
        if (deviceService != null) {
            device = deviceService.findDeviceById(deviceId);
            if (device != null)
                return deviceService.isDeviceInOta(device);
        }
        return false;
    }

    public void connectDevice(String deviceId) {
        deviceService.reconnectDevice(deviceId);
    }

    /**
     * The found device is passed to the service's connectDevice. An unknown id, or a service that
     * is not connected, makes this call do nothing.
     */
    public void disconnectDevice(@NonNull String deviceId) {
        BaseDevice device;
        if (serviceConnected) {
            device = deviceService.findDeviceById(deviceId);
            if (device != null)
                deviceService.connectDevice(device);
        }
    }
}
