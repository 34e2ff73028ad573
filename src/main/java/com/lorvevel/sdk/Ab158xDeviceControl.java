package com.lorvevel.sdk;

import android.content.Context;
import android.media.MediaPlayer;
import androidx.annotation.RequiresApi;
import com.lorvevel.sdk.ByteCodec;
import com.lorvevel.libanc.AncController;
import com.lorvevel.libanc.AncListener;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libmmi.LorvevelMmiListener;
import com.lorvevel.libmmi158x.MmiStageManager;
import com.lorvevel.libmmi158x.stage.RaceCommandStage;
import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblinker.model.GattLinkParam;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.model.SppLinkParam;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelConversationDenoisingSetting;
import com.lorvevel.sdk.api.message.LorvevelEarCanalCompensationInfo;
import com.lorvevel.sdk.api.message.LorvevelGestureMsg;
import com.lorvevel.sdk.api.message.LorvevelGroupChatContextInfo;
import com.lorvevel.sdk.api.message.LorvevelRenmeZoBroadcastSource;
import com.lorvevel.sdk.api.message.LorvevelRenmeZoGroup;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import gesture.GestureEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import protocol.KeyMapStore;

/**
 * ab158x chip relate function implement
 */
public class Ab158xDeviceControl extends AbstractBaseControl implements LorvevelDeviceControl, LorvevelMmiListener, com.lorvevel.libmmi1568.Mmi1568Listener, com.lorvevel.libmmi158x.MmiListener, AncListener {

    /**
     * The same tag is the listener key for all four managers, so changing it changes every
     * registration.
     */
    protected String logTag = "AB158xDeviceControl";
    LorvevelLogger logger = LorvevelLogger.getInstance();

    private final String deviceNameKey = "DEVICE_NAME";
    private final String deviceChannelKey = "DEVICE_CHANNEL";
    private final String behaviorKey = "BEHAVIOR";
    private final String multiAiKey = "MULTIAI";
    private final String gestureKey2 = "GESTURE";
    private final String gestureListKey = "GESTURELIST";
    private final String resetGestureKey = "RESET_GESTURE";
    private final String ancPassthruFilterKey = "ANC_PASSTHRU_FILTER";
    private final String ancPassthruGainKey = "ANC_PASSTHRU_GAIN";
    private final String ancSaveOrNotKey = "ANC_SAVE_OR_NOT";
    private final String ancFilterModeKey = "ANC_FILTER_MODE";
    private final String ancSyncModeKey = "ANC_SYNC_MODE";
    private final String autoPauseOnOffKey = "AUTO_PAUSE_ONOFF";
    private final String autoPowerOffIntervalKey = "AUTO_POWER_OFF_INTERVAL";
    private final String smartSwitchStatusKey = "SMART_SWITCH_STATUS";
    private final String sendCustomCmdKey = "SEND_CUSTOM_CMD";
    private final String respCustomTypeKey = "RESP_CUSTOM_TYPE";
    private final String shareModeOnOffKey = "SHARE_MODE_ONOFF";
    private final String touchStatusKey = "TOUCH_STATUS";
    private final String advancedPassthroughStatusKey = "ADVANCED_PASSTHROUGH_STATUS";
    private final String sidetoneInfoKey = "KEY_SIDETONE_INFO";
    private final String gameChatMixRatioKey = "KEY_GAME_CHAT_MIX_RATIO";
    private final String gameMicVolumeKey = "KEY_GAME_MIC_VOLUME";
    private final String environmentDetectionStatusKey = "KEY_ENVIRONMENT_DETECTION_STATUS";
    private final String windDetectionStatusKey = "KEY_WIND_DETECTION_STATUS";
    private final String ancUserTriggerInputPathKey = "ANC_USER_TRIGGER_INPUT_PATH";
    private final String ancUserTriggerOutputPathKey = "ANC_USER_TRIGGER_OUTPUT_PATH";
    private final String leftUserUnawareThresholdKey = "LEFT_USER_UNAWARE_THRESHOLD";
    private final String rightUserUnawareThresholdKey = "RIGHT_USER_UNAWARE_THRESHOLD";
    private final String leftUserTriggerCoefKey = "LEFT_USER_TRIGGER_COEF";
    private final String rightUserTriggerCoefKey = "RIGHT_USER_TRIGGER_COEF";
    private final String earCanalCompensationStatusKey = "EAR_CANAL_COMPENSATION_STATUS";
    private final String ancStreamStatusKey = "KEY_ANC_STREAM_STATUS";
    private final String sealingMusicPathKey = "SEALING_MUSIC_PATH";
    private final String adaptiveEqDetectionStatusKey = "ADAPTIVE_EQ_DETECTION_STATUS";
    private final String adaptiveEqOutOfEarStatusKey = "ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS";
    private final String adaptiveEqSuspendUpdateStatusKey = "ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS";
    private final String partnerExistKey = "PARTNER_EXIST";
    private final String fullAdaptiveAncIndexKey = "KEY_FULL_ADAPTIVE_ANC_INDEX";
    private final String fullAdaptiveAncModeKey = "KEY_FULL_ADAPTIVE_ANC_MODE";
    private final String fullAdaptiveAncPowerSavingModeKey = "KEY_FULL_ADAPTIVE_ANC_POWER_SAVING_MODE";
    private final String fullAdaptiveAncActiveRateKey = "KEY_FULL_ADAPTIVE_ANC_ACTIVE_RATE";
    private final String fullAdaptiveAncPassiveRateKey = "KEY_FULL_ADAPTIVE_ANC_PASSIVE_RATE";
    private final String fullAdaptiveAncFreezeEngineeringModeKey = "KEY_FULL_ADAPTIVE_ANC_FREEZE_ENGINEERING_MODE";
    private final String fullAdaptiveAncCoefUpdateTimeKey = "KEY_FULL_ADAPTIVE_ANC_COEF_UPDATE_TIME";

