/*
 * A cold Flow that maps a Boolean night-mode flow into no-media player states. Each collect call
 * collects upstream again and wraps the downstream collector in a new NoMediaInfoCollector bound
 * to one source.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.marshallbt.ui.fragment.device.homescreen.state.MediaPlayerState
import com.bramevel.marshallbt.ui.fragment.device.player.SourceInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NoMediaInfoFlowMap(
    val upstream: Flow<Boolean>,
    private val sourceInfo: SourceInfo,
    private val mediaPlayerUseCase: MediaPlayerUseCase
) : Flow<MediaPlayerState> {
    override suspend fun collect(collector: FlowCollector<MediaPlayerState>) {
        upstream.collect(NoMediaInfoCollector(collector, sourceInfo, mediaPlayerUseCase))
    }
}
