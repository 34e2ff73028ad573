/*
 * Backs a noise-control screen for one device picked by deviceId. Body waits for the device
 * manager to report ready and looks the device up. It then publishes feature flags and status text
 * through LiveData. Once the device reports CONNECTED, it subscribes to the supported ANC and
 * transparency level streams and requests the current ANC mode. Setter calls from the UI log an
 * analytics event and forward the value as a device command. Every Rx result is observed on the
 * main thread, every subscription goes into one CompositeDisposable cleared in onCleared, and a
 * missing or disconnected device switches the view type to the home screen.
 */
package com.bramevel.marshallbt.ui.fragment.device.noisecontrol

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.device.DeviceManager
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.ui.ViewFlowController
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Only groups the two interfaces with Body, which implements both of them.
 */
class NoiseControlViewModel {
    interface NoiseControlActions {
        fun setTransparencyLevel(value: Int)
        fun setAncLevel(value: Int)
    }

    interface NoiseControlState2 {
        fun getAncCancellingState(): LiveData<Boolean>
        fun getAncLevelState(): LiveData<Int>
        fun getTransparencyFourLevelState(): LiveData<Boolean>
        fun getStatusText(): LiveData<String>
        fun getViewType(): LiveData<ViewFlowController.ViewType>
        fun getTransparencySupportedState(): LiveData<Boolean>
        fun getTransparencyLevelState(): LiveData<Int>
    }