    private final String bisScanModeKey = "KEY_BIS_SCAN_MODE";
    private final String bisBroadcastSourceKey = "KEY_BIS_BROADCAST_SOURCE";
    private final String bisPlaySubgroupKey = "KEY_BIS_PLAY_SBUGROUP";
    private final String bisPlayIndexKey = "KEY_BIS_PLAY_INDEX";
    private final String broadcastCodeKey = "KEY_BROADCAST_CODE";
    private final String groupChatSetSwitchKey = "KEY_GROUP_CHAT_SET_SWITCH";
    private final String groupChatContextGroupIndexKey = "KEY_GROUP_CHAT_GET_CONTEXT_INFO_GROUP_INDEX";
    private final String groupChatAddInfoActiveKey = "KEY_GROUP_CHAT_ADD_INFO_ACTIVE";
    private final String groupChatAddInfoRoleKey = "KEY_GROUP_CHAT_ADD_INFO_ROLE";
    private final String groupChatAddInfoContextKey = "KEY_GROUP_CHAT_ADD_INFO_CONTEXT_INFO";
    private final String groupChatSetInfoSwitchGroupIndexKey = "KEY_GROUP_CHAT_SET_INFO_ACTIVE_SWITCH_GROUP_INDEX";
    private final String groupChatSetInfoSwitchOnOffKey = "KEY_GROUP_CHAT_SET_INFO_ACTIVE_SWITCH_ON_OFF";
    private final String groupChatDeleteInfoGroupIndexKey = "KEY_GROUP_CHAT_DELETE_INFO_GROUP_INDEX";
    private final String nvkeyRespNvidInfoKey = "KEY_NVKEY_RESP_NVID_INFO";
    private final String nvkeyRespNvidLeftRoleKey = "KEY_NVKEY_RESP_NVID_LEFT_ROLE";
    private final String nvkeyRespNvidIdKey = "KEY_NVKEY_RESP_NVID_ID";
    private final String dspSuspendLeftRoleKey = "KEY_DSP_SUSPEND_LEFT_ROLE";
    private final String dspResumeLeftRoleKey = "KEY_DSP_RESUME_LEFT_ROLE";
    private final String dynamicLrStatusKey = "KEY_DYNAMIC_LR_STATUS";
    private final String dynamicLrGestureKey = "KEY_DYNAMIC_LR_GESTURE";
    private final String dynamicLrGestureListKey = "KEY_DYNAMIC_LR_GESTURE_LIST";
    private final String conversationDenoisingPtGainKey = "KEY_CONVERSATION_DENOISING_PT_GAIN";
    private final String conversationDenoisingEqModeKey = "KEY_CONVERSATION_DENOISING_EQ_MODE";
    private final String ancPtInEarDetectionOnOffKey = "KEY_ANC_PT_IN_EAR_DETECTION_ON_OFF";

