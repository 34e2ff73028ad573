/*
 * Picks the player-state flow for one source and forwards every value it emits to the given
 * collector. Bluetooth sources get the use case's Bluetooth media flow, and every other type gets
 * the no-media flow. The call suspends until the chosen flow completes.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.MediaPlayerState
import com.bramevel.marshallbt.ui.fragment.device.player.SourceInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class SourceFlatMapLatest(private val mediaPlayerUseCase: MediaPlayerUseCase) {
    suspend operator fun invoke(collector: FlowCollector<MediaPlayerState>, sourceInfo: SourceInfo) {
        val mediaPlayerStateFlow = if (sourceInfo.typeValue == BaseDevice.SourceType.BLUETOOTH) {
            with(mediaPlayerUseCase) { getBluetoothMediaFlow(sourceInfo) }
        } else {
            with(mediaPlayerUseCase) { getNoMediaInfoFlow(sourceInfo) }
        }
        collector.emitAll(mediaPlayerStateFlow)
    }
}
