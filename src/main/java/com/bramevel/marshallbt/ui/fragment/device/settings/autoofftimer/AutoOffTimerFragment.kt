/*
 * Shows the auto-off timer settings as a Compose screen inside a toolbar fragment. onCreate passes
 * the device id to the view model before any view exists. The Compose content turns timer clicks
 * and disconnects into navigation. onViewCreated then sets the toolbar title based on whether the
 * timer is supported.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.ui.fragment.device.homescreen.HomescreenFragmentDirections

class AutoOffTimerFragment : ToolbarFragment() {
    /**
     * Scoped to the device management nav graph, so the instance lives as long as that graph's
     * back stack entry rather than this fragment.
     */
    private val viewModel: AutoOffTimerViewModel by hiltNavGraphViewModels(R.id.device_management_nav_graph)

    override fun consumesInsets(): Boolean = false

    override fun shouldApplyBottomPadding(): Boolean = false

    override fun shouldApplyTopMargin(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When deviceId is null, initDevice is skipped and the device is never initialised.
        viewModel.deviceId?.let { viewModel.initDevice(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle ends, not on detach, so
            // it follows the view across back-stack changes.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AutoOffTimerScreen(
                    viewModel = viewModel,
                    onTimerClicked = { timerType -> onTimerClicked(timerType) },
                    onDisconnect = ::onDisconnect,
                )
            }
        }

    private fun onDisconnect() {
        // With no device id, disconnecting does nothing and the screen stays open.
        viewModel.deviceId?.let { deviceId ->
            navigateSafely(HomescreenFragmentDirections.toDeviceGroupSettings(deviceId))
        }
    }

    private fun onTimerClicked(timerType: TimerType) {
        navigateSafely(AutoOffTimerDirections.actionAutoOffTimerFragmentToOffTimerDialog(timerType))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        showAutoOffStatus()
    }

    // Toolbar title depends on whether the device supports the timer.
    private fun showAutoOffStatus() {
        setupToolbarWithTitleId(
            if (viewModel.timerSupported == true) {
                R.string.navbar_item_clickable_value_description
            } else {
                R.string.navbar_item_clickable_description_for_accessibility
            },
            0,
            true,
        )
    }
}
