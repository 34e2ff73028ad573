package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast

import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.core.os.bundleOf
import app.preferences.AppPreferences
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class ShareAudioFragmentTest {

    /**
     * The program's share-audio destination, opened for a connected stand-in speaker that has the broadcast sender: in
     * production the sender is a static feature that no device lists (Environment.isProduction()), so the screen says
     * sharing is not supported, and its back button leads to the device's home screen.
     */
    @Test
    fun theShareAudioScreenOpensForTheSpeakerAndLeadsBackHome() {
        val host = StartTest.startProgram()
        val application = RuntimeEnvironment.getApplication() as BluetoothApplication
        // The sender's read answer: source mode, broadcasting, encrypted, public address, the address, ID 7-8-9, SID 2,
        // the code "1234" and the name; the screen also follows the speaker's broadcast scanner (idle).
        val sender = byteArrayOf(4, 0x01, 0xFF.toByte(), 3, 1, 1, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 2) +
            "1234".toByteArray() + ByteArray(12) + "Living room".toByteArray() + 0
        val (_, device) = InjectedBluetoothApplication.connectStandIn(application, application.deviceService, BLEDevice.Type.NINA,
            BLECharacteristic.BROADCAST_SENDER to sender, BLECharacteristic.BROADCAST_SCANNER to byteArrayOf(0, 0, 0x80.toByte(), 0, 0, 0))
        // The speaker was onboarded before: the back button goes home through the connecting screen, which sends a
        // never-onboarded speaker to its onboarding first.
        AppPreferences(application).markOnboardingCache(device.deviceInfo.id)
        Settings.Global.putFloat(application.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        host.navController.navigate(R.id.shareAudioFragment, bundleOf("deviceId" to device.deviceInfo.id))

        val screen = await { host.childFragmentManager.primaryNavigationFragment as? ShareAudioFragment }
        val notSupported = application.getString(R.string.share_audio_not_supported)
        val back = application.getString(R.string.go_back)
        await {
            val node = root(screen.requireView())!!.semanticsOwner.unmergedRootSemanticsNode
            if (texts(node).contains(notSupported)) clickable(node) { texts(it).any { text -> text.equals(back, ignoreCase = true) } } else null
        }.config[SemanticsActions.OnClick].action!!.invoke()
        await { host.childFragmentManager.primaryNavigationFragment as? HomeScreenFragment }
    }
}
