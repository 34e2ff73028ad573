/*
 * Shows the Jett quick guide menu. onCreate creates QuickGuideJettViewModel through
 * JettQuickGuideViewModelFactory and stores it in the inherited viewModel field, and onViewCreated
 * sets the toolbar title.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.jett

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.more.general.BasicGeneralFragment
import app.viewmodel2.JettQuickGuideViewModelFactory

class QuickGuideJettMainFragment : BasicGeneralFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val application = requireActivity().application
        val viewModelFactory =
            JettQuickGuideViewModelFactory(application)

        // Because the provider is scoped to this fragment, the same view model instance comes back
        // after a configuration change, so its items are not rebuilt.
        val viewModelProvider = ViewModelProvider(this, viewModelFactory)
        viewModel =
            viewModelProvider.get(QuickGuideJettViewModels.QuickGuideJettViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(R.string.more_connected_speakers_item, 0, true)
    }
}
