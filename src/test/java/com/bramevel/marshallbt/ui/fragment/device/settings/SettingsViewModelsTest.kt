package com.bramevel.marshallbt.ui.fragment.device.settings

import app.device.DeviceManager
import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.api.classic.SystemBluetoothHelper
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.renmezo.RenmeZoManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.InjectedBluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.model.devicesettings.ABActionType
import com.bramevel.marshallbt.model.devicesettings.ABType
import com.bramevel.marshallbt.model.devicesettings.AbSettingsData
import com.bramevel.marshallbt.model.devicesettings.BatteryPreservationMode
import com.bramevel.marshallbt.model.devicesettings.PartyModeCommand
import com.bramevel.marshallbt.model.devicesettings.TimerDisableState
import com.bramevel.marshallbt.ui.fragment.device.settings.anc.*
import com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer.*
import com.bramevel.marshallbt.ui.fragment.device.settings.battery.*
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.*
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode.BroadcastAudioUri
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode.QrCodeGenerator
import com.bramevel.marshallbt.repository.characteristic.broadcast.scan.*
import com.bramevel.marshallbt.repository.characteristic.parseBroadcastUri
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.BroadcastListeningStatus
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.args
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.deviceRepository
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.images
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.bramevel.marshallbt.ui.fragment.device.settings.ecocharging.EcoChargingViewModel
import com.bramevel.marshallbt.ui.fragment.device.settings.light.*
import com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.*
import com.bramevel.marshallbt.ui.fragment.device.settings.partymode.PartyModeViewModel
import com.bramevel.marshallbt.utils.batterypreservation.BatteryPreservationConfig
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The settings screens of part A, each through its view model against a connected stand-in device. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InjectedBluetoothApplication::class)
class SettingsViewModelsTest {

    private val app = RuntimeEnvironment.getApplication() as InjectedBluetoothApplication
    private val deviceManager by lazy { DeviceManager(app) }

    /** Auto-off timer: the speaker's timer is shown, and turning it off is written to the speaker. */
    @Test
    fun autoOffTimerShowsTheSpeakersTimerAndTurnsItOff() {
        // The timer can be disabled and is on; one general timer of 1200 s.
        val (speaker, device) = app.connectStandIn(
            BLEDevice.Type.EMBERTON_II, BLECharacteristic.AUTO_OFF_TIMER to byteArrayOf(1, 1, 0, 0, 0, 8, 4, 0xB0.toByte())
        )
        val viewModel = AutoOffTimerViewModel(args(device), deviceRepository(app), app.events)
        viewModel.initDevice(device.deviceInfo.id)

        val shown = await { (viewModel.state.value as? AutoOffTimerState.Connected)?.takeIf { !it.timerState.isLoading } }
        assertEquals(1200, shown.timerState.timerData.timerGeneral?.value)
        assertEquals(TimerDisableState.ENABLED, shown.timerState.timerData.timerDisableState)
        // A portable speaker has one timer of at most 55 minutes.
        assertTrue(shown.isSingleTimer)
        assertEquals("55", shown.maxValue)

        viewModel.setStandbyTimerEnabled(false)
        // Stored as the speaker reads it back: the state byte 1 is "disabled".
        await { speaker.value(BLECharacteristic.AUTO_OFF_TIMER)?.takeIf { it[3] == 1.toByte() } }
        await {
            (viewModel.state.value as? AutoOffTimerState.Connected)
                ?.takeIf { it.timerState.timerData.timerDisableState == TimerDisableState.DISABLED }
        }
    }

    // Second scheme, two buttons of one action: the M button starts Spotify Tap, the ANC button cycles all three modes.
    private fun connectHeadphones() = app.connectStandIn(
        BLEDevice.Type.WATTS, BLECharacteristic.ACTION_BUTTON_CONFIGURATION to byteArrayOf(-1, 2, 1, 0, 9, 1, 5)
    )

