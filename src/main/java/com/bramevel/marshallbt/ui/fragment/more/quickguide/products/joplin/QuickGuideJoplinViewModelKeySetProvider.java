/*
 * Dagger factory that supplies the detailed view model's key string, taken from
 * QuickGuideJoplinViewModelModule, for Hilt's view-model key set; create() always returns one
 * shared instance.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.joplin;

import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class QuickGuideJoplinViewModelKeySetProvider implements dagger.internal.Factory<String> {
    public static QuickGuideJoplinViewModelKeySetProvider create() {
        return QuickGuideJoplinViewModelKeySetProvider.KeySetProviderHolder.getInstance();
    }

    public static String provideKeySet() {
        // checkNotNullFromProvides throws if the module method returns null, which its constant
        // string never does.
        return Preconditions.checkNotNullFromProvides(QuickGuideJoplinViewModelModule.ViewModelKeyModule.provideViewModelKey());
    }

    @Override
    public String get() {
        return provideKeySet();
    }

    /**
     * Holder idiom: the shared instance is built on the first getInstance call, and class
     * initialisation ensures it is built only once.
     */
    private static final class KeySetProviderHolder {
        private static final QuickGuideJoplinViewModelKeySetProvider INSTANCE = new QuickGuideJoplinViewModelKeySetProvider();

        static QuickGuideJoplinViewModelKeySetProvider getInstance() {
            return QuickGuideJoplinViewModelKeySetProvider.KeySetProviderHolder.INSTANCE;
        }
    }
}
