/*
 * Saves two recent devices through the repository, then checks that the device switch view model
 * lists them newest first and hands back the one picked as its selection event.
 */
package com.bramevel.marshallbt.ui.fragment.device.deviceswitch

import android.os.Looper
import com.bramevel.marshallbt.InjectedBluetoothApplication
import com.bramevel.marshallbt.data.local.database.entity.RecentDevice
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.DeviceSubType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Switch device: the sheet lists the recent devices kept in Room, the latest first, and reports the one picked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InjectedBluetoothApplication::class)
class DeviceSwitchViewModelTest {

    private val app = RuntimeEnvironment.getApplication() as InjectedBluetoothApplication

    @Test
    fun listsTheRecentDevicesAndReportsThePickedOne() {
        // The last argument orders the rows: 1_000 here against 2_000 for the headphones, so the
        // headphones are listed first.
        val speaker = RecentDevice("00:1B:66:00:10:01", "Kitchen", DeviceSubType.EMBERTON_II, DeviceInfo.DeviceColor.P1, 1_000)
        val headphones = RecentDevice("00:1B:66:00:10:02", "Commute", DeviceSubType.WATTS, DeviceInfo.DeviceColor.P1, 2_000)
        app.getMarshallRepository().saveRecentDevice(speaker)
        app.getMarshallRepository().saveRecentDevice(headphones)
        val viewModel = DeviceSwitchContract.DeviceSwitchViewModel(app)

        val listed = mutableListOf<List<RecentDevice>>()
        // The observer is attached before waiting, so it records every list the view model emits.
        viewModel.getRecentDevices().observeForever { listed += it }
        // Earlier emissions can hold fewer rows, so the test waits for a list of both before
        // comparing.
        InjectedBluetoothApplication.await { listed.lastOrNull()?.takeIf { it.size == 2 } }
        assertEquals(listOf(headphones, speaker), listed.last())

        viewModel.selectDevice(speaker)
        // Runs the main looper's pending tasks, so the selection has been delivered before the
        // event is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(speaker, viewModel.getDeviceSelectedEvent().value?.takeOnce())
    }
}
