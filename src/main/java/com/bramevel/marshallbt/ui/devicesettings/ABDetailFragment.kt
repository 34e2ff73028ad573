/*
 * Shows a device's touch-control detail screen backed by a view model scoped to the activity.
 * onCreate builds the view model from the device id argument. onCreateView hands it to the
 * inflated data-binding layout. onViewCreated then subscribes to its navigation and toolbar-text
 * LiveData, so the steps rely on that call order.
 */
package com.bramevel.marshallbt.ui.devicesettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.bramevel.marshallbt.databinding.FragmentAbDetailsBinding
import com.bramevel.marshallbt.ui.BaseFragment
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.viewmodels.devicesettings.TouchControlsViewModel
import com.bramevel.marshallbt.viewmodels.factories.devicesettings.TouchControlsViewModelFactory

class ABDetailFragment : BaseFragment() {

    /**
     * Stays null when the fragment has no arguments. Every later use goes through safe calls, so
     * the screen then binds nothing and ignores navigation.
     */
    private var viewModel: TouchControlsViewModel.Body? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key still yields the non-null default, so a view model is requested whenever
        // arguments exist. The factory is only used if the activity holds no instance yet.
        arguments?.getString("extra_device_id", "")?.let { id ->
            requireActivity().apply {
                TouchControlsViewModelFactory(this.application, id).let {
                    // Scoped to the activity, not the fragment
                    viewModel = ViewModelProvider(this, it).get(
                        TouchControlsViewModel.Body::class.java
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentAbDetailsBinding.inflate(
        inflater
    ).apply {
        viewModel = this@ABDetailFragment.viewModel
        lifecycleOwner = viewLifecycleOwner
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObservers()
    }

    private fun initObservers() {
        viewModel?.notifyViewChanged?.observe(this.viewLifecycleOwner) { viewType ->
            if (viewType != null) {
                when (viewType) {
                    ViewFlowController.ViewType.HOME_SCREEN -> activity?.finish()
                    ViewFlowController.ViewType.BACK -> this@ABDetailFragment.performBackPressedOrFinish()
                    else -> {}
                }
            }
        }

        viewModel?.toolbarDescription?.observe(this.viewLifecycleOwner) {
            // The title text comes from the view model instead of a fixed string resource.
            setupToolbar(it, 0, true)
        }
    }
}
