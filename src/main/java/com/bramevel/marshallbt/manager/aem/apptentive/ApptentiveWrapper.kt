/*
 * Decides whether to start the Apptentive feedback SDK and then tags the user with a customer ID.
 * Non-Chinese-market builds compare a per-install random factor with a remotely fetched usage
 * factor to set `enabled` and, if enabled, register. The customer ID is a stored Salesforce
 * account ID, one fetched from the web by email when online, or a stored or new UUID. `sendEvent`
 * and `updateCustomerId` read `enabled`, which is set later on the IO scope, so events sent before
 * that decision are dropped.
 */
package com.bramevel.marshallbt.manager.aem.apptentive

import app.config.ApptentiveConfigFactory
import app.preferences.AppPreferences
import apptentive.com.android.feedback.Apptentive
import apptentive.com.android.feedback.EngagementResult
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.BuildConfig
import com.bramevel.marshallbt.data.remote.salesforce.ApiResult
import com.bramevel.marshallbt.repository.config.S3ConfigRepository
import com.bramevel.marshallbt.utils.NetworkMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber
import java.util.UUID

class ApptentiveWrapper(
    private val preferences: AppPreferences,
    private val apptentiveConfigRepo: S3ConfigRepository
) {

    companion object {
        private const val customerIdKey = "CustomerID"

        /**
         * Caps the Salesforce lookup at 15 s; a timeout throws, is caught, and falls back to a
         * UUID customer ID.
         */
        private const val accountIdTimeoutMillis = 15000L

        /**
         * Caps the remote usage-factor read at 1 s; a timeout or null result becomes 0, which
         * disables Apptentive.
         */
        private const val usageFactorTimeoutMillis = 1000L

        /**
         * Events with these names are never forwarded, even when Apptentive is enabled.
         */
        private val excludedEventNames = listOf(
            "explore_hero_open",
            "explore_device_open",
            "help_contact_open",
            "more_foss_open",
            "more_tnc_open",
            "more_about_us_open"
        )
    }

    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * Stays false until the registration coroutine decides. Until then `sendEvent` drops events
     * and `updateCustomerId` only stores the ID.
     */
    private var enabled = false

    /**
     * Cancelling stops any pending registration or account-ID lookup launched on `scope`.
     */
    fun finalize() {
        if (scope.isActive) {
            Timber.i("Cancel pending Apptentive coroutine scope")
            scope.cancel()
        }
    }

    fun isChineseMarket(): Boolean {
        return BuildConfig.forChineseMarket
    }

    fun registerApptentive(app: BluetoothApplication) {
        if (isChineseMarket()) {
            Timber.i("Apptentive is disabled, don't register")
            return
        }

        scope.launch {
            // Zero means no factor has been assigned yet. The factor is drawn once and persisted,
            // so the install stays in the same rollout bucket across launches.
            if (preferences.userFactor == 0) {
                preferences.setUserFactor((1..99).random())
            }

            val userFactor = preferences.userFactor
            val awsUsageFactor = withTimeoutOrNull(usageFactorTimeoutMillis) {
                apptentiveConfigRepo.getUsageFactor()
            } ?: 0
            Timber.i("Apptentive info - awsUsageFactor: $awsUsageFactor, userFactor: $userFactor")
            // 100 enables everyone, 0 nobody; otherwise only users whose factor is below the limit
            enabled = if (awsUsageFactor != 100 && (awsUsageFactor == 0 || userFactor >= awsUsageFactor)) {
                false
            } else {
                true
            }

            if (enabled) {
                val config = ApptentiveConfigFactory.createConfiguration()
                config.shouldInheritAppTheme = false
                Timber.d("Use Apptentive config: ${with(ApptentiveConfigFactory) { config.describeConfiguration }}")
                // The SDK is registered on the main thread, and the coroutine waits for that
                // before attaching the customer ID.
                withContext(Dispatchers.Main) {
                    Apptentive.register(app, config)
                }
                registerCustomerId(app)
            } else {
                Timber.d("Apptentive disabled due to limit of active users.")
            }
        }
    }

    private fun registerCustomerId(application: BluetoothApplication) {
        Timber.d("registerCustomerId: will check if we have customer ID")
        // The order is: an email with a stored account ID uses that ID, an email without one tries
        // the web, and no email falls back to a UUID.
        preferences.userEmail.let { emailAddress ->
            if (emailAddress != null) {
                preferences.salesforceAccountId.let { accountId ->
                    if (accountId != null) {
                        Timber.i("Have Salesforce account ID, use it as Apptentive customer ID")
                        updateCustomerId(accountId)
                    } else {
                        Timber.i("Don't have Salesforce account ID, try to get it from web")
                        fetchAccountIdIfOnline(application, emailAddress)
                    }
                }
            } else {
                Timber.i("No subscription, create or use existing Apptentive customer ID")
                createOrLoadCustomerId()
            }
        }
    }

    private fun createOrLoadCustomerId() {
        // A stored ID is reused. A new UUID is persisted only through `updateCustomerId`, so it
        // survives later launches.
        val customerId = preferences.customerId ?: UUID.randomUUID().toString().also {
            Timber.i("Created new Apptentive customer ID: $it")
        }
        updateCustomerId(customerId)
    }

    private fun retrieveSalesforceAccountId(application: BluetoothApplication, emailAddress: String) {
        Timber.i("getSalesforceAccountId for $emailAddress")
        val controller = application.appComponent.salesforceWebAPIController
        scope.launch {
            // Catching Throwable turns a timeout or any failure into `ApiResult.Error`, so this
            // path still ends with some customer ID being set.
            val getAccountIdResult = try {
                withTimeout(accountIdTimeoutMillis) {
                    controller.retrieveAccountId(emailAddress)
                }
            } catch (e: Throwable) {
                Timber.e(e, "Problem while trying to get account ID for $emailAddress")
                ApiResult.Error(e.message)
            }
            when (getAccountIdResult) {
                is ApiResult.Success -> {
                    Timber.i("Got Salesforce account ID")
                    val accountId = getAccountIdResult.data
                    // Persisting the account ID lets later launches take the stored-ID branch
                    // without needing the network.
                    preferences.setSalesforceAccountId(accountId)
                    updateCustomerId(accountId)
                }
                is ApiResult.Error -> {
                    Timber.i("Cannot get Salesforce account ID")
                    createOrLoadCustomerId()
                }
            }
        }
    }

    /**
     * Success and other outcomes are ignored; only failures are logged.
     */
    private fun logEngagementResult(result: EngagementResult) {
        when (result) {
            is EngagementResult.Error -> {
                Timber.i("Error during evaluation: ${result.message}")
            }
            is EngagementResult.Exception -> {
                Timber.i("Something went wrong: ${result.error}")
            }
            else -> {}
        }
    }

    private fun fetchAccountIdIfOnline(application: BluetoothApplication, emailAddress: String) {
        // When offline, the account ID stays null, so the web lookup is tried again at the next
        // registration.
        if (NetworkMonitor.isConnected(application)) {
            Timber.i("Have network, can get Salesforce account ID from web")
            retrieveSalesforceAccountId(application, emailAddress)
        } else {
            Timber.i("No network, try next time; create or use existing Apptentive customer ID")
            createOrLoadCustomerId()
        }
    }

    fun sendEvent(event: ApptentiveEventData) {
        if (isChineseMarket() || !enabled) {
            Timber.i("Apptentive is disabled, don't send event")
            return
        }

        if (excludedEventNames.contains(event.name)) {
            Timber.i("Don't send event ${event.name} to Apptentive")
        } else {
            Timber.i("Send event to Apptentive: eventName ${event.name}, customData: ${event.customData}")
            // `enabled` becomes true before `Apptentive.register` finishes, so this check skips
            // events sent in that gap.
            if (Apptentive.registered) {
                Apptentive.engage(event.name, event.customData) { logEngagementResult(it) }
            }
        }
    }

    fun updateCustomerId(customerId: String) {
        if (isChineseMarket()) {
            Timber.i("Apptentive is disabled, no customer ID")
            return
        }

        Timber.d("updateCustomerId: store it and use as CustomPersonData: $customerId")
        // The ID is stored even while disabled, so a later `createOrLoadCustomerId` reuses it
        // rather than making a new UUID.
        preferences.setCustomerId(customerId)
        if (enabled) {
            Apptentive.addCustomPersonData(customerIdKey, customerId)
        }
    }
}
