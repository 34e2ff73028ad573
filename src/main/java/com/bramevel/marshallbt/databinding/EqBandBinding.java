/*
 * Holds the title, label and seek bar of one eq_band layout and provides static ways to obtain it,
 * either by inflating that layout or by wrapping a view that is already inflated. The overloads
 * without a component argument fill in DataBindingUtil's default component. They then call the
 * component-taking versions, which hand the layout id to ViewDataBinding and cast the result.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class EqBandBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final android.widget.TextView itemTitle;

    @androidx.annotation.NonNull
    public final android.widget.TextView label;

    @androidx.annotation.NonNull
    public final android.widget.SeekBar level;

    /**
     * localFieldCount is passed through to ViewDataBinding, which sizes its observable-field slots
     * from it.
     */
    protected EqBandBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView itemTitle
        , android.widget.TextView label
        , android.widget.SeekBar level
        ) {
        super(bindingComponent, root, localFieldCount);
        this.itemTitle = itemTitle;
        this.label = label;
        this.level = level;
    }

    @androidx.annotation.NonNull
    public static EqBandBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies the layout parameters and, when attachToRoot is true, becomes the parent
        // of the inflated view.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static EqBandBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static EqBandBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // The cast throws ClassCastException if the binding created for R.layout.eq_band is not an
        // EqBandBinding.
        return (EqBandBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.eq_band, root, attachToRoot, component);
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static EqBandBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Passes a null parent and false, so the view comes back unattached.
        return (EqBandBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.eq_band, null, false, component);
    }

    public static EqBandBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EqBandBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // Wraps an existing view inflated from eq_band instead of inflating a new one.
        return (EqBandBinding)androidx.databinding.ViewDataBinding.bind(component, view, com.bramevel.marshallbt.R.layout.eq_band);
    }
}
