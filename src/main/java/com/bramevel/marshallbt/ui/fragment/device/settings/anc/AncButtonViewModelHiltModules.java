/*
 * Registers AncButtonViewModel with Hilt's view-model lookup in two parts. KeyModule adds the view
 * model's fully qualified class name to the HiltViewModelMap key set in the activity-retained
 * component. BindsModule maps that same string to the view model inside the ViewModelComponent.
 * The two strings have to stay identical, because the key set and the map are matched by that
 * name.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.anc;

import dagger.Module;
import dagger.Provides;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = AncButtonViewModel.class)
public final class AncButtonViewModelHiltModules {

    /**
     * The private constructor prevents instances; the class only groups the two modules.
     */
    private AncButtonViewModelHiltModules() {
    }

    @Module
    @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @dagger.multibindings.IntoSet
        @HiltViewModelMap.KeySet
        public static String provideViewModelKey() {
            // Must equal the @StringKey on bindViewModel below.
            return "com.bramevel.marshallbt.ui.fragment.device.settings.anc.AncButtonViewModel";
        }
    }

    @Module
    @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @dagger.Binds
        @dagger.multibindings.IntoMap
        @dagger.multibindings.StringKey("com.bramevel.marshallbt.ui.fragment.device.settings.anc.AncButtonViewModel")
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(AncButtonViewModel viewModel);
    }
}
