/*
 * Typed binding for R.layout.compose_host that exposes its single ComposeView. The inflate
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads, which call ViewDataBinding.inflateInternal with that layout id; bind does the same
 * through ViewDataBinding.bind.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

public abstract class ComposeViewBinding2 extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final ComposeView composeView;
    /**
     * localFieldCount is passed straight to ViewDataBinding, where it sizes the observable slots a
     * subclass can register.
     */
    protected ComposeViewBinding2(Object bindingComponent, View root, int localFieldCount, ComposeView composeView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.composeView = composeView;
    }

    @androidx.annotation.NonNull
    public static ComposeViewBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ComposeViewBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // root is null and attachToRoot is false, so the view is created without a parent and the
        // caller must add it. inflateInternal's generic return type lets this overload skip the
        // explicit cast used below.
        return ViewDataBinding.inflateInternal(inflater, R.layout.compose_host, null, false, component);
    }

    @androidx.annotation.NonNull
    public static ComposeViewBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ComposeViewBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return (ComposeViewBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.compose_host, root, attachToRoot, component);
    }

    public static ComposeViewBinding2 bind(@androidx.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ComposeViewBinding2 bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // The cast assumes the binding registered for layout R.layout.compose_host is a ComposeViewBinding2.
        return (ComposeViewBinding2) ViewDataBinding.bind(component, view, R.layout.compose_host);
    }
}
