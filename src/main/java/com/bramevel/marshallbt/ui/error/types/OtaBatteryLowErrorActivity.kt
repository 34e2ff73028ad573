/*
 * Error screen shown when an OTA update is blocked by low battery, built on a shared error
 * activity that takes its title, description and button texts from the ids and flags overridden
 * here. create packs the device id and the originating screen into the intent. onCreate reads the
 * origin back, restyles the primary button, then observes navigation events from the shared error
 * view model. ABOUT_DEVICE opens device settings on the about page and closes this screen, and
 * BACK just closes it.
 */
package com.bramevel.marshallbt.ui.error.types

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.ui.devicesettings.DeviceSettingsActivity
import com.bramevel.marshallbt.ui.error.BaseErrorActivity
import java.io.Serializable

class OtaBatteryLowErrorActivity : BaseErrorActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The origin is set only when the intent carries extras. If extras exist, the origin value
        // must be among them, since a missing value fails the cast to the non-null enum type.
        intent.extras?.let {
            errorOrigin = it.getSerializable("error_origin_screen") as ViewFlowController.ViewType
        }

        setupCancelUpdateButton()

        initObservers()
    }

    override fun getErrorType(): ViewFlowController.ViewType {
        return ViewFlowController.ViewType.ERROR_OTA_BATTERY_LOW
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun initObservers() {
        errorViewModel.outputs.isViewChanged().observe(
            this,
            Observer<ViewFlowController.ViewType> { viewType ->
                viewType?.let {
                    when (it) {
                        // Finishing right after starting settings removes this error screen from
                        // the back stack, so going back from settings does not land here again.
                        ViewFlowController.ViewType.ABOUT_DEVICE -> {
                            startActivity(
                                DeviceSettingsActivity.create(
                                    this,
                                    deviceId,
                                    ViewFlowController.ViewType.ABOUT_DEVICE,
                                    true
                                )
                            )
                            finish()
                        }
                        ViewFlowController.ViewType.BACK -> {
                            finish()
                        }
                        else -> {
                        }
                    }
                }
            }
        )
    }

    private fun setupCancelUpdateButton() {
        binding.apply {
            // The cancel-update button gets the disabled text colour and the secondary OTA error
            // background. Only its look changes; it is not disabled, so it still responds to
            // clicks.
            primaryActionButton.setTextColor(ContextCompat.getColor(this@OtaBatteryLowErrorActivity, R.color.button_text_color_disabled))
            primaryActionButton.background =
                ContextCompat.getDrawable(this@OtaBatteryLowErrorActivity, R.drawable.ota_error_secondary_button_background)
        }
    }


    override fun getPrimaryActionButtonTextId(): Int {
        return R.string.appwide_cancel_update_uc
    }

    /**
     * The secondary button is shown here with the try-again text, whereas the disconnected error
     * screen hides its secondary button.
     */
    override fun isSecondaryActionButtonVisible() = true

    override fun getSecondaryActionButtonTextId(): Int {
        return R.string.error_action_try_again
    }

    override fun getDescriptionTextId(): Int {
        return R.string.error_ota_battery_low_message
    }

    override fun getTitleTextId(): Int {
        return R.string.error_ota_battery_low_title_uc
    }

    override fun isBackButtonVisible(): Boolean {
        return false
    }

    override fun isHardwareBackButtonActive(): Boolean {
        return false
    }

    /**
     * Wraps the base context with Sydalio so string lookups in this activity go through it.
     */
    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(ViewTranslationBridge.createContextWrapper(context))
    }

    companion object {
        /**
         * The cast makes putExtra choose its Serializable overload, and onCreate reads the value
         * back under the same key.
         */
        fun create(context: Context, deviceId: String, errorOrigin: ViewFlowController.ViewType): Intent {
            val intent = Intent(context, OtaBatteryLowErrorActivity::class.java)
            intent.putExtra("extra_device_id", deviceId)
            intent.putExtra("error_origin_screen", errorOrigin as Serializable)
            return intent
        }
    }
}
