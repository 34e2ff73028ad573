/*
 * Hosts the Nicks feature list. It reads the subtype from its arguments, builds a NicksViewModel
 * through NicksQuickGuideFactory, and later titles the toolbar from the same arguments.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.nicks

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.ui.fragment.more.general.BasicGeneralFragment
import app.viewmodel2.NicksQuickGuideFactory

/**
 * Main fragment presenting a list of feature details.
 */
class QuickGuideNicksMainFragment : BasicGeneralFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, viewModel is not assigned here.
        arguments?.let {
            // "devSubtype" holds the enum ordinal; a missing key reads as 0, the first constant,
            // and an index past the last constant throws ArrayIndexOutOfBoundsException.
            val deviceSubType = DeviceSubType.values()[it.getInt("devSubtype")]
            val application = requireActivity().application
            val factory = NicksQuickGuideFactory(application, deviceSubType)
            viewModel = ViewModelProvider(this, factory).get(
                NicksQuickGuideViewModels.NicksViewModel::class.java
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // "toolbarRes" supplies the title string id; if the key is missing it reads as 0.
        arguments?.let { setupToolbarWithTitleId(it.getInt("toolbarRes"), 0, true) }
    }
}
