/*
 * Declares the view fields and the static inflate and bind entry points of the data-sharing setup
 * screen binding, while a subclass supplies setBody and the binding logic. Every overload without
 * a component delegates to DataBindingUtil's default component, and all of them resolve to
 * R.layout.share_data_setup.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.more.quickguide.MainMenuCustomParagraphView;
import com.bramevel.marshallbt.ui.fragment.setup.ShareDataViewModel;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;
import com.bramevel.marshallbt.ui.view.text.ResizableTextView;

public abstract class ShareDataSetupBinding extends androidx.databinding.ViewDataBinding {

  @androidx.annotation.NonNull
  public final DefaultButton confirmButton;

  @androidx.annotation.NonNull
  public final Button skipButton;

  /**
   * Receives the views already located by a subclass and stores each in a public final field; the
   * body variable is left null until setBody runs.
   */
  protected ShareDataSetupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultButton buttonConfirm, Button buttonSkip, ConstraintLayout container,
      SwitchCompat dataCollectionSwitch, MainMenuCustomParagraphView firstRow,
      TextView nonPersonalAnalyzeTitleTextview, MainMenuCustomParagraphView secondRow,
      TextView setupDescription, ResizableTextView setupTitle,
      MainMenuCustomParagraphView thirdRow) {
    super(_bindingComponent, _root, _localFieldCount);
    // The parameters buttonConfirm and buttonSkip are stored under the field names confirmButton
    // and skipButton.
    this.confirmButton = buttonConfirm;
    this.skipButton = buttonSkip;
    this.container = container;
    this.dataCollectionSwitch = dataCollectionSwitch;
    this.firstRow = firstRow;
    // The parameter nonPersonalAnalyzeTitleTextview is stored as nonPersonalAnalyzeTitle.
    this.nonPersonalAnalyzeTitle = nonPersonalAnalyzeTitleTextview;
    this.secondRow = secondRow;
    this.setupDescription = setupDescription;
    this.setupTitle = setupTitle;
    this.thirdRow = thirdRow;
  }

  @androidx.databinding.Bindable
  protected ShareDataViewModel.Body body;

  @androidx.annotation.NonNull
  public final ConstraintLayout container;

  @androidx.annotation.NonNull
  public final SwitchCompat dataCollectionSwitch;

  @androidx.annotation.NonNull
  public final MainMenuCustomParagraphView firstRow;

  @androidx.annotation.NonNull
  public final TextView nonPersonalAnalyzeTitle;

  @androidx.annotation.NonNull
  public final MainMenuCustomParagraphView secondRow;

  @androidx.annotation.NonNull
  public final TextView setupDescription;

  @androidx.annotation.NonNull
  public final ResizableTextView setupTitle;

  @androidx.annotation.NonNull
  public final MainMenuCustomParagraphView thirdRow;

  /**
   * Implemented by the concrete binding, which is expected to store the value in body and schedule
   * a rebind.
   */
  public abstract void setBody(@androidx.annotation.Nullable ShareDataViewModel.Body body);

  @androidx.annotation.Nullable
  public ShareDataViewModel.Body getBody() {
    return body;
  }

  @androidx.annotation.NonNull
  public static ShareDataSetupBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Shortest form: no parent, not attached, default component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static ShareDataSetupBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into an optional parent; with attachToRoot false the parent only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static ShareDataSetupBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // inflateInternal inflates share_data_setup and builds the binding for the resulting root
    // view.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.share_data_setup, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static ShareDataSetupBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment.
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.share_data_setup, null, false, component);
  }

  public static ShareDataSetupBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareDataSetupBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Builds or looks up the binding for a view already inflated from share_data_setup; the cast
    // holds only for that layout.
    return (ShareDataSetupBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.share_data_setup);
  }
}
