/*
 * Edits bass and treble for one device through TwoBandEQViewModel.Body. Values flow both ways: the
 * two LevelControl listeners send user changes to the view model, and the settings observer writes
 * the view model's current bass and treble back into the controls. A one-shot event from the view
 * model navigates to the home screen for the same device. The view model is built in onCreate, so
 * it must exist before onCreateView binds and observes it.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.twobandeq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.bramevel.marshallbt.R
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.bramevel.marshallbt.databinding.TwoBandEqBinding
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.ui.fragment.device.management.connecting.ConnectingFragmentDirections
import com.bramevel.uicomponents.levelcontrol.LevelControl

class TwoBandEQFragment : ToolbarFragment() {

    /**
     * Null when the fragment has no arguments; the listeners and observers then do nothing.
     */
    private var viewModel: TwoBandEQViewModel.Body? = null

    private val bassChangeListener = object : LevelControl.OnValueChangeListener {
        override fun onValueChanged(updatedValue: Int){
            viewModel?.onBassChanged(updatedValue)
        }
    }

    private val trebleChangeListener = object : LevelControl.OnValueChangeListener {
        override fun onValueChanged(updatedValue: Int){
            viewModel?.onTrebleChanged(updatedValue)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With arguments present, a missing deviceId key yields an empty string, so the view model
        // is still created.
        arguments?.getString("deviceId", "")?.let { deviceId ->
            val application = requireActivity().application
            // The initializer captures application and deviceId so that ViewModelProvider can
            // build a view model that takes constructor arguments.
            val factory = viewModelFactory { initializer { TwoBandEQViewModel.Body(application, deviceId) } }
            viewModel = ViewModelProvider(this, factory).get(TwoBandEQViewModel.Body::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TwoBandEqBinding.inflate(inflater, container, false)
        binding.setBody(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.twoBandEqBass.addListener(bassChangeListener)
        binding.twoBandEqTreble.addListener(trebleChangeListener)

        initObservers(binding)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(R.string.ab_equalizer_section_title_uc, 0, true)
    }

    private fun initObservers(binding: TwoBandEqBinding) {
        viewModel?.eventLiveData?.observe(viewLifecycleOwner, { event ->
            event.takeOnce()?.let {
                // Navigates only when takeOnce yields a value, passing the view model's device id
                // on to the home screen.
                navigateSafely(ConnectingFragmentDirections.homescreenDirections().setDeviceId(viewModel?.deviceId))
            }
        })

        viewModel?.settings?.observe(viewLifecycleOwner, { it ->
            binding.twoBandEqBass.setValue(it.bass)
            binding.twoBandEqTreble.setValue(it.treble)
        })
    }
}
