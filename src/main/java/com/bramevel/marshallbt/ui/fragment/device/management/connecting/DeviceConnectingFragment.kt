/*
 * Hosts the Compose connecting screen and turns the view model's outputs into navigation. One-shot
 * events cover general navigation, exit, the forced update and the blocked case. Plain LiveData
 * carries directions and the onboarding state. The screen's callbacks open the switch and forget
 * dialogs with the device id from the navigation arguments. When the Android 14 warning returns a
 * device id through this entry's saved state, that device is looked up and its connection
 * unblocked. Scanning is requested on each resume and stopped on each pause.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.connecting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.device.DeviceManager
import com.bramevel.marshallbt.ui.fragment.base.LoadingStateViewModel
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.ui.fragment.device.management.a14issue.Android14InfoDialog
import com.bramevel.marshallbt.utils.extensions.getCurrentDestinationId

/**
 * Connecting screen (destination deviceConnectingFragment): shows the device being looked for, and follows the view
 * model to pairing, onboarding, home, the forced update, the Android 14 warning or back.
 */
class DeviceConnectingFragment : ToolbarFragment() {

    private val args: DeviceConnectingFragmentArgs by navArgs()

    private val viewModel: DeviceConnectingViewModel by viewModels()

    private val bottomSheetStateViewModel: LoadingStateViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // This ties disposal of the composition to the destruction of the view tree's
            // lifecycle owner, which follows the fragment's view rather than window detachment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                DeviceConnectingScreen(
                    viewModel = viewModel,
                    bottomSheetStateViewModel = bottomSheetStateViewModel,
                    onShowDeviceSwitchDialogClick = {
                        navigateSafely(ConnectingFragmentDirections.toDeviceSwitchDialog(args.deviceId, getCurrentDestinationId()))
                    },
                    onForgetDeviceClick = {
                        navigateSafely(ConnectingFragmentDirections.toForgetDeviceDialog(args.deviceId))
                    }
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.navigateEvent.observe(viewLifecycleOwner) { event -> event.takeOnce()?.let { navigateSafely(it) } }
        // Unlike navigateEvent, these directions are not wrapped for single use. A value still
        // held when the view is recreated is delivered again and passed to navigateSafely again.
        viewModel.navigateDirections.observe(viewLifecycleOwner) { navigateSafely(it) }
        // Only true navigates, and home gets the device id from the arguments rather than one from
        // the view model.
        viewModel.onboardingDone.observe(viewLifecycleOwner) { done ->
            if (done) navigateSafely(ConnectingFragmentDirections.homescreenDirections().setDeviceId(args.deviceId))
        }
        viewModel.exitEvent.observe(viewLifecycleOwner) { event -> event.takeOnce()?.let { performBackPressedOrFinish() } }
        // This event and forceOtaEvent lead to the same forced-update destination, each carrying
        // its own event value.
        viewModel.jettDeviceEvent.observe(viewLifecycleOwner) { event ->
            event.takeOnce()?.let { navigateSafely(ConnectingFragmentDirections.toJettForceOta(it)) }
        }
        viewModel.forceOtaEvent.observe(viewLifecycleOwner) { event ->
            event.takeOnce()?.let { navigateSafely(ConnectingFragmentDirections.toJettForceOta(it)) }
        }
        // The warning receives the argument device id, not the event value. Its answer comes back
        // through the saved state observed below.
        viewModel.blockedEvent.observe(viewLifecycleOwner) { event ->
            event.takeOnce()?.let { navigateSafely(ConnectingFragmentDirections.toAndroid14Info(args.deviceId)) }
        }
        // The Android 14 warning hands back the device that the user chose to connect.
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<String>(Android14InfoDialog.CONTINUE_DEVICE_ID)
            ?.observe(viewLifecycleOwner) { deviceId ->
                DeviceManager(requireActivity().application).findDevice(deviceId)?.let { viewModel.unblockConnection(it) }
            }
    }

    override fun onResume() {
        super.onResume()
        // The view model refreshes its state before scanning is requested, on every return to the
        // foreground.
        viewModel.onResume()
        viewModel.requestScanning()
    }

    override fun onPause() {
        // Scanning stops before super.onPause, pairing with the request in onResume so that it
        // runs only while the screen is resumed.
        viewModel.stopScanning()
        super.onPause()
    }
}
