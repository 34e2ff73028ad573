/*
 * Shows the error screen for an update blocked by low battery, with the bottom button visible and
 * back not intercepted. On creation it copies the originating screen type from the intent into the
 * inherited errorOriginScreen. It then listens to the view-flow stream: an about-device request
 * opens device settings on the about-device view for this screen's deviceId and closes this one,
 * and a back request simply closes it. createIntent is the matching builder and writes the device
 * id and origin under the keys onCreate reads.
 */
package com.bramevel.marshallbt.ui.activity.ota.error

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.ViewFlowController
import com.bramevel.marshallbt.ui.activity.DeviceSettingsActivity
import com.bramevel.marshallbt.ui.activity.base.BaseScreenActivity

class OtaBatteryLowErrorActivity : BaseScreenActivity() {

    override val titleRes: Int = R.string.screen_ota_battery_low_error_title

    override val subtitleRes: Int = R.string.screen_ota_battery_low_error_subtitle

    override val defaultScreenType: ViewFlowController.ViewType =
        ViewFlowController.ViewType.ERROR_OTA_BATTERY_LOW

    override val buttonTextRes: Int = R.string.screen_error_common_button

    override val secondaryButtonTextRes: Int =
        R.string.screen_ota_battery_low_error_secondary_button

    override val isSpinnerVisible: Boolean = false

    override val shouldInterceptBack: Boolean = false

    override val isBottomButtonVisible: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Extras are read only when present. With no bundle, errorOriginScreen keeps its prior
        // value.
        val data = intent.extras
        if (data != null) {
            // createIntent stores the origin through putExtra's Serializable overload, and it is
            // cast back to ViewType here.
            val screenType = data
                .getSerializable("error_origin_screen") as ViewFlowController.ViewType
            errorOriginScreen = screenType
        }

        observeViewFlow()
    }

    private fun observeViewFlow() {
        viewModel?.flowSource?.viewFlow?.observe(this) { screenType ->
            when (screenType) {
                ViewFlowController.ViewType.ABOUT_DEVICE -> {
                    // Passes the deviceId held by the base screen together with ABOUT_DEVICE and a
                    // true flag. Finishing afterwards removes this error screen, so going back
                    // from device settings does not return here.
                    startActivity(
                        DeviceSettingsActivity.createIntent(
                            this,
                            deviceId,
                            ViewFlowController.ViewType.ABOUT_DEVICE,
                            true,
                        ),
                    )
                    finish()
                }

                ViewFlowController.ViewType.BACK -> {
                    // A BACK emission closes only this screen and returns to whatever activity
                    // launched it.
                    finish()
                }

                else -> Unit // no-op
            }
        }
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

        fun createIntent(
            context: Context,
            deviceId: String,
            errorOrigin: ViewFlowController.ViewType,
        ): Intent {
            val intent = Intent(context, OtaBatteryLowErrorActivity::class.java)
            // Both key names must match the strings read in onCreate.
            intent.putExtra("deviceId", deviceId)
            intent.putExtra("error_origin_screen", errorOrigin)
            return intent
        }
    }
}
