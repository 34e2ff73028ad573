package com.bramevel.marshallbt.ui.fragment.device.settings.touch

import com.bramevel.marshallbt.model.devicesettings.ABLegendRow

/**
 * Every state carries the flag. EmptyLegend always has it false.
 */
sealed class LegendState(val flag: Boolean) {

    object EmptyLegend : LegendState(false)

    class FlaggedLegend(flag0: Boolean) : LegendState(flag0)

    class LegendRows(flag0: Boolean, val legend: Array<List<ABLegendRow>>) : LegendState(flag0)
}
