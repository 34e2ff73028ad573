/*
 * Converts action-button settings between the app's model types and the protocol types in ABUtils,
 * ButtonConfiguration and ABConfig. In the outgoing direction, toActionButtonConfig picks the
 * settings subtype and builds one ButtonConfiguration per button through toActionConfig, which
 * gets its button number from toABNumber and its actions from toActionId. In the incoming
 * direction, toABType and toABActionType undo those mappings. toABType also needs the device
 * Feature, because toABNumber folds several button types onto the same number. The functions are
 * pure and share no state.
 */
package com.bramevel.marshallbt.model.device.state

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.ABUtils
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.ABConfig
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.ButtonConfiguration
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.devicesettings.ABActionType
import com.bramevel.marshallbt.model.devicesettings.ABType
import com.bramevel.marshallbt.model.devicesettings.ABSettings
import com.bramevel.marshallbt.model.devicesettings.AbSettingsData
import com.bramevel.marshallbt.model.devicesettings.EarbudsABConfiguration
import com.bramevel.marshallbt.model.devicesettings.HeadphonesABConfiguration
import com.bramevel.marshallbt.model.devicesettings.SingleABConfiguration

/**
 * The when has no else branch, so it must cover every ABActionType case; a new case will not
 * compile until it is mapped here.
 */
fun toActionId(abActionType: ABActionType): ABUtils.ActionId = when (abActionType) {
    ABActionType.NONE -> ABUtils.ActionId.NO_ACTION
    ABActionType.DEFAULT_VOICE_ASSISTANT -> ABUtils.ActionId.DEFAULT_VA
    ABActionType.EQUALIZER -> ABUtils.ActionId.EQUALIZER_SLOTS
    ABActionType.NOISE_CONTROL_OFF_TRA -> ABUtils.ActionId.ANC_PBO_TRA
    ABActionType.NOISE_CONTROL_OFF_ANC_TRA -> ABUtils.ActionId.ANC_PBO_TRA_NC
    ABActionType.NOISE_CONTROL_ANC_TRA -> ABUtils.ActionId.ANC_TRA_NC
    ABActionType.NOISE_CONTROL_OFF_ANC -> ABUtils.ActionId.ANC_PBO_NC
    ABActionType.SPOTIFY_TAP_GO -> ABUtils.ActionId.SPOTIFY_TAP_GO
    ABActionType.PLAY_PAUSE -> ABUtils.ActionId.PLAY_PAUSE
    ABActionType.PLAY_PAUSE_ANSWER_END_CALL -> ABUtils.ActionId.PLAY_PAUSE_ANSWER_END_CALL
    ABActionType.SKIP_FORWARD_ANSWER_END_CALL -> ABUtils.ActionId.SKIP_FORWARD_ANSWER_END_CALL
    ABActionType.SKIP_FORWARD_REJECT_CALL -> ABUtils.ActionId.SKIP_FORWARD_REJECT_CALL
    ABActionType.SKIP_BACK -> ABUtils.ActionId.SKIP_BACK
    ABActionType.REJECT_CALL -> ABUtils.ActionId.REJECT_CALL
    ABActionType.VOLUME_UP -> ABUtils.ActionId.VOLUME_UP
    ABActionType.VOLUME_DOWN -> ABUtils.ActionId.VOLUME_DOWN
    ABActionType.MIVORO -> ABUtils.ActionId.MIVORO
    ABActionType.MUTE -> ABUtils.ActionId.MUTE
    ABActionType.STROBE -> ABUtils.ActionId.STROBE
}

/**
 * The action list keeps its order, and the button number comes from the type; for example,
 * abTypeRef RIGHT gives buttonNumber SECOND.
 */
fun toActionConfig(data: AbSettingsData): ButtonConfiguration = ButtonConfiguration(
    buttonNumber = toABNumber(data.abTypeRef),
    actionList = data.actionList.map { toActionId(it) }
)

/**
 * Reverses toABNumber, using the Feature to tell layouts apart: FIRST with ACTION_BUTTON_EARBUDS
 * gives LEFT, but with ACTION_BUTTON_HEADPHONES gives M_BUTTON. An IllegalStateException is thrown
 * for NOT_SUPPORTED or for a feature that does not fit the number.
 */
