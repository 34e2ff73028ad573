/*
 * Shows the Watts quick guide list screen. onCreate gets QuickGuideWattsViewModel through
 * WattsQuickGuideFactory and stores it in the inherited viewModel, and onViewCreated sets up the
 * toolbar. Because onCreate precedes onViewCreated, viewModel is set before any view work.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.watts

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.more.general.BasicGeneralFragment
import app.viewmodel2.WattsQuickGuideFactory

/**
 * It represents quick guide section list screen for Watts.
 *
 * @constructor Create empty Quick guide watts main fragment
 */
class QuickGuideWattsMainFragment : BasicGeneralFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val viewModelFactory = WattsQuickGuideFactory(requireActivity().application)
        // Scoped to this fragment, the provider reuses an existing instance across configuration
        // changes. The factory is asked to create the view model only when none exists yet.
        viewModel = ViewModelProvider(this, viewModelFactory)[QuickGuideWattsViewModels.QuickGuideWattsViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(R.string.tour_reference, 0, searchEnabled = true)
    }
}