    /** ANC button: the button's cycle is shown, and one that leaves a mode out is written. */
    @Test
    fun ancButtonLeavesAModeOutOfItsCycle() {
        val (headphones, device) = connectHeadphones()
        val viewModel = AncButtonViewModel(args(device), images(app), deviceRepository(app), app.events, deviceManager)
        viewModel.initDevice(device.deviceInfo.id)
        val shown = await { (viewModel.uiState.value as? HeadphonesUiState.Connected)?.takeIf { !it.ancButtonState.enabled } }
        assertEquals(ABActionType.NOISE_CONTROL_OFF_ANC_TRA, shown.ancButtonState.config.ancButtonAction)

        shown.ancButtonState.onConfigurationUpdate(shown.ancButtonState.config.copy(ancButtonAction = ABActionType.NOISE_CONTROL_OFF_TRA))

        // The M button keeps Spotify Tap; the ANC button now cycles off and transparency.
        assertArrayEquals(byteArrayOf(-1, 2, 1, 0, 9, 1, 4),
            await { headphones.value(BLECharacteristic.ACTION_BUTTON_CONFIGURATION)?.takeIf { it.last() == 4.toByte() } })
    }

    /** M button: the button's action is shown and another one is written, the ANC button's left as it was. */
    @Test
    fun mButtonTakesAnotherAction() {
        val (headphones, device) = connectHeadphones()
        val viewModel = MButtonVModel(args(device), images(app), deviceRepository(app), app.events, deviceManager)
        viewModel.initDevice(device.deviceInfo.id)
        val shown = await { (viewModel.uiState.value as? MButtonUiState.Connected)?.takeIf { !it.mButtonState.enabled } }
        assertEquals(SupportedAction.SPOTIFY_TAP, SupportedAction.fromCommand(shown.mButtonState.config.actionList[0]))

        shown.mButtonState.onConfigurationUpdate(AbSettingsData(ABType.M_BUTTON, listOf(ABActionType.EQUALIZER)))

        await { headphones.value(BLECharacteristic.ACTION_BUTTON_CONFIGURATION)?.takeIf { it[4] != 9.toByte() } }
        val updated = await {
            (viewModel.uiState.value as? MButtonUiState.Connected)?.takeIf { it.mButtonState.config.actionList[0] == ABActionType.EQUALIZER }
        }
        assertEquals(5, headphones.value(BLECharacteristic.ACTION_BUTTON_CONFIGURATION)!![6].toInt())
        assertEquals(SupportedAction.EQUALISER, SupportedAction.fromCommand(updated.mButtonState.config.actionList[0]))
    }

    /** LED intensity: the speaker's raw level shows as a percentage, and a percentage chosen is written as a raw level. */
    @Test
    fun ledIntensityIsShownAndSet() {
        val (speaker, device) = app.connectStandIn(BLEDevice.Type.NINA, BLECharacteristic.LED_INTENSITY to byteArrayOf(128.toByte()))
        val viewModel = LedIntensityViewModel(args(device), deviceRepository(app))
        viewModel.initDevice(device.deviceInfo.id)
        val shown = await { (viewModel.state.value as? LedIntensityScreenState.Connected)?.takeIf { !it.ledIntensityState.enabled } }
        assertEquals(50, shown.ledIntensityState.intensity)

        shown.ledIntensityState.onUpdate(80)

        assertEquals(204, await { speaker.value(BLECharacteristic.LED_INTENSITY)?.takeIf { it[0] != 128.toByte() } }[0].toInt() and 0xFF)
        await { (viewModel.state.value as? LedIntensityScreenState.Connected)?.takeIf { it.ledIntensityState.intensity == 80 } }
    }

    /** Battery care: the preservation level chosen is set on the headphones. */
    @Test
    fun batteryPreservationSetsTheLevelChosen() {
        val (headphones, device) = app.connectStandIn(BLEDevice.Type.WATTS, BLECharacteristic.BATTERY_PRESERVATION to byteArrayOf(0, 0, 0))
        val viewModel = BatteryPreservationViewModel.Body(args(device), app, BatteryPreservationConfig(app), app.events, deviceManager)
        assertEquals(BatteryPreservationMode.NONE, await { viewModel.uiState.mode.value })
        // Headphones of this kind stop charging at 90 %.
        assertEquals(90, viewModel.uiState.batteryLimit.value)
        viewModel.listener.onTypeSelected(BatteryPreservationType.MEDIUM.level)
        await { headphones.value(BLECharacteristic.BATTERY_PRESERVATION)?.takeIf { it[2] == 2.toByte() } }
        await { viewModel.uiState.mode.value?.takeIf { it == BatteryPreservationMode.MEDIUM } }
    }

