package com.bramevel.marshallbt.ui.fragment.device.settings.partymode;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hilt bindings required to inject {@link PartyModeViewModel.Body}.
 */
@OriginatingElement(topLevelClass = PartyModeViewModel.class)
public final class PartyModeHiltModules {
    /**
     * Holder for the nested modules only and is never instantiated.
     */
    private PartyModeHiltModules() {
    }

    /**
     * Provides the {@link String} key under which the ViewModel is registered.
     */
    @InstallIn(ActivityRetainedComponent.class)
    @Module
    public static final class BodyViewModelKey {
        private BodyViewModelKey() {
        }

        @IntoSet
        @HiltViewModelMap.KeySet
        @Provides
        public static String provideKey() {
            // Must equal the @StringKey on bindBodyViewModel character for character. Body is
            // found by name in both the key set and the map, and the $ marks it as a nested class
            // of PartyModeViewModel.
            return "com.bramevel.marshallbt.ui.fragment.device.settings.partymode.PartyModeViewModel$Body";
        }
    }

    /**
     * Binds {@link PartyModeViewModel.Body} into the {@link String} to {@link ViewModel} map
     * under the key provided by {@link BodyViewModelKey}.
     */
    @Module
    @InstallIn(ViewModelComponent.class)
    public abstract static class BodyViewModelBinding {
        private BodyViewModelBinding() {
        }

        /**
         * Installed in ViewModelComponent, while the key above lives in ActivityRetainedComponent.
         * Both must exist for Body to be created.
         */
        @Binds
        @HiltViewModelMap
        @IntoMap
        @StringKey("com.bramevel.marshallbt.ui.fragment.device.settings.partymode.PartyModeViewModel$Body")
        public abstract ViewModel bindBodyViewModel(PartyModeViewModel.Body viewModel);
    }
}
