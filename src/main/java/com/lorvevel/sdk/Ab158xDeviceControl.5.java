package com.lorvevel.sdk;

import android.content.Context;
import com.lorvevel.libanc.AncController;
import com.lorvevel.libanc.AncListener;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi.LorvevelMmiListener;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libmmi.model.A2dpInfo;
import com.lorvevel.libmmi.model.MmiEventC;
import com.lorvevel.libmmi1568.Mmi1568Listener;
import com.lorvevel.libmmi1568.Mmi1568Manager;
import com.lorvevel.libmmi158x.Mmi158xListener;
import com.lorvevel.libmmi158x.MmiStageManager;
import com.lorvevel.libmmi158x.model.RacePacket;
import com.lorvevel.libmmi158x.stage.RaceCommandStage;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelAncStatusMsg;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelBatteryInfo;
import com.lorvevel.sdk.api.message.LorvevelEarCanalCompensationInfo;
import com.lorvevel.sdk.api.message.LorvevelFeatureCapabilities;
import com.lorvevel.sdk.api.message.LorvevelGestureSettings;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelNotifyModuleId;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.DeviceType;
import java.util.LinkedList;
import java.util.List;
import java.util.TimerTask;

/**
 * This class handles control flows for a device and receives callbacks from the MMI, 1568 MMI,
 * 158x stage and ANC controllers. Most callbacks deliver a result only while sdk.runningFlow is
 * set, while onIntPair pushes status notifications whether or not a flow is running.
 */
