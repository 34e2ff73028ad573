/*
 * Pairs two Hilt modules for QuickGuideJoplinDetailedViewModel. One adds the view model's fully
 * qualified class name to the key set in the activity-retained component. The other binds the view
 * model into a string-keyed ViewModel map in the view-model component. The key-set string and the
 * map key must match exactly, so moving or renaming the class means changing both literals.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.joplin;

import androidx.lifecycle.ViewModel;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = QuickGuideJoplinDetailedViewModel.class)
public final class QuickGuideJoplinViewModelModule {
    /**
     * Never instantiated; the class only groups the nested modules.
     */
    private QuickGuideJoplinViewModelModule() {
    }

    @dagger.Module
    @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
    public static final class ViewModelKeyModule {
        private ViewModelKeyModule() {
        }

        @dagger.Provides
        @dagger.multibindings.IntoSet
        @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
        public static String provideViewModelKey() {
            return "com.bramevel.marshallbt.ui.fragment.more.quickguide.products.joplin.QuickGuideJoplinDetailedViewModel";
        }
    }

    @dagger.Module
    @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
    public abstract static class ViewModelBindingModule {
        /**
         * Private because Dagger reads the abstract binding without creating an instance.
         */
        private ViewModelBindingModule() {
        }

        @dagger.Binds
        @dagger.multibindings.IntoMap
        @dagger.multibindings.StringKey("com.bramevel.marshallbt.ui.fragment.more.quickguide.products.joplin.QuickGuideJoplinDetailedViewModel")
        @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
        public abstract ViewModel bindViewModel(QuickGuideJoplinDetailedViewModel viewModel);
    }
}
