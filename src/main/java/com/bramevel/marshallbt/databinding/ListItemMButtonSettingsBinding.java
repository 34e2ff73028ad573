/*
 * Declares the typed view handles for the list_item_m_button_settings layout (a check mark, a
 * header text, a description text and their container) and the static ways to get a binding for
 * it. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and the
 * overloads without a component pass DataBindingUtil.getDefaultComponent(). bind attaches to a
 * view that was already inflated.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

public abstract class ListItemMButtonSettingsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView checkMark;
    @NonNull
    public final TextView mButtonItemDescription;
    @NonNull
    public final TextView mButtonItemHeader;
    @NonNull
    public final ConstraintLayout mButtonSettingsItemContainer;

    /**
     * _localFieldCount is handed to the base class to size its observer slots. The four views
     * arrive already cast from a subclass constructor and are kept in final fields.
     */
    protected ListItemMButtonSettingsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView checkMark, TextView mButtonItemDescription,
            TextView mButtonItemHeader, ConstraintLayout mButtonSettingsItemContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkMark = checkMark;
        this.mButtonItemDescription = mButtonItemDescription;
        this.mButtonItemHeader = mButtonItemHeader;
        this.mButtonSettingsItemContainer = mButtonSettingsItemContainer;
    }

    @NonNull
    public static ListItemMButtonSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null, and attachToRoot decides whether the inflated row is added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemMButtonSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListItemMButtonSettingsBinding>inflateInternal(inflater, R.layout.list_item_m_button_settings, root, attachToRoot, component);
    }

    @NonNull
    public static ListItemMButtonSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ListItemMButtonSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the layout is inflated detached and attachToRoot is fixed to false.
        return ViewDataBinding.<ListItemMButtonSettingsBinding>inflateInternal(inflater, R.layout.list_item_m_button_settings, null, false, component);
    }

    public static ListItemMButtonSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemMButtonSettingsBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Looks up or creates the binding for view by this layout id and casts the result to this
        // type.
        return (ListItemMButtonSettingsBinding)bind(component, view, R.layout.list_item_m_button_settings);
    }
}
