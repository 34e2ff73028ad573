/*
 * Abstract binding for the heads-up layout. It exposes a button, a description TextView and a
 * ResizableTextView title as public final fields, and declares no bindable variable. Each inflate
 * and bind overload ends in ViewDataBinding with R.layout.fragment_coupling_heads_up, and the
 * overloads without a component use DataBindingUtil's default.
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
import com.bramevel.marshallbt.ui.view.text.ResizableTextView;

public abstract class FragmentCouplingHeadsUpBinding extends ViewDataBinding {
  @NonNull
  public final Button headsUpButton;

  @NonNull
  public final TextView headsUpDescription;

  /**
   * Typed as the app's ResizableTextView, so callers reach its own API without a cast.
   */
  @NonNull
  public final ResizableTextView headsUpTitle;

  /**
   * The views arrive already resolved; _localFieldCount is 0 in the concrete class because nothing
   * is observed.
   */
  protected FragmentCouplingHeadsUpBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button headsUpButton, TextView headsUpDescription,
      ResizableTextView headsUpTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headsUpButton = headsUpButton;
    this.headsUpDescription = headsUpDescription;
    this.headsUpTitle = headsUpTitle;
  }

  @NonNull
  public static FragmentCouplingHeadsUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_coupling_heads_up, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCouplingHeadsUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates under root and attaches only when attachToRoot is true. It returns the binding
    // created for the inflated layout.
    return ViewDataBinding.<FragmentCouplingHeadsUpBinding>inflateInternal(inflater, R.layout.fragment_coupling_heads_up, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCouplingHeadsUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_coupling_heads_up, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCouplingHeadsUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the returned root must be added to a hierarchy by the caller.
    return ViewDataBinding.<FragmentCouplingHeadsUpBinding>inflateInternal(inflater, R.layout.fragment_coupling_heads_up, null, false, component);
  }

  public static FragmentCouplingHeadsUpBinding bind(@NonNull View view) {
    // Binds to a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentCouplingHeadsUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_coupling_heads_up.
    return (FragmentCouplingHeadsUpBinding)bind(component, view, R.layout.fragment_coupling_heads_up);
  }
}
