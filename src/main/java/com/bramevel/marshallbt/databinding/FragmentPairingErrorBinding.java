/*
 * Binds the fragment_pairing_error layout to typed view references and to a PairingViewModel.Body
 * variable. Callers get an instance in one of two ways: they inflate the layout through an inflate
 * overload, or they wrap an already inflated view with bind. Every path ends in ViewDataBinding's
 * inflateInternal or bind, always with the same layout resource. The eleven view fields are fixed
 * at construction, while the view model sits in a separate mutable field that only a concrete
 * subclass can assign.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.customviews.NumberedTextView;
import com.bramevel.marshallbt.ui.view.text.ResizableTextView;
import com.bramevel.marshallbt.viewmodels.autopairing.PairingViewModel;

public abstract class FragmentPairingErrorBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout enablePairingContainer;

  @NonNull
  public final NumberedTextView enablePairingStep1Description;

  @NonNull
  public final NumberedTextView enablePairingStep2Description;

  @NonNull
  public final NumberedTextView enablePairingStep3Description;

  @NonNull
  public final NumberedTextView enablePairingStep4Description;

  @NonNull
  public final ResizableTextView enablePairingTitle;

  @NonNull
  public final Button pairingContinueButton;

  @NonNull
  public final TextView pairingDescription;

  @NonNull
  public final Button pairingGoBack;

  @NonNull
  public final Button pairingGoToSettings;

  @NonNull
  public final TextView pairingTitleSmall;

  @Bindable
  protected PairingViewModel.Body mViewModel;

  /**
   * Each view argument is stored once in a final field, so callers must keep this parameter order;
   * swapping two arguments of the same type, such as the two TextViews or the three Buttons, would
   * still compile but wire the wrong view.
   */
  protected FragmentPairingErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout enablePairingContainer, NumberedTextView enablePairingStep1Description,
      NumberedTextView enablePairingStep2Description, NumberedTextView enablePairingStep3Description,
      NumberedTextView enablePairingStep4Description, ResizableTextView enablePairingTitle,
      Button pairingContinueButton, TextView pairingDescription, Button pairingGoBack,
      Button pairingGoToSettings, TextView pairingTitleSmall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enablePairingContainer = enablePairingContainer;
    this.enablePairingStep1Description = enablePairingStep1Description;
    this.enablePairingStep2Description = enablePairingStep2Description;
    this.enablePairingStep3Description = enablePairingStep3Description;
    this.enablePairingStep4Description = enablePairingStep4Description;
    this.enablePairingTitle = enablePairingTitle;
    this.pairingContinueButton = pairingContinueButton;
    this.pairingDescription = pairingDescription;
    this.pairingGoBack = pairingGoBack;
    this.pairingGoToSettings = pairingGoToSettings;
    this.pairingTitleSmall = pairingTitleSmall;
  }

  public abstract void setViewModel(@Nullable PairingViewModel.Body viewModel);

  @Nullable
  public PairingViewModel.Body getViewModel() {
    return mViewModel;
  }

  /**
   * Adds the default binding component and delegates; root supplies layout parameters and receives
   * the inflated view only when attachToRoot is true.
   */
  @NonNull
  public static FragmentPairingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPairingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPairingErrorBinding>inflateInternal(inflater, R.layout.fragment_pairing_error, root, attachToRoot, component);
  }

  /**
   * Passes no parent and attachToRoot false, so the inflated root view is left unattached for the
   * caller to place.
   */
  @NonNull
  public static FragmentPairingErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPairingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPairingErrorBinding>inflateInternal(inflater, R.layout.fragment_pairing_error, null, false, component);
  }

  /**
   * The result is cast to this type, so the view must have been inflated from
   * fragment_pairing_error.
   */
  public static FragmentPairingErrorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPairingErrorBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPairingErrorBinding)bind(component, view, R.layout.fragment_pairing_error);
  }
}
