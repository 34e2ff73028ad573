package com.lorvevel.sdk;

import androidx.annotation.Nullable;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi.LorvevelMmiListener;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelAncStatusMsg;
import com.lorvevel.sdk.api.message.LorvevelAncUserTriggerSettings;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelDeviceInfoMsg;
import com.lorvevel.sdk.api.message.LorvevelEarCanalCompensationInfo;
import com.lorvevel.sdk.api.message.LorvevelFullAdaptiveAncPerformanceInfo;
import com.lorvevel.sdk.api.message.LorvevelGestureSettings;
import com.lorvevel.sdk.api.message.LorvevelNvkeyInfo;
import com.lorvevel.sdk.api.message.LorvevelOTAInfo;
import com.lorvevel.sdk.api.message.LorvevelOTAInfoMsg;
import com.lorvevel.sdk.api.message.LorvevelShareModeInfo;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.DeviceType;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.TimerTask;

/**
 * Device control that turns requests into queued flows and turns device callbacks into results for
 * the running flow, or into notifications when no flow is running.
 */
public class Ab158xDeviceControl extends AbstractBaseControl implements LorvevelDeviceControl, LorvevelMmiListener, com.lorvevel.libmmi1568.Mmi1568Listener, com.lorvevel.libmmi158x.MmiListener, com.lorvevel.libanc.AncListener {
    protected String logTag = "AB158xDeviceControl";
    private TimerTask pollTask;
    com.lorvevel.libmmi.LorvevelMmiManager mmiController;
    com.lorvevel.libmmi158x.MmiStageManager mmi158xController;
    com.lorvevel.libmmi1568.LorvevelMmiManager mmi1568Controller;

    com.lorvevel.libanc.AncController ancController;

    private final String fullAdaptiveAncModeKey;
    private final String fullAdaptiveAncPowerSavingModeKey;
    private final String fullAdaptiveAncActiveRateKey;

    /**
     * These hold the partner's filter block and performance data during the full adaptive ANC
     * stages.
     */
    byte[] groupChatBuffer;
    byte[] groupChatLargeBuffer;


    LorvevelEarCanalCompensationInfo earCanalCompensationInfo;

    @Override
    public final void onByteValue(byte state) {
        logger5.d(logTag, "OnAncTurnOn");
        Flow runningFlow = sdk.runningFlow;
        if (runningFlow != null && runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.RESTORE_ANC_USER_TRIGGER_COEF) {
            LorvevelAncUserTriggerSettings userTriggerSettings = new LorvevelAncUserTriggerSettings();
            // Restore reports status 1 and update reports status 0. Both take the filter from the
            // runtime state.
            userTriggerSettings.setStatus(1);
            userTriggerSettings.setFilter(coefficient.AncRuntimeState.userTriggerFilter);
            LorvevelBaseMsg responseMsg = new LorvevelBaseMsg();
            responseMsg.setMessageId(LorvevelMessageID.ANC_USER_TRIGGER_STATUS);
            responseMsg.setMsgContent(userTriggerSettings);
            deliverResult(LorvevelStatusCode.STATUS_SUCCESS, responseMsg);

        } else if (runningFlow != null && runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.UPDATE_ANC_USER_TRIGGER_COEF) {
            LorvevelAncUserTriggerSettings userTriggerSettings = new LorvevelAncUserTriggerSettings();
            userTriggerSettings.setStatus(0);
            userTriggerSettings.setFilter(coefficient.AncRuntimeState.userTriggerFilter);
            // The update flow must carry these four parameters with these types. A different type
            // throws ClassCastException.
            userTriggerSettings.setLeftAncOffset((Integer) sdk.runningFlow.getParams().get("LEFT_USER_UNAWARE_THRESHOLD"));
            userTriggerSettings.setRightAncOffset((Integer) sdk.runningFlow.getParams().get("RIGHT_USER_UNAWARE_THRESHOLD"));
            userTriggerSettings.setLeftAncData((byte[]) sdk.runningFlow.getParams().get("LEFT_USER_TRIGGER_COEF"));
            userTriggerSettings.setRightAncData((byte[]) sdk.runningFlow.getParams().get("RIGHT_USER_TRIGGER_COEF"));
            LorvevelBaseMsg responseMsg = new LorvevelBaseMsg();
            responseMsg.setMessageId(LorvevelMessageID.ANC_USER_TRIGGER_STATUS);
            responseMsg.setMsgContent(userTriggerSettings);
            deliverResult(LorvevelStatusCode.STATUS_SUCCESS, responseMsg);

        } else if (runningFlow != null && runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.SET_EAR_CANAL_COMPENSATION_STATUS) {
            LorvevelBaseMsg resp = new LorvevelBaseMsg();
            resp.setMessageId(LorvevelMessageID.EAR_CANAL_COMPENSATION_STATUS);

            int filter;
            // earCanalCompensationInfo must be set before this flow runs. When compensation is
            // off, the default filter is reported.
            if (earCanalCompensationInfo.getEarCanalCompensationOnOff() == 0x01) {
                filter = earCanalCompensationInfo.getEarCanalCompensationFilter();
            } else {
                filter = earCanalCompensationInfo.getDefaultFilter();
            }
            earCanalCompensationInfo.setFilter(filter);
            resp.setMsgContent(earCanalCompensationInfo);

            deliverResult(LorvevelStatusCode.STATUS_SUCCESS, resp);
        } else {
            ancTurnOnState = state;
            if (sdk.runningFlow == null)
                logger5.d(logTag, "state = " + "mRunningFlow is null");
        }
    }

