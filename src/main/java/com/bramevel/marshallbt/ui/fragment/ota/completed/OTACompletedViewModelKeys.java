/*
 * Registers OTACompletedViewModel.Body with Hilt's ViewModel lookup through two modules. One adds
 * the class name to the key set in the activity-retained component. The other binds Body into the
 * ViewModel map under that same name.
 */
package com.bramevel.marshallbt.ui.fragment.ota.completed;

import androidx.lifecycle.ViewModel;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = OTACompletedViewModel.class)
public final class OTACompletedViewModelKeys {

    @dagger.Module
    @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
    public static final class BodyViewModelKey {
        private BodyViewModelKey() {
        }

        @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
        @dagger.Provides
        @dagger.multibindings.IntoSet
        public static String bodyViewModelKey() {
            // This must match the StringKey on bindBodyViewModel character for character, because
            // the key set entry and the map entry are joined only by this string.
            return "com.bramevel.marshallbt.ui.fragment.ota.completed.OTACompletedViewModel$Body";
        }
    }

    private OTACompletedViewModelKeys() {
    }

    @dagger.Module
    @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)

    public static abstract class OTACompletedViewModelBindings {
        private OTACompletedViewModelBindings() {
        }

        @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
        @dagger.Binds
        @dagger.multibindings.IntoMap
        @dagger.multibindings.StringKey("com.bramevel.marshallbt.ui.fragment.ota.completed.OTACompletedViewModel$Body")
        public abstract ViewModel bindBodyViewModel(OTACompletedViewModel.Body vm);
    }
}
