/*
 * Gives a stack-mode settings screen a picture and a display name for the chosen speaker. The
 * device id is read from the saved state and handed to the base view model. onConnected then fills
 * in the name. The picture follows deviceFlow and is looked up again by subtype and color whenever
 * a new device value arrives. The screen reads both values only through the StackModeState
 * interface.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.stackmode

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.repository.image.AsyncImageRepository
import com.bramevel.marshallbt.repository.image.ImageResourceProvider
import com.bramevel.marshallbt.repository.image.ImageSource
import com.bramevel.marshallbt.ui.fragment.device.base.BaseDeviceViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

interface StackModeViewModel {

    /**
     * The saved state must hold a "deviceId" string. The !! throws NullPointerException during
     * construction if that key is absent.
     */
    @HiltViewModel
    class Body @Inject constructor(
        app: Application,
        savedStateHandle: SavedStateHandle,
        private val asyncImageRepository: AsyncImageRepository,
    ) : BaseDeviceViewModel(app, savedStateHandle.get<String>("deviceId")!!), StackModeState {

        /**
         * filterNotNull holds back lookups until a device is known. flatMapLatest cancels an
         * unfinished image lookup when a newer device value arrives, so only the latest subtype
         * and color pair reaches the screen. asLiveData collects only while the LiveData is
         * observed.
         */
        private val imageLiveData: LiveData<ImageSource> = deviceFlow
            .filterNotNull()
            .flatMapLatest { device ->
                asyncImageRepository.getImage(
                    ImageResourceProvider.StackModeImages.stackModeSm1Image(
                        device.subType,
                        device.color,
                    ),
                )
            }.asLiveData()

        /**
         * Has no initial value, so observers see nothing until onConnected sets it.
         */
        private val currentDeviceName: MutableLiveData<String> = MutableLiveData()

        init {
            initDevice(deviceId)
        }

        override fun onConnected() {
            val resources = app.resources
            // Only three subtypes get a name. Any other subtype, or a null device, throws
            // IllegalArgumentException inside the connection callback.
            when (device?.subType) {
                DeviceSubType.LENNOX -> currentDeviceName.value =
                    ViewTranslationBridge.translateViewKey(resources, 2131886571)
                DeviceSubType.IGGY -> currentDeviceName.value =
                    ViewTranslationBridge.translateViewKey(resources, 2131886570)
                DeviceSubType.EMBERTON_II -> currentDeviceName.value =
                    ViewTranslationBridge.translateViewKey(resources, 2131886569)
                else -> {
                    throw IllegalArgumentException("Stack mode does not support device: ${device?.subType}")
                }
            }
        }

        override fun getCurrentDevice(): LiveData<String> = currentDeviceName

        override fun getImage(): LiveData<ImageSource> = imageLiveData
    }

    interface StackModeState {
        fun getImage(): LiveData<ImageSource>
        fun getCurrentDevice(): LiveData<String>
    }
}
