/*
 * Gives Dagger the key string for TencentEulaViewModel: keySet() takes viewModelKey() from the key
 * module and passes it through Preconditions.checkNotNullFromProvides, which throws on null. The
 * stateless class is shared through create().
 */
package com.bramevel.marshallbt.ui.fragment.welcome.tencent;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TencentEulaViewModelKeySetProvider implements Factory<String> {
  @Override
  public String get() {
    return keySet();
  }

  public static TencentEulaViewModelKeySetProvider create() {
    return InstanceHolder.INSTANCE;
  }

  public static String keySet() {
    return Preconditions.checkNotNullFromProvides(TencentEulaViewModelModule.TencentEulaViewModelKeyModule.viewModelKey());
  }

  /**
   * The JVM builds INSTANCE once, when create() first loads this holder.
   */
  private static final class InstanceHolder {
    private static final TencentEulaViewModelKeySetProvider INSTANCE = new TencentEulaViewModelKeySetProvider();
  }
}
