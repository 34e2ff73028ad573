package com.bramevel.marshallbt.viewmodels.devicesettings

import android.content.Context
import android.util.Log
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.state.BaseDeviceStateController
import com.bramevel.marshallbt.utils.Feature
import io.reactivex.Observable
import io.reactivex.Single

private const val TAG = "PlayerViewModel"

/**
 * Only Bluetooth counts as controllable. AUX, RCA, HDMI and a null source all return false.
 */
private fun isAudioSourceControllable(sourceType: BaseDevice.SourceType?): Boolean {
    return sourceType == BaseDevice.SourceType.BLUETOOTH
}

/**
 * A null or unlisted source gives an empty text indication, not an icon.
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
 * Returns true only when the song has a non-empty artist and name and the source is Bluetooth.
 * Null information or null song info gives false.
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
 * Prefers the controller's live source stream. Without AUDIO_SOURCE support it falls back to a
 * single Bluetooth emission. A null controller, or one lacking both features, throws instead of
 * returning null.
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
