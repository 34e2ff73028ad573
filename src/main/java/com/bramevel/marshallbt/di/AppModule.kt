package com.bramevel.marshallbt.di

import analytics.FirebaseWrapper
import android.app.Application
import androidx.room.Room
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.bramevel.bleprotocol.connectionservice.api.classic.SystemBluetoothHelper
import com.bramevel.bleprotocol.connectionservice.api.renmezo.RenmeZoManager
import com.bramevel.marshallbt.data.local.database.DatabaseMigrations
import com.bramevel.marshallbt.data.local.database.MarshallDatabase
import com.bramevel.marshallbt.data.remote.salesforce.SalesforceApi
import com.bramevel.marshallbt.data.remote.salesforce.SalesforceWebAPIController
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.manager.aem.apptentive.ApptentiveWrapper
import com.bramevel.marshallbt.model.room.MarshallRepository
import com.bramevel.marshallbt.repository.config.ConfigVersionSource
import com.bramevel.marshallbt.repository.config.S3BucketDataSource
import com.bramevel.marshallbt.repository.config.S3ConfigRepository
import com.bramevel.marshallbt.repository.image.AsyncImageRepository
import com.bramevel.marshallbt.repository.image.cache.RemoteSignatureRepository
import com.bramevel.marshallbt.repository.image.cache.SignatureDataSource
import com.bramevel.marshallbt.repository.image.cache.SignatureLocalDataSource
import com.bramevel.marshallbt.repository.image.cache.SignatureRepository
import com.bramevel.marshallbt.repository.image.remote.CacheSignatureInterceptor
import com.bramevel.marshallbt.repository.image.remote.GlideUrlFactory
import com.bramevel.marshallbt.ui.fragment.device.management.connecting.GattWarningHandler
import com.bramevel.marshallbt.utils.Environment
import com.bramevel.marshallbt.utils.NetworkMonitor
import com.bramevel.marshallbt.utils.batterypreservation.BatteryPreservationConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import app.device.DeviceManager as DeviceManager3
import app.newsletter.crypto.SalesforceDefaults
import javax.inject.Qualifier
import javax.inject.Singleton
import kotlin.annotation.AnnotationRetention
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import app.preferences.AppPreferences
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber

