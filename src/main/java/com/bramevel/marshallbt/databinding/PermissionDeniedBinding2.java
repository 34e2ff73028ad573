/*
 * Holds the views of the permission-not-granted layout: a settings button and three text views,
 * each passed in by a subclass constructor. Every static inflate and bind method ends in the data
 * binding library's inflateInternal or bind with R.layout.permission_not_granted and casts the
 * result to this type. The shorter overloads first fill in the default binding component.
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
import com.bramevel.marshallbt.ui.view.button.DefaultButton;

public abstract class PermissionDeniedBinding2 extends ViewDataBinding {
  @NonNull
  public final DefaultButton openSettingsButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView headlineText;

  @NonNull
  public final TextView statementText;

  /**
   * Keeps the four views as final public fields; the three TextView arguments are told apart only
   * by their position, so a subclass must pass them in exactly this order.
   */
  protected PermissionDeniedBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultButton buttonOpenAppSettings, TextView permissionDeniedDescription,
      TextView permissionDeniedHeadline, TextView statement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.openSettingsButton = buttonOpenAppSettings;
    this.descriptionText = permissionDeniedDescription;
    this.headlineText = permissionDeniedHeadline;
    this.statementText = statement;
  }

  @NonNull
  public static PermissionDeniedBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PermissionDeniedBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PermissionDeniedBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ((PermissionDeniedBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.permission_not_granted, root, attachToRoot, component));
  }

  @NonNull
  @Deprecated
  public static PermissionDeniedBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching, so the caller must add the
    // returned binding's root to a layout itself.
    return ((PermissionDeniedBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.permission_not_granted, null, false, component));
  }

  public static PermissionDeniedBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PermissionDeniedBinding2 bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view rather than creating a new one.
    return (PermissionDeniedBinding2)ViewDataBinding.bind(component, view, R.layout.permission_not_granted);
  }
}
