package com.bramevel.marshallbt.ui.fragment.pairing.unsupported.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.bramevel.marshallbt.databinding.ConfirmDialogBinding
import com.bramevel.marshallbt.ui.fragment.base.BaseBottomSheetDialogFragment
import com.bramevel.marshallbt.utils.extensions.navigateSafely

/**
 * Asks whether the unsupported device (deviceId) is the one to update (written from its graph entry, Args and view
 * model): confirming opens its forced update; cancelling forgets the device and connects the most recent device left,
 * or opens adding a device when none is left.
 */
class ConfirmationDialog : BaseBottomSheetDialogFragment() {

    private val args: ConfirmationDialogArgs by navArgs()

    private val viewModel: ConfirmationDialogViewModel.Body by lazy {
        ViewModelProvider(this, ConfirmationDialogViewModelFactory(requireActivity().application, args.deviceId))[
            ConfirmationDialogViewModel.Body::class.java
        ]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ConfirmDialogBinding.inflate(inflater, container, false)
        binding.confirmButton.setOnClickListener { viewModel.onConfirm() }
        binding.cancelButton.setOnClickListener { viewModel.onCancel() }
        viewModel.deviceIdResult.observe(viewLifecycleOwner) { event ->
            event.takeOnce()?.let { navigateSafely(ConfirmationDialogDirections.toJettForceOTAFragment(it)) }
        }
        viewModel.deviceResult.observe(viewLifecycleOwner) { event ->
            if (event.isConsumed) return@observe
            event.takeOnce()?.let {
                navigateSafely(ConfirmationDialogDirections.toDeviceDetails(it.address).setDeviceSwitch(it))
            } ?: navigateSafely(ConfirmationDialogDirections.toWelcomeDialog())
        }
        return binding.root
    }
}
