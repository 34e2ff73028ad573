/*
 * Shows a device's noise-control screen with two level controls, one for ANC cancelling and one
 * for transparency, tied to a view model scoped to this fragment. User changes go from each
 * control's listener into the view model, divided by ANC_VALUE_MULTIPLIER. The view model's
 * LiveData comes back into the controls, multiplied by the same factor. The observers are attached
 * inside onCreateView because they need the binding, which the fragment does not keep.
 */
package com.bramevel.marshallbt.ui.devicesettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.FragmentNoiseControlBinding
import com.bramevel.marshallbt.ui.BaseFragment
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.viewmodels.devicesettings.NoiseControlViewModel
import com.bramevel.marshallbt.viewmodels.factories.devicesettings.NoiseControlViewModelFactory
import com.bramevel.uicomponents.levelcontrol.LevelControl

class NoiseControlFragment : BaseFragment() {

    private var viewModel: NoiseControlViewModel.Body? = null

    private val noiseControlAncCancellingListener = object : LevelControl.ValueUpdatedListener {
        override fun onValueUpdate(updatedValue: Int) {
            // Integer division drops the remainder, so a control value of 57 reaches the view
            // model as 5.
            viewModel?.onAncCancellingValueUpdate(updatedValue / ANC_VALUE_MULTIPLIER)
        }
    }

    private val noiseControlAncTransparencyListener = object : LevelControl.ValueUpdatedListener {
        override fun onValueUpdate(updatedValue: Int) {
            viewModel?.onAncTransparencyValueUpdate(updatedValue / ANC_VALUE_MULTIPLIER)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.getString("extra_device_id", "")?.let { id ->
            requireActivity().apply {
                NoiseControlViewModelFactory(this.application, id).let {
                    viewModel = ViewModelProvider(this@NoiseControlFragment, it)
                        .get(NoiseControlViewModel.Body::class.java)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The listeners are fields, so each recreated view registers the same two listener
        // objects.
        return FragmentNoiseControlBinding.inflate(inflater).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@NoiseControlFragment.viewModel

            noiseControlAncCancelling.registerListener(noiseControlAncCancellingListener)
            noiseControlAncTransparency.registerListener(noiseControlAncTransparencyListener)

            initObservers(this)
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(R.string.device_settings_menu_item_noise_control_uc, 0, true)
    }

    private fun initObservers(binding: FragmentNoiseControlBinding) {
        // Runs during onCreateView. The view lifecycle owner already exists at that point, and
        // these observers stop when the view is destroyed.
        viewModel?.notifyViewChanged?.observe(viewLifecycleOwner) { viewType ->
            if (viewType != null) {
                when (viewType) {
                    ViewFlowController.ViewType.HOME_SCREEN -> activity?.finish()
                    ViewFlowController.ViewType.BACK -> performBackPressedOrFinish()
                    else -> {}
                }
            }
        }

        viewModel?.notifyAncCancellingValueChanged?.observe(viewLifecycleOwner) { value ->
            binding.noiseControlAncCancelling.setValue(value * ANC_VALUE_MULTIPLIER)
        }

        viewModel?.notifyAncTransparencyValueChanged?.observe(viewLifecycleOwner) { value ->
            binding.noiseControlAncTransparency.setValue(value * ANC_VALUE_MULTIPLIER)
        }
    }
}
