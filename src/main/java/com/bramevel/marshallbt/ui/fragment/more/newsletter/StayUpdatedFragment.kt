/*
 * Binds StayUpdatedViewModel.Body to the layout and wires the privacy link to the model's actions.
 * Four observers of uiState set the toolbar, recolour the e-mail field and status text, go back
 * once subscribed, and follow navigation requests. Every handled navigation is followed by
 * onDismiss. The binding lives only between onCreateView and onDestroyView, which is why every use
 * of it goes through a null-safe call.
 */
package com.bramevel.marshallbt.ui.fragment.more.newsletter

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.databinding.StayUpdatedBinding
import com.bramevel.marshallbt.model.device.tymphany.UrlBuilder
import com.bramevel.marshallbt.ui.ViewFlowController.ViewType
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.sydalio.android.ViewTranslationBridge

/**
 * Newsletter screen (destination stayUpdatedFragment): sign up during the first run or from More,
 * or go on to unsubscribe. The view model holds the e-mail state and the next screen.
 */
class StayUpdatedFragment : ToolbarFragment() {

    private val viewModel by viewModels<StayUpdatedViewModel.Body>()
    private val args: StayUpdatedFragmentArgs by navArgs()

    /**
     * Null outside the view's lifetime; onDestroyView clears it.
     */
    private var binding: StayUpdatedBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated against container without attaching, since the fragment manager attaches the
        // root itself.
        binding = StayUpdatedBinding.inflate(inflater, container, false).apply {
            viewModel = this@StayUpdatedFragment.viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.privacyPolicyTextView?.let {
            // The text comes from the resource through ViewTranslationBridge rather than a plain
            // setText.
            ViewTranslationBridge.setTextResId(it, R.string.stay_updated_privacy_policy)
            it.setOnClickListener { viewModel.actions.onPrivacyPolicy() }
        }
        val state = viewModel.uiState
        // Each title change re-creates the toolbar, so the back button is set again afterwards
        // from the showToolbar argument.
        state.titleRes.observe(viewLifecycleOwner) { titleId ->
            setupToolbarWithTitleId(titleId, 0, false)
            setBackButtonVisible(args.showToolbar)
        }
        state.banner.observe(viewLifecycleOwner) { colors ->
            binding?.editTextEmail?.setTextColor(ContextCompat.getColorStateList(requireContext(), colors.firstResId))
            binding?.statusText?.setTextColor(ContextCompat.getColorStateList(requireContext(), colors.secondResId))
        }
        state.subscribedEvent.observe(viewLifecycleOwner) { subscribed ->
            if (subscribed) performBackPressedOrFinish()
        }
        state.navigation.observe(viewLifecycleOwner) { viewType ->
            when (viewType) {
                // Each handled case leaves this screen or opens a browser and then reaches
                // onDismiss below.
                ViewType.SHARE_DATA_SCREEN -> navigateSafely(StayUpdatedFragmentDirections.actionToShareDataFragment())
                ViewType.MAIN_MENU_UNSUBSCRIBE ->
                    navigateSafely(StayUpdatedFragmentDirections.actionStayUpdatedFragmentToUnsubscribeFragment())
                ViewType.PRIVACY_POLICY_SCREEN ->
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(UrlBuilder.buildPrivacyPolicyUrl())))
                else -> return@observe
            }
            // Handled once: a view created again on the way back does not repeat it.
            viewModel.actions.onDismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view so the null-safe uses above skip it until the
        // next onCreateView.
        binding = null
    }
}
