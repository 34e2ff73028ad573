/*
 * Locates the log dialog's views and tracks only whether a binding pass is still pending, since
 * the layout has no variables. viewIds assigns slots 1 to 5 to the child views, mapBindings fills
 * a six-entry array with the root at slot 0, and the private constructor hands the slots to the
 * base class. invalidateAll marks the binding dirty and requests a rebind, and executeBindings
 * just clears the flag.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;

public class LogDialogBindingImpl extends LogDialogBinding {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Each slot number decides the index read in the private constructor, so changing one
        // means changing the matching cast.
        viewIds.put(R.id.button_layout, 1); // buttonLayout
        viewIds.put(R.id.copy_button, 2); // copyButton
        viewIds.put(R.id.clear_button, 3); // clearButton
        viewIds.put(R.id.close_button, 4); // closeButton
        viewIds.put(R.id.logger, 5); // logger
    }

    // views
    @androidx.annotation.NonNull
    private final LinearLayoutCompat rootLayout;
    private long dirtyFlags = -1L;

    public LogDialogBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Six entries: slot 0 for the root plus the five ids in viewIds.
        this(bindingComponent, root,
                androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6,
                        includes, viewIds));
    }

    private LogDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: clearButton is registered as slot 3, so bindings[3] fills the second view
        // parameter, right after buttonLayout.
        super(bindingComponent, root, 0
                , (LinearLayoutCompat) bindings[1]
                , (DefaultButton) bindings[3]
                , (DefaultButton) bindings[4]
                , (DefaultButton) bindings[2]
                , (RecyclerView) bindings[5]
        );
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        // The root is the only view found by tag, so only its tag is cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // Always true and ignores its arguments, since there is no variable to store.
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
            // A single bit is enough here; executeBindings sets it back to 0.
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
        // Clearing under the lock pairs with the synchronized read in hasPendingBindings.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
