package com.bramevel.marshallbt.ui.fragment.device.settings.usbconfig;

import J5.h_2;
import J5.i_2;

import androidx.lifecycle.ViewModel;

@T5.a_2(
    topLevelClass = UsbcSettingViewModel.class
)
public final class UsbcSettingViewModelHiltModule {
    private UsbcSettingViewModelHiltModule() {
    }

    @h_2
    @dagger.hilt.InstallIn(L5.b_2.class)
    public static final class UsbcSettingViewModelKeyModule {
        private UsbcSettingViewModelKeyModule() {
        }

        @i_2
        @i6.e_2
        @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
        public static String viewModelClassName() {
            // This name and the one on bindFactory must both stay equal to UsbcSettingViewModel's
            // fully qualified name.
            return "com.bramevel.marshallbt.ui.fragment.device.settings.usbconfig.UsbcSettingViewModel";
        }
    }

    @h_2
    @dagger.hilt.InstallIn(L5.f_2.class)
    public abstract static class UsbcSettingViewModelFactoryModule {
        private UsbcSettingViewModelFactoryModule() {
        }

        @J5.a_2
        @i6.d_2
        @i6.h_2("com.bramevel.marshallbt.ui.fragment.device.settings.usbconfig.UsbcSettingViewModel")
        @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
        public abstract ViewModel bindFactory(UsbcSettingViewModel factory);
    }
}
