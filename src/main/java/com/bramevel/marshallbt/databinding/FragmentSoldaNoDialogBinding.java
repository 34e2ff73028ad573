/*
 * Gives access to the room placement dialog layout, which exposes no views and holds no variables.
 * Every inflate and bind overload resolves to fragment_room_placement_dialog, and the overloads
 * without a component argument pass DataBindingUtil's default component.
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

public abstract class FragmentSoldaNoDialogBinding extends ViewDataBinding {
  protected FragmentSoldaNoDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Only the binding component, the root and the observable count are passed on, because there
    // are no view fields to set.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentSoldaNoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSoldaNoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate route builds this same layout id, whatever the caller passes.
    return ViewDataBinding.<FragmentSoldaNoDialogBinding>inflateInternal(inflater, R.layout.fragment_room_placement_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSoldaNoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated with a null root and attachToRoot false, so it stays
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSoldaNoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSoldaNoDialogBinding>inflateInternal(inflater, R.layout.fragment_room_placement_dialog, null, false, component);
  }

  public static FragmentSoldaNoDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSoldaNoDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view is matched against the dialog layout id, and the result is cast to this type.
    return (FragmentSoldaNoDialogBinding)bind(component, view, R.layout.fragment_room_placement_dialog);
  }
}
