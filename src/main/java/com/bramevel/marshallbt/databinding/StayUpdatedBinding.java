/*
 * Abstract binding for the stay_updated layout, exposing twelve views as final fields: confirm,
 * skip and unsubscribe buttons, an email field, a progress bar, a status icon, layout and text,
 * and several text views. It carries one bindable variable, a StayUpdatedViewModel.Body held in
 * mViewModel and returned by getViewModel, while setViewModel is left to the concrete subclass.
 * The static factories either inflate stay_updated or bind an existing tree to it, using the
 * default component when none is given, and cast ViewDataBinding's result to this type.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.more.newsletter.StayUpdatedViewModel;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;
import com.bramevel.marshallbt.ui.view.text.ResizableTextView;

public abstract class StayUpdatedBinding extends ViewDataBinding {
  @NonNull
  public final DefaultButton buttonConfirm;

  @NonNull
  public final Button buttonSkip;

  @NonNull
  public final DefaultButton buttonUnsubscribe;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final TextView privacyPolicyTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView setupDescription;

  @NonNull
  public final ResizableTextView setupTitle;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final LinearLayoutCompat statusLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView youSignedUp;

  @Bindable
  protected StayUpdatedViewModel.Body mViewModel;

  /**
   * Every view argument is stored unchanged; the local field count goes to ViewDataBinding, which
   * sizes its table of observed fields from it.
   */
  protected StayUpdatedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultButton buttonConfirm, Button buttonSkip, DefaultButton buttonUnsubscribe,
      EditText editTextEmail, TextView privacyPolicyTextView, ProgressBar progressBar,
      TextView setupDescription, ResizableTextView setupTitle, ImageView statusIcon,
      LinearLayoutCompat statusLayout, TextView statusText, TextView youSignedUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonConfirm = buttonConfirm;
    this.buttonSkip = buttonSkip;
    this.buttonUnsubscribe = buttonUnsubscribe;
    this.editTextEmail = editTextEmail;
    this.privacyPolicyTextView = privacyPolicyTextView;
    this.progressBar = progressBar;
    this.setupDescription = setupDescription;
    this.setupTitle = setupTitle;
    this.statusIcon = statusIcon;
    this.statusLayout = statusLayout;
    this.statusText = statusText;
    this.youSignedUp = youSignedUp;
  }

  /**
   * Abstract, so the concrete binding decides how a new body reaches the views; null is accepted.
   */
  public abstract void setViewModel(@Nullable StayUpdatedViewModel.Body viewModel);

  @Nullable
  public StayUpdatedViewModel.Body getViewModel() {
    // Returns whatever an implementation last stored, or null if nothing has been stored.
    return mViewModel;
  }

  @NonNull
  public static StayUpdatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StayUpdatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StayUpdatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // The deprecated overloads take the component as a plain Object and pass it unchanged to
    // ViewDataBinding.inflateInternal.
    return (StayUpdatedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.stay_updated, null, false, _bindingComponent);
  }

  @Deprecated
  @NonNull
  public static StayUpdatedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object _bindingComponent) {
  return (StayUpdatedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.stay_updated, root, attachToRoot, _bindingComponent);
  }

  /**
   * Binds a tree already inflated from stay_updated instead of inflating a new one.
   */
  public static StayUpdatedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StayUpdatedBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    return (StayUpdatedBinding)bind(_bindingComponent, view, R.layout.stay_updated);
  }
}
