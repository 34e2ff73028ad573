/*
 * Holds typed references to the five views of the fragment_custom_actions layout (a tab strip, a
 * divider, a legend header and a legend pager inside a constraint layout). Its static entry points
 * either inflate that layout or wrap a view that was already inflated from it. Every entry point
 * passes the same layout id to inflateInternal or bind, so the subclass registered for that layout
 * builds the object. This base class only stores the views its constructor receives.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bramevel.marshallbt.R;

public abstract class CustomActionsBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout customActionPagerLayout;
    @NonNull
    public final TabLayout customActionsTabLayout;
    @NonNull
    public final LinearLayoutCompat legendHeader;
    @NonNull
    public final ViewPager2 legendPager;
    @NonNull
    public final View tabLayoutDivider;

    /**
     * Subclasses must pass the views in this parameter order; the fields are final, so the views
     * cannot be swapped after construction.
     */
    protected CustomActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout customActionPagerLayout, TabLayout customActionsTabLayout,
            LinearLayoutCompat legendHeader, ViewPager2 legendPager, View tabLayoutDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customActionPagerLayout = customActionPagerLayout;
        this.customActionsTabLayout = customActionsTabLayout;
        this.legendHeader = legendHeader;
        this.legendPager = legendPager;
        this.tabLayoutDivider = tabLayoutDivider;
    }

    @NonNull
    public static CustomActionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attach, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CustomActionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CustomActionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast only succeeds if the binding built for fragment_custom_actions is this type or
        // a subclass; anything else throws ClassCastException here.
        return (CustomActionsBinding) inflateInternal(inflater, R.layout.fragment_custom_actions, root,
                attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CustomActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, no parent layout parameters are applied and
        // the view is returned unattached.
        return (CustomActionsBinding) inflateInternal(inflater, R.layout.fragment_custom_actions, null, false, component);
    }

    public static CustomActionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomActionsBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up a binding for an existing view from fragment_custom_actions instead of
        // inflating a new one.
        return (CustomActionsBinding) bind(component, view, R.layout.fragment_custom_actions);
    }
}
