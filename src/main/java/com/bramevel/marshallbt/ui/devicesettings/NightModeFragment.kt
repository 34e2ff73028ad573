package com.bramevel.marshallbt.ui.devicesettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.FragmentNightModeBinding
import com.bramevel.marshallbt.ui.BaseFragment
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.viewmodels.devicesettings.NightModeViewModel
import com.bramevel.marshallbt.viewmodels.factories.devicesettings.NightModeViewModelFactory

class NightModeFragment : BaseFragment() {

    private var viewModel: NightModeViewModel.Body? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the arguments bundle is null the view model stays null, and initObservers below
        // then registers nothing.
        arguments?.getString("extra_device_id", "")?.let { id ->
            requireActivity().apply {
                NightModeViewModelFactory(this.application, id).let {
                    viewModel = ViewModelProvider(this@NightModeFragment, it)
                        .get(NightModeViewModel.Body::class.java)
                }
            }
        }
        // Must run after the view model is assigned above; being in onCreate, it registers once
        // per fragment instance.
        initObservers()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentNightModeBinding.inflate(inflater).apply {
        viewModel = this@NightModeFragment.viewModel
        lifecycleOwner = viewLifecycleOwner
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(R.string.device_settings_menu_item_night_mode_uc, 0, true)
    }

    private fun initObservers() {
        // Tied to the fragment lifecycle rather than the view's, so recreating the view adds no
        // second observer; events arrive while the fragment is at least started.
        viewModel?.notifyViewChanged?.observe(this) { viewType ->
            if (viewType != null) {
                when (viewType) {
                    ViewFlowController.ViewType.HOME_SCREEN -> activity?.finish()
                    ViewFlowController.ViewType.BACK -> performBackPressedOrFinish()
                    else -> {}
                }
            }
        }
    }
}
