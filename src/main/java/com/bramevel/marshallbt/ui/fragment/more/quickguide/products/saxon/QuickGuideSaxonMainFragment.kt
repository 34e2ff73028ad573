/*
 * Sets up the Saxon quick guide screen on BasicGeneralFragment. onCreate assigns the inherited
 * viewModel a SaxonQuickGuideViewModel built through SaxonQuickGuideViewModelFactory, and
 * onViewCreated then configures the toolbar.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.saxon

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import app.viewmodel2.SaxonQuickGuideViewModelFactory
import com.bramevel.marshallbt.ui.fragment.more.general.BasicGeneralFragment

@StabilityInferred(parameters = 0)
class QuickGuideSaxonMainFragment : BasicGeneralFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val application = requireActivity().application
        val factory = SaxonQuickGuideViewModelFactory(application)
        // ViewModelProvider scoped to this fragment gives back the same instance after a
        // configuration change, so the item list built in the view model's init is not rebuilt on
        // rotation.
        viewModel = ViewModelProvider(this, factory)[SaxonQuickGuideItems.SaxonQuickGuideViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbarWithTitleId(2131887124, 0, true)
    }
}
