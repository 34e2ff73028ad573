package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.joplin;

import dagger.internal.o_2;
import dagger.internal.q_2;
import dagger.internal.r_2;

/**
 * Stateless, so one instance is shared through a holder class that the JVM initialises on first
 * use. create() always returns that instance.
 */
@dagger.internal.e_2
@q_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@r_2
public final class QuickGuideJoplinViewModelKeySetProvider implements dagger.internal.h_2<String> {
    public static QuickGuideJoplinViewModelKeySetProvider create() {
        return QuickGuideJoplinViewModelKeySetProvider.KeySetProviderHolder.getInstance();
    }

    public static String provideKeySet() {
        return o_2.f(QuickGuideJoplinViewModelModule.ViewModelKeyModule.provideViewModelKey());
    }

    @Override
    public String get() {
        // The key set is rebuilt from provideViewModelKey on each call.
        return provideKeySet();
    }

    private static final class KeySetProviderHolder {
        private static final QuickGuideJoplinViewModelKeySetProvider INSTANCE = new QuickGuideJoplinViewModelKeySetProvider();

        static QuickGuideJoplinViewModelKeySetProvider getInstance() {
            return QuickGuideJoplinViewModelKeySetProvider.KeySetProviderHolder.INSTANCE;
        }
    }
}
