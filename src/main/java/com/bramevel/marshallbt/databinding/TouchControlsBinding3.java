/*
 * Concrete binding for the touch-controls layout: a ConstraintLayout root with a custom-actions
 * label, an earbud RecyclerView and a custom-action description. The public constructor fills a
 * four-slot array through mapBindings, and the private one passes the three child views to
 * TouchControlsBinding2 and keeps the root itself. setVariable routes variable id 19 to setBody,
 * which stores the TouchControlsViewModel.Body in the inherited body field. executeBindings writes
 * nothing to the views and only clears the dirty flags.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel;

public class TouchControlsBinding3 extends TouchControlsBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // view id -> index in the bindings array
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.custom_actions_label, 1);
    sViewsWithIds.put(R.id.earbud_list, 2);
    sViewsWithIds.put(R.id.custom_action_description, 3);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1L;
  public TouchControlsBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: index 0 holds the root, and 1 to 3 come from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private TouchControlsBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order is the parent constructor's, not slot order: the description at slot 3 comes
    // first, then the label at slot 1, then the list at slot 2.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    // Kept here because the root is not one of the parent's constructor parameters.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only bit ever set in this class, since setBody sets none.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Any other id returns false without touching body.
      if (19 == variableId) {
        setBody((TouchControlsViewModel.Body) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setBody(@Nullable TouchControlsViewModel.Body Body) {
    // Stores the body without marking anything dirty or requesting a rebind.
    this.body = Body;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole bind, so hasPendingBindings reports false until the next
      // invalidateAll.
      this.dirtyFlags = 0;
    }
  }
}
