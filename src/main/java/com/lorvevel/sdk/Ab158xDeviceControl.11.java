package com.lorvevel.sdk;

import androidx.annotation.Nullable;
import anctrigger.AncRuntimeState;
import com.lorvevel.libanc.AncController;
import com.lorvevel.libanc.AncListener;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi.LorvevelMmiListener;
import com.lorvevel.libmmi1568.Mmi1568Listener;
import com.lorvevel.libmmi158x.MmiListener;
import com.lorvevel.libmmi158x.MmiStageManager;
import com.lorvevel.libmmi158x.model.RacePacket;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelAdaptiveEqInfo;
import com.lorvevel.sdk.api.message.LorvevelAncUserTriggerSettings;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelFullAdaptiveAncInfo;
import com.lorvevel.sdk.api.message.LorvevelGestureSettings;
import com.lorvevel.sdk.api.message.LorvevelNvkeyInfo;
import com.lorvevel.sdk.api.message.LorvevelSidetoneInfo;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.DeviceType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Device control for the 158x family. Each setter packs its arguments into a parameter map and
 * queues a Flow on the SDK, and the matching do* method runs when that flow reaches the front of
 * the queue. Device callbacks use sdk.runningFlow to decide which request a notification answers.
 */
public class Ab158xDeviceControl extends AbstractBaseControl implements LorvevelDeviceControl, LorvevelMmiListener, Mmi1568Listener, MmiListener, AncListener {

    protected String logTag = "AB158xDeviceControl";
    LorvevelLogger logger5=LorvevelLogger.getInstance();


    LorvevelSDK sdk;

    LorvevelDevice device;
    AbstractHost host;

    MmiStageManager mmi158xController;
    AncController ancController;

    /**
     * These fields are written from device callbacks and read when a queued flow runs, possibly on
     * another thread, so they are volatile.
     */
    volatile boolean partnerExisting;
    volatile boolean agentIsRight;


    private final String groupChatAddInfoContextKey;
    private final String groupChatSetInfoSwitchGroupIndexKey;

    private final String behaviorKey;
    private final String deviceAddress2;
    boolean dynamicLrActive;
    /**
     * This holds the last agent-side adaptive EQ index. A partner notification is paired with it,
     * so the agent report must come in before the partner report.
     */
    int lastAdaptiveEqIndex;

    @Override
    public final void setFullAdaptiveAncStatus(int object, LorvevelFullAdaptiveAncInfo iLorvevelFullAdaptiveAncInfo, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> settingsInfo = new HashMap<>();
        settingsInfo.put("KEY_FULL_ADAPTIVE_ANC_INDEX", object);
        settingsInfo.put("KEY_FULL_ADAPTIVE_ANC_MODE", iLorvevelFullAdaptiveAncInfo.getMode());
        settingsInfo.put("KEY_FULL_ADAPTIVE_ANC_POWER_SAVING_MODE", iLorvevelFullAdaptiveAncInfo.getPowerSavingMode());
        settingsInfo.put("KEY_FULL_ADAPTIVE_ANC_ACTIVE_RATE", iLorvevelFullAdaptiveAncInfo.getActiveRate());
        settingsInfo.put("KEY_FULL_ADAPTIVE_ANC_PASSIVE_RATE", iLorvevelFullAdaptiveAncInfo.getPassiveRate());
        settingsInfo.put("KEY_FULL_ADAPTIVE_ANC_FREEZE_ENGINEERING_MODE", iLorvevelFullAdaptiveAncInfo.getFreezeEngineeringMode());
        settingsInfo.put("KEY_FULL_ADAPTIVE_ANC_COEF_UPDATE_TIME", iLorvevelFullAdaptiveAncInfo.getCoefficientUpdateTime());

        Flow flowObj = new Flow(LorvevelSDK.FLOW_ENUM.SET_FULL_ADAPTIVE_ANC_STATUS, LorvevelMessageID.FULL_ADAPTIVE_ANC_STATUS, settingsInfo, listener);
        sdk.addFlow(flowObj);
    }

    @Override
    public void setGameChatMixRatio(int object, @Nullable LorvevelDeviceListener listener) {
        logger5.d(logTag,"function = setGameChatMixRatio");
        HashMap<String, Object> settingsInfo = new HashMap<>();
        settingsInfo.put("KEY_GAME_CHAT_MIX_RATIO", object);
        Flow flowObj = new Flow(LorvevelSDK.FLOW_ENUM.SET_GAME_CHAT_MIX_RATIO, LorvevelMessageID.GAME_CHAT_MIX_RATIO, settingsInfo, listener);
        sdk.addFlow(flowObj);
    }


