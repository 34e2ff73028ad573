/*
 * Binds the two_band_eq layout. It keeps references to two LevelControl views, twoBandEqBass and
 * twoBandEqTreble, and one bindable TwoBandEQViewModel.Body. The body is written through the
 * abstract setBody and read back through getBody from the protected body field. Static factories
 * either inflate the layout or bind an existing view. Those without a component argument use
 * DataBindingUtil's default component and forward to the @Deprecated variants.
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

public abstract class TwoBandEqBinding extends ViewDataBinding {


  /**
   * Null until setBody stores a value; getBody returns it unchanged.
   */
  @Bindable protected TwoBandEQViewModel.Body body;

    protected TwoBandEqBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LevelControl twoBandEqBass, LevelControl twoBandEqTreble) {
        super(_bindingComponent, _root, _localFieldCount);
        this.twoBandEqBass = twoBandEqBass;
        this.twoBandEqTreble = twoBandEqTreble;
    }

  /**
   * Abstract; the concrete subclass is responsible for storing the body.
   */
  public abstract void setBody(@Nullable TwoBandEQViewModel.Body body);

  @Nullable
  public TwoBandEQViewModel.Body getBody() {
    return body;
  }

  @NonNull
  public static TwoBandEqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TwoBandEqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TwoBandEqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a null root the inflated views are not attached, whatever attachToRoot says.
    return (TwoBandEqBinding)ViewDataBinding.inflateInternal(inflater, R.layout.two_band_eq, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TwoBandEqBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (TwoBandEqBinding)ViewDataBinding.inflateInternal(inflater, R.layout.two_band_eq, null, false, component);
  }

  public static TwoBandEqBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TwoBandEqBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a two_band_eq layout; nothing is inflated.
    return (TwoBandEqBinding)ViewDataBinding.bind(component, view, R.layout.two_band_eq);
  }

  @NonNull
  public final LevelControl twoBandEqBass;

  @NonNull
  public final LevelControl twoBandEqTreble;
}