    public final void doGetNvkey(Flow flow) {
        logger5.d(logTag, "doGetNvkey-begin");

        // Both parameters must be present. A missing one throws on unboxing.
        boolean isLeft = (Boolean) flow.getParams().get("KEY_NVKEY_RESP_NVID_LEFT_ROLE");
        short nvid = (Short) flow.getParams().get("KEY_NVKEY_RESP_NVID_ID");
        // The agent answers when the requested side matches its side. For example, a left request
        // with agentIsRight false gives true != false, so it goes to the agent. A left request
        // with agentIsRight true goes to the partner.
        if (isLeft != this.agentIsRight) mmi158xController.enqueueStatusStage(AgentPartnerEnum.AGENT, nvid);
        else mmi158xController.enqueueStatusStage(AgentPartnerEnum.PARTNER, nvid);
        logger5.d(logTag, "doGetNvkey-end");
    }


    public final void doSetGameMicVolume(Flow flow) {
        logger5.d(logTag, "function = " + "doSetGameMicVolume-begin");

        Integer value = (Integer) flow.getParams().get("KEY_GAME_MIC_VOLUME");
        // Accepts 0 to 100 inclusive. Anything else cancels the flow, and a missing value throws
        // on unboxing.
        if (value > 100 || value < 0) {
            String errMsg =
                    String.format("SetGameMicVolume: invalid value = %d.", value);
            logger5.d(logTag, "error = " + errMsg);
            reportFlowCancelled(flow, errMsg);

        } else {
            mmi1568Controller.queueIndexStage(value);
            logger5.d(logTag, "function = " + "doSetGameMicVolume-end");
        }
    }
    @Override
    public void deleteGroupChatInfo(int index, @Nullable LorvevelDeviceListener deviceListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("KEY_GROUP_CHAT_DELETE_INFO_GROUP_INDEX", index);
        Flow flow = new Flow(LorvevelSDK.FLOW_ENUM.DELETE_GROUP_CHAT_INFO, LorvevelMessageID.GROUP_CHAT_DELETE_INFO, params, deviceListener);
        // Both callbacks must be set before the flow is queued.
        flow.setSendCallback(this::deleteGroupChatInfo2);
        flow.setResultCallback(this::performChangedResult);
        this.sdk.addFlow(flow);
    }


