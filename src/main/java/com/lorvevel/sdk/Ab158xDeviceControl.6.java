package com.lorvevel.sdk;

import androidx.annotation.Nullable;

import com.lorvevel.libanc.model.AncUserTriggerSettings;
import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi.LorvevelMmiListener;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelAdaptiveEqInfo;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelAncSettings.UI_ANC_FILTER;
import com.lorvevel.sdk.api.message.LorvevelAncStatusMsg;
import com.lorvevel.sdk.api.message.LorvevelAncUserTriggerSettings;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelEarCanalCompensationInfo;
import com.lorvevel.sdk.api.message.LorvevelEnvironmentDetectionInfo;
import com.lorvevel.sdk.api.message.LorvevelGroupChatContextInfo;
import com.lorvevel.sdk.api.message.LorvevelRenmeZoGroup;
import com.lorvevel.sdk.api.message.LorvevelRenmeZoMetadata;
import com.lorvevel.sdk.api.message.LorvevelRenmeZoSubGroup;
import com.lorvevel.sdk.api.message.LorvevelWindInfo;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelNotifyModuleId;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.DeviceType;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Device control for AB158x-family devices. It turns API calls into queued flows and turns
 * callbacks from the MMI and ANC libraries into results or status notifications.
 */
public class Ab158xDeviceControl extends AbstractBaseControl
implements LorvevelDeviceControl,
// device control APIs
    LorvevelMmiListener,
    com.lorvevel.libmmi1568.Mmi1568Listener,
    com.lorvevel.libmmi158x.MmiListener,
    com.lorvevel.libanc.AncListener
