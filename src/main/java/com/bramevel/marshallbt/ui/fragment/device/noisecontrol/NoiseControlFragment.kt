/*
 * Shows noise-cancelling and transparency level controls for one device and keeps them in two-way
 * sync with a view model. Observers push the model's level state into the controls, and control
 * listeners send user changes back. The view model is built in onCreate from the navigation
 * argument's device id, so it exists before the view is inflated. When the model reports the home
 * screen view type, the fragment navigates to the device detail screen.
 */
package com.bramevel.marshallbt.ui.fragment.device.noisecontrol

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.NoiseControlBinding
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.ui.fragment.device.about.AboutDeviceFragmentDirections
import com.bramevel.uicomponents.levelcontrol.LevelControl
import app.viewmodel.NoiseControlViewModelFactory

class NoiseControlFragment : ToolbarFragment() {
    /**
     * Nullable because it is assigned only in onCreate; every use goes through a safe call.
     */
    private var viewModel: NoiseControlViewModel.Body? = null

    private val args: NoiseControlFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val application = requireActivity().application
        val deviceId = args.deviceId

        // Scoped to this fragment, so the same instance survives configuration changes; the
        // factory and its device id are used only when no instance exists yet.
        viewModel = ViewModelProvider(
            this,
            NoiseControlViewModelFactory(
                application,
                deviceId,
            )
        ).get(NoiseControlViewModel.Body::class.java)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val binding = NoiseControlBinding.inflate(inflater)
        // Tying the binding to the view lifecycle stops data-binding updates once the view is
        // destroyed, even while the fragment itself lives on.
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.body = this.viewModel
        binding.ancCancelling.addListener(noiseLevelListener)
        binding.ancTransparency.addListener(ambientLevelListener)

        initObservers(binding)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(
            titleId = R.string.activity_noise_control_title,
            iconRes = 0,
            searchEnabled = false
        )
    }

    private fun initObservers(binding: NoiseControlBinding) {
        // Each observer uses the view lifecycle, so it is removed with the view and not duplicated
        // when the view is recreated.
        viewModel?.getViewType()?.observe(
            viewLifecycleOwner,
            { type ->
                if (type == ViewFlowController.ViewType.HOME_SCREEN) {
                    navigateSafely(AboutDeviceFragmentDirections.actionToDeviceDetail(args.deviceId))
                }
            }
        )

        viewModel?.getAncLevelState()?.observe(
            this.viewLifecycleOwner
        ) { anc-> binding.ancCancelling.setValue(anc) }

        viewModel?.getTransparencyLevelState()?.observe(
            this.viewLifecycleOwner
        ) { anc -> binding.ancTransparency.setValue(anc) }
    }

    /**
     * Property initializers run at construction, so both listeners already exist when onCreateView
     * attaches them.
     */
    private val noiseLevelListener = object: LevelControl.OnValueChangeListener {
        override fun onValueChanged(level: Int) {
            viewModel?.setAncLevel(level)
        }
    }

    private val ambientLevelListener = object: LevelControl.OnValueChangeListener {
        override fun onValueChanged(level: Int) {
            viewModel?.setTransparencyLevel(level)
        }
    }
}