    @Override
    public void setGameMicVolume(int object, @Nullable LorvevelDeviceListener listener) {
        logger5.d(logTag,"function = setGameMicVolume");
        HashMap<String, Object> settingsInfo = new HashMap<>();
        settingsInfo.put("KEY_GAME_MIC_VOLUME", object);
        Flow flowObj = new Flow(LorvevelSDK.FLOW_ENUM.SET_GAME_MIC_VOLUME, LorvevelMessageID.GAME_MIC_VOLUME, settingsInfo, listener);
        sdk.addFlow(flowObj);
    }


    @Override
    public final void setGestureStatus(List<LorvevelGestureSettings> list, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> settingsInfo = new HashMap<>();
        settingsInfo.put("GESTURELIST", list);
        Flow flow = new Flow(LorvevelSDK.FLOW_ENUM.SET_GESTURE_STATUS, LorvevelMessageID.GESTURE_STATUS, settingsInfo, listener);
        sdk.addFlow(flow);
    }

    @Override
    public void setGroupChatInfoActiveSwitchStatus(int object, int status, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> settingsInfo = new HashMap<>();
        settingsInfo.put("KEY_GROUP_CHAT_SET_INFO_ACTIVE_SWITCH_GROUP_INDEX", object);
        settingsInfo.put("KEY_GROUP_CHAT_SET_INFO_ACTIVE_SWITCH_ON_OFF", status);
        Flow flowObj = new Flow(LorvevelSDK.FLOW_ENUM.SET_GROUP_CHAT_ACTIVE_SWITCH, LorvevelMessageID.GROUP_CHAT_SET_INFO_ACTIVE_SWITCH, settingsInfo, listener);
        // The send callback issues the command. performChangedResult then maps the reply onto this
        // flow's listener.
        flowObj.setSendCallback(this::doSetGroupChatInfoActiveSwitch);
        flowObj.setResultCallback(this::performChangedResult);
        sdk.addFlow(flowObj);
    }

    @Override
    public void setGroupChatSwitchStatus(int object, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> settingsInfo = new HashMap<>();
        settingsInfo.put("KEY_GROUP_CHAT_SET_SWITCH", object);
        Flow flowObj = new Flow(LorvevelSDK.FLOW_ENUM.SET_GROUP_CHAT_SWITCH, LorvevelMessageID.GROUP_CHAT_SWITCH, settingsInfo, listener);
        flowObj.setSendCallback(this::doSetGroupChatSwitchFlow);
        flowObj.setResultCallback(this::performChangedResult);
        sdk.addFlow(flowObj);
    }

    @Override
    public final void setRenmeZoBroadcastCode(byte[] code, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> settingsInfo = new HashMap<>();
        settingsInfo.put("KEY_BROADCAST_CODE", code);
        Flow flowObj = new Flow(LorvevelSDK.FLOW_ENUM.SET_BROADCAST_CODE, LorvevelMessageID.RENMEZO_SET_BROADCAST_CODE, settingsInfo, listener);
        flowObj.setSendCallback(this::setRenmeZoBroadcastCode2);
        flowObj.setResultCallback(this::performChangedResult);
        sdk.addFlow(flowObj);
    }

    @Override
    public final void setMultiAIStatus(int object, @Nullable LorvevelDeviceListener listener) {
        logger5.d(logTag,"function = setMultiAIStatus-begin");
        HashMap<String, Object> settingsInfo = new HashMap<>();
        settingsInfo.put("MULTIAI", object);
        Flow flowObj = new Flow(LorvevelSDK.FLOW_ENUM.SET_MULTI_AI_STATUS, LorvevelMessageID.MULTI_AI_STATUS, settingsInfo, listener);
        sdk.addFlow(flowObj);
        logger5.d(logTag,"function = setMultiAIStatus-end");
    }

    @Override
    public final void setNvkeyInfo(LorvevelNvkeyInfo iLorvevelNvkeyinfo, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> settingsInfo = new HashMap<>();
        settingsInfo.put("KEY_NVKEY_RESP_NVID_INFO", iLorvevelNvkeyinfo);
        Flow flowObj = new Flow(LorvevelSDK.FLOW_ENUM.SET_NVKEY_RESP_NVID,LorvevelMessageID.NVKEY_RESP_NVID,settingsInfo,listener);
        sdk.addFlow(flowObj);
    }

