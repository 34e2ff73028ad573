package com.lorvevel.sdk;
import com.lorvevel.libanc.AncController;
import com.lorvevel.libanc.AncListener;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi.LorvevelMmiListener;
import com.lorvevel.libmmi.MmiManager;
import com.lorvevel.libmmi1568.Mmi1568Listener;
import com.lorvevel.libmmi1568.Mmi1568Manager;
import com.lorvevel.libmmi158x.MmiListener;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelFullAdaptiveAncInfo;
import com.lorvevel.sdk.api.message.LorvevelGroupChatInfo;
import com.lorvevel.sdk.api.message.LorvevelGroupChatListInfo;
import com.lorvevel.sdk.api.message.LorvevelRenmeZoBroadcastSource;
import com.lorvevel.sdk.api.message.LorvevelRenmeZoGroup;
import com.lorvevel.sdk.api.message.LorvevelRenmeZoMetadata;
import com.lorvevel.sdk.api.message.LorvevelRenmeZoSubGroup;
import com.lorvevel.sdk.api.message.LorvevelRenmeZoSubGroupBisInfo;
import com.lorvevel.sdk.api.message.LorvevelSidetoneInfo;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.DeviceRole;
import com.google.gson.Gson;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TimerTask;

/**
 * Device control for AB158x devices. Old-style flows are dispatched to per-flow methods that queue
 * MMI or ANC stages, and device callbacks are turned into LorvevelBaseMsg results.
 */
public class Ab158xDeviceControl extends AbstractBaseControl implements LorvevelDeviceControl, LorvevelMmiListener, Mmi1568Listener, MmiListener, AncListener {
    protected  String logTag = "AB158xDeviceControl";
    LorvevelLogger logger = LorvevelLogger.getInstance();
    private final String ancSyncModeKey;
    private final String ancKey;
    private final String autoPowerOffIntervalKey;
    private final String runningFlowKey;

    private final String dspResumeLeftRoleKey;

    /**
     * Read by handleCommand and by the partner-only setters, possibly from another thread than the
     * one writing it, hence volatile.
     */
    volatile boolean partnerExisting;
    boolean partnerExist;
    LorvevelAncSettings ancSettings;
    List<GestureCatalog.GestureEntry> dynamicGestureInfos;
    LorvevelRenmeZoGroup renmeZoGroup;
    private TimerTask pollTask;
    LorvevelSDK sdk;

    /* Device Object */
    LorvevelDevice device;
    LorvevelDevice partnerDevice;

    /* MMI Controller */
    MmiManager mmiController;
    Mmi1568Manager mmi1568Controller;
    AncController ancController;

