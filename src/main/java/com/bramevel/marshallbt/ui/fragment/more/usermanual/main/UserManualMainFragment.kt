/*
 * Opens the user manual's top-level screen by pairing the inherited list screen with a manual view
 * model and a titled toolbar.
 */
package com.bramevel.marshallbt.ui.fragment.more.usermanual.main

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.more.general.BasicGeneralFragment
import app.viewmodel2.MainManualViewModelFactory

class UserManualMainFragment : BasicGeneralFragment() {

    override fun getScreenEvent(): String = "help_manual_open"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProvider reuses a model already stored for this fragment and only calls the
        // factory when none exists, so the list survives configuration changes.
        viewModel = ViewModelProvider(
                this,
                MainManualViewModelFactory(requireActivity().application)
            ).get(UserManualMainModels.UserManualMainViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbarWithTitleId(R.string.user_manual, 0, true)
    }
}
