/*
 * Declares the typed handle to the fragment_timer_running layout with twelve non-null view
 * references: two number pickers, seven text views, a button, a progress bar and the root
 * ConstraintLayout. Its static inflate and bind methods hand this layout's resource id to the
 * data-binding library, which returns a concrete subclass whose constructor fills every field. It
 * declares no bindable variables, so callers use it only to reach views without id lookups.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

public abstract class FragmentTimerRunningBinding extends ViewDataBinding {
    @NonNull
    public final TextView blinkingDots;

    @NonNull
    public final NumberPicker hourPicker;

    @NonNull
    public final TextView hourText;

    @NonNull
    public final TextView hoursDescription;

    @NonNull
    public final NumberPicker minutePicker;

    @NonNull
    public final TextView minutesDescription;

    @NonNull
    public final TextView minutesText;

    @NonNull
    public final Button timerButton;

    /**
     * The layout root, which the subclass takes from slot 0 of its mapped views instead of by id.
     */
    @NonNull
    public final ConstraintLayout timerContainer;

    @NonNull
    public final TextView timerDescriptionReady;

    @NonNull
    public final TextView timerDescriptionRunning;

    @NonNull
    public final ProgressBar timerSpinner;

    /**
     * Gets views the subclass has already located; _localFieldCount is forwarded so the base class
     * knows how many observed fields it tracks.
     */
    protected FragmentTimerRunningBinding(Object _bindingComponent, View _root,
                                          int _localFieldCount, TextView blinkingDots, NumberPicker hourPicker, TextView hourText,
                                          TextView hoursDescription, NumberPicker minutePicker, TextView minutesDescription,
                                          TextView minutesText, Button timerButton, ConstraintLayout timerContainer,
                                          TextView timerDescriptionReady, TextView timerDescriptionRunning,
                                          ProgressBar timerSpinner) {
        super(_bindingComponent, _root, _localFieldCount);
        // Each final field is written once here, fixing the handle to a single inflated view tree.
        this.blinkingDots = blinkingDots;
        this.hourPicker = hourPicker;
        this.hourText = hourText;
        this.hoursDescription = hoursDescription;
        this.minutePicker = minutePicker;
        this.minutesDescription = minutesDescription;
        this.minutesText = minutesText;
        this.timerButton = timerButton;
        this.timerContainer = timerContainer;
        this.timerDescriptionReady = timerDescriptionReady;
        this.timerDescriptionRunning = timerDescriptionRunning;
        this.timerSpinner = timerSpinner;
    }

    @NonNull
    public static FragmentTimerRunningBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, null when none has been registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTimerRunningBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot,
                                                      @Nullable Object component) {
        // Inflates fragment_timer_running: when attachToRoot is true the view is added to root,
        // when false root only supplies layout parameters.
        return ViewDataBinding.<FragmentTimerRunningBinding>inflateInternal(inflater, R.layout.fragment_timer_running, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentTimerRunningBinding inflate(@NonNull LayoutInflater inflater) {
        // Variant without a parent, returning a detached view whose root layout_ attributes are
        // not resolved against any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTimerRunningBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
        // Null root and false attach mean the caller must add binding.getRoot() to a container
        // itself.
        return ViewDataBinding.<FragmentTimerRunningBinding>inflateInternal(inflater, R.layout.fragment_timer_running, null, false, component);
    }

    @NonNull
    public static FragmentTimerRunningBinding bind(@NonNull View view) {
        // For a view already inflated from fragment_timer_running, bound with the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentTimerRunningBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the general ViewDataBinding the base returns; the layout id tells the
        // library which concrete binding to construct.
        return (FragmentTimerRunningBinding)bind(component, view, R.layout.fragment_timer_running);
    }
}
