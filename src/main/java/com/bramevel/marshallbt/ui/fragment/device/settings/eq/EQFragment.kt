/*
 * Shows an equalizer screen for one device, with a preset spinner and a group of EQ sliders.
 * onCreate builds the view model from the "deviceId" argument, and onCreateView binds that view
 * model to the layout. onViewCreated then sends the user's slider changes to the view model's
 * actions and subscribes to its state. The preset list, the selected preset, the selected position
 * and view flow events come back through LiveData into the spinner and sliders. A HOME_SCREEN
 * event navigates to the home screen with the same device id. The binding is valid only between
 * onCreateView and onDestroyView.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.eq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.lifecycle.ViewModelProvider
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.EqSpinnerBinding
import com.bramevel.marshallbt.model.EqPresetType
import com.bramevel.marshallbt.ui.adapters.EQPresetAdapter as EqPresetAdapter
import com.bramevel.marshallbt.model.devicesettings.EQData
import com.bramevel.marshallbt.model.devicesettings.EqDataListener
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.ui.fragment.device.management.connecting.ConnectingFragmentDirections
import app.viewmodel.EqViewModelFactory

class EQFragment : ToolbarFragment() {
    private var binding: EqSpinnerBinding? = null
    private var viewModel: EqContract.EqViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing deviceId argument becomes an empty string here, while the HOME_SCREEN branch
        // below reads the same key through checkNotNull and throws instead.
        val viewModelFactory = EqViewModelFactory(
            requireActivity().application, requireArguments().getString("deviceId", ""))
        // The view model is scoped to this fragment, so it outlives configuration changes but not
        // the fragment itself.
        viewModel = ViewModelProvider(this, viewModelFactory)[EqContract.EqViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = EqSpinnerBinding.inflate(inflater)
        requireBinding().setViewModel(viewModel)
        requireBinding().lifecycleOwner = viewLifecycleOwner
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding().eqSeekbarGroup.setOnProgressListener(object : EqDataListener {
            override fun onEqValueChanged(type: EQData.ValueType?, pos: Int, fromUser: Boolean) {
                // Changes not flagged as coming from the user are dropped, so only user input
                // reaches the view model.
                if (fromUser) {
                    viewModel?.actions?.onEqValueChanged(type, pos)
                }
            }
        })
        requireBinding().eqSeekbarGroup.inflate()
        observeViewModel()
        setupToolbarWithTitleId(R.string.toolbar_eq, 0, true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the reference to the destroyed view; requireBinding throws
        // IllegalStateException from here until the next onCreateView.
        binding = null
    }

    private fun requireBinding(): EqSpinnerBinding {
        return checkNotNull(binding)
    }

    private fun observeViewModel() {
        viewModel?.let {
            it.state?.presetListData?.observe(viewLifecycleOwner) { presetTypeList ->
                setupPresetSpinner(presetTypeList)
            }
            it.state?.presetData?.observe(viewLifecycleOwner) { preset ->
                if (preset != null) {
                    requireBinding().eqSeekbarGroup.setPreset(preset.eqData)
                }
            }
            it.state?.positionData?.observe(viewLifecycleOwner) { position ->
                if (position != null) {
                    requireBinding().spinner.setSelection(position)
                }
            }
            it.state?.viewFlowData?.observe(viewLifecycleOwner) { viewType ->
                if (activity != null) {
                    if (viewType == ViewFlowController.ViewType.HOME_SCREEN) {
                        val deviceId = checkNotNull(requireArguments().getString("deviceId"))
                        navigateSafely(ConnectingFragmentDirections.homescreenDirections().setDeviceId(deviceId))
                    }
                }
            }
        }

    }

    private fun setupPresetSpinner(list: List<EqPresetType>) {
        val context = requireContext()
        // Falls back to false when the view model or its state is null.
        val isEqStepEnabled = viewModel?.state?.isEqStepChangeSupported ?: false
        val adapter = EqPresetAdapter(context, R.layout.item_spinner, R.id.item_spinner_text, list, isEqStepEnabled)
        requireBinding().spinner.adapter = adapter
        // The spinner starts at index 0 with no animation; the positionData observer may move it
        // afterwards.
        requireBinding().spinner.setSelection(0, false)
        requireBinding().spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                // Spinner selections made by code, such as the positionData observer's
                // setSelection, also reach this callback, so they are passed on as position
                // indexes too.
                checkNotNull(viewModel).actions.onPositionChanged(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

}
