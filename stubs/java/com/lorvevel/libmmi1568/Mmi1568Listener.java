// Replacement (missing from the tree): what the 1568 MMI manager reports to the SDK control, under the names the control implements (several are shared with the other MMI listeners).
package com.lorvevel.libmmi1568;

public interface Mmi1568Listener {
    void OnRespSuccess(String stageName);

    void onStopped(String stageName);

    void onResponseTimeout();

    /** A device status notification: module id (offset by 200) and status. */
    void onIntPair(int moduleId, int status);

    /** A LE audio notification: its RACE id (the module) and the frame as received. */
    void onObjectEvent(int raceId, Object packet);

    void onShareModeChanged(byte mode);

    void onSetShareModeStatus(byte status);

    void onTouchOnOff(byte enabled);

    /** In-ear detection (auto play/pause) on or off. */
    void onIrOnOff(byte enabled);

    /** LE audio broadcast state. */
    void onByteState(byte state);

    void notifySidetoneLevel(short level);

    void notifySidetoneState(byte state);

    void notifySetAutoPowerOffStatus(byte status);

    void notifyAutoPowerOffStatus(byte role, int timeoutSeconds);

    void notifyAdvancedPassthroughStatus(byte enabled);

    void notifyRawData(byte status, byte[] data);

    void onGameMicVolume(byte volume);

    void onGameChatMixRatio(byte ratio);

    void onStringNotified(String text);
}
