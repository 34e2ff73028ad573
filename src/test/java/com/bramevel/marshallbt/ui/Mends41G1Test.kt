package com.bramevel.marshallbt.ui

import analytics.FirebaseWrapper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.preferences.AppPreferences
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.manager.aem.apptentive.ApptentiveWrapper
import com.bramevel.marshallbt.model.devicesettings.EQData
import com.bramevel.marshallbt.repository.config.S3BucketDataSource
import com.bramevel.marshallbt.repository.config.S3ConfigRepository
import com.bramevel.marshallbt.ui.ViewFlowController.ViewType
import com.bramevel.marshallbt.ui.fragment.setup.ShareDataViewModel
import com.bramevel.marshallbt.ui.view.eq.EQBarsView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit.MILLISECONDS

@RunWith(RobolectricTestRunner::class)
class Mends41G1Test {

    /** The first-run share-data screen still leads home when the menu's share-data screen was opened after it. */
    @Test
    fun firstRunShareDataLeadsHomeAfterALaterScreenOpened() {
        val app = RuntimeEnvironment.getApplication()
        val preferences = AppPreferences(app)
        val aem = ApplicationEventManager(
            FirebaseWrapper(FirebaseAnalytics.getInstance(app)),
            ApptentiveWrapper(preferences, S3ConfigRepository(S3BucketDataSource(app), Gson()))
        )
        preferences.setInitialUserShareData(true)
        val firstRun = ShareDataViewModel.Body(preferences, aem)
        preferences.setInitialUserShareData(false)
        ShareDataViewModel.Body(preferences, aem)

        firstRun.inputs.onNextClicked(View(app))
        assertEquals(ViewType.HOME_SCREEN, firstRun.outputs.navigationEvent.value)
    }

    /** A bar the user takes hold of while a preset animates stays where the user puts it. */
    @Test
    fun aHeldEqBarIsNotMovedByARunningAnimation() {
        val view = EQBarsView(RuntimeEnvironment.getApplication())
        view.setBarData(EQData(intArrayOf(80, 80, 80, 80, 80)), true)

        val bar = view.findViewById<VerticalSeekBar>(R.id.bar_1)
        val now = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        bar.progress = 30
        ShadowLooper.idleMainLooper(400, MILLISECONDS)
        assertEquals(30, bar.progress)
    }
}
