/*
 * Declares the bindings for the more_settings layout: one RecyclerView plus a VersionViewModels
 * variable. Callers inflate or bind the layout through the static factories and then call
 * setViewModel, which a concrete subclass implements. getViewModel returns whatever value was last
 * stored. The factories without a component argument pass DataBindingUtil's default component to
 * the ones that take it.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.more.VersionViewModels;

public abstract class MoreSettingsBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView moreSettings;

    /**
     * Backing field for the viewModel property; it stays null until setViewModel stores a value.
     */
    @Bindable
    protected VersionViewModels mViewModel;

    /**
     * Only the RecyclerView is held here; MoreSettingsBindingImpl keeps the root layout itself.
     */
    protected MoreSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView moreSettings) {
        super(_bindingComponent, _root, _localFieldCount);
        this.moreSettings = moreSettings;
    }

    /**
     * Implemented by the concrete binding; a null model is allowed.
     */
    public abstract void setViewModel(@Nullable VersionViewModels viewModel);

    @Nullable
    public VersionViewModels getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static MoreSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MoreSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MoreSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // The cast is sound because inflateInternal builds the binding class registered for
        // R.layout.more_settings.
        return (MoreSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.more_settings, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    @Deprecated
    public static MoreSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        return (MoreSettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.more_settings, null, false, bindingComponent);
    }

    public static MoreSettingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MoreSettingsBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Wraps an existing view inflated from more_settings.
        return (MoreSettingsBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.more_settings);
    }
}
