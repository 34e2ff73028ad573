package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast

import androidx.lifecycle.SavedStateHandle
import app.device.DeviceManager
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.InjectedBluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.repository.device.BaseDeviceRepository
import com.bramevel.marshallbt.repository.device.DeviceRepository
import com.bramevel.marshallbt.utils.audiosource.BluetoothAudioRoute
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = InjectedBluetoothApplication::class)
class ListenToBroadcastViewModelTest {

    private val app = RuntimeEnvironment.getApplication() as InjectedBluetoothApplication

    /**
     * J48 listen to broadcast: a broadcast the speaker finds is listed; playing it syncs the speaker to it, and once the
     * speaker reports it playing that broadcast the screen has joined it.
     */
    @Test
    fun aFoundBroadcastIsJoined() {
        // Scanner status: idle, not listening, not synced. The screen waits for the volume and its limit too.
        val (speaker, device) = app.connectStandIn(BLEDevice.Type.NINA,
            BLECharacteristic.BROADCAST_SCANNER to byteArrayOf(0, 0, 0x80.toByte(), 0, 0, 0), BLECharacteristic.VOLUME_LIMIT to byteArrayOf(32))
        val repository = BaseDeviceRepository(DeviceRepository(DeviceManager(app)))
        val viewModel = ListenToBroadcastViewModel(
            SavedStateHandle(mapOf("deviceId" to device.deviceInfo.id)), repository, app.events, BluetoothAudioRoute(app)
        )
        await { viewModel.state.value as? BroadcastUiState.Connected }

        // A scan result: ID, SID, features, address type, address and name of one public broadcast.
        val address = byteArrayOf(1, 2, 3, 4, 5, 6)
        speaker.change(BLECharacteristic.BROADCAST_SCANNER,
            byteArrayOf(1, 0, 0x3F, 7, 8, 9, 2, 0, 0) + address + "Party".toByteArray() + 0)
        val party = await {
            (viewModel.state.value as? BroadcastUiState.Connected)?.broadcastState?.broadcasts?.singleOrNull()?.broadcast
        }
        assertEquals("Party", party.name.value)

        viewModel.playPressed(party)
        // The speaker is asked to sync to the broadcast's address type, address and SID.
        val sync = await { speaker.value(BLECharacteristic.BROADCAST_SCANNER)?.takeIf { it[0] == 2.toByte() } }
        assertArrayEquals(byteArrayOf(0) + address + 2, sync.copyOfRange(3, 11))

        // Status: idle scanner, listening, synced, to broadcast 7-8-9.
        speaker.change(BLECharacteristic.BROADCAST_SCANNER, byteArrayOf(0, 0, 0x81.toByte(), 0, 1, 1, 7, 8, 9))
        val joined = await { (viewModel.state.value as? BroadcastUiState.Connected)?.takeIf { it.broadcastState.isListening } }
        assertArrayEquals(party.broadcastIdBytes, joined.broadcastState.activeBroadcastId)
        assertEquals(BroadcastUiState.Connected.Kind.Idle, joined.kind)
    }
}
