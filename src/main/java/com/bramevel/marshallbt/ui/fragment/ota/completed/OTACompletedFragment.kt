package com.bramevel.marshallbt.ui.fragment.ota.completed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.bramevel.marshallbt.databinding.OtaCompletedBinding
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.utils.extensions.loadImage
import dagger.hilt.android.AndroidEntryPoint

/**
 * The last page of a firmware update in OTAActivity (added by OTAProgressFragment with the device's "deviceId"):
 * the updated device's image and the done button, which closes the update once the device is known again.
 */
@AndroidEntryPoint
class OTACompletedFragment : Hilt_OTACompletedFragment() {

    private val viewModel: OTACompletedViewModel.Body by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = OtaCompletedBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setBody(viewModel)
        viewModel.imageState.observe(viewLifecycleOwner) { binding.otaCompletedImage.loadImage(it) }
        viewModel.viewFlowState.observe(viewLifecycleOwner) {
            if (it == ViewFlowController.ViewType.BACK) activity?.finish()
        }
        return binding.root
    }
}
