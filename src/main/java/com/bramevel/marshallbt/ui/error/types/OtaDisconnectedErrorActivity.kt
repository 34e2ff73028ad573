/*
 * Error screen for an OTA update interrupted by a disconnect, built on the shared error activity
 * with its own text ids and flags. Besides reading the origin screen from the intent, it registers
 * a broadcast receiver for FINISH_ACTION, so any sender of that action can close it. The receiver
 * is unregistered in onDestroy. From the error view model, only HOME_SCREEN events are acted on:
 * they start the home activity and finish this one.
 */
package com.bramevel.marshallbt.ui.error.types

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.lifecycle.Observer
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.ui.error.BaseErrorActivity
import com.bramevel.marshallbt.ui.homescreen.HomeActivity
import java.io.Serializable

class OtaDisconnectedErrorActivity : BaseErrorActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.extras?.let {
            errorOrigin = it.getSerializable("error_origin_screen") as ViewFlowController.ViewType
        }

        // Registration here pairs with unregisterReceiver in onDestroy; unregistering a receiver
        // that was never registered throws, so these two calls must stay matched.
        setupReceivers()

        initObservers()

    }

    override fun getPrimaryActionButtonTextId(): Int {
        // Example: opened from ABOUT_DEVICE, the primary button reads go back; from any other
        // origin, it reads try again.
        return if (errorOrigin == ViewFlowController.ViewType.ABOUT_DEVICE) R.string.appwide_go_back_uc else R.string.appwide_try_again_uc
    }

    override fun getErrorType(): ViewFlowController.ViewType {
        return ViewFlowController.ViewType.ERROR_OTA_DISCONNECTED
    }

    companion object {
        fun create(context: Context, deviceId: String, errorOrigin: ViewFlowController.ViewType): Intent {
            val intent = Intent(context, OtaDisconnectedErrorActivity::class.java)
            intent.putExtra("extra_device_id", deviceId)
            intent.putExtra("error_origin_screen", errorOrigin as Serializable)
            return intent
        }

        /**
         * Action a broadcast must carry for finishReceiver to close this screen.
         */
        const val FINISH_ACTION = "com.bramevel.marshallbt.FINISH_ACTION"
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(finishReceiver)
    }

    private fun setupReceivers(): Intent? {
        val intent = IntentFilter(FINISH_ACTION)
        return registerReceiver(finishReceiver, intent)
    }

    /**
     * As a property initializer, this runs at construction, so the receiver exists before onCreate
     * registers it; the incoming intent's contents are ignored.
     */
    private val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    private fun initObservers() {
        errorViewModel.outputs.isViewChanged().observe(
            this,
            Observer<ViewFlowController.ViewType> { viewType ->
                viewType?.let {
                    when (it) {
                        ViewFlowController.ViewType.HOME_SCREEN -> {
                            // Starting home and then finishing leaves home in front, with this
                            // error screen gone from the back stack.
                            startActivity(HomeActivity.create(this))
                            finish()
                        }
                        else -> {
                        }
                    }
                }
            }
        )
    }

    /**
     * Returns false, unlike the battery-low screen, which shows a try-again secondary button.
     */
    override fun isSecondaryActionButtonVisible(): Boolean {
        return false
    }

    override fun getSecondaryActionButtonTextId(): Int {
        return R.string.error_action_try_again
    }

    override fun getDescriptionTextId(): Int {
        return R.string.error_ota_disconnected_subtitle
    }

    override fun getTitleTextId(): Int {
        return R.string.error_ota_undefined
    }

    override fun isBackButtonVisible(): Boolean {
        return false
    }

    override fun isHardwareBackButtonActive(): Boolean {
        return false
    }

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(ViewTranslationBridge.createContextWrapper(context))
    }
}
