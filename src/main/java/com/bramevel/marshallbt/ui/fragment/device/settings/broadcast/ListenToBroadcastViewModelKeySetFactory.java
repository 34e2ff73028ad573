/*
 * Supplies the ListenToBroadcastViewModel class-name key to Dagger as a Factory of String,
 * delegating to the key module's className and handing out one shared factory instance.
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
public final class ListenToBroadcastViewModelKeySetFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static ListenToBroadcastViewModelKeySetFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideKey() {
    return Preconditions.checkNotNullFromProvides(ListenToBroadcastViewModelHiltModule.ListenToBroadcastViewModelKey.className());
  }

  /**
   * The holder class delays creating the instance until create first touches it, and JVM class
   * initialization runs that creation once.
   */
  private static final class InstanceHolder {
    private static final ListenToBroadcastViewModelKeySetFactory INSTANCE = new ListenToBroadcastViewModelKeySetFactory();
  }
}
