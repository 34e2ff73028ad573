/*
 * Drives an auto-off timer screen: the user picks hours and minutes on two pickers, and a single
 * button starts or stops the timer through a view model bound to the device id from the fragment
 * arguments. The view model's LiveData outputs feed back the timer value, shown as zero-padded
 * hours and minutes, and the running or stopped state, which switches the layout state, the button
 * label and the blinking dots. The last observed state is cached so that the click listener set in
 * onStart knows whether to start or stop. While the timer is stopped, the button is faded and made
 * unclickable whenever both pickers sit at zero.
 */
package com.bramevel.marshallbt.ui.devicesettings

import android.animation.ObjectAnimator
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.FragmentTimerReadyBinding
import com.bramevel.marshallbt.ui.BaseFragment
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.utils.blinkAnimation
import com.bramevel.marshallbt.viewmodels.devicesettings.OffTimerViewModel
import com.bramevel.marshallbt.viewmodels.devicesettings.TimerState
import com.bramevel.marshallbt.viewmodels.factories.devicesettings.OffTimerViewModelFactory

/**
 * Pads to two digits, so 5 becomes "05"; used for both the picker labels and the timer text.
 */
const val STRING_FORMAT_LEADING_ZERO = "%02d"

class OffTimerFragment : BaseFragment() {

    lateinit var binding: FragmentTimerReadyBinding
    /**
     * Stays null when the fragment has no arguments, and then every view model call below is
     * skipped by the safe calls.
     */
    var viewModel: OffTimerViewModel.Body? = null

    /**
     * Last state received from the view model; the button listener reads it to decide between
     * starting and stopping.
     */
    private var viewTimerState = TimerState.STOPPED

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        arguments?.getString("extra_device_id", "")?.let {
            activity?.application?.also { application ->
                val factory = OffTimerViewModelFactory(application, it)
                viewModel = ViewModelProvider(this, factory).get(OffTimerViewModel.Body::class.java)
            }
        }
        binding = FragmentTimerReadyBinding.inflate(inflater).apply {
            lifecycleOwner = this@OffTimerFragment
            // Loads the layout state descriptions so that the loading, ready and running states
            // used below can be switched to.
            timerContainer.loadLayoutDescription(R.xml.timer_off_states)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(R.string.device_settings_menu_item_auto_off_timer_uc,
            0,
            true
        )
        // Shows the loading state until the first timer state arrives and updateViews switches to
        // ready or running.
        binding.timerContainer.setState(R.id.timer_off_loading, 0, 0)
        setupTimePickers()
        setupObservers()
    }

    override fun onResume() {
        super.onResume()
        // Rechecks the fading only while stopped, since a running timer keeps the button enabled
        // for stopping.
        if (viewModel?.notifyTimerState?.value == TimerState.STOPPED) {
            changeButtonVisibility(shouldGreyOut = binding.minutePicker.value == 0 && binding.hourPicker.value == 0)
        }
    }

    private fun setupObservers() {
        // Observes if timer value was changed.
        viewModel?.outputs?.notifyTimerValue?.observe(viewLifecycleOwner, {
            setTimerValue(it)
        })

        // Observes if timer state (running/stopped) was changed.
        viewModel?.outputs?.notifyTimerState?.observe(viewLifecycleOwner, {
            updateViews(it)
            // Cached after the views are updated, so the next click acts on the state now shown.
            viewTimerState = it
        })

        // Leaves the screen when the view model asks to go back.
        viewModel?.outputs?.notifyViewChanged?.observe(viewLifecycleOwner, {
            if (context != null && it == ViewFlowController.ViewType.BACK) {
                performBackPressedOrFinish()
            }
        })
    }

    private fun setTimerValue(value: Int?) {
        value?.let {
            // For example, 95 gives 1 hour and 35 minutes, shown as "01" and "35".
            val (hours, minutes) = getTimerValues(it)
            ViewTranslationBridge.setTextValue(binding.minutesText, String.format(STRING_FORMAT_LEADING_ZERO, minutes))
            ViewTranslationBridge.setTextValue(binding.hourText, String.format(STRING_FORMAT_LEADING_ZERO, hours))
        }
    }

    // Splits a value in minutes into hours and remaining minutes.
    private fun getTimerValues(value: Int) = TimerValues(value / 60, value % 60)

    private fun setupTimePickers() {
        // Setup timer
        val timeHours =
            (0..3).map { STRING_FORMAT_LEADING_ZERO.format(it) }.toTypedArray()
        binding.hourPicker.apply {
            maxValue = timeHours.size - 1
            minValue = 0
            displayedValues = timeHours
            setOnValueChangedListener { _, _, newVal ->
                changeButtonVisibility(shouldGreyOut = newVal == 0 && binding.minutePicker.value == 0)
            }
        }
        // Picker index i stands for i times 5 minutes, so index 7 shows "35"; getTimeFromPickers
        // undoes this scaling.
        val timeMins = (0..55 step 5).map {
            STRING_FORMAT_LEADING_ZERO.format(it)
        }.toTypedArray()
        binding.minutePicker.apply {
            displayedValues = timeMins
            maxValue = timeMins.size - 1
            minValue = 0
            setOnValueChangedListener { _, _, newVal ->
                changeButtonVisibility(shouldGreyOut = newVal == 0 && binding.hourPicker.value == 0)
            }
        }
    }

    private fun changeButtonVisibility(shouldGreyOut: Boolean) {
        val alpha = if (shouldGreyOut) 0.4F else 1F
        // Disabling clicks as well as fading keeps a zero duration from being started.
        binding.timerButton.isClickable = !shouldGreyOut
        ObjectAnimator.ofFloat(binding.timerButton, "alpha", alpha).apply {
            duration = 200L
            start()
        }
    }

    override fun onStart() {
        super.onStart()

        binding.timerButton.setOnClickListener {
            if (viewTimerState == TimerState.STOPPED) {
                viewModel?.startTimer(getTimeFromPickers())
            } else {
                viewModel?.stopTimer()
            }
        }
    }

    /**
     * Turns picker indexes into hours and minutes; for example, hour index 2 and minute index 3
     * give 2 hours and 15 minutes.
     */
    private fun getTimeFromPickers() = TimerValues(
        binding.hourPicker.value, binding.minutePicker.value * 5)
        .toInt()


    private fun updateViews(timerState: TimerState) {
        // Animates the layout changes made in the branches below.
        TransitionManager.beginDelayedTransition(binding.timerContainer)

        when (timerState) {
            TimerState.STOPPED -> {
                changeButtonVisibility(shouldGreyOut = binding.minutePicker.value == 0 && binding.hourPicker.value == 0)
                binding.blinkingDots.clearAnimation()
                binding.timerContainer.setState(R.id.timer_off_ready, 0,0)
                ViewTranslationBridge.setTextResId(binding.timerButton, R.string.auto_off_timer_button_start_uc)
            }
            TimerState.RUNNING -> {
                changeButtonVisibility(shouldGreyOut = false)
                binding.blinkingDots.startAnimation(blinkAnimation)
                binding.timerContainer.setState(R.id.timer_off_running, 0,0)
                ViewTranslationBridge.setTextResId(binding.timerButton, R.string.auto_off_timer_button_stop_uc)
            }
            else -> { }
        }
    }
}
