/*
 * Shows the touch control settings of one device and routes its navigation events. onCreate reads
 * the device id, gets the view model and starts the navigation observer. onCreateView then binds
 * that view model to the layout and passes its action list to the custom actions adapter. The view
 * model must be set in onCreate before onCreateView runs, or the binding and adapter get null.
 */
package com.bramevel.marshallbt.ui.devicesettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.FragmentTouchControlsBinding
import com.bramevel.marshallbt.ui.BaseFragment
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.ui.adapters.CustomActionsAdapter
import com.bramevel.marshallbt.viewmodels.devicesettings.TouchControlsViewModel
import com.bramevel.marshallbt.viewmodels.factories.devicesettings.TouchControlsViewModelFactory

class TouchControlsFragment : BaseFragment(){

    private var viewModel : TouchControlsViewModel.Body? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returns only when there are no arguments, since a missing key gives "". In that case
        // viewModel stays null and every later call on it does nothing.
        val deviceId = arguments?.getString("extra_device_id", "") ?: return
        activity?.application?.let { application ->
            val viewModelFactory =
                TouchControlsViewModelFactory(application, deviceId)
            // Scoped to the host activity, not the fragment. Any fragment that asks the activity
            // for this class gets the same instance, and it outlives this fragment.
            viewModel = ViewModelProvider(
                    requireActivity(),
                    viewModelFactory
                ).get(TouchControlsViewModel.Body::class.java)
            // Runs once per fragment instance with the fragment as owner, so it is not registered
            // again each time the view is rebuilt.
            initObservers()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentTouchControlsBinding.inflate(inflater)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        with(binding){
            customActionsSection.earbudList.adapter = CustomActionsAdapter(viewModel)
            // Tied to the view lifecycle, so a rebuilt view adds a fresh observer instead of
            // stacking them. Each emitted list replaces the adapter's list.
            viewModel?.actionList?.observe(viewLifecycleOwner){ abItemList ->
                (customActionsSection.earbudList.adapter as CustomActionsAdapter).submitList(abItemList)
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(R.string.device_settings_menu_item_touch_controls_uc, 0, true)
    }

    private fun initObservers() {
        viewModel?.notifyViewChanged?.observe(this) { viewType ->
            viewType?.let {
                when(viewType) {
                    ViewFlowController.ViewType.AB_DETAIL -> {
                        // Passes on this fragment's own arguments, so the detail screen gets the
                        // same extra_device_id.
                        startFragment(
                            R.id.device_settings_fragment_container,
                            ABDetailFragment(),
                            arguments,
                            true)
                        // Called right after the detail fragment is requested.
                        viewModel?.onDetailScreenStarted()
                    }
                    ViewFlowController.ViewType.BACK -> performBackPressedOrFinish()
                    ViewFlowController.ViewType.HOME_SCREEN -> activity?.finish()
                    else -> {  }
                }
            }
        }
    }
}
