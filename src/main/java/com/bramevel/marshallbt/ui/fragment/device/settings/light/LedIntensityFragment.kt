/*
 * Hosts a Compose screen: onCreate points the view model at its device, and onCreateView returns a
 * ComposeView that draws LedIntensityScreen. The screen gets onDisconnect as its callback, which
 * leaves for the device detail screen with the same device id. The view model supplies the
 * deviceId that initDevice is then given.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.light

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.LedIntensityScreen

/**
 * LED intensity screen: hosts LedIntensityScreen for the "deviceId" argument.
 */
class LedIntensityFragment : ToolbarFragment() {

    private val viewModel: LedIntensityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not per view; after a configuration change the kept
        // view model is given its device again.
        viewModel.initDevice(viewModel.deviceId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the view's lifecycle owner is destroyed, so it follows
            // the fragment's view and not the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // A bound reference to this fragment's onDisconnect, called by the screen.
                LedIntensityScreen(viewModel = viewModel, onDisconnect = ::onDisconnect)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(R.string.object_discovery_title_led_cp, 0, true)
    }

    private fun onDisconnect() {
        navigateSafely(LedIntensityDirections.actionToDeviceDetail(viewModel.deviceId))
    }
}
