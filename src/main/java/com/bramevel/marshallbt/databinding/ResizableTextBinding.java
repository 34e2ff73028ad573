/*
 * Binds a heads-up layout with a ConstraintLayout root, a resizable title, a description and a
 * button. mapBindings fills four slots, using ids 1 to 3 for the children and slot 0 for the root.
 * The private constructor passes the children to the parent and keeps the root in its own field.
 * No variables are declared, so the flag methods only track whether a rebind is pending, and
 * executeBindings just clears that state.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;
import com.bramevel.marshallbt.ui.view.text.ResizableTextView;

public class ResizableTextBinding extends HeadsUpBinding {

  @androidx.annotation.Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @androidx.annotation.Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 1 is later cast to ResizableTextView, so the view with this id must be of that type or
    // the constructor throws ClassCastException.
    sViewsWithIds.put(R.id.heads_up_title, 1);
    sViewsWithIds.put(R.id.heads_up_description, 2);
    sViewsWithIds.put(R.id.heads_up_button, 3);
  }

  // views
  @androidx.annotation.NonNull
  private final ConstraintLayout container;

  public ResizableTextBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
      this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ResizableTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent takes the button, description and title in that order, so the slots are read as
    // 3, 2, 1.
    super(bindingComponent, root, 0
        , (DefaultButton) bindings[3]
        , (TextView) bindings[2]
        , (ResizableTextView) bindings[1]
        );
    this.container = (ConstraintLayout) bindings[0];
    // Clears the root's binding tag. setRootTag then ties the root view back to this binding.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x1 is used, and it stays set until executeBindings runs.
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
    // Any id is reported as accepted, and the value is ignored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    // No observed fields exist, so this method never requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is written to the views. The reset alone ends the pending state.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
