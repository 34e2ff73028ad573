package com.bramevel.marshallbt.di

import android.app.Application
import com.bramevel.bleprotocol.connectionservice.api.DiscoveryManager
import com.bramevel.marshallbt.manager.coupling.CouplingManager
import com.bramevel.marshallbt.utils.audiosource.BluetoothAudioRoute
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.scopes.ViewModelScoped
import app.device.DeviceManager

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
     * The scanner that finds a device in pairing mode while it connects; one for the whole app.
     */
    @Provides
    @ViewModelScoped
    fun provideOnBoardingServices(application: Application): DiscoveryManager {
        return DiscoveryManager
    }

}
