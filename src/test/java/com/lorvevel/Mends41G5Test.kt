package com.lorvevel

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import com.bramevel.bleprotocol.ota.IOTAService
import com.bramevel.bleprotocol.ota.lorvevel.connection.CustomEQType
import com.bramevel.bleprotocol.ota.lorvevel.connection.LorvevelController
import com.bramevel.bleprotocol.ota.rfcomm.OtaRfcommConnection
import com.lorvevel.libbase.constant.AgentPartnerEnum
import com.lorvevel.libmmi.LorvevelMmiManager
import com.lorvevel.sdk.AB155xDeviceControlImpl
import com.lorvevel.sdk.LorvevelSDK
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.race.RacePeer

/** Issue 41: NV writes of the SDK's MMI manager (libmmi) to a connected AB155x device. */
@RunWith(RobolectricTestRunner::class)
class Mends41G5Test {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val bluetooth = context.getSystemService(BluetoothManager::class.java)!!.adapter.also { shadowOf(it).setEnabled(true) }

    private fun waitUntil(condition: () -> Boolean) {
        for (turn in 1..600) {
            if (condition()) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** Serves a peer at the address, connects it as LorvevelController does: the peer and the MMI manager of the SDK's AB155x control. */
    private fun connect(address: String): Pair<RacePeer, LorvevelMmiManager> {
        val peer = RacePeer.serve(bluetooth.getRemoteDevice(address), "AB155x", "1.0.0")
        LorvevelController.initialize(context)
        val states = LorvevelController.connectionStateSubject.test()
        LorvevelController.connect(address, IOTAService.BtUpgradeMode.BTC, CustomEQType.SAMMY)
        waitUntil { states.values().lastOrNull() == OtaRfcommConnection.ConnectionState.CONNECTED }
        val made = LorvevelSDK::class.java.getDeclaredField("ab155xControl").apply { isAccessible = true }
        waitUntil { made.get(LorvevelSDK.getInstance()) != null }
        val control = LorvevelSDK.getInstance().deviceControl as AB155xDeviceControlImpl
        waitUntil { control.agentDevice.channel != null }
        return peer to control.lorvevelMmiMgr
    }

    @After
    fun disconnect() {
        val states = LorvevelController.connectionStateSubject.test()
        LorvevelController.disconnect()
        waitUntil { states.values().lastOrNull() != OtaRfcommConnection.ConnectionState.CONNECTED }
    }

    @Test
    fun anNvrFileEndingInItsEndMarkerIsWritten() {
        val (peer, mmi) = connect("00:0A:15:50:00:41")
        val file = File.createTempFile("agent", ".nvr").apply { deleteOnExit() }
        file.writeText("&0xF2EA=01 02\n&0xEEEE=00\n")

        assertEquals(1, mmi.startSingleNvrUpdate(file.path, AgentPartnerEnum.AGENT, false, false))
        waitUntil { peer.nvValue(0xF2EA) != null }
        assertArrayEquals(byteArrayOf(1, 2), peer.nvValue(0xF2EA))
    }

    /** The device's status 0 to the reclaim is a success, so a manager that stops on failure (as the AB158x control sets it) writes the key. */
    @Test
    fun customDataIsWrittenAfterTheReclaim() {
        val (peer, mmi) = connect("00:0A:15:50:00:42")
        mmi.setStopWhenFail(true)

        mmi.enqueueCustomData(byteArrayOf(7, 8, 9), false, 0xE1E0)
        mmi.startPollStageQueue()
        waitUntil { peer.nvValue(0xE1E0) != null }
        assertArrayEquals(byteArrayOf(7, 8, 9), peer.nvValue(0xE1E0))
    }
}