    @Override
    public final void setPairingModeState(int object, @Nullable LorvevelDeviceListener listener) {
        // This is not supported here: the call only logs an error, and the listener is never
        // called back.
        logger5.e(logTag,"error = Not Support");
    }

    @Override
    public final void setPureAncGain(double d, @Nullable LorvevelDeviceListener listener) {
        logger5.d(logTag,"function = setPureAncGain-begin");

        // -1 is sent when the firmware lacks ANC sync mode support, and 2 when it has it.
        int syncMode = -1;
        if (sdk.deviceCapabilities.isAncSyncModeSupport()) {
            syncMode = 2;
            logger5.d(logTag,"use new fw, setSyncMode(" + syncMode + ")");
        }

        HashMap<String, Object> messageContent = new HashMap<>();
        messageContent.put("ANC_PASSTHRU_GAIN", d);
        messageContent.put("ANC_SYNC_MODE", syncMode);
        Flow flowObj = new Flow(LorvevelSDK.FLOW_ENUM.SET_PURE_ANC_GAIN, LorvevelMessageID.PURE_ANC_GAIN, messageContent, listener);
        sdk.addFlow(flowObj);
        logger5.d(logTag,"function = setPureAncGain-end");
    }

    @Override
    public final void setShareMode(byte object, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> messageContent = new HashMap<>();
        messageContent.put("SHARE_MODE_ONOFF", object);
        Flow flowObj = new Flow(LorvevelSDK.FLOW_ENUM.SET_SHARE_MODE, LorvevelMessageID.SHARE_MODE_STATE, messageContent, listener);
        sdk.addFlow(flowObj);
    }

    @Override
    public final void setSidetoneState(@Nullable LorvevelSidetoneInfo lorvevelSidetoneInfo, @Nullable LorvevelDeviceListener listener) {
        logger5.d(logTag,"function = setSidetoneStatus: isOn: " + lorvevelSidetoneInfo.isOn() + "; level: " + (int) lorvevelSidetoneInfo.getLevel());
        HashMap<String, Object> messageContent = new HashMap<>();
        messageContent.put("KEY_SIDETONE_INFO", lorvevelSidetoneInfo);
        Flow flowObj = new Flow(LorvevelSDK.FLOW_ENUM.SET_SIDETONE_STATUS, LorvevelMessageID.SIDETONE_STATUS, messageContent, listener);
        sdk.addFlow(flowObj);
    }

    @Override
    public final void setSmartSwitchStatus(int object, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> settingsInfo = new HashMap<>();
        settingsInfo.put("SMART_SWITCH_STATUS", object);
        Flow flowObj = new Flow(LorvevelSDK.FLOW_ENUM.SET_SMART_SWITCH_STATUS, LorvevelMessageID.SMART_SWITCH_STATUS, settingsInfo, listener);
        sdk.addFlow(flowObj);
    }


    @Override
    public final void setTouchStatus(int object, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> messageContent = new HashMap<>();
        messageContent.put("TOUCH_STATUS", object);
        Flow flowObj = new Flow(LorvevelSDK.FLOW_ENUM.SET_TOUCH_STATUS, LorvevelMessageID.TOUCH_STATUS, messageContent, listener);
        sdk.addFlow(flowObj);
    }


    @Override
    public void setWindDetectionStatus(int object, @Nullable LorvevelDeviceListener listener) {
        logger5.d(logTag,"function = setWindDetectionStatus");
        HashMap<String, Object> messageContent = new HashMap<>();
        messageContent.put("KEY_WIND_DETECTION_STATUS", object);
        Flow flowObj = new Flow(LorvevelSDK.FLOW_ENUM.SET_WIND_DETECTION_STATUS, LorvevelMessageID.WIND_DETECTION_STATUS, messageContent, listener);
        sdk.addFlow(flowObj);
    }


    @Override
    public final void startAncUserTrigger(LorvevelAncUserTriggerSettings settings, @Nullable LorvevelDeviceListener listener) {
        logger5.d(logTag,"startAncUserTrigger-begin");
        HashMap<String, Object> settingsInfo = new HashMap<>();
        settingsInfo.put("ANC_USER_TRIGGER_INPUT_PATH", settings.getInputPath());
        settingsInfo.put("ANC_USER_TRIGGER_OUTPUT_PATH", settings.getOutputPath());
        Flow flowObj = new Flow(LorvevelSDK.FLOW_ENUM.START_ANC_USER_TRIGGER, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, settingsInfo, listener);
        sdk.addFlow(flowObj);
        logger5.d(logTag,"startAncUserTrigger-end");
    }



