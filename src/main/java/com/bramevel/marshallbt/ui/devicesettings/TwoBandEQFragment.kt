package com.bramevel.marshallbt.ui.devicesettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.FragmentTwoBandEqBinding
import com.bramevel.marshallbt.ui.BaseFragment
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.viewmodels.devicesettings.TwoBandEQViewModel
import com.bramevel.marshallbt.viewmodels.factories.devicesettings.TwoBandEQViewModelFactory
import com.bramevel.uicomponents.levelcontrol.LevelControl

class TwoBandEQFragment : BaseFragment() {

    /**
     * Stays null when the fragment has no arguments. Every use below is null-safe, so the screen
     * then does nothing.
     */
    private var viewModel: TwoBandEQViewModel.Body? = null

    /**
     * Forwards each bass level change from the control to the view model.
     */
    private val bassChangeListener = object : LevelControl.ValueUpdatedListener {
        override fun onValueUpdate(updatedValue: Int){
            viewModel?.onBassUpdate(updatedValue)
        }
    }

    private val trebleChangeListener = object : LevelControl.ValueUpdatedListener {
        override fun onValueUpdate(updatedValue: Int){
            viewModel?.onTrebleUpdate(updatedValue)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because of the empty default, this block runs whenever arguments exist, even without a
        // device id.
        arguments?.getString("extra_device_id", "")?.let { deviceId ->
            val application = requireActivity().application
            val factory = TwoBandEQViewModelFactory(application, deviceId)
            // The view model is scoped to this fragment, so the same instance survives
            // configuration changes.
            viewModel = ViewModelProvider(this, factory).get(TwoBandEQViewModel.Body::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentTwoBandEqBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Ties the bound LiveData to the view, so updates stop once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.twoBandEqBass.registerListener(bassChangeListener)
        binding.twoBandEqTreble.registerListener(trebleChangeListener)

        initObservers(binding)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(R.string.ab_equalizer_section_title_uc, 0, true)
    }

    private fun initObservers(binding: FragmentTwoBandEqBinding) {
        // These observers use the view lifecycle, so a recreated view does not stack duplicate
        // observers.
        viewModel?.notifyViewChanged?.observe(viewLifecycleOwner, { viewType ->
            viewType ?: return@observe
            when (viewType) {
                ViewFlowController.ViewType.BACK -> performBackPressedOrFinish()
                ViewFlowController.ViewType.HOME_SCREEN -> activity?.finish()
                else -> { }
            }
        })

        viewModel?.notifyTwoBandEqChanged?.observe(viewLifecycleOwner, { it ->
            binding.twoBandEqBass.setValue(it.bass)
            // The treble control shows the model's high value.
            binding.twoBandEqTreble.setValue(it.high)
        })
    }
}
