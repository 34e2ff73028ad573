/*
 * Abstract holder for the custom_actions layout: a description, a label and a RecyclerView. It
 * also carries a bindable TouchControlsViewModel.Body. Subclasses must implement setBody, while
 * getBody reads the protected field directly. Static factories inflate the layout or attach to an
 * existing view: each non-deprecated overload fills in DataBindingUtil.getDefaultComponent() and
 * delegates to the deprecated overload with the same shape, which calls
 * ViewDataBinding.inflateInternal or bind and casts the result.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel;

public abstract class TouchControlsBinding2 extends androidx.databinding.ViewDataBinding {

  @androidx.annotation.NonNull
  public final TextView customActionDescription;

  @androidx.annotation.NonNull
  public final TextView customActionsLabel;

  /**
   * Holds only the RecyclerView. No adapter or layout manager is set on it here.
   */
  @androidx.annotation.NonNull
  public final RecyclerView earbudList;

  @androidx.databinding.Bindable
  protected TouchControlsViewModel.Body body;

  /**
   * Stores the three views in the same order they arrive. _localFieldCount goes to
   * ViewDataBinding, which uses it to size its table of observed fields.
   */
  protected TouchControlsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView customActionDescription, TextView customActionsLabel, RecyclerView earbudList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customActionDescription = customActionDescription;
    this.customActionsLabel = customActionsLabel;
    this.earbudList = earbudList;
  }

  /**
   * Implementations decide whether storing a new Body also schedules a rebind.
   */
  public abstract void setBody(@androidx.annotation.Nullable TouchControlsViewModel.Body body);

  @androidx.annotation.Nullable
  public TouchControlsViewModel.Body getBody() {
    // Returns the stored field as it is, so the result is null if no body has been set.
    return body;
  }

  @androidx.annotation.NonNull
  public static TouchControlsBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // This call resolves to the overload taking Object, which inflates with no parent and does not
    // attach.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static TouchControlsBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Example: with attachToRoot false, root only shapes layout params. With true, the layout is
    // added to root.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static TouchControlsBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // The cast assumes the binding that inflateInternal created for custom_actions is a
    // TouchControlsBinding2.
    return (TouchControlsBinding2)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.custom_actions, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static TouchControlsBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // A null root and false leave the layout detached, with no layout params from a parent.
    return (TouchControlsBinding2)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.custom_actions, null, false, component);
  }

  public static TouchControlsBinding2 bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TouchControlsBinding2 bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The view must come from custom_actions, or the cast of the looked-up binding fails.
    return (TouchControlsBinding2)androidx.databinding.ViewDataBinding.bind(component, view, com.bramevel.marshallbt.R.layout.custom_actions);
  }
}
