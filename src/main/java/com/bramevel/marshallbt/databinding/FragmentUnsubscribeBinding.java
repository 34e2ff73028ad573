/*
 * Declares the unsubscribe screen's binding. Six views (cancel and confirm buttons, a progress
 * bar, description and warning texts, and a ResizableTextView title) are exposed as final fields,
 * and a MainMenuUnsubscribeViewModel.Body is held for the concrete subclass to bind. Every inflate
 * overload reaches inflateInternal with fragment_unsubscribe, with or without a parent. bind wraps
 * a view already inflated from that layout, and the overloads without a component use
 * DataBindingUtil's default.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.view.text.ResizableTextView;
import com.bramevel.marshallbt.viewmodels.mainmenu.MainMenuUnsubscribeViewModel;

public abstract class FragmentUnsubscribeBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView unsubscribeDescription;

  @NonNull
  public final ResizableTextView unsubscribeTitle;

  @NonNull
  public final TextView wrongEmailWarningText;

  @Bindable
  protected MainMenuUnsubscribeViewModel.Body mViewModel;

  /**
   * The views arrive already located by the subclass; _localFieldCount sizes the base class's
   * table of observable slots.
   */
  protected FragmentUnsubscribeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonCancel, Button buttonConfirm, ProgressBar progressBar,
      TextView unsubscribeDescription, ResizableTextView unsubscribeTitle,
      TextView wrongEmailWarningText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.progressBar = progressBar;
    this.unsubscribeDescription = unsubscribeDescription;
    this.unsubscribeTitle = unsubscribeTitle;
    this.wrongEmailWarningText = wrongEmailWarningText;
  }

  /**
   * Each concrete binding decides how a new body reaches the views; a null body is allowed.
   */
  public abstract void setViewModel(@Nullable MainMenuUnsubscribeViewModel.Body viewModel);

  @Nullable
  public MainMenuUnsubscribeViewModel.Body getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentUnsubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the component overload with the default component. When attachToRoot is true,
    // the inflated layout is added to root as part of inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUnsubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUnsubscribeBinding>inflateInternal(inflater, R.layout.fragment_unsubscribe, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUnsubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUnsubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so no parent layout params are applied and the caller must
    // attach the returned root.
    return ViewDataBinding.<FragmentUnsubscribeBinding>inflateInternal(inflater, R.layout.fragment_unsubscribe, null, false, component);
  }

  public static FragmentUnsubscribeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUnsubscribeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_unsubscribe.
    return (FragmentUnsubscribeBinding)bind(component, view, R.layout.fragment_unsubscribe);
  }
}