    @Override
    protected final boolean handleCommand(FlowCommand flowCommand) {
        logger.d(this.logTag, "function = execFlow");
        logger.d(this.logTag ,"execFlow: " + flowCommand.getFlow());

        // The finished flag carries partner presence, not completion. doGetBatteryInfo reads it
        // back through getFinished() to decide whether to query the partner too, so keep the two
        // in step if either changes.
        flowCommand.setFinished(partnerExisting);
        Gson gson = new Gson();
        // Serialized only for the debug log that follows.
        String json = gson.toJson(flowCommand);
        logger.d(this.logTag ,"variable = " + json);

        // new flow architecture
        if (flowCommand.send()) {
            return true;
        }

        logger.i(this.logTag ,"FlowExecution is null, it is old architecture flow.");

        // old flow architecture
        LorvevelSDK.FLOW_ENUM flow = flowCommand.getFlow();
        // A flow with no case here is neither handled nor cancelled, and handleCommand still
        // returns true.
        switch (flow) {
            case GET_DEVICE_INFO:
                doGetDeviceInfo(flowCommand);
                break;
            case GET_ANC_SETTINGS:
                getAncSettings(flowCommand);
                break;
            case GET_AUTO_PLAY_PAUSE_STATUS:
                doGetAutoPlayPauseStatus(flowCommand);
                break;
            case GET_AUTO_POWER_OFF_STATUS:
                doGetAutoPowerOffStatus(flowCommand);
                break;
            case GET_MULTI_AI_STATUS:
                getMultiAiStatus(flowCommand);
                break;
            case GET_FIND_MY_BUDS:
                flowGetFindMyBuds(flowCommand);
                break;
            case GET_GESTURE_STATUS:
                doGetGestureStatus(flowCommand);
                break;
            case GET_RUNNING_OTA_INFO:
                doGetRunningOtaInfo(flowCommand);
                break;
            case GET_TWS_CONNECT_STATUS:
                getTwsConnectStatus2(flowCommand);
                break;
            case GET_SEALING_STATUS:
                doGetSealingStatus(flowCommand);
                break;
            case GET_SEALING_STATUS_WITH_MUSIC:
                doGetSealingStatusWithMusic(flowCommand);
                break;
            case GET_BATTERY_INFO:
                doGetBatteryInfo(flowCommand);
                break;
            case GET_SMART_SWITCH_STATUS:
                getSmartSwitchStatus2(flowCommand);
                break;
            case GET_TOUCH_STATUS:
                getTouchStatus2(flowCommand);
                break;
            case SEND_CUSTOM_CMD:
                doSendCustomCmd(flowCommand);
                break;
            case GET_SHARE_MODE_STATE:
                doGetShareModeState(flowCommand);
                break;
            case GET_SIDETONE_STATUS:
                doGetSidetoneStatus(flowCommand);
                break;
            case GET_GAME_CHAT_MIX_RATIO:
                doGetGameChatMixRatio(flowCommand);
                break;
            case GET_GAME_MIC_VOLUME:
                doGetGameMicVolume(flowCommand);
                break;

            case GET_DYNAMIC_LR_STATUS:
                requestDynamicLrStatus(flowCommand);
                break;
            case GET_ADVANCED_PASSTHROUGH_STATUS:
                getAdvancedPassthroughStatus2(flowCommand);
                break;
            case GET_ENVIRONMENT_DETECTION_INFO:
                flowGetEnvironmentDetectionInfo(flowCommand);
                break;
            case GET_ENVIRONMENT_DETECTION_STATUS:
                flowGetEnvironmentDetectionStatus(flowCommand);
                break;
            case GET_EAR_CANAL_COMPENSATION_STATUS:
                flowGetEarCanalCompensationStatus(flowCommand);
                break;
            case GET_ADAPTIVE_EQ_DETECTION_STATUS:
                doGetAdaptiveEqDetectionStatus(flowCommand);
                break;
            case GET_ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS:
                doGetAdaptiveEqDetectionRuntimeStatus(flowCommand);
                break;
            case GET_ADAPTIVE_EQ_INDEX:
                getAdaptiveEqInfo2(flowCommand);
                break;
            case GET_FULL_ADAPTIVE_ANC_STATUS:
                doGetFullAdaptiveAncStatus(flowCommand);
                break;
            case GET_ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS:
                getAdaptiveEqOutOfEarDetectionStatus2(flowCommand);
                break;
            case GET_ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS:
                getAdaptiveEqSuspendUpdateStatus2(flowCommand);
                break;
            case GET_FULL_ADAPTIVE_ANC_PERFORMANCE:
                doGetFullAdaptiveAncPerformance(flowCommand);
                break;
            case GET_WIND_INFO:
                getWindInfo2(flowCommand);
                break;
            case GET_AUDIO_FEATURE_CAPABILITY:
                getAudioFeatureCapability2(flowCommand);
                break;
            case GET_NVKEY_RESP_NVID:
                doGetNvkey(flowCommand);
                break;
            case GET_WIND_DETECTION_STATUS:
                getWindDetectionStatus2(flowCommand);
                break;

            /*Set Command.*/
            case SET_DEVICE_NAME:
                doSetDeviceName(flowCommand);
                break;
            case SET_ANC_SETTINGS:
                flowSetAncSettings(flowCommand);
                break;
            case SET_AUTO_PLAY_PAUSE_STATUS:
                flowSetAutoPlayPauseStatus(flowCommand);
                break;
            case SET_AUTO_POWER_OFF_STATUS:
                flowSetAutoPowerOffStatus(flowCommand);
                break;
            case SET_MULTI_AI_STATUS:
                setMultiAiStatus(flowCommand);
                break;
            case SET_FIND_MY_BUDS:
                setFindMyBuds2(flowCommand);
                break;
            case SET_GESTURE_STATUS:
                doSetGestureStatus(flowCommand);
                break;
            case RESET_GESTURE_STATUS:
                doResetGestureStatus(flowCommand);
                break;
            case SET_SMART_SWITCH_STATUS:
                setSmartSwitchStatus2(flowCommand);
                break;
            case SET_TOUCH_STATUS:
                setTouchStatus2(flowCommand);
                break;
            case SET_SHARE_MODE:
                setShareMode2(flowCommand);
                break;
            case SET_SIDETONE_STATUS:
                setSidetoneStatus(flowCommand);
                break;
            case SET_GAME_CHAT_MIX_RATIO:
                setGameChatMixRatio2(flowCommand);
                break;
            case SET_GAME_MIC_VOLUME:
                doSetGameMicVolume(flowCommand);
                break;
            case SET_ADVANCED_PASSTHROUGH_STATUS:
                doSetAdvancedPassthroughStatus(flowCommand);
                break;
            case START_ANC_USER_TRIGGER:
                doStartAncUserTrigger(flowCommand);
                break;
            case STOP_ANC_USER_TRIGGER:
                doStopAncUserTrigger(flowCommand);
                break;
            case RESTORE_ANC_USER_TRIGGER_COEF:
                restoreAncUserTriggerCoef2(flowCommand);
                break;
            case UPDATE_ANC_USER_TRIGGER_COEF:
                updateAncUserTriggerCoef2(flowCommand);
                break;
            case SET_ENVIRONMENT_DETECTION_STATUS:
                doSetEnvironmentDetectionStatus(flowCommand);
                break;
            case SET_EAR_CANAL_COMPENSATION_STATUS:
                doSetEarCanalCompensationStatus(flowCommand);
                break;
            case SET_ADAPTIVE_EQ_DETECTION_STATUS:
                doSetAdaptiveEqDetectionStatus(flowCommand);
                break;
            case SET_FULL_ADAPTIVE_ANC_STATUS:
                setFullAdaptiveAncStatus2(flowCommand);
                break;
            case SET_ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS:
                doSetAdaptiveEqOutOfEarDetectionStatus(flowCommand);
                break;
            case SET_ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS:
                doSetAdaptiveEqSuspendUpdateStatus(flowCommand);
                break;
            case SET_NVKEY_RESP_NVID:
                setNvkey(flowCommand);
                break;
            case SUSPEND_DSP:
                suspendDsp2(flowCommand);
                break;
            case RESUME_DSP:
                resumeDsp2(flowCommand);
                break;
            case SET_WIND_DETECTION_STATUS:
                setWindDetectionStatus2(flowCommand);
                break;
            case SET_PURE_ANC_GAIN:
                setPureAncGain2(flowCommand);
                break;
            /*Set Command END.*/
        }
        // Always true, whether or not a case matched.
        return true;
    }

