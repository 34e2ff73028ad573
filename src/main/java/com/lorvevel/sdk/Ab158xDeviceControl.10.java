package com.lorvevel.sdk;

import android.media.MediaPlayer;

import androidx.annotation.Nullable;
import com.lorvevel.libanc.AncController;
import com.lorvevel.libanc.AncListener;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi.LorvevelMmiListener;
import com.lorvevel.libmmi.model.AntennaInfo;
import com.lorvevel.libmmi1568.Mmi1568Listener;
import com.lorvevel.libmmi158x.MmiListener;
import com.lorvevel.libmmi158x.MmiStageManager;
import com.lorvevel.libmmi158x.stage.RaceCommandStage;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelAncStatusMsg;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelCmdSettings;
import com.lorvevel.sdk.api.message.LorvevelEarCanalCompensationInfo;
import com.lorvevel.sdk.api.message.LorvevelGestureSettings;
import com.lorvevel.sdk.api.message.LorvevelRenmeZoBroadcastSource;
import com.lorvevel.sdk.api.message.LorvevelRenmeZoSubGroup;
import com.lorvevel.sdk.api.message.LorvevelWindInfo;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Device control for this chip family. Each public setter packs its arguments into an
 * LorvevelCommand and hands it to the sdk flow queue. The listener callbacks report results for
 * whichever flow is running at the time.
 */
