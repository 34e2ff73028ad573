package com.bramevel.marshallbt.ui.fragment.ota.force.dialog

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
 * Asks whether to leave the forced update of the device (deviceId) (written from its graph entry, Args and view model):
 * confirming forgets the device and connects the most recent device left, or opens adding a device when none is left;
 * cancelling returns to the update.
 */
class UpdateContinueDialog : BaseBottomSheetDialogFragment() {

    private val args: UpdateContinueDialogArgs by navArgs()

    private val viewModel: UpdateContinueViewModel.Body by lazy {
        ViewModelProvider(this, UpdateContinueViewModelFactory(requireActivity().application, args.deviceId))[
            UpdateContinueViewModel.Body::class.java
        ]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ConfirmDialogBinding.inflate(inflater, container, false)
        binding.confirmButton.setOnClickListener { viewModel.forgetDevice() }
        binding.cancelButton.setOnClickListener { dismiss() }
        viewModel.devices.observe(viewLifecycleOwner) { event ->
            if (event == null || event.isConsumed) return@observe
            event.takeOnce()?.let {
                navigateSafely(ForceOtaDialogDirections.toContinueUpdate(it.address).setDeviceSwitch(it))
            } ?: navigateSafely(ForceOtaDialogDirections.continueUpdateBuilder())
        }
        return binding.root
    }
}
