/*
 * Opens the home screen for a WEMBLEY speaker and drives its Compose volume slider through
 * semantics. The test checks the slider's step width and that its start position writes level 0 to
 * the speaker's VOLUME.
 */
package com.bramevel.marshallbt.ui

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.ui.fragment.device.homescreen.HomeScreenFragment
import com.bramevel.marshallbt.ui.fragment.device.homescreen.home
import com.bramevel.marshallbt.ui.fragment.device.settings.open
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Collects every semantics node that carries ProgressBarRangeInfo, the property a slider exposes,
 * by walking depth first from node down.
 */
private fun sliders(node: SemanticsNode): List<SemanticsNode> =
    listOfNotNull(node.takeIf { SemanticsProperties.ProgressBarRangeInfo in it.config }) + node.children.flatMap { sliders(it) }

@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class VolumeSliderTest {
    /** The volume slider's lowest position is level 0 (not -2) on the speaker, and its positions stay two apart. */
    @Test
    fun volumeSliderAtItsStartSetsLevelZero() {
        // TOUCH_LOCK starts at 0; the third value returned by open is unused.
        val (host, speaker, _) = open<HomeScreenFragment>(BLEDevice.Type.WEMBLEY, BLECharacteristic.TOUCH_LOCK to byteArrayOf(0), com.bramevel.marshallbt.R.id.nav_connection_overview)
        await { host.home().first.volumeState.takeIf { !it.isLoading } }
        // A range end above 32 tells the volume slider apart from any other slider on the screen.
        val slider = await { sliders(host.home().second).singleOrNull { it.config[SemanticsProperties.ProgressBarRangeInfo].range.endInclusive > 32f } }
        val info = slider.config[SemanticsProperties.ProgressBarRangeInfo]
        // The step width is the range length divided by steps + 1 intervals; for example, a range
        // of length 64 with 31 steps gives 64 / 32 = 2.
        assertEquals(2f, (info.range.endInclusive - info.range.start) / (info.steps + 1))

        slider.config[SemanticsActions.SetProgress].action!!(0f)
        // Waits until VOLUME no longer reads the single byte 10, then requires it to be exactly
        // the single byte 0.
        assertEquals(listOf<Byte>(0), await { speaker.value(BLECharacteristic.VOLUME)?.toList()?.takeIf { it != listOf<Byte>(10) } })
    }
}
