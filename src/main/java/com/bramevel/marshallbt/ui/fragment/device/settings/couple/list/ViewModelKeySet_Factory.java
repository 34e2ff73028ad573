/*
 * Supplies the Body key string under the HiltViewModelMap.KeySet qualifier through a stateless
 * factory that keeps one shared instance.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.couple.list;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ViewModelKeySet_Factory implements Factory<String> {
  @Override
  public String get() {
    return keySet();
  }

  public static ViewModelKeySet_Factory create() {
    // The holder class loads only on first use, so the single instance is created lazily without
    // locking.
    return InstanceHolder.instance();
  }

  public static String keySet() {
    // Fails at once if provide returns null, so a null never enters the key set.
    return Preconditions.checkNotNullFromProvides(CouplingListViewModelHiltModules.ViewModelKeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ViewModelKeySet_Factory INSTANCE = new ViewModelKeySet_Factory();

    static ViewModelKeySet_Factory instance() {
      return INSTANCE;
    }
  }
}
