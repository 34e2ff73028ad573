/*
 * Backs the eco charging toggle screen for one device, chosen by deviceId. When the device manager
 * reports its service is ready, the device is looked up by id. If it is found, its connection
 * state is watched. On CONNECTED the eco charging value is observed and a read is requested. A
 * missing device or a disconnection emits HOME_SCREEN. A toggle updates the LiveData at once and
 * then writes the value to the device. Every subscription goes into one CompositeDisposable, which
 * is cleared in onCleared.
 */
package com.bramevel.marshallbt.viewmodels.devicesettings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceManager
import com.bramevel.marshallbt.ui.ViewFlowController
import io.reactivex.disposables.CompositeDisposable

/**
 * Holds the Inputs and Outputs contracts; Body implements both and is the actual AndroidViewModel.
 */
class EcoChargingViewModel {
    interface Inputs {
        fun onEcoChargingToggled(isEnabled: Boolean)
    }

    interface Outputs {
        val notifyEcoChargingEnabled: LiveData<Boolean>
        val notifyViewChanged: LiveData<ViewFlowController.ViewType>
    }

    class Body(
            val app: Application,
            val deviceId: String
    ) : AndroidViewModel(app), Inputs, Outputs {

        /**
         * Stays null until a ready emission finds the device. Device calls go through safe calls,
         * so a toggle made earlier only changes the LiveData.
         */
        private var device: BaseDevice? = null
        private val deviceManager = DeviceManager(app)
        /**
         * clear() disposes every subscription added here but leaves the container able to accept
         * new ones.
         */
        private val disposables = CompositeDisposable()

        private val _notifyViewChanged = MutableLiveData<ViewFlowController.ViewType>()
        override val notifyViewChanged: LiveData<ViewFlowController.ViewType>
            get() = _notifyViewChanged

        private val _notifyEcoChargingEnabled = MutableLiveData<Boolean>()
        override val notifyEcoChargingEnabled: LiveData<Boolean>
            get() = _notifyEcoChargingEnabled

        init {
            initObservers(deviceId)
        }

        override fun onEcoChargingToggled(isEnabled: Boolean) {
            // Observers see the new state before the write is sent, so the switch does not wait
            // for the device to report back.
            _notifyEcoChargingEnabled.value = isEnabled
            updateEcoChargingValue(isEnabled)
        }

        private fun initObservers(deviceId: String) {
                setupDevice(deviceId)
        }

        private fun setupDevice(deviceId: String) {
            // The filter drops false emissions, so the lookup and observer setup run on each true
            // emission only.
            disposables.add(deviceManager.isServiceReady()
                    .filter { isReady -> isReady }
                    .subscribe {
                        this.device = deviceManager.getDeviceFromId(deviceId)
                        if (device != null) {
                            initConnectionObserver()
                        } else {
                            // An id that matches no device sends the user back to home.
                            _notifyViewChanged.value = ViewFlowController.ViewType.HOME_SCREEN
                        }
                    })
        }

        private fun initConnectionObserver() {
            // Only CONNECTED and DISCONNECTED are acted on; other states emit nothing. The
            // disposable is kept only if every step of the safe-call chain was non-null.
            device?.baseDeviceStateController?.outputs
                    ?.connectionState?.subscribe { connectionState ->
                        if (connectionState == BaseDevice.ConnectionState.CONNECTED) {
                            initEcoCharging()
                        } else if (connectionState == BaseDevice.ConnectionState.DISCONNECTED) {
                            _notifyViewChanged.value = ViewFlowController.ViewType.HOME_SCREEN
                        }
                    }
                    ?.let { disposables.add(it) }
        }

        private fun initEcoCharging() {
            device?.baseDeviceStateController?.outputs
                    ?.ecoCharging?.subscribe { value ->
                        _notifyEcoChargingEnabled.value = value
                    }
                    ?.let { disposables.add(it) }
            // The read is requested after the ecoCharging subscription exists, so a value it
            // produces on that stream reaches _notifyEcoChargingEnabled.
            device?.baseDeviceStateController?.inputs?.readEcoCharging()
        }

        private fun updateEcoChargingValue(isEnabled: Boolean) {
            device?.baseDeviceStateController?.inputs?.setEcoCharging(isEnabled)
        }

        override fun onCleared() {
            super.onCleared()
            // Cancels all device and connection subscriptions when the ViewModel is destroyed.
            dispose()
        }

        private fun dispose() {
            disposables.clear()
        }

        /**
         * Both are this same instance, exposed through the narrower interface types.
         */
        val inputs: Inputs = this
        val outputs: Outputs = this
    }
}
