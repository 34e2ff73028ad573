/*
 * Exposes the views of the fragment_couple_device layout as typed fields: the next button, the
 * container, the title and the recycler list. It also holds the coupling-list view model that a
 * concrete subclass binds to them. The static inflate overloads create the layout with its
 * binding, and bind wraps a view already inflated from that layout. Overloads without a component
 * argument pass DataBindingUtil's default component.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.settings.couple.list.CouplingListViewModel;

/**
 * Holds no nested layout bindings, so the constructor only stores views.
 */
public abstract class FragmentCoupleDeviceBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonNext;

  @NonNull
  public final ConstraintLayout coupleDeviceContainer;

  @NonNull
  public final TextView coupleDoneTitle;

  @NonNull
  public final RecyclerView listCoupleDevice;

  @NonNull
  public final LinearLayout listCoupleDeviceContainer;

  /**
   * May be null until setViewModel runs. getViewModel returns it as stored.
   */
  @Bindable
  protected CouplingListViewModel.Body mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The views arrive
   * already located in the inflated layout.
   */
  protected FragmentCoupleDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buttonNext, ConstraintLayout coupleDeviceContainer, TextView coupleDoneTitle,
      RecyclerView listCoupleDevice, LinearLayout listCoupleDeviceContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNext = buttonNext;
    this.coupleDeviceContainer = coupleDeviceContainer;
    this.coupleDoneTitle = coupleDoneTitle;
    this.listCoupleDevice = listCoupleDevice;
    this.listCoupleDeviceContainer = listCoupleDeviceContainer;
  }

  /**
   * Implemented by the subclass, which also schedules the rebind that applies the new model.
   */
  public abstract void setViewModel(@Nullable CouplingListViewModel.Body viewModel);

  @Nullable
  public CouplingListViewModel.Body getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCoupleDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root. root also supplies layout
    // parameters either way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentCoupleDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCoupleDeviceBinding>inflateInternal(inflater, R.layout.fragment_couple_device, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCoupleDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentCoupleDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root has no parent layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<FragmentCoupleDeviceBinding>inflateInternal(inflater, R.layout.fragment_couple_device, null, false, component);
  }

  public static FragmentCoupleDeviceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentCoupleDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_couple_device layout for this cast to succeed.
    return (FragmentCoupleDeviceBinding)bind(component, view, R.layout.fragment_couple_device);
  }
}
