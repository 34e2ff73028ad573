/*
 * Lets dagger-android inject SaveDataFragment: the bound factory is stored under the fragment's
 * class key, and calling it with a fragment yields a subcomponent that injects that fragment.
 */
package com.bramevel.marshallbt.di;

import com.bramevel.marshallbt.ui.setup.SaveDataFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = FragmentBuildersModule_ContributeSaveDataFragment.SaveDataFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeSaveDataFragment {
    private FragmentBuildersModule_ContributeSaveDataFragment() {}

    @Binds
    @IntoMap
    @ClassKey(SaveDataFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(SaveDataFragmentSubcomponent.Factory builder);

    /**
     * It is listed in the module's subcomponents, so it becomes a child of whichever component
     * installs this module and can use that component's bindings.
     */
    @Subcomponent
    public interface SaveDataFragmentSubcomponent extends AndroidInjector<SaveDataFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SaveDataFragment> {}
    }
}
