/*
 * Binds the touch_controls_page layout to a typed object. It exposes the legend banner and text,
 * the progress bar, the touch image and the objects held in customActionsSection,
 * touchControlsPager and touchControlsToggle, plus a nullable TouchControlsViewModel.Body for the
 * layout's expressions. A subclass supplies these to the protected constructor. The static
 * factories bind an existing view or inflate the layout, with the shorter ones supplying
 * DataBindingUtil's default component, and for inflate a null parent, before calling
 * ViewDataBinding.bind or inflateInternal.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel;

public abstract class TouchControlsBinding4 extends ViewDataBinding {

    @NonNull
    public final CardView customActionLegendBanner;

    @NonNull
    public final TextView customActionLegendText;

    @NonNull
    public final TouchControlsBinding2 customActionsSection;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final CustomActionsBinding touchControlsPager;

    @NonNull
    public final TouchControlsBinding6 touchControlsToggle;

    @NonNull
    public final ImageView touchImage;

    @Bindable
    protected TouchControlsViewModel.Body body;

    /**
     * Arguments are stored in the order given. A subclass must therefore pass the banner, the
     * legend text, customActionsSection, the progress bar, touchControlsPager, touchControlsToggle
     * and the image in exactly this sequence. Swapping two arguments of the same type would
     * compile but expose the wrong object.
     */
    protected TouchControlsBinding4(Object _bindingComponent, View _root, int _localFieldCount, CardView customActionLegendBanner, TextView customActionLegendText, TouchControlsBinding2 customActionsSection, ProgressBar progressBar, CustomActionsBinding touchControlsPager, TouchControlsBinding6 touchControlsToggle, ImageView touchImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customActionLegendBanner = customActionLegendBanner;
        this.customActionLegendText = customActionLegendText;
        this.customActionsSection = customActionsSection;
        this.progressBar = progressBar;
        this.touchControlsPager = touchControlsPager;
        this.touchControlsToggle = touchControlsToggle;
        this.touchImage = touchImage;
    }

    @Deprecated
    public static TouchControlsBinding4 bindWithComponent(@NonNull View view, @Nullable Object component) {
        // If the binding returned for this view is not a TouchControlsBinding4, the cast throws
        // ClassCastException.
        return (TouchControlsBinding4) ViewDataBinding.bind(component, view, R.layout.touch_controls_page);
    }

    public static TouchControlsBinding4 bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TouchControlsBinding4 inflateWithAttachComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the binding created for touch_controls_page is of
        // another type.
        return (TouchControlsBinding4) ViewDataBinding.inflateInternal(inflater, R.layout.touch_controls_page, root, attachToRoot, component);
    }

    @NonNull
    public static TouchControlsBinding4 inflateWithAttach(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithAttachComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TouchControlsBinding4 inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached root, which the caller must add
        // to a container.
        return inflateWithAttachComponent(inflater, null, false, component);
    }

    @NonNull
    public static TouchControlsBinding4 inflate(@NonNull LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public TouchControlsViewModel.Body getBody() {
        // Returns whatever the protected field holds, which is null before any assignment.
        return body;
    }

    /**
     * Abstract, so how a new body reaches the views is up to the concrete subclass; null is
     * allowed.
     */
    public abstract void setBody(@Nullable TouchControlsViewModel.Body body);
}
