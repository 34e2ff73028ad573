/*
 * Both callbacks compare rows with equals, so a changed row counts as a different item, a removal
 * plus an insertion, rather than an update in place.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.touch.adapter

import androidx.recyclerview.widget.DiffUtil
import com.bramevel.marshallbt.model.devicesettings.ABLegendRow

object ABLegendRowDiff : DiffUtil.ItemCallback<ABLegendRow>() {
    override fun areItemsTheSame(oldItem: ABLegendRow, newItem: ABLegendRow): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: ABLegendRow, newItem: ABLegendRow): Boolean {
        return oldItem == newItem
    }
}
