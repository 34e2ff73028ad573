/*
 * Concrete binding for the more_settings layout. Construction maps the root and the RecyclerView
 * out of the inflated tree, stores them, and calls invalidateAll, which marks bit 0x2 dirty and
 * requests a rebind. When the rebind runs, executeBindings copies and clears the dirty bits under
 * the object's lock. If 0x2 was set, it then puts the hero background drawable on the root layout.
 * setViewModel only stores the reference it is given.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.more.VersionViewModels;
import com.bramevel.marshallbt.utils.BindingAdapters;

import resources.ResourceHelper;

public class MoreSettingsBindingImpl extends MoreSettingsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array: slot 0 is the root, and R.id.more_settings
     * goes to slot 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.more_settings, 1);
    }

    @NonNull
    private final ConstraintLayout mRootLayout;

    /**
     * Dirty bits, read and written only inside synchronized(this); bit 0x2 means the root
     * background must be applied again.
     */
    private long mDirtyFlags = -1L;

    public MoreSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The count 2 makes mapBindings allocate two slots, one for the root and one for the
        // RecyclerView.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 19 is handled; any other id makes the method return false, so the caller knows
        // the variable was not consumed.
        if (19 == variableId) {
            setViewModel((VersionViewModels) variable);
        } else {
            variableSet = false;
        }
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable VersionViewModels ViewModel) {
        this.mViewModel = ViewModel;
    }

    private MoreSettingsBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );
        // initialize components
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag links this binding to the root view.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after invalidateAll the snapshot is 0x2, so 0x2 & 0x2 is nonzero and the
        // background is set; a later pass with no new invalidation sees 0 and does nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            // applies the background drawable to the root layout
            ConstraintLayout layout = mRootLayout;
            BindingAdapters.setHeroBackground(layout, ResourceHelper.getDrawable(layout.getContext(), R.drawable.hero_background));
        }
    }
}
