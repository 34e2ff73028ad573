/*
 * Keeps an LED image and a brightness seek bar in step with the intensity LiveData of an
 * LedIntensityViewModel2 held as the body variable. setBody, a LiveData change reported through
 * onFieldChange, and invalidateAll each set a bit in dirtyFlags and request a rebind.
 * executeBindings takes and clears those bits, reads body.outputs.intensity, re-registers the
 * observer in local slot 0 and writes the unboxed value to both views.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.settings.light.LedIntensityContract.LedIntensityOutputs;
import com.bramevel.marshallbt.ui.fragment.device.settings.light.LedIntensityContract.LedIntensityViewModel2;
import com.bramevel.marshallbt.ui.view.LightSeekBar;

public class LightSettingsBindingImpl extends LightSettingsBinding  {

    @androidx.annotation.Nullable
    private static final IncludedLayouts INCLUDES = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray VIEWS_BY_ID = new SparseIntArray();
    static {
        VIEWS_BY_ID.put(R.id.numbered_text_description, 3);
        VIEWS_BY_ID.put(R.id.light_knob, 4);
    }
    // views
    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;

    public LightSettingsBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Five slots: the root at 0, the leds and seek bar at 1 and 2, and the two id-mapped views
        // at 3 and 4.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_BY_ID));
    }
    private LightSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the local field count: one observable, the intensity LiveData, watched in slot 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (LightSeekBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.leds.setTag(null);
        this.lightSeekbar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // 0x1: observed brightness changed, 0x2: body changed, 0x4: full rebind
    private long dirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 19 is accepted and routed to setBody; for any other id nothing changes and false
        // is returned.
        if (19 == variableId) {
            setBody((LedIntensityViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBody(@androidx.annotation.Nullable LedIntensityViewModel2 Body) {
        this.body = Body;
        synchronized(this) {
            // ORing keeps bits not yet consumed: after construction the flags are 0x4, setBody
            // makes them 0x6, and the next pass sees a non-zero mask and rebinds once.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBrightnessProgress((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBrightnessProgress(androidx.lifecycle.MutableLiveData<Integer> ViewModelOutputsBrightnessProgress, int fieldId) {
        // fieldId 0 is the whole-value change a LiveData observer reports; returning true lets the
        // base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags together, so changes arriving during this pass set fresh
        // bits and cause another pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelOutputsBrightnessProgressGetValue = 0;
        LedIntensityViewModel2 body = this.body;
        androidx.lifecycle.LiveData<Integer> viewModelOutputsBrightnessProgress = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (body != null) {
                    // read body.outputs
                    LedIntensityOutputs bodyOutputs = body.outputs;


                    if (bodyOutputs != null) {
                        // read body.outputs.intensity
                        viewModelOutputsBrightnessProgress = bodyOutputs.getIntensity();
                    }
                }
                // Runs even when the chain yields null, which drops the observer on any earlier
                // intensity LiveData, so a replaced or cleared body stops driving the views.
                updateLiveDataRegistration(0, viewModelOutputsBrightnessProgress);


                // safeUnbox turns a null value into 0, so an unset intensity shows as brightness 0
                // and seek bar progress 0.
                if (viewModelOutputsBrightnessProgress != null) {
                    // read body.outputs.intensity.getValue()
                    viewModelOutputsBrightnessProgressGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsBrightnessProgress.getValue());
                }
        }
        // Every flag leads to the same two writes, so each pass pushes the current value to both
        // views, including 0 when body or its outputs are null.
        if ((dirtyFlags & 0x7L) != 0) {

            com.bramevel.marshallbt.utils.BindingAdapters.setBrightness(this.leds, viewModelOutputsBrightnessProgressGetValue);
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.lightSeekbar, viewModelOutputsBrightnessProgressGetValue);
        }
    }
}
