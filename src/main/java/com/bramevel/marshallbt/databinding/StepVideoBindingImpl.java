/*
 * Finds the step_video views by id and hands them to the parent binding. With no variables, each
 * binding pass only clears the dirty mask. The constructor maps four views, clears the root's
 * binding tag and invalidates, so hasPendingBindings reports work until the first executeBindings.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

public class StepVideoBindingImpl extends StepVideoBinding {
  @androidx.annotation.Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @androidx.annotation.Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids map the video, title and description to slots 1, 2 and 3. Slot 0 is the root, found by
    // its tag.
    sViewsWithIds.put(R.id.stepVideo, 1);
    sViewsWithIds.put(R.id.stepTitle, 2);
    sViewsWithIds.put(R.id.stepDescription, 3);
  }

  @androidx.annotation.NonNull
  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public StepVideoBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent,
      @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private StepVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are reordered into the parent's description, title, video parameter order: 3, 2, 1.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[3],
        (android.widget.TextView) bindings[2], (android.widget.VideoView) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A single bit is enough because there is no variable to track separately.
      mDirtyFlags = 1;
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
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Zeroing the mask is the whole pass. Afterwards hasPendingBindings returns false until
    // invalidateAll runs again.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
