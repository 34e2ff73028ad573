/*
 * Exposes the title, description and VideoView of the step_video layout as final fields and
 * declares no bindable variable. The inflate and bind overloads all reach
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.step_video. Those without
 * a component pass DataBindingUtil.getDefaultComponent(). The binding holds only view references
 * and no data.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bramevel.marshallbt.R;

public abstract class StepVideoBinding extends androidx.databinding.ViewDataBinding {
  @androidx.annotation.NonNull
  public final TextView stepDescription;

  @androidx.annotation.NonNull
  public final TextView stepTitle;

  @androidx.annotation.NonNull
  public final VideoView stepVideo;

  /**
   * The views arrive in the order description, title, video. A subclass must map its array slots
   * to that order.
   */
  protected StepVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView stepDescription, TextView stepTitle, VideoView stepVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stepDescription = stepDescription;
    this.stepTitle = stepTitle;
    this.stepVideo = stepVideo;
  }

  @androidx.annotation.NonNull
  public static StepVideoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static StepVideoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Inflates detached with no parent, so XML layout params wait until the view is added.
    return ViewDataBinding.inflateInternal(inflater, R.layout.step_video, null, false, component);
  }

  @androidx.annotation.NonNull
  public static StepVideoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static StepVideoBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // attachToRoot true adds the inflated view to root before binding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.step_video, root, attachToRoot, component);
  }

  public static StepVideoBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StepVideoBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The cast needs the view to come from a step_video inflation, since the layout id picks the
    // binding class.
    return (StepVideoBinding) ViewDataBinding.bind(component, view, R.layout.step_video);
  }
}
