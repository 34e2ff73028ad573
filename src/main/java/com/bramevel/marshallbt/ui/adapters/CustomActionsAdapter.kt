/*
 * Lists ABData entries in a RecyclerView and passes a tapped row to the touch-controls view model.
 * onCreateViewHolder inflates list_item_custom_action through DataBindingUtil, and
 * onBindViewHolder binds the item from ListAdapter's current list. It also sets a click listener
 * that stores the item in abDataSelected and then sets notifyViewChanged to AB_DETAIL.
 * DiffCallback compares items by equality for both identity and contents.
 */
package com.bramevel.marshallbt.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.ListItemCustomActionBinding
import com.bramevel.marshallbt.model.devicesettings.ABData
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.viewmodels.devicesettings.TouchControlsViewModel

/**
 * May be null, in which case a tap changes nothing.
 */
class CustomActionsAdapter(
    val viewModel: TouchControlsViewModel.Body?
) : ListAdapter<ABData, CustomActionsAdapter.CustomActionViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomActionViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil
            .inflate<ViewDataBinding>(layoutInflater, R.layout.list_item_custom_action, parent, false)
                as ListItemCustomActionBinding
        return CustomActionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CustomActionViewHolder, position: Int) {
        val item = getItem(position)
        holder.onBind(item)
        // Replaced on every bind, so a recycled row reports the item it now shows.
        holder.itemView.setOnClickListener {
            viewModel?.abDataSelected?.value = item
            viewModel?.notifyViewChanged?.value = ViewFlowController.ViewType.AB_DETAIL
        }
    }

    class CustomActionViewHolder(val binding: ListItemCustomActionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun onBind(abData: ABData) {
            binding.abData = abData
        }
    }

    /**
     * Both checks use ==, so any change in an item makes DiffUtil treat it as a different item.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<ABData>() {
        override fun areItemsTheSame(oldItem: ABData, newItem: ABData): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ABData, newItem: ABData): Boolean {
            return oldItem == newItem
        }
    }
}
