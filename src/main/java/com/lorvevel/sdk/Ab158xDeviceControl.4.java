package com.lorvevel.sdk;

import android.content.Context;
import com.lorvevel.libanc.AncController;
import com.lorvevel.libanc.AncListener;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi.LorvevelMmiListener;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libmmi.stage.FindMeStage;
import com.lorvevel.libmmi.stage.SetDeviceNameRelayStage;
import com.lorvevel.libmmi.stage.SetDeviceNameStage;
import com.lorvevel.libmmi.stage.WriteFullKeyStage;
import com.lorvevel.libmmi1568.Mmi1568Controller;
import com.lorvevel.libmmi1568.Mmi1568Listener;
import com.lorvevel.libmmi158x.MmiListener;
import com.lorvevel.libmmi158x.MmiStageManager;
import com.lorvevel.libmmi158x.stage.RaceCommandStage;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelAncStatusMsg;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelEarCanalCompensationInfo;
import com.lorvevel.sdk.api.message.LorvevelEnvironmentDetectionInfo;
import com.lorvevel.sdk.api.message.LorvevelRenmeZoGroup;
import com.lorvevel.sdk.api.message.LorvevelMyBudsInfo;
import com.lorvevel.sdk.api.message.LorvevelMyBudsMsg;
import com.lorvevel.sdk.api.message.LorvevelPBPInfo;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.google.gson.Gson;
import environment.EnvironmentDetectionInfo;
import format.ByteFormat;
import gesture.GestureEntry;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Device control that turns SDK flows into MMI, ANC and race command stages, and turns their
 * callbacks into results for the running flow or pushed notifications.
 */
