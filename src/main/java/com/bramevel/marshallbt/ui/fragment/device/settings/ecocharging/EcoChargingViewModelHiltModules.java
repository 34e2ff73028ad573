/*
 * Registers EcoChargingViewModel.Body with Hilt's view model lookup in two halves. One module
 * binds the Body into a map of ViewModel instances, and the other adds the matching key string to
 * a key set. The outer class is a non-instantiable holder for both.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.ecocharging;

import dagger.hilt.android.components.ViewModelComponent;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.multibindings.IntoMap;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = EcoChargingViewModel.class)
public final class EcoChargingViewModelHiltModules {
    private EcoChargingViewModelHiltModules() {
    }

    @dagger.Module
    @InstallIn(ViewModelComponent.class)
    public static abstract class EcoChargingViewModelBindsModule {
        private EcoChargingViewModelBindsModule() {
        }

        /**
         * The StringKey must equal the string returned by viewModelKey exactly; "$Body" is the JVM
         * binary name of the nested class.
         */
        @dagger.Binds
        @IntoMap
        @dagger.multibindings.StringKey("com.bramevel.marshallbt.ui.fragment.device.settings.ecocharging.EcoChargingViewModel$Body")
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(EcoChargingViewModel.Body vm);
    }

    @dagger.Module
    @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
    public static final class EcoChargingViewModelKeyModule {
        private EcoChargingViewModelKeyModule() {
        }

        @dagger.Provides
        @dagger.multibindings.IntoSet
        @HiltViewModelMap.KeySet
        public static String viewModelKey() {
            return "com.bramevel.marshallbt.ui.fragment.device.settings.ecocharging.EcoChargingViewModel$Body";
        }
    }
}
