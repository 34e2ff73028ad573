/*
 * Holds typed references to the views of the fragment_light layout: the leds and light-knob
 * images, a LightSeekBar and a description TextView, plus a bindable LightViewModel.Body. Every
 * static inflate and bind factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.fragment_light, using DataBindingUtil's default component unless one is passed.
 * The concrete setViewModel comes from a subclass, which stores the model in mViewModel for
 * getViewModel.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.view.LightSeekBar;
import com.bramevel.marshallbt.viewmodels.devicesettings.LightViewModel;

public abstract class FragmentLightBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leds;

  @NonNull
  public final ImageView lightKnob;

  @NonNull
  public final LightSeekBar lightSeekbar;

  @NonNull
  public final TextView numberedTextDescription;

  /**
   * Marked Bindable so that replacing the model is reported as a property change. The subclass
   * uses variable id 10.
   */
  @Bindable
  protected LightViewModel.Body mViewModel;

  /**
   * The views come from the mapped layout tree. The subclass passes 1 as _localFieldCount, for the
   * one LiveData it observes.
   */
  protected FragmentLightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leds, ImageView lightKnob, LightSeekBar lightSeekbar,
      TextView numberedTextDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leds = leds;
    this.lightKnob = lightKnob;
    this.lightSeekbar = lightSeekbar;
    this.numberedTextDescription = numberedTextDescription;
  }

  /**
   * The subclass stores the model and schedules a rebind. Null is allowed and drives the bound
   * views to brightness 0.
   */
  public abstract void setViewModel(@Nullable LightViewModel.Body viewModel);

  @Nullable
  public LightViewModel.Body getViewModel() {
    // Returns the model last given to setViewModel, or null before any call.
    return mViewModel;
  }

  @NonNull
  public static FragmentLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding implementation inflateInternal creates.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_light, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the root view's layout params are not resolved against any container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_light, null, false, component);
  }

  public static FragmentLightBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_light. The view is expected to be that layout's
    // root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentLightBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind picks the binding type from the layout id, and the result is cast to this
    // class.
    return (FragmentLightBinding)bind(component, view, R.layout.fragment_light);
  }
}
