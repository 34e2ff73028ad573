package com.bramevel.marshallbt.ui.fragment.device.settings.partymode.start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.bramevel.marshallbt.databinding.FragmentPartyModeStartedBinding
import com.bramevel.marshallbt.model.devicesettings.PartyModeCommand
import com.bramevel.marshallbt.ui.fragment.device.base.BaseDeviceViewModel
import com.bramevel.marshallbt.ui.fragment.device.base.BasePartyModeFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.partymode.end.PartyModeEndSessionDialogDirections

class PartyModeStartedFragment : BasePartyModeFragment() {

    private val args: PartyModeStartedFragmentArgs by navArgs()

    override fun getDeviceId(): String = args.deviceId

    override fun getViewModel(): BaseDeviceViewModel = body

    override val shouldApplyTopMargin: Boolean
        get() = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = FragmentPartyModeStartedBinding.inflate(inflater).apply {
        viewModel = body
        // Lets LiveData bound in the layout refresh with the view's lifecycle.
        lifecycleOwner = viewLifecycleOwner
        confirmButton.setOnClickListener {
            // The flag is saved before navigating, so it is stored even if navigation is skipped.
            body.getPreferences().setEndPartyModeDialogShown()
            navigateSafely(
                PartyModeStartedFragmentDirections.actionToSettings(getDeviceId()),
            )
        }
        // Only opens the confirmation dialog; leaving this screen happens when the device reports
        // STOP.
        endSessionButton.setOnClickListener {
            navigateSafely(
                PartyModeEndSessionDialogDirections.actionToEndPartyModeDialog(getDeviceId()),
            )
        }
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        body.getDevice().getPartyModeStateLiveData().observe(viewLifecycleOwner) {
            // Every command except STOP is ignored. The latest value is re-delivered on each new
            // view, so a stored STOP leaves this screen as soon as it opens.
            if (it.commandValue == PartyModeCommand.STOP) {
                navigateSafely(
                    PartyModeStartedFragmentDirections.actionPartyModeStartedFragmentToPartyModeEndedFragment(
                        getDeviceId(),
                    ),
                )
            }
        }
    }
}
