/*
 * Shows the touch controls layout, bound to a view model shared across the nav_touch_controls
 * graph, and reacts to that view model's LiveData. A home-screen event navigates home with the
 * device id taken from the navigation arguments. Each title change resets the toolbar.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.touch.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.navArgs

import androidx.hilt.navigation.fragment.hiltNavGraphViewModels

import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.TouchControlsBinding
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.ui.fragment.device.management.connecting.ConnectingFragmentDirections
import com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel

class ABDetailFragment: ToolbarFragment() {

    private val navArgs: ABDetailFragmentArgs by navArgs()
    /**
     * The view model is scoped to the nav_touch_controls navigation graph, so the touch controls
     * screen in that graph shares this instance and its state.
     */
    private val viewModel: TouchControlsViewModel.Body by hiltNavGraphViewModels(R.id.nav_touch_controls)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Setting the view lifecycle owner lets LiveData used in the layout update the views while
        // they exist and stop once they are destroyed.
        val binding = TouchControlsBinding.inflate(inflater).apply {
            body = viewModel
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.viewFlowController.observe(viewLifecycleOwner) { event ->
            event.takeOnce()?.let {
                when(it) {
                    ViewFlowController.ViewType.HOME_SCREEN -> navigateSafely(ConnectingFragmentDirections.homescreenDirections().setDeviceId(navArgs.deviceId))
                    else -> { /* ignored */ }
                }
            }
        }

        viewModel.toolbarTitle.observe(viewLifecycleOwner) {
            // The observed value is a title resource id; the toolbar is set up again with it, 0
            // and true each time it changes.
            setupToolbarWithTitleId(it, 0, true)
        }
    }
}
