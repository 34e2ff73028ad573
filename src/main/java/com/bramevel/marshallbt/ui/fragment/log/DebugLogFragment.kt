/*
 * Shows the in-memory log in a list and forwards button presses to DebugLogViewModel. The model's
 * log lines feed the adapter, and a one-time share intent opens a chooser. Close asks the host
 * activity to hide the log.
 */
package com.bramevel.marshallbt.ui.fragment.log

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.bramevel.marshallbt.databinding.LogDialogBinding
import com.bramevel.marshallbt.ui.activity.DeviceSettingsActivity
import com.bramevel.marshallbt.utils.log.MemoryLogAdapter

/**
 * The debug log over the main activity (its debug button adds it to debug_container): the lines of
 * the in-memory log, with buttons to clear, share and close it.
 */
class DebugLogFragment : Fragment() {

    private val viewModel by viewModels<DebugLogViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LogDialogBinding.inflate(inflater, container, false)
        val adapter = MemoryLogAdapter()
        binding.logger.adapter = adapter
        // Both actions go to the view model; the list changes only through the getLogLines
        // observer.
        binding.clearButton.setOnClickListener { viewModel.clearLog() }
        binding.copyButton.setOnClickListener { viewModel.shareLog() }
        // The as? cast gives null under any other activity, so close then does nothing.
        binding.closeButton.setOnClickListener {
            (activity as? DeviceSettingsActivity)?.showDebugLog(false)
        }
        // submitList diffs each new list against the old one, so only changed lines are redrawn.
        viewModel.getLogLines().observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.getShareIntent().observe(viewLifecycleOwner) { event ->
            event.takeOnce()?.let { startActivity(Intent.createChooser(it, null)) }
        }
        return binding.root
    }
}
