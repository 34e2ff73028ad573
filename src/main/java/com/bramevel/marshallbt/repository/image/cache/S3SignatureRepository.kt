/*
 * Tracks a version number for each cached image key and publishes it through one MutableStateFlow
 * per key. The flows start from the data source's stored signatures. refreshSignatures reads the
 * bucket metadata timestamp and compares it with the stored one, and only a newer remote value
 * makes it list the bucket and pass each object's modification time to updateSignature.
 * updateSignature stores the version and emits the returned value to that key's flow.
 */
package com.bramevel.marshallbt.repository.image.cache

import com.amazonaws.services.s3.model.S3ObjectSummary
import com.google.gson.Gson
import com.bramevel.marshallbt.repository.image.S3ImageResource
import com.bramevel.marshallbt.repository.image.remote.RemoteImageConfig
import preferences.CommonPreferences
import java.io.InputStreamReader
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

class S3SignatureRepository(
    private val signatureDataSource: SignatureDataSource,
    private val s3BucketDataSource: RemoteImageConfig,
    private val gson: Gson,
    private val commonPreferences: CommonPreferences,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ImageSignatureRepository {

    /**
     * Seeded once from the data source, then extended concurrently by updateSignature and
     * observeSignature.
     */
    private val signatureFlows =
        signatureDataSource.getSignatures().mapValues { MutableStateFlow(it.value) }
            .let { ConcurrentHashMap(it) }

    private suspend fun getLastUpdate(): Long = withContext(ioDispatcher) {
        val obj = s3BucketDataSource.getObject("${RemoteImageConfig.Defaults.bucketPrefix()}bucket_metadata.json")
        val lastUpdated = InputStreamReader(obj.objectContent, Charsets.UTF_8).use { reader ->
            gson.fromJson(reader, BucketMetadata::class.java)
        }
        Timber.d("Images updated: ${lastUpdated.lastUpdate}")
        return@withContext lastUpdated.lastUpdate
    }

    override suspend fun refreshSignatures(): Boolean = withContext(ioDispatcher) {
        try {
            val lastUpdated = commonPreferences.lastUpdate
            val lastUpdatedRemote = getLastUpdate()
            // With stored 100 and remote 100, the listing is skipped.
            if (lastUpdated >= lastUpdatedRemote) {
                Timber.d("Signatures already up to date")
            } else {
                s3BucketDataSource.listSummaries(RemoteImageConfig.Defaults.bucketPrefix()).forEach {
                    Timber.v("Summary: ${it.key} ${it.lastModified}")
                    updateSignature(it.key, it.lastModified.time)
                }
            }
            // Reached only if nothing above threw, so a failed listing or update leaves the old
            // timestamp and the next refresh retries.
            commonPreferences.lastUpdate = lastUpdatedRemote
        } catch (e: Exception) {
            Timber.w("Could not refresh signatures")
            return@withContext false
        }
        true
    }

    override suspend fun updateSignature(key: String, newVersion: Long) {
        val update = signatureDataSource.updateVersion(key, newVersion)
        // putIfAbsent returns a flow another caller inserted first, so the value still reaches it;
        // otherwise the new flow already holds it.
        signatureFlows[key]?.emit(update) ?: run {
            signatureFlows.putIfAbsent(key, MutableStateFlow(update))?.emit(update)
        }
    }

    override fun observeSignature(s3ImageResource: S3ImageResource): MutableStateFlow<Int> =
        signatureFlows.getOrPut(s3ImageResource.id) {
            // Unknown ids start at 1 until a refresh reports a version.
            MutableStateFlow(1)
        }
}
