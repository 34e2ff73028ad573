/*
 * Shows the no-network error screen, set up through the base screen's overridden texts and flags,
 * and closes itself as soon as connectivity returns. It reacts to the base view model's view-flow
 * stream. A request for global network settings opens the system wireless settings, and a
 * home-screen request closes the screen only when the launching intent asked for back support.
 * Because the connectivity check runs in onResume, coming back from the settings screen with a
 * working connection finishes it.
 */
package com.bramevel.marshallbt.ui.activity.ota.error

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.AttributeSet
import android.view.View
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.ui.activity.base.BaseScreenActivity
import com.bramevel.marshallbt.utils.NetworkMonitor

class NoNetworkErrorActivity : BaseScreenActivity() {
    override val titleRes: Int = R.string.screen_no_network_error_title

    override val subtitleRes: Int = R.string.screen_no_network_error_subtitle

    override val defaultScreenType: ViewFlowController.ViewType =
        ViewFlowController.ViewType.ERROR_NO_NETWORK

    override val buttonTextRes: Int = R.string.screen_no_network_error_button

    override val secondaryButtonTextRes: Int =
        R.string.screen_error_common_button

    override val isSpinnerVisible: Boolean = false

    override val shouldInterceptBack: Boolean = true

    override val isBottomButtonVisible: Boolean = false

    /**
     * Read once in onCreate. It stays false for intents from createIntent and is true only for
     * those from createIntentWithBackSupport.
     */
    private var backSupport = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer reads backSupport when it handles an emission, not when it is registered,
        // so setting the field after this call still takes effect.
        observeViewFlow()

        val data: Bundle? = intent.extras
        if (data != null) {
            backSupport = data.getBoolean(BACK_SUPPORT_KEY, false)
        }
    }

    override fun onResume() {
        super.onResume()
        if (NetworkMonitor.isConnected(this)) {
            finish()
        }
    }

    private fun observeViewFlow() {
        // Because of the safe calls, no observer is registered when the view model, its flow
        // source or the view flow is null.
        viewModel?.flowSource?.viewFlow?.observe(this) { screenType ->
            when (screenType) {
                ViewFlowController.ViewType.GLOBAL_SETTINGS_NETWORK -> {
                    openWirelessSettings()
                }

                ViewFlowController.ViewType.HOME_SCREEN -> {
                    // Without back support, a home-screen request leaves this screen open.
                    if (backSupport) {
                        finish()
                    }
                }

                else -> Unit // no-op
            }
        }
    }

    private fun openWirelessSettings() {
        // Opens the system wireless settings. When the user returns, onResume checks connectivity
        // again.
        startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ViewTranslationBridge.createContextWrapper(base))
    }

    override fun onCreateView(
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        ViewTranslationBridge.onInflate(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }

    companion object {

        private const val BACK_SUPPORT_KEY = "back_support"

        fun createIntent(context: Context): Intent {
            return Intent(context, NoNetworkErrorActivity::class.java)
        }

        /**
         * Same intent as createIntent plus the back_support flag, which lets a home-screen request
         * finish this screen.
         */
        fun createIntentWithBackSupport(context: Context): Intent {
            val intent = createIntent(context)
            intent.putExtra(BACK_SUPPORT_KEY, true)
            return intent
        }
    }
}
