package com.lorvevel.sdk;

import androidx.annotation.Nullable;

import com.lorvevel.libanc.AncListener;
import com.lorvevel.libanc.model.AncUserTriggerSettings;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi.LorvevelMmiListener;
import com.lorvevel.libmmi1568.Mmi1568Listener;
import com.lorvevel.libmmi158x.MmiListener;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelAncStatusMsg;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelBatteryInfo;
import com.lorvevel.sdk.api.message.LorvevelRenmeZoBroadcastSource;
import com.lorvevel.sdk.api.message.LorvevelRenmeZoGroup;
import com.lorvevel.sdk.api.message.LorvevelShareModeInfo;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.DeviceType;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.TimerTask;

/**
 * Device control for AB158x devices: runs command flows and turns MMI and ANC
 * notifications into results for the caller.
 */
public class Ab158xDeviceControl extends AbstractBaseControl implements LorvevelDeviceControl, LorvevelMmiListener, Mmi1568Listener, MmiListener, AncListener {

    protected String logTag = "AB158xDeviceControl";
    LorvevelLogger logger5 = LorvevelLogger.getInstance();
    LorvevelSDK sdk;
    AbstractHost host;
    LorvevelDevice device;
    LorvevelDevice partnerDevice;

    com.lorvevel.libmmi.LorvevelMmiManager mmiController;
    com.lorvevel.libmmi1568.LorvevelMmiManager mmi1568Controller;
    com.lorvevel.libmmi158x.MmiStageManager mmi158xController;
    com.lorvevel.libanc.AncController ancController;

    volatile boolean partnerExisting;
    volatile boolean agentIsRight;

    LorvevelRenmeZoGroup renmeZoGroup;
    LorvevelAncSettings ancSettings;

    private final String deviceAddress;
    private final String gestureKey;
    private final String gestureListKey;
    private final String ancFilterKey;
    private final String ancGainKey;
    private final String ancPassthruFilterKey;
    private final String ancPassthruGainKey;
    private final String driverGainKey;
    private final String transparencyLevelKey;
    private final String limiterLevelKey;

