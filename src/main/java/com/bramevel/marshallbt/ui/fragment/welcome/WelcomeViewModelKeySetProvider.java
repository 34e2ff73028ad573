/*
 * Gives Dagger the key string for WelcomeViewModel.Body: keySet() takes viewModelKey() from the
 * key module and passes it through Preconditions.checkNotNullFromProvides, which throws on null.
 * The stateless class is shared through create().
 */
package com.bramevel.marshallbt.ui.fragment.welcome;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
@DaggerGenerated
public final class WelcomeViewModelKeySetProvider implements Factory<String> {
  @Override
  public String get() {
    return keySet();
  }

  public static WelcomeViewModelKeySetProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static String keySet() {
    return Preconditions.checkNotNullFromProvides(com.bramevel.marshallbt.ui.fragment.welcome.WelcomeViewModelModule.WelcomeBodyViewModelKeyModule.viewModelKey());
  }

  /**
   * The JVM builds INSTANCE once, when create() first loads this holder.
   */
  private static final class InstanceHolder {
    private static final WelcomeViewModelKeySetProvider INSTANCE = new WelcomeViewModelKeySetProvider();
  }
}
