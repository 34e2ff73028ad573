package com.sydalio.android

import android.content.res.Resources
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.TestTranslation
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.translation.TranslationServer

/** Remote UI-string translations: the SDK's first update at app start, then the app's lookups. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RemoteTranslationTest.TranslatedApp::class)
class RemoteTranslationTest {

    /** The SDK's application base, given what a release ships: the settings archive and the manifest settings. */
    class TranslatedApp : SydalioApplication() {
        private val settingsResources by lazy { TestTranslation.withSettingsArchive(baseContext.resources) }

        override fun onCreate() {
            TestTranslation.shipSettings(this, server.baseUrl)
            super.onCreate()
        }

        override fun getResources(): Resources = settingsResources
    }

    @Test
    fun aServedStringIsShownAndOneWithoutTranslationFallsBackToTheApp() {
        val app = RuntimeEnvironment.getApplication()

        assertEquals("Update abgebrochen", ViewTranslationBridge.translateViewKey(app, R.string.device_update_aborting))
        assertEquals("Device update completed", ViewTranslationBridge.translateViewKey(app, R.string.device_update_completed))
    }

    /** Chinese has one plural form, taken for a count of one too (it fell back to the English rule). */
    @Test
    @Config(qualifiers = "zh-rCN")
    fun chineseTakesItsOnlyPluralFormForACountOfOne() {
        assertEquals("1 wenjian", Sydalio.getFormattedPluralString(1, "files", 1))
    }

    companion object {
        val server = TranslationServer().apply { put("en", "device_update_aborting", "Update abgebrochen"); put("zh", "files[other]", "%d wenjian") }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.close()
            ViewTranslationBridge.startTranslation()
        }
    }
}
