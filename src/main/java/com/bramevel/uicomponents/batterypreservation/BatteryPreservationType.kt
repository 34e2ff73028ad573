/*
 * Defines the four preservation levels. Each level carries its numeric level, the percentage the
 * circle view fills to, and its label string resource, and fromLevel looks an entry up by level.
 */
package com.bramevel.uicomponents.batterypreservation

import androidx.annotation.StringRes
import com.bramevel.uicomponents.ResourceIds

enum class BatteryPreservationType(
    val level: Int,
    val percentage: Float,
    @StringRes val stringRes: Int,
) {
    NONE(
        0,
        0f,
        ResourceIds.string.battery_preservation_type_none_uc,
    ),
    STANDARD(
        1,
        25f,
        ResourceIds.string.battery_preservation_type_standard_uc,
    ),
    MEDIUM(
        2,
        75f,
        ResourceIds.string.battery_preservation_type_medium_uc,
    ),
    MAX(
        3,
        100f,
        ResourceIds.string.battery_preservation_type_max_uc,
    ),
    ;

    companion object {
        /**
         * Built once from all entries. Each level is unique, so fromLevel returns one entry per
         * listed level and null for any other, such as 4.
         */
        private val map = values().associateBy(BatteryPreservationType::level)
        fun fromLevel(level: Int) = map[level]
    }
}
