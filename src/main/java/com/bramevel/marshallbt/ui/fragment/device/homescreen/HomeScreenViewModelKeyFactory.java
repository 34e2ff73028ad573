/*
 * Supplies the view model key string by calling ViewModelKeyModule.provideKey, and hands out one
 * shared factory instance.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata({"dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"})
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class HomeScreenViewModelKeyFactory implements Factory<String> {
    @Override
    public String get() {
        return newInstance();
    }

    public static HomeScreenViewModelKeyFactory create() {
        // InstanceHolder's static field is created when the holder is first accessed, so every
        // create call returns that one instance.
        return InstanceHolder.INSTANCE;
    }

    public static String newInstance() {
        // checkNotNullFromProvides throws if provideKey returns null, instead of passing the null
        // on.
        return Preconditions.checkNotNullFromProvides(HomeScreenViewModelHiltModule.ViewModelKeyModule.provideKey());
    }

    private static final class InstanceHolder {
        private static final HomeScreenViewModelKeyFactory INSTANCE = new HomeScreenViewModelKeyFactory();
    }
}
