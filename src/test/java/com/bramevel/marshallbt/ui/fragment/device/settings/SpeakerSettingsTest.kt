package com.bramevel.marshallbt.ui.fragment.device.settings

import android.widget.Switch
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import app.device.DeviceManager
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.EQConfigProcessor
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.UISoundsData
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.UISoundsDataProcessor
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.UsbItem
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.InjectedBluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.model.EqPresetType
import com.bramevel.marshallbt.model.devicesettings.CloseToWall
import com.bramevel.marshallbt.model.devicesettings.ToneControlEqPreset
import com.bramevel.marshallbt.model.devicesettings.UsbConfigData
import com.bramevel.marshallbt.repository.device.BaseDeviceRepository
import com.bramevel.marshallbt.repository.device.DeviceRepository
import com.bramevel.marshallbt.repository.image.AsyncImageRepository
import com.bramevel.marshallbt.repository.image.RemoteImageResource
import com.bramevel.marshallbt.repository.image.cache.SignatureRepository
import com.bramevel.marshallbt.repository.image.remote.AppVersionProvider
import com.bramevel.marshallbt.repository.image.remote.GlideUrlFactory
import com.bramevel.marshallbt.ui.fragment.device.settings.eq.EqContract
import com.bramevel.marshallbt.ui.fragment.device.settings.mivoro.MivoroEventType
import com.bramevel.marshallbt.ui.fragment.device.settings.mivoro.MivoroUiState
import com.bramevel.marshallbt.ui.fragment.device.settings.mivoro.MivoroViewModel
import com.bramevel.marshallbt.ui.fragment.device.settings.nightmode.NightModeViewModel
import com.bramevel.marshallbt.ui.fragment.device.settings.rename.RenameViewModel
import com.bramevel.marshallbt.ui.fragment.device.settings.soldano.SoldaNoViewModel
import com.bramevel.marshallbt.ui.fragment.device.settings.soundandprompt.SoundsAndPromptsViewModel
import com.bramevel.marshallbt.ui.fragment.device.settings.stackmode.StackModeViewModel
import com.bramevel.marshallbt.ui.fragment.device.settings.tone.ToneControlViewModel
import com.bramevel.marshallbt.ui.fragment.device.settings.twobandeq.TwoBandEQViewModel
import com.bramevel.marshallbt.ui.fragment.device.settings.usbconfig.UsbcSettingState
import com.bramevel.marshallbt.ui.fragment.device.settings.usbconfig.UsbcSettingViewModel
import kotlinx.coroutines.flow.flowOf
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

    /** Images as the app's repository hands them out, without the signature store. */
    private val images get() = AsyncImageRepository(
        object : SignatureRepository {
            override fun getSignature(resource: RemoteImageResource) = flowOf(0)
        },
        GlideUrlFactory(AppVersionProvider(app))
    )

    private fun <T> LiveData<T>.observed(): LiveData<T> = also { observeForever {} }

    private fun StandInDevice.awaitValue(characteristic: BLECharacteristic, expected: ByteArray): ByteArray =
        await { value(characteristic)?.takeIf { it.contentEquals(expected) } }

    private fun savedState(id: String) = SavedStateHandle(mapOf("deviceId" to id))

    /** J27: the tone preset the device reports is shown, and a preset chosen reaches the device. */
    @Test
    fun toneControlPresetReachesTheDevice() {
        val (speaker, device) = app.connectStandIn(BLEDevice.Type.EMBERTON_II, BLECharacteristic.TONE_CONTROL to byteArrayOf(1))
        val viewModel = ToneControlViewModel.Body(app, device.deviceInfo.id)
        val presets = viewModel.presetProvider.getPresets().observed()
        assertEquals(ToneControlEqPreset.MARSHALL, await { presets.value })

        viewModel.presetActions.applyPreset(ToneControlEqPreset.BOOST)

        speaker.awaitValue(BLECharacteristic.TONE_CONTROL, byteArrayOf(2))
    }

    /** J28: the placement read from the device keeps its edge setting when the wall setting changes. */
    @Test
    fun roomPlacementReachesTheDevice() {
        // CLOSE_EDGE_FREE
        val (speaker, device) = app.connectStandIn(BLEDevice.Type.EMBERTON_II, BLECharacteristic.ROOM_PLACEMENT to byteArrayOf(2))
        val viewModel = SoldaNoViewModel.Body(app, savedState(device.deviceInfo.id), images)
        val wall = viewModel.state.notifyCloseToWall.observed()
        assertEquals(CloseToWall.FREE, await { wall.value })
        assertEquals(R.string.room_placement_far_from_wall, viewModel.state.closeToWallDescriptionId.observed().value)

        viewModel.actions.onCloseToWallChanged(CloseToWall.CORNER)

        // CLOSE_EDGE_CORNER
        speaker.awaitValue(BLECharacteristic.ROOM_PLACEMENT, byteArrayOf(1))
    }

    /** J29: Mivoro turned on in the screen's state reaches the device with the room size and amount it had. */
    @Test
    fun mivoroReachesTheDevice() {
        // Flags for intensity and room size, off, intensity 80, room size 50.
        val (speaker, device) = app.connectStandIn(BLEDevice.Type.EMBERTON_II, BLECharacteristic.MIVORO to byteArrayOf(3, 0, 80, 50))
        val viewModel = MivoroViewModel(savedState(device.deviceInfo.id), images, BaseDeviceRepository(DeviceRepository(DeviceManager(app))), app.events)
        viewModel.initDevice(device.deviceInfo.id)
        val state = await { (viewModel.state.value as? MivoroUiState.Connected)?.mivoroState?.takeIf { !it.enabled } }
        assertEquals(80, state.data.amount)

        state.onUpdate(state.data.copy(mivoroEnabled = true), MivoroEventType.MIVORO)

        speaker.awaitValue(BLECharacteristic.MIVORO, byteArrayOf(3, 1, 80, 50))
    }

    /** J42: a USB-C mode chosen reaches the device. */
    @Test
    fun usbConfigReachesTheDevice() {
        val both = UsbItem.encodeItems()
        val (speaker, device) = app.connectStandIn(
            BLEDevice.Type.EMBERTON_II,
            BLECharacteristic.USB_CONFIG to byteArrayOf(0) + both + UsbItem.encodeItems(listOf(UsbItem.CHARGE_OUT))
        )
        val viewModel = UsbcSettingViewModel(savedState(device.deviceInfo.id), images, BaseDeviceRepository(DeviceRepository(DeviceManager(app))), app.events)
        viewModel.initDevice(device.deviceInfo.id)
        val state = await { (viewModel.uiState.value as? UsbcSettingState.Connected)?.usbSettingState?.takeIf { !it.enabled } }
        assertEquals(true, state.data.chargeOutEnabled)

        state.onUpdate(UsbConfigData(chargeOutEnabled = true, digitalAudioInEnabled = true))

        speaker.awaitValue(BLECharacteristic.USB_CONFIG, byteArrayOf(0) + both + both)
    }

    /** J35: each switch of headphones sends the whole set of sounds and prompts; the sounds switch alone turns them all on. */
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

    /** J24: an EQ preset picked from the list reaches the device as its bands, and is the one shown. */
    @Test
    fun eqPresetReachesTheDevice() {
        val (speaker, device) = app.connectStandIn(
            BLEDevice.Type.EMBERTON_II, BLECharacteristic.EQUALIZER_SETTINGS_CUSTOM_PRESET to byteArrayOf(5, 5, 5, 5, 5)
        )
        val viewModel = EqContract.EqViewModel(app, device.deviceInfo.id, DeviceManager(app), app.events)
        val position = await { viewModel.presetListData.value }.indexOf(EqPresetType.ROCK)
        val rock = DeviceManager(app).getEqualizerPreset(device, position)!!.eqData

        viewModel.onPositionChanged(position)

        speaker.awaitValue(BLECharacteristic.EQUALIZER_SETTINGS_CUSTOM_PRESET, rock.toArray().map { it.toByte() }.toByteArray())
        assertEquals(EqPresetType.ROCK, viewModel.presetData.value!!.eqType)
    }

    /** J26: bass changed on the two-band EQ reaches the device with the treble it had. */
    @Test
    fun twoBandEqReachesTheDevice() {
        val (speaker, device) = app.connectStandIn(BLEDevice.Type.EMBERTON_II)
        val viewModel = TwoBandEQViewModel.Body(app, device.deviceInfo.id)
        await { viewModel.settings.value }

        viewModel.bandListener.onBassChanged(7)

        val written = await { speaker.value(BLECharacteristic.GRAPHICAL_EQUALIZER)?.takeIf { it[0].toInt() == 7 } }
        assertEquals(5, EQConfigProcessor.byteArrayToEqConfig(written).trebleValue)
    }

    /** J47: the stack-mode screen names the connected speaker's model. */
    @Test
    fun stackModeNamesTheSpeaker() {
        val (_, device) = app.connectStandIn(BLEDevice.Type.EMBERTON_II)
        val viewModel = StackModeViewModel.Body(app, savedState(device.deviceInfo.id), images)

        assertEquals(app.getString(R.string.device_model_emberton_ii), await { viewModel.getCurrentDevice().value })
    }

    /** J38: night mode of a speaker with an HDMI input follows the device and a change reaches it. */
    @Test
    fun nightModeReachesTheDevice() {
        val (speaker, device) = app.connectStandIn(BLEDevice.Type.TYLER_L, BLECharacteristic.NIGHT_MODE to byteArrayOf(1))
        val viewModel = NightModeViewModel.Body(app, device.deviceInfo.id)
        val nightMode = viewModel.nightModeSource.getNightMode().observed()
        await { nightMode.value?.takeIf { it } }

        viewModel.nightModeSetter.setNightMode(false)

        speaker.awaitValue(BLECharacteristic.NIGHT_MODE, byteArrayOf(0))
    }

    /** J20: a name typed and submitted reaches the speaker's rename characteristic. */
    @Test
    fun renameReachesTheDevice() {
        val (speaker, device) = app.connectStandIn(BLEDevice.Type.EMBERTON_II)
        val viewModel = RenameViewModel.Body(app, savedState(device.deviceInfo.id), DeviceManager(app), app.events, images)
        await { viewModel.nameText.value }

        viewModel.onTextChanged("Kitchen", 0, 0, 7)
        viewModel.onSubmitClick(null)

        speaker.awaitValue(BLECharacteristic.RENAME, "Kitchen".toByteArray())
    }
}
