/*
 * Holds the views of the eq_spinner layout (an EQ seek-bar group, a description text, a spinner
 * and its container) plus the bindable EQ view model they display. Callers get an instance by
 * inflating eq_spinner or by binding a view that is already inflated. The component-free overloads
 * supply DataBindingUtil's default component and delegate to the versions that call
 * ViewDataBinding and cast. Subclasses implement setViewModel, and getEqSettings reads the
 * protected eqSettings field.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class EqSpinnerBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final com.bramevel.marshallbt.ui.view.eq.EQGroup eqSeekbarGroup;

    @androidx.annotation.NonNull
    public final android.widget.TextView numberedTextDescription;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatSpinner spinner;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout spinnerLayout;

    @androidx.databinding.Bindable
    protected com.bramevel.marshallbt.ui.fragment.device.settings.eq.EqContract.EqViewModel eqSettings;

    protected EqSpinnerBinding(Object bindingComponent, View root, int localFieldCount
        , com.bramevel.marshallbt.ui.view.eq.EQGroup eqSeekbarGroup
        , android.widget.TextView numberedTextDescription
        , androidx.appcompat.widget.AppCompatSpinner spinner
        , android.widget.RelativeLayout spinnerLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.eqSeekbarGroup = eqSeekbarGroup;
        this.numberedTextDescription = numberedTextDescription;
        this.spinner = spinner;
        this.spinnerLayout = spinnerLayout;
    }

    /**
     * Implementations decide how the model reaches eqSettings and the views; null is accepted per
     * the annotation.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable com.bramevel.marshallbt.ui.fragment.device.settings.eq.EqContract.EqViewModel viewModel);

    @androidx.annotation.Nullable
    public com.bramevel.marshallbt.ui.fragment.device.settings.eq.EqContract.EqViewModel getEqSettings() {
        // Returns null until a subclass has stored a model.
        return eqSettings;
    }

    @androidx.annotation.NonNull
    public static EqSpinnerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static EqSpinnerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result is not attached to any view group.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static EqSpinnerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // The result is cast to EqSpinnerBinding, so the binding created for eq_spinner must be
        // this type or a subclass, or ClassCastException is thrown.
        return (EqSpinnerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.eq_spinner, root, attachToRoot, component);
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static EqSpinnerBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (EqSpinnerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.eq_spinner, null, false, component);
    }

    public static EqSpinnerBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EqSpinnerBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // Reuses a view already inflated from eq_spinner instead of creating one.
        return (EqSpinnerBinding)androidx.databinding.ViewDataBinding.bind(component, view, com.bramevel.marshallbt.R.layout.eq_spinner);
    }
}