    LorvevelSDK sdk;
    DeviceConnector appHolder;
    LorvevelDevice device;
    String targetAddr;
    LinkParam linkParam;
    LorvevelDevice partnerDevice;
    AbstractHost host;


    LorvevelMmiManager mmiController;
    com.lorvevel.libmmi1568.LorvevelMmi1568Manager mmi1568Controller;
    com.lorvevel.libmmi158x.MmiStageManager mmi158xController;

    AncController ancController;

    private Timer pollTimer;
    private TimerTask pollTask;

    volatile int lastResultCode = (int) 0;
    volatile short lastValueShort;
    volatile int behavior = 0;
    volatile byte lastModeByte;
    volatile boolean agentIsRight = false;
    volatile boolean partnerExisting = false;
    volatile boolean adaptiveEqActive = false;
    volatile byte ancTurnOnState;
    volatile int groupChatIndex = 0;
    volatile int agentVaIndex = 0;
    boolean partnerExist = false;
    boolean dynamicLrActive = false;
    byte[] agentFullAdaptiveBytes = new byte[100];
    byte[] agentPerformanceBytes = new byte[1200];
    byte[] groupChatBuffer = new byte[100];
    byte[] groupChatLargeBuffer = new byte[1200];
    byte adaptiveEqStatus = 0;
    int lastAdaptiveEqIndex = -1;

    LorvevelAncSettings ancSettings = new LorvevelAncSettings();
    LorvevelEarCanalCompensationInfo earCanalCompensationInfo = new LorvevelEarCanalCompensationInfo();

    List<GestureEntry> dynamicLrGestures = new ArrayList<>();
    List<GestureEntry> dynamicGestureInfos = new ArrayList<>();
    LorvevelRenmeZoGroup renmeZoGroup = null;
    Integer bigSyncId = null;
    MediaPlayer mediaPlayer = null;

    public Ab158xDeviceControl(LorvevelSDK sdk, DeviceConnector appHolder) {
        this.sdk = sdk;
        this.appHolder = appHolder;
        this.device = appHolder.getDevice();
        this.targetAddr = this.device.getTargetAddr();
        this.host = appHolder.getLinker().getHost(this.targetAddr);

        // The partner starts with only the preferred protocol copied from the main device.
        this.partnerDevice = new LorvevelDevice();
        this.partnerDevice.setPreferredProtocol(this.device.getPreferredProtocol());
        // BLE and LE Audio devices link over GATT, labelled with the related device MAC; every
        // other protocol links over SPP.
        if (this.device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_BLE ||
                this.device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA) {
            this.linkParam = new GattLinkParam(this.device.getTargetAddr());
            ((GattLinkParam) this.linkParam).setLabel(this.device.getRelatedDeviceMAC());
        } else {
            this.linkParam = new SppLinkParam(this.device.getTargetAddr());
        }

        // This object registers as the listener on every manager, and each manager is enabled
        // right after it is registered.
        this.mmiController = new LorvevelMmiManager(targetAddr, host, linkParam, this.sdk.managerConfig);
        this.mmiController.registerListener(logTag, this);
        this.mmiController.setEnabled(true);
        this.mmi1568Controller = new com.lorvevel.libmmi1568.LorvevelMmi1568Manager(this.targetAddr, this.host, this.linkParam, this.sdk.managerConfig);
        this.mmi1568Controller.registerListener(logTag, this);
        this.mmi1568Controller.setEnabled(true);
        this.mmi158xController = new com.lorvevel.libmmi158x.MmiStageManager(this.targetAddr, this.host, this.linkParam, this.sdk.managerConfig);
        this.mmi158xController.registerListener(logTag, this);
        this.mmi158xController.setEnabled(true);
        this.ancController = new AncController(this.targetAddr, this.host, this.linkParam, this.sdk.managerConfig);
        this.ancController.registerListener(logTag, this);
        this.ancController.setEnabled(true);
    }

