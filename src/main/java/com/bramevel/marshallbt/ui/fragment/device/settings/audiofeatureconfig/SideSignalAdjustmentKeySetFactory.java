package com.bramevel.marshallbt.ui.fragment.device.settings.audiofeatureconfig;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.o_2;
import dagger.internal.q_2;
import dagger.internal.r_2;

@e_2
@q_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@r_2
public final class SideSignalAdjustmentKeySetFactory implements h_2<String> {
    /**
     * Holder idiom: INSTANCE is created on the first create() call and shared after that.
     */
    private static final class SingletonHolder {
        private static final SideSignalAdjustmentKeySetFactory INSTANCE = new SideSignalAdjustmentKeySetFactory();
    }

    @Override
    public String get() {
        return provideKeySet();
    }

    public static SideSignalAdjustmentKeySetFactory create() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Reads the key from KeyModule, so the string is defined in only one place.
     */
    public static String provideKeySet() {
        return o_2.f(SideSignalAdjustmentViewModelHiltModules.KeyModule.provideViewModelKey());
    }
}
