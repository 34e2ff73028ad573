/*
 * Reads deviceId in onCreate and builds ToneControlViewModel.Body from the application and that id
 * through a viewModelFactory initializer. The model is bound to the layout in onCreateView. In
 * onViewCreated, each event that takeOnce still yields leads to the home screen for the same
 * device. deviceId has to be set before the factory lambda or the navigation uses it.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.tone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.ToneControlBinding
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.ui.fragment.device.management.connecting.ConnectingFragmentDirections

/**
 * Tone control screen: the three tone presets of the device named by the "deviceId" argument.
 */
class ToneControlFragment : ToolbarFragment() {

    private lateinit var viewModel: ToneControlViewModel.Body
    /**
     * lateinit: set in onCreate and read later by the factory and the home navigation.
     */
    private lateinit var deviceId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deviceId = ToneControlFragmentArgs.fromBundle(requireArguments()).deviceId
        val application = requireActivity().application
        // The initializer runs only when this fragment has no Body yet; after a configuration
        // change get returns the kept one and the lambda is skipped.
        viewModel = ViewModelProvider(this, viewModelFactory {
            initializer { ToneControlViewModel.Body(application, deviceId) }
        })[ToneControlViewModel.Body::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ToneControlBinding.inflate(inflater)
        binding.setBody(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(R.string.eq_tone_control_bass, 0, true)
        // takeOnce yields a value at most once, so the same event seen again does not lead home a
        // second time.
        viewModel.eventLiveData.observe(viewLifecycleOwner) { event ->
            event.takeOnce()?.let {
                // Navigation uses the fragment's deviceId, not one from the event.
                navigateSafely(ConnectingFragmentDirections.homescreenDirections().setDeviceId(deviceId))
            }
        }
    }
}
