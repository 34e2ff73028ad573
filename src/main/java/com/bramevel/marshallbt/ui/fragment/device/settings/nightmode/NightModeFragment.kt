/*
 * Shows a device's night-mode settings screen with a view model scoped to this fragment and built
 * inline from the deviceId argument. A one-shot event from the view model triggers navigation to
 * the home screen with the same device id. That observer is attached in onCreate against the
 * fragment's own lifecycle, not the view's.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.nightmode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.bramevel.marshallbt.R
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.bramevel.marshallbt.databinding.NightModeBodyBinding
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.ui.fragment.device.management.connecting.ConnectingFragmentDirections

class NightModeFragment : ToolbarFragment() {

    private var viewModel: NightModeViewModel.Body? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString("deviceId", "")?.let { id ->
            requireActivity().apply {
                // The inline factory builds the view model from the application and device id only
                // when this fragment's store has no instance yet.
                viewModelFactory { initializer { NightModeViewModel.Body(application, id) } }.let {
                    viewModel = ViewModelProvider(this@NightModeFragment, it)
                        .get(NightModeViewModel.Body::class.java)
                }
            }
        }
        initObservers()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = NightModeBodyBinding.inflate(inflater).apply {
        viewModel = this@NightModeFragment.viewModel
        lifecycleOwner = viewLifecycleOwner
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(R.string.device_settings_menu_item_night_mode_uc, 0, true)
    }

    private fun initObservers() {
        viewModel?.eventLiveData?.observe(this) { event ->
            event.takeOnce()?.let {
                navigateSafely(ConnectingFragmentDirections.homescreenDirections().setDeviceId(viewModel?.deviceId))
            }
        }
    }
}
