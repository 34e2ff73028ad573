/*
 * Shows the running party-mode screen for one device. Confirm records that the end-party-mode
 * dialog was shown and returns to settings, while end session opens the end-session dialog. A
 * partyState observer leaves for the party-mode screen once the command becomes STOP.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.partymode.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.preferences.AppPreferences
import com.bramevel.marshallbt.databinding.PartyModeBinding7
import com.bramevel.marshallbt.model.devicesettings.PartyModeCommand
import com.bramevel.marshallbt.ui.fragment.device.base.BaseDeviceViewModel
import com.bramevel.marshallbt.ui.fragment.device.base.BasePartyModeFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.partymode.end.PartyModeEndSessionDialogDirections

class PartyModeStartedFragment : BasePartyModeFragment() {

    private val args: PartyModeStartedFragmentArgs by navArgs()

    override val deviceId: String get() = args.deviceId

    override val viewModel: BaseDeviceViewModel get() = body

    override fun shouldApplyTopMargin(): Boolean =
        true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = PartyModeBinding7.inflate(inflater).apply {
        body = this@PartyModeStartedFragment.body
        lifecycleOwner = viewLifecycleOwner
        confirmButton.setOnClickListener {
            // Only the confirm path writes this flag. Leaving through end session does not.
            AppPreferences(requireContext()).setEndPartyModeDialogShown()
            navigateSafely(
                PartyModeStartedFragmentDirections.actionToSettings(deviceId),
            )
        }
        endSessionButton.setOnClickListener {
            // This uses the directions generated for the end-session dialog, not this fragment's
            // own, and passes the same deviceId.
            navigateSafely(
                PartyModeEndSessionDialogDirections.endSessionDialogDirections(deviceId),
            )
        }
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Commands other than STOP are ignored, so the screen stays while the party runs. A view
        // created after a stop leaves at once because the current value is redelivered.
        body.state.partyState.observe(viewLifecycleOwner) {
            if (it.command == PartyModeCommand.STOP) {
                navigateSafely(
                    PartyModeStartedFragmentDirections.partyModeFragmentDirections(
                        deviceId,
                    ),
                )
            }
        }
    }
}
