package com.bramevel.marshallbt

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.model.device.BaseDevice
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The start (J2): the application's own onCreate binds DeviceService and registers its Bluetooth receiver. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private fun adapterTurns(state: Int) {
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state))
        shadowOf(Looper.getMainLooper()).idle()
    }

    // BluetoothApplication with its dependencies handed by hand: it connects a stand-in as the app does
    @Test
    @Config(application = InjectedBluetoothApplication::class)
    fun bluetoothTurningOffReachesTheDeviceServiceThroughTheAppsReceiver() {
        val application = RuntimeEnvironment.getApplication() as InjectedBluetoothApplication
        val states = application.observeBluetoothState().test()
        val (_, device) = application.connectStandIn(BLEDevice.Type.EMBERTON_II)
        assertEquals(application.service, application.deviceService)

        adapterTurns(BluetoothAdapter.STATE_TURNING_OFF)
        assertEquals(BaseDevice.ConnectionState.DISCONNECTED, device.stateController.status.currentConnectionState())
        assertEquals(false, states.values().last())
        // only an adapter that is on again counts as on
        adapterTurns(BluetoothAdapter.STATE_TURNING_ON)
        assertEquals(false, states.values().last())
        adapterTurns(BluetoothAdapter.STATE_ON)
        assertEquals(true, states.values().last())
    }
}
