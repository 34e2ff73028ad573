/*
 * Declares the binding type for the can_not_see_device layout, holding its five views as public
 * final fields that a subclass constructor fills once. Each static factory either binds an
 * existing view or inflates the layout, and every one of them ends in ViewDataBinding's bind or
 * inflateInternal with the same layout id. Overloads without a component pass DataBindingUtil's
 * default component, and the result is cast to this type.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.view.button.LinkButton;
import com.bramevel.marshallbt.ui.view.button.OutlinedButton;

/**
 * Base binding for the "can't see your device" layout (can_not_see_device): two buttons and three
 * texts, no variables. ActionDialogBinding is its generated subclass.
 */
public abstract class CompatibleDeviceHelpBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final OutlinedButton compatibleDeviceButton;

    @NonNull
    public final LinkButton helpButton;

    @NonNull
    public final TextView cantSeeDeviceDescription;

    @NonNull
    public final TextView cantSeeDeviceHint;

    @NonNull
    public final TextView cantSeeDeviceTitle;

    /**
     * A subclass calls this with views it has already found in the layout; the field count goes
     * straight to ViewDataBinding.
     */
    protected CompatibleDeviceHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          OutlinedButton compatibleDeviceButton, LinkButton helpButton,
                                          TextView cantSeeDeviceDescription, TextView cantSeeDeviceHint,
                                          TextView cantSeeDeviceTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.compatibleDeviceButton = compatibleDeviceButton;
        this.helpButton = helpButton;
        this.cantSeeDeviceDescription = cantSeeDeviceDescription;
        this.cantSeeDeviceHint = cantSeeDeviceHint;
        this.cantSeeDeviceTitle = cantSeeDeviceTitle;
    }

    public static CompatibleDeviceHelpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CompatibleDeviceHelpBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for this layout id on the given view and casts it to this type.
        return (CompatibleDeviceHelpBinding) bind(component, view, R.layout.can_not_see_device);
    }

    @NonNull
    public static CompatibleDeviceHelpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CompatibleDeviceHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CompatibleDeviceHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot follow LayoutInflater rules; the new binding is cast to this type.
        return (CompatibleDeviceHelpBinding) inflateInternal(inflater, R.layout.can_not_see_device, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CompatibleDeviceHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return (CompatibleDeviceHelpBinding) inflateInternal(inflater, R.layout.can_not_see_device, null, false, component);
    }
}
