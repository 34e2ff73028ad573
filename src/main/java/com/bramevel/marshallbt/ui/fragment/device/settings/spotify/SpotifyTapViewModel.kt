/*
 * Drives the Spotify Tap settings screen for one device, chosen by the deviceId navigation
 * argument. Construction subscribes to the device manager's ready stream. Once that stream reports
 * true, the device is looked up, its header image is loaded and its connection state is observed.
 * A CONNECTED event picks a text-and-icon set by device subtype and publishes it with the WATERS
 * flag. DISCONNECTED or an unknown device id sends the view to the home screen. The fragment reads
 * state only through SpotifyTapState LiveData, and RxJava subscriptions share one
 * CompositeDisposable released in onCleared.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.spotify

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.repository.image.AsyncImageRepository
import com.bramevel.marshallbt.repository.image.ImageResourceProvider
import com.bramevel.marshallbt.repository.image.ImageSource
import com.bramevel.marshallbt.ui.ViewFlowController
import dagger.hilt.android.lifecycle.HiltViewModel
import app.device.DeviceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Wrapper that only groups the ViewModel with the read-only state interface it implements; it
 * holds no state itself.
 */
class SpotifyTapViewModel {
    /**
     * Implements SpotifyTapState itself, so the mutable LiveData fields stay private while callers
     * see only LiveData.
     */
    @HiltViewModel
    class Body @Inject constructor(
        savedStateHandle: SavedStateHandle,
        private val asyncImageRepository: AsyncImageRepository,
        private val deviceManager: DeviceManager,
    ) : ViewModel(), SpotifyTapState {
        /**
         * Null until readyObservable emits true and the id resolves; it is reassigned on every
         * true emission.
         */
        var device: BaseDevice? = null
        /**
         * The same instance seen through the read-only interface, which hides the device field and
         * the MutableLiveData from callers.
         */
        val uiState: SpotifyTapState = this

        private val disposables = CompositeDisposable()
        /**
         * Only ever set to HOME_SCREEN here, either for an unknown device id or after a
         * disconnect.
         */
        private val viewType = MutableLiveData<ViewFlowController.ViewType>()
        private val headerImage = MutableLiveData<ImageSource>()
        private val tapConfig = MutableLiveData<SpotifyTapConfig>()
        private val isWatersDevice = MutableLiveData<Boolean>()

        // Emits whether the current device is a WATERS speaker
        override val isReady: LiveData<Boolean> get() = isWatersDevice
        override val viewTypeState: LiveData<ViewFlowController.ViewType> get() = viewType
        override val tapConfigState: LiveData<SpotifyTapConfig> get() = tapConfig
        override val headerImageState: LiveData<ImageSource> get() = headerImage

        init {
            // Reads deviceId from the navigation arguments kept in the handle.
            val args = SpotifyTapFragmentArgs.fromSavedStateHandle(savedStateHandle)
            initObservers(args.deviceId)
        }

        private fun initConnectionObserver() {
            // Returns quietly when no device is resolved or it has no stateController or status,
            // so no tap config is ever published in that case.
            val currentDevice = device ?: return
            val connectionState = currentDevice.stateController?.status?.observeConnectionState() ?: return

            // Moves delivery to the main thread, because LiveData.value may only be set there.
            connectionState
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state ->
                    when (state) {
                        // The config is refreshed only on CONNECTED; states other than CONNECTED
                        // and DISCONNECTED leave the last config unchanged.
                        BaseDevice.ConnectionState.CONNECTED -> device?.let { updateTapConfig(it) }
                        BaseDevice.ConnectionState.DISCONNECTED -> viewType.value = ViewFlowController.ViewType.HOME_SCREEN
                        else -> {}
                    }
                }.also {
                    disposables.add(it)
                }
        }

        private fun initHeaderImage(device: BaseDevice) {
            // Tied to viewModelScope, so the collection is cancelled when the ViewModel is cleared
            // rather than through disposables.
            viewModelScope.launch {
                asyncImageRepository.getImage(
                    ImageResourceProvider.SpotifyTapImages.spotifyTapImage(device.subType)
                ).collect { imageSource ->
                    headerImage.value = imageSource
                }
            }
        }

        private fun initObservers(deviceId: String) {
            // Only true emissions pass the filter, and each one repeats the lookup, the image load
            // and the connection subscription.
            deviceManager.readyObservable
                .filter { it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    device = deviceManager.findDevice(deviceId)
                    if (device != null) {
                        initHeaderImage(device!!)
                        initConnectionObserver()
                    } else {
                        viewType.value = ViewFlowController.ViewType.HOME_SCREEN
                    }
                }.also {
                    disposables.add(it)
                }
        }

        /**
         * Maps a subtype to its resource set: PLANT and WATTS share the headphone strings, WATERS
         * gets the speaker strings, and any other subtype gets SpotifyTapConfig() with every id 0.
         */
        private fun configForDeviceType(deviceSubType: DeviceSubType): SpotifyTapConfig {
            return when (deviceSubType) {
                DeviceSubType.GAHAN -> SpotifyTapConfig(
                    descriptionId = R.string.spotify_tap_description,
                    item1DescriptionId = R.string.spotify_tap_one_time_tap_description,
                    item2DescriptionId = R.string.spotify_tap_two_time_tap_description,
                    gestureIconId = R.drawable.spotify_tap_gesture_icon
                )

                DeviceSubType.PLANT, DeviceSubType.WATTS -> SpotifyTapConfig(
                    descriptionId = R.string.spotify_tap_description_marshall_headphones,
                    item1DescriptionId = R.string.spotify_tap_description_marshall_headphones_first_item,
                    item2DescriptionId = R.string.spotify_tap_description_marshall_headphones_second_item,
                    gestureIconId = R.drawable.spotify_tap_gesture_icon_marshall_headphones
                )
                DeviceSubType.WATERS -> SpotifyTapConfig(
                    descriptionId = R.string.spotify_tap_description_marshall_speaker,
                    item1DescriptionId = R.string.spotify_tap_description_marshall_speaker_first_item,
                    item2DescriptionId = R.string.spotify_tap_description_marshall_speaker_second_item,
                    gestureIconId = R.drawable.spotify_tap_gesture_icon_marshall_headphones
                )
                else -> SpotifyTapConfig()
            }
        }

        private fun updateTapConfig(device: BaseDevice) {
            tapConfig.value = configForDeviceType(device.subType)
            // Derived from the same subtype as the config, so tapConfigState and isReady change
            // together on each CONNECTED event.
            isWatersDevice.value = device.subType == DeviceSubType.WATERS
        }

        override fun onCleared() {
            super.onCleared()
            // Ends the ready and connection subscriptions, which would otherwise keep calling into
            // this cleared ViewModel.
            disposables.dispose()
        }
    }

    /**
     * Read-only LiveData contract the screen observes; Body supplies every value.
     */
    interface SpotifyTapState {
        val isReady: LiveData<Boolean>
        val viewTypeState: LiveData<ViewFlowController.ViewType>
        val tapConfigState: LiveData<SpotifyTapConfig>
        val headerImageState: LiveData<ImageSource>
    }
}
