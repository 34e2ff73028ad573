/*
 * Registers UsbcSettingViewModel with Hilt's view-model lookup through two nested modules. One
 * module adds the class's fully qualified name to a key set in the activity-retained component.
 * The other binds the view model into a map under that same name in the view-model component. The
 * two string literals must stay identical, because the key set and the map are matched by this
 * name.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.usbconfig;

import dagger.Module;
import dagger.Provides;

import androidx.lifecycle.ViewModel;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = UsbcSettingViewModel.class
)
public final class UsbcSettingViewModelHiltModule {
    private UsbcSettingViewModelHiltModule() {
    }

    @Module
    @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
    public static final class UsbcSettingViewModelKeyModule {
        private UsbcSettingViewModelKeyModule() {
        }

        @Provides
        @dagger.multibindings.IntoSet
        @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
        public static String viewModelClassName() {
            return "com.bramevel.marshallbt.ui.fragment.device.settings.usbconfig.UsbcSettingViewModel";
        }
    }

    @Module
    @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
    public abstract static class UsbcSettingViewModelFactoryModule {
        private UsbcSettingViewModelFactoryModule() {
        }

        @dagger.Binds
        @dagger.multibindings.IntoMap
        @dagger.multibindings.StringKey("com.bramevel.marshallbt.ui.fragment.device.settings.usbconfig.UsbcSettingViewModel")
        @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
        public abstract ViewModel bindFactory(UsbcSettingViewModel factory);
    }
}
