/*
 * Shows the list screen for the Gahan quick guide. onCreate attaches a QuickGuideGahanViewModel to
 * the inherited viewModel field, and onViewCreated sets the toolbar title with search enabled.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.gahan

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.more.general.BasicGeneralFragment
import app.viewmodel2.GahanQuickGuideViewModelFactory

class QuickGuideGahanMainFragment : BasicGeneralFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appContext = requireActivity().application
        // The provider is scoped to this fragment, so the view model and its list outlive
        // configuration changes. The factory takes the application because the view model's
        // constructor needs one.
        viewModel = ViewModelProvider(this, GahanQuickGuideViewModelFactory(appContext)).get(QuickGuideGahanViewModels.QuickGuideGahanViewModel::class.java)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(R.string.more_quick_guide_gahan_title, 0, searchEnabled = true)
    }
}
