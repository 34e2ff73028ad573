/*
 * RecyclerView adapter for MButton settings rows, each with a header, a description and a check
 * mark shown only on the selected row. Tapping an unselected row reports its type to the view
 * model through onMButtonRowSelected and animates its check mark in directly. Only the previously
 * selected row is rebound, which hides that row's mark. setSelectedPosition lets the owner set the
 * selection from outside, rebinding the old and new rows.
 */
package com.bramevel.marshallbt.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sydalio.android.ViewTranslationBridge;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.databinding.ListItemMButtonSettingsBinding;
import com.bramevel.marshallbt.model.devicesettings.MButtonSettingsItem;
import com.bramevel.marshallbt.utils.AnimationUtilsKt;
import com.bramevel.marshallbt.viewmodels.devicesettings.MButtonViewModel;

import java.util.List;

public class MButtonSettingsAdapter extends RecyclerView.Adapter<MButtonSettingsAdapter.ViewHolder> {

    static class ViewHolder extends RecyclerView.ViewHolder {

        ListItemMButtonSettingsBinding binding;

        private final TextView header;
        private final TextView description;
        private final ImageView checkMark;

        ViewHolder(ListItemMButtonSettingsBinding binding) {
            super(binding.mButtonSettingsItemContainer);
            this.binding = binding;
            this.header = binding.mButtonItemHeader;
            this.description = binding.mButtonItemDescription;
            this.checkMark = binding.checkMark;
        }

    }

    private List<MButtonSettingsItem> mButtonSettings;
    private MButtonViewModel.Body viewModel;
    /**
     * -1 means no row is selected; it is the initial value.
     */
    private int selectedPosition = -1;

    public MButtonSettingsAdapter(List<MButtonSettingsItem> mButtonSettings, MButtonViewModel.Body viewModel) {
        this.mButtonSettings = mButtonSettings;
        this.viewModel = viewModel;
    }

    @Override
    public MButtonSettingsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ListItemMButtonSettingsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.list_item_m_button_settings, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(MButtonSettingsAdapter.ViewHolder holder, int position) {

        ViewTranslationBridge.setTextValue(holder.header, mButtonSettings.get(position).getHeader());
        ViewTranslationBridge.setTextValue(holder.description, mButtonSettings.get(position).getDescription());

        // Both visibility and alpha are set on each bind so a recycled holder shows only this
        // row's state. A check mark left visible on a row that is no longer selected is reset to
        // invisible and fully transparent.
        holder.checkMark.setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);
        holder.checkMark.setAlpha(selectedPosition == position ? 1f : 0);

        holder.binding.mButtonSettingsItemContainer.setOnClickListener(v -> {

            // Tapping the already selected row does nothing, so there is no deselect.
            if (selectedPosition != position) {
                viewModel.onMButtonRowSelected(mButtonSettings.get(position).getType());

                // Animate the check mark of the newly selected row into view
                AnimationUtilsKt.animateVisibilityChange(holder.checkMark, View.VISIBLE);

                final int previousPosition = selectedPosition;
                selectedPosition = position;

                // The tapped row itself is not rebound; only the old selection is. For example,
                // moving from row 1 to row 3 rebinds row 1, which then sees selectedPosition 3 and
                // hides its mark. A non-null payload requests a partial rebind, so the default
                // item animator reuses the holder instead of cross-fading a copy.
                notifyItemChanged(previousPosition, new Object());

            }
        });

    }

    @Override
    public int getItemCount() {
        return mButtonSettings.size();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Both notifications only schedule rebinds, so when they run the field already holds the
        // new value. For example, going from 1 to 3 rebinds row 1 without the mark and row 3 with
        // it.
        notifyItemChanged(this.selectedPosition, new Object());
        this.selectedPosition = selectedPosition;
        notifyItemChanged(selectedPosition, new Object());
    }

}
