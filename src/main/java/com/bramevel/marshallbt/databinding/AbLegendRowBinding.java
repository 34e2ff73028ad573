/*
 * Holds the views of the custom_actions_legend_row layout and the ABLegendRow shown in them, and
 * builds instances either from an existing view or by inflating that layout. Every bind and
 * inflate overload without a component fetches DataBindingUtil's default component and forwards to
 * an overload that passes the layout id to ViewDataBinding, then casts the returned binding to
 * this class. The view fields are final and set once by the constructor, while legendRow changes
 * only through the abstract setter.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.devicesettings.ABLegendRow;

/**
 * Controls list item with info about A+B actions
 *
 */
public abstract class AbLegendRowBinding extends ViewDataBinding {
    @NonNull
    public final ImageView actionIcon;

    @NonNull
    public final TextView callDescription;

    @NonNull
    public final LinearLayoutCompat customActionLegendRowLayout;

    @NonNull
    public final TextView mediaDescription;
    /**
     * Null until a subclass assigns it in setLegendRow, and getLegendRow returns whatever was last
     * assigned.
     */
    @Bindable
    protected ABLegendRow legendRow;

    /**
     * Receives views the subclass has already located; _localFieldCount tells ViewDataBinding how
     * many observable fields it must track.
     */
    protected AbLegendRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView actionIcon, TextView callDescription,
            LinearLayoutCompat customActionLegendRowLayout, TextView mediaDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionIcon = actionIcon;
        this.callDescription = callDescription;
        this.customActionLegendRowLayout = customActionLegendRowLayout;
        this.mediaDescription = mediaDescription;
    }

    public static AbLegendRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AbLegendRowBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the fixed layout id so ViewDataBinding can choose the binding class for it, and
        // the cast assumes that class extends this one.
        return (AbLegendRowBinding) ViewDataBinding.bind(component, view, R.layout.custom_actions_legend_row);
    }

    @NonNull
    public static AbLegendRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AbLegendRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Forwards to the deprecated four-argument overload with the default component; root and
        // attachToRoot pass through unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AbLegendRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (AbLegendRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.custom_actions_legend_row, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static AbLegendRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null root and attachToRoot false, so the caller must add the returned
        // root view to a hierarchy itself.
        return (AbLegendRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.custom_actions_legend_row, null, false, component);
    }

    public abstract void setLegendRow(@Nullable ABLegendRow legendRow);

    @Nullable
    public ABLegendRow getLegendRow() {
        return legendRow;
    }
}