    public final void doGetAutoPlayPauseStatus(FlowCommand flowCommand) {
        logger.d(this.logTag, "function = doGetAutoPlayPauseStatus-begin");
        this.mmi1568Controller.queueInitStage();
        logger.d(this.logTag, "function = doGetAutoPlayPauseStatus-end");
    }

    public final void doSelectRenmeZoBroadcastSource(FlowCommand flowCommand) {
        logger.d(this.logTag, "doSelectRenmeZoBroadcastSource-begin");
        // The source is taken from the params unchecked, so a missing key passes null on to
        // selectBroadcastSource.
        LorvevelRenmeZoBroadcastSource broadcastSource = (LorvevelRenmeZoBroadcastSource) flowCommand.getParams().get("KEY_BIS_BROADCAST_SOURCE");
        selectBroadcastSource(flowCommand, broadcastSource);
        logger.d(this.logTag, "doSelectRenmeZoBroadcastSource-end");
    }

    public final LorvevelRenmeZoGroup parseRenmeZoGroup(byte[] rawData) {
        LorvevelRenmeZoGroup renmeZoGroup = new LorvevelRenmeZoGroup();
        try {
            int startIndex = 6;//Start with information is group information
            int endIndex = 7;
            renmeZoGroup.syncStatus = rawData[startIndex];

            startIndex = endIndex;
            endIndex += 1;
            byte numOfSubGroup = rawData[startIndex];

            // The count is a signed byte, so a value of 0x80 or above is negative and the array
            // allocation throws.
            renmeZoGroup.subGroups = new LorvevelRenmeZoSubGroup[numOfSubGroup];
            for (int indexOfSubGroup = 0; indexOfSubGroup < numOfSubGroup; ++indexOfSubGroup) {
                LorvevelRenmeZoSubGroup subGroup = new LorvevelRenmeZoSubGroup();
                startIndex = endIndex;
                endIndex += 1;
                subGroup.index = rawData[startIndex];


                startIndex = endIndex;
                // A fixed 5-byte codec ID. Like every copyOfRange call here, a read past the end
                // of rawData is zero-padded rather than thrown.
                endIndex += 5;
                subGroup.codecId = Arrays.copyOfRange(rawData, startIndex, endIndex);

                startIndex = endIndex;
                endIndex += 1;
                byte len = rawData[startIndex];


                if (len > 0) {
                    startIndex = endIndex;
                    endIndex += len;
                    subGroup.codecConfig = parseCodecConfig(Arrays.copyOfRange(rawData, startIndex, endIndex));
                }

                startIndex = endIndex;
                endIndex += 1;
                byte bisNumsOfSubGroup = rawData[startIndex];

                // A nonzero byte here only gates the read. The number of BIS entries comes from
                // the byte that follows it.
                if (bisNumsOfSubGroup > 0) {
                    startIndex = endIndex;
                    endIndex += 1;
                    byte numOfBisInfo = (byte) rawData[startIndex];
                    subGroup.bisInfos = new LorvevelRenmeZoSubGroupBisInfo[numOfBisInfo];


                    for (int indexOfBisInfo = 0; indexOfBisInfo < numOfBisInfo; ++indexOfBisInfo) {
                        LorvevelRenmeZoSubGroupBisInfo bisInfo = new LorvevelRenmeZoSubGroupBisInfo();

                        startIndex = endIndex;
                        endIndex += 1;
                        bisInfo.index = rawData[startIndex];

                        startIndex = endIndex;
                        endIndex += 1;
                        byte channelCodecDataLen = (byte) rawData[startIndex];

                        if (channelCodecDataLen > 0) {
                            startIndex = endIndex;
                            endIndex += channelCodecDataLen;
                            bisInfo.channelCodecData = Arrays.copyOfRange(rawData, startIndex, endIndex);
                        }

                        subGroup.bisInfos[indexOfBisInfo] = bisInfo;
                    }
                }

                renmeZoGroup.subGroups[indexOfSubGroup] = subGroup;
            }
        } catch (Exception e) {
            logger.e(e);
        }
        return renmeZoGroup;
    }

