/*
 * Binds the eco_charging layout to a typed object that exposes its description text and switch,
 * and holds a nullable EcoChargingViewModel.Body for the layout's expressions. The static bind and
 * inflate factories end in ViewDataBinding.bind or inflateInternal with this layout id. The
 * shorter ones supply DataBindingUtil's default component, and the inflate variants also pass no
 * parent. The body field is only read here, while writes go through the abstract setBody that a
 * concrete subclass implements.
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
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.settings.ecocharging.EcoChargingViewModel;

public abstract class EcoChargingBinding extends ViewDataBinding {

    @NonNull
    public final TextView ecoChargingDescription;

    @NonNull
    public final SwitchCompat ecoChargingSwitch;

    @Bindable
    protected EcoChargingViewModel.Body body;

    protected EcoChargingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView ecoChargingDescription, SwitchCompat ecoChargingSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ecoChargingDescription = ecoChargingDescription;
        this.ecoChargingSwitch = ecoChargingSwitch;
    }

    @Deprecated
    public static EcoChargingBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        return (EcoChargingBinding) ViewDataBinding.bind(component, view, R.layout.eco_charging);
    }

    public static EcoChargingBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EcoChargingBinding inflateWithAttachComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If the binding created for eco_charging is not an EcoChargingBinding, the cast throws
        // ClassCastException.
        return (EcoChargingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.eco_charging, root, attachToRoot, component);
    }

    @NonNull
    public static EcoChargingBinding inflateWithAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithAttachComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EcoChargingBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached: the parent is null and attachToRoot is false, so the caller must
        // attach the returned root itself.
        return inflateWithAttachComponent(inflater, null, false, component);
    }

    @NonNull
    public static EcoChargingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public EcoChargingViewModel.Body getBody() {
        return body;
    }

    /**
     * Abstract, so how a new body reaches the switch and text is left to the concrete subclass;
     * the annotation permits null.
     */
    public abstract void setBody(@Nullable EcoChargingViewModel.Body body);
}
