/*
 * Shows the party-mode start screen for one device and moves on once the shared party state
 * reports a start. The layout binding and this class both use the base class's body. The button
 * asks it to start the party, and a partyState observer picks the next destination.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.partymode.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.PartyModeBinding5
import com.bramevel.marshallbt.model.devicesettings.PartyModeCommand
import com.bramevel.marshallbt.ui.fragment.device.base.BaseDeviceViewModel
import com.bramevel.marshallbt.ui.fragment.device.base.BasePartyModeFragment
import com.bramevel.marshallbt.utils.extensions.loadImage

class PartyModeStartFragment : BasePartyModeFragment() {

    private val args: PartyModeStartFragmentArgs by navArgs()

    override val deviceId: String get() = args.deviceId

    override val viewModel: BaseDeviceViewModel get() = body

    override fun shouldApplyTopMargin(): Boolean =
        true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = PartyModeBinding5.inflate(inflater).apply {
        body = this@PartyModeStartFragment.body
        // Tying the binding to the view lifecycle stops layout LiveData updates once the view is
        // destroyed while the fragment stays on the back stack.
        lifecycleOwner = viewLifecycleOwner

        startPartyModeButton.setOnClickListener {
            // This only requests the start. Navigation waits until the partyState observer below
            // sees a START command.
            this@PartyModeStartFragment.body.actions.startParty()
        }

        this@PartyModeStartFragment.body.state.deviceImage.observe(viewLifecycleOwner) { image ->
            stackModeImage.loadImage(image)
        }
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // LiveData redelivers its current value to a new observer, so a recreated view whose state
        // is already START navigates at once.
        body.state.partyState.observe(viewLifecycleOwner) {
            if (it.command == PartyModeCommand.START) {
                // This pops the entries above the started screen but keeps that screen. If it is
                // not on the back stack, nothing is popped.
                findNavController().popBackStack(R.id.partyModeStartedFragment, false)
                // The target screen depends on whether the start came from user input
                navigateSafely(
                    when (it.userInput) {
                        true -> {
                            PartyModeStartFragmentDirections.actionPartyModeFragmentToPartyModeStartedFragment(
                                deviceId,
                            )
                        }

                        false -> {
                            PartyModeStartFragmentDirections.actionPartyModeFragmentToPartyModeEndFragment(
                                deviceId,
                            )
                        }
                    },
                )
            }
        }
    }
}
