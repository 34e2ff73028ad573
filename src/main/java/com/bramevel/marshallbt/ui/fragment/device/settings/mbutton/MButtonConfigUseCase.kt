/*
 * Builds a flow of M-button screen states from three optional device characteristics and routes
 * user edits back to whichever button characteristic reported a value. A characteristic that is
 * not enabled contributes a single null instead of its read flow, and combine emits a new state
 * whenever any source changes. The single-button configuration takes precedence over the
 * headphones one, both for display and for writing. Reading a headphones configuration also stores
 * its ANC button setting in shared mutable state, which later headphone writes send back with the
 * new M-button setting.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.mbutton

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.ActionButtonScheme
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.model.EqPresetType
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.devicesettings.ABActionType
import com.bramevel.marshallbt.model.devicesettings.ABType
import com.bramevel.marshallbt.model.devicesettings.AbSettingsData
import com.bramevel.marshallbt.model.devicesettings.EQExtendedData
import com.bramevel.marshallbt.model.devicesettings.HeadphonesABConfiguration
import com.bramevel.marshallbt.model.devicesettings.SingleABConfiguration
import com.bramevel.marshallbt.repository.characteristic.ActionButtonRepository
import com.bramevel.marshallbt.repository.characteristic.EqStepChangeCharacteristic
import com.bramevel.marshallbt.repository.characteristic.HeadphonesActionButtonCharacteristic
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.distinctUntilChanged

class MButtonConfigUseCase(
    private val headphonesConfigRepo: HeadphonesActionButtonCharacteristic,
    private val singleConfigRepo: ActionButtonRepository,
    private val eqRepo: EqStepChangeCharacteristic,
    private val appEventManager: ApplicationEventManager,
    private val baseDevice: BaseDevice
) {
    // ANC button configuration, written back together with the M-button configuration on headphones
    private var currentConfig: AbSettingsData = AbSettingsData(
        abTypeRef = ABType.ANC_BUTTON,
        actionList = listOf(
            ABActionType.NOISE_CONTROL_ANC_TRA
        )
    )

    /**
     * Emits nothing until every source has emitted at least once; flowOf(null) stands in for a
     * disabled source so it never blocks the combination.
     */
    operator fun invoke(): Flow<MButtonState> = flow {
        emitAll(
            combine(
                flow = if (singleConfigRepo.isEnabled()) singleConfigRepo.read().distinctUntilChanged() else flowOf(null),
                flow2 = if (headphonesConfigRepo.isEnabled())
                    headphonesConfigRepo.read().distinctUntilChanged()
                else
                    flowOf(null),
                flow3 = if (eqRepo.isEnabled()) eqRepo.read().distinctUntilChanged() else flowOf(null)
            ) { single, headphones, eqData ->
                MButtonState(
                    config = pickConfig(single, headphones),
                    onConfigurationUpdate = getConfigurationUpdateFunction(single, headphones),
                    eqSettings = mapEqSettings(eqData),
                    enabled = false
                )
            }
        )
    }

    /**
     * The ANC half comes from currentConfig, so before any headphones read arrives it is the
     * default ANC_BUTTON with NOISE_CONTROL_ANC_TRA.
     */
    private fun toHeadphonesConfig(config: AbSettingsData) = HeadphonesABConfiguration(
        mButtonConfig = config,
        ancButtonConfig = currentConfig,
        scheme = ActionButtonScheme.SCHEME_2
    )

    private fun toSingleConfig(config: AbSettingsData) = SingleABConfiguration(
        singleConfigValue = config,
        scheme = ActionButtonScheme.SCHEME_2
    )

    // Prefers the single-button configuration, then the headphones one, else an empty M-button setup
    private fun pickConfig(single: SingleABConfiguration?, headphones: HeadphonesABConfiguration?): AbSettingsData {
        // Example: single null and headphones present stores its ANC config and returns its
        // mButtonConfig; both null gives M_BUTTON with NONE and leaves currentConfig unchanged.
        return single?.singleConfigValue ?: headphones
            ?.also { currentConfig = it.ancButtonConfig }
            ?.mButtonConfig ?: AbSettingsData(
            abTypeRef = ABType.M_BUTTON,
            actionList = listOf(ABActionType.NONE)
        )
    }

    /**
     * The callback is fixed per emission by which source was non-null, with single winning; when
     * both are null, edits are silently dropped.
     */
    private fun getConfigurationUpdateFunction(
        single: SingleABConfiguration?,
        headphones: HeadphonesABConfiguration?
    ): (AbSettingsData) -> Unit =
        single?.let { { config: AbSettingsData -> writeSingleConfig(config) } }
            ?: headphones?.let { { config: AbSettingsData -> writeHeadphonesConfig(config) } }
            ?: { _: AbSettingsData -> }

    /**
     * Null data or null presets yield an empty list; each preset becomes a string resource id.
     */
    private fun mapEqSettings(eqData: EQExtendedData?): List<Int> = eqData?.presets?.map {
        EqPresetType.getPresetNameResId(it, true)
    }.orEmpty()

    private fun writeSingleConfig(config: AbSettingsData) {
        // Only the first action is logged, and the list must hold at least one entry or this index
        // throws before the write.
        appEventManager.logMButtonAction(config.actionList[0], baseDevice)
        singleConfigRepo.setActionButtonConfig(toSingleConfig(config))
    }

    private fun writeHeadphonesConfig(config: AbSettingsData) {
        appEventManager.logMButtonAction(config.actionList[0], baseDevice)
        headphonesConfigRepo.pushHeadphonesActionButton(toHeadphonesConfig(config))
    }
}
