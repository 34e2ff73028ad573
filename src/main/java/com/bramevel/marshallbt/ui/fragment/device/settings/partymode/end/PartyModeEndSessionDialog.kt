/*
 * Confirms ending a party session with a title-less dialog: Confirm tells the party view model to
 * stop the party and closes the dialog, and Cancel just closes it. The view model is shared with
 * the rest of the party-mode flow.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.partymode.end

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.hilt.navigation.fragment.hiltNavGraphViewModels

import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.ConfirmDialogBinding
import com.bramevel.marshallbt.ui.fragment.device.settings.partymode.PartyModeViewModel

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PartyModeEndSessionDialog : PartyModeEndFragmentBase() {

    /**
     * Scoped to the party_mode_flow navigation graph, so this is the same instance the other
     * screens in that graph use.
     */
    private val bodyViewModel: PartyModeViewModel.Body by hiltNavGraphViewModels(R.id.party_mode_flow)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model looks its device up a main-loop turn after it is made: made with the dialog,
        // not at the tap, it has the device when End is confirmed.
        bodyViewModel
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Must be requested before the dialog shows its content, so it is done as soon as the
        // dialog is built.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ConfirmDialogBinding.inflate(inflater, container, false)
        binding.confirmButton.setOnClickListener {
            // The stop is issued before dismissing, while the dialog still holds the view model.
            bodyViewModel.stopParty()
            dismiss()
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        return binding.root
    }
}
