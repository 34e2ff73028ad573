/*
 * Shows audio sources as a list of checkable rows with at most one row checked. ListAdapter diffs
 * submitted lists through DiffCallback, and onBindViewHolder marks a row checked when its position
 * equals lastCheckedPosition. A tap or a setSource call goes through onSourceChanged, which moves
 * lastCheckedPosition and rebinds the old and new rows; a tap then also hands the item to onClick.
 * The check is kept by position, so it stays on the same index when a new list is submitted.
 */
package com.bramevel.marshallbt.ui.bottomplayer

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.SourceListItemBinding
import com.bramevel.marshallbt.model.device.BaseDevice

class SourceListAdapter(val app: Application, val onClick: (BaseDevice.SourceType) -> Unit) : ListAdapter<BaseDevice.SourceType, SourceListAdapter.SourceViewHolder>(SourceListAdapter.DiffCallback) {

    /**
     * Both checks use ==, so a row is either kept as is or handled as a removal plus an insertion,
     * never as a content change.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<BaseDevice.SourceType>() {

        override fun areItemsTheSame(oldItem: BaseDevice.SourceType, newItem: BaseDevice.SourceType): Boolean =

                oldItem == newItem

        override fun areContentsTheSame(oldItem: BaseDevice.SourceType, newItem: BaseDevice.SourceType): Boolean =

                oldItem == newItem
    }

    /**
     * When false, taps are ignored, but rows are still bound and setSource still moves the check.
     */
    var isEnabled: Boolean = true

    /**
     * -1 means no row is checked.
     */
    private var lastCheckedPosition: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SourceViewHolder {

        val binding: SourceListItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.source_list_item,
                parent,
                false
        )

        return SourceViewHolder(binding, app)
    }

    override fun onBindViewHolder(holder: SourceViewHolder, position: Int) {

        val item = getItem(position)
        holder.onBind(item, position == lastCheckedPosition)

        holder.itemView.setOnClickListener {

            if (isEnabled) {

                // Read at tap time because the bound position can be stale after items move;
                // NO_POSITION means the holder is no longer tied to an item.
                val currentPosition = holder.adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    // The checked row moves first, then the listener receives the tapped source.
                    onSourceChanged(currentPosition)
                    onClick(getItem(currentPosition))
                }
            }
        }
    }

    fun setSource(source: BaseDevice.SourceType?) {

        source?.let {
            // A null source leaves the check unchanged; a source missing from currentList gives
            // -1, so no row stays checked.
            onSourceChanged(currentList.indexOf(source))
        }
    }

    private fun onSourceChanged(position: Int) {

        val previousLastCheckedPosition = lastCheckedPosition
        lastCheckedPosition = position

        // Both rows are rebound so the old one clears; e.g. row 1 checked, tap row 3: rows 1 and 3
        // rebind.
        notifyItemChanged(previousLastCheckedPosition)
        notifyItemChanged(lastCheckedPosition)
    }

    class SourceViewHolder(val binding: SourceListItemBinding, val app: Application) : RecyclerView.ViewHolder(binding.root) {

        fun onBind(sourceType: BaseDevice.SourceType, isChecked: Boolean) {

            ViewTranslationBridge.setTextValue(binding.source, getSourceText(sourceType))
            binding.source.isChecked = isChecked
            binding.source.isClickable = false
        }

        /**
         * Any source type other than these four gets empty text.
         */
        private fun getSourceText(sourceType: BaseDevice.SourceType): String =
                when (sourceType) {
                    BaseDevice.SourceType.BLUETOOTH -> ViewTranslationBridge.translateViewKey(app.resources, R.string.player_audio_source_bluetooth)
                    BaseDevice.SourceType.HDMI -> ViewTranslationBridge.translateViewKey(app.resources, R.string.player_audio_source_hdmi)
                    BaseDevice.SourceType.AUX -> ViewTranslationBridge.translateViewKey(app.resources, R.string.player_audio_source_aux)
                    BaseDevice.SourceType.RCA -> ViewTranslationBridge.translateViewKey(app.resources, R.string.player_audio_source_rca)

                    else -> ""
                }
    }
}
