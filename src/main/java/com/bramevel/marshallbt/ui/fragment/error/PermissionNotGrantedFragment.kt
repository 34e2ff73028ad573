/*
 * Explains that a Bluetooth or location permission is missing and sends the user to system
 * settings to grant it. The type navigation argument picks the headline, the description and
 * whether the statement text shows; any other type leaves the layout's own texts. The button opens
 * the EasyPermissions AppSettingsDialog, and when settings returns, onActivityResult checks the
 * permission set for the running Android version and moves to home only if all of it is granted.
 */
package com.bramevel.marshallbt.ui.fragment.error

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.PermissionDeniedBinding2
import com.bramevel.marshallbt.model.MissingPermissionType
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class PermissionNotGrantedFragment : ToolbarFragment() {

    private var binding: PermissionDeniedBinding2? = null
    /**
     * Navigation arguments; only type is read, in bindPermissionInfo.
     */
    val args: PermissionNotGrantedFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PermissionDeniedBinding2.inflate(inflater)
        binding?.lifecycleOwner = viewLifecycleOwner
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupButton()
        setupToolbar(
            title = "",
            iconRes = 8,
            searchEnabled = false
        )

        bindPermissionInfo()
    }

    private fun setupButton() {
        binding?.openSettingsButton?.setOnClickListener {
            onSettingsClicked()
        }
    }

    private fun onSettingsClicked() {
        // The EasyPermissions dialog offers to open this app's system settings; the outcome comes
        // back to onActivityResult under DEFAULT_SETTINGS_REQ_CODE.
        AppSettingsDialog.Builder(this).build().show()
    }

    private fun bindPermissionInfo() {
        // For example, type LOCATION shows the statement text and the location headline and
        // description, while BLUETOOTH hides the statement.
        when (args.type) {
            MissingPermissionType.BLUETOOTH -> {
                binding?.run {
                    // INVISIBLE, unlike GONE, keeps the space the statement takes in the layout.
                    statementText.visibility = View.INVISIBLE
                    headlineText.text = ViewTranslationBridge.translateViewKey(this@PermissionNotGrantedFragment, R.string.need_bluetooth)
                    descriptionText.text = ViewTranslationBridge.translateViewKey(this@PermissionNotGrantedFragment, R.string.bluetooth_permission_needed)
                }
            }
            MissingPermissionType.LOCATION -> {
                binding?.run {
                    statementText.visibility = View.VISIBLE
                    headlineText.text = ViewTranslationBridge.translateViewKey(this@PermissionNotGrantedFragment, R.string.need_location)
                    descriptionText.text = ViewTranslationBridge.translateViewKey(this@PermissionNotGrantedFragment, R.string.location_permission_needed)
                }
            }
            else -> {}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the result of the settings screen started by the dialog is handled; other request
        // codes change nothing.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            // On API 31 (S) and above the Bluetooth permission set from ToolbarFragment is
            // checked, below it the location set; e.g. a device on API 30 checks
            // getLocationPermissions().
            val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ToolbarFragment.getBluetoothPermissions()
            } else {
                ToolbarFragment.getLocationPermissions()
            }
            // hasPermissions is true only when every permission in the array is granted, so if one
            // is still missing the user stays on this screen.
            if (EasyPermissions.hasPermissions(requireContext(), *permissions)) {
                // User granted the permission(s) in the app settings
                navigateSafely(ErrorFragmentDirections.toHome())
            }
        }
    }
}
