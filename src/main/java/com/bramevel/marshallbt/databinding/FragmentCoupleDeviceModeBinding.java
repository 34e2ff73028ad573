/*
 * Abstract binding for the coupling-mode layout. It exposes nine views as public final fields and
 * holds the CouplingModeViewModel.Body that a subclass stores through setViewModel. Each static
 * inflate and bind overload ends in ViewDataBinding with R.layout.fragment_couple_device_mode. The
 * overloads that take no component use DataBindingUtil's default one.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.viewmodels.devicesettings.CouplingModeViewModel;

public abstract class FragmentCoupleDeviceModeBinding extends ViewDataBinding {
  @NonNull
  public final TextView ambientModeDescription;

  @NonNull
  public final Button buttonNext;

  @NonNull
  public final TextView coupleModeTitle;

  @NonNull
  public final ImageView standardCheckMark;

  @NonNull
  public final RelativeLayout standardMode;

  @NonNull
  public final TextView standardModeText;

  @NonNull
  public final ImageView stereoCheckMark;

  @NonNull
  public final RelativeLayout stereoMode;

  @NonNull
  public final TextView stereoModeText;

  @Bindable
  protected CouplingModeViewModel.Body mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The
   * views arrive already resolved, in this parameter order.
   */
  protected FragmentCoupleDeviceModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ambientModeDescription, Button buttonNext, TextView coupleModeTitle,
      ImageView standardCheckMark, RelativeLayout standardMode, TextView standardModeText,
      ImageView stereoCheckMark, RelativeLayout stereoMode, TextView stereoModeText) {
    // The base class must be set up before the view fields are assigned; a Java constructor needs
    // super first anyway.
    super(_bindingComponent, _root, _localFieldCount);
    this.ambientModeDescription = ambientModeDescription;
    this.buttonNext = buttonNext;
    this.coupleModeTitle = coupleModeTitle;
    this.standardCheckMark = standardCheckMark;
    this.standardMode = standardMode;
    this.standardModeText = standardModeText;
    this.stereoCheckMark = stereoCheckMark;
    this.stereoMode = stereoMode;
    this.stereoModeText = stereoModeText;
  }

  /**
   * The implementation stores the value, marks it dirty and schedules a rebind. A null view model
   * clears the bound values on the next pass.
   */
  public abstract void setViewModel(@Nullable CouplingModeViewModel.Body viewModel);

  @Nullable
  public CouplingModeViewModel.Body getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCoupleDeviceModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so callers that need no custom binding adapters do not have to
    // supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_couple_device_mode, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCoupleDeviceModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns the binding created for it.
    return ViewDataBinding.<FragmentCoupleDeviceModeBinding>inflateInternal(inflater, R.layout.fragment_couple_device_mode, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCoupleDeviceModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. The caller must add the returned root view to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_couple_device_mode, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCoupleDeviceModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCoupleDeviceModeBinding>inflateInternal(inflater, R.layout.fragment_couple_device_mode, null, false, component);
  }

  public static FragmentCoupleDeviceModeBinding bind(@NonNull View view) {
    // Binds to a view that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of type
   * DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentCoupleDeviceModeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_couple_device_mode, which is the layout
    // id passed here.
    return (FragmentCoupleDeviceModeBinding)bind(component, view, R.layout.fragment_couple_device_mode);
  }
}
