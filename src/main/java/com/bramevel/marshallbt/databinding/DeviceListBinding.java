/*
 * Exposes the views of the device_list layout as typed final fields and offers static factories
 * that either inflate that layout or attach to a view already inflated from it. Each overload
 * without a component argument fetches DataBindingUtil's default component and forwards to the
 * deprecated overload that takes one. Every path therefore ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with R.layout.device_list. The class is abstract, so a concrete subclass
 * supplies the views through the protected constructor.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.view.button.OutlinedButton;

public abstract class DeviceListBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final OutlinedButton addDeviceButton;
    @androidx.annotation.NonNull
    public final View genericItem;
    @androidx.annotation.NonNull
    public final ImageView handle;
    @androidx.annotation.NonNull
    public final RecyclerView deviceList;
    @androidx.annotation.NonNull
    public final TextView selectLabel;

    /**
     * The argument order differs from the field order because deviceList comes second. A subclass
     * must pass the views as button, list, generic item, handle, label. _localFieldCount is handed
     * to ViewDataBinding unchanged.
     */
    protected DeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount, OutlinedButton addDeviceButton, RecyclerView deviceList, View genericItem, ImageView handle, TextView selectLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addDeviceButton = addDeviceButton;
        this.deviceList = deviceList;
        this.genericItem = genericItem;
        this.handle = handle;
        this.selectLabel = selectLabel;
    }

    @androidx.annotation.NonNull
    public static DeviceListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static DeviceListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent, @androidx.annotation.Nullable Object component) {
        // The cast succeeds only if inflateInternal returns a DeviceListBinding for this layout;
        // otherwise it throws ClassCastException.
        return (DeviceListBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.device_list, parent, attachToParent, component);
    }

    @androidx.annotation.NonNull
    public static DeviceListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static DeviceListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // A null parent together with attachToParent false leaves the inflated root detached.
        return (DeviceListBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.device_list, null, false, component);
    }

    public static DeviceListBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceListBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // Here the component comes first, the reverse of the public overload's argument order.
        return (DeviceListBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.device_list);
    }
}
