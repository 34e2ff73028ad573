/*
 * Hosts the speakers quick guide list, following the same pattern as the Wembley main fragment:
 * onCreate gets a QuickGuideSpeakersViewModel through SpeakersQuickGuideFactory and stores it in
 * the inherited viewModel field before onViewCreated sets the toolbar title.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.speakers

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.more.general.BasicGeneralFragment
import app.viewmodel2.SpeakersQuickGuideFactory

class QuickGuideSpeakersFragment : BasicGeneralFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This fragment is the owner, so the registrations in the view model's init run once per
        // fragment scope and not on each recreation of the view.
        val viewModel =
            ViewModelProvider(
                this,
                SpeakersQuickGuideFactory(requireActivity().application)
            )
                .get(QuickGuideSpeakersModule.QuickGuideSpeakersViewModel::class.java)
        this.viewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(R.string.quick_guide_speakers_title, 0, true)
    }
}
