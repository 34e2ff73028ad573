package com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.InjectedBluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.args
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.clickable
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.deviceRepository
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.root
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.texts
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.devicesettings.BtConnectionState.CONNECTED
import com.bramevel.marshallbt.model.devicesettings.BtConnectionState.DISCONNECTED
import com.bramevel.marshallbt.ui.fragment.device.settings.BtConnectionControlScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The connection control screen's view model against stand-in headphones that remember three sources, two connected. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InjectedBluetoothApplication::class)
class BtConnectionControlViewModelTest {

    private val app = RuntimeEnvironment.getApplication() as InjectedBluetoothApplication
    private val standIn = app.connectStandIn(BLEDevice.Type.WATERS, BLECharacteristic.BT_CONNECTION_CONTROL to byteArrayOf(0))
    private val device = standIn.second
    /**
     * initDevice runs before any test reads uiState, with the ID that getDeviceId takes from the
     * args built here.
     */
    private val viewModel = BtConnectionControlViewModel(
        args(device, "deviceName" to "Waters", "deviceSubType" to device.subType),
        deviceRepository(app),
        app.events,
    ).apply { initDevice(getDeviceId()) }

    /**
     * The block gives await null while the state is loading, is not Connected or fails the test,
     * so the result is always a settled state that matches.
     */
    private fun shown(test: (BtConnectionControlUiState.Connected) -> Boolean) =
        await { (viewModel.uiState.value as? BtConnectionControlUiState.Connected)?.takeIf { !it.state.isLoading && test(it) } }

    private fun source(id: Int) = standIn.first.sources.single { it.id == id }

    /** The listed sources by name (the device answers their queries in no fixed order). */
    private fun listed() = shown { it.state.devices.size == 3 }.state.devices.associateBy { it.deviceName }

    /** The screen lists the sources; its buttons disconnect one and connect another on the device, and the pending connect ends. */
    @Test
    fun listsTheSourcesAndConnectsAndDisconnectsThem() {
        // The map is keyed by name, so the checks do not depend on the order in which the device
        // answers.
        val listed = listed()
        // Two CONNECTED and one DISCONNECTED is the starting point the connect and disconnect
        // steps below count from.
        assertEquals(mapOf("Stand-in phone" to CONNECTED, "Stand-in laptop" to CONNECTED, "Stand-in tablet" to DISCONNECTED),
            listed.mapValues { it.value.deviceState })
        // A bare ComponentActivity is enough to host the composable screen without the app's
        // navigation.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { BtConnectionControlScreen(viewModel, {}, {}) }
        // Idling the main looper lets the first composition run before the semantics tree is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The unmerged tree keeps each text as its own node, so texts and clickable can find each
        // label.
        val root = root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        assertTrue(texts(root).containsAll(listed.keys))

        click(root, R.string.disconnect)
        await { Unit.takeIf { standIn.first.sources.count { it.connected } == 1 } }
        shown { it.state.numberOfConnectedDevices == 1 }

        // With one source connected, the device accepts this connect.
        click(root, R.string.connect)
        // shown { true } takes the first settled state after the click, which must already carry
        // the pending CONNECT before the device finishes.
        assertEquals(BtConnectionControlUiState.Connected.ActionType.CONNECT, shown { true }.pendingActionState?.actionType)
        await { Unit.takeIf { standIn.first.sources.count { it.connected } == 2 } }
        // Both conditions must hold together: the count is 2 and the pending action has been
        // cleared.
        shown { it.state.numberOfConnectedDevices == 2 && it.pendingActionState == null }
    }

    /** A connect that the device refuses (two sources connected already) is shown as an error of that source until shown. */
    @Test
    fun aRefusedConnectIsShownOnItsSource() {
        // The tablet is the only source that is not connected, so connecting it would make a
        // third.
        val tablet = listed().getValue("Stand-in tablet")
        viewModel.connectBtDevice(tablet.deviceId, tablet.deviceMacAddress)
        // The error carries the same entry as the list, compared by equality.
        assertEquals(tablet, shown { it.errorState != null }.errorState?.deviceInfo)
        assertEquals(false, source(3).connected)

        // onErrorShown clears the error, and the next settled state must have none.
        viewModel.onErrorShown()
        shown { it.errorState == null }
    }

    /** Clicks the first button labelled with this text (buttons show it in capitals). */
    private fun click(node: SemanticsNode, label: Int) =
        clickable(node) { app.getString(label).uppercase() in texts(it) }!!.config[SemanticsActions.OnClick].action!!.invoke()
}
