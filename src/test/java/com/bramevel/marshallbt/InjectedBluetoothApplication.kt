package com.bramevel.marshallbt

import analytics.FirebaseWrapper
import android.content.ComponentName
import app.newsletter.crypto.SalesforceDefaults
import app.preferences.AppPreferences
import com.bramevel.marshallbt.data.remote.salesforce.SalesforceApi
import com.bramevel.marshallbt.data.remote.salesforce.SalesforceWebAPIController
import com.bramevel.marshallbt.di.AppDependencies
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.manager.aem.apptentive.ApptentiveWrapper
import com.bramevel.marshallbt.repository.config.S3BucketDataSource
import com.bramevel.marshallbt.repository.config.S3ConfigRepository
import com.bramevel.marshallbt.services.DeviceService
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/**
 * Hilt's graph is not built yet: the application is handed by hand what Hilt would inject into it. The device service
 * is no part of the screens tested with it: it is not bound (Robolectric would answer the bind with no binder).
 */
open class InjectedBluetoothApplication : BluetoothApplication() {
    override fun hiltInternalInject() {
        shadowOf(this).declareComponentUnbindable(ComponentName(this, DeviceService::class.java))
        val preferences = AppPreferences(this)
        apptentiveWrapper = ApptentiveWrapper(preferences, S3ConfigRepository(S3BucketDataSource(this), Gson()))
        val salesforce = Retrofit.Builder().baseUrl(SalesforceDefaults.getBaseUrl()).build().create(SalesforceApi::class.java)
        appComponent = AppDependencies(
            ApplicationEventManager(FirebaseWrapper(FirebaseAnalytics.getInstance(this)), apptentiveWrapper),
            apptentiveWrapper, preferences, SalesforceWebAPIController(salesforce)
        )
    }
}
