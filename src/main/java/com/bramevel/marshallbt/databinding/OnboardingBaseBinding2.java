/*
 * Exposes the pager, tab footer and tab layout of the onboarding_base layout as final fields, and
 * provides factories that inflate the layout or bind an existing root to it. Overloads without a
 * component fetch DataBindingUtil.getDefaultComponent() and forward to the deprecated component
 * overloads. Those call ViewDataBinding.inflateInternal or bind with R.layout.onboarding_base. A
 * concrete subclass locates the three views and passes them to the protected constructor.
 */
package com.bramevel.marshallbt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bramevel.marshallbt.R;
import com.google.android.material.tabs.TabLayout;

public abstract class OnboardingBaseBinding2 extends ViewDataBinding {

    @NonNull
    public final ViewPager2 onboardingPager;

    /**
     * Typed as a plain View, so only View methods are available on the footer without a cast.
     */
    @NonNull
    public final View onboardingTabFooter;

    @NonNull
    public final TabLayout onboardingTabLayout;

  protected OnboardingBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 onboardingPager, View onboardingTabFooter, TabLayout onboardingTabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.onboardingPager = onboardingPager;
    this.onboardingTabFooter = onboardingTabFooter;
    this.onboardingTabLayout = onboardingTabLayout;
  }

  @NonNull
  public static OnboardingBaseBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingBaseBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated view is added to root; otherwise root, if given, only
    // supplies layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.onboarding_base, root, attachToRoot, component);
  }

  @NonNull
  public static OnboardingBaseBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingBaseBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.onboarding_base, null, false, component);
  }

  public static OnboardingBaseBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingBaseBinding2 bind(@NonNull View view, @Nullable Object component) {
    return (OnboardingBaseBinding2)bind(component, view, R.layout.onboarding_base);
  }
}
