package com.bramevel.marshallbt.manager.discovery.adapter.ble

import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.api.DiscoveryManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.model.BuildFlavor
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.utils.ExpiringFlag
import app.device4.DeviceClientFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.Collections
import kotlin.ExperimentalStdlibApi
import app.device2.DeviceScanner
import timber.log.Timber

/**
 * BleDeviceDiscoveryAdapter is responsible for scanning for newly connected/disconnected device.
 *
 * @param bleConnectivityManager - The connectivity manager responsible for managing ble connections.
 */
@ExperimentalStdlibApi
class BLEDeviceDiscoveryAdapter(bleConnectivityManager: ConnectivityManager) : DeviceScanner {

    private val connectivityManager = bleConnectivityManager
    private val disposables = CompositeDisposable()

    private val discoveredDeviceSubject = PublishSubject.create<BaseDevice>()
    private val lostDeviceSubject = PublishSubject.create<BaseDevice>()
    private val bleDeviceSubject = PublishSubject.create<BLEDevice>()
    /**
     * The main thread adds entries in addDiscoveredDevice, while handleScannedDevice reads them on
     * the thread DiscoveryManager emits on.
     */
    private val discoveredDevices = Collections.synchronizedList(mutableListOf<BaseDevice>())
    /**
     * These are BLE devices whose client is queued for creation. Repeated scan results for them
     * are ignored until creation finishes.
     */
    private val pendingBleDevices = Collections.synchronizedList(mutableListOf<BLEDevice>())

    // refreshed each time the scan reports a device
    private val scanTimer = ExpiringFlag()

    init {
        // exclude devices with the types listed in BleSupportedDeviceTypes
        DiscoveryManager.setExcludedDevices(BleSupportedDeviceTypes.getSupportedTypes())

        // when ble services discover a new device, create its client on the main thread
        val scanDevices = bleDeviceSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { addDiscoveredDevice(it) }
        disposables.add(scanDevices)

        // The bleDeviceSubject subscriber is attached first, because a PublishSubject drops items
        // sent while it has no subscribers.
        val newDeviceDiscovered =
            DiscoveryManager.getNewDevices().subscribe { handleScannedDevice(it) }
        disposables.add(newDeviceDiscovered)
    }

    override fun dispose() {
        // clear() disposes the init subscriptions, and nothing here recreates them.
        disposables.clear()
    }

    override fun startScan() {
        Timber.d("startScanForDevices")
        // A start request made while a scan is running may restart that scan.
        if (!isScanning()) {
            startBleScan()
        } else {
            restartScanIfNeeded()
        }
    }

    override fun stopScan() {
        Timber.d("stopScanForDevices")
        DiscoveryManager.stopScan()
    }

    override fun isScanning(): Boolean {
        return DiscoveryManager.isScanInProgress()
    }

    override fun getConnectedDevices(): Observable<BaseDevice> {
        return discoveredDeviceSubject
    }

    override fun getDiscoveredDevices(): Observable<BaseDevice> {
        return lostDeviceSubject
    }

    private fun addDiscoveredDevice(device: BLEDevice) {
        // create the device client and save it in the list of discovered devices
        DeviceClientFactory.createDevice(device, connectivityManager)
            ?.also {
                discoveredDevices.add(it)
                discoveredDeviceSubject.onNext(it)
            }
        // The device leaves the pending list even when no client was created, so a later scan
        // result tries again.
        pendingBleDevices.remove(device)
    }

    private fun findExistingDevice(device: BLEDevice): BaseDevice? {
        var result: BaseDevice? = null
        // there can be multiple threads reading/writing this list
        synchronized(discoveredDevices) {
            for (item in discoveredDevices) {
                // A device matches on id equal to the static address. Any JETT_RAW scan result
                // also matches the first JETT_RAW device regardless of address.
                if (item.deviceInfo.id == device.staticAddress ||
                    (device.type == BLEDevice.Type.JETT_RAW &&
                            item.deviceSubType == DeviceSubType.JETT_RAW)
                ) {
                    // device was found
                    result = item
                    // Update the name.
                    item.setName(device.name)
                    // stop looking for more devices
                    break
                }
            }
        }
        return result
    }

    /**
     * Called when a scan is requested while one is in progress; restarts it unless
     * the scan has recently reported devices.
     */
    private fun restartScanIfNeeded() {
        Timber.d("handleStartScanForScanInProgress")

        // ExpiringFlag stays active while devices keep being reported. A scan that is running but
        // reports nothing is stopped and started again.
        if (scanTimer.isActive()) {
            Timber.d("Scan is active, skip start")
        } else {
            Timber.d("Scan is not active, restart scan")
            stopScan()
            startBleScan()
        }
    }

    /**
     * App-level handling of when a scanned device is detected
     */
    private fun handleScannedDevice(device: BLEDevice) {
        // refresh the scan activity timer
        scanTimer.activate()

        // try to find the device among other already connected ones
        val existingDevice: BaseDevice? = findExistingDevice(device)

        // this is a newly discovered device
        if (existingDevice == null) {
            // if its client is not already being created
            if (!pendingBleDevices.contains(device)) {
                Timber.d("Discovered new device $device")
                // notify scanner about it
                pendingBleDevices.add(device)
                // we need to process device adapter/client creation first and
                // after creation is complete  - we emit device event
                bleDeviceSubject.onNext(device)
            }
        } else {
            // Name could have changed
            discoveredDeviceSubject.onNext(existingDevice)
        }
    }

    private fun startBleScan() {
        Timber.d("startScan")
        DiscoveryManager.startScan(BuildFlavor.getScanType(), null)
    }


    /**
     * Removes device from the list of discovered devices.
     */
    fun removeDevice(device: BaseDevice) {
        // Only the client list changes, so the next scan result for this device creates a new
        // client.
        discoveredDevices.remove(device)
    }
}
