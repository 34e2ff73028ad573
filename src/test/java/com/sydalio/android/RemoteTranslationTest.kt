package com.sydalio.android

import android.app.Application
import android.content.res.Resources
import android.os.Bundle
import com.bramevel.marshallbt.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.translation.TranslationServer
import java.io.ByteArrayInputStream
import java.io.InputStream

/** J61 remote UI-string translations: the SDK's first update at app start, then the app's lookups. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RemoteTranslationTest.TranslatedApp::class)
class RemoteTranslationTest {

    /** The SDK's application base, given what a release ships: the settings archive and the manifest settings. */
    class TranslatedApp : SydalioApplication() {
        private val settingsResources by lazy { withSettingsArchive(baseContext.resources) }

        override fun onCreate() {
            shipSettings(this, server.baseUrl)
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

    companion object {
        private const val SETTINGS_ID = 0x7f990001

        val server = TranslationServer().apply { put("en", "device_update_aborting", "Update abgebrochen") }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.close()
            ViewTranslationBridge.startTranslation()
        }

        /** The manifest settings that a release gives the SDK, with its server at [host]. */
        fun shipSettings(app: Application, host: String) {
            shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData = Bundle().apply {
                putBoolean("SydalioRobolectricEnabled", true)
                putString("SydalioHost", host)
            }
        }

        /** The app's resources with the SDK's settings resource that a release ships (res/raw/sydalio_settings). */
        fun withSettingsArchive(base: Resources): Resources = object : Resources(base.assets, base.displayMetrics, base.configuration) {
            override fun getIdentifier(name: String, defType: String, defPackage: String?) =
                if (name == "sydalio_settings" && defType == "raw") SETTINGS_ID else super.getIdentifier(name, defType, defPackage)

            override fun openRawResource(id: Int): InputStream =
                if (id == SETTINGS_ID) ByteArrayInputStream(settingsArchive()) else super.openRawResource(id)
        }

        /** A tar archive holding the project's app.sydalio, as the SDK's settings resource. */
        fun settingsArchive(): ByteArray {
            val settings = """{"__v":1,"_id":"project","baseLanguage":"en","apiSecret":"secret"}""".toByteArray()
            val archive = ByteArray(512 + 512 + 1024)
            "app.sydalio".toByteArray().copyInto(archive, 0)
            "%011o".format(settings.size).toByteArray().copyInto(archive, 124)
            archive[156] = '0'.code.toByte()
            settings.copyInto(archive, 512)
            return archive
        }
    }
}
