/*
 * Shows the help screen of the "more" section. In onCreate it builds a HelpViewModel through
 * HelpViewModelFactory and stores it in the inherited viewModel. After the view is created, it
 * sets the toolbar title to the help string with search enabled.
 */
package com.bramevel.marshallbt.ui.fragment.more.help

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.more.general.BasicGeneralFragment
import app.viewmodel2.HelpViewModelFactory

class HelpFragment : BasicGeneralFragment() {

    /**
     * Name reported for this screen through getScreenEvent.
     */
    override fun getScreenEvent(): String = "more_help_open"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = requireActivity().application
        val viewModelFactory = HelpViewModelFactory(application)
        // The provider is scoped to this fragment, so the same HelpViewModel instance is returned
        // across configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(HelpViewModels.HelpViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(R.string.more_help, 0, searchEnabled = true)
    }
}
