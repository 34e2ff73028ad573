/*
 * Binds a device card whose root ConstraintLayout becomes the parent's recentDevice field. The
 * image, the name and the current-device mark go into slots 1 to 3 of a four-slot array that
 * mapBindings fills from the view tree. The layout has no variables or expressions, so the dirty
 * flag only records whether a rebind is pending, and executeBindings just clears it.
 */
package com.bramevel.marshallbt.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bramevel.marshallbt.R;

public class CurrentDeviceBinding extends DeviceCardBinding2 {

  @androidx.annotation.Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @androidx.annotation.Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.device_image, 1);
    sViewsWithIds.put(R.id.device_name, 2);
    // The highest slot is 3, which is one less than the 4 given to mapBindings, since slot 0 holds
    // the root.
    sViewsWithIds.put(R.id.current_device, 3);
  }

  public CurrentDeviceBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
      this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private CurrentDeviceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent takes currentDevice, deviceImage, deviceName and recentDevice in that order, so
    // the slots are read as 3, 1, 2, 0.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (ConstraintLayout) bindings[0]
        );
    // The root went to the parent as recentDevice, so its tag is cleared through that field and
    // not through a private one.
    this.recentDevice.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x1 is used. requestRebind then schedules executeBindings.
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
    // No variables exist, so any id is reported as accepted and the value is discarded.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    // No observable fields are registered, so a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to write to the views. Resetting the flag is the only thing that makes
      // hasPendingBindings return false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
