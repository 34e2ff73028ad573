/*
 * Hosts the Bluetooth connection control Compose screen in a toolbar fragment, and onCreate
 * initialises the view model with its own device id. The screen's quick-guide button navigates
 * wherever the view model points at tap time. A disconnect leads to the home screen for that
 * device.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.ui.fragment.device.management.connecting.ConnectingFragmentDirections
import com.bramevel.marshallbt.ui.fragment.device.settings.BtConnectionControlScreen

/**
 * Bluetooth connection control screen (the device's remembered sources): hosts BtConnectionControlScreen for the
 * "deviceId" argument; its quick-guide button follows the view model's directions.
 */
class BtConnectionControlFragment : ToolbarFragment() {

    private val viewModel: BtConnectionControlViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id comes from the view model itself, so the fragment keeps no argument state of its
        // own.
        viewModel.initDevice(viewModel.getDeviceId())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // getNavDirections is called inside the lambda, so the target is chosen when the
                // button is tapped, not when the screen is built.
                BtConnectionControlScreen(
                    viewModel = viewModel,
                    onDisconnect = ::onDisconnect,
                    onGoToQuickGuide = { navigateSafely(viewModel.getNavDirections()) },
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(R.string.about_device_pairing_options, 0, true)
    }

    private fun onDisconnect() {
        // Home screen action carrying the same device id.
        navigateSafely(ConnectingFragmentDirections.homescreenDirections().setDeviceId(viewModel.getDeviceId()))
    }
}
