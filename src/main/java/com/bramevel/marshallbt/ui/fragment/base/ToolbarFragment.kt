package com.bramevel.marshallbt.ui.fragment.base

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.annotation.ColorRes
import androidx.annotation.RequiresApi
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavDirections
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.ui.view.toolbar.IToolbarConfigurator
import com.bramevel.marshallbt.utils.extensions.navigateSafely as navigateSafelyFragment
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import navigation.ToolbarNavigationListener

/**
 * Base fragment class responsible for configuring top app bar.
 *
 * @see IToolbarConfigurator
 * @see HiltBaseFragment
 */
@AndroidEntryPoint
open class ToolbarFragment : HiltBaseFragment() {

    companion object PermissionGroups {

        private val LOCATION_PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        @RequiresApi(Build.VERSION_CODES.S)
        private val BLUETOOTH_PERMISSIONS = arrayOf(
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_ADVERTISE,
            Manifest.permission.BLUETOOTH_CONNECT
        )

        @JvmStatic
        protected fun getLocationPermissions(): Array<String> = LOCATION_PERMISSIONS

        @JvmStatic
        protected fun getBluetoothPermissions(): Array<String> = BLUETOOTH_PERMISSIONS
    }

    /**
     * This is null until onCreate. Until then logAemEvent does nothing and getAemManager returns
     * null.
     */
    private var aemManager: ApplicationEventManager? = null

    /**
     * Returns the screen event logged to the Application Event Manager
     */
    protected open fun getScreenEvent(): String? = null

    /**
     * Configures toolbar's icons tone. Delegates execution to [IToolbarConfigurator]
     */
    protected fun setToolbarItemsColor(toolbarItemsColor: IToolbarConfigurator.ToolbarItemsColor) =
        getToolbarConfigurator()?.setItemsColor(toolbarItemsColor)

    protected fun setToolbarBackground(deviceId: Long) =
        getToolbarConfigurator()?.setDeviceId(deviceId)

    /**
     * Determines if the insets listener consumes the insets by default.
     * Child classes can override this if they don't consume insets.
     */
    open fun consumesInsets(): Boolean = true

    /**
     * When false, the view's bottom padding is left untouched by the insets listener.
     */
    open fun shouldApplyBottomPadding(): Boolean = true

    /**
     * exposes the [aemManager] to the child fragments
     */
    protected fun getAemManager(): ApplicationEventManager? = aemManager

    /**
     * Returns the hosting activity as [IToolbarConfigurator], or null if it isn't one.
     *
     * @see [IToolbarConfigurator]
     */
    protected fun getToolbarConfigurator(): IToolbarConfigurator? {
        return activity as? IToolbarConfigurator
    }

    /**
     * Logs [event] with the Application Event Manager
     */
    protected fun logAemEvent(event: String) {
        aemManager?.logEvent(event)
    }

    /**
     * Navigates with [directions] if they are not null, returns false otherwise.
     */
    protected fun navigateSafely(directions: NavDirections?): Boolean {
        // Null directions return false without navigating.
        return directions?.let { navigateSafelyFragment(it) } ?: false
    }

    /**
     * Dispatches onBackPressed event directly after the call and logs
     * an IllegalStateException instead of throwing it
     */
    protected fun performBackPressedOrFinish() {
        try {
            // requireActivity throws IllegalStateException when the fragment is not attached. That
            // case is only logged, and no back press happens.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        } catch (e: IllegalStateException) {
            Timber.e("IllegalStateException during performBackPressedOrFinish")
        }
    }

    /**
     * Utility method that allows for setting a custom AEM Manager
     */
    protected fun setAemManager(manager: ApplicationEventManager?) {
        aemManager = manager
    }

    fun setNavigationBarColorRes(@ColorRes colorRes: Int) {
        // This throws if the fragment is not attached to an activity.
        requireActivity().window.navigationBarColor = ContextCompat.getColor(requireContext(), colorRes)
    }

    /**
     * Sets visibility of the Back button in the toolbar
     * Delegates execution to [IToolbarConfigurator]
     */
    protected fun setBackButtonVisible(visible: Boolean) {
        getToolbarConfigurator()?.setNavigationVisible(visible)
    }

