/*
 * Abstract binding for the sounds_switches layout that exposes the media and power switches and a
 * bindable SoundsViewModel; a subclass implements setViewModel and the binding logic. The static
 * inflate and bind overloads resolve that layout through ViewDataBinding and cast the result.
 * Those without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.settings.sounds.SoundsViewModelContract;

public abstract class SoundsSwitchesBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final SwitchCompat soundsSwitchMedia;
    @androidx.annotation.NonNull
    public final SwitchCompat soundsSwitchPower;
    /**
     * Bindable, so a subclass can report changes to it through notifyPropertyChanged; it starts
     * null.
     */
    @androidx.databinding.Bindable
    protected SoundsViewModelContract.SoundsViewModel viewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks, and the two switches
     * are the views it mapped from the layout.
     */
    protected SoundsSwitchesBinding(Object _bindingComponent, View _root, int _localFieldCount
            , SwitchCompat soundsSwitchMedia
            , SwitchCompat soundsSwitchPower
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.soundsSwitchMedia = soundsSwitchMedia;
        this.soundsSwitchPower = soundsSwitchPower;
    }

    @androidx.annotation.NonNull
    public static SoundsSwitchesBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static SoundsSwitchesBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (SoundsSwitchesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sounds_switches, null, false, component);
    }

    @androidx.annotation.NonNull
    public static SoundsSwitchesBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; the returned binding is the
        // same either way.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static SoundsSwitchesBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return (SoundsSwitchesBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sounds_switches, root, attachToRoot, component);
    }

    public static SoundsSwitchesBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SoundsSwitchesBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // Binds an already inflated sounds_switches tree instead of inflating a new one.
        return (SoundsSwitchesBinding) ViewDataBinding.bind(component, view, R.layout.sounds_switches);
    }

    @androidx.annotation.Nullable
    public SoundsViewModelContract.SoundsViewModel getViewModel() {
        // Returns null until a view model has been stored.
        return viewModel;
    }

    /**
     * Abstract, so the concrete binding decides how a new view model reaches the two switches.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable SoundsViewModelContract.SoundsViewModel viewModel);
}
