package com.bramevel.marshallbt.ui.fragment.device.settings

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.args
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.clickable
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.root
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.texts
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.images
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer.AutoOffTimerFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.soldano.SoldaNoViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = InjectedBluetoothApplication::class)
class RoomPlacementDescriptionTest {

    /**
     * A getter, so each use fetches the application Robolectric created for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as InjectedBluetoothApplication

    /** A speaker placed close to the edge is described as close to the edge. */
    @Test
    fun roomPlacementDescribesTheSpeakersEdge() {
        // CLOSE_EDGE_FREE
        val (_, device) = app.connectStandIn(BLEDevice.Type.EMBERTON_II, BLECharacteristic.ROOM_PLACEMENT to byteArrayOf(2))
        // The empty forever-observer keeps this LiveData active, so its value is set without a
        // lifecycle owner and await can see it.
        val edge = SoldaNoViewModel.Body(app, args(device), images(app)).state.closeToEdgeDescriptionId.also { it.observeForever {} }
        assertEquals(R.string.room_placement_close_to_edge, await { edge.value })
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class AutoOffTimerHomeSpeakerScreenTest {
    /** A home speaker, whose general timer has no title, shows its timer row. */
    @Test
    fun theHomeSpeakersGeneralTimerIsShown() {
        // The timer can be disabled and is on; one general timer of 1200 s.
        val (host) = open<AutoOffTimerFragment>(
            BLEDevice.Type.TYLER_M, BLECharacteristic.AUTO_OFF_TIMER to byteArrayOf(1, 1, 0, 0, 0, 8, 4, 0xB0.toByte()), R.id.device_management_nav_graph
        )
        // The last two timer bytes, 4 and 0xB0, give 4 × 256 + 176 = 1200 s, which shows as "20
        // min". await polls until a clickable node carries that text.
        await { clickable(root(host.current()!!.requireView())!!.semanticsOwner.unmergedRootSemanticsNode) { "20 min" in texts(it) } }
    }
}