fun toABType(
    abNumber: ABUtils.ABNumber,
    buttonFeature: Feature
): ABType = when (abNumber) {
    ABUtils.ABNumber.NOT_SUPPORTED -> throw IllegalStateException("Button ID not supported")
    ABUtils.ABNumber.FIRST -> {
        when (buttonFeature) {
            Feature.ACTION_BUTTON_SINGLE -> ABType.SINGLE
            Feature.ACTION_BUTTON_EARBUDS -> ABType.LEFT
            Feature.ACTION_BUTTON_HEADPHONES -> ABType.M_BUTTON
            else -> throw IllegalStateException("${buttonFeature.name} feature not supported")
        }
    }
    // No single-button layout has a second button, so SECOND with ACTION_BUTTON_SINGLE falls to
    // the else branch and throws.
    ABUtils.ABNumber.SECOND -> {
        when (buttonFeature) {
            Feature.ACTION_BUTTON_EARBUDS -> ABType.RIGHT
            Feature.ACTION_BUTTON_HEADPHONES -> ABType.ANC_BUTTON
            else -> throw IllegalStateException("${buttonFeature.name} feature not supported")
        }
    }
}

/**
 * The mapping loses information, since three types share FIRST and two share SECOND; only toABType
 * with a Feature can recover the type.
 */
fun toABNumber(abType: ABType): ABUtils.ABNumber = when (abType) {
    ABType.SINGLE,
    ABType.LEFT,
    ABType.M_BUTTON -> ABUtils.ABNumber.FIRST
    ABType.RIGHT,
    ABType.ANC_BUTTON -> ABUtils.ABNumber.SECOND
}

/**
 * Unlike toActionId, this has an else branch, so any id not listed becomes NONE instead of
 * failing. Every listed id maps back to the action that toActionId maps to it.
 */
fun toABActionType(actionId: ABUtils.ActionId): ABActionType = when (actionId) {
    ABUtils.ActionId.NO_ACTION -> ABActionType.NONE
    ABUtils.ActionId.DEFAULT_VA -> ABActionType.DEFAULT_VOICE_ASSISTANT
    ABUtils.ActionId.EQUALIZER_SLOTS -> ABActionType.EQUALIZER
    ABUtils.ActionId.ANC_PBO_TRA -> ABActionType.NOISE_CONTROL_OFF_TRA
    ABUtils.ActionId.ANC_PBO_TRA_NC -> ABActionType.NOISE_CONTROL_OFF_ANC_TRA
    ABUtils.ActionId.ANC_TRA_NC -> ABActionType.NOISE_CONTROL_ANC_TRA
    ABUtils.ActionId.ANC_PBO_NC -> ABActionType.NOISE_CONTROL_OFF_ANC
    ABUtils.ActionId.SPOTIFY_TAP_GO -> ABActionType.SPOTIFY_TAP_GO
    ABUtils.ActionId.PLAY_PAUSE -> ABActionType.PLAY_PAUSE
    ABUtils.ActionId.PLAY_PAUSE_ANSWER_END_CALL -> ABActionType.PLAY_PAUSE_ANSWER_END_CALL
    ABUtils.ActionId.SKIP_FORWARD_ANSWER_END_CALL -> ABActionType.SKIP_FORWARD_ANSWER_END_CALL
    ABUtils.ActionId.SKIP_FORWARD_REJECT_CALL -> ABActionType.SKIP_FORWARD_REJECT_CALL
    ABUtils.ActionId.SKIP_BACK -> ABActionType.SKIP_BACK
    ABUtils.ActionId.REJECT_CALL -> ABActionType.REJECT_CALL
    ABUtils.ActionId.VOLUME_UP -> ABActionType.VOLUME_UP
    ABUtils.ActionId.VOLUME_DOWN -> ABActionType.VOLUME_DOWN
    ABUtils.ActionId.MIVORO -> ABActionType.MIVORO
    ABUtils.ActionId.MUTE -> ABActionType.MUTE
    ABUtils.ActionId.STROBE -> ABActionType.STROBE
    else -> ABActionType.NONE
}

/**
 * Earbuds and headphones give two entries and a single button gives one, each with the settings'
 * scheme. setOf keeps insertion order, so the first button comes before the second.
 */
fun toActionButtonConfig(data: ABSettings): ABConfig = when (data) {
    is EarbudsABConfiguration -> {
        ABConfig(
            abConfigs = setOf(
                toActionConfig(data.leftConfig),
                toActionConfig(data.rightConfig)
            ),
            scheme = data.scheme
        )
    }
    is HeadphonesABConfiguration -> {
        ABConfig(
            abConfigs = setOf(
                toActionConfig(data.mButtonConfig),
                toActionConfig(data.ancButtonConfig)
            ),
            scheme = data.scheme
        )
    }
    is SingleABConfiguration -> {
        ABConfig(
            abConfigs = setOf(toActionConfig(data.singleConfigValue)),
            scheme = data.scheme
        )
    }
}
