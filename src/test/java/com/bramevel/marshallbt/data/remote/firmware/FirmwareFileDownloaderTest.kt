/*
 * Puts a current-version record for the Emberton II in the local object store and asks the
 * downloader whether an update exists for a given running version. check polls the result while
 * advancing the main looper, since the answer arrives off the test thread.
 */
package com.bramevel.marshallbt.data.remote.firmware

import android.os.Looper
import app.device4.DeviceClientFactory
import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.api.classic.SystemBluetoothHelper
import com.bramevel.bleprotocol.connectionservice.api.renmezo.RenmeZoManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import java.time.Duration
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.servers.ObjectStoreServer

/** The firmware check reads the version the store holds for the device and offers only a newer one. */
@RunWith(RobolectricTestRunner::class)
class FirmwareFileDownloaderTest {

    private val context = RuntimeEnvironment.getApplication()
    private val device = DeviceClientFactory.createDevice(
        BLEDevice(BLEDevice.Type.EMBERTON_II, "EMBERTON II", BLEDevice.Color.P1, "00:1B:66:00:00:09", "00:1B:66:00:00:09"),
        ConnectivityManager(context, SystemBluetoothHelper(context), RenmeZoManager(context))
    )!!

    /**
     * Up to 300 turns of 10 ms looper time and 10 ms sleep, about 3 s real, then fails; the list
     * is everything the check emitted before it ended.
     */
    private fun check(currentVersion: String): List<FWUpdateData> {
        val result = FirmwareFileDownloader(context, device).checkForAvailableUpdate(currentVersion, false).test()
        repeat(300) {
            if (result.isTerminated) return result.values()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun offersTheStoredFirmwareOnlyWhenItIsNewer() {
        ObjectStoreServer.s3().put(
            "example-ota-bucket/devices/Emberton2/prod/current-version",
            """{"version":"2.1.0","isCritical":true,"firmware":{"name":"e2.bin","format":"gaia","size":"4","md5":"0"}}""".toByteArray(),
            Date()
        )

        // 2.0.9 is older than the stored 2.1.0, so exactly one offer comes, carrying the record's
        // file name and critical flag.
        val newer = check("2.0.9").single()
        assertEquals("2.1.0", newer.version)
        assertEquals("e2.bin", newer.firmware.name)
        assertEquals(true, newer.isCritical)
        // An equal version ends the check with no values: only a strictly newer one is offered.
        assertEquals(emptyList<FWUpdateData>(), check("2.1.0"))
    }
}
