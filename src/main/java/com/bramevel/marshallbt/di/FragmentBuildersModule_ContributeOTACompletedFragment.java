/*
 * Registers an injector factory for OTACompletedFragment with dagger-android, so a dispatching
 * injector can find it by the fragment's class and build a subcomponent for that fragment from its
 * factory.
 */
package com.bramevel.marshallbt.di;

import com.bramevel.marshallbt.ui.ota.OTACompletedFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_ContributeOTACompletedFragment.OTACompletedFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeOTACompletedFragment {
    private FragmentBuildersModule_ContributeOTACompletedFragment() {
    }

    /**
     * The map key must be the exact runtime class of the fragment; a subclass of
     * OTACompletedFragment would not match this entry.
     */
    @Binds
    @IntoMap
    @ClassKey(OTACompletedFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OTACompletedFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface OTACompletedFragmentSubcomponent extends AndroidInjector<OTACompletedFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<OTACompletedFragment> {}
    }
}
