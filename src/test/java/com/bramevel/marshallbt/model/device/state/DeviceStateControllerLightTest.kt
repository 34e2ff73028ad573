package com.bramevel.marshallbt.model.device.state

import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.model.device.state.DeviceStateControllerTest.Companion.connectFromScanList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.ta.TaStandInDevice

/** Over TA: a TA speaker's light level is read when it connects (from the scan list, as [DeviceStateControllerTest]). */
@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class DeviceStateControllerLightTest {

    /** The light state is the speaker's brightness (its 35-70 as the app's 0-100). */
    @Test
    fun theLightLevelIsReadAtConnect() {
        val speaker = TaStandInDevice(address = "9C:0D:AC:00:20:02").apply { brightness = 63 }
        val (_, device) = connectFromScanList(speaker)

        assertEquals(80, await { device.stateController.status.observeBrightness().test().values().lastOrNull()?.takeIf { it != 0 } })
    }
}
