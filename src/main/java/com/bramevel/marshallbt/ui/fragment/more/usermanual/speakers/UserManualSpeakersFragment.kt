/*
 * Opens the speaker manual list: onCreate obtains the speakers view model through its factory into
 * the inherited viewModel field, and onViewCreated, which Android runs later, sets the toolbar
 * title.
 */
package com.bramevel.marshallbt.ui.fragment.more.usermanual.speakers

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.more.general.BasicGeneralFragment
import app.viewmodel2.SpeakersManualViewModelFactory

class UserManualSpeakersFragment : BasicGeneralFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A model already stored for this fragment is reused; the factory is only consulted on
        // first creation.
        viewModel = ViewModelProvider(
                this,
                SpeakersManualViewModelFactory(requireActivity().application)
            ).get(UserManualSpeakersModels.UserManualSpeakersViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbarWithTitleId(R.string.speakers_title, 0, true)
    }
}
