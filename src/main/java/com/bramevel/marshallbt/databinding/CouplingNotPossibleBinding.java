/*
 * Abstract holder for the four views of the coupling_not_possible layout: a contact button, a
 * cancel link button, a subtitle and a title. It also has static factories that build or attach
 * the binding. Each non-deprecated inflate or bind overload supplies
 * DataBindingUtil.getDefaultComponent() and delegates to the deprecated overload with the same
 * shape. That overload calls ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout id and casts the result. A concrete subclass must provide ViewDataBinding's rebind
 * methods; this class only stores the views its constructor receives.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramevel.marshallbt.ui.view.button.DefaultButton;
import com.bramevel.marshallbt.ui.view.button.LinkButton;

public abstract class CouplingNotPossibleBinding extends androidx.databinding.ViewDataBinding {

  @androidx.annotation.NonNull
  public final DefaultButton couplingNotPossibleContactButton;

  @androidx.annotation.NonNull
  public final LinkButton couplingNotPossibleDialogCancelButton;

  @androidx.annotation.NonNull
  public final TextView couplingNotPossibleDialogSubtitle;

  @androidx.annotation.NonNull
  public final TextView couplingNotPossibleDialogTitle;

  /**
   * _localFieldCount goes to ViewDataBinding, which uses it to size its table of observed fields.
   * The four views are stored as given in public final fields, so callers use them directly.
   */
  protected CouplingNotPossibleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultButton couplingNotPossibleContactButton,
      LinkButton couplingNotPossibleDialogCancelButton, TextView couplingNotPossibleDialogSubtitle,
      TextView couplingNotPossibleDialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couplingNotPossibleContactButton = couplingNotPossibleContactButton;
    this.couplingNotPossibleDialogCancelButton = couplingNotPossibleDialogCancelButton;
    this.couplingNotPossibleDialogSubtitle = couplingNotPossibleDialogSubtitle;
    this.couplingNotPossibleDialogTitle = couplingNotPossibleDialogTitle;
  }

  @androidx.annotation.NonNull
  public static CouplingNotPossibleBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // This call resolves to the two-argument overload that takes Object, which inflates with no
    // parent and without attaching.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static CouplingNotPossibleBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot) {
    // For example, inflate(inflater, list, false) uses list only to build layout params, and the
    // returned root is not added to list. With true, the root is added.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static CouplingNotPossibleBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    // inflateInternal inflates the layout through data binding and returns the binding it created.
    // The cast assumes that binding is of this type.
    return (CouplingNotPossibleBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.coupling_not_possible, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static CouplingNotPossibleBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
    // A null root with false means the new root gets no layout params from a parent and stays
    // detached.
    return (CouplingNotPossibleBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.coupling_not_possible, null, false, component);
  }

  public static CouplingNotPossibleBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouplingNotPossibleBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Looks up the binding for a view that was already inflated. The cast succeeds only if the
    // binding made for this layout is a CouplingNotPossibleBinding.
    return (CouplingNotPossibleBinding)androidx.databinding.ViewDataBinding.bind(component, view, com.bramevel.marshallbt.R.layout.coupling_not_possible);
  }
}
