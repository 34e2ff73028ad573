/*
 * Declares the typed binding for the custom-action list row. It keeps final references to two text
 * views, the row layout and an arrow image, plus an ABData slot that the generated subclass fills
 * through setAbData. Every inflate and bind factory resolves R.layout.list_item_custom_action
 * through ViewDataBinding. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.devicesettings.ABData;

public abstract class ListItemCustomActionBinding extends ViewDataBinding {

    @Bindable
    protected ABData mAbData;
    public final TextView actionName;
    public final TextView actionOwner;
    public final ConstraintLayout customActionItem;
    public final ImageView customActionRowArrow;

    protected ListItemCustomActionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView actionName
            , TextView actionOwner
            , ConstraintLayout customActionItem
            , ImageView customActionRowArrow
            ) {
        // The concrete subclass passes 0 as the local field count, so no observable fields of
        // ABData are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionName = actionName;
        this.actionOwner = actionOwner;
        this.customActionItem = customActionItem;
        this.customActionRowArrow = customActionRowArrow;
    }

    public abstract void setAbData( ABData abData);

    public ABData getAbData() {
        return mAbData;
    }

    @NonNull
    public static ListItemCustomActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the parent only lends layout parameters, and the caller,
        // typically a list adapter, adds the row itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemCustomActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListItemCustomActionBinding>inflateInternal(inflater, R.layout.list_item_custom_action, root, attachToRoot, component);
    }
    @NonNull
    public static ListItemCustomActionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemCustomActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the row is created unattached and without parent
        // layout parameters.
        return ViewDataBinding.<ListItemCustomActionBinding>inflateInternal(inflater, R.layout.list_item_custom_action, null, false, component);
    }
    public static ListItemCustomActionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemCustomActionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on bind returning the binding generated for list_item_custom_action, so
        // view should be that layout's root.
        return (ListItemCustomActionBinding)bind(component, view, R.layout.list_item_custom_action);
    }



}
