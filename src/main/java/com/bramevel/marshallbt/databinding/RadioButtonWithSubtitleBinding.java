/*
 * Base binding for radio_button_with_subtitle. It exposes the radio button and the two text views,
 * and keeps four bindable values (title, subtitle, checked state and click listener) whose
 * abstract setters a subclass implements to push the values into the views.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

/**
 * One option row: a title, a subtitle and a radio button; the row takes the click.
 */
public abstract class RadioButtonWithSubtitleBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * These fields hold the last values given to the setters, and the subclass reads them when it
   * binds.
   */
  @Bindable
  protected String title;

  @Bindable
  protected String subtitle;

  /**
   * Stays false until setChecked is called.
   */
  @Bindable
  protected boolean checked;

  @Bindable
  protected View.OnClickListener clickListener;

  protected RadioButtonWithSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioButton, TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * Each setter stores its value and marks it for the next binding pass.
   */
  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setChecked(boolean checked);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @NonNull
  public static RadioButtonWithSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot follow LayoutInflater rules, and the default component is used.
    return ViewDataBinding.<RadioButtonWithSubtitleBinding>inflateInternal(inflater, R.layout.radio_button_with_subtitle, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static RadioButtonWithSubtitleBinding bind(@NonNull View view) {
    // Casts the binding found for an existing view of this layout.
    return (RadioButtonWithSubtitleBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.radio_button_with_subtitle);
  }
}
