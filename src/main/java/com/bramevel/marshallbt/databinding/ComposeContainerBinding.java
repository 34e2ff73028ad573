/*
 * Concrete binding for a layout whose root LinearLayout holds a single ComposeView; it declares no
 * variables and observes no fields, so its bind pass only clears the pending flag.
 */
package com.bramevel.marshallbt.databinding;

import android.view.View;

public class ComposeContainerBinding extends ComposeViewBinding {

  @androidx.annotation.Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @androidx.annotation.Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // the ComposeView is binding index 1
    sViewsWithIds.put(com.bramevel.marshallbt.R.id.compose_view, 1);
  }
  // views
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout mboundView0;

  public ComposeContainerBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
      // Two binding slots: index 0 is the root LinearLayout and index 1 is the ComposeView handed
      // to the superclass.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ComposeContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
      , (androidx.compose.ui.platform.ComposeView) bindings[1]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's lookup tag before setRootTag marks the root with this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings true until executeBindings resets it to zero.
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
        boolean variableSet = true;
    // No variable is stored here; the method returns true whatever the id.
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Nothing is pushed to the views; clearing the flags is all a rebind does.
        mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
