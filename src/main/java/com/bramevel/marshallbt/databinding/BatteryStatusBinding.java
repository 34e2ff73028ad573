/*
 * Ties the battery_status layout to two mirrored groups of views, left and right, each made of a
 * LinearLayout, an ImageView and a TextView, plus an optional BatteryStatusViewModel.Body. The
 * constructor only stores the six views: none of them is a nested binding, so nothing is
 * registered as contained. Each static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.battery_status, and the default binding
 * component is supplied when the caller passes none. Storing the view model is left to the
 * abstract setViewModel.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.viewmodels.battery.BatteryStatusViewModel;

public abstract class BatteryStatusBinding extends ViewDataBinding {
  @NonNull
  public final ImageView batteryImageLeft;

  @NonNull
  public final ImageView batteryImageRight;

  @NonNull
  public final LinearLayout batteryStatusLeft;

  @NonNull
  public final LinearLayout batteryStatusRight;

  @NonNull
  public final TextView batteryTextLeft;

  @NonNull
  public final TextView batteryTextRight;

  /**
   * Can be read only through getViewModel and written only by the subclass's setViewModel, so it
   * stays null until a view model has been set.
   */
  @Bindable
  protected BatteryStatusViewModel.Body mViewModel;

  protected BatteryStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView batteryImageLeft, ImageView batteryImageRight, LinearLayout batteryStatusLeft,
      LinearLayout batteryStatusRight, TextView batteryTextLeft, TextView batteryTextRight) {
    // Pass-through of the binding component, the root and the count of observed local fields; the
    // six views assigned after it need no registration because they are plain views.
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryImageLeft = batteryImageLeft;
    this.batteryImageRight = batteryImageRight;
    this.batteryStatusLeft = batteryStatusLeft;
    this.batteryStatusRight = batteryStatusRight;
    this.batteryTextLeft = batteryTextLeft;
    this.batteryTextRight = batteryTextRight;
  }

  public abstract void setViewModel(@Nullable BatteryStatusViewModel.Body viewModel);

  @Nullable
  public BatteryStatusViewModel.Body getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BatteryStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BatteryStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the tree only borrows layout parameters from root and is not added
    // to it.
    return ViewDataBinding.<BatteryStatusBinding>inflateInternal(inflater, R.layout.battery_status, root, attachToRoot, component);
  }

  @NonNull
  public static BatteryStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BatteryStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and returns a detached tree for the caller to place.
    return ViewDataBinding.<BatteryStatusBinding>inflateInternal(inflater, R.layout.battery_status, null, false, component);
  }

  public static BatteryStatusBinding bind(@NonNull View view) {
    // Uses the default binding component, the same one the inflate overloads supply.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BatteryStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from battery_status.
    return (BatteryStatusBinding)bind(component, view, R.layout.battery_status);
  }
}
