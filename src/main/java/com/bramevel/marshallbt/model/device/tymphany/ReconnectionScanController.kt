/*
 * Looks for one known device by its address and reports through reconnectDeviceFound whether it
 * reappeared. Starting an attempt raises a flag, then after a one-second delay begins a scan and a
 * 30-second timer. A matching discovery while the flag is set stops both and emits true, and a
 * timeout emits false. dispose unregisters the observer and drops pending callbacks.
 */
package com.bramevel.marshallbt.model.device.tymphany

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TASystem
import com.tellefen.tymappplatform.TAService.TAService.TAServiceObserver
import com.tellefen.tymappplatform.TAService.TASystemService.TASystemService
import com.tellefen.tymappplatform.utils.TACommonDefinitions
import com.bramevel.marshallbt.model.discovery.adapter.joplin.ITymphanySystemServiceListener
import io.reactivex.subjects.PublishSubject

class ReconnectionScanController(
    private val taSystemService: TASystemService,
    private val device: TASystem
) : ITymphanySystemServiceListener {

    /**
     * Guards didDiscoverSystem so that discoveries outside an attempt are ignored; it is cleared
     * on success, on timeout or by dispose.
     */
    var isReconnectInProgress = false
        private set

    private lateinit var scanTimer: CountDownTimer
    val reconnectDeviceFound = PublishSubject.create<Boolean>()
    private val handler = Handler(Looper.getMainLooper())

    init {
        taSystemService.registerObserver(this as TAServiceObserver)
        // The timer must exist before any start or cancel call, because scanTimer is lateinit.
        initConnectionTimeout()
    }

    override fun didDiscoverSystem(system: TASystem?, rssi: Int, deviceData: ByteArray?) {
        val sameDeviceName = system?.deviceAddress == device.deviceAddress
        if (sameDeviceName && isReconnectInProgress) {
            isReconnectInProgress = false
            taSystemService.stopScanSystems()
            scanTimer.cancel()
            // Emits true one second after the match, on the main thread.
            handler.postDelayed(
                { reconnectDeviceFound.onNext(true) },
                RECONNECTION_DELAY
            )
        }
    }

    /**
     * Attempts to reconnect with the device by scanning for it
     */
    fun startReconnectionWithScan() {
        isReconnectInProgress = true
        taSystemService.stopScanSystems()
        // The scan and its 30-second timeout begin only after the one-second delay, and dispose
        // removes this callback if it has not run yet.
        handler.postDelayed({
            taSystemService.startScanSystems(TACommonDefinitions.ScanMode.Balanced)
            scanTimer.start()
        }, RECONNECTION_DELAY)
    }

    fun dispose() {
        taSystemService.unregisterObserver(this as TAServiceObserver)
        if (isReconnectInProgress) {
            isReconnectInProgress = false
            taSystemService.stopScanSystems()
        }
        scanTimer.cancel()
        handler.removeCallbacksAndMessages(null)
    }

    private fun initConnectionTimeout() {
        // The tick interval equals the total, so only onFinish matters: after 30 s without a match
        // it ends the attempt and emits false.
        scanTimer = object : CountDownTimer(SCAN_TIMEOUT, SCAN_TIMEOUT) {
            override fun onTick(millisTillFinished: Long) {}

            override fun onFinish() {
                taSystemService.stopScanSystems()
                isReconnectInProgress = false
                reconnectDeviceFound.onNext(false)
            }
        }
    }
}
