package com.bramevel.marshallbt.data.remote.firmware

import android.bluetooth.BluetoothManager
import android.os.Looper
import app.device4.DeviceClientFactory
import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.api.classic.SystemBluetoothHelper
import com.bramevel.bleprotocol.connectionservice.api.renmezo.RenmeZoManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.bleprotocol.ota.IOTAService
import com.bramevel.bleprotocol.ota.lorvevel.connection.CustomEQType
import com.bramevel.bleprotocol.ota.lorvevel.connection.LorvevelController
import com.bramevel.bleprotocol.ota.lorvevel.connection.LorvevelEQData
import com.bramevel.bleprotocol.ota.rfcomm.OtaRfcommConnection
import io.reactivex.plugins.RxJavaPlugins
import java.time.Duration
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.race.RacePeer
import standin.servers.ObjectStoreServer

/** Group G2 of issue 37: firmware download and Lorvevel EQ. */
@RunWith(RobolectricTestRunner::class)
class MendsG2Test {

    private val context = RuntimeEnvironment.getApplication()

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

    private fun firmware(name: String) = FWUpdateData("2.1.0", false, Firmware(name, "gaia", "4", "0"))

    @Test
    fun aFirmwareDownloadThatFailsOrIsCancelledEndsWithOneError() {
        // an error no subscriber can take closes the app on a phone
        val undelivered = mutableListOf<Throwable>()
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
            downloader.cancelAllTransfers()
            waitUntil { cancelled.isTerminated }
            cancelled.assertError(FirmwareFileDownloader.DownloadError.FirmwareDownloadFailed)

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(emptyList<Throwable>(), undelivered)
        } finally {
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun customEqGainsComeBackAsWritten() {
        val address = "00:0A:15:68:00:12"
        val bluetooth = context.getSystemService(BluetoothManager::class.java)!!.adapter.also { shadowOf(it).setEnabled(true) }
        val peer = RacePeer.serve(bluetooth.getRemoteDevice(address), "AB1568", "1.0.0")
        LorvevelController.initialize(context)
        val states = LorvevelController.connectionStateSubject.test()
        LorvevelController.connect(address, IOTAService.BtUpgradeMode.BTC, CustomEQType.SAMMY)
        waitUntil { peer.connections > 0 && states.values().lastOrNull() == OtaRfcommConnection.ConnectionState.CONNECTED }

        LorvevelController.queueWrite(LorvevelEQData(10, 43, 53, 86, 90, CustomEQType.SAMMY))
        waitUntil { peer.nvValue(0xEFA0) != null }
        val read = LorvevelController.customEqSubject.test()
        LorvevelController.fetchEqData()
        waitUntil { read.valueCount() > 0 }

        assertEquals("LorvevelEQData(bass=10, low=43, mid=53, upper=86, high=90)", read.values().last().toString())
    }
}
