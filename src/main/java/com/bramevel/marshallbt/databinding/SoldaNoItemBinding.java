/*
 * Binds the item layout as a SourceItemBinding with no variables. The constructor fills the base
 * class with five views and keeps the ConstraintLayout root, and the binding cycle only clears a
 * single flag. invalidateAll sets dirtyFlags to 1 and requests a rebind; executeBindings resets it
 * to 0 without touching any view. As a result, hasPendingBindings is true only until that first
 * pass.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bramevel.marshallbt.R;

public class SoldaNoItemBinding extends SourceItemBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public SoldaNoItemBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Six slots are mapped: slot 0 is the root, and slots 1 to 5 come from the id table below.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.placement_radio_text_wrapper, 1);
        sViewsWithIds.put(R.id.placementSourceImage, 2);
        sViewsWithIds.put(R.id.placementSourceBubble, 3);
        sViewsWithIds.put(R.id.placementSourceSelectedImage, 4);
        sViewsWithIds.put(R.id.placementSourceName, 5);
    }

    private SoldaNoItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since no LiveData is observed. The slots go to the base class in the
        // order 3, 2, 1, 4, 5 with the casts shown.
        super(bindingComponent, root, 0, (RadioButton) bindings[3], (ImageView) bindings[2], (TextView) bindings[1],
                (ImageView) bindings[4], (TextView) bindings[5]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a change, because no observable is ever registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
