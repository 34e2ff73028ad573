/*
 * Checks the address check of the newsletter sign-up view model on its own, with every dependency
 * built by hand from the Robolectric application. Each address change made through actions is
 * asserted on the uiState LiveData right after the change, without idling the looper. No request
 * is sent in this test; Retrofit needs a base URL before it can build, so a loopback address is
 * given.
 */
package com.bramevel.marshallbt.ui.fragment.more.newsletter

import analytics.FirebaseWrapper
import app.preferences.AppPreferences
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.data.remote.salesforce.SalesforceApi
import com.bramevel.marshallbt.data.remote.salesforce.SalesforceWebAPIController
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.manager.aem.apptentive.ApptentiveWrapper
import com.bramevel.marshallbt.repository.config.S3BucketDataSource
import com.bramevel.marshallbt.repository.config.S3ConfigRepository
import com.bramevel.marshallbt.utils.NetworkMonitor
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

/** Newsletter sign-up: an invalid address is refused and a valid one can be submitted. */
@RunWith(RobolectricTestRunner::class)
class StayUpdatedViewModelTest {

    @Test
    fun refusesAnInvalidAddressAndAcceptsAValidOne() {
        val app = RuntimeEnvironment.getApplication()
        val preferences = AppPreferences(app)
        val apptentive = ApptentiveWrapper(preferences, S3ConfigRepository(S3BucketDataSource(app), Gson()))
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(SalesforceApi::class.java)
        val viewModel = StayUpdatedViewModel.Body(
            app, SalesforceWebAPIController(api, Dispatchers.IO), preferences,
            ApplicationEventManager(FirebaseWrapper(FirebaseAnalytics.getInstance(app)), apptentive),
            NetworkMonitor(app), apptentive, Dispatchers.IO
        )

        // An address with no domain suffix is refused: submit stays off and the invalid-address
        // message resource is set.
        viewModel.actions.onEmailChanged("fan@example")
        assertEquals(false, viewModel.uiState.submitEnabled.value)
        assertEquals(R.string.newsletter_invalid_email_error, viewModel.uiState.messageRes.value)

        // A valid address turns submit on and is echoed back as uiState.email.
        viewModel.actions.onEmailChanged("fan@example.com")
        assertEquals(true, viewModel.uiState.submitEnabled.value)
        assertEquals("fan@example.com", viewModel.uiState.email.value)
    }
}
