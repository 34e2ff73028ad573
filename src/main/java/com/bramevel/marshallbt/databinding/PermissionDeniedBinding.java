/*
 * Gives typed access to the permission_denied layout: a request button plus headline and
 * description text views. These are held as final fields set once by the subclass constructor. The
 * layout has no bindable variables. The static inflate and bind overloads all pass the same layout
 * id to inflateInternal or bind and cast the result to this type.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;

public abstract class PermissionDeniedBinding extends ViewDataBinding {

    @NonNull
    public final DefaultButton buttonRequestAccuracy;
    @NonNull
    public final TextView permissionDeniedDescription;
    @NonNull
    public final TextView permissionDeniedHeadline;

    /**
     * Subclasses must pass the button first, then the description, then the headline; a wrong
     * order would put the wrong view in a field without any compile error, since both text
     * parameters are TextView.
     */
    protected PermissionDeniedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            DefaultButton buttonRequestAccuracy, TextView permissionDeniedDescription,
            TextView permissionDeniedHeadline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonRequestAccuracy = buttonRequestAccuracy;
        this.permissionDeniedDescription = permissionDeniedDescription;
        this.permissionDeniedHeadline = permissionDeniedHeadline;
    }

    @NonNull
    public static PermissionDeniedBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the component overload, which inflates with a null parent and attachToRoot
        // false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PermissionDeniedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach choice and fills in the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PermissionDeniedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast only succeeds when the binding registered for permission_denied is this type or
        // a subclass; otherwise it throws ClassCastException.
        return (PermissionDeniedBinding) inflateInternal(inflater, R.layout.permission_denied, root, attachToRoot,
                component);
    }

    @Deprecated
    @NonNull
    public static PermissionDeniedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent means the root gets no parent layout parameters and is returned
        // unattached.
        return (PermissionDeniedBinding) inflateInternal(inflater, R.layout.permission_denied, null, false,
                component);
    }

    public static PermissionDeniedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PermissionDeniedBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up a binding for a view already inflated from permission_denied instead of
        // inflating a new one.
        return (PermissionDeniedBinding) bind(component, view, R.layout.permission_denied);
    }
}
