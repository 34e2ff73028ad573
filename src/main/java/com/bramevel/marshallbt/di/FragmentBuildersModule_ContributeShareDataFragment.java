/*
 * Registers ShareDataFragment for dagger-android injection by mapping its class to the factory of
 * the subcomponent declared below.
 */
package com.bramevel.marshallbt.di;

import com.bramevel.marshallbt.ui.setup.ShareDataFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_ContributeShareDataFragment.ShareDataFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeShareDataFragment {
    private FragmentBuildersModule_ContributeShareDataFragment() {}

    /**
     * If two modules installed together both bind the ShareDataFragment class key, Dagger fails
     * the build, so this fragment can be registered only once per component.
     */
    @Binds
    @IntoMap
    @ClassKey(ShareDataFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ShareDataFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface ShareDataFragmentSubcomponent extends AndroidInjector<ShareDataFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ShareDataFragment> {}
    }
}
