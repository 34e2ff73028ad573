/*
 * Finds the confirm dialog's views and keeps the binding bookkeeping for a layout with no
 * variables. The static viewIds table maps each child view id to a slot of the array mapBindings
 * fills, with slot 0 holding the root layout, and the private constructor casts those slots into
 * the base fields. invalidateAll marks the binding dirty and requests a rebind, and
 * executeBindings only clears that flag since there is nothing to apply.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;
import com.bramevel.marshallbt.ui.view.button.LinkButton;

public class ConfirmDialogBindingImpl extends ConfirmDialogBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.dialog_title, 1); // dialogTitle
        viewIds.put(R.id.dialog_subtitle, 2); // dialogSubtitle
        viewIds.put(R.id.confirm_dialog_confirm_button, 3); // confirmButton
        viewIds.put(R.id.cancel_button, 4); // cancelButton
    }

    // views
    @androidx.annotation.NonNull
    private final LinearLayoutCompat rootLayout;
    private long dirtyFlags = -1L;

    public ConfirmDialogBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root,
                androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5,
                        includes, viewIds));
    }

    private ConfirmDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parameter order, not the slot order: the cancel button is slot 4 yet
        // fills the first view parameter.
        super(bindingComponent, root, 0
                , (LinkButton) bindings[4]
                , (DefaultButton) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        // Only the root's tag is cleared, because the four children are found through viewIds by
        // id.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Reports success for any id and stores nothing, because this binding has no variables to
        // assign.
        boolean variableSet = true;
        return variableSet;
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
            // 0x1 is the only bit used; executeBindings resets it to 0, after which
            // hasPendingBindings reports false.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
