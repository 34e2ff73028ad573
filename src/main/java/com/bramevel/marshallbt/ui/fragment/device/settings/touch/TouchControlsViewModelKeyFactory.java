/*
 * Supplies the registration key string for TouchControlsViewModel.Body to Hilt's view-model key
 * set. get() and provideKeySet both return the value from
 * TouchControlsViewModelKeyModule.provideViewModelKey, checked to be non-null. create returns a
 * single shared factory held in a lazily initialised holder class.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.touch;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TouchControlsViewModelKeyFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  public static TouchControlsViewModelKeyFactory create() {
    // The holder idiom creates the instance only on first use, and class initialisation makes that
    // creation thread-safe.
    return InstanceHolder.INSTANCE;
  }

  public static String provideKeySet() {
    // If the module method returned null, checkNotNullFromProvides would throw here and no null
    // would reach the key set.
    return Preconditions.checkNotNullFromProvides(TouchControlsViewModelModule.TouchControlsViewModelKeyModule.provideViewModelKey());
  }

  private static final class InstanceHolder {
    private static final TouchControlsViewModelKeyFactory INSTANCE = new TouchControlsViewModelKeyFactory();
  }
}
