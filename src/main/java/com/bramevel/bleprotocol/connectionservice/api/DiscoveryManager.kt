package com.bramevel.bleprotocol.connectionservice.api

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Scans for BLE advertisements and turns those of the chosen brand into [BLEDevice]s.
 * One scan runs at a time; starting a new one replaces it.
 */
@SuppressLint("MissingPermission")
object DiscoveryManager {

    /**
     * The brand whose devices a scan looks for; each BLEDevice.Type belongs to one.
     */
    enum class ScanType {
        MARSHALL, ADIDAS, URBANEARS
    }

    private const val PAIRING_MODE_TIMEOUT_SECONDS = 30L

    private val newDeviceSubject = PublishSubject.create<BLEDevice>()
    private val pairingModeSubject = PublishSubject.create<Pair<BLEDevice, Boolean>>()
    private var excludedTypes: Set<BLEDevice.Type> = emptySet()
    private var scanCallback: ScanCallback? = null

    /**
     * Devices of these types are dropped from the scan results.
     */
    fun setExcludedDevices(types: Set<BLEDevice.Type>) {
        excludedTypes = types
    }

    /**
     * Every device of the scanned brand that advertises while a scan runs.
     */
    fun getNewDevices(): Observable<BLEDevice> = newDeviceSubject

    fun isScanInProgress(): Boolean = scanCallback != null

    /**
     * Starts scanning for devices of [scanType]; with a [deviceId], only the device with that
     * static address is reported.
     */
    fun startScan(scanType: ScanType, deviceId: String?) {
        stopScan()
        val scanner = runSafely { BluetoothAdapter.getDefaultAdapter()?.bluetoothLeScanner }
        if (scanner == null) {
            Timber.w("No BLE scanner, Bluetooth is off")
            return
        }
        val deviceTypes = scanType.bytesForScanType()
        val callback = object : ScanCallback() {
            override fun onScanResult(callbackType: Int, result: ScanResult) {
                val device = AdvertisementDataHelper.createDeviceFromScan(result, deviceTypes) ?: return
                if (device.type in excludedTypes) return
                if (deviceId != null && device.staticAddress != deviceId) return
                pairingModeSubject.onNext(device to AdvertisementDataHelper.isFlagSet(result))
                newDeviceSubject.onNext(device)
            }

            override fun onScanFailed(errorCode: Int) {
                Timber.e("BLE scan failed: $errorCode")
                scanCallback = null
            }
        }
        scanCallback = callback
        val settings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
        if (runSafely { scanner.startScan(null, settings, callback) } == null) {
            scanCallback = null
        }
    }

    fun stopScan() {
        val callback = scanCallback ?: return
        scanCallback = null
        runSafely { BluetoothAdapter.getDefaultAdapter()?.bluetoothLeScanner?.stopScan(callback) }
    }

    /**
     * Scans for the device and tells whether it advertises that it is in pairing mode; false
     * when it does not within the timeout.
     */
    fun startPairingMode(scanType: ScanType, deviceId: String): Single<Boolean> =
        Observable.create<Boolean> { emitter ->
            // Subscribed before the scan starts, as a scan may report the device at once.
            emitter.setDisposable(pairingModeSubject
                .filter { (device, pairingMode) -> device.staticAddress == deviceId && pairingMode }
                .subscribe { emitter.onNext(true) })
            startScan(scanType, deviceId)
        }
            .firstOrError()
            .timeout(PAIRING_MODE_TIMEOUT_SECONDS, TimeUnit.SECONDS, Single.just(false))
            .doFinally { stopScan() }
}
