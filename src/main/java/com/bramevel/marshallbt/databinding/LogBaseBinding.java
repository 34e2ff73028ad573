/*
 * Gives typed access to the single logView TextView of the log_base layout, plus static factories
 * that inflate that layout or bind an existing view to it. The plain inflate and bind overloads
 * fetch the default component from DataBindingUtil and delegate to the deprecated overloads. Those
 * go through ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.log_base.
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

public abstract class LogBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView logView;

  /**
   * The constructor parameter is named log but is stored in logView; subclasses pass the TextView
   * they found in the layout.
   */
  protected LogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView log) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logView = log;
  }

  @NonNull
  public static LogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.log_base, root, attachToRoot, component);
  }

  @NonNull
  public static LogBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LogBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.log_base, null, false, component);
  }

  public static LogBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LogBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from log_base, since that is the layout id
    // passed to bind.
    return (LogBaseBinding)bind(component, view, R.layout.log_base);
  }
}
