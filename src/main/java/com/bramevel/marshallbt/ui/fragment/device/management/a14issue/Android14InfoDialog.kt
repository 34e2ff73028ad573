/*
 * Shows a warning dialog bound to its view model. A tap on the close button asks the view model to
 * continue. The device event it sends back is acted on once: it records the warning as seen for
 * that device, hands the device id to the screen below and closes the dialog.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.a14issue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.preferences.AppPreferences
import com.bramevel.marshallbt.databinding.Android14InfoDialogBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The Android 14 warning (destination android14InfoDialog): continuing marks it seen for the device and hands the
 * device back to the connecting screen, which then connects it.
 */
@AndroidEntryPoint
class Android14InfoDialog : Hilt_Android14InfoDialog() {

    private val viewModel: Android14InfoViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = Android14InfoDialogBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        binding.dialogCloseButton.setOnClickListener { viewModel.onContinueClicked() }
        // Only a non-null result of takeOnce is acted on, so an event that was already taken
        // changes no preference and causes no navigation.
        viewModel.deviceEvent.observe(viewLifecycleOwner) { event ->
            event.takeOnce()?.let {
                AppPreferences(requireContext()).setA14DialogSeen(it.deviceInfo.id)
                // The id goes into the previous back stack entry's saved state, where the
                // connecting screen observes it. With no previous entry, nothing is handed back,
                // but the dialog still closes.
                findNavController().previousBackStackEntry?.savedStateHandle?.set(CONTINUE_DEVICE_ID, it.deviceInfo.id)
                dismiss()
            }
        }
        return binding.root
    }

    companion object {
        /**
         * This is the shared key, read by the connecting screen.
         */
        const val CONTINUE_DEVICE_ID = "android14_continue_device_id"
    }
}
