/*
 * Shows the sounds settings screen for one device, whose id comes from the "deviceId" argument.
 * onCreate builds the view model through a factory keyed by that id and starts observing its
 * view-flow events. That observation is tied to the fragment's own lifecycle rather than to its
 * view. onCreateView inflates the data-binding layout and hands it the view model, and
 * onDestroyView drops the binding. A HOME_SCREEN event navigates home carrying the same id.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.sounds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.SoundsViewModelFactory
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.SoundsSwitchesBinding
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.ui.fragment.device.management.connecting.ConnectingFragmentDirections

class SoundsFragment : ToolbarFragment() {
    private var viewModel: SoundsViewModelContract.SoundsViewModel? = null

    private var _binding: SoundsSwitchesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: SoundsSwitchesBinding
        get() = _binding!!

    // Returns to the home screen when the view model requests it
    private fun initObservers() {
        viewModel?.getViewFlowEvents()?.observe(this)
        { viewType ->
            if (viewType == ViewFlowController.ViewType.HOME_SCREEN) {
                navigateSafely(
                    ConnectingFragmentDirections.homescreenDirections().setDeviceId(requireArguments().getString("deviceId", ""))
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing deviceId argument becomes an empty string rather than failing.
        val factory = SoundsViewModelFactory(
            requireActivity().application,
            requireArguments().getString("deviceId", "")
        )

        // Returns the existing instance if one is already stored for this fragment.
        viewModel = ViewModelProvider(this, factory).get(SoundsViewModelContract.SoundsViewModel::class.java)
        initObservers()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SoundsSwitchesBinding.inflate(inflater)
        binding.setViewModel(viewModel)
        // Lets LiveData bound in the layout update only while the view is alive.
        binding.setLifecycleOwner(viewLifecycleOwner)
        return binding.getRoot()
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(R.string.label_settings_sounds, 0, true)
    }
}
