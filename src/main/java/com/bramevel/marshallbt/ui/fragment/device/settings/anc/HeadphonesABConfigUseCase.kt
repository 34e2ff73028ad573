/*
 * Builds a flow of headphone button states for the settings screen. It emits a fixed default first
 * and then, if the action-button characteristic is enabled, one state for each configuration read
 * from the device. States built from device data carry a callback that logs the chosen ANC action
 * and pushes the edited configuration back through the same characteristic. Conversion in both
 * directions keeps only one action for each button.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.anc

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.ActionButtonScheme
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.devicesettings.ABActionType
import com.bramevel.marshallbt.model.devicesettings.ABType
import com.bramevel.marshallbt.model.devicesettings.AbSettingsData
import com.bramevel.marshallbt.model.devicesettings.HeadphonesABConfiguration
import com.bramevel.marshallbt.repository.characteristic.HeadphonesActionButtonCharacteristic
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class HeadphonesABConfigUseCase(
    private val abConfigRepo: HeadphonesActionButtonCharacteristic,
    private val appEventManager: ApplicationEventManager,
    private val baseDevice: BaseDevice,
) {

    /**
     * The default lets collectors render before any device read. It keeps the no-op callback, so
     * edits made to it are never saved.
     */
    operator fun invoke(): Flow<HeadphonesButtonState> = flow {
        // Default configuration, emitted before the device configuration is read
        emit(
            HeadphonesButtonState(
                config = HeadphonesButtonsConfiguration(
                    mButtonAction = ABActionType.SPOTIFY_TAP_GO,
                    ancButtonAction = ABActionType.NOISE_CONTROL_ANC_TRA,
                ),
            ),
        )
        // When the characteristic is disabled, the flow completes after the default state alone.
        if (!abConfigRepo.isEnabled()) {
            return@flow
        }

        // Each device state is marked enabled = false, and its callback routes edits to
        // requestConfigurationSave.
        emitAll(
            abConfigRepo.read()
                .map { HeadphonesButtonState(config = it.toConfiguration(), onConfigurationUpdate = { configToSave -> requestConfigurationSave(configToSave) }, enabled = false) },
        )
    }

    /**
     * Reads index 0 of each action list, so it expects both lists to hold at least one entry. Any
     * further actions are dropped.
     */
    private fun HeadphonesABConfiguration.toConfiguration(): HeadphonesButtonsConfiguration =
        HeadphonesButtonsConfiguration(
            mButtonAction = mButtonConfig.actionList[0],
            ancButtonAction = ancButtonConfig.actionList[0],
        )

    /**
     * Wraps each action in a one-element list and always writes SCHEME_2. Because toConfiguration
     * drops the scheme, a scheme read from the device is not carried through a save.
     */
    private fun HeadphonesButtonsConfiguration.toSettings(): HeadphonesABConfiguration =
        HeadphonesABConfiguration(
            mButtonConfig = AbSettingsData(ABType.M_BUTTON, listOf(mButtonAction)),
            ancButtonConfig = AbSettingsData(ABType.ANC_BUTTON, listOf(ancButtonAction)),
            scheme = ActionButtonScheme.SCHEME_2,
        )

    private fun requestConfigurationSave(configuration: HeadphonesButtonsConfiguration) {
        // The analytics event is logged before the push, using the ANC action only.
        appEventManager.logAncButtonSelection(configuration.ancButtonAction, baseDevice)
        abConfigRepo.pushHeadphonesActionButton(configuration.toSettings())
    }
}
