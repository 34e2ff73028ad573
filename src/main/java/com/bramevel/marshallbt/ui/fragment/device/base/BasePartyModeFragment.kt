/*
 * Abstract base for the party mode screens. It shares one PartyModeViewModel.Body across the
 * party_mode_graph navigation graph, sets the party mode toolbar with search, and adds a help menu
 * item that opens party mode help for the current deviceId.
 */
package com.bramevel.marshallbt.ui.fragment.device.base

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.bramevel.marshallbt.PartyModeNavigation
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.device.settings.partymode.PartyModeViewModel

abstract class BasePartyModeFragment : BaseDeviceSettingsFragment() {

    /**
     * Scoped to the party_mode_graph back stack entry, so every fragment inside that graph gets
     * the same instance; the graph must be on the back stack when this is first read.
     */
    private val partyModeBody by hiltNavGraphViewModels<PartyModeViewModel.Body>(R.id.party_mode_graph)

    /**
     * The lazy delegate resolves the ViewModel on first read, so subclasses should read this only
     * once the fragment is attached to its navigation destination.
     */
    protected val body get() = partyModeBody

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbarWithTitleId(
            titleId = R.string.device_party_mode_title,
            iconRes = 0,
            searchEnabled = true
        )

        // Without this, onCreateOptionsMenu is never called and the help item never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.fragment_party_mode, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.partymode_menu_help -> {
                navigateSafely(PartyModeNavigation.partyModeHelpDirections(deviceId))
                true
            }
            else -> {
                // Ids other than help fall through so handling further up the fragment chain still
                // applies.
                super.onOptionsItemSelected(item)
            }
        }
    }
}
