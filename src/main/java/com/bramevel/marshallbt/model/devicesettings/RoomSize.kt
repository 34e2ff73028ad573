/*
 * Lists four room sizes, each with a numeric size and a string resource for its label, and looks
 * them up by size.
 */
package com.bramevel.marshallbt.model.devicesettings

import com.bramevel.marshallbt.R

enum class RoomSize(val size: Int, val resId: Int) {
    SMALL(size = 25, R.string.equalizer_room_placement_dialog_room_size_small),
    MEDIUM(size = 50, R.string.equalizer_room_placement_dialog_room_size_medium),
    LARGE(size = 75, R.string.equalizer_room_placement_dialog_room_size_large),
    EXTRA_LARGE(size = 100, R.string.equalizer_room_placement_dialog_room_size_extra_large);

    companion object {
        private val map: Map<Int, RoomSize> = values().associateBy { it.size }

        /**
         * Matches exact sizes only: fromSize(60) returns null.
         */
        fun fromSize(size: Int) = map[size]
    }
}
