/*
 * Keeps six on/off sound and prompt settings in step with one device. Body waits for the device
 * manager to be ready and finds the device, then on each connection it watches the device's
 * sounds-and-prompts notifications and requests them. Notifications fill the LiveData fields,
 * while toggle callbacks update a field and send a settings object back to the device. A missing
 * device or a disconnect sets viewType to HOME_SCREEN, which the screen turns into navigation. All
 * subscriptions share one CompositeDisposable, which is disposed when the model is cleared.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.soundandprompt

import android.app.Application
import android.widget.CompoundButton
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceStateFactory
import com.bramevel.marshallbt.model.device.SoundsAndPromptsNotificationInfo
import com.bramevel.marshallbt.ui.ViewFlowController
import app.device.DeviceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

interface SoundsAndPromptsViewModel {

    interface SoundsAndPromptsState {
        val updating: LiveData<Boolean>

        val voicePromptsEnabled: LiveData<Boolean>
        val soundsEnabled: LiveData<Boolean>
        val chimesEnabled: LiveData<Boolean>
        val startupEnabled: LiveData<Boolean>
        val shutdownEnabled: LiveData<Boolean>
        val buttonEnabled: LiveData<Boolean>
        val viewType: LiveData<ViewFlowController.ViewType>
    }

    interface ToggleListener {
        fun onChimesChanged(buttonView: CompoundButton, isChecked: Boolean)
        fun onButtonChanged(buttonView: CompoundButton, isChecked: Boolean)
        fun onVoicePromptsChanged(buttonView: CompoundButton, isChecked: Boolean)
        fun onSoundsChanged(buttonView: CompoundButton, isChecked: Boolean)
        fun onStartupChanged(buttonView: CompoundButton, isChecked: Boolean)
        fun onShutdownChanged(buttonView: CompoundButton, isChecked: Boolean)
    }

    /**
     * Implements both interfaces itself, so toggle events and the published state live in one
     * object tied to the device id.
     */
    class Body(val app: Application, val deviceId: String) : AndroidViewModel(app),
        ToggleListener, SoundsAndPromptsState {

        private var deviceRepository: DeviceManager = DeviceManager(app)

        /**
         * Stays null until the ready observable fires and findDevice matches the id. Every command
         * and subscription reaches the device through this field with safe calls, so nothing is
         * sent while it is null.
         */
        private var device: BaseDevice? = null

        private var disposables: CompositeDisposable = CompositeDisposable()

        /**
         * Set from whether the device reports SIMPLE_SOUND_AND_PROMPTS_SETTINGS as enabled; when
         * true, incoming notifications update only soundsEnabled.
         */
        override val updating = MutableLiveData<Boolean>()
        override val voicePromptsEnabled = MutableLiveData<Boolean>()
        override val soundsEnabled = MutableLiveData<Boolean>()
        override val chimesEnabled = MutableLiveData<Boolean>()
        override val startupEnabled = MutableLiveData<Boolean>()
        override val shutdownEnabled = MutableLiveData<Boolean>()
        override val buttonEnabled = MutableLiveData<Boolean>()

        override val viewType = MutableLiveData<ViewFlowController.ViewType>()

        /**
         * toggleListener and state both return this object, each typed as one of the two
         * interfaces.
         */
        val toggleListener: ToggleListener = this

        val state: SoundsAndPromptsState = this

        init {
            initialize(deviceId)
        }

        override fun onCleared() {
            super.onCleared()

            clearDisposables()
        }

        override fun onVoicePromptsChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // Skipping an unchanged value stops a callback that only echoes the current state from
            // sending another command. A null value still counts as a change, so the first
            // callback always sends: for example, a null value with isChecked false.
            if (voicePromptsEnabled.value != isChecked) {
                voicePromptsEnabled.value = isChecked
                applyAllSettings()
            }
        }

        override fun onSoundsChanged(buttonView: CompoundButton, isChecked: Boolean) {
            if (soundsEnabled.value != isChecked) {
                soundsEnabled.value = isChecked
                // Unlike the other five toggles, sounds sends a preset rather than the individual
                // fields.
                applyMasterToggle()
            }
        }

        override fun onChimesChanged(buttonView: CompoundButton, isChecked: Boolean) {
            if (chimesEnabled.value != isChecked) {
                chimesEnabled.value = isChecked
                applyAllSettings()
            }
        }

        override fun onStartupChanged(buttonView: CompoundButton, isChecked: Boolean) {
            if (startupEnabled.value != isChecked) {
                startupEnabled.value = isChecked
                applyAllSettings()
            }
        }

        override fun onShutdownChanged(buttonView: CompoundButton, isChecked: Boolean) {
            if (shutdownEnabled.value != isChecked) {
                shutdownEnabled.value = isChecked
                applyAllSettings()
            }
        }

        override fun onButtonChanged(buttonView: CompoundButton, isChecked: Boolean) {
            if (buttonEnabled.value != isChecked) {
                buttonEnabled.value = isChecked
                applyAllSettings()
            }
        }

        private fun initialize(deviceId: String) {
            setupDevice(deviceId)
        }

        private fun setupDevice(deviceId: String) {
            // The filter lets through only true readiness values. observeOn moves the device
            // lookup and the LiveData writes onto the main thread, where setting a LiveData value
            // is required.
            deviceRepository.readyObservable
                .observeOn(AndroidSchedulers.mainThread())
                .filter { isReady -> isReady }
                .subscribe {
                    device = deviceRepository.findDevice(deviceId)
                    // If the id matches no device, the screen is sent home at once and no
                    // connection watching starts.
                    device?.let { initConnectionObserver() } ?: run {
                        viewType.value = ViewFlowController.ViewType.HOME_SCREEN
                    }
                }
                ?.let { disposables.add(it) }
        }

        private fun initConnectionObserver() {
            updating.value =
                device?.stateController?.isFeatureEnabled(Feature.SIMPLE_SOUND_AND_PROMPTS_SETTINGS)
                    ?: false

            device?.stateController?.status?.observeConnectionState()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe { connectionState: BaseDevice.ConnectionState ->
                    if (connectionState == BaseDevice.ConnectionState.CONNECTED) {
                        // The notification subscription is made before requestSoundsAndPrompts, so
                        // the device's answer can reach the toggles.
                        initSoundSettingsObserver()

                        device?.stateController?.commands?.requestSoundsAndPrompts()
                    } else if (connectionState == BaseDevice.ConnectionState.DISCONNECTED) {
                        // States other than CONNECTED and DISCONNECTED change nothing.
                        viewType.value = ViewFlowController.ViewType.HOME_SCREEN
                    }
                }
                ?.let {
                    disposables.add(it)
                }
        }

        private fun initSoundSettingsObserver() {
            device?.stateController?.status?.observeSoundsAndPromptsNotification()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe { status ->
                    soundsEnabled.value = status.uiSounds
                    // With simple settings only the sounds toggle follows the device
                    if (updating.value == true) {
                        return@subscribe
                    }
                    // Each device field fills one toggle, using the same pairing that
                    // applyAllSettings sends back: for example, touchControls fills
                    // voicePromptsEnabled and wear fills buttonEnabled.
                    voicePromptsEnabled.value = status.touchControls
                    chimesEnabled.value = status.batteryNotifications
                    startupEnabled.value = status.connectionStatus
                    shutdownEnabled.value = status.soundMode
                    buttonEnabled.value = status.wear
                }
                ?.let {
                    disposables.add(it)
                }
        }

        private fun applyMasterToggle() {
            // A sounds value that has never been set is treated as off.
            val uiSoundsEnabled = soundsEnabled.value ?: false

            device?.stateController?.commands?.setSoundsAndPromptsNotification(
                if (uiSoundsEnabled) {
                    // When on, every setting is enabled through DeviceStateFactory; when off, a
                    // SoundsAndPromptsNotificationInfo built with its default values is sent.
                    DeviceStateFactory.createAllEnabled()
                } else {
                    SoundsAndPromptsNotificationInfo()
                }
            )
        }

        private fun applyAllSettings() {
            // Sends all six current values at once, so a change to one toggle also resends the
            // other five; any toggle that was never set is sent as false.
            device?.stateController?.commands?.setSoundsAndPromptsNotification(
                SoundsAndPromptsNotificationInfo(
                    touchControls = voicePromptsEnabled.value ?: false,
                    uiSounds = soundsEnabled.value ?: false,
                    batteryNotifications = chimesEnabled.value ?: false,
                    connectionStatus = startupEnabled.value ?: false,
                    soundMode = shutdownEnabled.value ?: false,
                    wear = buttonEnabled.value ?: false
                )
            )
        }

        private fun clearDisposables() {
            // Called from onCleared, this ends the ready, connection and notification
            // subscriptions together.
            disposables.dispose()
        }
    }
}
