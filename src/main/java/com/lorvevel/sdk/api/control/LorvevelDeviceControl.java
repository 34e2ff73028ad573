/*
 * Declares the operations a caller can run against one connected device, grouped by feature. The
 * groups cover sidetone, gestures, ANC and adaptive ANC, RenmeZo broadcast and BIS playback,
 * environment, wind and sealing detection, adaptive EQ, group chat, link and pairing, DSP and
 * custom commands. Reads mostly take just the listener, sometimes with a selector such as a
 * gesture id, group id or mode, while writes put the value first. Apart from getLorvevelMmiMgr,
 * each member returns void and ends with a @Nullable listener.
 */
package com.lorvevel.sdk.api.control;

import androidx.annotation.Nullable;

import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelAncUserTriggerSettings;
import com.lorvevel.sdk.api.message.LorvevelCmdSettings;
import com.lorvevel.sdk.api.message.LorvevelEarCanalCompensationInfo;
import com.lorvevel.sdk.api.message.LorvevelFullAdaptiveAncInfo;
import com.lorvevel.sdk.api.message.LorvevelGestureSettings;
import com.lorvevel.sdk.api.message.LorvevelGroupChatContextInfo;
import com.lorvevel.sdk.api.message.LorvevelRenmeZoBroadcastSource;
import com.lorvevel.sdk.api.message.LorvevelRenmeZoSubGroup;
import com.lorvevel.sdk.api.message.LorvevelNvkeyInfo;
import com.lorvevel.sdk.api.message.LorvevelSidetoneInfo;

import mmi.Destroyable;

import java.util.List;

/**
 * Per-device control surface. Every operation returns void and reports its outcome through the
 * LorvevelDeviceListener passed with it. A caller learns the result only from that listener.
 */
