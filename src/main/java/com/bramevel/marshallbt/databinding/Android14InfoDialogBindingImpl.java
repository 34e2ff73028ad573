/*
 * Maps the dialog's five views by id onto the parent binding's fields and keeps a reference to the
 * root ConstraintLayout. No view depends on the view model. setViewModel only stores it, and
 * executeBindings does nothing but clear the dirty mask.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.management.a14issue.Android14InfoViewModel;

public class Android14InfoDialogBindingImpl extends Android14InfoDialogBinding {
  @androidx.annotation.Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @androidx.annotation.Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Indexes 1 to 5 of the mapped array are filled by id. Index 0 is the root, reached by its
    // binding tag.
    sViewsWithIds.put(R.id.dialogTitle, 1);
    sViewsWithIds.put(R.id.dialogSubtitle, 2);
    sViewsWithIds.put(R.id.descriptionBody1, 3);
    sViewsWithIds.put(R.id.descriptionBody2, 4);
    sViewsWithIds.put(R.id.dialogCloseButton, 5);
  }

  @androidx.annotation.NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Starts with all bits set, then invalidateAll narrows it to 2. Any nonzero value makes
   * hasPendingBindings report work until executeBindings zeroes it.
   */
  private long mDirtyFlags = -1L;

  public Android14InfoDialogBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent,
      @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private Android14InfoDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Array slots are reordered into the parent's parameter order: 3 and 4 are the bodies, 5 the
    // button, 2 the subtitle and 1 the title.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[3],
        (android.widget.TextView) bindings[4],
        (com.bramevel.marshallbt.ui.view.button.DefaultButton) bindings[5],
        (android.widget.ScrollView) bindings[2], (android.widget.TextView) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    boolean variableSet = true;
    // Only id 19 is accepted; any other id returns false.
    if (19 == variableId) {
      setViewModel((Android14InfoViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@androidx.annotation.Nullable Android14InfoViewModel ViewModel) {
    // Stores the model without a dirty bit or a rebind request, in line with executeBindings,
    // which reads no variable.
    this.viewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
