/*
 * Lets the user set and cancel a device's off timer. Two pickers give hours (0 to 3) and minutes
 * (0 to 55 in steps of 5). One button starts the timer with the selected total or cancels a
 * running one, chosen from the timerState field that the view model's state LiveData keeps
 * updated. Observers show the remaining time as two-digit hours and minutes, switch the layout
 * between stopped and running states, and navigate to the home screen when the view flow asks for
 * it. The view model is created in onCreateView, while pickers and observers are set up in
 * onViewCreated.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.offtimer

import android.animation.ObjectAnimator
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.SleepTimerBinding
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.ui.fragment.device.management.connecting.ConnectingFragmentDirections
import com.bramevel.marshallbt.utils.createBlinkAnimation
import app.viewmodel.OffTimerViewModelFactory

class OffTimerFragment : ToolbarFragment() {

    companion object {
        /**
         * Pads a number to two digits, so 5 becomes "05".
         */
        const val TIME_FORMAT = "%02d"
    }

    val args by navArgs<OffTimerFragmentArgs>()

    lateinit var binding: SleepTimerBinding

    var viewModel: OffTimerViewModel.Body? = null
    /**
     * Mirrors the last state from the view model; the button's click handler reads it to decide
     * between starting and cancelling.
     */
    private var timerState = TimerState.STOPPED

    /**
     * Clickability changes at once, while the alpha fades over 200 ms to 0.4 when disabled or to 1
     * when enabled.
     */
    private fun setStartButtonEnabled(enabled: Boolean) {
        val alpha: Float
        when {
            !enabled -> {
                binding.timerButton.isClickable = false
                alpha = 0.4f
            }
            else -> {
                binding.timerButton.isClickable = true
                alpha = 1f
            }
        }
        ObjectAnimator.ofFloat(binding.timerButton, "alpha", alpha).apply {
            duration = 200
            start()
        }
    }

    /**
     * Picker values are indexes: the hour index equals the hour, while the minute index is
     * multiplied by 5, so index 3 means 15 minutes.
     */
    private fun getSelectedMinutes(): Int {
        val time = TimerValues(
            binding.hourPicker.value,
            binding.minutePicker.value * 5
        )
        return time.getTotalMinutes()
    }

    /**
     * Splits a minute count into whole hours and remaining minutes, so 135 gives 2 and 15.
     */
    private fun splitDuration(durationMinutes: Int): TimerValues =
        TimerValues(
            (durationMinutes / 60),
            (durationMinutes % 60)
        )

    private fun updateTimeDisplay(value: Int?) {
        // A null value leaves the displayed time unchanged.
        value?.let {
            val remainingTime = splitDuration(it)
            val minutes = remainingTime.minute
            val hours = remainingTime.hour
            binding.minutesText.text = String.format(TIME_FORMAT, minutes)
            binding.hourText.text = String.format(TIME_FORMAT, hours)
        }
    }

    private fun setupObservers() {
        viewModel?.selfCopy?.getTimerValue()?.observe(
            viewLifecycleOwner
        ) { value ->
            updateTimeDisplay(value)
        }

        viewModel?.selfCopy?.getTimerState()?.observe(
            viewLifecycleOwner
        ) { state ->
            updateStateViews(state)
            // Stored after the views are updated; the button's next click acts on this state.
            timerState = state
        }

        viewModel?.selfCopy?.getViewFlow()?.observe(viewLifecycleOwner) { viewType ->
            if (context != null) {
                when (viewType) {
                    ViewFlowController.ViewType.HOME_SCREEN ->
                        navigateSafely(
                            ConnectingFragmentDirections
                                .homescreenDirections().setDeviceId(args.deviceId)
                        )
                    else -> { /* Do nothing */
                    }
                }
            }
        }
    }

    private fun updateStateViews(state: TimerState) {
        TransitionManager.beginDelayedTransition(binding.timerContainer)
        when (state) {
            TimerState.STOPPED -> {
                // A stopped timer's button is enabled only if the pickers hold a nonzero time.
                setStartButtonEnabled(
                    (binding.minutePicker.value != 0 || binding.hourPicker.value != 0)
                )
                binding.blinkingDots.clearAnimation()
                binding.timerContainer.setState(R.id.stopped, 0, 0)
                ViewTranslationBridge.setTextResId(binding.timerButton, 2131886360)
            }
            TimerState.RUNNING -> {
                // the button stays clickable so that the running timer can be cancelled
                setStartButtonEnabled(true)
                binding.blinkingDots.startAnimation(
                    createBlinkAnimation()
                )
                binding.timerContainer.setState(R.id.running, 0, 0)
                ViewTranslationBridge.setTextResId(binding.timerButton, 2131886361)
            }
        }
    }

    private fun setupPickers() {
        // There are four entries, 0 to 3, so maxValue is 3 and each index equals its hour.
        val hourEntries = 0..3
        hourEntries.map { String.format(TIME_FORMAT, it) }
            .toTypedArray()
            .also { values ->
                with(binding.hourPicker) {
                    maxValue = values.size - 1
                    minValue = 0
                    displayedValues = values
                    // The button is enabled only while either picker is nonzero, so a zero-length
                    // timer cannot be started.
                    setOnValueChangedListener { _, _, newVal ->
                        if (newVal != 0 || binding.minutePicker.value != 0) {
                            // at least 1 min
                            setStartButtonEnabled(true)
                        } else {
                            setStartButtonEnabled(false)
                        }
                    }
                }
            }

        // There are twelve entries, 00 to 55, so maxValue is 11 and each label is five times its
        // index.
        val minutesEntries = 0..55 step 5
        minutesEntries
            .map { String.format(TIME_FORMAT, it) }
            .toTypedArray()
            .also { values ->
                binding.minutePicker.displayedValues = values
                with(binding.minutePicker) {
                    maxValue = values.size - 1
                    minValue = 0
                    setOnValueChangedListener { _, _, newVal ->
                        if (newVal != 0 || binding.hourPicker.value != 0) {
                            // at least 1 min
                            setStartButtonEnabled(true)
                        } else {
                            setStartButtonEnabled(false)
                        }
                    }
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If the fragment has no activity, viewModel stays null and every later viewModel?. call
        // does nothing.
        activity?.application?.let {
            viewModel = ViewModelProvider(
                this,
                OffTimerViewModelFactory(it, args.deviceId)
            ).get(OffTimerViewModel.Body::class.java)
        }
        binding = SleepTimerBinding.inflate(inflater).apply {
            lifecycleOwner = this@OffTimerFragment
            timerContainer.loadLayoutDescription(
                2132082698
            )
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Restores the button's enabled state from the picker values whenever the screen resumes
        // with the timer stopped.
        if (viewModel?.getTimerState()?.value == TimerState.STOPPED) {
            setStartButtonEnabled(binding.minutePicker.value != 0 || binding.hourPicker.value != 0)
        }
    }

    override fun onStart() {
        super.onStart()
        // The listener is set on every start, and each call replaces the previous listener rather
        // than adding another.
        binding.timerButton.setOnClickListener {
            when (timerState) {
                TimerState.STOPPED -> {
                    viewModel?.setTimer(getSelectedMinutes())
                }
                else -> {
                    viewModel?.cancelTimer()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(2131886593, 0, true)
        // Applies an initial layout state before the observers switch it to the stopped or running
        // state.
        binding.timerContainer.setState(2131297778, 0, 0)
        setupPickers()
        setupObservers()
    }
}
