/*
 * Shows the Waters quick guide list screen. onCreate gets QuickGuideWatersViewModel through
 * WatersQuickGuideFactory and stores it in the inherited viewModel, and onViewCreated sets up the
 * toolbar. onCreate runs before onViewCreated, so viewModel is already assigned when the view
 * setup starts.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.waters

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.more.general.BasicGeneralFragment
import app.viewmodel2.WatersQuickGuideFactory

/**
 * It represents quick guide section list screen for Waters.
 *
 * @constructor Create empty Quick guide watters main fragment
 */
class QuickGuideWatersMainFragment : BasicGeneralFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val viewModelFactory = WatersQuickGuideFactory(requireActivity().application)
        // The provider is scoped to this fragment and returns the same instance after a
        // configuration change. The view model's init, which builds the item list, therefore runs
        // once per store.
        viewModel = ViewModelProvider(this, viewModelFactory)[QuickGuideWatersViewModels.QuickGuideWatersViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(R.string.phelvin_reference, 0, searchEnabled = true)
    }
}
