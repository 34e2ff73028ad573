/*
 * Player state for an active source, adding a playback flag and song info to the source fields,
 * which toString prints after the parent's text.
 */
package com.bramevel.marshallbt.viewmodels.devicesettings

import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.player.sources.SongInfo

data class Active(
    var playbackState: Boolean,
    var songInfo: SongInfo,
    override var sourceIndication: SourceIndication,
    override var sourceType: BaseDevice.SourceType?
) : PlayerState() {
    override fun toString(): String =
        "Active; " + super.toString() + ", song info = $songInfo, playback state = $playbackState"
}
