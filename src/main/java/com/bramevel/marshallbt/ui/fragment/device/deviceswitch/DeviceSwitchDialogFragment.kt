/*
 * Lists recent devices, turns a tapped device into navigation to the device switch route, and
 * sends the add button to the device setup graph. Two view models work together here: this sheet's
 * own one feeds the list and emits one-shot select and close events, while a second one, scoped to
 * the back stack entry named by the ownerDestinationId argument, is set to loading from view
 * creation until view destruction.
 */
package com.bramevel.marshallbt.ui.fragment.device.deviceswitch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.preferences.AppPreferences
import com.bramevel.marshallbt.databinding.DeviceListBinding
import com.bramevel.marshallbt.repository.image.AsyncImageRepository
import com.bramevel.marshallbt.ui.fragment.base.LoadingStateViewModel
import com.bramevel.marshallbt.ui.fragment.device.deviceswitch.adapter.RecentDeviceListAdapter
import com.bramevel.marshallbt.utils.extensions.navigateSafely
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The device switch sheet: lists the recently used devices, connects the one picked and offers
 * adding a device. While it is shown, the screen that opened it (ownerDestinationId) sees its
 * loading state set.
 */
@AndroidEntryPoint
class DeviceSwitchDialogFragment : HiltDeviceSwitchDialogFragment() {

    @Inject
    lateinit var asyncImageRepository: AsyncImageRepository

    private val args: DeviceSwitchDialogFragmentArgs by navArgs()

    private val viewModel: DeviceSwitchContract.DeviceSwitchViewModel by viewModels()

    /**
     * The owner entry must still be on the back stack when this is first read, or
     * getBackStackEntry throws IllegalArgumentException.
     */
    private val ownerStateViewModel: LoadingStateViewModel by viewModels(
        ownerProducer = { findNavController().getBackStackEntry(args.ownerDestinationId) }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DeviceListBinding.inflate(inflater, container, false)
        // A row click only hands its device to selectDevice; navigation follows later, from the
        // selected event observed below.
        val adapter = RecentDeviceListAdapter(asyncImageRepository, AppPreferences(requireContext())) {
            viewModel.selectDevice(it)
        }
        binding.deviceList.adapter = adapter
        binding.addDeviceButton.setOnClickListener {
            navigateSafely(DeviceSwitchDialogFragmentDirections.toDeviceNavigationBuilder())
        }
        viewModel.getRecentDevices().observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.getDeviceSelectedEvent().observe(viewLifecycleOwner) { event ->
            event.takeOnce()?.let {
                // The device address becomes the route id, and the whole device rides along as the
                // deviceSwitch argument.
                navigateSafely(DeviceSwitchDialogFragmentDirections.toDeviceSwitchWithId(it.address).setDeviceSwitch(it))
            }
        }
        viewModel.getCloseEvent().observe(viewLifecycleOwner) { event -> event.takeOnce()?.let { dismiss() } }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ownerStateViewModel.setLoading(true)
    }

    override fun onDestroyView() {
        // Cleared before super.onDestroyView, mirroring the set in onViewCreated, so the owner's
        // loading flag covers exactly this view's lifetime.
        ownerStateViewModel.setLoading(false)
        super.onDestroyView()
    }
}
