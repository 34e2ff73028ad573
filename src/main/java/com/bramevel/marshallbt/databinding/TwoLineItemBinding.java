/*
 * Concrete OptionItemBinding for a layout with a ConstraintLayout root, a title text and a
 * description text. Construction maps the three views into slots, passes both texts to the parent,
 * links the binding to the root and marks bit 0x1 dirty. No variables or expressions are bound, so
 * executeBindings only clears the dirty bits.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

public class TwoLineItemBinding extends OptionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root, the title goes to slot 1 and the description to slot 2, which is why
        // mapBindings is asked for 3 slots.
        sViewsWithIds.put(R.id.option_title, 1);
        sViewsWithIds.put(R.id.option_description, 2);
    }

    @NonNull
    private final ConstraintLayout mRootLayout;

    private long mDirtyFlags = -1L;

    public TwoLineItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as set, without storing anything.
        boolean variableSet = true;
        return variableSet;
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private TwoLineItemBinding(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // The description (slot 2) is passed before the title (slot 1).
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        // initialize components
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock makes hasPendingBindings return false after the first
        // pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
