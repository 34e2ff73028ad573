package com.sydalio.android

import android.content.res.Resources
import com.bramevel.marshallbt.TestTranslation
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.translation.TranslationServer

/** J61 remote UI-string translations on a phone set to Chinese: the plural form the app shows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Mends41G6Test.TranslatedApp::class, qualifiers = "zh-rCN")
class Mends41G6Test {

    /** The SDK's application base, given what a release ships, as in [RemoteTranslationTest]. */
    class TranslatedApp : SydalioApplication() {
        private val settingsResources by lazy { TestTranslation.withSettingsArchive(baseContext.resources) }

        override fun onCreate() {
            TestTranslation.shipSettings(this, server.baseUrl)
            super.onCreate()
        }

        override fun getResources(): Resources = settingsResources
    }

    @Test
    fun chineseTakesItsOnlyPluralFormForACountOfOne() {
        assertEquals("1 wenjian", Sydalio.getFormattedPluralString(1, "files", 1))
    }

    companion object {
        val server = TranslationServer().apply { put("zh", "files[other]", "%d wenjian") }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.close()
            ViewTranslationBridge.startTranslation()
        }
    }
}
