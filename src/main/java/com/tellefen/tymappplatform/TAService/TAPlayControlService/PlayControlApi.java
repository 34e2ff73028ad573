/*
 * Declares the play-control commands a caller can issue for one device. Each command takes the
 * target DeviceInfo2 first and returns void. The commands fall into read, enable and disable
 * notification, and set or send groups over the same device properties. A read only sends a
 * request. In TaPlayControlService, the answer reaches PlayControlObserver callbacks later,
 * through its onPropertiesRead.
 */
package com.tellefen.tymappplatform.TAService.TAPlayControlService;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.DeviceInfo2;
import com.tellefen.tymappplatform.utils.TACommonDefinitions;

public interface PlayControlApi {
    void enableTrueWirelessNotification(DeviceInfo2 info);

    void setAudioSource(DeviceInfo2 info, TACommonDefinitions.AudioSourceType type);

    void enableAudioControlStatusNotification(DeviceInfo2 info);

    void enableVolumeNotification(DeviceInfo2 info);

    void setVoiceAncSecondaryLevel(DeviceInfo2 info, int value);

    void disableShareMeNotification(DeviceInfo2 info);

    void setVoiceAncMode(DeviceInfo2 info, TACommonDefinitions.ANCMode mode);

    void sendTrueWirelessCode2(DeviceInfo2 info);

    void disableVolumeNotification(DeviceInfo2 info);

    /**
     * setAudioControlSwitch16, 18, 20 and 22 each send their own number when off and the next odd
     * number when on. All of them write the AudioControlStatus property, which setAudioSource,
     * setAudioControlStatus and sendAudioControlCode0 to 3 also write.
     */
    void setAudioControlSwitch16(DeviceInfo2 info, boolean isOn);

    void readAudioPowerSound(DeviceInfo2 info);

    void readVoiceAnc(DeviceInfo2 info);

    void readAudioAncSound(DeviceInfo2 info);

    void enableShareMeNotification(DeviceInfo2 info);

    /**
     * volumeUp and volumeDown step from the last volume the implementation itself wrote, because
     * volume reports from the device do not update that cached value.
     */
    void volumeDown(DeviceInfo2 info);

    void setAudioControlStatus(DeviceInfo2 info, Integer adjustBy);

    void setAudioControlSwitch20(DeviceInfo2 info, boolean isOn);

    void enableFunctionConfigurationNotification(DeviceInfo2 info);

    void disableFunctionConfigurationNotification(DeviceInfo2 info);

    void readFunctionConfiguration(DeviceInfo2 info);

    void setAudioControlSwitch22(DeviceInfo2 info, boolean isOn);

    void sendAudioControlCode2(DeviceInfo2 info);

    void disableAudioControlStatusNotification(DeviceInfo2 info);

    void setVolume(DeviceInfo2 info, Integer volumeTo);

    void enableSongTrackInfoNotification(DeviceInfo2 info);

    void sendTrueWirelessCode1(DeviceInfo2 info);

    void setAudioControlSwitch18(DeviceInfo2 info, boolean isOn);

    void setVoiceAncLevel(DeviceInfo2 info, int value);

    void sendTrueWirelessCode0(DeviceInfo2 info);

    /**
     * The implementation puts command byte 3 in front of data, so a null array throws
     * NullPointerException before anything is sent.
     */
    void sendTrueWirelessData(DeviceInfo2 info,byte[]data);

    void sendAudioControlCode3(DeviceInfo2 info);

    void readSongTrackInfo(DeviceInfo2 info);

    void readTrueWireless(DeviceInfo2 info);

    void sendShareMeCode0(DeviceInfo2 info);

    void readVolume(DeviceInfo2 info);

    void readAudioPlayback(DeviceInfo2 info);

    void readShareMe(DeviceInfo2 info);

    void readAudioMediaSound(DeviceInfo2 info);

    void disableTrueWirelessNotification(DeviceInfo2 info);

    void readAudioControlStatus(DeviceInfo2 info);

    void sendAudioControlCode0(DeviceInfo2 info);

    void enableVoiceAncNotification(DeviceInfo2 info);

    void readAudioSource(DeviceInfo2 info);

    void sendShareMeData(DeviceInfo2 info, byte[] data);

    void readAudioConfigButtonSound(DeviceInfo2 info);

    void sendAudioControlCode1(DeviceInfo2 info);

    void setTrueWirelessChannel(DeviceInfo2 info, TACommonDefinitions.ChannelType channelType);

    void volumeUp(DeviceInfo2 info);

    void disableSongTrackInfoNotification(DeviceInfo2 info);

    void disableVoiceAncNotification(DeviceInfo2 info);

    void sendShareMeCode3(DeviceInfo2 info);

    void sendShareMeCode2(DeviceInfo2 info);

    /**
     * The implementation sends the action's ordinal in byte 3 of a four-byte array, the same byte
     * the FunctionConfiguration answer is decoded from.
     */
    void setCustomButtonAction(DeviceInfo2 info, TACommonDefinitions.CustomButtonActionType actionType);
}
