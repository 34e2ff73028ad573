/*
 * Shows the list screen for the Iggy quick guide. onCreate attaches a QuickGuideIggyViewModel to
 * the inherited viewModel field, and onViewCreated sets the toolbar title with search enabled.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.iggy

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.more.general.BasicGeneralFragment
import app.viewmodel2.IggyQuickGuideViewModelFactory

class QuickGuideIggyMainFragment : BasicGeneralFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appContext = requireActivity().application
        // The provider is scoped to this fragment, so the view model and its list outlive
        // configuration changes. The factory takes the application because the view model's
        // constructor needs one.
        viewModel = ViewModelProvider(this, IggyQuickGuideViewModelFactory(appContext)).get(QuickGuideIggyViewModels.QuickGuideIggyViewModel::class.java)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(R.string.more_quick_guide_iggy_title, 0, searchEnabled = true)
    }
}
