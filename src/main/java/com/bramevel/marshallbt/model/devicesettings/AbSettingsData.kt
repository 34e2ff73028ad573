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
}
