/*
 * Gives typed access to the views of the about layout (a list, an update button, a cancel link,
 * info and progress texts and a progress bar) and holds the OTA update view model those views bind
 * to. The static inflate and bind methods create or attach an instance through ViewDataBinding
 * using the about layout id. When no binding component is passed, they use the default one. A
 * concrete subclass supplies setViewModel and the binding logic.
 */
package com.bramevel.marshallbt.databinding;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramevel.marshallbt.ui.fragment.device.about.OtaUpdateContract.OtaUpdateViewModel;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;
import com.bramevel.marshallbt.ui.view.button.LinkButton;

public abstract class AboutBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Written by the subclass's setViewModel; it stays null until a view model is set, and
     * getViewModel then returns null.
     */
    @androidx.databinding.Bindable
    protected OtaUpdateViewModel viewModel;
    @androidx.annotation.NonNull
    public final RecyclerView aboutList;
    @androidx.annotation.NonNull
    public final DefaultButton buttonUpdate;
    @androidx.annotation.NonNull
    public final TextView progressText;
    @androidx.annotation.NonNull
    public final LinkButton updateCancel;
    @androidx.annotation.NonNull
    public final TextView updateInfoText;
    @androidx.annotation.NonNull
    public final ProgressBar updateProgress;

    /**
     * Takes views the subclass has already found in the inflated layout; _localFieldCount is
     * passed on so the base class can size its observer slots for the fields the subclass will
     * watch.
     */
    protected AboutBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, RecyclerView aboutList, DefaultButton buttonUpdate, TextView progressText, LinkButton updateCancel, TextView updateInfoText, ProgressBar updateProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutList = aboutList;
        this.buttonUpdate = buttonUpdate;
        this.progressText = progressText;
        this.updateCancel = updateCancel;
        this.updateInfoText = updateInfoText;
        this.updateProgress = updateProgress;
    }

    /**
     * Left to the concrete binding; null is accepted.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable OtaUpdateViewModel viewModel);

    @androidx.annotation.Nullable
    public OtaUpdateViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Delegates with no parent and attachToRoot false, so the root view comes back detached and
     * its layout params are not resolved against any container.
     */
    @androidx.annotation.NonNull
    public static AboutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Use this form when the view should take layout params from its future parent; attachToRoot
     * true also adds it to root.
     */
    @androidx.annotation.NonNull
    public static AboutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static AboutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return (AboutBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.about, root, attachToRoot, component);
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static AboutBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (AboutBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.about, null, false, component);
    }

    /**
     * Attaches to an existing view inflated from the about layout instead of inflating a new one.
     */
    public static AboutBinding bind(@androidx.annotation.NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AboutBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable Object component) {
        return (AboutBinding)bind(component, view, com.bramevel.marshallbt.R.layout.about);
    }
}
