/*
 * Base binding for the sleep_timer layout. It exposes the layout's twelve views as final public
 * fields: hour and minute pickers, hour and minute texts with their descriptions, blinking dots,
 * ready and running descriptions, a timer button, a spinner and the container. It declares no
 * bindable variable, so these fields are its only link to the views. Subclasses pass the resolved
 * views to the constructor, and the static inflate and bind overloads create or attach a binding
 * for R.layout.sleep_timer, with the short forms supplying DataBindingUtil's default component.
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
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.view.button.DefaultButton;

public abstract class SleepTimerBinding extends ViewDataBinding {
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

  /**
   * Passed to the constructor like the other views; in the generated subclass it is the layout
   * root at slot 0.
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
   * Parameters follow the alphabetical order of the field names, not layout order, so subclasses
   * must pass the views in exactly this order.
   */
  protected SleepTimerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView blinkingDots, NumberPicker hourPicker, TextView hourText, TextView hoursDescription,
      NumberPicker minutePicker, TextView minutesDescription, TextView minutesText,
      DefaultButton timerButton, ConstraintLayout timerContainer, TextView timerDescriptionReady,
      TextView timerDescriptionRunning, ProgressBar timerSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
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
  public static SleepTimerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, through the component overload below.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SleepTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root lends layout params and, if attachToRoot is true, becomes the parent of the inflated
    // view.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SleepTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding generated for sleep_timer, typed as this class.
    return ViewDataBinding.<SleepTimerBinding>inflateInternal(inflater, R.layout.sleep_timer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SleepTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SleepTimerBinding>inflateInternal(inflater, R.layout.sleep_timer, null, false, component);
  }

  /**
   * Binds an existing sleep_timer view instead of inflating a new one.
   */
  public static SleepTimerBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SleepTimerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from sleep_timer, since that layout id selects the binding
    // class.
    return (SleepTimerBinding)bind(component, view, R.layout.sleep_timer);
  }
}
