/*
 * Gives Dagger the SideSignalAdjustmentViewModel key string as a Factory<String>. It calls
 * SideSignalAdjustmentViewModelHiltModules.KeyModule.provideViewModelKey and fails on a null
 * result. Every create() call returns the single instance that the nested holder class creates
 * when first used.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.audiofeatureconfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class SideSignalAdjustmentKeySetFactory implements Factory<String> {
    private static final class SingletonHolder {
        /**
         * Created once, when SingletonHolder is first accessed, under the JVM's
         * class-initialization rules.
         */
        private static final SideSignalAdjustmentKeySetFactory INSTANCE = new SideSignalAdjustmentKeySetFactory();
    }

    @Override
    public String get() {
        return provideKeySet();
    }

    public static SideSignalAdjustmentKeySetFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static String provideKeySet() {
        // checkNotNullFromProvides throws on a null from the @Provides method and otherwise
        // returns the key as is.
        return Preconditions.checkNotNullFromProvides(SideSignalAdjustmentViewModelHiltModules.KeyModule.provideViewModelKey());
    }
}
