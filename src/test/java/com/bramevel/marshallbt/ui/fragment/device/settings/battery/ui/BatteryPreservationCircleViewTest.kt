/*
 * Builds a BatteryPreservationCircleView from a themed activity alone, gives it a state and a
 * 400-pixel square, then draws it into a bitmap; with no assertion, the test passes if drawing
 * throws nothing.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.battery.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.appcompat.app.AppCompatActivity
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.device.settings.battery.BatteryPreservationType
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BatteryPreservationCircleViewTest {

    /** A circle made without attributes (no typeface) draws its label in the default typeface. */
    @Test
    fun aCircleWithoutATypefaceDraws() {
        // The theme is set before setup() creates the activity, so views made from it resolve the
        // app's theme attributes.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .apply { get().setTheme(R.style.Theme_BluetoothApplication) }.setup().get()
        val view = BatteryPreservationCircleView(activity)
        view.preservationState = BatteryPreservationType.STANDARD
        view.layout(0, 0, 400, 400)
        view.draw(Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)))
    }
}
