/*
 * Abstract binding for the device-settings layout. It exposes a decoupling spinner with its
 * progress bar and text, two RecyclerViews inside a ScrollView, a MiniPlayer, and an included
 * header binding, all as public final fields. The constructor links the header binding to this one
 * as its container. Each inflate and bind overload ends in ViewDataBinding with
 * R.layout.fragment_device_settings, and the overloads without a component use DataBindingUtil's
 * default.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.customviews.MiniPlayer;

public abstract class FragmentDeviceSettingsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout decouplingSpinner;

  /**
   * An included layout's binding rather than a single view. Its own views are reached through this
   * field.
   */
  @NonNull
  public final HeaderDeviceSettingsBinding deviceSettingsHeader;

  @NonNull
  public final RecyclerView deviceSettingsListBottom;

  @NonNull
  public final RecyclerView deviceSettingsListTop;

  @NonNull
  public final ScrollView deviceSettingsScrollView;

  @NonNull
  public final MiniPlayer miniPlayer;

  @NonNull
  public final ProgressBar progressDecouplingSpeakers;

  @NonNull
  public final TextView textDecoupling;

  /**
   * The subclass resolves every view and the header binding and passes them in this order.
   */
  protected FragmentDeviceSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout decouplingSpinner,
      HeaderDeviceSettingsBinding deviceSettingsHeader, RecyclerView deviceSettingsListBottom,
      RecyclerView deviceSettingsListTop, ScrollView deviceSettingsScrollView, MiniPlayer miniPlayer,
      ProgressBar progressDecouplingSpeakers, TextView textDecoupling) {
    super(_bindingComponent, _root, _localFieldCount);
    this.decouplingSpinner = decouplingSpinner;
    this.deviceSettingsHeader = deviceSettingsHeader;
    // Called once the header field is set, so the header binding is linked to this binding as its
    // container.
    setContainedBinding(this.deviceSettingsHeader);
    this.deviceSettingsListBottom = deviceSettingsListBottom;
    this.deviceSettingsListTop = deviceSettingsListTop;
    this.deviceSettingsScrollView = deviceSettingsScrollView;
    this.miniPlayer = miniPlayer;
    this.progressDecouplingSpeakers = progressDecouplingSpeakers;
    this.textDecoupling = textDecoupling;
  }

  @NonNull
  public static FragmentDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_device_settings, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root, attaches only when attachToRoot is true, and returns the binding for
    // fragment_device_settings.
    return ViewDataBinding.<FragmentDeviceSettingsBinding>inflateInternal(inflater, R.layout.fragment_device_settings, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_device_settings, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the caller owns placing the returned root view.
    return ViewDataBinding.<FragmentDeviceSettingsBinding>inflateInternal(inflater, R.layout.fragment_device_settings, null, false, component);
  }

  public static FragmentDeviceSettingsBinding bind(@NonNull View view) {
    // Binds to an existing view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentDeviceSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_device_settings.
    return (FragmentDeviceSettingsBinding)bind(component, view, R.layout.fragment_device_settings);
  }
}
