/*
 * Equalizer view made of five band controls inflated through data binding. The constructors only
 * store the context; inflate must run before setPreset or any callbacks, because binding stays
 * null until then. Each band's debounced change is passed to the EqDataListener tagged with its
 * ValueType. setPreset pushes values with fromUser false, so each EQSeekBar animates to them.
 */
package com.bramevel.marshallbt.ui.view.eq;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.databinding.EqViewBinding;
import com.bramevel.marshallbt.databinding.EqualizerBinding;
import com.bramevel.marshallbt.model.devicesettings.EQData;
import com.bramevel.marshallbt.model.devicesettings.EqDataListener;
import com.bramevel.marshallbt.utils.DebouncedSeekBarListener;

/**
 * Equalizer view group with one seek bar per frequency band.
 */
public class EQGroup extends ConstraintLayout {

    public static final int BAND_COUNT = 5;

    public static final int MAX_BAND_COUNT = 5;

    /**
     * This listener is read on every debounced change, so it should be set before the user can
     * move a band.
     */
    private EqDataListener progressListener;

    /**
     * Context used to inflate the layout.
     */
    private Context context;

    /**
     * Automatically generated EqualizerBinding
     */
    private EqualizerBinding binding;

    /**
     * Attaches a progress listener to each band control.
     */
    private void bindControls() {
        // Each control gets its own ValueType, so the listener can tell the bands apart without
        // knowing their order.
        bindBand(binding.bassControl, EQData.ValueType.BASS);
        bindBand(binding.lowControl, EQData.ValueType.LOW);
        bindBand(binding.midControl, EQData.ValueType.MID);
        bindBand(binding.upperControl, EQData.ValueType.UPPER);
        bindBand(binding.highControl, EQData.ValueType.HIGH);
    }

    public EQGroup(@NonNull Context context) {
        super(context);
        setContext(context);
    }

    public EQGroup(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public EQGroup(@NonNull Context context, @NonNull AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    private void setContext(@NonNull Context context) {
        this.context = context;
    }

    private void bindBand(@NonNull EqViewBinding control,
            @NonNull EQData.ValueType valueType) {
        control.eqSeekBar.setOnProgressChangedListener(new DebouncedSeekBarListener() {
            @Override
            public void onSeekBarDebounced(@NonNull SeekBar barView, int progress, boolean user) {
                // The user flag passes through, so callers can tell drags apart from setPreset
                // updates.
                progressListener.onEqValueChanged(valueType, progress, user);
            }
        });
    }

    /**
     * Inflates the equalizer layout and binds the band controls.
     */
    public void inflate() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout attaches to this view, and binding is set only here.
        binding = (EqualizerBinding) DataBindingUtil.inflate(inflater, R.layout.equalizer,
                this, true);
        bindControls();
    }

    public void setOnProgressListener(@Nullable EqDataListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setPreset(@NonNull EQData preset) {
        // fromUser false makes each bar animate to its value instead of jumping.
        binding.bassControl.eqSeekBar.updateProgress(preset.getBass(),false);
        binding.lowControl.eqSeekBar.updateProgress( preset.getLow(),false);
        binding.midControl.eqSeekBar.updateProgress(preset.getMid(),false);
        binding.upperControl.eqSeekBar.updateProgress(preset.getUpper(),false);
        binding.highControl.eqSeekBar.updateProgress(preset.getHigh(),false);
    }
}
