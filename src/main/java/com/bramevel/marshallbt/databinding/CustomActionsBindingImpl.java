/*
 * Builds the custom-actions binding by finding its views once through mapBindings and handing them
 * to the base constructor. The layout has no variables and no observed fields, so the dirty flag
 * only records whether the initial binding pass has run.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bramevel.marshallbt.R;

public class CustomActionsBindingImpl extends CustomActionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to slots in the bindings array; slot 0 is missing because it holds the
        // root, which is found through its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.customActionsTabLayout, 1);
        sViewsWithIds.put(R.id.tab_layout_divider, 2);
        sViewsWithIds.put(R.id.legendHeader, 3);
        sViewsWithIds.put(R.id.legendPager, 4);
    }

    private long dirtyFlags = -1L;

    public CustomActionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the array: the root in slot 0 plus the four id'd views in slots 1 to
        // 4.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CustomActionsBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Array slots and parameter order differ: slot 2 (the divider) goes last, while slots 3
        // and 4 fill the header and pager.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (TabLayout) bindings[1],
                (LinearLayoutCompat) bindings[3], (ViewPager2) bindings[4], (View) bindings[2]);
        // Clears the tag mapBindings used to find the root; setRootTag then stores this binding on
        // the root view.
        this.customActionPagerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings return true until executeBindings runs.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so clearing the flag is the whole pass and later
            // hasPendingBindings calls return false.
            this.dirtyFlags = 0;
        }
    }
}
