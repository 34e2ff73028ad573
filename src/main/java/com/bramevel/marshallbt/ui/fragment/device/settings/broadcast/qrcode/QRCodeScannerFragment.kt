package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bramevel.marshallbt.AppNavDirections
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.BroadcastQRCodeScannerScreen
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.ListenToBroadcastViewModel

/**
 * The broadcast QR code scanner of the listen-to-broadcast graph: hosts BroadcastQRCodeScannerScreen for the device
 * named by the "deviceId" argument. A broadcast audio URI read from a QR code goes to the graph's listen-to-broadcast
 * view model, which joins that broadcast, and the page returns to the listen screen.
 */
class QRCodeScannerFragment : ToolbarFragment() {

    private val navArgs by navArgs<QRCodeScannerFragmentArgs>()

    private val broadcastViewModel by hiltNavGraphViewModels<ListenToBroadcastViewModel>(R.id.listen_to_broadcast_graph)

    private val viewModel: QRCodeScannerViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BroadcastQRCodeScannerScreen(
                    broadcastViewModel = broadcastViewModel,
                    qrCodeScannerViewModel = viewModel,
                    onBroadcastAudioUriFound = ::onBroadcastAudioUriFound,
                    onDisconnect = {
                        navigateSafely(AppNavDirections.homescreenDirections().setDeviceId(navArgs.deviceId))
                    },
                    onClose = { findNavController().popBackStack() },
                )
            }
        }

    private fun onBroadcastAudioUriFound(uri: BroadcastAudioUri) {
        // The screen reports a found code while it shows it: the scan starts over, so it is handed on once
        viewModel.resetScan()
        broadcastViewModel.onBroadcastAudioUriFound(uri)
        findNavController().popBackStack()
    }
}