    @Override
    public final void notifySidetoneLevel(short sendLevelIdx) {
        this.logger.d(this.logTag, "function = notifySidetoneLevel");
        // This reads partnerExist, which is a separate field from the volatile partnerExisting
        // that the flow handlers check.
        LorvevelSidetoneInfo sidetoneInfo = new LorvevelSidetoneInfo(this.partnerExist,
                sendLevelIdx);
        LorvevelBaseMsg message = new LorvevelBaseMsg();
        message.setMessageId(LorvevelMessageID.SIDETONE_STATUS);
        message.setMsgContent(sidetoneInfo);
        this.deliverResult(LorvevelStatusCode.STATUS_SUCCESS, message);
    }

    public final void doGetAutoPowerOffStatus(FlowCommand flowCommand) {
        logger.d(this.logTag, "function = doGetAutoPowerOffStatus-begin");
        this.mmi1568Controller.queueResetStage();
        logger.d(this.logTag, "function = doGetAutoPowerOffStatus-end");
    }

    public final void doSendCustomCmd(FlowCommand flowCommand) {
        // Both keys must be present. A missing RESP_CUSTOM_TYPE throws when the Byte is unboxed.
        byte[] cmd = (byte[]) flowCommand.getParams().get("SEND_CUSTOM_CMD");
        byte type = (Byte) flowCommand.getParams().get("RESP_CUSTOM_TYPE");
        this.mmiController.sendCustomCommand(cmd, type);
    }

