/*
 * Displays log rows as a RecyclerView list, inflating one LogBaseBinding row per item and setting
 * its text from the submitted string list. ListAdapter diffs each newly submitted list with
 * DiffCallback so only changed rows rebind.
 */
package com.bramevel.marshallbt.utils.log

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bramevel.marshallbt.databinding.LogBaseBinding

class MemoryLogAdapter : ListAdapter<String, RecyclerView.ViewHolder>(DiffCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns LogViewHolder.
        val logHolder = holder as LogViewHolder
        logHolder.bindText(currentList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LogBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LogViewHolder(binding)
    }

    inner class LogViewHolder(private val binding: LogBaseBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindText(logText: String) {
            binding.logView.text = logText
        }
    }

    /**
     * Equal strings count as the same item, so identical log rows are matched by value alone.
     */
    object DiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean =
            oldItem == newItem
    }
}
