package com.bramevel.marshallbt.ui.fragment.device.settings.battery

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.SavedStateHandle
import app.device.DeviceManager
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.InjectedBluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.BatteryPreservationBinding
import com.bramevel.marshallbt.databinding.BatteryPreservationBinding2
import com.bramevel.marshallbt.utils.batterypreservation.BatteryPreservationConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = InjectedBluetoothApplication::class)
class BatteryPreservationScreenTest {

    private val app = RuntimeEnvironment.getApplication() as InjectedBluetoothApplication

    /** J40 battery care: the screen's binding shows the headphones' three rows and the battery-consumption link as the view model gives them. */
    @Test
    fun theScreenShowsTheHeadphonesRows() {
        val (_, device) = app.connectStandIn(BLEDevice.Type.WATTS, BLECharacteristic.BATTERY_PRESERVATION to byteArrayOf(0, 0, 0))
        val viewModel = BatteryPreservationViewModel.Body(
            SavedStateHandle(mapOf("deviceId" to device.deviceInfo.id)), app, BatteryPreservationConfig(app), app.events, DeviceManager(app)
        )
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).apply { get().setTheme(R.style.Theme_BluetoothApplication) }.setup().get()
        val binding = BatteryPreservationBinding.inflate(activity.layoutInflater).apply {
            preservationBody = viewModel
            lifecycleOwner = activity
        }
        await { viewModel.uiState.mode.value }
        binding.executePendingBindings()

        // Each row's title is the view model's list text (the first with the 90 % limit), its subtitle the description
        val rows = listOf(binding.firstItem, binding.secondItem, binding.thirdItem)
        assertEquals(listOf(viewModel.subtitleOne, viewModel.subtitleTwo, viewModel.subtitleThree).map { it.value },
            rows.map { it.title.text.toString() })
        assertEquals(listOf(viewModel.titleOne, viewModel.titleTwo, viewModel.titleThree).map { it.value },
            rows.map { it.subtitle.text.toString() })
        val consumption = if (viewModel.uiState.consumptionVisible.value == true) View.VISIBLE else View.GONE
        assertEquals(consumption, binding.batteryConsumptionUrl.visibility)
    }
}
