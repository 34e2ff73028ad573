/*
 * Shows a list of found devices and routes a chosen one to the connecting screen.
 * `ScanBaseHiltFragment` supplies the shared `viewModel` along with navigation helpers. The list
 * adapter's click callback sends each selection to `viewModel.onDeviceSelected`. The `devices`
 * observer feeds the adapter, and the `recentDeviceEvent` observer logs an analytics event and
 * then navigates. A missing permission leads to the permission-denied screen with its type.
 */
package com.bramevel.marshallbt.ui.fragment.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.DeviceScanBinding
import com.bramevel.marshallbt.model.MissingPermissionType
import com.bramevel.marshallbt.repository.image.AsyncImageRepository
import com.bramevel.marshallbt.ui.fragment.scan.adapter.ScanDeviceListAdapter
import dagger.hilt.android.AndroidEntryPoint
import app.device.DeviceManager
import javax.inject.Inject
import navigation.ToolbarNavigationListener

@AndroidEntryPoint
class ScanDeviceFoundFragment : ScanBaseHiltFragment() {

    @Inject
    lateinit var asyncImageRepository: AsyncImageRepository

    /**
     * Nullable because the view can outlive its binding. It is set in `onCreateView` and cleared
     * in `onDestroyView`, so every access goes through `?.`.
     */
    private var binding: DeviceScanBinding? = null

    override fun onMissingPermission(type: MissingPermissionType) {
        navigate(ScanFragmentDirections.toPermissionDenied(type))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DeviceScanBinding.inflate(inflater).also { v ->
            v.lifecycleOwner = viewLifecycleOwner
            // Safe call: if the binding has no `deviceNotFound` view, no underline or click
            // handler is set.
            v.deviceNotFound?.run {
                paint.isUnderlineText = true
                setOnClickListener { onLinkClick() }
            }
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(
            resources.getString(R.string.device_scan_empty_title),
            0,
            true,
            R.drawable.ic_header_remove_button,
            ToolbarNavigationListener { navigateBack() }
        )

        // Device list
        binding?.deviceList?.apply {
            // The adapter gets its own `DeviceManager` built from the activity's application, and
            // the observer below relies on this adapter type when it casts.
            adapter = ScanDeviceListAdapter(asyncImageRepository, DeviceManager(requireActivity().application)) { device -> viewModel.onDeviceSelected(device) }
        }

        // Observe device list
        viewModel.devices.observe(viewLifecycleOwner, { devices ->
            (binding?.deviceList?.adapter as ScanDeviceListAdapter).submitList(devices)
        })

        // Observe device connect clicked
        viewModel.recentDeviceEvent.observe(viewLifecycleOwner, {
            // `takeOnce` yields null once the event has been consumed, so re-delivery to a new
            // view lifecycle neither logs nor navigates a second time.
            it.takeOnce()?.let { device ->
                getAemManager()?.logDeviceEvent(
                    "devices_connect_clicked",
                    device.type.toEventDeviceType()
                )
                // Passes the device address as the route argument and the whole device as the
                // switch argument.
                navigate(ScanFragmentDirections.toDeviceConnecting(device.address).setDeviceSwitch(device))
            }
        })
    }
}