    public final LorvevelGroupChatListInfo parseGroupChatList(byte[] rawData) {
        LorvevelGroupChatListInfo groupChatListInfo = new LorvevelGroupChatListInfo();
        try {
            int startIndex = 6;
            int endIndex = 7;
            byte maxGroupNum = rawData[startIndex];
            logger.d(logTag, "maxGroupNum = " + maxGroupNum);

            startIndex = endIndex;
            endIndex += 1;
            byte currentGroupNum = rawData[startIndex];
            logger.d(logTag, "currentGroupNum = " + currentGroupNum);

            List<LorvevelGroupChatInfo> groupChatInfoList = new ArrayList<>();


            // Records are counted by the remaining length, not by currentGroupNum. Each record is
            // 56 bytes starting at offset 8: role, group index, packed, state, two 4-byte GCIDs,
            // max speaker, address type, 6-byte address, 4 reserved bytes and a 32-byte name.
            while (endIndex < rawData.length) {
                int streamingChannelIndex = endIndex;
                byte role = rawData[streamingChannelIndex];
                logger.d(logTag, "role = " + role);
                endIndex += 1;

                int groupIndexIndex = endIndex;
                byte groupIndex = rawData[groupIndexIndex];
                logger.d(logTag, "groupIndex = " + groupIndex);
                endIndex += 1;

                int groupMemberID = endIndex;
                byte packed = rawData[groupMemberID];
                logger.d(logTag, "packed = " + packed);
                endIndex += 1;

                int stateIndex = endIndex;
                byte state = rawData[stateIndex];
                logger.d(logTag, "state = " + state);
                endIndex += 1;

                int localGcidIndex = endIndex;
                endIndex += 4;
                byte[] localGcidBytes = Arrays.copyOfRange(rawData, localGcidIndex, endIndex);
                // Little-endian, so the bytes 01 00 00 00 read as 1.
                int localGcid = ByteUtils.ByteCodec.bytesToIntLittleEndian(localGcidBytes);
                logger.d(logTag, "localGcid = " + localGcid);

                int gchGcidIndex = endIndex;
                endIndex += 4;
                byte[] gchGcidBytes = Arrays.copyOfRange(rawData, gchGcidIndex, endIndex);
                int gchGcid = ByteUtils.ByteCodec.bytesToIntLittleEndian(gchGcidBytes);
                logger.d(logTag, "gchGcid = " + gchGcid);

                int maxSpeakerIndex = endIndex;
                byte maxSpeaker = rawData[maxSpeakerIndex];
                logger.d(logTag, "maxSpeaker = " + maxSpeaker);
                endIndex += 1;

                int addressTypeIndex = endIndex;
                byte addressType = rawData[addressTypeIndex];
                logger.d(logTag, "addressType = " + addressType);
                endIndex += 1;

                int addressIndex = endIndex;
                endIndex += 6;
                byte[] addressBytes = Arrays.copyOfRange(rawData, addressIndex, endIndex);
                String addressHex = ByteUtils.ByteCodec.bytesToHexCompact(addressBytes);
                logger.d(logTag, "addressHex = " + addressHex);

                int reservedIndex = endIndex;
                endIndex += 4;
                byte[] reservedBytes = Arrays.copyOfRange(rawData, reservedIndex, endIndex);
                String reservedHex = ByteUtils.ByteCodec.bytesToHexCompact(reservedBytes);
                logger.d(logTag, "reservedHex = " + reservedHex);


                int groupNameIndex = endIndex;
                endIndex += 32;
                byte[] groupNameHex = Arrays.copyOfRange(rawData, groupNameIndex, endIndex);

                String result = ByteUtils.ByteCodec.bytesToHexCompact(groupNameHex);

                // Used only for logging, and trailing zero bytes stay in the string. The raw 32
                // bytes are what goes into the record.
                String groupNameString = new String(groupNameHex, StandardCharsets.UTF_8);
                logger.d(logTag, "groupNameHex = " + result);

                logger.d(logTag, "groupNameString = " + groupNameString);


                LorvevelGroupChatInfo groupChatInfo = new LorvevelGroupChatInfo(role, groupIndex, packed, state,
                        localGcid, gchGcid, maxSpeaker, addressType, addressBytes,
                        reservedBytes, groupNameHex);
                groupChatInfoList.add(groupChatInfo);
            }


            return new LorvevelGroupChatListInfo(maxGroupNum, currentGroupNum, groupChatInfoList);

        } catch (Exception e) {
            this.logger.e(e);
        }

        return groupChatListInfo;
    }

    protected final void readAncNv() {
        logger.d(logTag, "function = readAncNV");
        mmi1568Controller.queueDisconnectStage();
    }

