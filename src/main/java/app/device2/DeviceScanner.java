/*
 * Scanner contract: start, stop and query scanning, observe discovered and connected devices as Rx
 * streams, and release resources.
 */
package app.device2;

import androidx.annotation.NonNull;

import com.bramevel.marshallbt.model.device.BaseDevice;

import io.reactivex.Observable;

public interface DeviceScanner {
    void dispose();

    @NonNull
    Observable<BaseDevice> getConnectedDevices();
    @NonNull
    Observable<BaseDevice> getDiscoveredDevices();

    boolean isScanning();

    void startScan();

    void stopScan();
}