public interface LorvevelDeviceControl extends LorvevelBaseControl {
    /**
     * The only member with a return value; callers get the manager typed as mmi.Destroyable and
     * see only that interface's methods.
     */
    Destroyable getLorvevelMmiMgr();
    void getSidetoneState(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void setSidetoneState(@Nullable LorvevelSidetoneInfo lorvevelSidetoneInfo, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    /**
     * Reads name one gesture by int id, while the write below takes a List, so several gesture
     * settings can go out in one call.
     */
    void getGestureStatus(int gestureId, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void setGestureStatus(List<LorvevelGestureSettings> list, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void getDeviceInfo(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    /**
     * The save flag travels with the settings; getAncSetting below takes no such flag.
     */
    void setAncSetting(LorvevelAncSettings lorvevelAncSettings, boolean save, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void getAncSetting(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void setDeviceName(String name, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    /**
     * The duration is a plain int; the signature fixes no unit.
     */
    void scanRenmeZoBroadcastSource(int duration, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void selectRenmeZoBroadcastSource(LorvevelRenmeZoBroadcastSource lorvevelRenmeZoBroadcastSource, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    /**
     * Two overloads pick a subgroup, either by LorvevelRenmeZoSubGroup object or, on the next
     * line, by int index.
     */
    void playRenmeZoBisSubGroup(LorvevelRenmeZoSubGroup lorvevelRenmeZoSubGroup, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void playRenmeZoBisSubGroup(int subGroupIndex, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void getRenmeZoBisState(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    /**
     * The code is passed as a raw byte array whose length the signature does not constrain.
     */
    void setRenmeZoBroadcastCode(byte[] broadcastCode, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void resetRenmeZoBis(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void stopRenmeZoBis(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void getEnvironmentDetectionInfo(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void getEnvironmentDetectionStatus(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    /**
     * Status setters such as this one take an int; the type alone does not limit which values are
     * accepted.
     */
    void setEnvironmentDetectionStatus(int status, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void getWindInfo(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void getWindDetectionStatus(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void setWindDetectionStatus(int status, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void getSealingStatus(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    /**
     * The same read as getSealingStatus, plus a String music argument.
     */
    void getSealingStatusWithMusic(String music, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void getAdaptiveEqInfo(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void getAdaptiveEqDetectionStatus(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    /**
     * A separate read from getAdaptiveEqDetectionStatus above, with no setter of its own.
     */
    void getAdaptiveEqDetectionRuntimeStatus(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void setAdaptiveEqDetectionStatus(int status, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void getAdaptiveEqOutOfEarDetectionStatus(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void setAdaptiveEqOutOfEarDetectionStatus(int status, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void getAdaptiveEqSuspendUpdateStatus(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void setAdaptiveEqSuspendedUpdateStatus(int status, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void getTouchStatus(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void setTouchStatus(int status, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void getTwsConnectStatus(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    /**
     * In the ANC user trigger group, start and update carry LorvevelAncUserTriggerSettings, while
     * restore and stop take only the listener.
     */
    void restoreAncUserTriggerCoef(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void startAncUserTrigger(LorvevelAncUserTriggerSettings lorvevelAncUserTriggerSettings, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void stopAncUserTrigger(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void updateAncUserTriggerCoef(LorvevelAncUserTriggerSettings lorvevelAncUserTriggerSettings, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void getGameMicVolume(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void setGameMicVolume(int volume, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void getGameChatMixRatio(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void setGameChatMixRatio(int ratio, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void getBatteryInfo(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    /**
     * The key id is a Java short, so ids above 0x7FFF are passed in their negative form; for
     * example, 0x8000 is passed as -32768.
     */
    void getNvkeyInfo(boolean flag, short nvkeyId, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void setNvkeyInfo(LorvevelNvkeyInfo lorvevelNvkeyInfo, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void getAutoPowerOffStatus(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void setAutoPowerOffStatus(int status, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    /**
     * Status and LorvevelFullAdaptiveAncInfo are set together in one call; the matching read below
     * takes only the listener.
     */
    void setFullAdaptiveAncStatus(int status, LorvevelFullAdaptiveAncInfo lorvevelFullAdaptiveAncInfo, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void getFullAdaptiveAncStatus(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void getFullAdaptiveAncPerformance(int mode, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void checkGroupChatCapability(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void getGroupChatListInfo(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    /**
     * Group chat operations select a group by int groupId; only checkGroupChatCapability,
     * getGroupChatListInfo, getGroupChatSwitchStatus and setGroupChatSwitchStatus act without one.
     */
    void getGroupChatContextInfo(int groupId, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void getGroupChatSwitchStatus(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void setGroupChatInfoActiveSwitchStatus(int groupId, int status, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void setGroupChatSwitchStatus(int status, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void deleteGroupChatInfo(int groupId, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    /**
     * Adding a group takes the groupId, an int option and the context info together.
     */
    void addGroupChatInfo(int groupId, int option, LorvevelGroupChatContextInfo lorvevelGroupChatContextInfo, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void getLinkHistory(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    /**
     * The target is a raw byte array address combined with an int action.
     */
    void setDeviceLink(byte[] address, int action, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void setPairingModeState(int state, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void getPairingModeState(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    /**
     * Unlike the int status setters, the mode is a Java byte, so it spans -128 to 127.
     */
    void setShareMode(byte mode, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void getShareModeState(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void getDynamicLRStatus(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void setDynamicLRStatus(int status, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    /**
     * Resume and suspend share the same shape: a boolean flag plus the listener.
     */
    void resumeDsp(boolean flag, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void suspendDsp(boolean flag, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void getAdvancedPassthroughStatus(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void setAdvancedPassthroughStatus(int status, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void getAudioFeatureCapability(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    /**
     * Mirrors getGestureStatus and setGestureStatus above, reading by one gesture id and writing
     * by a List.
     */
    void getDynamicLRGestureStatus(int gestureId, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void setDynamicLRGestureStatus(List<LorvevelGestureSettings> list, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    /**
     * Takes a single gesture id, not a List.
     */
    void resetGestureStatus(int gestureId, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void getEarCanalCompensationStatus(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void setEarCanalCompensationStatus(LorvevelEarCanalCompensationInfo lorvevelEarCanalCompensationInfo, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void getRunningOTAInfo(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void getMultiAIStatus(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void setMultiAIStatus(int status, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void getSmartSwitchStatus(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void setSmartSwitchStatus(int status, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    /**
     * The command content comes entirely from LorvevelCmdSettings.
     */
    void sendCustomCommand(LorvevelCmdSettings lorvevelCmdSettings, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void getAutoPlayPauseStatus(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    /**
     * Takes a boolean rather than the int status used by most setters here.
     */
    void setAutoPlayPauseStatus(boolean enabled, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void getConversationDenoisingSetting(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void setConversationDenoisingEqMode(int mode, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void setConversationDenoisingPtGainLevel(int level, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    /**
     * Takes no value, only the listener.
     */
    void setConversationDenoisingSwitchOn(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
    /**
     * Left and right states are set in one call as separate ints.
     */
    void setFindMyBuds(int leftState, int rightState, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    /**
     * The gain is a double, the only floating-point parameter in this interface.
     */
    void setPureAncGain(double gain, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void setAncPtInEarDetection(int status, @Nullable LorvevelDeviceListener lorvevelDeviceListener);
    void getFindMyBuds(@Nullable LorvevelDeviceListener lorvevelDeviceListener);
}
