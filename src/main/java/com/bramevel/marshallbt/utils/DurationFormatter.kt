/*
 * Converts hour and minute strings into seconds, and renders seconds either as text with unit
 * labels or as two-digit hour and minute fields. The companion functions share only constants, and
 * displayed minutes are rounded down to a multiple of five.
 */
package com.bramevel.marshallbt.utils

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class DurationFormatter {
    companion object {
        private const val SECONDS_IN_HOUR = 3600
        private const val SECONDS_IN_MINUTE = 60
        private const val MINUTES_ROUNDING = 5

        fun parseDuration(
            hoursString: String,
            minutesString: String,
        ): Int {
            // Throws NumberFormatException if either string is not an integer; for example "2" and
            // "30" give 7200 + 1800 = 9000.
            return hoursString.toInt() * SECONDS_IN_HOUR + minutesString.toInt() * SECONDS_IN_MINUTE
        }

        fun formatDuration(
            seconds: Int,
            hourString: String = "h.",
            minString: String = "min."
        ): String {
            // Zero seconds yields an empty string; 4980 seconds is 1 hour and 23 minutes, which is
            // shown as "1 h. 20 min.".
            val text = StringBuilder()
            val hours = seconds / SECONDS_IN_HOUR
            if (hours > 0) {
                text.append("$hours $hourString")
            }

            val minutes = (seconds % SECONDS_IN_HOUR) / SECONDS_IN_MINUTE
            if (minutes > 0) {
                val minutesRounded = minutes / MINUTES_ROUNDING * MINUTES_ROUNDING
                if (hours > 0)
                    text.append(" ")

                text.append("$minutesRounded $minString")
            }
            return text.toString()
        }

        fun formatHours(seconds: Int): String {
            val hours = (seconds / SECONDS_IN_HOUR).toString()
            return hours.padStart(2, '0')
        }

        fun formatMinutes(seconds: Int): String {
            val minutes = (seconds % SECONDS_IN_HOUR) / SECONDS_IN_MINUTE
            val length = minutes.takeIf { it <= 0 }?.let { minutes }
                ?: (minutes / MINUTES_ROUNDING * MINUTES_ROUNDING)

            return length.toString().padStart(2, '0')
        }
    }
}