    class Body(
        val app: Application,
        val deviceId: String
    ) : AndroidViewModel(app), NoiseControlActions, NoiseControlState2 {

        /**
         * Both this field and viewModelRef hold the same Body instance.
         */
        val self: Body = this
        val viewModelRef: Body = this

        private var device: BaseDevice? = null
        /**
         * Holds every subscription made here, so that one clear in onCleared ends all of them.
         */
        private var disposables: CompositeDisposable = CompositeDisposable()
        /**
         * Holds the latest connection-state subscription, so that a repeat call can remove it
         * before subscribing again.
         */
        private var connectionStateDisposable: Disposable? = null
        private var readyChecker: DeviceManager = DeviceManager(app)
        private var analyticsTracker: ApplicationEventManager =
            (app as BluetoothApplication).appComponent.appEventManager

        // LiveData fields
        private val viewTypeLiveData = MutableLiveData<ViewFlowController.ViewType>()
        private val ancLevel = MutableLiveData<Int>()
        private val transparencyLevel = MutableLiveData<Int>()
        private val ancCancelling = MutableLiveData<Boolean>()
        private val transparencySupported = MutableLiveData<Boolean>()
        /**
         * Starts with the generic updating text, which stays until a device is found and
         * updateNoiseControlState may replace it.
         */
        private val statusTextLiveData = MutableLiveData<String>(
            com.sydalio.android.ViewTranslationBridge.translateViewKey(app, R.string.device_NC_updating)
        )
        private val transparencyFourLevel = MutableLiveData<Boolean>()

        init {
            // Runs at construction, so the ready subscription exists before any observer reads the
            // LiveData.
            setupDevice(deviceId)
        }

        private fun setupDevice(deviceId: String) {
            // Only true readiness values pass the filter. Each one repeats the lookup and the
            // follow-up calls.
            val disposable = readyChecker.readyObservable
                .filter { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    device = readyChecker.findDevice(deviceId)
                    if (device != null) {
                        subscribeConnectionState()
                        updateNoiseControlState()
                    } else {
                        // An id the manager cannot resolve sends the UI back to the home screen.
                        viewTypeLiveData.setValue(ViewFlowController.ViewType.HOME_SCREEN)
                    }
                }
            disposables.add(disposable)
        }

        private fun updateNoiseControlState() {
            // The OZZY subtype gets its own updating string. Every other subtype gets the generic
            // one.
            statusTextLiveData.setValue(
                if (device?.subType == DeviceSubType.OZZY) com.sydalio.android.ViewTranslationBridge.translateViewKey(app, R.string.device_NC_updating_ozzy)
                else com.sydalio.android.ViewTranslationBridge.translateViewKey(app, R.string.device_NC_updating)
            )
            // If stateController is null, these three flags are set to null rather than false.
            transparencyFourLevel.setValue(device?.stateController?.isFeatureSupported(Feature.ANC_TRA_4_LVL))
            ancCancelling.setValue(device?.stateController?.isFeatureSupported(Feature.ANC_CANCELLING))
            transparencySupported.setValue(device?.stateController?.isFeatureSupported(Feature.ANC_TRANSPARENCY))
        }

        private fun clearDisposables() {
            disposables.clear()
        }

        private fun subscribeConnectionState() {
            // CompositeDisposable.remove also disposes the removed subscription, so the old
            // observer stops before the new one is attached.
            connectionStateDisposable?.let { disposables.remove(it) }
            val disposable = device?.stateController?.status?.observeConnectionState()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe { connectionState ->
                    when (connectionState) {
                        // Level observers are attached before requestAncMode is sent. Other
                        // connection states besides these two are ignored.
                        BaseDevice.ConnectionState.CONNECTED -> {
                            subscribeNoiseControlLevels()
                            device?.stateController?.commands?.requestAncMode()
                        }

                        // A disconnect sends the UI back home. The level subscriptions stay in
                        // disposables until onCleared.
                        BaseDevice.ConnectionState.DISCONNECTED -> {
                            viewTypeLiveData.setValue(ViewFlowController.ViewType.HOME_SCREEN)
                        }

                        else -> {}
                    }
                }
            connectionStateDisposable = disposable
            disposable?.also { disposables.add(it) }
        }

        private fun subscribeNoiseControlLevels() {
            // The comparison with true treats a null stateController as unsupported, so no stream
            // is subscribed for it.
            if (device?.stateController?.isFeatureSupported(Feature.ANC_CANCELLING) == true) {
                // Observe ANC level
                val disposable = device?.stateController?.status?.observeAncCancelling()
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe {
                        // Emits the raw level from the device without range checks or mapping.
                        ancLevel.setValue(it)
                    }
                disposable?.also { disposables.add(it) }
            }

            // Checked separately from ANC, so a device can expose either stream, both or neither.
            if (device?.stateController?.isFeatureSupported(Feature.ANC_TRANSPARENCY) == true) {
                // Observe Transparency level
                val disposable = device?.stateController?.status?.observeAncTransparency()
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.subscribe {
                        transparencyLevel.setValue(it)
                    }
                disposable?.also { disposables.add(it) }
            }
        }

        // Implementation of NoiseControlActions interface
        override fun setTransparencyLevel(value: Int) {
            // The event is logged even when device is null; in that case the command on the next
            // line is skipped.
            analyticsTracker.logEventForDevice("noise_control_level_transparency", device)
            device?.stateController?.commands?.setAncTransparency(value)
        }

        override fun setAncLevel(value: Int) {
            // Like setTransparencyLevel, this passes value to the device unchecked.
            analyticsTracker.logEventForDevice("noise_control_level_anc", device)
            device?.stateController?.commands?.setAncCancelling(value)
        }

        // Implementation of NoiseControlState2 interface
        override fun getAncCancellingState(): LiveData<Boolean> =
            ancCancelling

        override fun getAncLevelState(): LiveData<Int> =
            ancLevel

        override fun getTransparencyFourLevelState(): LiveData<Boolean> =
            transparencyFourLevel

        override fun getStatusText(): LiveData<String> =
            statusTextLiveData

        override fun getViewType(): LiveData<ViewFlowController.ViewType> =
            viewTypeLiveData

        override fun getTransparencySupportedState(): LiveData<Boolean> =
            transparencySupported

        override fun getTransparencyLevelState(): LiveData<Int> =
            transparencyLevel

        /**
         * Clearing here disposes the ready, connection and level subscriptions together.
         */
        override fun onCleared() {
            super.onCleared()
            clearDisposables()
        }
    }
}
