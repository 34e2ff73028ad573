/*
 * Shows a list of about entries in a RecyclerView, using one of two data-binding layouts for each
 * entry according to its type. getItemViewType returns the type's ordinal, and onCreateViewHolder
 * maps that ordinal back to the enum to inflate the matching binding. onBindViewHolder casts the
 * holder's binding and the item to the matching subtype and sets the click handling. Clickable
 * INFO rows copy their details text to the clipboard, while ACTION rows pass their navigation
 * directions to the supplied callback. Neither handler does anything when the context is null.
 */
package com.bramevel.marshallbt.ui.fragment.device.about.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.ViewDataBinding
import androidx.navigation.NavDirections
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bramevel.marshallbt.databinding.AboutDeviceItemBinding
import com.bramevel.marshallbt.databinding.AboutListItemBinding
import com.bramevel.marshallbt.model.about.AboutDeviceItemType
import com.bramevel.marshallbt.utils.copyTextToClipboard
import about.AboutItem

@StabilityInferred(parameters = 0)
internal class AboutDeviceAdapter(
    val context: Context?,
    val onNavigationItemClick: (NavDirections) -> Unit,
) : ListAdapter<AboutItem, AboutDeviceAdapter.ViewHolder>(Companion) {

    override fun getItemViewType(position: Int): Int {
        // The ordinal is used as the view type and turned back into the enum by
        // values()[viewType], so both methods depend on the enum's declaration order.
        return getItem(position).type.ordinal
    }

    // Provide a reference to the views for each data item
    inner class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val aboutItem = getItem(position)
        val binding = when (aboutItem.type) {
            AboutDeviceItemType.INFO -> {
                (holder.binding as AboutListItemBinding).apply {
                    // This cast assumes every INFO item is an AboutDeviceItem, and any other
                    // pairing throws a ClassCastException.
                    setAboutItem(aboutItem as AboutItem.AboutDeviceItem)

                    if (aboutItem.isClickable) {
                        aboutListItemDetails.setOnClickListener {
                            handleInfoClick(this@apply, it)
                        }
                    } else {
                        // Holders are recycled, so the listener must be cleared here, or a row
                        // that was clickable before would keep copying text.
                        aboutListItemDetails.setOnClickListener(null)
                    }
                }
            }

            AboutDeviceItemType.ACTION -> {
                (holder.binding as AboutDeviceItemBinding).apply {
                    setAboutDeviceItem(aboutItem as AboutItem.AboutDeviceItem2)
                    aboutListItem.setOnClickListener {
                        handleNavigationClick(aboutItem, it)
                    }
                }
            }
        }
        /**
         * This applies the new variables at once instead of on the next frame, so a recycled row
         * does not briefly show the previous item.
         */
        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemType = AboutDeviceItemType.values()[viewType]
        val inflater = LayoutInflater.from(parent.context)
        val binding: ViewDataBinding = when (itemType) {
            AboutDeviceItemType.INFO -> AboutListItemBinding.inflate(inflater, parent, false)
            AboutDeviceItemType.ACTION -> AboutDeviceItemBinding.inflate(inflater, parent, false)
        }
        return ViewHolder(binding)
    }

    /**
     * Both callbacks compare with equals, so an item whose content changed counts as a different
     * item and is removed and inserted rather than updated.
     */
    companion object : DiffUtil.ItemCallback<AboutItem>() {
        override fun areItemsTheSame(oldItem: AboutItem, newItem: AboutItem): Boolean =
            (oldItem == newItem)

        override fun areContentsTheSame(oldItem: AboutItem, newItem: AboutItem): Boolean =
            oldItem == newItem
    }

    private fun handleInfoClick(binding: AboutListItemBinding, view: View) {
        context?.let {
            binding.aboutListItemDetails.copyTextToClipboard(requireNotNull(context))
        }
    }

    private fun handleNavigationClick(aboutItem: AboutItem, view: View) {
        // A disabled row ignores taps even though its listener stays attached.
        if (context != null && view.isEnabled) {
            onNavigationItemClick.invoke((aboutItem as AboutItem.AboutDeviceItem2).navDirections)
        }
    }
}
