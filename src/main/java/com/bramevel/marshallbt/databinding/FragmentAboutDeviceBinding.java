/*
 * Declares the binding for the about-device layout: six view fields, a bindable
 * AboutDeviceViewModel.Body, and static factories that inflate or bind the layout. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() to the ones that take an Object.
 * Those in turn call the data binding library with R.layout.fragment_about_device.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.viewmodels.devicesettings.AboutDeviceViewModel;

/**
 * Abstract, so instances come from inflateInternal or bind, which build the concrete binding for
 * this layout; setViewModel is left to that concrete class.
 */
public abstract class FragmentAboutDeviceBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView aboutList;

  @NonNull
  public final Button buttonUpdate;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final TextView updateCancel;

  @NonNull
  public final TextView updateInfoText;

  @NonNull
  public final ProgressBar updateProgress;

  @Bindable
  protected AboutDeviceViewModel.Body mViewModel;

  /**
   * The view fields are final and assigned once here. _localFieldCount tells the parent how many
   * observable slots the concrete binding tracks.
   */
  protected FragmentAboutDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView aboutList, Button buttonUpdate, TextView progressText, TextView updateCancel,
      TextView updateInfoText, ProgressBar updateProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutList = aboutList;
    this.buttonUpdate = buttonUpdate;
    this.progressText = progressText;
    this.updateCancel = updateCancel;
    this.updateInfoText = updateInfoText;
    this.updateProgress = updateProgress;
  }

  public abstract void setViewModel(@Nullable AboutDeviceViewModel.Body viewModel);

  @Nullable
  public AboutDeviceViewModel.Body getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAboutDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentAboutDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAboutDeviceBinding>inflateInternal(inflater, R.layout.fragment_about_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAboutDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentAboutDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy.
    return ViewDataBinding.<FragmentAboutDeviceBinding>inflateInternal(inflater, R.layout.fragment_about_device, null, false, component);
  }

  @NonNull
  public static FragmentAboutDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentAboutDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from fragment_about_device using the given component; the cast
    // narrows the library's general return type.
    return (FragmentAboutDeviceBinding)bind(component, view, R.layout.fragment_about_device);
  }
}
