/*
 * Shows the light settings screen and binds its layout to a view model built by
 * LightViewModelFactory from the deviceId argument. onCreate creates the view model and observes
 * navigation events, and onCreateView inflates the binding and wires the seek bar to the view
 * model's inputs. onDestroyView releases the binding.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.light

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.LightViewModelFactory
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.LightSettingsBinding
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.ui.fragment.device.management.connecting.ConnectingFragmentDirections
import com.bramevel.marshallbt.utils.DebouncedSeekBarListener

internal class LightFragment: ToolbarFragment() {

    /**
     * Assigned in onCreate; every call goes through safe calls, so nothing happens while it is
     * unset.
     */
    private var viewModel: LedIntensityContract.LedIntensityViewModel2? = null

    private var binding: LightSettingsBinding? = null
    /**
     * Throws if called before onCreateView or after onDestroyView, because binding is null then.
     */
    private fun requireBinding() = binding!!

    private fun initObservers() {
        // Uses the fragment as lifecycle owner because this is registered in onCreate, before any
        // view exists.
        viewModel?.outputs?.navigationEvents?.observe(this) { viewType ->
            if (activity == null) return@observe

            if(viewType == ViewFlowController.ViewType.HOME_SCREEN) {
                // Passes the same deviceId on to the home screen; a missing argument becomes an
                // empty string.
                navigateSafely(ConnectingFragmentDirections.homescreenDirections().setDeviceId(requireArguments().getString("deviceId", "")))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = LightViewModelFactory(
            requireActivity().application,
            requireArguments().getString("deviceId", "")
        )
        viewModel = ViewModelProvider(this, factory)[LedIntensityContract.LedIntensityViewModel2::class.java]

        initObservers()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LightSettingsBinding.inflate(inflater)

        // Exposes the view model to the layout through its data-binding variable named body.
        requireBinding().body = viewModel
        // The layout's bound expressions update only while this fragment's view is at least started.
        requireBinding().lifecycleOwner = viewLifecycleOwner
        requireBinding().lightSeekbar.setOnSeekBarChangeListener(object: DebouncedSeekBarListener() {

            override fun onSeekBarDebounced(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                viewModel?.inputs?.onIntensityChanged(seekBar, progress, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                requireBinding().lightSeekbar.showText()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // On release, onLightToggled is called before the seek bar text is hidden again.
                viewModel?.inputs?.onLightToggled()
                requireBinding().lightSeekbar.hideText()
            }
        })
        return requireBinding().root
    }

    override fun onDestroyView() {
        // Cleared so the view hierarchy can be freed while the fragment lives on; later
        // requireBinding calls would throw.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbarWithTitleId(R.string.light, 0, true)
    }
}
