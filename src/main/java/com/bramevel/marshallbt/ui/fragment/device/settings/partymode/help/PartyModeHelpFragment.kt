/*
 * Fills in the two members BasePartyModeFragment asks for: the device id from the navigation
 * arguments, and the view model, which is the inherited body. It then inflates PartyModeBinding4
 * bound to that same body.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.partymode.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.bramevel.marshallbt.databinding.PartyModeBinding4
import com.bramevel.marshallbt.ui.fragment.device.base.BaseDeviceViewModel
import com.bramevel.marshallbt.ui.fragment.device.base.BasePartyModeFragment

/**
 * Party mode help: tells how speakers are added to the party, with the device's own status text.
 */
class PartyModeHelpFragment : BasePartyModeFragment() {

    private val args: PartyModeHelpFragmentArgs by navArgs()

    /**
     * A getter, so each read goes back to the lazily parsed navigation arguments.
     */
    override val deviceId: String get() = args.deviceId

    override val viewModel: BaseDeviceViewModel get() = body

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = PartyModeBinding4.inflate(inflater).apply {
        // Qualified with the fragment so the layout's body is the inherited one and not the
        // binding's own property.
        body = this@PartyModeHelpFragment.body
        lifecycleOwner = viewLifecycleOwner
    }.root
}
