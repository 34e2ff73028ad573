package com.bramevel.bleprotocol.ota.lorvevel.connection

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import com.bramevel.bleprotocol.ota.IOTAService
import com.bramevel.bleprotocol.ota.rfcomm.OtaRfcommConnection
import com.lorvevel.libbase.constant.AgentPartnerEnum
import com.lorvevel.libmmi.LorvevelMmiManager
import com.lorvevel.sdk.AB155xDeviceControlImpl
import com.lorvevel.sdk.AB1562DeviceControl
import com.lorvevel.sdk.LorvevelCommand
import com.lorvevel.sdk.LorvevelSDK
import com.lorvevel.sdk.api.control.LorvevelDeviceListener
import com.lorvevel.sdk.api.device.LorvevelDevice
import com.lorvevel.sdk.api.message.LorvevelBaseMsg
import com.lorvevel.sdk.api.message.LorvevelDeviceInfoMsg
import com.lorvevel.sdk.api.utils.AudioChannel
import com.lorvevel.sdk.api.utils.LorvevelMessageID
import com.lorvevel.sdk.api.utils.LorvevelStatusCode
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

/** The SDK's device control of an AB155x- or AB1562-family device, as LorvevelController's connection starts it. */
@RunWith(RobolectricTestRunner::class)
class LorvevelControllerChipTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val bluetooth = context.getSystemService(BluetoothManager::class.java)!!.adapter.also { shadowOf(it).setEnabled(true) }

    private fun waitUntil(condition: () -> Boolean) {
        for (turn in 1..2000) {
            if (condition()) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** The SDK makes its control on its own thread just after CONNECTED; its getter is lazy and unlocked, so wait for that one. */
    private fun sdkControl(field: String): Any {
        val made = LorvevelSDK::class.java.getDeclaredField(field).apply { isAccessible = true }
        waitUntil { made.get(LorvevelSDK.getInstance()) != null }
        return LorvevelSDK.getInstance().deviceControl
    }

    @After
    fun disconnect() {
        val states = LorvevelController.connectionStateSubject.test()
        LorvevelController.disconnect()
        waitUntil { states.values().lastOrNull() != OtaRfcommConnection.ConnectionState.CONNECTED }
    }

    @Test
    fun onConnectTheAb155xControlReadsWhichSideTheDeviceIs() {
        connectAb155x("00:0A:15:50:00:11") { it.putNv(0xF2B5, byteArrayOf(1)) }
        val control = sdkControl("ab155xControl") as AB155xDeviceControlImpl
        assertEquals(AudioChannel.STEREO_RIGHT, control.agentDevice.channel)
    }

    @Test
    fun theAb1562ControlOfTheConnectedDeviceReadsItsNameAndFirmwareVersion() {
        val address = "00:0A:15:62:00:11"
        val peer = RacePeer.serve(bluetooth.getRemoteDevice(address), "AB1562", "1.0.7")
        peer.putNv(0xF203, "Kitchen".toByteArray())
        LorvevelController.initialize(context)
        val states = LorvevelController.connectionStateSubject.test()
        LorvevelController.connect(address, IOTAService.BtUpgradeMode.BTC, CustomEQType.SAMMY)
        waitUntil { states.values().lastOrNull() == OtaRfcommConnection.ConnectionState.CONNECTED }

        val control = sdkControl("ab1562Control") as AB1562DeviceControl
        var info: LorvevelBaseMsg? = null
        control.getDeviceInfo(object : LorvevelDeviceListener {
            override fun onRead(code: LorvevelStatusCode, msg: LorvevelBaseMsg) {
                if (code == LorvevelStatusCode.STATUS_SUCCESS) info = msg
            }

            override fun onChanged(code: LorvevelStatusCode, msg: LorvevelBaseMsg) {}
        })
        waitUntil { info != null }
        val device = ((info as LorvevelDeviceInfoMsg).msgContent as List<*>)[0] as LorvevelDevice
        assertEquals("1.0.7", device.firmwareVer)
        assertEquals("Kitchen", device.deviceName)
    }

    /**
     * Serves an AB155x peer (set up by [prepare] before the connect) and connects it as LorvevelController does, until
     * the SDK's AB155x control knows the device's side: the peer and that control's MMI manager.
     */
    private fun connectAb155x(address: String, prepare: (RacePeer) -> Unit = {}): Pair<RacePeer, LorvevelMmiManager> {
        val peer = RacePeer.serve(bluetooth.getRemoteDevice(address), "AB155x", "1.0.0").also(prepare)
        LorvevelController.initialize(context)
        val states = LorvevelController.connectionStateSubject.test()
        LorvevelController.connect(address, IOTAService.BtUpgradeMode.BTC, CustomEQType.SAMMY)
        waitUntil { states.values().lastOrNull() == OtaRfcommConnection.ConnectionState.CONNECTED }
        val control = sdkControl("ab155xControl") as AB155xDeviceControlImpl
        waitUntil { control.agentDevice.channel != null }
        return peer to control.lorvevelMmiMgr
    }

    /** An NVR file that ends in its end marker is complete, and its key is written. */
    @Test
    fun anNvrFileEndingInItsEndMarkerIsWritten() {
        val (peer, mmi) = connectAb155x("00:0A:15:50:00:41")
        val file = File.createTempFile("agent", ".nvr").apply { deleteOnExit() }
        file.writeText("&0xF2EA=01 02\n&0xEEEE=00\n")

        assertEquals(1, mmi.startSingleNvrUpdate(file.path, AgentPartnerEnum.AGENT, false, false))
        waitUntil { peer.nvValue(0xF2EA) != null }
        assertArrayEquals(byteArrayOf(1, 2), peer.nvValue(0xF2EA))
    }

    /** A dual NVR update whose agent file does not parse writes nothing: no partner write is left waiting for the next request. */
    @Test
    fun aDualNvrUpdateWithAnUnreadableAgentFileLeavesNothingQueued() {
        val (_, mmi) = connectAb155x("00:0A:15:50:00:44")
        val partner = File.createTempFile("partner", ".nvr").apply { deleteOnExit() }
        partner.writeText("&0xF2EA=01 02\n&0xEEEE=00\n")

        assertEquals(0, mmi.startDualNvrUpdate(partner.path + ".missing", partner.path))
        val queue = LorvevelMmiManager::class.java.getDeclaredField("stageQueue").apply { isAccessible = true }.get(mmi)
        assertEquals(0, (queue as Collection<*>).size)
    }

    /** The device's status 0 to the reclaim is a success, so a manager that stops on failure (as the AB158x control sets it) writes the key. */
    @Test
    fun customDataIsWrittenAfterTheReclaim() {
        val (peer, mmi) = connectAb155x("00:0A:15:50:00:42")
        mmi.setStopWhenFail(true)

        mmi.enqueueCustomData(byteArrayOf(7, 8, 9), false, 0xE1E0)
        mmi.startPollStageQueue()
        waitUntil { peer.nvValue(0xE1E0) != null }
        assertArrayEquals(byteArrayOf(7, 8, 9), peer.nvValue(0xE1E0))
    }

    /** A saved ANC setting waits for the device's NV read: its flags come from there, and none are known yet. */
    @Test
    fun aSavedAncSettingWaitsForTheNvRead() {
        connectAb155x("00:0A:15:50:00:43")
        val control = sdkControl("ab155xControl") as AB155xDeviceControlImpl
        val params = hashMapOf<String, Any>("ANC_PASSTHRU_FILTER" to 1, "ANC_PASSTHRU_GAIN" to 1.5, "ANC_SAVE_OR_NOT" to true, "ANC_FILTER_MODE" to 0, "ANC_SYNC_MODE" to -1)
        val setAnc = Class.forName("com.lorvevel.sdk.LorvevelSDK\$FLOW_ENUM").enumConstants.single { (it as Enum<*>).name == "SET_ANC_SETTINGS" }
        val flow = LorvevelCommand::class.java.constructors.single { it.parameterCount == 4 }.newInstance(setAnc, LorvevelMessageID.ANC_STATUS, params, null) as LorvevelCommand

        control.doSetAncSettings(flow)
    }
}
