package com.bramevel.marshallbt.di;

import com.bramevel.marshallbt.ui.setup.StayUpdatedFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * Wires StayUpdatedFragment into dagger-android: its class key maps to a subcomponent factory, and
 * that subcomponent performs the injection for each fragment instance.
 */
@dagger.Module(subcomponents = FragmentBuildersModule_ContributeStayUpdatedFragment.StayUpdatedFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeStayUpdatedFragment {
    private FragmentBuildersModule_ContributeStayUpdatedFragment() {}

    @Binds
    @IntoMap
    @ClassKey(StayUpdatedFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(StayUpdatedFragmentSubcomponent.Factory builder);

    /**
     * Extending AndroidInjector gives this subcomponent an inject method for StayUpdatedFragment,
     * which fills the fragment's injected members from this subcomponent's bindings.
     */
    @Subcomponent
    public interface StayUpdatedFragmentSubcomponent extends AndroidInjector<StayUpdatedFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<StayUpdatedFragment> {}
    }
}
