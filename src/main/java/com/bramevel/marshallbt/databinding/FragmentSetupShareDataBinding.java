/*
 * Declares the binding type for the share-data setup layout. It holds nine public view references
 * and a nullable ShareDataViewModel.Body: confirm and skip buttons, a data collection switch,
 * three custom paragraph rows, and title and description text. A subclass implements setViewModel
 * and supplies the views through the protected constructor, whose argument order must match what
 * the subclass passes. The inflate overloads add the default DataBindingComponent when none is
 * given and load R.layout.fragment_setup_share_data through inflateInternal. bind wraps a view of
 * that layout that has already been inflated.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.view.text.ResizableTextView;
import com.bramevel.marshallbt.ui.fragment.more.quickguide.MainMenuCustomParagraphView;
import com.bramevel.marshallbt.viewmodels.setup.ShareDataViewModel;

public abstract class FragmentSetupShareDataBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final Button buttonSkip;

  @NonNull
  public final SwitchCompat dataCollectionSwitch;

  @NonNull
  public final MainMenuCustomParagraphView firstRow;

  @NonNull
  public final TextView nonPersonalAnalyzeTitleTextview;

  @NonNull
  public final MainMenuCustomParagraphView secondRow;

  @NonNull
  public final TextView setupDescription;

  @NonNull
  public final ResizableTextView setupTitle;

  @NonNull
  public final MainMenuCustomParagraphView thirdRow;

  @Bindable
  protected ShareDataViewModel.Body mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register;
   * each view argument is stored exactly as passed.
   */
  protected FragmentSetupShareDataBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonConfirm, Button buttonSkip,
      SwitchCompat dataCollectionSwitch, MainMenuCustomParagraphView firstRow,
      TextView nonPersonalAnalyzeTitleTextview, MainMenuCustomParagraphView secondRow,
      TextView setupDescription, ResizableTextView setupTitle,
      MainMenuCustomParagraphView thirdRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonConfirm = buttonConfirm;
    this.buttonSkip = buttonSkip;
    this.dataCollectionSwitch = dataCollectionSwitch;
    this.firstRow = firstRow;
    this.nonPersonalAnalyzeTitleTextview = nonPersonalAnalyzeTitleTextview;
    this.secondRow = secondRow;
    this.setupDescription = setupDescription;
    this.setupTitle = setupTitle;
    this.thirdRow = thirdRow;
  }

  public abstract void setViewModel(@Nullable ShareDataViewModel.Body viewModel);

  /**
   * Returns null until setViewModel has stored a model.
   */
  @Nullable
  public ShareDataViewModel.Body getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSetupShareDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so that callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetupShareDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, LayoutInflater adds the inflated tree to root.
    return ViewDataBinding.<FragmentSetupShareDataBinding>inflateInternal(inflater, R.layout.fragment_setup_share_data, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetupShareDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload that inflates without any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetupShareDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree is returned unattached.
    return ViewDataBinding.<FragmentSetupShareDataBinding>inflateInternal(inflater, R.layout.fragment_setup_share_data, null, false, component);
  }

  public static FragmentSetupShareDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSetupShareDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's generic binding lookup for this layout id is cast to this type.
    return (FragmentSetupShareDataBinding)bind(component, view, R.layout.fragment_setup_share_data);
  }
}
