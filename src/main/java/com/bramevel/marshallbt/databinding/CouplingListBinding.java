/*
 * Binds the coupling_list layout: it keeps typed references to its next button, containers, title
 * and device list, and holds a body value from CouplingListViewModel that a subclass turns into
 * view state through setBody. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.coupling_list. Every bind overload ends in the base bind lookup for the same layout.
 * The shorter overloads fill in DataBindingUtil's default component.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.bramevel.marshallbt.ui.view.button.DefaultButton;

public abstract class CouplingListBinding extends ViewDataBinding {
  @NonNull
  public final DefaultButton buttonNext;

  @NonNull
  public final ConstraintLayout coupleDeviceContainer;

  @NonNull
  public final TextView coupleDoneTitle;

  @NonNull
  public final RecyclerView listCoupleDevice;

  @NonNull
  public final LinearLayout listCoupleDeviceContainer;

  /**
   * Holds the last value passed to setBody. It stays null until a body is set, and getBody returns
   * it as is.
   */
  @Bindable
  protected CouplingListViewModel.Body mBody;

  /**
   * The view arguments are stored as final fields in the order given, so a subclass must pass the
   * view that matches each name. _localFieldCount goes straight to the base class.
   */
  protected CouplingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DefaultButton buttonNext, ConstraintLayout coupleDeviceContainer, TextView coupleDoneTitle,
      RecyclerView listCoupleDevice, LinearLayout listCoupleDeviceContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonNext = buttonNext;
    this.coupleDeviceContainer = coupleDeviceContainer;
    this.coupleDoneTitle = coupleDoneTitle;
    this.listCoupleDevice = listCoupleDevice;
    this.listCoupleDeviceContainer = listCoupleDeviceContainer;
  }

  public abstract void setBody(@Nullable CouplingListViewModel.Body body);

  @Nullable
  public CouplingListViewModel.Body getBody() {
    return mBody;
  }

  @NonNull
  public static CouplingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which passes no parent and false for attach, so the
    // returned root is not yet in any hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CouplingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouplingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.coupling_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CouplingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.coupling_list, null, false, component);
  }

  public static CouplingListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouplingListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a coupling_list layout.
    return (CouplingListBinding)bind(component, view, R.layout.coupling_list);
  }
}
