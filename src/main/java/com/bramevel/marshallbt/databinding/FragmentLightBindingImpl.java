/*
 * Connects the light layout to a LightViewModel.Body. Each value of the model's brightness
 * LiveData is sent both to the leds image, through BindingAdapterUtils.setBrightnessFilter, and to
 * the seek bar's progress. setViewModel and LiveData emissions set bits in mDirtyFlags and request
 * a rebind. executeBindings consumes the bits and, when any is set, re-reads the brightness and
 * applies it to both views. The knob and description views are mapped but not bound.
 */
package com.bramevel.marshallbt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramevel.marshallbt.R;

public class FragmentLightBindingImpl extends FragmentLightBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.numbered_text_description, 3);
        // Only the knob (slot 4) and the description (slot 3) are looked up by id. The leds (slot
        // 1) and the seek bar (slot 2) are found by their binding tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.light_knob, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentLightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus four views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentLightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, slot 0, which holds the brightness LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (com.bramevel.marshallbt.ui.view.LightSeekBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // These two views were located by binding tags. The tags are cleared once the views are
        // mapped.
        this.leds.setTag(null);
        this.lightSeekbar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ensures the first rebind runs, so both views get a value even without a model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. It lies inside mask 0x7, so the first rebind
                // applies the brightness to both views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 10: viewModel variable id
        if (10 == variableId) {
            // A variable of another type throws ClassCastException. Null clears the model.
            setViewModel((com.bramevel.marshallbt.viewmodels.devicesettings.LightViewModel.Body) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.bramevel.marshallbt.viewmodels.devicesettings.LightViewModel.Body ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 (viewModel) makes the next rebind re-read outputs and re-register the
            // brightness LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is observed. Any other id returns false.
                return onChangeViewModelOutputsBrightnessProgress((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOutputsBrightnessProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOutputsBrightnessProgress, int fieldId) {
        // 0: any property changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Any brightness emission sets bit 0x1, which is inside mask 0x7, so both
                    // views refresh.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The bits are copied and cleared in one locked step, so a change flagged during the
            // writes waits for the next pass.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelOutputsBrightnessProgress = null;
        java.lang.Integer viewModelOutputsBrightnessProgressGetValue = null;
        com.bramevel.marshallbt.viewmodels.devicesettings.LightViewModel.Body viewModel = mViewModel;
        com.bramevel.marshallbt.viewmodels.devicesettings.LightViewModel.Outputs viewModelOutputs = null;
        int viewModelOutputsBrightnessProgressUnbox = 0;

        // 0x7 covers all three bits. There is no finer split, because both views depend on the
        // same single value.
        if ((dirtyFlags & 0x7L) != 0) {


                    // read viewModel.outputs
                    viewModelOutputs = (viewModel != null) ? viewModel.outputs : null;


                    // read viewModel.outputs.getBrightnessProgress()
                    viewModelOutputsBrightnessProgress = (viewModelOutputs != null) ? viewModelOutputs.getBrightnessProgress() : null;
                // Points slot 0 at the current LiveData, or drops it when that LiveData is null. A
                // new model's LiveData replaces the old one.
                updateLiveDataRegistration(0, viewModelOutputsBrightnessProgress);


                    // read viewModel.outputs.getBrightnessProgress().getValue()
                    viewModelOutputsBrightnessProgressGetValue = (viewModelOutputsBrightnessProgress != null) ? viewModelOutputsBrightnessProgress.getValue() : null;


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.outputs.getBrightnessProgress().getValue())
                    viewModelOutputsBrightnessProgressUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOutputsBrightnessProgressGetValue);
        }
        // For example, with no model the brightness resolves to null and safeUnbox turns it into
        // 0, so both the filter and the progress get 0.
        if ((dirtyFlags & 0x7L) != 0) {

            // The same unboxed brightness goes to the leds image through the app's own adapter.
            com.bramevel.marshallbt.utils.BindingAdapterUtils.setBrightnessFilter(this.leds, viewModelOutputsBrightnessProgressUnbox);
            // SeekBarBindingAdapter.setProgress writes only when the value differs from the bar's
            // current progress.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.lightSeekbar, viewModelOutputsBrightnessProgressUnbox);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.outputs.getBrightnessProgress()
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
      flag mapping end*/
}
