package com.bramevel.marshallbt.ui.fragment.more.newsletter

import android.view.View
import android.widget.EditText
import app.preferences.AppPreferences
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.await
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.StartTest
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.servers.NewsletterServer

/** The newsletter screen in the running program, with the local newsletter service. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BluetoothApplication::class)
class NewsletterScreenTest {

    companion object {
        // Before the application is made: its newsletter client takes the service's address once.
        @JvmStatic
        @BeforeClass
        fun startService() {
            NewsletterServer.start()
        }
    }

    /** An address signed up on the screen is offered its unsubscribe the next time, which takes it off the service. */
    @Test
    fun afterSigningUpTheScreenOffersToUnsubscribe() {
        val server = NewsletterServer.start()
        val host = StartTest.startProgram()
        fun newsletter(): View {
            val before = host.childFragmentManager.primaryNavigationFragment
            host.navController.navigate(R.id.stayUpdatedFragment)
            return await { (host.childFragmentManager.primaryNavigationFragment as? StayUpdatedFragment)?.takeIf { it !== before }?.view }
        }
        newsletter().apply {
            findViewById<EditText>(R.id.edit_text_email).setText("fan@example.com")
            findViewById<View>(R.id.button_confirm).performClick()
        }
        await { server.accountOf("fan@example.com") }
        // The app keeps the address once the service has answered.
        await { AppPreferences(host.requireContext()).userEmail }

        val unsubscribe = newsletter().findViewById<View>(R.id.button_unsubscribe)
        await { unsubscribe.takeIf { it.visibility == View.VISIBLE && it.isEnabled } }.performClick()
        await { (host.childFragmentManager.primaryNavigationFragment as? UnsubscribeFragment)?.view }
            .findViewById<View>(R.id.confirmButton).performClick()
        await { Unit.takeIf { server.accountOf("fan@example.com") == null } }
    }
}
