/*
 * Abstract binding for the fragment_ab_details layout, holding its ten views and a
 * TouchControlsViewModel.Body variable. Subclasses supply setViewModel and the binding logic; this
 * class only stores the view references handed to its constructor. The static inflate overloads
 * build a binding from fresh inflation through inflateInternal, and the bind overloads attach one
 * to an already inflated view.
 */
package com.bramevel.marshallbt.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel;

/**
 * DataBinding class for FragmentAbDetails Layout
 */
public abstract class FragmentAbDetailsBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.RadioGroup actionGroup;
    @NonNull
    public final android.widget.TextView actionSection;
    @NonNull
    public final android.widget.TextView ancDescription;
    @NonNull
    public final android.widget.TextView ancName;
    @NonNull
    public final android.widget.TextView customActionDescription;
    @NonNull
    public final android.widget.LinearLayout noiseControlGroup;
    @NonNull
    public final android.widget.TextView noiseControlSection;
    @NonNull
    public final android.widget.TextView offName;
    @NonNull
    public final android.widget.TextView transparencyDescription;
    @NonNull
    public final android.widget.TextView transparencyName;

    /**
     * Protected so the subclass's setViewModel can assign it; stays null until a view model is
     * set.
     */
    @Bindable
    protected TouchControlsViewModel.Body mViewModel;


    protected FragmentAbDetailsBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.RadioGroup actionGroup
        , android.widget.TextView actionSection
        , android.widget.TextView ancDescription
        , android.widget.TextView ancName
        , android.widget.TextView customActionDescription
        , android.widget.LinearLayout noiseControlGroup
        , android.widget.TextView noiseControlSection
        , android.widget.TextView offName
        , android.widget.TextView transparencyDescription
        , android.widget.TextView transparencyName) {
        // localFieldCount comes from the subclass and is the number of observable fields it
        // tracks.
        super(bindingComponent, root, localFieldCount);
        this.actionGroup = actionGroup;
        this.actionSection = actionSection;
        this.ancDescription = ancDescription;
        this.ancName = ancName;
        this.customActionDescription = customActionDescription;
        this.noiseControlGroup = noiseControlGroup;
        this.noiseControlSection = noiseControlSection;
        this.offName = offName;
        this.transparencyDescription = transparencyDescription;
        this.transparencyName = transparencyName;
    }

    /**
     * Get the view model
     *
     * @return view model for this layout
     */
    public TouchControlsViewModel.Body getViewModel() {
        // Returns the last value given to setViewModel, or null if none was set.
        return mViewModel;
    }

    /**
     * Set the View Model
     *
     * @param touchControlViewModel instance of TouchControlsViewModel.Body
     */
    public abstract void setViewModel(@Nullable TouchControlsViewModel.Body touchControlViewModel);

    @NonNull
    public static FragmentAbDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, so binding adapters come from the
        // component set on DataBindingUtil, if any.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAbDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed to fragment_ab_details; attachToRoot decides whether the inflated
        // view is added to root or only takes layout parameters from it.
        return androidx.databinding.ViewDataBinding.<FragmentAbDetailsBinding>inflateInternal(inflater, R.layout.fragment_ab_details, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAbDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAbDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the layout parameters of the root element are
        // not applied and the view is not attached anywhere.
        return androidx.databinding.ViewDataBinding.<FragmentAbDetailsBinding>inflateInternal(inflater, R.layout.fragment_ab_details, null, false, component);
    }

    public static FragmentAbDetailsBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAbDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to a view that is already inflated instead of inflating a new one; the layout id
        // tells the library which binding class the view's layout must match.
        return (FragmentAbDetailsBinding) bind(component, view, R.layout.fragment_ab_details);
    }
}
