/*
 * Concrete binding for level_control with no variables and no observed fields. The constructor
 * resolves the six views, and the dirty-flag methods only record whether a rebind is queued.
 */
package com.bramevel.uicomponents.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LevelControlBindingImpl extends LevelControlBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1L;

  public LevelControlBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                 @NonNull View[] roots) {
    // Reserves six slots; because no id map is given, views are located through their binding
    // tags, so slot numbers follow the layout's tags.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
  }

  private LevelControlBindingImpl(DataBindingComponent bindingComponent, View[] roots,
                                  Object[] bindings) {
    // Slot order differs from field order, with progressBar in slot 5 and barrier in slot 4, so
    // each cast must match the layout's tag numbering.
    super(bindingComponent, roots[0], 0
          , (ImageButton) bindings[0]
          , (ImageButton) bindings[1]
          , (ProgressBar) bindings[5]
          , (Barrier) bindings[4]
          , (TextView) bindings[2]
          , (TextView) bindings[3]
    );
    // The binding tags are only needed by mapBindings, so they are cleared once every view is
    // resolved.
    this.firstButton.setTag(null);
    this.secondButton.setTag(null);
    this.progressBar.setTag(null);
    this.barrier.setTag(null);
    this.firstText.setTag(null);
    this.secondText.setTag(null);
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Flag 1 marks the single binding bit dirty; requestRebind then schedules executeBindings,
      // which has nothing to assign and only resets the flags to 0.
      mDirtyFlags = 1L;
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
    boolean variableSet = true;
      return variableSet;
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
