/*
 * Data-binding screen for the auto play/pause setting. onCreate reads deviceId from the arguments
 * and builds the view model with it, and the layout binds to that view model. Any event the view
 * model sends takes the user to the home screen for the same device.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.autoplay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.AutoPlayPauseBinding
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.ui.fragment.device.management.connecting.ConnectingFragmentDirections

/**
 * Auto play/pause screen: the wear-sensor switch of the device named by the "deviceId" argument.
 */
class AutoPlayPauseFragment : ToolbarFragment() {

    private lateinit var viewModel: AutoPlayPauseViewModel.Body
    private lateinit var deviceId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before the provider call below, because the initializer reads deviceId when
        // it runs.
        deviceId = AutoPlayPauseFragmentArgs.fromBundle(requireArguments()).deviceId
        val application = requireActivity().application
        // The initializer runs only when this fragment has no Body yet. After a rotation the
        // existing one is returned and the new factory goes unused.
        viewModel = ViewModelProvider(this, viewModelFactory {
            initializer { AutoPlayPauseViewModel.Body(application, deviceId) }
        })[AutoPlayPauseViewModel.Body::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so no container's layout params are applied to the root.
        val binding = AutoPlayPauseBinding.inflate(inflater)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(R.string.common_text_autoPlayPause, 0, true)
        // Only whether takeOnce yields a value matters; its content is never read, and any such
        // value leads home with this deviceId.
        viewModel.eventLiveData.observe(viewLifecycleOwner) { event ->
            event.takeOnce()?.let {
                navigateSafely(ConnectingFragmentDirections.homescreenDirections().setDeviceId(deviceId))
            }
        }
    }
}
