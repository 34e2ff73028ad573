/*
 * Exercises WelcomeViewModel.Body and TencentEulaViewModel over a real AppPreferences and one
 * ApplicationEventManager built from the Firebase and Apptentive wrappers. The welcome test drives
 * Body through actions and reads its state. The Next button's enabled flag tracks the policy
 * checkbox, and Next both moves viewTypeState to the EULA screen and clears the show-welcome flag.
 * The EULA test checks that acceptEula clears the stored need to accept.
 */
package com.bramevel.marshallbt.ui.fragment.welcome

import analytics.FirebaseWrapper
import android.view.View
import app.preferences.AppPreferences
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.manager.aem.apptentive.ApptentiveWrapper
import com.bramevel.marshallbt.repository.config.S3BucketDataSource
import com.bramevel.marshallbt.repository.config.S3ConfigRepository
import com.bramevel.marshallbt.ui.ViewFlowController.ViewType
import com.bramevel.marshallbt.ui.fragment.welcome.tencent.TencentEulaViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** First-run welcome and the EULA of the China build (this build: BuildConfig.IS_ENABLED). */
@RunWith(RobolectricTestRunner::class)
class WelcomeViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private val preferences = AppPreferences(app)
    /**
     * The event manager and its Apptentive wrapper use the same preferences that the assertions
     * read.
     */
    private val apptentive = ApptentiveWrapper(preferences, S3ConfigRepository(S3BucketDataSource(app), Gson()))
    private val events = ApplicationEventManager(FirebaseWrapper(FirebaseAnalytics.getInstance(app)), apptentive)

    @Test
    fun nextFollowsThePolicyBoxAndLeadsToTheEula() {
        val welcome = WelcomeViewModel.Body(events, preferences)
        assertTrue(preferences.shouldShowWelcome())
        // The China build accepts its terms on the EULA screen: Next starts enabled, the EULA box is not shown here.
        assertFalse(welcome.state.isEulaSectionVisible())
        assertEquals(true, welcome.state.nextButtonState.value)
        // The View argument is only the sender; the enabled state follows the boolean passed in.
        welcome.actions.onPolicyCheckedChanged(View(app), false)
        assertEquals(false, welcome.state.nextButtonState.value)
        welcome.actions.onPolicyCheckedChanged(View(app), true)
        assertEquals(true, welcome.state.nextButtonState.value)

        welcome.actions.onNextClicked(View(app))
        assertEquals(ViewType.TENCENT_PRIVACY_POLICY_SCREEN, welcome.state.viewTypeState.value)
        assertFalse(preferences.shouldShowWelcome())
    }

    @Test
    fun acceptingTheEulaIsKept() {
        // A fresh application starts out needing acceptance, which is what makes the change after
        // acceptEula visible.
        assertTrue(preferences.getNeedsTencentEulaAccept())
        TencentEulaViewModel(events, preferences).acceptEula()
        assertFalse(preferences.getNeedsTencentEulaAccept())
    }
}
