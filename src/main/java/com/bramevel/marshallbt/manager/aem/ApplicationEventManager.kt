/*
 * Turns user actions and device settings into named analytics events and sends each one to
 * Firebase and, when `apptentiveWrapper.isChineseMarket()` is false, to Apptentive. Most public
 * `log*` methods follow the same path: they return early on a null device or an unmapped value,
 * map a typed setting to a fixed event name, and then call `buildAndLogEvent`. `buildAndLogEvent`
 * packs the optional values into a `Bundle` of strings and hands it to `logEventToCloud`. On the
 * Apptentive side, an event is either posted to `showApptentiveSurvey` for an observing screen,
 * which passes it back through `handleApptentiveEvent` with its activity, or sent to Apptentive
 * straight away. The only state the class keeps is that LiveData.
 */
package com.bramevel.marshallbt.manager.aem

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import apptentive.com.android.feedback.Apptentive
import apptentive.com.android.feedback.ApptentiveActivityInfo

import com.bramevel.marshallbt.manager.aem.apptentive.ApptentiveEventData
import com.bramevel.marshallbt.manager.aem.apptentive.ApptentiveWrapper
import com.bramevel.marshallbt.model.EqPresetType
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.aem.EventDeviceType
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.devicesettings.ABActionType
import com.bramevel.marshallbt.model.devicesettings.ABType
import com.bramevel.marshallbt.model.devicesettings.AncMode
import com.bramevel.marshallbt.model.devicesettings.CloseToWall
import com.bramevel.marshallbt.model.devicesettings.EQTabType
import com.bramevel.marshallbt.model.devicesettings.ToneControlEqPreset
import com.bramevel.marshallbt.model.devicesettings.UsbConfigData
import com.bramevel.marshallbt.model.ota.OtaEvent
import com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer.TimerType
import com.bramevel.marshallbt.ui.fragment.device.settings.battery.BatteryPreservationType
import com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.adapter.MButtonSettingsItem
import com.bramevel.marshallbt.utils.BundleUtil
import com.bramevel.marshallbt.utils.Event

import analytics.FirebaseWrapper

import timber.log.Timber

/**
 * Every event leaves through one of the two injected wrappers, and nothing is sent anywhere else.
 */
