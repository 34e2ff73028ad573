/*
 * Reads the usage factor through S3ConfigRepository from a local object store. The object's key is
 * the bucket name, the environment prefix and the config file name, built the way
 * S3BucketDataSource lays them out.
 */
package com.bramevel.marshallbt.repository.config

import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.servers.ObjectStoreServer
import java.util.Date

/** The Apptentive usage factor read from the config bucket of the local store. */
@RunWith(RobolectricTestRunner::class)
class S3ConfigRepositoryTest {

    private val store = ObjectStoreServer.s3()
    private val key = S3BucketDataSource.BUCKET_NAME + "/" + S3BucketDataSource.environmentPrefix +
        BucketApptentiveConfig.CONFIG_FILE_NAME
    private val repository = S3ConfigRepository(S3BucketDataSource(RuntimeEnvironment.getApplication()), Gson())

    @Test
    fun usageFactorComesFromTheBucketAndIsZeroWithoutConfig() = runBlocking {
        // Gson parses a JSON body with usageFactor 7 into 7.
        store.put(key, """{"usageFactor": 7}""".toByteArray(), Date())
        assertEquals(7, repository.getUsageFactor())

        // Once the object is removed, the repository returns 0.
        store.remove(key)
        assertEquals(0, repository.getUsageFactor())
    }
}
