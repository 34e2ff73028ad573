/*
 * Exposes the Body key string from BodyKeyModule as a Factory<String> carrying the
 * HiltViewModelMap.KeySet qualifier. create returns one shared instance kept in a nested holder
 * class, which the JVM initialises on first use. provideKeySet checks that the provided value is
 * non-null before returning it.
 */
package com.bramevel.marshallbt.ui.fragment.more;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class LanguageViewModelKeySetProvider implements Factory<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  public static LanguageViewModelKeySetProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideKeySet() {
    return Preconditions.checkNotNullFromProvides(LanguageViewModelHiltModules.BodyKeyModule.provideBodyKey());
  }

  private static final class InstanceHolder {
    private static final LanguageViewModelKeySetProvider INSTANCE = new LanguageViewModelKeySetProvider();
  }
}
