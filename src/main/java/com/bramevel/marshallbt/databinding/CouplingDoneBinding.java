/*
 * Abstract binding for the coupling_done layout that holds the done button, the title, the
 * progress bar and two nested channel-item bindings, plus a bindable Body view model. A caller
 * gets an instance either from inflate, which builds the layout resource through the data binding
 * runtime, or from bind, which wraps a view tree that is already inflated. The overloads that take
 * no component pass DataBindingUtil's default component. Each view reference is assigned once in
 * the constructor and is final after that, so a subclass only supplies the views and implements
 * setViewModel.
 */
package com.bramevel.marshallbt.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bramevel.marshallbt.ui.fragment.device.settings.couple.done.CouplingDoneViewModel;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;

public abstract class CouplingDoneBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final DefaultButton buttonDone;
    @androidx.annotation.NonNull
    public final TextView coupleDoneTitle;
    @androidx.annotation.NonNull
    public final CouplingChannelItemBinding masterDevice;
    @androidx.annotation.NonNull
    public final ProgressBar progressCouplingSpeakers;
    @androidx.annotation.NonNull
    public final CouplingChannelItemBinding slaveDevice;
    @androidx.databinding.Bindable
    protected CouplingDoneViewModel.Body viewModel;

    protected CouplingDoneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DefaultButton buttonDone
        , TextView coupleDoneTitle
        , CouplingChannelItemBinding masterDevice
        , ProgressBar progressCouplingSpeakers
        , CouplingChannelItemBinding slaveDevice
        ) {
        // The superclass must be set up first; the local field count tells it how many observable
        // fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonDone = buttonDone;
        this.coupleDoneTitle = coupleDoneTitle;
        this.masterDevice = masterDevice;
        this.progressCouplingSpeakers = progressCouplingSpeakers;
        this.slaveDevice = slaveDevice;
    }

    /**
     * Subclasses store the Body and schedule a rebind; a null value is allowed by the annotation.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable CouplingDoneViewModel.Body viewModel);
    @androidx.annotation.Nullable
    public CouplingDoneViewModel.Body getViewModel() {
        return viewModel;
    }

    @androidx.annotation.NonNull
    public static CouplingDoneBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload with the default component, so most callers never
        // pass a component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static CouplingDoneBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; when it is false, root still
        // supplies the layout params.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.coupling_done, root, attachToRoot, component);
    }
    @androidx.annotation.NonNull
    public static CouplingDoneBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static CouplingDoneBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Inflates with no parent and no attaching, so the caller must add binding.getRoot() to a
        // container itself.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.coupling_done, null, false, component);
    }

    public static CouplingDoneBinding bind(@androidx.annotation.NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CouplingDoneBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable Object component) {
        // The cast relies on the view coming from coupling_done; a view from another layout cannot
        // yield this type.
        return (CouplingDoneBinding)androidx.databinding.ViewDataBinding.bind(component, view, com.bramevel.marshallbt.R.layout.coupling_done);
    }
}
