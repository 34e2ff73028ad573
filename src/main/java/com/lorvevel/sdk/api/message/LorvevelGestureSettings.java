/*
 * Holds one pairing of a gesture code with an action code, with named constants for both value
 * sets. The constants reuse numbers, so a value only has meaning in the field that holds it: 0x03
 * is both DOUBLE_TAP_LEFT and ANC. Instances are mutable through the setters, and no value is
 * checked.
 */
package com.lorvevel.sdk.api.message;

import androidx.annotation.NonNull;

public class LorvevelGestureSettings {

    public static final int ACTION_DEFAULT = 0xD1;
    public static final int ACTION_NONE = 0x00;
    public static final int ALL = 0xFF;
    public static final int ANC = 0x03;
    /**
     * Constants overlap: DLONG_RIGHT and SWITCH_ANC_AND_PASSTHROUGH are both 0x0A, and
     * LONG_PRESS_RIGHT and NEXT_TRACK are both 0x06.
     */
    public static final int DLONG_LEFT = 0x09;
    public static final int DLONG_RIGHT = 0x0A;
    public static final int DOUBLE_TAP_LEFT = 0x03;
    public static final int DOUBLE_TAP_RIGHT = 0x04;
    public static final int GSOUND_CANCEL = 0xA2;
    public static final int GSOUND_NOTIFY = 0xA3;
    public static final int GSOUND_QUERY = 0xA4;
    public static final int LEFT_ALL = 0xFD;
    public static final int LONG_PRESS_LEFT = 0x05;
    public static final int LONG_PRESS_RELEASE_1_LEFT = 0x0B;
    public static final int LONG_PRESS_RELEASE_1_RIGHT = 0x0C;
    public static final int LONG_PRESS_RIGHT = 0x06;
    public static final int NEXT_TRACK = 0x06;
    public static final int PASS_THROUGH = 0x05;
    public static final int PLAY_PAUSE = 0x08;
    public static final int PREVIOUS_TRACK = 0x07;
    public static final int RIGHT_ALL = 0xFE;
    public static final int SHARE_MODE_FOLLOWER_SWITCH = 0xD3;
    public static final int SHARE_MODE_SWITCH = 0xD2;
    public static final int SINGLE_TAP_LEFT = 0x01;
    public static final int SINGLE_TAP_RIGHT = 0x02;
    public static final int SWITCH_ANC_AND_PASSTHROUGH = 0x0A;
    public static final int SWITCH_EQ = 0xD0;
    public static final int TAKE_PHOTO = 0xF0;
    public static final int TRIGGER_SPOTIFY = 0xD4;
    public static final int TRIPLE_TAP_LEFT = 0x07;
    public static final int TRIPLE_TAP_RIGHT = 0x08;
    public static final int VOLUME_DOWN = 0x02;
    public static final int VOLUME_UP = 0x01;
    public static final int WAKE_UP_ALEXA_HOLD = 0xA6;
    public static final int WAKE_UP_ALEXA_TAP = 0xA5;
    public static final int WAKE_UP_SIRI = 0xA0;
    public static final int WAKE_UP_SIRI_NOTIFY = 0xA1;
    public static final int WAKE_UP_XIAOAI_HOLD = 0xAA;
    public static final int WAKE_UP_XIAOAI_TAP = 0xA9;
    public static final int WAKE_UP_XIAOWEI_HOLD = 0xA8;
    public static final int WAKE_UP_XIAOWEI_TAP = 0xA7;

    private int gestureId;
    /**
     * Neither field is range-checked, so any int, including values beyond the byte-sized
     * constants, is stored as given.
     */
    private int actionId;

    /**
     * Leaves both codes at 0, which only ACTION_NONE among the constants equals.
     */
    public LorvevelGestureSettings() {
    }

    public final int getActionId() {
        return this.actionId;
    }

    public final int getGestureId() {
        return this.gestureId;
    }

    public final void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public final void setGestureId(int gestureId) {
        this.gestureId = gestureId;
    }

    @NonNull
    public final String toString() {
        // Prints the raw numbers, not constant names, because the overlapping constants mean a
        // number alone cannot tell which name is meant.
        return "GestureInfo{gestureId=" + this.gestureId + ", actionId=" + this.actionId + "}";
    }

    public LorvevelGestureSettings(int gestureId, int actionId) {
        this.gestureId = gestureId;
        this.actionId = actionId;
    }
}
