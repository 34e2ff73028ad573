/*
 * Checks that a firmware download ends with one FirmwareDownloadFailed error both when the file is
 * missing from the local object store and when its transfer is cancelled, and that no error
 * escapes to RxJava's global handler. The downloads answer off the test thread, so waitUntil
 * alternates real sleeps with advancing the main looper until the stream ends.
 */
package com.bramevel.marshallbt.data.remote.firmware

import android.os.Looper
import app.device4.DeviceClientFactory
import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.api.classic.SystemBluetoothHelper
import com.bramevel.bleprotocol.connectionservice.api.renmezo.RenmeZoManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import io.reactivex.plugins.RxJavaPlugins
import java.time.Duration
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.servers.ObjectStoreServer

/** Firmware download. */
@RunWith(RobolectricTestRunner::class)
class FirmwareDownloadTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Up to 2000 turns of 10 ms real sleep plus 50 ms of looper time, about 20 s real; on timeout
     * it returns quietly and leaves the assertion after it to fail.
     */
    private fun waitUntil(condition: () -> Boolean) {
        for (turn in 1..2000) {
            if (condition()) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    private val device by lazy {
        DeviceClientFactory.createDevice(
            BLEDevice(BLEDevice.Type.EMBERTON_II, "EMBERTON II", BLEDevice.Color.P1, "00:1B:66:00:00:0A", "00:1B:66:00:00:0A"),
            ConnectivityManager(context, SystemBluetoothHelper(context), RenmeZoManager(context))
        )!!
    }

    /**
     * Version 2.1.0, not critical; only the file name changes between the two downloads.
     */
    private fun firmware(name: String) = FWUpdateData("2.1.0", false, Firmware(name, "gaia", "4", "0"))

    @Test
    fun aFirmwareDownloadThatFailsOrIsCancelledEndsWithOneError() {
        // an error no subscriber can take closes the app on a phone
        val undelivered = mutableListOf<Throwable>()
        // Errors that reach no subscriber land in this list instead of being thrown; it must still
        // be empty at the end.
        RxJavaPlugins.setErrorHandler { undelivered.add(it) }
        try {
            val store = ObjectStoreServer.s3()
            val missing = FirmwareFileDownloader(context, device).startFWFileDownload(firmware("absent.bin"), false).test()
            waitUntil { missing.isTerminated }
            missing.assertError(FirmwareFileDownloader.DownloadError.FirmwareDownloadFailed)

            // a device that disconnects cancels the running download
            store.put("example-ota-bucket/devices/Emberton2/prod/big.bin", ByteArray(4 shl 20), Date())
            val downloader = FirmwareFileDownloader(context, device)
            val cancelled = downloader.startFWFileDownload(firmware("big.bin"), false).test()
            // Cancelled straight after subscribing, with no looper turn in between.
            downloader.cancelAllTransfers()
            waitUntil { cancelled.isTerminated }
            cancelled.assertError(FirmwareFileDownloader.DownloadError.FirmwareDownloadFailed)

            // A second of looper time lets any late error from the cancelled transfer come out
            // before the list is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(emptyList<Throwable>(), undelivered)
        } finally {
            // Restores RxJava's default handler whatever the outcome, so the collecting one does
            // not outlive this test.
            RxJavaPlugins.reset()
        }
    }
}
