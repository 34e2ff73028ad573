/*
 * Keeps the scan screen's list of nearby devices and signals when a scan has found a result. Once
 * the scan repository reports ready, each device from getConnectedDevices is added on a
 * single-thread executor, which keeps edits to postedDevices in one order, and the new list is
 * then posted to devices. Every add also arms a main-thread timeout that removes the device unless
 * it is reported again within three seconds. markScanStart records a start time, and the next
 * device found turns it into one scanFinishedEvent, held back until at least 800 ms after that
 * start.
 */
package com.bramevel.marshallbt.ui.fragment.scan

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bramevel.marshallbt.data.local.database.entity.RecentDevice
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.utils.OneShot
import app.device.DeviceManager
import io.reactivex.disposables.CompositeDisposable
import app.device2.DeviceManager as ScanRepository
import timber.log.Timber
import java.util.concurrent.Executors

interface ScanViewModel {

    interface ScanViewState {
        val devices: LiveData<List<BaseDevice>>

        val scanFinishedEvent: LiveData<OneShot<Unit>>

        val recentDeviceEvent: LiveData<OneShot<RecentDevice>>
    }

    interface ScanActions {

        fun onDeviceSelected(baseDevice: BaseDevice)

        fun markScanStart()

        fun onScanFoundResult(scanned: Boolean)
    }

    class Body(app: Application) : AndroidViewModel(app), ScanViewState, ScanActions {
        val deviceManager = DeviceManager(app)

        val scanRepository = ScanRepository(app)
        val mainHandler = Handler(Looper.getMainLooper())
        private val disposables = CompositeDisposable()
        private val executor = Executors.newSingleThreadExecutor()

        override val devices = MutableLiveData<List<BaseDevice>>()

        override val scanFinishedEvent = MutableLiveData<OneShot<Unit>>()

        override val recentDeviceEvent = MutableLiveData<OneShot<RecentDevice>>()

        val messageEvent: LiveData<OneShot<String>> = MutableLiveData()

        /**
         * Pending timeout per device id. A device reported again cancels its old runnable, so only
         * the newest three-second window counts.
         */
        private val timeoutRunnables = mutableMapOf<String, Runnable>()
        // The list as the executor last posted it: devices.value lags behind postValue, so two devices found
        // in a row would each be added to the empty list and the second post would drop the first.
        private var postedDevices = emptyList<BaseDevice>()
        private var scanStartTime: Long? = null
        private val MIN_SCAN_DURATION_MS = 800L
        private val DEVICE_TIMEOUT_MS = 3_000L

        init {
            // Devices are subscribed only after readiness emits true, and each true emission calls
            // setupDeviceScan again, adding one more subscription.
            disposables.add(scanRepository.readyObservable.filter { it }.subscribe { setupDeviceScan() })
        }

        /**
         * Setup the device scan
         * Called once the scan repository reports ready
         */
        private fun setupDeviceScan() {
            // When getConnectedDevices returns null, nothing is subscribed and the list stays
            // empty.
            scanRepository.getConnectedDevices()?.subscribe { device ->
                handleNewDevice(device)
            }?.let(disposables::add)
        }

        /**
         * Process and filter new device results
         */
        private fun handleNewDevice(device: BaseDevice) {
            Timber.d("handleNewDevice: $device")
            executor.execute {
                addDeviceToList(device)
            }
            // The list edit runs later on the executor, but the scan-finished check runs at once
            // on the calling thread, since it reads only scanStartTime.
            scheduleScanFinish()
        }

        private fun addDeviceToList(device: BaseDevice) {
            val currentList = postedDevices
            if (!currentList.contains(device)) {
                val mutableList = currentList.toMutableList()
                mutableList.add(device)
                postedDevices = mutableList
                devices.postValue(mutableList)
            }
            // This also runs for a device already in the list, so a repeat report keeps the
            // device's place and gives it a fresh timeout.
            scheduleDeviceTimeout(device)
        }

        private fun emitScanFinished() {
            scanFinishedEvent.postValue(OneShot(Unit))
        }

        private fun scheduleScanFinish() {
            // With no start time from markScanStart, nothing is emitted. Clearing it below means
            // only the first device after each mark finishes the scan.
            val startTime = scanStartTime ?: return
            val elapsedMs = SystemClock.elapsedRealtime() - startTime
            // Example: a start at 10,000 ms and a first device at 10,300 give an elapsed time of
            // 300 and a delay of 500, so the event posts 500 ms later. A device at 11,000 gives
            // -200, so the event is emitted at once.
            val delayMs = MIN_SCAN_DURATION_MS - elapsedMs

            if (delayMs > 0) {
                mainHandler.postDelayed({ emitScanFinished() }, delayMs)
            } else {
                emitScanFinished()
            }
            scanStartTime = null
        }

        private fun handleDeviceTimeout(device: BaseDevice) {
            Timber.d("onDeviceTimeOut: $device")
            // A task that ran on after onCleared can still post a timeout; the shut-down executor
            // would reject it.
            if (executor.isShutdown) return
            executor.execute {
                removeDeviceFromList(device)
            }
        }

        private fun removeDeviceFromList(device: BaseDevice) {
            val currentList = postedDevices
            // The match uses equals, so a timeout for a device already removed changes nothing.
            if (currentList.contains(device)) {
                val mutableList = currentList.toMutableList()
                mutableList.remove(device)
                postedDevices = mutableList
                devices.postValue(mutableList)
            }
        }

        private fun scheduleDeviceTimeout(device: BaseDevice) {
            // Timeouts are keyed by the device id, so the runnable for an earlier report of the
            // same id is cancelled.
            val key = device.deviceInfo.id

            timeoutRunnables[key]?.let { mainHandler.removeCallbacks(it) }

            val runnable = Runnable {
                handleDeviceTimeout(device) }
            mainHandler.postDelayed(runnable, DEVICE_TIMEOUT_MS)
            timeoutRunnables[key] = runnable
        }

        override fun onDeviceSelected(baseDevice: BaseDevice) {
            recentDeviceEvent.postValue(OneShot(baseDevice.toRecentDevice()))
        }

        override fun markScanStart() {
            scanStartTime = SystemClock.elapsedRealtime()
        }

        override fun onScanFoundResult(scanned: Boolean) {
            if (!scanned) {
                Timber.e("onNavigateToScanFound failed")
                // A failed navigation sets the start time again, so the next device found emits
                // scanFinishedEvent again.
                markScanStart()
            }
        }

        fun stopScan() {
            deviceManager.setSessionActive(false)
        }

        fun startScan() {
            Timber.d("enableScan")
            deviceManager.setSessionActive(true)
            scanRepository.setDeviceType(null)
        }

        override fun onCleared() {
            disposables.dispose()
            executor.shutdown()
            // Removes every pending device timeout and any delayed scan-finished post on this
            // handler, so none of them fire after clearing.
            mainHandler.removeCallbacksAndMessages(null)
            super.onCleared()
        }
    }
}
