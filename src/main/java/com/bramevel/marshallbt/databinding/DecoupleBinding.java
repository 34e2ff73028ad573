/*
 * Gives typed access to the fragment_decouple layout: a decouple button, a title, and a spinner
 * container with a progress bar and its text. It also holds a bindable body from the decouple view
 * model, which the layout reads. The static inflate and bind overloads all pass the same layout id
 * and return the subclass created for it. That subclass implements setBody and turns the body into
 * view state; this class only stores the field and returns it from getBody.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.settings.decouple.DecoupleViewModel;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;

public abstract class DecoupleBinding extends ViewDataBinding {

    @Bindable
    protected DecoupleViewModel.Body body;
    @NonNull
    public final DefaultButton buttonDecouple;
    @NonNull
    public final TextView decoupleTitle;
    @NonNull
    public final LinearLayout decouplingSpinner;
    @NonNull
    public final ProgressBar progressDecouplingSpeakers;
    @NonNull
    public final TextView textDecoupling;

    /**
     * Subclasses must pass the five views in this order; the fields are final and keep the views
     * given here.
     */
    protected DecoupleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            DefaultButton buttonDecouple, TextView decoupleTitle, LinearLayout decouplingSpinner,
            ProgressBar progressDecouplingSpeakers, TextView textDecoupling) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonDecouple = buttonDecouple;
        this.decoupleTitle = decoupleTitle;
        this.decouplingSpinner = decouplingSpinner;
        this.progressDecouplingSpeakers = progressDecouplingSpeakers;
        this.textDecoupling = textDecoupling;
    }

    @NonNull
    public static DecoupleBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the component overload, which inflates with no parent and no attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DecoupleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DecoupleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast only succeeds when the binding registered for fragment_decouple is this type or
        // a subclass; otherwise it throws ClassCastException.
        return (DecoupleBinding) inflateInternal(inflater, R.layout.fragment_decouple, root, attachToRoot,
                component);
    }

    @Deprecated
    @NonNull
    public static DecoupleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent means no parent layout parameters are applied.
        return (DecoupleBinding) inflateInternal(inflater, R.layout.fragment_decouple, null, false, component);
    }

    public static DecoupleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DecoupleBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from fragment_decouple rather than creating a new one.
        return (DecoupleBinding) bind(component, view, R.layout.fragment_decouple);
    }

    /**
     * Implementations must store the body and request a rebind so that the button's click handling
     * follows the new value.
     */
    public abstract void setBody(@Nullable DecoupleViewModel.Body body);

    @Nullable
    public DecoupleViewModel.Body getBody() {
        // Returns the last value stored by setBody without starting any binding work.
        return body;
    }
}