    @Override
    public final void onShareModeChanged(byte state) {
        logger5.d(logTag, "function = notifyShareModeState: " + LorvevelUtils.ByteCodec.byteToHex(state));
        LorvevelShareModeInfo shareModeInfo = new LorvevelShareModeInfo(state);
        LorvevelBaseMsg resultMsg = new LorvevelBaseMsg();
        resultMsg.setMessageId(LorvevelMessageID.SHARE_MODE_STATE);
        resultMsg.setMsgContent(shareModeInfo);
        // With no running flow, the change is pushed as a status notification instead of as a flow
        // result.
        if (sdk.runningFlow == null) {
            logger5.d(logTag, "error = mRunningFlow is null");
            this.pushStatusNotification(LorvevelStatusCode.STATUS_SUCCESS, resultMsg);
            return;
        }
        this.deliverResult(LorvevelStatusCode.STATUS_SUCCESS, resultMsg);
    }


    /**
     * These hold the agent's filter block and performance data until the staged packets are
     * complete.
     */
    byte[] agentFullAdaptiveBytes;
    byte[] agentPerformanceBytes;
    /**
     * Volatile because callbacks and queued flows read these flags.
     */
    volatile boolean agentIsRight;
    volatile boolean partnerExisting;

    @Override
    public final void onFullAdaptiveAncPerformanceData(AgentPartnerEnum agentPartnerEnum, byte stage, byte[] bytes) {
        logger5.d(logTag, "notifyFullAdaptiveAncPerformanceData");

        int ANCIndex = (Integer) sdk.runningFlow.getParams().get("KEY_FULL_ADAPTIVE_ANC_INDEX");
        boolean isDual = (Boolean) sdk.runningFlow.getParams().get("PARTNER_EXIST");
        int anc_fullAdaptiveIndex;

        int anc_performanceIndex = 0;

        boolean isComplete = false;
        // The filter block for the chosen filter starts at index * 103. For example ANC3 starts at
        // byte 206, and any other index uses the same stride.
        if (ANCIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal()) {
            anc_fullAdaptiveIndex = 0;
        } else if (ANCIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal()) {
            anc_fullAdaptiveIndex = 1 * 103;
        } else if (ANCIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal()) {
            anc_fullAdaptiveIndex = 2 * 103;
        } else if (ANCIndex == LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal()) {
            anc_fullAdaptiveIndex = 3 * 103;
        } else {
            anc_fullAdaptiveIndex = ANCIndex * 103;
        }

        // Stage 0 carries the filter block, stages 1 and 2 the two halves of the performance data.
        if (agentPartnerEnum == AgentPartnerEnum.AGENT) {
            if (stage == 0) {
                // This keeps 100 bytes, from offset + 7 up to offset + 107. For ANC2 that is bytes
                // 110 to 209 of the payload.
                agentFullAdaptiveBytes = Arrays.copyOfRange(bytes, anc_fullAdaptiveIndex + 4 + 3, anc_fullAdaptiveIndex + 107);
            } else if (stage == 1) {
                // The payload starts at byte 4. Stage 1 fills performance bytes 0 to 639 and stage
                // 2 fills 640 to 1199, so the buffer must already hold at least 1200 bytes (300
                // four-byte values). copyOfRange pads a short payload with zeros, but throws if it
                // is shorter than 4 bytes.
                System.arraycopy(Arrays.copyOfRange(bytes, 4, 644), 0, agentPerformanceBytes, anc_performanceIndex, 640);
            } else if (stage == 2) {
                System.arraycopy(Arrays.copyOfRange(bytes, 4, 644), 0, agentPerformanceBytes, anc_performanceIndex + 640, 560);
                // A single device is complete after the agent's stage 2. With a partner,
                // completion waits for the partner's stage 2.
                isComplete = !isDual;
            }
        } else if (agentPartnerEnum == AgentPartnerEnum.PARTNER) {
            if (stage == 0) {
                groupChatBuffer = Arrays.copyOfRange(bytes, anc_fullAdaptiveIndex + 4 + 3, anc_fullAdaptiveIndex + 107);
            } else if (stage == 1) {
                System.arraycopy(Arrays.copyOfRange(bytes, 4, 644), 0, groupChatLargeBuffer, anc_performanceIndex, 640);
            } else if (stage == 2) {
                System.arraycopy(Arrays.copyOfRange(bytes, 4, 644), 0, groupChatLargeBuffer, anc_performanceIndex + 640, 560);
                // Completing here assumes the agent's stages arrived first, because the agent
                // buffers are read below without any check.
                isComplete = true;
            }

        }

        if (isComplete) {
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.FULL_ADAPTIVE_ANC_PERFORMANCE);

            byte[] inputArray = null;
            // The same input array is refilled with the partner's values at the second
            // calculation.
            double[] input = new double[300];

            {
                inputArray = agentFullAdaptiveBytes;
                for (int i = 0; i < 300; i++) {
                    // Bytes are passed highest index first, so each four-byte group in the buffer
                    // is read as a little-endian value.
                    input[i] = LorvevelUtils.ByteCodec.packIntBigEndian(agentPerformanceBytes[i * 4 + 3], agentPerformanceBytes[i * 4 + 2], agentPerformanceBytes[i * 4 + 1], agentPerformanceBytes[i * 4 + 0]);
                }
            }
            // The output slots are left mic, right mic and ANC curve, in that order.
            Object[] output = ancController.calculatePerformance(inputArray, input);

            double omcDrcMic_L[] = (double[]) output[0];
            double omcDrcMic_R[] = (double[]) output[1];
            double anc[] = (double[]) output[2];


            LorvevelFullAdaptiveAncPerformanceInfo info = null;
            if (isDual) {
                byte[] secondInputArray = null;

                {

                    secondInputArray = groupChatBuffer;
                    for (int i = 0; i < 300; i++) {
                        input[i] = LorvevelUtils.ByteCodec.packIntBigEndian(groupChatLargeBuffer[i * 4 + 3], groupChatLargeBuffer[i * 4 + 2], groupChatLargeBuffer[i * 4 + 1], groupChatLargeBuffer[i * 4 + 0]);
                    }
                }
                Object[] secondOutput = ancController.calculatePerformance(secondInputArray, input);

                double second_omcDrcMic_L[] = (double[]) secondOutput[0];
                double second_omcDrcMic_R[] = (double[]) secondOutput[1];
                double second_anc[] = (double[]) secondOutput[2];

                // The result takes the left side first. When the agent is the right earbud, the
                // partner's results fill the first three slots.
                if (agentIsRight) {
                    info = new LorvevelFullAdaptiveAncPerformanceInfo(true, second_anc, second_omcDrcMic_R, second_omcDrcMic_L, anc, omcDrcMic_R, omcDrcMic_L);
                } else {
                    info = new LorvevelFullAdaptiveAncPerformanceInfo(true, anc, omcDrcMic_R, omcDrcMic_L, second_anc, second_omcDrcMic_R, second_omcDrcMic_L);
                }
            } else {
                if (agentIsRight) {
                    // Without a partner, only the agent's side is filled, and the other side is
                    // null.
                    info = new LorvevelFullAdaptiveAncPerformanceInfo(false, null, null,null, anc, omcDrcMic_R, omcDrcMic_L);
                } else {
                    info = new LorvevelFullAdaptiveAncPerformanceInfo(false, anc, omcDrcMic_R, omcDrcMic_L, null, null,null);
                }
            }

            msg.setMsgContent(info);
            deliverResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }


    }

    public final void doGetRunningOtaInfo(Flow flow) {
        logger5.d(logTag, "function = " + "doGetRunningOTAInfo-begin");
        // Only earbuds need a partner. A headset always gets the current FOTA status.
        if (sdk.getDeviceType() == DeviceType.EARBUDS && !this.partnerExisting) {
            String errMsg = "Partner is not found.";
            reportFlowCancelled(flow, errMsg);
            logger5.d(logTag, "error = " + "doGetRunningOTAInfo: " + errMsg);
            logger5.d(logTag, "function = " + "doGetRunningOTAInfo-end");
        } else {
            LorvevelOTAInfo otaInfo = new LorvevelOTAInfo();
            otaInfo.setFotaStatus(sdk.fotaStatus);
            LorvevelOTAInfoMsg otaInfoMsg = new LorvevelOTAInfoMsg(otaInfo);
            this.deliverResult(LorvevelStatusCode.STATUS_SUCCESS, otaInfoMsg);
            logger5.d(logTag, "function = " + "doGetRunningOTAInfo-end");
        }
    }


    public final void doSetGestureStatus(Flow flow) {
        logger5.d(logTag, "function = " + "doSetGestureStatus-begin");

        List<LorvevelGestureSettings> recvedList = (List<LorvevelGestureSettings>) flow.getParams().get("GESTURELIST");
        logger5.d(logTag, "variable = " + "From API" + ": gesture info: " + formatGestureList(convertGestureSettings(recvedList)));
        logger5.d(logTag, "variable = " + "Got Before" + ": gesture info: " + formatGestureList(com.lorvevel.libmmi158x.model.RacePacket.getPrimary()));

        // The requested gestures become the set to write, before the partner check and the merge.
        com.lorvevel.libmmi158x.model.RacePacket.setSecondary(convertGestureSettings(recvedList));

        if (!partnerExisting && !(allMatchParity(com.lorvevel.libmmi158x.model.RacePacket.getSecondary()))) {
            String error = ("SetGestureInfo to partner; but partner does not exist.");
            logger5.d(logTag, "error = " + "SetGestureStatus: " + error);
            reportFlowCancelled(flow, error);
            return;
        }

        // Keep the current gestures that the new list does not override.
        for (int i = 0; i < com.lorvevel.libmmi158x.model.RacePacket.getPrimary().size(); ++i) {
            boolean needAppend = true;
            for (int j = 0; j < recvedList.size(); ++j) {
                if (recvedList.get(j).getGestureId() == ((GestureModels.GestureInfo) com.lorvevel.libmmi158x.model.RacePacket.getPrimary().get(i)).getGestureId()) {
                    needAppend = false;
                    break;
                }
            }
            if (needAppend) {
                com.lorvevel.libmmi158x.model.RacePacket.addSecondary((GestureModels.GestureInfo) com.lorvevel.libmmi158x.model.RacePacket.getPrimary().get(i));
            }
        }
        logger5.d(logTag, "variable = " + "To set after Combined" + ": gesture info: " + formatGestureList(com.lorvevel.libmmi158x.model.RacePacket.getSecondary()));

        logger5.d(logTag, "variable = " + "mIsPartnerExisting: " + partnerExisting);
        // partnerExisting decides whether the setup stages also address the partner.
        mmi158xController.enqueueSetupStages(true, partnerExisting);
        logger5.d(logTag, "function = " + "doSetGestureStatus-end");
    }


    @Override
    public final void onAgentStrings(byte agentPartnerEnum, String fwVersion, String modelId) {
        logger5.d(logTag, "function = " + "notifyFwInfo: role: " + (int) agentPartnerEnum);

        // Agent strings alone are reported only when there is no partner. With a partner, the
        // result waits for the partner's strings and then reports both devices. modelId fills both
        // PID and MID.
        if (agentPartnerEnum == AgentPartnerEnum.AGENT.getId()) {
            this.device.setDeviceVid(fwVersion);
            this.device.setDevicePid(modelId);
            this.device.setDeviceMid(modelId);

            if (!partnerExisting) {
                LinkedList<LorvevelDevice> devices = new LinkedList<>();
                devices.add(this.device);
                LorvevelDeviceInfoMsg msg = new LorvevelDeviceInfoMsg(devices);
                this.deliverResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            }
        } else {
            this.partnerDevice.setDeviceVid(fwVersion);
            this.partnerDevice.setDevicePid(modelId);
            this.partnerDevice.setDeviceMid(modelId);

            LinkedList<LorvevelDevice> devices = new LinkedList<>();
            devices.add(this.device);
            devices.add(this.partnerDevice);
            LorvevelDeviceInfoMsg msg = new LorvevelDeviceInfoMsg(devices);
            this.deliverResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }
    }

    @Override
    public void onByteState(byte leftOrRight) {
        // Not handled.
    }

    @Override
    public final void doGetSealingStatus(Flow flow) {
        logger5.d(logTag, "function = " + "doGetSealingStatus-begin");
        // The partner check comes before the device-type check, so a headset without a partner
        // gets the earbuds message.
        if (!partnerExisting) {
            String errMsg = "Please check both of earbuds exist.";
            logger5.d(logTag, "error = " + "doGetSealingStatus: " + errMsg);
            reportFlowCancelled(flow, errMsg);
        } else if (sdk.getDeviceType() == DeviceType.HEADSET) {
            String errMsg = "Headset doesn't support getSealingStatus. Please use Earbuds instead.";
            logger5.d(logTag, "error = "
                    + "doGetSealingStatus: " + errMsg);
            reportFlowCancelled(flow, errMsg);
        } else {
            mmiController.enqueueSealingStatusStage(true);
            logger5.d(logTag, "function = " + "doGetSealingStatus-end");
        }
    }

    @Override
    public final void onShortValue(short gainAdjustment) {
        logger5.d(logTag, "function = " + "notifySetAncPassThruGain");
        if (sdk.runningFlow == null) {
            logger5.d(logTag, "state = " + "mRunningFlow is null");
        } else {

            // A result is delivered only when the settings are not being saved. Otherwise this
            // callback completes nothing, and ancSettings must be non-null here.
            if (!ancSettings.getSaveOrNot()) {
                LinkedList<LorvevelAncSettings> settings = new LinkedList<>();
                settings.add(ancSettings);
                LorvevelAncStatusMsg info = new LorvevelAncStatusMsg(settings);
                this.deliverResult(LorvevelStatusCode.STATUS_SUCCESS, info);
            }

        }
    }

    @Override
    public void onDataReceived(byte roleId, byte status, short nvId, byte[] dataInByte) {
        if (sdk.runningFlow == null) {
            logger5.d(logTag, "state = " + "mRunningFlow is null");
            return;
        }
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.NVKEY_RESP_NVID);
        // The agent maps to left, then the result is swapped when the agent is the right earbud.
        // Any non-zero status is reported as a failure, and the data is still attached.
        boolean isLeft = roleId == AgentPartnerEnum.AGENT.getId();
        // swap left/right when the agent is the right earbud
        if (agentIsRight) {
            isLeft = !isLeft;
        }
        LorvevelNvkeyInfo info = new LorvevelNvkeyInfo(isLeft, nvId, dataInByte);
        msg.setMsgContent(info);
        LorvevelStatusCode anInt = status == 0x00 ? LorvevelStatusCode.STATUS_SUCCESS : LorvevelStatusCode.STATUS_FAIL;
        deliverResult(anInt, msg);
    }


    public final void doGetSealingStatusWithMusic(Flow flow) {
        logger5.d(logTag, "function = " + "doGetSealingStatus-begin");
        if (!partnerExisting) {
            String errMsg = "Please check both of earbuds exist.";
            logger5.d(logTag, "error = " + "doGetSealingStatusWithMusic: " + errMsg);
            reportFlowCancelled(flow, errMsg);
        } else if (sdk.getDeviceType() == DeviceType.HEADSET) {
            String errMsg = "Headset doesn't support getSealingStatusWithMusic. Please use Earbuds instead.";
            logger5.d(logTag, "error = "
                    + "doGetSealingStatusWithMusic: " + errMsg);
            reportFlowCancelled(flow, errMsg);
        } else {
            String musicPath = (String) flow.getParams().get("SEALING_MUSIC_PATH");
            File musicFile = new File(musicPath);
            // The file must exist before playback starts. Audio starts before the sealing stage is
            // queued.
            if (!musicFile.exists()) {
                String errMsg = "Music file is not found: " + musicPath;
                logger5.d(logTag, "error = "
                        + "doGetSealingStatusWithMusic: " + errMsg);
                reportFlowCancelled(flow, errMsg);
            } else {
                this.playAudio((String) flow.getParams().get("SEALING_MUSIC_PATH"));
                logger5.d(logTag, "state = " + "start music for sealing status: " + musicPath);
                mmiController.enqueueSealingStatusStage(true);
                logger5.d(logTag, "function = " + "doGetSealingStatus-end");

            }
        }
    }

    LorvevelLogger logger5 = LorvevelLogger.getInstance();

    LorvevelAncSettings ancSettings;

    volatile byte ancTurnOnState;

    public final void doSetGroupChatInfoActiveSwitch(Flow flow) {
        logger5.d(logTag, "doSetGroupChatInfoActiveSwitch-begin");
        // Both parameters must be Integers. A missing one throws on unboxing.
        setGroupChatActive(flow, (Integer) flow.getParams().get("KEY_GROUP_CHAT_SET_INFO_ACTIVE_SWITCH_GROUP_INDEX"),
                (Integer) flow.getParams().get("KEY_GROUP_CHAT_SET_INFO_ACTIVE_SWITCH_ON_OFF"));
        logger5.d(logTag, "doSetGroupChatInfoActiveSwitch-end");
    }

    LorvevelSDK sdk;
    DeviceCoordinator coordinator;
    AbstractHost host;
    LorvevelDevice device;
    LorvevelDevice partnerDevice;

    @Override
    public final void getAdaptiveEqDetectionRuntimeStatus(@Nullable LorvevelDeviceListener deviceController) {
        Flow flow = new Flow(LorvevelSDK.FLOW_ENUM.GET_ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS, LorvevelMessageID.ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS, deviceController);
        this.sdk.addFlow(flow);
    }

    @Override
    public final void getAdaptiveEqDetectionStatus(@Nullable LorvevelDeviceListener listener) {
        Flow flow = new Flow(LorvevelSDK.FLOW_ENUM.GET_ADAPTIVE_EQ_DETECTION_STATUS, LorvevelMessageID.ADAPTIVE_EQ_DETECTION_STATUS, listener);
        this.sdk.addFlow(flow);
    }

    @Override
    public final void getAdaptiveEqInfo(@Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> param = new HashMap<>();
        // The partner state is captured when the request is made, not when the flow runs.
        param.put("PARTNER_EXIST", partnerExisting);

        Flow flow = new Flow(LorvevelSDK.FLOW_ENUM.GET_ADAPTIVE_EQ_INDEX, LorvevelMessageID.ADAPTIVE_EQ_INDEX, param, listener);
        this.sdk.addFlow(flow);
    }

    @Override
    public final void getAdaptiveEqOutOfEarDetectionStatus(@Nullable LorvevelDeviceListener listener) {
        Flow flow = new Flow(LorvevelSDK.FLOW_ENUM.GET_ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS, LorvevelMessageID.ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS, listener);
        this.sdk.addFlow(flow);
    }

    @Override
    public final void getAdaptiveEqSuspendUpdateStatus(@Nullable LorvevelDeviceListener listener) {
        Flow flow = new Flow(LorvevelSDK.FLOW_ENUM.GET_ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS, LorvevelMessageID.ADAPTIVE_EQ_SUSPENDED_UPDATE_STATUS, listener);
        this.sdk.addFlow(flow);
    }

    @Override
    public final void getAdvancedPassthroughStatus(@Nullable LorvevelDeviceListener listener) {
        Flow flow = new Flow(LorvevelSDK.FLOW_ENUM.GET_ADVANCED_PASSTHROUGH_STATUS, LorvevelMessageID.ADVANCED_PASSTHROUGH_STATUS, listener);
        this.sdk.addFlow(flow);
    }
    @Override
    public final void getAncSetting(@Nullable LorvevelDeviceListener deviceController) {
        this.logger5.d(this.logTag, "function = getAncSetting-begin");

        Flow flow = new Flow(LorvevelSDK.FLOW_ENUM.GET_ANC_SETTINGS, LorvevelMessageID.ANC_STATUS, deviceController);
        this.sdk.addFlow(flow);

        this.logger5.d(this.logTag, "function = getAncSetting-end");
    }

    @Override
    public final void getAudioFeatureCapability(@Nullable LorvevelDeviceListener listener) {
        Flow flow = new Flow(LorvevelSDK.FLOW_ENUM.GET_AUDIO_FEATURE_CAPABILITY, LorvevelMessageID.LORVEVEL_FEATURE_CAPABILITIES, listener);
        this.sdk.addFlow(flow);
    }

}
