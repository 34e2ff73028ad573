/*
 * Shows a Bluetooth-off screen whose button opens the system Bluetooth settings. The view model's
 * bluetoothOff state is observed from onViewCreated, and when it reports false the screen
 * navigates on, using the device id cached in the preferences.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.bluetoothoff

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.preferences.AppPreferences
import com.bramevel.marshallbt.databinding.BluetoothOffBaseBinding
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.utils.extensions.openBluetoothSettings

/**
 * Bluetooth-off screen (destination bluetoothOffFragment): opens the Bluetooth settings; once Bluetooth is on again,
 * connects the last device, or opens adding a device when there is none.
 */
class BluetoothOffFragment : ToolbarFragment() {

    private val viewModel: BluetoothOffViewModel.Body by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BluetoothOffBaseBinding.inflate(inflater, container, false)
        binding.enableBluetoothButton.setOnClickListener { openBluetoothSettings() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only false acts, while true leaves the screen in place. Every false value delivered,
        // including the current one when the view is recreated, calls navigateSafely again.
        viewModel.bluetoothOff.observe(viewLifecycleOwner) { off ->
            if (!off) {
                // The id is read at the moment Bluetooth comes back, not when the screen opens. An
                // empty id counts as no last device and leads to adding one. Any other id is
                // passed to the connecting screen.
                val deviceId = AppPreferences(requireContext()).cachedDeviceId
                navigateSafely(
                    if (deviceId.isNotEmpty()) BluetoothOffFragmentDirections.actionToDeviceConnecting(deviceId)
                    else BluetoothOffFragmentDirections.actionToAddNewDevice()
                )
            }
        }
    }
}
