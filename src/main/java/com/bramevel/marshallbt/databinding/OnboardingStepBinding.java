/*
 * Gives typed access to the views of one onboarding step: a Lottie animation, a title, a
 * description and an image, all held in final fields. It declares no bindable variables, so it
 * only supplies view references. The static inflate and bind methods add the default binding
 * component and pass the fragment_simple_pairing layout id to ViewDataBinding, which builds the
 * concrete subclass.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class OnboardingStepBinding extends androidx.databinding.ViewDataBinding {

  @androidx.annotation.NonNull
  public final LottieAnimationView stepAnimation;

  @androidx.annotation.NonNull
  public final TextView stepDescription;

  @androidx.annotation.NonNull
  public final ImageView stepImage;

  @androidx.annotation.NonNull
  public final TextView stepTitle;

  /**
   * The four views are set once and keep the same instances for the life of the binding.
   */
  protected OnboardingStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView stepAnimation, TextView stepDescription, ImageView stepImage,
      TextView stepTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stepAnimation = stepAnimation;
    this.stepDescription = stepDescription;
    this.stepImage = stepImage;
    this.stepTitle = stepTitle;
  }

  /**
   * Inflates with no parent and without attaching, through the component-taking overload.
   */
  @androidx.annotation.NonNull
  public static OnboardingStepBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static OnboardingStepBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflation always uses the fragment_simple_pairing layout, so that layout must contain the four
   * views this binding exposes.
   */
  @Deprecated
  @androidx.annotation.NonNull
  public static OnboardingStepBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.fragment_simple_pairing, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static OnboardingStepBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.bramevel.marshallbt.R.layout.fragment_simple_pairing, null, false, component);
  }

  /**
   * The view passed in must be the root of a fragment_simple_pairing layout for the lookup to
   * return this type.
   */
  public static OnboardingStepBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingStepBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (OnboardingStepBinding)androidx.databinding.ViewDataBinding.bind(component, view, com.bramevel.marshallbt.R.layout.fragment_simple_pairing);
  }
}
