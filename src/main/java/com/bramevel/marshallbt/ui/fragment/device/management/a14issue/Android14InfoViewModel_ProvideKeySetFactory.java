/*
 * Stateless Dagger factory that supplies the ViewModel key string from ProvidingModule; one lazily
 * created instance is shared by all callers of create().
 */
package com.bramevel.marshallbt.ui.fragment.device.management.a14issue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class Android14InfoViewModel_ProvideKeySetFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  public static Android14InfoViewModel_ProvideKeySetFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideKeySet() {
    // Throws if the provides method ever returns null, instead of passing null into the key set.
    return Preconditions.checkNotNullFromProvides(Android14InfoViewModel_HiltModules.ProvidingModule.provideViewModelKey());
  }

  private static final class InstanceHolder {
    /**
     * Created on first access to InstanceHolder, which the JVM initializes only once.
     */
    private static final Android14InfoViewModel_ProvideKeySetFactory INSTANCE = new Android14InfoViewModel_ProvideKeySetFactory();
  }
}
