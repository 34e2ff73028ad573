package com.bramevel.marshallbt.di

import android.app.Application
import com.bramevel.marshallbt.manager.coupling.CouplingManager
import com.bramevel.marshallbt.utils.audiosource.BluetoothAudioRoute
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.scopes.ViewModelScoped
import app.device.DeviceManager
import app.device2.DeviceManager as DiscoveryManager

/**
 * Every binding here is ViewModelScoped, so each ViewModel gets its own instances of these
 * managers, shared only by that ViewModel's dependencies. They are not app-wide singletons, unlike
 * those in AppModule. The two DeviceManager bindings hand on AppModule's one DeviceManager.
 */
@Module
@InstallIn(ViewModelComponent::class)
object ManagerModule {

    @Provides
    @ViewModelScoped
    fun provideDeviceManager2(deviceManager: DeviceManager): DeviceManager {
        return deviceManager
    }

    @Provides
    @ViewModelScoped
    fun provideDeviceManager(deviceManager: DeviceManager): DeviceManager {
        return deviceManager
    }

    @Provides
    @ViewModelScoped
    fun provideBluetoothAudioRoute(application: Application): BluetoothAudioRoute {
        return BluetoothAudioRoute(application)
    }

    @Provides
    @ViewModelScoped
    fun provideCouplingManager(application: Application): CouplingManager {
        return CouplingManager(application)
    }

    /**
     * The scan and discovery facade that finds a device while it connects (app/device2's DeviceManager).
     */
    @Provides
    @ViewModelScoped
    fun provideOnBoardingServices(application: Application): DiscoveryManager {
        return DiscoveryManager(application)
    }

}
