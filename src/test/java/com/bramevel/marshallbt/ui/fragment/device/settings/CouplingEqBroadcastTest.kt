package com.bramevel.marshallbt.ui.fragment.device.settings

import android.view.View
import app.device.DeviceManager
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.InjectedBluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.args
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.deviceRepository
import com.bramevel.marshallbt.model.devicesettings.EQData
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.*
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.BroadcastItem
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.BroadcastUiState
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.ListenToBroadcastViewModel
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode.BroadcastAudioUri
import com.bramevel.marshallbt.ui.fragment.device.settings.couple.mode.CouplingModeViewModel
import com.bramevel.marshallbt.ui.fragment.device.settings.eq.EqContract
import com.bramevel.marshallbt.utils.audiosource.BluetoothAudioRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = InjectedBluetoothApplication::class)
class CouplingEqBroadcastTest {

    private val app = RuntimeEnvironment.getApplication() as InjectedBluetoothApplication

    /** Done on the coupling mode screen before its speaker is found leads on to the done screen and does not crash. */
    @Test
    fun couplingDoneBeforeTheSpeakerIsFoundLeadsOn() {
        val coupling = CouplingModeViewModel.Body(app, "unknown", "", DeviceManager(app), app.events)
        coupling.onDoneClick(View(app))
        assertEquals(CouplingModeViewModel.Body.CouplingMode.NONE.ordinal,
            coupling.outputs.viewFlow.value!!.takeOnce()!!.args!!.getInt("device_settings_coupling_mode"))
    }

    /** A band dragged on the EQ screen before its speaker is found does not crash. */
    @Test
    fun anEqEditBeforeTheSpeakerIsFoundDoesNotCrash() {
        EqContract.EqViewModel(app, "unknown", DeviceManager(app), app.events).onEqValueChanged(EQData.ValueType.BASS, 3)
    }

    /** A locked broadcast that is not joined in time after its code is given: the prompt no longer waits. */
    @Test
    fun aCodeThatIsNotJoinedInTimeEndsTheAuthorizing() {
        val (speaker, device) = app.connectStandIn(BLEDevice.Type.NINA,
            BLECharacteristic.BROADCAST_SCANNER to byteArrayOf(0, 0, 0x80.toByte(), 0, 0, 0), BLECharacteristic.VOLUME_LIMIT to byteArrayOf(32))
        val viewModel = ListenToBroadcastViewModel(args(device), deviceRepository(app), app.events, BluetoothAudioRoute(app))
        fun connected() = viewModel.state.value as? BroadcastUiState.Connected
        await { connected() }
        // A scan result (ID, SID, features: locked, address type, address, name) of a broadcast the speaker cannot sync to.
        speaker.change(BLECharacteristic.BROADCAST_SCANNER, byteArrayOf(1, 0, 0x3F, 1, 1, 1, 2, 1, 0, 9, 9, 9, 9, 9, 9) + "Gone".toByteArray() + 0)
        val gone = await { connected()?.broadcastState?.broadcasts?.map { it.broadcast }?.firstOrNull { it.name.value == "Gone" } }

        viewModel.playPressed(gone)
        await { connected()?.authState as? BroadcastUiState.Connected.AuthState.AuthRequired.Initial }
        viewModel.authorize(gone, "1234")
        val failed = await { connected()?.takeIf { it.kind == BroadcastUiState.Connected.Kind.Broadcasting } }
        assertEquals(BroadcastUiState.Connected.AuthState.Idle, failed.authState)
    }

    /** The shared URI writes BIS sync "no preference" as the unsigned hex number FFFFFFFF. */
    @Test
    fun theShareUriWritesBisSyncAsUnsignedHex() {
        val party = Broadcast(BroadcastName("Party"), BroadcastId(byteArrayOf(7, 8, 9)), BroadcastAddress(byteArrayOf(1, 2, 3, 4, 5, 6)),
            BroadcastAddressType.PUBLIC, AdvertisingSid.of(2), false)
        val uri = BroadcastAudioUri.buildUri(BroadcastItem.BroadcastAudioUri(party, null))!!
        assertTrue(uri, uri.endsWith("BS:FFFFFFFF;;"))
    }
}
