package com.bramevel.marshallbt.ui.fragment.device.settings

import android.widget.Switch
import androidx.lifecycle.LiveData
import app.device.DeviceManager
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.EQConfigProcessor
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.UISoundsData
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.UISoundsDataProcessor
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.UsbItem
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.InjectedBluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.args
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.deviceRepository
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.images
import com.bramevel.marshallbt.model.EqPresetType
import com.bramevel.marshallbt.model.devicesettings.CloseToWall
import com.bramevel.marshallbt.model.devicesettings.EQData
import com.bramevel.marshallbt.model.devicesettings.ToneControlEqPreset
import com.bramevel.marshallbt.model.devicesettings.UsbConfigData
import com.bramevel.marshallbt.ui.fragment.device.settings.audiofeatureconfig.SideSignalAdjustmentState
import com.bramevel.marshallbt.ui.fragment.device.settings.audiofeatureconfig.SideSignalAdjustmentViewModel
import com.bramevel.marshallbt.ui.fragment.device.settings.audioinputfeatureconfig.SourcesMixState
import com.bramevel.marshallbt.ui.fragment.device.settings.audioinputfeatureconfig.SourcesMixViewModel
import com.bramevel.marshallbt.ui.fragment.device.settings.autoplay.AutoPlayPauseViewModel
import com.bramevel.marshallbt.ui.fragment.device.settings.eq.EqContract
import com.bramevel.marshallbt.ui.fragment.device.settings.eqtabs.EQTabViewModel
import com.bramevel.marshallbt.ui.fragment.device.settings.mivoro.MivoroEventType
import com.bramevel.marshallbt.ui.fragment.device.settings.mivoro.MivoroUiState
import com.bramevel.marshallbt.ui.fragment.device.settings.mivoro.MivoroViewModel
import com.bramevel.marshallbt.ui.fragment.device.settings.nightmode.NightModeViewModel
import com.bramevel.marshallbt.ui.fragment.device.settings.rename.RenameViewModel
import com.bramevel.marshallbt.ui.fragment.device.settings.soldano.SoldaNoViewModel
import com.bramevel.marshallbt.ui.fragment.device.settings.soundandprompt.SoundsAndPromptsViewModel
import com.bramevel.marshallbt.ui.fragment.device.settings.spotify.SpotifyTapViewModel
import com.bramevel.marshallbt.ui.fragment.device.settings.stackmode.StackModeViewModel
import com.bramevel.marshallbt.ui.fragment.device.settings.tone.ToneControlViewModel
import com.bramevel.marshallbt.ui.fragment.device.settings.twobandeq.TwoBandEQViewModel
import com.bramevel.marshallbt.ui.fragment.device.settings.usbconfig.UsbcSettingState
import com.bramevel.marshallbt.ui.fragment.device.settings.usbconfig.UsbcSettingViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.gatt.StandInDevice

