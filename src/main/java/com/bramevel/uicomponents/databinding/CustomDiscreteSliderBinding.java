/*
 * Exposes the title text, label text and seek bar of the custom_discrete_slider layout as public
 * fields. A caller gets an instance either by inflating that layout or by binding a view that is
 * already inflated. The shorter overloads fill in DataBindingUtil's default component and forward
 * to the longer ones, which pass the custom_discrete_slider resource id so the mapper returns
 * CustomDiscreteSliderBindingImpl.
 */
package com.bramevel.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.uicomponents.ResourceIds;

public abstract class CustomDiscreteSliderBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView label;

  @NonNull
  public final SeekBar levelSeekBar;

  /**
   * Stores the views found by the subclass. The fields are final and never reassigned after
   * construction.
   */
  protected CustomDiscreteSliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView itemTitle, TextView label, SeekBar levelSeekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemTitle = itemTitle;
    this.label = label;
    this.levelSeekBar = levelSeekBar;
  }

  @NonNull
  public static CustomDiscreteSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomDiscreteSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates without a parent and without attaching, so the root's size comes only from its own
    // attributes until the caller adds it to a parent.
    return ViewDataBinding.<CustomDiscreteSliderBinding>inflateInternal(inflater, ResourceIds.layout.custom_discrete_slider, null, false, _bindingComponent);
  }

  @NonNull
  public static CustomDiscreteSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomDiscreteSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // When attachToRoot is true, the inflated tree is added under root as part of this call.
    return ViewDataBinding.<CustomDiscreteSliderBinding>inflateInternal(inflater, ResourceIds.layout.custom_discrete_slider, root, attachToRoot, _bindingComponent);
  }

  public static CustomDiscreteSliderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomDiscreteSliderBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // The mapper accepts the view only if its tag reads "layout/custom_discrete_slider_0" and
    // throws otherwise, so the cast holds whenever a result comes back.
    return (CustomDiscreteSliderBinding)bind(_bindingComponent, view, ResourceIds.layout.custom_discrete_slider);
  }
}
