/*
 * RecyclerView list adapter that renders recent devices as cards, each with a name, an
 * asynchronously loaded thumbnail and a current-device marker, and reports taps through
 * onItemClicked. Each ViewHolder remembers the image LiveData it observes. A rebind first detaches
 * that old stream and then observes the new one, so a recycled card shows only its current
 * device's image. DiffCallback decides list changes by full equality of RecentDevice.
 */
package com.bramevel.marshallbt.ui.fragment.device.deviceswitch.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.data.local.database.entity.RecentDevice
import com.bramevel.marshallbt.databinding.DeviceCardBinding2 as ListItemRecentDeviceBinding
import com.bramevel.marshallbt.repository.image.AsyncImageRepository
import com.bramevel.marshallbt.repository.image.ImageResourceProvider
import com.bramevel.marshallbt.utils.extensions.loadImage
import app.preferences.AppPreferences

class RecentDeviceListAdapter(
    val asyncImageRepository: AsyncImageRepository,
    val commonPreferences: AppPreferences,
    val onItemClicked: (RecentDevice) -> Unit
) :
    ListAdapter<RecentDevice, RecentDeviceListAdapter.ViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding =
            DataBindingUtil.inflate<ListItemRecentDeviceBinding>(
                LayoutInflater.from(parent.context),
                R.layout.list_item_recent_device,
                parent,
                false
            )

        // Taken from the parent's view tree; if none is found this stays null and onBindViewHolder
        // skips image loading for the card.
        itemBinding.lifecycleOwner = parent.findViewTreeLifecycleOwner()

        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val deviceContent = getItem(position)

        holder.binding.lifecycleOwner?.let { lifecycleOwner ->
            holder.imageLiveData?.removeObservers(lifecycleOwner)
            // Each bind builds a fresh LiveData from the image flow, and asLiveData collects that
            // flow only while it has an active observer.
            val imageLiveData = asyncImageRepository.getImage(
                ImageResourceProvider.thumbnailImage(deviceContent.type, deviceContent.deviceColor)
            )
                .asLiveData()
            holder.imageLiveData = imageLiveData
            imageLiveData
                .observe(lifecycleOwner) { image ->
                    holder.binding.deviceImage.loadImage(image)
                }
        }

        with(holder) {
            binding.deviceName.text = deviceContent.name
            // The marker shows only where the cached id equals this row's address, for example on
            // just the one matching card. INVISIBLE keeps its space, so rows do not shift.
            binding.currentDevice.visibility = if (commonPreferences.cachedDeviceId == deviceContent.address) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            // The lambda captures the item bound now, and the next bind replaces it.
            binding.recentDevice.setOnClickListener { onItemClicked.invoke(deviceContent) }
        }
    }

    class ViewHolder(val binding: ListItemRecentDeviceBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Star-typed because it is only kept to call removeObservers on the next bind.
         */
        var imageLiveData: LiveData<*>? = null
    }

    companion object DiffCallback : DiffUtil.ItemCallback<RecentDevice>() {
        override fun areItemsTheSame(oldItem: RecentDevice, newItem: RecentDevice): Boolean {
            // Identity is full equality, so an entry with any changed field counts as a different
            // item and DiffUtil reports a removal plus an insertion for it.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: RecentDevice, newItem: RecentDevice): Boolean {
            // Called only for pairs that areItemsTheSame already found equal, so it returns true
            // in every case it sees.
            return oldItem == newItem
        }
    }
}
