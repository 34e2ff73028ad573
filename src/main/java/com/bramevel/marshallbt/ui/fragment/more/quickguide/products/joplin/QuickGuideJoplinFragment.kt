/*
 * Shows the Joplin quick guide menu for the device subtype given in its navigation arguments.
 * onCreate reads deviceSubType from the arguments, passes it with the application to
 * JoplinQuickGuideFactory and stores the resulting QuickGuideJoplinViewModel in the inherited
 * viewModel field. onViewCreated takes the toolbar title from the same arguments.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.joplin

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.ui.fragment.more.general.BasicGeneralFragment
import app.viewmodel2.JoplinQuickGuideFactory

class QuickGuideJoplinFragment : BasicGeneralFragment() {

    /**
     * The arguments are read lazily from the fragment's arguments on first access, and missing
     * arguments fail at that access.
     */
    private val args: QuickGuideJoplinFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val application = requireActivity().application
        val deviceSubType: DeviceSubType = args.deviceSubType
        val viewModelFactory =
            JoplinQuickGuideFactory(application, deviceSubType)

        val viewModelProvider = ViewModelProvider(this, viewModelFactory)
        viewModel =
            viewModelProvider.get(QuickGuideJoplinViewModels.QuickGuideJoplinViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(args.toolbarRes, 0, true)
    }
}
