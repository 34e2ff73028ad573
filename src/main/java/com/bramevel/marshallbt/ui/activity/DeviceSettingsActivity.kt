package com.bramevel.marshallbt.ui.activity

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.activity.viewModels
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.BluetoothApplication
import com.bramevel.marshallbt.BuildConfig
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.data.local.database.entity.RecentDevice
import com.bramevel.marshallbt.databinding.MainActivityBinding
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.manager.update.InAppUpdateManager
import com.bramevel.marshallbt.model.StartDestinationComponents
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.ui.fragment.device.management.bluetoothoff.BluetoothOffFragmentDirections
import com.bramevel.marshallbt.ui.fragment.device.management.connecting.ConnectingFragmentDirections
import com.bramevel.marshallbt.ui.fragment.log.DebugLogFragment
import com.bramevel.marshallbt.ui.view.toolbar.IToolbarConfigurator
import com.bramevel.marshallbt.utils.BottomNavAnimator
import com.bramevel.marshallbt.utils.PermissionChecks
import com.bramevel.marshallbt.utils.log.LogConfig
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.preferences.AppPreferences
import timber.log.Timber

/**
 * Shows the splash screen, checks for app updates and hosts the navigation graph together with
 * the bottom navigation bar and the toolbar.
 *
 * Intents carrying a [BluetoothDevice] lead to a connection to that device once the app setup
 * is complete.
 */
@AndroidEntryPoint
class DeviceSettingsActivity : InjectableActivity() {
    /**
     * Tracks the bottom navigation tab so that analytics is sent once per tab change.
     */
    enum class TabSelection { HOME, SHOP, MORE }

    /**
     * Rx subscriptions that are active while the activity is resumed.
     */
    private val disposables = CompositeDisposable()

    /**
     * A property delegate that provides the [SplashViewModel] instance.
     */
    private val splashViewModel by viewModels<SplashViewModel>()

    /**
     * The [NavController] of the navigation host fragment, retrieved lazily.
     */
    private val navController by lazy {
        (supportFragmentManager.findFragmentById(R.id.device_settings_fragment_container) as NavHostFragment).navController
    }

    /**
     * A top-level set of home destinations for home fragments that do not require navigating up.
     */
    private val homeMenuIds = setOf(
        R.id.nav_connection_overview,
        R.id.nav_connecting_to_device,
        R.id.quick_start_fragment,
        R.id.nav_product_setup_onboarding,
        R.id.nav_product_setup_worn_active,
        R.id.nav_product_setup_flashing,
        R.id.nav_product_setup_completed,
    )

    /**
     * The [AppBarConfiguration] sets the set of top-level destinations. Back arrows displayed in
     * the toolbar are hidden for these destinations.
     */
    private val appBarConfiguration =
        AppBarConfiguration(
            homeMenuIds + setOf(
                R.id.search_destination,
                R.id.settings_destination,
                R.id.shop_fragment,
                R.id.more_fragment
            )
        )

    /**
     * The set of destinations that show a back arrow instead of a close icon.
     */
    private val backNavDestinations =
        setOf(
            R.id.all_flash_cards_fragment,
            R.id.all_perks_fragment,
            R.id.all_news_fragment
        )

    /**
     * The set of destinations that should not display the top toolbar.
     */
    private val hideToolbarDestinations: Set<Int> =
        setOf(R.id.nav_connection_overview, R.id.nav_connecting_to_device)

    /**
     * The [MainActivityBinding] that manages the layout.
     */
    private lateinit var binding: MainActivityBinding

    /**
     * The [BottomNavAnimator] that shows and hides the bottom navigation bar.
     */
    private lateinit var bottomNavigationBar: BottomNavAnimator

    /**
     * Set in onCreate. Until then, analytics calls through the safe call are skipped.
     */
    private var applicationEventManager: ApplicationEventManager? = null

    /**
     * Extras kept until they are taken by [takePendingExtras].
     */
    private var pendingExtras: Bundle? = null

    /**
     * Null until the first top-level destination is shown. It is compared in onTabSelected and in
     * the Bluetooth observer.
     */
    private var selectedTab: TabSelection? = null

    /**
     * @return the bluetooth device, if any given as intent.
     */
    private fun getBluetoothDeviceFromIntent(): BluetoothDevice? {
        return intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
    }

