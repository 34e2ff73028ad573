package com.bramevel.marshallbt.ui.fragment.device.settings

import android.provider.Settings
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.StartTest
import com.bramevel.marshallbt.model.devicesettings.ABActionType
import com.bramevel.marshallbt.ui.fragment.device.settings.anc.AncButtonFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.anc.AncButtonViewModel
import com.bramevel.marshallbt.ui.fragment.device.settings.anc.HeadphonesUiState
import com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.MButtonFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.MButtonSettingsFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.MButtonUiState
import com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.MButtonVModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The headphones' button screens as the running program reaches them: the choice made on a screen reaches the device. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class ButtonScreensTest {

    private val app get() = RuntimeEnvironment.getApplication() as BluetoothApplication

    private fun nodes(fragment: Fragment): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all(((fragment.view as ViewGroup).getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()

    /**
     * ANC button, M button, one after the other in one started program (a program started again in the
     * same test JVM got no Compose frames): unticking transparency on the ANC button screen leaves it out of the button's cycle
     * on the headphones; the action chosen on the M button screen is set on them; each screen shows what they hold.
     */
    @Test
    fun theButtonScreensSetTheHeadphonesButtons() {
        val host = StartTest.startProgram()
        // M button Spotify Tap, ANC button all three modes
        val (headphones, device) = InjectedBluetoothApplication.connectStandIn(app, app.deviceService, BLEDevice.Type.WATTS,
            BLECharacteristic.ACTION_BUTTON_CONFIGURATION to byteArrayOf(-1, 2, 1, 0, 9, 1, 5))
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        fun setting() = headphones.value(BLECharacteristic.ACTION_BUTTON_CONFIGURATION)!!

        host.navController.navigate(R.id.ancButtonFragment, bundleOf("deviceId" to device.deviceInfo.id))
        val anc = await { host.childFragmentManager.primaryNavigationFragment as? AncButtonFragment }
        val ancViewModel = ViewModelProvider(anc)[AncButtonViewModel::class.java]
        await { (ancViewModel.uiState.value as? HeadphonesUiState.Connected)?.takeIf { !it.ancButtonState.enabled } }
        // ANC, transparency, off: the boxes in the screen's order
        await { nodes(anc).filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.takeIf { it.size == 3 } }[1].click()
        await { setting().takeIf { it.last() != 5.toByte() } }
        await {
            (ancViewModel.uiState.value as? HeadphonesUiState.Connected)
                ?.takeIf { it.ancButtonState.config.ancButtonAction == ABActionType.NOISE_CONTROL_OFF_ANC }
        }
        assertTrue(anc.isResumed)

        host.navController.navigate(R.id.mButtonFragment, bundleOf("deviceId" to device.deviceInfo.id))
        val mButton = await { host.childFragmentManager.primaryNavigationFragment as? MButtonFragment }
        val mViewModel = ViewModelProvider(mButton)[MButtonVModel::class.java]
        val equaliser = app.getString(R.string.lib_button_function_equalizer)
        await { nodes(mButton).firstOrNull { node ->
            SemanticsActions.OnClick in node.config && node.children.any { child ->
                child.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == equaliser }
            }
        } }.click()
        await { setting().takeIf { it[4] != 9.toByte() } }
        await {
            (mViewModel.uiState.value as? MButtonUiState.Connected)
                ?.takeIf { it.mButtonState.config.actionList[0] == ABActionType.EQUALIZER }
        }
        assertTrue(mButton.isResumed)
    }

    /** The M button settings list shows the view model's actions; the assistant chosen opens its detail screen. */
    @Test
    fun theMButtonSettingsListHandsTheChosenActionOn() {
        val host = StartTest.startProgram()
        host.navController.navigate(R.id.mButtonSettingsFragment, bundleOf("deviceId" to "F4:CE:36:00:10:16", "screenOrigin" to 0))
        val list = await { (host.childFragmentManager.primaryNavigationFragment as? MButtonSettingsFragment)?.view }
            .findViewById<RecyclerView>(R.id.m_button_settings_list)
        val assistant = app.getString(R.string.device_settings_mbutton_google_assistant)
        await { list.children.firstOrNull { it.findViewById<TextView>(R.id.title).text == assistant } }.performClick()
        await { host.navController.currentDestination?.takeIf { it.id == R.id.gvaDetailFragment } }
    }
}
