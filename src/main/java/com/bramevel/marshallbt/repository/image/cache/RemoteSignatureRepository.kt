/*
 * Tracks an integer version per remote image id and exposes it as a MutableStateFlow so observers
 * see changes. At construction, all stored versions are loaded into an in-memory map, and
 * getSignature hands out or lazily creates the flow for an id. refreshSignature runs on the IO
 * dispatcher and sends an HTTP HEAD request to the resource's id used as a URL. When the response
 * carries a last-modified time, that time goes to the data source, and the version it returns is
 * pushed into the same flow. Each id is revalidated at most once per instance.
 */
package com.bramevel.marshallbt.repository.image.cache

import com.bramevel.marshallbt.di.AppModule
import com.bramevel.marshallbt.repository.image.RemoteImageResource
import com.bramevel.marshallbt.repository.image.remote.AppVersionProvider
import com.bramevel.marshallbt.repository.image.remote.lastModifiedMillis
import com.bramevel.marshallbt.utils.NetworkMonitor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

class RemoteSignatureRepository @Inject constructor(
    private val signatureDataSource: SignatureDataSource,
    private val networkUtils: NetworkMonitor,
    private val appVersionProvider: AppVersionProvider,
    private val okHttpClient: OkHttpClient,
    @AppModule.DispatcherQualifier private val ioDispatcher: CoroutineDispatcher,
) : SignatureRepository {

    // In-memory cache with reactive updates
    private val signatureStates = ConcurrentHashMap<String, MutableStateFlow<Int>>()

    // Track which keys have already been revalidated in this app session
    private val refreshedKeys = ConcurrentHashMap.newKeySet<String>()

    init {
        // Load initial data from the signature data source on initialization
        signatureDataSource.getAllVersions()
            .forEach { (key, version) ->
                signatureStates[key] = MutableStateFlow(version)
            }
    }

    /**
     * Every call with the same id returns the same flow instance, so a value later written in
     * fetchSignatureFromRemote reaches anyone already collecting it.
     */
    override fun getSignature(resource: RemoteImageResource): MutableStateFlow<Int> {
        // Return the reactive stream for this specific signature
        return signatureStates.computeIfAbsent(resource.id) {
            // Ids not loaded at construction start at DEFAULT_VERSION in memory only; nothing is
            // persisted here.
            MutableStateFlow(SignatureRepository.DEFAULT_VERSION)
        }
    }

    override suspend fun refreshSignature(resource: RemoteImageResource): Boolean {
        return withContext(ioDispatcher) {
            // This check runs before the key is marked, so an offline attempt leaves the id
            // eligible for a later refresh.
            if (!networkUtils.isConnected()) {
                // Bail if not connected to the Internet
                return@withContext false
            }

            // add returns false for an id already seen. The id stays marked even if the fetch
            // below fails, so a failed refresh is not retried by this instance.
            if (!refreshedKeys.add(resource.id)) {
                // Bail if we've already revalidated this signature in this app session
                return@withContext true
            }

            // Ids with nothing stored report success without sending any request.
            if (!signatureDataSource.hasVersion(resource.id)) {
                // No stored signature for this resource yet, so there is nothing to revalidate
                return@withContext true
            }

            return@withContext fetchSignatureFromRemote(resource)
        }
    }

    private fun fetchSignatureFromRemote(resource: RemoteImageResource): Boolean {
        return try {
            val request = Request.Builder()
                .url(resource.id)
                .head()
                .header("marshall-mobile-app-version", appVersionProvider.getVersionName())
                .build()
            okHttpClient.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    val lastModifiedMillis = response.lastModifiedMillis()
                    if (lastModifiedMillis != null) {
                        val newVersion = signatureDataSource.getVersion(resource.id, lastModifiedMillis)
                        // computeIfAbsent keeps an existing flow, so the assignment updates
                        // current collectors rather than replacing their flow.
                        signatureStates.computeIfAbsent(resource.id) {
                            MutableStateFlow(newVersion)
                        }.value = newVersion
                        return true
                    }
                }
                // A successful response without a usable last-modified value also returns false,
                // but without logging.
                if (!response.isSuccessful) {
                    Timber.w("Could not refresh image signature. HTTP ${response.code}")
                }
                false
            }
        } catch (e: IOException) {
            Timber.w(e, "Could not refresh image signature")
            false
        } catch (e: IllegalArgumentException) {
            // Request.Builder.url throws this when the id is not a valid HTTP URL.
            Timber.w(e, "Could not refresh image signature")
            false
        }
    }
}
