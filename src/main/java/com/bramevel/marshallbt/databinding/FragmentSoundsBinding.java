/*
 * Declares the abstract binding for the fragment_sounds layout: two switch views and a view-model
 * variable. The inflate and bind factories build instances from a LayoutInflater or an existing
 * view. The overloads without a component pass DataBindingUtil's default component, and the others
 * inflate or bind R.layout.fragment_sounds with the given one. Subclasses implement setViewModel.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.viewmodels.devicesettings.SoundsViewModel;

public abstract class FragmentSoundsBinding extends ViewDataBinding {

  @NonNull
  public final SwitchCompat soundsSwitchMedia;

  @NonNull
  public final SwitchCompat soundsSwitchPower;

  @Bindable
  protected SoundsViewModel.Body mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields a subclass will register.
   */
  protected FragmentSoundsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchCompat soundsSwitchMedia, SwitchCompat soundsSwitchPower) {
    super(_bindingComponent, _root, _localFieldCount);
    this.soundsSwitchMedia = soundsSwitchMedia;
    this.soundsSwitchPower = soundsSwitchPower;
  }

  /**
   * Implementations store mViewModel, which getViewModel returns, and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable SoundsViewModel.Body viewModel);

  @Nullable
  public SoundsViewModel.Body getViewModel() {
    return mViewModel;
  }

  public static FragmentSoundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSoundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot has its usual LayoutInflater meaning: when it is false, root is used only for
    // layout parameters.
    return ViewDataBinding.<FragmentSoundsBinding>inflateInternal(inflater, R.layout.fragment_sounds, root, attachToRoot, component);
  }

  public static FragmentSoundsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSoundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the result anywhere.
    return ViewDataBinding.<FragmentSoundsBinding>inflateInternal(inflater, R.layout.fragment_sounds, null, false, component);
  }

  public static FragmentSoundsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSoundsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from fragment_sounds. The layout id is passed so the
    // matching binding class is chosen.
    return (FragmentSoundsBinding)bind(component, view, R.layout.fragment_sounds);
  }
}
