/*
 * Base fragment that other screens extend to share fragment swaps, toolbar setup, inset handling
 * and survey display. onCreate fetches the event manager from the application component.
 * onViewCreated then attaches an insets listener to the root view and observes the manager's
 * survey event with the view lifecycle, so the observer stops when the view is destroyed. The
 * toolbar helpers act only when the hosting activity implements IToolbarConfigurator and do
 * nothing otherwise. Both replace helpers use the same four slide animations, for enter, exit,
 * pop-enter and pop-exit.
 */
package com.bramevel.marshallbt.ui.fragment.ota

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager as AemManager
import com.bramevel.marshallbt.ui.view.toolbar.IToolbarConfigurator
import timber.log.Timber
import navigation.ToolbarNavigationListener

open class LegacyBaseFragment : Fragment() {

    companion object {
        /**
         * Permission set that shouldShowRequestPermissionRationale checks below API 31 (S).
         */
        val LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        /**
         * Read only on API 31 and above, as the annotation requires; it replaces the location set
         * there.
         */
        @RequiresApi(Build.VERSION_CODES.S)
        val BLUETOOTH_PERMISSIONS = arrayOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_CONNECT
        )

        /**
         * Sets the view's top margin to the top system-bar inset and replaces only its bottom
         * padding with the bottom inset. For example, insets of top 24 and bottom 48 give
         * topMargin 24 and paddingBottom 48, and the left, top and right padding stay as they
         * were. Returning CONSUMED keeps child views from receiving the same insets and applying
         * them again.
         */
        private fun applySystemBarInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            if (v.layoutParams is MarginLayoutParams) {
                val paramLayout = v.layoutParams as MarginLayoutParams
                paramLayout.topMargin = systemBarInsets.top
                v.setPadding(
                    v.paddingLeft,
                    v.paddingTop,
                    v.paddingRight,
                    systemBarInsets.bottom
                )
            } else {
                // When the layout params carry no margins, the view gets no inset handling at all,
                // only this warning.
                Timber.w(
                    "Can not apply insets to instance of %s", v.layoutParams.javaClass
                )
            }

            return WindowInsetsCompat.CONSUMED
        }
    }

    /**
     * Null when the fragment has no activity or the activity doesn't implement the interface;
     * setupToolbar then changes nothing.
     */
    private val toolbarConfigurator get() = activity as? IToolbarConfigurator

    /**
     * Goes through the activity's fragment manager, so the container id must exist in the
     * activity. The entry is always added to the back stack under the new fragment's class name.
     * When detached, the safe calls make this a no-op.
     */
    protected fun replaceFragment(fragment: Fragment, R_id_fragment: Int) {
        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right
            )
            ?.replace(R_id_fragment, fragment)
            ?.addToBackStack(fragment.javaClass.simpleName)
            ?.commit()
    }

    /**
     * Apptentive variables and methods used to display Apptentive surveys triggered by the app
     */
    protected var aemManager: AemManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast assumes the Application class is BluetoothApplication and throws
        // ClassCastException otherwise. It runs in onCreate, before onViewCreated reads
        // aemManager.
        this.aemManager = (requireActivity().application as BluetoothApplication).appComponent
            .appEventManager
    }

    /**
     * Observing with viewLifecycleOwner ties the survey observer to this view instance. An event
     * is handed to handleApptentiveEvent only when getContentIfNotHandled returns non-null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Handle system bar insets.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            applySystemBarInsets(v = v, insets = insets)
        }

        // Observe the showApptentiveSurvey
        aemManager?.showApptentiveSurvey
            ?.observe(viewLifecycleOwner) { eventData ->

                eventData.getContentIfNotHandled()?.let { apptentiveEvent ->
                    aemManager?.handleApptentiveEvent(requireActivity(), apptentiveEvent)
                }
            }
    }

    /**
     * For every permission in the set that matches the running API level, this returns true
     * without asking the system; any other permission goes to the default check. For example, on
     * API 31+ BLUETOOTH_SCAN yields true, while ACCESS_FINE_LOCATION is passed to super.
     */
    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            BLUETOOTH_PERMISSIONS
        } else {
            LOCATION_PERMISSIONS
        }
        return permissions.contains(permission) || super.shouldShowRequestPermissionRationale(
            permission
        )
    }

    /**
     * Looks up the string resource through ViewTranslationBridge with the activity's resources and
     * passes the result to setupToolbar as the title.
     */
    protected fun setupToolbarFromResource(
        @StringRes title: Int,
        toolbarStyle: Int,
        isVisible: Boolean
    ) {
        // translatedTitle is null without an activity. setupToolbar then leaves the current title
        // unchanged.
        val translatedTitle = activity?.resources?.let { ViewTranslationBridge.translateViewKey(it, title) }
        setupToolbar(title = translatedTitle, toolbarStyle = toolbarStyle, isVisible = isVisible)
    }

    /**

     * Setup the toolbar from any fragment in the app

     * @param title The string to be set as the header (pass null if not intended to change)

     * @param toolbarStyle The style the toolbar is to be set to

     * @param isVisible Pass true to show the toolbar, false to hide it

     * @param navigationIcon The icon to be shown in the toolbar's navigation position (defaults to
     * the standard back button)

     */
    protected fun setupToolbar(
        title: String?,
        toolbarStyle: Int,
        isVisible: Boolean,
        navigationIcon: Int = R.drawable.back_button,
        navListener: ToolbarNavigationListener? = null
    ) {
        // The reset comes first, so the setters that follow start from a reset toolbar. A null
        // title skips setTitle only; every other setter always runs.
        toolbarConfigurator?.apply {
            resetToolbar()
            title?.let { setTitle(it) }
            // The toolbarStyle value is passed to setIconRes; no other call receives it.
            setIconRes(toolbarStyle)
            setToolbarVisible(isVisible)
            setNavigationIcon(navigationIcon)
            // A null listener is passed on as well rather than skipped.
            setNavigationListener(navListener)

        }
    }

    /**
     * Unlike replaceFragment, this uses this fragment's fragmentManager, not the activity's. It
     * adds the back-stack entry only when isBackStack is true; without the entry, Back doesn't
     * return to the replaced screen. A null bundle leaves the target's existing arguments
     * untouched.
     */
    protected fun replaceFragmentWithArguments(
        R_id_fragment: Int,
        fragment: LegacyBaseFragment,
        arguments: Bundle?,
        isBackStack: Boolean
    ) {
        arguments?.let {
            fragment.arguments = it
        }

        fragmentManager?.beginTransaction()
            ?.setCustomAnimations(
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right
            )
            ?.replace(R_id_fragment, fragment)
            ?.apply {
                if (isBackStack) {
                    addToBackStack(fragment.javaClass.simpleName)
                }
            }
            ?.commit()
    }
}
