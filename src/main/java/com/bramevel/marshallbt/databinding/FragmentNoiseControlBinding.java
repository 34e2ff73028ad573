/*
 * Declares the views and the bound variable of the noise-control layout: two LevelControl widgets
 * for the cancelling and transparency settings, and a NoiseControlViewModel.Body slot. The static
 * inflate and bind methods build an instance from R.layout.fragment_noise_control, either by
 * inflating the layout or by wrapping a view already inflated from it. setViewModel is left
 * abstract for a subclass.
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
import com.bramevel.marshallbt.viewmodels.devicesettings.NoiseControlViewModel;
import com.bramevel.uicomponents.levelcontrol.LevelControl;

public abstract class FragmentNoiseControlBinding extends ViewDataBinding {
  @NonNull
  public final LevelControl noiseControlAncCancelling;

  @NonNull
  public final LevelControl noiseControlAncTransparency;

  /**
   * Holds the last view model passed to setViewModel. It is null until one is set, and
   * getViewModel returns it as is.
   */
  @Bindable
  protected NoiseControlViewModel.Body mViewModel;

  protected FragmentNoiseControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LevelControl noiseControlAncCancelling, LevelControl noiseControlAncTransparency) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noiseControlAncCancelling = noiseControlAncCancelling;
    this.noiseControlAncTransparency = noiseControlAncTransparency;
  }

  public abstract void setViewModel(
      @Nullable NoiseControlViewModel.Body viewModel);

  @Nullable
  public NoiseControlViewModel.Body getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot true the layout is added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentNoiseControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The overloads that take a component are marked deprecated, and the other overloads forward to
   * them with DataBindingUtil's default component.
   */
  @NonNull
  @Deprecated
  public static FragmentNoiseControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNoiseControlBinding>inflateInternal(inflater, R.layout.fragment_noise_control, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static FragmentNoiseControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNoiseControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNoiseControlBinding>inflateInternal(inflater, R.layout.fragment_noise_control, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from the noise-control layout instead of inflating a
   * new one.
   */
  public static FragmentNoiseControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNoiseControlBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentNoiseControlBinding)bind(component, view, R.layout.fragment_noise_control);
  }
}
