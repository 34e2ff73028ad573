/*
 * Start screen for adding a device. Tapping the add button logs an event and starts the permission
 * check from PermissionFragment, whose callbacks decide where the user goes. Disabled location
 * leads to the device switch screen, a missing permission leads to the permission builder with
 * that permission's type, and enabled location leads to the setup home. The binding is lateinit,
 * so onCreateView must run before onViewCreated and onInsetsApplied use it.
 */
package com.bramevel.marshallbt.ui.fragment.device.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.AddNewDeviceBinding
import com.bramevel.marshallbt.model.MissingPermissionType
import com.bramevel.marshallbt.ui.fragment.base.PermissionFragment
import navigation.ToolbarNavigationListener

@StabilityInferred(parameters = 0)
class AddNewDeviceFragment : PermissionFragment() {

    private lateinit var binding: AddNewDeviceBinding

    override fun shouldApplyTopMargin(): Boolean = false

    override fun onLocationDisabled() {
        navigateSafely(
            AddNewDeviceFragmentDirections.actionToDeviceSwitchFromAdd(),
        )
    }

    override fun onPermissionMissing(type: MissingPermissionType) {
        navigateSafely(AddNewDeviceFragmentDirections.toPermissionBuilder(type))
    }

    override fun onLocationEnabled() {
        navigateToSetup()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = AddNewDeviceBinding.inflate(inflater).apply {
            // Tying the binding to the view's lifecycle, not the fragment's, stops its observers
            // when the view is destroyed.
            lifecycleOwner = this@AddNewDeviceFragment.viewLifecycleOwner
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs in onResume, so the toolbar is set again each time the screen comes back to
        // the front, and its navigation listener does nothing.
        setupToolbar("", 4, true, 2131165442, navigationListener = ToolbarNavigationListener { })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        // The colour is set on the activity's window, so it stays until some other screen sets it.
        setStatusBarColor(R.color.black)
    }

    private fun setupClickListeners() {
        binding.buttonAddDevice.setOnClickListener {
            logAemEvent("devices_scanning_open")
            // Nothing navigates from here directly; the outcome arrives through
            // onLocationDisabled, onPermissionMissing or onLocationEnabled.
            requestPermissions()
        }
    }

    private fun navigateToSetup() {
        navigateSafely(AddNewDeviceFragmentDirections.actionToAddDeviceHome())
    }

    private fun setStatusBarColor(@ColorRes colorRes: Int) {
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), colorRes)
    }

    /**
     * The logo's top margin is the status bar height plus spacing_7x, with the dimension truncated
     * to an int. For example, 63 px plus 28.5 px gives 91 px.
     */
    override fun onInsetsApplied(statusBarSize: Int, navigationBarSize: Int) {
        (binding.centeredLogo.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            statusBarSize + resources.getDimension(R.dimen.spacing_7x).toInt()
    }
}
