/*
 * Runs the unsubscribe view model against the local newsletter server, through an HTTP client and
 * lenient Gson converter built as the controller's own factory gives them. The address is first
 * registered on the server and stored in preferences. After the click, the test drains the main
 * looper until a navigation target appears. A second click, with no address left in preferences,
 * must show the generic error and leave the action enabled.
 */
package com.bramevel.marshallbt.ui.fragment.more.newsletter

import android.view.View
import app.newsletter.crypto.SalesforceDefaults
import app.preferences.AppPreferences
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.data.remote.salesforce.SalesforceApi
import com.bramevel.marshallbt.data.remote.salesforce.SalesforceWebAPIController
import com.bramevel.marshallbt.ui.ViewFlowController.ViewType
import com.google.gson.GsonBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.servers.NewsletterServer

/** Unsubscribe: the stored address leaves the newsletter service; with none stored the screen shows the error. */
@RunWith(RobolectricTestRunner::class)
class UnsubscribeViewModelTest {

    @Test
    fun unsubscribesTheStoredAddress() {
        val server = NewsletterServer.start()
        val controller = SalesforceWebAPIController(
            Retrofit.Builder().baseUrl(SalesforceDefaults.getBaseUrl()).client(SalesforceWebAPIController.createHttpClient())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create())).build()
                .create(SalesforceApi::class.java)
        )
        // Registers the address straight on the server, so the account exists before the
        // unsubscribe; runBlocking waits for the suspend call.
        runBlocking { controller.registerUserEmail("leaving@example.com") }
        val app = RuntimeEnvironment.getApplication()
        val preferences = AppPreferences(app).apply { setUserEmail("leaving@example.com") }
        val viewModel = UnsubscribeViewModel.Body(app, controller, preferences, Dispatchers.IO)

        viewModel.actions.onUnsubscribeClicked()
        // Polls up to 100 times, about 2 seconds with the 20 ms sleeps, idling the main looper
        // until a navigation target is set; the rounds after that do nothing.
        repeat(100) { if (viewModel.state.navigationTarget.value == null) ShadowLooper.idleMainLooper().also { Thread.sleep(20) } }
        assertEquals(ViewType.HOME_SCREEN, viewModel.state.navigationTarget.value)
        // Success must remove both the server account and the stored address; the second click
        // relies on the address being gone.
        assertNull(server.accountOf("leaving@example.com"))
        assertNull(preferences.userEmail)

        viewModel.actions.onUnsubscribeClicked()
        assertEquals(View.VISIBLE, viewModel.state.errorVisibility.value)
        assertEquals(R.string.error_api_generic, viewModel.state.messageRes.value)
        assertEquals(true, viewModel.state.actionEnabled.value)
    }
}
