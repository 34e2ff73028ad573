/*
 * Hosts MButtonScreen in a ComposeView: onCreate points the view model at its device, and the
 * composed screen gets onDisconnect as its callback. That callback goes to the home screen
 * carrying the view model's deviceId, the same id initDevice was given.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.mbutton

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.MButtonScreen

/**
 * M button screen: hosts MButtonScreen for the device named by the "deviceId" argument; the button's action is
 * chosen on the screen.
 */
class MButtonFragment : ToolbarFragment() {

    private val viewModel: MButtonVModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not per view; a view rebuilt on the way back reuses the
        // already initialised model.
        viewModel.initDevice(viewModel.deviceId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition lives as long as the fragment's view lifecycle and is disposed when
            // that is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MButtonScreen(viewModel = viewModel, onDisconnect = ::onDisconnect)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(R.string.device_settings_menu_item_m_button_uc, 0, true)
    }

    private fun onDisconnect() {
        // The id is read from the view model at the moment of leaving, not held by the fragment.
        navigateSafely(MButtonFragmentDirections.homescreenDirections().setDeviceId(viewModel.deviceId))
    }
}
