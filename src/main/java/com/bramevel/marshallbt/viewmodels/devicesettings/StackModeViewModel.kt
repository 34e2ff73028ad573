/*
 * Supplies the stack mode screen with a device picture and a description that names the device
 * model. Body extends BaseDeviceViewModel and starts its device setup in init. Both LiveData
 * outputs are set only in the onDeviceConnected override. The description uses the same format
 * string for each supported subtype, with the translated model name as its argument. Any other
 * subtype throws.
 */
package com.bramevel.marshallbt.viewmodels.devicesettings

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.DeviceResourceProvider
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.services.DeviceService

/**
 * [ViewModel] interface created as a protocol which handles inputs and outputs
 * used for communicating between the model (model package) the view (UI package).
 */

interface StackModeViewModel {

    /**
     * ViewModel to view notification handles.
     */
    interface Outputs {
        /**
         * Drawable resource id chosen by DeviceResourceProvider for the STACK_MODE image type.
         */
        val deviceImageResourceId: LiveData<Int>
        val mainDescription: LiveData<String>
    }

    class Body(app: Application, deviceId: String) : BaseDeviceViewModel(app, deviceId), Outputs {

        // region --------------------------------------------------------- Public properties -------------------------------------------------------- //

        val outputs: Outputs = this
        /**
         * Read-only views of the private MutableLiveData, so only this class can set the values.
         */
        override val deviceImageResourceId: LiveData<Int>
            get() = _deviceImageResourceId
        override val mainDescription: LiveData<String>
            get() = _mainDescription

        // endregion

        // region -------------------------------------------------------- Private properties -------------------------------------------------------- //

        private val _deviceImageResourceId: MutableLiveData<Int> = MutableLiveData()
        private val _mainDescription: MutableLiveData<String> = MutableLiveData()

        // endregion

        init {
            // Starts the base class setup for deviceId; both outputs stay empty until
            // onDeviceConnected runs.
            initDevice(deviceId = deviceId)
        }

        /**
         * @see [com.bramevel.marshallbt.viewmodels.devicesettings.BaseDeviceViewModel.onDeviceConnected]
         */
        override fun onDeviceConnected() {
            val resources = app.resources

            // This is set before the subtype check, so an unsupported subtype still gets its image
            // value before the exception is thrown.
            _deviceImageResourceId.value = DeviceResourceProvider.getImageResourceId(device, DeviceService.DeviceImageType.STACK_MODE)

            when (device?.deviceSubType) {
                DeviceSubType.LENNOX -> {
                    // Fills stack_mode_main_description with the translated model name; for LENNOX
                    // that is the device_model_lennox text.
                    _mainDescription.value = ViewTranslationBridge.translateViewFormatted(
                        resources,
                        R.string.stack_mode_main_description,
                        ViewTranslationBridge.translateViewKey(resources, R.string.device_model_lennox)
                    )
                }
                DeviceSubType.IGGY -> {
                    _mainDescription.value = ViewTranslationBridge.translateViewFormatted(
                        resources,
                        R.string.stack_mode_main_description,
                        ViewTranslationBridge.translateViewKey(resources, R.string.device_model_iggy)
                    )
                }
                DeviceSubType.EMBERTON_II -> {
                    _mainDescription.value = ViewTranslationBridge.translateViewFormatted(
                        resources,
                        R.string.stack_mode_main_description,
                        ViewTranslationBridge.translateViewKey(resources, R.string.device_model_emberton_ii)
                    )
                }
                else -> {
                    // Any other subtype lands here, including a null device whose subtype reads as
                    // null, and the exception propagates out of onDeviceConnected. This screen
                    // therefore works only for LENNOX, IGGY and EMBERTON_II.
                    throw IllegalArgumentException("Stack mode does not support device: ${device?.deviceSubType}")
                }
            }
        }
    }
}
