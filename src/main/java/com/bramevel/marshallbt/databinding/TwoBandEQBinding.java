/*
 * Binds a two-band EQ screen whose bass and treble LevelControls both take their minimum and
 * maximum from the EQRange LiveData returned by the Body's getState. setBody and changes to that
 * LiveData set dirty bits, and executeBindings reapplies the range to both controls whenever any
 * bit is set. Translated value descriptions for the two controls are set only on a full
 * invalidation, which the constructor triggers once.
 */
package com.bramevel.marshallbt.databinding;

import android.view.View;

public class TwoBandEQBinding extends TwoBandEqBinding  {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * null because no view is found by id; all three slots are filled from binding tags.
     */
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    private long mDirtyFlags = -1L;

    public TwoBandEQBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Three slots: the root at 0 and the two level controls at 1 and 2.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TwoBandEQBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single LiveData slot, the EQRange one registered at index 0.
        super(bindingComponent, root, 1
            , (com.bramevel.uicomponents.levelcontrol.LevelControl) bindings[1]
            , (com.bramevel.uicomponents.levelcontrol.LevelControl) bindings[2]
            );
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.twoBandEqBass.setTag(null);
        this.twoBandEqTreble.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 19 takes the Body; other ids return false.
        if (19 == variableId) {
            setBody((com.bramevel.marshallbt.ui.fragment.device.settings.twobandeq.TwoBandEQViewModel.Body) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBody(@androidx.annotation.Nullable com.bramevel.marshallbt.ui.fragment.device.settings.twobandeq.TwoBandEQViewModel.Body Body) {
        // Writes the inherited body field that executeBindings snapshots.
        this.body = Body;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that also sets the descriptions; the range step's 0x7 mask
                // includes it as well.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAllowedEqRange((androidx.lifecycle.LiveData<com.bramevel.marshallbt.ui.fragment.device.settings.twobandeq.EQRange>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAllowedEqRange(androidx.lifecycle.LiveData<com.bramevel.marshallbt.ui.fragment.device.settings.twobandeq.EQRange> ViewModelAllowedEQRange, int fieldId) {
        // A change with fieldId 0 sets bit 0x1, which makes the next pass re-read the range.
        if (fieldId == 0) {
            synchronized(this) {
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
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<com.bramevel.marshallbt.ui.fragment.device.settings.twobandeq.EQRange> viewModelAllowedEqRange = null;
        com.bramevel.marshallbt.ui.fragment.device.settings.twobandeq.EQRange viewModelAllowedEqRangeGetValue = null;
        int viewModelAllowedEqRangeGetValueMinValue = 0;
        int viewModelAllowedEqRangeGetValueMaxValue = 0;
        com.bramevel.marshallbt.ui.fragment.device.settings.twobandeq.TwoBandEQViewModel.Body viewModel = body;

        // 0x7 covers the range, body and invalidate bits, so every pass recomputes the range.
        if ((dirtyFlags & 0x7L) != 0) {
                    viewModelAllowedEqRange = ((viewModel != null) ? viewModel.getState() : null);
                    // Registration follows whichever LiveData the current body returns, dropping
                    // the previous one.
                    updateLiveDataRegistration(0, viewModelAllowedEqRange);
                    viewModelAllowedEqRangeGetValue = viewModelAllowedEqRange != null ? viewModelAllowedEqRange.getValue() : null;

                // With no body, no LiveData or no value yet, both limits stay 0. For example, an
                // EQRange with min -6 and max 6 gives both controls the range -6 to 6, while
                // before any value arrives both get 0 to 0.
                if(viewModelAllowedEqRangeGetValue != null) {
                    viewModelAllowedEqRangeGetValueMaxValue = viewModelAllowedEqRangeGetValue.getMaxValue();
                    viewModelAllowedEqRangeGetValueMinValue = viewModelAllowedEqRangeGetValue.getMinValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Bass and treble share the same limits, and each control gets its minimum before its
            // maximum.
            this.twoBandEqBass.setMinValue(viewModelAllowedEqRangeGetValueMinValue);
            this.twoBandEqBass.setMaxValue(viewModelAllowedEqRangeGetValueMaxValue);
            this.twoBandEqTreble.setMinValue(viewModelAllowedEqRangeGetValueMinValue);
            this.twoBandEqTreble.setMaxValue(viewModelAllowedEqRangeGetValueMaxValue);
        }
        // Runs only on a full invalidation, not on setBody (0x2) or range changes (0x1), because
        // the labels do not depend on the model.
        if ((dirtyFlags & 0x4L) != 0) {
            // Each description is the translated text for its string key, read with the control's
            // own Resources.
            this.twoBandEqBass.setValueDescription(com.sydalio.android.ViewTranslationBridge.translateViewKey(this.twoBandEqBass.getResources(), com.bramevel.marshallbt.R.string.eq_two_band_bass));
            this.twoBandEqTreble.setValueDescription(com.sydalio.android.ViewTranslationBridge.translateViewKey(this.twoBandEqTreble.getResources(), com.bramevel.marshallbt.R.string.eq_two_band_treble));
        }
    }
}
