/*
 * Builds four OTA error activities, each from its own `createIntent` with `ViewType.ABOUT_DEVICE`,
 * and reads their primary button's label. The disconnected screen is expected to show its own
 * about-device string, and the other three share `DeviceConfig_About_Button`. Every activity is
 * created fresh through `Robolectric.buildActivity`, so no state carries from one check to the
 * next.
 */
package com.bramevel.marshallbt.ui.activity.ota.error

import android.content.Intent
import android.widget.TextView
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.ViewFlowController.ViewType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The OTA error screens, opened from the about-device page as it opens them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InjectedBluetoothApplication::class)
class OtaErrorScreensTest {

    /**
     * A getter, so the application is read from Robolectric on each use rather than when the test
     * instance is built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The class passed in must be the activity the intent targets; setup takes it through create,
     * start and resume before the button is looked up.
     */
    private fun buttonText(intent: Intent, type: Class<out android.app.Activity>): CharSequence =
        Robolectric.buildActivity(type, intent).setup().get().findViewById<TextView>(R.id.primary_action_button).text

    @Test
    fun openedFromAboutDeviceTheButtonLeadsBackThere() {
        // The launcher has run, as before any other screen.
        BluetoothApplication.markInitialized()
        // "id" is only a device id to put in the intent; every screen gets the same one.
        assertEquals(app.getString(R.string.screen_ota_disconnected_error_button_about),
            buttonText(OtaDisconnectedErrorActivity.createIntent(app, "id", ViewType.ABOUT_DEVICE), OtaDisconnectedErrorActivity::class.java))
        assertEquals(app.getString(R.string.DeviceConfig_About_Button),
            buttonText(OtaDownloadingErrorActivity.createIntent(app, "id", ViewType.ABOUT_DEVICE), OtaDownloadingErrorActivity::class.java))
        assertEquals(app.getString(R.string.DeviceConfig_About_Button),
            buttonText(OtaFlashingErrorActivity.createIntent(app, "id", ViewType.ABOUT_DEVICE), OtaFlashingErrorActivity::class.java))
        assertEquals(app.getString(R.string.DeviceConfig_About_Button),
            buttonText(OtaUndefinedErrorActivity.createIntent(app, "id", ViewType.ABOUT_DEVICE), OtaUndefinedErrorActivity::class.java))
    }
}
