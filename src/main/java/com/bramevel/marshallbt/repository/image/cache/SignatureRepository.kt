package com.bramevel.marshallbt.repository.image.cache

import com.bramevel.marshallbt.repository.image.RemoteImageResource
import kotlinx.coroutines.flow.Flow

/**
 * Keeps a version number (signature) for each remote image resource.
 */
interface SignatureRepository {

    companion object {
        /**
         * Version reported for a resource before any signature has been stored or fetched.
         */
        const val DEFAULT_VERSION = 1
    }

    fun getSignature(resource: RemoteImageResource): Flow<Int>

    /**
     * Refresh the signature of [resource].
     * @return false if the signature could not be refreshed.
     */
    suspend fun refreshSignature(resource: RemoteImageResource): Boolean = false
}
