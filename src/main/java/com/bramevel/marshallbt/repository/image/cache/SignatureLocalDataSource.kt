/*
 * Persists one JSON-encoded SignatureData per key in a private SharedPreferences file and derives
 * version numbers from it. getVersion reads the entry or seeds a new one, applies updateIfNewer
 * with the given last-modified time and always writes the result back. getAllVersions and
 * hasVersion read the same store without changing it.
 */
package com.bramevel.marshallbt.repository.image.cache

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import timber.log.Timber

class SignatureLocalDataSource(
    context: Context,
    private val gson: Gson,
) : SignatureDataSource {

    private val signatureDataStore: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    override fun getVersion(
        key: String,
        lastModified: Long,
    ): Int {
        // A missing key is seeded with STORAGE_VERSION and the given time, so a first call stores
        // and returns whatever updateIfNewer yields from that seed.
        val existingSignature = signatureDataStore.getString(key, null)
            ?.let { gson.fromJson(it, SignatureData::class.java) }
            ?: SignatureData(STORAGE_VERSION, lastModified)

        val updatedSignature = existingSignature.updateIfNewer(lastModified)

        // Log the signature change
        if (updatedSignature.versionNumber != existingSignature.versionNumber) {
            Timber.d(
                "Updating signature for key: $key to version: ${updatedSignature.versionNumber}",
            )
        }

        // Save the updated signature
        signatureDataStore.edit {
            putString(key, gson.toJson(updatedSignature))
        }

        return updatedSignature.versionNumber
    }

    override fun getAllVersions(): Map<String, Int> {
        // Every stored value is read as a JSON string, and the map keys are the preference keys.
        return signatureDataStore.all.mapValues { (_, value) ->
            gson.fromJson(value as String, SignatureData::class.java).versionNumber
        }
    }

    override fun hasVersion(key: String): Boolean {
        return signatureDataStore.contains(key)
    }

    private companion object {
        private const val PREFS_NAME = "signature_storage"
        private const val STORAGE_VERSION = 1
    }
}
