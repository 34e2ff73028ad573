/*
 * Shows a flat five-band EQ bar view for one device. newInstance puts the device id and tab type
 * into the arguments. onCreate reads the id and gets a view model shared through the parent
 * fragment. onCreateView then builds the bars and limits interaction from that view model's
 * read-only flag.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.eqtabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.EqTabViewModelFactory
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.devicesettings.EQData
import com.bramevel.marshallbt.model.devicesettings.EQTabType
import com.bramevel.marshallbt.ui.view.eq.EQBarsView

@StabilityInferred(parameters = 0)
class StaticEQTabMFragment : Fragment() {

    /**
     * Set in onCreate, which runs before onCreateView, so setupEqBarsView can rely on it.
     */
    lateinit var viewModel: EQTabViewModel.Body

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val root = inflater.inflate(R.layout.fragment_eq_tab_static_m, container, false)
        setupEqBarsView(root)
        // The inflated view has no parent yet, so rootView resolves to that view itself.
        return root.rootView
    }

    private fun setupEqBarsView(root: View) {
        root.findViewById<EQBarsView>(R.id.eq_bars_view).apply {
            // Five values of 50 give a flat curve, one value for each of the five labels set
            // below.
            setBarData(EQData(intArrayOf(50, 50, 50, 50, 50)), false)
            setLabels(
                arrayListOf(
                    ViewTranslationBridge.translateViewKey(this@StaticEQTabMFragment.resources, R.string.identity_controls_eq_70_hz),
                    ViewTranslationBridge.translateViewKey(this@StaticEQTabMFragment.resources, R.string.identity_controls_eq_250_hz),
                    ViewTranslationBridge.translateViewKey(this@StaticEQTabMFragment.resources, R.string.identity_controls_eq_1_khz),
                    ViewTranslationBridge.translateViewKey(this@StaticEQTabMFragment.resources, R.string.identity_controls_eq_4_khz),
                    ViewTranslationBridge.translateViewKey(this@StaticEQTabMFragment.resources, R.string.identity_controls_eq_16_khz),
                ),
            )
            // Tied to the view lifecycle, so the observer stops when the view is destroyed. True
            // only stops dragging and leaves the view enabled; false disables the whole view.
            viewModel.presetsReadOnly().observe(viewLifecycleOwner) { readOnly ->
                if (readOnly) {
                    setBarsDraggable(false)
                } else {
                    isEnabled = false
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = requireActivity().application
        // A missing id falls back to an empty string.
        val deviceId = requireArguments().getString(KEY_DEVICE_ID, "")

        val viewModelFactory = EqTabViewModelFactory(application, deviceId)
        // Scoped to the parent fragment, so sibling fragments under the same parent get the same
        // instance; the factory runs only when none exists yet.
        viewModel = ViewModelProvider(requireParentFragment(), viewModelFactory)[EQTabViewModel.Body::class.java]
    }

    companion object {
        private const val KEY_DEVICE_ID = "deviceId"
        private const val KEY_TAB_TYPE = "eq_tab_type"

        /**
         * Arguments go in a Bundle so the framework restores them when it recreates the fragment.
         */
        fun newInstance(deviceId: String, tabType: EQTabType): StaticEQTabMFragment {
            return StaticEQTabMFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_DEVICE_ID, deviceId)
                    putSerializable(KEY_TAB_TYPE, tabType)
                }
            }
        }
    }
}