    @Override
    public final void onStringData(String string) {
        // Without a running flow there is no receiver for the result, so the string is dropped.
        if (sdk.mRunningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.SDK_INFO);
        msg.setMsgContent(string);
        deliverResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    }

    public final void doGetBatteryInfo(FlowCommand flowCommand) {
        logger.d(logTag, "function = doGetBatteryInfo-begin");
        this.mmiController.enqueueByteStage(AgentPartnerEnum.AGENT.getId());
        // True only when a partner was present at dispatch, because handleCommand stored
        // partnerExisting in this flag. The agent byte stage is always queued first, and the
        // partner's follows it.
        boolean endFlow = flowCommand.getFinished();

        if (endFlow) {
            this.mmiController.enqueueByteStage(AgentPartnerEnum.PARTNER.getId());
        }
        logger.d(logTag, "function = doGetBatteryInfo-end");
    }

    public final void doSetAdaptiveEqDetectionStatus(FlowCommand flowCommand) {
        logger.d(logTag, "doSetAdaptiveEqDetectionStatus-begin");
        // The parameter must be present. A missing key throws when the Integer is unboxed.
        int adaptiveEqDetectionStatus = (Integer) flowCommand.getParams().get("ADAPTIVE_EQ_DETECTION_STATUS");
        this.ancController.setAdaptiveEqDetectionStatus(adaptiveEqDetectionStatus);
        logger.d(logTag, "doSetAdaptiveEqDetectionStatus-end");
    }

    public final LorvevelRenmeZoMetadata[] parseRenmeZoMetadata(byte[] rawData) {
        int startIndex = 7;
        int endIndex = 8;
        // The entry count is at offset 7, so anything of 7 bytes or fewer yields an empty array.
        if (rawData == null || rawData.length < endIndex) {
            return new LorvevelRenmeZoMetadata[0];
        }
        byte indexCount = rawData[startIndex];

        List<LorvevelRenmeZoMetadata> renmeZoMetadataList = new ArrayList<>();

        int length;
        int nextStartIndex;
        for (int indexOfIndex = 0; indexOfIndex < indexCount; ++indexOfIndex) {
            // A truncated entry ends the loop without throwing, and entries completed before it
            // are still returned.
            if (endIndex + 2 > rawData.length) {
                break;
            }
            startIndex = endIndex;
            endIndex = startIndex + 1;
            byte streamingChannel = rawData[startIndex];

            startIndex = endIndex;
            endIndex = startIndex + 1;
            byte len = rawData[startIndex];

            HashMap<Integer, byte[]> metadataMap = new HashMap<>();
            if (len > 0) {
                if (endIndex + len > rawData.length) {
                    break;
                }
                startIndex = endIndex;
                endIndex = startIndex + len;
                byte[] tlvDict = Arrays.copyOfRange(rawData, startIndex, endIndex);

                // each entry: length byte (type plus value), type byte, value bytes
                for (int j = 0; j + 1 < tlvDict.length; j = nextStartIndex) {
                    length = tlvDict[j];
                    if (length < 1 || j + 1 + length > tlvDict.length) {
                        break;
                    }
                    // Sign-extended, so type bytes 0x80 and above become negative map keys.
                    int type = tlvDict[j + 1];
                    byte[] value = Arrays.copyOfRange(tlvDict, j + 2, j + 1 + length);
                    nextStartIndex = j + 1 + length;
                    metadataMap.put(type, value);

                    logger.d(this.logTag, "L= " + length);
                    logger.d(this.logTag, "T= " + ByteUtils.ByteCodec.byteToHex((byte) type));
                    logger.d(this.logTag, "V= " + ByteUtils.ByteCodec.bytesToHexString(value));
                }
            }

            renmeZoMetadataList.add(new LorvevelRenmeZoMetadata(streamingChannel, metadataMap));
        }

        return renmeZoMetadataList.toArray(new LorvevelRenmeZoMetadata[0]);
    }

    /**
     * Reverses in place. Empty and one-element arrays are left as they are, and null throws.
     */
    public final void reverseBytes(byte[] array) {
        int left = 0;
        for (int right = array.length - 1; left < right; left++, right--) {
            byte temp = array[left];
            array[left] = array[right];
            array[right] = temp;
        }
    }

