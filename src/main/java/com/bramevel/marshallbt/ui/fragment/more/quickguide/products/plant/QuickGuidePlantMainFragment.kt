/*
 * Shows the Plant quick-guide list. It obtains PlantViewModel through a factory in onCreate, then
 * sets up the toolbar once the view exists.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.plant

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bramevel.marshallbt.ui.fragment.more.general.BasicGeneralFragment
import app.viewmodel2.PlantQuickGuideFactory

/**
 * A fragment that represents the main screen for Plant Quick Guides.
 */

class QuickGuidePlantMainFragment : BasicGeneralFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = PlantQuickGuideFactory(requireActivity().application)
        // ViewModelProvider scopes the instance to this fragment, so the list is built once and
        // survives configuration changes. The factory is used only when no instance is stored yet.
        viewModel = ViewModelProvider(this, factory).get(PlantQuickGuideViewModels.PlantViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super.onViewCreated, so the base class's view setup completes first.
        setupToolbarWithTitleId(titleId = 2131887101, 0, searchEnabled = true)
    }
}
