package com.bramevel.marshallbt.di;

import com.bramevel.marshallbt.ui.setup.TacFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Makes TacFragment injectable through dagger-android by binding the factory of the subcomponent
 * declared here into the map, keyed by the fragment's class.
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeTacFragment.TacFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeTacFragment {
    private FragmentBuildersModule_ContributeTacFragment() {}

    @Binds
    @IntoMap
    @ClassKey(TacFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(TacFragmentSubcomponent.Factory builder);

    /**
     * The subcomponent's only job is to inject TacFragment; Dagger builds a fresh one each time
     * its factory is called with a fragment.
     */
    @Subcomponent
    public interface TacFragmentSubcomponent extends AndroidInjector<TacFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<TacFragment> {}
    }
}
