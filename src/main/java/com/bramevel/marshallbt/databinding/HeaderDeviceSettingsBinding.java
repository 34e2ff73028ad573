/*
 * Holds the views of the header_device_settings layout: the ANC toggle, the device image, and a
 * nested BatteryStatusBinding for the included battery layout. It also keeps the
 * DeviceSettingsListViewModel.Body in mViewModel. Instances come from the static inflate or bind
 * factories. A concrete subclass implements setViewModel and applies the values to the views.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.viewmodels.devicesettings.DeviceSettingsListViewModel;
import com.bramevel.uicomponents.anctoggle.ANCToggle;

public abstract class HeaderDeviceSettingsBinding extends ViewDataBinding {

  /**
   * The field has the same name as its type, so where the bare name ANCToggle could mean either,
   * Java takes it as this field.
   */
  @NonNull
  public final ANCToggle ANCToggle;

  /**
   * Binding of the included battery layout; that binding manages its own views and state.
   */
  @NonNull
  public final BatteryStatusBinding batteryStatus;

  @NonNull
  public final ImageView deviceSettingsImage;

  @Bindable
  protected DeviceSettingsListViewModel.Body mViewModel;

  protected HeaderDeviceSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ANCToggle ANCToggle, BatteryStatusBinding batteryStatus,
      ImageView deviceSettingsImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ANCToggle = ANCToggle;
    this.batteryStatus = batteryStatus;
    // Makes the nested binding send its rebind requests through this binding instead of scheduling
    // them on its own.
    setContainedBinding(this.batteryStatus);
    this.deviceSettingsImage = deviceSettingsImage;
  }

  public abstract void setViewModel(@Nullable DeviceSettingsListViewModel.Body viewModel);

  @Nullable
  public DeviceSettingsListViewModel.Body getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HeaderDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<HeaderDeviceSettingsBinding>inflateInternal(inflater, R.layout.header_device_settings, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned view is detached.
    return ViewDataBinding.<HeaderDeviceSettingsBinding>inflateInternal(inflater, R.layout.header_device_settings, null, false, component);
  }

  public static HeaderDeviceSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderDeviceSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view, and the cast expects the header_device_settings layout.
    return (HeaderDeviceSettingsBinding)bind(component, view, R.layout.header_device_settings);
  }
}
