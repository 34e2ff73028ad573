/*
 * Abstract binding for the device_name layout that holds its single text view and offers static
 * factories to inflate that layout or bind an existing view tree to it. Each overload without a
 * component argument fetches the default component from DataBindingUtil and delegates to the
 * deprecated overload, which calls ViewDataBinding and casts the result to this type.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

public abstract class DeviceNameBinding extends ViewDataBinding {
  @NonNull
  public final TextView name;

  protected DeviceNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
  }

  @NonNull
  public static DeviceNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (DeviceNameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.device_name, null, false, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static DeviceNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object _bindingComponent) {
  // The component is passed through as a plain Object; the cast assumes device_name maps to a
  // subclass of this type.
  return (DeviceNameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.device_name, root, attachToRoot, _bindingComponent);
  }

  /**
   * Expects the root of a tree already inflated from device_name, the layout id handed to the
   * underlying bind call.
   */
  public static DeviceNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceNameBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    return (DeviceNameBinding)bind(_bindingComponent, view, R.layout.device_name);
  }
}
