/*
 * Shows a raw resource as HTML in a web view, under a toolbar titled by the headerId argument.
 * Scroll reports go to a fragment-scoped view model, whose state the layout reads through data
 * binding.
 */
package com.bramevel.marshallbt.ui.fragment.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.bramevel.marshallbt.databinding.TermsAgreementBinding
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment

/**
 * Legal text screen (destination disclaimerFragment): shows the raw text rawId under the title
 * headerId; the footer hides once the text is scrolled to its end.
 */
class DisclaimerFragment : ToolbarFragment() {

    private val viewModel by viewModels<ScrollBottomContract.ScrollBottomViewModel>()
    private val args: DisclaimerFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TermsAgreementBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        // The whole resource is read into one string, and use closes the reader even on failure.
        // Kotlin's bufferedReader decodes UTF-8, the same encoding declared to the web view.
        val text = resources.openRawResource(args.rawId).bufferedReader().use { it.readText() }
        binding.agreementText.loadDataWithBaseURL(null, text, "text/html", "utf-8", null)
        // The listener's flag is forwarded unchanged on every report.
        binding.setupDescriptionScrollview.setOnScrollListener { reached ->
            viewModel.inputs.onBottomReachedChanged(reached)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(args.headerId, 0, false)
    }
}
