/*
 * Lets a screen show and toggle a device's sound and prompt notification flags. Body waits for the
 * device manager service to report ready, looks up the device by id, and then watches its
 * connection state. On CONNECTED it subscribes to the device's notification info, requests a read,
 * and copies each value it receives into the per-flag LiveData. Switch callbacks first write their
 * flag's LiveData and then send flags back to the device, so those LiveData values are the shared
 * current state. A missing device or a disconnect sends the view to HOME_SCREEN, and all
 * subscriptions are cleared in onCleared.
 */
package com.bramevel.marshallbt.viewmodels.devicesettings

import android.app.Application
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceManager
import com.bramevel.marshallbt.model.device.SoundsAndPromptsNotificationInfo
import com.bramevel.marshallbt.ui.ViewFlowController.ViewType
import com.bramevel.marshallbt.utils.Feature
import io.reactivex.disposables.CompositeDisposable

/**
 * Interface created as a protocol which handles inputs and outputs
 * used for communicating between the model (model package) the view (UI package).
 */
interface SoundsAndPromptsViewModel {

    /**
     * View to ViewModel notification handles.
     */
    interface Inputs {

        /**
         * Each switch callback receives the new checked state; the CompoundButton itself is not
         * used by Body.
         */
        fun onTouchControlsSwitched(view: CompoundButton, isChecked: Boolean)
        fun onAlertsSwitched(view: CompoundButton, isChecked: Boolean)
        fun onBatteryNotificationsSwitched(view: CompoundButton, isChecked: Boolean)
        fun onConnectionStatusSwitched(view: CompoundButton, isChecked: Boolean)
        fun onSoundModeSwitched(view: CompoundButton, isChecked: Boolean)
        fun onWearSwitched(view: CompoundButton, isChecked: Boolean)
        fun onLanguageChangeClicked(view: View)
    }

    /**
     * ViewModel to view notification handles.
     * Since interactions are handled according to a reactive approach,
     * all the below outputs are based on LiveData.
     */
    interface Outputs {

        /**
         * Each flag holds the last value read from the device or set by the user, and stays null
         * until one of these happens.
         */
        val notifyTouchControlsSoundEnabled: LiveData<Boolean>
        val notifyAlertsSoundEnabled: LiveData<Boolean>
        val notifyBatteryNotificationsSoundEnabled: LiveData<Boolean>
        val notifyConnectionStatusSoundEnabled: LiveData<Boolean>
        val notifySoundModeSoundEnabled: LiveData<Boolean>
        val notifyWearSoundEnabled: LiveData<Boolean>
        /**
         * True only when the device reports the SIMPLE_SOUND_AND_PROMPTS_SETTINGS feature; it
         * decides how an alerts change is sent.
         */
        val notifySimpleInteractionSounds: LiveData<Boolean>
        /**
         * Emits navigation targets: PROMPTS_LANGUAGE for the language click, and HOME_SCREEN when
         * the device is not found or disconnects.
         */
        val notifyViewChanged: LiveData<ViewType>
    }

    @Suppress("TooManyFunctions")
    class Body(val app: Application, val deviceId: String) : AndroidViewModel(app), Inputs, Outputs {

        /**
         * Both point at this same object, exposing it to the view through the narrower interfaces.
         */
        val inputs: Inputs = this
        val outputs: Outputs = this

        private var deviceManager = DeviceManager(app)
        private var disposables = CompositeDisposable()
        /**
         * Null until the service is ready and the lookup succeeds; every use goes through safe
         * calls, so device updates requested before then do nothing.
         */
        private var device: BaseDevice? = null

        @Suppress("UNCHECKED_CAST")
        override val notifyTouchControlsSoundEnabled = MutableLiveData<Boolean>()

        @Suppress("UNCHECKED_CAST")
        override val notifyAlertsSoundEnabled = MutableLiveData<Boolean>()

        @Suppress("UNCHECKED_CAST")
        override val notifyBatteryNotificationsSoundEnabled = MutableLiveData<Boolean>()

        @Suppress("UNCHECKED_CAST")
        override val notifyConnectionStatusSoundEnabled = MutableLiveData<Boolean>()

        @Suppress("UNCHECKED_CAST")
        override val notifySoundModeSoundEnabled = MutableLiveData<Boolean>()

        @Suppress("UNCHECKED_CAST")
        override val notifyWearSoundEnabled = MutableLiveData<Boolean>()

        @Suppress("UNCHECKED_CAST")
        override val notifySimpleInteractionSounds = MutableLiveData<Boolean>()

        @Suppress("UNCHECKED_CAST")
        override val notifyViewChanged: MutableLiveData<ViewType> = MutableLiveData()

        init {
            // Setup starts at construction, so subscriptions are in place before the view begins
            // observing the outputs.
            initObservers(deviceId = deviceId)
        }

        // region ------------------------------------------------------------------- Inputs ------------------------------------------------------------------- //

        override fun onTouchControlsSwitched(view: CompoundButton, isChecked: Boolean) {
            // The LiveData is written first because the update builds its message from all six
            // LiveData values, not from isChecked. For example, with the other five flags true,
            // unchecking touch controls sends touchControls=false and the rest true.
            notifyTouchControlsSoundEnabled.value = isChecked
            updateSoundsAndPromptsNotificationValues()
        }

