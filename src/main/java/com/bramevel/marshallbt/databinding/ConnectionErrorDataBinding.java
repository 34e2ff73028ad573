/*
 * Locates the connection-error views and applies one binding: the root ConstraintLayout gets the
 * hero_background drawable. A single dirty bit, 0x1, gates that work. invalidateAll sets the bit
 * and requests a rebind. executeBindings takes and clears the flags under the object lock before
 * it touches views, so a flag set during a pass is kept for the next pass. The layout declares no
 * variables or observed fields, so invalidation is the only trigger, and the constructor
 * invalidates once.
 */
package com.bramevel.marshallbt.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;
import com.bramevel.marshallbt.ui.view.button.OutlinedButton;
import com.bramevel.marshallbt.utils.BindingAdapters;

import resources.ResourceHelper;

public class ConnectionErrorDataBinding extends ConnectionErrorBinding {

    /**
     * Stays null because this layout includes no other layouts.
     */
    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids to slots in the array that mapBindings fills; the static block sets this up.
     */
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    // views
    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ConnectionErrorDataBinding(@androidx.annotation.Nullable
                                      androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 5 is the slot count: slot 0 holds the root layout and slots 1 to 4 hold the ids
        // registered in sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Accepts any variable id and reports it as set without storing anything.
        return true;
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
            // Assigns instead of ORing, so pending bits are replaced by the single bit that
            // executeBindings checks.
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
        long dirtyFlags;
        synchronized (this) {
            // Taking a snapshot and clearing inside the lock means an invalidateAll during this
            // pass stays in mDirtyFlags for a later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long dirtyFlags0x1Androidx_databinding_adaptersBindingAdaptersSetHeroBackgroundAndroidDrawableDrawable = 0x1L;
        Drawable bindingAdaptersSetHeroBackgroundAndroidDrawableDrawable = null;

        if ((dirtyFlags & dirtyFlags0x1Androidx_databinding_adaptersBindingAdaptersSetHeroBackgroundAndroidDrawableDrawable) != 0) {

                // The drawable is looked up again through the root's context on every pass where
                // bit 0x1 is set.
                bindingAdaptersSetHeroBackgroundAndroidDrawableDrawable = ResourceHelper.getDrawable(this.rootLayout.getContext(), R.drawable.hero_background);
        }
        if ((dirtyFlags & dirtyFlags0x1Androidx_databinding_adaptersBindingAdaptersSetHeroBackgroundAndroidDrawableDrawable) != 0) {
            BindingAdapters.setHeroBackground(this.rootLayout, bindingAdaptersSetHeroBackgroundAndroidDrawableDrawable);
        }
    }

    private ConnectionErrorDataBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (DefaultButton) bindings[3]
                , (OutlinedButton) bindings[4]
        );
        // Slot 0 is the root view; clearing its tag removes the marker that mapBindings used to
        // find it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the background is applied on the first pass.
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.error_description_1, 1);
        sViewsWithIds.put(R.id.error_description_2, 2);
        sViewsWithIds.put(R.id.try_again_button, 3);
        sViewsWithIds.put(R.id.update_cancel, 4);
    }
}
