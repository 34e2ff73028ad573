/*
 * Abstract binding for the list_item_m_button_option layout that holds only an option title and an
 * option description, with no bindable variable. Callers use inflate to build the layout through
 * the data binding runtime or bind to wrap a view tree that already exists. The overloads that
 * take no component pass DataBindingUtil's default component. Both text view fields are final and
 * set once in the constructor.
 */
package com.bramevel.marshallbt.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

public abstract class OptionItemBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final TextView optionDescription;
    @androidx.annotation.NonNull
    public final TextView optionTitle;

    /**
     * Only the two text views are passed in, so any other views in the layout are not reachable
     * from this class.
     */
    protected OptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView optionDescription
        , TextView optionTitle
        ) {
        // The superclass is set up before the fields so the root and component exist first.
        super(_bindingComponent, _root, _localFieldCount);
        this.optionDescription = optionDescription;
        this.optionTitle = optionTitle;
    }

    @androidx.annotation.NonNull
    public static OptionItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; the behavior is otherwise that of the
        // four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static OptionItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // attachToRoot true adds the tree to root; when false, root only shapes the layout params.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.list_item_m_button_option, root, attachToRoot, component);
    }
    @androidx.annotation.NonNull
    public static OptionItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static OptionItemBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Inflates without a parent, so the caller adds the root to a list or container itself.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.list_item_m_button_option, null, false, component);
    }

    public static OptionItemBinding bind(@androidx.annotation.NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OptionItemBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable Object component) {
        // The cast assumes the view came from list_item_m_button_option.
        return (OptionItemBinding)androidx.databinding.ViewDataBinding.bind(component, view, com.bramevel.marshallbt.R.layout.list_item_m_button_option);
    }
}
