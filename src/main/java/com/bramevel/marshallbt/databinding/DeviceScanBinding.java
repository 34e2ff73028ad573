/*
 * Holds the views of a device-scan screen: a RecyclerView list, a link button and a description
 * text, fixed once the constructor stores them. Static factories build an instance either by
 * inflating the device_scan layout or by binding a view that is already inflated. Each short
 * overload fills in the default component from DataBindingUtil and calls the longer overload,
 * which casts the result of the library call.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramevel.marshallbt.ui.view.button.LinkButton;

abstract public class DeviceScanBinding extends androidx.databinding.ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final RecyclerView deviceList;
    @androidx.annotation.NonNull
    public final LinkButton deviceNotFound;
    @androidx.annotation.NonNull
    public final TextView deviceScanDescription;

    /**
     * _localFieldCount tells the base class how many observable slots the concrete binding will
     * register.
     */
    protected DeviceScanBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView deviceList
        , LinkButton deviceNotFound
        , TextView deviceScanDescription
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceList = deviceList;
        this.deviceNotFound = deviceNotFound;
        this.deviceScanDescription = deviceScanDescription;
    }

    //creating binding items
    @androidx.annotation.NonNull
    public static DeviceScanBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static DeviceScanBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // A null parent with attachToRoot false returns a view that is not yet in any hierarchy,
        // so the caller must add getRoot() itself.
        return (DeviceScanBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.device_scan, null, false, component);
    }

    @androidx.annotation.NonNull
    public static DeviceScanBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static DeviceScanBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // When attachToRoot is true, the inflated view is added to root. When it is false, root
        // only supplies layout parameters, and a null root supplies none.
        return (DeviceScanBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.device_scan, root, attachToRoot, component);
    }

    //binding layouts
    @androidx.annotation.Nullable
    public static DeviceScanBinding bind(@androidx.annotation.NonNull View view) { return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent()); }

    @androidx.annotation.Nullable
    @Deprecated
    public static DeviceScanBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // The result is marked nullable, so callers should check it before use.
        return (DeviceScanBinding)androidx.databinding.ViewDataBinding.bind(component, view, com.bramevel.marshallbt.R.layout.device_scan);
    }

}
