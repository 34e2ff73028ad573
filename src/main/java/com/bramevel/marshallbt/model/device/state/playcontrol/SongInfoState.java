/*
 * Holds a SongInfo value as device state under Feature.SONG_INFO, adding nothing to
 * BaseDeviceState beyond fixing that type and key.
 */
package com.bramevel.marshallbt.model.device.state.playcontrol;

import com.bramevel.marshallbt.model.device.state.BaseDeviceState;
import com.bramevel.marshallbt.model.player.sources.SongInfo;
import com.bramevel.marshallbt.utils.Feature;

public class SongInfoState extends BaseDeviceState<SongInfo> {
    public SongInfoState() {
        super(Feature.SONG_INFO);
    }
}
