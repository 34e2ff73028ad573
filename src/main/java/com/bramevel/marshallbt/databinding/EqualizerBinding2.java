/*
 * Gives direct access to the views of the equalizer_tabs layout: a ProgressBar, a ViewPager, a
 * TabLayout and the ConstraintLayout that contains the tabs. No bindable variable is declared, so
 * the class carries only view references. Instances come from the inflate and bind factories.
 * Their shorter overloads fill in DataBindingUtil's default component and forward to the longer
 * ones.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.bramevel.marshallbt.R;
import com.google.android.material.tabs.TabLayout;

public abstract class EqualizerBinding2 extends ViewDataBinding {
    @NonNull
    public final ProgressBar eqProgress;

    @NonNull
    public final ViewPager pager;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ConstraintLayout tabsContainer;

    /**
     * Stores the four view references supplied by the subclass after ViewDataBinding has recorded
     * the component, root and local field count.
     */
    protected EqualizerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar eqProgress, ViewPager pager, TabLayout tabs,
            ConstraintLayout tabsContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eqProgress = eqProgress;
        this.pager = pager;
        this.tabs = tabs;
        this.tabsContainer = tabsContainer;
    }

    @NonNull
    public static EqualizerBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EqualizerBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EqualizerBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object bindingComponent) {
        // Inflates R.layout.equalizer_tabs; the cast relies on that layout being bound by an
        // EqualizerBinding2 subclass.
        return (EqualizerBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.equalizer_tabs, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    @Deprecated
    public static EqualizerBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Inflates the same layout without a parent and without attaching, for callers that add
        // the root view themselves.
        return (EqualizerBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.equalizer_tabs, null, false, bindingComponent);
    }

    public static EqualizerBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EqualizerBinding2 bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // Wraps a view already inflated from equalizer_tabs.
        return (EqualizerBinding2) ViewDataBinding.bind(bindingComponent, view, R.layout.equalizer_tabs);
    }
}
