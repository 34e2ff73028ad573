/*
 * Implements the anc_toggle binding. The constructor walks the view tree once with mapBindings,
 * collects the root and the four views with ids into five slots, and passes the typed views to the
 * parent. The layout declares no variables or expressions, so the dirty-flag cycle only marks a
 * pending pass after construction and clears it when bindings run.
 */
package com.bramevel.uicomponents.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bramevel.uicomponents.ResourceIds;
import com.bramevel.uicomponents.customradiobutton.UserSelectionRadioButton;

public class AncToggleBindingImpl extends AncToggleBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // The numbers are slot indexes in the array that mapBindings returns. Slot 0 is the root
    // ConstraintLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ResourceIds.id.anc_switch_group, 1);
    sViewsWithIds.put(ResourceIds.id.anc_toggle_anc, 2);
    sViewsWithIds.put(ResourceIds.id.anc_toggle_off, 3);
    sViewsWithIds.put(ResourceIds.id.anc_toggle_monitor, 4);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts at -1, with every bit set, so the binding counts as pending until the first pass.
   * invalidateAll then narrows it to bit 0.
   */
  private long mDirtyFlags = -1;

  public AncToggleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private AncToggleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 4 (anc_toggle_monitor) comes before slot 3 (anc_toggle_off) to follow the parent's
    // parameter order. Reordering either list would swap the monitor and off buttons.
    super(bindingComponent, root, 0
        , (RadioGroup) bindings[1]
        , (UserSelectionRadioButton) bindings[2]
        , (UserSelectionRadioButton) bindings[4]
        , (UserSelectionRadioButton) bindings[3]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the layout tag that was used to choose this binding. setRootTag then links root to
    // this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used, because there are no variables to track on their own.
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
    // Reports true for any id and stores nothing, since the layout declares no variables.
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
      // There is nothing to write to the views. Clearing the flags makes hasPendingBindings return
      // false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }

}
