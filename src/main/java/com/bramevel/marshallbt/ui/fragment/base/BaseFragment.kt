package com.bramevel.marshallbt.ui.fragment.base

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.manager.aem.AemManager
import com.bramevel.marshallbt.manager.aem.apptentive.ApptentiveEvent
import com.bramevel.marshallbt.ui.view.toolbar.IToolbarConfigurator
import com.bramevel.marshallbt.utils.Event
import com.bramevel.marshallbt.utils.extensions.navigate
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import toolbar.ToolbarNavigationListener

@AndroidEntryPoint
@Suppress("TooManyFunctions")
open class BaseFragment : Fragment() {

    /**
     * Null until onCreate; setViewModel can replace or clear it.
     */
    private var viewModel: AemManager? = null

    /**
     * Sets the color, specified by resource id, to the navigation bar of the hosting activity's window.
     *
     * @param color resource identifier of the color needs to be set for the navigation bar of your screen
     */
    fun setNavigationBarColor(@ColorRes color: Int) {
        // Resolves the color resource to a color int; throws if the fragment is not attached.
        requireActivity().window.navigationBarColor =
            color.let { colorRes -> ContextCompat.getColor(requireContext(), colorRes) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Hard cast: throws ClassCastException if the application is not a BluetoothApplication.
        viewModel = (requireActivity().application as BluetoothApplication)
            .getAppComponent()
            .getAemManager()
        // Must follow the assignment above; the screen name is logged on every onCreate, including
        // after recreation.
        getScreenName()?.let { viewModel?.logEvent(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener runs again whenever insets change; values are assigned, not added, so
        // repeated calls don't accumulate.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsets ->
            onApplyWindowInsets(v, windowInsets)
        }

        // Skipped when viewModel is null, e.g. after setViewModel(null); the observer lives only
        // as long as this view.
        viewModel?.getApptentiveEvent()
            ?.observe(viewLifecycleOwner) { event: Event<ApptentiveEvent> ->
                event.getContentIfNotHandled()?.let { apptentiveEvent: ApptentiveEvent ->
                    viewModel?.handleApptentiveEvent(requireActivity(), apptentiveEvent)
                }
            }
    }

    open fun shouldApplyTopMargin(): Boolean {
        return true
    }

    open fun shouldApplyBottomPadding(): Boolean {
        return true
    }

    open fun shouldConsumeInsets(): Boolean {
        return true
    }

    private fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val margin = v.layoutParams
        // Only MarginLayoutParams can hold a top margin; other types are logged, and
        // onSystemBarInsetsChanged still runs.
        if (margin is ViewGroup.MarginLayoutParams) {
            if (shouldApplyTopMargin()) {
                margin.topMargin = systemBars.top
            }
            if (shouldApplyBottomPadding()) {
                // Only the bottom padding is replaced; a bottom padding set in the layout is
                // overwritten, not added to.
                v.setPadding(
                    v.paddingLeft,
                    v.paddingTop,
                    v.paddingRight,
                    systemBars.bottom
                )
            }
        } else {
            Timber.w("Can not apply insets to instance of ${v.layoutParams.javaClass}")
        }
        onSystemBarInsetsChanged(systemBars.top, systemBars.bottom)
        // Returning CONSUMED stops the insets from reaching child views; returning insets lets
        // children handle them too.
        return if (shouldConsumeInsets()) WindowInsetsCompat.CONSUMED else insets
    }

    /**
     * Use this onSystemBarInsetsChanged callback instead of WindowInsets
     * if you want to do something more complicated than applying the insets as top margin
     * and bottom padding.
     *
     * Here we can do something like intersect with the cutout and apply some padding.
     */
    open fun onSystemBarInsetsChanged(top: Int, bottom: Int) {

    }

    protected open fun getScreenName(): String? = null

    protected fun trackEvent(event: String) {
        viewModel?.logEvent(event)
    }

    /**
     * Method is responsible for navigating to a specified
     * fragment based on the provided navigation directions.
     * If the provided directions are not null, the method navigates
     * to the destination fragment associated with the directions.
     *
     * @param direction The navigation directions specifying the destination
     * fragment. If null, no navigation is performed.
     */
    protected fun navigateWithDirections(direction: NavDirections?) = direction?.let {
        // Returns the result of navigate, or false when direction is null.
        navigate(it)
    } ?: false

    companion object {

        @JvmStatic
        protected val LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        @RequiresApi(api = Build.VERSION_CODES.S)
        @JvmStatic
        protected val BLUETOOTH_PERMISSIONS = arrayOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_CONNECT
        )
    }

    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        // BLUETOOTH_PERMISSIONS needs API 31 (S), so it is read only behind this check; older
        // versions use the location set.
        val permissionSet =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) BLUETOOTH_PERMISSIONS else LOCATION_PERMISSIONS
        return permissionSet.contains(permission) || super.shouldShowRequestPermissionRationale(permission)
    }

    /**
     * method used to set the title of the toolbar with translation string
     * @param titleId title string resource id
     * @param menuRes in case you need custom menu for this fragment
     * @param showBackButton set this to true, if you want to show back button
     */
    protected fun setToolbarTitle(@StringRes titleId: Int, menuRes: Int, showBackButton: Boolean) {
        val resources = requireActivity().resources
        val title = resources.getString(titleId)
        setupToolbar(title, menuRes, showBackButton)
    }

    /** Sets the visibility of the toolbar.
     *
     * @param toVisible The visibility state to set for the toolbar.
     */
    protected fun setToolbarVisible(toVisible: Boolean) {
        getToolbarConfigurator()?.setToolbarVisibility(toVisible)
    }

    /**
     * Method used to call the activity onBackPressed method.
     */
    protected fun performBackPressedOrFinish() {
        try {
            requireActivity().onBackPressed()
        } catch (e: IllegalStateException) {
            // requireActivity throws IllegalStateException when the fragment is not attached; that
            // case is logged and nothing happens.
            Timber.e("IllegalStateException during performBackPressedOrFinish")
        }
    }

    protected fun getViewModel() = viewModel

    protected fun setViewModel(aemManager: AemManager?) {
        viewModel = aemManager
    }

    /**
     * Retrieves the toolbar configurator associated with the current activity.
     *
     * @return the `IToolbarConfigurator` instance if the activity implements it, or `null` otherwise
     */
    protected fun getToolbarConfigurator(): IToolbarConfigurator? {
        // Uses activity, not requireActivity, so a detached fragment or a host that isn't a
        // configurator yields null and toolbar calls do nothing.
        return activity as? IToolbarConfigurator
    }

    /**
     * Method used to setup toolbar.
     * @param title translatable title
     * @param menuRes menu res
     * @param showBackButton when true if back button should be visible
     */
    @Suppress("MagicNumber")
    protected fun setupToolbar(
        title: String,
        menuRes: Int,
        showBackButton: Boolean,
        iconRes: Int = R.drawable.back_button,
        listener: ToolbarNavigationListener? = null
    ) {
        getToolbarConfigurator()?.apply {
            // Reset runs first, so it cannot clear the values set below.
            resetToolbar()
            setTitle(title)
            setMenu(menuRes)
            setBackButtonVisible(showBackButton)
            setNavigationIcon(iconRes)
            setNavigationListener(listener)
        }
    }

    /**
     * @param toolbarItemsColor new color for all toolbar items.
     */
    protected fun setToolbarItemsColor(toolbarItemsColor: IToolbarConfigurator.ToolbarItemsColor) =
        getToolbarConfigurator()?.setToolbarItemsColor(toolbarItemsColor)
}
