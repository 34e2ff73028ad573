/*
 * Registers WelcomeViewModel.Body with Hilt's view-model lookup in two parts. One module,
 * installed in ViewModelComponent, binds Body into the ViewModel map under a string key. Another,
 * installed in ActivityRetainedComponent, adds the same string to the key set. The outer class
 * only groups them and cannot be instantiated.
 */
package com.bramevel.marshallbt.ui.fragment.welcome;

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
@OriginatingElement(topLevelClass = WelcomeViewModel.class)
public final class WelcomeViewModelModule {

    private WelcomeViewModelModule() {

    }

    /**
     * Binds view model.
     */
    @Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class WelcomeBodyViewModelBinding {

        private WelcomeBodyViewModelBinding() {

        }

        /**
         * Binding method.
         *
         * @param body viewModel
         * @return viewModel
         */
        @Binds
        @IntoMap
        @StringKey("com.bramevel.marshallbt.ui.fragment.welcome.WelcomeViewModel$Body")
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(final WelcomeViewModel.Body body);
    }

    /**
     * Defines a map key.
     */
    @Module
    @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
    public static final class WelcomeBodyViewModelKeyModule {

        private WelcomeBodyViewModelKeyModule() {

        }

        @Provides
        @IntoSet
        @HiltViewModelMap.KeySet
        public static String viewModelKey() {
            return "com.bramevel.marshallbt.ui.fragment.welcome.WelcomeViewModel$Body";
        }
    }
}