    @Override
    public final void notifyFullAdaptiveAncStatus(byte errCode, AncStatus.FullAdaptiveAncStatus status) {
        logger.d(logTag, "notifyFullAdaptiveAncStatus");
        FlowCommand flow = sdk.mRunningFlow;
        // Status reports outside a get or set full-adaptive-ANC flow are dropped, so nothing is
        // delivered to an unrelated flow.
        if (flow == null || flow.getFlow() != LorvevelSDK.FLOW_ENUM.GET_FULL_ADAPTIVE_ANC_STATUS && flow.getFlow() != LorvevelSDK.FLOW_ENUM.SET_FULL_ADAPTIVE_ANC_STATUS)
            return;

        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.FULL_ADAPTIVE_ANC_STATUS);
        if (errCode == 0) {
            int dataDirection = (int) status.getDataDirection();
            // Wire values 12, 10 and 11 map to 0, 1 and 2. Any other value passes through
            // unchanged.
            switch (dataDirection) {
                case 12:
                    dataDirection = 0;
                    break;
                case 10:
                    dataDirection = 1;
                    break;
                case 11:
                    dataDirection = 2;
                    break;
                default:
                    break;
            }

            LorvevelFullAdaptiveAncInfo info = new LorvevelFullAdaptiveAncInfo((byte) dataDirection,
                    status.getMode(), status.getAgentStatus(), status.getPartnerStatus(), status.getAgentData(), status.getPartnerData());

            msg.setMsgContent(info);

            deliverResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else {
            // On a nonzero error code the failure message carries only its ID, with no content.
            deliverResult(LorvevelStatusCode.STATUS_FAIL, msg);
        }
    }

    public final void doSetAdaptiveEqOutOfEarDetectionStatus(FlowCommand flowCommand) {
        logger.d(logTag, "doSetAdaptiveEqOutOfEarDetectionStatus-begin");
        // These flows need both earbuds. Without a partner the flow is cancelled before the
        // parameter is read.
        if (!partnerExisting) {
            logger.d(logTag, "error = doSetAdaptiveEqOutOfEarDetectionStatus: " + "partner does not exist.");
            reportFlowCancelled(flowCommand, "partner does not exist.");
            return;
        }

        int adaptiveEqOutOfEarDetectionStatus = (Integer) flowCommand.getParams().get("ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS");
        // Only 1 enables. Every other value disables.
        this.ancController.setAdaptiveEqOutOfEarDetectionStatus(adaptiveEqOutOfEarDetectionStatus == 1);
        logger.d(logTag, "doSetAdaptiveEqOutOfEarDetectionStatus-end");
    }

    protected final byte[] buildAncSettingsBytes() {
        // Layout of the 12 bytes: [0] is 1 when the filter is nonzero, [1] is the filter's low
        // byte, [2..3] stay zero, [4..5] and [6..7] are the gains times 100 as little-endian
        // shorts, and [8..11] is the mode as a little-endian int.
        byte[] buff = new byte[12];
        int ancPassthruFilter = ancSettings.getAncPassthruFilter();
        double ancGain = ancSettings.getAncGain();
        double passthruGain = ancSettings.getPassthruGain();
        int ancMode = ancSettings.getAncMode();
        if (ancPassthruFilter != 0) {
            buff[0] = 1;
            buff[1] = (byte) ancPassthruFilter;
        } else {
            buff[0] = 0;
            buff[1] = (byte) ancPassthruFilter;
        }

        // Truncates toward zero and wraps at the short range. For example, -2.5 becomes -250,
        // written as 06 FF, and 0.29 becomes 28 because 0.29 * 100.0 is just below 29.
        short ancGainShort = (short) ((int) (ancGain * 100.0));
        byte[] ancGainBytes = ByteUtils.ByteCodec.shortToLittleEndianBytes(ancGainShort);
        buff[4] = ancGainBytes[0];
        buff[5] = ancGainBytes[1];

        short passthruGainShort = (short) ((int) (passthruGain * 100.0));
        byte[] passthruGainBytes = ByteUtils.ByteCodec.shortToLittleEndianBytes(passthruGainShort);
        buff[6] = passthruGainBytes[0];
        buff[7] = passthruGainBytes[1];

        byte[] ancModeBytes = ByteUtils.ByteCodec.intToLittleEndianBytes(ancMode);
        buff[8] = ancModeBytes[0];
        buff[9] = ancModeBytes[1];
        buff[10] = ancModeBytes[2];
        buff[11] = ancModeBytes[3];
        return buff;
    }

