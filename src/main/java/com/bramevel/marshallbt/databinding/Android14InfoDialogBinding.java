/*
 * Holds the views of the android14_info_dialog layout as final fields, together with an
 * Android14InfoViewModel. The views are two body texts, a close button, a scrolling subtitle and a
 * title. Every static inflate and bind overload reaches ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.android14_info_dialog. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). A subclass implements setViewModel, and
 * getViewModel returns whatever is stored.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.management.a14issue.Android14InfoViewModel;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;

public abstract class Android14InfoDialogBinding extends androidx.databinding.ViewDataBinding {
  @androidx.annotation.NonNull
  public final TextView descriptionBody1;

  @androidx.annotation.NonNull
  public final TextView descriptionBody2;

  @androidx.annotation.NonNull
  public final DefaultButton dialogCloseButton;

  @androidx.annotation.NonNull
  public final ScrollView dialogSubtitle;

  @androidx.annotation.NonNull
  public final TextView dialogTitle;

  /**
   * Read back by getViewModel. Code reading it must allow null, since the setter accepts null.
   */
  @androidx.databinding.Bindable
  protected Android14InfoViewModel viewModel;

  /**
   * Parameter names differ from the fields they fill: android14DescriptionBody1 goes into
   * descriptionBody1, and so on down to android14DialogTitle into dialogTitle. A subclass must
   * pass the views in this order, which is not the order of their mapped indexes.
   */
  protected Android14InfoDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView android14DescriptionBody1, TextView android14DescriptionBody2,
      DefaultButton android14DialogCloseButton, ScrollView android14DialogSubtitle,
      TextView android14DialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionBody1 = android14DescriptionBody1;
    this.descriptionBody2 = android14DescriptionBody2;
    this.dialogCloseButton = android14DialogCloseButton;
    this.dialogSubtitle = android14DialogSubtitle;
    this.dialogTitle = android14DialogTitle;
  }

  @androidx.annotation.NonNull
  public static Android14InfoDialogBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static Android14InfoDialogBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
    // No parent and no attach, so the caller decides where the root view is placed.
    return ViewDataBinding.inflateInternal(inflater, R.layout.android14_info_dialog, null, false, component);
  }

  @androidx.annotation.NonNull
  public static Android14InfoDialogBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static Android14InfoDialogBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root before it is bound.
    return ViewDataBinding.inflateInternal(inflater, R.layout.android14_info_dialog, root, attachToRoot, component);
  }

  @Deprecated
  public static Android14InfoDialogBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The cast holds because the layout id fixes which binding class the mapper builds for the
    // view.
    return (Android14InfoDialogBinding) ViewDataBinding.bind(component, view, R.layout.android14_info_dialog);
  }

  public abstract void setViewModel(@androidx.annotation.Nullable Android14InfoViewModel viewModel);

  /**
   * Returns null if no model was stored.
   */
  @androidx.annotation.Nullable
  public Android14InfoViewModel getViewModel() {
    return viewModel;
  }

  public static Android14InfoDialogBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
