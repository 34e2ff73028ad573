/*
 * Confirmation sheet for forgetting one device. The view model is built from the application and
 * the deviceId argument, and the two buttons forward to it. Its forget-state event then decides
 * where the app goes next. onDialogOpened is sent only when the dialog is first created, and an
 * event that was already handled is skipped.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.forget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.bramevel.marshallbt.databinding.ForgetDeviceDialogBinding
import com.bramevel.marshallbt.ui.fragment.base.BaseBottomSheetDialogFragment
import com.bramevel.marshallbt.utils.extensions.navigateSafely

/**
 * Asks whether to forget the device (deviceId); once forgotten, connects the most recent device that is left, or
 * opens adding a device when none is left.
 */
class ForgetDeviceDialog : BaseBottomSheetDialogFragment() {

    private val args: ForgetDeviceDialogArgs by navArgs()

    /**
     * Built on first access, in onCreateView. The factory runs only when this fragment has no Body
     * yet, so a recreated view gets the same instance with the same deviceId.
     */
    private val viewModel: ForgetDeviceDialogViewModel.Body by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                ForgetDeviceDialogViewModel.Body(requireActivity().application, args.deviceId) as T
        })[ForgetDeviceDialogViewModel.Body::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ForgetDeviceDialogBinding.inflate(inflater, container, false)
        // Lets the layout's data bindings follow the view model's LiveData only while this view
        // exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)
        binding.confirmButton.setOnClickListener { viewModel.onForgetClicked() }
        binding.cancelButton.setOnClickListener {
            viewModel.onCancelClicked()
            dismiss()
        }
        // Skipping an event that was already handled keeps a repeated delivery, such as after the
        // view is recreated, from navigating a second time.
        viewModel.getForgetState().observe(viewLifecycleOwner) { event ->
            if (event.isConsumed) return@observe
            // The most recent device left, or none (null) when no device is left.
            event.takeOnce()?.let {
                // The remaining device's address is passed as the destination argument, and the
                // device itself as the switch argument.
                navigateSafely(ForgetDeviceDialogDirections.toForgetDeviceDialog(it.address).setDeviceSwitch(it))
            } ?: navigateSafely(ForgetDeviceDialogDirections.newDeviceSettingsAction())
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null saved state means first creation, so a rotation does not report the opening
        // again.
        if (savedInstanceState == null) viewModel.onDialogOpened()
    }
}