    /**
     * Utility method for setup toolbar with the title from [titleId] and the default subtitle
     * @see [setupToolbar]
     * @see [IToolbarConfigurator]
     */
    protected fun setupToolbarWithTitleId(@StringRes titleId: Int, iconRes: Int, searchEnabled: Boolean) {
        val resources = requireActivity().resources
        val localizedTitle = ViewTranslationBridge.translateViewKey(resources, titleId)
        setupToolbar(title = localizedTitle, iconRes = iconRes, searchEnabled = searchEnabled)
    }

    /**
     * Utility method for setup toolbar with the given [title] and the default subtitle
     * @see [setupToolbar]
     */
    protected fun setToolbarTitle(title: String, iconRes: Int, searchEnabled: Boolean) {
        setupToolbar(title = title, iconRes = iconRes, searchEnabled = searchEnabled)
    }

    /**
     * Configures the toolbar.
     * Delegates execution to [IToolbarConfigurator]
     * @see [IToolbarConfigurator]
     */
    protected fun setupToolbar(
        title: String,
        iconRes: Int,
        searchEnabled: Boolean,
        subtitleRes: Int = 2131165304,
        navigationListener: ToolbarNavigationListener? = null,
    ) {
        // Resetting first keeps settings from the previous screen from carrying over. A null
        // listener is passed through as well. When the host is not an IToolbarConfigurator,
        // nothing is changed.
        getToolbarConfigurator()?.let {
            it.resetToolbar()
            it.setTitle(title)
            it.setIconRes(iconRes)
            it.setSearchEnabled(searchEnabled)
            it.setSubtitleRes(subtitleRes)
            it.setNavigationListener(navigationListener)
        }
    }

    /**
     * Hook for subclasses to customize behavior when insets are applied.
     * Default implementation does nothing.
     */
    open fun onInsetsApplied(top: Int, bottom: Int) {}

    /**
     * Controls whether the top margin should be applied when insets are handled.
     * Default is `true`, but subclasses can override to return `false` to prevent the margin from being applied.
     *
     * @return `true` to apply top margin, `false` to skip
     */
    open fun shouldApplyTopMargin(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This throws if the application is not a BluetoothApplication. It runs on every onCreate,
        // so it replaces any manager set earlier through setAemManager.
        aemManager = (requireActivity().application as BluetoothApplication).getAppComponent()
            .appEventManager
        // The screen event is logged on each onCreate, including after recreation.
        getScreenEvent()?.let { aemManager?.logEvent(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every insets dispatch. Margin and padding are assigned rather than added,
        // so repeated dispatches don't pile up.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsets ->
            val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Apply top margin and bottom padding for the system bar insets
            if (v.layoutParams is MarginLayoutParams) {
                if(shouldApplyTopMargin()){
                    val params = v.layoutParams as MarginLayoutParams
                    params.topMargin = systemBarsInsets.top
                }

                if (shouldApplyBottomPadding()) {
                    // This replaces the view's own bottom padding with the bottom bar inset. Left,
                    // top and right padding are kept.
                    v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, systemBarsInsets.bottom)
                }

            } else {
                // Only views whose layout params support margins can take the inset. Others are
                // logged here, but onInsetsApplied still runs.
                Timber.w("Can not apply insets to instance of ${v.layoutParams::class.java}")
            }

            // Notify the subclass about the insets
            onInsetsApplied(systemBarsInsets.top, systemBarsInsets.bottom)

            // Consume insets to prevent propagation if needed
            if (consumesInsets()) WindowInsetsCompat.CONSUMED else windowInsets
        }
    }

    /**
     * Every permission in the group for the running API level always counts as needing a
     * rationale, whatever the user chose before: the Bluetooth trio on S and later, the location
     * pair below S. Any other permission gets the framework's answer.
     */
    override fun shouldShowRequestPermissionRationale(permission: String): Boolean {
        // BLUETOOTH_PERMISSIONS is only read on S and later, matching its RequiresApi.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            BLUETOOTH_PERMISSIONS
        } else {
            LOCATION_PERMISSIONS
        }
        return if (listOf(*permissions).contains(permission)) {
            true
        } else {
            super.shouldShowRequestPermissionRationale(permission)
        }
    }
}
