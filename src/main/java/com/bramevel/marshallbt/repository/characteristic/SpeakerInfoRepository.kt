/*
 * Reads and writes SpeakerInfo through the shared controller. The status stream, adapted to a
 * flow, delivers the values. A speaker info request fills it when the feature is supported and
 * nothing is cached, and setSpeakerInfo forwards the object unchanged.
 */
package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.SpeakerInfo
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.repository.DeviceStateRepository
import kotlinx.coroutines.rx2.asFlow

class SpeakerInfoRepository(baseDeviceStateController: DeviceState) :
    DeviceStateRepository<SpeakerInfo>(Feature.SPEAKER_INFO, controller = baseDeviceStateController) {

    override fun observeValue() = controller.status.observeSpeakerInfo().asFlow()

    fun setSpeakerInfo(speakerInfo: SpeakerInfo) =
        controller.commands.setSpeakerInfo(speakerInfo)

    override fun refresh() {
        controller.commands.requestSpeakerInfo()
    }
}
