/*
 * Shows a screen asking the user to grant accurate location, and leaves for the home destination
 * as soon as location permission is present. The button either calls the inherited
 * requestPermissions or, once AppPreferences records a denial, opens the system app-details
 * settings page. A missing permission reported to onPermissionMissing is stored in AppPreferences,
 * so later taps go to settings instead of asking again. onResume re-checks the permission on each
 * return to this screen, which covers the user coming back from settings.
 */
package com.bramevel.marshallbt.ui.fragment.error

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.PermissionDeniedBinding
import com.bramevel.marshallbt.model.MissingPermissionType
import com.bramevel.marshallbt.ui.fragment.base.PermissionFragment
import com.bramevel.marshallbt.utils.PermissionChecks
import app.preferences.AppPreferences
import timber.log.Timber
import navigation.ToolbarNavigationListener

class LocationPermissionNotAccurate : PermissionFragment() {

    private var binding: PermissionDeniedBinding? = null
    /**
     * Created in onCreate, so it is null before then; the click handler and onPermissionMissing
     * both tolerate null.
     */
    private var permissionHelper: AppPreferences? = null

    override fun onLocationDisabled() {
        Timber.d("onLocationNeeded")
        navigateSafely(PermissionNotGrantedFragmentDirections.toHome())
    }

    override fun onPermissionMissing(type: MissingPermissionType) {
        Timber.d("onPermissionDenied")
        // Sets the flag that setupButton's handler reads, so the next tap opens settings rather
        // than requesting again; does nothing if onCreate has not run yet.
        permissionHelper?.denyAccurateLocation()
    }

    override fun onLocationEnabled() {
        Timber.d("onReadyToScan")
        navigateSafely(PermissionNotGrantedFragmentDirections.toHome())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val app = requireActivity().application
        permissionHelper = AppPreferences(app)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PermissionDeniedBinding.inflate(inflater)
        binding?.lifecycleOwner = viewLifecycleOwner
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the screen opened by openAppSettings, so
        // a grant made there leaves this screen with no further tap.
        if (PermissionChecks.hasLocationPermission(requireContext())) {
            onLocationEnabled()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupButton()
        setupToolbar(
            title = "",
            iconRes = 4,
            searchEnabled = true,
            subtitleRes = R.drawable.hamburger_icon,
            navigationListener = EmptyCallback
        )
    }

    private fun setupButton() {
        binding?.buttonRequestAccuracy?.setOnClickListener {
            // If the user denied accurate location, the app settings screen is opened instead of
            // requesting the permissions
            if (permissionHelper != null && permissionHelper!!.isAccurateLocationDenied) {
                openAppSettings()
            } else {
                requestPermissions()
            }
        }
    }

    // Opens the app's details screen in the system settings
    private fun openAppSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // A package-scheme URI carrying this app's package name selects which app's details page
        // the settings screen shows.
        val uri = Uri.fromParts("package", activity?.packageName, null)
        intent.data = uri
        startActivity(intent)
    }

    /**
     * No-op listener passed to setupToolbar, so tapping the toolbar navigation icon does nothing
     * here.
     */
    internal object EmptyCallback : ToolbarNavigationListener {
        override fun onNavigationClick() {}
    }
}