// callback APIs from libs
{

    protected String logTag = "AB158xDeviceControl";
    LorvevelLogger logger = LorvevelLogger.getInstance();
    private final String deviceAddress;
    private final String adaptiveEqOutOfEarStatusKey;
    private final String adaptiveEqSuspendUpdateStatusKey;
    private final String firmwareVersion;

    /**
     * This decides how agent and partner values map to left and right in environment detection and
     * adaptive EQ notifications.
     */
    volatile boolean agentIsRight;

    /**
     * When this is false on earbuds, getMultiAiStatus cancels its flow instead of querying the
     * device.
     */
    volatile boolean partnerExisting;
    LorvevelAncSettings ancSettings;
    LorvevelEarCanalCompensationInfo earCanalCompensationInfo;

    List<GestureCatalog.GestureEntry> dynamicGestureInfos;

    LorvevelRenmeZoGroup renmeZoGroup;
    /**
     * This holds a BIG sync id that arrives while an LE Audio group is stored, instead of pushing
     * it as its own notification.
     */
    Integer bigSyncId;

    LorvevelSDK sdk;
    LorvevelDevice device;

    AbstractHost host;
    com.lorvevel.libmmi.LorvevelMmiManager mmiController;
    com.lorvevel.libmmi1568.LorvevelMmi1568Manager mmi1568Controller;
    com.lorvevel.libanc.AncController ancController;

    /**
     * Reports the result of the ANC user trigger flow.
     * @param cfg settings reported by the device
     */
    @Override
    public final void notifyAncUserTriggerSettings(AncUserTriggerSettings cfg) {
        // The result is delivered only while START_ANC_USER_TRIGGER is the running flow; at any
        // other time the callback does nothing.
        if (sdk.runningFlow != null &&
            sdk.runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.START_ANC_USER_TRIGGER) {

            LorvevelAncUserTriggerSettings userCfg = new LorvevelAncUserTriggerSettings();
            userCfg.setStatus(cfg.getStatus());
            userCfg.setFilter(cfg.getFilter());
            userCfg.setLeftAncOffset(cfg.getLeftAncOffset());
            userCfg.setLeftAncData(cfg.getLeftAncData());
            userCfg.setRightAncOffset(cfg.getRightAncOffset());
            userCfg.setRightAncData(cfg.getRightAncData());

            LorvevelBaseMsg content = new LorvevelBaseMsg();
            content.setMessageId(LorvevelMessageID.ANC_USER_TRIGGER_STATUS);
            content.setMsgContent(userCfg);

            // The flow result is delivered first, and the environment detection notification
            // follows it.
            deliverResult(LorvevelStatusCode.STATUS_SUCCESS, content);

            // Also push a fixed environment detection sample under module id 300.
            double temperature_l = LorvevelUtils.ByteCodec.packShortBigEndian((byte) 0, (byte) 0) / 100.0;
            double temperature_r = LorvevelUtils.ByteCodec.packShortBigEndian((byte) 0, (byte) 0) / 100.0;
            short windSpeed_l = LorvevelUtils.ByteCodec.packShortBigEndian((byte) 0, (byte) 0);
            short windSpeed_r = LorvevelUtils.ByteCodec.packShortBigEndian((byte) 0x20, (byte) 0xAC);

            coefficient.EnvironmentDetectionInfo info = new coefficient.EnvironmentDetectionInfo
                    (0, temperature_l, temperature_r, windSpeed_l, windSpeed_r);
            logger.d(logTag,"notifyUpdateDeviceData: module id = 300");
            ancController.notifier.notifyUpdateDeviceData(300, info);
        }
    }

    public final void setFindMyBuds2(Flow flow) {
        logger.d(logTag,"function = doSetFindMyBuds-begin");
        // Both params must be stored as Integer; a missing key throws NullPointerException on
        // unboxing.
        int channel = (Integer) flow.getParams().get("DEVICE_CHANNEL");
        int action = (Integer) flow.getParams().get("BEHAVIOR");
        byte param1 = 0x0, param2 = 0x0, param3 = 0x0;
        // BEHAVIOR 1 gives (0,1), 2 gives (1,0) and 3 gives (1,1) for param1 and param2; any other
        // value gives (0,0).
        switch (action) {
            case 1:
                param1 = 0x00;
                param2 = 0x01;
                break;
            case 2:
                param1 = 0x01;
                param2 = 0x00;
                break;
            case 3:
                param1 = 0x01;
                param2 = 0x01;
                break;
            default:
                param1 = 0x00;
                param2 = 0x00;
                break;
        }

        // Channels 0 and 3 both give param3 = 2 and channel 1 gives 1; channel 2 and any unknown
        // value give 0.
        switch (channel) {
            case 0:
                param3 = 0x02;
                break;
            case 1:
                param3 = 0x01;
                break;
            case 3:
                param3 = 0x02;
                break;
            case 2:
            default:
                param3 = 0x00;
                break;
        }
        mmiController.setFindMyBuds(param1, param2, param3);
        logger.d(logTag,"function = doSetFindMyBuds-end");
    }

    @Override
    public void addGroupChatInfo(int active, int role, LorvevelGroupChatContextInfo info,
                                 @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("KEY_GROUP_CHAT_ADD_INFO_ACTIVE", active);
        params.put("KEY_GROUP_CHAT_ADD_INFO_ROLE", role);
        params.put("KEY_GROUP_CHAT_ADD_INFO_CONTEXT_INFO", info);

        Flow flow = new Flow(LorvevelSDK.FLOW_ENUM.ADD_GROUP_CHAT_INFO, LorvevelMessageID.GROUP_CHAT_ADD_INFO, params, listener);
        flow.setSendCallback(this::addGroupChatInfo2);
        // This is reported as a change result, whereas checkGroupChatCapability reports a read
        // result.
        flow.setResultCallback((code, msg) -> performChangedResult(code, msg));

        sdk.enqueueFlow(flow);
    }

    /**
     * Handles notifications from the device, keyed by module id.
     * @param moduleId notification module id
     * @param userData notification payload
     */
    @Override
    public final void onObjectEvent(int moduleId, Object userData) {
        if (moduleId == LorvevelNotifyModuleId.NOTIFY_ANC_STATUS.getValue()) {
            byte[] arr = (byte[])userData;
            // Payloads shorter than 4 bytes are dropped without a notification; byte 0 is the
            // filter and byte 3 the mode.
            if (arr.length < 4)
                return;
            ancSettings.setAncPassthruFilter(arr[0]);
            int current_ancPassthruFilterOrd = getAncPassthruFilterOrdinal();

            LinkedList<LorvevelAncSettings> listAncSettings = new LinkedList<>();
            // This local shadows the field, so the gains below are read through this.ancSettings,
            // which holds the last known gains.
            LorvevelAncSettings ancSettings = new LorvevelAncSettings();
            ancSettings.setFilter(current_ancPassthruFilterOrd);
            ancSettings.setAncMode(arr[3]);

            // ANC1 to ANC4 report the ANC gain, and the pass-through variants report the
            // pass-through gain. Every other filter reports 0.0.
            if (current_ancPassthruFilterOrd == UI_ANC_FILTER.ANC1.ordinal() ||
                    current_ancPassthruFilterOrd == UI_ANC_FILTER.ANC2.ordinal() ||
                    current_ancPassthruFilterOrd == UI_ANC_FILTER.ANC3.ordinal() ||
                    current_ancPassthruFilterOrd == UI_ANC_FILTER.ANC4.ordinal()) {
                ancSettings.setGain(this.ancSettings.getAncGain());
            } else if (current_ancPassthruFilterOrd == UI_ANC_FILTER.PassThrough1.ordinal() ||
                    current_ancPassthruFilterOrd == UI_ANC_FILTER.PassThrough2.ordinal() ||
                    current_ancPassthruFilterOrd == UI_ANC_FILTER.PassThrough3.ordinal() ||
                    current_ancPassthruFilterOrd == UI_ANC_FILTER.HybridPassThrough1.ordinal() ||
                    current_ancPassthruFilterOrd == UI_ANC_FILTER.HybridPassThrough2.ordinal() ||
                    current_ancPassthruFilterOrd == UI_ANC_FILTER.HybridPassThrough3.ordinal() ||
                    current_ancPassthruFilterOrd == UI_ANC_FILTER.VividPassThrough1.ordinal() ||
                    current_ancPassthruFilterOrd == UI_ANC_FILTER.VividPassThrough2.ordinal() ||
                    current_ancPassthruFilterOrd == UI_ANC_FILTER.VividPassThrough3.ordinal()) {
                ancSettings.setGain(this.ancSettings.getPassthruGain());
            } else {
                ancSettings.setGain(0.0);
            }

            listAncSettings.add(ancSettings);

            LorvevelBaseMsg ancStatusMsg = new LorvevelAncStatusMsg(listAncSettings);
            pushStatusNotification(LorvevelStatusCode.STATUS_SUCCESS, ancStatusMsg);
        } else if (moduleId == LorvevelNotifyModuleId.NOTIFY_ENVIRONMENT_DETECTION_INFO.getValue()) {
            LorvevelBaseMsg environmentDetectionInfoMsg = new LorvevelBaseMsg();
            environmentDetectionInfoMsg.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_INFO);

            coefficient.EnvironmentDetectionInfo info = (coefficient.EnvironmentDetectionInfo) userData;

            // The agent/partner values are swapped depending on which side the agent is.
            if (agentIsRight) {
                environmentDetectionInfoMsg.setMsgContent(new LorvevelEnvironmentDetectionInfo(
                        info.getLevel(), info.getNoiseGain(), info.getNoiseThreshold(),
                        info.getPartnerValue(), info.getAgentValue()));
            } else {
                environmentDetectionInfoMsg.setMsgContent(new LorvevelEnvironmentDetectionInfo(
                        info.getLevel(), info.getNoiseGain(), info.getNoiseThreshold(),
                        info.getAgentValue(), info.getPartnerValue()));
            }
            pushStatusNotification(LorvevelStatusCode.STATUS_SUCCESS, environmentDetectionInfoMsg);
        } else if(moduleId == LorvevelNotifyModuleId.NOTIFY_ADAPTIVE_EQ_INDEX.getValue()){
            byte[] arr = (byte[])userData;
            // The first two bytes are used and shorter payloads are dropped.
            if (arr.length < 2)
                return;
            LorvevelAdaptiveEqInfo info;
            DeviceType deviceType = LorvevelSDK.getInstance().getDeviceType();
            // A headset reports both bytes as given; on other types byte 0 is the agent side and
            // byte 1 the partner side.
            if(deviceType==DeviceType.HEADSET){
                info = new LorvevelAdaptiveEqInfo(arr[0],arr[1]);
            }else{
                // For example, with agentIsRight true and arr = {5, 7}, left is 7 and right is 5;
                // with agentIsRight false, left is 5 and right is 7.
                int LEQInfo = !agentIsRight ? (int) arr[0] : (int) arr[1];
                int REQInfo = agentIsRight ? (int) arr[0] : (int) arr[1];
                info = new LorvevelAdaptiveEqInfo(LEQInfo, REQInfo);
            }

            LorvevelBaseMsg adaptiveEqInfoNotification = new LorvevelBaseMsg();
            adaptiveEqInfoNotification.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_INDEX);
            adaptiveEqInfoNotification.setMsgContent(info);

            pushStatusNotification(LorvevelStatusCode.STATUS_SUCCESS, adaptiveEqInfoNotification);
        } else if(moduleId == LorvevelNotifyModuleId.NOTIFY_WIND_INFO.getValue()) {
            byte[] arr = (byte[]) userData;
            if(arr.length < 3) {
                return;
            }

            // arr[1] is passed as the first byte and the packed short is divided by 100.0, so a
            // packed value of 272 gives 2.72.
            double windSpeed = LorvevelUtils.ByteCodec.packShortBigEndian(arr[1], arr[0]) / 100.0;
            byte windType = arr[2];

            LorvevelWindInfo info = new LorvevelWindInfo(windSpeed, windType);
            LorvevelBaseMsg windInfoNotification = new LorvevelBaseMsg();
            windInfoNotification.setMessageId(LorvevelMessageID.WIND_INFO);
            windInfoNotification.setMsgContent(info);

            pushStatusNotification(LorvevelStatusCode.STATUS_SUCCESS, windInfoNotification);
        } else if(moduleId == 8704) {
            // LE Audio broadcast source
            byte[] arr = (byte[]) userData;

            LorvevelBaseMsg renmeZoBroadcastSourceMsg = new LorvevelBaseMsg();
            renmeZoBroadcastSourceMsg.setMessageId(LorvevelMessageID.RENMEZO_BROADCAST_SOURCE);
            renmeZoBroadcastSourceMsg.setMsgContent(parseRenmeZoBroadcastSource(arr));

            pushStatusNotification(LorvevelStatusCode.STATUS_SUCCESS, renmeZoBroadcastSourceMsg);
        } else if(moduleId == 8705) {
            // LE Audio group
            renmeZoGroup = parseRenmeZoGroup((byte[]) userData);
            startPolling();
        } else if(moduleId == 8714) {
            // LE Audio metadata
            if (renmeZoGroup==null) {
                // Metadata that arrives with no stored group is ignored.
                return;
            }

            cancelPolling();

            LorvevelRenmeZoMetadata[] listMeta = parseRenmeZoMetadata((byte[]) userData);
            // Only positions present in both arrays are visited. Metadata is copied only when the
            // subgroup at the same position has a matching index, and nothing is searched for.
            for(int i=0; i < listMeta.length && i < renmeZoGroup.subGroups.length; ++i) {
                LorvevelRenmeZoSubGroup subGr = renmeZoGroup.subGroups[i];
                if(subGr.index == listMeta[i].subGroupId)
                    subGr.metadata = listMeta[i].metadata;
            }

            flushRenmeZoGroup();
        } else if(moduleId == 8706) {
            // LE Audio BIG sync
            byte[] arr = (byte[]) userData;
            if (arr.length < 8) {
                return;
            }

            // While a group is stored, the sync id is kept rather than notified.
            if (renmeZoGroup!=null) {
                // The byte is sign-extended, so a value of 0x80 becomes -128.
                bigSyncId = (int) arr[7];
            } else {
                LorvevelBaseMsg renmeZoBigSyncMsg = new LorvevelBaseMsg();
                renmeZoBigSyncMsg.setMessageId(LorvevelMessageID.RENMEZO_BIG_SYNC);
                renmeZoBigSyncMsg.setMsgContent((int) arr[7]);

                pushStatusNotification(LorvevelStatusCode.STATUS_SUCCESS, renmeZoBigSyncMsg);
            }

        } else if(moduleId == 8707) {
            // LE Audio BIS terminated
            byte[] arr = (byte[]) userData;
            if (arr.length < 7) {
                return;
            }

            LorvevelBaseMsg renmeZoBisTerminatedMsg = new LorvevelBaseMsg();
            renmeZoBisTerminatedMsg.setMessageId(LorvevelMessageID.RENMEZO_BIS_TERMINATED);
            renmeZoBisTerminatedMsg.setMsgContent((int) arr[6]);

            pushStatusNotification(LorvevelStatusCode.STATUS_SUCCESS, renmeZoBisTerminatedMsg);
        } else if(moduleId == 8713) {
            // LE Audio BIG info
            byte[] arr = (byte[]) userData;
            if (arr.length < 7) {
                return;
            }

            LorvevelBaseMsg renmeZoBigInfoMsg = new LorvevelBaseMsg();
            renmeZoBigInfoMsg.setMessageId(LorvevelMessageID.RENMEZO_BIG_INFO);
            // Any nonzero byte 6 is reported as true.
            renmeZoBigInfoMsg.setMsgContent((arr[6] != 0x00 ? true : false));

            pushStatusNotification(LorvevelStatusCode.STATUS_SUCCESS, renmeZoBigInfoMsg);
        } else if(moduleId == 8965) {
            // group chat list
            byte[] arr = (byte[]) userData;

            LorvevelBaseMsg groupChatListNotifyMsg = new LorvevelBaseMsg();
            groupChatListNotifyMsg.setMessageId(LorvevelMessageID.GROUP_CHAT_NOTIFY_LIST_INFO);
            groupChatListNotifyMsg.setMsgContent(parseGroupChatList(arr));

            pushStatusNotification(LorvevelStatusCode.STATUS_SUCCESS, groupChatListNotifyMsg);
        } else if(moduleId == LorvevelNotifyModuleId.NOTIFY_UNKNOWN.getValue()) {
            LorvevelBaseMsg unknownMsg = new LorvevelBaseMsg();
            unknownMsg.setMessageId(LorvevelMessageID.UNKNOWN_NOTIFY_FROM_DEVICE);
            unknownMsg.setMsgContent((byte[]) userData);

            pushStatusNotification(LorvevelStatusCode.STATUS_SUCCESS, unknownMsg);
        }
    }

    /**
     * Handles the ear canal compensation status for the get and set flows.
     * @param status compensation status reported by the device
     * @param compensationFilter compensation filter
     * @param defaultFilter default filter
     */
    @Override
    public final void notifyEarCanalCompensationStatus(byte status, byte compensationFilter, byte defaultFilter) {
        logger.d(logTag, "notifyEarCanalCompensationStatus");

        // Only the get and set ear canal compensation flows use this callback; at any other time
        // it is ignored.
        if (sdk.runningFlow != null &&
                sdk.runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.GET_EAR_CANAL_COMPENSATION_STATUS) {
            earCanalCompensationInfo.setEarCanalCompensationStatus(status);
            earCanalCompensationInfo.setEarCanalCompensationFilter(mapAncFilterOrdinal(compensationFilter));
            earCanalCompensationInfo.setDefaultFilter(mapAncFilterOrdinal(defaultFilter));

            // Compensation counts as on only when the info's current filter equals the mapped
            // compensation filter and the status is 0x01.
            if (earCanalCompensationInfo.getFilter() != mapAncFilterOrdinal(compensationFilter) ||
                    status != (byte)0x01) {
                earCanalCompensationInfo.setEarCanalCompensationOnOff(0);
            } else {
                earCanalCompensationInfo.setEarCanalCompensationOnOff(1);
            }

            LorvevelBaseMsg earCanalCompensationMsg = new LorvevelBaseMsg();
            earCanalCompensationMsg.setMessageId(LorvevelMessageID.EAR_CANAL_COMPENSATION_STATUS);
            earCanalCompensationMsg.setMsgContent(earCanalCompensationInfo);

            deliverResult(LorvevelStatusCode.STATUS_SUCCESS, earCanalCompensationMsg);
        } else if (sdk.runningFlow != null &&
                sdk.runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.SET_EAR_CANAL_COMPENSATION_STATUS) {
            earCanalCompensationInfo.setEarCanalCompensationStatus(status);
            earCanalCompensationInfo.setEarCanalCompensationFilter(mapAncFilterOrdinal(compensationFilter));
            earCanalCompensationInfo.setDefaultFilter(mapAncFilterOrdinal(defaultFilter));

            // If compensation is requested on while the device status is not 0x01, the flow fails
            // with a message. Otherwise the compensation or default filter is sent, and no result
            // is delivered from this method.
            if (earCanalCompensationInfo.getEarCanalCompensationOnOff() == 1 && status != (byte)0x01) {
                LorvevelBaseMsg earCanalCompensationMsg = new LorvevelBaseMsg();
                earCanalCompensationMsg.setMessageId(LorvevelMessageID.EAR_CANAL_COMPENSATION_STATUS);
                earCanalCompensationMsg.setMsgContent("Please do ear canal testing first.");

                deliverResult(LorvevelStatusCode.STATUS_FAIL, earCanalCompensationMsg);
            } else if (earCanalCompensationInfo.getEarCanalCompensationOnOff() == 1) {
                ancController.setAncFilter(compensationFilter);
            } else {
                ancController.setAncFilter(defaultFilter);
            }
        }
    }

    public final void getRenmeZoBisState2(Flow flow) {
        logger.d(logTag, "doGetRenmeZoBisState-begin");
        requestBisState(flow);
        logger.d(logTag, "doGetRenmeZoBisState-end");
    }

    public final void setFullAdaptiveAncStatus2(Flow flow) {
        logger.d(logTag,"doSetFullAdaptiveAncStatus-begin");

        // The ANC1 to ANC4 ordinals become device indices 1 to 4. Any other value is kept as given
        // and passes the check below only if it already lies in 1 to 4.
        int index = (Integer) flow.getParams().get("KEY_FULL_ADAPTIVE_ANC_INDEX");
        if (index == UI_ANC_FILTER.ANC1.ordinal()) {
            index = 1;
        } else if (index == UI_ANC_FILTER.ANC2.ordinal()) {
            index = 2;
        } else if (index == UI_ANC_FILTER.ANC3.ordinal()) {
            index = 3;
        } else if (index == UI_ANC_FILTER.ANC4.ordinal()) {
            index = 4;
        }

        // These params must be stored as Byte; the cast from Object throws if a value was stored
        // as Integer.
        byte adaptiveAncMode = (byte)flow.getParams().get("KEY_FULL_ADAPTIVE_ANC_MODE");
        byte operationMode = (byte)flow.getParams().get("KEY_FULL_ADAPTIVE_ANC_POWER_SAVING_MODE");
        byte defaultBgCoefUpdateTime = (byte)flow.getParams().get("KEY_FULL_ADAPTIVE_ANC_ACTIVE_RATE");
        byte delayTime = (byte)flow.getParams().get("KEY_FULL_ADAPTIVE_ANC_PASSIVE_RATE");
        byte freezeMode = (byte)flow.getParams().get("KEY_FULL_ADAPTIVE_ANC_FREEZE_ENGINEERING_MODE");
        byte coefUpdateTime = (byte)flow.getParams().get("KEY_FULL_ADAPTIVE_ANC_COEF_UPDATE_TIME");

        // Valid ranges are index 1 to 4, mode 0 to 2, operation mode 0 to 2 and freeze mode 0 to
        // 3. The first failing check cancels the flow and nothing is sent. The two rates and the
        // coefficient update time are not range-checked.
        if (index > 4 || index < 1) {
            String error = "Unsupported ANC index = " + index;
            logger.d(logTag, "error = doSetFullAdaptiveAncStatus: " + error);
            reportFlowCancelled(flow, error);
            return;
        } else if (adaptiveAncMode > 2 || adaptiveAncMode < 0) {
            String error = "Unsupported full adaptive ANC mode = " + adaptiveAncMode;
            logger.d(logTag, "error = doSetFullAdaptiveAncStatus: " + error);
            reportFlowCancelled(flow, error);
            return;
        } else if (operationMode > 2 || operationMode < 0) {
            String error = "Unsupported full adaptive ANC operation mode = " + operationMode;
            logger.d(logTag, "error = doSetFullAdaptiveAncStatus: " + error);
            reportFlowCancelled(flow, error);
            return;
        } else if (freezeMode > 3 || freezeMode < 0) {
            String error = "Unsupported full adaptive ANC freeze engineering mode = " + freezeMode;
            logger.d(logTag, "error = doSetFullAdaptiveAncStatus: " + error);
            reportFlowCancelled(flow, error);
            return;
        } else {
            byte mode;
            // Mode 0 maps to 0x0C, 1 to 0x0A and 2 to 0x0B. The default branch is reached only by
            // 0, because the range check above excludes other values.
            switch (adaptiveAncMode) {
                case 0:
                default:
                    mode = (byte)0x0C;
                    break;
                case 1:
                    mode = (byte)0x0A;
                    break;
                case 2:
                    mode = (byte)0x0B;
                    break;
            }
            int syncMode;
            // Sync mode is 2 when the device capability reports ANC sync mode support, and 1
            // otherwise.
            if(sdk.deviceCapability.isAncSyncModeSupport()){
                logger.d(logTag, "use new fw, setSyncMode(2)");
                syncMode = 2;
            } else {
                syncMode = 1;
            }
            ancController.setFullAdaptiveAnc((byte)index, mode, (byte)syncMode, operationMode, defaultBgCoefUpdateTime, delayTime, freezeMode, coefUpdateTime);
            logger.d(logTag,"doSetFullAdaptiveAncStatus-end");
        }
    }

    @Override
    public final void onByteFlag(byte type, boolean isSuccess) {
        logger.d(logTag, "function = notifySetKeyMap");
        if (sdk.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
        }
    }

    @Override
    public final void onByteEvent(byte arg0) {
        if (sdk.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
        }
    }

    public final void getMultiAiStatus(Flow flow) {
        logger.d(logTag, "function = doGetMultiAiStatus-begin");

        // Earbuds without a partner cancel the flow. A headset queries the device whether or not a
        // partner exists.
        if ((sdk.getDeviceType() == DeviceType.EARBUDS && !partnerExisting)) {
            String error = "Partner is not found.";
            reportFlowCancelled(flow, error);
            logger.d(logTag, "error = doGetMultiAiStatus: " + error);
            logger.d(logTag, "function = doGetMultiAiStatus-end");
        } else {
            mmiController.getMultiAiStatus(true, partnerExisting);
            logger.d(logTag,"function = doGetMultiAiStatus-end");
        }
    }

    public final void setGameChatMixRatio2(Flow flow) {
        logger.d(logTag, "function = doSetGameChatMixRatio-begin");

        // A missing key gives null, and the comparison below then throws NullPointerException on
        // unboxing.
        Integer ratio = (Integer) flow.getParams().get("KEY_GAME_CHAT_MIX_RATIO");

        // The accepted range is 0 to 20 inclusive, so 20 is sent and 21 cancels the flow.
        if (ratio > 20 || ratio < 0) {
            String error = String.format("SetGameChatMixRatio: invalid value = %d.", ratio);
            logger.d(logTag, "error = " + error);
            reportFlowCancelled(flow, error);
        } else {
            mmi1568Controller.setGameChatMixRatio(ratio);
            logger.d(logTag, "function = doSetGameChatMixRatio-end");
        }
    }

    @Override
    public void checkGroupChatCapability(@Nullable LorvevelDeviceListener listener) {
        Flow flow = new Flow(LorvevelSDK.FLOW_ENUM.CHECK_GROUP_CHAT_CAPABILITY,
                LorvevelMessageID.GROUP_CHAT_CHECK_CAPABILITY, listener);
        flow.setSendCallback(this::checkGroupChatCapability2);
        flow.setResultCallback((code, msg) -> performReadResult(code, msg));

        sdk.enqueueFlow(flow);
    }

}
