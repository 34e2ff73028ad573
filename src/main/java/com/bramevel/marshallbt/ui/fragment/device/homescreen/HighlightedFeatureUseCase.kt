/*
 * Builds the home screen's list of highlighted feature cards for one device. Whenever the device
 * name changes, it rebuilds the feature list and keeps only features that are both supported and
 * highlighted. Each kept feature becomes a flow that first emits a loading placeholder, then
 * combines the feature's live state, mapped to UiText values, with its image from the async image
 * repository. All card flows are combined into one list in feature-list order. State comes from
 * baseDevice.stateHelper and feature checks from baseDevice.stateController.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import androidx.annotation.StringRes
import app.device.DeviceManager
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.ActionButtonScheme
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.EqPresetType
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.TouchControlsInfo
import com.bramevel.marshallbt.model.devicesettings.ABDataType
import com.bramevel.marshallbt.model.devicesettings.CloseToWall
import com.bramevel.marshallbt.model.devicesettings.EQData
import com.bramevel.marshallbt.model.devicesettings.EQTabType
import com.bramevel.marshallbt.model.devicesettings.EarbudsABConfiguration
import com.bramevel.marshallbt.model.devicesettings.EQExtendedData
import com.bramevel.marshallbt.model.devicesettings.EqualizerSettings
import com.bramevel.marshallbt.model.devicesettings.FeatureItem
import com.bramevel.marshallbt.model.devicesettings.OptionsFeatureItem
import com.bramevel.marshallbt.model.devicesettings.SoldaNoEQ
import com.bramevel.marshallbt.model.devicesettings.ToneControlEqPreset
import com.bramevel.marshallbt.repository.image.AsyncImageRepository
import com.bramevel.marshallbt.repository.image.ImageResource
import com.bramevel.marshallbt.repository.image.ImageSource
import com.bramevel.marshallbt.repository.image.ImageResourceProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import timber.log.Timber

/**
 * featureList defaults to a FeatureListBuilder for the same baseDevice, and invoke uses it for
 * both the feature order and the highlighted check.
 */
