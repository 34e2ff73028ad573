/*
 * Shows the quick guide menu for one Tyler variant chosen through the arguments. devSubtype picks
 * the variant for the view model, and toolbarRes gives the toolbar title.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.tyler

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.ui.fragment.more.general.BasicGeneralFragment
import app.viewmodel2.TylerQuickGuideFactory

class QuickGuideTylerMainFragment : BasicGeneralFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModel is assigned only when arguments exist. devSubtype is an ordinal into
        // DeviceSubType.values(): a missing key reads as 0, the first constant, and a value
        // outside the array throws ArrayIndexOutOfBoundsException.
        arguments?.let { args ->
            val deviceSubType = args.getInt("devSubtype")
            val application = requireActivity().application
            val factory = TylerQuickGuideFactory(
                application,
                DeviceSubType.values()[deviceSubType],
            )

            viewModel = ViewModelProvider(
                this,
                factory
            )[QuickGuideTylerViewModels.QuickGuideTylerViewModel::class.java]
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { args ->
            setupToolbarWithTitleId(args.getInt("toolbarRes"), 0, true)
        }
    }
}
