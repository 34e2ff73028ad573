/*
 * Supplies the view model's key string to the dependency graph. It calls the key module's
 * provideKey and throws if that returns null. create hands out one shared instance kept in a
 * nested holder class, which the JVM initialises only on first use. get simply delegates to the
 * static provideKeySet.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.audioinputfeatureconfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SourcesMixViewModelKeySet implements Factory<String> {
    @Override
    public String get() {
      return provideKeySet();
    }

    public static SourcesMixViewModelKeySet create() {
      return InstanceHolder.INSTANCE;
    }

    public static String provideKeySet() {
      return Preconditions.checkNotNullFromProvides(SourcesMixViewModelModule.SourcesMixViewModelKeyModule.provideKey());
    }

    private static final class InstanceHolder {
      private static final SourcesMixViewModelKeySet INSTANCE = new SourcesMixViewModelKeySet();
    }
}