    /**
     * Battery report for one side. For the agent, finish is true only while the running flow is
     * not finished, and a partner report always finishes. A result is built only when finish is
     * true and the running flow is GET_BATTERY_INFO.
     */
    @Override
    public final void onByteByte(byte role, byte value) {
        logger5.d(logTag, "function = OnBattery: role: " + role + "; level: " + value);
        if (sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }
        boolean finish = false;


        if (role == AgentPartnerEnum.AGENT.getId()) {
            finish = !sdk.runningFlow.getFinished();
        }
        if (role == AgentPartnerEnum.PARTNER.getId()) {
            finish = true;
        }
        if (role == AgentPartnerEnum.AGENT.getId()) {
            device.setBatteryInfo(value);
            // The agent finished the flow alone, so no partner report is expected. The partner
            // level is set to -1 first, so the result's slave level is -1 rather than a value left
            // from an earlier query.
            if (finish) {
                // Reset partner device battery value
                partnerDevice.setBatteryInfo(-1);
            }
        } else {
            partnerDevice.setBatteryInfo(value);
        }
        if (finish) {
            if (sdk.runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.GET_BATTERY_INFO) {
                LorvevelBatteryInfo systemInfo = new LorvevelBatteryInfo();
                systemInfo.setMasterLevel(device.getBatteryInfo());
                systemInfo.setSlaveLevel(partnerDevice.getBatteryInfo());


                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.BATTERY_STATUS);
                msg.setMsgContent(systemInfo);
                deliverResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            }
        }

    }


    /**
     * For the GET and SET status flows, both success and failure produce a result.
     */
    @Override
    public final void onEnvironmentDetectionStatus(byte error, byte status) {
        LorvevelBaseMsg msg;

        if ((sdk.runningFlow != null)
                && (sdk.runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.GET_ENVIRONMENT_DETECTION_STATUS
                || sdk.runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.SET_ENVIRONMENT_DETECTION_STATUS)) {
            msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS);
            if (error == 0x00)//the error code for no error
            {
                msg.setMsgContent((int) status);
                deliverResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            } else {
                msg.setMsgContent(describeEnvDetectionError(error));
                deliverResult(LorvevelStatusCode.STATUS_FAIL, msg);
            }

        } else if ((sdk.runningFlow != null)
                && (sdk.runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.GET_ENVIRONMENT_DETECTION_INFO)) {
            msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_INFO);
            if (error != 0x00) {
                msg.setMsgContent(describeEnvDetectionError(error));
                deliverResult(LorvevelStatusCode.STATUS_FAIL, msg);
            }
        }

    }


    public final void getAdaptiveEqInfo2(Flow flow) {
        final String f = "doGetAdaptiveEqInfo";
        logger5.d(logTag, f + "-begin");

        logger5.d(logTag, "mIsPartnerExisting = " + partnerExisting);

        // Stored in the flow params so that later handling of this flow can see whether a partner
        // was present when the request was sent.
        flow.getParams().put("PARTNER_EXIST", partnerExisting);

        // A headset uses the variant without the partner flag.
        if (LorvevelSDK.getInstance().getDeviceType() == DeviceType.HEADSET) {
            ancController.getHeadsetAdaptiveEqInfo();
        } else {
            ancController.getAdaptiveEqInfo(partnerExisting);
        }
        logger5.d(logTag, f + "-end");
    }

    public final void resetRenmeZoBis2(Flow flow) {
        final String f = "doResetRenmeZoBis";
        logger5.d(logTag, f + "-begin");
        resetBis(flow);

        logger5.d(logTag, f + "-end");
    }

    /**
     * Delivered without checking for a running flow.
     */
    @Override
    public final void onCustomResp(byte[] data) {

        LorvevelBaseMsg lorvevelBaseMsg;
        lorvevelBaseMsg = new LorvevelBaseMsg();
        lorvevelBaseMsg.setMessageId(LorvevelMessageID.SEND_CUSTOM_CMD);
        lorvevelBaseMsg.setMsgContent(data);
        deliverResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);

    }

    /**
     * Maps the boolean to the same values that onByteReport produces: true gives 2 and false gives
     * 1.
     */
    @Override
    public final void onBoolNotify(boolean gameModeStatus) {
        logger5.d(logTag, "function = onGameModeStateChanged");
        if (sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }
        if (gameModeStatus) {
            LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
            lorvevelBaseMsg.setMessageId(LorvevelMessageID.SMART_SWITCH_STATUS);
            lorvevelBaseMsg.setMsgContent(2);
            deliverResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
        } else {
            LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
            lorvevelBaseMsg.setMessageId(LorvevelMessageID.SMART_SWITCH_STATUS);
            lorvevelBaseMsg.setMsgContent(1);
            deliverResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);

        }

    }

    public final void getAdaptiveEqOutOfEarDetectionStatus2(Flow flow) {
        final String f = "doGetAdaptiveEqOutOfEarDetectionStatus";
        logger5.d(logTag, f + "-begin");
        ancController.getAdaptiveEqOutOfEarDetectionStatus();
        logger5.d(logTag, f + "-end");
    }

    public final void restoreAncUserTriggerCoef2(Flow flow) {
        final String f = "doRestoreAncUserTriggerCoef";
        logger5.d(logTag, f + "-begin");

        ancController.restoreAncUserTriggerCoef(partnerExisting);

        logger5.d(logTag, f + "-end");
    }

    public final void stopRenmeZoBis2(Flow flow) {
        final String f = "doStopRenmeZoBis";
        logger5.d(logTag, f + "-begin");

        stopBis(flow);

        logger5.d(logTag, f + "-end");
    }

    @Override
    public final void onShortNotify(short value) {
        logger5.d(logTag, "function = notifyGetPassThruGain");
        if (sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }

        // The notified value is in hundredths. For example, 250 becomes a passthrough gain of 2.5.
        ancSettings.setPassthruGain(value / 100.0);
        // The shown filter and gain are switched to the passthrough filter's values before the
        // settings are delivered as a one-element list.
        int filterOrdinal = getAncPassthruFilterOrdinal();
        double percentage = ancSettings.queryGain(filterOrdinal);

        ancSettings.setFilter(filterOrdinal);
        ancSettings.setGain(percentage);

        LinkedList<LorvevelAncSettings> list = new LinkedList<>();
        list.add(ancSettings);

        LorvevelAncStatusMsg msg = new LorvevelAncStatusMsg(list);
        deliverResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    }

    @Override
    public void onGameChatMixRatio(byte level) {
        logger5.d(logTag, "function = notifyGameChatMixRatio");
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.GAME_CHAT_MIX_RATIO);
        msg.setMsgContent((int) level);
        deliverResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    }

    public final void getAdaptiveEqSuspendUpdateStatus2(Flow flow) {
        final String f = "doGetAdaptiveEqSuspendUpdateStatus";
        logger5.d(logTag, f + "-begin");
        ancController.getAdaptiveEqSuspendUpdateStatus();
        logger5.d(logTag, f + "-end");
    }

    public final void resumeDsp2(Flow flow) {
        final String func = "doResumeDsp";
        logger5.d(logTag, func + "-begin");

        // The param must be present. A missing key unboxes null and throws NullPointerException.
        boolean targetIsLeft = (Boolean) flow.getParams().get("KEY_DSP_RESUME_LEFT_ROLE");

        // This selects AGENT when the target side matches the agent's side. Left target with a
        // left agent (agentIsRight false) gives true != false, so AGENT. Left target with a right
        // agent gives PARTNER.
        mmi158xController.resumeDsp((targetIsLeft != agentIsRight) ? AgentPartnerEnum.AGENT : AgentPartnerEnum.PARTNER);
        logger5.d(logTag, func + "-end");
    }

    public final void suspendDsp2(Flow flow) {

        final String func = "doSuspendDsp";
        logger5.d(logTag, func + "-begin");
        boolean targetIsLeft = (Boolean) flow.getParams().get("KEY_DSP_SUSPEND_LEFT_ROLE");

        // Same side-to-role mapping as resumeDsp2.
        mmi158xController.suspendDsp((targetIsLeft != agentIsRight) ? AgentPartnerEnum.AGENT : AgentPartnerEnum.PARTNER);
        logger5.d(logTag, func + "-end");
    }


    final boolean notifyTimeout(Flow flow, String msg) {
        // The message is prefixed with "TIMEOUT: " and sent with STATUS_TIMEOUT.
        return publishResult(flow, LorvevelStatusCode.STATUS_TIMEOUT, "TIMEOUT: " + msg);
    }

    @Override
    public final void onSetShareModeStatus(byte status) {
        logger5.d(logTag, "function = notifySetShareModeStatus: " + LorvevelUtils.ByteCodec.byteToHex(status));
        // The running flow is read once, so the failure report goes to the same flow that was
        // checked for null.
        final Flow f = sdk.runningFlow;
        if (f == null) {
            logger5.d(logTag, "error = mRunningFlow is null");
            return;
        }
        // Only status 0 counts as success. Any other value fails the flow with the status in hex.
        if (status == 0) {
            LorvevelShareModeInfo lorvevelShareModeInfo = new LorvevelShareModeInfo(LorvevelShareModeInfo.ShareModeState.STATE_SET_SUCCESS);
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.SHARE_MODE_STATE);
            msg.setMsgContent(lorvevelShareModeInfo);
            deliverResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else {
            reportFlowFailed(f, "Failed to set share mode: status= " + LorvevelUtils.ByteCodec.byteToHex(status));
        }
    }


    @Override
    public void onRawPacket(byte[] packet) {

    }

    public final void getAdvancedPassthroughStatus2(Flow flow) {
        final String f = "doGetAdvancedPassthroughStatus";
        logger5.d(logTag, "function = " + f + "-begin");
        mmi1568Controller.getAdvancedPassthroughStatus();
        logger5.d(logTag, "function = " + f + "-end");
    }

    public final void updateAncUserTriggerCoef2(Flow flow) {
        final String f = "doUpdateAncUserTriggerCoef";
        logger5.d(logTag, f + "-begin");

        AncUserTriggerSettings s = new AncUserTriggerSettings();
        // All four keys are read from the flow params and sent together. Partner presence decides
        // how the controller uses them.
        s.setLeftAncOffset((Integer) flow.getParams().get("LEFT_USER_UNAWARE_THRESHOLD"));
        s.setRightAncOffset((Integer) flow.getParams().get("RIGHT_USER_UNAWARE_THRESHOLD"));
        s.setLeftAncData((byte[]) flow.getParams().get("LEFT_USER_TRIGGER_COEF"));
        s.setRightAncData((byte[]) flow.getParams().get("RIGHT_USER_TRIGGER_COEF"));

        ancController.updateAncUserTriggerCoef(partnerExisting, s);
        logger5.d(logTag, f + "-end");
    }


    /**
     * The reported byte is shifted by one to match the values sent by onBoolNotify. For example, 0
     * gives 1 and 1 gives 2.
     */
    @Override
    public final void onByteReport(byte value) {
        logger5.d(logTag, "function = notifyGameModeState");
        if (sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }


        LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
        lorvevelBaseMsg.setMessageId(LorvevelMessageID.SMART_SWITCH_STATUS);
        lorvevelBaseMsg.setMsgContent(value + 1);
        deliverResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);

    }

    public final void getAncSettings(Flow flow) {
        final String func = "doGetAncSettings";
        logger5.d(logTag, "function = " + func + "-begin");

        /* send ancMmi command */
        mmiController.getAncStatus();
        mmiController.getPassThruGain();
        logger5.d(logTag, "function = " + func + "-end");
    }

    public final void scanRenmeZoBroadcastSource2(Flow flow) {
        final String f = "doScanRenmeZoBroadcastSource";
        logger5.d(logTag, f + "-begin");
        // The cast unboxes, so a missing KEY_BIS_SCAN_MODE throws NullPointerException.
        int mode = (int) flow.getParams().get("KEY_BIS_SCAN_MODE");
        scanBroadcastSource(flow, mode);
        logger5.d(logTag, f + "-end");
    }

    /**
     * Layout by offset: 6 scan status, 7 address type, 8 to 13 a six-byte address, 14 advertising
     * SID, 15 RSSI, 16 data length, and from 17 the payload. Any exception, such as a short array,
     * is logged, and the partly filled object is still returned.
     */
    public final LorvevelRenmeZoBroadcastSource parseRenmeZoBroadcastSource(byte[] data) {

        LorvevelRenmeZoBroadcastSource lorvevelRenmeZoBroadcastSource = new LorvevelRenmeZoBroadcastSource();
        try {
            byte scanStatus = data[6];
            byte addrType = data[7];
            byte[] addr = Arrays.copyOfRange(data, 8, 14);
            // The address bytes are reversed before formatting, so the colon-joined string reads
            // in the opposite order to the bytes in the packet.
            reverseBytes(addr);

            lorvevelRenmeZoBroadcastSource.scanStatus = scanStatus;
            logger5.d(logTag, "scanStatus= " + lorvevelRenmeZoBroadcastSource.scanStatus);

            lorvevelRenmeZoBroadcastSource.addrType = addrType;
            logger5.d(logTag, "addrType= " + lorvevelRenmeZoBroadcastSource.addrType);

            lorvevelRenmeZoBroadcastSource.addr = addr;
            String addrStr = LorvevelUtils.ByteCodec.bytesToHexJoined(addr, ":");
            lorvevelRenmeZoBroadcastSource.addrStr = addrStr;
            logger5.d(logTag, "addrStr= " + addrStr);

            byte advertisingSid = data[14];
            lorvevelRenmeZoBroadcastSource.advertisingSid = advertisingSid;
            logger5.d(logTag, "advertisingSid= " + lorvevelRenmeZoBroadcastSource.advertisingSid);

            byte rssi = data[15];
            lorvevelRenmeZoBroadcastSource.rssi = rssi;
            logger5.d(logTag, "rssi= " + lorvevelRenmeZoBroadcastSource.rssi);

            byte dataLen = data[16];
            logger5.d(logTag, "data length= " + dataLen);
            // The payload passed on is everything from offset 17 to the end of the array, not
            // trimmed to dataLen.
            if (dataLen > 0) {
                byte[] tmp = Arrays.copyOfRange(data, 17, data.length);
                logger5.d(logTag, "data= " + LorvevelUtils.ByteCodec.bytesToHexString(tmp));
                lorvevelRenmeZoBroadcastSource.pbpInfo = parsePbpInfo(tmp);
            } else {
                lorvevelRenmeZoBroadcastSource.pbpInfo = null;
            }


        } catch (Exception e) {
            logger5.e(e);
        }
        return lorvevelRenmeZoBroadcastSource;
    }

    /**
     * filter1Index indexes UI_ANC_FILTER.values() directly, so an out-of-range index throws
     * ArrayIndexOutOfBoundsException. The ANC entries replace the ANC gain, and every other entry
     * replaces the passthrough gain. The unchanged gain keeps its current value.
     */
    protected final int applyAncFilter(int filter1Index, double percentage) {
        double ancGain = ancSettings.getAncGain();
        double ancPassthruGain = ancSettings.getPassthruGain();
        int ancPassthruFilter = 0;

        switch (LorvevelAncSettings.UI_ANC_FILTER.values()[filter1Index]) {
            case ANC1:
                // The resulting passthrough filter numbers are 1 to 7 for ANC1 through
                // HybridPassThrough3, then 9 to 14 for PassThrough1 through VividPassThrough3.
                // Nothing maps to 8.
                ancPassthruFilter = FilterIndexSubConstants.INDEX_0 + 1;
                ancGain = percentage;
                break;
            case ANC2:
                ancPassthruFilter = FilterIndexSubConstants.INDEX_1 + 1;
                ancGain = percentage;
                break;
            case ANC3:
                ancPassthruFilter = FilterIndexSubConstants.INDEX_2 + 1;
                ancGain = percentage;
                break;
            case ANC4:
                ancPassthruFilter = FilterIndexSubConstants.INDEX_3 + 1;
                ancGain = percentage;
                break;
            case HybridPassThrough1:
                ancPassthruFilter = FilterIndexSubConstants.INDEX_4 + 1;
                ancPassthruGain = percentage;
                break;
            case HybridPassThrough2:
                ancPassthruFilter = FilterIndexSubConstants.INDEX_5 + 1;
                ancPassthruGain = percentage;
                break;
            case HybridPassThrough3:
                ancPassthruFilter = FilterIndexSubConstants.INDEX_6 + 1;
                ancPassthruGain = percentage;
                break;
            case PassThrough1:
                // INDEX_7 + 2 = 9, which skips 8.
                ancPassthruFilter = FilterIndexSubConstants.INDEX_7 + 2;
                ancPassthruGain = percentage;
                break;
            case PassThrough2:
                ancPassthruFilter = FilterIndexSubConstants.INDEX_9 + 1;
                ancPassthruGain = percentage;
                break;
            case PassThrough3:
                ancPassthruFilter = FilterIndexSubConstants.INDEX_10 + 1;
                ancPassthruGain = percentage;
                break;
            case VividPassThrough1:
                ancPassthruFilter = FilterIndexSubConstants.INDEX_11 + 1;
                ancPassthruGain = percentage;
                break;
            case VividPassThrough2:
                ancPassthruFilter = FilterIndexSubConstants.INDEX_11 + 2;
                ancPassthruGain = percentage;
                break;
            case VividPassThrough3:
                ancPassthruFilter = FilterIndexSubConstants.INDEX_11 + 3;
                ancPassthruGain = percentage;
                break;
            // An entry not listed leaves the passthrough filter at 0 and both gains unchanged.
            default:
                break;
        }
        ancSettings.setAncGain(ancGain);
        ancSettings.setPassthruGain(ancPassthruGain);
        ancSettings.setAncPassthruFilter(ancPassthruFilter);
        ancSettings.setGain(percentage);
        // The stored filter is the UI index, while the return value is the passthrough filter
        // number computed above.
        ancSettings.setFilter(filter1Index);


        return ancPassthruFilter;
    }

    @Override
    public void playRenmeZoBisSubGroup(int subGroupId, @Nullable final LorvevelDeviceListener lorvevelDeviceListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("KEY_BIS_PLAY_INDEX", subGroupId);

        Flow flow = new Flow(
                LorvevelSDK.FLOW_ENUM.PLAY_SUBGROUP_BIS,
                LorvevelMessageID.RENMEZO_PLAY_BIS,
                params,
                lorvevelDeviceListener);

        flow.setSendCallback(this::playRenmeZoBisIndex);

        flow.setResultCallback(this::performChangedResult);

        sdk.addFlow(flow);
    }

    /**
     * Runs on the timer's thread, not the caller's.
     */
    private class LeTimerTask extends TimerTask {
        @Override
        public void run() {
            flushRenmeZoGroup();

        }
    }


    /**
     * Base numbers used by applyAncFilter to compute passthrough filter numbers. There is no
     * INDEX_8.
     */
    private class FilterIndexSubConstants {
        public static final int INDEX_0 = 0;
        public static final int INDEX_1 = 1;
        public static final int INDEX_2 = 2;
        public static final int INDEX_3 = 3;
        public static final int INDEX_4 = 4;
        public static final int INDEX_5 = 5;
        public static final int INDEX_6 = 6;
        public static final int INDEX_7 = 7;
        public static final int INDEX_9 = 9;
        public static final int INDEX_10 = 10;
        public static final int INDEX_11 = 11;
    }
    /**
     * Like FilterIndexSubConstants, there is no INDEX_8.
     */
    private class FilterIndexConstants {
        public static final int INDEX_0 = 0;
        public static final int INDEX_1 = 1;
        public static final int INDEX_2 = 2;
        public static final int INDEX_3 = 3;
        public static final int INDEX_4 = 4;
        public static final int INDEX_5 = 5;
        public static final int INDEX_6 = 6;
        public static final int INDEX_7 = 7;
        public static final int INDEX_9 = 9;
        public static final int INDEX_10 = 10;
        public static final int INDEX_11 = 11;
        public static final int INDEX_12 = 12;
        public static final int INDEX_13 = 13;
        public static final int INDEX_14 = 14;
    }
}
