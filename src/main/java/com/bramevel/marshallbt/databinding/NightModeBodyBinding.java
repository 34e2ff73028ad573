/*
 * Base binding for the fragment_night_mode layout. It declares no view fields of its own and
 * carries only a NightModeViewModel.Body. The inflate and bind overloads all go through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_night_mode. Those
 * without a component pass DataBindingUtil.getDefaultComponent(). A subclass implements
 * setViewModel and decides how the body reaches the views.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.settings.nightmode.NightModeViewModel;

public abstract class NightModeBodyBinding extends androidx.databinding.ViewDataBinding {
  @androidx.databinding.Bindable
  protected NightModeViewModel.Body viewModel;

  /**
   * Takes only the component, root and local field count, because this class exposes no view
   * references.
   */
  protected NightModeBodyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @androidx.annotation.NonNull
  public static NightModeBodyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static NightModeBodyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Inflates detached with no parent, leaving placement to the caller.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_night_mode, null, false, component);
  }

  @androidx.annotation.NonNull
  public static NightModeBodyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static NightModeBodyBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_night_mode, root, attachToRoot, component);
  }

  @Deprecated
  public static NightModeBodyBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The cast needs the view to be the root of a fragment_night_mode inflation.
    return (NightModeBodyBinding) ViewDataBinding.bind(component, view, R.layout.fragment_night_mode);
  }

  public abstract void setViewModel(@androidx.annotation.Nullable NightModeViewModel.Body viewModel);

  /**
   * Null until a body is stored.
   */
  @androidx.annotation.Nullable
  public NightModeViewModel.Body getViewModel() {
    return viewModel;
  }

  public static NightModeBodyBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
