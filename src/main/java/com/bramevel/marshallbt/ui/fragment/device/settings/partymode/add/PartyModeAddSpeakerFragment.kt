/*
 * Runs the party-mode add-speaker screen for the device named by the navigation arguments. It
 * inflates a data-bound layout tied to `body`, loads `secondaryImage` whenever it changes, and
 * moves the user on. Confirm reports that adding is done and then goes to the party-mode end
 * destination. End session opens a confirmation dialog, and a STOP command in `partyState` leads
 * to add-speaker details. `binding` is only set in onCreateView, so inset handling and observers
 * depend on that running first.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.partymode.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.PartyModeBinding
import com.bramevel.marshallbt.model.devicesettings.PartyModeCommand
import com.bramevel.marshallbt.ui.fragment.device.base.BaseDeviceViewModel
import com.bramevel.marshallbt.ui.fragment.device.base.BasePartyModeFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.partymode.end.PartyModeEndSessionDialogDirections
import com.bramevel.marshallbt.utils.extensions.loadImage

class PartyModeAddSpeakerFragment : BasePartyModeFragment() {

    private lateinit var binding: PartyModeBinding
    private val args by navArgs<PartyModeAddSpeakerFragmentArgs>()

    override fun shouldApplyTopMargin() = false
    override fun shouldApplyBottomPadding() = false

    /**
     * The bottom inset is added to the dimen margin, so an inset of 48px and a dimen of 24px give
     * 72px. Since bottom padding is turned off above, this lifts only the end-session button clear
     * of the system bar.
     */
    override fun onInsetsApplied(top: Int, bottom: Int) {
        (binding.endSessionButton.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
            bottom + resources.getDimension(R.dimen.cta_button_bottom_margin).toInt()
    }

    override val deviceId: String get() = args.deviceId
    /**
     * The view model handed to the base class is `body` itself.
     */
    override val viewModel: BaseDeviceViewModel get() = body

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PartyModeBinding.inflate(inflater).also {
            it.body = body
            // A lifecycle owner lets the layout's bindings follow LiveData while the view exists.
            it.lifecycleOwner = viewLifecycleOwner
            it.confirmButton.setOnClickListener {
                // The done action is called before navigating away.
                body.actions.onAddDone()
                navigateSafely(PartyModeAddDirections.actionToPartyModeEnd(deviceId))
            }
            it.endSessionButton.setOnClickListener {
                navigateSafely(PartyModeEndSessionDialogDirections.endSessionDialogDirections(deviceId))
            }
        }

        // Observing with the view lifecycle stops image loads once the view is destroyed.
        body.state.secondaryImage.observe(viewLifecycleOwner) {
            binding.stackModeAddSpeakerImage.loadImage(it)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Leave this screen once party mode has been stopped.
        body.state.partyState.observe(viewLifecycleOwner) {
            if (it.command == PartyModeCommand.STOP) {
                navigateSafely(PartyModeAddDirections.actionToPartyModeAddSpeakerDetails(deviceId))
            }
        }
    }

}
