/*
 * Binds the timer settings screen: two descriptions, hour and minute pickers with their labels and
 * texts, a blinking-dots text, a button and a spinner, all inside a ConstraintLayout root. The
 * static table assigns these 11 children slots 1 to 11 of a twelve-slot array filled by
 * mapBindings, and slot 0 becomes the parent's timerContainer. No variables are declared, so the
 * dirty flag only records a pending rebind, and executeBindings clears it.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;

public class TimerPickerBinding extends TimerSettingsBinding {

  @androidx.annotation.Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @androidx.annotation.Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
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
    // For example, R.id.hour_picker maps to 3, so bindings[3] is cast to NumberPicker and stored
    // as hourPicker. Adding an id needs a new slot number and a larger count in mapBindings.
    sViewsWithIds.put(R.id.timer_spinner, 11);
  }

  public TimerPickerBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
      this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private TimerPickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent's parameters follow its field names in alphabetical order, so the slots are read
    // as 8, 3, 7, 4, 5, 6, 9, 10, 0, 2, 1, 11. Each cast must match the view type in the layout.
    super(bindingComponent, root, 0
        , (TextView) bindings[8]
        , (NumberPicker) bindings[3]
        , (TextView) bindings[7]
        , (TextView) bindings[4]
        , (NumberPicker) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[9]
        , (DefaultButton) bindings[10]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (ProgressBar) bindings[11]
        );
    // The root reached the parent as timerContainer, so its tag is cleared through that field.
    this.timerContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x1 is used. requestRebind schedules executeBindings to clear it.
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
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    switch(variableId) {
      default: 
    }
    // The layout has no variables, so any id is reported as accepted and the value is dropped.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    // No observed fields exist, so a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Pickers and texts are not written here. Resetting the flag is the entire rebind.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
