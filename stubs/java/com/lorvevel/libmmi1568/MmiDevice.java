// Replacement (missing from the tree): the 1568 MMI manager's listener list; each notification the manager and its stages give is passed to every Mmi1568Listener.
package com.lorvevel.libmmi1568;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MmiDevice {
    private final Map<String, Mmi1568Listener> listeners = new ConcurrentHashMap<>();

    public void addListener(String key, Mmi1568Listener listener) {
        if (key != null && listener != null) listeners.put(key, listener);
    }

    public void removeListener(String key) {
        listeners.remove(key);
    }

    public void release() {
        listeners.clear();
    }

    public void onStageCompleted(String stageName) {
        for (Mmi1568Listener l : listeners.values()) l.OnRespSuccess(stageName);
    }

    public void onStopped(String stageName) {
        for (Mmi1568Listener l : listeners.values()) l.onStopped(stageName);
    }

    public void onResponseTimeout() {
        for (Mmi1568Listener l : listeners.values()) l.onResponseTimeout();
    }

    public void onDeviceStatusUpdate(int moduleId, byte status) {
        for (Mmi1568Listener l : listeners.values()) l.onIntPair(moduleId, status);
    }

    /** Module 6 reports a stage number instead of a status. */
    public void onStatusUpdate(int stage) {
        for (Mmi1568Listener l : listeners.values()) l.onIntPair(206, stage);
    }

    public void onRenmeZoUpdate(int raceId, byte[] packet) {
        for (Mmi1568Listener l : listeners.values()) l.onObjectEvent(raceId, packet);
    }

    public void onShareModeUpdate(byte mode) {
        for (Mmi1568Listener l : listeners.values()) l.onShareModeChanged(mode);
    }

    public void notifyShareMode(byte mode) {
        onShareModeUpdate(mode);
    }

    public void notifyShareModeSet(byte status) {
        for (Mmi1568Listener l : listeners.values()) l.onSetShareModeStatus(status);
    }

    public void notifyAdvancedPassthroughStatus(byte enabled) {
        for (Mmi1568Listener l : listeners.values()) l.notifyAdvancedPassthroughStatus(enabled);
    }

    public void onAdvancedPassthroughStatus(byte enabled) {
        notifyAdvancedPassthroughStatus(enabled);
    }

    /** The answer to setting the auto power-off time. */
    public void notifyAutoPowerOffStatus(byte status) {
        for (Mmi1568Listener l : listeners.values()) l.notifySetAutoPowerOffStatus(status);
    }

    public void onAutoPowerOffStatus(byte role, int timeoutSeconds) {
        for (Mmi1568Listener l : listeners.values()) l.notifyAutoPowerOffStatus(role, timeoutSeconds);
    }

    public void notifyGameChatMixRatio(byte ratio) {
        for (Mmi1568Listener l : listeners.values()) l.onGameChatMixRatio(ratio);
    }

    public void notifyGameMicVolume(byte volume) {
        for (Mmi1568Listener l : listeners.values()) l.onGameMicVolume(volume);
    }

    public void notifyInearEnableStatus(byte enabled) {
        for (Mmi1568Listener l : listeners.values()) l.onIrOnOff(enabled);
    }

    public void notifyRawData(byte[] data) {
        for (Mmi1568Listener l : listeners.values()) l.notifyRawData((byte) 0, data);
    }

    public void notifyRenmeZoState(byte state) {
        for (Mmi1568Listener l : listeners.values()) l.onByteState(state);
    }

    public void notifySidetoneLevel(short level) {
        for (Mmi1568Listener l : listeners.values()) l.notifySidetoneLevel(level);
    }

    public void updateSidetoneLevel(short level) {
        notifySidetoneLevel(level);
    }

    public void notifySidetoneState(byte state) {
        for (Mmi1568Listener l : listeners.values()) l.notifySidetoneState(state);
    }

    public void updateSidetoneState(byte state) {
        notifySidetoneState(state);
    }

    public void notifyTouchEnableStatus(byte enabled) {
        for (Mmi1568Listener l : listeners.values()) l.onTouchOnOff(enabled);
    }

    public void updateTouchEnableStatus(byte enabled) {
        notifyTouchEnableStatus(enabled);
    }
}
