/*
 * Adapts the TA platform's play control observer into an interface where every callback is an
 * empty default method, so an implementing class compiles without writing any callback. Each
 * callback gets the TASystem that raised the event as its first argument, so a listener that
 * serves several devices can check which one sent it. Nothing is stored here; any state lives in
 * the implementing class.
 */
package com.bramevel.marshallbt.model.device.state.playcontrol;

import com.tellefen.tymappplatform.TAProtocol.TAProtocol.TASystem;
import com.tellefen.tymappplatform.TAService.TAPlayControlService.TAPlayControlServiceObserver;
import com.tellefen.tymappplatform.utils.SongTrackInfo;
import com.tellefen.tymappplatform.utils.TACommonDefinitions;

/**
 * Play control observer with empty default implementations, so listeners only override
 * the callbacks they need.
 */
public interface ITymphanyPlayControlServiceListener extends TAPlayControlServiceObserver {
    /**
     * Like every method below, this default returns without doing anything, so an event whose
     * callback is not overridden is dropped with no error and no log.
     */
    @Override
    default void didReadANC(TASystem system, TACommonDefinitions.ANCMode ancMode, int maxValue, int minValue) {
    }

    @Override
    default void didReadAudioANC(TASystem system, int areaType) {
    }

    @Override
    default void didReadAudioANCSound(TASystem system, boolean enable) {
    }

    @Override
    default void didReadAudioConfigButtonSound(TASystem system, boolean enable) {
    }

    @Override
    default void didReadAudioOtherSound(TASystem system, boolean enable) {
    }

    @Override
    default void didReadAudioPlayback(TASystem system, TACommonDefinitions.PlayBackStatusType playbackStatus) {
    }

    @Override
    default void didReadAudioPowerSound(TASystem system, boolean enable) {
    }

    @Override
    default void didReadAudioSource(TASystem system, TACommonDefinitions.AudioSourceType audioSource) {
    }

    /**
     * The parameter names, including playbackSttus and the capitalised TAPlayBackChangeType, are
     * only local names: Java matches an override by parameter types alone, so an override may
     * rename them freely.
     */
    @Override
    default void didUpdateAudioStatus(TASystem system, TACommonDefinitions.AudioSourceType audioSource, TACommonDefinitions.PlayBackStatusType playbackSttus, int TAPlayBackChangeType, boolean volume, boolean trackIndex, boolean isPlaying, boolean songInfo) {
    }

    @Override
    default void didUpdatePlaySongTrackInfo(TASystem system, SongTrackInfo songTrackInfo) {
    }

    @Override
    default void didUpdateShareMe(TASystem system, TACommonDefinitions.ShareMeStatusType shareMeStatusType, String operator) {
    }

    @Override
    default void didUpdateTonesEQ(TASystem system, int[] eqSettings) {
    }

    @Override
    default void didUpdateTrueWireless(TASystem system, TACommonDefinitions.TWSStatusType twsStatusType, TACommonDefinitions.ChannelType channelType, byte[] eq) {
    }

    @Override
    default void didUpdateVolume(TASystem system, int volume) {
    }

    @Override
    default void wasCustomButtonPressed(TASystem system, TACommonDefinitions.CustomButtonActionType customButtonActionType) {
    }
}