    /**
     * getAddr() must return at least six bytes. The address type and the SID are narrowed to a
     * byte each.
     */
    private void selectBroadcastSource(LorvevelCommand command, LorvevelRenmeZoBroadcastSource broadcastSource) {
        Context ctx = appHolder.getLinker().getContext();
        RaceCommandStage stage = new RaceCommandStage(mmi158xController, ctx,
                "RENMEZO_SELECT_BROADCAST_SOURCE");
        // the address is sent with its bytes in reverse order
        stage.putRequestByte("source_bd_addr_0", broadcastSource.getAddr()[5]);
        stage.putRequestByte("source_bd_addr_1", broadcastSource.getAddr()[4]);
        stage.putRequestByte("source_bd_addr_2", broadcastSource.getAddr()[3]);
        stage.putRequestByte("source_bd_addr_3", broadcastSource.getAddr()[2]);
        stage.putRequestByte("source_bd_addr_4", broadcastSource.getAddr()[1]);
        stage.putRequestByte("source_bd_addr_5", broadcastSource.getAddr()[0]);
        stage.putRequestByte("source_addr_type", (byte) broadcastSource.getAddrType());
        stage.putRequestByte("source_adv_sid", (byte) broadcastSource.getAdvertisingSid());
        // Both the command and the source are captured so the result handler can report against
        // the source that was selected.
        stage.setResponseListener((status, st) -> handleBroadcastSourceResult(command, broadcastSource, status, st));
        mmi158xController.enqueueStage(stage);
    }

    /**
     * Maps the device's filter number to a UI_ANC_FILTER ordinal; for example, 9 gives
     * PassThrough1.ordinal(). Numbers 5 to 8, negatives and anything above 11 take the default and
     * return 0.
     */
    private int mapAncFilterOrdinal(int filter) {
        switch (filter) {
            case 0:
                return LorvevelAncSettings.UI_ANC_FILTER.OFF.ordinal();
            case 1:
                return LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal();
            case 2:
                return LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal();
            case 3:
                return LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal();
            case 4:
                return LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal();
            case 9:
                return LorvevelAncSettings.UI_ANC_FILTER.PassThrough1.ordinal();
            case 10:
                return LorvevelAncSettings.UI_ANC_FILTER.PassThrough2.ordinal();
            case 11:
                return LorvevelAncSettings.UI_ANC_FILTER.PassThrough3.ordinal();
            default:
                return 0;
        }
    }

    /**
     * A fixed request whose response is decoded by onDynamicAmbientResult as the conversation
     * denoising setting.
     */
    private void sendAmbientControl(LorvevelCommand command) {
        Context ctx = appHolder.getLinker().getContext();
        RaceCommandStage stage = new RaceCommandStage(mmi158xController, ctx, "DSP_REALTIME_AMBIENT_CTRL");
        stage.putRequestUint32("ambient_event", 16);
        stage.putRequestByte("ambient_type", (byte) 3);
        stage.putRequestByte("scenario_submode", (byte) 0);
        stage.putRequestByte("scenario_event", (byte) 11);
        stage.putRequestUint32("value", 0);
        stage.putRequestUint16("param1", (short) 0);
        stage.putRequestByte("param2", (byte) 0);
        stage.setResponseListener((status, st) -> onDynamicAmbientResult(command, status, st));
        mmi158xController.enqueueStage(stage);
    }

