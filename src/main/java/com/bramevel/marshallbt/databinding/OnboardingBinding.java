/*
 * Concrete binding for the onboarding layout. mapBindings collects the root ConstraintLayout and
 * the three id-mapped views into a four-slot array. The private constructor hands the pager,
 * footer and tab layout to OnboardingBaseBinding2 and keeps the root for itself. There are no
 * variables or observed fields, so the dirty flag only records that the first pass requested by
 * invalidateAll has yet to run, and executeBindings clears it.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bramevel.marshallbt.R;
import com.google.android.material.tabs.TabLayout;

public class OnboardingBinding extends OnboardingBaseBinding2  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These slot numbers must match the indexes the private constructor reads: 1 is the pager,
        // 2 the footer and 3 the tab layout, with 0 left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.onboarding_pager, 1);
        sViewsWithIds.put(R.id.onboarding_tab_footer, 2);
        sViewsWithIds.put(R.id.onboarding_tab_layout, 3);
    }
    // views
    @androidx.annotation.NonNull
    private final ConstraintLayout rootConstraintLayout;


    private long mDirtyFlags = -1L;
    public OnboardingBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent,
                             @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private OnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero is passed because nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (ViewPager2) bindings[1]
            , (View) bindings[2]
            , (TabLayout) bindings[3]
            );
        this.rootConstraintLayout = (ConstraintLayout) bindings[0];
        this.rootConstraintLayout.setTag(null);

        setRootTag(root);
        // invalidateAll sets the flag to 0x1 and requests a rebind, so hasPendingBindings reports
        // true until executeBindings runs.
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
