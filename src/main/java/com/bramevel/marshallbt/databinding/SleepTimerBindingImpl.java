/*
 * Concrete binding for sleep_timer with a ConstraintLayout root. The public constructor gathers
 * twelve views into an array through mapBindings using the id table below. The private constructor
 * passes them to SleepTimerBinding in that class's alphabetical parameter order, then clears the
 * root tag before registering itself with setRootTag. With no variables, the single dirty bit only
 * signals that a rebind was requested, and executeBindings just clears it.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

public class SleepTimerBindingImpl extends SleepTimerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // view id -> index in the bindings array
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot numbers follow this map, not the constructor's argument order: blinking_dots sits at
    // slot 8 but is the first superclass argument.
    sViewsWithIds.put(R.id.timer_description_running, 1);
    sViewsWithIds.put(R.id.timer_description_ready, 2);
    sViewsWithIds.put(R.id.hour_picker, 3);
    sViewsWithIds.put(R.id.hours_description, 4);
    sViewsWithIds.put(R.id.minute_picker, 5);
    sViewsWithIds.put(R.id.minutes_description, 6);
    sViewsWithIds.put(R.id.hour_text, 7);
    sViewsWithIds.put(R.id.blinking_dots, 8);
    sViewsWithIds.put(R.id.minutes_text, 9);
    sViewsWithIds.put(R.id.timer_button, 10);
    sViewsWithIds.put(R.id.timer_spinner, 11);
  }

  /**
   * Replaced with 0x1 by invalidateAll before the constructor returns.
   */
  private long dirtyFlags = -1L;
  public SleepTimerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve slots: index 0 holds the container, and 1 to 11 come from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private SleepTimerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[8]
        , (android.widget.NumberPicker) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.NumberPicker) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (com.bramevel.marshallbt.ui.view.button.DefaultButton) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ProgressBar) bindings[11]
        );
    // timerContainer is bindings[0], the root, so this clears the root's tag before setRootTag
    // stores the binding on it.
    this.timerContainer.setTag(null);
    setRootTag(root);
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
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the bit is the whole bind, so hasPendingBindings returns false afterwards.
      this.dirtyFlags = 0;
    }
  }
}
