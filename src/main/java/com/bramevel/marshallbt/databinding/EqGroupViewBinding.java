/*
 * Declares the binding for the eq_group_view layout, which holds five nested EqViewBinding
 * instances exposed as eqBass, eqLow, eqMid, eqUpper and eqHigh. The constructor stores each one
 * and registers it with setContainedBinding, so this binding's rebinding and lifecycle reach the
 * children. The static inflate and bind overloads resolve the layout resource and, when no
 * component is given, fall back to DataBindingUtil's default component.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

public abstract class EqGroupViewBinding extends ViewDataBinding {
  @NonNull
  public final EqViewBinding eqBass;

  @NonNull
  public final EqViewBinding eqHigh;

  @NonNull
  public final EqViewBinding eqLow;

  @NonNull
  public final EqViewBinding eqMid;

  @NonNull
  public final EqViewBinding eqUpper;

  protected EqGroupViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EqViewBinding eqBass, EqViewBinding eqHigh, EqViewBinding eqLow, EqViewBinding eqMid,
      EqViewBinding eqUpper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eqBass = eqBass;
    // Without this registration, executing this binding's pending work would not run the child's
    // bindings.
    setContainedBinding(this.eqBass);
    this.eqHigh = eqHigh;
    setContainedBinding(this.eqHigh);
    this.eqLow = eqLow;
    setContainedBinding(this.eqLow);
    this.eqMid = eqMid;
    setContainedBinding(this.eqMid);
    this.eqUpper = eqUpper;
    setContainedBinding(this.eqUpper);
  }

  @NonNull
  public static EqGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; when attachToRoot is true, the inflated view is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EqGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EqGroupViewBinding>inflateInternal(inflater, R.layout.eq_group_view, root, attachToRoot, component);
  }

  @NonNull
  public static EqGroupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EqGroupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and no attach, so the caller must add the returned root view itself.
    return ViewDataBinding.<EqGroupViewBinding>inflateInternal(inflater, R.layout.eq_group_view, null, false, component);
  }

  @NonNull
  public static EqGroupViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EqGroupViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from eq_group_view, since the base bind looks up the
    // binding for that layout id.
    return (EqGroupViewBinding)bind(component, view, R.layout.eq_group_view);
  }
}
