/*
 * Binds a custom action row layout to an AbSettingsData item, showing the item's type label in
 * actionOwner. Setting the item, either directly or through setVariable with id 1, stores it, sets
 * dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2 instead. When the rebind runs,
 * executeBindings takes and clears the flags under the lock. If either bit was set, it reads
 * getAbTypeLabelRes from the item and hands that value to ViewTranslationBridge.setTextResId for
 * actionOwner.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

public class DeviceSettingsItemBinding extends CustomActionItemBinding  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_name, 2);
        sViewsWithIds.put(R.id.custom_action_row_arrow, 3);
    }


    private long mDirtyFlags = -1L;
    public DeviceSettingsItemBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent,
                                     @androidx.annotation.NonNull View root) {
        // The array has four slots. Slots 2 and 3 are the id-mapped action_name and
        // custom_action_row_arrow views, and slots 0 and 1 are found through their binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DeviceSettingsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[3]
            );
        this.actionOwner.setTag(null);
        this.customActionItem.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 1 returns false, which tells the caller this binding has no such
        // variable.
        if (1 == variableId) {
            setItem((com.bramevel.marshallbt.model.devicesettings.AbSettingsData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@androidx.annotation.Nullable com.bramevel.marshallbt.model.devicesettings.AbSettingsData Item) {
        this.item = Item;
        synchronized(this) {
            // The bit is raised under the lock because executeBindings reads and clears the flags
            // under the same lock, so a set that races a rebind is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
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
            mDirtyFlags = 0x2L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bramevel.marshallbt.model.devicesettings.AbSettingsData item = this.item;
        // Stays 0 when the item is null, so a null item passes resource id 0 to the bridge call
        // below.
        int javaLangObjectNullItemGetAbTypeLabelResItemInt0_ = 0;

        // 0x3 covers both the item bit and the full-invalidation bit. For example, right after
        // construction the flags are 0x2, so 0x2 & 0x3 is nonzero and the label is applied.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.getAbTypeLabelRes()
                    javaLangObjectNullItemGetAbTypeLabelResItemInt0_ = item.getAbTypeLabelRes();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.sydalio.android.ViewTranslationBridge.setTextResId(this.actionOwner, javaLangObjectNullItemGetAbTypeLabelResItemInt0_);
        }
    }
}
