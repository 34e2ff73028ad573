/*
 * Quick guide menu screen built on the generic list fragment. It supplies its screen event name, a
 * list view model holding the guide entries, and its toolbar title.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.more.general.BasicGeneralFragment
import factory.AppViewModelFactory

class QuickGuideFragment : BasicGeneralFragment() {

    override fun getScreenEvent(): String =
        "help_quick_guide_open"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned in onCreate so the base class has it before the view exists; being scoped to
        // this fragment, it survives configuration changes.
        val factory = AppViewModelFactory(requireActivity().application)
        viewModel = ViewModelProvider(this, factory)
                .get(QuickGuideViewModels.QuickGuideListViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(R.string.more_quick_guide, 0, true)
    }
}
