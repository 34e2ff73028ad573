/*
 * Values an action setting can take; NONE means no action, and several constants bundle two or
 * more operations, such as play/pause with answering or ending a call.
 */
package com.bramevel.marshallbt.model.devicesettings;

public enum ABActionType {
    NONE,
    NOISE_CONTROL_OFF_TRA,
    NOISE_CONTROL_OFF_ANC_TRA,
    NOISE_CONTROL_ANC_TRA,
    NOISE_CONTROL_OFF_ANC,
    EQUALIZER,
    DEFAULT_VOICE_ASSISTANT,
    SPOTIFY_TAP_GO,
    PLAY_PAUSE,
    PLAY_PAUSE_ANSWER_END_CALL,
    SKIP_FORWARD_ANSWER_END_CALL,
    SKIP_FORWARD_REJECT_CALL,
    SKIP_BACK,
    REJECT_CALL,
    VOLUME_UP,
    VOLUME_DOWN,
    MIVORO,
    MUTE,
    STROBE
}