    /**
     * Statuses 1 to 4 map to user hints; 0 and every other value give "unknown error".
     */
    private String errorMessageFor(byte status) {
        switch (status) {
            case 1:
                return "Please turn on Adaptive EQ.";
            case 2:
                return "Please turn off ANC.";
            case 3:
                return "Please check partner status.";
            case 4:
                return "Please check feature enable status.";
            default:
                return "unknown error";
        }
    }

    /**
     * Any earlier timer is cancelled first, so at most one flush is pending. A cancelled Timer
     * cannot be rescheduled, so a fresh one is built, and the task runs once after 500 ms and does
     * not repeat.
     */
    private void startPolling() {
        cancelPolling();
        pollTimer = new Timer();
        pollTask = new LeTimerTask();
        pollTimer.schedule(pollTask, 500L);
    }

    /**
     * The player is stopped on a separate thread. It is paused before stop, then released and
     * nulled, so a second call finds null and does nothing. Failures are only logged.
     */
    private void stopSealingMusic() {
        new Thread(new Runnable() {
            @RequiresApi(api = 26)
            @Override
            public void run() {
                try {
                    if (mediaPlayer != null) {
                        logger.d(logTag, "state = Music for sealing status is playing: " + mediaPlayer.isPlaying());
                        mediaPlayer.pause();
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                        logger.d(logTag, "state = stop music for sealing status");
                    }
                } catch (Exception e) {
                    logger.e(e);
                }
            }
        }).start();
    }

    /**
     * This runs on the Timer's own background thread, not on the thread that started polling.
     */
    private class LeTimerTask extends TimerTask {
        @Override
        public void run() {
            flushRenmeZoGroup();
        }
    }

