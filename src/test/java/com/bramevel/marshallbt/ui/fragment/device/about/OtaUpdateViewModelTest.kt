package com.bramevel.marshallbt.ui.fragment.device.about

import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.clickable
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.root
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.texts
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.StartTest
import com.bramevel.marshallbt.ui.fragment.device.homescreen.HomeScreenFragment
import com.bramevel.marshallbt.ui.fragment.device.homescreen.HomeScreenUiState
import com.bramevel.marshallbt.ui.fragment.device.homescreen.HomeScreenViewModel
import java.math.BigInteger
import java.security.MessageDigest
import java.time.Duration
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.RfcommSockets
import standin.gaia.GaiaUpgradePeer
import standin.servers.ObjectStoreServer

/** The object store's newest firmware for [device] (its folder) is a 2.0.0 GAIA image, 1000 bytes, under [name]. */
internal fun storeFirmware(device: String, name: String, critical: Boolean) {
    val image = GaiaUpgradePeer.image("2.0.0", 1000)
    val md5 = BigInteger(1, MessageDigest.getInstance("MD5").digest(image)).toString(16).padStart(32, '0')
    ObjectStoreServer.s3().apply {
        put("example-ota-bucket/devices/$device/prod/current-version",
            """{"version":"2.0.0","isCritical":$critical,"firmware":{"name":"$name","format":"gaia","size":"${image.size}","md5":"$md5"}}""".toByteArray(), Date())
        put("example-ota-bucket/devices/$device/prod/$name", image, Date())
    }
}

/** The upload runs on the stand-in's thread: the clock is kept to real time until [peer] runs [version] (60 s at most). */
internal fun awaitRuns(peer: GaiaUpgradePeer, version: String) {
    val end = System.currentTimeMillis() + 60_000
    while (peer.version != version && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
    assertEquals(version, peer.version)
}

private fun texts(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Device info: the about screen lists the connected stand-in's name, serial number and firmware version. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class OtaUpdateViewModelTest {

    /** Opened from the home screen's about row, it shows them and stays open (it used to close at once: the speaker had no audio link). */
    @Test
    fun listsTheDevicesNameSerialAndFirmware() {
        val (host, speaker) = StartTest.startWithStoredDevice(BLEDevice.Type.EMBERTON_II)
        val home = await { host.childFragmentManager.primaryNavigationFragment as? HomeScreenFragment }
        await { ViewModelProvider(home)[HomeScreenViewModel::class.java].stateView.value as? HomeScreenUiState.Connected }
        val aboutLabel = home.getString(R.string.common_text_aboutDevice).uppercase()
        await { root(home.requireView())?.semanticsOwner?.unmergedRootSemanticsNode?.let { node -> clickable(node) { aboutLabel in texts(it) } } }
            .config[SemanticsActions.OnClick].action!!.invoke()

        val about = await { host.childFragmentManager.primaryNavigationFragment as? AboutDeviceFragment }
        val shown = await { texts(about.requireView()).takeIf { "1.2.3" in it } }
        assertTrue(shown.toString(), speaker.name in shown && "SN-" + speaker.address.replace(":", "") in shown)
        // The last row opens the dialog that forgets the device.
        assertEquals(about.getString(R.string.about_device_forget_device_title), shown.last())
        // a few seconds later, as the user sees it: still on the about screen
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertEquals(about, host.childFragmentManager.primaryNavigationFragment)
    }
}

/** From the About screen, in the running program: Update downloads the store's newer image and the speaker runs it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class, shadows = [RfcommSockets::class])
class AboutFirmwareUpdateTest {

    @Test
    fun updateButtonPutsTheStoresFirmwareOnTheSpeaker() {
        storeFirmware("Emberton2", "e2.bin", critical = false)
        val host = StartTest.startProgram()
        val app = RuntimeEnvironment.getApplication() as BluetoothApplication
        val (speaker, device) = InjectedBluetoothApplication.connectStandIn(app, app.deviceService, BLEDevice.Type.EMBERTON_II)
        val peer = GaiaUpgradePeer.serve(speaker.bluetoothDevice, "1.2.3")
        // The firmware check at connect finds 2.0.0.
        await { app.deviceService.getDeviceAvailability(speaker.address)?.blockingFirst()?.takeIf { it } }
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // The home screen's banner tells of the update and opens the About screen.
        host.navController.navigate(R.id.nav_connection_overview, bundleOf("deviceId" to device.deviceInfo.id))
        val banner = app.getString(R.string.home_screen_deviceName_upToDate)
        val home = await { host.childFragmentManager.primaryNavigationFragment as? HomeScreenFragment }
        await { InjectedBluetoothApplication.clickable(InjectedBluetoothApplication.root(home.requireView())!!.semanticsOwner.unmergedRootSemanticsNode) { banner in InjectedBluetoothApplication.texts(it) } }
            .config[SemanticsActions.OnClick].action!!()
        val about = await { host.childFragmentManager.primaryNavigationFragment as? AboutDeviceFragment }
        val update = about.requireView().findViewById<View>(R.id.button_update)
        await { update.takeIf { it.isShown } }

        update.performClick()

        awaitRuns(peer, "2.0.0")
        // The About screen reads the speaker's firmware again: the version it now runs.
        await { texts(about.requireView()).takeIf { "2.0.0" in it } }
    }
}
