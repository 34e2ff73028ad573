/*
 * Shows the Sammy quick guide menu. onCreate gets a QuickGuideSammyItems view model from a
 * provider scoped to this fragment, using SammyQuickGuideViewModelFactory, and stores it in the
 * base fragment's viewModel. onViewCreated then sets the toolbar title.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.sammy

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.more.general.BasicGeneralFragment
import app.viewmodel2.SammyQuickGuideViewModelFactory

class QuickGuideSammyMainFragment : BasicGeneralFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireActivity throws IllegalStateException when the fragment is detached; in onCreate
        // it is attached, so the call returns the host activity.
        val application = requireActivity().application
        val viewModelFactory: ViewModelProvider.Factory =
            SammyQuickGuideViewModelFactory(application)

        val viewModel =
            ViewModelProvider(this, viewModelFactory).get(QuickGuideSammyItems.QuickGuideSammyViewModel::class.java)

        this.viewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(
            R.string.quick_guide_sammy_touch_controls,
            0,
            true
        )
    }
}
