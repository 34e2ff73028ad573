/*
 * Two shop items match only when equal, so an item whose data changed is handled as a removal plus
 * an insertion, not an update.
 */
package com.bramevel.marshallbt.ui.shop.adapter

import androidx.recyclerview.widget.DiffUtil
import shop.items.ShopItem

/**
 * Compares shop items by equality.
 */
object ShopDiffCallback : DiffUtil.ItemCallback<ShopItem>() {
    override fun areItemsTheSame(oldItem: ShopItem, newItem: ShopItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: ShopItem, newItem: ShopItem): Boolean {
        return oldItem == newItem
    }
}
