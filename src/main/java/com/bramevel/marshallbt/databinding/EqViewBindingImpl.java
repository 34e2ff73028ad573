/*
 * Binds one eq_view layout: a ConstraintLayout root, a label TextView and an EQSeekBar found by
 * id. setEqLabel stores the label, sets dirty bit 0x1, notifies observers and asks for a rebind;
 * invalidateAll sets bit 0x2 instead. executeBindings clears the flags and copies the stored label
 * into the TextView when either bit was set.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bramevel.marshallbt.R;

/**
 * DataBinding class for EqView Layout
 */
public class EqViewBindingImpl extends EqViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only the seek bar is found by its id, in slot 2; slots 0 and 1, the root and the label,
        // are found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.eq_seek_bar, 2);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    @NonNull
    private final android.widget.TextView mboundView1;

    // variables
    private long mDirtyFlags = -1L;

    public EqViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private EqViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, so onFieldChange never has work to do and always returns false.
        super(bindingComponent, root, 0
                , (com.bramevel.marshallbt.ui.devicesettings.EQSeekBar) bindings[2]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit and 0x1 is the label bit; executeBindings tests both with
            // the mask 0x3.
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
        // 4 is the binding id of eqLabel
        if (4 == variableId) {
            // The value is cast straight to String, so a non-String value for this id throws
            // ClassCastException; null is accepted.
            setEqLabel((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEqLabel(String EqLabel) {
        this.mEqLabel = EqLabel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 4, the same id setVariable accepts, before scheduling the
        // rebind.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The label is read after the flags are cleared, so a setEqLabel during this pass sets 0x1
        // again and causes another rebind.
        String eqLabel = mEqLabel;
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, eqLabel);
        }
    }
}
