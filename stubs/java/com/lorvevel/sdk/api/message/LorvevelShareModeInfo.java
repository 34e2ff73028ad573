// Replacement (missing from the tree): the share-mode state the device reports, or the control's own "set succeeded" state.
package com.lorvevel.sdk.api.message;

public class LorvevelShareModeInfo {
    /** States the control reports itself (outside the device's own state values). */
    public static class ShareModeState {
        public static final byte STATE_SET_SUCCESS = (byte) 0xFE;
    }

    private final byte state;

    public LorvevelShareModeInfo(byte state) {
        this.state = state;
    }

    public byte getState() {
        return state;
    }
}
