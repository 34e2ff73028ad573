/*
 * Lists headphone user manual links on the shared general-item screen. onCreate builds
 * ManualListViewModel through HeadphonesManualViewModelFactory and stores it in the inherited
 * viewModel field before any view exists. onViewCreated then sets the toolbar title.
 */
package com.bramevel.marshallbt.ui.fragment.more.usermanual.headphones

import factory.HeadphonesManualViewModelFactory

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.more.general.BasicGeneralFragment
import com.bramevel.marshallbt.ui.fragment.more.usermanual.headphones.HeadphonesManualModels.ManualListViewModel

/**
 * Class representing a fragment for displaying link to User Manuals
 */
class UserManualHeadphonesFragment : BasicGeneralFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The application, not the activity, goes to the factory, so the view model holds no
        // reference to the screen.
        requireActivity().application.also { app ->
            viewModel = ViewModelProvider(this, HeadphonesManualViewModelFactory(app))[ManualListViewModel::class.java]
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(R.string.menu_user_manual_title, 0, true)
    }
}
