/*
 * Hosts the Lennox quick guide list screen. onCreate gets the Lennox view model through its
 * factory and stores it in the inherited viewModel field, then onViewCreated sets a searchable
 * toolbar with the Lennox title.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.lennox

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.more.general.BasicGeneralFragment
import app.viewmodel2.LennoxQuickGuideFactory

class QuickGuideLennoxMainFragment : BasicGeneralFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val application = requireActivity().application
        val factory = LennoxQuickGuideFactory(application)
        // The provider is scoped to this fragment, so the same view model, and the item list its
        // init posts, survives configuration changes instead of being rebuilt.
        viewModel =
            ViewModelProvider(this, factory).get(
                QuickGuideLennoxViewModels.QuickGuideLennoxViewModel::class.java
            )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(
            titleId = R.string.quick_guide_lennox_title,
            iconRes = 0,
            searchEnabled = true
        )
    }
}
