/*
 * Holds typed references to the headline text view and the enable button of the bluetooth_off_base
 * layout, and offers static factories that create the binding either by inflating that layout or
 * by attaching to a view that is already inflated. Each inflate overload without a component
 * argument fetches DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin,
 * which calls ViewDataBinding.inflateInternal with R.layout.bluetooth_off_base. The bind overloads
 * work the same way through ViewDataBinding.bind. Concrete subclasses find the views and pass them
 * to the protected constructor.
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

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;

public abstract class BluetoothOffBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView bluetoothOffHeadline;

    @NonNull
    public final DefaultButton enableBluetoothButton;

  /**
   * Subclasses pass the root view, the number of observable local fields they track, and the two
   * views they located in the layout. The fields are final, so these views stay the same for the
   * life of the binding.
   */
  protected BluetoothOffBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bluetoothOffHeadline, DefaultButton enableBluetoothButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bluetoothOffHeadline = bluetoothOffHeadline;
    this.enableBluetoothButton = enableBluetoothButton;
  }

  @NonNull
  public static BluetoothOffBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BluetoothOffBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.bluetooth_off_base, root, attachToRoot, component);
  }

  @NonNull
  public static BluetoothOffBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BluetoothOffBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the layout is inflated detached, so the caller must add the
    // returned root view to a hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.bluetooth_off_base, null, false, component);
  }

  public static BluetoothOffBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BluetoothOffBaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (BluetoothOffBaseBinding)bind(component, view, R.layout.bluetooth_off_base);
  }
}
