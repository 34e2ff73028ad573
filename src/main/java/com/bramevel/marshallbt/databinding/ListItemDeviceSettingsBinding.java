/*
 * Declares the typed binding for the device-settings list row. It holds final references to the
 * row layout, arrow, right label, title, update indicator and a vertical Guideline, plus a
 * DeviceSettingsItem slot that the generated subclass fills through setDeviceSettingsItem. Every
 * static inflate and bind factory resolves R.layout.list_item_device_settings through
 * ViewDataBinding. Overloads without a component pass DataBindingUtil.getDefaultComponent().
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.devicesettings.DeviceSettingsItem;

public abstract class ListItemDeviceSettingsBinding extends ViewDataBinding {

    @Bindable
    protected DeviceSettingsItem mDeviceSettingsItem;
    public final ConstraintLayout deviceSettingsItemLayout;
    public final ImageView deviceSettingsRowArrow;
    public final TextView deviceSettingsRowRightLabel;
    public final TextView deviceSettingsRowTitle;
    public final TextView deviceSettingsUpdateIndicator;
    public final Guideline middleVerticalGuideline;

    protected ListItemDeviceSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout deviceSettingsItemLayout
            , ImageView deviceSettingsRowArrow
            , TextView deviceSettingsRowRightLabel
            , TextView deviceSettingsRowTitle
            , TextView deviceSettingsUpdateIndicator
            , Guideline middleVerticalGuideline
            ) {
        // The concrete subclass passes 0 here, so the binding observes no fields of the item; a
        // new item must be set to refresh the row.
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceSettingsItemLayout = deviceSettingsItemLayout;
        this.deviceSettingsRowArrow = deviceSettingsRowArrow;
        this.deviceSettingsRowRightLabel = deviceSettingsRowRightLabel;
        this.deviceSettingsRowTitle = deviceSettingsRowTitle;
        this.deviceSettingsUpdateIndicator = deviceSettingsUpdateIndicator;
        this.middleVerticalGuideline = middleVerticalGuideline;
    }

    public abstract void setDeviceSettingsItem( DeviceSettingsItem deviceSettingsItem);

    public DeviceSettingsItem getDeviceSettingsItem() {
        return mDeviceSettingsItem;
    }

    @NonNull
    public static ListItemDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the parent only supplies layout parameters, and the caller adds
        // the row, as list adapters do.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListItemDeviceSettingsBinding>inflateInternal(inflater, R.layout.list_item_device_settings, root, attachToRoot, component);
    }
    @NonNull
    public static ListItemDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the row is neither attached nor given parent layout
        // parameters.
        return ViewDataBinding.<ListItemDeviceSettingsBinding>inflateInternal(inflater, R.layout.list_item_device_settings, null, false, component);
    }
    public static ListItemDeviceSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemDeviceSettingsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on bind returning the binding generated for list_item_device_settings,
        // so view should be that layout's root.
        return (ListItemDeviceSettingsBinding)bind(component, view, R.layout.list_item_device_settings);
    }



}