    /**
     * Both fields are nulled, so repeated calls are no-ops. Timer.cancel also drops any task still
     * queued on it.
     */
    private void cancelPolling() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        if (pollTask != null) {
            pollTask.cancel();
            pollTask = null;
        }
    }

    private void onSimpleResult(LorvevelCommand command, byte status, RaceCommandStage stage) {
        // Only status 0 counts as success, but the raw status is still passed on with the flag.
        boolean success = status == 0;
        try {
            reportResult(command, status, success);
        } catch (Exception e) {
            logger.e(e);
            failFlow(command, e.getMessage());
        }
    }

    private void onResultAfterReset(LorvevelCommand command, byte status, RaceCommandStage stage) {
        // The default response timeout is restored before the result is reported, whatever the
        // status, so later stages no longer inherit the timeout used for this one.
        mmi158xController.setRspTimeout(MmiStageManager.DEFAULT_RSP_TIMEOUT);
        boolean success = status == 0;
        try {
            reportResult(command, status, success);
        } catch (Exception e) {
            logger.e(e);
            failFlow(command, e.getMessage());
        }
    }

    /**
     * The reported value is the caller's expected value; nothing is read from the response stage.
     */
    private void onIndexedResult(LorvevelCommand command, int expected, byte status, RaceCommandStage stage) {
        try {
            reportResult(command, status, expected);
        } catch (Exception e) {
            logger.e(e);
            failFlow(command, e.getMessage());
        }
    }

    private void onDynamicAmbientResult(LorvevelCommand command, byte status, RaceCommandStage stage) {
        try {
            byte[] bytes = stage.getBytesValue("dsp_realtime_ambient_ctrl_dynamic_resp");
            // The response must hold at least three bytes; a shorter array throws inside the try
            // and ends in failFlow. Only a first byte of exactly 1 counts as enabled.
            boolean enabled = bytes[0] == 1;
            byte passThruGain = bytes[1];
            byte eqModeIndex = bytes[2];
            LorvevelConversationDenoisingSetting setting = new LorvevelConversationDenoisingSetting(enabled, passThruGain, eqModeIndex);
            reportResult(command, status, setting);
        } catch (Exception e) {
            logger.e(e);
            failFlow(command, e.getMessage());
        }
    }

    private void onGestureListLoaded(LorvevelCommand command, byte status, RaceCommandStage stage) {
        try {
            byte[] bytes = stage.getBytesValue("payload");
            KeyMapStore.setModes(false, false);
            // An empty payload yields the default slots instead of decoded records; either way the
            // entries are appended to dynamicLrGestures.
            List<GestureEntry> gestures = bytes.length == 0
                    ? KeyMapStore.buildDefaultSlots()
                    : KeyMapStore.decodeRecords(ByteCodec.bytesToHexCompact(bytes));
            for (GestureEntry gesture : gestures) {
                dynamicLrGestures.add(gesture);
            }
        } catch (Exception e) {
            logger.e(e);
            failFlow(command, e.getMessage());
        }
    }

    private void onDynamicLrGestureResult(LorvevelCommand command, byte status, RaceCommandStage stage) {
        try {
            byte[] bytes = stage.getBytesValue("payload");
            // The second mode flag is true here but false in onGestureListLoaded; the two decoders
            // must keep their own setModes call ahead of decoding.
            KeyMapStore.setModes(false, true);
            List<GestureEntry> gestures = bytes.length == 0
                    ? KeyMapStore.buildDefaultSlots()
                    : KeyMapStore.decodeRecords(ByteCodec.bytesToHexCompact(bytes));
            for (GestureEntry gesture : gestures) {
                dynamicLrGestures.add(gesture);
            }
            // This unboxes the requested id from the flow parameters; if the key is absent, the
            // resulting NullPointerException is caught below and fails the flow.
            int requestedId = (Integer) sdk.flowData.getParamMap().get(dynamicLrGestureKey);
            List<GestureEntry> filtered = new ArrayList<>();
            LorvevelBaseMsg result = new LorvevelGestureMsg(null);

            // 255 requests all gestures, 254 the even ids and 253 the odd ids
            if (requestedId == 255) {
                logger.d(logTag, "state = GetDynamicLRGestureInfo: return all gesture info: " + formatGestureList(dynamicLrGestures));
                // The full list is handed over as is; no per-entry copies are made in this branch.
                result = new LorvevelGestureMsg(convertGestureInfos(dynamicLrGestures));
            } else if (requestedId == 254 || requestedId == 253) {
                // 254 keeps ids with remainder 0 and 253 keeps ids with remainder 1.
                int parity = requestedId == 254 ? 0 : 1;
                for (GestureEntry gesture : dynamicLrGestures) {
                    if (gesture.getId() % 2 == parity) {
                        // Each copy carries only the id and the action; any other GestureEntry
                        // field keeps its default.
                        GestureEntry copy = new GestureEntry();
                        copy.setId(gesture.getId());
                        copy.setAction(gesture.getAction());
                        filtered.add(copy);
                    }
                }
                // An empty match fails the flow instead of returning an empty gesture message.
                if (filtered.size() <= 0) {
                    logger.d(logTag, "error = " + "It can't get corresponding dynamic LR gesture action id.");
                    failFlow(command, "It can't get corresponding dynamic LR gesture action id.");
                    return;
                }
                logger.d(logTag, "state = GetDynamicLRGestureInfo: total gesture info: " + formatGestureList(dynamicLrGestures));
                logger.d(logTag, "state = GetDynamicLRGestureInfo: returned gesture info: " + formatGestureList(filtered));
                result = new LorvevelGestureMsg(convertGestureInfos(filtered));
            } else {
                boolean found = false;
                for (GestureEntry gesture : dynamicLrGestures) {
                    if (gesture.getId() == requestedId) {
                        GestureEntry copy = new GestureEntry();
                        copy.setId(gesture.getId());
                        copy.setAction(gesture.getAction());
                        filtered.add(copy);
                        logger.d(logTag, "state = GetDynamicLRGestureInfo: total gesture info: " + formatGestureList(dynamicLrGestures));
                        logger.d(logTag, "state = GetDynamicLRGestureInfo: returned gesture info: " + formatGestureList(filtered));
                        result = new LorvevelGestureMsg(convertGestureInfos(filtered));
                        found = true;
                        // Only the first entry with the requested id is returned, even if the list
                        // holds duplicates.
                        break;
                    }
                }
                if (!found) {
                    logger.d(logTag, "error = " + "It can't get corresponding gesture action id.");
                    failFlow(command, "It can't get corresponding gesture action id.");
                    return;
                }
            }

            result.setMessageId(LorvevelMessageID.DYNAMIC_LR_GESTURE_STATUS);
            // A false return is only logged and the flow is not failed, because callers without a
            // result callback still reach this path.
            if (!command.notifyResult(LorvevelStatusCode.STATUS_SUCCESS, result)) {
                logger.i(logTag, "ResultUpdate is null, it is old architecture flow.");
            }
        } catch (Exception e) {
            logger.e(e);
            failFlow(command, e.getMessage());
        }
    }

    /**
     * The group index is narrowed to a byte for the request, and the int value is handed to the
     * handler so the built context info carries it.
     */
    private void requestGroupChatContext(LorvevelCommand command, int groupIndex) {
        Context ctx = appHolder.getLinker().getContext();
        RaceCommandStage stage = new RaceCommandStage(mmi158xController, ctx, "GROUP_CHAT_GET_GROUP_CONTEXT");
        stage.putRequestByte("group_index", (byte) groupIndex);
        stage.setResponseListener((status, st) -> onGroupChatContextResult(groupIndex, command, status, st));
        mmi158xController.enqueueStage(stage);
    }

    private void onGroupChatContextResult(int groupIndex, LorvevelCommand command, byte status, RaceCommandStage stage) {
        try {
            // All context fields are read from the stage before the status is reported; a missing
            // field throws and ends in failFlow.
            short idaType = stage.getShortValue("context_group_ida_type");
            byte[] groupId = stage.getBytesValue("context_group_ida");
            byte[] giv = stage.getBytesValue("context_giv");
            byte[] gskd = stage.getBytesValue("context_gskd");
            byte[] groupIrk = stage.getBytesValue("context_group_irk");
            byte[] groupKey = stage.getBytesValue("context_group_key");
            long aaPrime = stage.getLongValue("context_aa_prime");
            byte[] groupName = stage.getBytesValue("context_group_name");
            LorvevelGroupChatContextInfo info = new LorvevelGroupChatContextInfo(
                    groupIndex,
                    idaType,
                    groupId,
                    giv,
                    gskd,
                    groupIrk,
                    groupKey,
                    (int) aaPrime,
                    groupName
            );
            reportResult(command, status, info);
        } catch (Exception e) {
            logger.e(e);
            failFlow(command, e.getMessage());
        }
    }

    /**
     * Status 0 maps to true and any nonzero status to false; reporting errors fail the flow rather
     * than escaping to the caller.
     */
    private void onBoolResult(LorvevelCommand command, byte status, RaceCommandStage stage) {
        boolean success = status == 0;
        try {
            reportResult(command, status, success);
        } catch (Exception e) {
            logger.e(e);
            failFlow(command, e.getMessage());
        }
    }

    /**
     * need_group_list is set to 1, and the reply is reduced to a success flag by onBoolResult.
     */
    private void requestGroupChatCapability(LorvevelCommand command) {
        Context ctx = appHolder.getLinker().getContext();
        RaceCommandStage stage = new RaceCommandStage(mmi158xController, ctx, "GROUP_CHAT_CAPABILITY");
        stage.putRequestByte("need_group_list", (byte) 1);
        stage.setResponseListener((status, st) -> onBoolResult(command, status, st));
        mmi158xController.enqueueStage(stage);
    }

    private void onEnableResult(LorvevelCommand command, byte status, RaceCommandStage stage) {
        try {
            short raw = stage.getShortValue("enable");
            // The short is sign-extended when widened, so a raw value of 0xFFFF is reported as -1,
            // not 65535.
            reportResult(command, status, (int) raw);
        } catch (Exception e) {
            logger.e(e);
            failFlow(command, e.getMessage());
        }
    }

}
