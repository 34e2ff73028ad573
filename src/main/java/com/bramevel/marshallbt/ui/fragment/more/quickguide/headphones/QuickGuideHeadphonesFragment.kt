/*
 * Shows the headphones quick guide list: onCreate gets a QuickGuideHeadphonesViewModel through
 * HeadphonesQuickGuideViewModelFactory and stores it in the inherited viewModel, then
 * onViewCreated titles the toolbar with quick_guide and enables search.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.headphones

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.more.general.BasicGeneralFragment
import app.viewmodel2.HeadphonesQuickGuideViewModelFactory

class QuickGuideHeadphonesFragment : BasicGeneralFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModelFactory =
            HeadphonesQuickGuideViewModelFactory(requireActivity().application)
        // ViewModelProvider returns the instance already scoped to this fragment if one exists, so
        // the factory only runs on first creation.
        val viewModel =
            ViewModelProvider(this, viewModelFactory).get(QuickGuideHeadphonesViewModels.QuickGuideHeadphonesViewModel::class.java)
        this.viewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(
            titleId = R.string.quick_guide,
            0,
            searchEnabled = true
        )
    }
}
