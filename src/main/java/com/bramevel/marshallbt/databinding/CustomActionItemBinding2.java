/*
 * Binds the custom_action_section layout, exposing its action name text and its ConstraintLayout
 * container and holding a SectionItem as its one bindable variable. Factory overloads without a
 * component fall back to DataBindingUtil's default component and pass the layout id to
 * ViewDataBinding, casting the result to this class. The variable is written through the abstract
 * setCustomAction and read through getCustomAction, which returns null if nothing has assigned it.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

import shop.items.SectionItem;

public abstract class CustomActionItemBinding2 extends ViewDataBinding {

    @NonNull
    public final TextView actionName;

    @NonNull
    public final ConstraintLayout customActionItem;

    @Bindable
    protected SectionItem customAction;

    /**
     * Keeps the two views the subclass located; both are final and never replaced.
     */
    protected CustomActionItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            TextView actionName, ConstraintLayout customActionItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionName = actionName;
        this.customActionItem = customActionItem;
    }

    public static CustomActionItemBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomActionItemBinding2 bind(@NonNull View view, @Nullable Object component) {
        // Uses the custom_action_section layout id, the same id used by every inflate overload
        // below.
        return (CustomActionItemBinding2) ViewDataBinding.bind(component, view, R.layout.custom_action_section);
    }

    @NonNull
    public static CustomActionItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CustomActionItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CustomActionItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes root and attachToRoot straight to inflateInternal; with attachToRoot true the
        // inflated tree is added to root.
        return (CustomActionItemBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.custom_action_section, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CustomActionItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with a null root and attachToRoot false.
        return (CustomActionItemBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.custom_action_section, null, false, component);
    }

    /**
     * Abstract, so the implementing class decides how the item is stored and when the views are
     * refreshed.
     */
    public abstract void setCustomAction(@Nullable SectionItem customAction);

    @Nullable
    public SectionItem getCustomAction() {
        return customAction;
    }
}
