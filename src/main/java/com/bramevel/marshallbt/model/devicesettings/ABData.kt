/*
 * Pairs a button side (abType) with its ordered list of assigned actions, and maps the side and
 * the action in the custom slot to UI string resources. The custom action always sits at
 * CUSTOM_ACTION_INDEX (3), where getCustomAction, the label lookup and withCustomAction all read
 * or write it. The with-methods change a mutable copy of the list and return a new instance, so
 * the receiver is never modified.
 */
package com.bramevel.marshallbt.model.devicesettings

import androidx.annotation.StringRes
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.devicesettings.ABActionType.DEFAULT_VOICE_ASSISTANT
import com.bramevel.marshallbt.model.devicesettings.ABActionType.EQUALIZER
import com.bramevel.marshallbt.model.devicesettings.ABActionType.NOISE_CONTROL_ANC_TRA
import com.bramevel.marshallbt.model.devicesettings.ABActionType.NOISE_CONTROL_OFF_ANC
import com.bramevel.marshallbt.model.devicesettings.ABActionType.NOISE_CONTROL_OFF_ANC_TRA
import com.bramevel.marshallbt.model.devicesettings.ABActionType.NOISE_CONTROL_OFF_TRA
import com.bramevel.marshallbt.model.devicesettings.ABActionType.NONE
import com.bramevel.marshallbt.model.devicesettings.ABActionType.VOLUME_DOWN
import com.bramevel.marshallbt.model.devicesettings.ABActionType.VOLUME_UP
import com.bramevel.marshallbt.model.devicesettings.ABType.LEFT
import com.bramevel.marshallbt.model.devicesettings.ABType.RIGHT

data class ABData(val abType: ABType, val actions: List<ABActionType>) {

    /**
     * @return label resource of the custom action.
     */
    @StringRes
    fun getCustomActionLabelRes(): Int = when (getCustomAction()) {
        // getCustomAction is called again in the else message, so any action not listed in these
        // branches throws an IllegalArgumentException that names it.
        NONE -> R.string.ABM_CONTROLS_BTN_CUSTOM_NONE
        EQUALIZER -> R.string.ABM_CONTROLS_BTN_CUSTOM_EQ
        VOLUME_DOWN -> R.string.ABM_CONTROLS_BTN_CUSTOM_VOL_DOWN
        VOLUME_UP -> R.string.ABM_CONTROLS_BTN_CUSTOM_VOL_UP
        // All four noise-control variants share the single ANC label.
        NOISE_CONTROL_OFF_TRA,
        NOISE_CONTROL_OFF_ANC_TRA,
        NOISE_CONTROL_ANC_TRA,
        NOISE_CONTROL_OFF_ANC,
        -> R.string.ABM_CONTROLS_BTN_CUSTOM_ANC
        DEFAULT_VOICE_ASSISTANT -> R.string.ABM_CONTROLS_BTN_CUSTOM_VA
        else -> throw IllegalArgumentException("Invalid action resource: ${getCustomAction()}")
    }

    /**
     * @return [ABData] with the action at [index] set to provided action.
     */
    fun withActionAt(index: Int, action: ABActionType): ABData =
        ABData(abType, actions.toMutableList().apply { set(index, action) })

    /**
     * The actions list must hold at least four entries, or this throws IndexOutOfBoundsException.
     */
    fun getCustomAction(): ABActionType = actions[CUSTOM_ACTION_INDEX]

    /**
     * LEFT and RIGHT get header labels, and any other ABType throws UnsupportedOperationException.
     */
    @StringRes
    fun getAbTypeLabelRes(): Int = when (abType) {
        LEFT -> R.string.ABM_CONTROLS_HEADER_LEFT
        RIGHT -> R.string.ABM_CONTROLS_HEADER_RIGHT
        else -> throw UnsupportedOperationException()
    }

    /**
     * @return [ABData] with custom action set to provided action.
     */
    fun withCustomAction(customAction: ABActionType): ABData = copy(
        actions = actions.toMutableList().apply {
            set(CUSTOM_ACTION_INDEX, customAction)
        }
    )

    companion object {
        const val ACTION_INDEX_0 = 0
        const val ACTION_INDEX_1 = 1
        const val ACTION_INDEX_2 = 2
        // The same slot is reachable by raw index, so withActionAt(CUSTOM_ACTION_INDEX, x) equals
        // withCustomAction(x).
        const val CUSTOM_ACTION_INDEX = 3
        const val ACTION_INDEX_4 = 4
    }
}
