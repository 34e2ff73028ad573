/*
 * Inflate overloads that omit the component use DataBindingUtil.getDefaultComponent() and end in
 * ViewDataBinding.inflateInternal, while the bind overloads end in ViewDataBinding.bind, both
 * keyed by R.layout.placeholder.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

/**
 * Declares no view fields and no variables. It only gives typed inflate and bind entry points for
 * layout R.layout.placeholder.
 */
public abstract class PlaceholderBinding extends ViewDataBinding {

    /**
     * localFieldCount goes to ViewDataBinding unchanged; with no variables declared here, a
     * subclass decides how many slots it needs.
     */
    protected PlaceholderBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @androidx.annotation.NonNull
    public static PlaceholderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static PlaceholderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // No parent and not attached; the caller adds the root view itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.placeholder, null, false, component);
    }

    @androidx.annotation.NonNull
    public static PlaceholderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static PlaceholderBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // With a non-null root and attachToRoot true, the inflated view is added to root during
        // inflation.
        return (PlaceholderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.placeholder, root, attachToRoot, component);
    }

    public static PlaceholderBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlaceholderBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // Returns a binding for a view already inflated from the placeholder layout.
        return (PlaceholderBinding) ViewDataBinding.bind(component, view, R.layout.placeholder);
    }
}
