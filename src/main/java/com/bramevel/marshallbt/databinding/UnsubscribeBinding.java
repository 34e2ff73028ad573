/*
 * Base type for the newsletter unsubscribe screen binding. It exposes the six views of
 * R.layout.unsubscribe and a bindable body taken from UnsubscribeViewModel. Static inflate and
 * bind methods obtain an instance from the data binding library and cast it. setBody is left to a
 * subclass such as UnsubscribeBindingImpl, which stores the body and schedules a binding pass.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.more.newsletter.UnsubscribeViewModel;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;
import com.bramevel.marshallbt.ui.view.button.OutlinedButton;
import com.bramevel.marshallbt.ui.view.text.ResizableTextView;

public abstract class UnsubscribeBinding extends ViewDataBinding {
  @NonNull
  public final OutlinedButton cancelButton;

  @NonNull
  public final DefaultButton confirmButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ResizableTextView titleText;

  /**
   * Written by the subclass's setBody and read there during each binding pass and click; it may be
   * null, and the subclass checks for that before using it.
   */
  @Bindable
  protected UnsubscribeViewModel.Body body;

  /**
   * Called by the subclass with views already found; the local field count tells the base class
   * how many LiveData slots to track, 4 in UnsubscribeBindingImpl.
   */
  protected UnsubscribeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OutlinedButton buttonCancel, DefaultButton buttonConfirm, ProgressBar progressBar,
      TextView statusText, TextView unsubscribeDescription, ResizableTextView unsubscribeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = buttonCancel;
    this.confirmButton = buttonConfirm;
    this.progressBar = progressBar;
    this.statusText = statusText;
    this.descriptionText = unsubscribeDescription;
    this.titleText = unsubscribeTitle;
  }

  @NonNull
  public static UnsubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UnsubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnsubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation paths end here or in the two-argument form below, both naming
    // R.layout.unsubscribe so the library builds the matching binding.
    return ((UnsubscribeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.unsubscribe, root, attachToRoot, component));
  }

  @NonNull
  @Deprecated
  public static UnsubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((UnsubscribeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.unsubscribe, null, false, component));
  }

  public static UnsubscribeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnsubscribeBinding bind(@NonNull View view, @Nullable Object component) {
    return (UnsubscribeBinding)ViewDataBinding.bind(component, view, R.layout.unsubscribe);
  }

  @Nullable
  public UnsubscribeViewModel.Body getBody() {
    // Returns the last body set, or null before any has been set.
    return body;
  }

  /**
   * Implemented in UnsubscribeBindingImpl, where it also marks the body dirty and requests a
   * rebind so the views pick up the new state.
   */
  public abstract void setBody(@Nullable UnsubscribeViewModel.Body body);
}
