/*
 * Spinner adapter for equaliser presets, backed by its own presets list rather than ArrayAdapter's
 * storage; getCount and getItem read that list. getView builds the collapsed spinner face in dark
 * beige and marks it activated while expanded is set. getDropDownView builds the rows of the open
 * list from the same layout. Both views turn each preset into a translated label, and FLAT and
 * METAL use other string resources when isEQExtended is set. setExpanded stores the open state and
 * triggers a redraw.
 */
package com.bramevel.marshallbt.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.sydalio.android.ViewTranslationBridge;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.databinding.ListEqSpinnerDropdownBinding;
import com.bramevel.marshallbt.model.EqPresetType;

import java.util.List;

/**
 * Custom Adapter which should be used for Spinner which is used for selecting EqPresets.
 */

public class EQPresetAdapter extends ArrayAdapter<EqPresetType> {

    private List<EqPresetType> presets;
    private boolean isEQExtended;
    /**
     * Whether the spinner's drop-down is open; the collapsed view shows it as its activated state.
     */
    private boolean expanded;

    public EQPresetAdapter(Context context, int resource, int textViewResourceId, List<EqPresetType> presets, boolean isEQExtended) {
        super(context, resource, textViewResourceId);
        this.presets = presets;
        this.isEQExtended = isEQExtended;
    }

    @Override
    public int getCount() {
        return presets.size();
    }

    @Override
    public EqPresetType getItem(int position) {
        return presets.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view carries its ViewHolder as a tag. A new view has its binding inflated and
        // the holder stored as its tag for later reuse.
        if (convertView == null) {
            ListEqSpinnerDropdownBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.list_eq_spinner_dropdown, parent, false);
            holder = new ViewHolder(binding);
            convertView = binding.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ViewTranslationBridge.setTextValue(holder.name, getPresetName(parent.getContext(), presets.get(position)));

        // Only the collapsed face sets this color; getDropDownView leaves the layout's own text
        // color.
        holder.name.setTextColor(parent.getContext().getResources().getColor(R.color.dark_beige));
        // The activated state mirrors expanded, so state-list resources in the layout can style
        // the open state.
        convertView.setActivated(expanded);

        return convertView;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // notifyDataSetChanged makes the spinner call getView again, which applies the new
        // activated state.
        notifyDataSetChanged();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            ListEqSpinnerDropdownBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.list_eq_spinner_dropdown, parent, false);
            holder = new ViewHolder(binding);
            convertView = binding.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ViewTranslationBridge.setTextValue(holder.name, getPresetName(parent.getContext(), presets.get(position)));

        return convertView;
    }

    private String getPresetName(Context context, EqPresetType preset) {
        String presetName = "";
        // Switching on a null preset throws NullPointerException. With isEQExtended set, FLAT and
        // METAL show different string resources than their plain labels; with it unset, METAL
        // shows the metal label.
        switch (preset) {
            case CUSTOM:
                presetName = ViewTranslationBridge.translateViewKey(context.getResources(), (R.string.equaliser_screen_preset_custom_uc));
                return presetName;
            case FLAT:
                presetName = ViewTranslationBridge.translateViewKey(context.getResources(), (isEQExtended ? R.string.equaliser_screen_preset_marshall_uc : R.string.equaliser_screen_preset_flat_uc));
                return presetName;
            case ROCK:
                presetName = ViewTranslationBridge.translateViewKey(context.getResources(), (R.string.equaliser_screen_preset_rock_uc));
                return presetName;
            case METAL:
                presetName = ViewTranslationBridge.translateViewKey(context.getResources(), (isEQExtended ? R.string.equaliser_screen_preset_spoken_uc : R.string.equaliser_screen_preset_metal_uc));
                return presetName;
            case POP:
                presetName = ViewTranslationBridge.translateViewKey(context.getResources(), (R.string.equaliser_screen_preset_pop_uc));
                return presetName;
            case HIPHOP:
                presetName = ViewTranslationBridge.translateViewKey(context.getResources(), (R.string.equaliser_screen_preset_hip_hop_uc));
                return presetName;
            case ELECTRONIC:
                presetName = ViewTranslationBridge.translateViewKey(context.getResources(), (R.string.equaliser_screen_preset_electronic_uc));
                return presetName;
            case JAZZ:
                presetName = ViewTranslationBridge.translateViewKey(context.getResources(), (R.string.equaliser_screen_preset_jazz_uc));
                return presetName;
            // Any preset without a case gets an empty label.
            default:
                return "";
        }
    }

    public static class ViewHolder {
        /**
         * Cached reference to the binding's name view, so the two view builders skip the lookup.
         */
        private TextView name;
        ListEqSpinnerDropdownBinding binding;

        ViewHolder(ListEqSpinnerDropdownBinding binding) {
            this.binding = binding;
            this.name = this.binding.name;
        }
    }

}
