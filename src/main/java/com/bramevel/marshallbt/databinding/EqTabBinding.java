/*
 * Abstract binding for the eq_tab layout that exposes a progress bar, a loudness row (divider,
 * info text, switch and title), a tab strip with its container, a ViewPager2, and a
 * ConstraintLayout Group. It also carries a bindable EQTabViewModel.Body that a concrete subclass
 * applies through setViewModel. Instances come from the inflate overloads, which build
 * R.layout.eq_tab, or from bind on a view that already exists; the overloads without a component
 * use DataBindingUtil's default component. The view fields are final and set once in the
 * constructor, in the order the subclass passes them.
 */
package com.bramevel.marshallbt.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bramevel.marshallbt.ui.fragment.device.settings.eqtabs.EQTabViewModel;

public abstract class EqTabBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final ProgressBar eqProgress;
    @androidx.annotation.NonNull
    public final View loudnessDivider;
    @androidx.annotation.NonNull
    public final TextView loudnessInfo;
    @androidx.annotation.NonNull
    public final SwitchCompat loudnessSwitch;
    @androidx.annotation.NonNull
    public final TextView loudnessTitle;
    @androidx.annotation.NonNull
    public final ViewPager2 pager;
    /**
     * A ConstraintLayout Group applies its visibility to the views it references, so toggling this
     * one field shows or hides a whole section together.
     */
    @androidx.annotation.NonNull
    public final Group sectionGroup;
    /**
     * The tab strip, kept separate from pager; linking tabs to pages is left to code outside this
     * class.
     */
    @androidx.annotation.NonNull
    public final TabLayout tabs;
    @androidx.annotation.NonNull
    public final ConstraintLayout tabsContainer;
    @androidx.databinding.Bindable
    protected EQTabViewModel.Body viewModel;

    protected EqTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar eqProgress
        , View loudnessDivider
        , TextView loudnessInfo
        , SwitchCompat loudnessSwitch
        , TextView loudnessTitle
        , ViewPager2 pager
        , Group sectionGroup
        , TabLayout tabs
        , ConstraintLayout tabsContainer
        ) {
        // The superclass is set up before the fields so the root view and component are in place;
        // the local field count sizes its tracking of observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.eqProgress = eqProgress;
        this.loudnessDivider = loudnessDivider;
        this.loudnessInfo = loudnessInfo;
        this.loudnessSwitch = loudnessSwitch;
        this.loudnessTitle = loudnessTitle;
        this.pager = pager;
        this.sectionGroup = sectionGroup;
        this.tabs = tabs;
        this.tabsContainer = tabsContainer;
    }

    /**
     * The parameter may be null, which lets a caller detach the model.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable EQTabViewModel.Body viewModel);
    @androidx.annotation.Nullable
    public EQTabViewModel.Body getViewModel() {
        return viewModel;
    }

    @androidx.annotation.NonNull
    public static EqTabBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component and then follows the same path as the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static EqTabBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // attachToRoot true adds the tree to root; when it is false, root is used only for layout
        // params.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.eq_tab, root, attachToRoot, component);
    }
    @androidx.annotation.NonNull
    public static EqTabBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static EqTabBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Builds the tree with no parent, so layout params from a container are not applied and
        // the caller attaches the root itself.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.eq_tab, null, false, component);
    }

    public static EqTabBinding bind(@androidx.annotation.NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EqTabBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable Object component) {
        // The cast assumes the view was inflated from eq_tab; a view from another layout cannot
        // produce this type.
        return (EqTabBinding)androidx.databinding.ViewDataBinding.bind(component, view, com.bramevel.marshallbt.R.layout.eq_tab);
    }
}
