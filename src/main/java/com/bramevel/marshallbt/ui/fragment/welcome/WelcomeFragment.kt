/*
 * Runs the first screen of a first run. A tap on the terms text goes to the view model, and the
 * view model's view type state drives showView. showView opens a browser for the terms or the
 * privacy policy, or navigates to the China EULA, the setup step or out of onboarding. After a
 * handled type it reports the state dismissed; any other type leaves the state untouched. The
 * binding is set in onCreateView and read in onViewCreated, so that order is required.
 */
package com.bramevel.marshallbt.ui.fragment.welcome

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.WelcomeFragmentBinding
import com.bramevel.marshallbt.model.device.tymphany.UrlBuilder
import com.bramevel.marshallbt.ui.ViewFlowController.ViewType
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.sydalio.android.ViewTranslationBridge

/**
 * First screen of a first run (destination onboarding_welcome): the terms are accepted here, then
 * the view model picks the next screen.
 */
class WelcomeFragment : ToolbarFragment() {

    private val viewModel by viewModels<WelcomeViewModel.Body>()

    /**
     * lateinit: any access before onCreateView throws.
     */
    private lateinit var binding: WelcomeFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = WelcomeFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Full screen: no title, no icon, toolbar hidden.
        setupToolbarWithTitleId(R.string.main_menu_empty_toolbar, View.GONE, false)
        binding.tacTextView.setOnClickListener { viewModel.actions.onTacClicked() }
        // The observer is tied to the view's lifecycle, so it stops when the view is destroyed and
        // is added again for a new view.
        viewModel.state.viewTypeState.observe(viewLifecycleOwner) { showView(it) }
    }

    private fun showView(viewType: ViewType) {
        when (viewType) {
            ViewType.TAC_SCREEN -> openBrowser(ViewTranslationBridge.translateViewKey(requireContext(), R.string.settings_tnc_url))
            ViewType.PRIVACY_POLICY_SCREEN -> openBrowser(UrlBuilder.buildPrivacyPolicyUrl())
            // The EULA screen is reached by destination id alone, with no arguments.
            ViewType.TENCENT_PRIVACY_POLICY_SCREEN -> navigateSafely(ActionOnlyNavDirections(R.id.tencentEulaFragment))
            ViewType.SETUP_SCREEN -> navigateSafely(WelcomeFragmentDirections.stayUpdatedAction())
            ViewType.HOME_SCREEN -> navigateSafely(WelcomeFragmentDirections.dismissAction())
            else -> return
        }
        // Handled once: a view created again on the way back does not repeat it.
        viewModel.actions.onDismissed()
    }

    private fun openBrowser(url: String) {
        // Needs an app that handles ACTION_VIEW for the URL; otherwise the platform throws
        // ActivityNotFoundException.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
