package com.bramevel.marshallbt.model.device.ble

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.ABConfig
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.ABUtils
import com.bramevel.marshallbt.model.devicesettings.ABActionType
import com.bramevel.marshallbt.model.devicesettings.ABConfiguration
import com.bramevel.marshallbt.model.devicesettings.ABData
import com.bramevel.marshallbt.model.devicesettings.ABType
import com.bramevel.marshallbt.model.devicesettings.EarbudsABConfiguration
import com.bramevel.marshallbt.model.devicesettings.SingleABConfiguration
import com.bramevel.marshallbt.utils.Feature

/**
 * Converts internal action type used by the GUI to an action type specified by the protocol.
 * ABActionType -> ActionId
 */
fun abActionTypeToActionId(abActionType: ABActionType) : ABUtils.ActionId {
    // The when has no else, so a new ABActionType will not compile until it is mapped here.
    return when (abActionType) {
        ABActionType.NONE -> ABUtils.ActionId.NO_ACTION
        ABActionType.NOISE_CONTROL_OFF_ANC_TRA -> ABUtils.ActionId.ANC_PBO_TRA_NC
        ABActionType.NOISE_CONTROL_ANC_TRA -> ABUtils.ActionId.ANC_TRA_NC
        ABActionType.NOISE_CONTROL_OFF_TRA -> ABUtils.ActionId.ANC_PBO_TRA
        ABActionType.NOISE_CONTROL_OFF_ANC -> ABUtils.ActionId.ANC_PBO_NC
        ABActionType.EQUALIZER -> ABUtils.ActionId.EQUALIZER_SLOTS
        ABActionType.DEFAULT_VOICE_ASSISTANT -> ABUtils.ActionId.DEFAULT_VA
    }
}

/**
 * Converts action type specified by the protocol to an internal action type used by the GUI.
 * ActionId -> ABActionType
 */
fun actionIdToABActionType(actionId: ABUtils.ActionId) : ABActionType {
    // Any protocol id without a GUI counterpart reads as NONE, so writing that value back sends
    // NO_ACTION, not the device's id.
    return when (actionId) {
        ABUtils.ActionId.NO_ACTION -> ABActionType.NONE
        ABUtils.ActionId.ANC_PBO_NC -> ABActionType.NOISE_CONTROL_OFF_ANC
        ABUtils.ActionId.ANC_TRA_NC -> ABActionType.NOISE_CONTROL_ANC_TRA
        ABUtils.ActionId.ANC_PBO_TRA_NC -> ABActionType.NOISE_CONTROL_OFF_ANC_TRA
        ABUtils.ActionId.ANC_PBO_TRA -> ABActionType.NOISE_CONTROL_OFF_TRA
        ABUtils.ActionId.DEFAULT_VA -> ABActionType.DEFAULT_VOICE_ASSISTANT
        ABUtils.ActionId.EQUALIZER_SLOTS -> ABActionType.EQUALIZER
        else -> ABActionType.NONE
    }
}

/**
 * Converts model type specified by internal gui to type specified by protocol.
 * ABType -> ABNumber
 */
fun abTypeToABNumber(abType: ABType) : ABUtils.ABNumber {
    // SINGLE and LEFT both become FIRST, so reading back needs the button feature to tell them
    // apart.
    return when (abType) {
        ABType.SINGLE -> ABUtils.ABNumber.FIRST
        ABType.LEFT -> ABUtils.ABNumber.FIRST
        ABType.RIGHT -> ABUtils.ABNumber.SECOND
    }
}

/**
 * Converts model type specified by protocol to type specified by internal gui.
 * ABNumber -> ABType
 */
fun abNumberToABType(abNumber: ABUtils.ABNumber, buttonFeature: Feature) : ABType {
    // The GUI type cannot come from the number alone; see the FIRST branch.
    return when (abNumber) {
        ABUtils.ABNumber.NOT_SUPPORTED -> throw IllegalStateException("Button ID not supported")
        // FIRST is SINGLE on a single-button device and LEFT on earbuds; any other feature throws.
        ABUtils.ABNumber.FIRST -> when (buttonFeature) {
            Feature.ACTION_BUTTON_SINGLE -> ABType.SINGLE
            Feature.ACTION_BUTTON_EARBUDS -> ABType.LEFT
            else -> throw IllegalStateException("${buttonFeature.name} feature not supported")
        }
        ABUtils.ABNumber.SECOND -> ABType.RIGHT
    }
}

/**
 * Converts AB data to pair type required by protocol.
 * ABData -> Pair. First (button ID, action set)
 */
fun abDataToABConfigPair(data: ABData) : Pair<ABUtils.ABNumber, ArrayList<ABUtils.ActionId>> {
    // The list order (single, double, triple, long) must match the press indexes that
    // ABDataFactory reads from.
    return Pair(
        first = abTypeToABNumber(data.abType),
        second = arrayListOf(
            abActionTypeToActionId(data.actions.singlePress),
            abActionTypeToActionId(data.actions.doublePress),
            abActionTypeToActionId(data.actions.triplePress),
            abActionTypeToActionId(data.actions.longPress)
        )
    )
}

/**
 * Converts AB config data to ABConfig provided by the protocol.
 */
fun getABConfigWriteValue(data: ABConfiguration) : ABConfig {
    // A single button gives a one-entry set and earbuds give two, left first; setOf keeps
    // insertion order.
    return when (data) {
        is SingleABConfiguration -> ABConfig(
            setOf(abDataToABConfigPair(data.singleConfig))
        )
        is EarbudsABConfiguration -> ABConfig(
            setOf(
                abDataToABConfigPair(data.leftConfig),
                abDataToABConfigPair(data.rightConfig)
            )
        )
    }
}