    /**
     * Based on initial set up of the app, will set an [startDestination].
     */
    private fun getStartDestination(): StartDestinationComponents {
        // Read fresh on each call, so values stored by handleIntent are seen by later calls.
        val preferences = AppPreferences(this)

        // The first matching branch wins, so setup screens always take precedence over a device
        // from the intent. For example, a pending permission check shows check_permissions even
        // when the intent carries a device.
        return when {
            // USB connection screen
            preferences.shouldShowUsbConnection() -> StartDestinationComponents(R.id.usb_connection_fragment)

            // Welcome screen
            preferences.shouldShowWelcome() -> StartDestinationComponents(R.id.onboarding_welcome)

            // Onboarding questions
            preferences.shouldShowOnboardingQuestions() -> StartDestinationComponents(R.id.onboarding_questions)

            // Permissions screen
            preferences.shouldCheckPermissions() -> {
                // The permissions screen starts without the toolbar.
                val args = Bundle().apply { putBoolean("showToolbar", false) }
                StartDestinationComponents(
                    R.id.check_permissions,
                    args
                )
            }

            // Firmware update screen
            preferences.shouldCheckFirmwareUpdate() -> {
                // The firmware update screen starts without the toolbar.
                val args = Bundle().apply { putBoolean("showToolbar", false) }
                StartDestinationComponents(
                    R.id.check_firmware_update,
                    args
                )
            }

            // Intent from background
            hasBluetoothDeviceExtra() -> {
                val device = getBluetoothDeviceFromIntent()
                // An extra that is present but cannot be read as a BluetoothDevice falls back to
                // the default destination, just like having no extra.
                return device?.let {
                    Timber.d("Received device: address ${it.address}")
                    // persist deviceId for later sessions
                    preferences.setCachedDeviceId(it.address)
                    // Connect to speaker if valid device
                    val args = Bundle().apply {
                        putString("deviceId", it.address)
                        putBoolean("deviceFromGfp", true)
                    }
                    StartDestinationComponents(
                        R.id.nav_connecting_to_device,
                        args
                    )
                } ?: defaultDestination(preferences)
            }

            // Default destination
            else -> {
                defaultDestination(preferences)
            }
        }
    }

    /**
     * A stored device id from an earlier session reconnects with deviceFromGfp false. Without one,
     * the quick start screen is shown.
     */
    private fun defaultDestination(preferences: AppPreferences) = if (preferences.hasCachedDeviceId) {
        val args = Bundle().apply {
            putString("deviceId", preferences.cachedDeviceId)
            putBoolean("deviceFromGfp", false)
        }
        StartDestinationComponents(
            R.id.nav_connecting_to_device,
            args
        )
    } else {
        StartDestinationComponents(R.id.quick_start_fragment)
    }

    /**
     * @return true if intent has bluetooth device extra field.
     */
    private fun hasBluetoothDeviceExtra(): Boolean {
        return intent.hasExtra(BluetoothDevice.EXTRA_DEVICE)
    }

    /**
     * Used to determine if the app's general initial set up is complete.
     */
    private fun AppPreferences.isSetupComplete() =
        !shouldShowUsbConnection() &&
                !shouldShowWelcome() &&
                !shouldShowOnboardingQuestions() &&
                !shouldCheckPermissions() &&
                !shouldCheckFirmwareUpdate()

    /**
     * Called when a top-level destination is shown.
     *
     * @param menuItemId identifies the destination that is shown.
     */
    private fun onTabSelected(menuItemId: Int) {
        val tabSelection: TabSelection
        when (menuItemId) {
            in homeMenuIds -> tabSelection = TabSelection.HOME
            R.id.more_fragment -> tabSelection = TabSelection.MORE
            R.id.shop_fragment -> tabSelection = TabSelection.SHOP
            else -> return
        }
        // Moving between destinations of the same tab sends no analytics event. For example, going
        // from nav_connection_overview to nav_connecting_to_device stays HOME. The first top-level
        // destination always sends an event because selectedTab starts as null.
        if (tabSelection == selectedTab) return
        this.selectedTab = tabSelection

        // send analytics event
        when (tabSelection) {
            TabSelection.HOME -> applicationEventManager?.logEvent("tab_home_open")
            TabSelection.MORE -> applicationEventManager?.logEvent("tab_more_open")
            TabSelection.SHOP -> applicationEventManager?.logEvent("tab_explore_open")
        }
    }

    /**
     * Used to check if an app update is available.
     */
    private fun checkForAppUpdate() {
        if (!BuildConfig.IS_ENABLED) {
            InAppUpdateManager(this, binding.baseCoordinator).apply {
                lifecycle.addObserver(this)
                checkForUpdate()
            }
        }
    }

