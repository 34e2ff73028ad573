/*
 * Binds the add_new_device layout: it keeps non-null references to the headline and description
 * text views, the add-device button and the centered logo image. Callers get a binding through
 * static inflate and bind methods. Every one of these methods ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.add_new_device, so the
 * data binding component picks the concrete subclass that is returned. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent().
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.ui.view.button.DefaultButton;

public abstract class AddNewDeviceBinding extends ViewDataBinding {
  @NonNull
  public final TextView addNewDeviceDescription;

  @NonNull
  public final TextView addNewDeviceHeadline;

  @NonNull
  public final DefaultButton buttonAddDevice;

  @NonNull
  public final ImageView centeredLogo;

  /**
   * The subclass locates the views and passes them in here; this class only stores them, and
   * _localFieldCount goes straight through to ViewDataBinding.
   */
  protected AddNewDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addNewDeviceDescription, TextView addNewDeviceHeadline,
      DefaultButton buttonAddDevice, ImageView centeredLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNewDeviceDescription = addNewDeviceDescription;
    this.addNewDeviceHeadline = addNewDeviceHeadline;
    this.buttonAddDevice = buttonAddDevice;
    this.centeredLogo = centeredLogo;
  }

  @NonNull
  public static AddNewDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no layout params from a container until the
    // caller adds it to one.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddNewDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddNewDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.add_new_device under root, attaching it when attachToRoot
    // is true, and the cast narrows the result to this type.
    return (AddNewDeviceBinding)androidx.databinding.ViewDataBinding.<AddNewDeviceBinding>inflateInternal(inflater, com.bramevel.marshallbt.R.layout.add_new_device, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AddNewDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (AddNewDeviceBinding)androidx.databinding.ViewDataBinding.<AddNewDeviceBinding>inflateInternal(inflater, com.bramevel.marshallbt.R.layout.add_new_device, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one; the view is expected to
   * come from add_new_device.
   */
  public static AddNewDeviceBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddNewDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (AddNewDeviceBinding)bind(component, view, com.bramevel.marshallbt.R.layout.add_new_device);
  }
}
