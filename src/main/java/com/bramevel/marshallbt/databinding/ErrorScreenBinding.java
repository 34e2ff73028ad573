/*
 * Abstract binding for the error_screen layout that exposes a back image, a description text, a
 * resizable title, and a filled and an outlined action button. It also holds a bindable
 * ErrorFlow.ErrorViewModel that a concrete subclass applies through setViewModel. Instances are
 * made by the inflate overloads from R.layout.error_screen or by bind on an existing view; the
 * overloads that take no component pass DataBindingUtil's default component. Each view field is
 * final and assigned exactly once in the constructor.
 */
package com.bramevel.marshallbt.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bramevel.marshallbt.ui.activity.base.ErrorFlow;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;
import com.bramevel.marshallbt.ui.view.button.OutlinedButton;
import com.bramevel.marshallbt.ui.view.text.ResizableTextView;

public abstract class ErrorScreenBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final ImageView backButton;
    @androidx.annotation.NonNull
    public final TextView errorDescription;
    /**
     * Typed as the custom resizable text view, so the layout must declare that class for this id
     * or the constructor arguments will not match.
     */
    @androidx.annotation.NonNull
    public final ResizableTextView errorTitle;
    /**
     * primaryActionButton and secondaryActionButton are separate button classes, one filled and
     * one outlined, so they cannot be used in place of each other.
     */
    @androidx.annotation.NonNull
    public final DefaultButton primaryActionButton;
    @androidx.annotation.NonNull
    public final OutlinedButton secondaryActionButton;
    @androidx.databinding.Bindable
    protected ErrorFlow.ErrorViewModel viewModel;

    protected ErrorScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backButton
        , TextView errorDescription
        , ResizableTextView errorTitle
        , DefaultButton primaryActionButton
        , OutlinedButton secondaryActionButton
        ) {
        // The superclass has to run first; it receives the root and the local observable field
        // count.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.errorDescription = errorDescription;
        this.errorTitle = errorTitle;
        this.primaryActionButton = primaryActionButton;
        this.secondaryActionButton = secondaryActionButton;
    }

    /**
     * Implementations keep the model and request a rebind; null is permitted.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable ErrorFlow.ErrorViewModel viewModel);
    @androidx.annotation.Nullable
    public ErrorFlow.ErrorViewModel getViewModel() {
        return viewModel;
    }

    @androidx.annotation.NonNull
    public static ErrorScreenBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component and continues in the overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static ErrorScreenBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // With attachToRoot true the new tree is added to root; otherwise root only provides
        // layout params.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.error_screen, root, attachToRoot, component);
    }
    @androidx.annotation.NonNull
    public static ErrorScreenBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static ErrorScreenBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // No parent is used, so the caller attaches the returned root.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.error_screen, null, false, component);
    }

    public static ErrorScreenBinding bind(@androidx.annotation.NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ErrorScreenBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable Object component) {
        // The cast relies on the view having been inflated from error_screen.
        return (ErrorScreenBinding)androidx.databinding.ViewDataBinding.bind(component, view, com.bramevel.marshallbt.R.layout.error_screen);
    }
}
