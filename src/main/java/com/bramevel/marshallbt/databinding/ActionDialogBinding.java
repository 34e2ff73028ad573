/*
 * Binds a dialog layout that has a ConstraintLayout root and five child views. The static table
 * gives each child view id a slot from 1 to 5. The public constructor asks
 * ViewDataBinding.mapBindings to fill a six-slot array from the view tree, and the private
 * constructor passes the typed slots to the parent and keeps slot 0 as the root. The layout has no
 * variables or expressions, so the flag methods only record whether a rebind is pending, and
 * executeBindings just clears that record.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.view.button.LinkButton;
import com.bramevel.marshallbt.ui.view.button.OutlinedButton;

public class ActionDialogBinding extends CompatibleDeviceHelpBinding {

  @androidx.annotation.Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @androidx.annotation.Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Every slot number must stay below the 6 given to mapBindings, and slot 0 is reserved for the
    // root view, which is why numbering starts at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cant_see_device_title, 1);
    sViewsWithIds.put(R.id.cant_see_device_description, 2);
    sViewsWithIds.put(R.id.cant_see_device_hint, 3);
    sViewsWithIds.put(R.id.cant_see_device_compatible_button, 4);
    sViewsWithIds.put(R.id.cant_see_device_close_button, 5);
  }

  // views
  @androidx.annotation.NonNull
  private final ConstraintLayout container;

  public ActionDialogBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
      this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActionDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order. The compatible button in
    // slot 4 comes first and the title in slot 1 comes last. The local field count is 0 because no
    // observable field is bound.
    super(bindingComponent, root, 0
        , (OutlinedButton) bindings[4]
        , (LinkButton) bindings[5]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        );
    this.container = (ConstraintLayout) bindings[0];
    // Clears the binding tag on the root view so it is not taken for an unbound view later.
    // setRootTag then links the root view back to this binding.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x1 is used. Any nonzero value makes hasPendingBindings return true until
        // executeBindings resets it.
        mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    switch(variableId) {
      default: 
    }
    // The layout declares no variables, so every id is reported as accepted and the value is
    // ignored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
