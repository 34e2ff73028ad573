/*
 * Hands Dagger the string key naming the force-OTA view model's Body. The key comes from the
 * binding-key module, and checkNotNullFromProvides throws if that method returns null. create
 * always returns one shared instance.
 */
package com.bramevel.marshallbt.ui.fragment.ota.force;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class HiltViewModelKeySet_Factory implements Factory<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  public static HiltViewModelKeySet_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideKeySet() {
    return Preconditions.checkNotNullFromProvides(JettForceOtaViewModelHiltModules.ViewModelBindingKeyModule.bindingKey());
  }

  /**
   * The holder class loads on the first create call, giving one shared factory.
   */
  private static final class InstanceHolder {
    private static final HiltViewModelKeySet_Factory INSTANCE = new HiltViewModelKeySet_Factory();
  }
}
