/*
 * Dagger factory that supplies the view-model key string taken from UsbcSettingViewModelKeyModule,
 * and Preconditions fails if that method returns null. create returns one shared instance held in
 * a nested Holder class.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.usbconfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata(
        value = "dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"
)
@dagger.internal.ScopeMetadata
public final class UsbcSettingViewModelKeySetProvider implements Factory<String> {
    public static UsbcSettingViewModelKeySetProvider create() {
        return UsbcSettingViewModelKeySetProvider.Holder.INSTANCE;
    }

    public static String provideViewModelKeys() {
        return Preconditions.checkNotNullFromProvides(UsbcSettingViewModelHiltModule.UsbcSettingViewModelKeyModule.viewModelClassName());
    }

    @Override
    public String get() {
        return provideViewModelKeys();
    }

    /**
     * INSTANCE is created when Holder is first initialized, which happens on the first call to
     * create.
     */
    private static final class Holder {
        private static final UsbcSettingViewModelKeySetProvider INSTANCE = new UsbcSettingViewModelKeySetProvider();
    }
}
