/*
 * Declares the typed view references for the main-menu row layout and the static entry points that
 * inflate it or attach to an existing view. Every inflate and bind overload without a component
 * argument fetches DataBindingUtil's default component and forwards to the overload that takes
 * one, which passes the list_item_main_menu layout id to ViewDataBinding. The constructor only
 * stores the container, arrow and title views it is given, so a subclass decides which mapped view
 * fills each field.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ListItemMainMenuBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mainMenuItem;

  @NonNull
  public final android.widget.ImageView mainMenuRowArrow;

  @NonNull
  public final android.widget.TextView mainMenuRowTitle;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and the three views are stored without
   * checks, so the caller must pass the views of this layout in this parameter order.
   */
  protected ListItemMainMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout mainMenuItem,
      android.widget.ImageView mainMenuRowArrow, android.widget.TextView mainMenuRowTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainMenuItem = mainMenuItem;
    this.mainMenuRowArrow = mainMenuRowArrow;
    this.mainMenuRowTitle = mainMenuRowTitle;
  }

  @NonNull
  public static ListItemMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated row is added to root, and root may be null.
    return ViewDataBinding.<ListItemMainMenuBinding>inflateInternal(inflater, com.bramevel.marshallbt.R.layout.list_item_main_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the caller must place the returned root view
    // itself.
    return ViewDataBinding.<ListItemMainMenuBinding>inflateInternal(inflater, com.bramevel.marshallbt.R.layout.list_item_main_menu, null, false, component);
  }

  public static ListItemMainMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemMainMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding found for this view and layout id is cast to this type.
    return (ListItemMainMenuBinding)bind(component, view, com.bramevel.marshallbt.R.layout.list_item_main_menu);
  }
}
