/*
 * Backs a device's player screen: Body extends BaseDeviceViewModel, publishes everything the
 * screen shows through the PlayerState LiveData fields, and takes user input through
 * PlayerActions, which turns into commands on the device's stateController. Construction sets a
 * WaitingState and registers the Bluetooth audio route. onConnected then subscribes to the device
 * status streams, combining the selected source, the playing flag and the track metadata into
 * either an ActiveState or a WaitingState in playerInfo. It also sets up volume, night mode and
 * the route label. Every subscription is added to disposables, and onCleared unregisters the audio
 * route.
 */
package com.bramevel.marshallbt.ui.fragment.device.player

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.BaseDevice.SourceType
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.model.device.state.BLEDeviceStateController
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.ui.fragment.device.base.BaseDeviceViewModel
import com.bramevel.marshallbt.utils.MaxVolumeUtils
import com.bramevel.marshallbt.utils.audiosource.AudioSource2
import com.bramevel.marshallbt.utils.audiosource.BluetoothAudioRoute
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.rx2.asObservable
import media.AudioMetadata
import com.bramevel.marshallbt.ui.fragment.device.player.PlayerState as PlayerInfoState
import timber.log.Timber

/**
 * Holds no state of its own; it only groups the two contracts with the Body view model that
 * implements both.
 */
class PlayerViewModel {
    /**
     * Read-only view of the player screen; every field is LiveData so the screen only observes and
     * never writes.
     */
    interface PlayerState {
        val sourceTypes: LiveData<List<BaseDevice.SourceType>>
        val playControlsEnabled: LiveData<Boolean?>
        val sourceLabel: LiveData<String?>
        val volume: LiveData<Int?>
        val volumeSupported: LiveData<Boolean?>
        val playbackReady: LiveData<Boolean?>
        val sourceListAvailable: LiveData<Boolean>
        val playerInfo: LiveData<PlayerInfoState?>
        val nightMode: LiveData<Boolean?>
        val sourceSelectorOpen: LiveData<Boolean?>
        val deviceVolume: LiveData<Int?>
    }

    /**
     * User input from the player screen; each call is forwarded to the device and, for some,
     * logged as an analytics event.
     */
    interface PlayerActions {
        fun onBack()
        fun onPlayPause(isPlaying: Boolean)
        fun onNext()
        fun onVolumeChanged(newValue: Int)
        fun showVolumeLimit()
        fun onVolumeTapped()
        fun selectSource(sourceType: SourceType)
        fun openSourceSelector()
    }

