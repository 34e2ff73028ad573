package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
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
import org.robolectric.shadows.ShadowInstrumentation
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
     * Through the program: the listen screen shows the broadcasts the speaker's scanner finds, and an open one's
     * play button has the speaker sync to that broadcast and play it; the active screen then shows it with its stop
     * control. Stop has the speaker stop listening and leads back to the list, from which a broadcast is joined again.
     */
    @Test
    fun theListenScreenListsTheSpeakersBroadcastsAndJoinsOne() {
        val (host, speaker, fragment) = openListenScreen()
        joinParty(host, speaker, fragment).config[SemanticsActions.OnClick].action!!.invoke()

        await { speaker.value(BLECharacteristic.BROADCAST_SCANNER)?.takeIf { it[0] == 0.toByte() && it[4] == 0.toByte() } }
        joinParty(host, speaker, await { host.childFragmentManager.primaryNavigationFragment as? ListenToBroadcastFragment })
    }

    /** Plays Party from the list; the speaker listens (1) to broadcast 7-8-9 and the active screen gives its Stop. */
    private fun joinParty(host: NavHostFragment, speaker: StandInDevice, list: Fragment): SemanticsNode {
        playButtons(list)[0].config[SemanticsActions.OnClick].action!!.invoke()
        await { speaker.value(BLECharacteristic.BROADCAST_SCANNER)?.takeIf { it[0] == 0.toByte() && it[4] == 1.toByte() } }
            .let { assertArrayEquals(byteArrayOf(7, 8, 9), it.copyOfRange(6, 9)) }
        val active = await { host.childFragmentManager.primaryNavigationFragment as? ActiveBroadcastFragment }
        return await { clickables(semantics(active)).singleOrNull { labelled(it, "Stop") }?.takeIf { labelled(semantics(active), "Party") } }
    }

    /** A locked broadcast asks for its password; the speaker refuses a wrong one and the screen asks for it again. */
    @Test
    fun aLockedBroadcastAsksForItsPasswordAndAWrongOneIsRefused() {
        // A phone used by touch is in touch mode, Robolectric's windows are not: out of it, the sheet's window puts the
        // focus on its password field, which the sheet takes off again at once while no keyboard shows, every frame.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true)
        val (_, speaker, fragment) = openListenScreen()
        playButtons(fragment)[1].config[SemanticsActions.OnClick].action!!.invoke()

        val send = RuntimeEnvironment.getApplication().getString(R.string.send)
        val sheet = await { passwordSheet() }
        sheet.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("0000"))
        await { sheetRoot()?.let { root -> InjectedBluetoothApplication.clickable(root) { labelled(it, send) && SemanticsProperties.Disabled !in it.config } } }
            .config[SemanticsActions.OnClick].action!!.invoke()

        // The sheet closes while the speaker tries the code; it refuses it (listening status 2) and the sheet asks again.
        await { Unit.takeIf { sheetRoot() == null } }
        await { speaker.value(BLECharacteristic.BROADCAST_SCANNER)?.takeIf { it[0] == 0.toByte() && it[4] == 2.toByte() } }
        await { passwordSheet() }
    }

    /** The play buttons of the found broadcasts, once both are listed: clickables without text, in the order found. */
    private fun playButtons(fragment: Fragment): List<SemanticsNode> = await {
        val root = semantics(fragment)
        val rows = texts(root)
        if (rows.any { it.contains("Party") } && rows.any { it.contains("Secret") }) clickables(root).filter { texts(it).isEmpty() } else null
    }

    /** The password sheet's text field, in the sheet's own window. */
    private fun passwordSheet(): SemanticsNode? = sheetRoot()?.let { field(it) }

    private fun sheetRoot(): SemanticsNode? {
        val headline = RuntimeEnvironment.getApplication().getString(R.string.enter_wifi_password_headline)
        return WindowManagerGlobal.getInstance().windowViews.mapNotNull { root(it)?.semanticsOwner?.unmergedRootSemanticsNode }
            .firstOrNull { labelled(it, headline) }
    }

    private fun field(node: SemanticsNode): SemanticsNode? =
        node.takeIf { SemanticsActions.SetText in it.config } ?: node.children.firstNotNullOfOrNull { field(it) }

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
