/*
 * Binds the device_compatible_dialog layout to a binding object: bind attaches to a view already
 * inflated from that layout, and inflate builds the view from the layout first. Each overload
 * without a component passes DataBindingUtil's default component on to the overload that takes
 * one, and that overload casts what the library returns for this layout id to this type.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

/**
 * Base binding for the compatible-device part of the device compatibility sheet (device_compatible_dialog):
 * no view fields and no variables. SimpleLayoutBinding2Impl is its generated subclass.
 */
public abstract class SimpleLayoutBinding2 extends androidx.databinding.ViewDataBinding {

    /**
     * The local field count is passed to ViewDataBinding unchanged; ViewDataBinding uses it for
     * the number of observable fields it watches.
     */
    protected SimpleLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static SimpleLayoutBinding2 bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SimpleLayoutBinding2 bind(@NonNull View view, @Nullable Object component) {
        // The view must come from device_compatible_dialog, since the cast assumes the binding
        // looked up for that layout id is of this type.
        return (SimpleLayoutBinding2)androidx.databinding.ViewDataBinding.bind(component, view, com.bramevel.marshallbt.R.layout.device_compatible_dialog);
    }

    @NonNull
    public static SimpleLayoutBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SimpleLayoutBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SimpleLayoutBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the view is not added,
        // so the caller adds the binding's root itself.
        return (SimpleLayoutBinding2)inflateInternal(inflater, com.bramevel.marshallbt.R.layout.device_compatible_dialog, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SimpleLayoutBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the layout parameters of the layout's root element are not applied.
        return (SimpleLayoutBinding2)inflateInternal(inflater, com.bramevel.marshallbt.R.layout.device_compatible_dialog, (ViewGroup)null, false, component);
    }
}
