/*
 * Hosts the Nina feature list. It creates NinaViewModel through NinaQuickGuideFactory in onCreate
 * and sets a fixed toolbar title once the view exists.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.nina

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.more.general.BasicGeneralFragment
import app.viewmodel2.NinaQuickGuideFactory

/**
 * Main fragment presenting a list of feature details.
 */
class QuickGuideNinaMainFragment : BasicGeneralFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs no arguments, unlike the Nicks main fragment, because the Nina list does not
        // depend on a subtype.
        val application = requireActivity().application
        val factory = NinaQuickGuideFactory(application)
        viewModel = ViewModelProvider(this, factory).get(
            NinaQuickGuideViewModels.NinaViewModel::class.java
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is always more_quick_guide_title here, not read from arguments.
        setupToolbarWithTitleId(R.string.more_quick_guide_title, 0, true)
    }
}
