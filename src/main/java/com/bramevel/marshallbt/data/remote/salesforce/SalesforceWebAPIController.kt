/*
 * Sends register, account-id lookup and unregister requests through the injected SalesforceApi,
 * passing SalesforceDefaults.key with each one. Each public call switches to the dispatcher given
 * at construction, builds the matching command body, and turns the HTTP response into an
 * ApiResult. A successful call gives Success with the returned id, and anything else gives Error
 * with a reason. Registration also sends a country code taken from the default locale. The
 * companion builds an OkHttpClient with a 20-second call timeout and Timber logging, which is
 * turned off in production.
 */
package com.bramevel.marshallbt.data.remote.salesforce

import app.newsletter.crypto.SalesforceDefaults
import com.bramevel.marshallbt.utils.Environment
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class SalesforceWebAPIController(
    private var api: SalesforceApi,
    private val salesforceDispatcher: CoroutineDispatcher,
) {
    /**
     * Used for injection and runs every request on Dispatchers.IO, while the primary constructor
     * accepts any dispatcher.
     */
    @Inject
    constructor(api: SalesforceApi) : this(api, Dispatchers.IO)

    /**
     * Detect the country code from the system locale.
     * Returns a 2-letter ISO country code or null.
     */
    private fun detectCountryCode(): String? =
        Locale.getDefault()
            .country
            .uppercase(Locale.US)
            .takeIf { it.isNotEmpty() && it.length == 2 && it[0].isLetter() }

    suspend fun registerUserEmail(emailAddress: String): ApiResult<String> = withContext(salesforceDispatcher) {
        logMessage("registerUserEmail address: $emailAddress")

        val command = RegisterCommand(email = emailAddress, countryCode = detectCountryCode())
        // If api returns null, this throws NullPointerException out of the call instead of
        // returning Error, and the other two calls behave the same way.
        val response = api.register(command, SalesforceDefaults.key)!!

        return@withContext if (response.isSuccessful) {
            // A 2xx status with a null body still yields Error, so Success only comes from a
            // parsed body.
            response.body()?.let {
                ApiResult.Success(it.id)
            } ?: ApiResult.Error("Register failed: Invalid Body")
        } else {
            ApiResult.Error("Register failed: ${response.message()}")
        }
    }

    suspend fun retrieveAccountId(emailAddress: String): ApiResult<String> = withContext(salesforceDispatcher) {
        logMessage("registerUserEmail address: $emailAddress")

        val command = RetrieveCommand(email = emailAddress)
        val response = api.retrieveId(command, SalesforceDefaults.key)!!

        return@withContext if (response.isSuccessful) {
            response.body()?.let {
                ApiResult.Success(it.id)
            } ?: ApiResult.Error("RetrieveId failed: Invalid Body")
        } else {
            ApiResult.Error("RetrieveId failed: ${response.message()}")
        }
    }

    suspend fun unregisterUserEmail(emailAddress: String): ApiResult<String> = withContext(salesforceDispatcher) {
        logMessage("UnregisterUserEmail address: $emailAddress")

        val command = UnregisterCommand(email = emailAddress)
        val response = api.unregister(command, SalesforceDefaults.key)!!

        return@withContext if (response.isSuccessful) {
            response.body()?.let {
                ApiResult.Success(it.id)
            } ?: ApiResult.Error("Unregister failed: Invalid Body")
        } else {
            ApiResult.Error("Unregister failed: ${response.message()}")
        }
    }


    companion object {
        /**
         * Limits the whole call, including connecting, redirects and reading the body, rather than
         * each phase separately.
         */
        private const val TIMEOUT_SECONDS = 20L

        @JvmStatic
        fun createHttpClient(): OkHttpClient {
            val loggingInterceptor = HttpLoggingInterceptor { message ->
                logMessage(message)
            }
            // Outside production, BODY logs full headers and bodies, including the email address,
            // through Timber.
            loggingInterceptor.level = if (Environment.isProduction()) {
                HttpLoggingInterceptor.Level.NONE
            } else {
                HttpLoggingInterceptor.Level.BODY
            }

            return OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .callTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build()
        }

        /**
         * Shared by the instance methods and the logging interceptor, so all of this output goes
         * to Timber at debug level.
         */
        private fun logMessage(message: String) {
            Timber.d(message)
        }
    }
}
