/*
 * Holds a device's night-mode flag as LiveData and keeps it in step with the device. After
 * connection, if the device supports both checked features, a subscription copies the device's
 * reported state into the flag and the current value is requested. User changes flow back through
 * setNightMode, which stores, sends and logs the value. Subscriptions live in disposables until
 * the view model is cleared.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.nightmode

import android.app.Application
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.ui.fragment.device.base.BaseDeviceViewModel
import io.reactivex.android.schedulers.AndroidSchedulers

interface NightModeViewModel {

    class Body(
        app: Application,
        deviceId: String
    ) : BaseDeviceViewModel(app, deviceId), NightModeSetter, NightModeSource {

        val nightModeSetter: NightModeSetter = this
        val nightModeSource: NightModeSource = this

        private val nightModeData: MutableLiveData<Boolean> = MutableLiveData()

        init {
            // Starts at false, so observers and the equality check in setNightMode have a value
            // before the device reports one.
            nightModeData.value = false
            initDevice(deviceId)
        }

        private fun disposeObservers() {
            disposables.clear()
        }

        private fun initNightModeObserver() {
            // The device's reported state is written to the LiveData directly, not through
            // setNightMode, so it is neither sent back to the device nor logged.
            device?.stateController?.status?.observeNightMode()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe { state -> nightModeData.value = state }
                ?.let { disposables.add(it) }
        }

        private fun applyNightModeIfSupported() {
            if (device?.stateController?.isFeatureSupported(Feature.HDMI_SOURCE) == true &&
                device?.stateController?.isFeatureSupported(Feature.NIGHT_MODE) == true
            ) {
                initNightModeObserver()
                device?.stateController?.commands?.requestNightMode()
            }
        }

        private fun pushNightModeToDevice() {
            // Reads the value that setNightMode has just stored, so this call must come after that
            // assignment.
            device?.stateController?.commands?.setNightMode(getNightMode().value == true)
        }

        /**
         * Each call maps the flag to a new LiveData holding one of two color resources, chosen by
         * whether night mode is on.
         */
        override fun notifyNightModeSymbolTint(): LiveData<Int> =
            nightModeData.map { nightMode ->
                ContextCompat.getColor(
                    app,
                    if (nightMode) 2131034840
                    else 2131034866
                )
            }

        override fun setNightMode(nightMode: Boolean) {
            // Only a real change is stored, sent and logged; passing the current value again does
            // nothing.
            if (nightModeData.value != nightMode) {
                nightModeData.value = nightMode
                pushNightModeToDevice()
                aemManager.logNightMode(nightMode, device)
            }
        }

        override fun getNightMode(): LiveData<Boolean> = nightModeData

        override fun onCleared() {
            super.onCleared()
            disposeObservers()
        }

        override fun onConnected() {
            applyNightModeIfSupported()
        }
    }

    interface NightModeSource {
        fun notifyNightModeSymbolTint(): LiveData<Int>
        fun getNightMode(): LiveData<Boolean>
    }

    interface NightModeSetter {
        fun setNightMode(nightMode: Boolean)
    }
}
