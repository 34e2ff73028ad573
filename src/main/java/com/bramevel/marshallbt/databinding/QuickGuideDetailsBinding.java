/*
 * Holds the views of the quick guide details layout: a description text inside a scroll view that
 * reports reaching its bottom, a gradient footer view and an image. Callers get an instance from
 * the static inflate or bind methods. These pass R.layout.quick_guide_details to the data binding
 * library and cast what it returns. The concrete subclass in QuickGuideDetailsBindingImpl supplies
 * the views through the constructor.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;
import com.bramevel.marshallbt.ui.view.BottomReachedIndicatingScrollView;

public abstract class QuickGuideDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final BottomReachedIndicatingScrollView descriptionScroll;

  @NonNull
  public final View gradientFooterView;

  @NonNull
  public final ImageView image;

  /**
   * The subclass passes in each view already found in the layout; the local field count is the
   * number of observable fields that subclass watches.
   */
  protected QuickGuideDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView quickGuideDescription, BottomReachedIndicatingScrollView quickGuideDescriptionScroll,
      View quickGuideGradientFooterView, ImageView quickGuideImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = quickGuideDescription;
    this.descriptionScroll = quickGuideDescriptionScroll;
    this.gradientFooterView = quickGuideGradientFooterView;
    this.image = quickGuideImage;
  }

  @NonNull
  public static QuickGuideDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortest form: delegates with the default component, and from there to inflating without a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuickGuideDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuickGuideDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the root only supplies layout parameters and
    // the inflated view is left unattached.
    return ((QuickGuideDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.quick_guide_details, root, attachToRoot, component));
  }

  @NonNull
  @Deprecated
  public static QuickGuideDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ((QuickGuideDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.quick_guide_details, null, false, component));
  }

  public static QuickGuideDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuickGuideDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (QuickGuideDetailsBinding)ViewDataBinding.bind(component, view, R.layout.quick_guide_details);
  }
}
