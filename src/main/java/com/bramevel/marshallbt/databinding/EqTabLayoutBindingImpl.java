/*
 * Connects an inflated eq_tab_layout tree to the EqTabLayoutBinding fields. Its constructor finds
 * the three views by id with mapBindings, passes them to the base and schedules one rebind, and
 * every later rebind only clears the dirty flag.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bramevel.marshallbt.R;

/**
 * Binds the EQ tab layout. It has no variables, so binding only maps the root and three views.
 */
public class EqTabLayoutBindingImpl extends EqTabLayoutBinding  {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 3 of the bindings array, with slot 0 holding the root; the casts
        // in the private constructor read these slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.custom_preset_text, 1);
        sViewsWithIds.put(R.id.eq_bars, 2);
        sViewsWithIds.put(R.id.eq_spinner, 3);
    }
    // views
    @androidx.annotation.NonNull
    private final ConstraintLayout mboundView0;

    public EqTabLayoutBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Four slots: the root and the three views with ids.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EqTabLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (com.bramevel.marshallbt.ui.view.eq.EQBarsView) bindings[2]
                , (com.bramevel.marshallbt.ui.view.spinner.ExtendedSpinner) bindings[3]
                );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag, so hasPendingBindings reports true until the first pass.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns false for every id, since this binding has no variable to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it replaces the all-ones starting value when the
                // constructor calls here.
                mDirtyFlags = 0x1L;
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
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag; no view takes a value from this binding.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
