package com.bramevel.marshallbt.ui.fragment.device.settings.couple

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.clickable
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.root
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.texts
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.CouplingModeBinding
import com.bramevel.marshallbt.model.device.BaseDevice.CouplingConnectionState
import com.bramevel.marshallbt.model.device.state.DeviceStateControllerTest.Companion.connectFromScanList
import com.bramevel.marshallbt.ui.fragment.device.homescreen.HomeScreenFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.couple.done.CouplingDoneFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.couple.list.CouplingListFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.couple.mode.CouplingModeFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.decouple.DecouplingFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.ta.TaStandInDevice

/** Over TA: two speakers coupled in stereo from the home screen's coupling row, then decoupled from the same row. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class CouplingScreensTest {

    @Test
    fun twoSpeakersAreCoupledInStereoAndDecoupled() {
        // The partner is put in range before the connection so that the later coupling scan can
        // find it.
        val partner = TaStandInDevice(address = "9C:0D:AC:00:20:04").apply { putInRange() }
        val speaker = TaStandInDevice(address = "9C:0D:AC:00:20:03")
        // connectFromScanList gives back the home fragment it reached and the connected device.
        val (home, device) = connectFromScanList(speaker)
        // The home fragment's parent owns the child fragment manager whose primary navigation
        // fragment tracks the screen shown.
        val host = home.requireParentFragment()
        // type.cast of null is null, so await keeps waiting until a fragment of this type with a
        // view is primary.
        fun <T : Fragment> screen(type: Class<T>): T =
            await { type.cast(host.childFragmentManager.primaryNavigationFragment?.takeIf { type.isInstance(it) && it.view != null }) }

        // Both visits to the coupling row go through the same helper, so each one is reached in
        // the same way.
        openCouplingRow(home)
        // the other speaker, found by the coupling scan, is listed after this one
        val list = screen(CouplingListFragment::class.java).requireView().findViewById<RecyclerView>(R.id.list_couple_device)
        // await waits until the list has laid out a second row.
        await { list.getChildAt(1) }.performClick()
        // The next button sits outside the list, so it is looked up from the root view, and it is
        // only clicked once it has become visible.
        await { list.rootView.findViewById<View>(R.id.buttonNext).takeIf { it.visibility == View.VISIBLE } }.performClick()
        val mode = screen(CouplingModeFragment::class.java)
        // The binding is read from the private field "binding" by reflection, so renaming that
        // field breaks this line.
        val modeBinding = CouplingModeFragment::class.java.getDeclaredField("binding").apply { isAccessible = true }.get(mode) as CouplingModeBinding
        modeBinding.stereoMode.performClick()
        // The next button of the mode screen is only clicked once a mode has been chosen and it
        // has become visible.
        await { modeBinding.buttonNext.takeIf { it.visibility == View.VISIBLE } }.performClick()
        screen(CouplingDoneFragment::class.java).requireView().findViewById<View>(R.id.button_done).performClick()

        // the heads-up follows the coupling the speaker reports: it leads in stereo (left), the partner follows
        val headsUp = screen(CouplingHeadsUpFragment::class.java)
        // The controller's view of the coupling must agree with the heads-up: this speaker is the
        // one connected as master.
        assertEquals(CouplingConnectionState.CONNECTED_AS_MASTER, device.stateController.status.currentCouplingConnectionInfo().couplingConnectionState)
        assertEquals(4 to 5, speaker.coupling to partner.coupling)
        // Dismissing the heads-up leads back to the home screen that the next step waits for.
        headsUp.requireView().findViewById<View>(R.id.heads_up_button).performClick()

        // the coupling row of a coupled speaker offers the decoupling, which ends the coupling on both
        openCouplingRow(screen(HomeScreenFragment::class.java))
        // Opening the row of a coupled speaker must land on the decoupling screen instead of the
        // list.
        screen(DecouplingFragment::class.java).requireView().findViewById<View>(R.id.button_decouple).performClick()
        await { Unit.takeIf { speaker.coupling == 0 && partner.coupling == 0 } }
        // The state is checked only once navigation has left the decoupling screen.
        await { Unit.takeIf { host.childFragmentManager.primaryNavigationFragment !is DecouplingFragment } }
        assertEquals(CouplingConnectionState.NOT_COUPLED, device.stateController.status.currentCouplingConnectionInfo().couplingConnectionState)
    }

    /**
     * Finds the clickable node whose text equals the coupling label, ignoring case, in the home
     * screen's Compose tree, and clicks it.
     */
    private fun openCouplingRow(home: HomeScreenFragment) {
        val label = RuntimeEnvironment.getApplication().getString(R.string.common_text_dualConnection)
        // await waits both for the Compose root to exist and for the labelled node to be present.
        await { clickable(root(home.requireView())!!.semanticsOwner.unmergedRootSemanticsNode) { texts(it).any { t -> t.equals(label, ignoreCase = true) } } }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }
}
