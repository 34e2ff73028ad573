/*
 * Wraps the forget_device_dialog layout: the cancel and confirm buttons and the title and subtitle
 * texts become final fields. It also holds one bindable
 * ForgetDeviceDialogViewModel.ForgetDeviceState variable for the layout. Callers create the
 * binding through the inflate or bind factories, which all pass R.layout.forget_device_dialog to
 * ViewDataBinding. They then store the state through setViewModel, whose body a concrete subclass
 * provides, while getViewModel only reads the protected field back.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.management.forget.ForgetDeviceDialogViewModel;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;
import com.bramevel.marshallbt.ui.view.button.OutlinedButton;

public abstract class ForgetDeviceDialogBinding extends androidx.databinding.ViewDataBinding {

    @androidx.databinding.Bindable
    protected ForgetDeviceDialogViewModel.ForgetDeviceState viewModel;
    @androidx.annotation.NonNull
    public final OutlinedButton cancelButton;
    @androidx.annotation.NonNull
    public final DefaultButton confirmButton;
    @androidx.annotation.NonNull
    public final TextView subtitleText;
    @androidx.annotation.NonNull
    public final TextView titleText;

    /**
     * Parameters named after the layout's view ids are stored under shorter field names, in the
     * order cancel, confirm, subtitle, title.
     */
    protected ForgetDeviceDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, OutlinedButton forgetDeviceDialogCancelButton, DefaultButton forgetDeviceDialogConfirmButton, TextView forgetDeviceDialogSubtitle, TextView forgetDeviceDialogTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = forgetDeviceDialogCancelButton;
        this.confirmButton = forgetDeviceDialogConfirmButton;
        this.subtitleText = forgetDeviceDialogSubtitle;
        this.titleText = forgetDeviceDialogTitle;
    }

    /**
     * Null is allowed; how the value is stored and when the views refresh is left to the concrete
     * subclass.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable ForgetDeviceDialogViewModel.ForgetDeviceState viewModel);

    @androidx.annotation.Nullable
    public ForgetDeviceDialogViewModel.ForgetDeviceState getViewModel() {
        return viewModel;
    }

    @androidx.annotation.NonNull
    public static ForgetDeviceDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates with DataBindingUtil's default component, so this overload and the deprecated
        // one inflate the same layout.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ForgetDeviceDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent, @androidx.annotation.Nullable Object component) {
        return (ForgetDeviceDialogBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.forget_device_dialog, parent, attachToParent, component);
    }

    @androidx.annotation.NonNull
    public static ForgetDeviceDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ForgetDeviceDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Inflates with no parent and never attaches the root.
        return (ForgetDeviceDialogBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.forget_device_dialog, null, false, component);
    }

    public static ForgetDeviceDialogBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ForgetDeviceDialogBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // Fails with ClassCastException if the binding found for the view is not a
        // ForgetDeviceDialogBinding.
        return (ForgetDeviceDialogBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.forget_device_dialog);
    }
}
