package com.bramevel.marshallbt.ui.fragment.device.about

import about.AboutItem
import android.os.Looper
import android.provider.Settings
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import com.bramevel.marshallbt.ui.fragment.device.homescreen.HomeScreenFragment
import androidx.core.os.bundleOf
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.StartTest
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Date
import standin.RfcommSockets
import standin.gaia.GaiaUpgradePeer
import standin.servers.ObjectStoreServer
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

/** J22 from the About screen, in the running program: Update downloads the store's newer image and the speaker runs it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class, shadows = [RfcommSockets::class])
class AboutFirmwareUpdateTest {

    @Test
    fun updateButtonPutsTheStoresFirmwareOnTheSpeaker() {
        val image = GaiaUpgradePeer.image("2.0.0", 1000)
        val md5 = BigInteger(1, MessageDigest.getInstance("MD5").digest(image)).toString(16).padStart(32, '0')
        ObjectStoreServer.s3().apply {
            put("example-ota-bucket/devices/Emberton2/prod/current-version",
                """{"version":"2.0.0","isCritical":false,"firmware":{"name":"e2.bin","format":"gaia","size":"${image.size}","md5":"$md5"}}""".toByteArray(), Date())
            put("example-ota-bucket/devices/Emberton2/prod/e2.bin", image, Date())
        }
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

        // The upload runs on the stand-in's thread: the clock is kept to real time while it does.
        val end = System.currentTimeMillis() + 60_000
        while (peer.version != "2.0.0" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertEquals("2.0.0", peer.version)
    }
}
