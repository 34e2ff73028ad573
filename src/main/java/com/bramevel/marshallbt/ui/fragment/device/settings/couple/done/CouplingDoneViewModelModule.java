package com.bramevel.marshallbt.ui.fragment.device.settings.couple.done;

import J5.h_2;

import L5.f_2;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import i6.d_2;

/**
 * Hilt modules that register {@link CouplingDoneViewModel.Body} in the view model map.
 */
@T5.a_2(topLevelClass = CouplingDoneViewModel.class)
public final class CouplingDoneViewModelModule {
    private CouplingDoneViewModelModule() {}

    @h_2
    @InstallIn(L5.b_2.class)
    public static final class CouplingDoneViewModelKeyModule {
        private CouplingDoneViewModelKeyModule() {}

        @J5.i_2
        @i6.e_2
        @HiltViewModelMap.KeySet
        public static String getKey() {
            // This key must match the map key on bindViewModel character for character, including
            // the $Body binary name. If either string is changed alone, the binding no longer
            // lines up with its key.
            return "com.bramevel.marshallbt.ui.fragment.device.settings.couple.done.CouplingDoneViewModel$Body";
        }
    }

    @h_2
    @InstallIn(f_2.class)
    public abstract static class BindsModule {
        private BindsModule() {}

        /**
         * Binds Body as a ViewModel under the same key string that getKey returns.
         */
        @J5.a_2
        @d_2
        @i6.h_2("com.bramevel.marshallbt.ui.fragment.device.settings.couple.done.CouplingDoneViewModel$Body")
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(CouplingDoneViewModel.Body viewModel);
    }
}
