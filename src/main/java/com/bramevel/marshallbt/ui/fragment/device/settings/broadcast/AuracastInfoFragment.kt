/*
 * Hosts the Auracast info Compose screen in a toolbar fragment, and the fragment itself makes no
 * initDevice call. A disconnect leads to the home screen for the view model's device.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.ui.fragment.device.management.connecting.ConnectingFragmentDirections
import com.bramevel.marshallbt.ui.fragment.device.settings.AuracastInfoScreen

/**
 * Auracast info screen: hosts AuracastInfoScreen for the device named by the "deviceId" argument.
 */
class AuracastInfoFragment : ToolbarFragment() {

    private val viewModel: AuracastInfoViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // The screen only reports a disconnect through onDisconnect; the fragment does the
                // navigation.
                AuracastInfoScreen(viewModel = viewModel, onDisconnect = ::onDisconnect)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(title = "", iconRes = 0, searchEnabled = true)
    }

    private fun onDisconnect() {
        // The device id is read from the view model at disconnect time and is not kept in the
        // fragment.
        navigateSafely(ConnectingFragmentDirections.homescreenDirections().setDeviceId(viewModel.getDeviceId()))
    }
}
