/*
 * Shows the Turner quick guide menu. onCreate gets a fragment-scoped view model from
 * TurnerQuickGuideFactory and stores it in the inherited viewModel, and onViewCreated then sets
 * the toolbar title.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.turner

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.more.general.BasicGeneralFragment
import app.viewmodel2.TurnerQuickGuideFactory

class QuickGuideTurnerMainFragment : BasicGeneralFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = requireActivity().application
        val factory = TurnerQuickGuideFactory(application)

        // ViewModelProvider returns this fragment's existing instance if there is one, so the item
        // list survives configuration changes.
        viewModel = ViewModelProvider(
            this,
            factory
        )[QuickGuideTurnerViewModels.QuickGuideTurnerViewModel::class.java]
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(R.string.quick_guide_turner_title, 0, true)
    }
}
