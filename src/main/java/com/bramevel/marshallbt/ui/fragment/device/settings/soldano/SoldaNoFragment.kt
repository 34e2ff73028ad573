package com.bramevel.marshallbt.ui.fragment.device.settings.soldano

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.SoldaNoFragmentBinding
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.utils.extensions.loadImage

/**
 * Room placement screen: the edge and wall placement of the device named by the "deviceId" argument.
 */
class SoldaNoFragment : ToolbarFragment() {

    private lateinit var viewModel: SoldaNoViewModel.Body

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made by the fragment's Hilt factory, which hands the "deviceId" argument to the view model's saved state.
        viewModel = ViewModelProvider(this)[SoldaNoViewModel.Body::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SoldaNoFragmentBinding.inflate(inflater)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.state.image.observe(viewLifecycleOwner) { image -> image?.let { binding.correctionImage.loadImage(it) } }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(R.string.common_text_room_placement, 0, true)
        viewModel.eventLiveData.observe(viewLifecycleOwner) { event ->
            event.takeOnce()?.let { navigateSafely(SoldaNoFragmentDirections.actionToDevice(viewModel.deviceId)) }
        }
    }
}