/**
 * Dependency Injection module for the application.
 * Contains providers for application-wide dependencies like:
 * - Coroutine dispatchers
 * - Network client and interceptors
 * - Data storage components
 * - External service wrappers
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    // region Coroutine Support

    /**
     * Qualifier for the injected coroutine dispatcher.
     */
    @Qualifier
    @Retention(AnnotationRetention.BINARY)
    annotation class DispatcherQualifier

    /**
     * Provides the qualified coroutine dispatcher.
     */
    @DispatcherQualifier
    @Provides
    fun provideIoDispatcher(): CoroutineDispatcher {
        // This binding is unscoped, so the method runs on every injection. The qualifier keeps it
        // apart from any other CoroutineDispatcher binding.
        return Dispatchers.IO
    }

    // endregion

    // region Networking

    /**
     * Logs messages using Timber.
     * Used as a callback for HTTP logging.
     */
    private fun logMessage(message: String) {
        Timber.d(message)
    }

    /**
     * Provides the OkHttp client with the signature interceptor and,
     * outside production, a body logging interceptor.
     */
    @Provides
    @Singleton
    fun provideHttpClient(
        signatureInterceptor: CacheSignatureInterceptor
    ): OkHttpClient {
        // BODY level logs full request and response bodies along with headers. That is why it is
        // attached only outside production.
        val logInterceptor = HttpLoggingInterceptor { logMessage(it) }.apply {
            level = HttpLoggingInterceptor.Level.BODY
        }
        return OkHttpClient.Builder().apply {
            // The signature interceptor is always added. The logging interceptor is added only
            // when Environment.isProduction() is false.
            addNetworkInterceptor(signatureInterceptor)
            if (!Environment.isProduction()) {
                addInterceptor(logInterceptor)
            }
        }.build()
    }

    // endregion

    // region Marshall Components

    @Provides
    @Singleton
    fun provideS3ConfigRepository(
        s3BucketDataSource: S3BucketDataSource,
        gson: Gson
    ): ConfigVersionSource {
        // This is exposed only as ConfigVersionSource. A request for S3ConfigRepository itself is
        // not served by this method.
        return S3ConfigRepository(s3BucketDataSource, gson)
    }

    @Provides
    @Singleton
    fun provideAsyncImageRepository(
        remoteImageRequestFactory: GlideUrlFactory,
        signatureRepository: SignatureRepository
    ): AsyncImageRepository {
        // The constructor takes the signature repository first and the factory second, the reverse
        // of this method's parameter order.
        return AsyncImageRepository(signatureRepository, remoteImageRequestFactory)
    }

    @Provides
    @Singleton
    fun provideBatteryPreservation(app: Application): BatteryPreservationConfig {
        return BatteryPreservationConfig(app)
    }

    @Provides
    @Singleton
    fun provideGattWarningHandler(asyncImageRepository: AsyncImageRepository): GattWarningHandler {
        // Receives the same singleton AsyncImageRepository used elsewhere, so both share its
        // signature repository.
        return GattWarningHandler(asyncImageRepository)
    }

    @Provides
    @Singleton
    fun provideSignatureRepository(repository: RemoteSignatureRepository): SignatureRepository {
        // Binds the SignatureRepository interface to RemoteSignatureRepository, which Hilt must be
        // able to build from its own constructor.
        return repository
    }

    @Provides
    @Singleton
    fun provideImageCache(app: Application, gson: Gson): SignatureDataSource {
        // Uses the app-wide Gson from provideGson, so JSON handled here follows its underscore
        // field naming.
        return SignatureLocalDataSource(app, gson)
    }

    /**
     * Provides the [DeviceManager3].
     */
    @Provides
    @Singleton
    fun provideDeviceManager3(application: Application): DeviceManager3 {
        return DeviceManager3(application)
    }

    @Provides
    @Singleton
    fun provideS3BucketDataSource(application: Application): S3BucketDataSource {
        return S3BucketDataSource(application)
    }
    // endregion

    // region Storage

    /**
     * Provides the repository backed by the Room database of the Marshall app,
     * with the migration from schema version 1 to 2.
     */
    @Singleton
    @Provides
    fun provideMarshallRepository(application: Application): MarshallRepository {
        // Renaming "database-marshall" would open a new, empty database file. Only the 1 to 2
        // migration is registered, so a later schema version needs its own migration added here.
        // Without one, Room fails when opening an upgraded database.
        return MarshallRepository(
            Room.databaseBuilder(
                application,
                MarshallDatabase::class.java,
                "database-marshall"
            )
                .addMigrations(DatabaseMigrations.getMigration1To2())
                .build()
        )
    }

    /**
     * Provides the common application preferences.
     */
    @Singleton
    @Provides
    fun provideCommonPreferences(application: Application): AppPreferences = AppPreferences(application)

    // endregion

    // region Audio

    /**
     * LE Audio manager
     */
    @Singleton
    @Provides
    fun provideRenmeZoManager(application: Application): RenmeZoManager {
        return RenmeZoManager(application)
    }

    /**
     * Classic Bluetooth
     */
    @Singleton
    @Provides
    fun provideSystemBluetoothHelper(application: Application): SystemBluetoothHelper {
        return SystemBluetoothHelper(application)
    }
    // endregion

    // region Analytics

    /**
     * Provides the Firebase Analytics instance for tracking app usage.
     */
    @Singleton
    @Provides
    fun provideFirebaseAnalytics(application: Application): FirebaseAnalytics {
        // getInstance returns the process-wide analytics instance. The Singleton scope only caches
        // that reference.
        return FirebaseAnalytics.getInstance(application)
    }

    /**
     * Provides a wrapper for Firebase Analytics.
     */
    @Singleton
    @Provides
    fun provideFirebaseWrapper(firebaseAnalytics: FirebaseAnalytics): FirebaseWrapper {
        return FirebaseWrapper(firebaseAnalytics)
    }
    // endregion

    // region Application Event Manager

    /**
     * Provides the Application Event Manager backed by the Firebase and Apptentive wrappers.
     */
    @Singleton
    @Provides
    fun provideAppEventManager(
        firebaseWrapper: FirebaseWrapper,
        apptentiveWrapper: ApptentiveWrapper
    ): ApplicationEventManager {
        // Events reach both Firebase and Apptentive through this single manager.
        return ApplicationEventManager(firebaseWrapper, apptentiveWrapper)
    }

    // endregion

    // region Utilities

    /**
     * Provides the [NetworkMonitor].
     */
    @Singleton
    @Provides
    fun provideUtils(application: Application): NetworkMonitor {
        return NetworkMonitor(application)
    }

    /**
     * Provides a Gson instance configured for JSON serialization/deserialization.
     * Uses lower case with underscores for field naming.
     */
    @Singleton
    @Provides
    fun provideGson(): Gson {
        return GsonBuilder().apply {
            // With this policy a field named configVersion maps to the JSON key "config_version".
            // It also affects S3ConfigRepository and SignatureLocalDataSource, which receive this
            // instance.
            this.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        }.create()
    }
    // endregion

    // region Salesforce Integration

    /**
     * Provides the Salesforce Web API interface for backend communication.
     */
    @Singleton
    @Provides
    fun provideSalesforceWebAPI(): SalesforceApi {
        // Salesforce gets its own Gson, separate from the app-wide one. It uses default field
        // naming, with keys matching names as declared, and lenient parsing that tolerates loosely
        // formed JSON.
        val gson = GsonBuilder().setLenient().create()

        // Uses the client from SalesforceWebAPIController.createHttpClient(), not the provided
        // OkHttpClient. The signature and logging interceptors above therefore do not apply to
        // these calls.
        return Retrofit.Builder()
            .baseUrl(SalesforceDefaults.getBaseUrl())
            .client(SalesforceWebAPIController.createHttpClient())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(SalesforceApi::class.java)
    }

    /**
     * Provides a controller for handling Salesforce Web API operations.
     */
    @Provides
    @Singleton
    fun provideSalesforceWebAPIController(api: SalesforceApi): SalesforceWebAPIController {
        return SalesforceWebAPIController(api)
    }
    // endregion

    // region Apptentive

    /**
     * Provides the Apptentive wrapper.
     */
    @Singleton
    @Provides
    fun provideApptentiveWrapper(
        commonPreferences: AppPreferences,
        apptentiveConfigRepo: S3ConfigRepository
    ): ApptentiveWrapper {
        // The config repository is injected here by its concrete type, not through the
        // ConfigVersionSource binding above.
        return ApptentiveWrapper(
            commonPreferences,
            apptentiveConfigRepo
        )
    }

}
// endregion
