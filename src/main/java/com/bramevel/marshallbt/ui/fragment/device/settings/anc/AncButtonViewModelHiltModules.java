package com.bramevel.marshallbt.ui.fragment.device.settings.anc;

import J5.h_2;
import J5.i_2;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@T5.a_2(topLevelClass = AncButtonViewModel.class)
public final class AncButtonViewModelHiltModules {

    /**
     * Private, because the class only groups the two nested modules.
     */
    private AncButtonViewModelHiltModules() {
    }

    @h_2
    @InstallIn(L5.b_2.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * This key must equal the string on bindViewModel below and AncButtonViewModel's fully
         * qualified name. Renaming or moving the class requires updating both.
         */
        @i_2
        @i6.e_2
        @HiltViewModelMap.KeySet
        public static String provideViewModelKey() {
            return "com.bramevel.marshallbt.ui.fragment.device.settings.anc.AncButtonViewModel";
        }
    }

    @h_2
    @InstallIn(L5.f_2.class)
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @J5.a_2
        @i6.d_2
        @i6.h_2("com.bramevel.marshallbt.ui.fragment.device.settings.anc.AncButtonViewModel")
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(AncButtonViewModel viewModel);
    }
}
