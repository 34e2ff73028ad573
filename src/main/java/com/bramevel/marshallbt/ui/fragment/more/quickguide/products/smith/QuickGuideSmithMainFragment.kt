/*
 * Sets up the Smith quick guide screen on BasicGeneralFragment. onCreate assigns the inherited
 * viewModel a SmithQuickGuideViewModel made by SmithQuickGuideFactory, and onViewCreated
 * configures the toolbar.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.smith

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import app.viewmodel2.SmithQuickGuideFactory
import com.bramevel.marshallbt.ui.fragment.more.general.BasicGeneralFragment

@StabilityInferred(parameters = 0)
class QuickGuideSmithMainFragment : BasicGeneralFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val application = requireActivity().application
        val factory = SmithQuickGuideFactory(application)
        // Scoped to this fragment and keyed by class, so a configuration change returns the
        // existing instance with its four items.
        viewModel = ViewModelProvider(this, factory)[SmithQuickGuideItems.SmithQuickGuideViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbarWithTitleId(2131887110, 0, true)
    }
}
