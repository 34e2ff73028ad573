package com.bramevel.marshallbt.ui.fragment.device.settings.mbutton

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.DeviceSettingsBinding
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.adapter.MButtonSettingsAdapter
import com.bramevel.marshallbt.ui.onboarding.ozzy.MbuttonScreenOrigin
import com.bramevel.marshallbt.utils.extensions.loadImage

/**
 * M button settings list (headphones whose M button takes one of a few actions): the rows of the view model, the
 * device's action ticked; opened from settings or from onboarding ("screenOrigin"), where a Next button goes on.
 */
class MButtonSettingsFragment : ToolbarFragment() {

    private val args: MButtonSettingsFragmentArgs by navArgs()
    private val viewModel: MButtonViewModel.Body by viewModels()
    private var binding: DeviceSettingsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflateBinding = DeviceSettingsBinding.inflate(inflater, container, false)
        binding = inflateBinding
        inflateBinding.lifecycleOwner = viewLifecycleOwner
        return inflateBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val screenOrigin = MbuttonScreenOrigin.from(args.screenOrigin)
        setupToolbarWithTitleId(R.string.device_settings_menu_item_m_button_uc, 0, screenOrigin == MbuttonScreenOrigin.SETTINGS)
        val adapter = MButtonSettingsAdapter(viewModel.items, viewModel)
        binding?.mButtonSettingsList?.adapter = adapter
        binding?.mButtonNextButton?.visibility = View.GONE
        binding?.mButtonNextButton?.setOnClickListener {
            navigateSafely(MButtonSettingsFragmentDirections.actionToAllFinishedFragment().setDeviceId(args.deviceId))
        }

        viewModel.headerImage.observe(viewLifecycleOwner) { binding?.mButtonSettingsImage?.loadImage(it) }
        viewModel.actionIndex.observe(viewLifecycleOwner) {
            // The device's action has come: the list replaces the progress bar.
            binding?.mButtonProgress?.visibility = View.GONE
            if (screenOrigin == MbuttonScreenOrigin.ONBOARDING) {
                binding?.mButtonNextButton?.visibility = View.VISIBLE
            }
            if (adapter.getSelectedPosition() != it) {
                adapter.setSelectedPosition(it)
            }
        }
        // Only when opened from settings: the screen closes once the aux source is active.
        if (screenOrigin == MbuttonScreenOrigin.SETTINGS) {
            viewModel.auxEnabled.observe(viewLifecycleOwner) { if (it) findNavController().navigateUp() }
        }
        viewModel.navigation.observe(viewLifecycleOwner) {
            when (it) {
                ViewFlowController.ViewType.HOME_SCREEN ->
                    navigateSafely(MButtonSettingsFragmentDirections.homescreenDirections().setDeviceId(args.deviceId))
                // The directions have no action to the assistant's detail screen: it is reached by its destination id.
                ViewFlowController.ViewType.M_BUTTON_GVA_DETAIL -> findNavController().navigate(R.id.gvaDetailFragment)
                else -> {}
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