    @Override
    public final void stopAncUserTrigger(@Nullable LorvevelDeviceListener listener) {
        logger5.d(logTag,"stopAncUserTrigger-begin");
        // The running state is captured when the stop is requested, not when the flow runs.
        // doStopAncUserTrigger reports from this snapshot.
        dynamicLrActive = ((LorvevelDeviceControlImpl)sdk.getDeviceControl()).getAncSubObject().isUserTriggerRunning();
        Flow flowObj = new Flow(LorvevelSDK.FLOW_ENUM.STOP_ANC_USER_TRIGGER, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, listener);
        sdk.addFlow(flowObj);
        logger5.d(logTag,"stopAncUserTrigger-end");
    }

    @Override
    public final void stopRenmeZoBis(@Nullable LorvevelDeviceListener listener) {
        Flow flowObj = new Flow(LorvevelSDK.FLOW_ENUM.STOP_BIS, LorvevelMessageID.RENMEZO_STOP_BIS, listener);
        flowObj.setSendCallback(this::stopRenmeZoBis2);
        flowObj.setResultCallback(this::performChangedResult);
        sdk.addFlow(flowObj);
    }


    @Override
    public void suspendDsp(boolean isLorvevelDspLeftRole, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> settingsInfo = new HashMap<>();
        settingsInfo.put("KEY_DSP_SUSPEND_LEFT_ROLE", isLorvevelDspLeftRole);
        Flow flowObj = new Flow(LorvevelSDK.FLOW_ENUM.SUSPEND_DSP, LorvevelMessageID.DSP_SUSPEND, settingsInfo, listener);
        sdk.addFlow(flowObj);
    }

    /*StateCommand------------------------------------------------------*/

    @Override
    public final void onByteFlagPair(byte object, boolean muted) {
        if (sdk.runningFlow == null){
            logger5.d(logTag,"state = mRunningFlow is null");
        }
    }


    @Override
    public final void onByteEvent3(byte object) {
        logger5.d(logTag,"function = OnFindMeState");
        if (sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
        }
    }


    /*Executes---------------------------------------------------------*/

    public final void doGetAdaptiveEqDetectionRuntimeStatus(Flow flowObj) {
        logger5.d(logTag,"doGetAdaptiveEqDetectionRuntimeStatus-begin");
        ancController.queryAdaptiveEqDetectionRuntimeStatus();
        logger5.d(logTag,"doGetAdaptiveEqDetectionRuntimeStatus-end");
    }

    public final void doResetGestureStatus(Flow flowObj) {
        logger5.d(logTag,"function = doResetGestureStatus-begin");
        int msgEvent = (int) flowObj.getParams().get("RESET_GESTURE");

        // 255 clears the combined gesture list entirely and skips the per-role filtering below.
        if (msgEvent == 255) {
            RacePacket.clearSecondary();
        } else {
            List<GestureModel.GestureEntry> newGestureInfo;
            logger5.d(logTag,"variable = mIsAgentRight: " + agentIsRight);
            // 0xfd is refused when the agent is right, and 0xfe when the agent is left, so each
            // value addresses one fixed side. If that side's partner is absent, the flow is
            // cancelled without touching the gesture lists.
            if ((!this.partnerExisting && this.agentIsRight && msgEvent == 0xfd) || (!this.partnerExisting && !this.agentIsRight && msgEvent == 0xfe)) {
                logger5.d(logTag,"error = flowObj: " + "ResetGestureInfo to partner; but partner does not exist.");
                reportFlowCancelled(flowObj, "ResetGestureInfo to partner; but partner does not exist.");
                return;
            } else {
                // 0xfe gives role 0, and any other value gives role 1.
                int role = (byte) (msgEvent == 0xfe ? 0 : 1);
                logger5.d(logTag,"variable = Reset gesture ID: " + msgEvent);
                logger5.d(logTag,"variable = Got Before: gesture info: " + this.formatGestureList(RacePacket.getPrimary()));
                newGestureInfo = new ArrayList<>();
                // This drops entries whose gesture ID parity equals the role and keeps the rest.
                // For example, 0xfe (role 0) removes IDs 2 and 4 but keeps 1 and 3.
                for (int i = 0; i < RacePacket.getPrimary().size(); i++) {
                    // does not equal to role
                    if (((GestureModel.GestureEntry) RacePacket.getPrimary().get(i)).getGestureId() % 2 != role) {
                        newGestureInfo.add((GestureModel.GestureEntry) RacePacket.getPrimary().get(i));
                    }
                }
                RacePacket.setSecondary(newGestureInfo);
            }
        }
        logger5.d(logTag,"variable = To set after Combined: gesture info: " + this.formatGestureList(RacePacket.getSecondary()));
        logger5.d(logTag,"variable = mIsPartnerExisting: " + this.partnerExisting);
        // This runs after the secondary list is rebuilt or cleared, so the setup stages send the
        // updated list. The cancel path returns before reaching it.
        mmi158xController.enqueueSetupStages(true, this.partnerExisting);
        logger5.d(logTag,"function = doResetGestureStatus-end");
    }

