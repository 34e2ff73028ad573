package com.bramevel.marshallbt.ui.fragment.ota.force

import android.net.ConnectivityManager
import android.net.Network
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.bramevel.marshallbt.databinding.ForceOtaUpdateBinding
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.utils.NetworkMonitor
import com.bramevel.marshallbt.utils.extensions.loadImage

/**
 * The forced firmware update (destination jettForceOtaFragment, its "deviceId" argument): the device's image and the
 * update's status; the update button starts the update or, once it is done, goes on, and cancel asks whether to
 * continue (UpdateContinueDialog). The view model hands out where to go next. While the screen is shown, the view model
 * hears of each network change (a lost network shows the error screen).
 */
class JettForceOtaFragment : ToolbarFragment() {

    private val viewModel: JettForceOTAViewModel.Body by viewModels()

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = viewModel.onNetworkChanged()

        override fun onLost(network: Network) = viewModel.onNetworkChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ForceOtaUpdateBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        binding.forceOtaButton.setOnClickListener { viewModel.onPrimaryAction() }
        binding.updateCancel.setOnClickListener { viewModel.onStateChanged() }
        viewModel.imageState.observe(viewLifecycleOwner) { binding.updateImage.loadImage(it) }
        viewModel.statusMessages.observe(viewLifecycleOwner) { binding.progressText.text = it }
        viewModel.navigationEvents.observe(viewLifecycleOwner) { event -> event.takeOnce()?.let { navigateSafely(it) } }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        NetworkMonitor(requireContext()).registerDefaultCallback(networkCallback)
    }

    override fun onStop() {
        NetworkMonitor(requireContext()).unregisterCallback(networkCallback)
        super.onStop()
    }
}
