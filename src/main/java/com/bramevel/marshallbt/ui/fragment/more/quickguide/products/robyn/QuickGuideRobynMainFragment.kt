/*
 * Shows the Robyn quick guide menu. onCreate obtains a QuickGuideRobynItems view model through
 * RobynQuickGuideFactory and hands it to the base fragment, and onViewCreated sets the toolbar
 * title.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.robyn

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.more.general.BasicGeneralFragment
import app.viewmodel2.RobynQuickGuideFactory

class QuickGuideRobynMainFragment : BasicGeneralFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val application = requireActivity().application
        val viewModelFactory: ViewModelProvider.Factory =
            RobynQuickGuideFactory(application)
        // The provider is scoped to this fragment, so the same instance and its item list come
        // back after a configuration change.
        val viewModel = ViewModelProvider(this, viewModelFactory).get(QuickGuideRobynItems.QuickGuideRobynViewModel::class.java)

        this.viewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(
            R.string.quick_guide_robyn_touch_controls_title,
            0,
            true
        )
    }
}
