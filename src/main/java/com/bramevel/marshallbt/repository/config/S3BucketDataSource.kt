/*
 * Downloads objects by key from one fixed S3 bucket, using credentials from a Cognito identity
 * pool in the EU West 2 region. The credentials provider and the client are built once at
 * construction, and every fetch reuses them. The companion exposes the key prefix that separates
 * production objects from development objects.
 */
package com.bramevel.marshallbt.repository.config

import android.content.Context
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.regions.Region
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.S3Object
import com.bramevel.marshallbt.utils.Environment
import com.bramevel.marshallbt.utils.NetworkMonitor
import timber.log.Timber

class S3BucketDataSource(private val context: Context) {
    private val credentialsProvider: CognitoCachingCredentialsProvider
    private val s3Client: AmazonS3Client

    init {
        val regions = Regions.EU_WEST_2
        credentialsProvider = CognitoCachingCredentialsProvider(context, COGNITO_POOL_ID, regions)
        s3Client = AmazonS3Client(credentialsProvider, Region.getRegion(regions))
    }

    /**
     * Returns null both when the device is offline and when the download throws, so callers cannot
     * tell these cases apart. The object's content stream is not closed here.
     */
    fun fetchObject(key: String): S3Object? {
        var obj: S3Object? = null
        if (NetworkMonitor.isConnected(context)) {
            try {
                obj = s3Client.getObject(BUCKET_NAME, key)
            } catch (e: Exception) {
                Timber.d("Exception during downloading configuration")
            }
        }
        return obj
    }

    companion object {
        const val COGNITO_POOL_ID = "YOUR_COGNITO_IDENTITY_POOL_ID"
        const val BUCKET_NAME = "com.example.apps-configs"
        const val DEV_PREFIX = "example-app/android/dev/"
        const val PROD_PREFIX = "example-app/android/prod/"
        /**
         * Evaluated once, when the companion is first initialized.
         */
        private val ENVIRONMENT_PREFIX =
            if (Environment.isProduction()) PROD_PREFIX else DEV_PREFIX
        val environmentPrefix: String
            get() = ENVIRONMENT_PREFIX
    }
}
