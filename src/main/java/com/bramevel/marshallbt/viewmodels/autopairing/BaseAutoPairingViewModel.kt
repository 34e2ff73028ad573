package com.bramevel.marshallbt.viewmodels.autopairing

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.BLEDeviceStateController
import app.device.DeviceManager
import app.device2.DeviceManager as DeviceDiscoveryManager
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

// Time, in ms, to wait for the device's pairing-mode status before pairing counts as failed.
private const val PAIRING_MODE_STATUS_TIMEOUT: Long = 20_000

/**
 * Base of the view models that take a device into pairing: initEnablePairingModeObserver reads the
 * device's pairing-mode status, from its state (PAIRING_MODE_STATUS) or from its advertisement
 * (PAIRING_MODE_STATUS_ADV), and reports the first value to onPairingModeEnabled or
 * onPairingModeDisabled, or onPairingFailed when none arrives.
 */
abstract class BaseAutoPairingViewModel(
    app: Application,
    protected val deviceManager: DeviceManager,
    protected val discoveryManager: DeviceDiscoveryManager,
    private val pairingDeviceId: String
) : AndroidViewModel(app) {

    private val pairingDisposables = CompositeDisposable()

    abstract fun onPairingModeEnabled()

    abstract fun onPairingModeDisabled()

    abstract fun onPairingFailed()

    protected fun initEnablePairingModeObserver() {
        val device = deviceManager.findDevice(pairingDeviceId) ?: return
        val stateSupported = device.stateController.isFeatureSupported(Feature.PAIRING_MODE_STATUS)
        val pairingModeStatus: Single<Boolean> = when {
            stateSupported -> (device.stateController as? BLEDeviceStateController)
                ?.observePairingModeStatus()
                ?.timeout(PAIRING_MODE_STATUS_TIMEOUT, TimeUnit.MILLISECONDS)
                ?.firstOrError()
            device.stateController.isFeatureSupported(Feature.PAIRING_MODE_STATUS_ADV) ->
                discoveryManager.observeConnection(pairingDeviceId)
                    ?.doFinally { discoveryManager.stopScanning() }
            else -> null
        } ?: return

        pairingDisposables.add(pairingModeStatus.subscribe(
            { enabled -> if (enabled) onPairingModeEnabled() else onPairingModeDisabled() },
            { onPairingFailed() }
        ))
        // Requested after the subscription, so the reply reaches it.
        if (stateSupported) {
            device.stateController.commands.requestPairingModeStatus()
        }
    }

    open fun dispose() {
        pairingDisposables.clear()
    }
}
