/*
 * Wraps each upstream AudioSource2 value in a SourceInfo whose type is always Bluetooth and passes
 * it to the downstream collector.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.marshallbt.ui.fragment.device.player.SourceInfo
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.utils.audiosource.AudioSource2
import kotlinx.coroutines.flow.FlowCollector

class SourceFlowCollector<T>(
    private val collector: FlowCollector<SourceInfo>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws if T is not AudioSource2; SourceFlowMap supplies a Flow<AudioSource2>.
        val sourceType = SourceInfo(
            typeValue = BaseDevice.SourceType.BLUETOOTH,
            labelValue = value as AudioSource2
        )
        collector.emit(sourceType)
    }
}
