/*
 * Drives an active noise control settings screen for one device, found by its id. On construction
 * it builds the list of selectable modes from the device's feature flags. Once the device
 * manager's service reports ready, it requests all ANC data from the device and subscribes to the
 * mode, level and connection streams, mirroring their values into LiveData. User actions from
 * Inputs are written straight to the device's state controller, and the subscriptions are
 * collected in one CompositeDisposable that onCleared clears.
 */
package com.bramevel.marshallbt.viewmodels.devicesettings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceManager
import com.bramevel.marshallbt.model.devicesettings.AncMode
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.utils.Feature
import io.reactivex.disposables.CompositeDisposable

interface ANCViewModel {
    interface Inputs {
        fun onAncTabChanged(ancType: AncMode)
        fun onAncValueChanged(value: Int)
        fun onMonitorValueChanged(value: Int)
    }

    interface Outputs {
        val notifyViewChanged: LiveData<ViewFlowController.ViewType>
        val notifyAncMode: MutableLiveData<AncMode>
        val notifyAncCancellingValue: MutableLiveData<Int>
        val notifyAncTransparencyValue: MutableLiveData<Int>
        val supportedAncModes: MutableList<AncMode>
    }

    class Body(val app: Application, val deviceId: String) :
        AndroidViewModel(app),
        Inputs,
        Outputs {

        /**
         * Clearing disposes every subscription held in disposables, and the container can still
         * accept new ones afterwards.
         */
        override fun onCleared() {
            disposables.clear()
        }

        private var deviceManager: DeviceManager = DeviceManager(app)
        /**
         * Both inputs and outputs alias this instance and are typed as Body rather than as the
         * Inputs or Outputs interface, so callers can reach every member through either one.
         */
        val inputs: Body = this
        val outputs: Body = inputs

        private val disposables = CompositeDisposable()

        override val notifyAncMode: MutableLiveData<AncMode> = MutableLiveData()
        override val notifyAncCancellingValue: MutableLiveData<Int> = MutableLiveData()
        override val notifyAncTransparencyValue: MutableLiveData<Int> = MutableLiveData()
        /**
         * notifyViewChanged is a read-only view of this same LiveData.
         */
        val viewChanged: MutableLiveData<ViewFlowController.ViewType> = MutableLiveData()
        override val notifyViewChanged: LiveData<ViewFlowController.ViewType>
            get() = viewChanged
        /**
         * OFF is always offered. setupSupportedAncModesList appends CANCELLING and then
         * TRANSPARENCY when the device supports them, so a device with both yields [OFF,
         * CANCELLING, TRANSPARENCY].
         */
        override val supportedAncModes: MutableList<AncMode> = mutableListOf(AncMode.OFF)

        private var device: BaseDevice? = null

        init {
            // The lookup runs once, and it must come before the supported-modes list is built
            // because that step reads the device's features. If no device matches the id, device
            // stays null, so the list stays as just OFF and every device write and subscription
            // below does nothing.
            device = deviceManager.getDeviceFromId(deviceId)
            setupSupportedAncModesList()
            // Only a true emission starts observation, and each true emission calls initObserver.
            val serviceDisposable = deviceManager.isServiceReady().subscribe {
                if (it == true) {
                    initObserver()
                }
            }
            serviceDisposable?.let { disposable ->
                disposables.add(disposable)
            }
        }

        override fun onAncTabChanged(ancType: AncMode) {
            // Nothing is sent when the chosen tab equals the current mode, so tapping the already
            // selected CANCELLING tab does nothing. Otherwise the LiveData is set at once, and a
            // later emission from the device's ancMode stream overwrites it.
            if (ancType != notifyAncMode.value) {
                device?.baseDeviceStateController?.inputs?.writeAncMode(ancType)
                notifyAncMode.value = ancType
            }
        }

        override fun onAncValueChanged(value: Int) {
            // No range check is done here, so the value goes to the device as given.
            device?.baseDeviceStateController?.inputs?.writeAncCancellingLevel(value)
        }

        override fun onMonitorValueChanged(value: Int) {
            device?.baseDeviceStateController?.inputs?.writeAncTransparencyLevel(value)
        }

        private fun setupSupportedAncModesList() {
            device?.let {
                if (it.baseDeviceStateController.isFeatureSupported(Feature.ANC_CANCELLING)) {
                    supportedAncModes.add(AncMode.CANCELLING)
                }
                if (it.baseDeviceStateController.isFeatureSupported(Feature.ANC_TRANSPARENCY)) {
                    supportedAncModes.add(AncMode.TRANSPARENCY)
                }
            }
        }

        private fun initObserver() {
            // Every ANC value is requested from the device before the stream subscriptions below
            // are attached.
            device?.baseDeviceStateController?.inputs?.readAllAncData()

            // Check for device disconnection
            device?.baseDeviceStateController?.outputs?.connectionState?.let { connectionStatePublisher ->
                val connectionDisposable =
                    connectionStatePublisher.subscribe { connectionState ->
                        if (connectionState == BaseDevice.ConnectionState.DISCONNECTED) {
                            // A disconnect sends the view to the home screen, and other connection
                            // states are ignored.
                            viewChanged.value = ViewFlowController.ViewType.HOME_SCREEN
                        }
                    }
                connectionDisposable?.let { disposable ->
                    disposables.add(disposable)
                }
            }

            // Each stream is subscribed only when its feature flag is set and the controller
            // exposes that stream, so the LiveData for an unsupported control is never fed here.
            device?.let { device ->
                if (device.baseDeviceStateController.isFeatureSupported(Feature.ANC_MODE)) {
                    device.baseDeviceStateController.outputs.ancMode?.let { ancModePublisher ->
                        val ancModeDisposable =
                            ancModePublisher.subscribe { ancModeData ->
                                notifyAncMode.value = ancModeData.ancMode
                            }
                        ancModeDisposable?.let { disposable ->
                            disposables.add(disposable)
                        }
                    }
                }
                if (device.baseDeviceStateController.isFeatureSupported(Feature.ANC_CANCELLING)) {
                    device.baseDeviceStateController.outputs.ancCancellingValue?.let { ancCancellingValuePublisher ->
                        val valueDisposable =
                            ancCancellingValuePublisher.subscribe { value ->
                                notifyAncCancellingValue.value = value
                            }
                        valueDisposable?.let { disposable ->
                            disposables.add(disposable)
                        }
                    }
                }
                if (device.baseDeviceStateController.isFeatureSupported(Feature.ANC_TRANSPARENCY)) {
                    device.baseDeviceStateController.outputs.ancTransparencyValue?.let { ancTransparencyValuePublisher ->
                        val valueDisposable =
                            ancTransparencyValuePublisher.subscribe { value ->
                                notifyAncTransparencyValue.value = value
                            }
                        valueDisposable?.let { disposable ->
                            disposables.add(disposable)
                        }
                    }
                }
            }
        }
    }
}
