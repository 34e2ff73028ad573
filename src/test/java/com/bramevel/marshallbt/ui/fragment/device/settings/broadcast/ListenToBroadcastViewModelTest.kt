package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast

import android.media.Image
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.InjectedBluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.args
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.deviceRepository
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.Broadcast
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode.BroadcastAudioUri
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode.QRCodeAnalyzer
import com.bramevel.marshallbt.utils.audiosource.BluetoothAudioRoute
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.gatt.StandInDevice

@RunWith(RobolectricTestRunner::class)
@Config(application = InjectedBluetoothApplication::class)
class ListenToBroadcastViewModelTest {

    private val app = RuntimeEnvironment.getApplication() as InjectedBluetoothApplication

    private val address = byteArrayOf(1, 2, 3, 4, 5, 6)

    /**
     * The listen screen on the stand-in speaker, once the speaker's scanner has reported the broadcast of this name
     * (the speaker finds two: "Party", open, 7-8-9 at [address] and SID 2, and "Secret", locked); [found] are further
     * scan results the speaker reports.
     */
    private fun listenTo(name: String, vararg found: ByteArray): Triple<StandInDevice, ListenToBroadcastViewModel, Broadcast> {
        // Scanner status: idle, not listening, not synced. The screen waits for the volume and its limit too.
        val (speaker, device) = app.connectStandIn(BLEDevice.Type.NINA,
            BLECharacteristic.BROADCAST_SCANNER to byteArrayOf(0, 0, 0x80.toByte(), 0, 0, 0), BLECharacteristic.VOLUME_LIMIT to byteArrayOf(32))
        val viewModel = ListenToBroadcastViewModel(
            args(device), deviceRepository(app), app.events, BluetoothAudioRoute(app)
        )
        await { viewModel.state.value as? BroadcastUiState.Connected }
        found.forEach { speaker.change(BLECharacteristic.BROADCAST_SCANNER, it) }
        val broadcast = await { connected(viewModel)?.broadcastState?.broadcasts?.map { it.broadcast }?.firstOrNull { it.name.value == name } }
        return Triple(speaker, viewModel, broadcast)
    }

    private fun connected(viewModel: ListenToBroadcastViewModel) = viewModel.state.value as? BroadcastUiState.Connected

    /**
     * Listen to broadcast: a broadcast the speaker finds is listed; playing it syncs the speaker to it, and once the
     * speaker reports it playing that broadcast the screen has joined it.
     */
    @Test
    fun aFoundBroadcastIsJoined() {
        val (speaker, viewModel, party) = listenTo("Party")

        viewModel.playPressed(party)
        // The speaker is asked to sync to the broadcast's address type, address and SID.
        val sync = await { speaker.value(BLECharacteristic.BROADCAST_SCANNER)?.takeIf { it[0] == 2.toByte() } }
        assertArrayEquals(byteArrayOf(0) + address + 2, sync.copyOfRange(3, 11))

        // Status: idle scanner, listening, synced, to broadcast 7-8-9.
        speaker.change(BLECharacteristic.BROADCAST_SCANNER, byteArrayOf(0, 0, 0x81.toByte(), 0, 1, 1, 7, 8, 9))
        val joined = await { connected(viewModel)?.takeIf { it.broadcastState.isListening } }
        assertArrayEquals(party.broadcastIdBytes, joined.broadcastState.activeBroadcastId)
        assertEquals(BroadcastUiState.Connected.Kind.Idle, joined.kind)
    }

    /** An encrypted broadcast asks for its code before anything is synced, and the sync then carries the code. */
    @Test
    fun anEncryptedBroadcastIsJoinedWithItsCode() {
        val (speaker, viewModel, secret) = listenTo("Secret")

        viewModel.playPressed(secret)
        await { connected(viewModel)?.authState as? BroadcastUiState.Connected.AuthState.AuthRequired.Initial }
        // Meanwhile the scan is stopped (command 3), and nothing is synced.
        await { speaker.value(BLECharacteristic.BROADCAST_SCANNER)?.takeIf { it[0] == 3.toByte() } }

        viewModel.authorize(secret, "1234")
        val sync = await { speaker.value(BLECharacteristic.BROADCAST_SCANNER)?.takeIf { it[0] == 2.toByte() } }
        // The code is sent as its length field (16) and the code padded with zeros to 16 bytes.
        assertArrayEquals(byteArrayOf(16) + "1234".toByteArray() + ByteArray(12), sync.copyOfRange(sync.size - 17, sync.size))
    }

    /** A broadcast that is not joined in time, and a QR code that names no broadcast, show the "not available" error. */
    @Test
    fun aFailedJoinShowsTheError() {
        // A scan result (ID, SID, features, address type, address, name) of a broadcast the speaker cannot sync to.
        val (_, viewModel, gone) = listenTo("Gone", byteArrayOf(1, 0, 0x3F, 1, 1, 1, 2, 0, 0, 9, 9, 9, 9, 9, 9) + "Gone".toByteArray() + 0)

        viewModel.playPressed(gone)
        await { connected(viewModel)?.takeIf { it.kind == BroadcastUiState.Connected.Kind.Broadcasting } }
        viewModel.clearErrorState()
        assertEquals(BroadcastUiState.Connected.Kind.Idle, connected(viewModel)!!.kind)

        viewModel.onBroadcastAudioUriFound(BroadcastAudioUri(mapOf()))
        assertEquals(BroadcastUiState.Connected.Kind.Broadcasting, connected(viewModel)!!.kind)
    }

    /** The QR code scanner releases a camera frame that holds no image, so the camera goes on sending frames. */
    @Test
    fun aFrameWithoutAnImageIsReleased() {
        var closed = false
        QRCodeAnalyzer(Dispatchers.Unconfined).analyze(object : ImageProxy {
            override fun getImage(): Image? = null
            override fun getImageInfo(): ImageInfo = error("no image to rotate")
            override fun close() { closed = true }
        })
        assertTrue(closed)
    }
}