/** Settings of a connected stand-in speaker, changed through the screens' view models. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InjectedBluetoothApplication::class)
class SpeakerSettingsTest {

    private val app get() = RuntimeEnvironment.getApplication() as InjectedBluetoothApplication

    private fun <T> LiveData<T>.observed(): LiveData<T> = also { observeForever {} }

    private fun StandInDevice.awaitValue(characteristic: BLECharacteristic, expected: ByteArray): ByteArray =
        await { value(characteristic)?.takeIf { it.contentEquals(expected) } }

    /** The tone preset the device reports is shown, and a preset chosen reaches the device. */
    @Test
    fun toneControlPresetReachesTheDevice() {
        val (speaker, device) = app.connectStandIn(BLEDevice.Type.EMBERTON_II, BLECharacteristic.TONE_CONTROL to byteArrayOf(1))
        val viewModel = ToneControlViewModel.Body(app, device.deviceInfo.id)
        val presets = viewModel.presetProvider.getPresets().observed()
        assertEquals(ToneControlEqPreset.MARSHALL, await { presets.value })

        viewModel.presetActions.applyPreset(ToneControlEqPreset.BOOST)

        speaker.awaitValue(BLECharacteristic.TONE_CONTROL, byteArrayOf(2))
    }

    /** The placement read from the device keeps its edge setting when the wall setting changes. */
    @Test
    fun roomPlacementReachesTheDevice() {
        // CLOSE_EDGE_FREE
        val (speaker, device) = app.connectStandIn(BLEDevice.Type.EMBERTON_II, BLECharacteristic.ROOM_PLACEMENT to byteArrayOf(2))
        val viewModel = SoldaNoViewModel.Body(app, args(device), images(app))
        val wall = viewModel.state.notifyCloseToWall.observed()
        assertEquals(CloseToWall.FREE, await { wall.value })
        assertEquals(R.string.room_placement_far_from_wall, viewModel.state.closeToWallDescriptionId.observed().value)

        viewModel.actions.onCloseToWallChanged(CloseToWall.CORNER)

        // CLOSE_EDGE_CORNER
        speaker.awaitValue(BLECharacteristic.ROOM_PLACEMENT, byteArrayOf(1))
    }

    /** Mivoro turned on in the screen's state reaches the device with the room size and amount it had. */
    @Test
    fun mivoroReachesTheDevice() {
        // Flags for intensity and room size, off, intensity 80, room size 50.
        val (speaker, device) = app.connectStandIn(BLEDevice.Type.EMBERTON_II, BLECharacteristic.MIVORO to byteArrayOf(3, 0, 80, 50))
        val viewModel = MivoroViewModel(args(device), images(app), deviceRepository(app), app.events)
        viewModel.initDevice(device.deviceInfo.id)
        val state = await { (viewModel.state.value as? MivoroUiState.Connected)?.mivoroState?.takeIf { !it.enabled } }
        assertEquals(80, state.data.amount)

        state.onUpdate(state.data.copy(mivoroEnabled = true), MivoroEventType.MIVORO)

        speaker.awaitValue(BLECharacteristic.MIVORO, byteArrayOf(3, 1, 80, 50))
    }

    /** Mivoro turned on for a speaker with intensity and chorus is written with their flags, not read as room size. */
    @Test
    fun mivoroIsWrittenWithTheFlagsOfItsValues() {
        // Flags for intensity and chorus, off, intensity 80, chorus 4.
        val (speaker, device) = app.connectStandIn(BLEDevice.Type.EMBERTON_II, BLECharacteristic.MIVORO to byteArrayOf(9, 0, 80, 4))
        val viewModel = MivoroViewModel(args(device), images(app), deviceRepository(app), app.events)
        viewModel.initDevice(device.deviceInfo.id)
        val state = await { (viewModel.state.value as? MivoroUiState.Connected)?.mivoroState?.takeIf { !it.enabled } }

        state.onUpdate(state.data.copy(mivoroEnabled = true), MivoroEventType.MIVORO)

        speaker.awaitValue(BLECharacteristic.MIVORO, byteArrayOf(9, 1, 80, 4))
    }

    /** A USB-C mode chosen reaches the device. */
    @Test
    fun usbConfigReachesTheDevice() {
        val both = UsbItem.encodeItems()
        val (speaker, device) = app.connectStandIn(
            BLEDevice.Type.EMBERTON_II,
            BLECharacteristic.USB_CONFIG to byteArrayOf(0) + both + UsbItem.encodeItems(listOf(UsbItem.CHARGE_OUT))
        )
        val viewModel = UsbcSettingViewModel(args(device), images(app), deviceRepository(app), app.events)
        viewModel.initDevice(device.deviceInfo.id)
        val state = await { (viewModel.uiState.value as? UsbcSettingState.Connected)?.usbSettingState?.takeIf { !it.enabled } }
        assertEquals(true, state.data.chargeOutEnabled)

        state.onUpdate(UsbConfigData(chargeOutEnabled = true, digitalAudioInEnabled = true))

        speaker.awaitValue(BLECharacteristic.USB_CONFIG, byteArrayOf(0) + both + both)
    }

    /** The basic mix (down-mixing) chosen reaches the speaker's audio input settings. */
    @Test
    fun sourcesMixReachesTheDevice() {
        // Read: a reserved byte, one microphone, the items published (down-mixing, bit 4), the items on (none).
        val (speaker, device) = app.connectStandIn(
            BLEDevice.Type.NINA, BLECharacteristic.AUDIO_INPUT_FEATURE_CONFIG to byteArrayOf(0, 1, 0, 0x10, 0, 0)
        )
        val viewModel = SourcesMixViewModel(args(device), images(app), deviceRepository(app))
        viewModel.initDevice(device.deviceInfo.id)
        val state = await {
            (viewModel.state.value as? SourcesMixState.Connected)?.audioInputFeatureConfigState?.takeIf { it.data.downMixingEnabled == false }
        }

        state.onUpdate(state.data.copy(downMixingEnabled = true))

        // Written: the items set, then the items on.
        speaker.awaitValue(BLECharacteristic.AUDIO_INPUT_FEATURE_CONFIG, byteArrayOf(0, 0x10, 0, 0x10))
    }

    /** The side-signal level set on the slider reaches the speaker's audio feature settings. */
    @Test
    fun sideSignalReachesTheDevice() {
        // Read: a reserved byte, the items published and the items on (side signal, bit 0), its level 3.
        val (speaker, device) = app.connectStandIn(
            BLEDevice.Type.NINA, BLECharacteristic.AUDIO_FEATURE_CONFIG to byteArrayOf(0, 0, 0, 0, 1, 0, 0, 0, 1, 3)
        )
        val viewModel = SideSignalAdjustmentViewModel(args(device), images(app), deviceRepository(app))
        viewModel.initDevice(device.deviceInfo.id)
        val state = await {
            (viewModel.uiState.value as? SideSignalAdjustmentState.Connected)?.audioFeatureConfigState
                ?.takeIf { it.data.sideSignalAdjustmentValue == 3 }
        }

        state.onUpdate(state.data.copy(sideSignalAdjustmentValue = 5))

        speaker.awaitValue(BLECharacteristic.AUDIO_FEATURE_CONFIG, byteArrayOf(0, 0, 0, 1, 0, 0, 0, 1, 5))
    }

    /** Auto play/pause switched on before the headphones have reported their setting still reaches them. */
    @Test
    fun autoPlayPauseSetBeforeTheHeadphonesAnswerReachesThem() {
        val (headphones, device) = app.connectStandIn(
            BLEDevice.Type.WATTS,
            BLECharacteristic.WEAR_SENSOR_STATUS to byteArrayOf(0),
            BLECharacteristic.WEAR_SENSOR_ACTION to byteArrayOf(129.toByte(), 129.toByte(), 1)
        )
        val viewModel = AutoPlayPauseViewModel.Body(app, device.deviceInfo.id)

        viewModel.toggle.setAutoPlayPause(true)

        await { headphones.value(BLECharacteristic.WEAR_SENSOR_ACTION)?.takeIf { it.contentEquals(byteArrayOf(1, 1, 1)) } }
    }

    /** Auto play/pause turned on reaches the headphones' wear-sensor actions. */
    @Test
    fun autoPlayPauseReachesTheDevice() {
        // Each sensor: play/pause with the wear sensor off (128 + 1).
        val (headphones, device) = app.connectStandIn(
            BLEDevice.Type.WATTS,
            BLECharacteristic.WEAR_SENSOR_STATUS to byteArrayOf(0),
            BLECharacteristic.WEAR_SENSOR_ACTION to byteArrayOf(129.toByte(), 129.toByte(), 1)
        )
        val viewModel = AutoPlayPauseViewModel.Body(app, device.deviceInfo.id)
        await { viewModel.stateProvider.observeState().value?.takeIf { !it.isAutoPlayPauseEnabled } }

        viewModel.toggle.setAutoPlayPause(true)

        headphones.awaitValue(BLECharacteristic.WEAR_SENSOR_ACTION, byteArrayOf(1, 1, 1))
    }

    /** Spotify Tap: the screen describes the tap gesture of the headphones connected. */
    @Test
    fun spotifyTapDescribesTheHeadphones() {
        val (_, device) = app.connectStandIn(BLEDevice.Type.WATTS)
        val viewModel = SpotifyTapViewModel.Body(args(device), images(app), DeviceManager(app))

        val config = await { viewModel.uiState.tapConfigState.value }
        assertEquals(R.string.spotify_tap_description_marshall_headphones, config.descriptionId)
    }

    /** Each switch of headphones sends the whole set of sounds and prompts; the sounds switch alone turns them all on. */
    @Test
    fun soundsAndPromptsReachTheDevice() {
        val (headphones, device) = app.connectStandIn(BLEDevice.Type.WATTS, BLECharacteristic.UI_SOUNDS to byteArrayOf(0, 0))
        val viewModel = SoundsAndPromptsViewModel.Body(app, device.deviceInfo.id)
        await { viewModel.soundsEnabled.value?.takeIf { !it } }
        val switch = Switch(app)

        viewModel.onChimesChanged(switch, true)
        headphones.awaitValue(BLECharacteristic.UI_SOUNDS, UISoundsDataProcessor.toBytes(UISoundsData(batteryLevel = true)))

        viewModel.onSoundsChanged(switch, true)
        headphones.awaitValue(BLECharacteristic.UI_SOUNDS, byteArrayOf(0xFF.toByte(), 0xFF.toByte()))
    }

    /**
     * An EQ preset picked from the list reaches the device as its bands, in the device's steps (tenths of the
     * app's), and the device's answer reads back as that preset.
     */
    @Test
    fun eqPresetReachesTheDevice() {
        val (speaker, device) = app.connectStandIn(
            BLEDevice.Type.EMBERTON_II, BLECharacteristic.EQUALIZER_SETTINGS_CUSTOM_PRESET to byteArrayOf(5, 5, 5, 5, 5)
        )
        val viewModel = EqContract.EqViewModel(app, device.deviceInfo.id, DeviceManager(app), app.events)
        val presets = await { viewModel.presetListData.value }
        await { viewModel.positionData.value?.takeIf { it == presets.indexOf(EqPresetType.FLAT) } }
        val position = presets.indexOf(EqPresetType.ROCK)

        viewModel.onPositionChanged(position)

        // Rock is 80, 60, 30, 50, 70.
        speaker.awaitValue(BLECharacteristic.EQUALIZER_SETTINGS_CUSTOM_PRESET, byteArrayOf(8, 6, 3, 5, 7))
        await { viewModel.positionData.value?.takeIf { it == position } }
        assertEquals(EqPresetType.ROCK, viewModel.presetData.value!!.eqType)
    }

    /** Bands edited on the active EQ tab reach the device as its custom preset, and the tab turns to Custom. */
    @Test
    fun customEqTabReachesTheDevice() {
        val (speaker, device) = app.connectStandIn(
            BLEDevice.Type.EMBERTON_II, BLECharacteristic.EQUALIZER_SETTINGS_CUSTOM_PRESET to byteArrayOf(5, 5, 5, 5, 5)
        )
        val viewModel = EQTabViewModel.Body(app, device.deviceInfo.id)
        await { viewModel.ready().value?.takeIf { it } }

        viewModel.onEqDataChanged(EQData(intArrayOf(80, 60, 30, 50, 70)))

        speaker.awaitValue(BLECharacteristic.EQUALIZER_SETTINGS_CUSTOM_PRESET, byteArrayOf(8, 6, 3, 5, 7))
        // Three steps, the first active, its preset now Custom (1); then Rock (2) and Pop (4).
        speaker.awaitValue(BLECharacteristic.EQUALIZER_SETTINGS, byteArrayOf(0xFF.toByte(), 3, 0, 0, 1, 1, 2, 4))
    }

    /** Bass changed on the two-band EQ reaches the device with the treble it had. */
    @Test
    fun twoBandEqReachesTheDevice() {
        val (speaker, device) = app.connectStandIn(BLEDevice.Type.EMBERTON_II)
        val viewModel = TwoBandEQViewModel.Body(app, device.deviceInfo.id)
        await { viewModel.settings.value }

        viewModel.bandListener.onBassChanged(7)

        val written = await { speaker.value(BLECharacteristic.GRAPHICAL_EQUALIZER)?.takeIf { it[0].toInt() == 7 } }
        assertEquals(5, EQConfigProcessor.byteArrayToEqConfig(written).trebleValue)
    }

    /** The stack-mode screen names the connected speaker's model. */
    @Test
    fun stackModeNamesTheSpeaker() {
        val (_, device) = app.connectStandIn(BLEDevice.Type.EMBERTON_II)
        val viewModel = StackModeViewModel.Body(app, args(device), images(app))

        assertEquals(app.getString(R.string.device_model_emberton_ii), await { viewModel.getCurrentDevice().value })
    }

    /** Night mode of a speaker with an HDMI input follows the device and a change reaches it. */
    @Test
    fun nightModeReachesTheDevice() {
        val (speaker, device) = app.connectStandIn(BLEDevice.Type.TYLER_L, BLECharacteristic.NIGHT_MODE to byteArrayOf(1))
        val viewModel = NightModeViewModel.Body(app, device.deviceInfo.id)
        val nightMode = viewModel.nightModeSource.getNightMode().observed()
        await { nightMode.value?.takeIf { it } }

        viewModel.nightModeSetter.setNightMode(false)

        speaker.awaitValue(BLECharacteristic.NIGHT_MODE, byteArrayOf(0))
    }

    /** A name typed and submitted reaches the speaker's rename characteristic. */
    @Test
    fun renameReachesTheDevice() {
        val (speaker, device) = app.connectStandIn(BLEDevice.Type.EMBERTON_II)
        val viewModel = RenameViewModel.Body(app, args(device), DeviceManager(app), app.events, images(app))
        await { viewModel.nameText.value }
        // The device information read after connecting sets the speaker info again: rename after it.
        await { device.stateController.status.currentSpeakerInfo().serialNumber.takeIf { it.isNotEmpty() } }

        viewModel.onTextChanged("Kitchen", 0, 0, 7)
        viewModel.onSubmitClick(null)

        speaker.awaitValue(BLECharacteristic.RENAME, "Kitchen".toByteArray())
    }
}
