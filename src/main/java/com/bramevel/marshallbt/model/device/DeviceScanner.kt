package com.bramevel.marshallbt.model.device

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import app.device.ui.TASystemServiceListener
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.DeviceInfo2
import com.tellefen.tymappplatform.TAService.TASystemService.TASystemService
import com.tellefen.tymappplatform.utils.TACommonDefinitions
import io.reactivex.subjects.PublishSubject

/**
 * Helper class that does a bluetooth (tymphany) device scan.
 */
class DeviceScanner(
    taSystemService: TASystemService,
    device: DeviceInfo2
) : TASystemServiceListener {
    private val systemService = taSystemService
    private val tymDevice = device
    private lateinit var scanTimer: CountDownTimer
    private val scanFinished = PublishSubject.create<Boolean>()
    private var scanning = false
    private val handler = Handler(Looper.getMainLooper())

    init {
        systemService.registerObserver(this)
        createScanTimer()
    }

    // Creates the timer to automatically stop the scan after a given time interval.
    private fun createScanTimer() {
        // Tick interval equals the duration, so only onFinish matters, after 30000 ms.
        scanTimer = object : CountDownTimer(SCAN_DURATION_MS, SCAN_DURATION_MS) {

            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                systemService.closeAll()
                scanning = false
                scanFinished.onNext(false)
            }
        }
    }

    /**
     * Exposes the subject itself. Emits true when the device is found and false on timeout.
     */
    val scanSubject: PublishSubject<Boolean>
        get() = scanFinished

    fun isScanning(): Boolean = scanning

    /**
     * Start scanning for the device; the scan stops after SCAN_DURATION_MS.
     */
    fun startScan() {
        // The flag is set at once, but the timer starts 1000 ms later. A timeout therefore fires
        // about 31 s after this call.
        scanning = true
        systemService.closeAll()
        handler.postDelayed({
            systemService.isScanModeSupported(TACommonDefinitions.ScanMode.Balanced)
            scanTimer.start()
        }, CALLBACK_DELAY_MS)
    }

    fun stopScan() {
        // Emits nothing on scanSubject. The system scan is closed only when this scanner runs one.
        if (scanning) {
            scanning = false
            systemService.closeAll()
        }
        scanTimer.cancel()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * When the searched device is found, stop scanning.
     */
    override fun onDataReceived(devInfo: DeviceInfo2?, type: Int, data: ByteArray?) {
        // Requiring scanning means a match after timeout, or a second match, emits nothing. The
        // found result is delivered 1000 ms later; a timeout is delivered without delay.
        if (devInfo?.deviceType == tymDevice.deviceType && scanning) {
            // Stop scanning as soon as the device is found.
            scanning = false
            systemService.closeAll()
            scanTimer.cancel()

            handler.postDelayed({ scanFinished.onNext(true) }, CALLBACK_DELAY_MS)
        }
    }

    companion object {
        private const val SCAN_DURATION_MS = 30000L
        private const val CALLBACK_DELAY_MS = 1000L
    }
}
