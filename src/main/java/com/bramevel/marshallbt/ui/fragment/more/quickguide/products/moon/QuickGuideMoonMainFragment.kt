/*
 * Hosts the Moon quick guide list screen. onCreate gets the Moon view model from a fragment-scoped
 * ViewModelProvider through its factory and stores it in the inherited viewModel field, and
 * onViewCreated then sets a searchable toolbar with the Moon title.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.moon

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.more.general.BasicGeneralFragment
import app.viewmodel2.MoonQuickGuideFactory

class QuickGuideMoonMainFragment : BasicGeneralFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val application = requireActivity().application
        val factory = MoonQuickGuideFactory(application)
        // This is done in onCreate so the field is assigned before onViewCreated runs.
        viewModel =
            ViewModelProvider(this, factory).get(
                QuickGuideMoonViewModels.QuickGuideMoonViewModel::class.java
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(
            titleId = R.string.quick_guide_moon_toolbar_title,
            iconRes = 0,
            searchEnabled = true
        )
    }
}
