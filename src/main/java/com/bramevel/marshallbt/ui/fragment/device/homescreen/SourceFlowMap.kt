/*
 * A cold Flow that turns audio-source values into Bluetooth-typed SourceInfo values. Each collect
 * call collects upstream again through a new SourceFlowCollector.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.marshallbt.ui.fragment.device.player.SourceInfo
import com.bramevel.marshallbt.utils.audiosource.AudioSource2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SourceFlowMap(val upstream: Flow<AudioSource2>) : Flow<SourceInfo> {
    override suspend fun collect(collector: FlowCollector<SourceInfo>) {
        upstream.collect(SourceFlowCollector(collector))
    }
}
