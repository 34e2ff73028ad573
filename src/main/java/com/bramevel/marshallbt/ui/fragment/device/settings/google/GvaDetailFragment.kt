/*
 * Shows the Compose Google Assistant screen inside a toolbar fragment, and its done button
 * triggers the fragment's back-press-or-finish handling.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.google

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.bramevel.marshallbt.ui.fragment.device.settings.GoogleAssistantScreen

class GvaDetailFragment : ToolbarFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Ties disposal of the composition to the view tree's lifecycle, so it is released with
        // the fragment's view rather than the fragment.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            GoogleAssistantScreen(onDoneClicked = ::performBackPressedOrFinish)
        }
    }

    override fun shouldApplyBottomPadding(): Boolean = false
}
