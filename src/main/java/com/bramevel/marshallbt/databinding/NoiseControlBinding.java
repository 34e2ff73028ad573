/*
 * Gives typed access to the noise_control layout. It holds two LevelControl views as final fields
 * and a bindable NoiseControlViewModel.Body, which a subclass sets through the abstract setBody.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with R.layout.noise_control, and
 * both bind overloads wrap a view that already holds that layout. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). Callers inflate or bind first, then hand
 * in a body, and getBody reports only what the subclass stored, null before that.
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
import com.bramevel.marshallbt.ui.fragment.device.noisecontrol.NoiseControlViewModel;
import com.bramevel.uicomponents.levelcontrol.LevelControl;

public abstract class NoiseControlBinding extends ViewDataBinding {
  @NonNull
  public final LevelControl ancCancelling;

  @NonNull
  public final LevelControl ancTransparency;

  @Bindable
  protected NoiseControlViewModel.Body mBody;

  /**
   * _localFieldCount goes straight to the base class, which uses it as the number of observed
   * fields. The two views are stored exactly as passed.
   */
  protected NoiseControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LevelControl noiseControlAncCancelling, LevelControl noiseControlAncTransparency) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ancCancelling = noiseControlAncCancelling;
    this.ancTransparency = noiseControlAncTransparency;
  }

  public abstract void setBody(@Nullable NoiseControlViewModel.Body body);

  @Nullable
  public NoiseControlViewModel.Body getBody() {
    return mBody;
  }

  @NonNull
  public static NoiseControlBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout is inflated detached, as with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NoiseControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoiseControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NoiseControlBinding>inflateInternal(inflater, R.layout.noise_control, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NoiseControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NoiseControlBinding>inflateInternal(inflater, R.layout.noise_control, null, false, component);
  }

  /**
   * Use this for a view already inflated from noise_control instead of inflating again.
   */
  public static NoiseControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoiseControlBinding bind(@NonNull View view, @Nullable Object component) {
    return (NoiseControlBinding)bind(component, view, R.layout.noise_control);
  }
}
