/*
 * Drives a speaker's media player screen. It turns a device state controller's reactive streams
 * for source, play state and song info into LiveData that a view observes, and forwards user
 * actions back to the controller's inputs. Body's init seeds a Waiting player state and then calls
 * initDevice. When onDeviceConnected runs, initPlayer checks feature support, subscribes to the
 * combined streams, requests initial readings, builds the source list and sets up volume.
 * Subscriptions go into the inherited disposables, and on disconnection the player reverts to
 * Waiting but keeps the last source.
 */
package com.bramevel.marshallbt.viewmodels.devicesettings

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.model.device.state.BaseDeviceStateController
import com.bramevel.marshallbt.model.player.sources.SongInfo
import com.bramevel.marshallbt.utils.Feature
import com.bramevel.marshallbt.utils.getMaxVolume
import com.sydalio.android.ViewTranslationBridge
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3

private const val TAG = "PlayerViewModel"

/**
 * Only Bluetooth counts as controllable, and null or any other source gives false. So AUX, RCA or
 * HDMI playback stays Waiting even when song data is present.
 */
private fun isAudioSourceControllable(sourceType: BaseDevice.SourceType?): Boolean {
    return sourceType == BaseDevice.SourceType.BLUETOOTH
}

/**
 * Bluetooth gets an icon, while AUX, RCA and HDMI get translated text. Null or any other type
 * yields an empty TextIndication, so callers always receive some indication.
 */
internal fun getSourceIndication(context: Context, sourceType: BaseDevice.SourceType?): SourceIndication {
    return when(sourceType) {
        BaseDevice.SourceType.BLUETOOTH -> SourceIndication.IconIndication(R.drawable.bluetooth_small)
        BaseDevice.SourceType.AUX -> SourceIndication.TextIndication(ViewTranslationBridge.translateViewKey(context.resources, R.string.player_audio_source_aux))
        BaseDevice.SourceType.RCA -> SourceIndication.TextIndication(ViewTranslationBridge.translateViewKey(context.resources, R.string.player_audio_source_rca))
        BaseDevice.SourceType.HDMI -> SourceIndication.TextIndication(ViewTranslationBridge.translateViewKey(context.resources, R.string.player_audio_source_hdmi))
        else -> SourceIndication.TextIndication("")
    }
}

/**
 * Active needs non-null information and song, a non-empty artist and name, and a Bluetooth source.
 * For example, artist "A" with name "" on BLUETOOTH gives false, and the same song on AUX gives
 * false too.
 */
internal fun isPlayerStateActive(playerInformation: PlayerInformation?): Boolean {
    playerInformation?.let {
        playerInformation.songInfo?.let {
            return !playerInformation.songInfo.artist.isNullOrEmpty() &&
                    !playerInformation.songInfo.name.isNullOrEmpty() &&
                    isAudioSourceControllable(playerInformation.source)
        }
    }
    return false
}

/**
 * AUDIO_SOURCE takes priority and returns the controller's live source stream. With only
 * BLUETOOTH_SOURCE, a one-item BLUETOOTH stream is returned, which emits once and completes. A
 * null controller, or one with neither feature, throws IllegalStateException while initPlayer
 * builds its stream.
 */
internal fun getSourceObservable(stateController: BaseDeviceStateController?): Observable<BaseDevice.SourceType>? {
    return if (stateController != null && stateController.isFeatureSupported(Feature.AUDIO_SOURCE)) {
        Log.w(TAG, "===== getSourceObservable: will return source from controller")
        stateController.outputs?.source
    } else if (stateController != null && stateController.isFeatureSupported(Feature.BLUETOOTH_SOURCE)) {
        Log.w(TAG, "===== getSourceObservable: will return single BT source")
        Single.just(BaseDevice.SourceType.BLUETOOTH).toObservable()

    } else throw IllegalStateException("No audio source for player")
}

class PlayerViewModel {

    /**
     * Every action reaches the controller's inputs through safe calls, so with no device,
     * controller or inputs the call to the controller is skipped.
     */
    interface Inputs {
        fun onAudioControlToggled(isPlaying: Boolean)
        fun onPlayerClicked()
        fun onNextClicked()
        fun onPreviousClicked()
        fun onVolumeChanged(value: Int)
        fun onSourceChange(sourceType: BaseDevice.SourceType)
    }

    /**
     * The view only reads these; Body backs each with a private MutableLiveData behind a read-only
     * getter.
     */
    interface Outputs {
        val notifyPlayerState: LiveData<PlayerState>
        val notifyFullPlayer: LiveData<Boolean>
        val notifySourceList: LiveData<List<BaseDevice.SourceType>>
        val notifySourceListAvailable: LiveData<Boolean>
        val notifyVolume: LiveData<Int>
        val notifyVolumeAvailable: LiveData<Boolean>
        val notifyMaxVolume: LiveData<Int>
        val notifyMiniPlayerAvailable: LiveData<Boolean>
        val notifyDeviceConnected: LiveData<Boolean>
    }

