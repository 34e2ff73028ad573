/*
 * Base binding for the eq_tab_layout layout, giving direct access to its text view, bars view and
 * spinner through final fields that a subclass constructor fills. The inflate and bind factories
 * all route to ViewDataBinding with R.layout.eq_tab_layout, supplying DataBindingUtil's default
 * component when the caller gives none.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.view.eq.EQBarsView;
import com.bramevel.marshallbt.ui.view.spinner.ExtendedSpinner;

/**
 * Views of one EQ tab: the preset spinner, the five bars and the custom-preset text. No variables.
 */
public abstract class EqTabLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView customPresetText;

  @NonNull
  public final EQBarsView eqBars;

  @NonNull
  public final ExtendedSpinner eqSpinner;

  /**
   * Views arrive in the order text, bars, spinner, and a subclass must pass them in that order.
   */
  protected EqTabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView customPresetText, EQBarsView eqBars, ExtendedSpinner eqSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customPresetText = customPresetText;
    this.eqBars = eqBars;
    this.eqSpinner = eqSpinner;
  }

  @NonNull
  public static EqTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EqTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EqTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // No cast is written here because the type argument of inflateInternal is inferred from this
    // method's return type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.eq_tab_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static EqTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root is not attached, and the caller adds it
    // itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.eq_tab_layout, null, false, component);
  }

  public static EqTabLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EqTabLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout and casts the result to this type.
    return (EqTabLayoutBinding)bind(component, view, R.layout.eq_tab_layout);
  }
}
