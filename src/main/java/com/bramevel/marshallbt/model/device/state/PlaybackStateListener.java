/*
 * Gives twenty PlayControlObserver callbacks empty default bodies, so a class implementing this
 * listener overrides only the playback, audio, ANC or device-state events it needs while the rest
 * are silently ignored. Each callback receives, as its first argument, the DeviceInfo2 the event
 * came from.
 */
package com.bramevel.marshallbt.model.device.state;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.DeviceInfo2;
import com.tellefen.tymappplatform.TAService.TAPlayControlService.PlayControlObserver;
import com.tellefen.tymappplatform.utils.SongTrackInfo;
import com.tellefen.tymappplatform.utils.TACommonDefinitions;

public interface PlaybackStateListener extends PlayControlObserver {
    @Override
    public default void onPlayBackStatusChanged(DeviceInfo2 taSystem, TACommonDefinitions.PlayBackStatusType statusType) {
    }

    @Override
    public default void onPlayStateChanged(DeviceInfo2 taSystem, boolean shouldPlay) {
    }

    @Override
    public default void onTrackInfoChanged(DeviceInfo2 taSystem, SongTrackInfo trackInfo) {
    }

    @Override
    public default void onRepeatModeChanged(DeviceInfo2 taSystem, boolean isRepeat) {
    }

    @Override
    public default void onShuffleModeChanged(DeviceInfo2 taSystem, boolean shuffle) {
    }

    @Override
    public default void onBandLevelsChanged(DeviceInfo2 taSystem, int[] levels) {
    }

    @Override
    public default void onAudioSourceChanged(DeviceInfo2 taSystem, TACommonDefinitions.AudioSourceType audioSource) {
    }

    @Override
    public default void onCustomButtonAction(DeviceInfo2 taSystem, TACommonDefinitions.CustomButtonActionType actionType) {
    }

    @Override
    public default void onShareMeStatusChanged(DeviceInfo2 taSystem, TACommonDefinitions.ShareMeStatusType statusType, String channelType) {
    }

    @Override
    public default void onVolumeChanged(DeviceInfo2 taSystem, int volume) {
    }

    /**
     * The TWS callback carries status, channel and a MAC address as raw bytes; an override that
     * needs the address must convert the bytes itself.
     */
    @Override
    public default void onTwsStatusChanged(DeviceInfo2 taSystem, TACommonDefinitions.TWSStatusType statusType,
                                           TACommonDefinitions.ChannelType channelType, byte[] macAddress) {
    }

    @Override
    public default void onBatteryLevelChanged(DeviceInfo2 taSystem, int batteryLevel) {
    }

    @Override
    public default void onMicStateChanged(DeviceInfo2 taSystem, boolean isMuted) {
    }

    /**
     * Bundles source, status, current time and the shuffle, repeat and broadcast flags in one
     * call, overlapping the separate per-field callbacks above; needSendUiInfo comes with it.
     */
    @Override
    public default void onPlaybackSnapshotChanged(DeviceInfo2 taSystem, TACommonDefinitions.AudioSourceType audioSource,
                                                  TACommonDefinitions.PlayBackStatusType statusType, int currentTime,
                                                  boolean isShuffle, boolean isRepeat, boolean isBroadcast, boolean needSendUiInfo) {
    }

    /**
     * ANC updates carry the mode plus two int levels, cancelling and transparency, in one
     * callback, while onAudioAncChanged below reports a single int.
     */
    @Override
    public default void onAncModeChanged(DeviceInfo2 taSystem, TACommonDefinitions.ANCMode ancMode, int levelOfCancelling, int transparency) {
    }

    @Override
    public default void onAudioAncChanged(DeviceInfo2 taSystem, int value) {
    }

    /**
     * The four sound callbacks from here down each report one boolean toggle.
     */
    @Override
    public default void onAudioPowerSoundChanged(DeviceInfo2 taSystem, boolean enabled) {
    }

    @Override
    public default void onAudioMediaSoundChanged(DeviceInfo2 taSystem, boolean enabled) {
    }

    @Override
    public default void onAudioAncSoundChanged(DeviceInfo2 taSystem, boolean enabled) {
    }

    @Override
    public default void onConfigButtonSoundChanged(DeviceInfo2 taSystem, boolean enabled) {
    }
}
