/*
 * Binds the custom_actions_toggle layout. It holds references to a ConstraintLayout, two text
 * views and a SwitchCompat, plus one bindable TouchControlsViewModel.Body stored in mBody. setBody
 * is abstract, leaving storage to a subclass, while getBody returns whatever mBody holds. The
 * static inflate and bind overloads without a component argument use DataBindingUtil's default
 * component. They forward to the @Deprecated ones, which pass R.layout.custom_actions_toggle to
 * ViewDataBinding and cast the result.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel;

public abstract class TouchControlsBinding6 extends ViewDataBinding {


  @Bindable protected TouchControlsViewModel.Body mBody;

    protected TouchControlsBinding6(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout customActionToggleLayout, TextView touchControlsDescription,
        SwitchCompat touchControlsSwitch, TextView touchSection) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customActionToggleLayout = customActionToggleLayout;
        this.touchControlsDescription = touchControlsDescription;
        this.touchControlsSwitch = touchControlsSwitch;
        this.touchSection = touchSection;
    }

  /**
   * A subclass implements this; getBody then returns the last value it stored.
   */
  public abstract void setBody(@Nullable TouchControlsViewModel.Body body);

  @Nullable
  public TouchControlsViewModel.Body getBody() {
    // Returns null when no body has been set or when null was passed.
    return mBody;
  }

  @NonNull
  public static TouchControlsBinding6 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TouchControlsBinding6 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a null root the views are not attached, whatever attachToRoot says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TouchControlsBinding6 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding must both use custom_actions_toggle for the cast to hold.
    return (TouchControlsBinding6)ViewDataBinding.inflateInternal(inflater, R.layout.custom_actions_toggle, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TouchControlsBinding6 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (TouchControlsBinding6)ViewDataBinding.inflateInternal(inflater, R.layout.custom_actions_toggle, null, false, component);
  }

  public static TouchControlsBinding6 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TouchControlsBinding6 bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view from custom_actions_toggle rather than inflating a new one.
    return (TouchControlsBinding6)ViewDataBinding.bind(component, view, R.layout.custom_actions_toggle);
  }

  @NonNull
  public final ConstraintLayout customActionToggleLayout;

  @NonNull
  public final TextView touchControlsDescription;

  /**
   * The switch keeps its own checked state; this class neither reads nor writes it.
   */
  @NonNull
  public final SwitchCompat touchControlsSwitch;

  @NonNull
  public final TextView touchSection;
}
