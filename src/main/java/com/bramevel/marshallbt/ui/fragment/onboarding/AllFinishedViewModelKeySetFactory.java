/*
 * Serves, as a Dagger Factory of String, the Hilt view model key-set entry that
 * AllFinishedViewModelHiltModule.AllFinishedBodyHiltKey.key() returns. create hands out one shared
 * instance, and get and keySet both return the same checked string.
 */
package com.bramevel.marshallbt.ui.fragment.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AllFinishedViewModelKeySetFactory implements Factory<String> {
  // The holder class defers creating the single instance until create first touches it, and class
  // initialisation makes that creation thread-safe.
  private static final class KeySetFactoryHolder {
    private static final AllFinishedViewModelKeySetFactory INSTANCE = new AllFinishedViewModelKeySetFactory();
  }

  @Override
  public String get() {
    return keySet();
  }

  public static AllFinishedViewModelKeySetFactory create() {
    return KeySetFactoryHolder.INSTANCE;
  }

  public static String keySet() {
    // checkNotNullFromProvides throws if key() returns null, so get never yields null.
    return Preconditions.checkNotNullFromProvides(AllFinishedViewModelHiltModule.AllFinishedBodyHiltKey.key());
  }
}
