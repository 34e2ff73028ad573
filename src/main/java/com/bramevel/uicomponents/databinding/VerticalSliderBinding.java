/*
 * Typed holder for the two text views and the seek bar of the vertical_slider layout. All four
 * static factories resolve to inflateInternal or bind with R.layout.vertical_slider, and the
 * non-deprecated ones fill in the default binding component. The protected constructor leaves
 * creation to VerticalSliderBindingImpl.
 */
package com.bramevel.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.uicomponents.R;

public abstract class VerticalSliderBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final SeekBar slider;

  /**
   * _localFieldCount is the number of observed fields; the Impl passes 0 because the layout
   * declares no variables.
   */
  protected VerticalSliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText, SeekBar slider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.slider = slider;
  }

  @NonNull
  public static VerticalSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VerticalSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VerticalSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VerticalSliderBinding>inflateInternal(inflater, R.layout.vertical_slider, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static VerticalSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the result has no parent layout params and is not attached;
    // the caller must add it to a container.
    return ViewDataBinding.<VerticalSliderBinding>inflateInternal(inflater, R.layout.vertical_slider, null, false, component);
  }

  public static VerticalSliderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VerticalSliderBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic binding back to this type, which holds only for a view inflated from
    // vertical_slider.
    return (VerticalSliderBinding)bind(component, view, R.layout.vertical_slider);
  }
}
