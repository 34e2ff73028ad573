/*
 * Builds the EULA screen in Compose inside a ComposeView. PolicyScreenContent gets the translated
 * checkbox text, the raw EULA resource and two callbacks, and the fragment supplies the navigation
 * for each callback. On acceptance, the view model is called before navigating. The toolbar is
 * hidden once the view exists.
 */
package com.bramevel.marshallbt.ui.fragment.welcome.tencent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment
import com.sydalio.android.ViewTranslationBridge

/**
 * China build: the EULA to accept after the welcome screen (destination tencentEulaFragment).
 * Accepting stores it and goes on to the newsletter step; "later" leaves the screen.
 */
class TencentEulaFragment : ToolbarFragment() {

    private val viewModel by viewModels<TencentEulaViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Disposes of the composition when the fragment's view lifecycle is destroyed, not
            // when the ComposeView is detached, so the screen lives as long as the fragment's
            // view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                PolicyScreenContent(
                    checkboxAcceptanceText = ViewTranslationBridge.translateViewKey(context, R.string.tencent_eula_checkbox),
                    contentStringId = R.raw.tencent_eula,
                    onFinish = { navigateSafely(TencentEulaFragmentDirectionsHelper.closeAction()) },
                    onAccepted = {
                        viewModel.acceptEula()
                        navigateSafely(TencentEulaFragmentDirections.stayUpdatedAction())
                    },
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarWithTitleId(R.string.main_menu_empty_toolbar, View.GONE, false)
    }
}
