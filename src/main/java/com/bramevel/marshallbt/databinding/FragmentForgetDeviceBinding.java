/*
 * Holds typed references to the views of the fragment_forget_device layout and a bindable
 * ForgetDeviceViewModel.Body. Every static inflate and bind factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, with R.layout.fragment_forget_device
 * and DataBindingUtil's default component unless a component is passed. The concrete setViewModel
 * comes from a subclass, which stores the model in mViewModel so that getViewModel returns it.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.viewmodels.devicesettings.ForgetDeviceViewModel;

public abstract class FragmentForgetDeviceBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonForget;

  @NonNull
  public final TextView descriptionForget;

  @NonNull
  public final ImageView forgetSpeakerImage;

  @NonNull
  public final TextView forgetSpeakerName;

  /**
   * Marked Bindable so that a change to the model can be reported as a property change. The
   * subclass reports it under variable id 10.
   */
  @Bindable
  protected ForgetDeviceViewModel.Body mViewModel;

  /**
   * The views arrive already looked up from the inflated tree. _localFieldCount tells the base
   * class how many observable fields to track, and the subclass passes 2.
   */
  protected FragmentForgetDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonForget, TextView descriptionForget, ImageView forgetSpeakerImage,
      TextView forgetSpeakerName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonForget = buttonForget;
    this.descriptionForget = descriptionForget;
    this.forgetSpeakerImage = forgetSpeakerImage;
    this.forgetSpeakerName = forgetSpeakerName;
  }

  /**
   * The subclass stores the model and schedules a rebind. Null is accepted and blanks the bound
   * views on the next pass.
   */
  public abstract void setViewModel(@Nullable ForgetDeviceViewModel.Body viewModel);

  @Nullable
  public ForgetDeviceViewModel.Body getViewModel() {
    // Returns the model last given to setViewModel, or null before any call.
    return mViewModel;
  }

  @NonNull
  public static FragmentForgetDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil and forwards root and
    // attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentForgetDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding implementation inflateInternal creates. The generic
    // return type supplies the cast.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_forget_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentForgetDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view's layout params are not resolved against any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentForgetDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixed to a null root and attachToRoot false, which is the same as inflating a detached view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_forget_device, null, false, component);
  }

  public static FragmentForgetDeviceBinding bind(@NonNull View view) {
    // For a view that was already inflated from fragment_forget_device. The view is expected to be
    // that layout's root.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentForgetDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind picks the binding type from the layout id, and the result is cast to this
    // class.
    return (FragmentForgetDeviceBinding)bind(component, view, R.layout.fragment_forget_device);
  }
}
