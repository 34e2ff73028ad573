/*
 * Checks ShareDataViewModel.Body against a real AppPreferences. Calls go in through inputs, and
 * the test reads back the stored consent flags and the navigation event posted on outputs. Every
 * Body comes from body(), which wires its event manager over the same preferences object the
 * assertions read, so whatever the view model writes is what the test sees. The second test
 * depends on call order: it builds one Body while the first-run flag is set and another after
 * clearing it.
 */
package com.bramevel.marshallbt.ui.fragment.setup

import analytics.FirebaseWrapper
import android.view.View
import android.widget.Switch
import app.preferences.AppPreferences
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.manager.aem.apptentive.ApptentiveWrapper
import com.bramevel.marshallbt.repository.config.S3BucketDataSource
import com.bramevel.marshallbt.repository.config.S3ConfigRepository
import com.bramevel.marshallbt.ui.ViewFlowController.ViewType
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Share data: consent given on the first-run screen is stored; skipping withdraws it and leaves. */
@RunWith(RobolectricTestRunner::class)
class ShareDataViewModelTest {

    /**
     * Robolectric builds a new application for each test, so preferences written here do not carry
     * into the next test.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val preferences = AppPreferences(app)

    /**
     * Each call builds a separate view model, and all of them share one preferences store.
     */
    private fun body(): ShareDataViewModel.Body {
        val apptentive = ApptentiveWrapper(preferences, S3ConfigRepository(S3BucketDataSource(app), Gson()))
        return ShareDataViewModel.Body(
            preferences, ApplicationEventManager(FirebaseWrapper(FirebaseAnalytics.getInstance(app)), apptentive)
        )
    }

    @Test
    fun storesTheConsentAndSkipWithdrawsIt() {
        val viewModel = body()
        val switch = Switch(app)

        // The Switch is never checked, so the stored value follows the boolean argument and not
        // the view's own state.
        viewModel.inputs.onCheckedChanged(switch, false)
        assertFalse(preferences.isUserAgreementToShareData)
        viewModel.inputs.onCheckedChanged(switch, true)
        assertTrue(preferences.isUserAgreementToShareData)

        viewModel.inputs.onSkipClicked(View(app))
        assertFalse(preferences.isUserAgreementToShareData)
        assertFalse(preferences.isInitialUserShareData)
        assertEquals(ViewType.HOME_SCREEN, viewModel.outputs.navigationEvent.value)
    }

    /** The first-run screen still leads home when the menu's share-data screen was opened after it. */
    @Test
    fun firstRunShareDataLeadsHomeAfterALaterScreenOpened() {
        preferences.setInitialUserShareData(true)
        val firstRun = body()
        // Clearing the flag after firstRun is built and then building a second Body stands for the
        // menu's screen opening later. firstRun must still lead home.
        preferences.setInitialUserShareData(false)
        body()

        firstRun.inputs.onNextClicked(View(app))
        assertEquals(ViewType.HOME_SCREEN, firstRun.outputs.navigationEvent.value)
    }
}
