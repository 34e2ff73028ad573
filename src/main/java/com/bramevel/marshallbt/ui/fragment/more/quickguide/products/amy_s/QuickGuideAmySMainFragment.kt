/*
 * Shows the Amy S quick-guide menu. onCreate obtains the view model that builds the step list, and
 * onViewCreated sets the toolbar title.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.amy_s

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.viewmodel2.AmySQuickGuideViewModelFactory
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.more.general.BasicGeneralFragment

class QuickGuideAmySMainFragment : BasicGeneralFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val factory = AmySQuickGuideViewModelFactory(
            requireActivity().application
        )
        // The provider is scoped to this fragment, so recreation such as a rotation returns the
        // existing view model with its list already built, and init does not run again. Assigning
        // viewModel here also guarantees it is set before onViewCreated runs.
        viewModel = ViewModelProvider(this, factory)
            .get(QuickGuideAmySContent.QuickGuideAmySViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbarWithTitleId(R.string.QuickGuide_AmyS_heading, 0, true)
    }
}
