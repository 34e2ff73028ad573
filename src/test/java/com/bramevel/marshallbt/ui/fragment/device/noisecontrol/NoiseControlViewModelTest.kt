package com.bramevel.marshallbt.ui.fragment.device.noisecontrol

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.InjectedBluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Noise control screen: it shows the headphones' cancelling and transparency levels and sets the transparency. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InjectedBluetoothApplication::class)
class NoiseControlViewModelTest {

    private val app = RuntimeEnvironment.getApplication() as InjectedBluetoothApplication

    @Test
    fun showsTheLevelsAndSetsTheTransparency() {
        val (headphones, device) = app.connectStandIn(BLEDevice.Type.WATTS)
        val viewModel = NoiseControlViewModel.Body(app, device.deviceInfo.id)

        assertEquals(50, await { viewModel.getAncLevelState().value })
        assertEquals(30, await { viewModel.getTransparencyLevelState().value })

        viewModel.setTransparencyLevel(60)

        // The await yields only once the first byte is 60, so it keeps polling until the write
        // lands.
        assertEquals(60, await { headphones.value(BLECharacteristic.ANC_TRANSPARENCY_VALUE)?.first()?.toInt()?.takeIf { it == 60 } })
    }
}