    public final void doStartAncUserTrigger(Flow flowObj) {
        logger5.d(logTag,"doStartAncUserTrigger-begin");
        String inputPath = (String) flowObj.getParams().get("ANC_USER_TRIGGER_INPUT_PATH");
        String outputPath = (String) flowObj.getParams().get("ANC_USER_TRIGGER_OUTPUT_PATH");

        // The partner check comes first, so a missing partner cancels the flow before any files
        // are opened.
        if (getAncHandler().isPartnerRequired()) {
            if (sdk.isPartnerConnected() == false ) {
                logger5.d(logTag, "StartAncUserTrigger: " + "ANC user trigger init fail, please check partner is connected.");
                reportFlowCancelled(flowObj, "ANC user trigger init fail, please check partner is connected.");
                return;
            }
        }

        // init must succeed before the version and file checks, because they read state that init
        // loads.
        if (AncRuntimeState.init(inputPath, outputPath) == false) {
            String str = "ANC user trigger init fail, "+AncRuntimeState.lastError;
            logger5.d(logTag, "StartAncUserTrigger: " + str);
            reportFlowCancelled(flowObj, str);
            return;
        }

        int ret = AncRuntimeState.getLibVersion();
        logger5.d(logTag,"lib_version = " + ret);

        int check_file_status =  AncRuntimeState.checkFileStatus();
        logger5.d(logTag,"check_file_status = " + check_file_status);
        // Status 1 means a parameter error and 2 means a version error, and either one cancels the
        // flow. Any other value lets the trigger start.
        if (check_file_status == 1) {
            String str = "ANC user trigger init fail, parameters error in ut_para.txt file.";
            reportFlowCancelled(flowObj, str);
            return;
        } else if (check_file_status == 2) {
            String str = "ANC user trigger init fail, version error in ut_para.txt file.";
            reportFlowCancelled(flowObj, str);
            return;
        }

        // The partner and side flags are passed as they stand when this flow runs, not when it was
        // queued.
        ancController.startAncUserTrigger(partnerExisting, agentIsRight);
        logger5.d(logTag,"doStartAncUserTrigger-end");
    }

    @Override
    public final void onBoolFlag(boolean booleanFlag) {
        logger5.d(logTag,"function = notifyPartnerIsExisting");
        // The flag is stored and pushed to the SDK even when no flow is running, so later flows
        // still see the current partner state.
        this.partnerExisting=booleanFlag;
        sdk.setPartnerExisting(this.partnerExisting);

        if (sdk.runningFlow == null){
            logger5.d(logTag,"state = mRunningFlow is null");
            return;
        }else{
            // Only a pending TWS status query gets a result here; other running flows ignore this
            // notification.
            if((sdk.runningFlow!=null)
                    && (sdk.runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.GET_TWS_CONNECT_STATUS)){
                LorvevelBaseMsg result = new LorvevelBaseMsg();
                result.setMessageId(LorvevelMessageID.TWS_STATUS);
                result.setMsgContent(this.partnerExisting);
                deliverResult(LorvevelStatusCode.STATUS_SUCCESS, result);
            }

        }

    }

