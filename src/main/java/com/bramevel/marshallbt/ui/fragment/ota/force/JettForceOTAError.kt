package com.bramevel.marshallbt.ui.fragment.ota.force

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.bramevel.marshallbt.databinding.ConnectionErrorBinding
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment

/**
 * The forced update's error screen (written from its graph entry, Args and view model): the network error or the
 * device error is described; trying again returns to the update, cancelling forgets the device and connects the most
 * recent device left, or opens adding a device when none is left.
 */
class JettForceOTAError : ToolbarFragment() {

    private val args: ForceOTAErrorArgs by navArgs()

    private val viewModel: JettForceOtaErrorViewModel.Body by lazy {
        ViewModelProvider(this, JettForceOtaErrorViewModelFactory(requireActivity().application, args.deviceId))[
            JettForceOtaErrorViewModel.Body::class.java
        ]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ConnectionErrorBinding.inflate(inflater)
        binding.errorDescription1.visibility = if (args.isNetworkType) View.VISIBLE else View.GONE
        binding.errorDescription2.visibility = if (args.isNetworkType) View.GONE else View.VISIBLE
        binding.tryAgainButton.setOnClickListener { viewModel.onDismiss() }
        binding.updateCancel.setOnClickListener { viewModel.forgetDevice() }
        viewModel.finishEvents.observe(viewLifecycleOwner) { event -> event.takeOnce()?.let { performBackPressedOrFinish() } }
        viewModel.recentDeviceEvents.observe(viewLifecycleOwner) { event ->
            if (event.isConsumed) return@observe
            event.takeOnce()?.let {
                navigateSafely(ForceOTADirections.toOTAForceFragment(it.address).setDeviceSwitch(it))
            } ?: navigateSafely(ForceOTADirections.toOTAErrorFragment())
        }
        return binding.root
    }
}
