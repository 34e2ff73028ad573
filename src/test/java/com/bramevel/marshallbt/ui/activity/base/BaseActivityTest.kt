/*
 * Checks, under Robolectric with the injected application, that `BaseActivity.showFragment` with
 * `shouldAdd` false leaves the new fragment in the content container. The test adds a first
 * fragment, shows a second without adding, and runs the main looper. It then compares the fragment
 * found in the container to the second one by identity.
 */
package com.bramevel.marshallbt.ui.activity.base

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication
import com.bramevel.marshallbt.R
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The fragment transactions that the app's activities make through BaseActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = InjectedBluetoothApplication::class)
class BaseActivityTest {

    /**
     * A minimal subclass that gives the test a public call to `showFragment`, aimed at
     * `android.R.id.content` with an empty Bundle.
     */
    class HostActivity : BaseActivity() {
        fun show(fragment: Fragment, shouldAdd: Boolean) = showFragment(android.R.id.content, fragment, Bundle(), shouldAdd)
    }

    @Test
    fun showFragmentWithoutAddReplacesTheShownOne() {
        // The launcher has run, as before any other screen.
        BluetoothApplication.markInitialized()
        // The theme is set on the instance before `setup` runs `onCreate`, so the activity is
        // created under the app's theme.
        val activity = Robolectric.buildActivity(HostActivity::class.java).apply { get().setTheme(R.style.Theme_BluetoothApplication) }.setup().get()
        activity.show(Fragment(), true)
        val next = Fragment()
        activity.show(next, false)
        // Runs the queued main-looper tasks, so fragment transactions committed asynchronously
        // have taken effect before the lookup.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(next, activity.supportFragmentManager.findFragmentById(android.R.id.content))
    }
}
