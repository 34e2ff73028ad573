/*
 * Binds a layout whose tagged views (generic_item, handle, select_label, device_list and
 * add_device_button) are passed as typed references to the DeviceListBinding superclass, while the
 * root ConstraintLayout is kept here. The public constructor maps the views into a six-slot array.
 * The private constructor casts them, hands them on, and calls invalidateAll() to mark the binding
 * dirty and request a rebind. The only state is dirtyFlags, guarded by this object's lock:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reads it. No variables
 * or observable fields are bound, so a rebind changes no view.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.view.button.OutlinedButton;

public class OutlinedButtonItemBinding extends DeviceListBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    @androidx.annotation.Nullable
    private static final SparseIntArray viewIds;

    // view id -> index in the bindings array
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.generic_item, 1);
        viewIds.put(R.id.handle, 2);
        viewIds.put(R.id.select_label, 3);
        viewIds.put(R.id.device_list, 4);
        viewIds.put(R.id.add_device_button, 5);
    }

    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts as -1L (every bit set) so the binding reads as pending at once. The constructor's
     * invalidateAll() then sets it to 1L, and executeBindings() brings it to 0.
     */
    private long dirtyFlags = -1L;

    public OutlinedButtonItemBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent,
            @androidx.annotation.NonNull View root) {
        // Six slots: index 0 holds the root and indices 1 to 5 hold the views listed in viewIds,
        // which is why the private constructor reads bindings[0] through bindings[5].
        this(bindingComponent, root,
                androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIds));
    }

    private OutlinedButtonItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0,
                (OutlinedButton) bindings[5],
                (RecyclerView) bindings[4],
                (View) bindings[1],
                (ImageView) bindings[2],
                (TextView) bindings[3]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 1L under the lock before requestRebind() means the rebind that follows sees
            // pending work and clears it to 0, after which hasPendingBindings returns false.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns true for every id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only clears the flag; no view is written because nothing is bound.
            this.dirtyFlags = 0;
        }
    }
}
