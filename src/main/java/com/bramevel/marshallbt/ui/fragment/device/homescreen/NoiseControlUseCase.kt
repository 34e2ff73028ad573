/*
 * Turns a headset's noise-control characteristics into a stream of UI states and sends slider and
 * toggle input back to the device. invoke() reads the ANC mode and, for each mode, switches to a
 * level source: the cancelling or transparency characteristic, or a fixed 0. It combines that
 * level with a banner flag and maps each result into a NoiseControlState that carries callbacks.
 * Slider moves go through levelFlow, are throttled, and are written by applyLevel. On adaptive-ANC
 * devices the top slider step switches dynamic ANC through the dynamic audio characteristic
 * instead of writing a level. ancSettings, cancellingEnabled and settingsLoaded are mutable state
 * shared by the init collector, applyLevel and the state mapping in invoke().
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import app.preferences.AppPreferences
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.devicesettings.AncMode
import com.bramevel.marshallbt.model.devicesettings.AncState
import com.bramevel.marshallbt.model.devicesettings.DynamicAudioData
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.NoiseControlOption
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.NoiseControlSliderSettings
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.NoiseControlState
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.toAncMode
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.toNoiseControlOption
import com.bramevel.marshallbt.utils.extensions.throttleLatest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.math.roundToInt

/**
 * The coroutines started in init, the throttled writer and the dynamic audio reader, run for as
 * long as scope lives.
 */
