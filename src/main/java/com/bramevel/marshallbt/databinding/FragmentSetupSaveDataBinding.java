/*
 * Declares the binding type for the save-data setup layout. It holds two view references and a
 * nullable SaveDataViewModel.Body, and leaves setViewModel to a subclass. Every inflate overload
 * ends in inflateInternal with R.layout.fragment_setup_save_data, filling in the default
 * DataBindingComponent when the caller gives none. bind wraps a view that has already been
 * inflated.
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
import com.bramevel.marshallbt.viewmodels.setup.SaveDataViewModel;

public abstract class FragmentSetupSaveDataBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressSearchingConfiguredSpeakers;

  @NonNull
  public final TextView textSearchingConfiguredSpeakers;

  /**
   * Read back through getViewModel; writes go through the subclass's setViewModel, which decides
   * whether anything is marked for rebinding.
   */
  @Bindable
  protected SaveDataViewModel.Body mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register;
   * both views are stored exactly as passed.
   */
  protected FragmentSetupSaveDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressSearchingConfiguredSpeakers, TextView textSearchingConfiguredSpeakers) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressSearchingConfiguredSpeakers = progressSearchingConfiguredSpeakers;
    this.textSearchingConfiguredSpeakers = textSearchingConfiguredSpeakers;
  }

  public abstract void setViewModel(@Nullable SaveDataViewModel.Body viewModel);

  @Nullable
  public SaveDataViewModel.Body getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSetupSaveDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so that callers never have to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetupSaveDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, attachToRoot only has an effect when root is non-null.
    return ViewDataBinding.<FragmentSetupSaveDataBinding>inflateInternal(inflater, R.layout.fragment_setup_save_data, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSetupSaveDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSetupSaveDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree is returned unattached and no parent layout params are
    // applied.
    return ViewDataBinding.<FragmentSetupSaveDataBinding>inflateInternal(inflater, R.layout.fragment_setup_save_data, null, false, component);
  }

  public static FragmentSetupSaveDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSetupSaveDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's generic binding lookup for this layout id is cast to this type.
    return (FragmentSetupSaveDataBinding)bind(component, view, R.layout.fragment_setup_save_data);
  }
}