    /** Battery care: eco charging is turned on on the earbuds. */
    @Test
    fun ecoChargingIsTurnedOn() {
        val (earbuds, earbudsDevice) = app.connectStandIn(BLEDevice.Type.SAMMY, BLECharacteristic.ECO_CHARGING to byteArrayOf(0))
        val eco = EcoChargingViewModel.Body(args(earbudsDevice), app.events, deviceManager)
        assertEquals(false, await { eco.viewState.enabled.value })
        eco.toggleListener.onEcoChargingToggled(true)
        await { earbuds.value(BLECharacteristic.ECO_CHARGING)?.takeIf { it[0] == 1.toByte() } }
        assertEquals(true, eco.viewState.enabled.value)
    }

    /** Party mode: starting the party is sent to the speaker, whose answer the screen shows as the user's start. */
    @Test
    fun partyModeStartsOnTheSpeaker() {
        val (speaker, device) = app.connectStandIn(BLEDevice.Type.EMBERTON_II, BLECharacteristic.PARTY_MODE to byteArrayOf(0))
        val viewModel = PartyModeViewModel.Body(app, args(device), images(app))
        await { viewModel.state.statusText.value }

        viewModel.actions.startParty()

        assertEquals(1, await { speaker.value(BLECharacteristic.PARTY_MODE)?.takeIf { it[0] == 1.toByte() } }[0].toInt())
        val party = await { viewModel.state.partyState.value }
        assertEquals(PartyModeCommand.START, party.command)
        assertTrue(party.userInput)
    }

    /** Auracast info: the screen shows while the speaker is connected, and leaves once the link is dropped. */
    @Test
    fun auracastInfoFollowsTheSpeakersConnection() {
        val (_, device) = app.connectStandIn(BLEDevice.Type.NINA)
        val viewModel = AuracastInfoViewModel(args(device), deviceRepository(app))
        await { viewModel.state.value.takeIf { it == ShareAudioState2.ActiveState } }
        ConnectivityManager(app, SystemBluetoothHelper(app), RenmeZoManager(app)).disconnectCurrentDevice()
        await { viewModel.state.value.takeIf { it == ShareAudioState2.InactiveState } }
    }

    /**
     * Share audio: the screen joins the sender's, the player's and the listener's states. This build is the
     * production one, where sending is a static feature that no device lists: the screen shows it unsupported, with no
     * QR code. The QR code it draws for a broadcast (through the qrcode replacement) reads back as that broadcast.
     */
    @Test
    fun shareAudioShowsABroadcastAsAQrCode() {
        // Scanner status: idle, not listening, not synced.
        val (_, device) = app.connectStandIn(BLEDevice.Type.NINA, BLECharacteristic.BROADCAST_SCANNER to byteArrayOf(0, 0, 0x80.toByte(), 0, 0, 0))
        val viewModel = ShareAudioViewModel(args(device), deviceRepository(app), app.events, QrCodeGenerator())
        viewModel.initDevice(device.deviceInfo.id)
        val shown = await { (viewModel.state.value as? BroadcastScreenState.Connected)?.takeIf { !it.broadcastScannerState.isLoading } }
        assertEquals(false, shown.broadcastScannerState.isSupported)
        assertEquals(null, shown.qrCode)
        assertEquals(BroadcastListeningStatus.STOP, shown.listeningStatus)

        val address = byteArrayOf(1, 2, 3, 4, 5, 6)
        val party = Broadcast(BroadcastName("Party"), BroadcastId(byteArrayOf(7, 8, 9)), BroadcastAddress(address),
            BroadcastAddressType.PUBLIC, AdvertisingSid.of(2), false)
        val qr = QrCodeGenerator().render(BroadcastItem.BroadcastAudioUri(party, null), false)!!
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels)))).text
        val read = BroadcastAudioUri.parse(text)!!.parseBroadcastUri()!!.broadcast
        assertEquals("Party", read.name.value)
        // The code carries the address as it is printed: the device's bytes reversed.
        assertArrayEquals(address.reversedArray(), read.broadcastAddress.byteArray)
        assertEquals(2, read.advertisingSID.value)
    }
}