class HighlightedFeatureUseCase(
    private val baseDevice: BaseDevice,
    private val deviceManager: DeviceManager,
    private val asyncImageRepository: AsyncImageRepository,
    private val featureList: FeatureListBuilder = FeatureListBuilder(baseDevice),
) {

    /**
     * This is read on every access rather than cached, so the FLAT and METAL labels follow whether
     * EQ_STEP_CHANGE is enabled at the moment each emission is mapped.
     */
    private val supportsEqStepChange: Boolean
        get() = baseDevice.stateController.isFeatureEnabled(Feature.EQ_STEP_CHANGE)

    /**
     * This checks support, not enabled state, and invoke uses it to drop unsupported features
     * before any card flow is built.
     */
    private fun supportsFeature(feature: Feature): Boolean =
        baseDevice.stateController.isFeatureSupported(feature)

    /**
     * Returns flow of a specific [Feature]
     */
    @Suppress("CyclomaticComplexMethod")
    private fun getFeatureFlow(feature: Feature): Flow<List<UiText>> = when (feature) {
        // Each branch reads one stateHelper property and maps every emission to a new UiText list.
        // Features without a branch get a one-shot empty list, so their card carries an image and
        // no values.
        Feature.EQ_CUSTOM_SETTING -> baseDevice.stateHelper.eqData.read().map { eqPresetItems(it) }
        Feature.EQ_STEP_CHANGE -> baseDevice.stateHelper.eqExtendedData.read().map { eqTabItems(it) }
        Feature.TONE_CONTROL -> baseDevice.stateHelper.toneControlPreset.read().map { tonePresetItems(it) }
        Feature.TWO_BAND_GRAPHICAL_EQ -> baseDevice.stateHelper.twoBandEq.read()
            .map { twoBandEqItems(it) }

        // combine waits until both touch lock and action-button configuration have emitted, then
        // recomputes on each change of either. The lambda passes the configuration first, matching
        // the parameter order of touchLockItems.
        Feature.TOUCH_LOCK -> combine(
            baseDevice.stateHelper.touchLock.read(),
            baseDevice.stateHelper.abConfiguration.read()
        ) { settings, config -> touchLockItems(config, settings) }

        Feature.ROOM_PLACEMENT -> baseDevice.stateHelper.soldaNoEq.read().map { soldaNoItems(it) }
        else -> flowOf(emptyList())
    }

    /**
     * Returns latest image flow for given [Feature]
     */
    private fun getFeatureImageFlow(feature: Feature): Flow<ImageSource> =
        asyncImageRepository.getImage(imageResourceFor(feature))

    /**
     * Returns the [ImageResource] of the given [Feature] for this device
     */
    private fun imageResourceFor(feature: Feature): ImageResource =
        ImageResourceProvider.HomeImages.featureImage(baseDevice.subType, baseDevice.color, feature)

    /**
     * Returns [UiText] items for the preset of the current EQ tab
     */
    private fun eqTabItems(eqData: EQExtendedData): List<UiText> {
        // The result is always a single-entry list, because eqTabStringResId never returns null.
        val preset = eqTabStringResId(eqData)
        return listOf(UiText.ResourceString(resId = preset))
    }

    /**
     *  Returns R.string.id of the preset of the current [EQTabType]
     */
    @StringRes
    private fun eqTabStringResId(eqData: EQExtendedData): Int =
        when (eqData.tabType) {
            // Tabs index presets by position (M1 is 0, M2 is 1, M3 is 2), so presets must hold at
            // least three entries or this throws IndexOutOfBoundsException. The elements resolve
            // to the EqPresetType overload.
            EQTabType.M1 -> eqPresetStringResId(eqData.presets[0])
            EQTabType.M2 -> eqPresetStringResId(eqData.presets[1])
            EQTabType.M3 -> eqPresetStringResId(eqData.presets[2])
        }

    /**
     * Returns [UiText] items for the preset matching [EQData], empty if there is none
     */
    private fun eqPresetItems(data: EQData): List<UiText> =
        listOfNotNull(eqPresetStringResId(data)?.let { UiText.ResourceString(it) })

    /**
     * Returns R.string.id of the preset matching [EQData], or null
     */
    @StringRes
    private fun eqPresetStringResId(data: EQData): Int? =
        deviceManager.saveEqPreset(baseDevice, data)?.let {
            // This calls the EqPresetType overload below. When saveEqPreset returns null, the let
            // is skipped and null propagates, which eqPresetItems turns into an empty list.
            eqPresetStringResId(it)
        }

    /**
     * Returns R.string.id from [EqPresetType]
     */
    @StringRes
    private fun eqPresetStringResId(type: EqPresetType): Int = when (type) {
        // FLAT and METAL change label with EQ_STEP_CHANGE. For example, FLAT shows eq_tab_all when
        // the feature is enabled and eq_tab_m1 when it is not.
        EqPresetType.FLAT -> if (supportsEqStepChange) R.string.eq_tab_all else R.string.eq_tab_m1
        EqPresetType.BASS_BOOST -> R.string.eq_tab_bass_boost
        EqPresetType.TREBLE_BOOST -> R.string.eq_tab_treble_boost
        EqPresetType.METAL -> if (supportsEqStepChange) R.string.eq_tab_metal else R.string.eq_tab_m4
        EqPresetType.ROCK -> R.string.eq_tab_rock
        EqPresetType.MID_BOOST -> R.string.eq_tab_mid_boost
        EqPresetType.POP -> R.string.eq_tab_pop
        EqPresetType.HIPHOP -> R.string.eq_tab_hiphop
        EqPresetType.ELECTRONIC -> R.string.eq_tab_electronic
        EqPresetType.CUSTOM -> R.string.eq_tab_custom
        EqPresetType.JAZZ -> R.string.eq_tab_jazz
        EqPresetType.LOUD_PUSH_WORKOUT -> R.string.eq_tab_loudpush
    }

    /**
     * Returns treble and bass values of the two-band [EqualizerSettings]
     */
    private fun twoBandEqItems(settings: EqualizerSettings): List<UiText> =
        listOf(
            UiText.ResourceString(2131887950, settings.treble),
            UiText.ResourceString(R.string.bass_value_int, settings.bass)
        )

    /**
     * Returns [UiText] representation of a [SoldaNoEQ]
     */
    private fun soldaNoItems(eq: SoldaNoEQ): List<UiText> = buildList {
        // The edge entry, when present, comes before the wall entry, so the list holds one or two
        // items.
        if (eq.closeToEdge) {
            add(UiText.ResourceString(R.string.room_placement_close_to_edge))
        }

        // This when has no else branch, so every CloseToWall value must have a case here for the
        // code to compile.
        val wallResourceId = when (eq.closeToWall) {
            CloseToWall.WALL -> R.string.relative_to_wall
            CloseToWall.FREE -> R.string.no_obstruction
            CloseToWall.CORNER -> R.string.room_placement_corner
        }
        add(UiText.ResourceString(wallResourceId))
    }

    /**
     * Returns [UiText] representation of a [ToneControlEqPreset]
     */
    private fun tonePresetItems(preset: ToneControlEqPreset) =
        listOf(UiText.ResourceString(tonePresetStringResId(preset)))

    /**
     * Returns R.string.id from [ToneControlEqPreset] preset
     */
    @StringRes
    private fun tonePresetStringResId(preset: ToneControlEqPreset): Int = when (preset) {
        // Each preset maps to exactly one string, so tonePresetItems always yields a single item.
        ToneControlEqPreset.MARSHALL -> R.string.eq_tone_control_marshall
        ToneControlEqPreset.BOOST -> R.string.eq_tone_control_bass
        ToneControlEqPreset.VOICE -> R.string.eq_tone_control_voice
    }

    /**
     * Returns [UiText] representation of the touch lock state
     */
    private fun touchLockItems(
        config: EarbudsABConfiguration,
        settings: TouchControlsInfo
    ) = listOf(
        UiText.ResourceString(touchLockStringResId(config, settings))
    )

    /**
     * Returns R.string.id for the touch controls, or 0 if the [ActionButtonScheme] is not SCHEME_2
     */
    private fun touchLockStringResId(
        settings: EarbudsABConfiguration,
        config: TouchControlsInfo
    ): Int {
        // Only SCHEME_2 produces a real string. Any other scheme yields resource id 0, which
        // touchLockItems still wraps in a ResourceString.
        if (settings.scheme != ActionButtonScheme.SCHEME_2) return 0

        // The locked state takes priority: when locked, the ergonomic check and detectDataType are
        // skipped entirely.
        if (config.areTouchControlsLocked) return R.string.settings_touch_locked

        // Ergonomic support is read as the enabled state. detectDataType uses it to choose one of
        // the three ABDataType values, and each value maps to a swap-controls label.
        val hasErgonomic = baseDevice.stateController.isFeatureEnabled(Feature.ERGONOMIC_TOUCH_CONTROLS)
        return when (settings.detectDataType(hasErgonomic)) {
            ABDataType.STANDARD -> R.string.settings_swap_volume_controls
            ABDataType.MINI -> R.string.settings_swap_volume_controls_wireless
            ABDataType.OTHER -> R.string.settings_swap_volume_and_playback_controls
        }
    }

    /**
     *  [FeatureItem] flow for home screen
     */
    private fun highlightedFlowForFeature(featureItem: FeatureItem): Flow<OptionsFeatureItem> {
        // Both flows are created fresh on each call. combine emits only after each has produced a
        // value, then again on every change of either.
        val itemsFlow: Flow<List<UiText>> = getFeatureFlow(featureItem.feature)
        val imageFlow: Flow<ImageSource> = getFeatureImageFlow(featureItem.feature)

        return combine(itemsFlow, imageFlow) { items, image ->
            OptionsFeatureItem(
                feature = featureItem,
                values = items,
                image = image
            )
        }
    }

    /**
     * Because of this wrapper, a card never waits on device state or image loading before its
     * first value appears.
     */
    private fun highlightedOptions(featureItem: FeatureItem) = flow {
        // Start loading
        val loading = OptionsFeatureItem(
            feature = featureItem,
            values = emptyList(),
            image = ImageSource.LocalImageSource(R.drawable.placeholder),
            isLoading = true
        )
        // The placeholder is emitted first with isLoading set and the local placeholder drawable.
        // emitAll then forwards the combined flow, whose first item replaces the placeholder once
        // both items and image have arrived.
        emit(loading)

        // Emit actual values feature
        emitAll(highlightedFlowForFeature(featureItem))
    }

    /**
     * distinctUntilChanged compares only deviceName, so other changes in the emitted object do not
     * rebuild the list. flatMapLatest cancels the previous set of card flows when the name
     * changes.
     */
    operator fun invoke(): Flow<List<OptionsFeatureItem>> =
        baseDevice.stateHelper.deviceName.read()
            .distinctUntilChanged { old, new -> old.deviceName == new.deviceName }
            .flatMapLatest { speakerInfo ->
                val features = featureList.buildFeatureList(
                    speakerInfo.deviceName
                ).filter { supportsFeature(it.feature) && featureList.isHighlighted(it.feature) }

                // Each flow starts with its placeholder, so the combined list can emit as soon as
                // every card has shown its loading state.
                val flows = features.map { highlightedOptions(it) }

                // The empty case emits one empty list explicitly, so collectors still receive a
                // value when no feature qualifies.
                if (flows.isNotEmpty()) {
                    // combine hands over an array in the same order as features, and toList
                    // converts it to the declared list type.
                    combine(flows) { it.toList() }
                } else {
                    Timber.d("No highlighted features for ${speakerInfo.deviceName}")
                    flowOf(emptyList())
                }
            }
}