public class Ab158xDeviceControl extends AbstractBaseControl implements LorvevelDeviceControl,
        LorvevelMmiListener, Mmi1568Listener, MmiListener, AncListener {

    protected String logTag = "AB158xDeviceControl";
    LorvevelLogger logger = LorvevelLogger.getInstance();

    private final String conversationDenoisingOnOffKey;
    private final String broadcastKey;
    private final String ancInfoKey;
    private final String ancInfoCounterKey;
    private final String ancCommandStageKey;

    private final String advancedPassthroughStatusKey;
    private final String environmentDetectionKey;

    private final String gameMicVolumeKey;
    private final String environmentDetectionStatusKey;
    List<GestureEntry> dynamicLrGestures;
    LorvevelMmiManager mmiController;
    Mmi1568Controller mmi1568Controller;
    MmiStageManager mmi158xController;
    AncController ancController;
    LorvevelDevice device;
    private final String dynamicLrStatusKey;
    private final String windDetectionStatusKey;
    private final String renmeZoGroupKey;

    LorvevelSDK sdk;
    LinkParam linkParam;
    LorvevelDevice partnerDevice;
    DeviceConnector appHolder;
    LorvevelEarCanalCompensationInfo earCanalCompensationInfo;
    LorvevelAncSettings ancSettings;
    LorvevelRenmeZoGroup renmeZoGroup;
    /**
     * These fields are volatile so a write in one thread is seen by reads in another.
     * Read-then-write sequences on them are still not atomic.
     */
    volatile boolean agentIsRight;
    volatile boolean partnerExisting;
    volatile int lastResultCode;
    volatile int behavior;

    @Override
    public final void notifySetAutoPowerOffStatus(byte status) {
        logger.d(logTag, "function = notifySetAutoPowerOffStatus");

        if (sdk.runningFlow != null) {
            LorvevelBaseMsg infoMsg = new LorvevelBaseMsg();
            infoMsg.setMessageId(LorvevelMessageID.AUTO_POWER_OFF);

            // Reports the interval the flow asked for, taken from its params; the status byte is
            // not read. The param must be a present Integer, or unboxing throws.
            Integer interval = (Integer) sdk.runningFlow.getParams().get("AUTO_POWER_OFF_INTERVAL");
            interval.intValue();
            infoMsg.setMsgContent(interval);
            deliverResult(LorvevelStatusCode.STATUS_SUCCESS, infoMsg);
        } else {
            logger.d(logTag, "error = mRunningFlow is null");
        }
    }

    @Override
    public final void notifyEnvironmentDetectionStatus(byte status, byte value) {
        LorvevelBaseMsg infoMsg = new LorvevelBaseMsg();
        infoMsg.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS);
        // There is no running-flow check here. A non-zero status is turned into a hint by
        // describeEnvDetectionError.
        if (status == 0) {
            infoMsg.setMsgContent((int) value);
            deliverResult(LorvevelStatusCode.STATUS_SUCCESS, infoMsg);
        } else {
            infoMsg.setMsgContent(describeEnvDetectionError(status));
            deliverResult(LorvevelStatusCode.STATUS_FAIL, infoMsg);
        }
    }

    @Override
    public final void notifyAdaptiveEqDetectionStatus(byte status, byte value) {
        logger.d(logTag, "notifyAdaptiveEqDetectionStatus");

        if (sdk.runningFlow != null) {
            LorvevelBaseMsg infoMsg = new LorvevelBaseMsg();
            infoMsg.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_DETECTION_STATUS);
            if (status == 0) {
                infoMsg.setMsgContent((int) value);
                deliverResult(LorvevelStatusCode.STATUS_SUCCESS, infoMsg);
            } else {
                // Error text is attached only when the running flow is the set flow; other flows
                // get a failure with no content.
                if (sdk.runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.SET_ADAPTIVE_EQ_DETECTION_STATUS) {
                    infoMsg.setMsgContent(errorMessageFor(status));
                }
                deliverResult(LorvevelStatusCode.STATUS_FAIL, infoMsg);
            }
        } else {
            logger.d(logTag, "state = mRunningFlow is null");
        }
    }

    @Override
    public final void notifyEnvironmentDetectionInfo(EnvironmentDetectionInfo rawData) {
        logger.d(logTag, "function = notifyEnvironmentDetectionInfo");
        LorvevelCommand runningFlow = sdk.runningFlow;
        // Info that arrives while another flow is running is ignored.
        if (runningFlow != null && runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.GET_ENVIRONMENT_DETECTION_INFO) {
            LorvevelBaseMsg infoMsg = new LorvevelBaseMsg();
            infoMsg.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_INFO);
            LorvevelEnvironmentDetectionInfo info;
            // The last two arguments are per-side slots. The partner value goes first when the
            // agent is the right bud and the agent value goes first otherwise, so slot order
            // follows side, not role.
            if (agentIsRight) {
                info = new LorvevelEnvironmentDetectionInfo(
                        rawData.getMode(),
                        rawData.getResult(),
                        rawData.getLevel(),
                        rawData.getPartnerValue(),
                        rawData.getAgentValue()
                );
            } else {
                info = new LorvevelEnvironmentDetectionInfo(
                        rawData.getMode(),
                        rawData.getResult(),
                        rawData.getLevel(),
                        rawData.getAgentValue(),
                        rawData.getPartnerValue()
                );
            }
            infoMsg.setMsgContent(info);
            deliverResult(LorvevelStatusCode.STATUS_SUCCESS, infoMsg);
        }
    }

    @Override
    public final void notifyAdaptiveEqSuspendUpdateStatus(byte status, byte value) {
        logger.d(logTag, "notifyAdaptiveEqSuspendUpdateStatus");

        if (sdk.runningFlow != null) {
            LorvevelBaseMsg infoMsg = new LorvevelBaseMsg();
            infoMsg.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_SUSPENDED_UPDATE_STATUS);
            if (status == 0) {
                infoMsg.setMsgContent((int) value);
                deliverResult(LorvevelStatusCode.STATUS_SUCCESS, infoMsg);
            } else {
                LorvevelCommand runningFlow = sdk.runningFlow;
                // As with detection status, error text is attached only for the matching set flow.
                if (runningFlow != null && runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.SET_ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS) {
                    infoMsg.setMsgContent(errorMessageFor(status));
                }
                deliverResult(LorvevelStatusCode.STATUS_FAIL, infoMsg);
            }
        } else {
            logger.d(logTag, "state = mRunningFlow is null");
        }
    }

    @Override
    public final void notifyAdvancedPassthroughStatus(byte data) {
        LorvevelBaseMsg infoMsg = new LorvevelBaseMsg();
        infoMsg.setMessageId(LorvevelMessageID.ADVANCED_PASSTHROUGH_STATUS);
        infoMsg.setMsgContent((int) data);
        // Only 0 and 1 are valid states. Any other byte is still delivered, as a failure carrying
        // the raw value.
        if (data != 0 && data != 1) {
            deliverResult(LorvevelStatusCode.STATUS_FAIL, infoMsg);
        } else {
            deliverResult(LorvevelStatusCode.STATUS_SUCCESS, infoMsg);
        }
    }

    @Override
    public void notifyRawData(byte status, byte[] data) {

    }

    @Override
    public final void notifyStateChanged(boolean data) {
        // State changes are only logged; no result is delivered.
        if (sdk.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
        }
    }

    public final void flowSetAutoPowerOffStatus(LorvevelCommand command) {
        logger.d(logTag, "function = doSetAutoPowerOffStatus-begin");
        Map<String, Object> params = command.getParams();

        // The interval is multiplied by 60 before sending, so 5 becomes 300. Zero or a negative
        // interval sends the disabled state.
        int i = (Integer) params.get("AUTO_POWER_OFF_INTERVAL") * 60;
        boolean enabled = i > 0;
        mmi1568Controller.queueValueStage(enabled, i);
        logger.d(logTag, "function = doSetAutoPowerOffStatus-end");
    }

    public final void flowGetFindMyBuds(LorvevelCommand command) {
        logger.d(logTag, "function = doGetFindMyBuds-begin");

        LorvevelMyBudsInfo info = new LorvevelMyBudsInfo();
        // Reports the values saved by the last Find Me success; both are 0 before any.
        info.setTargetDeviceChannel(lastResultCode);
        info.setBehavior(behavior);

        LorvevelBaseMsg msg = new LorvevelMyBudsMsg(info);
        msg.setMsgContent(info);
        deliverResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        logger.d(logTag, "function = doGetFindMyBuds-end");
    }

    public final void flowSetAutoPlayPauseStatus(LorvevelCommand command) {

        logger.d(logTag, "function = doSetAutoPlayPauseStatus-begin");
        Map<String, Object> params = command.getParams();
        boolean isPlay = (Boolean) params.get("AUTO_PAUSE_ONOFF");
        mmi1568Controller.queueModeStage(isPlay);
        logger.d(logTag, "function = doSetAutoPlayPauseStatus-end");
    }

    public final void flowGetDynamicLrGestureStatus(LorvevelCommand command) {
        logger.d(logTag, "doGetDynamicLRGestureStatusFlow-begin");
        // Cleared first so entries from an earlier query do not mix in. The two keys are then read
        // in the order queued.
        dynamicLrGestures.clear();
        readNvKeyForLrGesture(command);
        readNvKeyForLrGestureAlt(command);
        logger.d(logTag, "doGetDynamicLRGestureStatusFlow-end");
    }

    public final void requestDynamicLrStatus(LorvevelCommand data) {
        logger.d(logTag, "function = doGetDynamicLRStatus-begin");
        this.mmi158xController.enqueueDisconnectStage();
        logger.d(logTag, "function = doGetDynamicLRStatus-end");
    }

    public final void flowSetAncSettings(LorvevelCommand command) {
        logger.d(logTag, "function = doSetAncSettings-begin");

        Map<String, Object> params = command.getParams();

        int ANC_PASSTHRU_FILTER = (Integer) params.get("ANC_PASSTHRU_FILTER");
        double ANC_PASSTHRU_GAIN = (Double) params.get("ANC_PASSTHRU_GAIN");
        boolean ANC_SAVE_OR_NOT = (Boolean) params.get("ANC_SAVE_OR_NOT");
        int ANC_FILTER_MODE = (Integer) params.get("ANC_FILTER_MODE");
        int ANC_SYNC_MODE = (Integer) params.get("ANC_SYNC_MODE");

        // Cached here so the reply built after the full-key write in OnRespSuccess reflects this
        // request.
        ancSettings.setSaveOrNot(ANC_SAVE_OR_NOT);
        ancSettings.setAncMode(ANC_FILTER_MODE);

        int ancFilter = applyAncFilter(ANC_PASSTHRU_FILTER, ANC_PASSTHRU_GAIN);


        // -1 is kept when the caller passes -1. Any other value is cast to a byte, so values
        // outside -128..127 wrap.
        byte syncMode = -1;

        if (ANC_SYNC_MODE != -1) {
            syncMode = (byte) ANC_SYNC_MODE;
        }

        // A zero filter turns ANC off and returns before anything is read or saved, so the stored
        // settings are left unchanged.
        if (ancFilter == 0) {
            mmiController.enqueueAncOffStage(syncMode);
            return;
        }

        // When saving, the stored settings are read before the new filter is sent and written back
        // after it.
        if (ANC_SAVE_OR_NOT) {
            readAncNv();
        }
        // send command
        mmiController.enqueueAncFilterStage((byte) ancFilter, (byte) ANC_FILTER_MODE, syncMode);
        // Gain is sent in hundredths and truncated toward zero: 0.756 becomes 75, and -1.5 becomes
        // -150.
        mmiController.enqueueDeviceParam((short) (ANC_PASSTHRU_GAIN * 100.0), syncMode, false);
        if (ANC_SAVE_OR_NOT) {
            saveAncSettingToNv();
        }
        logger.d(logTag, "function = doSetAncSettings-end");
    }

    public final void flowGetEarCanalCompensationStatus(LorvevelCommand command) {
        logger.d(logTag, "doGetEarCanalCompensationStatus-begin");
        // A fresh info object per query, so fields from an earlier result do not carry over.
        earCanalCompensationInfo = new LorvevelEarCanalCompensationInfo();
        ancController.queryEarCanalCompensation(true);
        logger.d(logTag, "doGetEarCanalCompensationStatus-end");
    }

    public final void flowSetAncPtInEarDetection(LorvevelCommand command) {
        logger.d(logTag, "doSetAncPtInEarDetectionFlow-begin");
        Map<String, Object> param = command.getParams();

        int onoff = (Integer) param.get("KEY_ANC_PT_IN_EAR_DETECTION_ON_OFF");
        sendAncPtInEarDetection(command, onoff);
        logger.d(logTag, "doSetAncPtInEarDetectionFlow-end");
    }

    public final void flowGetEnvironmentDetectionInfo(LorvevelCommand data) {
        logger.d(logTag, "function = doGetEnvironmentDetectionInfo-begin");

        // The status query is queued ahead of the info query.
        ancController.queryEnvironmentDetectionStatus();
        ancController.queryEnvironmentDetectionInfo();

        logger.d(logTag, "function = doGetEnvironmentDetectionInfo-end");
    }

    public final void flowGetEnvironmentDetectionStatus(LorvevelCommand data) {
        logger.d(logTag, "function = doGetEnvironmentDetectionStatus-begin");

        ancController.queryEnvironmentDetectionStatus();

        logger.d(logTag, "function = doGetEnvironmentDetectionStatus-end");
    }

    public final void flowSetConversationDenoisingEqMode(LorvevelCommand command) {
        logger.d(logTag, "doSetConversationDenoisingEqModeFlow-begin");
        applyAmbientScenarioEvent12(command, (Integer) command.getParams().get("KEY_CONVERSATION_DENOISING_EQ_MODE"));
        logger.d(logTag, "doSetConversationDenoisingEqModeFlow-end");
    }

    protected final String describeEnvDetectionError(byte errorCode) {
        // Codes 1 to 4 map to user hints; anything else gives "unknown error".
        switch (errorCode) {
            case 1:
                return "Please turn on ANC.";
            case 2:
                return "Please check partner status.";
            case 3:
                return "Please check feature enable status.";
            case 4:
                return "Please turn off PassThrough.";
        }
        return "unknown error";
    }

    /**
     * Pushes unsolicited device notifications of the listed types to listeners, marked as push
     * messages.
     */
    protected final void pushStatusNotification(LorvevelStatusCode iAStatusCode, LorvevelBaseMsg infoMsg) {
        logger.d(logTag, "function = updateGlobalResult");
        switch (infoMsg.getMsgID()) {
            // TWS_STATUS updates the partner flag here and in the SDK, then falls through and is
            // pushed like the other statuses. OnRespSuccess reads this flag to decide which
            // device-name stage completes the flow.
            case TWS_STATUS:
                partnerExisting = (Boolean) infoMsg.getMsgContent();
                sdk.setPartnerExisting(partnerExisting);
                logger.d(logTag, "variable = mIsPartnerExisting: " + partnerExisting);
                // falls through
            case ANC_STATUS:
            case BATTERY_STATUS:
            case SHARE_MODE_STATE:
            case TOUCH_STATUS:
            case ADVANCED_PASSTHROUGH_STATUS:

            case ENVIRONMENT_DETECTION_INFO:
            case ADAPTIVE_EQ_INDEX:
            case ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS:
            case WIND_INFO:

            case RENMEZO_BROADCAST_SOURCE:
            case RENMEZO_SUBGROUP:

            case RENMEZO_BIG_SYNC:
            case RENMEZO_BIS_TERMINATED:
            case RENMEZO_BIG_INFO:
            case GROUP_CHAT_NOTIFY_LIST_INFO:
            case ENVIRONMENT_DETECTION_STATUS:
            case WIND_DETECTION_STATUS:
            case UNKNOWN_NOTIFY_FROM_DEVICE:
                logger.d(logTag, "result = " + new Gson().toJson(infoMsg));
                infoMsg.setPush(true);
                dispatchChanged(iAStatusCode, infoMsg);
                return;
            // Message IDs not listed are dropped without being pushed.
            default:
                return;
        }
    }

    @Override
    public final LorvevelMmiManager getLorvevelMmiMgr() {
        return mmiController;
    }

    public final MmiStageManager getMmi158xMgr() {
        return mmi158xController;
    }

    public final Mmi1568Controller getMmi1568Mgr() {
        return mmi1568Controller;
    }

    public final LorvevelDevice getDevice() {
        return device;
    }


    final void reportFlowFailed(LorvevelCommand command, String reason) {
        LorvevelBaseMsg errMsg = new LorvevelBaseMsg();
        errMsg.setMessageId(command.getMsgId());
        // The reason is prefixed with "FAIL: "; deliverResult also ends the running flow.
        errMsg.setMsgContent("FAIL: " + reason);
        deliverResult(LorvevelStatusCode.STATUS_FAIL, errMsg);
    }

    final void reportFlowCancelled(LorvevelCommand command, String reason) {
        LorvevelBaseMsg warnMsg = new LorvevelBaseMsg();
        warnMsg.setMessageId(command.getMsgId());
        // The reason is prefixed with "CANCEL: "; deliverResult also ends the running flow.
        warnMsg.setMsgContent("CANCEL: " + reason);
        deliverResult(LorvevelStatusCode.STATUS_CANCEL, warnMsg);
    }

    protected final void deliverResult(LorvevelStatusCode fwErrCode, LorvevelBaseMsg resCode) {
        logger.d(logTag, "function = updateResult");
        logger.d(logTag, "result = " + new Gson().toJson(resCode));
        try {
            // waits up to 3 seconds for the flow lock
            if (this.sdk.flowLock.tryLock() || this.sdk.flowLock.tryLock(3000L, TimeUnit.MILLISECONDS)) {
                LorvevelCommand runningFlow = this.sdk.runningFlow;
                if (runningFlow != null) {
                    dispatchFlowResult(runningFlow, fwErrCode, resCode);
                    // Sealing-with-music flows also stop the music after their result is
                    // dispatched; other flows leave it alone.
                    if (this.sdk.runningFlow.getFlow() != null && this.sdk.runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.GET_SEALING_STATUS_WITH_MUSIC) {
                        stopSealingMusic();
                    }
                }
            }
        } catch (Exception ex) {
            logger.e(ex);
        } finally {
            this.sdk.flowLock.unlock();
        }
        // finishFlow runs after every delivery, even when no flow was running or the lock was not
        // taken, so each call here ends the current flow.
        this.sdk.finishFlow();
    }

    @Override
    public final void OnRespSuccess(String mmiStageName) {

        // Stage successes that arrive with no running flow are dropped.
        if (sdk.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }

        if (mmiStageName.equals(FindMeStage.class.getSimpleName())) {
            logger.d(logTag, "state = OnRespSuccess - MmiStageFindMe");

            LorvevelMyBudsInfo info = new LorvevelMyBudsInfo();
            LorvevelCommand runningFlow = sdk.runningFlow;
            if (runningFlow != null) {
                // Kept so flowGetFindMyBuds can report the last Find Me target and behavior
                // without asking the device again.
                lastResultCode = (Integer) runningFlow.getParams().get("DEVICE_CHANNEL");
                behavior = (Integer) sdk.runningFlow.getParams().get("BEHAVIOR");

                info.setTargetDeviceChannel(lastResultCode);
                info.setBehavior(behavior);
            }

            LorvevelMyBudsMsg msg = new LorvevelMyBudsMsg(info);
            deliverResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else if (!partnerExisting && mmiStageName.equals(SetDeviceNameStage.class.getSimpleName())) {
            logger.d(logTag, "state = OnRespSuccess - SetClassicDeviceName");
            LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
            lorvevelBaseMsg.setMessageId(LorvevelMessageID.DEVICE_NAME);
            LorvevelCommand runningFlow = sdk.runningFlow;
            if (runningFlow != null) {
                lorvevelBaseMsg.setMsgContent((String) runningFlow.getParams().get("DEVICE_NAME"));
            }
            deliverResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
        } else if (partnerExisting && mmiStageName.equals(SetDeviceNameRelayStage.class.getSimpleName())) {
            logger.d(logTag, "state = OnRespSuccess - SetClassicDeviceNameRelay");
            LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
            lorvevelBaseMsg.setMessageId(LorvevelMessageID.DEVICE_NAME);
            LorvevelCommand runningFlow = sdk.runningFlow;
            if (runningFlow != null) {
                lorvevelBaseMsg.setMsgContent((String) runningFlow.getParams().get("DEVICE_NAME"));
            }
            deliverResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
        } else if (mmiStageName.equals(WriteFullKeyStage.class.getSimpleName())) {
            logger.d(logTag, "state = OnRespSuccess - MmiStage_WriteNV");
            // A full-key write completes only the SET_ANC_SETTINGS flow, and the reply carries the
            // settings cached in ancSettings.
            if (sdk.runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.SET_ANC_SETTINGS) {

                LinkedList<LorvevelAncSettings> list = new LinkedList<>();
                list.add(ancSettings);
                LorvevelAncStatusMsg res = new LorvevelAncStatusMsg(list);
                deliverResult(LorvevelStatusCode.STATUS_SUCCESS, res);
            }
        }
    }

    public final void readNvKeyForLrGesture(LorvevelCommand cmd) {
        Context context = appHolder.getLinker().getContext();
        RaceCommandStage raceCmdStage = new RaceCommandStage(mmi158xController, context, "READ_NVKEY_RESP_NVID");
        raceCmdStage.putRequestUint16("nvkey_id", (short) -3345); // 0xF2EF
        // Reads at most 1000 bytes of the key.
        raceCmdStage.putRequestUint16("length_of_read_bytes", (short) 1000);
        raceCmdStage.setResponseListener((status, stage) -> this.onGestureListLoaded(cmd, status, stage));
        mmi158xController.enqueueStage(raceCmdStage);
    }

    public final void sendAncPtInEarDetection(LorvevelCommand cmd, int enabled) {
        Context context = appHolder.getLinker().getContext();
        RaceCommandStage raceCmdStage = new RaceCommandStage(mmi158xController, context, "SET_ANC_PT_IN_EAR_DETECTION");
        // Cast to a byte, so only the low 8 bits of enabled are sent.
        raceCmdStage.putRequestByte("onoff", (byte) enabled);
        raceCmdStage.setResponseListener((status, stage) -> this.handleBisSyncResult(cmd, enabled, status, stage));
        mmi158xController.enqueueStage(raceCmdStage);
    }

    public final void applyAmbientScenarioEvent12(LorvevelCommand cmd, int value) {
        Context context = appHolder.getLinker().getContext();
        RaceCommandStage raceCmdStage = new RaceCommandStage(mmi158xController, context, "DSP_REALTIME_AMBIENT_CTRL");
        // Same payload as applyAmbientScenarioEvent9 except for scenario_event; value is sent as
        // 32 bits.
        raceCmdStage.putRequestUint32("ambient_event", 16);
        raceCmdStage.putRequestByte("ambient_type", (byte) 3);
        raceCmdStage.putRequestByte("scenario_submode", (byte) 0);
        raceCmdStage.putRequestByte("scenario_event", (byte) 12);
        raceCmdStage.putRequestUint32("value", value);
        raceCmdStage.putRequestUint16("param1", (short) 0);
        raceCmdStage.putRequestByte("param2", (byte) 0);
        raceCmdStage.setResponseListener((status, stage) -> this.handleBisIndexResult(cmd, value, status, stage));
        mmi158xController.enqueueStage(raceCmdStage);
    }

    public final void applyAmbientScenarioEvent9(LorvevelCommand cmd, int value) {
        Context context = appHolder.getLinker().getContext();
        RaceCommandStage raceCmdStage = new RaceCommandStage(mmi158xController, context, "DSP_REALTIME_AMBIENT_CTRL");
        // Same payload as applyAmbientScenarioEvent12 except for scenario_event 9.
        raceCmdStage.putRequestUint32("ambient_event", 16);
        raceCmdStage.putRequestByte("ambient_type", (byte) 3);
        raceCmdStage.putRequestByte("scenario_submode", (byte) 0);
        raceCmdStage.putRequestByte("scenario_event", (byte) 9);
        raceCmdStage.putRequestUint32("value", value);
        raceCmdStage.putRequestUint16("param1", (short) 0);
        raceCmdStage.putRequestByte("param2", (byte) 0);
        raceCmdStage.setResponseListener((status, stage) -> this.onAmbientScenarioEvent9Result(cmd, value, status, stage));
        mmi158xController.enqueueStage(raceCmdStage);
    }

    public final void readNvKeyForLrGestureAlt(LorvevelCommand cmd) {
        Context context = appHolder.getLinker().getContext();
        RaceCommandStage raceCmdStage = new RaceCommandStage(mmi158xController, context, "READ_NVKEY_RESP_NVID");
        // The same 1000-byte read as the other gesture key, but the reply goes to a different
        // listener.
        raceCmdStage.putRequestUint16("nvkey_id", (short) -3370); // 0xF2D6
        raceCmdStage.putRequestUint16("length_of_read_bytes", (short) 1000);
        raceCmdStage.setResponseListener((status, stage) -> this.onDynamicLrGestureResult(cmd, status, stage));
        mmi158xController.enqueueStage(raceCmdStage);
    }

    final String formatGestureList(List<GestureEntry> gestures) {
        // A null or empty list gives the literal "null". Otherwise the output looks like
        // "<GestureID,ActionID> <1,2> <3,4> ".
        if (gestures == null || gestures.size() == 0) {
            return "null";
        }
        String result = "" + "<GestureID,ActionID> ";
        for (GestureEntry gesture : gestures) {
            result += "<" + gesture.getGestureId() + "," + gesture.getActionId() + "> ";
        }
        return result;
    }

    public final LorvevelPBPInfo parsePbpInfo(byte[] data) {
        LorvevelPBPInfo info = new LorvevelPBPInfo();
        // Fewer than two bytes cannot hold a header, so an empty info object is returned.
        if (data == null || data.length < 2) {
            return info;
        }
        // entries are length, type, value; the length covers type and value
        byte length = data[0];
        byte type = data[1];
        // Entries run length, type, value, and pos always points at the current type byte, so the
        // value spans pos+1 up to pos+length. For {3, 48, 'A', 'B'}: length 3, type 48, start 2,
        // pos moves to 4, and the value is the two bytes "AB".
        int pos = 1;
        while (pos < data.length) {
            // Length is a signed byte, so a length byte of 128 or more reads as negative and stops
            // the parse, as does zero or an entry running past the end of the array.
            if (length < 1 || pos + length > data.length) {
                logger.d(logTag, "invalid entry length = " + (int) length);
                break;
            }
            int start = pos + 1;
            pos += length;
            byte[] value = Arrays.copyOfRange(data, start, pos);
            logger.d(logTag, "L= " + (int) length);
            logger.d(logTag, "T= " + ByteFormat.byteToString(type));
            logger.d(logTag, "V= " + ByteFormat.bytesToString(value));
            if (type != 22) {
                if (type == 48) {
                    // The whole value is decoded as UTF-8, and a later entry of the same type
                    // overwrites the name.
                    info.name = new String(value, StandardCharsets.UTF_8);
                }
            } else if (value.length >= 2) {
                byte first = value[0];
                // With length 6 the value holds exactly five bytes, and the last three are stored
                // reversed: value {82, 24, 1, 2, 3} gives id {3, 2, 1}.
                if (first == 82 && value[1] == 24 && length == 6) {
                    info.id = new byte[]{value[4], value[3], value[2]};
                    logger.d(logTag, "pbpInfo.id= " + ByteFormat.bytesToString(info.id));
                } else if (first == 86 && value[1] == 24 && value.length >= 3) {
                    // Only bit 0 of the third value byte sets encrypted; the other bits are
                    // ignored.
                    info.encrypted = (value[2] & 1) != 0;
                    logger.d(logTag, "pbpInfo.encrypted= " + info.encrypted);
                }
            }
            // The next header needs a length byte at pos and a type byte at pos+1, so parsing
            // stops when fewer than two bytes remain.
            if (pos + 1 >= data.length) {
                break;
            }
            length = data[pos];
            pos++;
            type = data[pos];
        }
        return info;
    }
}
