package com.bramevel.marshallbt.ui.fragment.device.about

import about.AboutItem
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.InjectedBluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J21 device info: the about screen lists the connected stand-in's name, serial number and firmware version. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InjectedBluetoothApplication::class)
class OtaUpdateViewModelTest {

    private val app = RuntimeEnvironment.getApplication() as InjectedBluetoothApplication

    @Test
    fun listsTheDevicesNameSerialAndFirmware() {
        val (speaker, device) = app.connectStandIn(BLEDevice.Type.EMBERTON_II)
        val viewModel = OtaUpdateContract.OtaUpdateViewModel(app, device.deviceInfo.id, false)

        val items = await { viewModel.firmwareItems.value }
        val info = items.filterIsInstance<AboutItem.AboutDeviceItem>().associate { it.titleResId to it.details }
        assertEquals(speaker.name, info[R.string.speaker_name_text])
        assertEquals("SN-" + speaker.address.replace(":", ""), info[R.string.serial_number_text])
        assertEquals("1.2.3", info[R.string.about_device_firmware_version])
        // The last row opens the dialog that forgets the device.
        assertEquals(R.string.about_device_forget_device_title, (items.last() as AboutItem.AboutDeviceItem2).titleTextId)
    }
}
