/*
 * Signs addresses up and off through a controller built on Retrofit against a newsletter service
 * run on this machine, comparing each result with the account the service itself records.
 */
package com.bramevel.marshallbt.data.remote.salesforce

import app.newsletter.crypto.SalesforceDefaults
import com.bramevel.marshallbt.utils.EmailValidator
import com.google.gson.GsonBuilder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import standin.servers.NewsletterServer

/** Newsletter sign-up and unsubscribe, against the local newsletter service. */
@RunWith(RobolectricTestRunner::class)
class SalesforceWebAPIControllerTest {

    /**
     * A fresh server for each test, as JUnit builds a new instance of the class for each test
     * method.
     */
    private val server = NewsletterServer.start()

    // Built as AppModule.provideSalesforceWebAPI builds it, on the address the setting gives.
    private val controller = SalesforceWebAPIController(
        Retrofit.Builder()
            .baseUrl(SalesforceDefaults.getBaseUrl())
            .client(SalesforceWebAPIController.createHttpClient())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
            .build()
            .create(SalesforceApi::class.java)
    )

    @Test
    fun signUpReachesTheServiceAndAnInvalidAddressIsRefused() = runBlocking {
        assertFalse(EmailValidator.isValid("fan@example"))
        assertTrue(EmailValidator.isValid("fan@example.com"))

        val result = controller.registerUserEmail("fan@example.com")

        // Success wraps the same account the service stored for the address, and looking the
        // address up afterwards gives an equal result.
        assertEquals(ApiResult.Success(server.accountOf("fan@example.com")), result)
        assertEquals(result, controller.retrieveAccountId("fan@example.com"))
    }

    @Test
    fun unsubscribeRemovesTheAddressAndAnUnknownOneFails() = runBlocking {
        // The cast throws ClassCastException if sign-up did not succeed, failing the test before
        // any unsubscribe.
        val account = (controller.registerUserEmail("gone@example.com") as ApiResult.Success).data

        assertEquals(ApiResult.Success(account), controller.unregisterUserEmail("gone@example.com"))
        assertNull(server.accountOf("gone@example.com"))
        // A second unsubscribe of the now-unknown address comes back as an ApiResult.Error.
        assertTrue(controller.unregisterUserEmail("gone@example.com") is ApiResult.Error)
    }
}
