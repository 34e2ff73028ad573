/*
 * Concrete binding for the online-manual layout. Its root view is itself the WebView, and it has
 * no bound expressions, so a rebind only clears the pending flag.
 */
package com.bramevel.marshallbt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentOnlineManualBindingImpl extends FragmentOnlineManualBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  /**
   * Only bit 0x1 is used, and invalidateAll sets it. executeBindings resets it to zero, which ends
   * the pending state reported by hasPendingBindings.
   */
  private long mDirtyFlags = -1L;

  public FragmentOnlineManualBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There is one slot: the root WebView at index 0. It goes to the base constructor with a local
    // field count of 0, so no observers are kept.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private FragmentOnlineManualBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.webkit.WebView) bindings[0]
        );
    this.onlineManualWebview.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
