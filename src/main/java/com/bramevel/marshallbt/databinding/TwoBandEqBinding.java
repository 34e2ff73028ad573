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

/**
 * Holds the bass and treble level controls of two_band_eq and its TwoBandEQViewModel.Body.
 */
public abstract class TwoBandEqBinding extends ViewDataBinding {
  @NonNull
  public final LevelControl twoBandEqBass;

  @NonNull
  public final LevelControl twoBandEqTreble;

  @Bindable
  protected TwoBandEQViewModel.Body body;

  protected TwoBandEqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LevelControl twoBandEqBass, LevelControl twoBandEqTreble) {
    super(_bindingComponent, _root, _localFieldCount);
    this.twoBandEqBass = twoBandEqBass;
    this.twoBandEqTreble = twoBandEqTreble;
  }

  public abstract void setBody(@Nullable TwoBandEQViewModel.Body body);

  @Nullable
  public TwoBandEQViewModel.Body getBody() {
    return body;
  }

  @NonNull
  public static TwoBandEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TwoBandEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TwoBandEqBinding>inflateInternal(inflater, R.layout.two_band_eq, root, attachToRoot, component);
  }

  @NonNull
  public static TwoBandEqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TwoBandEqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TwoBandEqBinding>inflateInternal(inflater, R.layout.two_band_eq, null, false, component);
  }

  public static TwoBandEqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TwoBandEqBinding bind(@NonNull View view, @Nullable Object component) {
    return (TwoBandEqBinding)bind(component, view, R.layout.two_band_eq);
  }
}
