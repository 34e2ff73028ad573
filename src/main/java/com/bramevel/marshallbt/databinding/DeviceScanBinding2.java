/*
 * Holds the views of a device settings list layout without binding any data to them. Five views
 * are found by id and the root by its tag, and all six are handed to the DeviceSettingsBinding
 * superclass. There are no variables or observed fields, so the dirty flags only record whether
 * the initial pass has run, and executeBindings just clears them.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;

public class DeviceScanBinding2 extends DeviceSettingsBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.m_button_settings_image, 1);
        sViewsWithIds.put(R.id.m_button_settings_header, 2);
        sViewsWithIds.put(R.id.m_button_settings_list, 3);
        sViewsWithIds.put(R.id.m_button_progress, 4);
        sViewsWithIds.put(R.id.m_button_next_button, 5);
    }

    /**
     * Bit 1 is the only flag in use; the initial -1 makes the binding report pending work until
     * its first pass.
     */
    private long mDirtyFlags = -1L;

    public DeviceScanBinding2(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Six slots: the root in 0 and the ids from sViewsWithIds in 1 to 5.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Reports any id as set without storing the value, because this binding holds no
        // variables.
        return true;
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
                mDirtyFlags = 1L;
            }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were passed to the superclass, so there is never a change to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags under the lock is the whole pass, after which hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private DeviceScanBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 is also passed as mButtonSettingsContainer, so its tag is cleared
        // through that field.
        super(bindingComponent, root, 0
            , (DefaultButton) bindings[5]
            , (ProgressBar) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[3]
            );
        this.mButtonSettingsContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
