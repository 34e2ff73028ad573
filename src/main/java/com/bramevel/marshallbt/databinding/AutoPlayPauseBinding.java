/*
 * Exposes the description TextView and SwitchCompat of the auto_play_pause layout and holds an
 * AutoPlayPauseViewModel.Body for them. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.auto_play_pause. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent(). setViewModel is left
 * to a subclass, which decides whether setting the body schedules a rebind. getViewModel returns
 * the stored value, or null if none was stored.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.settings.autoplay.AutoPlayPauseViewModel;

public abstract class AutoPlayPauseBinding extends androidx.databinding.ViewDataBinding {
  @androidx.annotation.NonNull
  public final TextView autoPlayPauseDescription;

  @androidx.annotation.NonNull
  public final SwitchCompat autoPlayPauseSwitch;

  @androidx.databinding.Bindable
  protected AutoPlayPauseViewModel.Body viewModel;

  /**
   * The switch and description must come from the inflated auto_play_pause hierarchy. Both are
   * final and are never replaced after construction.
   */
  protected AutoPlayPauseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView autoPlayPauseDescription, SwitchCompat autoPlayPauseSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoPlayPauseDescription = autoPlayPauseDescription;
    this.autoPlayPauseSwitch = autoPlayPauseSwitch;
  }

  @androidx.annotation.NonNull
  public static AutoPlayPauseBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static AutoPlayPauseBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Passing null as the parent means the XML root's layout params are not applied until the view
    // is added somewhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.auto_play_pause, null, false, component);
  }

  @androidx.annotation.NonNull
  public static AutoPlayPauseBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static AutoPlayPauseBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // A non-null root with attachToRoot false supplies layout params without adding the view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.auto_play_pause, root, attachToRoot, component);
  }

  @Deprecated
  public static AutoPlayPauseBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Relies on the view having been inflated from auto_play_pause, since the layout id picks the
    // binding class that the cast expects.
    return (AutoPlayPauseBinding) ViewDataBinding.bind(component, view, R.layout.auto_play_pause);
  }

  public static AutoPlayPauseBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The argument is Nullable, so a subclass must cope with a cleared body.
   */
  public abstract void setViewModel(@androidx.annotation.Nullable AutoPlayPauseViewModel.Body viewModel);

  @androidx.annotation.Nullable
  public AutoPlayPauseViewModel.Body getViewModel() {
    return viewModel;
  }
}
