package com.bramevel.marshallbt

import android.content.res.Resources
import android.widget.CheckBox
import org.junit.AfterClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.translation.TranslationServer

/**
 * ViewPump under the translation SDK (on a screen): the SDK wraps the activity's context, and its interceptor gives
 * a layout's text the translation that the server serves. A class of its own: the SDK reads its settings once a process.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TranslatedStartTest.TranslatedBluetoothApplication::class)
class TranslatedStartTest {

    /** BluetoothApplication given the SDK's settings that a release ships, with its server on this machine. */
    class TranslatedBluetoothApplication : BluetoothApplication() {
        private val settingsResources by lazy { TestTranslation.withSettingsArchive(baseContext.resources) }

        override fun onCreate() {
            TestTranslation.shipSettings(this, server.baseUrl)
            super.onCreate()
        }

        override fun getResources(): Resources = settingsResources
    }

    @Test
    fun theWelcomeScreensLayoutTextIsTheServedTranslation() {
        val welcome = StartTest.startProgram().childFragmentManager.primaryNavigationFragment!!
        InjectedBluetoothApplication.await { welcome.requireView().findViewById<CheckBox>(R.id.terms_checkbox).text.toString().takeIf { it == "Ich stimme zu" } }
    }

    companion object {
        val server = TranslationServer().apply { put("en", "welcome_screen_agree", "Ich stimme zu") }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.close()
    }
}
