/*
 * Exposes the device service's over-the-air firmware update operations: progress and state
 * streams, update availability, firmware check, start and abort. Every method calls straight into
 * the deviceService inherited from BaseManager. The two stream getters and startOTAUpdate first
 * check serviceConnected. When the service is not connected, the stream getters return null
 * instead of an Observable, so callers must null-check before subscribing.
 */
package com.bramevel.marshallbt.model.ota;

import android.content.Context;

import com.bramevel.bleprotocol.ota.IOTAService;
import com.bramevel.marshallbt.manager.BaseManager;
import com.bramevel.marshallbt.model.device.BaseDevice;

import io.reactivex.Observable;

/**
 * OTA Manager extends BaseManager and provides access to the OTA related methods of the bound
 * device service.
 */
public class OTAManager extends BaseManager {

    public OTAManager(Context applicationContext) {
        super(applicationContext);
    }

    public Observable<Double> getFirmwareUpdateProgress() {
        if (serviceConnected)
            return deviceService.getOtaProgressStream();
        else
            return null;
    }

    public Observable<IOTAService.UpdateState> getFirmwareUpdateState() {
        if (serviceConnected)
            return deviceService.getOtaUpdateStateStream();
        else
            return null;
    }

    public Observable<Boolean> getFirmwareUpdateAvailability(String deviceUdid) {
        return deviceService.getDeviceAvailability(deviceUdid);
    }

    /**
     * The firmware check is triggered by asking the service to reconnect the device with this id.
     */
    public void startFirmwareCheck(String deviceUDDI) {
        deviceService.reconnectDevice(deviceUDDI);
    }

    /**
     * Does nothing when the service is not connected or no device has this id. Otherwise the
     * update begins by connecting the device that was found.
     */
    public void startOTAUpdate(String deviceUdid) {
        if (serviceConnected) {
            BaseDevice device = deviceService.findDeviceById(deviceUdid);
            if (device != null)
                deviceService.connectDevice(device);
        }

    }

    public boolean isOTAInProgress() {
        return deviceService.isOtaInProgress();
    }

    public void abortOTA() {
        deviceService.stopOta();
    }

}
