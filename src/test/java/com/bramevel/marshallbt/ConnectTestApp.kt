package com.bramevel.marshallbt

import analytics.FirebaseWrapper
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.room.Room
import app.device.DeviceManager
import app.preferences.AppPreferences
import com.bramevel.bleprotocol.connectionservice.api.classic.SystemBluetoothHelper
import com.bramevel.bleprotocol.connectionservice.api.renmezo.RenmeZoManager
import com.bramevel.marshallbt.data.remote.salesforce.SalesforceApi
import com.bramevel.marshallbt.data.remote.salesforce.SalesforceWebAPIController
import com.bramevel.marshallbt.di.AppDependencies
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.manager.aem.apptentive.ApptentiveWrapper
import com.bramevel.marshallbt.data.local.database.MarshallDatabase
import com.bramevel.marshallbt.model.room.MarshallRepository
import com.bramevel.marshallbt.repository.config.S3BucketDataSource
import com.bramevel.marshallbt.repository.config.S3ConfigRepository
import com.bramevel.marshallbt.services.DeviceService
import com.bramevel.marshallbt.services.DeviceServiceMembersInjector
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponent
import kotlinx.coroutines.Dispatchers
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import java.time.Duration

/**
 * The app as its Hilt graph would hand it in (DaggerAppComponent is not built yet): its dependencies, the device
 * repository's entry point and the device service, bound in-process, come from here.
 */
class ConnectTestApp : BluetoothApplication() {

    class InjectedDeviceService : DeviceService() {
        override fun inject() {
            DeviceServiceMembersInjector.injectSystemBluetoothHelper(this, SystemBluetoothHelper(this))
            DeviceServiceMembersInjector.injectRenmeZoManager(this, RenmeZoManager(this))
        }
    }

    lateinit var service: DeviceService

    override fun hiltInternalInject() {
        val preferences = AppPreferences(this)
        apptentiveWrapper = ApptentiveWrapper(preferences, S3ConfigRepository(S3BucketDataSource(this), Gson()))
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(SalesforceApi::class.java)
        appComponent = AppDependencies(
            ApplicationEventManager(FirebaseWrapper(FirebaseAnalytics.getInstance(this)), apptentiveWrapper),
            apptentiveWrapper, preferences, SalesforceWebAPIController(api, Dispatchers.IO)
        )
        val repository = MarshallRepository(
            Room.inMemoryDatabaseBuilder(this, MarshallDatabase::class.java).allowMainThreadQueries().build()
        )
        val component = object : DeviceManager.RepositoryEntryPoint, GeneratedComponent {
            override fun getMarshallRepository() = repository
        }
        Hilt_BluetoothApplication::class.java.getDeclaredField("componentManager").apply { isAccessible = true }
            .set(this, ApplicationComponentManager { component })
    }

    override fun onCreate() {
        service = Robolectric.buildService(InjectedDeviceService::class.java).create().get()
        shadowOf(this).setComponentNameAndServiceForBindService(
            ComponentName(this, DeviceService::class.java), service.onBind(Intent(this, DeviceService::class.java))
        )
        super.onCreate()
    }

    companion object {
        fun <T> await(value: () -> T?): T {
            repeat(300) {
                value()?.let { return it }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(10)
            }
            throw AssertionError("timed out")
        }
    }
}
