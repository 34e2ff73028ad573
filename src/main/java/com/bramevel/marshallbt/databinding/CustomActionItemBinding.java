/*
 * Typed binding for R.layout.custom_action_item: it holds the row container, two text views and an
 * arrow image, plus a bindable AbSettingsData item. Factories resolve to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, defaulting the
 * component to DataBindingUtil.getDefaultComponent(). setItem is left to a concrete subclass,
 * which receives the views through the protected constructor. getItem returns the item field as it
 * stands, which is null until a subclass stores one.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.model.devicesettings.AbSettingsData;

public abstract class CustomActionItemBinding extends ViewDataBinding {

    @androidx.databinding.Bindable
    protected AbSettingsData item;
    @androidx.annotation.NonNull
    public final TextView actionName;
    @androidx.annotation.NonNull
    public final TextView actionOwner;
    @androidx.annotation.NonNull
    public final ConstraintLayout customActionItem;
    @androidx.annotation.NonNull
    public final ImageView customActionRowArrow;

    /**
     * The four views arrive already found in the inflated layout; this constructor only stores
     * them.
     */
    protected CustomActionItemBinding(Object bindingComponent, View root, int localFieldCount, TextView actionName,
                                      TextView actionOwner, ConstraintLayout customActionItem, ImageView customActionRowArrow
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionName = actionName;
        this.actionOwner = actionOwner;
        this.customActionItem = customActionItem;
        this.customActionRowArrow = customActionRowArrow;
    }

    @androidx.annotation.NonNull
    public static CustomActionItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static CustomActionItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Creates the view with no parent and does not attach it, the same as the inflater-only
        // overload that calls this one.
        return ViewDataBinding.inflateInternal(inflater, R.layout.custom_action_item, null, false, component);
    }

    @androidx.annotation.NonNull
    public static CustomActionItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static CustomActionItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return (CustomActionItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.custom_action_item, root, attachToRoot, component);
    }

    public static CustomActionItemBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomActionItemBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // Builds the binding for an already inflated view; ViewDataBinding.bind looks it up by the
        // custom_action_item layout id.
        return (CustomActionItemBinding) ViewDataBinding.bind(component, view, R.layout.custom_action_item);
    }

    @androidx.annotation.Nullable
    public AbSettingsData getItem() {
        return item;
    }

    /**
     * Abstract, so the subclass decides how a new item is stored and which views it refreshes.
     */
    public abstract void setItem(@androidx.annotation.Nullable AbSettingsData Item);
}
