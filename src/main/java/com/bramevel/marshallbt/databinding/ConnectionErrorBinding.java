/*
 * Exposes the connection-error layout's two description texts, retry button and cancel button as
 * typed fields, and gives static ways to wrap an already inflated view or to inflate
 * R.layout.connection_error. Every entry point ends in ViewDataBinding.bind or inflateInternal
 * with that fixed layout id, and the result is cast to this type. The one-argument and
 * three-argument forms fill in DataBindingUtil's default component and then delegate to the
 * matching WithComponent method.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;
import com.bramevel.marshallbt.ui.view.button.OutlinedButton;

/**
 * All four view fields are final and set once in the constructor, so a subclass must hand over the
 * located views when it is built.
 */
public abstract class ConnectionErrorBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final TextView errorDescription1;

    @androidx.annotation.NonNull
    public final TextView errorDescription2;

    @androidx.annotation.NonNull
    public final DefaultButton tryAgainButton;

    @androidx.annotation.NonNull
    public final OutlinedButton updateCancel;

    /**
     * _localFieldCount tells the base class how many observable local fields the subclass tracks;
     * ConnectionErrorDataBinding passes 0.
     */
    protected ConnectionErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     TextView errorDescription1, TextView errorDescription2,
                                     DefaultButton tryAgainButton, OutlinedButton updateCancel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorDescription1 = errorDescription1;
        this.errorDescription2 = errorDescription2;
        this.tryAgainButton = tryAgainButton;
        this.updateCancel = updateCancel;
    }

    public static ConnectionErrorBinding bind(@androidx.annotation.NonNull View v) {
        // Delegates with the default component, which may be null; the layout id used further down
        // is always R.layout.connection_error.
        return bindWithComponent(v, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConnectionErrorBinding bindWithComponent(@androidx.annotation.NonNull View v, @androidx.annotation.Nullable
    Object component) {
        // The component is passed straight to the base class, and null is allowed.
        return (ConnectionErrorBinding) ViewDataBinding.bind(component, v, R.layout.connection_error);
    }

    @androidx.annotation.NonNull
    public static ConnectionErrorBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached to one.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static ConnectionErrorBinding inflateAttached(@androidx.annotation.NonNull LayoutInflater inflater,
                                                         @androidx.annotation.Nullable
                                                                 ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params for the root, and attachToParent decides whether the root
        // is also added to parent, as with LayoutInflater.inflate.
        return inflateAttachedWithComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ConnectionErrorBinding inflateAttachedWithComponent(@androidx.annotation.NonNull
                                                                              LayoutInflater inflater,
                                                                      @androidx.annotation.Nullable
                                                                              ViewGroup parent, boolean attachToParent,
                                                                      @androidx.annotation.Nullable
                                                                              Object component) {
        return (ConnectionErrorBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.connection_error, parent,
                attachToParent,
                component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ConnectionErrorBinding inflateWithComponent(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable
    Object component) {
        // Same as inflateAttachedWithComponent with parent null and attachToParent false.
        return (ConnectionErrorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.connection_error, null, false, component);
    }
}
