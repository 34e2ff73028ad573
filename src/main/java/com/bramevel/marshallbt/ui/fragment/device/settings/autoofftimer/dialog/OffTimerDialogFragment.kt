/*
 * Shows an auto-off timer picker in a bottom sheet whose content is a Compose view driven by an
 * AutoOffTimerViewModel scoped to the autoOffTimerGraph navigation graph. onCreate starts the view
 * model on the current device, onCreateDialog opens the sheet fully expanded, and onCreateView
 * draws one of two pickers from the collected state. Done logs a save event for the timer type
 * from the navigation arguments and dismisses, while cancel only dismisses. When the state is
 * Idle, the fragment navigates to the device group settings instead of drawing a picker.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.ComposeViewBinding
import com.bramevel.marshallbt.theme.ZoundApplicationTheme
import com.bramevel.marshallbt.ui.compose.timerPicker
import com.bramevel.marshallbt.ui.compose.timerPickerSingle
import com.bramevel.marshallbt.ui.fragment.base.BaseBottomSheetDialogFragment
import com.bramevel.marshallbt.ui.fragment.device.homescreen.HomescreenFragmentDirections
import com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer.AutoOffTimerState
import com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer.AutoOffTimerViewModel
import com.bramevel.marshallbt.utils.extensions.navigateSafely

class OffTimerDialogFragment : BaseBottomSheetDialogFragment() {

    private val args by navArgs<OffTimerDialogFragmentArgs>()

    /**
     * Scoped to the nested graph, so this dialog shares one view model instance with the other
     * destinations of that graph while the graph stays on the back stack.
     */
    private val viewModel: AutoOffTimerViewModel by hiltNavGraphViewModels(R.id.autoOffTimerGraph)

    private var _binding: ComposeViewBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private fun expandBottomSheet(bottomSheetDialog: BottomSheetDialog, dialogInterface: DialogInterface) {
        // Configure the sheet's behavior once the dialog is shown
        bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
            // Expanding fully and disabling drag keeps the sheet from resting half-open or being
            // swiped down.
            BottomSheetBehavior.from(it).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                setDraggable(false)
            }
        }
    }

    private fun navigateToDeviceConnecting() {
        // With a null deviceId nothing is navigated, and the sheet stays open without a picker.
        viewModel.deviceId?.let {
            val action = HomescreenFragmentDirections.toDeviceGroupSettings(it)
            navigateSafely(action)
        }
    }

    private fun onDismiss() = dismiss()

    private fun onSave() {
        // Logs with the timer type received as a navigation argument, then closes the sheet.
        viewModel.logStandbyTimeoutSaveEvent(args.timerType)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // As on the screen: the picker's view model, in the nested graph, follows the device too.
        viewModel.deviceId?.let { viewModel.initDevice(it) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener {
                expandBottomSheet(this, it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ComposeViewBinding.inflate(inflater, container, false)
        return binding.root.apply {
            binding.composeView.apply {
                // Disposes the composition when the fragment's view lifecycle is destroyed, in
                // step with the binding being cleared in onDestroyView.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    // Each new state triggers recomposition, and collection pauses while the view
                    // lifecycle is below STARTED.
                    when (val state = viewModel.state.collectAsStateWithLifecycle().value) {
                        is AutoOffTimerState.Loading -> {
                            // no-op
                        }

                        is AutoOffTimerState.Idle -> {
                            // This call sits in the composition itself, so it runs again on every
                            // recomposition while the state stays Idle.
                            navigateToDeviceConnecting()
                        }

                        is AutoOffTimerState.Connected -> {
                            ZoundApplicationTheme {
                                // isSingleTimer selects the picker that takes the state's maxValue
                                // bound; the other picker receives no maximum.
                                if (state.isSingleTimer) {
                                    timerPickerSingle(
                                        timerState = state.timerState,
                                        timerType = args.timerType,
                                        maxValue = state.maxValue,
                                        onDoneClick = { onSave() },
                                        onCancelClick = { onDismiss() },
                                    )
                                } else {
                                    timerPicker(
                                        timerState = state.timerState,
                                        timerType = args.timerType,
                                        onDoneClick = { onSave() },
                                        onCancelClick = { onDismiss() },
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy, since the fragment instance can outlive its view.
        _binding = null
    }

    /**
     * Gives the dialog the no-floating-alpha bottom sheet style in place of the default theme.
     */
    override fun getTheme() = R.style.BottomSheetDialogThemeNoFloatingAlpha
}
