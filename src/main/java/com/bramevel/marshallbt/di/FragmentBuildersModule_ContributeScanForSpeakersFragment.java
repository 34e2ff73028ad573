package com.bramevel.marshallbt.di;

import com.bramevel.marshallbt.ui.homescreen.ScanForSpeakersFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Adds ScanForSpeakersFragment to dagger-android's class-keyed map of injector factories, backed
 * by the nested subcomponent. A lookup by the fragment's class can then create an injector for
 * each fragment instance.
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeScanForSpeakersFragment.ScanForSpeakersFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeScanForSpeakersFragment {
    private FragmentBuildersModule_ContributeScanForSpeakersFragment() {}

    @Binds
    @IntoMap
    @ClassKey(ScanForSpeakersFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ScanForSpeakersFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface ScanForSpeakersFragmentSubcomponent extends AndroidInjector<ScanForSpeakersFragment> {
        /**
         * Dagger implements this factory; its create method takes the fragment and returns the
         * subcomponent that injects it.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ScanForSpeakersFragment> {}
    }
}
