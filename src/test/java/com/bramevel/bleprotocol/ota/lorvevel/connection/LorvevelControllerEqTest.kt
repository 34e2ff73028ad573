package com.bramevel.bleprotocol.ota.lorvevel.connection

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import com.bramevel.bleprotocol.ota.IOTAService
import com.bramevel.bleprotocol.ota.rfcomm.OtaRfcommConnection
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.race.RacePeer

/** Custom EQ of a lorvevel speaker through LorvevelController and the SDK's PEQ control. */
@RunWith(RobolectricTestRunner::class)
class LorvevelControllerEqTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val bluetooth = context.getSystemService(BluetoothManager::class.java)!!.adapter.also { shadowOf(it).setEnabled(true) }

    /**
     * Polls up to 2000 times, sleeping 10 ms and advancing the main looper by 50 ms each turn,
     * then returns quietly on timeout, so the assertions that follow report the failure.
     */
    private fun waitUntil(condition: () -> Boolean) {
        for (turn in 1..2000) {
            if (condition()) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** Connects a RACE peer at the address, writes the custom EQ, fetches it again: what the controller reads back. */
    private fun writtenAndReadBack(address: String, eq: LorvevelEQData): LorvevelEQData {
        val peer = RacePeer.serve(bluetooth.getRemoteDevice(address), "AB1568", "1.0.0")
        LorvevelController.initialize(context)
        val states = LorvevelController.connectionStateSubject.test()
        LorvevelController.connect(address, IOTAService.BtUpgradeMode.BTC, CustomEQType.SAMMY)
        // Both conditions must hold: the peer has accepted a link, and the controller's latest
        // state is CONNECTED.
        waitUntil { peer.connections > 0 && states.values().lastOrNull() == OtaRfcommConnection.ConnectionState.CONNECTED }

        LorvevelController.queueWrite(eq)
        waitUntil { peer.nvValue(0xEFA0) != null }
        // The observer is attached before fetchEqData is called, so the value the fetch emits is
        // recorded.
        val read = LorvevelController.customEqSubject.test()
        LorvevelController.fetchEqData()
        waitUntil { read.valueCount() > 0 }

        // Makes a timed-out read fail with a clear assertion rather than with the exception last()
        // throws on an empty list.
        assertTrue(read.valueCount() > 0)
        return read.values().last()
    }

    @Test
    fun aCustomEqWrittenIsReadBack() {
        val read = writtenAndReadBack("00:0A:15:68:00:11", LorvevelEQData(75, 25, 50, 100, 0, CustomEQType.SAMMY))
        // The text form holds only the five gains, so the CustomEQType passed in is not compared.
        assertEquals("LorvevelEQData(bass=75, low=25, mid=50, upper=100, high=0)", read.toString())
    }

    /** Gains that are not whole steps of the device's scale come back as written, not one lower. */
    @Test
    fun customEqGainsComeBackAsWritten() {
        val read = writtenAndReadBack("00:0A:15:68:00:12", LorvevelEQData(10, 43, 53, 86, 90, CustomEQType.SAMMY))
        assertEquals("LorvevelEQData(bass=10, low=43, mid=53, upper=86, high=90)", read.toString())
    }
}
