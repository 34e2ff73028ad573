package com.bramevel.marshallbt.ui.fragment.ota.completed;

import dagger.internal.h_2;
import dagger.internal.o_2;
import dagger.internal.q_2;
import dagger.internal.r_2;

@q_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@r_2
@dagger.internal.e_2
public final class ViewModelKeySetProvider implements h_2<String> {
    @Override
    public String get() {
        return provideKeySet();
    }

    public static ViewModelKeySetProvider getInstance() {
        return ViewModelKeySetHolder.getInstance();
    }

    public static String provideKeySet() {
        return o_2.f(OTACompletedViewModelKeys.BodyViewModelKey.bodyViewModelKey());
    }

    /**
     * Holder idiom: the single instance is created when getInstance() first runs, and JVM class
     * initialisation makes that thread-safe.
     */
    private static final class ViewModelKeySetHolder {
        private static final ViewModelKeySetProvider INSTANCE = new ViewModelKeySetProvider();

        static ViewModelKeySetProvider getInstance() {
            return INSTANCE;
        }
    }
}
