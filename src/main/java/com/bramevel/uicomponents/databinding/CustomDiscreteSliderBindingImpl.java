/*
 * Implements the custom_discrete_slider binding. The constructor collects the root and three child
 * views by id in one mapBindings pass over four slots, and hands the children to the parent in
 * slot order. No variables exist, so the dirty flags only record whether a pass is still owed.
 */
package com.bramevel.uicomponents.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bramevel.uicomponents.ResourceIds;

public class CustomDiscreteSliderBindingImpl extends CustomDiscreteSliderBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers are indexes into the mapBindings result, with slot 0 kept for the root.
    sViewsWithIds.put(ResourceIds.id.itemTitle, 1);
    sViewsWithIds.put(ResourceIds.id.label, 2);
    // The view with id level fills slot 3 and becomes the levelSeekBar field.
    sViewsWithIds.put(ResourceIds.id.level, 3);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * -1 sets every bit, so the binding is pending from the start. invalidateAll then sets only bit
   * 0.
   */
  private long mDirtyFlags = -1;

  public CustomDiscreteSliderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private CustomDiscreteSliderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 1 to 3 are passed in order and line up with the parent's title, label and seek bar
    // parameters.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (SeekBar) bindings[3]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Removes the layout tag after the mapper has used it, then setRootTag links root to this
    // binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Asks for a rebind pass after marking the binding dirty.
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
    // Returns true for any variable id without storing anything.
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
      // There are no views to update. This only clears the pending state.
      mDirtyFlags = 0;
    }
  }

}
