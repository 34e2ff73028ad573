package com.bramevel.bleprotocol.ota.lorvevel.connection

import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import com.bramevel.bleprotocol.ota.IOTAService
import com.bramevel.bleprotocol.ota.rfcomm.OtaRfcommConnection
import com.lorvevel.sdk.AB155xDeviceControlImpl
import com.lorvevel.sdk.LorvevelSDK
import com.lorvevel.sdk.api.utils.AudioChannel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.race.RacePeer

/** The SDK's device control of an AB155x-family device, as LorvevelController's connection starts it. */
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

    @Test
    fun onConnectTheAb155xControlReadsWhichSideTheDeviceIs() {
        val address = "00:0A:15:50:00:11"
        val peer = RacePeer.serve(bluetooth.getRemoteDevice(address), "AB155x", "1.0.0")
        peer.putNv(0xF2B5, byteArrayOf(1))
        LorvevelController.initialize(context)
        val states = LorvevelController.connectionStateSubject.test()
        LorvevelController.connect(address, IOTAService.BtUpgradeMode.BTC, CustomEQType.SAMMY)
        waitUntil { states.values().lastOrNull() == OtaRfcommConnection.ConnectionState.CONNECTED }

        val control = LorvevelSDK.getInstance().deviceControl as AB155xDeviceControlImpl
        waitUntil { control.agentDevice.channel != null }
        assertEquals(AudioChannel.STEREO_RIGHT, control.agentDevice.channel)
    }
}
