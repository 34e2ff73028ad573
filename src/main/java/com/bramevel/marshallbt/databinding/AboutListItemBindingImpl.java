/*
 * Fills the about list row from an AboutDeviceItem: the title comes from the item's string
 * resource id and the details text is shown as given. State is a single dirty-flag word:
 * setAboutItem sets bit 0x1, invalidateAll sets 0x2, and any change calls requestRebind.
 * executeBindings later takes and clears the flags under the instance lock and, if either bit is
 * set, reads the item and pushes both strings into the TextViews. A null item leaves the details
 * text null.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import about.AboutItem;

public class AboutListItemBindingImpl extends AboutListItemBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * mapBindings walks the inflated tree into a 3-slot array: slot 0 is the root LinearLayout,
     * slot 1 the title and slot 2 the details view, as the private constructor's casts expect.
     */
    public AboutListItemBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AboutListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The tags that let mapBindings find these views are cleared once the references are held.
        this.aboutListItemDetails.setTag(null);
        this.aboutListItemTitle.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x2 and schedules the first bind, so the views
        // get filled even if setAboutItem is never called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // Nonzero means setAboutItem or invalidateAll has run since the last
                // executeBindings.
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 maps to aboutItem; any other id is rejected with false, and the
        // caller is told the variable does not belong to this layout.
        if (2 == variableId) {
            setAboutItem((AboutItem.AboutDeviceItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAboutItem(@androidx.annotation.Nullable AboutItem.AboutDeviceItem AboutItem) {
        this.aboutItem = AboutItem;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 from invalidateAll, so a set made before the first bind
            // still leads to a full refresh.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        int index, Object localFieldObj, int fieldId
    ) {
        // No observable fields are registered (the constructor passes 0 local fields), so no field
        // change ever triggers a rebind.
        switch (index) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so a setAboutItem that runs while binding
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int aboutItemTitleResId = 0;
        java.lang.String aboutItemDetails = null;
        java.lang.String aboutItemTitleContextGetString = null;
        AboutItem.AboutDeviceItem aboutItem = this.aboutItem;

        // Mask 0x3 covers both bits: after setAboutItem flags are 0x1, and 0x1 & 0x3 = 1, so both
        // texts are recomputed; after invalidateAll, 0x2 & 0x3 = 2 also passes.
        if ((dirtyFlags & 0x3L) != 0) {
            // When the item is null, the resource id stays 0 and the details stay null, and those
            // defaults are what get passed on.
            if (aboutItem != null) {
                // read aboutItem.titleResId
                aboutItemTitleResId = aboutItem.getTitleResId();
                // read aboutItem.details
                aboutItemDetails = aboutItem.getDetails();
            }
            // read context.getString(aboutItem.titleResId)
            aboutItemTitleContextGetString = com.sydalio.android.ViewTranslationBridge.translateViewKey(getRoot().getContext(), aboutItemTitleResId);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aboutListItemDetails, aboutItemDetails);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aboutListItemTitle, aboutItemTitleContextGetString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): aboutItem
        flag 1 (0x2L): null
    flag mapping end*/
}
