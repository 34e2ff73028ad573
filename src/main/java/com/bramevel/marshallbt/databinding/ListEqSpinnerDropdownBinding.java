/*
 * Holds the views of the list_eq_spinner_dropdown layout and exposes only its name text view. It
 * declares no binding variables, so callers set the text on name directly. Instances come from the
 * static inflate or bind factories, which default to the app-wide binding component.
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

public abstract class ListEqSpinnerDropdownBinding extends ViewDataBinding {

  @NonNull
  public final TextView name;

  /**
   * With no binding variables, _localFieldCount is simply passed on to ViewDataBinding.
   */
  protected ListEqSpinnerDropdownBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
  }

  @NonNull
  public static ListEqSpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListEqSpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ListEqSpinnerDropdownBinding>inflateInternal(inflater, R.layout.list_eq_spinner_dropdown, root, attachToRoot, component);
  }

  @NonNull
  public static ListEqSpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListEqSpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row starts detached.
    return ViewDataBinding.<ListEqSpinnerDropdownBinding>inflateInternal(inflater, R.layout.list_eq_spinner_dropdown, null, false, component);
  }

  public static ListEqSpinnerDropdownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListEqSpinnerDropdownBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view, and the cast expects that view to come from
    // list_eq_spinner_dropdown.
    return (ListEqSpinnerDropdownBinding)bind(component, view, R.layout.list_eq_spinner_dropdown);
  }
}
