/*
 * Hosts the Wembley quick guide list. onCreate obtains a QuickGuideWembleyViewModel from a factory
 * built with the application and stores it in the inherited viewModel field, and onViewCreated
 * then sets the toolbar title.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.wembley

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.more.general.BasicGeneralFragment
import app.viewmodel2.WembleyQuickGuideViewModelFactory

class QuickGuideWembleyMainFragment : BasicGeneralFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This fragment owns the view model, so the provider returns the same instance across
        // configuration changes, and the item list in its init is built only once per fragment
        // scope.
        val viewModel =
            ViewModelProvider(
                this,
                WembleyQuickGuideViewModelFactory(requireActivity().application)
            )
                .get(QuickGuideWembleyViewModels.QuickGuideWembleyViewModel::class.java)
        this.viewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(R.string.wembley_nav_bar_title, 0, true)
    }
}