        /**
         * Alerts uses the alerts-only update on devices with the simple settings. Otherwise it
         * sends the full set of six flags, as the other switches do.
         */
        override fun onAlertsSwitched(view: CompoundButton, isChecked: Boolean) {
            notifyAlertsSoundEnabled.value = isChecked
            // A null value (feature not read yet) counts as false and takes the full six-flag
            // path.
            if (notifySimpleInteractionSounds.value == true) {
                updateSimpleSoundsAndPromptsNotificationValues()
            } else {
                updateSoundsAndPromptsNotificationValues()
            }
        }

        override fun onBatteryNotificationsSwitched(view: CompoundButton, isChecked: Boolean) {
            notifyBatteryNotificationsSoundEnabled.value = isChecked
            updateSoundsAndPromptsNotificationValues()
        }

        override fun onConnectionStatusSwitched(view: CompoundButton, isChecked: Boolean) {
            notifyConnectionStatusSoundEnabled.value = isChecked
            updateSoundsAndPromptsNotificationValues()
        }

        override fun onSoundModeSwitched(view: CompoundButton, isChecked: Boolean) {
            notifySoundModeSoundEnabled.value = isChecked
            updateSoundsAndPromptsNotificationValues()
        }

        override fun onWearSwitched(view: CompoundButton, isChecked: Boolean) {
            notifyWearSoundEnabled.value = isChecked
            updateSoundsAndPromptsNotificationValues()
        }

        override fun onLanguageChangeClicked(view: View) {
            notifyViewChanged.value = ViewType.PROMPTS_LANGUAGE
        }

        // endregion

        // region ---------------------------------------------------------- Override methods --------------------------------------------------------- //

        override fun onCleared() {
            super.onCleared()

            // Clearing disposes every subscription added in setupDevice, initConnectionObserver
            // and initSoundsAndPromptsNotificationObserver.
            dispose()
        }

        // endregion

        // region -------------------------------------------------------- Private methods ---------------------------------------------------------- //

        private fun updateSoundsAndPromptsNotificationValues() {
            // Flags that have no value yet are sent as false.
            device?.baseDeviceStateController?.inputs?.setSoundsAndPromptsNotification(
                SoundsAndPromptsNotificationInfo(
                    touchControls = notifyTouchControlsSoundEnabled.value ?: false,
                    alerts = notifyAlertsSoundEnabled.value ?: false,
                    batteryNotifications = notifyBatteryNotificationsSoundEnabled.value ?: false,
                    connectionStatus = notifyConnectionStatusSoundEnabled.value ?: false,
                    soundMode = notifySoundModeSoundEnabled.value ?: false,
                    wear = notifyWearSoundEnabled.value ?: false
                )
            )
        }

        private fun updateSimpleSoundsAndPromptsNotificationValues() {
            // Only alerts is passed; the other fields of SoundsAndPromptsNotificationInfo keep
            // their defaults.
            device?.baseDeviceStateController?.inputs?.setSoundsAndPromptsNotification(
                SoundsAndPromptsNotificationInfo(
                    alerts = notifyAlertsSoundEnabled.value ?: false,
                )
            )
        }

        private fun initObservers(deviceId: String) {
            setupDevice(deviceId = deviceId)
        }

        private fun setupDevice(deviceId: String) {
            // The filter drops false emissions, so the lookup runs only on a true one, and again
            // on each later true.
            deviceManager.isServiceReady()
                .filter { it }
                .subscribe { ready ->
                    device = deviceManager.getDeviceFromId(deviceId)

                    if (device != null) {
                        initConnectionObserver()
                    } else {
                        notifyViewChanged.value = ViewType.HOME_SCREEN
                    }
                }.apply { disposables.add(this) }
        }

        private fun initConnectionObserver() {

            // Read once, when the device is found and before any connection event is handled.
            notifySimpleInteractionSounds.value = device?.baseDeviceStateController?.isFeatureSupported(Feature.SIMPLE_SOUND_AND_PROMPTS_SETTINGS) ?: false

            device?.baseDeviceStateController?.outputs?.connectionState?.subscribe { id ->
                when (id) {
                    BaseDevice.ConnectionState.CONNECTED -> {
                        // The info observer is subscribed before readSoundsAndPromptsInfoStatus is
                        // called, so a reply that arrives at once still has a subscriber. Each
                        // CONNECTED event adds another such subscription to disposables.
                        initSoundsAndPromptsNotificationObserver()
                        device?.baseDeviceStateController?.inputs?.readSoundsAndPromptsInfoStatus()
                    }
                    BaseDevice.ConnectionState.DISCONNECTED -> {
                        // States other than CONNECTED and DISCONNECTED are ignored.
                        notifyViewChanged.value = ViewType.HOME_SCREEN
                    }
                    else -> {
                        // Do nothing
                    }
                }
            }?.apply {
                disposables.add(this)
            }
        }

        private fun initSoundsAndPromptsNotificationObserver() {
            device?.baseDeviceStateController?.outputs?.soundAndPromptsNotificationInfo?.subscribe {
                // All six values come from the same info object, so the switches reflect one
                // consistent device snapshot.
                notifyTouchControlsSoundEnabled.value = it.touchControls
                notifyAlertsSoundEnabled.value = it.alerts
                notifyBatteryNotificationsSoundEnabled.value = it.batteryNotifications
                notifyConnectionStatusSoundEnabled.value = it.connectionStatus
                notifySoundModeSoundEnabled.value = it.soundMode
                notifyWearSoundEnabled.value = it.wear
            }?.apply {
                disposables.add(this)
            }
        }

        private fun dispose() {
            disposables.clear()
        }

        // endregion
    }
}
