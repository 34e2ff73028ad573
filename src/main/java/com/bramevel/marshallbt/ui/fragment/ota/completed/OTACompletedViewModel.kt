/*
 * Shows the result screen after an over-the-air update: once the device manager reports it is
 * ready, the view model looks up the device by the id from saved state and streams that device's
 * hero image into LiveData. Body implements both nested interfaces and exposes itself through two
 * fields, so the view binds its click listener and its state to one object. Back navigation is
 * only emitted after a device has been found, and the readiness subscription lasts until onCleared
 * disposes it.
 */
package com.bramevel.marshallbt.ui.fragment.ota.completed

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.device.DeviceManager
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.repository.image.AsyncImageRepository
import com.bramevel.marshallbt.repository.image.ImageResourceProvider
import com.bramevel.marshallbt.repository.image.ImageSource
import com.bramevel.marshallbt.ui.ViewFlowController
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

interface OTACompletedViewModel {

    interface BackClickListener {
        fun onBackClicked(view: View?)
    }


    interface ViewStateHolder {
        val viewFlowState: MutableLiveData<ViewFlowController.ViewType>
        val imageState: MutableLiveData<ImageSource>
    }


    @HiltViewModel
    class Body @Inject constructor(
        savedStateHandle: SavedStateHandle,
        private val deviceManager: DeviceManager,
        private val asyncImageRepository: AsyncImageRepository,
    ) : ViewModel(),
        OTACompletedViewModel.BackClickListener,
        OTACompletedViewModel.ViewStateHolder {

        /**
         * Creation throws if the arguments lack "deviceId", because the !! turns a missing key
         * into an exception.
         */
        private val deviceId: String = savedStateHandle["deviceId"]!!

        @JvmField
        val backClickListener: OTACompletedViewModel.BackClickListener = this
        @JvmField
        val viewStateHolder: OTACompletedViewModel.ViewStateHolder = this
        override val viewFlowState: MutableLiveData<ViewFlowController.ViewType> = MutableLiveData()
        override val imageState: MutableLiveData<ImageSource> = MutableLiveData()

        /**
         * Stays null until a ready signal leads to a successful lookup.
         */
        private var device: BaseDevice? = null

        private var deviceSubscription: Disposable? = null

        init {
            setupServiceConnectionObserver()
        }

        private fun disposeDeviceSubscription() = deviceSubscription?.dispose()

        /**
         * Every true emission launches a new coroutine that repeats the lookup and starts another
         * image collection, while false emissions are ignored.
         */
        private fun setupServiceConnectionObserver() {
            deviceSubscription = deviceManager
                .readyObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isDeviceReady: Boolean ->
                    if (isDeviceReady) {
                        viewModelScope.launch {
                            device = deviceManager.findDevice(deviceId)
                            // If findDevice returns null, no image is requested and back clicks
                            // keep being ignored.
                            device?.let { device ->
                                asyncImageRepository.getImage(
                                    ImageResourceProvider.heroImage(
                                        device.subType, device.color
                                    )
                                ).collect(ImageStateCollector())
                            }
                        }
                    }
                }
        }

        private inner class ImageStateCollector : FlowCollector<ImageSource> {
            override suspend fun emit(value: ImageSource) {
                // Collection runs in viewModelScope on the main dispatcher, so value can be set
                // directly instead of posted.
                imageState.value = value
            }
        }

        override fun onBackClicked(view: View?) {
            // A click before the device is known, such as before readiness, does nothing.
            device?.let {
                viewFlowState.value = ViewFlowController.ViewType.BACK
            }
        }

        /**
         * Ends the readiness stream, and the framework cancels the viewModelScope coroutines on
         * clear.
         */
        override fun onCleared() {
            disposeDeviceSubscription()
        }
    }

}
