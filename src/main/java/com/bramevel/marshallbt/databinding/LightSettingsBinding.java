/*
 * Declares typed view handles and one bindable model for the light_settings layout, and leaves
 * setBody to a concrete subclass. Every inflate and bind overload ends in the data binding library
 * with that layout id. Overloads without a component argument supply the library's default
 * component and forward to the deprecated ones that take it explicitly.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.ui.fragment.device.settings.light.LedIntensityContract;
import com.bramevel.marshallbt.ui.view.LightSeekBar;

public abstract class LightSettingsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leds;

  @NonNull
  public final ImageView lightKnob;

  @NonNull
  public final LightSeekBar lightSeekbar;

  @NonNull
  public final TextView numberedTextDescription;

  @Bindable
  protected LedIntensityContract.LedIntensityViewModel2 body;

  /**
   * Takes views the subclass has already found and passes _localFieldCount to the parent
   * unchanged.
   */
  protected LightSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leds, ImageView lightKnob, LightSeekBar lightSeekbar,
      TextView numberedTextDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leds = leds;
    this.lightKnob = lightKnob;
    this.lightSeekbar = lightSeekbar;
    this.numberedTextDescription = numberedTextDescription;
  }

  @Nullable
  public LedIntensityContract.LedIntensityViewModel2 getBody() {
    // Returns the last value stored by setBody, or null before any call.
    return body;
  }

  /**
   * The subclass decides whether storing the model also marks the views dirty and schedules a
   * rebind.
   */
  public abstract void setBody(@Nullable LedIntensityContract.LedIntensityViewModel2 body);

  @NonNull
  public static LightSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the overload below that takes a component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LightSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LightSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only when this layout's binding is a subclass of this type; otherwise it
    // throws ClassCastException.
    return (LightSettingsBinding)androidx.databinding.ViewDataBinding.<LightSettingsBinding>inflateInternal(inflater, com.bramevel.marshallbt.R.layout.light_settings, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static LightSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false for attaching, so the new view is returned detached.
    return (LightSettingsBinding)androidx.databinding.ViewDataBinding.<LightSettingsBinding>inflateInternal(inflater, com.bramevel.marshallbt.R.layout.light_settings, null, false, bindingComponent);
  }

  public static LightSettingsBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LightSettingsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds a view that is already inflated instead of inflating a new one; the layout id tells
    // the library which binding class to build.
    return (LightSettingsBinding)bind(bindingComponent, view, com.bramevel.marshallbt.R.layout.light_settings);
  }
}
