/*
 * Lists the four preservation levels, each with its slider level, circle percentage and label.
 * fromLevel looks a type up by its level and returns null for any level outside 0 to 3.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.battery

import androidx.annotation.StringRes
import com.bramevel.marshallbt.R

enum class BatteryPreservationType(val level: Int, val percentage: Float, @StringRes val stringRes: Int) {
    NONE(0, 0f, R.string.songOff),
    STANDARD(1, 25f, R.string.songOn25),
    MEDIUM(2, 75f, R.string.songOn55),
    MAX(3, 100f, R.string.songMax);

    companion object {
        private val map = values().associateBy(BatteryPreservationType::level)
        fun fromLevel(level: Int) = map[level]
    }
}
