/*
 * Gives typed access to the equalizer layout, whose five nested EqViewBinding controls are exposed
 * as final fields. Every static bind and inflate overload ends in ViewDataBinding.bind or
 * inflateInternal with R.layout.equalizer. The result is then cast to EqualizerBinding, so that
 * layout must resolve to a subclass of this type or the cast throws.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bramevel.marshallbt.R;

public abstract class EqualizerBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final EqViewBinding bassControl;
    @NonNull
    public final EqViewBinding highControl;
    @NonNull
    public final EqViewBinding lowControl;
    @NonNull
    public final EqViewBinding midControl;
    @NonNull
    public final EqViewBinding upperControl;

    /**
     * Stores the five child bindings in the order received. A subclass must pass them in the
     * parameter order shown, since a swap would hand callers the wrong control under a field name.
     */
    protected EqualizerBinding(Object _bindingComponent, View _root, int _localFieldCount, EqViewBinding eqBass, EqViewBinding eqHigh, EqViewBinding eqLow, EqViewBinding eqMid, EqViewBinding eqUpper) {
        super(_bindingComponent, _root, _localFieldCount);

        bassControl = eqBass;
        highControl = eqHigh;
        lowControl = eqLow;
        midControl = eqMid;
        upperControl = eqUpper;
    }

    /**
     * Uses the default binding component. Callers that need a specific component go through the
     * deprecated two-argument overload.
     */
    public static EqualizerBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EqualizerBinding bind(@NonNull View view, @Nullable Object component) {
        return (EqualizerBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.equalizer);
    }

    @NonNull
    public static EqualizerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EqualizerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view
        // comes back detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EqualizerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (EqualizerBinding)inflateInternal(inflater, R.layout.equalizer, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static EqualizerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the layout's root view gets no layout parameters from a container
        // and is not attached anywhere.
        return (EqualizerBinding)inflateInternal(inflater, R.layout.equalizer, (ViewGroup)null, false, component);
    }
}
