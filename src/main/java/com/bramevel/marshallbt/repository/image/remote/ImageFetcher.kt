/*
 * Glide data fetcher that downloads an image object from S3 by resource id and passes its content
 * stream to Glide. loadData fetches the object and calls Glide back in the same thread. It also
 * starts a separate coroutine that stores the object's last-modified time as the image signature.
 * The object is kept in a field so its stream stays open until Glide calls cleanup, which closes
 * it. cancel does nothing, so a fetch already in progress runs to the end.
 */
package com.bramevel.marshallbt.repository.image.remote

import com.amazonaws.services.s3.model.S3Object
import com.amazonaws.services.s3.model.S3ObjectInputStream
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.bramevel.marshallbt.repository.image.S3ImageResource
import com.bramevel.marshallbt.repository.image.cache.ImageSignatureRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.IOException

class ImageFetcher(private val dataSource: RemoteImageConfig,
                   private val signatureRepository: ImageSignatureRepository,
                   private val s3ImageResource: S3ImageResource,
                   private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO) :
    DataFetcher<S3ObjectInputStream> {

    /**
     * Set by loadData and closed by cleanup; it is null if the fetch threw or returned nothing.
     */
    private var s3Object: S3Object? = null

    override fun getDataClass(): Class<S3ObjectInputStream> {
        return S3ObjectInputStream::class.java
    }

    override fun cleanup() {
        try {
            s3Object?.close()
        } catch (e: IOException) {
            Timber.e(e)
        }
    }

    override fun getDataSource(): DataSource {
        // REMOTE tells Glide the bytes came over the network, which Glide uses when deciding how
        // to cache them.
        return DataSource.REMOTE
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in S3ObjectInputStream>) {
        try {
            // Any exception from the fetch, or from the lines below it, goes to onLoadFailed
            // instead of onDataReady.
            s3Object = dataSource.fetchS3Object(s3ImageResource.id)
            s3Object?.let {
                // The new scope is not tied to this fetcher, so the signature write continues
                // after cleanup or cancel. Glide gets its callback without waiting for the write.
                CoroutineScope(ioDispatcher).launch {
                    signatureRepository.saveSignature(s3ImageResource.id, it.objectMetadata.lastModified.time)
                }
            }
            // If the fetch returned null, Glide receives null data, not a failure.
            callback.onDataReady(s3Object?.objectContent)
        } catch (e: Exception) {
            callback.onLoadFailed(e)
        }
    }

    override fun cancel() {
        // no operations needed
    }
}
