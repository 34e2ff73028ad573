/*
 * Shows the error screen for an OTA failure of unspecified kind and routes onward when the view
 * model's flow emits a target screen. createIntent stores the device id and the originating
 * ViewType as extras. Unlike a plain setup, onCreate copies the extras into deviceId,
 * errorOriginScreen and firmwareMetaData itself before registering the observer. The observer
 * sends home and about-device targets to DeviceSettingsActivity and OTA_PROGRESS to OTAActivity.
 * It then finishes this activity.
 */
package com.bramevel.marshallbt.ui.activity.ota.error

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.data.remote.firmware.FWUpdateData
import com.bramevel.marshallbt.ui.ViewFlowController.ViewType
import com.bramevel.marshallbt.ui.ViewFlowController.ViewType.ABOUT_DEVICE
import com.bramevel.marshallbt.ui.ViewFlowController.ViewType.HOME_SCREEN
import com.bramevel.marshallbt.ui.ViewFlowController.ViewType.OTA_PROGRESS
import com.bramevel.marshallbt.ui.activity.DeviceSettingsActivity
import com.bramevel.marshallbt.ui.activity.base.BaseScreenActivity
import com.bramevel.marshallbt.ui.activity.ota.OTAActivity
import timber.log.Timber

class OtaUndefinedErrorActivity : BaseScreenActivity() {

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
    override val defaultScreenType: ViewType get() = ViewType.ERROR_OTA_UNDEFINED
    override var isSpinnerVisible = false
    override var shouldInterceptBack = false
    override var isBottomButtonVisible = false
    private var firmwareMetaData: FWUpdateData? = null

    companion object {
        @JvmStatic
        fun createIntent(context: Context, deviceId: String, errorOrigin: ViewType) =
            Intent(context, OtaUndefinedErrorActivity::class.java).apply {
                // The "deviceId" and "error_origin_screen" keys here match the getString and
                // getSerializable reads in onCreate.
                putExtra("deviceId", deviceId)
                putExtra("error_origin_screen", errorOrigin)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                // replaces the flag set above
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
    }

    private fun initObservers() {
        // If viewModel, flowSource or viewFlow is null, the ?. chain skips registration and no
        // navigation happens from this screen.
        viewModel?.flowSource?.viewFlow?.observe(this) {
            when (it) {
                HOME_SCREEN ->
                    startActivity(DeviceSettingsActivity.createIntent(context = this))
                // ABOUT_DEVICE reopens the about view in DeviceSettingsActivity with
                // shouldRetryOTA set to true for the same deviceId.
                ABOUT_DEVICE ->
                    startActivity(
                        DeviceSettingsActivity.createIntent(
                            context = this,
                            deviceId = deviceId,
                            view = ABOUT_DEVICE,
                            shouldRetryOTA = true
                        )
                    )
                // The !! requires deviceId to be non-null at this point; onCreate's getString
                // default means an intent with extras but no "deviceId" key yields an empty
                // string, not null.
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
            // Reached after each branch, so every emitted value, supported or not, closes this
            // screen.
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the intent carries no extras, extras is null and this whole block is skipped,
        // leaving the three fields unassigned here.
        intent.extras?.apply {
            deviceId = getString("deviceId", "")
            // The cast is to a nullable ViewType, so a missing extra gives null and buttonTextRes
            // falls back to the close label.
            errorOriginScreen = getSerializable("error_origin_screen") as ViewType?
            firmwareMetaData = getParcelable("extra_firmware_meta_data")
        }
        // Registered only after the extras are copied, so deviceId is already assigned before any
        // navigation branch reads it.
        initObservers()
    }
}
