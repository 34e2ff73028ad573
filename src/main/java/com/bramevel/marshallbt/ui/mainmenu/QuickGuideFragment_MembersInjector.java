/*
 * Fills the dispatchingAndroidInjector field of a QuickGuideFragment from a Dagger provider.
 * create wraps the provider in an injector. Each injectMembers call asks the provider for a value
 * and passes it to the static setter, which assigns the field directly, so that field must be
 * visible from this package.
 */
package com.bramevel.marshallbt.ui.mainmenu;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class QuickGuideFragment_MembersInjector
    implements MembersInjector<QuickGuideFragment> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  public QuickGuideFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  public static MembersInjector<QuickGuideFragment> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider) {
    return new QuickGuideFragment_MembersInjector(dispatchingAndroidInjectorProvider);
  }

  @Override
  public void injectMembers(QuickGuideFragment instance) {
    // The provider is queried on every injection; whether it returns a shared instance depends on
    // its binding.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  public static void injectDispatchingAndroidInjector(
      QuickGuideFragment instance,
      DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector) {
    // Assigns the field directly, with no check for null.
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
