package com.bramevel.marshallbt.ui.fragment.device.management.forget

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.StartTest
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.ui.fragment.device.homescreen.HomeScreenFragment
import com.bramevel.marshallbt.ui.fragment.device.homescreen.HomeScreenUiState
import com.bramevel.marshallbt.ui.fragment.device.homescreen.HomeScreenViewModel
import com.bramevel.marshallbt.ui.fragment.device.homescreen.HomescreenFragmentDirections
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class ForgetDeviceDialogTest {

    /**
     * The only device forgotten from its home screen: after Confirm the program ends on adding a device, and the home
     * screen underneath does not connect the forgotten speaker again.
     */
    @Test
    fun forgettingTheOnlyDeviceEndsOnAddDevice() {
        val (host, standIn) = StartTest.startWithStoredDevice(BLEDevice.Type.EMBERTON_II)
        val home = await { host.childFragmentManager.primaryNavigationFragment as? HomeScreenFragment }
        await { ViewModelProvider(home)[HomeScreenViewModel::class.java].stateView.value as? HomeScreenUiState.Connected }
        val application = RuntimeEnvironment.getApplication() as BluetoothApplication

        // the dialog opens over the home screen as the home screen's Forget row opens it
        host.navController.navigate(HomescreenFragmentDirections.actionHomescreenToForgetDeviceDialog(standIn.address))
        val dialog = await { host.childFragmentManager.fragments.filterIsInstance<ForgetDeviceDialog>().firstOrNull()?.view }
        val visited = mutableListOf<Int>()
        host.navController.addOnDestinationChangedListener { _, destination, _ -> visited += destination.id }
        dialog.findViewById<View>(R.id.forget_forget).performClick()

        await { host.navController.currentDestination?.id?.takeIf { it == R.id.quick_start_fragment } }
        // a few seconds later, as the user sees it: still adding a device, the speaker not connected again
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertEquals(listOf(R.id.quick_start_fragment), visited.drop(1))
        assertNotEquals(BaseDevice.ConnectionState.CONNECTED,
            application.deviceService.findDeviceById(standIn.address)?.stateController?.status?.currentConnectionState())
    }
}
