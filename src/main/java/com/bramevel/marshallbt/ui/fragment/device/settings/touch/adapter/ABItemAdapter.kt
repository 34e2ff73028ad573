/*
 * Shows a list of button settings, one AbSettingsData per row, in the list_item_custom_action
 * data-binding layout. On each bind the item is rebuilt as an ABData, its label resource is set on
 * the action name and the row takes the adapter-wide enabled flag. A tap hands the item and a new
 * OneShot of AB_DETAIL to onItemClick. setEnabled changes that shared flag and rebinds every row,
 * because the flag is not part of the list data that DiffUtil compares.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.touch.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.ListItemCustomActionBinding
import com.bramevel.marshallbt.model.devicesettings.ABData
import com.bramevel.marshallbt.model.devicesettings.AbSettingsData
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.utils.OneShot

class ABItemAdapter(
    val onItemClick: (AbSettingsData, OneShot<ViewFlowController.ViewType>) -> Unit
) : ListAdapter<AbSettingsData, ABItemAdapter.ABItemViewHolder>(ABItemDiff) {

    /**
     * Shared by every holder and read only when a row is bound, so a change shows on screen only
     * after a rebind.
     */
    private var enabled: Boolean = true

    init {
        setHasStableIds(true)
    }

    override fun onBindViewHolder(holder: ABItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        // Set again on each bind, so the listener captures the item now at this position, and each
        // tap builds a new OneShot.
        holder.itemView.setOnClickListener {
            onItemClick(item, OneShot(ViewFlowController.ViewType.AB_DETAIL))
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row itself; the cast works only
     * while the layout's generated binding is ListItemCustomActionBinding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ABItemViewHolder =
        ABItemViewHolder(
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.list_item_custom_action,
                parent,
                false
            ) as ListItemCustomActionBinding
        )

    @SuppressLint("NotifyDataSetChanged")
    fun setEnabled(isEnabled: Boolean) {
        enabled = isEnabled
        // A full refresh is needed because the list itself is unchanged, so a DiffUtil submit
        // would find nothing to rebind.
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    inner class ABItemViewHolder(val binding: ListItemCustomActionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(abData: AbSettingsData) {
            // The row's binding reads the button as ABData, the same button under its older name.
            val item = ABData(abData.abTypeRef, abData.actionList)
            binding.abData = item
            ViewTranslationBridge.setTextResId(binding.actionName, item.getCustomActionLabelRes())
            // A recycled row keeps the flag from its last bind until it is bound again.
            binding.customActionItem.isEnabled = enabled
            binding.executePendingBindings()
        }
    }

    companion object ABItemDiff : DiffUtil.ItemCallback<AbSettingsData>() {
        override fun areItemsTheSame(oldItem: AbSettingsData, newItem: AbSettingsData): Boolean {
            // An item counts as the same only when it is fully equal, so any change in its fields
            // reads as a removal plus an insertion.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: AbSettingsData, newItem: AbSettingsData): Boolean {
            // Only actionList is compared here, so after an equal check above this reports no
            // change.
            return oldItem.actionList == newItem.actionList
        }
    }
}
