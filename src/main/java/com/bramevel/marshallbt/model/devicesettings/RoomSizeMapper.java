/*
 * Maps a nullable integer from 0 to 100 onto one of four RoomSize values in bands of about 25, and
 * returns null for null or anything outside 0 to 100.
 */
package com.bramevel.marshallbt.model.devicesettings;

import kotlin.ranges.IntRange;

public final class RoomSizeMapper {
    public static final RoomSize mapToRoomSize(Integer value) {
        return resolveRoomSize(value);
    }

    private static final RoomSize resolveRoomSize(Integer value) {
        RoomSize roomSize;
        IntRange range = new IntRange(0, 25);
        // IntRange includes both ends, so 25 maps to SMALL and 26 to MEDIUM; a null value fails
        // every check and falls through to the end.
        if (value != null && range.contains(value)) {
            return RoomSize.SMALL;
        } else {
            range = new IntRange(26, 50);
            if (value != null && range.contains(value)) {
                return RoomSize.MEDIUM;
            } else {
                range = new IntRange(51, 75);
                if (value != null && range.contains(value)) {
                    return RoomSize.LARGE;
                } else {
                    range = new IntRange(76, 100);
                    if (value != null && range.contains(value)) {
                        return RoomSize.EXTRA_LARGE;
                    } else {
                        // Reached for null, negative values and values above 100, such as -1 or
                        // 101; callers get null rather than an exception.
                        roomSize = null;
                        return roomSize;
                    }
                }
            }
        }
    }
}
