/*
 * Binds the slider control layout to the fields of EqBandBinding: a dB label, a dB value text and
 * a seek bar. The constructor collects the root plus three id-tagged views and schedules a pass.
 * The binding holds no variables or observed fields, and its executeBindings only clears the
 * pending flag, so the binding itself never writes to these views.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

public class SliderControlBinding extends EqBandBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.seekbar_eq_window_slider_control_db_label, 1);
    sViewsWithIds.put(R.id.seekbar_eq_window_slider_control_db_value, 2);
    sViewsWithIds.put(R.id.seekbar_eq_window_slider_control_seekbar, 3);
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  public SliderControlBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: 0 for the root and 1 to 3 for the ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SliderControlBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed fields, so onFieldChange below never has a change to report.
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (SeekBar) bindings[3]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // rebind dirty flags
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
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
    // Any variable id is reported as set even though nothing is stored.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0;
    }
  }
}
