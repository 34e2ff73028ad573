/*
 * Declares typed access to a description TextView and a SwitchCompat, plus a bindable
 * NightModeViewModel.Body that a subclass stores through the abstract setBody. The static bind and
 * inflate overloads all resolve against R.layout.hdmi_settings and cast the result to
 * NightModeBinding. That layout must therefore resolve to a subclass of this type, or the cast
 * throws ClassCastException.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.settings.nightmode.NightModeViewModel;

public abstract class NightModeBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected NightModeViewModel.Body body;
    @NonNull
    public final TextView nightModeDescription;
    @NonNull
    public final SwitchCompat nightModeSwitch;

    protected NightModeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView nightModeDescription, SwitchCompat nightModeSwitch) {
        super(_bindingComponent, _root, _localFieldCount);

        this.nightModeDescription = nightModeDescription;
        this.nightModeSwitch = nightModeSwitch;
    }

    public static NightModeBinding bind(@NonNull View view) {
        // Delegates with the default binding component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NightModeBinding bind(@NonNull View view, @Nullable Object component) {
        return (NightModeBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.hdmi_settings);
    }

    @NonNull
    public static NightModeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root view is returned detached and without container
        // layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NightModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NightModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (NightModeBinding)inflateInternal(inflater, R.layout.hdmi_settings, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static NightModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (NightModeBinding)inflateInternal(inflater, R.layout.hdmi_settings, (ViewGroup)null, false, component);
    }

    @Nullable
    public NightModeViewModel.Body getViewModel() {
        // Returns the stored body, which is null until a value has been assigned.
        return body;
    }

    /**
     * Abstract: the concrete subclass decides how the value is stored and when the views are
     * refreshed.
     */
    public abstract void setBody(@Nullable NightModeViewModel.Body body);
}
