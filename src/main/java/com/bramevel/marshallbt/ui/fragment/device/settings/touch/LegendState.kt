/*
 * Models legend outcomes that all carry a flag: no legend with the flag false, a flag alone, or a
 * flag with an array of row lists.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.touch

import com.bramevel.marshallbt.model.devicesettings.ABLegendRow

sealed class LegendState(val flag: Boolean) {

    object EmptyLegend : LegendState(false)

    class FlaggedLegend(flag: Boolean) : LegendState(flag)

    class LegendRows(flag: Boolean, val legend: Array<List<ABLegendRow>>) : LegendState(flag)
}
