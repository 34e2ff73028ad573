/*
 * Binds the button_settings layout: it holds the next button, the progress bar, the container, the
 * header text, the image and the settings RecyclerView. The constructor only stores views that the
 * subclass has already located. The constructor parameters carry an mButton prefix, but the public
 * fields do not, for example mButtonNextButton is stored in buttonNext. The static inflate and
 * bind methods all end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.button_settings. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevel.marshallbt.ui.view.button.DefaultButton;

public abstract class ButtonSettingsBinding extends ViewDataBinding {
  @NonNull
  public final DefaultButton buttonNext;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ConstraintLayout settingsContainer;

  @NonNull
  public final TextView settingsHeader;

  @NonNull
  public final ImageView settingsImage;

  @NonNull
  public final RecyclerView settingsList;

  /**
   * Each parameter is stored in the field of the matching position, so the order of the arguments
   * must match the order of the fields.
   */
  protected ButtonSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultButton mButtonNextButton, ProgressBar mButtonProgress, ConstraintLayout mButtonSettingsContainer,
      TextView mButtonSettingsHeader, ImageView mButtonSettingsImage, RecyclerView mButtonSettingsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNext = mButtonNextButton;
    this.progress = mButtonProgress;
    this.settingsContainer = mButtonSettingsContainer;
    this.settingsHeader = mButtonSettingsHeader;
    this.settingsImage = mButtonSettingsImage;
    this.settingsList = mButtonSettingsList;
  }

  @NonNull
  public static ButtonSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params until the caller attaches it
    // somewhere.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ButtonSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ButtonSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.button_settings through inflateInternal and narrows the result to this
    // type.
    return (ButtonSettingsBinding)androidx.databinding.ViewDataBinding.<ButtonSettingsBinding>inflateInternal(inflater, com.bramevel.marshallbt.R.layout.button_settings, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ButtonSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same as the four-argument form with a null parent and attachToRoot false.
    return (ButtonSettingsBinding)androidx.databinding.ViewDataBinding.<ButtonSettingsBinding>inflateInternal(inflater, com.bramevel.marshallbt.R.layout.button_settings, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; it is expected to come from button_settings.
   */
  public static ButtonSettingsBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ButtonSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ButtonSettingsBinding)bind(component, view, com.bramevel.marshallbt.R.layout.button_settings);
  }
}
