/*
 * Backs the last onboarding screen. The view model looks up a device once from the saved-state
 * "deviceId" entry, then derives an image stream and a product name from it. Both are exposed
 * through BodyInfo.
 */
package com.bramevel.marshallbt.ui.fragment.onboarding

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.repository.image.AsyncImageRepository
import com.bramevel.marshallbt.repository.image.ImageResourceProvider
import com.bramevel.marshallbt.repository.image.ImageSource
import dagger.hilt.android.lifecycle.HiltViewModel
import app.device.DeviceManager
import javax.inject.Inject

interface AllFinishedViewModel {
    interface BodyInfo {
        val imageLiveData: LiveData<ImageSource>?

        val productName: String?
    }

    @HiltViewModel
    class Body
        @Inject
        constructor(
            val deviceManager: DeviceManager,
            val savedStateHandle: SavedStateHandle,
            val asyncImageRepository: AsyncImageRepository,
        ) : ViewModel(),
            BodyInfo {
            val infoSource: BodyInfo = this
            // Looked up only at construction. If no device matches, both the image and the name
            // stay null for the life of the view model.
            private var device: BaseDevice? =
                deviceManager.findDevice(savedStateHandle["deviceId"])

            // Built once from the device subtype. asLiveData collects the repository flow only
            // while the LiveData has active observers.
            override val imageLiveData: LiveData<ImageSource>? =
                device?.let {
                    asyncImageRepository
                        .getImage(
                            ImageResourceProvider.OnboardingImages.setupPm1Image(it.subType),
                        ).asLiveData()
                }

            override val productName: String?
                get() {
                    // Recomputed on every read, so it tracks the current speaker info. Any null
                    // step in the chain yields null.
                    return device?.stateController?.status?.currentSpeakerInfo()?.deviceName
                }
        }
}
