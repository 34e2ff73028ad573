/*
 * Builds the touch control legend rows for an earbuds configuration and plays a row's haptic
 * pattern. An action's position in a config's action list picks its gesture icon, title and
 * vibration pattern, while the action type and index pick the description and label strings.
 * buildLegend produces three row lists, and each list is sorted so the row for index 3 shows last.
 * An action list longer than five fails, since both the icon lookup and the pattern array only
 * cover indices 0 to 4.
 */
package com.bramevel.marshallbt.utils.touchcontrols

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.devicesettings.ABActionType
import com.bramevel.marshallbt.model.devicesettings.ABLegendRow
import com.bramevel.marshallbt.model.devicesettings.EarbudsABConfiguration
import timber.log.Timber

/**
 * Utility object that builds touch control legend based on the rules for each touch control
 * type and specific earbuds configuration
 */
object TouchControlLegendUtil {

    /**
     * One pattern per gesture index, read as alternating on and off durations in milliseconds,
     * starting with on.
     */
    private val hapticPatterns = arrayOf(
        listOf(50L),
        listOf(50L, 300L, 50L),
        listOf(50L, 300L, 50L, 300L, 50L),
        listOf(500L),
        listOf(50L, 300L, 500L)
    )

    fun vibrate(context: Context, abLegendRow: ABLegendRow) {
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                // Even positions get amplitude 40 and odd ones 0, so [50, 300, 50] buzzes 50 ms,
                // pauses 300 ms, then buzzes 50 ms; repeat index -1 plays it once. Nothing happens
                // if no Vibrator service is returned.
                ContextCompat.getSystemService(context, Vibrator::class.java)?.vibrate(
                    VibrationEffect.createWaveform(
                        abLegendRow.hapticPattern.toLongArray(),
                        abLegendRow.hapticPattern.mapIndexed { index, long ->
                            when {
                                index % 2 == 0 -> 40
                                else -> 0
                            }
                        }.toIntArray(),
                        -1
                    )
                )
            }
            else -> Timber.d("Haptics not supported on this SDK LEVEL: ${Build.VERSION.SDK_INT}")
        }
    }

    /**
     * Rows are paired with their original index before sorting because the index drives the
     * ordering, and it is dropped afterwards; five actions come out in order 0, 1, 2, 4, 3.
     */
    private fun buildRowsForActions(
        actions: List<ABActionType>,
        isActive: Boolean,
        showAll: Boolean = true
    ): List<ABLegendRow> = actions.mapIndexed { index, action ->
        index to ABLegendRow(
            left = getDescriptionRes(index, action, showAll),
            gestureIcon = getIconRes(index),
            right = getLabelRes(index, action, isActive),
            gestureLabel = getTitleRes(index, action, showAll),
            hapticPattern = hapticPatterns[index]
        )
    }.sortedWith(LegendRowComparator()).map { it.second }

    /**
     * Function that builds legend according to earbuds configuration and settings
     */
    fun buildLegend(
        configuration: EarbudsABConfiguration,
        isAlternate: Boolean
    ): Array<List<ABLegendRow>> {
        // The third list is a placeholder with one NONE action per left action, marked inactive
        // and with showAll false, so its rows carry no titles and only the lack_of_compatibility
        // description and label strings.
        return arrayOf(
            buildRowsForActions(
                configuration.withStandardLayout(isAlternate).leftConfig.actionList,
                isAlternate
            ),
            buildRowsForActions(
                configuration.withMiniLayout(isAlternate).leftConfig.actionList,
                isAlternate
            ),
            buildRowsForActions((0 until configuration.leftConfig.actionList.size).map { ABActionType.NONE }, false, false)
        )
    }

    @StringRes
    private fun getLabelRes(
        index: Int,
        action: ABActionType,
        isActive: Boolean = true
    ): Int {
        return when {
            // Index 3 ignores the action and chooses only by isActive.
            index == 3 -> if (isActive) {
                R.string.touch_control_legend_activate_735
            } else {
                R.string.lack_of_compatibility
            }
            else -> when (action) {
                ABActionType.PLAY_PAUSE_ANSWER_END_CALL,
                ABActionType.SKIP_FORWARD_ANSWER_END_CALL -> R.string.touch_control_legend_activate_750

                ABActionType.SKIP_FORWARD_REJECT_CALL,
                ABActionType.REJECT_CALL -> R.string.touch_control_legend_activate_735
                else -> R.string.lack_of_compatibility
            }
        }
    }

    @DrawableRes
    private fun getIconRes(index: Int): Int {
        return when (index) {
            0 -> R.drawable.ic_tap_double
            1 -> R.drawable.ic_tap_triple
            2 -> R.drawable.ic_tap_four
            3 -> R.drawable.ic_hold
            4 -> R.drawable.ic_tap_hold
            else -> throw java.lang.IllegalArgumentException("Unsupported: $index")
        }
    }

    @StringRes
    private fun getTitleRes(index: Int, action: ABActionType, showAll: Boolean): Int? {
        // A null title only arises for NONE actions when showAll is false.
        if (action == ABActionType.NONE && !showAll) {
            return null
        }
        return when (index) {
            0 -> R.string.touch_control_left_tap_x2_title
            1 -> R.string.touch_control_left_tap_x3_title
            2 -> R.string.touch_control_left_tap_x4_title
            3 -> R.string.touch_control_left_short_hold_title
            4 -> R.string.touch_control_left_long_hold_title
            else -> R.string.touch_control_legend_activate_ab
        }
    }

    @StringRes
    private fun getDescriptionRes(
        index: Int,
        action: ABActionType,
        showAll: Boolean
    ): Int {
        return when (action) {
            ABActionType.SKIP_BACK -> R.string.touch_control_skip_back
            ABActionType.PLAY_PAUSE_ANSWER_END_CALL,
            ABActionType.PLAY_PAUSE -> R.string.touch_control_play_pause
            ABActionType.SKIP_FORWARD_ANSWER_END_CALL,
            ABActionType.SKIP_FORWARD_REJECT_CALL -> R.string.touch_control_skip_forward
            ABActionType.SPOTIFY_TAP_GO -> R.string.compatibility_6_touch_control_spotify_tap_go
            ABActionType.REJECT_CALL -> R.string.lack_of_compatibility
            // Index 3 is the only position where a NONE action still gets the activate string, and
            // only when showAll is true.
            ABActionType.NONE -> if (showAll && index == 3) {
                R.string.touch_control_legend_activate_ab
            } else {
                R.string.lack_of_compatibility
            }
            else -> R.string.touch_control_legend_activate_ab
        }
    }

    /**
     * Orders rows by their index, with the row at index 3 placed last.
     */
    private class LegendRowComparator : Comparator<Pair<Int, ABLegendRow>> {

        /**
         * Index 3 is mapped to 100 so it ranks after indices 0 to 4, while the other indices keep
         * their natural order.
         */
        override fun compare(lhs: Pair<Int, ABLegendRow>, rhs: Pair<Int, ABLegendRow>): Int =
            compareValues(
                when (val lValue = lhs.first) {
                    3 -> 100
                    else -> lValue
                },
                when (val rValue = rhs.first) {
                    3 -> 100
                    else -> rValue
                }
            )
    }
}
