/*
 * Exposes the view model key string as a Factory<String> under the HiltViewModelMap.KeySet
 * qualifier. It obtains the string from EcoChargingViewModelKeyModule.viewModelKey and fails if
 * that returns null, and create always returns one shared instance.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.ecocharging;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ViewModelKeySetFactory implements Factory<String> {
    public static ViewModelKeySetFactory create() {
        return ViewModelKeySetFactoryHolder.getInstance();
    }

    public static String provideKeySet() {
        return Preconditions.checkNotNullFromProvides(EcoChargingViewModelHiltModules.EcoChargingViewModelKeyModule.viewModelKey());
    }

    @Override
    public String get() {
        return provideKeySet();
    }

    /**
     * Holder class: JVM class initialization builds INSTANCE once, the first time getInstance is
     * called.
     */
    private static final class ViewModelKeySetFactoryHolder {
        static ViewModelKeySetFactory getInstance() {
            return ViewModelKeySetFactoryHolder.INSTANCE;
        }

        private static final ViewModelKeySetFactory INSTANCE = new ViewModelKeySetFactory();
    }
}
