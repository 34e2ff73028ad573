/*
 * Gives typed access to the device-compatibility layout: two nested bindings for its included
 * sections and a handle image. Static methods either bind an existing view or inflate
 * R.layout.device_compatibility. Each one ends in ViewDataBinding.bind or inflateInternal with
 * that fixed layout id and casts the result. The shorter forms first supply DataBindingUtil's
 * default component.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

public abstract class DeviceCompatibilityBinding extends ViewDataBinding {

    /**
     * A child binding, not a view; DeviceCompatibilityContentBinding forwards invalidation,
     * pending checks and the lifecycle owner to it.
     */
    @androidx.annotation.NonNull
    public final CompatibleDeviceHelpBinding cantSeeLayout;

    /**
     * A second child binding, handled the same way as cantSeeLayout.
     */
    @androidx.annotation.NonNull
    public final SimpleLayoutBinding2 compatibleLayout;

    /**
     * The field is named handleView while the constructor parameter is handle; it holds the view
     * with id R.id.handle.
     */
    @androidx.annotation.NonNull
    public final ImageView handleView;

    /**
     * The child bindings arrive already built; DeviceCompatibilityContentBinding passes 2 as
     * _localFieldCount, one for each child.
     */
    protected DeviceCompatibilityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         CompatibleDeviceHelpBinding cantSeeLayout, SimpleLayoutBinding2 compatibleLayout,
                                         ImageView handle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cantSeeLayout = cantSeeLayout;
        this.compatibleLayout = compatibleLayout;
        this.handleView = handle;
    }

    public static DeviceCompatibilityBinding bind(@androidx.annotation.NonNull View v) {
        // Uses the default component, which may be null, and the fixed device_compatibility layout
        // id.
        return bindWithComponent(v, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceCompatibilityBinding bindWithComponent(
            @androidx.annotation.NonNull
                    View v, @androidx.annotation.Nullable
                    Object component) {
        // The component is passed through unchanged to the base class.
        return (DeviceCompatibilityBinding) ViewDataBinding.bind(component, v, R.layout.device_compatibility);
    }

    @androidx.annotation.NonNull
    public static DeviceCompatibilityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates unattached and without parent layout params.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static DeviceCompatibilityBinding inflateAttached(@androidx.annotation.NonNull LayoutInflater inflater,
                                                             @androidx.annotation.Nullable
                                                                     ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params, and attachToParent decides whether the root is also added
        // to parent.
        return inflateAttachedWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static DeviceCompatibilityBinding inflateAttachedWithComponent(@androidx.annotation.NonNull
                                                                                  LayoutInflater inflater,
                                                                          @androidx.annotation.Nullable
                                                                                  ViewGroup parent,
                                                                          boolean attachToParent,
                                                                          @androidx.annotation.Nullable
                                                                                  Object component) {
        return (DeviceCompatibilityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.device_compatibility, parent, attachToParent, component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static DeviceCompatibilityBinding inflateWithComponent(@androidx.annotation.NonNull
                                                                          LayoutInflater inflater,
                                                                  @androidx.annotation.Nullable
                                                                          Object component) {
        // Same as the attached form with parent null and attachToParent false.
        return (DeviceCompatibilityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.device_compatibility, null, false, component);
    }

}
