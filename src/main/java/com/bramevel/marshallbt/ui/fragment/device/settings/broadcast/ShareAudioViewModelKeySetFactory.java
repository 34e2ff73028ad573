/*
 * Supplies the ShareAudioViewModel class-name key to Dagger as a Factory of String, reading it
 * from the key module's className and sharing one factory instance.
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
public final class ShareAudioViewModelKeySetFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static ShareAudioViewModelKeySetFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideKey() {
    // Throws if the provider method returns null; className returns a literal, so the string comes
    // back unchanged.
    return Preconditions.checkNotNullFromProvides(ShareAudioViewModelHiltModule.ShareAudioViewModelKey.className());
  }

  private static final class InstanceHolder {
    private static final ShareAudioViewModelKeySetFactory INSTANCE = new ShareAudioViewModelKeySetFactory();
  }
}
