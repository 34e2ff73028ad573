/*
 * Gives typed access to the arrow ImageView and name TextView of the spinner_item layout. The
 * static inflate and bind overloads fill in DataBindingUtil's default component when none is given
 * and resolve to R.layout.spinner_item.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramevel.marshallbt.R;

public abstract class SpinnerItemBinding extends androidx.databinding.ViewDataBinding {

  @androidx.annotation.NonNull
  public final ImageView eqSpinnerArrow;

  @androidx.annotation.NonNull
  public final TextView nameText;

  /**
   * The parameter name is stored under the field name nameText.
   */
  protected SpinnerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView eqSpinnerArrow, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eqSpinnerArrow = eqSpinnerArrow;
    this.nameText = name;
  }

  @androidx.annotation.NonNull
  public static SpinnerItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // No parent, not attached, default component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static SpinnerItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static SpinnerItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // inflateInternal inflates spinner_item, optionally into root, and creates the binding for the
    // resulting root view.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.spinner_item, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static SpinnerItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.spinner_item, null, false, component);
  }

  public static SpinnerItemBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpinnerItemBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Works only on a view inflated from spinner_item, since the returned binding is cast to this
    // type.
    return (SpinnerItemBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.spinner_item);
  }
}
