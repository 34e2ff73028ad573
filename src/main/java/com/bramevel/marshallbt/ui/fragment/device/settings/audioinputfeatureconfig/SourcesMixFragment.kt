/*
 * Hosts the sources mix Compose screen in a toolbar fragment, and onCreate hands the device to the
 * view model. The screen's callbacks lead either to the USB-C settings or, on disconnect, to the
 * home screen, both with the same deviceId.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.audioinputfeatureconfig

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
import com.bramevel.marshallbt.ui.fragment.device.settings.SourcesMixScreen

/**
 * Sources mix screen: hosts SourcesMixScreen for the "deviceId" argument; its link opens the
 * USB-C settings.
 */
class SourcesMixFragment : ToolbarFragment() {

    private val viewModel: SourcesMixViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on each fragment creation, including after a rotation, with the same view model
        // instance.
        viewModel.initDevice(viewModel.deviceId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                SourcesMixScreen(
                    viewModel = viewModel,
                    onDisconnect = ::onDisconnect,
                    onUsbcSettingsClicked = {
                        navigateSafely(SourcesMixFragmentDirections.actionSourcesMixFragmentToUsbcSettingFragment(viewModel.deviceId))
                    },
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(R.string.common_text_sourceMix, 0, true)
    }

    private fun onDisconnect() {
        // A disconnect leaves for the home screen, carrying this device's id.
        navigateSafely(ConnectingFragmentDirections.homescreenDirections().setDeviceId(viewModel.deviceId))
    }
}
