/*
 * Declares the typed binding for the couple-device list row. It holds final references to seven
 * views from that layout plus a CouplingListViewModel slot, and it leaves setViewModel to the
 * generated subclass. Every static inflate and bind factory goes through ViewDataBinding with
 * R.layout.list_item_couple_device, so the concrete subclass is chosen by layout and cast to this
 * type. Overloads without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.devicesettings.CouplingChannelController;
import com.bramevel.marshallbt.viewmodels.devicesettings.CouplingListViewModel;

public abstract class ListItemCoupleDeviceBinding extends ViewDataBinding {

    @Bindable
    protected CouplingListViewModel mViewModel;
    public final ImageView audioVisualisationBars;
    public final ImageView checkMark;
    public final CouplingChannelController couplingChannelSwitch;
    public final ConstraintLayout layoutSpeakerInfo;
    public final TextView playInformationTextView;
    public final ImageView speakerImageView;
    public final TextView textSpeakerName;

    protected ListItemCoupleDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView audioVisualisationBars
            , ImageView checkMark
            , CouplingChannelController couplingChannelSwitch
            , ConstraintLayout layoutSpeakerInfo
            , TextView playInformationTextView
            , ImageView speakerImageView
            , TextView textSpeakerName
            ) {
        // _localFieldCount is the number of observable fields the subclass tracks; the concrete
        // row binding passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.audioVisualisationBars = audioVisualisationBars;
        this.checkMark = checkMark;
        this.couplingChannelSwitch = couplingChannelSwitch;
        this.layoutSpeakerInfo = layoutSpeakerInfo;
        this.playInformationTextView = playInformationTextView;
        this.speakerImageView = speakerImageView;
        this.textSpeakerName = textSpeakerName;
    }

    public abstract void setViewModel( CouplingListViewModel viewModel);

    public CouplingListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ListItemCoupleDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemCoupleDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListItemCoupleDeviceBinding>inflateInternal(inflater, R.layout.list_item_couple_device, root, attachToRoot, component);
    }
    @NonNull
    public static ListItemCoupleDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemCoupleDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ListItemCoupleDeviceBinding>inflateInternal(inflater, R.layout.list_item_couple_device, null, false, component);
    }
    public static ListItemCoupleDeviceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemCoupleDeviceBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on bind returning the binding generated for list_item_couple_device, so
        // view should be that layout's root.
        return (ListItemCoupleDeviceBinding)bind(component, view, R.layout.list_item_couple_device);
    }



}
