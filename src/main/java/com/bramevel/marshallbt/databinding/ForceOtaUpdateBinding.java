/*
 * Holds the views of an update screen: a main button, an outlined cancel button, an image, a
 * progress bar with its progress text, and title, subtitle and info texts. It also holds a
 * bindable view-model Body. The concrete binding implements setViewModel, while getViewModel
 * returns the stored field. Instances come from static factories that either inflate the
 * force_ota_update layout or bind a view already inflated from it. Each short overload supplies
 * DataBindingUtil's default component and delegates to the longer one, which casts the library
 * result.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bramevel.marshallbt.ui.fragment.ota.force.JettForceOTAViewModel;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;
import com.bramevel.marshallbt.ui.view.button.OutlinedButton;

abstract public class ForceOtaUpdateBinding extends androidx.databinding.ViewDataBinding {

    // views
    @androidx.annotation.NonNull
    public final DefaultButton forceOtaButton;
    @androidx.annotation.NonNull
    public final TextView otaInfo;
    @androidx.annotation.NonNull
    public final TextView progressText;
    @androidx.annotation.NonNull
    public final OutlinedButton updateCancel;
    @androidx.annotation.NonNull
    public final ImageView updateImage;
    @androidx.annotation.NonNull
    public final ProgressBar updateProgress;
    @androidx.annotation.NonNull
    public final TextView updateSubtitle;
    @androidx.annotation.NonNull
    public final TextView updateTitle;
    // variables
    @androidx.databinding.Bindable
    protected JettForceOTAViewModel.Body viewModel;

    /**
     * The eight views arrive already cast and are stored in final fields, so each reference stays
     * the same for the life of the binding.
     */
    protected ForceOtaUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DefaultButton forceOtaButton
        , TextView otaInfo
        , TextView progressText
        , OutlinedButton updateCancel
        , ImageView updateImage
        , ProgressBar updateProgress
        , TextView updateSubtitle
        , TextView updateTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.forceOtaButton = forceOtaButton;
        this.otaInfo = otaInfo;
        this.progressText = progressText;
        this.updateCancel = updateCancel;
        this.updateImage = updateImage;
        this.updateProgress = updateProgress;
        this.updateSubtitle = updateSubtitle;
        this.updateTitle = updateTitle;
    }

    //getters and abstract setters


    public abstract void setViewModel(@androidx.annotation.Nullable JettForceOTAViewModel.Body ViewModel) ;
    /**
     * Returns the Body last stored by setViewModel, or null if none has been set.
     */
    @androidx.annotation.Nullable
    public JettForceOTAViewModel.Body getViewModel() {
        return viewModel;
    }
    //creating binding items
    @androidx.annotation.NonNull
    public static ForceOtaUpdateBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component, which stays null unless the app has installed
        // one.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ForceOtaUpdateBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // A null parent with attachToRoot false yields a detached view, which the caller must add
        // to a hierarchy itself.
        return (ForceOtaUpdateBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.force_ota_update, null, false, component);
    }

    @androidx.annotation.NonNull
    public static ForceOtaUpdateBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ForceOtaUpdateBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // With attachToRoot true, the new view becomes a child of root. Otherwise root only
        // supplies layout parameters, and a null root supplies none.
        return (ForceOtaUpdateBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.force_ota_update, root, attachToRoot, component);
    }

    //binding layouts
    @androidx.annotation.Nullable
    public static ForceOtaUpdateBinding bind(@androidx.annotation.NonNull View view) { return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent()); }

    @androidx.annotation.Nullable
    @Deprecated
    public static ForceOtaUpdateBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // The cast expects view to be the root of a force_ota_update layout. The result is
        // nullable, so callers should check it.
        return (ForceOtaUpdateBinding)androidx.databinding.ViewDataBinding.bind(component, view, com.bramevel.marshallbt.R.layout.force_ota_update);
    }

}
