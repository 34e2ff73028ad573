package com.bramevel.marshallbt.ui.fragment.device.homescreen

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.NoiseControlOption
import com.bramevel.marshallbt.ui.fragment.device.settings.app
import com.bramevel.marshallbt.ui.fragment.device.settings.current
import com.bramevel.marshallbt.ui.fragment.device.settings.open
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Sections of the home screen, each in the running program with a stand-in connected (one class a test: one program a JVM).

/** Leaves the home screen and connects another stand-in, whose home screen it opens. */
internal fun NavHostFragment.switchTo(type: BLEDevice.Type, vararg extra: Pair<BLECharacteristic, ByteArray>): standin.gatt.StandInDevice {
    navController.popBackStack(R.id.nav_connection_overview, true)
    val (standIn, device) = InjectedBluetoothApplication.connectStandIn(app, app.deviceService, type, *extra)
    navController.navigate(R.id.nav_connection_overview, bundleOf("deviceId" to device.deviceInfo.id))
    await { home().first.takeIf { it.deviceName == standIn.name } }
    return standIn
}

/** The home screen's state and the nodes it shows, once it has left its loading state. */
internal fun NavHostFragment.home(): Pair<HomeScreenUiState.Connected, SemanticsNode> {
    val home = await { current() as? HomeScreenFragment }
    val state = await { ViewModelProvider(home)[HomeScreenViewModel::class.java].stateView.value as? HomeScreenUiState.Connected }
    return state to InjectedBluetoothApplication.root(home.requireView())!!.semanticsOwner.unmergedRootSemanticsNode
}

private fun NavHostFragment.texts() = InjectedBluetoothApplication.texts(home().second)

/** The level sliders on screen (a loader's indeterminate progress is none), with their laid-out width. */
private fun sliders(node: SemanticsNode): List<SemanticsNode> =
    listOfNotNull(node.takeIf { node.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.let { it != ProgressBarRangeInfo.Indeterminate } == true }) +
        node.children.flatMap { sliders(it) }

@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class HomeNoiseControlTest {
    /** The card shows the mode the headphones hold, and each mode's level slider is on screen with its width. */
    @Test
    fun noiseControlCardShowsTheHeadphonesModeAndItsLevelSlider() {
        val (host, headphones, _) = open<HomeScreenFragment>(BLEDevice.Type.WATTS, BLECharacteristic.TOUCH_LOCK to byteArrayOf(0), R.id.nav_connection_overview)
        // The stand-in holds noise cancelling on, at level 50.
        val cancelling = await { host.home().first.noiseControlState.takeIf { !it.isLoading && it.selectedOption == NoiseControlOption.Cancelling } }
        assertEquals(50f, cancelling.level)
        await { sliders(host.home().second).singleOrNull()?.takeIf { it.size.width > 0 } }

        // Another mode composes its own slider, which gets its width as the first did.
        cancelling.onToggle(NoiseControlOption.Transparency)
        await { headphones.value(BLECharacteristic.ANC_CONFIGURATION)?.takeIf { it.contentEquals(byteArrayOf(2)) } }
        await { host.home().first.noiseControlState.takeIf { it.selectedOption == NoiseControlOption.Transparency } }
        await { sliders(host.home().second).singleOrNull()?.takeIf { it.size.width > 0 } }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class HomeSoundsAndPromptsTest {
    /** The sounds row tells the device's UI sounds as they are; a speaker with UI sounds gets its home screen. */
    @Test
    fun soundsRowTellsTheUiSoundsAndASpeakerWithThemLeavesLoading() {
        val off = BLECharacteristic.UI_SOUNDS to byteArrayOf(0, 0)
        val (host, headphones, _) = open<HomeScreenFragment>(BLEDevice.Type.WATTS, off, R.id.nav_connection_overview)
        await { host.texts().takeIf { app.getString(R.string.speakerDetailsFragment_featuresList_audioCues_activeOff, headphones.name) in it } }
        assertFalse(app.getString(R.string.speakerDetailsFragment_featuresList_audioCues_activeOn, headphones.name) in host.texts())

        val speaker = host.switchTo(BLEDevice.Type.EMBERTON_II, off)
        await { host.texts().takeIf { app.getString(R.string.speakerDetailsFragment_featuresList_audioCues_activeOff, speaker.name) in it } }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class HomeVolumeTest {
    /** The slider shows the speaker's volume and moves it; a speaker whose volume the home screen doesn't hold gets no slider. */
    @Test
    fun volumeSliderShowsAndSetsTheSpeakersVolume() {
        val volumeLabel = app.getString(R.string.zip_tune_volume_slider_label)
        val (host, speaker, _) = open<HomeScreenFragment>(BLEDevice.Type.WEMBLEY, BLECharacteristic.TOUCH_LOCK to byteArrayOf(0), R.id.nav_connection_overview)
        await { host.home().first.volumeState.takeIf { !it.isLoading } }
        // The speaker's volume is 10 of its limit 32.
        val texts = await { host.texts().takeIf { volumeLabel in it } }
        assertEquals("10", texts[texts.indexOf(volumeLabel) + 1])

        val slider = await { sliders(host.home().second).singleOrNull { it.config[SemanticsProperties.ProgressBarRangeInfo].range.endInclusive > 32f } }
        // Slider positions are two apart, two above the levels.
        slider.config[SemanticsActions.SetProgress].action!!(26f)
        assertEquals(24, await { speaker.value(BLECharacteristic.VOLUME)?.first()?.toInt()?.takeIf { it == 24 } })

        // EMBERTON_II's volume is not the home screen's: no slider that reads 0 of 0 and moves nothing.
        host.switchTo(BLEDevice.Type.EMBERTON_II)
        assertFalse(host.home().first.volumeState.isSupported)
        assertFalse(volumeLabel in host.texts())
        assertEquals(emptyList<SemanticsNode>(), sliders(host.home().second))
    }
}
