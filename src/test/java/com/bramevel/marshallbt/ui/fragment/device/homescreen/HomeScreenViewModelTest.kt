package com.bramevel.marshallbt.ui.fragment.device.homescreen

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.lifecycle.SavedStateHandle
import app.device.DeviceManager
import app.preferences.AppPreferences
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.InjectedBluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.clickable
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.root
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.texts
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.devicesettings.FeatureItem
import com.bramevel.marshallbt.repository.device.BaseDeviceRepository
import com.bramevel.marshallbt.repository.device.DeviceRepository
import com.bramevel.marshallbt.ui.fragment.base.LoadingStateViewModel
import com.bramevel.marshallbt.utils.audiosource.BluetoothAudioRoute
import com.bramevel.marshallbt.utils.batterypreservation.BatteryPreservationConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.images

/** Dashboard: the home view model of a connected stand-in speaker reports its name, battery and features. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InjectedBluetoothApplication::class)
class HomeScreenViewModelTest {

    private val app = RuntimeEnvironment.getApplication() as InjectedBluetoothApplication

    @Test
    fun connectedSpeakerShowsItsBatteryAndFeatures() {
        val (speaker, device) = app.connectStandIn(BLEDevice.Type.EMBERTON_II)
        val manager = DeviceManager(app)
        val viewModel = HomeScreenViewModel(
            SavedStateHandle(mapOf("deviceId" to device.deviceInfo.id)),
            AppPreferences(app),
            manager,
            BaseDeviceRepository(DeviceRepository(manager)),
            manager,
            BluetoothAudioRoute(app),
            images(app),
            app.events,
            app.getMarshallRepository(),
            BatteryPreservationConfig(app),
        )
        viewModel.initDevice(device.deviceInfo.id)

        // The battery level read from the speaker's battery service.
        val state = await {
            (viewModel.stateView.value as? HomeScreenUiState.Connected)?.takeIf { it.batteryData.batteries.singleOrNull()?.level == 80 }
        }
        assertEquals(speaker.name, state.deviceName)
        // Its EQ is a highlighted card; the device information is a row that opens the about screen.
        assertEquals(listOf(Feature.EQ_STEP_CHANGE, Feature.TWO_BAND_GRAPHICAL_EQ), state.highlightedFeatures.map { it.feature })
        assertTrue(state.secondaryFeatures.any { it.feature == Feature.SPEAKER_INFO && it.labelRes == R.string.common_text_aboutDevice })
        // The speaker is remembered as the most recent device (written in the background: empty until then).
        assertEquals(speaker.address, await { app.getMarshallRepository().getRecentDevices().toMaybe().onErrorComplete().blockingGet() }.address)

        // The home screen draws that state: the name (in capitals) and the battery level; the device
        // information row hands its feature to the screen's feature click (the fragment navigates).
        var clicked: FeatureItem? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { HomeScreen(viewModel, LoadingStateViewModel(), {}, {}, { clicked = it }, onDisconnect = {}) }
        shadowOf(Looper.getMainLooper()).idle()
        val root = root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        val texts = texts(root)
        assertTrue(texts.toString(), speaker.name.uppercase() in texts && "80%" in texts)
        val aboutLabel = app.getString(R.string.common_text_aboutDevice).uppercase()
        clickable(root) { aboutLabel in texts(it) }!!
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(Feature.SPEAKER_INFO, clicked?.feature)
        // A level the speaker reports later is shown too.
        await { speaker.isSubscribed(BLECharacteristic.BATTERY_LEVEL).takeIf { it } }
        speaker.change(BLECharacteristic.BATTERY_LEVEL, byteArrayOf(35))
        await { texts(InjectedBluetoothApplication.root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode).takeIf { "35%" in it } }
    }
}
