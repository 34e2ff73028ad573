/*
 * Registers UnsubscribeFragment with dagger-android. The map entry keyed by the fragment's class
 * holds the factory for the subcomponent declared below, which injects that fragment.
 */
package com.bramevel.marshallbt.di;

import com.bramevel.marshallbt.ui.mainmenu.UnsubscribeFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_ContributeUnsubscribeFragment.UnsubscribeFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeUnsubscribeFragment {
    private FragmentBuildersModule_ContributeUnsubscribeFragment() {}

    /**
     * The key and the subcomponent's type argument must name the same fragment class, or lookup by
     * class would hand back an injector for a different type.
     */
    @Binds
    @IntoMap
    @ClassKey(UnsubscribeFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(UnsubscribeFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface UnsubscribeFragmentSubcomponent extends AndroidInjector<UnsubscribeFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<UnsubscribeFragment> {}
    }
}
