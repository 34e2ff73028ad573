package com.bramevel.marshallbt.ui.fragment.scan

import androidx.fragment.app.activityViewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.bramevel.marshallbt.model.MissingPermissionType
import com.bramevel.marshallbt.ui.fragment.base.PermissionFragment

/**
 * Base of the two scan screens (nothing found yet, devices found): the scan view model they share through the
 * activity, the permission and location check that starts the scan, and their navigation.
 */
abstract class ScanBaseFragment : PermissionFragment() {

    protected val viewModel: ScanViewModel.Body by activityViewModels()

    /**
     * Where a missing Bluetooth or location permission, or location turned off, leads.
     */
    abstract fun onMissingPermission(type: MissingPermissionType)

    /**
     * Hook for the screens that move a view by the system bars' insets.
     */
    open fun applyTopInset(insetTop: Int, insetBottom: Int) {}

    override fun onInsetsApplied(top: Int, bottom: Int) = applyTopInset(top, bottom)

    /**
     * Asks for the missing permissions; the scan starts once they are granted and location is on.
     */
    protected fun setupScanner() = requestPermissions()

    override fun onLocationEnabled() = viewModel.startScan()

    override fun onLocationDisabled() = onMissingPermission(MissingPermissionType.LOCATION)

    override fun onPermissionMissing(permissionType: MissingPermissionType) = onMissingPermission(permissionType)

    /**
     * The "device not found" link leads back to the start of adding a device.
     */
    protected fun onLinkClick() {
        navigate(ScanFragmentDirections.toPairingStart())
    }

    /**
     * Returns false when the directions do not apply from the current destination.
     */
    protected fun navigate(directions: NavDirections): Boolean = navigateSafely(directions)

    protected fun navigateBack() {
        findNavController().popBackStack()
    }
}
