/*
 * Checks that a running preset animation in EQBarsView does not overwrite a bar the user is
 * holding.
 */
package com.bramevel.marshallbt.ui

import android.os.SystemClock
import android.view.MotionEvent
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.devicesettings.EQData
import com.bramevel.marshallbt.ui.view.eq.EQBarsView
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit.MILLISECONDS

@RunWith(RobolectricTestRunner::class)
class EqBarsViewTest {

    /** A bar the user takes hold of while a preset animates stays where the user puts it. */
    @Test
    fun aHeldEqBarIsNotMovedByARunningAnimation() {
        val view = EQBarsView(RuntimeEnvironment.getApplication())
        // All five bars are set to 80, with true passed as setBarData's second argument.
        view.setBarData(EQData(intArrayOf(80, 80, 80, 80, 80)), true)

        val bar = view.findViewById<VerticalSeekBar>(R.id.bar_1)
        val now = SystemClock.uptimeMillis()
        // ACTION_DOWN marks the bar as held; no ACTION_UP follows, so it stays held for the rest
        // of the test.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        bar.progress = 30
        // Advances the main looper by 400 ms so any pending animation frames run; the bar must
        // still read 30, not 80.
        ShadowLooper.idleMainLooper(400, MILLISECONDS)
        assertEquals(30, bar.progress)
    }
}