public class Ab158xDeviceControl extends AbstractBaseControl implements LorvevelDeviceControl,
        LorvevelMmiListener, Mmi1568Listener, MmiListener, AncListener {
    /**
     * Written from listener callbacks and read elsewhere; volatile makes the latest byte visible
     * across threads.
     */
    volatile byte ancTurnOnState;
    protected String logTag = "AB158xDeviceControl";
    LorvevelLogger logger5 = LorvevelLogger.getInstance();
    MediaPlayer mediaPlayer = null;

    private final String deviceNameKey;
    private final String broadcastKey;
    private final String ancPassthruFilterKey;
    private final String gestureKey;
    private final String ancKey2;
    private final String groupChatAddInfoRoleKey;
    private final String statusKey;

    boolean partnerExist;
    LorvevelAncSettings ancSettings;
    List<NotifyModels.Entry> notifyEntries;
    LorvevelSDK sdk;
    DeviceConnector appHolder;

    LorvevelDevice partnerDevice;
    AbstractHost host;
    LorvevelDevice device;
    LinkParam linkParam;
    com.lorvevel.libmmi.LorvevelMmiManager mmiController;
    com.lorvevel.libmmi1568.LorvevelMmiManager mmi1568Controller;
    MmiStageManager mmi158xController;
    AncController ancController;

    @Override
    public final void resetGestureStatus(int type, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("RESET_GESTURE", type);
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.RESET_GESTURE_STATUS, LorvevelMessageID.GESTURE_STATUS, params, listener);
        sdk.submitFlow(command);
    }

    @Override
    public final void playRenmeZoBisSubGroup(LorvevelRenmeZoSubGroup subGroup, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        // This key must match the one doPlayRenmeZoBisSubGroup reads, or the sub group arrives
        // there as null.
        params.put("KEY_BIS_PLAY_SBUGROUP", subGroup);
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.PLAY_SUBGROUP_BIS, LorvevelMessageID.RENMEZO_PLAY_BIS, params, listener);
        // The send callback runs when the flow is dispatched; the result is then routed through
        // performChangedResult.
        command.setSendCallback(this::doPlayRenmeZoBisSubGroup);
        command.setResultCallback(this::performChangedResult);
        sdk.submitFlow(command);
    }

    @Override
    public final void resetRenmeZoBis(@Nullable LorvevelDeviceListener listener) {
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.RESET_BIS, LorvevelMessageID.RENMEZO_BIS_RESET, listener);
        command.setSendCallback(this::resetRenmeZoBis2);
        command.setResultCallback(this::performChangedResult);
        sdk.submitFlow(command);
    }

    @Override
    public final void restoreAncUserTriggerCoef(@Nullable LorvevelDeviceListener listener) {
        logger5.d(this.logTag, "restoreAncUserTriggerCoef-begin");
        // Same message ID as setEarCanalCompensationStatus; listeners tell them apart only by the
        // flow that ran.
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.RESTORE_ANC_USER_TRIGGER_COEF, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, listener);
        sdk.submitFlow(command);
        logger5.d(this.logTag, "restoreAncUserTriggerCoef-end");
    }

    @Override
    public void resumeDsp(boolean isLeftRole, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("KEY_DSP_RESUME_LEFT_ROLE", isLeftRole);
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.RESUME_DSP, LorvevelMessageID.DSP_RESUME, params, listener);
        sdk.submitFlow(command);
    }

    @Override
    public final void notifySidetoneState(byte state) {
        logger5.d(this.logTag, "function = notifySidetoneState");
        // Any nonzero state counts as a partner being present; only 0 clears it.
        partnerExist = state != (byte) 0;
    }

    @Override
    public final void notifyWindInfo(byte status, byte[] data) { //WIND INFO NOTIFY
        logger5.d(this.logTag, "notifyWindInfo");
        // Wind notifications are only reported against a flow in progress; without one the
        // notification is dropped and no listener hears of it.
        if (sdk.runningFlow == null) {
            logger5.d(this.logTag, "state = mRunningFlow is null");
            return;
        }

        LorvevelBaseMsg windDetectionStatusMsg = new LorvevelBaseMsg();
        windDetectionStatusMsg.setMessageId(LorvevelMessageID.WIND_INFO);
        if (status == (byte) 0) {
            // The packed 16-bit value is in hundredths, so a packed 1234 gives an average speed of
            // 12.34. On success data must hold at least three bytes; a shorter array throws before
            // any result is delivered.
            double windSpeedAvg = (double) LorvevelUtils.ByteCodec.packShortBigEndian(data[1], data[0]) / 100.0;
            byte updateFreq = data[2];
            LorvevelWindInfo windInfo = new LorvevelWindInfo(windSpeedAvg, updateFreq);
            windDetectionStatusMsg.setMsgContent(windInfo);
            deliverResult(LorvevelStatusCode.STATUS_SUCCESS, windDetectionStatusMsg);
        } else {
            windDetectionStatusMsg.setMsgContent(describeEnvDetectionError(status));
            deliverResult(LorvevelStatusCode.STATUS_FAIL, windDetectionStatusMsg);
        }
    }

    @Override
    public final void onByteStatus(byte status) { // Anc Turn Off
        logger5.d(this.logTag, "OnAncTurnOff");
        LorvevelCommand lorvevelCommand = this.sdk.runningFlow;
        if (lorvevelCommand == null) {
            logger5.d(this.logTag, "state = mRunningFlow is null");
            return;
        }
        // The running flow must carry ANC_PASSTHRU_FILTER, as setAncSetting puts it; a missing key
        // makes the int unboxing throw.
        HashMap map = lorvevelCommand.getParams();
        int ancPassthruFilter = (int) map.get("ANC_PASSTHRU_FILTER");
        // Only filter 0 reports here, and it reports the cached ancSettings, not values read from
        // the device. Other filters deliver nothing from this callback.
        if (ancPassthruFilter == (int) 0) {
            LinkedList<LorvevelAncSettings> settings = new LinkedList();
            settings.add(this.ancSettings);
            LorvevelAncStatusMsg ancStatusMsg = new LorvevelAncStatusMsg(settings);
            deliverResult(LorvevelStatusCode.STATUS_SUCCESS, ancStatusMsg);
        }
    }

    @Override
    public final void onByteNotify(byte state) {
        // The state is stored before the flow check, so it is kept even when no flow is running.
        this.ancTurnOnState = state;
        if (sdk.runningFlow == null) {
            logger5.d(this.logTag, "state = mRunningFlow is null");
        }
    }

    @Override
    public final void onByteFlagState(byte anc, boolean isUserTrigger) {
        logger5.d(this.logTag, "function = notifySetVaIndex");
        if (this.sdk.runningFlow == null) {
            logger5.d(this.logTag, "state = mRunningFlow is null");
        }
    }

    @Override
    public void onModelB(byte status, AntennaInfo antennaInfo) {
    }

    @Override
    public final void scanRenmeZoBroadcastSource(int index, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("KEY_BIS_SCAN_MODE", index);
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SCAN_BROADCAST_SOURCE_BIS, LorvevelMessageID.RENMEZO_SCAN_BROADCAST_SOURCE, params, listener);
        command.setSendCallback(this::scanRenmeZoBroadcastSource2);
        command.setResultCallback(this::performChangedResult);
        sdk.submitFlow(command);
    }

    @Override
    public final void selectRenmeZoBroadcastSource(LorvevelRenmeZoBroadcastSource broadcastSource, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("KEY_BIS_BROADCAST_SOURCE", broadcastSource);
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SELECT_BROADCAST_SOURCE_BIS, LorvevelMessageID.RENMEZO_SELECT_BROADCAST_SOURCE, params, listener);
        command.setSendCallback(this::doSelectRenmeZoBroadcastSource);
        command.setResultCallback(this::performChangedResult);
        sdk.submitFlow(command);
    }

    @Override
    public final void sendCustomCommand(LorvevelCmdSettings cmdSettings, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        // The command and the expected response type travel as separate params; both are read from
        // cmdSettings at call time.
        params.put("SEND_CUSTOM_CMD", cmdSettings.getCommand());
        params.put("RESP_CUSTOM_TYPE", cmdSettings.getRespType());
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SEND_CUSTOM_CMD, LorvevelMessageID.SEND_CUSTOM_CMD, params, listener);
        sdk.submitFlow(command);
    }

    @Override
    public final void setAdaptiveEqDetectionStatus(int percent, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ADAPTIVE_EQ_DETECTION_STATUS", percent);
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_ADAPTIVE_EQ_DETECTION_STATUS, LorvevelMessageID.ADAPTIVE_EQ_DETECTION_STATUS, params, listener);
        sdk.submitFlow(command);
    }

    @Override
    public final void setAdaptiveEqOutOfEarDetectionStatus(int reserved, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS", reserved);
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS, LorvevelMessageID.ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS, params, listener);
        sdk.submitFlow(command);
    }

    @Override
    public final void setAdaptiveEqSuspendedUpdateStatus(int reserved, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS", reserved);
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS, LorvevelMessageID.ADAPTIVE_EQ_SUSPENDED_UPDATE_STATUS, params, listener);
        sdk.submitFlow(command);
    }

    @Override
    public final void setAdvancedPassthroughStatus(int enableOrNot, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ADVANCED_PASSTHROUGH_STATUS", enableOrNot);
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_ADVANCED_PASSTHROUGH_STATUS, LorvevelMessageID.ADVANCED_PASSTHROUGH_STATUS, params, listener);
        sdk.submitFlow(command);
    }

    @Override
    public void setAncPtInEarDetection(int i, @Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        HashMap params = new HashMap();
        // Read back under the same key by flowSetAncPtInEarDetection when the flow is dispatched.
        params.put("KEY_ANC_PT_IN_EAR_DETECTION_ON_OFF", i);
        LorvevelCommand lorvevelCommand = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_ANC_PT_IN_EAR_DETECTION, LorvevelMessageID.ANC_PT_IN_EAR_DETECTION, params, lorvevelDeviceListener);
        lorvevelCommand.setSendCallback(this::flowSetAncPtInEarDetection);
        lorvevelCommand.setResultCallback(this::performChangedResult);
        sdk.submitFlow(lorvevelCommand);
    }

    @Override
    public final void setAncSetting(LorvevelAncSettings ancSettings, boolean isSaveFlash, @Nullable LorvevelDeviceListener listener) {
        logger5.d(this.logTag, "function = setAncSetting-begin");
        // Stays -1 unless the firmware reports sync mode support, in which case it is 2.
        int syncMode = -1;
        if (this.sdk.capabilities.isAncSyncModeSupport()) {
            logger5.d(this.logTag, "use new fw, setSyncMode(2)");
            syncMode = 2;
        }
        // This changes the caller's settings object, not a copy, so the caller sees the sync mode
        // afterwards.
        ancSettings.setSyncMode(syncMode);

        HashMap<String, Object> params = new HashMap<>();
        // These keys are what the running flow reads back; onByteStatus depends on
        // ANC_PASSTHRU_FILTER being present.
        params.put("ANC_PASSTHRU_FILTER", ancSettings.getFilter());
        params.put("ANC_PASSTHRU_GAIN", ancSettings.getGain());
        params.put("ANC_SAVE_OR_NOT", isSaveFlash);
        params.put("ANC_FILTER_MODE", ancSettings.getAncMode());
        params.put("ANC_SYNC_MODE", ancSettings.getSyncMode());
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_ANC_SETTINGS, LorvevelMessageID.ANC_STATUS, params, listener);
        sdk.submitFlow(command);
        logger5.d(this.logTag, "function = setAncSetting-end");
    }

    @Override
    public final void setAutoPlayPauseStatus(boolean enableOrNot, @Nullable LorvevelDeviceListener listener) {
        logger5.d(this.logTag, "function = setAutoPlayPauseStatus: enableOrNot: " + enableOrNot);
        HashMap<String, Object> params = new HashMap<>();
        params.put("AUTO_PAUSE_ONOFF", enableOrNot);
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_AUTO_PLAY_PAUSE_STATUS, LorvevelMessageID.AUTO_PAUSE, params, listener);
        sdk.submitFlow(command);
    }

    @Override
    public final void setAutoPowerOffStatus(int timeMinutes, @Nullable LorvevelDeviceListener listener) {
        logger5.d(this.logTag, "function = setAutoPowerOffStatus: autoPowerOff: " + timeMinutes);
        HashMap<String, Object> params = new HashMap<>();
        params.put("AUTO_POWER_OFF_INTERVAL", timeMinutes);
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_AUTO_POWER_OFF_STATUS, LorvevelMessageID.AUTO_POWER_OFF, params, listener);
        sdk.submitFlow(command);
    }

    @Override
    public void setConversationDenoisingEqMode(int conversationDenoisingMode, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("KEY_CONVERSATION_DENOISING_EQ_MODE", conversationDenoisingMode);
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_CONVERSATION_DENOISING_EQ_MODE, LorvevelMessageID.CONVERSATION_DENOISING_EQ_MODE, params, listener);
        command.setSendCallback(this::flowSetConversationDenoisingEq);
        command.setResultCallback(this::performChangedResult);
        sdk.submitFlow(command);
    }

    @Override
    public void setConversationDenoisingPtGainLevel(int conversationDenoisingPtGainLevel, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("KEY_CONVERSATION_DENOISING_PT_GAIN", conversationDenoisingPtGainLevel);
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_CONVERSATION_DENOISING_PT_GAIN_LEVEL, LorvevelMessageID.CONVERSATION_DENOISING_PT_GAIN_LEVEL, params, listener);
        command.setSendCallback(this::doSetConversationDenoisingPtGainLevelFlow);
        command.setResultCallback(this::performChangedResult);
        sdk.submitFlow(command);
    }

    @Override
    public void setConversationDenoisingSwitchOn(@Nullable LorvevelDeviceListener listener) {
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_CONVERSATION_DENOISING_SWITCH, LorvevelMessageID.CONVERSATION_DENOISING_SWITCH, listener);
        command.setSendCallback(this::doSetConversationDenoisingSwitchOnFlow);
        command.setResultCallback(this::performChangedResult);
        sdk.submitFlow(command);
    }

    @Override
    public final void setDeviceLink(byte[] desAddress, int type, @Nullable LorvevelDeviceListener listener) {
        // Only logs; no command is submitted and the listener is never called.
        logger5.e(this.logTag, "error = Not Support");
    }

    @Override
    public final void setDeviceName(String deviceName, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("DEVICE_NAME", deviceName);
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_DEVICE_NAME, LorvevelMessageID.DEVICE_NAME, params, listener);
        sdk.submitFlow(command);
    }

    @Override
    public void setDynamicLRGestureStatus(List<LorvevelGestureSettings> gestureSetting, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("KEY_DYNAMIC_LR_GESTURE_LIST", gestureSetting);
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_DYNAMIC_LR_GESTURE_STATUS, LorvevelMessageID.DYNAMIC_LR_GESTURE_STATUS, params, listener);
        command.setSendCallback(this::doSetDynamicLRGestureStatusFlow);
        command.setResultCallback(this::performChangedResult);
        sdk.submitFlow(command);
    }

    @Override
    public void setDynamicLRStatus(int dynamicLrStatus, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("KEY_DYNAMIC_LR_STATUS", dynamicLrStatus);
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_DYNAMIC_LR_STATUS, LorvevelMessageID.DYNAMIC_LR_STATUS, params, listener);
        command.setSendCallback(this::doSetDynamicLRStatus);
        command.setResultCallback(this::performChangedResult);
        sdk.submitFlow(command);
    }

    @Override
    public final void setEarCanalCompensationStatus(LorvevelEarCanalCompensationInfo status, @Nullable LorvevelDeviceListener listener) {
        logger5.d(this.logTag, "setEarCanalCompensationStatus-begin");
        HashMap<String, Object> params = new HashMap<>();
        params.put("EAR_CANAL_COMPENSATION_STATUS", status);
        // Shares its message ID with restoreAncUserTriggerCoef, so both report under
        // ANC_USER_TRIGGER_STATUS.
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_EAR_CANAL_COMPENSATION_STATUS, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, params, listener);
        sdk.submitFlow(command);
        logger5.d(this.logTag, "setEarCanalCompensationStatus-end");
    }

    @Override
    public final void setEnvironmentDetectionStatus(int enable, @Nullable LorvevelDeviceListener listener) {
        logger5.d(this.logTag, "function = setEnvironmentDetectionStatus");
        HashMap<String, Object> params = new HashMap<>();
        params.put("KEY_ENVIRONMENT_DETECTION_STATUS", enable);
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_ENVIRONMENT_DETECTION_STATUS, LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS, params, listener);
        sdk.submitFlow(command);
    }

    @Override
    public final void setFindMyBuds(int channel, int level, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        // Channel and level are passed to the flow as given, with no range check here.
        params.put("DEVICE_CHANNEL", channel);
        params.put("BEHAVIOR", level);
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_FIND_MY_BUDS, LorvevelMessageID.FIND_ME_STATUS, params, listener);
        sdk.submitFlow(command);
    }

    public final void checkGroupChatCapability2(LorvevelCommand command) {
        logger5.d(this.logTag, "doCheckGroupChatCapability-begin");
        requestGroupChatCapability(command);
        logger5.d(this.logTag, "doCheckGroupChatCapability-end");
    }

    public final void setSmartSwitchStatus2(LorvevelCommand command) {
        logger5.d(this.logTag, "function = doSetSmartSwitchStatus-begin");
        // The key must be present in the command, or the int unboxing throws.
        int smartSwitchStatus = (int) command.getParams().get("SMART_SWITCH_STATUS");
        // Status 1 disables and 2 enables; any other value queues nothing and the flow gets no
        // stage from here.
        if (smartSwitchStatus == 1) {
            mmiController.enqueueEnableStage(false);
        } else if (smartSwitchStatus == 2) {
            mmiController.enqueueEnableStage(true);
        }
        logger5.d(this.logTag, "function = doSetSmartSwitchStatus-end");
    }

    public final void setTouchStatus2(LorvevelCommand command) {
        logger5.d(this.logTag, "function = doSetTouchStatus-begin");
        // Unlike smart switch, touch uses 0 for off and 1 for on; other values queue nothing.
        int touchStatus = (int) command.getParams().get("TOUCH_STATUS");
        if (touchStatus == 0) {
            mmi1568Controller.queueSwitchStage(false);
        } else if (touchStatus == 1) {
            mmi1568Controller.queueSwitchStage(true);
        }
        logger5.d(this.logTag, "function = doSetTouchStatus-end");
    }


    public final void doPlayRenmeZoBisSubGroup(LorvevelCommand command) {
        logger5.d(this.logTag, "doPlayRenmeZoBisSubGroup-begin");
        HashMap<String, Object> readParams = command.getParams();
        // The cast assumes the param was put by playRenmeZoBisSubGroup; a missing key yields null
        // here.
        LorvevelRenmeZoSubGroup subGroup = (LorvevelRenmeZoSubGroup) readParams.get("KEY_BIS_PLAY_SBUGROUP");
        playBis(command, subGroup);
        logger5.d(this.logTag, "doPlayRenmeZoBisSubGroup-end");
    }

    public final void deleteGroupChatInfo2(LorvevelCommand command) {
        logger5.d(this.logTag, "doDeleteGroupChatInfo-begin");
        HashMap<String, Object> commandParas = command.getParams();
        // The group index must be present in the command params; a missing key makes the unboxing
        // throw.
        int index = (int) commandParas.get("KEY_GROUP_CHAT_DELETE_INFO_GROUP_INDEX");
        deleteGroupChat(command, index);
        logger5.d(this.logTag, "doDeleteGroupChatInfo-end");
    }

    /**
     * Queues a RELOAD_NVKEY request for the given side; the response goes through
     * handleGestureResult, and shouldReport is passed through to it.
     */
    public final void reloadNvKey(LorvevelCommand command, short nvKeyId, AgentPartnerEnum agentPartner, boolean shouldReport) {
        RaceCommandStage reloadNvKeyStage = new RaceCommandStage(this.mmi158xController, this.appHolder.getLinker().getContext(), "RELOAD_NVKEY", agentPartner);
        reloadNvKeyStage.putRequestUint16("nvkey_id", nvKeyId);
        Ab158xDeviceControl control = this;
        // The lambda keeps the command and shouldReport, so the result is tied to the command that
        // asked for the reload even if another flow starts later.
        reloadNvKeyStage.setResponseListener((responseCode, response) -> control.handleGestureResult(shouldReport, command, responseCode, response));
        this.mmi158xController.enqueueStage(reloadNvKeyStage);
    }

    public final void setWindDetectionStatus2(LorvevelCommand command) {
        logger5.d(this.logTag, "function = doSetWindDetectionStatus-begin");
        int windDetectStatus = (int) command.getParams().get("KEY_WIND_DETECTION_STATUS");
        // 0 turns wind detection off and 1 turns it on; other values leave it unchanged.
        if (windDetectStatus == 0) {
            this.ancController.setWindDetection(false);
        } else if (windDetectStatus == 1) {
            this.ancController.setWindDetection(true);
        }
        logger5.d(this.logTag, "function = doSetWindDetectionStatus-end");
    }

    final boolean failFlow(LorvevelCommand command, String reason) {
        // Every failure message gets the "FAIL: " prefix, so "timeout" is reported as "FAIL:
        // timeout".
        String errorMsg = "FAIL: " + reason;
        return publishResult(command, LorvevelStatusCode.STATUS_FAIL, errorMsg);
    }
}
