/*
 * Checks that a LegacyBaseFragment attached to a BaseToolbarActivity passes its title to the
 * host's setTitle. HostActivity records the last title instead of showing it and ignores search.
 * TitledFragment wraps setupToolbar in a public method the test can call.
 */
package com.bramevel.marshallbt.ui.fragment.ota

import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.InjectedBluetoothApplication
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.activity.base.BaseToolbarActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The toolbar of the activity that hosts an OTA page (LegacyBaseFragment). */
@RunWith(RobolectricTestRunner::class)
@Config(application = InjectedBluetoothApplication::class)
class LegacyBaseFragmentTest {

    class HostActivity : BaseToolbarActivity() {
        var shownTitle: String? = null
        override fun setTitle(title: String) { shownTitle = title }
        override fun setSearchEnabled(value: Boolean?) {}
    }

    class TitledFragment : LegacyBaseFragment() {
        fun showTitle(title: String) = setupToolbar(title, 0, true)
    }

    @Test
    fun anAttachedPageSetsTheHostsToolbarTitle() {
        // The application is marked initialized before the activity is built, and the theme is set
        // on the instance before setup() runs its lifecycle.
        BluetoothApplication.markInitialized()
        val activity = Robolectric.buildActivity(HostActivity::class.java).apply { get().setTheme(R.style.Theme_BluetoothApplication) }.setup().get()
        val fragment = TitledFragment()
        // commitNow attaches the view-less fragment at once, so it already has its host when the
        // title is set.
        activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
        fragment.showTitle("Firmware update")
        assertEquals("Firmware update", activity.shownTitle)
    }
}
