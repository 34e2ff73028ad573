/*
 * Abstract holder for the twelve views of the timer_settings layout, with static factories that
 * inflate the layout or attach to a view already inflated from it. The constructor stores each
 * view in a public final field. This class sets no values, ranges or listeners on the pickers,
 * texts, button or spinner, so callers configure them through these fields. Each non-deprecated
 * factory fills in DataBindingUtil.getDefaultComponent() and delegates to the deprecated overload
 * with the same shape. That overload calls ViewDataBinding.inflateInternal or bind with
 * R.layout.timer_settings and casts the result to this type.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bramevel.marshallbt.ui.view.button.DefaultButton;

public abstract class TimerSettingsBinding extends androidx.databinding.ViewDataBinding {

  @androidx.annotation.NonNull
  public final TextView blinkingDots;

  /**
   * No minimum, maximum or current value is set on this picker here; callers must set them before
   * use.
   */
  @androidx.annotation.NonNull
  public final NumberPicker hourPicker;

  @androidx.annotation.NonNull
  public final TextView hourText;

  @androidx.annotation.NonNull
  public final TextView hoursDescription;

  @androidx.annotation.NonNull
  public final NumberPicker minutePicker;

  @androidx.annotation.NonNull
  public final TextView minutesDescription;

  @androidx.annotation.NonNull
  public final TextView minutesText;

  @androidx.annotation.NonNull
  public final DefaultButton timerButton;

  /**
   * In TimerPickerBinding this field holds the layout root from slot 0.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout timerContainer;

  @androidx.annotation.NonNull
  public final TextView timerDescriptionReady;

  @androidx.annotation.NonNull
  public final TextView timerDescriptionRunning;

  @androidx.annotation.NonNull
  public final ProgressBar timerSpinner;

  /**
   * Parameters arrive in alphabetical field order. A subclass must pass its views in the same
   * order, because views of the same type, such as the two NumberPickers or the TextViews, would
   * be swapped silently.
   */
  protected TimerSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  @androidx.annotation.NonNull
  public static TimerSettingsBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater) {
    // This call resolves to the overload taking Object, which inflates with no parent and does not
    // attach.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static TimerSettingsBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout params. When it is true, the new
    // layout is added to root.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static TimerSettingsBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root,
      boolean attachToRoot, @androidx.annotation.Nullable Object component) {
    // inflateInternal returns the binding created for timer_settings. The cast assumes that
    // binding is a TimerSettingsBinding.
    return (TimerSettingsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.timer_settings, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static TimerSettingsBinding inflate(
      @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
    // Passing null and false builds the layout on its own, with no layout params from a parent.
    return (TimerSettingsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.timer_settings, null, false, component);
  }

  public static TimerSettingsBinding bind(@androidx.annotation.NonNull View view) {
    // Use this for a view that has already been inflated from timer_settings.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimerSettingsBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Fails with ClassCastException if the binding found for this view and layout is of another
    // type.
    return (TimerSettingsBinding)androidx.databinding.ViewDataBinding.bind(component, view, com.bramevel.marshallbt.R.layout.timer_settings);
  }
}