    protected final void saveAncSettingToNv() {
        logger.d(logTag,"function = saveAncSettingToNv");
        byte[] buff = this.buildAncSettingsBytes();
        // The ANC settings are rebuilt from ancSettings on every save, so ancSettings must be set
        // first. The current partnerExisting value is passed along with the data.
        this.mmiController.enqueueCustomData(buff, this.partnerExisting, Integer.valueOf("E1E0", 16));
    }

    final void doGetConversationDenoisingSettingFlow(FlowCommand flowCommand) {
        this.logger.d(this.logTag, "function = doGetConversationDenoisingSettingFlow-begin");
        this.sendAmbientControl(flowCommand);
        this.logger.d(this.logTag, "function = doGetConversationDenoisingSettingFlow-end");
    }

    public final void doSetAdaptiveEqSuspendUpdateStatus(FlowCommand flowCommand) {
        logger.d(logTag, "doSetAdaptiveEqSuspendUpdateStatus-begin");
        if (!partnerExisting) {
            logger.d(logTag, "error = doSetAdaptiveEqSuspendUpdateStatus: " + "partner does not exist.");
            reportFlowCancelled(flowCommand, "partner does not exist.");
            return;
        }

        int adaptiveEqSuspendUpdateStatus = (Integer) flowCommand.getParams().get("ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS");
        // Only 1 enables. Every other value disables.
        this.ancController.setAdaptiveEqSuspendUpdateStatus(adaptiveEqSuspendUpdateStatus == 1);
        logger.d(logTag, "doSetAdaptiveEqSuspendUpdateStatus-end");
    }

    @Override
    public final void onStringList(List<String> list) {
        // Only logs. The list is never forwarded.
        if (sdk.mRunningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
        }
    }

    public final void doGetDeviceInfo(FlowCommand flowCommand) {
        this.logger.d(this.logTag, "function = doGetDeviceInfo-begin");
        this.mmiController.enqueueStageK2();
        this.mmiController.enqueueAgentPartnerStagesB(AgentPartnerEnum.AGENT);
        // The agent's MAC is set from the link address before any response arrives.
        this.device.setDeviceMAC(this.device.getTargetAddr());
        this.mmiController.enqueueIdStage(AgentPartnerEnum.AGENT);

        // Partner stages are queued after all agent stages. The partner takes the agent's target
        // address as its MAC, becomes TWS_SLAVE and is marked not connectable, while the agent
        // becomes TWS_MASTER. This branch needs partnerDevice to be non-null.
        if (this.partnerExisting) {
            this.mmiController.enqueueAgentPartnerStagesB(AgentPartnerEnum.PARTNER);
            this.mmiController.enqueueIdStage(AgentPartnerEnum.PARTNER);
            this.device.setRole(DeviceRole.TWS_MASTER);
            this.device.setConnectable(true);
            this.partnerDevice.setDeviceMAC(this.device.getTargetAddr());
            this.partnerDevice.setRole(DeviceRole.TWS_SLAVE);
            this.partnerDevice.setConnectable(false);
        } else {
            this.device.setRole(DeviceRole.MASTER);
            this.device.setConnectable(true);
        }

        this.logger.d(this.logTag, "function = doGetDeviceInfo-end");
    }

    public final void doSetAdvancedPassthroughStatus(FlowCommand flowCommand) {
        logger.d(this.logTag, "function = doSetAdvancedPassthroughStatus-begin");
        int advancedPassthroughStatus = (Integer) flowCommand.getParams().get("ADVANCED_PASSTHROUGH_STATUS");
        // Values other than 0 and 1 queue nothing, so no response follows from here.
        if (advancedPassthroughStatus == 0) {
            this.mmi1568Controller.queueFlagStage(false);
        } else if (advancedPassthroughStatus == 1) {
            this.mmi1568Controller.queueFlagStage(true);
        }

        this.logger.d(this.logTag, "function = doSetAdvancedPassthroughStatus-end");
    }

    public final AncController getAncHandler() {
        return ancController;
    }
}
