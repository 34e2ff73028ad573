/*
 * Binds a layout whose root is a LinearLayout holding a compose_view. The ComposeView is passed up
 * to the superclass and the root is kept privately. The layout declares no variables or
 * observables, so the dirty flag only tracks whether a first pass is pending. The constructor
 * marks the binding dirty and requests a rebind, and executeBindings only clears the flag.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

public class ComposeHostBinding extends ComposeViewBinding2  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the compose_view id to slot 1 of the array that mapBindings fills; slot 0 is the root.
     */
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.compose_view, 1);
    }
    // views
    @androidx.annotation.NonNull
    private final LinearLayout rootLinearLayout;


    private long mDirtyFlags = -1L;
    public ComposeHostBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent,
                              @androidx.annotation.NonNull View root) {
        // mapBindings walks the root view tree into a two-slot array, which the private
        // constructor unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ComposeHostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ComposeView) bindings[1]
            );
        this.rootLinearLayout = (LinearLayout) bindings[0];
        // Clears the lookup tag on the root layout; setRootTag then tags the same root view with
        // this binding.
        this.rootLinearLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
