package com.bramevel.bleprotocol.ota.lorvevel.connection

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import com.bramevel.bleprotocol.ota.IOTAService
import com.bramevel.bleprotocol.ota.rfcomm.OtaRfcommConnection
import com.lorvevel.sdk.AB155xDeviceControlImpl
import com.lorvevel.sdk.AB1562DeviceControl
import com.lorvevel.sdk.LorvevelSDK
import com.lorvevel.sdk.api.control.LorvevelDeviceListener
import com.lorvevel.sdk.api.device.LorvevelDevice
import com.lorvevel.sdk.api.message.LorvevelBaseMsg
import com.lorvevel.sdk.api.message.LorvevelDeviceInfoMsg
import com.lorvevel.sdk.api.utils.AudioChannel
import com.lorvevel.sdk.api.utils.LorvevelStatusCode
import java.time.Duration
import org.junit.After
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
        val address = "00:0A:15:50:00:11"
        val peer = RacePeer.serve(bluetooth.getRemoteDevice(address), "AB155x", "1.0.0")
        peer.putNv(0xF2B5, byteArrayOf(1))
        LorvevelController.initialize(context)
        val states = LorvevelController.connectionStateSubject.test()
        LorvevelController.connect(address, IOTAService.BtUpgradeMode.BTC, CustomEQType.SAMMY)
        waitUntil { states.values().lastOrNull() == OtaRfcommConnection.ConnectionState.CONNECTED }

        val control = sdkControl("ab155xControl") as AB155xDeviceControlImpl
        waitUntil { control.agentDevice.channel != null }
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
}
