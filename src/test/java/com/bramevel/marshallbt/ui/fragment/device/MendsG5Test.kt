package com.bramevel.marshallbt.ui.fragment.device

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.InjectedBluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.ui.fragment.device.settings.autoplay.AutoPlayPauseViewModel
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = InjectedBluetoothApplication::class)
class MendsG5Test {

    private val app get() = RuntimeEnvironment.getApplication() as InjectedBluetoothApplication

    /** J41: auto play/pause switched on before the headphones have reported their setting still reaches them. */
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
}
