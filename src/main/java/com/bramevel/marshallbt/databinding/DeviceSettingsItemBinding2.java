/*
 * Binds the device_settings_item layout to a DeviceSettingsItem: it keeps typed references to the
 * row's layout, arrow, right label, title and update indicator, and holds the item recorded by
 * setItem, which subclasses implement. The inflate overloads lead into
 * ViewDataBinding.inflateInternal with R.layout.device_settings_item, and the bind overloads into
 * the base bind lookup for that layout. When no component is given, they fill in DataBindingUtil's
 * default component.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.devicesettings.DeviceSettingsItem;

public abstract class DeviceSettingsItemBinding2 extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat itemLayout;

  @NonNull
  public final ImageView rowArrow;

  @NonNull
  public final TextView rowRightLabel;

  @NonNull
  public final TextView rowTitle;

  @NonNull
  public final TextView updateIndicator;

  /**
   * Null until setItem runs. getItem hands back whatever value was last stored.
   */
  @Bindable
  protected DeviceSettingsItem mItem;

  /**
   * The constructor parameters carry a deviceSettings prefix that the fields drop; for example,
   * deviceSettingsRowTitle becomes rowTitle. Arguments must come in the order of these five views.
   */
  protected DeviceSettingsItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat deviceSettingsItemLayout, ImageView deviceSettingsRowArrow,
      TextView deviceSettingsRowRightLabel, TextView deviceSettingsRowTitle,
      TextView deviceSettingsUpdateIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = deviceSettingsItemLayout;
    this.rowArrow = deviceSettingsRowArrow;
    this.rowRightLabel = deviceSettingsRowRightLabel;
    this.rowTitle = deviceSettingsRowTitle;
    this.updateIndicator = deviceSettingsUpdateIndicator;
  }

  public abstract void setItem(@Nullable DeviceSettingsItem item);

  @Nullable
  public DeviceSettingsItem getItem() {
    return mItem;
  }

  @NonNull
  public static DeviceSettingsItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceSettingsItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the parent and the attach flag through to inflation unchanged. With attach false, the
    // parent is not changed and the root is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceSettingsItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.device_settings_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DeviceSettingsItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.device_settings_item, null, false, component);
  }

  public static DeviceSettingsItemBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceSettingsItemBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast presumes the view is the root of a device_settings_item layout.
    return (DeviceSettingsItemBinding2)bind(component, view, R.layout.device_settings_item);
  }
}
