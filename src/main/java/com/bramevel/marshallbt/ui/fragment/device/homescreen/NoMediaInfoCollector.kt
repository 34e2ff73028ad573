/*
 * Turns each upstream night-mode flag into a no-media player state and passes it to the downstream
 * collector. The state shows the source's label value and a label that the use case derives from
 * the source type. Night mode in the state is on only when the flag is true and the source is
 * HDMI. For example, true with HDMI gives true, and true with Bluetooth gives false.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.MediaControlState
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.MediaPlayerState
import com.bramevel.marshallbt.ui.fragment.device.player.SourceInfo
import kotlinx.coroutines.flow.FlowCollector

class NoMediaInfoCollector<T>(
    private val collector: FlowCollector<MediaPlayerState>,
    private val sourceInfo: SourceInfo,
    private val mediaPlayerUseCase: MediaPlayerUseCase
) : FlowCollector<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        // The cast throws if T is not Boolean; NoMediaInfoFlowMap feeds this collector a
        // Flow<Boolean>.
        val isNightModeOn = value as Boolean
        // with makes the use case the receiver, so getSourceLabel resolves on it.
        val mediaPlayerState = with(mediaPlayerUseCase) {
            MediaPlayerState(
                mediaControlState = MediaControlState.NO_MEDIA,
                sourceIndicator = sourceInfo.labelValue,
                sourceLabel = getSourceLabel(sourceInfo.typeValue),
                onMediaControlClicked = NoMediaInfoClick,
                isNightModeOn = isNightModeOn &&
                        sourceInfo.typeValue == BaseDevice.SourceType.HDMI
            )
        }
        collector.emit(mediaPlayerState)
    }
}
