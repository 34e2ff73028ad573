package com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.model.devicesettings.TimerDisableState
import com.bramevel.marshallbt.ui.fragment.device.settings.SettingsApp
import com.bramevel.marshallbt.ui.fragment.device.settings.SettingsApp.Companion.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J36 auto-off timer: the speaker's timer is shown, and turning it off is written to the speaker. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SettingsApp::class)
class AutoOffTimerViewModelTest {

    @Test
    fun showsTheSpeakersTimerAndTurnsItOff() {
        val app = RuntimeEnvironment.getApplication() as SettingsApp
        // The timer can be disabled and is on; one general timer of 1200 s.
        val (device, speaker) = app.connect(
            BLEDevice.Type.EMBERTON_II, BLECharacteristic.AUTO_OFF_TIMER to byteArrayOf(1, 1, 0, 0, 0, 8, 4, 0xB0.toByte())
        )
        val viewModel = AutoOffTimerViewModel(app.args(device), app.repository, app.events)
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
}
