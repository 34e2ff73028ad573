/*
 * Four ordered levels, each pairing a step index, a level value (0, 33, 66 or 100) and a display
 * string. Lookups by level or step return null for any other number, and the next and previous
 * helpers stop at HIGH and NONE.
 */
package com.bramevel.uicomponents.levelcontrol

import androidx.annotation.StringRes
import com.bramevel.uicomponents.R
import java.util.SortedMap

enum class AncTraLevel(val step: Int, val level: Int, @StringRes val stringRes: Int) {
    NONE(0, 0, R.string.anc_transparency_level_none),
    LOW(1, 33, R.string.anc_transparency_level_low),
    MEDIUM(2, 66, R.string.anc_transparency_level_medium),
    HIGH(3, 100, R.string.anc_transparency_level_high);

    companion object {
        private val map: SortedMap<Int, AncTraLevel> =
            values().associateBy(AncTraLevel::level).toSortedMap()
        private val stepsMap: SortedMap<Int, AncTraLevel> =
            values().associateBy(AncTraLevel::step).toSortedMap()

        /**
         * Relies on declaration order; for NONE the index is -1, so getOrElse falls back to NONE.
         */
        fun previousLevel(level: AncTraLevel) = values().getOrElse(level.ordinal - 1) { NONE }

        fun fromLevel(level: Int) = map[level]
        fun fromStep(step: Int) = stepsMap[step]

        fun nextLevel(level: AncTraLevel) = values().getOrElse(level.ordinal + 1) { HIGH }
    }
}
