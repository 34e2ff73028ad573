/*
 * Reads the usage factor from the environment-specific JSON config in S3, and returns 0 when
 * nothing could be read.
 */
package com.bramevel.marshallbt.repository.config

import com.amazonaws.services.s3.model.S3Object
import com.google.gson.Gson
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class S3ConfigRepository @javax.inject.Inject constructor(
    private val s3BucketDataSource: S3BucketDataSource,
    private val gson: Gson
) : ConfigVersionSource {

    override suspend fun getUsageFactor(): Int {
        // Runs on the IO dispatcher because the S3 download and the stream read both block.
        return withContext(Dispatchers.IO) {
            val obj: S3Object? =
                s3BucketDataSource.fetchObject(S3BucketDataSource.environmentPrefix + BucketApptentiveConfig.CONFIG_FILE_NAME)
            val reader = obj?.objectContent?.let { InputStreamReader(it, Charsets.UTF_8) }
            // use closes the reader when the block ends. A null object or null content makes the
            // whole expression fall through to 0.
            reader?.use {
                val bucketApptentiveConfig: BucketApptentiveConfig =
                    gson.fromJson(it, BucketApptentiveConfig::class.java)
                reader.close()
                val usageFactor = bucketApptentiveConfig.usageFactor
                Timber.v("Usage factor from AWS Apptentive config : $usageFactor")
                usageFactor
            } ?: 0
        }
    }
}
