/*
 * Declares twenty typed view handles and one bindable body for the touch_controls layout, and
 * leaves setBody to a concrete subclass. The views include two radio groups, section containers,
 * name and description text pairs, and two divider views. All static inflate and bind overloads
 * end in the data binding library with the touch_controls layout id. Overloads without a component
 * argument supply the library's default component and forward to the deprecated ones that take it.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel;

public abstract class TouchControlsBinding extends ViewDataBinding {
  /**
   * The layout has two RadioGroups, this one and volumeGroup, and the constructor takes them in
   * different positions.
   */
  @NonNull
  public final RadioGroup actionGroup;

  @NonNull
  public final LinearLayoutCompat actionSection;

  @NonNull
  public final TextView ancDescription;

  @NonNull
  public final TextView ancName;

  @NonNull
  public final TextView customActionDescription;

  /**
   * The two dividers are plain Views, so any view type from the layout fits them.
   */
  @NonNull
  public final View customActionRowDivider1;

  @NonNull
  public final View customActionRowDivider2;

  /**
   * The three numbered description and name pairs are separate fields, not an array, so code that
   * loops over them must list each one.
   */
  @NonNull
  public final TextView eqSettingDescription1;

  @NonNull
  public final TextView eqSettingDescription2;

  @NonNull
  public final TextView eqSettingDescription3;

  @NonNull
  public final TextView eqSettingName1;

  @NonNull
  public final TextView eqSettingName2;

  @NonNull
  public final TextView eqSettingName3;

  @NonNull
  public final LinearLayout equalizerGroup;

  @NonNull
  public final LinearLayout noiseControlGroup;

  @NonNull
  public final TextView noiseControlSection;

  @NonNull
  public final TextView offName;

  @NonNull
  public final TextView transparencyDescription;

  @NonNull
  public final TextView transparencyName;

  @NonNull
  public final RadioGroup volumeGroup;

  @Bindable
  protected TouchControlsViewModel.Body body;

  /**
   * Parameters follow the alphabetical order of the field names. Because many share the TextView
   * type, a subclass that passes two of them out of order still compiles but binds the wrong
   * views.
   */
  protected TouchControlsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup actionGroup, LinearLayoutCompat actionSection, TextView ancDescription,
      TextView ancName, TextView customActionDescription, View customActionRowDivider1,
      View customActionRowDivider2, TextView eqSettingDescription1, TextView eqSettingDescription2,
      TextView eqSettingDescription3, TextView eqSettingName1, TextView eqSettingName2,
      TextView eqSettingName3, LinearLayout equalizerGroup, LinearLayout noiseControlGroup,
      TextView noiseControlSection, TextView offName, TextView transparencyDescription,
      TextView transparencyName, RadioGroup volumeGroup) {
    // The parent is built first; the views are assigned only after it returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionGroup = actionGroup;
    this.actionSection = actionSection;
    this.ancDescription = ancDescription;
    this.ancName = ancName;
    this.customActionDescription = customActionDescription;
    this.customActionRowDivider1 = customActionRowDivider1;
    this.customActionRowDivider2 = customActionRowDivider2;
    this.eqSettingDescription1 = eqSettingDescription1;
    this.eqSettingDescription2 = eqSettingDescription2;
    this.eqSettingDescription3 = eqSettingDescription3;
    this.eqSettingName1 = eqSettingName1;
    this.eqSettingName2 = eqSettingName2;
    this.eqSettingName3 = eqSettingName3;
    this.equalizerGroup = equalizerGroup;
    this.noiseControlGroup = noiseControlGroup;
    this.noiseControlSection = noiseControlSection;
    this.offName = offName;
    this.transparencyDescription = transparencyDescription;
    this.transparencyName = transparencyName;
    this.volumeGroup = volumeGroup;
  }

  @Nullable
  public TouchControlsViewModel.Body getBody() {
    // Returns the last stored body, or null before setBody runs.
    return body;
  }

  /**
   * Whether storing the body also marks views dirty and schedules a rebind is up to the
   * implementing subclass.
   */
  public abstract void setBody(@Nullable TouchControlsViewModel.Body body);

  @NonNull
  public static TouchControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the overload that takes a component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TouchControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the view is added to root, so root must then be non-null.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TouchControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only when the layout's binding is a subclass of this type; otherwise it
    // throws ClassCastException.
    return (TouchControlsBinding)androidx.databinding.ViewDataBinding.<TouchControlsBinding>inflateInternal(inflater, com.bramevel.marshallbt.R.layout.touch_controls, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static TouchControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the inflated view comes back detached.
    return (TouchControlsBinding)androidx.databinding.ViewDataBinding.<TouchControlsBinding>inflateInternal(inflater, com.bramevel.marshallbt.R.layout.touch_controls, null, false, bindingComponent);
  }

  public static TouchControlsBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TouchControlsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id tells the library which binding class to build for the given view.
    return (TouchControlsBinding)bind(bindingComponent, view, com.bramevel.marshallbt.R.layout.touch_controls);
  }
}
