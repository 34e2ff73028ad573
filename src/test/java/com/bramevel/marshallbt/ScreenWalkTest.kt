package com.bramevel.marshallbt

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.clickable
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.layOutCompose
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.root
import com.bramevel.marshallbt.InjectedBluetoothApplication.Companion.texts
import com.bramevel.marshallbt.ui.fragment.device.add.AddNewDeviceFragment
import com.bramevel.marshallbt.ui.fragment.device.homescreen.HomeScreenFragment
import com.bramevel.marshallbt.ui.fragment.device.management.connecting.DeviceConnectingFragment
import com.bramevel.marshallbt.ui.fragment.more.MoreFragment
import com.bramevel.marshallbt.ui.fragment.more.newsletter.StayUpdatedFragment
import com.bramevel.marshallbt.ui.fragment.onboarding.BaseOnboardingFragment
import com.bramevel.marshallbt.ui.fragment.scan.ScanDeviceFoundFragment
import com.bramevel.marshallbt.ui.fragment.setup.ShareDataFragment
import com.bramevel.marshallbt.ui.fragment.welcome.tencent.TencentEulaFragment
import com.bramevel.marshallbt.ui.shop.ShopFragment
import com.google.android.material.tabs.TabLayout
import com.tellefen.tymappplatform.TAProtocol.TAProtocol.ProtocolFactory
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.gatt.StandInDevices
import standin.servers.ObjectStoreServer

/** The first run on a phone of 360 by 740 dp, walked by touch from the welcome screen to the home screen and its tabs. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = BluetoothApplication::class, qualifiers = "w360dp-h740dp")
class ScreenWalkTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var host: NavHostFragment

    /** As await, with the main looper's clock kept near real time: the stand-ins answer on their own threads. */
    private fun <T> awaitInRealTime(what: String = "", value: () -> T?): T {
        repeat(800) {
            value()?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            layOutCompose()
            Thread.sleep(20)
        }
        throw AssertionError("timed out $what on ${host.childFragmentManager.primaryNavigationFragment?.javaClass?.simpleName}")
    }

    /** The next screen, once the touch before has moved the app on to it. */
    private inline fun <reified F : Fragment> shown(): F =
        awaitInRealTime("waiting for ${F::class.java.simpleName}") { host.childFragmentManager.primaryNavigationFragment as? F }

    /** The topmost window: a touch reaches only what it shows. */
    private fun top(): View = WindowManagerGlobal.getInstance().windowViews.last { it.isShown }

    /**
     * Asserts the place (in the top window) can be touched: not empty, inside the window, under no bar but its own;
     * then touches its centre there.
     */
    private fun touch(what: String, place: Rect, view: View? = null) {
        val window = top()
        assertTrue("$what has no size: $place", place.width() > 0 && place.height() > 0)
        assertTrue("$what is off the screen: $place", Rect(0, 0, window.width, window.height).contains(place))
        for (bar in listOf(R.id.device_settings_toolbar, R.id.bottom_nav_bar).mapNotNull { window.findViewById<View>(it)?.takeIf { it.isShown } }) {
            val own = generateSequence(view) { it.parent as? View }.any { it === bar }
            assertTrue("$what is under a bar: $place", own || !Rect.intersects(place, bounds(bar)))
        }
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            val event = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, place.exactCenterX(), place.exactCenterY(), 0)
            window.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    private fun bounds(view: View): Rect = IntArray(2).let { view.getLocationInWindow(it); Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

    /** The first shown view of this id under the view. */
    private fun shownView(view: View, id: Int): View? = when {
        !view.isShown -> null
        view.id == id -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shownView(view.getChildAt(it), id) }
        else -> null
    }

    /** The view of this id on the top window, shown, touched. */
    private fun touchView(id: Int) {
        val view = awaitInRealTime("waiting for ${app.resources.getResourceEntryName(id)} to show") { shownView(top(), id) }
        touch(app.resources.getResourceEntryName(id), bounds(view), view)
    }

    /** The Compose control that matches, touched. */
    private fun touchNode(what: String, match: (SemanticsNode) -> Boolean) {
        val node = awaitInRealTime("waiting for $what to show") { root(top())?.semanticsOwner?.unmergedRootSemanticsNode?.let { clickable(it, match) } }
        val b = node.boundsInWindow
        touch(what, Rect(b.left.toInt(), b.top.toInt(), b.right.toInt(), b.bottom.toInt()))
    }

    private fun touchText(text: String) = touchNode(text) { node -> texts(node).any { it.equals(text, ignoreCase = true) } }

    @Test
    fun theFirstRunIsWalkedByTouchToTheHomeScreenAndItsTabs() {
        ObjectStoreServer.imageHost()
        ObjectStoreServer.s3()
        // The TA SDK keeps its protocol process-wide: each test starts from a new one.
        ProtocolFactory::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // with animations off, as on a test device
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // a speaker in range, paired with the phone
        val speaker = StandInDevices.putInRange(app, listOf(BLEDevice.Type.EMBERTON_II)).single()
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(speaker.address)).setBondState(BluetoothDevice.BOND_BONDED)
        host = StartTest.startProgram()

        touchView(R.id.confirmButton)
        shown<TencentEulaFragment>()
        // the EULA's box ticked by touch lets its accept button go on
        touchNode("the EULA's box") { SemanticsProperties.ToggleableState in it.config }
        awaitInRealTime { root(top())?.semanticsOwner?.unmergedRootSemanticsNode?.let { clickable(it) { box -> box.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On } } }
        touchText(app.getString(R.string.welcome_policy_accept))
        shown<StayUpdatedFragment>()
        touchView(R.id.button_skip)
        shown<ShareDataFragment>()
        touchView(R.id.confirmButton)
        shown<AddNewDeviceFragment>()
        touchView(R.id.button_add_device)
        shown<ScanDeviceFoundFragment>()
        touchView(R.id.connect_button)
        shown<DeviceConnectingFragment>()
        // the Android 14 warning, in a window of its own
        touchView(R.id.dialogCloseButton)
        val onboarding = shown<BaseOnboardingFragment>()
        val tabs = awaitInRealTime { onboarding.view?.findViewById<TabLayout>(R.id.onboarding_tab_layout)?.takeIf { it.isShown } }
        // the onboarding's last page, turned to by its tab
        val lastTab = tabs.getTabAt(tabs.tabCount - 1)!!.view
        touch("the last page's tab", bounds(lastTab), lastTab)
        awaitInRealTime { Unit.takeIf { onboarding.requireView().findViewById<ViewPager2>(R.id.onboarding_pager).currentItem == tabs.tabCount - 1 } }
        touchView(R.id.continue_button)
        shown<HomeScreenFragment>()
        touchView(R.id.more_fragment)
        shown<MoreFragment>()
        touchView(R.id.shop_fragment)
        shown<ShopFragment>()
    }
}
