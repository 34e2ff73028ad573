/*
 * Backs the eco-charging settings toggle. Once the device manager reports ready, it looks up the
 * device by the id from the fragment arguments and watches its connection. While connected, it
 * mirrors the device's eco-charging state into enabled. Toggling writes the new setting to the
 * device, asks for it back and logs the change. A missing device or a disconnect sets viewType to
 * the home screen, and all subscriptions share one CompositeDisposable that is cleared in
 * onCleared.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.ecocharging

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.device.DeviceManager
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.devicesettings.ChargingState
import com.bramevel.marshallbt.model.devicesettings.EcoChargingData
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.ui.ViewFlowController.ViewType
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class EcoChargingViewModel {

    /**
     * Interface defining the View State initiated by [EcoChargingViewModel].
     */
    interface ChargingViewState {
        // true - ENABLED, false - DISABLED
        val enabled: LiveData<Boolean>
        /**
         * Only ever set to HOME_SCREEN in this class, when the device is not found or disconnects.
         */
        val viewType: LiveData<ViewFlowController.ViewType>

    }

    /**
     * Interface defining the listener listening to the toggle behaviour changes.
     */
    interface ChargingToggleListener {
        fun onEcoChargingToggled(enabled: Boolean)
    }

    @HiltViewModel
    class Body @Inject constructor(
        savedStateHandle: SavedStateHandle,
        private val appEventManager: ApplicationEventManager,
        private val deviceManager: DeviceManager

    ) : ViewModel(), ChargingViewState, ChargingToggleListener {

        private var disposables = CompositeDisposable()
        private var device: BaseDevice? = null
        private val viewTypeState = MutableLiveData<ViewType>()
        private val enabledState = MutableLiveData<Boolean>()

        override val enabled: LiveData<Boolean> get() = enabledState
        override val viewType: LiveData<ViewType> get() = viewTypeState


        /**
         * Both expose this same object through narrower interfaces, so a view can bind only the
         * listener or only the state.
         */
        val toggleListener: ChargingToggleListener = this
        val viewState: ChargingViewState = this

        init {
            // deviceId comes from the navigation arguments held in the saved state.
            val args = EcoChargingFragmentArgs.fromSavedStateHandle(savedStateHandle)
            initDevice(args.deviceId)
        }

        private fun clearDisposables() {
            disposables.clear()
        }

        private fun initConnectionObserver() {
            device?.stateController?.status?.observeConnectionState()
                ?.observeOn(AndroidSchedulers.mainThread())?.subscribe {
                    // Connection states other than CONNECTED and DISCONNECTED leave the view
                    // unchanged.
                    when (it) {
                        BaseDevice.ConnectionState.CONNECTED -> {
                            initEcoCharging()
                        }
                        BaseDevice.ConnectionState.DISCONNECTED -> {
                            viewTypeState.value = ViewType.HOME_SCREEN
                        }
                        else -> {}
                    }
                }?.also {
                    disposables.add(it)
                }
        }

        private fun initEcoCharging() {
            // The subscription is made before the request so the reply to requestEcoCharging
            // reaches enabledState, which is written on the main thread.
            device?.stateController?.status?.observeEcoCharging()
                ?.observeOn(AndroidSchedulers.mainThread())?.subscribe {
                    enabledState.value = it.getState().isEnabled()
                }?.also {
                    disposables.add(it)
                }

            device?.stateController?.commands?.requestEcoCharging()
        }

        private fun setupDevice(deviceId: String) {
            // Only true readiness values pass the filter, and each one repeats the lookup, so
            // findDevice runs again if ready is reported more than once.
            deviceManager.readyObservable
                .filter { isReady -> isReady }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    device = deviceManager.findDevice(deviceId)
                    if (device != null) {
                        initConnectionObserver()
                    } else {
                        viewTypeState.value = ViewType.HOME_SCREEN
                    }

                }?.also { disposables.add(it) }
        }

        private fun initDevice(deviceId: String) {
            setupDevice(deviceId)
        }

        private fun applyEcoCharging(enabled: Boolean) {
            // Enabling maps to ChargingState.LEGACY and disabling to DISABLED; the second argument
            // is always null here.
            val ecoCharging = if (enabled) {
                EcoChargingData(ChargingState.LEGACY, null)
            } else {

                EcoChargingData(ChargingState.DISABLED, null)
            }
            device?.stateController?.commands?.setEcoCharging(ecoCharging)
            // Reads the setting back after writing it, so enabled ends up showing what the device
            // reports.
            device?.stateController?.commands?.requestEcoCharging()
        }

        override fun onEcoChargingToggled(enabled: Boolean) {
            // Skips the write and the log when nothing changes, e.g. a toggle to true while
            // enabled already holds true does nothing. enabledState is set first so the view
            // updates without waiting for the device.
            if (enabledState.value != enabled) {
                enabledState.value = enabled
                applyEcoCharging(enabled)
                appEventManager.logEcoCharging(enabled, device)
            }
        }

        override fun onCleared() {
            super.onCleared()
            clearDisposables()
        }
    }
}
