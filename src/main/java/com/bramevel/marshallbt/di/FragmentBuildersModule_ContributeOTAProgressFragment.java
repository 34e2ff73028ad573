/*
 * Sets up injection for OTAProgressFragment: one class-keyed map entry points at the factory of
 * the subcomponent declared here, and dagger-android uses that subcomponent to fill the fragment's
 * injected members.
 */
package com.bramevel.marshallbt.di;

import com.bramevel.marshallbt.ui.ota.OTAProgressFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_ContributeOTAProgressFragment.OTAProgressFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeOTAProgressFragment {
    /**
     * The private constructor stops the module from being instantiated; it holds only abstract
     * bindings, so Dagger never needs an instance.
     */
    private FragmentBuildersModule_ContributeOTAProgressFragment() {}

    @Binds
    @IntoMap
    @ClassKey(OTAProgressFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(OTAProgressFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface OTAProgressFragmentSubcomponent extends AndroidInjector<OTAProgressFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<OTAProgressFragment> {}
    }
}
