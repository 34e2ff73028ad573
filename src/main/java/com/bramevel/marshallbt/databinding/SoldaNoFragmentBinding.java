/*
 * Every factory resolves R.layout.room_placement_fragment. The overloads without a component fetch
 * DataBindingUtil's default component and forward to the deprecated ones, which call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast the result. The Body variable
 * is written only through the abstract setViewModel, which a concrete subclass implements.
 * getViewModel reads it back straight from the protected field. The constructor receives views
 * named after their layout ids and stores them under shorter field names.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.settings.soldano.SoldaNoViewModel;

/**
 * Base binding for the room_placement_fragment layout. It holds two images, two header and
 * description pairs, the edge and wall radio groups, and the bindable SoldaNoViewModel.Body.
 */
public abstract class SoldaNoFragmentBinding extends androidx.databinding.ViewDataBinding {

    @androidx.databinding.Bindable
    protected SoldaNoViewModel.Body viewModel;
    @androidx.annotation.NonNull
    public final ImageView correctionImage;
    @androidx.annotation.NonNull
    public final ImageView roomImage;
    @androidx.annotation.NonNull
    public final TextView screenListDescription;
    @androidx.annotation.NonNull
    public final TextView screenListHeader;
    @androidx.annotation.NonNull
    public final TextView screenSecondaryListDescription;
    @androidx.annotation.NonNull
    public final TextView screenSecondaryListHeader;
    @androidx.annotation.NonNull
    public final RadioGroup edgeRadioGroup;
    @androidx.annotation.NonNull
    public final RadioGroup wallRadioGroup;

    /**
     * The mapping is: placementCorrectionImage to correctionImage and placementCorrectionRoom to
     * roomImage. The screen list header and description pairs go to the matching screen fields,
     * and the two soldaNoRadioGroup views go to edgeRadioGroup and wallRadioGroup.
     */
    protected SoldaNoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView placementCorrectionImage, ImageView placementCorrectionRoom, TextView placementCorrectionScreenListDescription, TextView placementCorrectionScreenListHeader, TextView placementCorrectionScreenSecondaryListDescription, TextView placementCorrectionScreenSecondaryListHeader, RadioGroup soldaNoRadioGroupEdge, RadioGroup soldaNoRadioGroupWall) {
        super(_bindingComponent, _root, _localFieldCount);
        this.correctionImage = placementCorrectionImage;
        this.roomImage = placementCorrectionRoom;
        this.screenListDescription = placementCorrectionScreenListDescription;
        this.screenListHeader = placementCorrectionScreenListHeader;
        this.screenSecondaryListDescription = placementCorrectionScreenSecondaryListDescription;
        this.screenSecondaryListHeader = placementCorrectionScreenSecondaryListHeader;
        this.edgeRadioGroup = soldaNoRadioGroupEdge;
        this.wallRadioGroup = soldaNoRadioGroupWall;
    }

    /**
     * Null is accepted; its effect on the views depends on the subclass.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable SoldaNoViewModel.Body viewModel);

    @androidx.annotation.Nullable
    public SoldaNoViewModel.Body getViewModel() {
        return viewModel;
    }

    @androidx.annotation.NonNull
    public static SoldaNoFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true and a parent is given, the inflated root is added to that
        // parent.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static SoldaNoFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent, @androidx.annotation.Nullable Object component) {
        // Throws ClassCastException if the binding returned for this layout is of another type.
        return (SoldaNoFragmentBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.room_placement_fragment, parent, attachToParent, component);
    }

    @androidx.annotation.NonNull
    public static SoldaNoFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static SoldaNoFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Inflates with no parent and leaves the root detached.
        return (SoldaNoFragmentBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.room_placement_fragment, null, false, component);
    }

    public static SoldaNoFragmentBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SoldaNoFragmentBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // The component argument is passed first, ahead of the view.
        return (SoldaNoFragmentBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.room_placement_fragment);
    }
}
