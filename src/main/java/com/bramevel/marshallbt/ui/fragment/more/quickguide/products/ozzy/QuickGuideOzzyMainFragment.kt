/*
 * Shows the Ozzy quick-guide list. It obtains OzzyViewModel through a factory in onCreate, then
 * sets up the toolbar once the view exists.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.ozzy

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bramevel.marshallbt.ui.fragment.more.general.BasicGeneralFragment
import app.viewmodel2.OzzyQuickGuideFactory

/**
 * A fragment that represents the main screen for Ozzy Quick Guides.
 */

class QuickGuideOzzyMainFragment : BasicGeneralFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = OzzyQuickGuideFactory(requireActivity().application)
        // ViewModelProvider scopes the instance to this fragment, so the list is built once and
        // kept across configuration changes. The factory is used only when no instance is stored
        // yet.
        viewModel = ViewModelProvider(this, factory).get(OzzyQuickGuideViewModels.OzzyViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super.onViewCreated, so the base class's view setup is complete first.
        setupToolbarWithTitleId(titleId = 2131887120, 0, searchEnabled = true)
    }
}
