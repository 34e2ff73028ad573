/*
 * Supplies the AuracastInfoViewModel class-name key to Dagger as a Factory of String, reading it
 * from the key module's className provider and sharing one factory instance.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class AuracastInfoViewModelKeySetFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static AuracastInfoViewModelKeySetFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideKey() {
    // Throws if the provider method returns null; className returns a string literal, so this call
    // returns it unchanged.
    return Preconditions.checkNotNullFromProvides(AuracastInfoViewModelHiltModule.AuracastInfoViewModelKey.className());
  }

  private static final class InstanceHolder {
    private static final AuracastInfoViewModelKeySetFactory INSTANCE = new AuracastInfoViewModelKeySetFactory();
  }
}
