/*
 * Holds typed references to the views of the button_settings_item layout: a check mark image, a
 * header text, a description text and their ConstraintLayout container. Callers reach these views
 * through fields instead of lookups by id. Instances come only from the static inflate and bind
 * factories, because the constructor is protected. The overloads without a component argument add
 * DataBindingUtil's default component and forward to the overloads that take one.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

public abstract class ButtonSettingsItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView checkMark;

    @NonNull
    public final TextView buttonItemDescription;

    @NonNull
    public final TextView buttonItemHeader;

    @NonNull
    public final ConstraintLayout buttonSettingsItemContainer;

    /**
     * Passes the component, root and count of observed local fields to ViewDataBinding, then
     * stores each view; the m-prefixed parameters fill the unprefixed public fields.
     */
    protected ButtonSettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView checkMark, TextView mButtonItemDescription, TextView mButtonItemHeader,
            ConstraintLayout mButtonSettingsItemContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkMark = checkMark;
        this.buttonItemDescription = mButtonItemDescription;
        this.buttonItemHeader = mButtonItemHeader;
        this.buttonSettingsItemContainer = mButtonSettingsItemContainer;
    }

    @NonNull
    public static ButtonSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ButtonSettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ButtonSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // The cast holds because inflateInternal builds the binding registered for
        // R.layout.button_settings_item; with attachToRoot false, root only supplies layout
        // parameters.
        return (ButtonSettingsItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.button_settings_item, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ButtonSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the root view gets no container layout
        // parameters until it is added somewhere.
        return (ButtonSettingsItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.button_settings_item, null, false,
                bindingComponent);
    }

    public static ButtonSettingsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ButtonSettingsItemBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Wraps a view already inflated from button_settings_item instead of inflating new views.
        return (ButtonSettingsItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.button_settings_item);
    }
}
