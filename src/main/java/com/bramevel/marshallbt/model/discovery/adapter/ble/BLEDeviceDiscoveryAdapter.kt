/*
 * Keeps a list of wrapped BLE devices and republishes discoveries to subscribers. At construction
 * it subscribes to the discovery manager's found-device stream. Each found BLEDevice is matched by
 * static address to a wrapper it already holds, or else wrapped through the factory and stored.
 * Either way the wrapper is emitted on the added subject. Start and stop are guarded by a flag,
 * and dispose clears the subscription, after which no more devices are emitted.
 */
package com.bramevel.marshallbt.model.discovery.adapter.ble

import android.util.Log
import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.api.DiscoveryManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.ble.BLEDeviceFactory
import com.bramevel.marshallbt.model.discovery.IDiscoveryService
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.Collections

private val TAG = BLEDeviceDiscoveryAdapter::class.java.simpleName

class BLEDeviceDiscoveryAdapter(private val bleConnectivityManager: ConnectivityManager) :
    IDiscoveryService {

    /**
     * A second start while scanning, or a stop while idle, does nothing.
     */
    private var isScanInProgress: Boolean = false
    private val disposables = CompositeDisposable()
    private val deviceAddedSubject = PublishSubject.create<BaseDevice>()
    private val deviceRemovedSubject = PublishSubject.create<BaseDevice>()
    /**
     * Each single add, remove or contains call locks the list.
     */
    private val devices: MutableList<BaseDevice> = Collections.synchronizedList(mutableListOf())

    init {
        disposables.add(DiscoveryManager.notifyNewDeviceFound().subscribe { newBLEDeviceData ->
            onDeviceDiscovered(newBLEDeviceData)

        })
    }

    override fun startScanForDevices() {
        if(!isScanInProgress) {
            isScanInProgress = true
            DiscoveryManager.startScan(DiscoveryManager.ScanType.MARSHALL, null)
        }
    }

    private fun onDeviceDiscovered(newBLEDeviceData: BLEDevice) {
        Log.d(TAG, "Discovered something? $newBLEDeviceData")
        val existingDevice: BaseDevice? = getBaseDeviceFromBLEDevice(newBLEDeviceData)
        // A null existingDevice is never in the list, so an unmatched device goes to the factory.
        // A match re-emits the stored wrapper instead of creating a second one.
        if (!devices.contains(existingDevice)) {
            val device = BLEDeviceFactory.getBLEDevice(newBLEDeviceData, bleConnectivityManager)
            // A device the factory returns null for is neither stored nor emitted.
            if (device == null) {
                // device type is not recognized
                return
            } else {
                devices.add(device)
                deviceAddedSubject.onNext(device)
            }
        } else {
            existingDevice?.let {
                deviceAddedSubject.onNext(it)
            }
        }
    }

    override fun stopScanForDevices() {
        if(isScanInProgress) {
            DiscoveryManager.stopScan()
            isScanInProgress = false
        }
    }

    override fun getDiscoveredDevices(): Observable<BaseDevice> = deviceAddedSubject

    override fun getDisappearedDevices(): Observable<BaseDevice> = deviceRemovedSubject

    override fun dispose() {
        disposables.clear()
    }

    fun removeDevice(device: BaseDevice) {
        // match first, then remove, so the list is not modified while iterating
        if (devices.any { it.deviceInfo.id == device.deviceInfo.id }) {
            // The check above matches by id, but remove relies on equals.
            devices.remove(device)
        }
    }

    /**
     * Helper method which tries to match new BLEDevice with BaseDevice implementation wrapper
     */
    private fun getBaseDeviceFromBLEDevice(
        bleDevice: BLEDevice
    ): BaseDevice? = devices.firstOrNull { currentDevice: BaseDevice ->
        when (currentDevice.deviceInfo.id) {
            // A match occurs when the stored id equals the static address, so repeated reports
            // from one device reuse one wrapper.
            bleDevice.staticAddress -> true
            else -> false
        }
    }
}
