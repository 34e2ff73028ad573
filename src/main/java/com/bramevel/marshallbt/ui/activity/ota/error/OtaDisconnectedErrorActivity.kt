/*
 * Shows the error screen for an update interrupted by disconnection. Its primary button text
 * depends on which screen the error came from. onCreate stores that origin from the intent,
 * registers a broadcast receiver for FINISH_ACTION_NAME that closes the screen, and observes the
 * view flow. On that flow, a home-screen request opens device settings and closes this screen. The
 * receiver is registered in onCreate and unregistered in onDestroy, so moving either step means
 * moving the other.
 */
package com.bramevel.marshallbt.ui.activity.ota.error

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.ui.activity.DeviceSettingsActivity
import com.bramevel.marshallbt.ui.activity.base.BaseScreenActivity

class OtaDisconnectedErrorActivity : BaseScreenActivity() {

    override val titleRes: Int = R.string.screen_ota_disconnected_error_title

    override val subtitleRes: Int = R.string.screen_ota_disconnected_error_subtitle

    override val defaultScreenType: ViewFlowController.ViewType =
        ViewFlowController.ViewType.ERROR_OTA_DISCONNECTED

    // Picked when the screen sets its texts, from the error origin read from the intent.
    override val buttonTextRes get() = if (errorOriginScreen ==
        ViewFlowController.ViewType.ABOUT_DEVICE
    ) {
        // For example, origin ABOUT_DEVICE gives the about-specific label, and any other origin
        // value gives the generic one.
        R.string.screen_ota_disconnected_error_button_about
    } else {
        R.string.screen_ota_disconnected_error_button
    }

    override val secondaryButtonTextRes: Int =
        R.string.screen_error_common_button

    override val isSpinnerVisible: Boolean = false

    override val shouldInterceptBack: Boolean = false

    override val isBottomButtonVisible: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val data = intent.extras
        if (data != null) {
            val screenType = data
                .getSerializable("error_origin_screen") as ViewFlowController.ViewType
            // buttonTextRes is a getter, so any read after this assignment reflects the stored
            // origin.
            errorOriginScreen = screenType
        }

        // Registered here and released in onDestroy, which keeps one registration per activity
        // instance.
        registerFinishReceiver()
        observeViewFlow()
    }

    private fun observeViewFlow() {
        viewModel?.flowSource?.viewFlow?.observe(this) { screenType ->
            when (screenType) {
                ViewFlowController.ViewType.HOME_SCREEN -> {
                    // Opens device settings through its no-argument intent, then closes this
                    // screen.
                    startActivity(DeviceSettingsActivity.createIntent(this))
                    finish()
                }

                else -> Unit // no-op
            }
        }
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    private fun registerFinishReceiver(): Intent? {
        val finishFilter = IntentFilter(FINISH_ACTION_NAME)
        // Above the compared API level the receiver is registered as not exported, so only
        // broadcasts from within the app reach it. Other levels use the plain overload.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(finishReceiver, finishFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(finishReceiver, finishFilter)
        }
    }

    /**
     * Ignores the broadcast's contents, because receiving the action is enough to close the
     * screen.
     */
    private val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onCreate. Without this call the receiver would stay
        // registered after the activity is gone.
        unregisterReceiver(finishReceiver)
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

        /**
         * Public, so senders of the finish broadcast can use the same action string the filter
         * matches.
         */
        const val FINISH_ACTION_NAME = "com.bramevel.marshallbt.FINISH_ACTION"

        fun createIntent(
            context: Context,
            deviceId: String,
            errorOrigin: ViewFlowController.ViewType,
        ): Intent {
            val intent = Intent(context, OtaDisconnectedErrorActivity::class.java)
            intent.putExtra("deviceId", deviceId)
            intent.putExtra("error_origin_screen", errorOrigin)
            return intent
        }
    }
}