    /**
     * The same object is also published as actions and state, so callers can be handed just the
     * narrower interface they need.
     */
    class Body constructor(app: Application, deviceId: String) :
        BaseDeviceViewModel(app, deviceId), PlayerActions, PlayerState {

        // Actions interface
        val actions: PlayerActions = this

        // State interface
        val state: PlayerState = this

        /**
         * Registered in init and unregistered in onCleared; its activeDevice flow feeds both the
         * source label and Bluetooth playerInfo.
         */
        private val audioRoute = BluetoothAudioRoute(app)
        private val _playerInfo = MutableLiveData<PlayerInfoState?>()
        private val _sourceSelectorOpen = MutableLiveData<Boolean?>()
        private val _sourceTypes = MutableLiveData<List<BaseDevice.SourceType>>()
        private val _volume = MutableLiveData<Int?>()
        private val _deviceVolume = MutableLiveData<Int?>()
        private val _playControlsEnabled = MutableLiveData<Boolean?>()
        private val _volumeSupported = MutableLiveData<Boolean?>()
        private val _playbackReady = MutableLiveData<Boolean?>()
        private val _nightMode = MutableLiveData<Boolean?>()
        private val _sourceLabel = MutableLiveData<String?>()
        /**
         * Starts as false so the volume subscriber's `?: return@subscribe` never fires on a fresh
         * instance. showVolumeLimit sets it to true to drop exactly one volume update.
         */
        private val _volumeLimitActive = MutableLiveData<Boolean?>(false)

        override val sourceTypes: LiveData<List<SourceType>>
            get() = _sourceTypes
        override val playControlsEnabled: LiveData<Boolean?>
            get() = _playControlsEnabled
        override val sourceLabel: LiveData<String?>
            get() = _sourceLabel
        override val volume: LiveData<Int?>
            get() = _volume
        override val deviceVolume: LiveData<Int?>
            get() = _deviceVolume
        override val volumeSupported: LiveData<Boolean?>
            get() = _volumeSupported
        override val playbackReady: LiveData<Boolean?>
            get() = _playbackReady
        /**
         * True only when more than one source can be chosen. For example, BLUETOOTH and AUX give
         * size 2, so true; BLUETOOTH alone gives false. Since LiveData.map emits only once
         * _sourceTypes has a value, this stays empty until loadSourceTypes sets a list.
         */
        override val sourceListAvailable: LiveData<Boolean> = sourceTypes.map { sourceTypes ->
            sourceTypes.size > 1
        }
        override val nightMode: LiveData<Boolean?>
            get() = _nightMode
        override val playerInfo: LiveData<PlayerInfoState?>
            get() = _playerInfo
        override val sourceSelectorOpen: LiveData<Boolean?>
            get() = _sourceSelectorOpen

        /**
         * Skips everything, leaving sourceTypes unset, when the device lacks AUDIO_SOURCE or its
         * subtype is OZZY. Otherwise the list is built in the fixed order BLUETOOTH, AUX, RCA,
         * HDMI.
         */
        private fun loadSourceTypes() {
            if (device?.stateController?.isFeatureSupported(Feature.AUDIO_SOURCE) == true && device?.subType != DeviceSubType.OZZY) {
                val types = mutableListOf<SourceType>()
                if (device?.stateController?.isFeatureSupported(Feature.BLUETOOTH_SOURCE) == true) {
                    types.add(BaseDevice.SourceType.BLUETOOTH)
                }
                // AUX is added once, whether it comes from AUX_SOURCE or only from
                // AUX_SOURCE_CONFIGURABLE, so a device that has both features gets no duplicate
                // entry.
                if (device?.stateController?.isFeatureSupported(Feature.AUX_SOURCE) == true) {
                    types.add(BaseDevice.SourceType.AUX)
                } else if (device?.stateController?.isFeatureSupported(Feature.AUX_SOURCE_CONFIGURABLE) == true) {
                    types.add(BaseDevice.SourceType.AUX)
                }
                if (device?.stateController?.isFeatureSupported(Feature.RCA_SOURCE) == true)
                    types.add(BaseDevice.SourceType.RCA)
                if (device?.stateController?.isFeatureSupported(Feature.HDMI_SOURCE) == true)
                    types.add(BaseDevice.SourceType.HDMI)

                _sourceTypes.setValue(types)
            }
        }

        /**
         * Bluetooth is shown as an icon and the other sources as text; null or any unlisted type
         * falls back to the empty string resource.
         */
        private fun createSourceLabel(sourceType: SourceType?): SourceIndication = when (sourceType) {
            SourceType.BLUETOOTH -> SourceIndication.IconIndication(R.drawable.ic_bluetooth)
            SourceType.AUX -> SourceIndication.TextIndication(R.string.source_aux)
            SourceType.RCA -> SourceIndication.TextIndication(R.string.source_rca)
            SourceType.HDMI -> SourceIndication.TextIndication(R.string.label_hdmi)
            else -> SourceIndication.TextIndication(R.string.empty)
        }

        /**
         * Prefers the controller's reported source when AUDIO_SOURCE is supported, falls back to a
         * fixed Bluetooth source when only BLUETOOTH_SOURCE is, and throws IllegalStateException
         * through error() when neither is supported.
         */
        private fun getSourceObservable(deviceState: DeviceState?): Observable<SourceInfo>? {
            return if (deviceState?.isFeatureSupported(Feature.AUDIO_SOURCE) == true) {
                Timber.w("===== getSourceObservable: will return source from controller")
                // switchMap drops the previous inner stream each time the selected source changes,
                // so an old Bluetooth route subscription stops feeding values once AUX is chosen.
                deviceState.status.observeAudioSource().switchMap { sourceTypeHolder ->
                    Observable.combineLatest(
                        Observable.just(sourceTypeHolder.selectedSource),
                        if (sourceTypeHolder.selectedSource == SourceType.BLUETOOTH) {
                            audioRoute.activeDevice.asObservable()
                        } else {
                            // Non-Bluetooth sources have no route device, so NoSource is paired
                            // with them; combineLatest then needs only the single value from each
                            // side.
                            Observable.just<AudioSource2>(AudioSource2.NoSource)
                        }
                    ) { sourceType, info -> SourceInfo(sourceType, info) }
                }
            } else if (deviceState?.isFeatureSupported(Feature.BLUETOOTH_SOURCE) == true) {
                Timber.w("===== getSourceObservable: will return single BT source")
                audioRoute.activeDevice.asObservable().map { SourceInfo(BaseDevice.SourceType.BLUETOOTH, it) }
            } else {
                error("No audio source for player")
            }
        }

        /**
         * Gives playerInfo a value from construction onward, before any device data arrives.
         */
        private fun setInitialState() {
            _playerInfo.setValue(
                WaitingState(
                    sourceIndication = SourceIndication.TextIndication(R.string.empty),
                    sourceType = null
                )
            )
        }

        private fun initNightModeObserver() {
            device?.stateController?.status?.observeNightMode()?.let {
                disposables.add(
                    it.observeOn(AndroidSchedulers.mainThread()).subscribe {
                        _nightMode.setValue(it)
                    }
                )
            }
        }

        /**
         * Valid only with a non-empty title and artist on a Bluetooth source. An AUX source with
         * full metadata is therefore still invalid and leads to a WaitingState. A null playerInfo
         * or songInfo yields false.
         */
        private fun isPlayerInfoValid(playerInfo: PlayerInformation?) = playerInfo?.songInfo?.let {
            it.title.isNullOrEmpty().not() && it.artist.isNullOrEmpty().not() && isBluetoothSource(playerInfo.sourceType)
        } ?: false

        /**
         * Nothing below runs unless the device supports both PLAY_CONTROL and SONG_INFO. In that
         * case playbackReady and volumeSupported are never set here.
         */
        private fun initPlayer() {
            _playControlsEnabled.setValue(canControlPlayback())

            if (_playControlsEnabled.getValue() == true) {
                device?.stateController?.status?.let { deviceStatus ->
                    disposables.add(
                        Observable.combineLatest(
                            getSourceObservable(device?.stateController),
                            deviceStatus.observePlaying().startWith(false),
                            deviceStatus.observeAudioMetadata().startWith(AudioMetadata())
                        ) { info, ready, songInfo -> PlayerInformation(info.label, info.type, ready, songInfo) }
                            .observeOn(AndroidSchedulers.mainThread())
                            .distinctUntilChanged()
                            .subscribe { playerInfo ->
                                Timber.i("====== player info update: ${playerInfo}")
                                // isPlayerInfoValid returns true only when songInfo is non-null,
                                // so the `!!` on songInfo below holds in this branch.
                                if (isPlayerInfoValid(playerInfo)) {
                                    Timber.i("====== audio data is valid")
                                    _playerInfo.setValue(
                                        ActiveState(
                                            isPlaying = playerInfo.isPlaying ?: false,
                                            songInfo = playerInfo.songInfo!!,
                                            sourceLabel = playerInfo.sourceLabel,
                                            sourceIndication = createSourceLabel(playerInfo.sourceType),
                                            sourceType = playerInfo.sourceType
                                        )
                                    )
                                    // Track info is requested again on every valid update while
                                    // playing, not just once.
                                    if (playerInfo.isPlaying == true) {
                                        Timber.i("====== playing, so request track info")
                                        device?.stateController?.commands?.requestSongInfo()
                                    }
                                } else {
                                    Timber.i("====== audio data is INVALID")
                                    _playerInfo.setValue(
                                        WaitingState(
                                            sourceIndication = createSourceLabel(playerInfo.sourceType),
                                            sourceType = playerInfo.sourceType
                                        )
                                    )
                                }
                            }
                    )
                    // The requests go out after the combined subscription is in place, so their
                    // replies reach an existing subscriber. The startWith(false) and empty
                    // AudioMetadata seeds let combineLatest emit as soon as the source stream
                    // emits.
                    Timber.i("====== initial playing state read request")
                    device?.stateController?.commands?.requestPlayControl()
                    device?.stateController?.commands?.requestAudioSource()
                    loadSourceTypes()

                    _volumeSupported.setValue(
                        device?.stateController?.isFeatureSupported(Feature.VOLUME)
                    )

                    // VOLUME_LIMIT decides whether the upper bound comes from the device or from a
                    // per-subtype constant.
                    if (_volumeSupported.getValue() == true) {
                        initializeDeviceVolumeControl(
                            device?.stateController?.isFeatureSupported(Feature.VOLUME_LIMIT) ?: false
                        )
                    }
                    // Set last, after the subscriptions and requests above, and only inside the
                    // status branch; onDisconnected resets it to false.
                    _playbackReady.setValue(true)
                }
            }
        }

        /**
         * Initializes and sets up handling volume changes.
         *
         * With [shouldInitializeDeviceVolumeControl] the device volume is observed and requested from the device,
         * otherwise the maximum volume of the device subtype is used. One volume update is skipped after
         * [showVolumeLimit] was called.
         */
        private fun initializeDeviceVolumeControl(shouldInitializeDeviceVolumeControl: Boolean) {
            Timber.i("initializeDeviceVolumeControl")

            if (shouldInitializeDeviceVolumeControl) {
                device?.stateController?.status?.observeVolumeLimit()?.let {
                    disposables.add(
                        it.observeOn(AndroidSchedulers.mainThread()).subscribe { deviceVolume ->
                            _deviceVolume.setValue(deviceVolume)
                        }
                    )
                }
                device?.stateController?.commands?.requestVolumeLimit()
            } else {
                // With no device-reported limit, the bound comes from MaxVolumeUtils for the
                // subtype, which may be null.
                _deviceVolume.setValue(MaxVolumeUtils.getMaxVolume(device?.subType))
            }

            device?.stateController?.status?.observeVolume()?.let {
                disposables.add(
                    it.observeOn(AndroidSchedulers.mainThread()).subscribe { volume ->
                        when (_volumeLimitActive.getValue() ?: return@subscribe) {
                            // Clears the flag and does not write this value to _volume, so only
                            // the one update after showVolumeLimit is lost.
                            true -> {
                                _volumeLimitActive.setValue(false)
                            }

                            false -> {
                                _volume.setValue(volume)
                            }
                        }
                    }
                )
            }
            // Sent after the observer is attached, so the device's reply updates _volume.
            device?.stateController?.commands?.requestVolume()
        }

        private fun isBluetoothSource(sourceType: SourceType?) = sourceType == SourceType.BLUETOOTH

        /**
         * Playback controls need both features; a missing stateController counts as unsupported.
         */
        private fun canControlPlayback() = device?.stateController?.let { deviceState ->
            deviceState.isFeatureSupported(Feature.PLAY_CONTROL) && deviceState.isFeatureSupported(Feature.SONG_INFO)
        } ?: false

        /**
         * A null subtype is passed through as a null device type.
         */
        private fun trackEvent(eventName: String) {
            aemManager.logDeviceEvent(eventName, device?.subType?.toEventDeviceType())
        }

        private fun setupAudioRouter() {
            disposables.add(
                audioRoute.activeDevice.asObservable().observeOn(AndroidSchedulers.mainThread()).subscribe {
                    // LiveData notifies observers on every setValue, even with an equal value, so
                    // an unchanged label is skipped here.
                    if (_sourceLabel.getValue() != it.label) {
                        _sourceLabel.setValue(it.label)
                    }
                }
            )
        }

        /**
         * Night mode is only tracked for devices that have both an HDMI source and NIGHT_MODE. The
         * observer is attached before the request so the reply is not missed.
         */
        private fun setupNightMode() = device?.stateController?.let { deviceState ->
            if (deviceState.isFeatureSupported(Feature.HDMI_SOURCE) && deviceState.isFeatureSupported(Feature.NIGHT_MODE)) {
                initNightModeObserver()
                deviceState.commands?.requestNightMode()
            }
        }

        /**
         * Sends event back() to the device.
         */
        override fun onBack() {
            // Only BLEDeviceStateController has previousTrack; with any other controller the event
            // is logged but nothing is sent.
            trackEvent("mediaplayer_back")
            (device?.stateController as? BLEDeviceStateController)?.previousTrack()
        }

        /**
         * Based on specified isPlaying option, sends setPlaying event to the device.
         */
        override fun onPlayPause(isPlaying: Boolean) {
            // Only the play transition is logged; pausing sends the command without an event.
            if (isPlaying) {
                trackEvent("mediaplayer_play")
            }
            device?.stateController?.commands?.setPlaying(isPlaying)
        }

        /**
         * Sends setVolume event to the device.
         */
        override fun onVolumeChanged(newValue: Int) {
            if (device?.stateController?.isFeatureSupported(Feature.VOLUME) == true) {
                device?.stateController?.commands?.setVolume(newValue)
            }
            // The local value is updated even when VOLUME is unsupported and nothing is sent, so
            // the slider keeps the user's value.
            _volume.setValue(newValue)
        }

        /**
         * Sends nextTrack event to the device.
         */
        override fun onNext() {
            // As in onBack, the skip is sent only through a BLEDeviceStateController.
            trackEvent("mediaplayer_next")
            (device?.stateController as? BLEDeviceStateController)?.nextTrack()
        }

        override fun showVolumeLimit() {
            _volumeLimitActive.setValue(true)
        }

        override fun onVolumeTapped() {
            trackEvent("mediaplayer_volume")
        }

        /**
         * playerInfo is not changed here; it follows the source the device reports back through
         * getSourceObservable.
         */
        override fun selectSource(sourceType: SourceType) {
            aemManager.logAudioSource(sourceType, device)
            device?.stateController?.commands?.setAudioSource(sourceType)
        }

        /**
         * Not part of PlayerActions, so only holders of Body itself can close the selector.
         */
        fun closeSourceSelector() {
            _sourceSelectorOpen.setValue(false)
        }

        override fun openSourceSelector() {
            trackEvent("mediaplayer_open")
            // A fresh volume reading is requested every time the selector opens.
            device?.stateController?.commands?.requestVolume()
            _sourceSelectorOpen.setValue(true)
        }

        override fun onCleared() {
            super.onCleared()
            // Pairs with the register call in init so the route is not left registered after the
            // view model is gone.
            audioRoute.unregister()
        }

        /**
         * Player subscriptions come first; night mode and the route label are independent of them.
         */
        override fun onConnected() {
            initPlayer()
            setupNightMode()
            setupAudioRouter()
        }

        override fun onDisconnected() {
            // Keeps the current source indication and type but drops the track, so the screen
            // falls back to waiting. If playerInfo has no value, it is left as is.
            _playerInfo.getValue()?.let {
                _playerInfo.setValue(
                    WaitingState(sourceIndication = it.sourceIndication, sourceType = it.sourceType)
                )
            }
            _playbackReady.setValue(false)
        }

        /**
         * The waiting state is set before the device is initialised, and the audio route is
         * registered last.
         */
        init {
            setInitialState()
            initDevice(deviceId)
            audioRoute.register()
        }
    }
}
