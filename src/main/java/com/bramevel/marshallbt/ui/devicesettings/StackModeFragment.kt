package com.bramevel.marshallbt.ui.devicesettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayoutMediator
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.FragmentStackModeBinding
import com.bramevel.marshallbt.ui.BaseFragment
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.viewmodels.devicesettings.StackModeViewModel
import com.bramevel.marshallbt.viewmodels.factories.devicesettings.StackModeViewModelFactory

class StackModeFragment : BaseFragment(){

    private var viewModel: StackModeViewModel.Body? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The "" default turns a missing key into an empty id; only absent arguments return early,
        // leaving viewModel null for the binding and observers.
        val deviceId = arguments?.getString("extra_device_id", "") ?: return
        activity?.application?.let { application ->
            val viewModelFactory =
                StackModeViewModelFactory(
                    application,
                    deviceId
                )
            // Scoped to the activity, so other fragments there share this Body, and the factory's
            // deviceId applies only when none exists yet.
            viewModel =
                ViewModelProvider(
                    requireActivity(),
                    viewModelFactory
                ).get(StackModeViewModel.Body::class.java)
        }
    }

    override fun usesInsetsForStatusBar() = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentStackModeBinding.inflate(inflater)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.stackModePager.adapter = StackModePagerAdapter(requireActivity())
        // Tab titles must cover every page the adapter reports; any position other than 0 or 1
        // throws.
        TabLayoutMediator(
            binding.stackModeTabLayout,
            binding.stackModePager,
            TabLayoutMediator.TabConfigurationStrategy{ tab, position ->
                tab.text = when(position){
                    0 -> ViewTranslationBridge.translateViewKey(resources,R.string.stack_mode_start_session_uc)
                    1 -> ViewTranslationBridge.translateViewKey(resources, R.string.stack_mode_stop_session_uc)
                    else -> throw IllegalArgumentException("Invalid position: $position")
                }
            }
        ).attach()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(R.string.device_settings_menu_item_stack_mode_uc, 0, true)
        // Runs on each view creation; observers tied to viewLifecycleOwner are dropped with the
        // old view, so they don't pile up.
        initObservers()
    }

    private fun initObservers() {
        viewModel?.notifyViewChanged?.observe(viewLifecycleOwner) { viewType ->
            viewType?.let {
                when(viewType) {
                    ViewFlowController.ViewType.BACK -> performBackPressedOrFinish()
                    ViewFlowController.ViewType.HOME_SCREEN -> activity?.finish()
                    else -> {  }
                }
            }
        }
    }
}
