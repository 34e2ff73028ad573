package com.bramevel.marshallbt.ui.fragment.device.settings.ecocharging;

import L5.f_2;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import i6.d_2;

/**
 * Pairs the binding of Body into the ViewModel map with a key-set entry. Both use the fully
 * qualified Body name.
 */
@T5.a_2(topLevelClass = EcoChargingViewModel.class)
public final class EcoChargingViewModelHiltModules {
    private EcoChargingViewModelHiltModules() {
    }

    @J5.h_2
    @InstallIn(f_2.class)
    public static abstract class EcoChargingViewModelBindsModule {
        private EcoChargingViewModelBindsModule() {
        }

        @J5.a_2
        @d_2
        @i6.h_2("com.bramevel.marshallbt.ui.fragment.device.settings.ecocharging.EcoChargingViewModel$Body")
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(EcoChargingViewModel.Body vm);
    }

    @J5.h_2
    @InstallIn(L5.b_2.class)
    public static final class EcoChargingViewModelKeyModule {
        private EcoChargingViewModelKeyModule() {
        }

        @J5.i_2
        @i6.e_2
        @HiltViewModelMap.KeySet
        public static String viewModelKey() {
            // Must match the string on bindViewModel exactly, including the "$" for the nested
            // class. Otherwise the key set and the map name different entries.
            return "com.bramevel.marshallbt.ui.fragment.device.settings.ecocharging.EcoChargingViewModel$Body";
        }
    }
}
