/*
 * Hosts MivoroScreen in a ComposeView and initialises the view model with its own deviceId in
 * onCreate. The screen gets onDisconnect, which goes to the home screen through
 * ConnectingFragmentDirections with that same id. The composition is disposed along with the
 * fragment's view lifecycle.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.mivoro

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
import com.bramevel.marshallbt.ui.fragment.device.settings.MivoroScreen

/**
 * Mivoro settings screen: hosts MivoroScreen for the device named by the "deviceId" argument.
 */
class MivoroFragment : ToolbarFragment() {

    private val viewModel: MivoroViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // deviceId is nullable here; when it is null initDevice is not called at all, so the model
        // is left without a device.
        viewModel.deviceId?.let { viewModel.initDevice(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposed when the view lifecycle owner is destroyed, so each new view starts a fresh
            // composition over the same view model.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MivoroScreen(viewModel = viewModel, onDisconnect = ::onDisconnect)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(R.string.mivoro_title, 0, true)
    }

    private fun onDisconnect() {
        // Passes the view model's deviceId as it stands into the home directions.
        navigateSafely(ConnectingFragmentDirections.homescreenDirections().setDeviceId(viewModel.deviceId))
    }
}