class ApplicationEventManager(
    private val firebaseWrapper: FirebaseWrapper,
    private val apptentiveWrapper: ApptentiveWrapper,
) {

    /**
     * All event logging ends here except `logApptentiveEvent` and `handleApptentiveEvent`.
     * Firebase always receives the name and the bundle as given, whereas the Apptentive branch is
     * skipped entirely when `isChineseMarket()` returns true.
     */
    @Suppress("DEPRECATION")
    private fun logEventToCloud(eventName: String, params: Bundle?) {
        Timber.d("logEventToCloud: eventName $eventName, params: $params")
        firebaseWrapper.logEvent(eventName, params)
        if (!apptentiveWrapper.isChineseMarket()) {
            // Apptentive takes a string map, so the bundle is converted once here and the same
            // data goes into either delivery path below.
            val apptentiveEvent =
                ApptentiveEventData(eventName, BundleUtil.toStringMap(params))
            // A screen in front that shows surveys takes the event and engages it with its
            // activity; otherwise it goes straight to Apptentive.
            if (apptentiveSurvey.hasActiveObservers()) {
                // `LiveData.setValue` must run on the main thread, so the value is posted there,
                // which lets callers log from any thread. The observer check runs before the post.
                // If the screen stops observing in between, the `Event` stays in the LiveData
                // until an observer is active again instead of going directly to Apptentive.
                Handler(Looper.getMainLooper()).post { apptentiveSurvey.value = Event(apptentiveEvent) }
            } else {
                // No activity callback is registered on this path, unlike in
                // `handleApptentiveEvent`.
                apptentiveWrapper.sendEvent(apptentiveEvent)
            }
        }
    }

    /**
     * This is the class's only mutable state, and it is written only by the main-thread post in
     * `logEventToCloud`.
     */
    private val apptentiveSurvey = MutableLiveData<Event<ApptentiveEventData>>()

    /**
     * The Apptentive events of the app for the screen in front to engage, so that a survey they
     * start has an activity to show in; each is handed out once.
     */
    val showApptentiveSurvey: LiveData<Event<ApptentiveEventData>> = apptentiveSurvey

    /**
     * Engages [event] with Apptentive, which shows an interaction it starts in [activity].
     */
    fun handleApptentiveEvent(activity: Activity, event: ApptentiveEventData) {
        (activity as? ApptentiveActivityInfo)?.let { Apptentive.registerApptentiveActivityInfoCallback(it) }
        // The activity is registered before the event is sent, so an interaction the event starts
        // has somewhere to show. An activity that does not implement `ApptentiveActivityInfo`
        // still sends the event, just without registering.
        apptentiveWrapper.sendEvent(event)
    }

    /**
     * Logs [event] under its name for the device type it was fired for.
     */
    fun fireEvent(event: AppEvent) {
        // Routing through `logDeviceEvent` sends only the name and `DeviceType`, the type's
        // `toString()`, with no other parameters.
        logDeviceEvent(event.name, event.deviceType)
    }

    /**
     * Every argument except `eventName` is optional, and a null one is left out of the bundle
     * rather than sent empty. Ints are sent as strings, so `screen = 3` becomes `Screen="3"`. The
     * bundle is always created even when it ends up with no keys, whereas `logEvent` passes null.
     */
    @Suppress("LongParameterList", "CyclomaticComplexMethod")
    private fun buildAndLogEvent(
        eventName: String,
        deviceType: String? = null,
        presetName: String? = null,
        screen: Int? = null,
        slot: Int? = null,
        fwVersion: String? = null,
        oldFwVersion: String? = null,
        newFwVersion: String? = null,
        deviceSnHash: String? = null,
        mode: String? = null,
        buttonType: String? = null,
    ) {
        val params = Bundle()
        deviceType?.let {
            params.putString("DeviceType", it)
        }
        presetName?.let {
            params.putString("PresetName", it)
        }
        screen?.let {
            params.putString("Screen", it.toString())
        }
        slot?.let {
            params.putString("Slot", it.toString())
        }
        fwVersion?.let {
            params.putString("FWVersion", it)
        }
        oldFwVersion?.let {
            params.putString("OldFWVersion", it)
        }
        newFwVersion?.let {
            params.putString("NewFWVersion", it)
        }
        deviceSnHash?.let {
            // This key is snake case while all the others are capitalised words, so analytics
            // queries must use it exactly as written.
            params.putString("device_sn_hash", it)
        }
        mode?.let {
            params.putString("Mode", it)
        }
        buttonType?.let {
            params.putString("ButtonType", it)
        }
        logEventToCloud(eventName, params)
    }

    /**
     * A null device logs nothing, and the same early return guards most methods below.
     */
    fun logCriticalFirmwareUpdateEnd(baseDevice: BaseDevice?) {
        baseDevice ?: return
        val deviceType = baseDevice.deviceSubType.toEventDeviceType()
        buildAndLogEvent(
            "woburnIII_critical_firmware_update_end", deviceType.toString()
        )
    }

    fun logCriticalFirmwareUpdateStart(baseDevice: BaseDevice?) {
        baseDevice ?: return
        val deviceType = baseDevice.deviceSubType.toEventDeviceType()
        buildAndLogEvent(
            "woburnIII_critical_firmware_update_start", deviceType.toString()
        )
    }

    /**
     * A null type drops the event whatever the pairing result.
     */
    fun logPairResult(isPairingSuccessful: Boolean, eventDeviceType: EventDeviceType?) {
        eventDeviceType ?: return
        if (isPairingSuccessful) {
            buildAndLogEvent(
                "pair_success", eventDeviceType.toString()
            )
        } else {
            buildAndLogEvent(
                "pair_failed", eventDeviceType.toString()
            )
        }
    }

    fun logUsbConfig(usbConfig: UsbConfigData, baseDevice: BaseDevice?) {
        baseDevice ?: return
        // Charge-out wins when both flags are true. Only a `true` value counts, so
        // `chargeOutEnabled = false` with `digitalAudioInEnabled = null` falls through to
        // `usbc_both_selected`.
        val eventName = when {
            usbConfig.chargeOutEnabled == true -> "usbc_charge_out_selected"
            usbConfig.digitalAudioInEnabled == true -> "usbc_audio_in_selected"
            else -> "usbc_both_selected"
        }
        val eventDeviceType = baseDevice.deviceSubType.toEventDeviceType()
        buildAndLogEvent(eventName, eventDeviceType.toString())
    }

    /**
     * The off event is logged before consent is changed and the on event after it. In either
     * direction the event is logged while collection is enabled.
     */
    fun logOnboardingShareAnonymous(isYes: Boolean) {
        if (!isYes) {
            logEvent("onboarding_share_anonymous_off")
        }
        setAnalyticsConsent(isYes)
        if (isYes) {
            logEvent("onboarding_share_anonymous_data_on")
        }
    }

    fun logAudioSource(sourceType: BaseDevice.SourceType, baseDevice: BaseDevice?) {
        baseDevice ?: return
        // Only Bluetooth, AUX, RCA and HDMI sources are logged. Any other source type writes a
        // Timber warning and returns before the device type is read.
        val eventName = when (sourceType) {
            BaseDevice.SourceType.BLUETOOTH -> "mediaplayer_source_bluetooth"
            BaseDevice.SourceType.AUX -> "mediaplayer_source_aux"
            BaseDevice.SourceType.RCA -> "mediaplayer_source_rca"
            BaseDevice.SourceType.HDMI -> "mediaplayer_source_hdmi"
            else -> {
                Timber.w("Unused audio source? $sourceType")
                return
            }
        }
        val eventDeviceType = baseDevice.deviceSubType.toEventDeviceType()
        buildAndLogEvent(eventName, eventDeviceType.toString())
    }

    fun logPlacementEdge(isDeviceAtEdge: Boolean, baseDevice: BaseDevice?) {
        baseDevice ?: return
        val eventName = if (isDeviceAtEdge) "placement_edge_yes" else "placement_edge_no"
        val eventDeviceType = baseDevice.deviceSubType.toEventDeviceType()
        buildAndLogEvent(eventName, eventDeviceType.toString())
    }

    fun logMivoroReset(baseDevice: BaseDevice?) {
        baseDevice ?: return
        val eventDeviceType = baseDevice.deviceSubType.toEventDeviceType()
        buildAndLogEvent(
            "mivoro_reset", eventDeviceType.toString()
        )
    }

    fun logMivoroToggle(isEnabled: Boolean, baseDevice: BaseDevice?) {
        baseDevice ?: return
        val eventName = if (isEnabled) "mivoro_on" else "mivoro_off"
        val eventDeviceType = baseDevice.deviceSubType.toEventDeviceType()
        buildAndLogEvent(eventName, eventDeviceType.toString())
    }

    fun logCloseToWall(closeToWall: CloseToWall, baseDevice: BaseDevice?) {
        baseDevice ?: return
        // This `when` has no `else` and is used as a value, so it must cover every value of
        // `CloseToWall`. A new value needs a branch here before the code compiles.
        val eventName = when (closeToWall) {
            CloseToWall.FREE -> "placement_wall_freeStanding"
            CloseToWall.WALL -> "placement_wall"
            CloseToWall.CORNER -> "placement_wall_corner"
        }
        val eventDeviceType = baseDevice.deviceSubType.toEventDeviceType()
        buildAndLogEvent(eventName, eventDeviceType.toString())
    }

    fun logAutoOffTimer(timerType: TimerType, eventDeviceType: EventDeviceType?) {
        eventDeviceType ?: return
        // Only three timer types produce events, and `BT_CONNECTED` is sent as
        // `auto_timer_saved_not_playing`. Every other type is dropped without a log line.
        when (timerType) {
            TimerType.NOT_USED -> logDeviceEvent(
                "auto_timer_saved_not_used", eventDeviceType
            )

            TimerType.BT_DISCONNECTED -> logDeviceEvent(
                "auto_timer_saved_not_connected", eventDeviceType
            )

            TimerType.BT_CONNECTED -> logDeviceEvent(
                "auto_timer_saved_not_playing", eventDeviceType
            )

            else -> Unit // Unsupported
        }
    }

    fun logToneControlPreset(preset: ToneControlEqPreset, baseDevice: BaseDevice?) {
        baseDevice ?: return
        // This is also an exhaustive `when`, so a new preset must be mapped here before the code
        // compiles. `BOOST` goes out as `eq_preset_push`.
        val eventName = when (preset) {
            ToneControlEqPreset.MARSHALL -> "eq_preset_marshall"
            ToneControlEqPreset.BOOST -> "eq_preset_push"
            ToneControlEqPreset.VOICE -> "eq_preset_voice"

        }
        val eventDeviceType = baseDevice.deviceSubType.toEventDeviceType()
        buildAndLogEvent(eventName, eventDeviceType.toString())
    }

    @Suppress("MagicNumber")
    fun logTouchMode(mode: Int, baseDevice: BaseDevice?) {
        baseDevice ?: return
        // Mode 0 is sent as `Mode="Standard"`, 1 as `"Mini"` and 2 as `"Off"`. Any other int
        // returns without logging.
        val modeName = when (mode) {
            0 -> "Standard"
            1 -> "Mini"
            2 -> "Off"
            else -> return
        }
        val eventDeviceType = baseDevice.deviceSubType.toEventDeviceType()
        buildAndLogEvent(
            eventName = "touch_mode_selected",
            deviceType = eventDeviceType.toString(),
            mode = modeName,
        )
    }

    fun logTouchToggle(baseDevice: BaseDevice?) {
        baseDevice ?: return
        val eventDeviceType = baseDevice.deviceSubType.toEventDeviceType()
        buildAndLogEvent(
            "touch_toggle", eventDeviceType.toString()
        )
    }

    fun logTouchCustomAction(buttonType: ABType, baseDevice: BaseDevice?) {
        baseDevice ?: return
        // Only `LEFT` and `RIGHT` are logged, as `ButtonType`. Any other `ABType` returns
        // silently.
        val buttonTypeEvent = when (buttonType) {
            ABType.LEFT -> "Left"
            ABType.RIGHT -> "Right"
            else -> return
        }
        val eventDeviceType = baseDevice.deviceSubType.toEventDeviceType()
        buildAndLogEvent(
            eventName = "touch_custom_action_selected",
            deviceType = eventDeviceType.toString(),
            buttonType = buttonTypeEvent,
        )
    }

    fun logNoiseControlMode(mode: AncMode, eventDeviceType: EventDeviceType?) {
        eventDeviceType ?: return
        // This exhaustive `when` needs a branch for any new `AncMode`.
        val eventName = when (mode) {
            AncMode.CANCELLING -> "noise_control_anc"
            AncMode.TRANSPARENCY -> "noise_control_transparency"
            AncMode.OFF -> "noise_control_off"
        }
        buildAndLogEvent(eventName, eventDeviceType.toString())
    }

    fun logAboutOpen(tapSource: String?, baseDevice: BaseDevice?) {
        baseDevice ?: return
        val eventDeviceType = baseDevice.deviceSubType.toEventDeviceType()
        buildAndLogEvent(
            "about_open", eventDeviceType.toString(), fwVersion = tapSource
        )
    }

    fun logAdaptiveAnc(isEnabled: Boolean, baseDevice: BaseDevice?) {
        baseDevice ?: return
        val eventName = if (isEnabled) "adaptive_anc_on" else "adaptive_anc_off"
        val eventDeviceType = baseDevice.deviceSubType.toEventDeviceType()
        buildAndLogEvent(eventName, eventDeviceType.toString())
    }

    fun logAdaptiveLoudness(isEnabled: Boolean, baseDevice: BaseDevice?) {
        baseDevice ?: return
        val eventName = if (isEnabled) "adaptive_loudness_on" else "adaptive_loudness_off"
        val eventDeviceType = baseDevice.deviceSubType.toEventDeviceType()
        buildAndLogEvent(eventName, eventDeviceType.toString())
    }

    fun logAncButtonSelection(type: ABActionType, baseDevice: BaseDevice?) {
        baseDevice ?: return
        val eventDeviceType = baseDevice.deviceSubType.toEventDeviceType()
        // Only the four noise-control toggles map to a name. `Timber.w` returns `Unit`, so the
        // `else` branch warns and leaves the method without logging.
        val presetName = when (type) {
            ABActionType.NOISE_CONTROL_ANC_TRA -> "noiseCancellingTransparencyToggle"
            ABActionType.NOISE_CONTROL_OFF_ANC -> "playbackOnlyNoiseCancellingToggle"
            ABActionType.NOISE_CONTROL_OFF_ANC_TRA -> "playbackOnlyNoiseCancellingTransparencyToggle"
            ABActionType.NOISE_CONTROL_OFF_TRA -> "playbackOnlyTransparencyToggle"
            else -> return Timber.w("Unexpected ANC-Button selection: $type")
        }
        buildAndLogEvent("anc_button_selection", eventDeviceType.toString(), presetName = presetName)
    }

    fun logAutoPlayPauseToggle(baseDevice: BaseDevice?) {
        baseDevice ?: return
        buildAndLogEvent(
            "autoPlayPause_toggled", baseDevice.deviceSubType.toEventDeviceType().toString()
        )
    }

    fun logBatteryPreservation(
        batteryPreservationType: BatteryPreservationType,
        baseDevice: BaseDevice?,
    ) {
        baseDevice ?: return
        // This exhaustive `when` sends `STANDARD` as `battery_preservation_low` rather than under
        // its own name.
        val eventName = when (batteryPreservationType) {
            BatteryPreservationType.MAX -> "battery_preservation_max"
            BatteryPreservationType.NONE -> "battery_preservation_none"
            BatteryPreservationType.STANDARD -> "battery_preservation_low"
            BatteryPreservationType.MEDIUM -> "battery_preservation_medium"
        }
        buildAndLogEvent(eventName, baseDevice.deviceSubType.toEventDeviceType().toString())
    }

    fun logEcoCharging(isEnabled: Boolean, baseDevice: BaseDevice?) {
        baseDevice ?: return
        val eventName = if (isEnabled) "ecoCharging_on" else "ecoCharging_off"
        val eventDeviceType = baseDevice.deviceSubType.toEventDeviceType()
        buildAndLogEvent(eventName, eventDeviceType.toString())
    }

    /**
     * A null device or a null preset logs nothing. The preset is sent by its `toString()` as
     * `PresetName`.
     */
    fun logEqPreset(eqPreset: EqPresetType?, baseDevice: BaseDevice?) {
        baseDevice ?: return
        eqPreset ?: return
        val eventDeviceType = baseDevice.deviceSubType.toEventDeviceType()
        buildAndLogEvent("eq_preset", eventDeviceType.toString(), presetName = eqPreset.toString())
    }

    fun logEqSlot(slot: EQTabType?, baseDevice: BaseDevice?) {
        slot ?: return
        baseDevice ?: return
        val eventDeviceType = baseDevice.deviceSubType.toEventDeviceType()
        // The slot is sent one-based, so a tab whose `intValue` is 0 is logged as `Slot="1"`.
        buildAndLogEvent("eq_slot", eventDeviceType.toString(), slot = slot.intValue + 1)
    }

    /**
     * This logs with no device type or parameters, and Firebase receives a null bundle.
     */
    fun logEvent(eventName: String) {
        logEventToCloud(eventName, null)
    }

    /**
     * This goes straight to Apptentive, skipping Firebase, the `isChineseMarket()` check and the
     * survey LiveData.
     */
    fun logApptentiveEvent(event: ApptentiveEventData) {
        apptentiveWrapper.sendEvent(event)
    }

    /**
     * A null device or a null `deviceSubType` gives a null event type, and `logDeviceEvent` then
     * drops the event.
     */
    fun logEventForDevice(eventName: String, baseDevice: BaseDevice?) {
        val baseDeviceType = baseDevice?.deviceSubType
        val eventDeviceType =
            if (baseDevice != null && baseDeviceType != null) baseDeviceType.toEventDeviceType() else null
        logDeviceEvent(eventName, eventDeviceType)
    }

    /**
     * Both the name and the type must be non-null, otherwise nothing is logged and nothing is
     * warned.
     */
    fun logDeviceEvent(eventName: String?, eventDeviceType: EventDeviceType?) {
        if (eventName != null && eventDeviceType != null) {
            buildAndLogEvent(eventName, eventDeviceType.toString())
        }
    }

    /**
     * A source has connected from the connection control screen; deviceId is the device's event
     * type, and the count the sources the screen counts for it.
     */
    fun trackUserBluetoothPairingComplete(deviceId: String, numberOfBluetoothConnections: Int) {
        // The bundle is built directly rather than through `buildAndLogEvent`, so both keys are
        // always present. The count goes out as a string, so 2 becomes `"2"`.
        val params = Bundle()
        params.putString("DeviceType", deviceId)
        params.putString("NumberOfBluetoothConnections", numberOfBluetoothConnections.toString())
        logEventToCloud("bluetooth_pairing_complete", params)
    }

    /**
     * The sources of the device after a connection: their count, the count as the caller words it
     * and the source that connected last.
     */
    fun trackActiveBluetoothSources(
        connectedSourcesCount: Int,
        connectedSources: String,
        latestSourceName: String,
        deviceId: String,
    ) {
        // All four keys are always set, with the count stringified the same way as in
        // `trackUserBluetoothPairingComplete`.
        val params = Bundle()
        params.putString("DeviceType", deviceId)
        params.putString("ConnectedSourcesCount", connectedSourcesCount.toString())
        params.putString("ConnectedSources", connectedSources)
        params.putString("LatestSourceName", latestSourceName)
        logEventToCloud("active_bluetooth_sources", params)
    }

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    fun logFeatureOpen(feature: Feature, eventDeviceType: EventDeviceType?) {
        eventDeviceType ?: return
        // Several features share one event name, for example the three EQ features all log
        // `eq_open`. A feature not listed writes an info line to Timber and returns without
        // sending.
        val eventName = when (feature) {
            Feature.EQ_STEP_CHANGE,
            Feature.EQ_CUSTOM_SETTING,
            Feature.TWO_BAND_GRAPHICAL_EQ,
                -> "eq_open"

            Feature.AUTO_OFF_TIMER,
            Feature.TIMER_OFF,
                -> "auto_timer_open"

            Feature.TONE_CONTROL -> "eq_preset_open"
            Feature.TOUCH_LOCK -> "touch_open"
            Feature.ROOM_PLACEMENT -> "placement_open"
            Feature.MIVORO -> "mivoro_open"
            Feature.SPOTIFY_TAP -> "spotifyTap_open"
            Feature.M_BUTTON -> "m_button_open"
            Feature.ACTION_BUTTON_HEADPHONES -> "anc_button_open"
            Feature.NIGHT_MODE -> "night_mode_open"
            Feature.PARTY_MODE -> "stackMode_open"
            Feature.BT_CONNECTION_CONTROL -> "bluetooth_connection_control_open"
            Feature.RENAME -> "rename_open"
            Feature.LIGHT -> "light_open"
            Feature.STACK_MODE -> "stackMode_guide_open"
            Feature.COUPLING_CONNECTION -> "coupling_open"
            Feature.ECO_CHARGING -> "ecoCharging_open"
            Feature.BATTERY_PRESERVATION,
            Feature.BATTERY_PRESERVATION_SIMPLE,
                -> "battery_preservation_open"

            Feature.BROADCAST_SENDER -> "broadcast_sharing_open"
            Feature.BROADCAST_SCANNER -> "broadcast_listening_open"
            else -> {
                Timber.i("Not triggering OPEN event for feature $feature")
                return
            }
        }
        buildAndLogEvent(eventName, eventDeviceType.toString())
    }

    fun logInteractionSounds(isEnabled: Boolean, baseDevice: BaseDevice?) {
        baseDevice ?: return
        val eventName = if (isEnabled) "interaction_sounds_on" else "interaction_sounds_off"
        buildAndLogEvent(
            eventName, baseDevice.deviceSubType.toEventDeviceType().toString()
        )
    }

    fun logMButtonAction(type: ABActionType, baseDevice: BaseDevice?) {
        baseDevice ?: return
        val eventDeviceType = baseDevice.deviceSubType.toEventDeviceType()
        // Noise-control actions use the same preset strings as `logAncButtonSelection` but under
        // `m_button_selection`, so the event name tells the two buttons apart.
        val presetName = when (type) {
            ABActionType.EQUALIZER -> "Equaliser"
            ABActionType.SPOTIFY_TAP_GO -> "Spotify Tap"
            ABActionType.DEFAULT_VOICE_ASSISTANT -> "Voice Assistant"
            ABActionType.NOISE_CONTROL_ANC_TRA -> "noiseCancellingTransparencyToggle"
            ABActionType.NOISE_CONTROL_OFF_ANC -> "playbackOnlyNoiseCancellingToggle"
            ABActionType.NOISE_CONTROL_OFF_ANC_TRA -> "playbackOnlyNoiseCancellingTransparencyToggle"
            ABActionType.NOISE_CONTROL_OFF_TRA -> "playbackOnlyTransparencyToggle"
            ABActionType.NONE -> "Do nothing"
            ABActionType.MUTE -> "Mute"
            ABActionType.STROBE -> "Strobe"

            ABActionType.MIVORO -> "Mivoro"

            else -> return Timber.w("Unexpected M-Button selection: $type")
        }
        buildAndLogEvent("m_button_selection", eventDeviceType.toString(), presetName = presetName)
    }

    fun logMButtonSettingsAction(
        type: MButtonSettingsItem.MButtonActionType,
        baseDevice: BaseDevice?,
    ) {
        baseDevice ?: return
        val eventDeviceType = baseDevice.deviceSubType.toEventDeviceType()
        // This logs under the same `m_button_selection` event as `logMButtonAction`, but its
        // `PresetName` values come from the settings list. Only three of its types are mapped, and
        // any other type warns and returns.
        val presetName = when (type) {
            MButtonSettingsItem.MButtonActionType.EQUALIZER -> "EQ"
            MButtonSettingsItem.MButtonActionType.GOOGLE_ASSISTANT -> "Google Assistant"
            MButtonSettingsItem.MButtonActionType.NATIVE_ASSISTANT -> "Custom Assistant"
            else -> return Timber.w("Unexpected M-Button selection: $type")
        }
        buildAndLogEvent("m_button_selection", eventDeviceType.toString(), presetName = presetName)
    }

    fun logNightMode(isEnabled: Boolean, baseDevice: BaseDevice?) {
        baseDevice ?: return
        val eventName = if (isEnabled) "night_mode_on" else "night_mode_off"
        val eventDeviceType = baseDevice.deviceSubType.toEventDeviceType()
        buildAndLogEvent(eventName, eventDeviceType.toString())
    }

    fun logOnboardingScreenClosed(baseDevice: BaseDevice?, screen: Int) {
        baseDevice ?: return
        // Screen 0 is never logged, and any other value is sent as its string.
        if (screen == 0) return
        val eventDeviceType = baseDevice.deviceSubType.toEventDeviceType()
        buildAndLogEvent(
            "onboarding_screen_closed", eventDeviceType.toString(), screen = screen
        )
    }

    fun logOtaEvent(
        otaEvent: OtaEvent,
        oldFwVersion: String,
        newFwVersion: String,
        baseDevice: BaseDevice?,
        deviceSnHash: String? = null,
    ) {
        baseDevice ?: return
        val eventDeviceType = baseDevice.deviceSubType.toEventDeviceType()
        // The event name comes from the `OtaEvent` itself. Both firmware versions are always sent,
        // and `device_sn_hash` only when a hash is given.
        buildAndLogEvent(
            otaEvent.eventName,
            eventDeviceType.toString(),
            oldFwVersion = oldFwVersion,
            newFwVersion = newFwVersion,
            deviceSnHash = deviceSnHash,
        )
    }

    /**
     * Only Firebase is switched. The Apptentive branch in `logEventToCloud` does not read this
     * setting.
     */
    fun setAnalyticsConsent(consented: Boolean) {
        firebaseWrapper.setAnalyticsEnabled(consented)
    }
}

/**
 * An analytics event: its name and the type of the device it was fired for.
 */
open class AppEvent(val name: String, val deviceType: EventDeviceType)
