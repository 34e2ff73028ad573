/*
 * Binds vertical_slider by view id rather than by tag. mapBindings fills four slots: slot 0 holds
 * the root ConstraintLayout and slots 1 to 3 come through the id map. The remaining methods only
 * keep a dirty flag, since the layout has no variables.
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

import com.bramevel.uicomponents.R;

public class VerticalSliderBindingImpl extends VerticalSliderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  // maps view ids to their index in the bindings array
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header, 1);
    sViewsWithIds.put(R.id.value, 2);
    sViewsWithIds.put(R.id.textValue, 3);
  }
  @NonNull
  private final ConstraintLayout root;

  private long mDirtyFlags = -1L;

  public VerticalSliderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The slot count must exceed the largest index in sViewsWithIds, which is 3 here, so four
    // slots are needed.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private VerticalSliderBindingImpl(DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
    // Ids map to fields as header to firstText, textValue to secondText and value to slider, so
    // swapping indices in the id map swaps which view each field gets.
    super(bindingComponent, root, 0
          , (TextView) bindings[1]
          , (TextView) bindings[3]
          , (SeekBar) bindings[2]
    );
    this.root = (ConstraintLayout) bindings[0];
    // Only the root carries a binding tag, because the other views were found by id.
    this.root.setTag(null);
    // This passes the constructor parameter root, not the field, because the parameter shadows the
    // field.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
