/*
 * Shows one EQ tab, with a preset spinner and draggable EQ bars, chosen by an EQTabType argument.
 * The view model is scoped to the parent fragment, so sibling tabs built through newInstance share
 * one instance and its state. onViewCreated subscribes to the preset list, the read-only flag and
 * the custom-preset flag. It also subscribes to this tab's own preset index and EQ data. Spinner
 * selections, the dropdown opening and closing, and bar edits are sent back to the view model.
 * Instances must come from newInstance, because onCreate casts the tab type argument to a non-null
 * EQTabType and throws when it is absent.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.eqtabs

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Spinner
import androidx.lifecycle.ViewModelProvider
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.EqTabLayoutBinding
import com.bramevel.marshallbt.model.EqPresetType
import com.bramevel.marshallbt.ui.adapters.EQPresetAdapter as EqPresetAdapter
import com.bramevel.marshallbt.model.devicesettings.EQData
import com.bramevel.marshallbt.model.devicesettings.EQTabType
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.ui.view.eq.EQValueChangedListener
import com.bramevel.marshallbt.ui.view.spinner.ExtendedSpinner
import com.bramevel.marshallbt.ui.view.spinner.ExtendedSpinnerListener
import timber.log.Timber
import app.viewmodel.EqTabViewModelFactory

/**
 * Represents fragment for user EQ presets.
 */
class EQTabFragment : ToolbarFragment() {

    /**
     * viewModel and tabType are set in onCreate and binding in onCreateView; reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: EQTabViewModel.Body
    private lateinit var binding: EqTabLayoutBinding
    private lateinit var tabType: EQTabType

    /**
     * This main-thread handler delays bar updates coming from the EQ data observer.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory: ViewModelProvider.Factory = EqTabViewModelFactory(
            requireActivity().application, requireArguments().getString("deviceId", ""))
        tabType = requireArguments().getSerializable(ARG_TAB_TYPE) as EQTabType
        // requireParentFragment throws IllegalStateException when this fragment is not nested in
        // another fragment.
        viewModel = ViewModelProvider(requireParentFragment(), factory)[EQTabViewModel.Body::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EqTabLayoutBinding.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each new preset list builds a fresh adapter and a fresh events listener, and both
        // replace the previous ones on the spinner.
        viewModel.presetList.observe(viewLifecycleOwner) { presets: List<EqPresetType> ->
            val context = requireContext()
            val adapter = EqPresetAdapter(
                context,
                R.layout.item_spinner_with_arrow,
                R.id.item_spinner_text,
                presets,
                viewModel.isEqStepChangeSupported()
            )

            // Opening the dropdown sets the adapter to expanded and the adaptive audio flag to
            // true; closing it sets both back to false.
            binding.eqSpinner.setSpinnerEventsListener(object : ExtendedSpinner.SpinnerEventsListener {
                override fun onSpinnerExpanded(spinner: Spinner?) {
                    adapter.setExpanded(true)
                    viewModel.onAdaptiveAudioChanged(true)
                }

                override fun onSpinnerCollapsed(spinner: Spinner?) {
                    adapter.setExpanded(false)
                    viewModel.onAdaptiveAudioChanged(false)
                }
            })

            binding.eqSpinner.adapter = adapter
        }

        viewModel.isCurrentPresetReadOnly().observe(viewLifecycleOwner) { isCurrentPresetReadOnly: Boolean ->
            Timber.d("isCurrentPresetReadOnly: $isCurrentPresetReadOnly")
            // Bars can be dragged only while the current preset is not read-only.
            binding.eqBars.setBarsDraggable(!isCurrentPresetReadOnly)
        }

        viewModel.hasCustomPreset().observe(viewLifecycleOwner) { hasCustomPreset: Boolean ->
            Timber.d("Has custom EQ preset: $hasCustomPreset")
            // The label text switches between two resource keys depending on whether a custom
            // preset exists.
            binding.customPresetText.text = ViewTranslationBridge.translateViewKey(
                resources,
                if (hasCustomPreset)
                    R.string.adaptive_audio
                else
                    R.string.adaptive_audio_off_label
            )
        }

        // The five labels are passed in order from bass to brilliance.
        binding.eqBars.setLabels(ArrayList(
            listOf(
                ViewTranslationBridge.translateViewKey(resources, R.string.override_eq_label_bass),
                ViewTranslationBridge.translateViewKey(resources, R.string.override_eq_label_mid_bass),
                ViewTranslationBridge.translateViewKey(resources, R.string.override_eq_label_mid),
                ViewTranslationBridge.translateViewKey(resources, R.string.override_eq_label_presence),
                ViewTranslationBridge.translateViewKey(resources, R.string.override_eq_label_brilliance)
            )))


        binding.eqSpinner.setExtendedSpinnerListener(object : ExtendedSpinnerListener {
            override fun onSpinnerItemSelected(position: Int, userChoice: Boolean) {
                // The position and userChoice are passed through unchanged, together with this
                // tab's type.
                viewModel.onPresetChosen(position, tabType, userChoice)
            }
        })

        // The index and EQ data are requested per tabType, so each tab observes only its own part
        // of the shared view model.
        viewModel.getPresetIndex(tabType).observe(viewLifecycleOwner) { newIndex: Int ->
            binding.eqSpinner.setSelection(newIndex)
        }

        viewModel.getEqData(tabType).observe(viewLifecycleOwner) { eqData: EQData? ->
            handler.postDelayed({
                binding.eqBars.setBarData(eqData, true)
            }, DELAY_MILLIS.toLong())
        }

        bindValueChangeListener()
    }

    private fun bindValueChangeListener() {
        binding.eqBars.setOnValueChangedListener(object : EQValueChangedListener {
            override fun onValueChanged(newValue: EQData) {
                // Each edit is sent to the view model as a complete EQData value.
                viewModel.onEqDataChanged(newValue)
            }
        })
    }

    companion object {
        const val DELAY_MILLIS: Int = 100
        const val ARG_TAB_TYPE = "eq_tab_type"

        /**
         * Builds the arguments onCreate reads: the device id under the literal "deviceId" key and
         * the tab type under ARG_TAB_TYPE.
         */
        fun newInstance(deviceId: String, tabType: EQTabType): EQTabFragment {
            val eqTabFragment = EQTabFragment()
            val args = Bundle().apply {
                putString("deviceId", deviceId)
                putSerializable(ARG_TAB_TYPE, tabType)
            }
            eqTabFragment.arguments = args
            return eqTabFragment
        }
    }
}
