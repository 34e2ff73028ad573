/*
 * Declares the two-band equalizer screen's binding. It exposes the bass and treble LevelControl
 * views as fields and holds a TwoBandEQViewModel.Body for the concrete subclass to bind. Every
 * inflate overload ends in inflateInternal with the fragment_two_band_eq layout, and bind wraps a
 * view already inflated from it.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.settings.twobandeq.TwoBandEQViewModel;
import com.bramevel.uicomponents.levelcontrol.LevelControl;

public abstract class FragmentTwoBandEqBinding extends ViewDataBinding {
  @NonNull
  public final LevelControl twoBandEqBass;

  @NonNull
  public final LevelControl twoBandEqTreble;

  @Bindable
  protected TwoBandEQViewModel.Body mViewModel;

  /**
   * _localFieldCount sizes the base class's table of observable slots, and the views arrive
   * already located by the subclass.
   */
  protected FragmentTwoBandEqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LevelControl twoBandEqBass, LevelControl twoBandEqTreble) {
    super(_bindingComponent, _root, _localFieldCount);
    this.twoBandEqBass = twoBandEqBass;
    this.twoBandEqTreble = twoBandEqTreble;
  }

  public abstract void setViewModel(@Nullable TwoBandEQViewModel.Body viewModel);

  @Nullable
  public TwoBandEQViewModel.Body getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentTwoBandEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; the deprecated overload below accepts an explicit
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTwoBandEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTwoBandEqBinding>inflateInternal(inflater, R.layout.fragment_two_band_eq, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTwoBandEqBinding inflate(@NonNull LayoutInflater inflater) {
    // This path inflates with a null parent and without attaching, so the caller must add the
    // returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTwoBandEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTwoBandEqBinding>inflateInternal(inflater, R.layout.fragment_two_band_eq, null, false, component);
  }

  public static FragmentTwoBandEqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTwoBandEqBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_two_band_eq.
    return (FragmentTwoBandEqBinding)bind(component, view, R.layout.fragment_two_band_eq);
  }
}