    class Body(
        app: Application,
        deviceId: String
    ) : BaseDeviceViewModel(app, deviceId), Inputs, Outputs {

        /**
         * Both are the same Body object, narrowed so a caller sees only one side.
         */
        val inputs: Inputs = this
        val outputs: Outputs = this

        // Player information
        private val _notifyPlayerState = MutableLiveData<PlayerState>()
        override val notifyPlayerState: LiveData<PlayerState>
            get() = _notifyPlayerState

        private val _notifyFullPlayer = MutableLiveData<Boolean>()
        override val notifyFullPlayer: LiveData<Boolean>
            get() = _notifyFullPlayer

        private val _notifySourceList = MutableLiveData<List<BaseDevice.SourceType>>()
        override val notifySourceList: LiveData<List<BaseDevice.SourceType>>
            get() = _notifySourceList
        /**
         * True only with two or more sources; an empty or single-item list gives false. If
         * generateSourceList returns early, this never gets a value.
         */
        override val notifySourceListAvailable: LiveData<Boolean> =
            Transformations.map(notifySourceList) { it.size > 1 }

        private val _notifyVolume = MutableLiveData<Int>()
        override val notifyVolume: LiveData<Int>
            get() = _notifyVolume

        private val _notifyMaxVolume = MutableLiveData<Int>()
        override val notifyMaxVolume: LiveData<Int>
            get() = _notifyMaxVolume

        private val _notifyMiniPlayerAvailable = MutableLiveData<Boolean>()
        override val notifyMiniPlayerAvailable: LiveData<Boolean>
            get() = _notifyMiniPlayerAvailable

        private val _notifyVolumeAvailable = MutableLiveData<Boolean>()
        override val notifyVolumeAvailable: LiveData<Boolean>
            get() = _notifyVolumeAvailable

        private val _notifyDeviceConnected = MutableLiveData<Boolean>()
        override val notifyDeviceConnected: LiveData<Boolean>
            get() = _notifyDeviceConnected

        /**
         * Property initializers run before this block, so the LiveData fields exist. initLiveData
         * runs before initDevice, so notifyPlayerState already holds Waiting.
         */
        init {
            initLiveData()
            initDevice(deviceId)
        }

        override fun onAudioControlToggled(isPlaying: Boolean) {
            device?.baseDeviceStateController?.inputs?.setPlaying(isPlaying)
        }

        /**
         * Requests a fresh volume reading, then raises the flag. The flag stays true until
         * onMediaPlayerShown clears it.
         */
        override fun onPlayerClicked() {
            device?.baseDeviceStateController?.inputs?.readVolume()
            _notifyFullPlayer.value = true
        }

        override fun onNextClicked() {
            device?.baseDeviceStateController?.inputs?.playNextSong()
        }

        override fun onPreviousClicked() {
            device?.baseDeviceStateController?.inputs?.playPreviousSong()
        }

        /**
         * The local value is set even when volume is unsupported or no device exists, so the
         * slider keeps the user's position. A later emission from the controller's volume stream
         * overwrites it.
         */
        override fun onVolumeChanged(value: Int) {
            device?.baseDeviceStateController?.let {
                if (it.isFeatureSupported(Feature.VOLUME)) {
                    it.inputs?.setVolume(value)
                }
            }
            _notifyVolume.value = value
        }

        override fun onSourceChange(sourceType: BaseDevice.SourceType) {
            device?.baseDeviceStateController?.inputs?.setAudioSource(sourceType)
        }

        override fun onDeviceConnected() {
            initPlayer()
        }

        /**
         * Keeps the last source indication and type so the view still shows the selected input
         * while waiting.
         */
        override fun onDeviceDisconnected() {
            _notifyPlayerState.value?.let {
                _notifyPlayerState.value = Waiting(it.sourceIndication, it.sourceType)
            }
            _notifyDeviceConnected.value = false
        }

        /**
         * Clears the flag raised by onPlayerClicked once the view has opened the full player.
         */
        fun onMediaPlayerShown() {
            _notifyFullPlayer.value = false
        }

        private fun initLiveData() {
            _notifyPlayerState.value = Waiting(SourceIndication.TextIndication(""), null)
        }

        /**
         * If the mini player is unavailable, nothing else is set up, and the volume, source list
         * and connection flag keep their previous values.
         */
        private fun initPlayer() {
            _notifyMiniPlayerAvailable.value = isMediaPlayerAvailable()
            if (_notifyMiniPlayerAvailable.value == true) {
                device?.baseDeviceStateController?.outputs?.run {
                    // startWith seeds playing=false and an empty SongInfo, so a combined
                    // PlayerInformation is produced as soon as the source stream emits, without
                    // waiting for the device's first reports. distinctUntilChanged then drops any
                    // value equal to the previous one.
                    val disposable = Observable.combineLatest(
                        getSourceObservable(device?.baseDeviceStateController), // Source state
                        playing.startWith(false), // Play state
                        songInfo.startWith(
                            SongInfo.SongInfoBuilder()
                                .build()
                        ), // Current song
                        Function3<BaseDevice.SourceType, Boolean, SongInfo, PlayerInformation>
                        { source, playing, songInfo ->
                            return@Function3 PlayerInformation(
                                source,
                                playing,
                                songInfo
                            )
                        }
                    )
                        .observeOn(AndroidSchedulers.mainThread())
                        .distinctUntilChanged()
                        .subscribe {
                            Log.i(TAG, "====== player info update: $it")
                            // Active and Waiting are the only two outcomes, and every emission
                            // replaces the player state.
                            if (isPlayerStateActive(it)) {
                                Log.i(TAG, "====== audio data is valid")
                                // isPlayerStateActive has already confirmed songInfo is non-null
                                // and the source is Bluetooth.
                                _notifyPlayerState.value = Active(
                                    it.isPlaying ?: false,
                                    it.songInfo!!,
                                    getSourceIndication(app!!, it.source),
                                    it.source
                                )
                                // While playing, each new combined value triggers a song info
                                // request.
                                if (it.isPlaying == true) {
                                    Log.i(TAG, "====== playing, so request track info")
                                    device?.baseDeviceStateController?.inputs?.readSongInfo()
                                }
                            } else {
                                Log.i(TAG, "====== audio data is INVALID")
                                // Waiting still carries the source indication, so a non-Bluetooth
                                // input is shown even without song data.
                                _notifyPlayerState.value = Waiting(
                                    getSourceIndication(app!!, it.source),
                                    it.source
                                )
                            }
                        }
                    // Without the `?: return` below, a null controller or outputs would skip the
                    // subscription yet still run the reads; with it, nothing further happens.
                    disposables.add(disposable)
                } ?: return
                // Get initial playing state
                Log.i(TAG, "====== initial playing state read request")
                // These reads are issued after subscribing, so any replies on the output streams
                // go to a subscriber that already exists.
                device?.baseDeviceStateController?.inputs?.readPlaying()
                device?.baseDeviceStateController?.inputs?.readAudioStatus()
                // Generate list of sources
                generateSourceList()
                // Check if device supports volume
                _notifyVolumeAvailable.value =
                    device?.baseDeviceStateController?.isFeatureSupported(Feature.VOLUME)
                // Init device volume control and set max volume.
                if (notifyVolumeAvailable.value == true) {
                    // Skipped when VOLUME is unsupported, and also when there is no controller,
                    // because availability is then null.
                    initializeDeviceVolumeControl()
                }
                // Updating device connect state.
                _notifyDeviceConnected.value = true
            }
        }

        private fun initializeDeviceVolumeControl() {
            Log.i(TAG, "initializeDeviceVolumeControl")
            // deviceSubType may be null here, so getMaxVolume is called on a nullable receiver.
            _notifyMaxVolume.value = device?.deviceSubType.getMaxVolume()
            device?.baseDeviceStateController?.outputs?.volume?.let {
                val disposable = it
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { value ->
                        _notifyVolume.value = value
                    }
                disposables.add(disposable)
            }
            // Volume is read only after the volume stream subscription is added.
            device?.baseDeviceStateController?.inputs?.readVolume()
        }

        /**
         * No list is emitted when AUDIO_SOURCE is unsupported or the subtype is OZZY. Otherwise
         * the order is fixed: Bluetooth, AUX, RCA, HDMI, with AUX added once whether plain or
         * configurable. For example, BLUETOOTH_SOURCE plus AUX_SOURCE_CONFIGURABLE gives
         * [BLUETOOTH, AUX], so notifySourceListAvailable is true.
         */
        private fun generateSourceList() {
            device?.baseDeviceStateController?.let {
                if (!it.isFeatureSupported(Feature.AUDIO_SOURCE)
                    || device?.deviceSubType == DeviceSubType.OZZY
                ) {
                    return
                }
                val list = ArrayList<BaseDevice.SourceType>()
                if (it.isFeatureSupported(Feature.BLUETOOTH_SOURCE)) list.add(BaseDevice.SourceType.BLUETOOTH)
                if (it.isFeatureSupported(Feature.AUX_SOURCE)) list.add(BaseDevice.SourceType.AUX)
                else if (it.isFeatureSupported(Feature.AUX_SOURCE_CONFIGURABLE)) list.add(
                    BaseDevice.SourceType.AUX
                )
                if (it.isFeatureSupported(Feature.RCA_SOURCE)) list.add(BaseDevice.SourceType.RCA)
                if (it.isFeatureSupported(Feature.HDMI_SOURCE)) list.add(BaseDevice.SourceType.HDMI)
                _notifySourceList.value = list
            }
        }

        /**
         * Needs both PLAY_CONTROL and SONG_INFO. The return inside let leaves the function
         * directly, and with no controller the result is false.
         */
        private fun isMediaPlayerAvailable(): Boolean {
            return device?.baseDeviceStateController?.let {
                val playable = it.isFeatureSupported(Feature.PLAY_CONTROL)
                val readable = it.isFeatureSupported(Feature.SONG_INFO)
                return playable && readable
            } ?: false
        }
    }
}
