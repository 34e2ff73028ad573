/*
 * Gives typed access to the MaterialToolbar in toolbar_back_button_with_label. Each bind and
 * inflate overload ends in ViewDataBinding.bind or inflateInternal with that layout id and casts
 * the result to ToolbarBinding. The cast holds only if the layout resolves to a subclass that
 * fills the toolbar field through the protected constructor.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bramevel.marshallbt.R;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ToolbarBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * The toolbar is stored as a final field, so it stays fixed for the life of this binding.
     */
    protected ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialToolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);

        this.toolbar = toolbar;
    }

    /**
     * Delegates with the default binding component.
     */
    public static ToolbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolbarBinding bind(@NonNull View view, @Nullable Object component) {
        return (ToolbarBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.toolbar_back_button_with_label);
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the toolbar's root is returned detached and without
        // container layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only shapes layout parameters and the view is not added to
        // it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ToolbarBinding)inflateInternal(inflater, R.layout.toolbar_back_button_with_label, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ToolbarBinding)inflateInternal(inflater, R.layout.toolbar_back_button_with_label, (ViewGroup)null, false, component);
    }
}
