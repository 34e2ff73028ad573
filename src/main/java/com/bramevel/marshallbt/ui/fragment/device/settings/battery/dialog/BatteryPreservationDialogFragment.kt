/*
 * Shows battery preservation details in a bottom sheet whose content is a Compose view hosted in
 * an inflated binding. onCreateView inflates the binding and composes BatteryPreservationInfo from
 * the view model's current battery limit and description resource. Both values are read with !!,
 * so they must already be set when the sheet composes. After onStart, a posted call sets the
 * sheet's peek height to the fragment view's measured height.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.battery.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.ComposeViewBinding
import com.bramevel.marshallbt.ui.fragment.base.BaseBottomSheetDialogFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.BatteryPreservationInfo
import com.bramevel.marshallbt.ui.fragment.device.settings.battery.BatteryPreservationViewModel

class BatteryPreservationDialogFragment : BaseBottomSheetDialogFragment() {

    /**
     * Non-null only from onCreateView until onDestroyView, and viewBinding throws outside that
     * window.
     */
    private var binding: ComposeViewBinding? = null
    private val viewBinding
        get() = binding!!

    /**
     * Scoped to the device navigation graph, as the battery preservation screen is, so the sheet
     * gets that screen's instance.
     */
    private val viewModel: BatteryPreservationViewModel.Body by hiltNavGraphViewModels(R.id.navGraphDevice)

    override fun getTheme(): Int = R.style.BottomSheetDialog

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        binding = ComposeViewBinding.inflate(inflater, group, false)
        return viewBinding.root.apply {
            viewBinding.composeView.apply {
                // Ties disposal of the composition to the view tree's lifecycle owner, so it is
                // released when the fragment view is destroyed.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    // The values are read during composition, and either being null throws.
                    BatteryPreservationInfo(
                        ecoChargingLimit = viewModel.uiState.batteryLimit.value!!,
                        description1ResId = viewModel.uiState.descriptionRes.value!!
                    )
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Posting waits until the view has been laid out, so measuredHeight holds the real content
        // height. If there is no view yet, nothing is scheduled.
        view?.let { it.post { adjustSheetHeight(this) } }
    }

    companion object {

        // Sizes the bottom sheet to the measured height of the fragment's content
        private fun adjustSheetHeight(dialogFragment: BatteryPreservationDialogFragment) {
            if (dialogFragment.dialog != null) {
                val bottomSheet =
                    (dialogFragment.dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
                bottomSheet?.let {
                    // The cast assumes the base class creates a BottomSheetDialog. The peek height
                    // is set to the content's measured height so the collapsed sheet shows all of
                    // it.
                    BottomSheetBehavior.from(bottomSheet).setPeekHeight(dialogFragment.view?.measuredHeight!!)
                }
            }
        }
    }
}
