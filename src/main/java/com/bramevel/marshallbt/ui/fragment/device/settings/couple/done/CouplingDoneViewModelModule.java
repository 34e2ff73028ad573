/*
 * Registers CouplingDoneViewModel.Body with Hilt's view model lookup in two parts.
 * CouplingDoneViewModelKeyModule is installed in the activity-retained component and adds the
 * class-name string to the HiltViewModelMap key set. BindsModule is installed in the view model
 * component and maps the same string to a Body instance in the HiltViewModelMap. The two strings
 * must stay identical for the key to find its binding.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.couple.done;

import dagger.Module;

import dagger.hilt.android.components.ViewModelComponent;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.multibindings.IntoMap;

/**
 * Hilt modules that register {@link CouplingDoneViewModel.Body} in the view model map.
 */
@dagger.hilt.codegen.OriginatingElement(topLevelClass = CouplingDoneViewModel.class)
public final class CouplingDoneViewModelModule {
    private CouplingDoneViewModelModule() {}

    @Module
    @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
    public static final class CouplingDoneViewModelKeyModule {
        private CouplingDoneViewModelKeyModule() {}

        @dagger.Provides
        @dagger.multibindings.IntoSet
        @HiltViewModelMap.KeySet
        public static String getKey() {
            // Uses "$Body", the JVM binary name of the nested class, and matches the StringKey on
            // bindViewModel character for character.
            return "com.bramevel.marshallbt.ui.fragment.device.settings.couple.done.CouplingDoneViewModel$Body";
        }
    }

    @Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
        private BindsModule() {}

        @dagger.Binds
        @IntoMap
        @dagger.multibindings.StringKey("com.bramevel.marshallbt.ui.fragment.device.settings.couple.done.CouplingDoneViewModel$Body")
        @HiltViewModelMap
        public abstract ViewModel bindViewModel(CouplingDoneViewModel.Body viewModel);
    }
}
