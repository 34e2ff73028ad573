/*
 * Shows the error screen for a failed OTA flashing step and lets the view model's flow decide the
 * next screen. createIntent stores the device id and the originating ViewType as extras. The
 * origin then picks the primary button label through buttonTextRes. After super.onCreate, the flow
 * observer is registered. Home and about-device targets go to DeviceSettingsActivity, while
 * OTA_PROGRESS restarts the update in OTAActivity. The activity finishes after every emitted
 * value.
 */
package com.bramevel.marshallbt.ui.activity.ota.error

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.ViewFlowController.ViewType
import com.bramevel.marshallbt.ui.ViewFlowController.ViewType.ABOUT_DEVICE
import com.bramevel.marshallbt.ui.ViewFlowController.ViewType.HOME_SCREEN
import com.bramevel.marshallbt.ui.ViewFlowController.ViewType.OTA_PROGRESS
import com.bramevel.marshallbt.ui.activity.DeviceSettingsActivity
import com.bramevel.marshallbt.ui.activity.base.BaseScreenActivity
import com.bramevel.marshallbt.ui.activity.ota.OTAActivity
import timber.log.Timber

class OtaFlashingErrorActivity : BaseScreenActivity() {

    override val titleRes = R.string.OTA_Error_Flashing_Base_Label
    override val subtitleRes = R.string.OTA_Error_Flashing_Subtitle
    /**
     * Read when the screen sets its texts, after errorOriginScreen is read from the intent.
     */
    override val buttonTextRes get() =
        if (errorOriginScreen == ViewType.ABOUT_DEVICE) {
            R.string.DeviceConfig_About_Button
        } else {
            R.string.Base_Close_Button
        }
    override val secondaryButtonTextRes = R.string.Base_Close_Button
    override val defaultScreenType: ViewType get() = ViewType.ERROR_OTA_FLASHING
    override var isSpinnerVisible = false
    override var shouldInterceptBack = false
    override var isBottomButtonVisible = false

    companion object {
        @JvmStatic
        fun createIntent(context: Context, id: String, errorOrigin: ViewType) =
            Intent(context, OtaFlashingErrorActivity::class.java).apply {
                putExtra("deviceId", id)
                putExtra("error_origin_screen", errorOrigin)
                // The flags setter overwrites rather than combines, so this single flag is the
                // only one on the intent.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
    }

    private fun initObservers() {
        // With any null link in the ?. chain no observer is attached; otherwise the lambda runs
        // for each ViewType the flow emits while this activity is active.
        viewModel?.flowSource?.viewFlow?.observe(this) {
            when (it) {
                HOME_SCREEN ->
                    startActivity(DeviceSettingsActivity.createIntent(this))
                // ABOUT_DEVICE returns to the about view of DeviceSettingsActivity with
                // shouldRetryOTA set to true and the current deviceId.
                ABOUT_DEVICE ->
                    startActivity(
                        DeviceSettingsActivity.createIntent(
                            context = this,
                            deviceId = deviceId,
                            view = ABOUT_DEVICE,
                            shouldRetryOTA = true
                        )
                    )
                // deviceId must be non-null when OTA_PROGRESS arrives, because the !! below throws
                // otherwise.
                OTA_PROGRESS ->
                    startActivity(
                        OTAActivity.createIntent(
                            context = this,
                            deviceId = deviceId!!
                        )
                    )
                else -> {
                    Timber.w("Unsupported viewtype: $it")
                }
            }
            // Called for every emitted value, including ones that only reach the warning log, so
            // this screen never stays open after an emission.
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initObservers()
    }
}
