/*
 * Abstract binding for the compose_view layout, giving typed access to its single ComposeView
 * while a concrete subclass supplies the binding logic. Every static inflate and bind ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout and casts the result.
 * The overloads without a component fill in DataBindingUtil.getDefaultComponent().
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

public abstract class ComposeViewBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final ComposeView composeView;

    protected ComposeViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ComposeView composeView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
    }

    @androidx.annotation.NonNull
    public static ComposeViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ComposeViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (ComposeViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.compose_view, null, false, component);
    }

    @androidx.annotation.NonNull
    public static ComposeViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; the returned binding is the
        // same either way.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ComposeViewBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return (ComposeViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.compose_view, root, attachToRoot, component);
    }

    public static ComposeViewBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ComposeViewBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // Binds an already inflated compose_view tree rather than inflating a new one.
        return (ComposeViewBinding) ViewDataBinding.bind(component, view, R.layout.compose_view);
    }
}
