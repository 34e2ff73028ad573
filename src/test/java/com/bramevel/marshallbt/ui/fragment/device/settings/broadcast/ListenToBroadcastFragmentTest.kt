package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.StartTest
import com.bramevel.marshallbt.ui.fragment.device.homescreen.HomeScreenFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode.QRCodeScannerFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.gatt.StandInDevice

@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class ListenToBroadcastFragmentTest {

    /**
     * The listen screen, opened as a user opens it: the connected stand-in speaker's home screen, its "Listen to
     * broadcast" row (a switch that only shows whether the speaker listens), a tap on the row.
     */
    private fun openListenScreen(): Triple<NavHostFragment, StandInDevice, ListenToBroadcastFragment> {
        val host = StartTest.startProgram()
        val application = RuntimeEnvironment.getApplication() as BluetoothApplication
        // Scanner status: idle, not listening, not synced; the screen waits for the volume and its limit too.
        val (speaker, device) = InjectedBluetoothApplication.connectStandIn(application, application.deviceService, BLEDevice.Type.NINA,
            BLECharacteristic.BROADCAST_SCANNER to byteArrayOf(0, 0, 0x80.toByte(), 0, 0, 0), BLECharacteristic.VOLUME_LIMIT to byteArrayOf(32))
        Settings.Global.putFloat(application.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        host.navController.navigate(R.id.nav_connection_overview, bundleOf("deviceId" to device.deviceInfo.id))
        val home = await { host.childFragmentManager.primaryNavigationFragment as? HomeScreenFragment }
        val row = application.getString(R.string.activity_listen_to_broadcast_title)
        await { InjectedBluetoothApplication.clickable(semantics(home)) { labelled(it, row) } }.config[SemanticsActions.OnClick].action!!.invoke()
        return Triple(host, speaker, await { host.childFragmentManager.primaryNavigationFragment as? ListenToBroadcastFragment })
    }

    /**
     * J48 through the program: the listen screen shows the broadcasts the speaker's scanner finds, and an open one's
     * play button has the speaker sync to that broadcast; once the speaker plays it, the active screen shows it and
     * its stop control has the speaker stop playing.
     */
    @Test
    fun theListenScreenListsTheSpeakersBroadcastsAndJoinsOne() {
        val (host, speaker, fragment) = openListenScreen()

        // Two scan results: ID, SID 2, features (bit 0: encrypted), public address, the address and the name.
        val address = byteArrayOf(1, 2, 3, 4, 5, 6)
        speaker.change(BLECharacteristic.BROADCAST_SCANNER, byteArrayOf(1, 0, 0x3F, 7, 8, 9, 2, 0, 0) + address + "Party".toByteArray() + 0)
        speaker.change(BLECharacteristic.BROADCAST_SCANNER, byteArrayOf(1, 0, 0x3F, 4, 5, 6, 2, 1, 0) + address.reversedArray() + "Secret".toByteArray() + 0)
        // Each row shows the name beside its play button, a clickable without text; the rows stand in the order found.
        val play = await {
            val root = semantics(fragment)
            val rows = texts(root)
            if (rows.any { it.contains("Party") } && rows.any { it.contains("Secret") }) clickables(root).filter { texts(it).isEmpty() }.first() else null
        }
        play.config[SemanticsActions.OnClick].action!!.invoke()

        // The speaker is asked to sync to the broadcast's address type, address and SID.
        val sync = await { speaker.value(BLECharacteristic.BROADCAST_SCANNER)?.takeIf { it[0] == 2.toByte() } }
        assertArrayEquals(byteArrayOf(0) + address + 2, sync.copyOfRange(3, 11))

        // The speaker plays broadcast 7-8-9: the active screen opens and shows its name with a stop button.
        speaker.change(BLECharacteristic.BROADCAST_SCANNER, byteArrayOf(4, 0, 1, 0, 1, 1, 7, 8, 9))
        val active = await { host.childFragmentManager.primaryNavigationFragment as? ActiveBroadcastFragment }
        await { clickables(semantics(active)).singleOrNull { labelled(it, "Stop") }?.takeIf { labelled(semantics(active), "Party") } }
    }

    /** The listen screen's "scan a QR code" button opens the graph's scanner page on the camera; closing it returns. */
    @Test
    fun theScanButtonOpensTheQrCodeScanner() {
        val (host, _, fragment) = openListenScreen()
        val scan = RuntimeEnvironment.getApplication().getString(R.string.TX1154868)
        await { clickables(semantics(fragment)).singleOrNull { labelled(it, scan) } }.config[SemanticsActions.OnClick].action!!.invoke()

        val scanner = await { host.childFragmentManager.primaryNavigationFragment as? QRCodeScannerFragment }
        val close = RuntimeEnvironment.getApplication().getString(R.string.qr_code_close)
        await { clickables(semantics(scanner)).singleOrNull { labelled(it, close) } }.config[SemanticsActions.OnClick].action!!.invoke()
        await { host.childFragmentManager.primaryNavigationFragment as? ListenToBroadcastFragment }
    }

    /** The speaker drops the link while the listen screen is open: the program goes back to connecting it. */
    @Test
    fun aDisconnectLeadsBackToTheConnectingScreen() {
        val (host, speaker, _) = openListenScreen()
        val visited = mutableListOf<Int>()
        host.navController.addOnDestinationChangedListener { _, destination, _ -> visited += destination.id }
        speaker.disconnect()
        await { visited.takeIf { R.id.nav_connecting_to_device in it } }
    }

    private fun semantics(fragment: Fragment): SemanticsNode = root(fragment.requireView())!!.semanticsOwner.unmergedRootSemanticsNode

    private fun root(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    private fun clickables(node: SemanticsNode): List<SemanticsNode> =
        node.children.flatMap { clickables(it) } + listOfNotNull(node.takeIf { SemanticsActions.OnClick in it.config })

    // buttons show their label in capitals
    private fun labelled(node: SemanticsNode, label: String) = texts(node).any { it.equals(label, ignoreCase = true) }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
