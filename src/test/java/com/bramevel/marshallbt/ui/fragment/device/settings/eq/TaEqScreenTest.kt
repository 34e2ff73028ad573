package com.bramevel.marshallbt.ui.fragment.device.settings.eq

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.clickable
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.root
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.texts
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.state.DeviceStateControllerTest.Companion.connectFromScanList
import com.bramevel.marshallbt.ui.view.eq.EQSeekBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.ta.TaStandInDevice

/** Over TA: the EQ screen opened from the speaker's home takes a finger on its first band, then on its third, and each reaches that band on the speaker. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class TaEqScreenTest {

    /** The preset spinner reports its selection as a phone's does, once laid out and with its view (the shadow's own gives none). */
    @Before
    fun realSpinner() {
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
    }

    @After
    fun shadowSpinner() {
        System.clearProperty("robolectric.useRealSpinnerSelection")
    }

    @Test
    fun theBandsDraggedReachTheSpeaker() {
        val speaker = TaStandInDevice()
        val (home) = connectFromScanList(speaker)
        val label = RuntimeEnvironment.getApplication().getString(R.string.common_text_presets)
        await { clickable(root(home.requireView())!!.semanticsOwner.unmergedRootSemanticsNode) { texts(it).any { t -> t.equals(label, ignoreCase = true) } } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val screen = await { (home.requireParentFragment().childFragmentManager.primaryNavigationFragment as? EQFragment)?.view }
        fun bar(band: Int) = screen.findViewById<View>(band).findViewById<EQSeekBar>(R.id.eq_seek_bar)
        // the bars show the speaker's bands, each at 10 (the top)
        await { Unit.takeIf { listOf(R.id.eq_bass, R.id.eq_mid, R.id.eq_high).all { bar(it).progress == 100 && bar(it).height > 0 } } }

        // the finger goes where the window shows the bar and, from its top, down to its foot (0), then the third's middle (5)
        drag(bar(R.id.eq_bass), 1f)
        await { speaker.equaliser.takeIf { it[0] == 0 } }
        drag(bar(R.id.eq_mid), 0.5f)
        await { speaker.equaliser.takeIf { it[2] == 5 } }
        assertEquals(listOf(0, 10, 5, 10, 10), speaker.equaliser.toList())
    }

    /** A touch given to the window at the bar's top, moved down to [to] of its height, then lifted. */
    private fun drag(bar: View, to: Float) {
        val at = IntArray(2).also { bar.getLocationInWindow(it) }
        val x = at[0] + bar.width / 2f
        val foot = minOf(bar.height * to, bar.height - 1f)
        val start = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 1f, MotionEvent.ACTION_MOVE to foot / 2, MotionEvent.ACTION_MOVE to foot, MotionEvent.ACTION_UP to foot)
            .forEach { (action, y) -> bar.rootView.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, x, at[1] + y, 0)) }
    }
}
