package com.bramevel.marshallbt.model.devicesettings

import androidx.annotation.StringRes
import com.bramevel.marshallbt.R

/**
 * One button of an action button configuration: which button it is and the action of each press,
 * in the order the device lists them.
 */
data class AbSettingsData(val abTypeRef: ABType, val actionList: List<ABActionType>) {

    /**
     * ABType values other than LEFT and RIGHT throw UnsupportedOperationException.
     */
    @StringRes
    fun getAbTypeLabelRes(): Int = when (abTypeRef) {
        ABType.LEFT -> R.string.ABM_CONTROLS_HEADER_LEFT
        ABType.RIGHT -> R.string.ABM_CONTROLS_HEADER_RIGHT
        else -> throw UnsupportedOperationException()
    }

    /**
     * The custom action, at [ABData.CUSTOM_ACTION_INDEX] of the action list.
     */
    val action: ABActionType
        get() = actionList[ABData.CUSTOM_ACTION_INDEX]

    /**
     * @return [AbSettingsData] with the custom action set to provided action.
     */
    fun withAction(action: ABActionType): AbSettingsData = copy(
        actionList = actionList.toMutableList().apply { set(ABData.CUSTOM_ACTION_INDEX, action) }
    )
}
