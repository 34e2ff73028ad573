/*
 * Declares the three views of the OTA-available layout (a next button, a numbered description text
 * and a title) and static factories tied to R.layout.fragment_ota_available. There is no view
 * model, so these views carry no bound values.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

public abstract class FragmentOtaAvailableBinding extends ViewDataBinding {
  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView numberedTextDescription;

  @NonNull
  public final TextView title;

  /**
   * The parameter order here (button, description, title) is the order in which a subclass must
   * pass the mapped views.
   */
  protected FragmentOtaAvailableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button nextButton, TextView numberedTextDescription, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.numberedTextDescription = numberedTextDescription;
    this.title = title;
  }

  /**
   * This is the default-component shortcut. attachToRoot decides whether the inflated layout is
   * added to root or only takes its layout parameters from it.
   */
  @NonNull
  public static FragmentOtaAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOtaAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOtaAvailableBinding>inflateInternal(inflater, R.layout.fragment_ota_available, root, attachToRoot, component);
  }

  /**
   * Inflates the layout detached, with no parent.
   */
  @NonNull
  public static FragmentOtaAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOtaAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOtaAvailableBinding>inflateInternal(inflater, R.layout.fragment_ota_available, null, false, component);
  }

  /**
   * Binds an existing view inflated from this layout, using the default component.
   */
  public static FragmentOtaAvailableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOtaAvailableBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOtaAvailableBinding)bind(component, view, R.layout.fragment_ota_available);
  }
}
