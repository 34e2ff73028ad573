/*
 * Binds a section item to a row made of a container and a text view. setCustomAction stores the
 * item and marks it dirty; executeBindings later takes the integer from getPosition and passes it
 * to setTextResId on the text view as a string resource id. Bit 0x1 is set by setCustomAction and
 * bit 0x2 by invalidateAll. Either bit, tested with the mask 0x3, reruns the single text update.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import shop.items.SectionItem;
import shop.items.ShopItem;

public class SectionBindingImpl extends CustomActionItemBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // A null map means no view is looked up by id; both views are found through their tags.
        sViewsWithIds = null;
    }
    private long dirtyFlags = -1L;

    public SectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 sizes the array: the root container in slot 0 and the text view in slot 1.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 fills the text parameter and slot 0 (the root) fills the container parameter, the
        // reverse of array order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Both mapping tags are cleared before setRootTag stores this binding on the root.
        this.actionName.setTag(null);
        this.customActionItem.setTag(null);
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
            // Overwrites the flags with 0x2; since 0x2 passes the 0x3 mask, the next pass always
            // updates the text.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the only variable id accepted; other ids return false, and a value that is not a
        // SectionItem throws ClassCastException.
        if (14 == variableId) {
            setCustomAction((SectionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCustomAction(@Nullable SectionItem section) {
        this.customAction = section;
        synchronized(this) {
            // OR-ing keeps a pending invalidateAll bit; for example, 0x2 becomes 0x3.
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners with the same id that setVariable accepts, then requests the rebind
        // that runs executeBindings.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means an item set during the pass marks the
            // flags again and is picked up by the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Stays 0 when no item is set, so setTextResId receives 0 in that case.
        int androidXDaTitle = 0;
        ShopItem customAction = this.customAction;

        if ((dirtyFlags & 0x3L) != 0) {
        if (customAction != null) {
            // read customAction.position
            androidXDaTitle = customAction.getPosition();
        }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs on every dirty pass, including the first pass after construction.
            com.sydalio.android.ViewTranslationBridge.setTextResId(this.actionName, androidXDaTitle);
        }
    }
}
