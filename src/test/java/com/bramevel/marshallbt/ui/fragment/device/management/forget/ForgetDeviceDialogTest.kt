package com.bramevel.marshallbt.ui.fragment.device.management.forget

import android.os.Looper
import app.device.DeviceManager
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.StartTest
import com.bramevel.marshallbt.databinding.AboutBinding
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.ui.fragment.device.about.AboutDeviceFragment
import com.bramevel.marshallbt.ui.fragment.device.homescreen.HomeScreenFragment
import com.bramevel.marshallbt.ui.fragment.device.homescreen.HomeScreenUiState
import com.bramevel.marshallbt.ui.fragment.device.homescreen.HomeScreenViewModel
import com.bramevel.marshallbt.ui.fragment.device.homescreen.HomescreenFragmentDirections
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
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

        // the dialog opens over the home screen as the home screen's Forget row opens it
        host.navController.navigate(HomescreenFragmentDirections.actionHomescreenToForgetDeviceDialog(standIn.address))
        confirmEndsOnAddDevice(host, standIn.address)
    }

    /**
     * The speaker forgotten from its About screen, which goes home when its speaker disconnects: under the dialog it
     * leaves the way to the dialog, and forgetting ends on adding a device, the speaker neither stored nor connected.
     */
    @Test
    fun forgettingFromAboutEndsOnAddDevice() {
        val (host, standIn) = StartTest.startWithStoredDevice(BLEDevice.Type.EMBERTON_II)
        val home = await { host.childFragmentManager.primaryNavigationFragment as? HomeScreenFragment }
        await { ViewModelProvider(home)[HomeScreenViewModel::class.java].stateView.value as? HomeScreenUiState.Connected }

        // About as the home screen opens it, then its Forget row
        host.navController.navigate(HomescreenFragmentDirections.actionHomescreenToAboutDeviceFragment(standIn.address))
        val about = await { host.childFragmentManager.primaryNavigationFragment as? AboutDeviceFragment }
        val forgetTitle = about.getString(R.string.about_device_forget_device_title)
        val forgetRow = await {
            about.view?.let { DataBindingUtil.getBinding<AboutBinding>(it) }?.aboutList?.let { list ->
                (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { row ->
                    row.id == R.id.about_list_item && row.findViewById<TextView>(R.id.about_list_item_title).text.toString() == forgetTitle
                }
            }
        }
        forgetRow.performClick()
        confirmEndsOnAddDevice(host, standIn.address)
    }

    /** Confirms the open forget dialog: the program ends on adding a device, the speaker neither stored nor connected again. */
    private fun confirmEndsOnAddDevice(host: NavHostFragment, address: String) {
        val application = RuntimeEnvironment.getApplication() as BluetoothApplication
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
            application.deviceService.findDeviceById(address)?.stateController?.status?.currentConnectionState())
        assertNull(DeviceManager(application).getMarshallRepository().getRecentDeviceById(address).toMaybe().onErrorComplete().blockingGet())
    }
}