    /**
     * Called within onCreate to perform bulk of navigation setup.
     */
    private fun setupNavigation() {
        // Keep the slide up animation for the bottom navigation view
        val bottomNavAnimationDuration = resources.getInteger(R.integer.duration_bottom_nav)
        bottomNavigationBar = BottomNavAnimator(
            binding.bottomNavBar,
            bottomNavAnimationDuration.toLong()
        )

        val (startDestination, args) = getStartDestination()

        // Inflate navigation graph with the start destination
        val navGraph = navController.navInflater.inflate(R.navigation.root_navigation)
        // The start destination is set before setGraph so that the args from getStartDestination
        // go to that destination.
        navGraph.setStartDestination(startDestination)
        navController.setGraph(navGraph, args)
        setupActionBarWithNavController(navController, appBarConfiguration)
        ViewTranslationBridge.setActionBarTitle(this, this)
        binding.bottomNavBar.setupWithNavController(navController)

        ViewCompat.setOnApplyWindowInsetsListener(binding.bottomNavBar) { view, windowInsetsCompat ->
            val insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars())
            view.updatePadding(bottom = insets.bottom)
            // CONSUMED keeps the navigation bar inset from being applied again to views inside the
            // bottom bar.
            WindowInsetsCompat.CONSUMED
        }
        // Insets pass through the decor view unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { _, windowInsetsCompat ->
            windowInsetsCompat
        }

        // Reselecting a tab does nothing
        binding.bottomNavBar.setOnItemReselectedListener { }

        // Handle menu visibility when the destination changes
        navController.addOnDestinationChangedListener { _, destination, _ ->
            Timber.d("Destination: $destination")

            // Set bottom nav bar selection if moving to a home destination
            if (homeMenuIds.contains(destination.id)) {
                // All home destinations share the single nav_connection_overview menu item.
                binding.bottomNavBar.menu.findItem(R.id.nav_connection_overview).isChecked = true

                // Make the current home destination the start destination of the graph
                navController.graph.setStartDestination(destination.id)
                // Every home destination becomes the graph's start destination, so popping back
                // from a later screen lands on the latest home screen. Bluetooth being off
                // redirects to the Bluetooth-off screen, except during onboarding and when
                // permissions are missing.
                if (!BluetoothAdapter.getDefaultAdapter().isEnabled
                    && destination.id != R.id.nav_product_setup_onboarding
                    && checkBluetoothPermissions()
                ) {
                    navController.navigate(BluetoothOffFragmentDirections.actionGlobalBluetoothOffFragment())
                }
            }

            // Determine whether to show or hide the bottom navigation bar
            if (appBarConfiguration.topLevelDestinations.contains(destination.id)) {
                // Do not display the toolbar in the connectivity fragments
                if (hideToolbarDestinations.contains(destination.id)) {
                    // This listener only hides the toolbar and never shows it again.
                    // setSearchEnabled is what makes it visible again.
                    binding.deviceSettingsToolbar.toolbar.visibility = View.GONE
                }
                bottomNavigationBar.show()

                // Only top-level destinations reach here, so onTabSelected ignores
                // search_destination and settings_destination through its else branch.
                onTabSelected(
                    destination.id
                )
            } else {
                bottomNavigationBar.hide()
                // Back arrow for the backNavDestinations, close icon otherwise
                if (backNavDestinations.contains(destination.id)) {
                    binding.deviceSettingsToolbar.toolbar.setNavigationIcon(R.drawable.ic_back_arrow)
                } else {
                    binding.deviceSettingsToolbar.toolbar.setNavigationIcon(R.drawable.ic_close)
                }
            }
        }
    }

    /**
     * Called within onCreate to set up the debug log button.
     */
    private fun setupDebugLogButton() {
        if (LogConfig.isEnabled()) {
            // On startup any log fragment already in the container is removed, and the button is
            // shown. The log opens only when the button is tapped.
            showDebugLog(false)
            binding.fab.setOnClickListener { showDebugLog(true) }
        }
    }

    /**
     * Called within onCreate to do bulk of toolbar setup.
     */
    private fun setupToolbar() {
        setViewInset(binding.deviceSettingsToolbar.toolbar)
        ViewTranslationBridge.applyTag(this, binding.deviceSettingsToolbar.toolbar)
    }

    /**
     * Checks if required bluetooth permissions have been granted and sets [BluetoothApplication]
     * warning flag if missing.
     * @return true if no check is needed or if all permissions are granted.
     */
    private fun checkBluetoothPermissions(): Boolean {
        // Besides returning the result, this updates the application's missing-permission flag.
        // When no check is required, the flag is left untouched and true is returned.
        if (PermissionChecks.isAtLeastAndroid12() && BluetoothApplication.isInitialized()) {
            val hasPermission = PermissionChecks.hasBluetoothPermissions(this)
            BluetoothApplication.setPermissionDenied(!hasPermission)
            return hasPermission
        }
        return true
    }

    /**
     * Handles the intent given to start this activity.
     *
     * @param intent the intent object.
     */
    private fun handleIntent(intent: Intent?) {
        // When onCreate already chose the connecting screen for this device, the stored id matches
        // and the last branch only logs, so the device is not navigated to twice. A device whose
        // setup is still pending is only stored, and the default start destination uses it later.
        intent?.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)?.let { bluetoothDevice ->
            val preferences = AppPreferences(this)
            Timber.apply {
                d("Received bluetooth device with address: ${bluetoothDevice.address}")
                // Skip connect when onboarding is not done yet
                // Store the device from this intent for later
                if (!preferences.isSetupComplete()) {
                    // persist deviceId for later sessions
                    preferences.setCachedDeviceId(bluetoothDevice.address)
                    d("General app setup not complete, setting device id to ${bluetoothDevice.address}")
                } else if (bluetoothDevice.address != preferences.cachedDeviceId) {
                    d("Connect to device with address: ${bluetoothDevice.address}")
                    // persist deviceId for later sessions
                    preferences.setCachedDeviceId(bluetoothDevice.address)
                    // Connect to speaker if valid device
                    navController.navigate(
                        ConnectingFragmentDirections.deviceConnectingDirections(bluetoothDevice.address)
                            .setDeviceFromGfp(true)
                    )
                } else {
                    d("Already connected/connecting to this device")
                }
            }
        }
    }

    /**
     * Sets up the splash screen, layout, toolbar and navigation and handles the start intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // A saved state means the activity is being recreated, so the fresh-start hook runs only
        // on the first creation.
        if (savedInstanceState != null) {
            Timber.e("Activity was reinitialized, restart required")
        } else {
            BluetoothApplication.markInitialized()
        }
        // installSplashScreen has to run before super.onCreate.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)

        // Keep the splash screen visible until the view model is ready
        splashScreen.setKeepOnScreenCondition { splashViewModel.getVisibility().value != true }
        // Inflate layout into the window
        binding = MainActivityBinding.inflate(layoutInflater)
        // The content view must be set before navController is first read, because the lazy lookup
        // finds the NavHostFragment in this layout. setupToolbar and setupNavigation also use
        // binding.
        setContentView(this.binding.root)
        applicationEventManager =
            (application as BluetoothApplication).getAppComponent().appEventManager

        // Configure toolbar and navigation
        setupToolbar()
        setupNavigation()

        // Extras are kept only when the retry flag is true. The firmware metadata is copied as is,
        // so it is null if the starting intent did not carry it.
        intent.extras?.let { extras ->
            val retryOTAwhenConnected = extras.getBoolean("about_activity_should_retry_ota", false)
            if (retryOTAwhenConnected) {
                pendingExtras = Bundle().apply {
                    putBoolean(
                        "about_activity_should_retry_ota",
                        retryOTAwhenConnected
                    )
                    putParcelable(
                        "extra_firmware_meta_data",
                        extras.getParcelable("extra_firmware_meta_data")
                    )
                }
            }
        }

        // Uses binding.baseCoordinator, so it must run after setContentView.
        checkForAppUpdate()
        setupDebugLogButton()
        // Runs after setupNavigation because it may navigate.
        handleIntent(intent)
    }

    /**
     * Handles a new intent from the user.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onPause() {
        super.onPause()
        disposables.clear()
    }

    /**
     * Observes the Bluetooth state while the activity is resumed.
     */
    override fun onResume() {
        super.onResume()
        // The redirect happens only while the HOME tab is selected. Before any top-level
        // destination has been shown, selectedTab is null and Bluetooth turning off is ignored.
        val disposable = (application as BluetoothApplication).observeBluetoothState()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isBluetoothOn ->
                // Navigate to fragment if bluetooth is turned off and permissions granted
                if (!isBluetoothOn && selectedTab == TabSelection.HOME && checkBluetoothPermissions()) {
                    navController.navigate(BluetoothOffFragmentDirections.actionGlobalBluetoothOffFragment())
                }
            }
        disposables.add(disposable)
    }

    /**
     * Allows this [AppCompatActivity] to support in-app "up" navigation.
     *
     * @return true if the navigation controller handled popping back to previous destination.
     */
    override fun onSupportNavigateUp(): Boolean {
        // Falls back to the default handling when the navigation controller has no destination to
        // go up to.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    /**
     * Returns a copy of the pending extras and clears them.
     */
    fun takePendingExtras(): Bundle? {
        // The extras can be taken once; a second call returns null until onCreate sets them again.
        val extras = pendingExtras?.clone() as Bundle?
        pendingExtras = null
        return extras
    }

    /**
     * Toggle the log fragment.
     */
    fun showDebugLog(show: Boolean) {
        if (show) {
            // The button stays hidden while the log is open. Hiding the log shows the button
            // again, even when no log fragment is present.
            binding.fab.hide()
            supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .add(R.id.debug_container, DebugLogFragment())
                .commit()
        } else {
            binding.fab.show()
            supportFragmentManager.findFragmentById(R.id.debug_container)
                ?.let {
                    supportFragmentManager
                        .beginTransaction()
                        .remove(it)
                        .commit()
                }
        }
    }

    /**
     * Applies the given color to the toolbar's navigation icon.
     *
     * @param color the color value
     */
    override fun setDeviceId(color: Long) {
        super.setDeviceId(color)
        // The Long holds the bits of a Compose Color. toULong keeps those bits, and toArgb
        // converts them to the 32-bit ARGB Int that the tint setter takes.
        val iconColor = Color(color.toULong()).toArgb()
        binding.deviceSettingsToolbar.toolbar.setNavigationIconTint(iconColor)
    }

    /**
     * Overrides default setItemsColor to apply the toolbar colors.
     *
     * @param itemColor
     */
    override fun setItemsColor(itemColor: IToolbarConfigurator.ToolbarItemsColor) {
        super.setItemsColor(itemColor)
        binding.deviceSettingsToolbar.toolbar.apply {
            setNavigationIconTint(secondaryColor)
            setBackgroundColor(primaryColor)
            setTitleTextColor(secondaryColor)
        }
    }

    /**
     * Restores the default toolbar setup.
     */
    override fun resetToolbar() {
        setupToolbar()
    }

    override fun setSearchEnabled(isEnabled: Boolean?) {
        // A null value hides the toolbar, the same as false.
        binding.deviceSettingsToolbar.toolbar.visibility = if (isEnabled == true) View.VISIBLE else View.GONE
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewTranslationBridge.createContextWrapper(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        ViewTranslationBridge.onInflate(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    companion object {
        const val DEVICE_SETTINGS_FRAGMENT_TO_SHOW = "device_settings_fragment_to_show"
        const val DEVICE_SETTINGS_COUPLING_MASTER_NAME = "device_settings_coupling_master_name"
        const val DEVICE_SETTINGS_COUPLING_SLAVE_NAME = "device_settings_coupling_slave_name"
        const val DEVICE_SETTINGS_COUPLING_SLAVE_DEVICE_ID = "device_settings_coupling_slave_device_id"
        const val DEVICE_SETTINGS_COUPLING_MODE = "device_settings_coupling_mode"

        /**
         * @return an intent for this class useful for starting [Activity].
         */
        @JvmStatic
        @JvmOverloads
        fun createIntent(
            context: Context,
            deviceId: String? = null,
            view: ViewFlowController.ViewType? = null,
            shouldRetryOTA: Boolean = false,
            recentDevice: RecentDevice? = null
        ): Intent {
            // deviceId is put even when null, while recentDevice and the view are added only when
            // given.
            return Intent(context, DeviceSettingsActivity::class.java).apply {
                // Set deviceId for view model to retrieve
                putExtra("deviceId", deviceId)
                if (recentDevice != null) {
                    putExtra("recentDevice", recentDevice)
                }
                if (view != null) {
                    // Only the enum ordinal is stored, so reordering ViewType values changes which
                    // view an already built intent refers to.
                    putExtra(DEVICE_SETTINGS_FRAGMENT_TO_SHOW, view.ordinal)
                }
                // The retry flag is always written, so the false default in onCreate only applies
                // to intents built elsewhere.
                putExtra(
                    "about_activity_should_retry_ota",
                    shouldRetryOTA,
                )
            }
        }

        /**
         * @return an intent for this class useful for starting [Activity].
         */
        @JvmStatic
        fun newIntentForRecentDevice(context: Context, deviceId: String?, recentDevice: RecentDevice?): Intent =
            createIntent(
                context,
                deviceId,
                null,
                false,
                recentDevice
            )
    }
}
