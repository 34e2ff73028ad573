package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.StartTest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class ShareAudioFragmentTest {

    private fun semanticsRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { semanticsRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    /** The share audio screen opens for a connected speaker with a broadcast scanner and shows that its broadcast sender is not supported. */
    @Test
    fun shareAudioScreenShowsTheSenderIsNotSupported() {
        val app = RuntimeEnvironment.getApplication() as BluetoothApplication
        val host = StartTest.startProgram()
        val (_, device) = InjectedBluetoothApplication.connectStandIn(app, app.deviceService, BLEDevice.Type.NINA,
            BLECharacteristic.BROADCAST_SCANNER to byteArrayOf(0, 0, 0x80.toByte(), 0, 0, 0))
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        host.navController.navigate(R.id.shareAudioFragment, bundleOf("deviceId" to device.deviceInfo.id))

        val fragment = await { host.childFragmentManager.primaryNavigationFragment as? ShareAudioFragment }
        val screen = semanticsRoot(fragment.requireView())!!.semanticsOwner
        await { texts(screen.unmergedRootSemanticsNode).takeIf { app.getString(R.string.share_audio_not_supported) in it } }
    }
}
