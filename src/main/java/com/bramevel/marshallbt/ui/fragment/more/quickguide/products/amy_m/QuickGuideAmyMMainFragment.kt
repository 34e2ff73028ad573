/*
 * Shows the AMY_M quick guide menu: onCreate gets a QuickGuideAmyMViewModel from
 * AmyMQuickGuideViewModelFactory and stores it in the inherited viewModel, then onViewCreated
 * titles the toolbar with quick_guide_ember_ii_title and enables search.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.amy_m

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.more.general.BasicGeneralFragment
import app.viewmodel2.AmyMQuickGuideViewModelFactory

class QuickGuideAmyMMainFragment : BasicGeneralFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModelFactory =
            AmyMQuickGuideViewModelFactory(requireActivity().application)
        val viewModel =
            ViewModelProvider(this, viewModelFactory).get(QuickGuideAmyMViewModels.QuickGuideAmyMViewModel::class.java)
        // Set in onCreate because the fragment lifecycle runs it before onViewCreated, so the view
        // model exists by the time the view is built.
        this.viewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(
            titleId = R.string.quick_guide_ember_ii_title,
            0,
            searchEnabled = true
        )
    }
}
