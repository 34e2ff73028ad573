/*
 * Typed wrapper for simple_layout that exposes no child views, only the root held by
 * ViewDataBinding. Its bind and inflate overloads pass R.layout.simple_layout to
 * ViewDataBinding.bind or inflateInternal, then cast the result. That cast needs the layout to
 * resolve to a subclass of this type.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bramevel.marshallbt.R;

public abstract class SimpleLayoutBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Takes no view arguments because the layout exposes nothing beyond its root.
     */
    protected SimpleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Uses the default binding component.
     */
    public static SimpleLayoutBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SimpleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (SimpleLayoutBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.simple_layout);
    }

    @NonNull
    public static SimpleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root detached and without container layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SimpleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root or only takes its layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SimpleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SimpleLayoutBinding)inflateInternal(inflater, R.layout.simple_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SimpleLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SimpleLayoutBinding)inflateInternal(inflater, R.layout.simple_layout, (ViewGroup)null, false, component);
    }
}
