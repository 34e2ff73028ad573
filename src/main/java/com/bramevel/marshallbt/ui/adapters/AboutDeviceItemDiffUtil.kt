package com.bramevel.marshallbt.ui.adapters

import androidx.recyclerview.widget.DiffUtil

/**
 * A row is the same row while its title is the same; its content changes with its value.
 */
class AboutDeviceItemDiffUtil : DiffUtil.ItemCallback<AboutDeviceItem>() {
    override fun areItemsTheSame(oldItem: AboutDeviceItem, newItem: AboutDeviceItem): Boolean =
        oldItem.titleId == newItem.titleId

    override fun areContentsTheSame(oldItem: AboutDeviceItem, newItem: AboutDeviceItem): Boolean =
        oldItem == newItem
}
