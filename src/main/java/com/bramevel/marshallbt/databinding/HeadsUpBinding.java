/*
 * Abstract binding for the default_heads_up layout. It holds final references to the heads-up
 * button, description and title views, and its static inflate and bind methods create or attach
 * the concrete binding through ViewDataBinding. The overloads without a binding component pass
 * DataBindingUtil's default component to the deprecated overloads, which do the work.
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
import com.bramevel.marshallbt.ui.view.text.ResizableTextView;

public abstract class HeadsUpBinding extends ViewDataBinding {
  @NonNull
  public final DefaultButton headsUpButton;

  @NonNull
  public final TextView headsUpDescription;

  @NonNull
  public final ResizableTextView headsUpTitle;

  /**
   * Subclasses pass in the views already found in the layout; _localFieldCount is the number of
   * observable slots the subclass tracks.
   */
  protected HeadsUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultButton headsUpButton, TextView headsUpDescription, ResizableTextView headsUpTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headsUpButton = headsUpButton;
    this.headsUpDescription = headsUpDescription;
    this.headsUpTitle = headsUpTitle;
  }

  @NonNull
  public static HeadsUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeadsUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, because the component overload passes null
    // and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeadsUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The cast relies on inflateInternal building the binding registered for
    // R.layout.default_heads_up.
    return (HeadsUpBinding)ViewDataBinding.inflateInternal(inflater, R.layout.default_heads_up, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static HeadsUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated view is added to root; otherwise root only supplies
    // layout parameters.
    return (HeadsUpBinding)ViewDataBinding.inflateInternal(inflater, R.layout.default_heads_up, root, attachToRoot, bindingComponent);
  }

  public static HeadsUpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeadsUpBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Attaches to a view that is already inflated; the view is expected to come from
    // default_heads_up so that the cast holds.
    return (HeadsUpBinding)bind(bindingComponent, view, R.layout.default_heads_up);
  }
}
