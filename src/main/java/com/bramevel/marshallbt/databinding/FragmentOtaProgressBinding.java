/*
 * Abstract binding for the firmware-update progress layout. It holds the four views the layout
 * exposes and the bindable view model, and gives static inflate and bind entry points that all
 * lead to ViewDataBinding with R.layout.fragment_ota_progress. A subclass supplies setViewModel
 * and the logic that pushes view model data into the views. The view fields are final and set once
 * by the constructor, so they stay fixed for the life of the binding.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

public abstract class FragmentOtaProgressBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.ImageView dotsLayout;
    @NonNull
    public final android.widget.TextView progressText;
    @NonNull
    public final android.widget.SeekBar updateProgress;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    // variables
    @Bindable
    protected com.bramevel.marshallbt.viewmodels.ota.OTAProgressViewModel.Body mViewModel;

    /**
     * localFieldCount tells the base class how many observable slots to allocate, which the
     * subclass chooses.
     */
    protected FragmentOtaProgressBinding(final Object bindingComponent, final View root, final int localFieldCount
            , final android.widget.ImageView dotsLayout
            , final android.widget.TextView progressText
            , final android.widget.SeekBar updateProgress
            , final androidx.viewpager.widget.ViewPager viewPager
    ) {
        super(bindingComponent, root, localFieldCount);
        this.dotsLayout = dotsLayout;
        this.progressText = progressText;
        this.updateProgress = updateProgress;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentOtaProgressBinding inflate(@NonNull final LayoutInflater
                                                             inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses DataBindingUtil's default component in place of an explicit one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentOtaProgressBinding inflate(@NonNull final LayoutInflater
                                                             inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable
                                                             final Object bindingComponent) {
        // inflateInternal inflates the layout into root and returns its binding; attachToRoot
        // decides whether the inflated view is added to root.
        return ViewDataBinding.<FragmentOtaProgressBinding>inflateInternal(inflater, R.layout.fragment_ota_progress, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentOtaProgressBinding inflate(@NonNull final LayoutInflater
                                                             inflater) {
        // Delegates with the default component, giving a view with no parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentOtaProgressBinding inflate(@NonNull final LayoutInflater
                                                             inflater, @Nullable final Object bindingComponent) {
        // Passes no parent and false, so the returned root view is detached and the caller must
        // add it.
        return ViewDataBinding.<FragmentOtaProgressBinding>inflateInternal(inflater, R.layout.fragment_ota_progress, null, false, bindingComponent);
    }

    public static FragmentOtaProgressBinding bind(@NonNull final View view) {
        // Binds an already inflated view using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentOtaProgressBinding bind(@NonNull final View view, @Nullable
    final Object bindingComponent) {
        // Binds against fragment_ota_progress and casts, so the view must be that layout's root.
        return (FragmentOtaProgressBinding) bind(bindingComponent, view, R.layout.fragment_ota_progress);
    }

    @Nullable
    public com.bramevel.marshallbt.viewmodels.ota.OTAProgressViewModel.Body getViewModel() {
        // Returns the last value passed to setViewModel, or null before any was set.
        return mViewModel;
    }

    /**
     * Subclasses must store the view model, mark it dirty and request a rebind.
     */
    public abstract void setViewModel(@Nullable com.bramevel.marshallbt.viewmodels.ota.OTAProgressViewModel.Body ViewModel);
}
