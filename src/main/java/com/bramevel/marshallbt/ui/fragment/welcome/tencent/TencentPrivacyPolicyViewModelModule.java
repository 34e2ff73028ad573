/*
 * Registers TencentPrivacyPolicyViewModel with Hilt's view-model lookup in two parts. One module,
 * installed in ViewModelComponent, binds the view model into the ViewModel map under a string key.
 * Another, installed in ActivityRetainedComponent, adds the same string to the key set. The outer
 * class only groups them.
 */
package com.bramevel.marshallbt.ui.fragment.welcome.tencent;

import dagger.Module;
import dagger.Binds;
import dagger.Provides;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

import androidx.lifecycle.ViewModel;

import dagger.hilt.codegen.OriginatingElement;

/**
 * View model module.
 */
@OriginatingElement(topLevelClass = TencentPrivacyPolicyViewModel.class)
public final class TencentPrivacyPolicyViewModelModule {

    /**
     * Private: the outer class only groups the two nested modules and is never instantiated.
     */
    private TencentPrivacyPolicyViewModelModule() {

    }

    /**
     * Binds view model.
     */
    @Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class TencentPrivacyPolicyViewModelBinding {

        private TencentPrivacyPolicyViewModelBinding() {

        }

        /**
         * Binding method.
         *
         * @param viewModel viewModel
         * @return viewModel
         */
        @Binds
        @IntoMap
        @StringKey("com.bramevel.marshallbt.ui.fragment.welcome.tencent.TencentPrivacyPolicyViewModel")
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(final TencentPrivacyPolicyViewModel viewModel);
    }

    /**
     * Defines a map key.
     */
    @Module
    @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
    public static final class TencentPrivacyPolicyViewModelKeyModule {

        private TencentPrivacyPolicyViewModelKeyModule() {

        }

        @Provides
        @IntoSet
        @HiltViewModelMap.KeySet
        public static String viewModelKey() {
            return "com.bramevel.marshallbt.ui.fragment.welcome.tencent.TencentPrivacyPolicyViewModel";
        }
    }
}
