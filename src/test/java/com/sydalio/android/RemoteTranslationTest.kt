package com.sydalio.android

import android.content.res.Resources
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.TestTranslation
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.atomic.AtomicBoolean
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

    /** Each call of the page script that loadScript injects names a bridge method taking that many arguments. */
    @Test
    fun theInjectedScriptCallsBridgeMethodsWithTheirArgumentCount() {
        val webView = WebView(RuntimeEnvironment.getApplication())
        // Under JUnit the SDK has no main-thread handler, so loadScript runs on one made as in the app.
        val core = SydalioCore.instance
        LanguageManager.junitDetected = AtomicBoolean(false)
        SydalioCore.instance = SydalioCore()
        try {
            WebViewJsBridge(webView).loadScript()
        } finally {
            SydalioCore.instance = core
            LanguageManager.junitDetected = null
        }
        shadowOf(Looper.getMainLooper()).idle()
        val script = shadowOf(webView).lastLoadedUrl
        val methods = WebViewJsBridge::class.java.methods.filter { it.isAnnotationPresent(JavascriptInterface::class.java) }.map { it.name to it.parameterCount }
        val calls = Regex("SydalioNative\\.(\\w+)\\(").findAll(script).map { it.groupValues[1] to argumentCount(script, it.range.last + 1) }.toList()
        assertEquals(emptyList<Pair<String, Int>>(), calls.filterNot { it in methods })
    }

    private fun argumentCount(script: String, start: Int): Int {
        var depth = 0
        var commas = 0
        var quote: Char? = null
        var i = start
        while (true) {
            val c = script[i++]
            when {
                quote != null -> if (c == quote) quote = null
                c == '\'' -> quote = c
                c == '(' -> depth++
                c == ')' -> if (depth-- == 0) return if (i - 1 == start) 0 else commas + 1
                c == ',' && depth == 0 -> commas++
            }
        }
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
