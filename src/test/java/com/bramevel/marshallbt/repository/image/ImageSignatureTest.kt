/*
 * Fetches one remote image URL through an OkHttp client carrying CacheSignatureInterceptor and
 * checks the version SignatureLocalDataSource keeps for that URL. The first fetch records 1, a
 * repeat fetch of the same copy keeps 1, and a copy stored with a later date raises the version to
 * 2.
 */
package com.bramevel.marshallbt.repository.image

import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.repository.image.cache.SignatureLocalDataSource
import com.bramevel.marshallbt.repository.image.remote.CacheSignatureInterceptor
import com.bramevel.marshallbt.repository.image.remote.ImageUrls
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.servers.ObjectStoreServer
import java.util.Date

/** Remote images: each fetch from the image host records the image's version, which rises when the host's copy is newer. */
@RunWith(RobolectricTestRunner::class)
class ImageSignatureTest {

    private val host = ObjectStoreServer.imageHost()
    private val signatures = SignatureLocalDataSource(RuntimeEnvironment.getApplication(), Gson())
    private val client = OkHttpClient.Builder().addInterceptor(CacheSignatureInterceptor(signatures)).build()

    /**
     * Returns only the status code; use closes the response.
     */
    private fun fetch(url: String) = client.newCall(Request.Builder().url(url).build()).execute().use { it.code }

    @Test
    fun aNewerImageOnTheHostGetsTheNextVersion() {
        val url = RemoteImageResource(DeviceSubType.EMBERTON_II, color = DeviceInfo.DeviceColor.P1, imageType = "hero", imageRatio = Ratio.ratio4_3).id
        assertEquals(ImageUrls.getImageUrl() + "embertonii_p1_hero_4-3_xxxhdpi.webp", url)
        // Strips the host's base URL to get the path the store is keyed by, so the put below
        // serves exactly this URL.
        val path = url.removePrefix(host.baseUrl())
        host.put(path, byteArrayOf(1), Date(1_000_000))

        assertEquals(200, fetch(url))
        assertEquals(1, signatures.getAllVersions()[url])

        assertEquals(200, fetch(url))
        // Fetching the unchanged copy again leaves the version at 1.
        assertEquals(1, signatures.getAllVersions()[url])

        // The later date on this put is what makes the host's copy newer than the one already
        // recorded.
        host.put(path, byteArrayOf(2), Date(2_000_000))
        assertEquals(200, fetch(url))
        // The version rises by one, from 1 to 2.
        assertEquals(2, signatures.getAllVersions()[url])
    }
}
