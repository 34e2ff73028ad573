/*
 * Abstract holder for the four views of the list_item_recent_device layout: two ImageViews, a name
 * TextView and the ConstraintLayout that CurrentDeviceBinding treats as its root. Static factories
 * either inflate that layout or attach to a view already inflated from it. Each non-deprecated
 * inflate or bind overload fills in DataBindingUtil.getDefaultComponent() and calls the deprecated
 * overload with the same shape. That overload does the work through
 * ViewDataBinding.inflateInternal or bind and casts the result to this type.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class DeviceCardBinding2 extends androidx.databinding.ViewDataBinding {

  @androidx.annotation.NonNull
  public final ImageView currentDevice;

  @androidx.annotation.NonNull
  public final ImageView deviceImage;

  @androidx.annotation.NonNull
  public final TextView deviceName;

  /**
   * In CurrentDeviceBinding this field holds the layout's root, taken from slot 0.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout recentDevice;

  /**
   * Stores the views as given. _localFieldCount goes to ViewDataBinding, which uses it to size its
   * table of observed fields.
   */
  protected DeviceCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView currentDevice, ImageView deviceImage, TextView deviceName,
      ConstraintLayout recentDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentDevice = currentDevice;
    this.deviceImage = deviceImage;
    this.deviceName = deviceName;
    this.recentDevice = recentDevice;
  }

  @androidx.annotation.NonNull
  public static DeviceCardBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // This call resolves to the overload taking Object, so the card is inflated with no parent and
    // is not attached.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static DeviceCardBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params. This suits list rows, which
    // the list itself adds.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static DeviceCardBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // The cast assumes the binding made for list_item_recent_device is a DeviceCardBinding2.
    return (DeviceCardBinding2)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.list_item_recent_device, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static DeviceCardBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Passing null and false inflates the card on its own, with no parent layout params.
    return (DeviceCardBinding2)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.list_item_recent_device, null, false, component);
  }

  public static DeviceCardBinding2 bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceCardBinding2 bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Works on a view already inflated from list_item_recent_device. The cast fails if its binding
    // is of another type.
    return (DeviceCardBinding2)androidx.databinding.ViewDataBinding.bind(component, view, com.bramevel.marshallbt.R.layout.list_item_recent_device);
  }
}
