/*
 * Shows a device's eco-charging settings screen, with a view model scoped to this fragment and
 * built from the device id argument in onCreate. onCreateView passes the view model to the
 * data-binding layout. onViewCreated sets a fixed toolbar title and reacts to the view model's
 * navigation requests by finishing the activity or going back.
 */
package com.bramevel.marshallbt.ui.devicesettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.FragmentEcoChargingBinding
import com.bramevel.marshallbt.ui.BaseFragment
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.viewmodels.devicesettings.EcoChargingViewModel
import com.bramevel.marshallbt.viewmodels.factories.devicesettings.EcoChargingViewModelFactory

class EcoChargingFragment : BaseFragment() {

    private var viewModel: EcoChargingViewModel.Body? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString("extra_device_id", "")?.let { id ->
            requireActivity().apply {
                EcoChargingViewModelFactory(this.application, id).let {
                    // Unlike the touch-controls screen, the owner here is the fragment, not the
                    // activity. The activity only supplies the application to the factory, so the
                    // view model lives only as long as this fragment.
                    viewModel = ViewModelProvider(
                        this@EcoChargingFragment,
                        it
                    ).get(EcoChargingViewModel.Body::class.java)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentEcoChargingBinding.inflate(
        inflater
    ).apply {
        viewModel = this@EcoChargingFragment.viewModel
        // Using the view's lifecycle lets LiveData expressions in the layout update only while the
        // view exists.
        lifecycleOwner = viewLifecycleOwner
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(R.string.main_menu_item_eco_charging_uc, 0, true)
        initObservers()
    }

    private fun initObservers() {
        viewModel?.notifyViewChanged?.observe(this.viewLifecycleOwner) { viewType ->
            if (viewType != null) {
                when (viewType) {
                    ViewFlowController.ViewType.HOME_SCREEN -> activity?.finish()
                    ViewFlowController.ViewType.BACK -> this@EcoChargingFragment.performBackPressedOrFinish()
                    else -> {}
                }
            }
        }
    }
}
