/*
 * Abstract binding for the ota_progress layout that exposes a dots image, a progress text, a
 * SeekBar for the update progress, and a classic ViewPager. It also holds a bindable
 * OtaProgressViewModel that a concrete subclass applies through setViewModel. Instances are built
 * by the inflate overloads from R.layout.ota_progress or wrap an existing view via bind; the
 * overloads that take no component use DataBindingUtil's default component. Each view field is
 * final and set once by the constructor.
 */
package com.bramevel.marshallbt.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.bramevel.marshallbt.ui.fragment.ota.progress.OtaProgressContract;

public abstract class OtaProgressBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final ImageView dotsLayout;
    @androidx.annotation.NonNull
    public final TextView progressText;
    @androidx.annotation.NonNull
    public final SeekBar updateProgress;
    /**
     * This is the androidx.viewpager ViewPager, not ViewPager2, so adapters written for it must be
     * the older PagerAdapter type.
     */
    @androidx.annotation.NonNull
    public final ViewPager viewPager;
    @androidx.databinding.Bindable
    protected OtaProgressContract.OtaProgressViewModel viewModel;

    protected OtaProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView dotsLayout
        , TextView progressText
        , SeekBar updateProgress
        , ViewPager viewPager
        ) {
        // The superclass must be set up first with the root and the local observable field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.dotsLayout = dotsLayout;
        this.progressText = progressText;
        this.updateProgress = updateProgress;
        this.viewPager = viewPager;
    }

    /**
     * Implementations keep the model and request a rebind; null is accepted.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable OtaProgressContract.OtaProgressViewModel viewModel);
    @androidx.annotation.Nullable
    public OtaProgressContract.OtaProgressViewModel getViewModel() {
        return viewModel;
    }

    @androidx.annotation.NonNull
    public static OtaProgressBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component and then the four-argument path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static OtaProgressBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // attachToRoot true adds the tree to root; when false, root only supplies the layout
        // params.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.ota_progress, root, attachToRoot, component);
    }
    @androidx.annotation.NonNull
    public static OtaProgressBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull
    public static OtaProgressBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // No parent is used, so the caller must attach the returned root.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.ota_progress, null, false, component);
    }

    public static OtaProgressBinding bind(@androidx.annotation.NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OtaProgressBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable Object component) {
        // The cast relies on the view having been inflated from ota_progress.
        return (OtaProgressBinding)androidx.databinding.ViewDataBinding.bind(component, view, com.bramevel.marshallbt.R.layout.ota_progress);
    }
}
