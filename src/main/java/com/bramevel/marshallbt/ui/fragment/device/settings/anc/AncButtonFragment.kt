/*
 * Hosts the ANC button Compose screen in a toolbar fragment. onCreate hands the view model its
 * device, the view holds the screen, and a disconnect reported by the screen leads to the
 * equalizer for the same device.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.anc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.AncButtonScreen

/**
 * ANC button screen: hosts AncButtonScreen for the device named by the "deviceId" argument; the modes that the
 * button cycles through are chosen on the screen.
 */
class AncButtonFragment : ToolbarFragment() {

    private val viewModel: AncButtonViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Nothing is initialised when the view model has no deviceId.
        viewModel.deviceId?.let { viewModel.initDevice(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the view's lifecycle owner is destroyed, so it
            // lives as long as the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AncButtonScreen(viewModel = viewModel, onDisconnect = ::onDisconnect)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(R.string.common_text_ancButton, 0, true)
    }

    private fun onDisconnect() {
        // The equalizer action carries the same deviceId, which may be null here.
        navigateSafely(AncButtonFragmentDirections.actionToEqualizer().setDeviceId(viewModel.deviceId))
    }
}
