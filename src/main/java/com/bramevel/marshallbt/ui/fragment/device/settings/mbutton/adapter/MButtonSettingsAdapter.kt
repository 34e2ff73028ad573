/*
 * Shows a fixed list of M-button actions with a check mark on one selected row. Tapping an
 * unselected row reports its type to the view model's onActionSelected, fades in that row's check
 * mark, and moves selectedPosition. Rows are then redrawn through notifyItemChanged calls.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.ButtonSettingsItemBinding
import com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.MButtonViewModel
import com.bramevel.marshallbt.utils.setVisibilityAnimated

class MButtonSettingsAdapter(
    private val mButtonSettings: List<MButtonSettingsItem>,
    private val viewModel: MButtonViewModel.Body
) : RecyclerView.Adapter<MButtonSettingsAdapter.MButtonSettingsViewHolder>() {

    /**
     * Stays at NO_POSITION (-1), so no row shows a check mark, until setSelectedPosition is called
     * or a row is tapped.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MButtonSettingsViewHolder {
        val binding =
            DataBindingUtil.inflate<ButtonSettingsItemBinding>(
                LayoutInflater.from(parent.context), R.layout.button_settings_item, parent, false
            )
        return MButtonSettingsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MButtonSettingsViewHolder, position: Int) {
        holder.titleView.text = mButtonSettings[position].header
        holder.descriptionView.text = mButtonSettings[position].description

        // Visibility and alpha both follow selectedPosition on every bind, so a recycled holder
        // drops the check mark of the row it showed before.
        holder.checkMarkView.visibility =
            if (selectedPosition == position) View.VISIBLE else View.INVISIBLE
        holder.checkMarkView.alpha = if (selectedPosition == position) 1f else 0f

        holder.binding.buttonSettingsItemContainer.setOnClickListener {
            // Tapping the row that is already selected does nothing. The position is the one
            // captured when this holder was bound.
            if (selectedPosition != position) {
                viewModel.onActionSelected(mButtonSettings[position].type)
                setVisibilityAnimated(holder.checkMarkView, View.VISIBLE)
                val currentSelectedPosition = selectedPosition
                setSelectedPosition(position)
                // setSelectedPosition has already notified this old position, so it is notified a
                // second time here. The non-null payload still leads to a full rebind, because
                // this adapter does not override the payload variant of onBindViewHolder.
                notifyItemChanged(currentSelectedPosition, Any())
            }
        }
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    /**
     * Notifies the old row before the field changes and the new row after, so both rows redraw
     * their check marks from the updated value.
     */
    fun setSelectedPosition(position: Int) {
        notifyItemChanged(selectedPosition, Any())
        selectedPosition = position
        notifyItemChanged(position, Any())
    }

    override fun getItemCount(): Int {
        return mButtonSettings.size
    }

    /**
     * The item container, not the binding root, is used as the holder's itemView.
     */
    class MButtonSettingsViewHolder(var binding: ButtonSettingsItemBinding) : RecyclerView.ViewHolder(binding.buttonSettingsItemContainer) {
        val titleView: TextView = binding.buttonItemHeader
        val descriptionView: TextView = binding.buttonItemDescription
        val checkMarkView: ImageView = binding.checkMark
    }
}
