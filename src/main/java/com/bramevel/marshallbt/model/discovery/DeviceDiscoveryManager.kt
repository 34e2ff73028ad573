package com.bramevel.marshallbt.model.discovery

import android.content.Context
import com.bramevel.marshallbt.model.BaseManager
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.services.DeviceService
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Discovery Manager class
 */
class DeviceDiscoveryManager(context: Context) : BaseManager(context) {

    /**
     * Start looking for new Marshall devices.
     */
    fun startScanForDevices() {
        // If deviceService is null, this does nothing.
        deviceService?.startScanForDevices()

    }

    /**
     * Stop looking for new Marshall devices.
     */
    fun stopScanForDevices() {
        deviceService?.stopScanForDevices()

    }

    /**
     * Use this function to subscribe for new discovered devices.
     * Returns the new device once it appears in the search result.
     *
     * @return An observable that publishes BaseDevice implementation whenever device is search
     * result.
     */
    fun notifyDiscoveredDevice(): Observable<BaseDevice>? =
        deviceService?.notifyAddedDevice()


    /**
     * Use to notify advertisement of particular device
     */
    fun notifyAdvertisementPairingMode(address: String): Single<Boolean>? {
        return deviceService?.notifyAdvertisementPairingMode(address)
    }

    /**
     * Use this function to subscribe for disappeared devices.
     * Returns the disappeared once it removes the search result.
     *
     * @return An observable that publishes BaseDevice implementation whenever device is removed
     * from search result.
     */
    fun getDisappearedDevices(): Observable<BaseDevice>? =
        deviceService?.getDisappearedDevices()

    /**
     * Use this function to subscribe for switched devices.
     *
     * @return An observable that publishes BaseDevice implementation whenever device is switched.
     */
    fun getSwitchedDevice(): Observable<BaseDevice>? =
        deviceService?.getSwitchedDevice()

    /**
     * Reports false when deviceService is null.
     */
    fun isDeviceScanInProgress(): Boolean = deviceService?.isDeviceScanInProgress() ?: false
}
