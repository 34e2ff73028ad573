/*
 * Concrete binding for the two-band equalizer layout. It locates the root ConstraintLayout and the
 * bass and treble controls by id and hands the controls to the parent class. It has no observable
 * fields, setViewModel only stores the model, and executeBindings just clears the dirty flags, so
 * no view is updated from the model here.
 */
package com.bramevel.marshallbt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentTwoBandEqBindingImpl extends FragmentTwoBandEqBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Both controls are found by id and placed in slots 1 and 2; the root takes slot 0, which
        // gives the three slots mapBindings is told about.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bramevel.marshallbt.R.id.twoBandEqBass, 1);
        sViewsWithIds.put(com.bramevel.marshallbt.R.id.twoBandEqTreble, 2);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FragmentTwoBandEqBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentTwoBandEqBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields, which matches onFieldChange returning false for every input.
        super(bindingComponent, root, 0
                , (com.bramevel.uicomponents.levelcontrol.LevelControl) bindings[1]
                , (com.bramevel.uicomponents.levelcontrol.LevelControl) bindings[2]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit set; any non-zero value keeps hasPendingBindings true until
            // executeBindings runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            setViewModel((com.bramevel.marshallbt.ui.fragment.device.settings.twobandeq.TwoBandEQViewModel.Body) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.bramevel.marshallbt.ui.fragment.device.settings.twobandeq.TwoBandEQViewModel.Body ViewModel) {
        // Stores the body for getViewModel; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags under the lock is the whole pass: with nothing to bind, it only
            // ends the pending state.
            mDirtyFlags = 0;
        }
    }
}
