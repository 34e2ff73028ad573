/*
 * Exposes the source row's radio button, source icon and title, and a smaller icon and text, as
 * typed fields. It also provides the usual ways to bind an existing view or inflate
 * R.layout.source_item. Each static method ends in ViewDataBinding.bind or inflateInternal with
 * that fixed layout id and casts the result to this type. The short forms pass DataBindingUtil's
 * default component.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

/**
 * Declares no bindable properties, so any data a subclass binds must come from fields of its own.
 */
public abstract class SourceItemBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final RadioButton source;

    @androidx.annotation.NonNull
    public final ImageView sourceIcon;

    @androidx.annotation.NonNull
    public final TextView sourceTitle;

    @androidx.annotation.NonNull
    public final ImageView tinyIcon;

    @androidx.annotation.NonNull
    public final TextView tinySource;

    /**
     * All five views are final and set once here, so the subclass must supply every one of them.
     */
    protected SourceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                RadioButton source, ImageView sourceIcon, TextView sourceTitle,
                                ImageView tinyIcon, TextView tinySource) {
        super(_bindingComponent, _root, _localFieldCount);
        this.source = source;
        this.sourceIcon = sourceIcon;
        this.sourceTitle = sourceTitle;
        this.tinyIcon = tinyIcon;
        this.tinySource = tinySource;
    }

    public static SourceItemBinding bind(@androidx.annotation.NonNull View v) {
        // Uses the default component, which may be null, with the fixed source_item layout id.
        return bindWithComponent(v, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SourceItemBinding bindWithComponent(@androidx.annotation.NonNull View v,
                                                      @androidx.annotation.Nullable
                                                              Object component) {
        // The component is passed through unchanged to the base class.
        return (SourceItemBinding) ViewDataBinding.bind(component,
                v, R.layout.source_item);
    }

    @androidx.annotation.NonNull
    public static SourceItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates unattached and without parent layout params.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static SourceItemBinding inflateAttached(@androidx.annotation.NonNull
                                                            LayoutInflater inflater,
                                                    @androidx.annotation.Nullable
                                                            ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params, and attachToParent decides whether the root is also added
        // to parent.
        return inflateAttachedWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static SourceItemBinding inflateAttachedWithComponent(
            @androidx.annotation.NonNull
                    LayoutInflater inflater, @androidx.annotation.Nullable
            ViewGroup parent, boolean attachToParent, @androidx.annotation.Nullable
                                                              Object component) {
        return (SourceItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.source_item,
                parent, attachToParent, component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static SourceItemBinding inflateWithComponent(@androidx.annotation.NonNull LayoutInflater inflater,
                                                         @androidx.annotation.Nullable
                                                                 Object component) {
        // Same as the attached form with parent null and attachToParent false.
        return (SourceItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.source_item, null, false, component);
    }

}
