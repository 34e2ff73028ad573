/*
 * Declares the data binding base type for the battery_preservation layout: it holds final
 * references to the layout's circle view, discrete slider, two linear containers and three nested
 * setting-item bindings, plus one bindable preservationBody value. Every static inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with R.layout.battery_preservation,
 * passing the default binding component when the caller gives none. The setter for
 * preservationBody is abstract, so a concrete subclass decides how a new body marks dirty state
 * and reaches the views; the getter here only returns the stored field.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.settings.battery.BatteryPreservationViewModel;
import com.bramevel.marshallbt.ui.fragment.device.settings.battery.ui.BatteryPreservationCircleView;
import com.bramevel.marshallbt.ui.fragment.device.settings.battery.ui.CustomDiscreteSlider;

public abstract class BatteryPreservationBinding extends ViewDataBinding {

  @androidx.annotation.NonNull
  public final LinearLayoutCompat batteryConsumptionTitle;

  @androidx.annotation.NonNull
  public final LinearLayoutCompat batteryConsumptionUrl;

  @androidx.annotation.NonNull
  public final BatteryPreservationCircleView batteryPreservationCircle;

  @androidx.annotation.NonNull
  public final CustomDiscreteSlider batteryPreservationSlider;

  /**
   * Three nested SettingItemBinding instances, each owning its own views and variables.
   */
  @androidx.annotation.NonNull
  public final SettingItemBinding firstItem;

  @androidx.annotation.NonNull
  public final SettingItemBinding secondItem;

  @androidx.annotation.NonNull
  public final SettingItemBinding thirdItem;

  @androidx.databinding.Bindable
  protected BatteryPreservationViewModel.Body preservationBody;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register;
   * the view arguments are stored as given, without null checks.
   */
  protected BatteryPreservationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat batteryConsumptionTitle, LinearLayoutCompat batteryConsumptionUrl,
      BatteryPreservationCircleView batteryPreservationCircle,
      CustomDiscreteSlider batteryPreservationSlider, SettingItemBinding firstItem,
      SettingItemBinding secondItem, SettingItemBinding thirdItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryConsumptionTitle = batteryConsumptionTitle;
    this.batteryConsumptionUrl = batteryConsumptionUrl;
    this.batteryPreservationCircle = batteryPreservationCircle;
    this.batteryPreservationSlider = batteryPreservationSlider;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
  }

  public abstract void setPreservationBody(
      @androidx.annotation.Nullable BatteryPreservationViewModel.Body preservationBody);

  @androidx.annotation.Nullable
  public BatteryPreservationViewModel.Body getPreservationBody() {
    return preservationBody;
  }

  /**
   * Inflates with no parent and attachToRoot false by routing through the component overload below
   * with the default component.
   */
  @androidx.annotation.NonNull
  public static BatteryPreservationBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static BatteryPreservationBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static BatteryPreservationBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    // The cast holds only when the layout's registered binding class is this type or a subclass of
    // it.
    return ((BatteryPreservationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.battery_preservation, root, attachToRoot, component));
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static BatteryPreservationBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
    return ((BatteryPreservationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.battery_preservation, null, false, component));
  }

  /**
   * Binds an already inflated view tree of this layout instead of inflating a new one.
   */
  public static BatteryPreservationBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BatteryPreservationBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (BatteryPreservationBinding)bind(component, view, R.layout.battery_preservation);
  }
}
