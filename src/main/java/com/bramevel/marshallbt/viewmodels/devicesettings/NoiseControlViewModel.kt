/*
 * Drives a noise-control screen for one device, looked up by id. Once the device manager reports
 * ready, the device is found and its support for ANC cancelling and transparency is published,
 * along with a label chosen by device subtype. A connection observer is then attached. On
 * CONNECTED, level streams are subscribed for each supported feature and the current ANC mode is
 * requested. On DISCONNECTED, or if no device matches the id, the view is sent to HOME_SCREEN.
 * Slider inputs are forwarded as device commands, and every subscription lives in one
 * CompositeDisposable that is cleared in onCleared.
 */
package com.bramevel.marshallbt.viewmodels.devicesettings

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.model.Feature

import app.device.DeviceManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class NoiseControlViewModel {

    interface Inputs {
        fun onAncCancellingValueUpdate(value: Int)
        fun onAncTransparencyValueUpdate(value: Int)
    }

    interface Outputs {
        val notifyViewChanged: LiveData<ViewFlowController.ViewType>
        val notifyAncCancellingValueChanged: LiveData<Int>
        val notifyAncTransparencyValueChanged: LiveData<Int>
        val isAncCancellingSupported: LiveData<Boolean>
        val isAncTransparencySupported: LiveData<Boolean>
        val transparencyDescriptionLabel: LiveData<String>
    }

    class Body(val app: Application, val deviceId: String) : AndroidViewModel(app), Inputs, Outputs {

        /**
         * Both properties are typed as Body, so callers holding them can reach every public
         * member, not only the interface's.
         */
        val inputs = this
        val outputs = this

        /**
         * Collects every subscription made by this class; clearing it disposes them all and leaves
         * it usable.
         */
        private var disposables = CompositeDisposable()
        private var deviceManager: DeviceManager = DeviceManager(app)
        private var device: BaseDevice? = null

        private val _notifyViewChanged = MutableLiveData<ViewFlowController.ViewType>()
        private val _notifyAncCancellingValueChanged = MutableLiveData<Int>()
        private val _notifyAncTransparencyValueChanged = MutableLiveData<Int>()
        private val _isAncCancellingSupported = MutableLiveData<Boolean>()
        private val _isAncTransparencySupported = MutableLiveData<Boolean>()
        /**
         * Starts with the transparency label before any device is known; initSupportedAncModes may
         * replace it with the monitor label.
         */
        private val _transparencyDescriptionLabel = MutableLiveData(ViewTranslationBridge.translateViewKey(
                app, R.string.noise_control_screen_transparency_label_uc))

        override val notifyViewChanged: LiveData<ViewFlowController.ViewType>
            get() = _notifyViewChanged
        override val notifyAncCancellingValueChanged: LiveData<Int>
            get() = _notifyAncCancellingValueChanged
        override val notifyAncTransparencyValueChanged: LiveData<Int>
            get() = _notifyAncTransparencyValueChanged
        override val isAncCancellingSupported: LiveData<Boolean>
            get() = _isAncCancellingSupported
        override val isAncTransparencySupported: LiveData<Boolean>
            get() = _isAncTransparencySupported
        override val transparencyDescriptionLabel: LiveData<String>
            get() = _transparencyDescriptionLabel

        init {
            initObservers()
        }

        private fun initObservers() {
            setupDevice(deviceId)
        }

        private fun setupDevice(deviceId: String) {
            // The filter drops false values, so this block runs on every true emission only.
            deviceManager.readyObservable.filter { it }.subscribe { isReady ->
                device = deviceManager.findDevice(deviceId)
                device?.let {
                    initConnectionObserver()
                    initSupportedAncModes()
                } ?: run {
                    // No device matches the id, so the screen is sent back to HOME_SCREEN instead
                    // of showing controls.
                    _notifyViewChanged.value = ViewFlowController.ViewType.HOME_SCREEN
                }

            }?.let {
                disposables.add(it)
            }
        }

        private fun initSupportedAncModes() {
            // OZZY devices get the monitor label; any other subtype, and a null device, get the
            // transparency label.
            when (device?.deviceSubType) {
                DeviceSubType.OZZY -> _transparencyDescriptionLabel.value = ViewTranslationBridge.translateViewKey(
                        app, R.string.noise_control_screen_monitor_label_uc)
                else -> _transparencyDescriptionLabel.value = ViewTranslationBridge.translateViewKey(
                        app, R.string.noise_control_screen_transparency_label_uc)
            }
            // isFeatureSupported is reached through safe calls, so the LiveData gets null rather
            // than false when the controller is missing.
            _isAncCancellingSupported.value = device
                ?.baseDeviceStateController
                ?.isFeatureSupported(Feature.ANC_CANCELLING)
            _isAncTransparencySupported.value = device
                ?.baseDeviceStateController
                ?.isFeatureSupported(Feature.ANC_TRANSPARENCY)
        }

        private fun initConnectionObserver() {
            device?.baseDeviceStateController?.status?.observeConnectionState()
                ?.subscribe(Consumer {
                    when (it) {
                        BaseDevice.ConnectionState.CONNECTED -> {
                            // Value observers are attached before requestAncMode so the values the
                            // read produces have a subscriber.
                            initNoiseControlObserver()
                            device?.baseDeviceStateController?.commands?.requestAncMode()
                        }
                        // States other than CONNECTED and DISCONNECTED are ignored.
                        BaseDevice.ConnectionState.DISCONNECTED -> _notifyViewChanged.value = ViewFlowController.ViewType.HOME_SCREEN
                        else -> {}
                    }

                })
                ?.run {
                    disposables.add(this)
                }
        }

        private fun initNoiseControlObserver() {
            // Each level stream is subscribed only when its feature is supported; with == true, a
            // null controller counts as unsupported.
            if (device?.baseDeviceStateController
                    ?.isFeatureSupported(Feature.ANC_CANCELLING) == true
            ) {
                device?.baseDeviceStateController
                    ?.status?.observeAncCancelling()
                    ?.subscribe({
                        _notifyAncCancellingValueChanged.value = it
                    })?.run {
                        disposables.add(this)
                    }
            }
            if (device?.baseDeviceStateController
                    ?.isFeatureSupported(Feature.ANC_TRANSPARENCY) == true
            ) {
                device?.baseDeviceStateController
                    ?.status?.observeAncTransparency()
                    ?.subscribe({
                        _notifyAncTransparencyValueChanged.value = it
                    })?.run {
                        disposables.add(this)
                    }
            }
        }

        override fun onAncCancellingValueUpdate(value: Int) {
            // The value is passed to the device as is, with no range check in this class.
            device?.baseDeviceStateController?.commands?.setAncCancelling(value)
        }

        override fun onAncTransparencyValueUpdate(value: Int) {
            device?.baseDeviceStateController?.commands?.setAncTransparency(value)
        }

        override fun onCleared() {
            super.onCleared()
            dispose()
        }

        private fun dispose() {
            disposables.clear()
        }
    }
}
