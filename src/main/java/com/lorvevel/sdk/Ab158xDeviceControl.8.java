package com.lorvevel.sdk;

import androidx.annotation.NonNull;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libanc.AncListener;
import com.lorvevel.libmmi1568.LorvevelMmiManager;
import com.lorvevel.libmmi1568.Mmi1568Listener;
import com.lorvevel.libmmi158x.MmiListener;
import com.lorvevel.libmmi158x.model.RacePacket;
import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi.LorvevelMmiListener;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelGestureMsg;
import com.lorvevel.sdk.api.message.LorvevelGestureSettings;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimerTask;

/**
 * Device control for AB158x devices
 */

public class Ab158xDeviceControl extends AbstractBaseControl implements LorvevelDeviceControl, LorvevelMmiListener,
        Mmi1568Listener, MmiListener, AncListener {

    protected String logTag = "AB158xDeviceControl";
    LorvevelLogger mLog = LorvevelLogger.getInstance();
    LorvevelSDK mLorvevelSDK;
    /**
     * These flags are read in device callbacks. Being volatile, a change made on another thread is
     * seen here without locking.
     */
    volatile boolean mAgentIsRight;
    volatile boolean mPartnerExisting;
    LorvevelDevice mDevice;
    AbstractHost mHost;
    LorvevelDevice mPartnerDevice;
    LorvevelAncSettings mLorvevelAncSettingsDataSet;

    private TimerTask timerTask;
    private final String mAddress;
    private final String mName;
    private final String mFwVersion;
    private final String mModel;

    LorvevelMmiManager mLorvevelMmi;

    @Override
    public final void getAutoPlayPauseStatus(@NonNull LorvevelDeviceListener l) {
        mLog.d(logTag,"function = getAutoPlayPauseStatus");
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_AUTO_PLAY_PAUSE_STATUS, LorvevelMessageID.AUTO_PAUSE, l);
        mLorvevelSDK.addFlow(cmd);
    }

    @Override
    public final void getAutoPowerOffStatus(@NonNull LorvevelDeviceListener l) {
        mLog.d(logTag,"function = getAutoPowerOffStatus");
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_AUTO_POWER_OFF_STATUS, LorvevelMessageID.AUTO_POWER_OFF, l);
        mLorvevelSDK.addFlow(cmd);
    }

    @Override
    public final void getBatteryInfo(@NonNull LorvevelDeviceListener l) {
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_BATTERY_INFO, LorvevelMessageID.BATTERY_STATUS, l);
        mLorvevelSDK.addFlow(cmd);
    }

    @Override
    public void getConversationDenoisingSetting(@NonNull LorvevelDeviceListener l) {
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_CONVERSATION_DENOISING_SETTING, LorvevelMessageID.CONVERSATION_DENOISING_SETTING, l);
        // Unlike the plain getters, this command carries its own send and result callbacks, and
        // the read result goes through performReadResult.
        cmd.setSendCallback(this::doGetConversationDenoisingSettingFlow);
        cmd.setResultCallback(this::performReadResult);
        mLorvevelSDK.addFlow(cmd);

    }

    @Override
    public final void getDeviceInfo(@NonNull LorvevelDeviceListener l) {
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_DEVICE_INFO, LorvevelMessageID.DEVICE_INFO, l);
        mLorvevelSDK.addFlow(cmd);
    }

    @Override
    public void getDynamicLRGestureStatus(int actionId, @NonNull LorvevelDeviceListener l) {
        HashMap<String, Object> params = new HashMap<>();
        // The action id travels in the command parameters under this string key. The sender must
        // read it back by the same name.
        params.put("KEY_DYNAMIC_LR_GESTURE", actionId);
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_DYNAMIC_LR_GESTURE_STATUS, LorvevelMessageID.DYNAMIC_LR_GESTURE_STATUS, params, l);
        // Same pattern as the denoising getter: a custom send step, with the result handled by
        // performReadResult.
        cmd.setSendCallback(this::flowGetDynamicLrGestureStatus);
        cmd.setResultCallback(this::performReadResult);
        mLorvevelSDK.addFlow(cmd);
    }

    @Override
    public void getDynamicLRStatus(@NonNull LorvevelDeviceListener l) {
        mLog.d(logTag, "function = getDynamicLRStatus");
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_DYNAMIC_LR_STATUS, LorvevelMessageID.DYNAMIC_LR_STATUS, l);
        mLorvevelSDK.addFlow(cmd);
    }

    @Override
    public final void getEarCanalCompensationStatus(@NonNull LorvevelDeviceListener l) {
        mLog.d(logTag, "getEarCanalCompensationStatus-begin");
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_EAR_CANAL_COMPENSATION_STATUS, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, l);
        mLorvevelSDK.addFlow(cmd);
        mLog.d(logTag, "getEarCanalCompensationStatus-end");

    }

    @Override
    public final void getEnvironmentDetectionInfo(@NonNull LorvevelDeviceListener l) {
        mLog.d(logTag,"function = getEnvironmentDetectionInfo");
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_ENVIRONMENT_DETECTION_INFO, LorvevelMessageID.ENVIRONMENT_DETECTION_INFO, l);
        mLorvevelSDK.addFlow(cmd);
    }

    @Override
    public final void getEnvironmentDetectionStatus(@NonNull LorvevelDeviceListener l) {
        mLog.d(logTag,"function = getEnvironmentDetectionStatus");
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_ENVIRONMENT_DETECTION_STATUS, LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS, l);
        mLorvevelSDK.addFlow(cmd);
    }

    @Override
    public final void getFindMyBuds(@NonNull LorvevelDeviceListener l) {
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_FIND_MY_BUDS, LorvevelMessageID.FIND_ME_STATUS, l);
        mLorvevelSDK.addFlow(cmd);
    }

    @Override
    public final void getFullAdaptiveAncPerformance(int index, @NonNull LorvevelDeviceListener l) {
        HashMap<String, Object> params = new HashMap<>();
        // The index is passed through unchanged as a command parameter.
        params.put("KEY_FULL_ADAPTIVE_ANC_INDEX", index);
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_FULL_ADAPTIVE_ANC_PERFORMANCE, LorvevelMessageID.FULL_ADAPTIVE_ANC_PERFORMANCE,params, l);
        mLorvevelSDK.addFlow(cmd);
    }

    @Override
    public final void getFullAdaptiveAncStatus(@NonNull LorvevelDeviceListener l) {
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_FULL_ADAPTIVE_ANC_STATUS, LorvevelMessageID.FULL_ADAPTIVE_ANC_STATUS, l);
        mLorvevelSDK.addFlow(cmd);
    }

    @Override
    public void getGameChatMixRatio(@NonNull LorvevelDeviceListener l) {
        mLog.d(logTag, "function = getGameChatMixRatio");
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_GAME_CHAT_MIX_RATIO, LorvevelMessageID.GAME_CHAT_MIX_RATIO, l);
        mLorvevelSDK.addFlow(cmd);
    }

    @Override
    public void getGameMicVolume(@NonNull LorvevelDeviceListener l) {
        mLog.d(logTag, "function = getGameMicVolume");
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_GAME_MIC_VOLUME, LorvevelMessageID.GAME_MIC_VOLUME, l);
        mLorvevelSDK.addFlow(cmd);
    }

    @Override
    public final void getGestureStatus(int type, @NonNull LorvevelDeviceListener l) {
        HashMap<String, Object> params = new HashMap<>();
        // onListResult reads this value back by the key "GESTURE" with an int cast. 0xFF asks for
        // all gestures, 0xFE for even ids and 0xFD for odd ids. Any other value asks for that
        // single gesture id.
        params.put("GESTURE", type);
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_GESTURE_STATUS, LorvevelMessageID.GESTURE_STATUS, params, l);
        mLorvevelSDK.addFlow(cmd);
    }

    @Override
    public void getGroupChatContextInfo(int groupIndex, @NonNull LorvevelDeviceListener l) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("KEY_GROUP_CHAT_GET_CONTEXT_INFO_GROUP_INDEX", groupIndex);
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_GROUP_CHAT_CONTEXT_INFO, LorvevelMessageID.GROUP_CHAT_GET_CONTEXT_INFO, params, l);
        cmd.setSendCallback(this::doGetGroupChatContextInfo);
        cmd.setResultCallback(this::performReadResult);
        mLorvevelSDK.addFlow(cmd);
    }

    @Override
    public void getGroupChatListInfo(@NonNull LorvevelDeviceListener l) {
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_GROUP_CHAT_LIST_INFO, LorvevelMessageID.GROUP_CHAT_GET_LIST_INFO, l);
        cmd.setSendCallback(this::doGetGroupChatListInfo);
        cmd.setResultCallback(this::performReadResult);
        mLorvevelSDK.addFlow(cmd);
    }

    @Override
    public void getGroupChatSwitchStatus(@NonNull LorvevelDeviceListener l) {
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_GROUP_CHAT_SWITCH, LorvevelMessageID.GROUP_CHAT_SWITCH, l);
        cmd.setSendCallback(this::doGetGroupChatSwitchFlow);
        cmd.setResultCallback(this::performReadResult);
        mLorvevelSDK.addFlow(cmd);
    }

    @Override
    public void getRenmeZoBisState(@NonNull LorvevelDeviceListener l) {
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_BIS_STATE, LorvevelMessageID.RENMEZO_GET_BIS_STATE, l);
        cmd.setSendCallback(this::doGetRenmeZoBisStateFlow);
        cmd.setResultCallback(this::performReadResult);
        mLorvevelSDK.addFlow(cmd);
    }

    @Override
    public final void getLinkHistory(@NonNull LorvevelDeviceListener l) {//NOT SUPPORT NOW
        mLog.e(logTag,"error = Not Support");
    }

    @Override
    public final void getMultiAIStatus(@NonNull LorvevelDeviceListener l) {
        mLog.d(logTag,"function = getMultiAIStatus-begin");
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_MULTI_AI_STATUS, LorvevelMessageID.MULTI_AI_STATUS, l);
        mLorvevelSDK.addFlow(cmd);
        mLog.d(logTag,"function = getMultiAIStatus-end");
    }

    @Override
    public final void getNvkeyInfo(boolean leftRole, short nvID,@NonNull LorvevelDeviceListener l) {
        HashMap<String, Object> params = new HashMap<>();
        // The role flag and the NV key id travel as separate parameters. The id is kept as a
        // short.
        params.put("KEY_NVKEY_RESP_NVID_LEFT_ROLE", leftRole);
        params.put("KEY_NVKEY_RESP_NVID_ID", nvID);
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_NVKEY_RESP_NVID, LorvevelMessageID.NVKEY_RESP_NVID, params, l);
        mLorvevelSDK.addFlow(cmd);
    }

    @Override
    public final void getPairingModeState(@NonNull LorvevelDeviceListener l) {//NOT SUPPORT NOW
        mLog.e(logTag,"error = Not Support");
    }

    @Override
    public final void getRunningOTAInfo(@NonNull LorvevelDeviceListener l) {
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_RUNNING_OTA_INFO, LorvevelMessageID.FOTA_STATUS, l);
        mLorvevelSDK.addFlow(cmd);
    }

    @Override
    public final void getSealingStatus(@NonNull LorvevelDeviceListener l) {
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_SEALING_STATUS, LorvevelMessageID.SEALING_STATUS, l);
        mLorvevelSDK.addFlow(cmd);
    }

    @Override
    public final void getSealingStatusWithMusic(String filePath, @NonNull LorvevelDeviceListener l) {
        HashMap<String, Object> params = new HashMap<>();
        // The path is stored as given. It is not checked here for null or existence.
        params.put("SEALING_MUSIC_PATH", filePath);
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_SEALING_STATUS_WITH_MUSIC, LorvevelMessageID.SEALING_STATUS, params, l);
        mLorvevelSDK.addFlow(cmd);
    }

    @Override
    public final void getShareModeState(@NonNull LorvevelDeviceListener l) {
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_SHARE_MODE_STATE, LorvevelMessageID.SHARE_MODE_STATE, l);
        mLorvevelSDK.addFlow(cmd);
    }

    @Override
    public final void getSidetoneState(@NonNull LorvevelDeviceListener l) {
        mLog.d(logTag,"function = getSidetoneStatus");
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_SIDETONE_STATUS, LorvevelMessageID.SIDETONE_STATUS, l);
        mLorvevelSDK.addFlow(cmd);
    }

    @Override
    public final void getSmartSwitchStatus(@NonNull LorvevelDeviceListener l) {
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_SMART_SWITCH_STATUS, LorvevelMessageID.SMART_SWITCH_STATUS, l);
        mLorvevelSDK.addFlow(cmd);
    }

    @Override
    public final void getTouchStatus(@NonNull LorvevelDeviceListener l) {
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_TOUCH_STATUS, LorvevelMessageID.TOUCH_STATUS, l);
        mLorvevelSDK.addFlow(cmd);
    }

    @Override
    public final void getTwsConnectStatus(@NonNull LorvevelDeviceListener l) {
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_TWS_CONNECT_STATUS, LorvevelMessageID.TWS_STATUS, l);
        mLorvevelSDK.addFlow(cmd);
    }

    @Override
    public void getWindDetectionStatus(@NonNull LorvevelDeviceListener l) {
        mLog.d(logTag,"function = getWindDetectionStatus");
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_WIND_DETECTION_STATUS, LorvevelMessageID.WIND_DETECTION_STATUS, l);
        mLorvevelSDK.addFlow(cmd);
    }

    @Override
    public final void getWindInfo(@NonNull LorvevelDeviceListener l) {
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_WIND_INFO, LorvevelMessageID.WIND_INFO, l);
        mLorvevelSDK.addFlow(cmd);
    }

    @Override
    public final void onIrOnOff(byte result) {
        LorvevelBaseMsg autoPlayPauseStatusMsg = new LorvevelBaseMsg();
        autoPlayPauseStatusMsg.setMessageId(LorvevelMessageID.AUTO_PAUSE);
        // 0xFF marks failure. The cast is needed because result is a signed byte: without it the
        // comparison is against the int 255 and never matches. A failed message carries only its
        // id, with no content.
        if(result == (byte)0xFF) {
            deliverResult(LorvevelStatusCode.STATUS_FAIL, autoPlayPauseStatusMsg);
        } else {
            // Any value other than 0 and 0xFF counts as enabled.
            autoPlayPauseStatusMsg.setMsgContent(result != 0);
            deliverResult(LorvevelStatusCode.STATUS_SUCCESS, autoPlayPauseStatusMsg);
        }
    }

    @Override
    public void onStatusChanged(byte role, byte status) {
        // Notifications that arrive while no flow is running are dropped, so nothing is delivered
        // without a pending request.
        if(mLorvevelSDK.mRunningFlow == null) {
            mLog.d(logTag,"state = mRunningFlow is null");
            return;
        }

        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.DSP_RESUME);
        // The content is true exactly when the reporting earbud is the left one: an agent report
        // means left when the agent is not on the right, and any other role means left when the
        // agent is on the right.
        msg.setMsgContent(role == AgentPartnerEnum.AGENT.getId() != mAgentIsRight);
        // A status of 0 is success, and every other value is failure. The side flag is set either
        // way.
        deliverResult((status==0) ? LorvevelStatusCode.STATUS_SUCCESS : LorvevelStatusCode.STATUS_FAIL, msg);
    }

    /**
     * Converts entries one to one and keeps their order. An empty input gives an empty list, and a
     * null input throws.
     */
    final List<GestureCatalog.GestureEntry> convertGestureSettings(List<LorvevelGestureSettings> gestureInfos) {
        List<GestureCatalog.GestureEntry> actionList = new ArrayList<>();
        for (int index = 0; index < gestureInfos.size(); index++) {
            GestureCatalog.GestureEntry action = new GestureCatalog.GestureEntry(gestureInfos.get(index).getGestureId(), gestureInfos.get(index).getActionId());
            actionList.add(action);
        }
        return actionList;
    }

    public final void doGetShareModeState(LorvevelCommand cmd) {
        mLog.d(logTag, "function = doGetShareModeState-begin");
        mLorvevelMmi.requestShareModeState();
        mLog.d(logTag, "function = doGetShareModeState-end");
    }

    @Override
    public final void onRawData(byte[] rawData) {
        // Raw ANC data is only stored in the settings data set here. Nothing is delivered to a
        // listener at this point. It is dropped when no flow is running.
        if(mLorvevelSDK.mRunningFlow == null) {
            mLog.d(logTag,"state = mRunningFlow is null");
            return;
        }
        // This uses the data set held in mLorvevelAncSettingsDataSet, so it must be set before ANC
        // raw data arrives while a flow runs.
        mLorvevelAncSettingsDataSet.setAncData(rawData);
    }

    @Override
    public void onGameMicVolume(byte micVolume) {
        mLog.d(logTag,"function = notifyGameMicVolume");
        LorvevelBaseMsg gameMicVolumeMsg = new LorvevelBaseMsg();
        gameMicVolumeMsg.setMessageId(LorvevelMessageID.GAME_MIC_VOLUME);
        // Integer.valueOf widens the signed byte. Values 0x80 to 0xFF therefore arrive as negative
        // numbers, for example 0xC8 becomes -56.
        gameMicVolumeMsg.setMsgContent(Integer.valueOf(micVolume));
        deliverResult(LorvevelStatusCode.STATUS_SUCCESS, gameMicVolumeMsg);
    }

    /**
     * Converts in the reverse direction, one to one and in order. An empty list gives an empty
     * list.
     */
    final List<LorvevelGestureSettings> convertGestureInfos(List<GestureCatalog.GestureEntry> actionList) {
        List<LorvevelGestureSettings> lorvevelGestureMsgs = new ArrayList<>();
        for (int index = 0; index < actionList.size(); index++) {
            LorvevelGestureSettings gestureInfo = new LorvevelGestureSettings(actionList.get(index).getGestureId(), actionList.get(index).getActionId());
            lorvevelGestureMsgs.add(gestureInfo);
        }
        return lorvevelGestureMsgs;
    }

    /**
     * Issues two separate requests, status first and then level. Each reply comes back through its
     * own callback.
     */
    public final void doGetSidetoneStatus(LorvevelCommand cmd) {
        mLog.d(logTag, "function = doGetSidetoneStatus-begin");
        mLorvevelMmi.requestSidetoneStatus();
        mLorvevelMmi.requestSidetoneLevel();
        mLog.d(logTag, "function = doGetSidetoneStatus-end");
    }

    public final void doSetGroupChatSwitchFlow(LorvevelCommand cmd) {
        mLog.d(logTag, "doSetGroupChatSwitchFlow-begin");
        // The command must carry an Integer under this key. A missing entry or a value of another
        // type throws here.
        setGroupChatSwitch(cmd, (Integer) cmd.getParams().get("KEY_GROUP_CHAT_SET_SWITCH"));
        mLog.d(logTag, "doSetGroupChatSwitchFlow-end");
    }

    @Override
    public final void onListResult(byte result, boolean partnerExist, List<GestureCatalog.GestureEntry> gestureList) {
        mLog.d(logTag,"function = notifyGetKeyMap");
        LorvevelCommand runningFlow = mLorvevelSDK.mRunningFlow;
        if(runningFlow == null) {
            mLog.d(logTag,"state = mRunningFlow is null");
            return;
        }
        if(runningFlow != null
                && runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.GET_GESTURE_STATUS) {
            boolean isPartner;
            // An agent reply is treated as the final one only when no partner is present.
            // Otherwise only a reply tagged with the partner id counts. When a partner exists, an
            // agent-only reply delivers nothing, and the flow keeps waiting.
            if (result == AgentPartnerEnum.AGENT.getId()) {
                isPartner = !mPartnerExisting;
            } else {
                isPartner = result == AgentPartnerEnum.PARTNER.getId();
            }
            // A reply treated as the partner's, but flagged as having no partner, fails the whole
            // flow instead of delivering gestures.
            if (isPartner && (!partnerExist)) {                                 //partner reported the gesture info with a wrong status
                String wrongStatus = "GetGestureInfo has wrong status: " + partnerExist;
                mLog.d(logTag, "error = notifyGetGestureInfo: " + wrongStatus);
                reportFlowFailed(mLorvevelSDK.mRunningFlow, wrongStatus);
                return;
            }
            // This key is the one getGestureStatus stores. The value must stay an Integer under
            // this exact name, or the unboxing cast throws.
            int actionId = (int) mLorvevelSDK.mRunningFlow.getParams().get("GESTURE");          //get requested gesture id from the running flow
            List<GestureCatalog.GestureEntry> actionList = new ArrayList<>();
            // The gesture entries come from RacePacket.getPrimary(), not from the gestureList
            // argument. This branch returns every entry unfiltered, even an empty list.
            if (actionId == 0xFF) {                                              //id = ff means to get all of gesture info
                if (isPartner) {                                                //check partner
                    mLog.d(logTag, "state = GetGestureInfo: return all gesture info: " + formatGestureList(RacePacket.getPrimary()));
                    LorvevelGestureMsg lorvevelGestureMsg = new LorvevelGestureMsg(convertGestureInfos(RacePacket.getPrimary()));
                    deliverResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelGestureMsg);
                }
            } else if (actionId == 0xFE || actionId == 0xFD) {                   //id = fe (even ids) or fd (odd ids) selects the gestures of one side
                if (isPartner) {                                                //check partner
                    // Entries are split by the parity of the gesture id. 0xFE keeps even ids
                    // (sideId 0), and 0xFD keeps odd ids (sideId 1). For example, ids 2 and 4 go
                    // with 0xFE, and 3 with 0xFD.
                    int sideId = (actionId == 0xFE) ? 0 : 1;
                    for (GestureCatalog.GestureEntry actionInfo : RacePacket.getPrimary()) {
                        if ((actionInfo.getGestureId() % 2) != sideId) {
                            continue;
                        }
                        GestureCatalog.GestureEntry actionEntry = new GestureCatalog.GestureEntry();
                        actionEntry.setGestureId(actionInfo.getGestureId());
                        actionEntry.setActionId(actionInfo.getActionId());
                        actionList.add(actionEntry);
                    }
                    // An empty selection is reported as a failure, not as an empty success.
                    if (actionList.size() > 0) {                                //some gesture of that side was found
                        mLog.d(logTag, "state = GetGestureInfo: total gesture info: " + formatGestureList(RacePacket.getPrimary()));
                        mLog.d(logTag, "state = GetGestureInfo: returned gesture info: " + formatGestureList(actionList));
                        LorvevelGestureMsg lorvevelGestureMsg = new LorvevelGestureMsg(convertGestureInfos(actionList));
                        deliverResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelGestureMsg);
                    } else {                                                     //no gesture of that side was found
                        mLog.d(logTag, "error = notifyGetGestureInfo: " + "It can't get corresponding gesture action id.");
                        reportFlowFailed(mLorvevelSDK.mRunningFlow, "It can't get corresponding gesture action id.");
                    }
                }
            } else {                                                             //a single gesture id was requested
                if (isPartner) {
                    // Only the first entry with the requested id is delivered, because of the
                    // break. Later duplicates are ignored. The flag stays 0 if there is no match,
                    // which triggers the failure below.
                    int isGetCorrespondingActionId = 0;
                    for (GestureCatalog.GestureEntry actionInfo : RacePacket.getPrimary()) {
                        if (actionInfo.getGestureId() == actionId) {
                            isGetCorrespondingActionId = 1;
                            GestureCatalog.GestureEntry actionEntry = new GestureCatalog.GestureEntry();
                            actionEntry.setGestureId(actionInfo.getGestureId());
                            actionEntry.setActionId(actionInfo.getActionId());
                            actionList.add(actionEntry);
                            mLog.d(logTag, "state = GetGestureInfo: total gesture info: " + formatGestureList(RacePacket.getPrimary()));
                            mLog.d(logTag, "state = GetGestureInfo: returned gesture info: " + formatGestureList(actionList));
                            LorvevelGestureMsg lorvevelGestureMsg = new LorvevelGestureMsg(convertGestureInfos(actionList));
                            deliverResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelGestureMsg);
                            break;
                        }
                    }
                    if(isGetCorrespondingActionId == 0){
                        mLog.d(logTag, "error = notifyGetGestureInfo: " + "It can't get corresponding gesture action id.");
                        reportFlowFailed(mLorvevelSDK.mRunningFlow, "It can't get corresponding gesture action id.");
                    }
                }
            }
        }
    }

    @Override
    public final void onAdaptiveEqDetectionRuntimeStatus(byte result, byte runtimeStatus) {
        mLog.d(logTag, "notifyAdaptiveEqDetectionRuntimeStatus");
        if(mLorvevelSDK.mRunningFlow == null) {
            mLog.d(logTag,"state = mRunningFlow is null");
            return;
        }

        LorvevelBaseMsg adaptiveEqDetectionRuntimeStatusMsg = new LorvevelBaseMsg();

        adaptiveEqDetectionRuntimeStatusMsg.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS);

        // Only result 0 carries the runtime status. Any other result fails, with a message that
        // has an id but no content.
        if(result == 0) {
            // runtimeStatus is sign-extended in the same way. 0xFF is delivered as -1.
            adaptiveEqDetectionRuntimeStatusMsg.setMsgContent((int)runtimeStatus);
            deliverResult(LorvevelStatusCode.STATUS_SUCCESS, adaptiveEqDetectionRuntimeStatusMsg);
        }
        else {
            deliverResult(LorvevelStatusCode.STATUS_FAIL, adaptiveEqDetectionRuntimeStatusMsg);
        }
    }

}
