/*
 * Adapter that shows device source types as rows with a check control, marks one selected row, and
 * decorates the HDMI and Bluetooth rows from adapter-held state. Callers change that state through
 * selectSource, setHdmiEnabled and setSourceName; each stores a field and notifies only the
 * affected rows, which then rebind through onBindViewHolder and SourceViewHolder.bind. A row tap
 * is forwarded to onClick only while isClickable is true, and a tap does not move the selection by
 * itself.
 */
package com.bramevel.marshallbt.ui.fragment.device.player.adapter

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.SourceListItemBinding
import com.bramevel.marshallbt.model.device.BaseDevice

class SourceListAdapter(
    val app: Application,
    val onClick: (BaseDevice.SourceType) -> Unit
) : ListAdapter<BaseDevice.SourceType, SourceListAdapter.SourceViewHolder>(
    DiffCallback
) {

    /**
     * Stored as an index, not a source type, so it keeps pointing at the same index if a different
     * list is submitted.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION
    private var hdmiEnabled: Boolean = false
    private var sourceName: String = ""
    /**
     * When false, taps are ignored, but the click listeners stay set.
     */
    var isClickable: Boolean = true

    override fun onBindViewHolder(holder: SourceViewHolder, position: Int) {
        val source = getItem(position)
        val isSelected = position == selectedPosition
        holder.bind(source, isSelected)

        // A listener is set on every bind, so a recycled view never keeps the previous row's
        // source.
        holder.itemView.setOnClickListener {
            onSourceClicked(source, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SourceViewHolder {
        val binding = DataBindingUtil.inflate<SourceListItemBinding>(
            LayoutInflater.from(parent.context), R.layout.source_list_item, parent, false
        )

        return SourceViewHolder(binding, app)
    }

    private fun onSourceClicked(source: BaseDevice.SourceType, view: View) {
        if (isClickable) {
            onClick.invoke(source)
        }
    }

    /**
     * Both the old and new rows are rebound: selecting index 0 while 2 is selected notifies 2 (now
     * unchecked) and 0 (now checked).
     */
    private fun updateSelection(position: Int) {
        val previousPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(previousPosition)
        notifyItemChanged(selectedPosition)
    }

    fun setSourceName(sourceName: String) {
        this.sourceName = sourceName
        // indexOf finds only the first Bluetooth row, and the text is shown only if that row is
        // also selected.
        notifyItemChanged(currentList.indexOf(BaseDevice.SourceType.BLUETOOTH))
    }

    fun setHdmiEnabled(isEnabled: Boolean) {
        this.hdmiEnabled = isEnabled
        currentList.forEachIndexed { index, sourceType ->
            if (sourceType == BaseDevice.SourceType.HDMI) {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * A null argument leaves the selection unchanged. A type missing from the list gives index -1,
     * which clears the checked state of the old row.
     */
    fun selectSource(sourceType: BaseDevice.SourceType?) {
        if (sourceType == null) {
            return
        }
        val position = currentList.indexOf(sourceType)
        if (selectedPosition != position) {
            updateSelection(position)
        }
    }

    inner class SourceViewHolder(val binding: SourceListItemBinding, val app: Application) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(source: BaseDevice.SourceType, checked: Boolean) {
            binding.sourceTitle.text = labelFor(source)
            binding.source.isChecked = checked
            // The control does not take taps, so its checked state comes only from the checked
            // argument.
            binding.source.isClickable = false

            // Show the icon only on the HDMI row while HDMI is enabled.
            if (source == BaseDevice.SourceType.HDMI && hdmiEnabled) {
                binding.sourceIcon.visibility = View.VISIBLE
            } else {
                binding.sourceIcon.visibility = View.GONE
            }

            // Show the source name only on the selected BLUETOOTH row.
            if (source == BaseDevice.SourceType.BLUETOOTH && checked && sourceName.isNotEmpty()) {
                binding.tinySource.text = sourceName
                binding.tinySource.visibility = View.VISIBLE
                binding.tinyIcon.visibility = View.VISIBLE
            } else {
                binding.tinySource.visibility = View.GONE
                binding.tinyIcon.visibility = View.GONE
            }
        }

        private fun labelFor(source: BaseDevice.SourceType): String =
            when (source) {
                BaseDevice.SourceType.BLUETOOTH -> ViewTranslationBridge.translateViewKey(app.resources, R.string.tl_bluetooth)
                BaseDevice.SourceType.AUX -> ViewTranslationBridge.translateViewKey(app.resources, R.string.tl_aux)
                BaseDevice.SourceType.RCA -> ViewTranslationBridge.translateViewKey(app.resources, R.string.tl_rca)
                BaseDevice.SourceType.HDMI -> ViewTranslationBridge.translateViewKey(app.resources, R.string.tl_hdmi)
                else -> ""
            }
    }

    /**
     * Items are compared by equality for both identity and contents. A diff therefore never marks
     * a row changed, and changes to selection, HDMI state or source name reach the rows only
     * through the notify calls above.
     */
    companion object DiffCallback : DiffUtil.ItemCallback<BaseDevice.SourceType>() {
        override fun areItemsTheSame(
            oldItem: BaseDevice.SourceType,
            newItem: BaseDevice.SourceType
        ): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: BaseDevice.SourceType,
            newItem: BaseDevice.SourceType
        ): Boolean {
            return oldItem == newItem
        }

    }
}
