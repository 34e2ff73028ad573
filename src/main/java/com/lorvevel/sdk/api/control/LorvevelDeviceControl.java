package com.lorvevel.sdk.api.control;

import androidx.annotation.P_2;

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
     * The MMI manager is returned typed only as Destroyable.
     */
    Destroyable getLorvevelMmiMgr();
    /**
     * Getters take only a listener, and setters add the value to write ahead of it. The same shape
     * holds for most pairs below.
     */
    void getSidetoneState(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void setSidetoneState(@P_2 LorvevelSidetoneInfo lorvevelSidetoneInfo, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    /**
     * Reads one gesture by id, while setGestureStatus writes a whole list in one call.
     */
    void getGestureStatus(int gestureId, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void setGestureStatus(List<LorvevelGestureSettings> list, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void getDeviceInfo(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void setAncSetting(LorvevelAncSettings lorvevelAncSettings, boolean save, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void getAncSetting(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void setDeviceName(String name, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void scanRenmeZoBroadcastSource(int duration, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void selectRenmeZoBroadcastSource(LorvevelRenmeZoBroadcastSource lorvevelRenmeZoBroadcastSource, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    /**
     * A subgroup can be picked two ways: by the subgroup object here, or by its index in the next
     * overload.
     */
    void playRenmeZoBisSubGroup(LorvevelRenmeZoSubGroup lorvevelRenmeZoSubGroup, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void playRenmeZoBisSubGroup(int subGroupIndex, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void getRenmeZoBisState(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    /**
     * The broadcast code is passed as raw bytes.
     */
    void setRenmeZoBroadcastCode(byte[] broadcastCode, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void resetRenmeZoBis(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void stopRenmeZoBis(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void getEnvironmentDetectionInfo(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void getEnvironmentDetectionStatus(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void setEnvironmentDetectionStatus(int status, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void getWindInfo(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void getWindDetectionStatus(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void setWindDetectionStatus(int status, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void getSealingStatus(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void getSealingStatusWithMusic(String music, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void getAdaptiveEqInfo(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void getAdaptiveEqDetectionStatus(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void getAdaptiveEqDetectionRuntimeStatus(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void setAdaptiveEqDetectionStatus(int status, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void getAdaptiveEqOutOfEarDetectionStatus(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void setAdaptiveEqOutOfEarDetectionStatus(int status, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void getAdaptiveEqSuspendUpdateStatus(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void setAdaptiveEqSuspendedUpdateStatus(int status, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void getTouchStatus(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void setTouchStatus(int status, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void getTwsConnectStatus(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void restoreAncUserTriggerCoef(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void startAncUserTrigger(LorvevelAncUserTriggerSettings lorvevelAncUserTriggerSettings, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void stopAncUserTrigger(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void updateAncUserTriggerCoef(LorvevelAncUserTriggerSettings lorvevelAncUserTriggerSettings, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void getGameMicVolume(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void setGameMicVolume(int volume, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void getGameChatMixRatio(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void setGameChatMixRatio(int ratio, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void getBatteryInfo(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    /**
     * nvkeyId is a signed 16-bit short, so ids from 0x8000 up must be passed as negative values.
     * For example, 0x8000 is -32768.
     */
    void getNvkeyInfo(boolean flag, short nvkeyId, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void setNvkeyInfo(LorvevelNvkeyInfo lorvevelNvkeyInfo, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void getAutoPowerOffStatus(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void setAutoPowerOffStatus(int status, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    /**
     * The status and the info object are sent together in a single call.
     */
    void setFullAdaptiveAncStatus(int status, LorvevelFullAdaptiveAncInfo lorvevelFullAdaptiveAncInfo, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void getFullAdaptiveAncStatus(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void getFullAdaptiveAncPerformance(int mode, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void checkGroupChatCapability(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void getGroupChatListInfo(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void getGroupChatContextInfo(int groupId, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void getGroupChatSwitchStatus(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void setGroupChatInfoActiveSwitchStatus(int groupId, int status, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void setGroupChatSwitchStatus(int status, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void deleteGroupChatInfo(int groupId, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void addGroupChatInfo(int groupId, int option, LorvevelGroupChatContextInfo lorvevelGroupChatContextInfo, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void getLinkHistory(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void setDeviceLink(byte[] address, int action, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void setPairingModeState(int state, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void getPairingModeState(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void setShareMode(byte mode, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void getShareModeState(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void getDynamicLRStatus(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void setDynamicLRStatus(int status, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void resumeDsp(boolean flag, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void suspendDsp(boolean flag, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void getAdvancedPassthroughStatus(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void setAdvancedPassthroughStatus(int status, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void getAudioFeatureCapability(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    /**
     * Same shape as the gesture pair: read one id, write a list.
     */
    void getDynamicLRGestureStatus(int gestureId, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void setDynamicLRGestureStatus(List<LorvevelGestureSettings> list, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void resetGestureStatus(int gestureId, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void getEarCanalCompensationStatus(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void setEarCanalCompensationStatus(LorvevelEarCanalCompensationInfo lorvevelEarCanalCompensationInfo, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void getRunningOTAInfo(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void getMultiAIStatus(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void setMultiAIStatus(int status, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void getSmartSwitchStatus(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void setSmartSwitchStatus(int status, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void sendCustomCommand(LorvevelCmdSettings lorvevelCmdSettings, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void getAutoPlayPauseStatus(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    /**
     * Takes a boolean where most other switches in this interface take an int status.
     */
    void setAutoPlayPauseStatus(boolean enabled, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void getConversationDenoisingSetting(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void setConversationDenoisingEqMode(int mode, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void setConversationDenoisingPtGainLevel(int level, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    /**
     * Takes no status, so it can only switch the setting on. This interface has no matching off
     * call.
     */
    void setConversationDenoisingSwitchOn(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
    /**
     * Left and right states are set together in one call.
     */
    void setFindMyBuds(int leftState, int rightState, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    /**
     * The gain is a double, unlike the int levels and volumes elsewhere in this interface.
     */
    void setPureAncGain(double gain, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void setAncPtInEarDetection(int status, @P_2 LorvevelDeviceListener lorvevelDeviceListener);
    void getFindMyBuds(@P_2 LorvevelDeviceListener lorvevelDeviceListener);
}
