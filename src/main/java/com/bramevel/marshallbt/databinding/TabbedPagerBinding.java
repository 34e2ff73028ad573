/*
 * Binds a tabbed pager layout (toolbar tabs, a ViewPager and a loading progress bar under a
 * ConstraintLayout root) into the EqualizerBinding2 fields, with no variables and no observed
 * data. Its dirty flags only record whether a pass is owed: invalidateAll sets bit 0x1, and
 * executeBindings clears it without touching any view.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

public class TabbedPagerBinding extends EqualizerBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Toolbar, pager and progress bar take slots 1 to 3; slot 0 is the root, so mapBindings is
        // sized 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.equalizerPager, 2);
        sViewsWithIds.put(R.id.pageLoadingProgressBar, 3);
    }

    private long mDirtyFlags = -1L;

    public TabbedPagerBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TabbedPagerBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Zero observable slots, which is why onFieldChange returns false. The casts follow slot
        // numbers: slot 3 is the progress bar and slot 1 the TabLayout.
        super(bindingComponent, root, 0
                , (android.widget.ProgressBar) bindings[3]
                , (androidx.viewpager.widget.ViewPager) bindings[2]
                , (com.google.android.material.tabs.TabLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        // The root serves as tabsContainer; its tag is cleared before setRootTag ties the root to
        // this binding.
        this.tabsContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for every id without storing the value.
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
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No slot is observed, so no field change can trigger a pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting the flags is the whole pass; hasPendingBindings reports false afterwards
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
