/*
 * Holds the views of the hdmi_settings layout: the description and limitation text views and the
 * night-mode switch, each as a public final field. It also keeps the bound NightModeViewModel.Body
 * in mViewModel. Callers get an instance from the static inflate or bind factories, which pass the
 * layout id to ViewDataBinding helpers. A concrete subclass implements setViewModel and pushes
 * values into the views.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.viewmodels.devicesettings.NightModeViewModel;

public abstract class HdmiSettingsBinding extends ViewDataBinding {

  @NonNull
  public final TextView nightModeDescription;

  @NonNull
  public final TextView nightModeLimitation;

  @NonNull
  public final SwitchCompat nightModeSwitch;

  /**
   * Stays null until a subclass's setViewModel assigns it, and getViewModel returns it as is.
   */
  @Bindable
  protected NightModeViewModel.Body mViewModel;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks, and it is passed to
   * ViewDataBinding unchanged.
   */
  protected HdmiSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nightModeDescription, TextView nightModeLimitation, SwitchCompat nightModeSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nightModeDescription = nightModeDescription;
    this.nightModeLimitation = nightModeLimitation;
    this.nightModeSwitch = nightModeSwitch;
  }

  public abstract void setViewModel(@Nullable NightModeViewModel.Body viewModel);

  @Nullable
  public NightModeViewModel.Body getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HdmiSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the app-wide default DataBindingComponent, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HdmiSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<HdmiSettingsBinding>inflateInternal(inflater, R.layout.hdmi_settings, root, attachToRoot, component);
  }

  @NonNull
  public static HdmiSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HdmiSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view is inflated detached and without parent layout parameters.
    return ViewDataBinding.<HdmiSettingsBinding>inflateInternal(inflater, R.layout.hdmi_settings, null, false, component);
  }

  public static HdmiSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HdmiSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated, and the cast expects that view to come from
    // hdmi_settings.
    return (HdmiSettingsBinding)bind(component, view, R.layout.hdmi_settings);
  }
}
