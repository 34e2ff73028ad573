/*
 * Typed handle to the fragment_touch_controls layout: it exposes a switch, an image, two text
 * views and a nested TouchControlsBinding2, plus a bindable TouchControlsViewModel.Body that a
 * concrete subclass stores and pushes into the views. Callers get an instance from inflate or
 * bind, then pass a view model to setViewModel; getViewModel returns whatever was last set, or
 * null before that. The nested binding is registered with this one so both refresh together.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel;

public abstract class FragmentTouchControlsBinding extends ViewDataBinding {
    /**
     * Binding of an included layout, held as a separate object rather than as plain views.
     */
    @NonNull
    public final TouchControlsBinding2 customActionsSection;

    @NonNull
    public final TextView touchControlsDescription;

    @NonNull
    public final SwitchCompat touchControlsSwitch;

    @NonNull
    public final ImageView touchImage;

    @NonNull
    public final TextView touchSection;

    @Bindable
    protected TouchControlsViewModel.Body mViewModel;

    /**
     * Takes the nested binding and the views already located by the subclass; _localFieldCount is
     * forwarded for the base class's observed-field tracking.
     */
    protected FragmentTouchControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           TouchControlsBinding2 customActionsSection, TextView touchControlsDescription,
                                           SwitchCompat touchControlsSwitch, ImageView touchImage, TextView touchSection) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customActionsSection = customActionsSection;
        // Registers the nested binding as a child, so running this binding's pending work also
        // runs the nested one's; it must follow the field assignment because it reads
        // this.customActionsSection.
        setContainedBinding(this.customActionsSection);
        this.touchControlsDescription = touchControlsDescription;
        this.touchControlsSwitch = touchControlsSwitch;
        this.touchImage = touchImage;
        this.touchSection = touchSection;
    }

    /**
     * The subclass stores the view model in mViewModel and schedules the views to be updated from
     * it; null is allowed.
     */
    public abstract void setViewModel(@Nullable TouchControlsViewModel.Body viewModel);

    @Nullable
    public TouchControlsViewModel.Body getViewModel() {
        // Null until setViewModel has been called.
        return mViewModel;
    }

    @NonNull
    public static FragmentTouchControlsBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component registered with DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTouchControlsBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot,
                                                       @Nullable Object component) {
        // Inflates fragment_touch_controls; attachToRoot chooses between adding the view to root
        // and using root only for layout parameters.
        return ViewDataBinding.<FragmentTouchControlsBinding>inflateInternal(inflater, R.layout.fragment_touch_controls, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTouchControlsBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless variant: the view is returned detached and its root layout_ attributes have
        // no parent to resolve against.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTouchControlsBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
        // With no root and no attach, the caller must add binding.getRoot() to a container.
        return ViewDataBinding.<FragmentTouchControlsBinding>inflateInternal(inflater, R.layout.fragment_touch_controls, null, false, component);
    }

    @NonNull
    public static FragmentTouchControlsBinding bind(@NonNull View view) {
        // Wraps a view already inflated from fragment_touch_controls, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTouchControlsBinding bind(@NonNull View view, @Nullable Object component) {
        // Narrows the general ViewDataBinding returned by the base bind; the layout id picks which
        // concrete binding the library builds.
        return (FragmentTouchControlsBinding)bind(component, view, R.layout.fragment_touch_controls);
    }
}
