/*
 * A Dagger factory that yields the string key for the Lykke view model. get and the static keySet
 * both read the key from QuickGuideLykkeViewModelModule.ViewModelKeyProvider, and create always
 * returns the same shared factory instance.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.lykke;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class QuickGuideLykkeViewModelKeySetFactory implements Factory<String> {
  @Override
  public String get() {
    return keySet();
  }

  public static QuickGuideLykkeViewModelKeySetFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String keySet() {
    // checkNotNullFromProvides throws if the provider method returns null, so no caller receives a
    // null key.
    return Preconditions.checkNotNullFromProvides(QuickGuideLykkeViewModelModule.ViewModelKeyProvider.provideViewModelKey());
  }

  /**
   * The holder class delays creating the single instance until create first touches it. JVM class
   * initialization makes sure that creation runs only once.
   */
  private static final class InstanceHolder {
    private static final QuickGuideLykkeViewModelKeySetFactory INSTANCE = new QuickGuideLykkeViewModelKeySetFactory();

    static QuickGuideLykkeViewModelKeySetFactory getInstance() {
      return INSTANCE;
    }
  }
}
