package com.bramevel.marshallbt.ui.fragment.device.homescreen

import app.preferences.AppPreferences
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.InjectedBluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.devicesettings.AudioSourceModel
import com.bramevel.marshallbt.model.devicesettings.ToggleFeatureItem
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.NoiseControlOption
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.NoiseControlState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The controls of the home screen, each through its use case, on a connected stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InjectedBluetoothApplication::class)
class HomeScreenControlsTest {

    private val app = RuntimeEnvironment.getApplication() as InjectedBluetoothApplication
    private val scope = CoroutineScope(Dispatchers.Main)

    @After
    fun stop() = scope.cancel()

    /** Collects the flow as the screen does, keeping its latest value. */
    private fun <T> Flow<T>.latest(): () -> T? {
        var value: T? = null
        scope.launch { collect { value = it } }
        return { value }
    }

    @Test
    fun volumeSetOnTheSliderReachesTheSpeaker() {
        // The speaker's volume and its limit drive the slider; a change goes to the speaker.
        val (speaker, device) = app.connectStandIn(BLEDevice.Type.WEMBLEY)
        val volume = VolumeUseCase(device, true)().latest()
        val state = await { volume()?.takeIf { !it.isLoading } }
        assertEquals(10, state.volume)
        assertEquals(32, state.maxVolume)

        state.onVolumeChanged(23)

        assertEquals(23, await { speaker.value(BLECharacteristic.VOLUME)?.first()?.toInt()?.takeIf { it == 23 } })
    }

    @Test
    fun pickedSourceBecomesTheSpeakersSource() {
        // The source sheet lists the speaker's inputs; picking one switches the speaker to it.
        val (speaker, device) = app.connectStandIn(BLEDevice.Type.WEMBLEY)
        val sources = SourcePickerUseCase(device, app.events)().latest()
        val state = await { sources()?.takeIf { !it.isLoading } }
        assertEquals(AudioSourceModel.BLUETOOTH_CLASSIC, state.selectedSource)
        assertEquals(listOf(AudioSourceModel.BLUETOOTH_CLASSIC, AudioSourceModel.RCA, AudioSourceModel.AUX, AudioSourceModel.USB_C), state.sourcesList)

        state.onSourceChanged(AudioSourceModel.AUX)

        assertEquals(AudioSourceModel.AUX, await { sources()?.selectedSource?.takeIf { it == AudioSourceModel.AUX } })
        assertEquals(2, speaker.value(BLECharacteristic.AUDIO_SOURCE)?.first()?.toInt())
    }

    @Test
    fun noiseControlLevelReachesTheHeadphones() {
        // The noise control section shows the headphones' mode and level, and moves the level.
        val (headphones, device) = app.connectStandIn(BLEDevice.Type.WATTS)
        val noiseControl = NoiseControlUseCase(device, app.events, AppPreferences(app), scope)().latest()
        // The stand-in holds noise cancelling on, at level 50.
        val cancelling: NoiseControlState = await { noiseControl()?.takeIf { !it.isLoading } }
        assertEquals(NoiseControlOption.Cancelling, cancelling.selectedOption)
        assertEquals(50f, cancelling.level)
        cancelling.onValueChange(70f)

        assertEquals(70, await { headphones.value(BLECharacteristic.ANC_NOISE_CANCELLING_VALUE)?.first()?.toInt()?.takeIf { it == 70 } })
    }

    @Test
    fun touchLockToggleLocksTheHeadphonesControls() {
        // The quick toggle shows the touch controls unlocked; switching it off locks them.
        val (headphones, device) = app.connectStandIn(BLEDevice.Type.WATTS)
        val toggles = SecondaryFeatureUseCase(device, app.events)().latest()
        fun touchLock() = toggles()?.firstOrNull { it.feature == Feature.TOUCH_LOCK }
        val toggle: ToggleFeatureItem = await { touchLock()?.takeIf { it.checked == true } }

        toggle.onCheckedChange!!(false)

        assertEquals(1, await { headphones.value(BLECharacteristic.TOUCH_LOCK)?.first()?.toInt()?.takeIf { it == 1 } })
        assertEquals(false, await { touchLock()?.checked?.takeIf { !it } })
    }
}
