/*
 * Base binding for list_item_device_scan, holding its button, image and name views as final fields
 * that a subclass fills, with an inflate factory and a bind factory that use DataBindingUtil's
 * default component.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

/**
 * Base binding for list_item_device_scan (a found device's row: its image, its name and the connect button); it
 * has no variables.
 */
public abstract class ListItemDeviceScanBinding extends ViewDataBinding {
  @NonNull
  public final Button connectButton;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final TextView deviceName;

  /**
   * Views come in the order button, image, name, which differs from the order of their id slots in
   * the subclass.
   */
  protected ListItemDeviceScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button connectButton, ImageView deviceImage, TextView deviceName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectButton = connectButton;
    this.deviceImage = deviceImage;
    this.deviceName = deviceName;
  }

  @NonNull
  public static ListItemDeviceScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout params, and attachToRoot decides whether the new view is added to
    // it.
    return ViewDataBinding.<ListItemDeviceScanBinding>inflateInternal(inflater, R.layout.list_item_device_scan, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemDeviceScanBinding bind(@NonNull View view) {
    // Casts the binding found for an existing view of this layout.
    return (ListItemDeviceScanBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.list_item_device_scan);
  }
}
