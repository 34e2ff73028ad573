/*
 * Shows scanned devices as rows, each with a name, a thumbnail and a connect button that passes
 * the row's device to onAddButtonClicked. Each row observes its own image stream through the
 * lifecycle owner of the RecyclerView's view tree, and it drops the previous stream's observers
 * when the holder is bound again. List changes go through ListAdapter, which compares old and new
 * lists with DeviceDiffCallback.
 */
package com.bramevel.marshallbt.ui.fragment.scan.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.ListItemDeviceScanBinding
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.repository.image.AsyncImageRepository
import com.bramevel.marshallbt.repository.image.ImageResourceProvider
import com.bramevel.marshallbt.utils.extensions.loadImage
import app.device.DeviceManager

class ScanDeviceListAdapter(
    val asyncImageRepository: AsyncImageRepository,
    val deviceManager: DeviceManager,
    val onAddButtonClicked: (BaseDevice) -> Unit,
) : ListAdapter<BaseDevice, ScanDeviceListAdapter.DeviceViewHolder>(DeviceDiffCallback) {

    class DeviceViewHolder(
        val binding: ListItemDeviceScanBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The image LiveData last bound to this row, kept so that a rebind can stop observing it.
         */
        var imageLiveData: LiveData<*>? = null
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): DeviceViewHolder {
        val binding =
            DataBindingUtil.inflate<ListItemDeviceScanBinding>(
                LayoutInflater.from(parent.context),
                R.layout.list_item_device_scan,
                parent,
                false,
            )
        // This is null when the parent has no view-tree owner, and onBindViewHolder then skips
        // loading the image.
        binding.lifecycleOwner = parent.findViewTreeLifecycleOwner()
        return DeviceViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: DeviceViewHolder,
        position: Int,
    ) {
        val baseDevice = getItem(position)
        holder.binding.deviceName.text = baseDevice.name
        holder.binding.lifecycleOwner?.let { owner ->
            holder.imageLiveData?.removeObservers(owner)
            asyncImageRepository
                .getImage(ImageResourceProvider.thumbnailImage(baseDevice.subType, baseDevice.color))
                .asLiveData()
                .also { holder.imageLiveData = it }
                .observe(
                    owner,
                    {
                        holder.binding.deviceImage.loadImage(it)
                    },
                )
        }

        // The listener is replaced on every bind, so a click passes the device bound most recently
        // to this holder.
        holder.binding.connectButton.setOnClickListener {
            onAddButtonClicked.invoke(baseDevice)
        }
    }

    companion object DeviceDiffCallback : DiffUtil.ItemCallback<BaseDevice>() {
        /**
         * Identity is full equality, so a device whose fields change is diffed as a removal plus
         * an insertion. areContentsTheSame is only asked about equal pairs and so always returns
         * true.
         */
        override fun areItemsTheSame(
            oldItem: BaseDevice,
            newItem: BaseDevice,
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: BaseDevice,
            newItem: BaseDevice,
        ): Boolean = oldItem == newItem
    }
}
