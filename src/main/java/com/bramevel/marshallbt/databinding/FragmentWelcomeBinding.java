/*
 * Declares the view fields and the view model holder for the fragment_welcome layout, along with
 * static helpers. Those helpers either inflate that layout or bind a view already inflated from
 * it, and return the result as this type. Writing the view model and the rebinding work is left to
 * a subclass through the abstract setViewModel; getViewModel only returns what that subclass
 * stored.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.customviews.DefaultButton;
import com.bramevel.marshallbt.ui.view.text.ResizableTextView;
import com.bramevel.marshallbt.viewmodels.welcome.WelcomeViewModel;

public abstract class FragmentWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final DefaultButton buttonConfirm;

  @NonNull
  public final ResizableTextView introductionTitle;

  @NonNull
  public final TextView tacTextview;

  @NonNull
  public final LinearLayout termsAcceptContainer;

  @NonNull
  public final AppCompatCheckBox termsCheckbox;

  @NonNull
  public final TextView textTosIntroduction;

  /**
   * Marked bindable so a subclass can announce a new value through notifyPropertyChanged; read
   * back by getViewModel.
   */
  @Bindable
  protected WelcomeViewModel.Body mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve; the views are
   * stored as given in the final fields.
   */
  protected FragmentWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultButton buttonConfirm, ResizableTextView introductionTitle, TextView tacTextview,
      LinearLayout termsAcceptContainer, AppCompatCheckBox termsCheckbox,
      TextView textTosIntroduction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonConfirm = buttonConfirm;
    this.introductionTitle = introductionTitle;
    this.tacTextview = tacTextview;
    this.termsAcceptContainer = termsAcceptContainer;
    this.termsCheckbox = termsCheckbox;
    this.textTosIntroduction = textTosIntroduction;
  }

  public abstract void setViewModel(@Nullable WelcomeViewModel.Body viewModel);

  @Nullable
  public WelcomeViewModel.Body getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; with attachToRoot false, root only supplies layout
   * parameters and the view is not added to it.
   */
  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWelcomeBinding>inflateInternal(inflater, R.layout.fragment_welcome, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the resulting root view is not attached anywhere.
   */
  @NonNull
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWelcomeBinding>inflateInternal(inflater, R.layout.fragment_welcome, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_welcome instead of inflating a new one.
   */
  @NonNull
  public static FragmentWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWelcomeBinding)bind(component, view, R.layout.fragment_welcome);
  }
}
