/*
 * Shows about-device rows in a RecyclerView from its own items list, which clear and addAll fill
 * and which getItemCount and onBindViewHolder read by position. onCreateViewHolder inflates a
 * ListItemAboutBinding per row, and ViewHolder.bind hands it the item.
 */
package com.bramevel.marshallbt.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bramevel.marshallbt.databinding.ListItemAboutBinding

class AboutDeviceAdapter : ListAdapter<AboutDeviceItem, AboutDeviceAdapter.ViewHolder>(AboutDeviceItemDiffUtil()) {

    /**
     * Source for both row count and binding; ListAdapter's own submitted list is not read here.
     */
    private val items = ArrayList<AboutDeviceItem>()

    /**
     * Changes only this list; rows reflect it when the RecyclerView next asks for count and
     * bindings.
     */
    fun clear() {
        items.clear()
    }

    fun addAll(newItems: List<AboutDeviceItem>) {
        items.addAll(newItems)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = ListItemAboutBinding.inflate(layoutInflater, parent, false)

        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    inner class ViewHolder(val binding: ListItemAboutBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(aboutDeviceItem: AboutDeviceItem) {
            binding.aboutDeviceItem = aboutDeviceItem
            // Applies the item at once so a recycled row does not keep the previous item until the
            // next frame.
            binding.executePendingBindings()
        }
    }
}
