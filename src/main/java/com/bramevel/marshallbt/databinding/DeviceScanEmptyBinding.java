/*
 * Holds typed references to the views of the device_scan_empty layout: a Lottie animation view, a
 * link button and two text views. It also offers static factories that either inflate that layout
 * or bind a view already inflated from it. The overloads without a component argument fill in
 * DataBindingUtil's default component and forward to the @Deprecated overloads. Those pass
 * R.layout.device_scan_empty to ViewDataBinding and cast the binding it returns.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.view.button.LinkButton;

public abstract class DeviceScanEmptyBinding extends ViewDataBinding {


    /**
     * Each view reference is final, so this constructor is the only place it is set. It runs after
     * the base class has recorded the root view and the local field count.
     */
    protected DeviceScanEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LottieAnimationView animationView, LinkButton deviceNotFound,
        TextView deviceScanEmptyDescription, TextView deviceScanEmptyTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.deviceNotFound = deviceNotFound;
        this.deviceScanEmptyDescription = deviceScanEmptyDescription;
        this.deviceScanEmptyTitle = deviceScanEmptyTitle;
    }

  @NonNull
  public static DeviceScanEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in the two-argument overload below, so the view is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceScanEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root the inflated views are not attached to anything, whatever attachToRoot
    // says.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceScanEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on R.layout.device_scan_empty producing a binding of this type.
    return (DeviceScanEmptyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.device_scan_empty, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DeviceScanEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (DeviceScanEmptyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.device_scan_empty, null, false, component);
  }

  public static DeviceScanEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceScanEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // Does not inflate anything. The view must come from R.layout.device_scan_empty for the cast
    // to match.
    return (DeviceScanEmptyBinding)ViewDataBinding.bind(component, view, R.layout.device_scan_empty);
  }

  /**
   * Set once in the constructor and never null, so callers can use it straight after inflate or
   * bind.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinkButton deviceNotFound;

  @NonNull
  public final TextView deviceScanEmptyDescription;

  @NonNull
  public final TextView deviceScanEmptyTitle;
}
