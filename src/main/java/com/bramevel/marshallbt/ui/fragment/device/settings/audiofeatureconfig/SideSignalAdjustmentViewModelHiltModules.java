/*
 * Connects SideSignalAdjustmentViewModel to Hilt's view-model lookup. KeyModule, installed in the
 * activity-retained component, adds the class's fully qualified name to the HiltViewModelMap key
 * set. BindsModule, installed in the ViewModelComponent, binds the view model into a map under
 * that same string. The key set string and the map key have to match exactly for the view model to
 * be found. SideSignalAdjustmentKeySetFactory reads its key from KeyModule.provideViewModelKey.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.audiofeatureconfig;

import dagger.Module;
import dagger.Provides;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = SideSignalAdjustmentViewModel.class)
public final class SideSignalAdjustmentViewModelHiltModules {

    /**
     * The private constructor prevents instances; the class only nests the two modules.
     */
    private SideSignalAdjustmentViewModelHiltModules() {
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
            // Has to stay identical to the @StringKey value on bindViewModel below.
            return "com.bramevel.marshallbt.ui.fragment.device.settings.audiofeatureconfig.SideSignalAdjustmentViewModel";
        }
    }

    @Module
    @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @dagger.Binds
        @dagger.multibindings.IntoMap
        @dagger.multibindings.StringKey("com.bramevel.marshallbt.ui.fragment.device.settings.audiofeatureconfig.SideSignalAdjustmentViewModel")
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(SideSignalAdjustmentViewModel viewModel);
    }
}
