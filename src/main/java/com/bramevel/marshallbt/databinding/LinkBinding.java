/*
 * Wires the empty-scan layout's animation, title, description and not-found button into the
 * DeviceScanEmptyBinding fields and keeps its ConstraintLayout root. It has no variables or
 * observed fields. Binding therefore only clears the dirty flag that the constructor and
 * invalidateAll set.
 */
package com.bramevel.marshallbt.databinding;

import android.view.View;

public class LinkBinding extends DeviceScanEmptyBinding  {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 1 to 4 come from view ids; slot 0, the root, is found through its binding tag.
        sViewsWithIds.put(com.bramevel.marshallbt.R.id.animation_view, 1);
        sViewsWithIds.put(com.bramevel.marshallbt.R.id.device_scan_empty_title, 2);
        sViewsWithIds.put(com.bramevel.marshallbt.R.id.device_scan_empty_description, 3);
        sViewsWithIds.put(com.bramevel.marshallbt.R.id.device_not_found, 4);
    }

    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;

    private long mDirtyFlags = -1L;

    public LinkBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Five slots, 0 through 4, match the highest index in sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LinkBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (com.bramevel.marshallbt.ui.view.button.LinkButton) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The root occupies slot 0 and is the only view whose binding tag needs clearing, since
        // the others were found by id.
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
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
        // Returns true for any id without keeping the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one dirty bit exists; setting it asks requestRebind for a pass that just
                // resets it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
