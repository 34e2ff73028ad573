/*
 * Exposes the views of the language picker layout (a spinner, a confirm button and a progress bar)
 * as typed fields, with no bound variables. Instances come from the static inflate or bind
 * methods, which go through ViewDataBinding with the language_picker layout id and, unless one is
 * given, the default binding component. The concrete subclass locates the views and performs the
 * bindings.
 */
package com.bramevel.marshallbt.databinding;

import android.widget.ProgressBar;

import com.bramevel.marshallbt.ui.view.button.DefaultButton;
import com.bramevel.marshallbt.ui.view.spinner.ExtendedSpinner;

public abstract class LanguagePickerBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final ExtendedSpinner languagePicker;
    @androidx.annotation.NonNull
    public final DefaultButton picklanguageButton;
    @androidx.annotation.NonNull
    public final ProgressBar progressBar;

    /**
     * Receives views the subclass has already located; the fields are final, so each binding keeps
     * the same view references for its lifetime.
     */
    protected LanguagePickerBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, ExtendedSpinner languagePicker, DefaultButton picklanguageButton, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.languagePicker = languagePicker;
        this.picklanguageButton = picklanguageButton;
        this.progressBar = progressBar;
    }

    /**
     * Delegates to the component overload with a null parent and attachToRoot false, so the
     * returned root view is detached.
     */
    @androidx.annotation.NonNull
    public static LanguagePickerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing a parent lets the inflater apply the layout root's params from that parent;
     * attachToRoot true also adds the view to it.
     */
    @androidx.annotation.NonNull
    public static LanguagePickerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static LanguagePickerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return (LanguagePickerBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.language_picker, root, attachToRoot, component);
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static LanguagePickerBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (LanguagePickerBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.language_picker, null, false, component);
    }

    /**
     * Wraps a view already inflated from language_picker rather than inflating a new one.
     */
    public static LanguagePickerBinding bind(@androidx.annotation.NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LanguagePickerBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable Object component) {
        return (LanguagePickerBinding)bind(component, view, com.bramevel.marshallbt.R.layout.language_picker);
    }
}
