/*
 * Binds the custom_actions_list layout to a typed object that exposes its RecyclerView, and offers
 * static factories that either bind an already inflated view or inflate the layout. Each shorter
 * public factory fills in DataBindingUtil's default component and delegates to its
 * component-taking twin. That twin calls ViewDataBinding.bind or inflateInternal with this layout
 * id and casts the result to this type.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevel.marshallbt.R;

public abstract class CustomActionsBinding2 extends ViewDataBinding {

    @NonNull
    public final RecyclerView customActionsList;

    /**
     * The root view and the list are handed in by a subclass, and _localFieldCount goes straight
     * to ViewDataBinding.
     */
    protected CustomActionsBinding2(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView customActionsList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customActionsList = customActionsList;
    }

    @Deprecated
    public static CustomActionsBinding2 bindWithComponent(@NonNull View view, @Nullable Object component) {
        // If the binding returned for this view is not a CustomActionsBinding2, the cast throws
        // ClassCastException.
        return (CustomActionsBinding2) ViewDataBinding.bind(component, view, R.layout.custom_actions_list);
    }

    public static CustomActionsBinding2 bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CustomActionsBinding2 inflateWithAttachComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CustomActionsBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.custom_actions_list, root, attachToRoot, component);
    }

    @NonNull
    public static CustomActionsBinding2 inflateWithAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithAttachComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CustomActionsBinding2 inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned root is detached, so the caller
        // must add it to a container.
        return inflateWithAttachComponent(inflater, null, false, component);
    }

    @NonNull
    public static CustomActionsBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }
}
