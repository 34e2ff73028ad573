/*
 * Connects a device's two-band equalizer to the UI. Body holds the bass/treble values and an
 * EQRange in LiveData, and takes user changes through TwoBandEQListener. On connect, it sets the
 * range from the device subtype, copies equalizer updates from the device into settings, and
 * requests the current values. A user change replaces settings, sends the new pair to the device
 * and logs an event.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.twobandeq

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.model.devicesettings.EqualizerSettings
import com.bramevel.marshallbt.ui.fragment.device.base.BaseDeviceViewModel
import io.reactivex.android.schedulers.AndroidSchedulers

class TwoBandEQViewModel {
    interface TwoBandEQListener {
        fun onBassChanged(value: Int)
        fun onTrebleChanged(value: Int)
    }

    interface TwoBandEQSource {
        val settings: LiveData<EqualizerSettings>
        val state: LiveData<EQRange>
    }

    class Body(
        app: Application,
        deviceId: String,
    ) : BaseDeviceViewModel(app, deviceId), TwoBandEQListener, TwoBandEQSource {
        /**
         * Both fields hold this same instance, each typed to one interface so callers only see the
         * listener side or the observable side.
         */
        val bandListener: TwoBandEQListener = this
        val stateSource: TwoBandEQSource = this

        override val settings = MutableLiveData<EqualizerSettings>()
        override val state = MutableLiveData<EQRange>()

        init {
            initDevice(deviceId)
        }

        private fun updateState() {
            state.value =
                if (device?.subType == DeviceSubType.LENNOX) {
                    EQRange(1, 10)
                } else {
                    EQRange(0, 10)
                }
        }

        private fun initTwoBandEQObserver() {
            device?.stateController?.status?.observeTwoBandEq()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe { settings.value = it }
                ?.let { disposables.add(it) }
        }

        /**
         * If settings has no value yet, the change is dropped, but the event is still logged.
         */
        override fun onBassChanged(value: Int) {
            settings.value?.let { applySettings(bass = value, treble = it.treble) }
            aemManager.logEventForDevice("eq_bass_clicked", device)
        }

        override fun onTrebleChanged(value: Int) {
            settings.value?.let { applySettings(bass = it.bass, treble = value) }
            aemManager.logEventForDevice("eq_treble_clicked", device)
        }

        private fun applySettings(
            bass: Int,
            treble: Int,
        ) {
            // Settings is set before the command goes out, so observers see the new pair at once.
            val newSettings = EqualizerSettings(bass = bass, treble = treble)
            settings.value = newSettings
            device?.stateController?.commands?.setTwoBandEq(newSettings)
        }

        /**
         * The observer is subscribed before requestTwoBandEq so the reply can reach settings.
         */
        override fun onConnected() {
            updateState()
            initTwoBandEQObserver()
            device?.stateController?.commands?.requestTwoBandEq()
        }
    }
}
