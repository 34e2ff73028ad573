package com.bramevel.marshallbt.ui.fragment.device.settings.partymode.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.FragmentPartyModeStartBinding
import com.bramevel.marshallbt.model.devicesettings.PartyModeCommand
import com.bramevel.marshallbt.ui.fragment.device.base.BaseDeviceViewModel
import com.bramevel.marshallbt.ui.fragment.device.base.BasePartyModeFragment
import com.bramevel.marshallbt.utils.extensions.loadImage

/**
 * Screen that asks the device to start party mode and leaves once the device reports that it has
 * started.
 */
class PartyModeStartFragment : BasePartyModeFragment() {

    private val args: PartyModeStartFragmentArgs by navArgs()

    override fun getDeviceId(): String = args.deviceId

    override fun getViewModel(): BaseDeviceViewModel = body

    override val shouldApplyTopMargin: Boolean
        get() = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = FragmentPartyModeStartBinding.inflate(inflater).apply {
        viewModel = body
        // Needed so LiveData used in the layout binding refreshes; without it bound values stay at
        // their first state.
        lifecycleOwner = viewLifecycleOwner

        startPartyModeButton.setOnClickListener {
            // Only sends the request; navigation waits for the device to report START below.
            body.startPartyMode()
        }

        body.image.observe(viewLifecycleOwner) { image ->
            stackModeImage.loadImage(image)
        }
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // LiveData re-delivers its latest value to a new observer, so reopening this view while
        // the state is already START navigates away at once.
        body.getDevice().getPartyModeStateLiveData().observe(viewLifecycleOwner) {
            if (it.commandValue == PartyModeCommand.START) {
                // Pops back to partyModeStartedFragment and keeps it, but only if it is in the
                // back stack; otherwise nothing is popped.
                findNavController().popBackStack(R.id.partyModeStartedFragment, false)
                // The target screen depends on whether the start came from user input
                navigateSafely(
                    when (it.isUserInputValue) {
                        // The when has no else branch, so isUserInputValue is a non-null Boolean.
                        true -> {
                            PartyModeStartFragmentDirections.actionPartyModeFragmentToPartyModeViewFragment(
                                getDeviceId(),
                            )
                        }

                        false -> {
                            PartyModeStartFragmentDirections.actionPartyModeFragmentToPartyModeStartedFragment(
                                getDeviceId(),
                            )
                        }
                    },
                )
            }
        }
    }
}