public class Ab158xDeviceControl extends AbstractBaseControl implements LorvevelDeviceControl,
                                                                        LorvevelMmiListener,
                                                                        Mmi1568Listener,
                                                                        Mmi158xListener,
                                                                        AncListener {

    protected String                      logTag                                         = "AB158xDeviceControl";
    //Variable (MMI controllers)
    LorvevelLogger logger=           LorvevelLogger.getInstance();
    LorvevelMmiManager          mmiController;
    Mmi1568Manager            mmi1568Controller;
    MmiStageManager mmi158xController;
    private final String            deviceAddress;
    private final String            gestureListKey;
    private final String            broadcastKey;

    //Variable (Anc controller)
    AncController             ancController;
    private final String                ancPassthruFilterKey;
    private final String                ancPassthruGainKey;
    private final String            keyZeta;
    private final String                ancUserTriggerInputPathKey;
    private final String                keyRho;
    private final String                keyIota;
    private final String                keyKappa;
    private final String                keyLambda;
    private final String                earCanalCompensationStatusKey;
    private final String                ancStreamStatusKey;
    private final String                keyXi;
    private final String                adaptiveEqDetectionStatusKey;

    //Variable (Status)
    volatile boolean agentIsRight;
    volatile boolean partnerExisting;
    byte             adaptiveEqStatus;
    LorvevelAncSettings ancSettings;
    LorvevelEarCanalCompensationInfo earCanalCompensationInfo;
    private TimerTask pollTask;
    List<GestureCatalog.GestureEntry> dynamicLrGestures;
    List<GestureCatalog.GestureEntry> dynamicGestureInfos;

    //Variable
    LorvevelSDK sdk;
    DeviceConnector appHolder;
    AbstractHost host;
    LorvevelDevice partnerDevice;
    LinkParam linkParam;

    @Override
    public final void notifyAdaptiveEqOutOfEarDetectionStatus(AgentPartnerEnum role, byte status) {
        logger.d(logTag, "notifyAdaptiveEqOutOfEarDetectionStatus");
        if (sdk.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
        LorvevelBaseMsg result = new LorvevelBaseMsg();
        result.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS);

        // In the set flow only the partner's report completes the request, and the agent's report
        // is dropped. In the get flow the first report from either role completes it.
        if (sdk.runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.SET_ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS) {
            if (role == AgentPartnerEnum.PARTNER) {
                result.setMsgContent((int) status);
                deliverResult(LorvevelStatusCode.STATUS_SUCCESS, result);
            }
        } else if (sdk.runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.GET_ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS) {
            result.setMsgContent((int)status);
            deliverResult(LorvevelStatusCode.STATUS_SUCCESS, result);
        }
    }

    public final void doGetFullAdaptiveAncPerformance(Flow flow){
        logger.d(logTag, "doGetFullAdaptiveAncPerformance-begin");

        // ANC1..ANC4 ordinals are turned into the device indexes 1..4. A value matching none of
        // them keeps its number and passes only if it already lies in 1..4.
        int index = (int) flow.getParams().get("KEY_FULL_ADAPTIVE_ANC_INDEX");
        if(index == LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal()){
            index = 1;
        } else if(index == LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal()){
            index = 2;
        } else if(index == LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal()){
            index = 3;
        } else if(index == LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal()){
            index = 4;
        }
        logger.d(logTag, "mIsPartnerExisting = " + partnerExisting);
        // This is stored before the range check, so the flag is in the params even when the flow
        // is cancelled.
        flow.getParams().put("PARTNER_EXIST", partnerExisting);
        if (index<=4 && index >=1) {
            ancController.setFullAdaptiveAnc(index, true, partnerExisting);
        } else {
            String errMsg = "Unsupported ANC index = " + index;
            logger.d(logTag, "error = doGetFullAdaptiveAncPerformance: " + errMsg);
            reportFlowCancelled(flow, errMsg);
            return;
        }

        logger.d(logTag, "doGetFullAdaptiveAncPerformance-end");
    }

    public final void doSetConversationDenoisingPtGainLevelFlow(Flow flow){
        logger.d(logTag, "doSetConversationDenoisingPtGainLevelFlow-begin");

        // The gain value is passed through unchanged. No range check is done here.
        int value = (int) flow.getParams().get("KEY_CONVERSATION_DENOISING_PT_GAIN");
        applyAmbientScenarioEvent9(flow, value);

        logger.d(logTag, "doSetConversationDenoisingPtGainLevelFlow-end");
    }

    @Override
    public void onValueChanged(byte role, byte status) {
        if (sdk.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
        LorvevelBaseMsg result = new LorvevelBaseMsg();
        result.setMessageId(LorvevelMessageID.DSP_SUSPEND);
        // True when exactly one of these holds: the reporting role is the agent, or the agent is
        // the right side. For example, agent report with agentIsRight false gives true, and agent
        // report with agentIsRight true gives false.
        boolean isLocalDsp = (role == AgentPartnerEnum.AGENT.getId())
                != agentIsRight;
        result.setMsgContent(isLocalDsp);
        LorvevelStatusCode statusCode;
        // Only a status of 0 counts as success. Every other byte maps to STATUS_FAIL, but the
        // result is still delivered.
        if (status == 0) {
            statusCode = LorvevelStatusCode.STATUS_SUCCESS;
        } else {
            statusCode = LorvevelStatusCode.STATUS_FAIL;
        }
        deliverResult(statusCode, result);
    }
    public final void doGetFullAdaptiveAncStatus(Flow flow){
        logger.d(logTag, "doGetFullAdaptiveAncStatus-begin");

        ancController.queryFullAdaptiveAncStatus();

        logger.d(logTag, "doGetFullAdaptiveAncStatus-end");
    }

    public final void startRealtimeAncFlow(final Flow flow) {
        Context context = appHolder.getHolder().getContext();
        RaceCommandStage stage = new RaceCommandStage(mmi158xController, context, "DSP_REALTIME_ANC");
        // This payload is fixed and does not depend on the flow parameters.
        byte[] parameters = {0x00, 0x0a, 0x01, 0x0b, 0x02};
        stage.putRequestBytes("anc_dynamic_param", parameters);

        stage.setResponseListener((status, result) -> handleTrueResult(flow, status, result));

        mmi158xController.enqueueStage(stage);
    }

    @Override
    public void onA2dpInfo(A2dpInfo a2dpInfo) { }
    public final void doGetGameChatMixRatio(Flow flow) {
        logger.d(logTag, "function = doGetGameChatMixRatio-begin");

        mmi1568Controller.queryGameChatMixRatio();

        logger.d(logTag, "function = doGetGameChatMixRatio-end");
    }

    public final void doSetConversationDenoisingSwitchOnFlow(Flow flow){
        logger.d(logTag, "doSetConversationDenoisingSwitchOnFlow-begin");

        // This sends the same fixed request as the realtime ANC flow.
        startRealtimeAncFlow(flow);

        logger.d(logTag, "doSetConversationDenoisingSwitchOnFlow-end");
    }

    @Override
    public void onModelC(byte status, MmiEventC eventC) { }
    public final void doGetGameMicVolume(Flow flow){
        logger.d(logTag, "function = doGetGameMicVolume-begin");

        mmi1568Controller.queryGameMicVolume();

        logger.d(logTag, "function = doGetGameMicVolume-end");
    }

    //MMI158x
    public final void doSetDeviceName(Flow flow){
        logger.d(logTag, "function = setDeviceName-begin");

        // Only earbuds need a partner here. Other device types go on and pass the current partner
        // flag along.
        if (sdk.getDeviceType() == DeviceType.EARBUDS && !partnerExisting) {
            String errMsg = "Partner is not found.";
            reportFlowCancelled(flow, errMsg);
            logger.d(logTag, "error = setDeviceName: " + errMsg);
        } else {
            final String name = (String)flow.getParams().get("DEVICE_NAME");
            mmiController.enqueueSetClassicDeviceName(name, partnerExisting);
        }

        logger.d(logTag, "function = setDeviceName-end");
    }
    @Override
    public final void notifyAdaptiveEqStatus(byte role, byte onloff) {
        logger.d(logTag, "notifyAdaptiveEqStatus");

        if (sdk.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
        // Only role 0 updates adaptiveEqStatus. No result is delivered here, so another callback
        // must finish the flow.
        if (role == 0) {
            adaptiveEqStatus = onloff;
            if (onloff != 1) {
                logger.e(logTag, "warning = adaptive EQ status is not on (0x01).");
            }
        }

    }
    public final void doGetGestureStatus(Flow flow){
        logger.d(logTag, "function = doGetGestureStatus-begin");

        // The packet store is cleared before the optional stages are enqueued, so this must stay
        // ahead of enqueueOptionalStages.
        RacePacket.clearPackets();

        logger.d(logTag, "variable = mIsPartnerExisting: " + partnerExisting);

        mmi158xController.enqueueOptionalStages(true, partnerExisting);

        logger.d(logTag, "function = doGetGestureStatus-end");
    }
    public final void updateNvkeyForRole(Flow flow, AgentPartnerEnum role){
        Context context = appHolder.getHolder().getContext();
        RaceCommandStage stage = new RaceCommandStage(mmi158xController, context,
                "UPDATE_NVKEY_RESP_NVID", role);

        stage.putRequestUint16("nvkey_id", (short) 0xF2EF);
        // The codec mode is static state read by encodeMatching. It must be set right before each
        // encode, because updateNvkeyGestureForRole sets a different pair.
        KeyMapStore.SlotCodec.setModes(false, false);

        stage.putRequestBytes("payload", KeyMapStore.SlotCodec.encodeMatching(dynamicGestureInfos));

        stage.setResponseListener((status, result) -> onEmptyResult(flow, status, result));

        mmi158xController.enqueueStage(stage);
    }
    @Override
    public final void notifyAutoPowerOffStatus(byte role, int timeout) {
        logger.d(logTag, "function = notifyAutoPowerOffStatus");
        LorvevelBaseMsg result = new LorvevelBaseMsg();
        result.setMessageId(LorvevelMessageID.AUTO_POWER_OFF);
        // Integer division drops the remainder, so 150 becomes 2 and 59 becomes 0.
        timeout = timeout / 60;
        result.setMsgContent(timeout);
        deliverResult(LorvevelStatusCode.STATUS_SUCCESS, result);
    }
    public final void doSetDynamicLRGestureStatusFlow(Flow flow){
        logger.d(logTag, "doSetDynamicLRGestureStatusFlow-begin");

        // This empties the list object held before the reassignment below. It does not touch the
        // list that replaces it.
        dynamicGestureInfos.clear();

        //Get dynamicGestureList from flow
        final List<LorvevelGestureSettings> dynamicGestureList =
                (List<LorvevelGestureSettings>) flow.getParams().get("KEY_DYNAMIC_LR_GESTURE_LIST");

        logger.d(logTag, "variable = From API: gesture info: "
        + formatGestureList(convertGestureSettings(dynamicGestureList)));

        logger.d(logTag, "variable = Got Before: gesture info: "
        + formatGestureList(dynamicLrGestures));

        //init dynamicGestureInfos
        dynamicGestureInfos = convertGestureSettings(dynamicGestureList);

        //partner must exist; otherwise the flow is cancelled
        if (sdk.hasPartner()) {
            boolean found;
            // This merge keeps every entry from the API and appends each previously read entry
            // whose id the API list lacks. For example, API ids {1,3} and earlier ids {1,2,3,4}
            // give the API entries followed by 2 and 4. The nested scan costs list size times list
            // size.
            for (int p = 0; p < dynamicLrGestures.size(); p++) {
                found = false;   // reset every iteration

                for (int i = 0; i < dynamicGestureList.size(); i++) {
                    if (dynamicGestureList.get(i).getGestureId() == dynamicLrGestures.get(p).getId()) {
                        found = true;
                        break;   // already present, skip
                    }
                }

                if (!found) {
                    dynamicGestureInfos.add(dynamicLrGestures.get(p));
                }
            }
        } else {
            String errMsg = "SetDynamicLRGestureStatus to partner; but partner does not exist.";
            logger.d(logTag, "error = " + errMsg);
            cancelFlow(flow, errMsg);
            return;
        }

        logger.d(logTag, "variable = To set after Combined: gesture info: "
        + formatGestureList(dynamicGestureInfos));

        // The stages run in the order they are enqueued. Both keys are written to the partner and
        // then the agent before any reload, and only the final reload passes true.
        updateNvkeyForRole(flow, AgentPartnerEnum.PARTNER);
        updateNvkeyForRole(flow, AgentPartnerEnum.AGENT);
        updateNvkeyGestureForRole(flow, AgentPartnerEnum.PARTNER);
        updateNvkeyGestureForRole(flow, AgentPartnerEnum.AGENT);
        reloadNvKey(flow, (short)0xF2EF, AgentPartnerEnum.PARTNER, false);
        reloadNvKey(flow, (short)0xF2EF, AgentPartnerEnum.AGENT, false);
        reloadNvKey(flow, (short)0xF2D6, AgentPartnerEnum.PARTNER, false);
        reloadNvKey(flow, (short)0xF2D6, AgentPartnerEnum.AGENT, true);

        logger.d(logTag, "doSetDynamicLRGestureStatusFlow-end");
    }

    public final void doGetGroupChatContextInfo(Flow flow){
        logger.d(logTag, "doGetGroupChatContextInfo-begin");

        // The group index is passed through unchanged. No range check is done here.
        int index = (int) flow.getParams().get("KEY_GROUP_CHAT_GET_CONTEXT_INFO_GROUP_INDEX");
        requestGroupChatContext(flow, index);

        logger.d(logTag, "doGetGroupChatContextInfo-end");
    }

    public final void sendSetDynamicLrStatus(Flow flow, int dynamicLr) {
        Context context = appHolder.getHolder().getContext();
        RaceCommandStage stage = new RaceCommandStage(mmi158xController, context, "SET_DYNAMIC_LR_STATUS");

        stage.putRequestByte("onoff", (byte) dynamicLr);

        stage.setResponseListener((status, result) -> handleBisLinkResult(flow, dynamicLr, status, result));

        mmi158xController.enqueueStage(stage);
    }

    /**
     * A2DP status notifications are ignored.
     */
    @Override public void onNotifyStatus(byte a2dpStatus) { }
    public final void doSetDynamicLRStatus(Flow flow){
        logger.d(logTag, "doSetDynamicLRStatus-begin");

        int dynamicLR = (int) flow.getParams().get("KEY_DYNAMIC_LR_STATUS");
        sendSetDynamicLrStatus(flow, dynamicLR);

        logger.d(logTag, "doSetDynamicLRStatus-end");
    }

    @Override
    public void onShortByteEvent(byte value1, short value2, byte value3) {
        logger.d(logTag, "notifyAncStatus, status = " + value1 + ", gain = " + value2 + ", mode = " + value3);
        // While the ear canal compensation query runs, only the filter is taken from this event.
        // Gain and mode are ignored and ancSettings is left untouched.
        if (sdk.runningFlow != null && sdk.runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.GET_EAR_CANAL_COMPENSATION_STATUS) {
            earCanalCompensationInfo.setFilter(mapAncFilterOrdinal(value1));
            return;
        }
        if (sdk.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }

        // The gain arrives scaled by 100, so 250 is stored as 2.5.
        ancSettings.setAncGain(value2 / 100.0);
        ancSettings.setAncPassthruFilter(value1);
        ancSettings.setAncMode(value3);
    }
    public final void doGetGroupChatListInfo(Flow flow){
        logger.d(logTag, "doGetGroupChatListInfo-begin");

        requestGroupChatCapability(flow);

        logger.d(logTag, "doGetGroupChatListInfo-end");
    }

    public final void updateNvkeyGestureForRole(Flow flow, AgentPartnerEnum role){
        Context context = appHolder.getHolder().getContext();
        RaceCommandStage stage = new RaceCommandStage(mmi158xController, context,
                "UPDATE_NVKEY_RESP_NVID", role);

        stage.putRequestUint16("nvkey_id", (short) 0xF2D6);
        // This pair differs from the one in updateNvkeyForRole. Calls to the two methods depend on
        // each setting its own modes just before encoding.
        KeyMapStore.SlotCodec.setModes(false, true);

        stage.putRequestBytes("payload", KeyMapStore.SlotCodec.encodeMatching(dynamicGestureInfos));

        stage.setResponseListener((status, result) -> onEmptyStatusResult(flow, status, result));

        mmi158xController.enqueueStage(stage);
    }

    @Override
    public final void onStringResult(byte role, boolean isAddr, String String) {
        logger.d(logTag, "function = notifyDeviceAddr: role: " + role+ "; deviceAddr:" + String);
        if (sdk.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
    }

    public final void doSetEarCanalCompensationStatus(Flow flow){
        logger.d(logTag, "doSetEarCanalCompensationStatus-begin");

        // Only the on/off value is copied from the caller's info. The other stored fields stay as
        // they were.
        earCanalCompensationInfo.setEarCanalCompensationOnOff( ((LorvevelEarCanalCompensationInfo) flow.getParams().get("EAR_CANAL_COMPENSATION_STATUS")).getEarCanalCompensationOnOff());
        ancController.setEarCanalCompensation(false);

        logger.d(logTag, "doSetEarCanalCompensationStatus-end");
    }

    @Override
    public final void onRawResponse(byte[] response) {
        // Raw data holding the feature capabilities
        if (sdk.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }

        // The capabilities are stored on the SDK before the result is delivered. With no running
        // flow the response is dropped and the stored capabilities keep their old value.
        LorvevelFeatureCapabilities featureCapabilities = new LorvevelFeatureCapabilities(response);
        sdk.featureCapabilities = featureCapabilities;
        LorvevelBaseMsg result = new LorvevelBaseMsg();
        result.setMessageId(LorvevelMessageID.LORVEVEL_FEATURE_CAPABILITIES);
        result.setMsgContent(featureCapabilities);
        deliverResult(LorvevelStatusCode.STATUS_SUCCESS, result);
    }
    public final void doGetGroupChatSwitchFlow(Flow flow){
        logger.d(logTag, "doGetGroupChatSwitchFlow-begin");

        requestGroupChatSwitch(flow);

        logger.d(logTag, "doGetGroupChatSwitchFlow-end");
    }

    public final void doSetEnvironmentDetectionStatus(Flow flow) {
        logger.d(logTag, "function = doSetEnvironmentDetectionStatus-begin");

        int status = (int) flow.getParams().get("KEY_ENVIRONMENT_DETECTION_STATUS");
        // Only 0 and 1 send anything. Any other value enqueues no command and neither cancels nor
        // completes the flow.
        if (status == 0) {
            ancController.setEnvironmentDetection(false);
        } else if (status == 1) {
            ancController.setEnvironmentDetection(true);
        }

        logger.d(logTag, "function = doSetEnvironmentDetectionStatus-end");
    }

    @Override
    public final void onIntPair(int key, int value) {
        if (key == LorvevelNotifyModuleId.NOTIFY_ANC_STATUS.getValue()) {
            // The raw filter value is stored first, and the UI ordinal is read back from it.
            ancSettings.setAncPassthruFilter(value);
            int filter = getAncPassthruFilterOrdinal();
            List<LorvevelAncSettings> arrayList = new LinkedList<LorvevelAncSettings>();
            LorvevelAncSettings object = new LorvevelAncSettings();
            object.setFilter(filter);
            // ANC filters report the ANC gain, pass-through filters report the pass-through gain,
            // and any other filter reports 0.
            if (filter == LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal() ||
                    filter == LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal() ||
                    filter == LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal() ||
                    filter == LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal()) {
                object.setGain(ancSettings.getAncGain());
            } else if (filter == LorvevelAncSettings.UI_ANC_FILTER.PassThrough1.ordinal() ||
                    filter == LorvevelAncSettings.UI_ANC_FILTER.PassThrough2.ordinal() ||
                    filter == LorvevelAncSettings.UI_ANC_FILTER.PassThrough3.ordinal() ||
                    filter == LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough1.ordinal() ||
                    filter == LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough2.ordinal() ||
                    filter == LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough3.ordinal() ||
                    filter == LorvevelAncSettings.UI_ANC_FILTER.VividPassThrough1.ordinal() ||
                    filter == LorvevelAncSettings.UI_ANC_FILTER.VividPassThrough2.ordinal() ||
                    filter == LorvevelAncSettings.UI_ANC_FILTER.VividPassThrough3.ordinal()) {
                object.setGain(ancSettings.getPassthruGain());
            } else {
                object.setGain((double) 0);
            }
            arrayList.add(object);

            LorvevelAncStatusMsg statusMsg = new LorvevelAncStatusMsg(arrayList);

            pushStatusNotification(LorvevelStatusCode.STATUS_SUCCESS, statusMsg);
        } else if (key == LorvevelNotifyModuleId.NOTIFY_AGENT_BATTERY.getValue()) {
            LorvevelBatteryInfo batteryInfo = new LorvevelBatteryInfo();
            batteryInfo.setMasterLevel(value);
            // -1 marks the levels this notification does not carry, here the partner and the box.
            batteryInfo.setSlaveLevel(-1);
            batteryInfo.setBoxLevel(-1);
            LorvevelBaseMsg result = new LorvevelBaseMsg();
            result.setMessageId(LorvevelMessageID.BATTERY_STATUS);
            result.setMsgContent(batteryInfo);
            pushStatusNotification(LorvevelStatusCode.STATUS_SUCCESS, result);
        }
        else if (key == LorvevelNotifyModuleId.NOTIFY_PARTNER_BATTERY.getValue()) {
            LorvevelBatteryInfo batteryInfo = new LorvevelBatteryInfo();
            // Only the partner level is known, so the agent and box levels are -1.
            batteryInfo.setMasterLevel(-1);
            batteryInfo.setSlaveLevel(value);
            batteryInfo.setBoxLevel(-1);
            LorvevelBaseMsg result = new LorvevelBaseMsg();
            result.setMessageId(LorvevelMessageID.BATTERY_STATUS);
            result.setMsgContent(batteryInfo);
            pushStatusNotification(LorvevelStatusCode.STATUS_SUCCESS, result);
        } else if (key == LorvevelNotifyModuleId.NOTIFY_BOX_BATTERY.getValue()) {
            LorvevelBatteryInfo batteryInfo = new LorvevelBatteryInfo();
            // Only the box level is known, so the agent and partner levels are -1.
            batteryInfo.setMasterLevel(-1);
            batteryInfo.setSlaveLevel(-1);
            batteryInfo.setBoxLevel(value);
            LorvevelBaseMsg result = new LorvevelBaseMsg();
            result.setMessageId(LorvevelMessageID.BATTERY_STATUS);
            result.setMsgContent(batteryInfo);
            pushStatusNotification(LorvevelStatusCode.STATUS_SUCCESS, result);
        } else if (key == LorvevelNotifyModuleId.NOTIFY_AWS_STATE.getValue()) {
            LorvevelBaseMsg result = new LorvevelBaseMsg();
            result.setMessageId(LorvevelMessageID.TWS_STATUS);
            // Any non-zero value is reported as connected, but the task manager is cancelled only
            // for exactly 1.
            boolean isTwsConnected = value != 0;
            result.setMsgContent(isTwsConnected);
            pushStatusNotification(LorvevelStatusCode.STATUS_SUCCESS, result);
            // This runs after the notification is pushed, with no flow attached.
            getTwsConnectStatus(null);
            if (value == 1) {
                sdk.getTaskManager().cancel();
            }

        } else if (key == LorvevelNotifyModuleId.NOTIFY_TOUCH_STATE.getValue()) {
            LorvevelBaseMsg result = new LorvevelBaseMsg();
            result.setMessageId(LorvevelMessageID.TOUCH_STATUS);
            result.setMsgContent(value);
            pushStatusNotification(LorvevelStatusCode.STATUS_SUCCESS, result);
        } else if (key == LorvevelNotifyModuleId.NOTIFY_ADVANCED_PASSTHROUGH.getValue()) {
            LorvevelBaseMsg result = new LorvevelBaseMsg();
            result.setMessageId(LorvevelMessageID.ADVANCED_PASSTHROUGH_STATUS);
            result.setMsgContent(value);
            pushStatusNotification(LorvevelStatusCode.STATUS_SUCCESS, result);
        } else if (key == LorvevelNotifyModuleId.NOTIFY_ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS.getValue()) {
            LorvevelBaseMsg result = new LorvevelBaseMsg();
            result.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS);
            result.setMsgContent(value);
            pushStatusNotification(LorvevelStatusCode.STATUS_SUCCESS, result);
        } else if (key == LorvevelNotifyModuleId.NOTIFY_ENVIRONMENT_DETECTION_STATUS.getValue()) {
            LorvevelBaseMsg result = new LorvevelBaseMsg();
            result.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS);
            result.setMsgContent(value);
            pushStatusNotification(LorvevelStatusCode.STATUS_SUCCESS, result);
        } else if (key == LorvevelNotifyModuleId.NOTIFY_WIND_DETECTION_STATUS.getValue()) {
            LorvevelBaseMsg result = new LorvevelBaseMsg();
            result.setMessageId(LorvevelMessageID.WIND_DETECTION_STATUS);
            result.setMsgContent(value);
            pushStatusNotification(LorvevelStatusCode.STATUS_SUCCESS, result);
        }
    }

}
