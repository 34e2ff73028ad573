/*
 * Keeps a device's auto play/pause setting for a settings screen and sends changes to the device.
 * When the device connects, Body subscribes to its wear sensor data, keeps the latest value in
 * LiveData and asks the device for the current value. A toggle made before any value has arrived
 * is held in pendingEnabled, and the first update applies it and sends it.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.autoplay

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bramevel.marshallbt.model.devicesettings.autoplaypause.AutoPlayPauseState
import com.bramevel.marshallbt.ui.fragment.device.base.BaseDeviceViewModel
import io.reactivex.android.schedulers.AndroidSchedulers

class AutoPlayPauseViewModel {

    interface AutoPlayPauseToggle {
        fun setAutoPlayPause(enabled: Boolean)
    }

    interface AutoPlayPauseStateProvider {
        fun observeState(): LiveData<AutoPlayPauseState>
    }

    class Body(app: Application, deviceId: String) : BaseDeviceViewModel(
        app, deviceId),
        AutoPlayPauseToggle, AutoPlayPauseStateProvider {

        val toggle: AutoPlayPauseToggle = this
        val stateProvider: AutoPlayPauseStateProvider = this
        private val state = MutableLiveData<AutoPlayPauseState>()
        /**
         * Null unless a toggle came before any state was known. The next update from the device
         * clears it.
         */
        private var pendingEnabled: Boolean? = null

        init {
            initDevice(deviceId)
        }

        override fun observeState(): LiveData<AutoPlayPauseState> = state

        override fun setAutoPlayPause(isEnabled: Boolean) {
            // Nothing to send when the known state already matches the requested one
            val stateExists = state.value != null
            val sameStateAsBefore = stateExists && state.value!!.isAutoPlayPauseEnabled == isEnabled
            if (!sameStateAsBefore) {
                val current = state.value
                // With no state known yet, the choice waits here. The requestAutoPlayPause call
                // below still asks the device for its state, and the reply applies the choice.
                if (current == null) {
                    pendingEnabled = isEnabled
                } else {
                    current.applyEnabled(isEnabled)
                    device?.stateController?.commands?.setWearSensorData(current)
                }
                device?.stateController?.commands?.requestAutoPlayPause()
                aemManager.logAutoPlayPauseToggle(device)
            }
        }

        override fun onConnected() {
            device?.stateController?.status?.observeWearSensorData()?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe { autoPlayPauseState ->
                    pendingEnabled?.let { enabled ->
                        pendingEnabled = null
                        // Only sends when the device's value differs. For example, if pending is
                        // true and the device reports true, nothing is sent.
                        if (autoPlayPauseState.isAutoPlayPauseEnabled != enabled) {
                            autoPlayPauseState.applyEnabled(enabled)
                            device?.stateController?.commands?.setWearSensorData(autoPlayPauseState)
                        }
                    }
                    // Published after any pending choice is applied, so observers see the
                    // requested value.
                    state.setValue(autoPlayPauseState)
                }.also {
                    if (it != null) {
                        disposables.add(it)
                    }
                }
            // Asks for the current state so the subscription above receives a first value.
            device?.stateController?.commands?.requestAutoPlayPause()
        }
    }
}
