package com.bramevel.marshallbt.manager.coupling

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bramevel.marshallbt.manager.BaseManager
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceInfo
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.Executors
import timber.log.Timber

/**
 * [CouplingManager] is responsible for managing the coupling of devices.
 * It extends [BaseManager] and implements the [DeviceCouplingManager] interface.
 *
 * @property devicesSubject A BehaviorSubject that emits a list of devices that are available for pairing.
 * @property targetDevice The device that user request for pairing. It will not be included while pairing.
 * @property scanSubscription The disposable that is used to scan for devices that can be paired.
 * @param context The application context.
 *
 * It maintains the state of available devices for pairing.
 */
class CouplingManager(context: Context) : BaseManager(context), DeviceCouplingManager {

    companion object {
        /**
         * Milliseconds a listed device may go unreported by the scan before it is dropped, so 5000
         * means 5 s after its last sighting.
         */
        private const val DEVICE_COUPLING_CHECK_TIMEOUT = 5000L
    }

    private val devicesSubject = BehaviorSubject.create<List<BaseDevice>>()
    private var targetDevice: BaseDevice? = null
    private var scanSubscription: Disposable? = null

    /**
     * Both the add path and the timeout path run their read-modify-write of the list on this
     * single thread, so one cannot overwrite the other's change.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * Keyed by device id, so each device has at most one pending timeout.
     */
    private val timeoutRunnables: MutableMap<String, Runnable> = mutableMapOf()
    private val handler = Handler(Looper.getMainLooper())

    private fun onDeviceTimeout(device: BaseDevice) {
        Timber.d("onDeviceTimeOut: $device")
        executor.execute {
            // Before anything has been emitted, the subject has no value and counts as an empty
            // list.
            val currentList = devicesSubject.value ?: emptyList()
            if (currentList.contains(device)) {
                // A new copy is emitted, so lists already handed to subscribers are never mutated.
                val updatedList = currentList.toMutableList().apply { remove(device) }
                devicesSubject.onNext(updatedList)
            }
        }
    }

    private fun scheduleDeviceTimeout(device: BaseDevice) {
        Timber.d("scheduleDeviceTimeout: $device")
        // Remove the existing timeout for this device if its present
        timeoutRunnables[device.deviceInfo.id]?.let { handler.removeCallbacks(it) }

        // Create a new timeout for this device
        val runnable = Runnable { onDeviceTimeout(device) }

        // Schedule the new timeout
        handler.postDelayed(runnable, DEVICE_COUPLING_CHECK_TIMEOUT)

        // Store the new runnable in the map
        timeoutRunnables[device.deviceInfo.id] = runnable
    }

    private fun handleNewDevice(device: BaseDevice) {
        executor.execute {
            val currentList = devicesSubject.value ?: emptyList()
            if (!currentList.contains(device)) {
                Timber.d("handleNewDevice: $device")
                val updatedList = currentList.toMutableList().apply { add(device) }
                devicesSubject.onNext(updatedList)
            }
            // This runs for known devices too, so the timeout always counts from the latest
            // sighting.
            scheduleDeviceTimeout(device)
        }
    }

    /**
     * Starts the discovery of devices available for coupling.
     * The discovered devices are published to the `devicesSubject`.
     */
    override fun start() {
        // Disposing the previous subscription keeps a repeated start from delivering every device
        // twice.
        scanSubscription?.dispose()
        deviceService?.let { deviceService ->
            scanSubscription = deviceService.deviceEventStream
                .filter {
                    // targetDevice is read on each event, so whatever observeCoupledDevices last
                    // set is filtered out from then on.
                    it != targetDevice &&
                            it.baseDeviceStateController.isFeatureSupported(Feature.COUPLING_CONNECTION)
                }
                .subscribe {
                    handleNewDevice(it)
                }

            deviceService.setScanAllowed(true)
            deviceService.startScanForDevices(DeviceInfo.DeviceType.TYMPHANY_DEVICE)
        }
    }

    /**
     * Stops the discovery of devices available for coupling.
     */
    override fun stop() {
        deviceService?.setScanAllowed(false)
        deviceService?.stopScanForDevices()
        scanSubscription?.dispose()
    }

    /**
     * Observes the coupled devices for a given target device.
     *
     * @param device The target device for which the coupled devices are observed.
     * @return An Observable that emits a list of coupled devices.
     */
    override fun observeCoupledDevices(device: BaseDevice): Observable<List<BaseDevice>> {
        // BehaviorSubject replays the latest list to each new subscriber.
        this.targetDevice = device
        return devicesSubject
    }

    /**
     * @return The Handler on which the device timeouts are scheduled.
     */
    fun getHandler(): Handler {
        return handler
    }


}
