/*
 * Binds a device-settings row from a DeviceSettingsItem. The item's name is passed through
 * ViewTranslationBridge.translateViewKey with the root's Context and written to the title
 * TextView. setDeviceSettingsItem, setVariable with id 3 and invalidateAll mark mDirtyFlags and
 * request a rebind. executeBindings takes and clears those flags under the lock and sets the title
 * when bit 0x1 or 0x2 is present. The other views are only mapped into fields, never written here.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.devicesettings.DeviceSettingsItem;

public class ListItemDeviceSettingsBindingImpl extends ListItemDeviceSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four views are found by id at slots 2 to 5. The root layout at slot 0 and the title at
        // slot 1 are found by binding tag, making the six slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.device_settings_update_indicator, 2);
        sViewsWithIds.put(R.id.middle_vertical_guideline, 3);
        sViewsWithIds.put(R.id.device_settings_row_right_label, 4);
        sViewsWithIds.put(R.id.device_settings_row_arrow, 5);
    }

    /**
     * Bit 0x1 marks a new item and 0x2 a full invalidation. Starting at -1 sets every bit, so the
     * row counts as pending from construction.
     */
    private long mDirtyFlags = -1L;

    public ListItemDeviceSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemDeviceSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots match parameters by number, not order. For example, slot 5 (the arrow) is the
        // second view argument and slot 1 (the title) the fourth.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (Guideline) bindings[3]
            );
        this.deviceSettingsItemLayout.setTag(null);
        this.deviceSettingsRowTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the only variable this row accepts; any other id returns false with no state
        // change.
        if (3 == variableId) {
            setDeviceSettingsItem((com.bramevel.marshallbt.model.devicesettings.DeviceSettingsItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeviceSettingsItem(@Nullable DeviceSettingsItem DeviceSettingsItem) {
        this.mDeviceSettingsItem = DeviceSettingsItem;
        synchronized(this) {
            // OR keeps a pending 0x2. For example, 0x2 becomes 0x3, which still passes the 0x3
            // mask in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing together under the lock means a setter that runs mid-pass leaves
            // its bit set and starts a further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String name = null;
        com.bramevel.marshallbt.model.devicesettings.DeviceSettingsItem deviceSettingsItem = mDeviceSettingsItem;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item skips translation and leaves name null, so setText receives null for
                // the title.
                if (deviceSettingsItem != null) {
                    // read deviceSettingsItem.name
                    name = com.sydalio.android.ViewTranslationBridge.translateViewKey(getRoot().getContext(), deviceSettingsItem.getName());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only the title is written by this binding. The right label, update indicator and
            // arrow keep whatever the layout or other code gave them.
            TextViewBindingAdapter.setText(this.deviceSettingsRowTitle, name);
        }
    }
}