class NoiseControlUseCase(
    private val device: BaseDevice,
    private val appEventManager: ApplicationEventManager,
    private val commonPreferences: AppPreferences,
    scope: CoroutineScope
) {
    companion object {
        private const val DEFAULT_THROTTLE_MS = 150L
        private const val TYMPHANY_THROTTLE_MS = 300L
        /**
         * Slider value that, on adaptive devices in cancelling mode, switches dynamic ANC on
         * rather than being written as a cancelling level.
         */
        private const val MAX_LEVEL = 100
    }

    private val features = device.stateController
    private val settingsCharacteristic = device.stateHelper.ancModeCharacteristic
    private val transparencyCharacteristic = device.stateHelper.ancTransparencyRepository
    private val cancellingCharacteristic = device.stateHelper.ancCancellingCharacteristic
    private val ancSettingsCharacteristic = device.stateHelper.dynamicAudioCharacteristic
    private val eventDeviceType = device.subType.toEventDeviceType()

    /**
     * With no replay and one extra slot, tryEmit from the slider callback does not suspend;
     * valueChangeListener ignores its result, so a value can be dropped while the slot is still
     * full.
     */
    private val levelFlow = MutableSharedFlow<Pair<AncMode, Int>>(extraBufferCapacity = 1)

    /**
     * Last dynamic audio data read from the device; it stays at the default until the collector in
     * init receives a value, and applyLevel never replaces it.
     */
    private var ancSettings = DynamicAudioData()
    /**
     * Set to true when the UI reports the banner as shown; set back to false when a slider write
     * enables adaptive ANC.
     */
    private val bannerFlow = MutableStateFlow(false)
    private val adaptiveAncSupported = features.isFeatureSupported(Feature.ADAPTIVE_ANC)
    /**
     * Reported to the UI as adaptiveAncEnabled; it is set by applyLevel and, once, by
     * syncCancellingState.
     */
    private var cancellingEnabled = false
    /**
     * While false, the first CANCELLING state from invoke() copies the device's dynamic ANC flag
     * into cancellingEnabled and records the info as seen.
     */
    private var settingsLoaded = if (adaptiveAncSupported) {
        commonPreferences.hasSeenAdaptiveAncInfo(device.deviceInfo.id)
    } else {
        // devices without this feature are always "loaded"
        true
    }

    /**
     * One emission of the per-mode level flow; level is the raw device value, and
     * isSliderSupported is false only for the fixed flow.
     */
    data class AncData(
        val ancMode: AncMode,
        val level: Int,
        val isSliderSupported: Boolean,
        val bannerShown: Boolean = false
    )

    init {
        val throttle = if (device.deviceInfo.deviceType == DeviceInfo.DeviceType.TYMPHANY_DEVICE) {
            TYMPHANY_THROTTLE_MS
        } else {
            DEFAULT_THROTTLE_MS
        }
        /**
         * map runs applyLevel only for its side effects, and launchIn keeps the collection alive
         * in scope.
         */
        levelFlow.asSharedFlow().throttleLatest(throttle)
            .map { applyLevel(it.first, it.second) }
            .launchIn(scope)

        scope.launch {
            // Dynamic audio is read only when the device has both the adaptive and the cancelling
            // feature, so ancSettings keeps its default on other devices.
            if (supportsAdaptiveCancelling())
                ancSettingsCharacteristic.read().collect { ancSettings = it }
        }
    }

    private fun applyLevel(
        mode: AncMode,
        level: Int
    ) {
        // Example: at level 100, enabled is true, and if dynamicAncEnabled is false or null the
        // copy with true is pushed. At level 50, enabled is false, and a push happens only if the
        // device currently reports true.
        if (adaptiveAncSupported && mode == AncMode.CANCELLING) {
            // the top slider step switches adaptive ANC on
            val enabled = level == MAX_LEVEL
            if (ancSettings.dynamicAncEnabled != enabled) {
                cancellingEnabled = enabled
                ancSettingsCharacteristic.pushDynamicAudio(ancSettings.copy(dynamicAncEnabled = enabled))

                appEventManager.logAdaptiveAnc(enabled, device)

            }

            if (enabled) {
                bannerFlow.value = false
            }
        }

        when (mode) {
            // On adaptive devices the top step writes no cancelling level, because it only toggles
            // dynamic ANC. Otherwise slider 50 becomes device level 66 through toAdaptiveLevel,
            // and non-adaptive levels are written unchanged.
            AncMode.CANCELLING -> if (!adaptiveAncSupported || level != MAX_LEVEL) {
                cancellingCharacteristic.setAncCancelling(
                    if (adaptiveAncSupported) level.toAdaptiveLevel() else level
                )

                appEventManager.logDeviceEvent(
                    eventName = "noise_control_level_anc",
                    eventDeviceType = eventDeviceType
                )
            }

            AncMode.TRANSPARENCY -> {
                transparencyCharacteristic.setAncTransparencyValue(level)

                appEventManager.logDeviceEvent(
                    eventName = "noise_control_level_transparency",
                    eventDeviceType = eventDeviceType
                )
            }

            // Nothing is written in OFF mode; the value is only logged as a warning.
            AncMode.OFF -> Timber.w("Trying to write $level when ancMode is OFF")
        }
    }

    private fun syncCancellingState(mode: AncMode) {
        if (adaptiveAncSupported && mode == AncMode.CANCELLING) {
            // A null flag from the device counts as disabled.
            cancellingEnabled = ancSettings.dynamicAncEnabled ?: false
        }
    }

    /**
     * A cold flow: each collector re-reads the characteristics. When the mode characteristic is
     * disabled, it emits a single unsupported state and ends.
     */
    operator fun invoke(): Flow<NoiseControlState> = flow {
        if (!settingsCharacteristic.isEnabled()) {
            emit(NoiseControlState(isSupported = false))
            return@flow
        }

        // A loading placeholder with no selected option and mode-independent slider settings,
        // shown until the first mode read arrives.
        emit(
            NoiseControlState(
                options = noiseControlOptions(),
                sliderSettings = sliderSettings(),
                isLoading = true
            )
        )

        // flatMapLatest cancels the previous mode's level subscription whenever the mode changes,
        // so levels from an old mode never reach the new state.
        val ancData = settingsCharacteristic.read()
            .map { it.ancMode }
            .flatMapLatest { mode ->
                if (hasAncFeatures()) {
                    sliderSupportedFlow(mode)
                } else {
                    fixedAncDataFlow(mode)
                }
            }

        emitAll(ancData.map {
            // This runs at most once per instance, because settingsLoaded stays true afterwards;
            // the preference is marked so that later instances start with settingsLoaded already
            // true.
            if (!settingsLoaded && it.ancMode == AncMode.CANCELLING) {
                syncCancellingState(it.ancMode)
                settingsLoaded = true
                commonPreferences.markAdaptiveAncInfoShown(device.deviceInfo.id)
            }

            // The callbacks capture this emission's mode, so a slider move is written for the mode
            // shown at that moment.
            return@map NoiseControlState(
                options = noiseControlOptions(),
                selectedOption = it.ancMode.toNoiseControlOption(),
                onToggle = { option ->
                    appEventManager.logNoiseControlMode(option.toAncMode(), eventDeviceType)

                    settingsCharacteristic.pushAncMode(AncState(option.toAncMode()))
                },
                sliderSettings = sliderSettings(it.ancMode),
                onValueChange = valueChangeListener(it.ancMode),
                onBannerShown = { showBanner() },
                level = adjustedLevel(it.level, it.ancMode),
                adaptiveAncEnabled = cancellingEnabled,
                hasShownBannerThisTime = it.bannerShown,
                isSliderSupported = it.isSliderSupported
            )
        })
    }

    private fun noiseControlOptions(): List<NoiseControlOption> {
        // Devices with transparency but no cancelling get only Off and Transparency; every other
        // combination gets all three options.
        return if (features.isFeatureSupported(Feature.ANC_TRANSPARENCY) && !features.isFeatureSupported(Feature.ANC_CANCELLING)) {
            // TRA NC
            listOf(NoiseControlOption.Off, NoiseControlOption.Transparency)
        } else {
            // ANC NC and ANC TRA NC
            listOf(NoiseControlOption.Cancelling, NoiseControlOption.Off, NoiseControlOption.Transparency)
        }
    }

    private fun fixedAncDataFlow(mode: AncMode): Flow<AncData> {
        return flowOf(AncData(mode, 0, false))
    }

    /**
     * combine emits again whenever either the level or the banner flag changes, and waits until
     * both have produced a value.
     */
    private fun sliderSupportedFlow(mode: AncMode): Flow<AncData> {
        return levelSourceFlow(mode).combine(
            bannerFlow.asStateFlow()
        ) { level, isBannerVisible -> AncData(mode, level, true, isBannerVisible) }
    }

    private fun levelSourceFlow(mode: AncMode): Flow<Int> {
        return when (mode) {
            AncMode.OFF -> flowOf(0)
            AncMode.CANCELLING -> cancellingCharacteristic.read()
            AncMode.TRANSPARENCY -> transparencyCharacteristic.read()
        }
    }

    private fun hasAncFeatures() =
        features.isFeatureSupported(Feature.ANC_CANCELLING) || features.isFeatureSupported(Feature.ANC_TRANSPARENCY)

    /**
     * mode is null for the loading state, so the adaptive branch is never chosen there. Example:
     * on a 4-level transparency device, a value of 40 formats as the medium text.
     */
    private fun sliderSettings(mode: AncMode? = null): NoiseControlSliderSettings {
        val isAdaptive = features.isFeatureSupported(Feature.ADAPTIVE_ANC)
        val isTra4Lvl = features.isFeatureSupported(Feature.ANC_TRA_4_LVL)

        return when {
            isAdaptive && mode == AncMode.CANCELLING -> {
                NoiseControlSliderSettings(
                    steps = 3,
                    minLevel = 25f,
                    valueFormatter = { levelTextAdaptive(it.toInt()) },
                )
            }
            isTra4Lvl -> NoiseControlSliderSettings(
                steps = 2,
                minLevel = 33f,
                valueFormatter = { levelText(it.toInt()) },
            )
            else -> NoiseControlSliderSettings(
                steps = 9,
                minLevel = 10f,
                valueFormatter = { UiText.DynamicString("${it.roundToInt()}%") },
            )
        }
    }

    private fun supportsAdaptiveCancelling() =
        adaptiveAncSupported && features.isFeatureSupported(Feature.ANC_CANCELLING)

    private fun showBanner() {
        bannerFlow.value = true
    }

    /**
     * Example: a device level of 66 snaps to slider step 50; if dynamic ANC is on, the slider
     * shows 100 whatever the device level is.
     */
    private fun adjustedLevel(level: Int, mode: AncMode): Float {
        if (supportsAdaptiveCancelling() && mode == AncMode.CANCELLING) {
            return if (ancSettings.dynamicAncEnabled == true) 100f else level.snapToStep()
                .toFloat()
        }

        return level.toFloat()
    }

    private fun valueChangeListener(mode: AncMode): (Float) -> Unit {
        // toInt truncates, so a slider value of 49.9 is sent as 49.
        return { levelFlow.tryEmit(mode to it.toInt()) }
    }

    /**
     * Thresholds are inclusive: 33 gives light, 34 gives medium, and 67 or more gives strong.
     */
    private fun levelText(level: Int): UiText {
        return UiText.ResourceString(
            when {
                level <= 33 -> R.string.nc_level_anc_light
                level <= 66 -> R.string.nc_level_anc_medium
                else -> R.string.nc_level_anc_strong
            }
        )
    }

    /**
     * 100, the step that enables dynamic ANC, is the only value of the four steps that maps to the
     * max text.
     */
    private fun levelTextAdaptive(level: Int): UiText {
        return UiText.ResourceString(
            when {
                level <= 25 -> R.string.nc_level_anc_light
                level <= 50 -> R.string.nc_level_anc_medium
                level <= 75 -> R.string.nc_level_anc_strong
                else -> R.string.nc_level_anc_max
            }
        )
    }

    /**
     * This is the inverse of toAdaptiveLevel for the three written levels: 33 gives 25, 66 gives
     * 50 and 100 gives 75. So slider 75 is written as 100 and is read back as 75.
     */
    private fun Int.snapToStep(): Int = when {
        this <= 33 -> 25
        this <= 66 -> 50
        else -> 75
    }

    /**
     * This maps the adaptive slider steps 25, 50 and 75 to the device levels 33, 66 and 100; any
     * value above 50 gives 100.
     */
    private fun Int.toAdaptiveLevel(): Int = when {
        this <= 25 -> 33
        this <= 50 -> 66
        else -> 100
    }
}
