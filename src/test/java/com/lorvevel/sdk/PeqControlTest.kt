package com.lorvevel.sdk

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import com.bramevel.bleprotocol.ota.IOTAService
import com.bramevel.bleprotocol.ota.lorvevel.connection.CustomEQType
import com.bramevel.bleprotocol.ota.lorvevel.connection.LorvevelController
import com.bramevel.bleprotocol.ota.rfcomm.OtaRfcommConnection
import com.lorvevel.libpeq.model.PeqSessionData
import com.lorvevel.libpeq.stage.PeqStageLoadUiExtData
import com.lorvevel.sdk.api.control.LorvevelDeviceListener
import com.lorvevel.sdk.api.control.PEQControl
import com.lorvevel.sdk.api.message.LorvevelBaseMsg
import com.lorvevel.sdk.api.message.LorvevelEQSettings
import com.lorvevel.sdk.api.utils.LorvevelMessageID
import com.lorvevel.sdk.api.utils.LorvevelStatusCode
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.race.RacePeer

/** The SDK's PEQ control, as the app's LorvevelController connects it to a RACE peer. */
@RunWith(RobolectricTestRunner::class)
class PeqControlTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val bluetooth = context.getSystemService(BluetoothManager::class.java)!!.adapter.also { shadowOf(it).setEnabled(true) }

    /** What a flow reports to its listener. */
    private class Results : LorvevelDeviceListener {
        val list = CopyOnWriteArrayList<Pair<LorvevelStatusCode?, LorvevelBaseMsg?>>()
        override fun onRead(code: LorvevelStatusCode?, msg: LorvevelBaseMsg?) { list.add(code to msg) }
        override fun onChanged(code: LorvevelStatusCode?, msg: LorvevelBaseMsg?) { list.add(code to msg) }
    }

    private fun waitUntil(condition: () -> Boolean) {
        for (turn in 1..2000) {
            if (condition()) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** Connects a speaker whose slot table holds two presets, categories 5 and 9 (slot, category, type, enabled). */
    private fun connect(address: String): Pair<RacePeer, PEQControl> {
        val peer = RacePeer.serve(bluetooth.getRemoteDevice(address), "AB1568", "1.0.0")
        peer.putNv(0xEFA0, byteArrayOf(2, 0, 1, 5, 0, 1, 2, 9, 0, 1))
        LorvevelController.initialize(context)
        // the subject replays the state of an earlier connection: waits for this one's
        val states = LorvevelController.connectionStateSubject.test()
        val replayed = states.valueCount()
        LorvevelController.connect(address, IOTAService.BtUpgradeMode.BTC, CustomEQType.SAMMY)
        waitUntil { states.values().drop(replayed).contains(OtaRfcommConnection.ConnectionState.CONNECTED) }
        return peer to LorvevelSDK.getInstance().getPeqControl()!!
    }

    /** The settings a read reports, as category=status pairs. */
    private fun read(flow: (Results) -> Unit): String {
        val results = Results()
        flow(results)
        waitUntil { results.list.isNotEmpty() }
        @Suppress("UNCHECKED_CAST")
        val settings = results.list.firstOrNull()?.second?.msgContent as? List<LorvevelEQSettings>
        return settings?.joinToString { "${it.categoryId}=${it.status}" } ?: "${results.list}"
    }

    @Test
    fun aSelectedPresetIsReportedRunningAndAResetReportsItsResult() {
        val (peer, peq) = connect("00:0A:15:68:00:42")

        val before = read { peq.getAllEQSettings(it) }
        val select = Results()
        peq.setEQSetting(9, null, false, select)
        waitUntil { select.list.isNotEmpty() }
        val all = read { peq.getAllEQSettings(it) }
        val running = read { peq.getRunningEQSetting(it) }
        val reset = Results()
        peq.resetEQSetting(9, reset)
        waitUntil { reset.list.isNotEmpty() }

        assertEquals(2, peer.peqGroup)
        assertEquals(
            "all: 5=0, 9=0 / selected 9, all: 5=0, 9=1 / running: 9=1 / reset: [(STATUS_SUCCESS, RESET_EQ_STATUS)]",
            "all: $before / selected 9, all: $all / running: $running / reset: ${reset.list.map { it.first to it.second?.msgID }}",
        )
    }

    /** A replace after only a running-EQ query, so the local list lacks both presets, ends its flow as cancelled. */
    @Test
    fun aReplaceBeforeTheListIsReadEndsCancelled() {
        val (peer, peq) = connect("00:0A:15:68:00:44")
        peer.putNv(0xEF21, ByteArray(18)) // the UI data of category 5's slot
        read { peq.getRunningEQSetting(it) }
        val replaced = Results()
        peq.replaceEQSetting(5, 9, replaced)
        waitUntil { replaced.list.isNotEmpty() }

        assertEquals(listOf(LorvevelStatusCode.STATUS_CANCEL), replaced.list.map { it.first })
    }

    /** A replace after a get-all, whose preset entries carry no EQ payload, ends its flow. */
    @Test
    fun aReplaceAfterAGetAllEndsWithItsResult() {
        val (peer, peq) = connect("00:0A:15:68:00:45")
        peer.putNv(0xEF21, ByteArray(18)) // the UI data of category 5's slot
        // the connection's own NV reads are answered first: the stand-in PEQ manager takes any NV answer as its own
        repeat(150) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }
        read { peq.getAllEQSettings(it) }
        val replaced = Results()
        peq.replaceEQSetting(5, 9, replaced)
        waitUntil { replaced.list.isNotEmpty() }

        assertEquals(
            listOf(LorvevelStatusCode.STATUS_SUCCESS to LorvevelMessageID.REPLACE_EQ_STATUS),
            replaced.list.map { it.first to it.second?.msgID },
        )
    }

    @Test
    fun aLoadedMasterGainKeepsTheDevicesHundredths() {
        // the NV answer of a slot's UI data: header, status, key length, then flags, category, rate, band count and gain 29
        val answer = ByteArray(26).also { it[22] = 29 }
        PeqStageLoadUiExtData(null, byteArrayOf(0x20, 0xEF.toByte()), false).onPacket(0x0A00, answer, 0)
        val loaded = PeqSessionData.getInstance().uiExtData

        assertEquals("0.29 / 29", "${loaded.masterGain} / ${loaded.toBytes()[14]}")
    }

    @Test
    fun aLoadedBandIsWrittenBackWithTheDevicesHundredths() {
        val (peer, peq) = connect("00:0A:15:68:00:43")
        // one slot, custom EQ 101, whose band data is a header and one band: 1000 Hz, gain 53 (0.53), bandwidth 1000 Hz, q 1
        peer.putNv(0xEFA0, byteArrayOf(1, 0, 1, 101, 0, 1))
        val hz = byteArrayOf(0xA0.toByte(), 0x86.toByte(), 1, 0)
        peer.putNv(0xEF11, byteArrayOf(1, 0, 0, 0, 0, 1, 2) + hz + byteArrayOf(53, 0, 0, 0) + hz + byteArrayOf(100, 0, 0, 0))
        val loaded = Results()
        peq.getAllEQSettings(loaded)
        waitUntil { loaded.list.isNotEmpty() }
        @Suppress("UNCHECKED_CAST")
        val payload = (loaded.list.first().second?.msgContent as List<LorvevelEQSettings>).single().eqPayload
        val written = Results()
        peq.setEQSetting(101, payload, true, written)
        waitUntil { written.list.isNotEmpty() }

        assertEquals(53, peer.nvValue(0xEF11)!![11].toInt())
    }
}