    @Override
    public final void onAdaptiveEqIndex(AgentPartnerEnum agentPartnerEnum, byte index) {
        logger5.d(logTag,"notifyAdaptiveEqIndex");

        if (sdk.runningFlow == null){
            logger5.d(logTag,"state = mRunningFlow is null");
            return;
        }else {
            //For sync partner ADE index.
            LorvevelBaseMsg result = new LorvevelBaseMsg();

            // The running flow must carry PARTNER_EXIST, because the value is unboxed and a
            // missing entry would throw.
            boolean is_partner_exist = (Boolean) sdk.runningFlow.getParams().get("PARTNER_EXIST");
            if (agentPartnerEnum == AgentPartnerEnum.AGENT) {
                // A headset packs both sides into one byte: the low nibble goes in the first
                // argument and the high nibble in the second. For example, 0x21 gives (1, 2).
                if (LorvevelSDK.getInstance().getDeviceType() == DeviceType.HEADSET) {
                    LorvevelAdaptiveEqInfo adaptiveEqInfo = new LorvevelAdaptiveEqInfo((int) (index&0x0F), (int) ((index&0xF0)>>4));
                    result.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_INDEX);
                    result.setMsgContent(adaptiveEqInfo);
                    deliverResult(LorvevelStatusCode.STATUS_SUCCESS, result);
                } else {
                    // An earbud agent reports alone only when no partner exists, placing its index
                    // on its own side and -1 on the other. For example, a right agent with index 3
                    // gives (-1, 3). When a partner exists, nothing is delivered until the partner
                    // reports.
                    if (is_partner_exist == false) {
                        LorvevelAdaptiveEqInfo adaptiveEqInfo = new LorvevelAdaptiveEqInfo(agentIsRight?-1:index, agentIsRight?index:-1);
                        result.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_INDEX);
                        result.setMsgContent(adaptiveEqInfo);
                        deliverResult(LorvevelStatusCode.STATUS_SUCCESS, result);
                    }
                }

                // This is stored for every agent report, headset included, so a later partner
                // report can be combined with it.
                lastAdaptiveEqIndex = index;
            } else if (agentPartnerEnum == AgentPartnerEnum.PARTNER){
                // The partner's index goes on the side opposite the agent, and the stored agent
                // index fills the agent's side. For example, a right agent with a stored 2 and a
                // partner index of 5 gives (5, 2).
                LorvevelAdaptiveEqInfo adaptiveEqInfo = new LorvevelAdaptiveEqInfo(agentIsRight?lastAdaptiveEqIndex:index, agentIsRight?index:lastAdaptiveEqIndex);
                result.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_INDEX);
                result.setMsgContent(adaptiveEqInfo);
                deliverResult(LorvevelStatusCode.STATUS_SUCCESS, result);
            }
        }
    }

    public final void doGetAdaptiveEqDetectionStatus(Flow flowObj) {
        logger5.d(logTag,"doGetAdaptiveEqDetectionStatus-begin");
        ancController.queryAdaptiveEqDetectionStatus();
        logger5.d(logTag,"doGetAdaptiveEqDetectionStatus-end");
    }

    public final void doStopAncUserTrigger(Flow flowObj) {
        logger5.d(logTag,"doStopAncUserTrigger-begin");
        LorvevelBaseMsg result = new LorvevelBaseMsg();
        result.setMessageId(LorvevelMessageID.ANC_USER_TRIGGER_STATUS);

        // Success is reported only if the trigger was running when stopAncUserTrigger was called.
        // Otherwise the flow is cancelled.
        if (dynamicLrActive) {
            result.setMsgContent(true);
            deliverResult(LorvevelStatusCode.STATUS_SUCCESS, result);
        } else {
            String str = "ANC user trigger isn't running.";
            reportFlowCancelled(flowObj, str);
        }
        logger5.d(logTag,"doStopAncUserTrigger-end");
    }

    @Override
    public final void updateAncUserTriggerCoef(LorvevelAncUserTriggerSettings settings, @Nullable LorvevelDeviceListener listener) {
        logger5.d(logTag,"updateAncUserTriggerCoef-begin");
        HashMap<String, Object> settingsInfo = new HashMap<>();
        settingsInfo.put("LEFT_USER_UNAWARE_THRESHOLD", settings.getLeftAncOffset());
        settingsInfo.put("RIGHT_USER_UNAWARE_THRESHOLD", settings.getRightAncOffset());
        settingsInfo.put("LEFT_USER_TRIGGER_COEF", settings.getLeftAncData());
        settingsInfo.put("RIGHT_USER_TRIGGER_COEF", settings.getRightAncData());
        Flow flowObj = new Flow(LorvevelSDK.FLOW_ENUM.UPDATE_ANC_USER_TRIGGER_COEF, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, settingsInfo, listener);
        sdk.addFlow(flowObj);
        logger5.d(logTag,"updateAncUserTriggerCoef-end");
    }
}
