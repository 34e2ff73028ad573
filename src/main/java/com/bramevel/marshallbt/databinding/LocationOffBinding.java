/*
 * Gives typed access to the location-off layout's enable button and its description and headline
 * texts, with no bound variables. The static inflate and bind methods create or attach an instance
 * through ViewDataBinding with the location_off layout id. They fall back to the default binding
 * component when none is passed.
 */
package com.bramevel.marshallbt.databinding;

import android.widget.TextView;

import com.bramevel.marshallbt.ui.view.button.DefaultButton;

public abstract class LocationOffBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final DefaultButton enableLocationButton;
    @androidx.annotation.NonNull
    public final TextView locationOffDescription;
    @androidx.annotation.NonNull
    public final TextView locationOffHeadline;

    /**
     * Stores views already found by the subclass; _localFieldCount is passed through so the base
     * class can size its observer slots.
     */
    protected LocationOffBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, DefaultButton enableLocationButton, TextView locationOffDescription, TextView locationOffHeadline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.enableLocationButton = enableLocationButton;
        this.locationOffDescription = locationOffDescription;
        this.locationOffHeadline = locationOffHeadline;
    }

    /**
     * Inflates with no parent and returns the result detached, so the caller must add the root
     * view itself.
     */
    @androidx.annotation.NonNull
    public static LocationOffBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a parent, the inflater can apply the root's layout params; attachToRoot true also adds
     * the view to that parent.
     */
    @androidx.annotation.NonNull
    public static LocationOffBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static LocationOffBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // Every inflate overload ends here or in the two-argument component form, both passing the
        // location_off layout id.
        return (LocationOffBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.location_off, root, attachToRoot, component);
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static LocationOffBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (LocationOffBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.location_off, null, false, component);
    }

    /**
     * Binds to a view already inflated from location_off rather than inflating a new one.
     */
    public static LocationOffBinding bind(@androidx.annotation.NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LocationOffBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable Object component) {
        return (LocationOffBinding)bind(component, view, com.bramevel.marshallbt.R.layout.location_off);
    }
}
