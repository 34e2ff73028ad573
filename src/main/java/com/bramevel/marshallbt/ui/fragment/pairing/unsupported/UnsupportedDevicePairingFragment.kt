/*
 * Shows a pairing screen with buttons to open Bluetooth settings or to cancel, and navigates in
 * response to events from its view model. The view model is created in onCreate, its hero image is
 * observed in onCreateView, and its navigation events are observed in onViewCreated, each tied to
 * the view lifecycle. Back press and the cancel button both go through cancelPairing, so the view
 * model decides what cancelling does.
 */
package com.bramevel.marshallbt.ui.fragment.pairing.unsupported

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.PairingAutoBinding
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.ui.fragment.pairing.unsupported.dialog.ConfirmationDialogDirections
import com.bramevel.marshallbt.utils.extensions.loadImage
import com.bramevel.marshallbt.utils.extensions.openBluetoothSettings

class UnsupportedDevicePairingFragment : ToolbarFragment() {

    private lateinit var binding: PairingAutoBinding
    private var viewModel: UnsupportedDevicePairingViewModel.Body? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment, so the view model outlives configuration changes but is dropped
        // along with the fragment.
        viewModel = ViewModelProvider(this)[UnsupportedDevicePairingViewModel.Body::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = PairingAutoBinding.inflate(inflater, container, false).also {
        binding = it
        // Lets the data-binding layout observe LiveData only while the view is alive.
        it.lifecycleOwner = viewLifecycleOwner

        // Registered with the view lifecycle owner, so the callback is removed when the view is
        // destroyed and added again when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                cancelPairing()
            }
        })

        viewModel?.heroImageState()?.observe(viewLifecycleOwner) { image ->
            binding.pairingImage.loadImage(image)
        }
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbarWithTitleId(R.string.pairing_new_title, View.GONE, false)
        binding.pairingGoToSettings.setOnClickListener { openBluetoothSettings() }
        binding.pairingCancel.setOnClickListener { cancelPairing() }

        observeViewModel()
    }

    private fun cancelPairing() {
        viewModel?.onCancel()
    }

    private fun observeViewModel() {
        viewModel?.let { viewModel ->
            viewModel.jettBondedAddressState().observe(viewLifecycleOwner) { event ->
                event.takeOnce()?.let { path ->
                    navigateSafely(UnsupportedPairingFragmentDirections.actionToForceOta(path))
                }
            }

            viewModel.bondedAddressState().observe(viewLifecycleOwner) { event ->
                event.takeOnce()?.let { e ->
                    navigateSafely(UnsupportedPairingFragmentDirections.actionToConfirmation(e))
                }
            }

            viewModel.recentDeviceState().observe(viewLifecycleOwner) { event ->
                if (event.isConsumed) return@observe
                // Clear the activity's view models before navigating away
                val device = event.takeOnce()
                // The device is taken from the event before the activity's view models are
                // cleared, and clearing runs on every new event, even with no device.
                requireActivity().viewModelStore.clear()

                // With no device the flow goes to the welcome dialog; otherwise it opens that
                // device's details, passing the device as the device-switch argument.
                val directions: NavDirections =
                    if (device == null) {
                        ConfirmationDialogDirections.toWelcomeDialog()
                    } else {
                        ConfirmationDialogDirections.toDeviceDetails(device.address).setDeviceSwitch(device)
                    }
                navigateSafely(directions)
            }
        }
    }
}
