/*
 * Keeps an in-memory list of EQ presets, filled once from the subclass's getPredefinedPresets,
 * with index 0 used as the custom slot. Callers get copies by index, overwrite slot 0 through
 * saveCustomPreset, and map EQData back to a preset type by comparing it against every entry.
 */
package com.bramevel.marshallbt.utils;

import android.content.Context;

import com.bramevel.marshallbt.model.devicesettings.EQData;
import com.bramevel.marshallbt.model.devicesettings.EQPreset;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseEQPresetListManager {
    private ArrayList<EQPreset> presets;
    protected CommonPreferences preferences;

    public BaseEQPresetListManager(Context context) {
        this(new CommonPreferences(context));
    }

    /**
     * getPredefinedPresets is called here, before any subclass constructor body runs, so an
     * override must not depend on the subclass's own fields.
     */
    public BaseEQPresetListManager(CommonPreferences preferences) {
        this.preferences = preferences;
        presets = new ArrayList<>();
        presets.addAll(getPredefinedPresets());
    }

    public List<EqPresetType> getPresetTypes() {
        return Arrays.asList(EqPresetType.values());
    }

    /**
     * @return clone of EQPreset in order to avoid undesirable changes in EQ data array (if
     * target EQPreset is present in validation loop)
     */
    public EQPreset getPresetByIndex(int index) {
        return presets.get(index).cloneEQPreset();
    }

    protected abstract List<EQPreset> getPredefinedPresets();

    public void saveCustomPreset(EQData eqData) {
        // Copies the bands through toIntArray, so later changes to the caller's EQData do not
        // reach the stored preset.
        presets.get(0).setEqData(new EQData(eqData.toIntArray()));
    }

    public int getIndexOfPreset(EQPreset preset) {
        final int index = presets.indexOf(preset);

        // A preset not found by equals falls back to index 0, the custom slot.
        if (index == -1) {
            return 0;
        }

        return index;
    }

    public EqPresetType getEqualizerPresetType(EQData eqData) {
        // The first match in list order wins, and bands matching no entry count as CUSTOM.
        for (EQPreset presetDefinition : presets) {
            if (presetDefinition.getEqData().equals(eqData)) {
                return presetDefinition.getEqType();
            }
        }

        return EqPresetType.CUSTOM;
    }
}
