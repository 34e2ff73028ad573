/*
 * Exposes the title, subtitle, confirm button and cancel button of the confirm_dialog layout as
 * final fields, and creates instances by binding an existing view or inflating that layout.
 * Overloads without a component use DataBindingUtil's default one and end in ViewDataBinding.bind
 * or inflateInternal with the confirm_dialog id, casting the result to this type. No bindable
 * variables are declared, so callers work with the view fields directly.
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
import com.bramevel.marshallbt.ui.view.button.LinkButton;

public abstract class ConfirmDialogBinding extends ViewDataBinding {

    @NonNull
    public final LinkButton cancelButton;

    @NonNull
    public final DefaultButton confirmButton;

    @NonNull
    public final TextView dialogSubtitle;

    @NonNull
    public final TextView dialogTitle;

    /**
     * Stores the views the subclass located; _localFieldCount is handed to ViewDataBinding, which
     * sizes its tracking of observable fields by it.
     */
    protected ConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinkButton cancelButton, DefaultButton confirmButton, TextView dialogSubtitle,
            TextView dialogTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.dialogSubtitle = dialogSubtitle;
        this.dialogTitle = dialogTitle;
    }

    public static ConfirmDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ConfirmDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated and casts the binding ViewDataBinding returns for
        // the confirm_dialog id.
        return (ConfirmDialogBinding) ViewDataBinding.bind(component, view, R.layout.confirm_dialog);
    }

    @NonNull
    public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload that takes a component, which inflates with no
        // parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps root and attachToRoot as given; when attachToRoot is true the inflated tree is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ConfirmDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.confirm_dialog, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root, LayoutInflater ignores the layout_ attributes of the layout's root
        // element, and the view is left unattached.
        return (ConfirmDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.confirm_dialog, null, false, component);
    }
}
