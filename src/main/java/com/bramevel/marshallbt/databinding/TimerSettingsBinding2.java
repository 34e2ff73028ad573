/*
 * Exposes the views of the timer_settings_2 layout as final fields: hour and minute pickers with
 * their descriptions, hour and minute texts with the dots between them, ready and running
 * descriptions, the timer button, a progress spinner and the container. Instances come from
 * binding an existing view or inflating the layout. Overloads without a component obtain
 * DataBindingUtil's default component and forward, so every path passes the timer_settings_2 id to
 * ViewDataBinding and casts the result to this class. No bindable variables are declared, so
 * nothing here updates the views' content.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;

public abstract class TimerSettingsBinding2 extends ViewDataBinding {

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
    public final DefaultButton timerButton;

    @NonNull
    public final ConstraintLayout timerContainer;

    @NonNull
    public final TextView timerDescriptionReady;

    @NonNull
    public final TextView timerDescriptionRunning;

    @NonNull
    public final ProgressBar timerSpinner;

    /**
     * Takes twelve views in parameter order, which a subclass must match exactly: several share
     * the TextView type, so a swap would compile yet wire the wrong view.
     */
    protected TimerSettingsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            TextView blinkingDots, NumberPicker hourPicker, TextView hourText,
            TextView hoursDescription, NumberPicker minutePicker, TextView minutesDescription,
            TextView minutesText, DefaultButton timerButton, ConstraintLayout timerContainer,
            TextView timerDescriptionReady, TextView timerDescriptionRunning,
            ProgressBar timerSpinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blinkingDots = blinkingDots;
        this.hourPicker = hourPicker;
        this.hourText = hourText;
        this.hoursDescription = hoursDescription;
        this.minutePicker = minutePicker;
        this.minutesDescription = minutesDescription;
        this.minutesText = minutesText;
        this.timerButton = timerButton;
        // The subclass passes the root view's slot here, so the container is the same view as
        // getRoot().
        this.timerContainer = timerContainer;
        this.timerDescriptionReady = timerDescriptionReady;
        this.timerDescriptionRunning = timerDescriptionRunning;
        this.timerSpinner = timerSpinner;
    }

    public static TimerSettingsBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TimerSettingsBinding2 bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view against the timer_settings_2 id and casts the binding
        // ViewDataBinding returns.
        return (TimerSettingsBinding2) ViewDataBinding.bind(component, view, R.layout.timer_settings_2);
    }

    @NonNull
    public static TimerSettingsBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Reaches the deprecated two-argument overload, which inflates with no parent and no
        // attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TimerSettingsBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with DataBindingUtil's default component, keeping root and attachToRoot.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TimerSettingsBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot go straight to inflateInternal; when attachToRoot is true the tree
        // is added to root.
        return (TimerSettingsBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.timer_settings_2, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static TimerSettingsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with a null root and attachToRoot false.
        return (TimerSettingsBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.timer_settings_2, null, false, component);
    }
}
