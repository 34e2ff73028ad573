/*
 * Base class for the binding of the fragment_party_mode layout. It exposes no view fields, only a
 * bindable body from the party-mode view model, plus static inflate and bind entry points that all
 * resolve through the same layout id. The concrete subclass implements setBody and turns the body
 * into view text.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.bramevel.marshallbt.ui.fragment.device.settings.partymode.PartyModeViewModel;

public abstract class PartyModeBinding4 extends androidx.databinding.ViewDataBinding {

    /**
     * Written by the subclass's setBody; getBody returns it unchanged.
     */
    @Bindable protected PartyModeViewModel.Body body;

    /**
     * There are no view fields to assign; the local field count passed up sizes the slots for
     * observed fields.
     */
    protected PartyModeBinding4(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static PartyModeBinding4 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PartyModeBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PartyModeBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast only succeeds when the binding registered for fragment_party_mode is this type
        // or a subclass.
        return ((PartyModeBinding4)inflateInternal(inflater, com.bramevel.marshallbt.R.layout.fragment_party_mode, root, attachToRoot, component));
    }

    @Deprecated
    @NonNull
    public static PartyModeBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((PartyModeBinding4)inflateInternal(inflater, com.bramevel.marshallbt.R.layout.fragment_party_mode, null, false, component));
    }

    public static PartyModeBinding4 bind(@NonNull View view) {
        // Uses the default component to look up a binding for a view already inflated from
        // fragment_party_mode.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PartyModeBinding4 bind(@NonNull View view, @Nullable Object component) {
        return ((PartyModeBinding4)bind(component, view, com.bramevel.marshallbt.R.layout.fragment_party_mode));
    }

    /**
     * Implementations must store the body and request a rebind so the displayed text follows it.
     */
    public abstract void setBody(@Nullable PartyModeViewModel.Body body);

    @Nullable
    public PartyModeViewModel.Body getBody() {
        return body;
    }
}
