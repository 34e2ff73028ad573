/*
 * Exposes the log_dialog layout's button row, its copy, clear and close buttons and the logger
 * RecyclerView as final fields, and creates instances by binding an existing view or inflating the
 * layout. Each overload without a component resolves DataBindingUtil's default component and
 * forwards, so every path reaches ViewDataBinding.bind or inflateInternal with the log_dialog id
 * and casts the result. No bindable variables are declared.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;

public abstract class LogDialogBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayoutCompat buttonLayout;

    @NonNull
    public final DefaultButton clearButton;

    @NonNull
    public final DefaultButton closeButton;

    @NonNull
    public final DefaultButton copyButton;

    @NonNull
    public final RecyclerView logger;

    /**
     * Stores the five views once; the fields are final, so they cannot be swapped after
     * construction.
     */
    protected LogDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayoutCompat buttonLayout, DefaultButton clearButton, DefaultButton closeButton,
            DefaultButton copyButton, RecyclerView logger) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonLayout = buttonLayout;
        this.clearButton = clearButton;
        this.closeButton = closeButton;
        this.copyButton = copyButton;
        this.logger = logger;
    }

    public static LogDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LogDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated; the cast expects ViewDataBinding to return a
        // LogDialogBinding for the log_dialog id.
        return (LogDialogBinding) ViewDataBinding.bind(component, view, R.layout.log_dialog);
    }

    @NonNull
    public static LogDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Reaches the deprecated two-argument overload, which inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LogDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Forwards to the deprecated four-argument overload with the default component and the
        // caller's root settings.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LogDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (LogDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.log_dialog, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LogDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Detached inflation: a null root and attachToRoot false, so the caller adds the view to a
        // hierarchy.
        return (LogDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.log_dialog, null, false, component);
    }
}
