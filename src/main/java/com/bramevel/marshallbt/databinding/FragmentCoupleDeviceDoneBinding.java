/*
 * Exposes the views of the fragment_couple_device_done layout: a done button, a title and two
 * nested coupling-channel item bindings for the master and slave devices. It also holds the
 * coupling-done view model that a concrete subclass binds to them. Both nested bindings are
 * registered as contained, so they are tracked as part of this binding. The static inflate
 * overloads create the layout with its binding, bind wraps an existing view, and overloads without
 * a component argument use DataBindingUtil's default.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.settings.couple.done.CouplingDoneViewModel;

public abstract class FragmentCoupleDeviceDoneBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonDone;

  @NonNull
  public final TextView coupleDoneTitle;

  /**
   * The two device fields share the CouplingChannelItemBinding type, one for each included item
   * layout.
   */
  @NonNull
  public final CouplingChannelItemBinding masterDevice;

  @NonNull
  public final CouplingChannelItemBinding slaveDevice;

  @Bindable
  protected CouplingDoneViewModel.Body mViewModel;

  /**
   * Each item binding comes from its own included layout, and each is registered separately below.
   */
  protected FragmentCoupleDeviceDoneBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonDone, TextView coupleDoneTitle,
      CouplingChannelItemBinding masterDevice, CouplingChannelItemBinding slaveDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonDone = buttonDone;
    this.coupleDoneTitle = coupleDoneTitle;
    this.masterDevice = masterDevice;
    // Registered one at a time, so both the master and the slave item are tracked as contained
    // bindings.
    setContainedBinding(this.masterDevice);
    this.slaveDevice = slaveDevice;
    setContainedBinding(this.slaveDevice);
  }

  public abstract void setViewModel(@Nullable CouplingDoneViewModel.Body viewModel);

  @Nullable
  public CouplingDoneViewModel.Body getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCoupleDeviceDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component to the deprecated overload, which does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentCoupleDeviceDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCoupleDeviceDoneBinding>inflateInternal(inflater, R.layout.fragment_couple_device_done, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCoupleDeviceDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentCoupleDeviceDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated detached.
    return ViewDataBinding.<FragmentCoupleDeviceDoneBinding>inflateInternal(inflater, R.layout.fragment_couple_device_done, null, false, component);
  }

  public static FragmentCoupleDeviceDoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentCoupleDeviceDoneBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of a fragment_couple_device_done layout for this cast to succeed.
    return (FragmentCoupleDeviceDoneBinding)bind(component, view, R.layout.fragment_couple_device_done);
  }
}
