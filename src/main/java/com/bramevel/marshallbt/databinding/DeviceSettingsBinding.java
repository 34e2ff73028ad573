/*
 * Abstract binding for the fragment_m_button_settings_loading layout, exposing six views (a
 * header, an image, a progress bar, a list, a container and a custom next button) as final fields
 * that the constructor sets once. The static inflate and bind factories fetch the default binding
 * component when none is given and funnel into ViewDataBinding, casting its result to this type.
 * No bindable variables are declared, so callers work with the exposed views directly.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;

public abstract class DeviceSettingsBinding extends ViewDataBinding {
  @NonNull
  public final DefaultButton mButtonNextButton;

  @NonNull
  public final ProgressBar mButtonProgress;

  @NonNull
  public final ConstraintLayout mButtonSettingsContainer;

  @NonNull
  public final TextView mButtonSettingsHeader;

  @NonNull
  public final ImageView mButtonSettingsImage;

  @NonNull
  public final RecyclerView mButtonSettingsList;

  /**
   * Called by a concrete subclass with views taken from the inflated layout; the local field count
   * goes to ViewDataBinding, which sizes its table of observed fields from it.
   */
  protected DeviceSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultButton mButtonNextButton, ProgressBar mButtonProgress, ConstraintLayout mButtonSettingsContainer,
      TextView mButtonSettingsHeader, ImageView mButtonSettingsImage, RecyclerView mButtonSettingsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mButtonNextButton = mButtonNextButton;
    this.mButtonProgress = mButtonProgress;
    this.mButtonSettingsContainer = mButtonSettingsContainer;
    this.mButtonSettingsHeader = mButtonSettingsHeader;
    this.mButtonSettingsImage = mButtonSettingsImage;
    this.mButtonSettingsList = mButtonSettingsList;
  }

  @NonNull
  public static DeviceSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (DeviceSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_m_button_settings_loading, null, false, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static DeviceSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object _bindingComponent) {
  // The layout id is fixed here, so every inflate overload produces the same
  // fragment_m_button_settings_loading tree.
  return (DeviceSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_m_button_settings_loading, root, attachToRoot, _bindingComponent);
  }

  /**
   * Reuses a view tree already inflated from fragment_m_button_settings_loading instead of
   * inflating a new one.
   */
  public static DeviceSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceSettingsBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    return (DeviceSettingsBinding)bind(_bindingComponent, view, R.layout.fragment_m_button_settings_loading);
  }
}
