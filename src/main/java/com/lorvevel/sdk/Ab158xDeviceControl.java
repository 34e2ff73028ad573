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
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import protocol.SlotCodec;
import keymap.CommandEntry;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1568.Mmi1568Listener;
import com.lorvevel.libmmi158x.MmiListener;
import com.lorvevel.libmmi158x.model.A2dpSettings;
import com.lorvevel.sdk.api.message.LorvevelCodecConfig;
import com.lorvevel.sdk.api.message.LorvevelRenmeZoSubGroup;
import com.google.gson.Gson;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import com.lorvevel.sdk.api.message.LorvevelFullAdaptiveAncInfo;
import com.lorvevel.sdk.api.message.LorvevelGroupChatInfo;
import com.lorvevel.sdk.api.message.LorvevelGroupChatListInfo;
import com.lorvevel.sdk.api.message.LorvevelRenmeZoMetadata;
import com.lorvevel.sdk.api.message.LorvevelRenmeZoSubGroupBisInfo;
import com.lorvevel.sdk.api.message.LorvevelSidetoneInfo;
import com.lorvevel.sdk.api.utils.DeviceRole;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import com.lorvevel.libmmi.stage.FindMeStage;
import com.lorvevel.libmmi.stage.SetDeviceNameRelayStage;
import com.lorvevel.libmmi.stage.SetDeviceNameStage;
import com.lorvevel.libmmi.stage.WriteFullKeyStage;
import com.lorvevel.sdk.api.message.LorvevelAncStatusMsg;
import com.lorvevel.sdk.api.message.LorvevelEnvironmentDetectionInfo;
import com.lorvevel.sdk.api.message.LorvevelMyBudsInfo;
import com.lorvevel.sdk.api.message.LorvevelMyBudsMsg;
import com.lorvevel.sdk.api.message.LorvevelPBPInfo;
import coefficient.EnvironmentDetectionInfo;
import app.util.bytes.HexUtils;
import java.util.LinkedList;
import java.util.Map;
import com.lorvevel.libmmi.model.A2dpInfo;
import com.lorvevel.libmmi.model.MmiEventC;
import com.lorvevel.libmmi158x.model.KeyMapModel;
import com.lorvevel.sdk.api.message.LorvevelBatteryInfo;
import com.lorvevel.sdk.api.message.LorvevelFeatureCapabilities;
import com.lorvevel.sdk.api.message.LorvevelGestureSettings;
import com.lorvevel.sdk.api.utils.LorvevelNotifyModuleId;
import com.lorvevel.sdk.api.utils.DeviceType;
import androidx.annotation.Nullable;
import com.lorvevel.libanc.model.AncUserTriggerSettings;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.message.LorvevelAdaptiveEqInfo;
import com.lorvevel.sdk.api.message.LorvevelAncSettings.UI_ANC_FILTER;
import com.lorvevel.sdk.api.message.LorvevelAncUserTriggerSettings;
import com.lorvevel.sdk.api.message.LorvevelWindInfo;
import com.lorvevel.sdk.api.message.LorvevelDeviceInfoMsg;
import com.lorvevel.sdk.api.message.LorvevelFullAdaptiveAncPerformanceInfo;
import com.lorvevel.sdk.api.message.LorvevelNvkeyInfo;
import com.lorvevel.sdk.api.message.LorvevelOTAInfo;
import com.lorvevel.sdk.api.message.LorvevelOTAInfoMsg;
import com.lorvevel.sdk.api.message.LorvevelShareModeInfo;
import java.io.File;
import androidx.annotation.NonNull;
import com.lorvevel.sdk.LorvevelSDK.FLOW_ENUM;
import com.lorvevel.sdk.api.message.LorvevelSealingInfo;
import com.lorvevel.sdk.api.utils.AudioChannel;
import com.lorvevel.libmmi.model.AntennaInfo;
import com.lorvevel.sdk.api.message.LorvevelCmdSettings;
import anc.AncRuntimeState;

/**
 * ab158x chip relate function implement
 */
public class Ab158xDeviceControl extends AbstractBaseControl implements LorvevelDeviceControl, LorvevelMmiListener, com.lorvevel.libmmi1568.Mmi1568Listener, com.lorvevel.libmmi158x.MmiListener, AncListener {

    /**
     * Tag for every log line, and also the key under which the constructor registers this object
     * as listener on all four managers.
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
    /**
     * The connected device, taken from appHolder. Its address is the target for every manager, and
     * agent-role replies for name, firmware, IDs, battery and channel are written into it.
     */
    LorvevelDevice device;
    String targetAddr;
    LinkParam linkParam;
    /**
     * Collects partner-role replies (name, firmware, IDs, battery, channel) so they can be
     * reported next to device in device-info and battery results. doGetDeviceInfo marks it as not
     * connectable.
     */
    LorvevelDevice partnerDevice;
    /**
     * Link host looked up by the target address and passed unchanged to every manager.
     */
    AbstractHost host;


    /**
     * Four stage managers built on the same address, host, link parameters and sdk.handler. The
     * do* and request methods each pick one manager. Every RaceCommandStage built in this class is
     * enqueued on mmi158xController, and all four managers report back to this object.
     */
    LorvevelMmiManager mmiController;
    com.lorvevel.libmmi1568.LorvevelMmiManager mmi1568Controller;
    com.lorvevel.libmmi158x.MmiStageManager mmi158xController;

    AncController ancController;

    /**
     * One-shot timer and task that flush a received broadcast group after 500 ms if its metadata
     * notification has not arrived. startPolling creates both and cancelPolling discards both.
     */
    private Timer pollTimer;
    private TimerTask pollTask;

    /**
     * lastResultCode and behavior hold the channel and behavior of the last find-me request whose
     * stage succeeded; OnRespSuccess stores them. flowGetFindMyBuds reports them without asking
     * the device, so both read 0 before any successful set.
     */
    volatile int lastResultCode = 0;
    volatile short lastValueShort;
    volatile int behavior = 0;
    volatile byte lastModeByte;
    /**
     * True when the connected agent is the right earbud; onBoolState sets it. Results that name a
     * side rather than a role swap the agent and partner values on this flag. Requests that name a
     * side (DSP suspend and resume, NV key access) use it to pick the role.
     */
    volatile boolean agentIsRight = false;
    /**
     * Whether a partner earbud is connected. onBoolFlag and TWS_STATUS notifications in
     * pushStatusNotification update it. It decides whether partner stages are enqueued and which
     * reply completes a two-sided flow.
     */
    volatile boolean partnerExisting = false;
    /**
     * Set when the partner's reload reply succeeds during SET_MULTI_AI_STATUS, and cleared when
     * that flow starts. onFlagState fails the agent's reply if a partner exists and this is still
     * false.
     */
    volatile boolean adaptiveEqActive = false;
    /**
     * Last ANC turn-on state byte, stored by onByteNotify and by onByteValue when none of its
     * special flows is running.
     */
    volatile byte ancTurnOnState;
    /**
     * Holds the index setMultiAiStatus reads from the MULTIAI parameter; onFlagState reports it
     * back as the MULTI_AI_STATUS result once both reload replies have arrived.
     */
    volatile int groupChatIndex = 0;
    /**
     * VA index from the agent's reply in onFlagByte, kept so that the partner's later reply can be
     * compared with it.
     */
    volatile int agentVaIndex = 0;
    /**
     * Set from notifySidetoneState (true for any non-zero state) and passed as the first value of
     * the sidetone info built in notifySidetoneLevel.
     */
    boolean partnerExist = false;
    /**
     * Snapshot of whether the ANC user trigger was running, taken when stopAncUserTrigger is
     * called rather than when the flow runs; doStopAncUserTrigger answers from it.
     */
    boolean dynamicLrActive = false;
    /**
     * Agent-side buffers for the full adaptive ANC performance capture: the 100-byte filter block
     * copied from stage 0, and 1200 bytes of performance data (300 four-byte values) assembled
     * from stages 1 and 2.
     */
    byte[] agentFullAdaptiveBytes = new byte[100];
    byte[] agentPerformanceBytes = new byte[1200];
    /**
     * Partner-side counterparts of the two agent buffers above, filled by the same three stages
     * when the reply comes from the partner role.
     */
    byte[] groupChatBuffer = new byte[100];
    byte[] groupChatLargeBuffer = new byte[1200];
    /**
     * Agent adaptive EQ on/off byte stored by notifyAdaptiveEqStatus; only the agent role (0)
     * writes it.
     */
    byte adaptiveEqStatus = 0;
    /**
     * Agent adaptive EQ index, kept so that a later partner index can be reported as a left/right
     * pair. It stays -1 until the agent has reported.
     */
    int lastAdaptiveEqIndex = -1;

    /**
     * Cached ANC state. Filter and gain notifications and flowSetAncSettings update its filter,
     * gains and mode. It is then reported in ANC status results and serialized by
     * buildAncSettingsBytes. The same instance is added to result lists, so a listener holding it
     * sees later updates.
     */
    LorvevelAncSettings ancSettings = new LorvevelAncSettings();
    /**
     * Ear canal compensation state built across several callbacks.
     * flowGetEarCanalCompensationStatus replaces it. The ANC status callbacks record the current
     * filter. notifyEarCanalCompensationStatus fills in the status and the filters, and
     * doSetEarCanalCompensationStatus stores the requested on/off.
     */
    LorvevelEarCanalCompensationInfo earCanalCompensationInfo = new LorvevelEarCanalCompensationInfo();

    /**
     * Dynamic LR gestures read from the device. flowGetDynamicLrGestureStatus clears it and both
     * NV key read handlers append to it. doSetDynamicLRGestureStatusFlow merges it into a write,
     * and handleDynamicLrGestureResult replaces it with what was written.
     */
    List<CommandEntry> dynamicLrGestures = new ArrayList<>();
    /**
     * Gesture list to be written by doSetDynamicLRGestureStatusFlow: the caller's entries plus
     * every read entry they do not replace. Both NV key writes encode this list.
     */
    List<CommandEntry> dynamicGestureInfos = new ArrayList<>();
    /**
     * Broadcast group parsed from a group notification and held until its metadata notification
     * arrives or the poll timer fires. flushRenmeZoGroup takes it and clears it.
     */
    LorvevelRenmeZoGroup renmeZoGroup = null;
    /**
     * BIG sync id that arrived while a group was pending; flushRenmeZoGroup pushes it right after
     * that group.
     */
    Integer bigSyncId = null;
    /**
     * Player for the sealing-test music. playAudio creates it and stopSealingMusic releases it,
     * each on its own worker thread.
     */
    MediaPlayer mediaPlayer = null;

    /**
     * Builds the link parameters once from the device's preferred protocol and creates all four
     * managers on them, so every later request from this object goes to the same target address.
     * appHolder must already hold the device, because its address, protocol and related MAC are
     * read here.
     */
    public Ab158xDeviceControl(LorvevelSDK sdk, DeviceConnector appHolder) {
        this.sdk = sdk;
        this.appHolder = appHolder;
        this.device = appHolder.getDevice();
        this.targetAddr = this.device.getTargetAddr();
        this.host = appHolder.getLinkManager().getHost(this.targetAddr);

        // The partner object starts empty and copies only the preferred protocol; every other
        // field is filled by partner-role replies.
        this.partnerDevice = new LorvevelDevice();
        this.partnerDevice.setPreferredProtocol(this.device.getPreferredProtocol());
        // BLE and LEA connections use GATT parameters labelled with the related device MAC; every
        // other protocol uses SPP parameters on the target address.
        if (this.device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_BLE ||
                this.device.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA) {
            this.linkParam = new GattLinkParam(this.device.getTargetAddr());
            ((GattLinkParam) this.linkParam).setLabel(this.device.getRelatedDeviceMAC());
        } else {
            this.linkParam = new SppLinkParam(this.device.getTargetAddr());
        }

        // Each MMI manager registers this object under logTag and gets its stop-on-failure flag,
        // so a failed stage stops that manager's queue instead of running the rest.
        this.mmiController = new LorvevelMmiManager(targetAddr, host, linkParam, this.sdk.handler);
        this.mmiController.registerListener(logTag, this);
        this.mmiController.setStopWhenFail(true);
        this.mmi1568Controller = new com.lorvevel.libmmi1568.LorvevelMmiManager(this.targetAddr, this.host, this.linkParam, this.sdk.handler);
        this.mmi1568Controller.addListener(logTag, this);
        this.mmi1568Controller.setStopOnFail(true);
        this.mmi158xController = new com.lorvevel.libmmi158x.MmiStageManager(this.targetAddr, this.host, this.linkParam, this.sdk.handler);
        this.mmi158xController.registerListener(logTag, this);
        this.mmi158xController.setStopOnError(true);
        // The ANC controller is registered the same way and then enabled.
        this.ancController = new AncController(this.targetAddr, this.host, this.linkParam, this.sdk.handler);
        this.ancController.registerListener(logTag, this);
        this.ancController.setEnabled(true);
    }

    /**
     * Sends the chosen source's address, address type and advertising SID. The address bytes go
     * out in reverse of getAddr(), which undoes the reversal parseRenmeZoBroadcastSource applied
     * on receipt. A source taken from a notification can therefore be passed back unchanged.
     * getAddr() must hold at least six bytes.
     */
    private void selectBroadcastSource(LorvevelCommand command, LorvevelRenmeZoBroadcastSource broadcastSource) {
        Context ctx = appHolder.getLinkManager().getContext();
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
        // The reply only decides success or failure; handleBroadcastSourceResult reports the
        // requested source object as the content.
        stage.setResponseListener((status, st) -> handleBroadcastSourceResult(command, broadcastSource, status, st));
        mmi158xController.enqueueStage(stage);
    }

    /**
     * Maps a device filter value to a UI_ANC_FILTER ordinal for ear canal compensation results. 0
     * to 4 map to OFF and ANC1 to ANC4, and 9 to 11 to PassThrough1 to 3; for example, 10 gives
     * PassThrough2.ordinal(). Unlike getAncPassthruFilterOrdinal, the hybrid (5 to 7) and vivid
     * (12 to 14) values are not listed here and give 0.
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
     * Asks the DSP for the conversation denoising setting with scenario event 11 and a zero value.
     * The request layout matches applyAmbientScenarioEvent12 and applyAmbientScenarioEvent9, which
     * differ only in event and value. onDynamicAmbientResult decodes the reply.
     */
    private void sendAmbientControl(LorvevelCommand command) {
        Context ctx = appHolder.getLinkManager().getContext();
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
     * User text for a failed adaptive EQ set reply, used by notifyAdaptiveEqDetectionStatus and
     * notifyAdaptiveEqSuspendUpdateStatus. describeEnvDetectionError gives the same codes other
     * meanings: status 1 means turn on adaptive EQ here but turn on ANC there. Any other status
     * gives unknown error.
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
     * Called for every group notification. Any earlier timer is cancelled first, so only the
     * newest group has a pending flush. A fresh Timer then runs one LeTimerTask after 500 ms. A
     * metadata notification that arrives in time cancels it and flushes the group itself.
     */
    private void startPolling() {
        cancelPolling();
        pollTimer = new Timer();
        pollTask = new LeTimerTask();
        pollTimer.schedule(pollTask, 500L);
    }

    /**
     * Stops and releases the sealing-test player on a worker thread and clears the field, so the
     * next playAudio starts from a new player. deliverResult calls this whenever a result is
     * delivered while GET_SEALING_STATUS_WITH_MUSIC runs. With no player it does nothing, and any
     * exception is only logged.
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
     * Timer task that flushes the pending group when its metadata notification is late.
     */
    private class LeTimerTask extends TimerTask {
        @Override
        public void run() {
            // Uses the same monitor as the metadata branch of onObjectEvent, so a flush and a
            // metadata merge never interleave on the group.
            synchronized (Ab158xDeviceControl.this) {
                // Covers a task the timer had already started when a later startPolling replaced
                // it or cancelPolling cleared it: such a task finds a different pollTask and does
                // nothing.
                if (pollTask == this) {
                    flushRenmeZoGroup();
                }
            }
        }
    }

    /**
     * Cancels the timer thread and the task and clears both fields. With nothing scheduled it does
     * nothing, so callers need not check first.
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

    /**
     * Reply handler for addGroupChat. It reports Boolean success (status 0) as content under the
     * command's message id. If reporting throws, the command fails with the exception message.
     */
    private void onSimpleResult(LorvevelCommand command, byte status, RaceCommandStage stage) {
        boolean success = status == 0;
        try {
            reportResult(command, status, success);
        } catch (Exception e) {
            logger.e(e);
            failFlow(command, e.getMessage());
        }
    }

    /**
     * Reply handler for requestGroupChatSwitchDelayed. The response timeout goes back to the
     * manager default first, because that request lowered it to 500 ms and later stages would
     * otherwise keep the short timeout.
     */
    private void onResultAfterReset(LorvevelCommand command, byte status, RaceCommandStage stage) {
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
     * Reply handler for deleteGroupChat. The content is the group index that was requested, not
     * data from the reply; the status alone decides SUCCESS or FAIL.
     */
    private void onIndexedResult(LorvevelCommand command, int expected, byte status, RaceCommandStage stage) {
        try {
            reportResult(command, status, expected);
        } catch (Exception e) {
            logger.e(e);
            failFlow(command, e.getMessage());
        }
    }

    /**
     * Decodes the three-byte dynamic reply: byte 0 equal to 1 means enabled, byte 1 is the
     * passthrough gain and byte 2 is the EQ mode index. For {1, 5, 2} the setting is enabled, gain
     * 5, mode 2. A shorter array throws, and the command fails with the exception message.
     */
    private void onDynamicAmbientResult(LorvevelCommand command, byte status, RaceCommandStage stage) {
        try {
            byte[] bytes = stage.getBytesValue("dsp_realtime_ambient_ctrl_dynamic_resp");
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

    /**
     * Handles the first NV key read of flowGetDynamicLrGestureStatus. It decodes the payload and
     * appends it to dynamicLrGestures without reporting. The report comes from
     * onDynamicLrGestureResult, whose read is enqueued right after this one.
     */
    private void onGestureListLoaded(LorvevelCommand command, byte status, RaceCommandStage stage) {
        try {
            byte[] bytes = stage.getBytesValue("payload");
            // Codec flags (false, false) match updateNvkeyForRole, which writes this key with the
            // same flags, so reads and writes use one encoding.
            SlotCodec.setFlag(false, false);
            // An empty payload is read as the codec's default mapping, so a device that never
            // stored this key still yields entries.
            List<CommandEntry> gestures = bytes.length == 0
                    ? SlotCodec.mapping()
                    : SlotCodec.decode(ByteCodec.bytesToHexCompact(bytes));
            for (CommandEntry gesture : gestures) {
                dynamicLrGestures.add(gesture);
            }
        } catch (Exception e) {
            logger.e(e);
            failFlow(command, e.getMessage());
        }
    }

    /**
     * Handles the second NV key read. It appends the decoded entries to those from
     * onGestureListLoaded, then answers the running GET_DYNAMIC_LR_GESTURE_STATUS from the
     * combined list.
     */
    private void onDynamicLrGestureResult(LorvevelCommand command, byte status, RaceCommandStage stage) {
        try {
            byte[] bytes = stage.getBytesValue("payload");
            // Flags (false, true) match updateNvkeyGestureForRole, which writes this key.
            SlotCodec.setFlag(false, true);
            List<CommandEntry> gestures = bytes.length == 0
                    ? SlotCodec.mapping()
                    : SlotCodec.decode(ByteCodec.bytesToHexCompact(bytes));
            for (CommandEntry gesture : gestures) {
                dynamicLrGestures.add(gesture);
            }
            // The requested id comes from sdk.runningFlow, not from command. A missing running
            // flow or key makes the unboxing throw, and the catch reports that through failFlow.
            int requestedId = (Integer) sdk.runningFlow.getParams().get(dynamicLrGestureKey);
            List<CommandEntry> filtered = new ArrayList<>();
            LorvevelBaseMsg result = new LorvevelGestureMsg(null);

            // 255 requests all gestures, 254 the even ids and 253 the odd ids
            if (requestedId == 255) {
                logger.d(logTag, "state = GetDynamicLRGestureInfo: return all gesture info: " + formatGestureList(dynamicLrGestures));
                result = new LorvevelGestureMsg(convertGestureInfos(dynamicLrGestures));
            } else if (requestedId == 254 || requestedId == 253) {
                // Example: with ids {0, 1, 2, 3} stored, 254 selects parity 0 and returns ids 0
                // and 2, while 253 returns 1 and 3.
                int parity = requestedId == 254 ? 0 : 1;
                for (CommandEntry gesture : dynamicLrGestures) {
                    if (gesture.getId() % 2 == parity) {
                        // Each copy carries only the id and the action; any other CommandEntry
                        // field keeps its default.
                        CommandEntry copy = new CommandEntry();
                        copy.setId(gesture.getId());
                        copy.setAction(gesture.getAction());
                        filtered.add(copy);
                    }
                }
                // No entry of the requested parity fails the command rather than returning an
                // empty list.
                if (filtered.size() <= 0) {
                    logger.d(logTag, "error = " + "It can't get corresponding dynamic LR gesture action id.");
                    failFlow(command, "It can't get corresponding dynamic LR gesture action id.");
                    return;
                }
                logger.d(logTag, "state = GetDynamicLRGestureInfo: total gesture info: " + formatGestureList(dynamicLrGestures));
                logger.d(logTag, "state = GetDynamicLRGestureInfo: returned gesture info: " + formatGestureList(filtered));
                result = new LorvevelGestureMsg(convertGestureInfos(filtered));
            } else {
                // A single id returns only the first matching entry; later entries with the same
                // id are not looked at.
                boolean found = false;
                for (CommandEntry gesture : dynamicLrGestures) {
                    if (gesture.getId() == requestedId) {
                        CommandEntry copy = new CommandEntry();
                        copy.setId(gesture.getId());
                        copy.setAction(gesture.getAction());
                        filtered.add(copy);
                        logger.d(logTag, "state = GetDynamicLRGestureInfo: total gesture info: " + formatGestureList(dynamicLrGestures));
                        logger.d(logTag, "state = GetDynamicLRGestureInfo: returned gesture info: " + formatGestureList(filtered));
                        result = new LorvevelGestureMsg(convertGestureInfos(filtered));
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    logger.d(logTag, "error = " + "It can't get corresponding gesture action id.");
                    failFlow(command, "It can't get corresponding gesture action id.");
                    return;
                }
            }

            // The message id is set here because this result is built as a gesture message, not
            // through reportResult.
            result.setMessageId(LorvevelMessageID.DYNAMIC_LR_GESTURE_STATUS);
            // notifyResult returns false for a command without a result callback; the list is then
            // only logged as undelivered.
            if (!command.notifyResult(LorvevelStatusCode.STATUS_SUCCESS, result)) {
                logger.i(logTag, "ResultUpdate is null, it is old architecture flow.");
            }
        } catch (Exception e) {
            logger.e(e);
            failFlow(command, e.getMessage());
        }
    }

    /**
     * Requests the stored context of one group. The index is also handed to the reply handler,
     * which puts it into the result.
     */
    private void requestGroupChatContext(LorvevelCommand command, int groupIndex) {
        Context ctx = appHolder.getLinkManager().getContext();
        RaceCommandStage stage = new RaceCommandStage(mmi158xController, ctx, "GROUP_CHAT_GET_GROUP_CONTEXT");
        stage.putRequestByte("group_index", (byte) groupIndex);
        stage.setResponseListener((status, st) -> onGroupChatContextResult(groupIndex, command, status, st));
        mmi158xController.enqueueStage(stage);
    }

    /**
     * Reads the group context fields by name and reports them as a LorvevelGroupChatContextInfo.
     * The names match the fields addGroupChat writes, so a context read here can be passed back to
     * addGroupChatInfo.
     */
    private void onGroupChatContextResult(int groupIndex, LorvevelCommand command, byte status, RaceCommandStage stage) {
        try {
            short idaType = stage.getShortValue("context_group_ida_type");
            byte[] groupId = stage.getBytesValue("context_group_ida");
            byte[] giv = stage.getBytesValue("context_giv");
            byte[] gskd = stage.getBytesValue("context_gskd");
            byte[] groupIrk = stage.getBytesValue("context_group_irk");
            byte[] groupKey = stage.getBytesValue("context_group_key");
            // context_aa_prime is read as a long and later narrowed to int, keeping its low 32
            // bits; for example 0x1_0000_0002 becomes 2.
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
     * Reply handler for requestGroupChatCapability; it reports only whether the status was 0.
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
     * Sends GROUP_CHAT_CAPABILITY with need_group_list set to 1. Both doCheckGroupChatCapability
     * and doGetGroupChatListInfo use it, so the two flows send the same request and receive the
     * same Boolean result.
     */
    private void requestGroupChatCapability(LorvevelCommand command) {
        Context ctx = appHolder.getLinkManager().getContext();
        RaceCommandStage stage = new RaceCommandStage(mmi158xController, ctx, "GROUP_CHAT_CAPABILITY");
        stage.putRequestByte("need_group_list", (byte) 1);
        stage.setResponseListener((status, st) -> onBoolResult(command, status, st));
        mmi158xController.enqueueStage(stage);
    }

    /**
     * Reply handler for requestGroupChatSwitch; it reports the 16-bit enable field widened to an
     * Integer.
     */
    private void onEnableResult(LorvevelCommand command, byte status, RaceCommandStage stage) {
        try {
            short raw = stage.getShortValue("enable");
            reportResult(command, status, (int) raw);
        } catch (Exception e) {
            logger.e(e);
            failFlow(command, e.getMessage());
        }
    }

    LorvevelLogger logger5 = LorvevelLogger.getInstance();

    /**
     * Sends RENMEZO_BIS_RESET with no request fields; handleBisResetResult reports the outcome.
     */
    private void resetBis(LorvevelCommand flow) {
        Context context = appHolder.getLinkManager().getContext();
        RaceCommandStage stage = new RaceCommandStage(
                    mmi158xController, context, "RENMEZO_BIS_RESET");
        stage.setResponseListener((status, st) -> handleBisResetResult(flow, status, st));
        mmi158xController.enqueueStage(stage);
    }

    /**
     * Reports Boolean success for the reset; the status also selects SUCCESS or FAIL.
     */
    private void handleBisResetResult(LorvevelCommand flow, byte status, RaceCommandStage stage) {
        boolean result = status == 0;
        try {
            reportResult(flow, status, result);
        } catch (Exception ex) {
            logger5.e(ex);
            failFlow(flow, ex.getMessage());
        }
    }

    /**
     * Sends the broadcast code bytes unchanged as the data field; the handler echoes the same
     * array as the result.
     */
    private void setBroadcastCode(LorvevelCommand flow, byte[] value) {
        Context context = appHolder.getLinkManager().getContext();
        RaceCommandStage stage = new RaceCommandStage(
                mmi158xController, context, "RENMEZO_SET_BROADCAST_CODE");
        stage.putRequestBytes("data", value);
        stage.setResponseListener((status, st) -> handleBroadcastCodeResult(flow, value, status, st));
        mmi158xController.enqueueStage(stage);
    }

    /**
     * The content is the code that was sent, not data from the reply.
     */
    private void handleBroadcastCodeResult(LorvevelCommand flow, byte[] value, byte status, RaceCommandStage stage) {
        try {
            reportResult(flow, status, value);
        } catch (Exception ex) {
            logger5.e(ex);
            failFlow(flow, ex.getMessage());
        }
    }

    /**
     * Sends RENMEZO_STOP_BIS with no request fields.
     */
    private void stopBis(LorvevelCommand flow) {
        Context context = appHolder.getLinkManager().getContext();
        RaceCommandStage stage
                = new RaceCommandStage(mmi158xController, context, "RENMEZO_STOP_BIS");
        stage.setResponseListener((status, st) -> handleStopBisResult(flow, status, st));
        mmi158xController.enqueueStage(stage);
    }

    /**
     * Reports Boolean success for the stop request.
     */
    private void handleStopBisResult(LorvevelCommand flow, byte status, RaceCommandStage stage) {
        boolean result = status == 0;
        try {
            reportResult(flow, status, result);
        } catch (Exception ex) {
            logger5.e(ex);
            failFlow(flow, ex.getMessage());
        }
    }

    /**
     * Plays the BIS at the given index, sent as a 32-bit value; the handler echoes the index.
     */
    private void playBisByIndex(LorvevelCommand flow, int value) {
        Context context = appHolder.getLinkManager().getContext();
        RaceCommandStage stage = new RaceCommandStage(mmi158xController, context, "RENMEZO_PLAY_BIS_BY_INDEX");
        stage.putRequestUint32("bis_index", value);
        stage.setResponseListener((status, st) -> handlePlayBisIndexResult(flow, value, status, st));
        mmi158xController.enqueueStage(stage);
    }

    /**
     * Echoes the requested index; the status decides the result code.
     */
    private void handlePlayBisIndexResult(LorvevelCommand flow, int value, byte status, RaceCommandStage stage) {
        try {
            reportResult(flow, status, value);
        } catch (Exception ex) {
            logger5.e(ex);
            failFlow(flow, ex.getMessage());
        }
    }

    /**
     * Only the sub group's index goes to the device, narrowed to a byte; value must not be null.
     */
    private void playBis(LorvevelCommand flow, LorvevelRenmeZoSubGroup value) {
        Context context = appHolder.getLinkManager().getContext();
        RaceCommandStage stage
                = new RaceCommandStage(mmi158xController, context, "RENMEZO_PLAY_BIS");
        stage.putRequestByte("sub_group_idx", (byte) value.index);
        stage.setResponseListener((status, st) -> handlePlayBisResult(flow, value, status, st));
        mmi158xController.enqueueStage(stage);
    }

    /**
     * Echoes the sub group object that was requested.
     */
    private void handlePlayBisResult(LorvevelCommand flow, LorvevelRenmeZoSubGroup value, byte status, RaceCommandStage stage) {
        try {
            reportResult(flow, status, value);
        } catch (Exception ex) {
            logger5.e(ex);
            failFlow(flow, ex.getMessage());
        }
    }

    /**
     * Starts or changes the scan with the given mode sent as one byte; the handler echoes the
     * mode.
     */
    private void scanBroadcastSource(LorvevelCommand flow, int value) {
        Context context = appHolder.getLinkManager().getContext();
        RaceCommandStage stage
                = new RaceCommandStage(mmi158xController, context, "RENMEZO_SCAN_BROADCAST_SOURCE");
        stage.putRequestByte("scan_mode", (byte) value);
        stage.setResponseListener((status, st) -> handleScanModeResult(flow, value, status, st));
        mmi158xController.enqueueStage(stage);
    }

    /**
     * Echoes the requested scan mode.
     */
    private void handleScanModeResult(LorvevelCommand flow, int value, byte status, RaceCommandStage stage) {
        try {
            reportResult(flow, status, value);
        } catch (Exception ex) {
            logger5.e(ex);
            failFlow(flow, ex.getMessage());
        }
    }

    /**
     * Reports value as content, with SUCCESS when status is 0 and FAIL otherwise.
     */
    private void handleBisCountResult(LorvevelCommand flow, int value, byte status, RaceCommandStage stage) {
        try {
            reportResult(flow, status, value);
        } catch (Exception ex) {
            logger5.e(ex);
            failFlow(flow, ex.getMessage());
        }
    }

    /**
     * Reply handler shared by both applyAmbientScenario methods; it reports the value that was
     * sent.
     */
    private void handleBisIndexResult(LorvevelCommand flow, int value, byte status, RaceCommandStage stage) {
        try {
            reportResult(flow, status, value);
        } catch (Exception ex) {
            logger5.e(ex);
            failFlow(flow, ex.getMessage());
        }
    }

    /**
     * Reply handler for sendSetDynamicLrStatus; it reports the on/off value that was sent.
     */
    private void handleBisLinkResult(LorvevelCommand flow, int value, byte status, RaceCommandStage stage) {
        try {
            reportResult(flow, status, value);
        } catch (Exception ex) {
            logger5.e(ex);
            failFlow(flow, ex.getMessage());
        }
    }

    /**
     * Reply handler for sendAncPtInEarDetection; it reports the on/off value that was sent.
     */
    private void handleBisSyncResult(LorvevelCommand flow, int value, byte status, RaceCommandStage stage) {
        try {
            reportResult(flow, status, value);
        } catch (Exception ex) {
            logger5.e(ex);
            failFlow(flow, ex.getMessage());
        }
    }

    /**
     * Reply handler for startRealtimeAncFlow. The content is always TRUE, so a listener must read
     * the status code to see a failure.
     */
    private void handleTrueResult(LorvevelCommand flow, byte status, RaceCommandStage stage) {
        try {
            reportResult(flow, status, Boolean.TRUE);
        } catch (Exception ex) {
            logger5.e(ex);
            failFlow(flow, ex.getMessage());
        }
    }

    /**
     * Requests the BIS state; the reply's stateType field becomes the result.
     */
    private void requestBisState(LorvevelCommand flow) {
        Context context = appHolder.getLinkManager().getContext();
        RaceCommandStage stage
                = new RaceCommandStage(mmi158xController, context, "RENMEZO_GET_BIS_STATE");
        stage.setResponseListener((status, st) -> handleBisStateResult(flow, status, st));
        mmi158xController.enqueueStage(stage);
    }

    private void handleBisStateResult(LorvevelCommand flow, byte status, RaceCommandStage stage) {
        try {
            // stateType is read as a short and widened to int for the result.
            reportResult(flow, status, (int) stage.getShortValue("stateType"));
        } catch (Exception ex) {
            logger5.e(ex);
            failFlow(flow, ex.getMessage());
        }
    }

    /**
     * Echoes the source that was selected.
     */
    private void handleBroadcastSourceResult(LorvevelCommand flow, LorvevelRenmeZoBroadcastSource value, byte status, RaceCommandStage stage) {
        try {
            reportResult(flow, status, value);
        } catch (Exception ex) {
            logger5.e(ex);
            failFlow(flow, ex.getMessage());
        }
    }

    /**
     * value1 is the group index and value2 the active flag, each sent as one byte; the result
     * echoes only the group index.
     */
    private void setGroupChatActive(LorvevelCommand flow, int value1, int value2) {
        Context context = appHolder.getLinkManager().getContext();
        RaceCommandStage stage
                = new RaceCommandStage(mmi158xController, context, "GROUP_CHAT_SET_ACTIVE");
        stage.putRequestByte("group_index", (byte) value1);
        stage.putRequestByte("active", (byte) value2);
        stage.setResponseListener((status, st) -> handleGroupActiveResult(flow, value1, status, st));
        mmi158xController.enqueueStage(stage);
    }

    /**
     * The content is the group index that was set.
     */
    private void handleGroupActiveResult(LorvevelCommand flow, int value, byte status, RaceCommandStage stage) {
        try {
            reportResult(flow, status, value);
        } catch (Exception ex) {
            logger5.e(ex);
            failFlow(flow, ex.getMessage());
        }
    }

    /**
     * Sends the switch value as the enable byte.
     */
    private void setGroupChatSwitch(LorvevelCommand flow, int value) {
        Context context = appHolder.getLinkManager().getContext();
        RaceCommandStage stage
                = new RaceCommandStage(mmi158xController, context, "GROUP_CHAT_SET_SWITCH");
        stage.putRequestByte("enable", (byte) value);
        stage.setResponseListener((status, st) -> handleGroupSwitchResult(flow, value, status, st));
        mmi158xController.enqueueStage(stage);
    }

    /**
     * Echoes the requested switch value.
     */
    private void handleGroupSwitchResult(LorvevelCommand flow, int value, byte status, RaceCommandStage stage) {
        try {
            reportResult(flow, status, value);
        } catch (Exception ex) {
            logger5.e(ex);
            failFlow(flow, ex.getMessage());
        }
    }

    /**
     * Reads the switch with a 500 ms response timeout. The timeout is a manager-wide setting, so
     * it also applies to stages enqueued after this one until onResultAfterReset restores the
     * default when this reply arrives.
     */
    private void requestGroupChatSwitchDelayed(LorvevelCommand flow) {
        mmi158xController.setRspTimeout(500);
        Context context = appHolder.getLinkManager().getContext();
        RaceCommandStage stage
                = new RaceCommandStage(mmi158xController, context, "GROUP_CHAT_GET_SWITCH");
        stage.setResponseListener((status, st) -> onResultAfterReset(flow, status, st));
        mmi158xController.enqueueStage(stage);
    }

    /**
     * Reads the switch with the normal timeout; doGetGroupChatSwitchFlow uses this variant, and
     * onEnableResult reports the value.
     */
    private void requestGroupChatSwitch(LorvevelCommand flow) {
        Context context = appHolder.getLinkManager().getContext();
        RaceCommandStage stage
                = new RaceCommandStage(mmi158xController, context, "GROUP_CHAT_GET_SWITCH");
        stage.setResponseListener((status, st) -> onEnableResult(flow, status, st));
        mmi158xController.enqueueStage(stage);
    }

    /**
     * value1 is the active flag and value2 the role. The context fields follow under the names
     * onGroupChatContextResult reads. Every byte array in value3 must be non-null.
     * doAddGroupChatInfo has already checked the group name length.
     */
    private void addGroupChat(LorvevelCommand flow, int value1, int value2, LorvevelGroupChatContextInfo value3) {
        Context context = appHolder.getLinkManager().getContext();
        RaceCommandStage stage
                = new RaceCommandStage(mmi158xController, context, "GROUP_CHAT_ADD_GROUP");
        stage.putRequestByte("info_active", (byte) value1);
        stage.putRequestByte("info_role", (byte) value2);
        stage.putRequestByte("context_group_ida_type", (byte) value3.getGroupIdaType());
        stage.putRequestBytes("context_group_ida", value3.getGroupIda());
        stage.putRequestBytes("context_giv", value3.getGiv());
        stage.putRequestBytes("context_gskd", value3.getGskd());
        stage.putRequestBytes("context_group_irk", value3.getGroupIrk());
        stage.putRequestBytes("context_group_key", value3.getGroupKey());
        // The access address goes out as a 32-bit value, the counterpart of the int the context
        // reply is narrowed to.
        stage.putRequestUint32("context_aa_prime", value3.getAaPrime());
        stage.putRequestBytes("context_group_name", value3.getGroupName());
        stage.setResponseListener((status, st) -> onSimpleResult(flow, status, st));
        mmi158xController.enqueueStage(stage);
    }

    /**
     * Deletes one group by index; the result echoes the index.
     */
    private void deleteGroupChat(LorvevelCommand flow, int value) {
        Context context = appHolder.getLinkManager().getContext();
        RaceCommandStage stage
                = new RaceCommandStage(mmi158xController, context, "GROUP_CHAT_DELETE_GROUP");
        stage.putRequestByte("group_index", (byte) value);
        stage.setResponseListener((status, st) -> onIndexedResult(flow, value, status, st));
        mmi158xController.enqueueStage(stage);
    }

    /**
     * Plays the file at value for the sealing test. It runs on a new thread because
     * MediaPlayer.prepare() is synchronous and would block the caller. A failure is only logged,
     * so the sealing request still goes out without music.
     */
    private void playAudio(String value) {
        Thread thread = new Thread(new Runnable() {
            @RequiresApi(api = 26)
            @Override
            public void run() {
                try {
                    // A previous player is stopped while it is still playing and is released in
                    // any state, and then a new player is created.
                    if (mediaPlayer != null) {
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.pause();
                            mediaPlayer.stop();
                        }
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }

                    // The path is the one doGetSealingStatusWithMusic has already checked exists.
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(value);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                } catch (Exception ex) {
                    logger5.e(ex);
                }
            }
        });
        thread.start();
    }

    /**
     * Delivers a set-style result on a new thread: first to this class's own listeners through
     * dispatchChanged, then to the command's listener if it has one.
     */
    private void notifyChanged(LorvevelCommand flow, LorvevelStatusCode status_code, LorvevelBaseMsg msg) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                dispatchChanged(status_code, msg);

                logger5.d(logTag, "state = updateOnChanged: " + flow.getFlow());
                if (flow.getListener() != null) {
                    flow.getListener().onChanged(status_code, msg);
                }
            }
        });
        thread.start();
    }

    /**
     * Same as notifyChanged for get-style results, through dispatchRead and onRead.
     */
    private void notifyRead(LorvevelCommand flow, LorvevelStatusCode status_code, LorvevelBaseMsg msg) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                dispatchRead(status_code, msg);

                logger5.d(logTag, "state = updateOnRead: " + flow.getFlow());
                if (flow.getListener() != null) {
                    flow.getListener().onRead(status_code, msg);
                }
            }
        });
        thread.start();
    }

    /**
     * Result callback for set-style commands that carry a result callback. It takes sdk.lock,
     * first without waiting and then for up to 3000 ms. It then passes the result to
     * sdk.runningFlow, which is taken to be the command this result belongs to.
     */
    private void performChangedResult(LorvevelStatusCode statusCode, LorvevelBaseMsg data) {
        logger5.d(logTag, "function = performChangedResult");
        logger5.d(logTag, "result = " + new Gson().toJson(data));

        boolean locked = false;
        try {
            locked = sdk.lock.tryLock() || sdk.lock.tryLock(3000, TimeUnit.MILLISECONDS);
            if(locked) {
                LorvevelCommand flow = sdk.runningFlow;

                // Nothing is delivered if no flow is running or the lock was not taken.
                if (flow != null) {
                    notifyChanged(flow, statusCode, data);
                }
            }
        } catch (Exception ex) {
            logger5.e(ex);
        } finally {
            if (locked) {
                sdk.lock.unlock();
            }
        }

        // The next flow starts even when nothing was delivered, so the queue does not stall. The
        // listener thread may run after the next flow has begun.
        sdk.runNextFlow();
    }

    /**
     * Get-style counterpart of performChangedResult, used by commands whose results go to onRead.
     */
    private void performReadResult(LorvevelStatusCode statusCode, LorvevelBaseMsg data) {
        logger5.d(logTag, "function = performReadResult");
        logger5.d(logTag, "result = " + new Gson().toJson(data));

        boolean locked = false;
        try {
            locked = sdk.lock.tryLock() || sdk.lock.tryLock(3000, TimeUnit.MILLISECONDS);
            if(locked) {
                LorvevelCommand flow = sdk.runningFlow;

                if (flow != null) {
                    notifyRead(flow, statusCode, data);
                }
            }
        } catch (Exception ex) {
            logger5.e(ex);
        } finally {
            if (locked) {
                sdk.lock.unlock();
            }
        }

        sdk.runNextFlow();
    }

    /**
     * Maps a byte status to a result code (0 is SUCCESS, anything else FAIL) and forwards it to
     * reportStatusResult.
     */
    private boolean reportResult(LorvevelCommand flow, byte status, Object data) {
        return reportStatusResult(flow, status == 0 ? LorvevelStatusCode.STATUS_SUCCESS : LorvevelStatusCode.STATUS_FAIL, data);
    }

    /**
     * Wraps data under the command's message id and hands it to the command's notifyResult. It
     * returns false when the command has no result path. onResponseTimeout and onStopped use that
     * false to fall back to deliverResult.
     */
    private boolean reportStatusResult(LorvevelCommand flow, LorvevelStatusCode code, Object data) {
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(flow.getMsgId());
        msg.setMsgContent(data);
        if (flow.notifyResult(code, msg)) {
            return true;
        }
        logger5.i(logTag, "ResultUpdate is null, it is old architecture flow.");
        return false;
    }

    /**
     * renmeZoGroup is taken and cleared before the push, so a group is reported once. The push
     * happens even when the group is null.
     */
    private void flushRenmeZoGroup() {
        LorvevelRenmeZoGroup subGroup = renmeZoGroup;
        renmeZoGroup = null;
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.RENMEZO_SUBGROUP);
        msg.setMsgContent(subGroup);
        // The group is pushed as a status notification, not delivered to the running flow, so it
        // neither completes nor advances any flow.
        pushStatusNotification(LorvevelStatusCode.STATUS_SUCCESS, msg);

        // A BIG sync held while the group was pending follows it, so listeners always see the
        // group before its sync id.
        if (bigSyncId != null) {
            int syncId = bigSyncId;
            bigSyncId = null;
            msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.RENMEZO_BIG_SYNC);
            msg.setMsgContent(syncId);
            pushStatusNotification(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }
    }

    /**
     * Reply handler for each reload in doSetDynamicLRGestureStatusFlow. Only the last reload
     * passes shouldReport true. That call makes the cached list equal to what was written and
     * reports it as success. The reload's own status byte is not examined.
     */
    private void handleDynamicLrGestureResult(boolean shouldReport, LorvevelCommand flow, byte status, RaceCommandStage stage) {
        if (shouldReport) {
            try {
                // Copied entry by entry, so the cache and dynamicGestureInfos stay separate lists.
                dynamicLrGestures.clear();
                for (int i = 0; i < dynamicGestureInfos.size(); i++) {
                    dynamicLrGestures.add(dynamicGestureInfos.get(i));
                }
                // The message id is set explicitly because the result is a gesture message, not
                // built through reportResult.
                LorvevelBaseMsg msg = new LorvevelGestureMsg(convertGestureInfos(dynamicGestureInfos));
                msg.setMessageId(LorvevelMessageID.DYNAMIC_LR_GESTURE_STATUS);
                if (!flow.notifyResult(LorvevelStatusCode.STATUS_SUCCESS, msg)) {
                    logger5.i(logTag, "ResultUpdate is null, it is old architecture flow.");
                }
            } catch (Exception ex) {
                logger5.e(ex);
                failFlow(flow, ex.getMessage());
            }
        }
    }

    // The response is ignored.
    private void onEmptyResult(LorvevelCommand flow, byte status, RaceCommandStage stage) {

    }

    // The response is ignored.
    private void onEmptyStatusResult(LorvevelCommand flow, byte status, RaceCommandStage stage) {

    }

    /**
     * Name reply for the agent or the partner. The agent role updates device and any other role
     * updates partnerDevice. Nothing is reported here; the device-info result is sent from
     * onAgentStrings.
     */
    @Override
    public final void onAgentFlagResult(byte role, boolean hasIdentity, boolean connected, String identity) {
        logger5.d(logTag, "function = notifyDeviceName: role: " + role +
                     "; deviceName: " + identity +
                     "; isDefault: " + connected);

        if (sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
        } else {
            // An empty name whose flag is false is ignored, leaving the stored name as it was.
            if (identity.length() == 0 && !connected) {
                return;
            }

            if (role == AgentPartnerEnum.AGENT.getId()) {
                device.setDeviceName(identity);
            } else {
                partnerDevice.setDeviceName(identity);
            }
        }
    }

    /**
     * Firmware version reply. After storing it, audio stages are enqueued once per round. With no
     * partner that happens on the agent's reply. With a partner it waits for the partner's reply
     * and then enqueues both roles, agent first.
     */
    @Override
    public final void onAgentString(byte role, String info) {
        logger5.d(logTag, "function = notifyFwVersion: role: " + role + "; version: " + info);
        if (sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }

        AgentPartnerEnum flag = AgentPartnerEnum.AGENT;
        if (role == flag.getId()) {
            device.setFirmwareVer(info);
            if (!partnerExisting) {
                mmi158xController.enqueueAudioStages(flag);
            }
        } else {
            partnerDevice.setFirmwareVer(info);
            if (partnerExisting) {
                mmi158xController.enqueueAudioStages(flag);
                mmi158xController.enqueueAudioStages(AgentPartnerEnum.PARTNER);
            }
        }
    }

    @Override
    public void onModelUpdate(byte role, A2dpSettings data) {
        // Model updates are not handled here.
    }

    /**
     * Enqueues the capability request. onRawResponse builds the LORVEVEL_FEATURE_CAPABILITIES
     * result that matches this flow's message id and also stores it on sdk.featureCapabilities.
     */
    public final void doGetAudioFeatureCapability(LorvevelCommand flow) {
        logger5.d(logTag, "doGetAudioFeatureCapability-begin");
        mmi158xController.enqueueFinalStage();
        logger5.d(logTag, "doGetAudioFeatureCapability-end");
    }

    /**
     * Parses a codec configuration made of two-byte headers, each followed by its value. The
     * switch keys on the second header byte, held in length. 0x01 reads one byte as sampling rate,
     * 0x02 one byte as frame duration and 0x04 two bytes as frame size. Any other value pushes i
     * past the end. For {2, 1, 8, 2, 2, 1} the result is samplingRate 8, then frameDuration 1.
     * Fields that never appear keep their defaults.
     */
    public final LorvevelCodecConfig parseCodecConfig(byte[] codeConfig) {
        LorvevelCodecConfig config = new LorvevelCodecConfig();
        byte type = codeConfig[0];
        byte length = codeConfig[1];
        int i = 2;
        byte[] data = null;
        while (i < codeConfig.length) {
            switch (length) {
                case 0x01:
                    data = Arrays.copyOfRange(codeConfig, i, i + 1);
                    config.samplingRate = data[0];
                    i = i + 1;
                    break;
                case 0x02:
                    data = Arrays.copyOfRange(codeConfig, i, i + 1);
                    config.frameDuration = data[0];
                    i = i + 1;
                    break;
                case 0x04:
                    data = Arrays.copyOfRange(codeConfig, i, i + 2);
                    // The two frame-size bytes are passed to packUnsignedShort second byte first.
                    config.frameSize = ByteCodec.packUnsignedShort(data[1], data[0]);
                    i = i + 2;
                    break;
                default:
                    i = i + codeConfig.length;
                    data = null;
                    break;
            }

            // After a known field, the next header pair is read only while bytes remain; otherwise
            // the loop ends.
            if (data != null && i < codeConfig.length) {
                type = codeConfig[i];
                length = codeConfig[i + 1];
                i = i + 2;
            }
        }

        return config;
    }

    /**
     * Maps the cached device filter value to a UI_ANC_FILTER ordinal: 0 to 4 ANC, 5 to 7 hybrid
     * passthrough, 9 to 11 passthrough, 12 to 14 vivid passthrough. It inverts applyAncFilter:
     * VividPassThrough2 is sent as 13, and 13 comes back as VividPassThrough2. Value 8 and any
     * other value give 0.
     */
    protected final int getAncPassthruFilterOrdinal() {
        int ordinal;
        switch (ancSettings.getAncPassthruFilter()) {
            case 0:
                ordinal = LorvevelAncSettings.UI_ANC_FILTER.OFF.ordinal();
                break;
            case 1:
                ordinal = LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal();
                break;
            case 2:
                ordinal = LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal();
                break;
            case 3:
                ordinal = LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal();
                break;
            case 4:
                ordinal = LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal();
                break;
            case 5:
                ordinal = LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough1.ordinal();
                break;
            case 6:
                ordinal = LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough2.ordinal();
                break;
            case 7:
                ordinal = LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough3.ordinal();
                break;
            case 9:
                ordinal = LorvevelAncSettings.UI_ANC_FILTER.PassThrough1.ordinal();
                break;
            case 10:
                ordinal = LorvevelAncSettings.UI_ANC_FILTER.PassThrough2.ordinal();
                break;
            case 11:
                ordinal = LorvevelAncSettings.UI_ANC_FILTER.PassThrough3.ordinal();
                break;
            case 12:
                ordinal = LorvevelAncSettings.UI_ANC_FILTER.VividPassThrough1.ordinal();
                break;
            case 13:
                ordinal = LorvevelAncSettings.UI_ANC_FILTER.VividPassThrough2.ordinal();
                break;
            case 14:
                ordinal = LorvevelAncSettings.UI_ANC_FILTER.VividPassThrough3.ordinal();
                break;
            default:
                ordinal = 0;
                break;
        }

        return ordinal;
    }

    @Override
    protected final boolean handleCommand(LorvevelCommand flowCommand) {
        logger.d(this.logTag, "function = execFlow");
        logger.d(this.logTag ,"execFlow: " + flowCommand.getFlow());

        // The finished flag is set to whether a partner exists before the command runs.
        // doGetBatteryInfo and onByteByte read it. With a partner, both roles are queried and the
        // partner's reply completes the flow. Without one, the agent's reply completes it, with
        // the partner level set to -1.
        flowCommand.setFinished(partnerExisting);
        Gson gson = new Gson();
        String json = gson.toJson(flowCommand);
        logger.d(this.logTag ,"variable = " + json);

        // new flow architecture
        if (flowCommand.send()) {
            return true;
        }

        logger.i(this.logTag ,"FlowExecution is null, it is old architecture flow.");

        // old flow architecture
        LorvevelSDK.FLOW_ENUM flow = flowCommand.getFlow();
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
                doGetTwsConnectStatus(flowCommand);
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
                doGetSmartSwitchStatus(flowCommand);
                break;
            case GET_TOUCH_STATUS:
                doGetTouchStatus(flowCommand);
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
                doGetAdvancedPassthroughStatus(flowCommand);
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
                doGetAdaptiveEqInfo(flowCommand);
                break;
            case GET_FULL_ADAPTIVE_ANC_STATUS:
                doGetFullAdaptiveAncStatus(flowCommand);
                break;
            case GET_ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS:
                doGetAdaptiveEqOutOfEarDetectionStatus(flowCommand);
                break;
            case GET_ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS:
                doGetAdaptiveEqSuspendUpdateStatus(flowCommand);
                break;
            case GET_FULL_ADAPTIVE_ANC_PERFORMANCE:
                doGetFullAdaptiveAncPerformance(flowCommand);
                break;
            case GET_WIND_INFO:
                doGetWindInfo(flowCommand);
                break;
            case GET_AUDIO_FEATURE_CAPABILITY:
                doGetAudioFeatureCapability(flowCommand);
                break;
            case GET_NVKEY_RESP_NVID:
                doGetNvkey(flowCommand);
                break;
            case GET_WIND_DETECTION_STATUS:
                doGetWindDetectionStatus(flowCommand);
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
                doSetFindMyBuds(flowCommand);
                break;
            case SET_GESTURE_STATUS:
                doSetGestureStatus(flowCommand);
                break;
            case RESET_GESTURE_STATUS:
                doResetGestureStatus(flowCommand);
                break;
            case SET_SMART_SWITCH_STATUS:
                doSetSmartSwitchStatus(flowCommand);
                break;
            case SET_TOUCH_STATUS:
                doSetTouchStatus(flowCommand);
                break;
            case SET_SHARE_MODE:
                doSetShareMode(flowCommand);
                break;
            case SET_SIDETONE_STATUS:
                setSidetoneStatus(flowCommand);
                break;
            case SET_GAME_CHAT_MIX_RATIO:
                doSetGameChatMixRatio(flowCommand);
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
                doRestoreAncUserTriggerCoef(flowCommand);
                break;
            case UPDATE_ANC_USER_TRIGGER_COEF:
                doUpdateAncUserTriggerCoef(flowCommand);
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
                doSetFullAdaptiveAncStatus(flowCommand);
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
                doSuspendDsp(flowCommand);
                break;
            case RESUME_DSP:
                doResumeDsp(flowCommand);
                break;
            case SET_WIND_DETECTION_STATUS:
                doSetWindDetectionStatus(flowCommand);
                break;
            case SET_PURE_ANC_GAIN:
                doSetPureAncGain(flowCommand);
                break;
            /*Set Command END.*/
        }
        return true;
    }

    /**
     * Enqueues mmi1568Controller's init stage. onIrOnOff is where this class builds an AUTO_PAUSE
     * result from the reply byte.
     */
    public final void doGetAutoPlayPauseStatus(LorvevelCommand flowCommand) {
        logger.d(this.logTag, "function = doGetAutoPlayPauseStatus-begin");
        this.mmi1568Controller.queueInitStage();
        logger.d(this.logTag, "function = doGetAutoPlayPauseStatus-end");
    }

    /**
     * Reads the source that selectRenmeZoBroadcastSource put into the params; a null source makes
     * selectBroadcastSource throw when it reads the address.
     */
    public final void doSelectRenmeZoBroadcastSource(LorvevelCommand flowCommand) {
        logger.d(this.logTag, "doSelectRenmeZoBroadcastSource-begin");
        LorvevelRenmeZoBroadcastSource broadcastSource = (LorvevelRenmeZoBroadcastSource) flowCommand.getParams().get("KEY_BIS_BROADCAST_SOURCE");
        selectBroadcastSource(flowCommand, broadcastSource);
        logger.d(this.logTag, "doSelectRenmeZoBroadcastSource-end");
    }

    /**
     * Parses a group notification. After six leading bytes come sync status and sub group count.
     * Each sub group then has index, five-byte codec id, config length and config, and BIS count.
     * When the BIS count is above 0, a BIS info count follows with that many entries of index,
     * length and channel codec data. Any exception is logged and the partly filled group returned,
     * with later sub group slots still null.
     */
    public final LorvevelRenmeZoGroup parseRenmeZoGroup(byte[] rawData) {
        LorvevelRenmeZoGroup renmeZoGroup = new LorvevelRenmeZoGroup();
        try {
            int startIndex = 6;//Start with information is group information
            int endIndex = 7;
            renmeZoGroup.syncStatus = rawData[startIndex];

            startIndex = endIndex;
            endIndex += 1;
            byte numOfSubGroup = rawData[startIndex];

            // The count is a signed byte. A value above 127 makes the array size negative, and the
            // catch returns a group with no sub group array.
            renmeZoGroup.subGroups = new LorvevelRenmeZoSubGroup[numOfSubGroup];
            for (int indexOfSubGroup = 0; indexOfSubGroup < numOfSubGroup; ++indexOfSubGroup) {
                LorvevelRenmeZoSubGroup subGroup = new LorvevelRenmeZoSubGroup();
                startIndex = endIndex;
                endIndex += 1;
                subGroup.index = rawData[startIndex];


                startIndex = endIndex;
                endIndex += 5;
                subGroup.codecId = Arrays.copyOfRange(rawData, startIndex, endIndex);

                startIndex = endIndex;
                endIndex += 1;
                // Lengths are signed bytes, so 0 and any value of 0x80 or more skip the config;
                // the next field is read from the byte that follows.
                byte len = rawData[startIndex];


                if (len > 0) {
                    startIndex = endIndex;
                    endIndex += len;
                    subGroup.codecConfig = parseCodecConfig(Arrays.copyOfRange(rawData, startIndex, endIndex));
                }

                startIndex = endIndex;
                endIndex += 1;
                byte bisNumsOfSubGroup = rawData[startIndex];

                // Only a non-zero BIS count is followed by a BIS info count, and the array is
                // sized by that second count.
                if (bisNumsOfSubGroup > 0) {
                    startIndex = endIndex;
                    endIndex += 1;
                    byte numOfBisInfo = rawData[startIndex];
                    subGroup.bisInfos = new LorvevelRenmeZoSubGroupBisInfo[numOfBisInfo];


                    for (int indexOfBisInfo = 0; indexOfBisInfo < numOfBisInfo; ++indexOfBisInfo) {
                        LorvevelRenmeZoSubGroupBisInfo bisInfo = new LorvevelRenmeZoSubGroupBisInfo();

                        startIndex = endIndex;
                        endIndex += 1;
                        bisInfo.index = rawData[startIndex];

                        startIndex = endIndex;
                        endIndex += 1;
                        // Channel codec data is kept raw; a zero or negative length leaves it
                        // unset.
                        byte channelCodecDataLen = rawData[startIndex];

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

    /**
     * Reports the sidetone level together with partnerExist, the flag notifySidetoneState last
     * stored. The reported flag is therefore whatever the latest state notification set.
     */
    @Override
    public final void notifySidetoneLevel(short sendLevelIdx) {
        this.logger.d(this.logTag, "function = notifySidetoneLevel");
        LorvevelSidetoneInfo sidetoneInfo = new LorvevelSidetoneInfo(this.partnerExist,
                sendLevelIdx);
        LorvevelBaseMsg message = new LorvevelBaseMsg();
        message.setMessageId(LorvevelMessageID.SIDETONE_STATUS);
        message.setMsgContent(sidetoneInfo);
        this.deliverResult(LorvevelStatusCode.STATUS_SUCCESS, message);
    }

    /**
     * Enqueues mmi1568Controller's reset stage. notifyAutoPowerOffStatus converts the device value
     * back to minutes.
     */
    public final void doGetAutoPowerOffStatus(LorvevelCommand flowCommand) {
        logger.d(this.logTag, "function = doGetAutoPowerOffStatus-begin");
        this.mmi1568Controller.queueResetStage();
        logger.d(this.logTag, "function = doGetAutoPowerOffStatus-end");
    }

    /**
     * Sends the caller's raw command with the expected response type; onCustomResp delivers the
     * reply bytes as the result. The type must be stored as a Byte, or the cast throws.
     */
    public final void doSendCustomCmd(LorvevelCommand flowCommand) {
        byte[] cmd = (byte[]) flowCommand.getParams().get("SEND_CUSTOM_CMD");
        byte type = (Byte) flowCommand.getParams().get("RESP_CUSTOM_TYPE");
        this.mmiController.sendCustomCommand(cmd, type);
    }

    /**
     * Parses a group chat list notification. After six leading bytes come the maximum and current
     * group counts, then 56-byte entries. Each entry holds role, group index, packed byte, state,
     * two four-byte ids, max speaker, address type, six-byte address, four reserved bytes and a
     * 32-byte name. Two entries take 8 + 112 = 120 bytes. Any exception discards the parsed
     * entries and returns the empty info created first.
     */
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


            // Entries are read until the array ends; the counts read above are only logged, not
            // used to bound the loop.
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
                // Each id is decoded from its four bytes by ByteCodec's little-endian helper.
                int localGcid = ByteCodec.bytesToIntLittleEndian(localGcidBytes);
                logger.d(logTag, "localGcid = " + localGcid);

                int gchGcidIndex = endIndex;
                endIndex += 4;
                byte[] gchGcidBytes = Arrays.copyOfRange(rawData, gchGcidIndex, endIndex);
                int gchGcid = ByteCodec.bytesToIntLittleEndian(gchGcidBytes);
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
                String addressHex = ByteCodec.bytesToHexCompact(addressBytes);
                logger.d(logTag, "addressHex = " + addressHex);

                int reservedIndex = endIndex;
                endIndex += 4;
                byte[] reservedBytes = Arrays.copyOfRange(rawData, reservedIndex, endIndex);
                String reservedHex = ByteCodec.bytesToHexCompact(reservedBytes);
                logger.d(logTag, "reservedHex = " + reservedHex);


                int groupNameIndex = endIndex;
                endIndex += 32;
                byte[] groupNameHex = Arrays.copyOfRange(rawData, groupNameIndex, endIndex);

                String result = ByteCodec.bytesToHexCompact(groupNameHex);

                // The whole 32-byte name field is decoded, so padding bytes stay in the logged
                // string; the info keeps the raw bytes.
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

    /**
     * flowSetAncSettings calls this before the filter stage when the settings are to be saved. It
     * enqueues mmi1568Controller's disconnect stage.
     */
    protected final void readAncNv() {
        logger.d(logTag, "function = readAncNV");
        mmi1568Controller.queueDisconnectStage();
    }

    /**
     * Delivers a string reply as SDK_INFO to whichever flow is running.
     */
    @Override
    public final void onStringData(String string) {
        if (sdk.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.SDK_INFO);
        msg.setMsgContent(string);
        deliverResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
    }

    /**
     * Queries the agent battery, and also the partner's when the finished flag says a partner
     * exists; onByteByte collects the replies and decides which one completes the flow.
     */
    public final void doGetBatteryInfo(LorvevelCommand flowCommand) {
        logger.d(logTag, "function = doGetBatteryInfo-begin");
        this.mmiController.enqueueByteStage(AgentPartnerEnum.AGENT.getId());
        boolean endFlow = flowCommand.getFinished();

        if (endFlow) {
            this.mmiController.enqueueByteStage(AgentPartnerEnum.PARTNER.getId());
        }
        logger.d(logTag, "function = doGetBatteryInfo-end");
    }

    /**
     * Passes the status through unchecked; notifyAdaptiveEqDetectionStatus reports the outcome.
     */
    public final void doSetAdaptiveEqDetectionStatus(LorvevelCommand flowCommand) {
        logger.d(logTag, "doSetAdaptiveEqDetectionStatus-begin");
        int adaptiveEqDetectionStatus = (Integer) flowCommand.getParams().get("ADAPTIVE_EQ_DETECTION_STATUS");
        this.ancController.setAdaptiveEqDetectionStatus(adaptiveEqDetectionStatus);
        logger.d(logTag, "doSetAdaptiveEqDetectionStatus-end");
    }

    /**
     * Parses a metadata notification. Byte 7 holds the entry count. Each entry is a streaming
     * channel byte, a length byte and that many bytes of length-type-value metadata. A truncated
     * entry ends the parse, and the entries read so far are returned. Null or short input gives an
     * empty array.
     */
    public final LorvevelRenmeZoMetadata[] parseRenmeZoMetadata(byte[] rawData) {
        int startIndex = 7;
        int endIndex = 8;
        if (rawData == null || rawData.length < endIndex) {
            return new LorvevelRenmeZoMetadata[0];
        }
        byte indexCount = rawData[startIndex];

        List<LorvevelRenmeZoMetadata> renmeZoMetadataList = new ArrayList<>();

        int length;
        int nextStartIndex;
        for (int indexOfIndex = 0; indexOfIndex < indexCount; ++indexOfIndex) {
            // At least two bytes must remain for the next entry's channel and length.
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
                // A metadata block running past the array also ends the parse.
                if (endIndex + len > rawData.length) {
                    break;
                }
                startIndex = endIndex;
                endIndex = startIndex + len;
                byte[] tlvDict = Arrays.copyOfRange(rawData, startIndex, endIndex);

                // each entry: length byte (type plus value), type byte, value bytes
                for (int j = 0; j + 1 < tlvDict.length; j = nextStartIndex) {
                    length = tlvDict[j];
                    // A length below 1, or one past the dictionary end, stops the inner loop. For
                    // {3, 1, AA, BB, 2, 5, CC} the map gets type 1 with {AA, BB} and type 5 with
                    // {CC}.
                    if (length < 1 || j + 1 + length > tlvDict.length) {
                        break;
                    }
                    // Types are signed, so a type byte of 0x80 or more becomes a negative key, and
                    // a repeated type overwrites the earlier value.
                    int type = tlvDict[j + 1];
                    byte[] value = Arrays.copyOfRange(tlvDict, j + 2, j + 1 + length);
                    nextStartIndex = j + 1 + length;
                    metadataMap.put(type, value);

                    logger.d(this.logTag, "L= " + length);
                    logger.d(this.logTag, "T= " + ByteCodec.byteToHex((byte) type));
                    logger.d(this.logTag, "V= " + ByteCodec.bytesToHexString(value));
                }
            }

            renmeZoMetadataList.add(new LorvevelRenmeZoMetadata(streamingChannel, metadataMap));
        }

        return renmeZoMetadataList.toArray(new LorvevelRenmeZoMetadata[0]);
    }

    /**
     * Reverses in place, so {1, 2, 3} becomes {3, 2, 1}; empty and one-byte arrays are unchanged.
     * parseRenmeZoBroadcastSource uses it on the received address.
     */
    public final void reverseBytes(byte[] array) {
        int left = 0;
        for (int right = array.length - 1; left < right; left++, right--) {
            byte temp = array[left];
            array[left] = array[right];
            array[right] = temp;
        }
    }

    /**
     * Answers only GET_FULL_ADAPTIVE_ANC_STATUS and SET_FULL_ADAPTIVE_ANC_STATUS.
     */
    @Override
    public final void notifyFullAdaptiveAncStatus(byte errCode, AncStatus.FullAdaptiveAncStatus status) {
        logger.d(logTag, "notifyFullAdaptiveAncStatus");
        LorvevelCommand flow = sdk.runningFlow;
        // The && binds tighter than ||, so this returns when there is no flow or when the flow is
        // neither of the two.
        if (flow == null || flow.getFlow() != LorvevelSDK.FLOW_ENUM.GET_FULL_ADAPTIVE_ANC_STATUS && flow.getFlow() != LorvevelSDK.FLOW_ENUM.SET_FULL_ADAPTIVE_ANC_STATUS)
            return;

        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.FULL_ADAPTIVE_ANC_STATUS);
        if (errCode == 0) {
            int dataDirection = (int) status.getDataDirection();
            // The device value is mapped back to the API mode: 12 to 0, 10 to 1, 11 to 2. This is
            // the inverse of the mode mapping in doSetFullAdaptiveAncStatus. Any other value
            // passes through unchanged.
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
            // A non-zero error code is reported as FAIL with no content.
            deliverResult(LorvevelStatusCode.STATUS_FAIL, msg);
        }
    }

    /**
     * Needs a partner, otherwise the flow is cancelled with a reason.
     */
    public final void doSetAdaptiveEqOutOfEarDetectionStatus(LorvevelCommand flowCommand) {
        logger.d(logTag, "doSetAdaptiveEqOutOfEarDetectionStatus-begin");
        if (!partnerExisting) {
            logger.d(logTag, "error = doSetAdaptiveEqOutOfEarDetectionStatus: " + "partner does not exist.");
            reportFlowCancelled(flowCommand, "partner does not exist.");
            return;
        }

        int adaptiveEqOutOfEarDetectionStatus = (Integer) flowCommand.getParams().get("ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS");
        // The parameter 1 enables detection, and any other value disables it.
        this.ancController.setAdaptiveEqOutOfEarDetectionStatus(adaptiveEqOutOfEarDetectionStatus == 1);
        logger.d(logTag, "doSetAdaptiveEqOutOfEarDetectionStatus-end");
    }

    /**
     * Serializes ancSettings into the 12-byte record that saveAncSettingToNv writes. Byte 0 is 1
     * for any non-zero filter, byte 1 is the filter, and bytes 2 and 3 stay 0. Bytes 4-5 and 6-7
     * hold the ANC and passthrough gains times 100 as shorts, and bytes 8-11 hold the mode as an
     * int.
     */
    protected final byte[] buildAncSettingsBytes() {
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

        // Gains are truncated toward zero: 0.5 gives 50, and 0.499 gives 49.
        short ancGainShort = (short) ((int) (ancGain * 100.0));
        byte[] ancGainBytes = ByteCodec.shortToLittleEndianBytes(ancGainShort);
        buff[4] = ancGainBytes[0];
        buff[5] = ancGainBytes[1];

        short passthruGainShort = (short) ((int) (passthruGain * 100.0));
        byte[] passthruGainBytes = ByteCodec.shortToLittleEndianBytes(passthruGainShort);
        buff[6] = passthruGainBytes[0];
        buff[7] = passthruGainBytes[1];

        byte[] ancModeBytes = ByteCodec.intToLittleEndianBytes(ancMode);
        buff[8] = ancModeBytes[0];
        buff[9] = ancModeBytes[1];
        buff[10] = ancModeBytes[2];
        buff[11] = ancModeBytes[3];
        return buff;
    }

    /**
     * Writes the record under the key id parsed from the hex string, passing partnerExisting
     * along. With saving requested, the SET_ANC_SETTINGS result comes from OnRespSuccess when a
     * WriteFullKeyStage succeeds, and onShortValue skips its own report.
     */
    protected final void saveAncSettingToNv() {
        logger.d(logTag,"function = saveAncSettingToNv");
        byte[] buff = this.buildAncSettingsBytes();
        this.mmiController.enqueueCustomData(buff, this.partnerExisting, Integer.valueOf("E1E0", 16));
    }

    /**
     * Sends the ambient control query; onDynamicAmbientResult reports the decoded setting.
     */
    final void doGetConversationDenoisingSettingFlow(LorvevelCommand flowCommand) {
        this.logger.d(this.logTag, "function = doGetConversationDenoisingSettingFlow-begin");
        this.sendAmbientControl(flowCommand);
        this.logger.d(this.logTag, "function = doGetConversationDenoisingSettingFlow-end");
    }

    /**
     * Same partner requirement and 1-means-on rule as doSetAdaptiveEqOutOfEarDetectionStatus.
     */
    public final void doSetAdaptiveEqSuspendUpdateStatus(LorvevelCommand flowCommand) {
        logger.d(logTag, "doSetAdaptiveEqSuspendUpdateStatus-begin");
        if (!partnerExisting) {
            logger.d(logTag, "error = doSetAdaptiveEqSuspendUpdateStatus: " + "partner does not exist.");
            reportFlowCancelled(flowCommand, "partner does not exist.");
            return;
        }

        int adaptiveEqSuspendUpdateStatus = (Integer) flowCommand.getParams().get("ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS");
        this.ancController.setAdaptiveEqSuspendUpdateStatus(adaptiveEqSuspendUpdateStatus == 1);
        logger.d(logTag, "doSetAdaptiveEqSuspendUpdateStatus-end");
    }

    /**
     * Only logs when no flow runs; the list is not used.
     */
    @Override
    public final void onStringList(List<String> list) {
        if (sdk.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
        }
    }

    /**
     * Enqueues partner detection, then the agent's name and id stages, then the partner's when a
     * partner is known. partnerExisting is read now, before the detection stage has answered, so
     * its previous value decides whether partner stages go out. onAgentStrings delivers the device
     * list when the last expected id reply arrives.
     */
    public final void doGetDeviceInfo(LorvevelCommand flowCommand) {
        this.logger.d(this.logTag, "function = doGetDeviceInfo-begin");
        this.mmiController.enqueuePartner();
        this.mmiController.enqueueGetDeviceNames(AgentPartnerEnum.AGENT);
        // device and, with a partner, partnerDevice both take the connected target address as
        // their MAC.
        this.device.setDeviceMAC(this.device.getTargetAddr());
        this.mmiController.enqueueIdStage(AgentPartnerEnum.AGENT);

        if (this.partnerExisting) {
            this.mmiController.enqueueGetDeviceNames(AgentPartnerEnum.PARTNER);
            this.mmiController.enqueueIdStage(AgentPartnerEnum.PARTNER);
            // Roles and connectability are set locally and are not read from the device.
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

    /**
     * 0 and 1 map to the flag stage. Any other value enqueues nothing, so no reply arrives for the
     * flow.
     */
    public final void doSetAdvancedPassthroughStatus(LorvevelCommand flowCommand) {
        logger.d(this.logTag, "function = doSetAdvancedPassthroughStatus-begin");
        int advancedPassthroughStatus = (Integer) flowCommand.getParams().get("ADVANCED_PASSTHROUGH_STATUS");
        if (advancedPassthroughStatus == 0) {
            this.mmi1568Controller.queueFlagStage(false);
        } else if (advancedPassthroughStatus == 1) {
            this.mmi1568Controller.queueFlagStage(true);
        }

        this.logger.d(this.logTag, "function = doSetAdvancedPassthroughStatus-end");
    }

    /**
     * Exposes ancController; doStartAncUserTrigger asks it whether the user trigger needs a
     * partner.
     */
    public final AncController getAncHandler() {
        return ancController;
    }

    /**
     * Answers a set with the minutes the caller asked for, taken from the running flow, rather
     * than a value from the device.
     */
    @Override
    public final void notifySetAutoPowerOffStatus(byte status) {
        logger.d(logTag, "function = notifySetAutoPowerOffStatus");

        if (sdk.runningFlow != null) {
            LorvevelBaseMsg infoMsg = new LorvevelBaseMsg();
            infoMsg.setMessageId(LorvevelMessageID.AUTO_POWER_OFF);

            Integer interval = (Integer) sdk.runningFlow.getParams().get("AUTO_POWER_OFF_INTERVAL");
            interval.intValue();
            infoMsg.setMsgContent(interval);
            deliverResult(LorvevelStatusCode.STATUS_SUCCESS, infoMsg);
        } else {
            logger.d(logTag, "error = mRunningFlow is null");
        }
    }

    /**
     * Status 0 reports the value as an Integer; otherwise describeEnvDetectionError turns the
     * status into the failure text.
     */
    @Override
    public final void notifyEnvironmentDetectionStatus(byte status, byte value) {
        LorvevelBaseMsg infoMsg = new LorvevelBaseMsg();
        infoMsg.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS);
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
                // Failure text is attached only for SET_ADAPTIVE_EQ_DETECTION_STATUS; a failed get
                // is reported with no content.
                if (sdk.runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.SET_ADAPTIVE_EQ_DETECTION_STATUS) {
                    infoMsg.setMsgContent(errorMessageFor(status));
                }
                deliverResult(LorvevelStatusCode.STATUS_FAIL, infoMsg);
            }
        } else {
            logger.d(logTag, "state = mRunningFlow is null");
        }
    }

    /**
     * Answers only GET_ENVIRONMENT_DETECTION_INFO. The two per-role values are ordered by side, so
     * when the agent is the right earbud the partner's value goes first.
     */
    @Override
    public final void notifyEnvironmentDetectionInfo(EnvironmentDetectionInfo rawData) {
        logger.d(logTag, "function = notifyEnvironmentDetectionInfo");
        LorvevelCommand runningFlow = sdk.runningFlow;
        if (runningFlow != null && runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.GET_ENVIRONMENT_DETECTION_INFO) {
            LorvevelBaseMsg infoMsg = new LorvevelBaseMsg();
            infoMsg.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_INFO);
            LorvevelEnvironmentDetectionInfo info;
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

    /**
     * Same pattern as notifyAdaptiveEqDetectionStatus, with failure text only for the set flow.
     */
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
        // Only 0 and 1 are valid states; any other byte is reported as FAIL, with the value kept
        // as content.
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
    public final void onOnOffState(boolean data) {
        if (sdk.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
        }
    }

    /**
     * The API gives minutes and the value sent is minutes times 60, so 15 becomes 900. Zero or a
     * negative value turns auto power off off.
     */
    public final void flowSetAutoPowerOffStatus(LorvevelCommand command) {
        logger.d(logTag, "function = doSetAutoPowerOffStatus-begin");
        Map<String, Object> params = command.getParams();

        int interval = (Integer) params.get("AUTO_POWER_OFF_INTERVAL") * 60;
        boolean enabled = interval > 0;
        mmi1568Controller.queueValueStage(enabled, interval);
        logger.d(logTag, "function = doSetAutoPowerOffStatus-end");
    }

    /**
     * Answers from the values cached by the last successful find-me set; no stage is sent.
     */
    public final void flowGetFindMyBuds(LorvevelCommand command) {
        logger.d(logTag, "function = doGetFindMyBuds-begin");

        LorvevelMyBudsInfo info = new LorvevelMyBudsInfo();
        info.setTargetDeviceChannel(lastResultCode);
        info.setBehavior(behavior);

        LorvevelBaseMsg msg = new LorvevelMyBudsMsg(info);
        msg.setMsgContent(info);
        deliverResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        logger.d(logTag, "function = doGetFindMyBuds-end");
    }

    /**
     * Sends the on/off flag through mmi1568Controller's mode stage.
     */
    public final void flowSetAutoPlayPauseStatus(LorvevelCommand command) {

        logger.d(logTag, "function = doSetAutoPlayPauseStatus-begin");
        Map<String, Object> params = command.getParams();
        boolean isPlay = (Boolean) params.get("AUTO_PAUSE_ONOFF");
        mmi1568Controller.queueModeStage(isPlay);
        logger.d(logTag, "function = doSetAutoPlayPauseStatus-end");
    }

    /**
     * Clears the cache and enqueues both NV key reads; onDynamicLrGestureResult answers once the
     * second reply has been added to the first.
     */
    public final void flowGetDynamicLrGestureStatus(LorvevelCommand command) {
        logger.d(logTag, "doGetDynamicLRGestureStatusFlow-begin");
        dynamicLrGestures.clear();
        readNvKeyForLrGesture(command);
        readNvKeyForLrGestureAlt(command);
        logger.d(logTag, "doGetDynamicLRGestureStatusFlow-end");
    }

    /**
     * Enqueues mmi158xController's disconnect stage; onNotified delivers the DYNAMIC_LR_STATUS
     * result.
     */
    public final void requestDynamicLrStatus(LorvevelCommand data) {
        logger.d(logTag, "function = doGetDynamicLRStatus-begin");
        this.mmi158xController.enqueueDisconnectStage();
        logger.d(logTag, "function = doGetDynamicLRStatus-end");
    }

    /**
     * Applies the ANC settings put by setAncSetting. applyAncFilter turns the UI filter into a
     * device filter and updates the cached gains. A device filter of 0 only turns ANC off.
     * Otherwise the filter and gain stages are sent, with an NV read before and a save after when
     * saving is requested.
     */
    public final void flowSetAncSettings(LorvevelCommand command) {
        logger.d(logTag, "function = doSetAncSettings-begin");

        Map<String, Object> params = command.getParams();

        int ANC_PASSTHRU_FILTER = (Integer) params.get("ANC_PASSTHRU_FILTER");
        double ANC_PASSTHRU_GAIN = (Double) params.get("ANC_PASSTHRU_GAIN");
        boolean ANC_SAVE_OR_NOT = (Boolean) params.get("ANC_SAVE_OR_NOT");
        int ANC_FILTER_MODE = (Integer) params.get("ANC_FILTER_MODE");
        int ANC_SYNC_MODE = (Integer) params.get("ANC_SYNC_MODE");

        // The save flag is cached so that onShortValue knows whether to report or leave the report
        // to the NV write.
        ancSettings.setSaveOrNot(ANC_SAVE_OR_NOT);
        ancSettings.setAncMode(ANC_FILTER_MODE);

        int ancFilter = applyAncFilter(ANC_PASSTHRU_FILTER, ANC_PASSTHRU_GAIN);


        // -1 means no sync mode; setAncSetting passes -1 or 2 depending on the firmware
        // capability.
        byte syncMode = -1;

        if (ANC_SYNC_MODE != -1) {
            syncMode = (byte) ANC_SYNC_MODE;
        }

        // OFF maps to device filter 0. onByteStatus completes this path when the requested UI
        // filter is 0.
        if (ancFilter == 0) {
            ancController.enqueueAncOffStage(syncMode);
            return;
        }

        if (ANC_SAVE_OR_NOT) {
            readAncNv();
        }
        // send command
        ancController.enqueueAncFilterStage((byte) ancFilter, (byte) ANC_FILTER_MODE, syncMode);
        // The gain goes out as a short of gain times 100, so 0.8 gives 80.
        mmiController.enqueueDeviceParam((short) (ANC_PASSTHRU_GAIN * 100.0), syncMode, false);
        if (ANC_SAVE_OR_NOT) {
            saveAncSettingToNv();
        }
        logger.d(logTag, "function = doSetAncSettings-end");
    }

    /**
     * Starts a fresh info object, which drops any on/off stored by an earlier set, and queries the
     * compensation state. onShortByteEvent or onByteShort record the current filter during this
     * flow, then notifyEarCanalCompensationStatus completes it.
     */
    public final void flowGetEarCanalCompensationStatus(LorvevelCommand command) {
        logger.d(logTag, "doGetEarCanalCompensationStatus-begin");
        earCanalCompensationInfo = new LorvevelEarCanalCompensationInfo();
        ancController.queryEarCanalCompensation(true);
        logger.d(logTag, "doGetEarCanalCompensationStatus-end");
    }

    /**
     * Reads the on/off put by setAncPtInEarDetection and sends it.
     */
    public final void flowSetAncPtInEarDetection(LorvevelCommand command) {
        logger.d(logTag, "doSetAncPtInEarDetectionFlow-begin");
        Map<String, Object> param = command.getParams();

        int onoff = (Integer) param.get("KEY_ANC_PT_IN_EAR_DETECTION_ON_OFF");
        sendAncPtInEarDetection(command, onoff);
        logger.d(logTag, "doSetAncPtInEarDetectionFlow-end");
    }

    /**
     * Queries status, then info. While this flow runs, onEnvironmentDetectionStatus only reports a
     * failure. A good status therefore leaves the result to notifyEnvironmentDetectionInfo.
     */
    public final void flowGetEnvironmentDetectionInfo(LorvevelCommand data) {
        logger.d(logTag, "function = doGetEnvironmentDetectionInfo-begin");

        ancController.queryEnvironmentDetectionStatus();
        ancController.queryEnvironmentDetectionInfo();

        logger.d(logTag, "function = doGetEnvironmentDetectionInfo-end");
    }

    /**
     * onEnvironmentDetectionStatus answers this flow with the status value or the error text.
     */
    public final void flowGetEnvironmentDetectionStatus(LorvevelCommand data) {
        logger.d(logTag, "function = doGetEnvironmentDetectionStatus-begin");

        ancController.queryEnvironmentDetectionStatus();

        logger.d(logTag, "function = doGetEnvironmentDetectionStatus-end");
    }

    /**
     * Sends the requested EQ mode as scenario event 12 and echoes it.
     */
    public final void flowSetConversationDenoisingEqMode(LorvevelCommand command) {
        logger.d(logTag, "doSetConversationDenoisingEqModeFlow-begin");
        applyAmbientScenarioEvent12(command, (Integer) command.getParams().get("KEY_CONVERSATION_DENOISING_EQ_MODE"));
        logger.d(logTag, "doSetConversationDenoisingEqModeFlow-end");
    }

    /**
     * Text for environment and wind detection error codes 1 to 4; any other code gives unknown
     * error.
     */
    protected final String describeEnvDetectionError(byte errorCode) {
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
     * Pushes an unsolicited notification to this class's listeners as a changed result marked as
     * push. Only the listed message ids pass. Any other id is dropped without a log line. The
     * running flow and the flow queue are not touched.
     */
    protected final void pushStatusNotification(LorvevelStatusCode iAStatusCode, LorvevelBaseMsg infoMsg) {
        logger.d(logTag, "function = updateGlobalResult");
        switch (infoMsg.getMsgID()) {
            case TWS_STATUS:
                // A TWS notification also updates the partner flag here and on the SDK before it
                // is pushed.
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

    public final com.lorvevel.libmmi1568.LorvevelMmiManager getMmi1568Mgr() {
        return mmi1568Controller;
    }

    public final LorvevelDevice getDevice() {
        return device;
    }


    /**
     * Fails the running flow through deliverResult with FAIL: prefixed text, which also starts the
     * next flow.
     */
    final void reportFlowFailed(LorvevelCommand command, String reason) {
        LorvevelBaseMsg errMsg = new LorvevelBaseMsg();
        errMsg.setMessageId(command.getMsgId());
        errMsg.setMsgContent("FAIL: " + reason);
        deliverResult(LorvevelStatusCode.STATUS_FAIL, errMsg);
    }

    /**
     * Cancels with CANCEL: prefixed text through deliverResult; do* methods use it when a
     * precondition such as a connected partner is missing.
     */
    final void reportFlowCancelled(LorvevelCommand command, String reason) {
        LorvevelBaseMsg warnMsg = new LorvevelBaseMsg();
        warnMsg.setMessageId(command.getMsgId());
        warnMsg.setMsgContent("CANCEL: " + reason);
        deliverResult(LorvevelStatusCode.STATUS_CANCEL, warnMsg);
    }

    /**
     * Delivers a result for a flow without its own result path. Under sdk.lock it hands the
     * message to dispatchFlowResult for sdk.runningFlow and stops the sealing music for the music
     * variant. It always calls runNextFlow afterwards, so callbacks call it only once the reply
     * that completes the flow has arrived.
     */
    protected final void deliverResult(LorvevelStatusCode fwErrCode, LorvevelBaseMsg resCode) {
        logger.d(logTag, "function = updateResult");
        logger.d(logTag, "result = " + new Gson().toJson(resCode));
        boolean locked = false;
        try {
            // waits up to 3 seconds for the flow lock
            locked = this.sdk.lock.tryLock() || this.sdk.lock.tryLock(3000L, TimeUnit.MILLISECONDS);
            if (locked) {
                LorvevelCommand runningFlow = this.sdk.runningFlow;
                if (runningFlow != null) {
                    dispatchFlowResult(runningFlow, fwErrCode, resCode);
                    // Any result for the music variant, success or failure, stops the music.
                    if (this.sdk.runningFlow.getFlow() != null && this.sdk.runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.GET_SEALING_STATUS_WITH_MUSIC) {
                        stopSealingMusic();
                    }
                }
            }
        } catch (Exception ex) {
            logger.e(ex);
        } finally {
            if (locked) {
                this.sdk.lock.unlock();
            }
        }
        this.sdk.runNextFlow();
    }

    /**
     * Completes the flows whose only answer is a stage success: find-me, device name and the ANC
     * NV write. Other stage names are ignored.
     */
    @Override
    public final void OnRespSuccess(String mmiStageName) {

        if (sdk.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }

        if (mmiStageName.equals(FindMeStage.class.getSimpleName())) {
            logger.d(logTag, "state = OnRespSuccess - MmiStageFindMe");

            LorvevelMyBudsInfo info = new LorvevelMyBudsInfo();
            LorvevelCommand runningFlow = sdk.runningFlow;
            if (runningFlow != null) {
                // The channel and behavior are cached for flowGetFindMyBuds.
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
            if (sdk.runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.SET_ANC_SETTINGS) {

                LinkedList<LorvevelAncSettings> list = new LinkedList<>();
                list.add(ancSettings);
                deliverResult(LorvevelStatusCode.STATUS_SUCCESS, new LorvevelAncStatusMsg(list));
            }
        }
    }

    /**
     * Reads up to 1000 bytes of the first gesture key; onGestureListLoaded decodes the reply.
     */
    public final void readNvKeyForLrGesture(LorvevelCommand cmd) {
        Context context = appHolder.getLinkManager().getContext();
        RaceCommandStage raceCmdStage = new RaceCommandStage(mmi158xController, context, "READ_NVKEY_RESP_NVID");
        raceCmdStage.putRequestUint16("nvkey_id", (short) -3345); // 0xF2EF
        raceCmdStage.putRequestUint16("length_of_read_bytes", (short) 1000);
        raceCmdStage.setResponseListener((status, stage) -> this.onGestureListLoaded(cmd, status, stage));
        mmi158xController.enqueueStage(raceCmdStage);
    }

    /**
     * Sends the in-ear detection on/off as one byte and echoes it as the result.
     */
    public final void sendAncPtInEarDetection(LorvevelCommand cmd, int enabled) {
        Context context = appHolder.getLinkManager().getContext();
        RaceCommandStage raceCmdStage = new RaceCommandStage(mmi158xController, context, "SET_ANC_PT_IN_EAR_DETECTION");
        raceCmdStage.putRequestByte("onoff", (byte) enabled);
        raceCmdStage.setResponseListener((status, stage) -> this.handleBisSyncResult(cmd, enabled, status, stage));
        mmi158xController.enqueueStage(raceCmdStage);
    }

    /**
     * Scenario event 12 with the requested value; flowSetConversationDenoisingEqMode uses it.
     */
    public final void applyAmbientScenarioEvent12(LorvevelCommand cmd, int value) {
        Context context = appHolder.getLinkManager().getContext();
        RaceCommandStage raceCmdStage = new RaceCommandStage(mmi158xController, context, "DSP_REALTIME_AMBIENT_CTRL");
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

    /**
     * Scenario event 9 with the requested value; doSetConversationDenoisingPtGainLevelFlow uses
     * it.
     */
    public final void applyAmbientScenarioEvent9(LorvevelCommand cmd, int value) {
        Context context = appHolder.getLinkManager().getContext();
        RaceCommandStage raceCmdStage = new RaceCommandStage(mmi158xController, context, "DSP_REALTIME_AMBIENT_CTRL");
        raceCmdStage.putRequestUint32("ambient_event", 16);
        raceCmdStage.putRequestByte("ambient_type", (byte) 3);
        raceCmdStage.putRequestByte("scenario_submode", (byte) 0);
        raceCmdStage.putRequestByte("scenario_event", (byte) 9);
        raceCmdStage.putRequestUint32("value", value);
        raceCmdStage.putRequestUint16("param1", (short) 0);
        raceCmdStage.putRequestByte("param2", (byte) 0);
        raceCmdStage.setResponseListener((status, stage) -> this.handleBisIndexResult(cmd, value, status, stage));
        mmi158xController.enqueueStage(raceCmdStage);
    }

    /**
     * Reads the second gesture key; its handler reports the combined list.
     */
    public final void readNvKeyForLrGestureAlt(LorvevelCommand cmd) {
        Context context = appHolder.getLinkManager().getContext();
        RaceCommandStage raceCmdStage = new RaceCommandStage(mmi158xController, context, "READ_NVKEY_RESP_NVID");
        raceCmdStage.putRequestUint16("nvkey_id", (short) -3370); // 0xF2D6
        raceCmdStage.putRequestUint16("length_of_read_bytes", (short) 1000);
        raceCmdStage.setResponseListener((status, stage) -> this.onDynamicLrGestureResult(cmd, status, stage));
        mmi158xController.enqueueStage(raceCmdStage);
    }

    /**
     * Formats entries as <gesture,action> pairs for logs; null and empty lists give the text null.
     */
    final String formatGestureList(List<CommandEntry> gestures) {
        if (gestures == null || gestures.size() == 0) {
            return "null";
        }
        String result = "" + "<GestureID,ActionID> ";
        for (CommandEntry gesture : gestures) {
            result += "<" + gesture.getGestureId() + "," + gesture.getActionId() + "> ";
        }
        return result;
    }

    /**
     * Parses the entries that parseRenmeZoBroadcastSource passes in. Type 22 with value bytes 82,
     * 24 and length 6 gives the three id bytes in reverse. With value bytes 86, 24, bit 0 of the
     * third byte sets encrypted. Type 48 is the UTF-8 name. For {6, 22, 82, 24, 10, 11, 12}, the
     * value {82, 24, 10, 11, 12} gives id {12, 11, 10}.
     */
    public final LorvevelPBPInfo parsePbpInfo(byte[] data) {
        LorvevelPBPInfo info = new LorvevelPBPInfo();
        if (data == null || data.length < 2) {
            return info;
        }
        // entries are length, type, value; the length covers type and value
        byte length = data[0];
        byte type = data[1];
        // pos points at the type byte of the current entry.
        int pos = 1;
        while (pos < data.length) {
            if (length < 1 || pos + length > data.length) {
                logger.d(logTag, "invalid entry length = " + (int) length);
                break;
            }
            int start = pos + 1;
            // After this, pos is just past the value, where the next entry's length byte sits.
            pos += length;
            byte[] value = Arrays.copyOfRange(data, start, pos);
            logger.d(logTag, "L= " + (int) length);
            logger.d(logTag, "T= " + HexUtils.byteToHex(type));
            logger.d(logTag, "V= " + HexUtils.bytesToHexString(value));
            if (type != 22) {
                if (type == 48) {
                    info.name = new String(value, StandardCharsets.UTF_8);
                }
            } else if (value.length >= 2) {
                byte first = value[0];
                if (first == 82 && value[1] == 24 && length == 6) {
                    info.id = new byte[]{value[4], value[3], value[2]};
                    logger.d(logTag, "pbpInfo.id= " + HexUtils.bytesToHexString(info.id));
                } else if (first == 86 && value[1] == 24 && value.length >= 3) {
                    info.encrypted = (value[2] & 1) != 0;
                    logger.d(logTag, "pbpInfo.encrypted= " + info.encrypted);
                }
            }
            // A length byte with no type byte after it ends the parse.
            if (pos + 1 >= data.length) {
                break;
            }
            length = data[pos];
            pos++;
            type = data[pos];
        }
        return info;
    }

    /**
     * For the set flow only the partner's reply completes it and the agent's reply is ignored. For
     * the get flow the first reply completes it.
     */
    @Override
    public final void notifyAdaptiveEqOutOfEarDetectionStatus(AgentPartnerEnum role, byte status) {
        logger.d(logTag, "notifyAdaptiveEqOutOfEarDetectionStatus");
        if (sdk.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
        LorvevelBaseMsg result = new LorvevelBaseMsg();
        result.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS);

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

    /**
     * Turns the UI ordinal into device index 1 to 4 and starts the performance capture. It also
     * stores partnerExisting in the params for onFullAdaptiveAncPerformanceData. An index outside
     * 1 to 4 cancels the flow.
     */
    public final void doGetFullAdaptiveAncPerformance(LorvevelCommand flow){
        logger.d(logTag, "doGetFullAdaptiveAncPerformance-begin");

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
        // onFullAdaptiveAncPerformanceData reads this to know whether to wait for the partner's
        // stages.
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

    /**
     * Sends the gain level as scenario event 9.
     */
    public final void doSetConversationDenoisingPtGainLevelFlow(LorvevelCommand flow){
        logger.d(logTag, "doSetConversationDenoisingPtGainLevelFlow-begin");

        int value = (int) flow.getParams().get("KEY_CONVERSATION_DENOISING_PT_GAIN");
        applyAmbientScenarioEvent9(flow, value);

        logger.d(logTag, "doSetConversationDenoisingPtGainLevelFlow-end");
    }

    /**
     * DSP suspend reply. The content is true when the replying side is the left earbud, matching
     * the isLeftRole the caller passed to suspendDsp. An agent reply with the agent on the left
     * gives true, and so does a partner reply with the agent on the right.
     */
    @Override
    public void onValueChanged(byte role, byte status) {
        if (sdk.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
        LorvevelBaseMsg result = new LorvevelBaseMsg();
        result.setMessageId(LorvevelMessageID.DSP_SUSPEND);
        boolean isLocalDsp = (role == AgentPartnerEnum.AGENT.getId())
                != agentIsRight;
        result.setMsgContent(isLocalDsp);
        LorvevelStatusCode statusCode;
        if (status == 0) {
            statusCode = LorvevelStatusCode.STATUS_SUCCESS;
        } else {
            statusCode = LorvevelStatusCode.STATUS_FAIL;
        }
        deliverResult(statusCode, result);
    }
    public final void doGetFullAdaptiveAncStatus(LorvevelCommand flow){
        logger.d(logTag, "doGetFullAdaptiveAncStatus-begin");

        ancController.queryFullAdaptiveAncStatus();

        logger.d(logTag, "doGetFullAdaptiveAncStatus-end");
    }

    /**
     * Sends the fixed dynamic parameter bytes; handleTrueResult reports TRUE with the reply's
     * status code.
     */
    public final void startRealtimeAncFlow(final LorvevelCommand flow) {
        Context context = appHolder.getLinkManager().getContext();
        RaceCommandStage stage = new RaceCommandStage(mmi158xController, context, "DSP_REALTIME_ANC");
        byte[] parameters = {0x00, 0x0a, 0x01, 0x0b, 0x02};
        stage.putRequestBytes("anc_dynamic_param", parameters);

        stage.setResponseListener((status, result) -> handleTrueResult(flow, status, result));

        mmi158xController.enqueueStage(stage);
    }

    @Override
    public void onA2dpInfo(A2dpInfo a2dpInfo) { }
    /**
     * Enqueues mmi1568Controller's stop stage; onGameChatMixRatio reports the level.
     */
    public final void doGetGameChatMixRatio(LorvevelCommand flow) {
        logger.d(logTag, "function = doGetGameChatMixRatio-begin");

        mmi1568Controller.queueStopStage();

        logger.d(logTag, "function = doGetGameChatMixRatio-end");
    }

    public final void doSetConversationDenoisingSwitchOnFlow(LorvevelCommand flow){
        logger.d(logTag, "doSetConversationDenoisingSwitchOnFlow-begin");

        startRealtimeAncFlow(flow);

        logger.d(logTag, "doSetConversationDenoisingSwitchOnFlow-end");
    }

    @Override
    public void onMmiEvent(byte status, com.lorvevel.libmmi.model.MmiEvent event) { }
    /**
     * Enqueues mmi1568Controller's sync stage; onGameMicVolume reports the volume.
     */
    public final void doGetGameMicVolume(LorvevelCommand flow){
        logger.d(logTag, "function = doGetGameMicVolume-begin");

        mmi1568Controller.queueSyncStage();

        logger.d(logTag, "function = doGetGameMicVolume-end");
    }

    //MMI158x
    public final void doSetDeviceName(LorvevelCommand flow){
        // Earbuds without a partner cancel the rename; a headset renames alone.
        logger.d(logTag, "function = setDeviceName-begin");

        if (sdk.getDeviceType() == DeviceType.EARBUDS && !partnerExisting) {
            String errMsg = "Partner is not found.";
            reportFlowCancelled(flow, errMsg);
            logger.d(logTag, "error = setDeviceName: " + errMsg);
        } else {
            final String name = (String)flow.getParams().get("DEVICE_NAME");
            // partnerExisting picks the relay stage, which OnRespSuccess then waits for.
            mmiController.enqueueSetClassicDeviceName(name, partnerExisting);
        }

        logger.d(logTag, "function = setDeviceName-end");
    }
    /**
     * Stores the agent's adaptive EQ state only. Nothing is delivered, so this callback never
     * completes a flow.
     */
    @Override
    public final void notifyAdaptiveEqStatus(byte role, byte onloff) {
        logger.d(logTag, "notifyAdaptiveEqStatus");

        if (sdk.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
        if (role == 0) {
            adaptiveEqStatus = onloff;
            if (onloff != 1) {
                logger.e(logTag, "warning = adaptive EQ status is not on (0x01).");
            }
        }

    }
    /**
     * Clears KeyMapModel's received packets before asking for key maps from the agent and, with a
     * partner, the partner; onListResult answers.
     */
    public final void doGetGestureStatus(LorvevelCommand flow){
        logger.d(logTag, "function = doGetGestureStatus-begin");

        KeyMapModel.clearPackets();

        logger.d(logTag, "variable = mIsPartnerExisting: " + partnerExisting);

        mmi158xController.enqueueOptionalStages(true, partnerExisting);

        logger.d(logTag, "function = doGetGestureStatus-end");
    }
    /**
     * Writes the pending gesture list to the first gesture key on one role, with the codec flags
     * that onGestureListLoaded reads it with. The reply is ignored; the last reload in the set
     * flow reports.
     */
    public final void updateNvkeyForRole(LorvevelCommand flow, AgentPartnerEnum role){
        Context context = appHolder.getLinkManager().getContext();
        RaceCommandStage stage = new RaceCommandStage(mmi158xController, context,
                "UPDATE_NVKEY_RESP_NVID", role);

        stage.putRequestUint16("nvkey_id", (short) 0xF2EF);
        SlotCodec.setFlag(false, false);

        stage.putRequestBytes("payload", SlotCodec.encodeFrom(dynamicGestureInfos));

        stage.setResponseListener((status, result) -> onEmptyResult(flow, status, result));

        mmi158xController.enqueueStage(stage);
    }
    /**
     * Converts the device value back to minutes by integer division, so 900 gives 15 and 959 also
     * gives 15. The role is not used.
     */
    @Override
    public final void notifyAutoPowerOffStatus(byte role, int timeout) {
        logger.d(logTag, "function = notifyAutoPowerOffStatus");
        LorvevelBaseMsg result = new LorvevelBaseMsg();
        result.setMessageId(LorvevelMessageID.AUTO_POWER_OFF);
        timeout = timeout / 60;
        result.setMsgContent(timeout);
        deliverResult(LorvevelStatusCode.STATUS_SUCCESS, result);
    }
    /**
     * Writes a merged gesture list to both roles and both keys. The caller's entries come first.
     * They are followed by every entry from the last GET_DYNAMIC_LR_GESTURE_STATUS whose id the
     * caller did not give. With read {1:A, 2:B} and new {2:C}, the list written is {2:C, 1:A}.
     */
    public final void doSetDynamicLRGestureStatusFlow(LorvevelCommand flow){
        logger.d(logTag, "doSetDynamicLRGestureStatusFlow-begin");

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
        if (sdk.isPartnerExisting()) {
            // With an empty read cache, only the caller's entries are written.
            boolean found;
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

        // Every write and reload goes to the partner before the agent, and all writes are enqueued
        // before the reloads.
        updateNvkeyForRole(flow, AgentPartnerEnum.PARTNER);
        updateNvkeyForRole(flow, AgentPartnerEnum.AGENT);
        updateNvkeyGestureForRole(flow, AgentPartnerEnum.PARTNER);
        updateNvkeyGestureForRole(flow, AgentPartnerEnum.AGENT);
        reloadNvKey(flow, (short)0xF2EF, AgentPartnerEnum.PARTNER, false);
        reloadNvKey(flow, (short)0xF2EF, AgentPartnerEnum.AGENT, false);
        reloadNvKey(flow, (short)0xF2D6, AgentPartnerEnum.PARTNER, false);
        // Only this last reload reports, so the flow completes after every earlier stage has been
        // answered.
        reloadNvKey(flow, (short)0xF2D6, AgentPartnerEnum.AGENT, true);

        logger.d(logTag, "doSetDynamicLRGestureStatusFlow-end");
    }

    /**
     * Reads the index that getGroupChatContextInfo put into the params.
     */
    public final void doGetGroupChatContextInfo(LorvevelCommand flow){
        logger.d(logTag, "doGetGroupChatContextInfo-begin");

        int index = (int) flow.getParams().get("KEY_GROUP_CHAT_GET_CONTEXT_INFO_GROUP_INDEX");
        requestGroupChatContext(flow, index);

        logger.d(logTag, "doGetGroupChatContextInfo-end");
    }

    /**
     * Sends the dynamic LR on/off as one byte and echoes it.
     */
    public final void sendSetDynamicLrStatus(LorvevelCommand flow, int dynamicLr) {
        Context context = appHolder.getLinkManager().getContext();
        RaceCommandStage stage = new RaceCommandStage(mmi158xController, context, "SET_DYNAMIC_LR_STATUS");

        stage.putRequestByte("onoff", (byte) dynamicLr);

        stage.setResponseListener((status, result) -> handleBisLinkResult(flow, dynamicLr, status, result));

        mmi158xController.enqueueStage(stage);
    }

    public void onNotifyStatus(byte a2dpStatus) { }
    public final void doSetDynamicLRStatus(LorvevelCommand flow){
        logger.d(logTag, "doSetDynamicLRStatus-begin");

        int dynamicLR = (int) flow.getParams().get("KEY_DYNAMIC_LR_STATUS");
        sendSetDynamicLrStatus(flow, dynamicLR);

        logger.d(logTag, "doSetDynamicLRStatus-end");
    }

    /**
     * ANC status with gain and mode. During the ear canal get flow only the mapped filter is
     * recorded. Otherwise the cache gets gain divided by 100 (85 gives 0.85), the filter and the
     * mode, and nothing is delivered.
     */
    @Override
    public void onShortByteEvent(byte value1, short value2, byte value3) {
        logger.d(logTag, "notifyAncStatus, status = " + value1 + ", gain = " + value2 + ", mode = " + value3);
        if (sdk.runningFlow != null && sdk.runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.GET_EAR_CANAL_COMPENSATION_STATUS) {
            earCanalCompensationInfo.setFilter(mapAncFilterOrdinal(value1));
            return;
        }
        if (sdk.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }

        ancSettings.setAncGain(value2 / 100.0);
        ancSettings.setAncPassthruFilter(value1);
        ancSettings.setAncMode(value3);
    }
    /**
     * Uses the same capability request as doCheckGroupChatCapability.
     */
    public final void doGetGroupChatListInfo(LorvevelCommand flow){
        logger.d(logTag, "doGetGroupChatListInfo-begin");

        requestGroupChatCapability(flow);

        logger.d(logTag, "doGetGroupChatListInfo-end");
    }

    /**
     * Writes the pending list to the second gesture key with flags (false, true), matching how
     * onDynamicLrGestureResult reads it.
     */
    public final void updateNvkeyGestureForRole(LorvevelCommand flow, AgentPartnerEnum role){
        Context context = appHolder.getLinkManager().getContext();
        RaceCommandStage stage = new RaceCommandStage(mmi158xController, context,
                "UPDATE_NVKEY_RESP_NVID", role);

        stage.putRequestUint16("nvkey_id", (short) 0xF2D6);
        SlotCodec.setFlag(false, true);

        stage.putRequestBytes("payload", SlotCodec.encodeFrom(dynamicGestureInfos));

        stage.setResponseListener((status, result) -> onEmptyStatusResult(flow, status, result));

        mmi158xController.enqueueStage(stage);
    }

    @Override
    public final void onStringResult(byte role, boolean isAddr, String deviceAddr) {
        logger.d(logTag, "function = notifyDeviceAddr: role: " + role+ "; deviceAddr:" + deviceAddr);
        if (sdk.runningFlow == null) {
            logger.d(logTag, "state = mRunningFlow is null");
            return;
        }
    }

    /**
     * Stores the requested on/off and queries the compensation state.
     * notifyEarCanalCompensationStatus then picks and applies a filter, and onByteValue reports
     * the chosen filter when ANC turns on.
     */
    public final void doSetEarCanalCompensationStatus(LorvevelCommand flow){
        logger.d(logTag, "doSetEarCanalCompensationStatus-begin");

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

        // The capabilities are kept on sdk.featureCapabilities. setAncSetting, setPureAncGain and
        // doSetFullAdaptiveAncStatus read them to choose the sync mode.
        LorvevelFeatureCapabilities featureCapabilities = new LorvevelFeatureCapabilities(response);
        sdk.featureCapabilities = featureCapabilities;
        LorvevelBaseMsg result = new LorvevelBaseMsg();
        result.setMessageId(LorvevelMessageID.LORVEVEL_FEATURE_CAPABILITIES);
        result.setMsgContent(featureCapabilities);
        deliverResult(LorvevelStatusCode.STATUS_SUCCESS, result);
    }
    public final void doGetGroupChatSwitchFlow(LorvevelCommand flow){
        logger.d(logTag, "doGetGroupChatSwitchFlow-begin");

        requestGroupChatSwitch(flow);

        logger.d(logTag, "doGetGroupChatSwitchFlow-end");
    }

    public final void doSetEnvironmentDetectionStatus(LorvevelCommand flow) {
        logger.d(logTag, "function = doSetEnvironmentDetectionStatus-begin");

        int status = (int) flow.getParams().get("KEY_ENVIRONMENT_DETECTION_STATUS");
        // 0 disables and 1 enables; any other value enqueues nothing.
        if (status == 0) {
            ancController.setEnvironmentDetection(false);
        } else if (status == 1) {
            ancController.setEnvironmentDetection(true);
        }

        logger.d(logTag, "function = doSetEnvironmentDetectionStatus-end");
    }

    /**
     * Unsolicited integer notification keyed by module id. Each branch builds a message and pushes
     * it through pushStatusNotification without touching the running flow.
     */
    @Override
    public final void onIntPair(int key, int value) {
        // The device filter is cached first so that getAncPassthruFilterOrdinal can map it; the
        // pushed settings object is a new one.
        if (key == LorvevelNotifyModuleId.NOTIFY_ANC_STATUS.getValue()) {
            ancSettings.setAncPassthruFilter(value);
            int filter = getAncPassthruFilterOrdinal();
            List<LorvevelAncSettings> list = new LinkedList<LorvevelAncSettings>();
            LorvevelAncSettings settings = new LorvevelAncSettings();
            settings.setFilter(filter);
            // The reported gain is the cached one for the filter family: the ANC gain for ANC1 to
            // 4, the passthrough gain for any passthrough kind, and 0 for OFF or unknown values.
            if (filter == LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal() ||
                    filter == LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal() ||
                    filter == LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal() ||
                    filter == LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal()) {
                settings.setGain(ancSettings.getAncGain());
            } else if (filter == LorvevelAncSettings.UI_ANC_FILTER.PassThrough1.ordinal() ||
                    filter == LorvevelAncSettings.UI_ANC_FILTER.PassThrough2.ordinal() ||
                    filter == LorvevelAncSettings.UI_ANC_FILTER.PassThrough3.ordinal() ||
                    filter == LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough1.ordinal() ||
                    filter == LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough2.ordinal() ||
                    filter == LorvevelAncSettings.UI_ANC_FILTER.HybridPassThrough3.ordinal() ||
                    filter == LorvevelAncSettings.UI_ANC_FILTER.VividPassThrough1.ordinal() ||
                    filter == LorvevelAncSettings.UI_ANC_FILTER.VividPassThrough2.ordinal() ||
                    filter == LorvevelAncSettings.UI_ANC_FILTER.VividPassThrough3.ordinal()) {
                settings.setGain(ancSettings.getPassthruGain());
            } else {
                settings.setGain((double) 0);
            }
            list.add(settings);

            LorvevelAncStatusMsg statusMsg = new LorvevelAncStatusMsg(list);

            pushStatusNotification(LorvevelStatusCode.STATUS_SUCCESS, statusMsg);
        } else if (key == LorvevelNotifyModuleId.NOTIFY_AGENT_BATTERY.getValue()) {
            LorvevelBatteryInfo batteryInfo = new LorvevelBatteryInfo();
            batteryInfo.setMasterLevel(value);
            batteryInfo.setSlaveLevel(-1);
            batteryInfo.setBoxLevel(-1);
            LorvevelBaseMsg result = new LorvevelBaseMsg();
            result.setMessageId(LorvevelMessageID.BATTERY_STATUS);
            result.setMsgContent(batteryInfo);
            pushStatusNotification(LorvevelStatusCode.STATUS_SUCCESS, result);
        }
        else if (key == LorvevelNotifyModuleId.NOTIFY_PARTNER_BATTERY.getValue()) {
            LorvevelBatteryInfo batteryInfo = new LorvevelBatteryInfo();
            batteryInfo.setMasterLevel(-1);
            batteryInfo.setSlaveLevel(value);
            batteryInfo.setBoxLevel(-1);
            LorvevelBaseMsg result = new LorvevelBaseMsg();
            result.setMessageId(LorvevelMessageID.BATTERY_STATUS);
            result.setMsgContent(batteryInfo);
            pushStatusNotification(LorvevelStatusCode.STATUS_SUCCESS, result);
        } else if (key == LorvevelNotifyModuleId.NOTIFY_BOX_BATTERY.getValue()) {
            LorvevelBatteryInfo batteryInfo = new LorvevelBatteryInfo();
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
            boolean isTwsConnected = value != 0;
            result.setMsgContent(isTwsConnected);
            pushStatusNotification(LorvevelStatusCode.STATUS_SUCCESS, result);
            getTwsConnectStatus(null);
            // Value 1 also cancels the SDK task manager.
            if (value == 1) {
                sdk.getTaskManager().cancel();
            }

        } else if (key == LorvevelNotifyModuleId.NOTIFY_TOUCH_STATE.getValue()) {
            // Touch, advanced passthrough, runtime status and detection notifications push the raw
            // value unchanged.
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

    /**
     * Reports the result of the ANC user trigger flow.
     * @param cfg settings reported by the device
     */
    @Override
    public final void notifyAncUserTriggerSettings(AncUserTriggerSettings cfg) {
        if (sdk.runningFlow != null &&
            sdk.runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.START_ANC_USER_TRIGGER) {

            LorvevelAncUserTriggerSettings userCfg = new LorvevelAncUserTriggerSettings();
            // The controller's settings are copied field by field into the API type.
            userCfg.setStatus(cfg.getStatus());
            userCfg.setFilter(cfg.getFilter());
            userCfg.setLeftAncOffset(cfg.getLeftAncOffset());
            userCfg.setLeftAncData(cfg.getLeftAncData());
            userCfg.setRightAncOffset(cfg.getRightAncOffset());
            userCfg.setRightAncData(cfg.getRightAncData());

            LorvevelBaseMsg content = new LorvevelBaseMsg();
            content.setMessageId(LorvevelMessageID.ANC_USER_TRIGGER_STATUS);
            content.setMsgContent(userCfg);

            // The result is delivered before the extra sample is pushed.
            deliverResult(LorvevelStatusCode.STATUS_SUCCESS, content);

            // Also push a fixed environment detection sample under module id 300.
            double temperature_l = ByteCodec.packShortBigEndian((byte) 0, (byte) 0) / 100.0;
            double temperature_r = ByteCodec.packShortBigEndian((byte) 0, (byte) 0) / 100.0;
            short windSpeed_l = ByteCodec.packShortBigEndian((byte) 0, (byte) 0);
            short windSpeed_r = ByteCodec.packShortBigEndian((byte) 0x20, (byte) 0xAC);

            coefficient.EnvironmentDetectionInfo info = new coefficient.EnvironmentDetectionInfo
                    (0, temperature_l, temperature_r, windSpeed_l, windSpeed_r);
            logger.d(logTag,"notifyUpdateDeviceData: module id = 300");
            ancController.notifier.notifyUpdateDeviceData(300, info);
        }
    }

    /**
     * Behavior 1 to 3 maps (param1, param2) to (0, 1), (1, 0) and (1, 1); other values give (0,
     * 0). Channels 0 and 3 give param3 2, channel 1 gives 1, and 2 or anything else gives 0.
     * OnRespSuccess reports and caches the request when the find-me stage succeeds.
     */
    public final void doSetFindMyBuds(LorvevelCommand flow) {
        logger.d(logTag,"function = doSetFindMyBuds-begin");
        int channel = (Integer) flow.getParams().get("DEVICE_CHANNEL");
        int action = (Integer) flow.getParams().get("BEHAVIOR");
        byte param1 = 0x0, param2 = 0x0, param3 = 0x0;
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
        mmiController.enqueueTripleByte(param1, param2, param3);
        logger.d(logTag,"function = doSetFindMyBuds-end");
    }

    /**
     * Command with its own callbacks: doAddGroupChatInfo sends it and performChangedResult
     * delivers the result.
     */
    @Override
    public void addGroupChatInfo(int active, int role, LorvevelGroupChatContextInfo info,
                                 @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("KEY_GROUP_CHAT_ADD_INFO_ACTIVE", active);
        params.put("KEY_GROUP_CHAT_ADD_INFO_ROLE", role);
        params.put("KEY_GROUP_CHAT_ADD_INFO_CONTEXT_INFO", info);

        LorvevelCommand flow = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.ADD_GROUP_CHAT_INFO, LorvevelMessageID.GROUP_CHAT_ADD_INFO, params, listener);
        flow.setSendCallback(this::doAddGroupChatInfo);
        flow.setResultCallback((code, msg) -> performChangedResult(code, msg));

        sdk.addFlow(flow);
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
            // Needs at least 4 bytes: byte 0 is the device filter and byte 3 the mode.
            if (arr.length < 4)
                return;
            ancSettings.setAncPassthruFilter(arr[0]);
            int current_ancPassthruFilterOrd = getAncPassthruFilterOrdinal();

            LinkedList<LorvevelAncSettings> listAncSettings = new LinkedList<>();
            // This local shadows the field, so the gains are read through this.ancSettings.
            LorvevelAncSettings ancSettings = new LorvevelAncSettings();
            ancSettings.setFilter(current_ancPassthruFilterOrd);
            ancSettings.setAncMode(arr[3]);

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
            // Needs 2 bytes. A headset reports them as given; earbuds order them by side. With the
            // agent on the right, {3, 5} becomes left 5, right 3.
            byte[] arr = (byte[])userData;
            if (arr.length < 2)
                return;
            LorvevelAdaptiveEqInfo info;
            DeviceType deviceType = LorvevelSDK.getInstance().getDeviceType();
            if(deviceType==DeviceType.HEADSET){
                info = new LorvevelAdaptiveEqInfo(arr[0],arr[1]);
            }else{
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

            // Speed is packed from bytes 1 and 0 and divided by 100; byte 2 is the type.
            double windSpeed = ByteCodec.packShortBigEndian(arr[1], arr[0]) / 100.0;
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
            // Each group notification restarts the 500 ms wait for its metadata.
            startPolling();
        } else if(moduleId == 8714) {
            // LE Audio metadata
            synchronized (this) {
                // Metadata with no pending group, for example after the timer already flushed it,
                // is dropped.
                if (renmeZoGroup==null) {
                    return;
                }

                // Stops the timer so that the group is not flushed twice.
                cancelPolling();

                LorvevelRenmeZoMetadata[] listMeta = parseRenmeZoMetadata((byte[]) userData);
                // Metadata is matched by position and applied only when the entry's id equals the
                // sub group's index.
                for(int i=0; i < listMeta.length && i < renmeZoGroup.subGroups.length; ++i) {
                    LorvevelRenmeZoSubGroup subGr = renmeZoGroup.subGroups[i];
                    if(subGr.index == listMeta[i].subGroupId)
                        subGr.metadata = listMeta[i].metadata;
                }

                flushRenmeZoGroup();
            }
        } else if(moduleId == 8706) {
            // LE Audio BIG sync
            byte[] arr = (byte[]) userData;
            if (arr.length < 8) {
                return;
            }

            // While a group waits, the sync id is held and pushed after it; otherwise it goes out
            // at once.
            if (renmeZoGroup!=null) {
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
            // Needs 7 bytes; byte 6 is reported as an Integer.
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
            // Byte 6, the seventh byte, is reported as true when non-zero.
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
            // A module id not handled above is ignored unless it is the unknown id, whose raw
            // bytes are pushed.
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

        // Get flow: status and both filters are stored. Compensation counts as on only when the
        // status is 1 and the filter recorded earlier in this flow equals the compensation filter.
        // With status 1 and compensation 2 (ANC2), a current ANC2 gives on and a current ANC1
        // gives off.
        if (sdk.runningFlow != null &&
                sdk.runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.GET_EAR_CANAL_COMPENSATION_STATUS) {
            earCanalCompensationInfo.setEarCanalCompensationStatus(status);
            earCanalCompensationInfo.setEarCanalCompensationFilter(mapAncFilterOrdinal(compensationFilter));
            earCanalCompensationInfo.setDefaultFilter(mapAncFilterOrdinal(defaultFilter));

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
            // Set flow: turning compensation on needs status 1, otherwise the flow fails with the
            // testing hint. In the other cases the compensation or default filter is applied, and
            // onByteValue reports.
            earCanalCompensationInfo.setEarCanalCompensationStatus(status);
            earCanalCompensationInfo.setEarCanalCompensationFilter(mapAncFilterOrdinal(compensationFilter));
            earCanalCompensationInfo.setDefaultFilter(mapAncFilterOrdinal(defaultFilter));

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

    public final void doGetRenmeZoBisState(LorvevelCommand flow) {
        logger.d(logTag, "doGetRenmeZoBisState-begin");
        requestBisState(flow);
        logger.d(logTag, "doGetRenmeZoBisState-end");
    }

    /**
     * Validates the parameters put by setFullAdaptiveAncStatus and sends them. The index is mapped
     * from UI ordinal to 1 to 4. Mode must be 0 to 2, operation mode 0 to 2 and freeze mode 0 to
     * 3; otherwise the flow is cancelled.
     */
    public final void doSetFullAdaptiveAncStatus(LorvevelCommand flow) {
        logger.d(logTag,"doSetFullAdaptiveAncStatus-begin");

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

        // These params must be boxed as Byte, because casting the Object to byte unboxes it and an
        // Integer would throw ClassCastException.
        byte adaptiveAncMode = (byte)flow.getParams().get("KEY_FULL_ADAPTIVE_ANC_MODE");
        byte operationMode = (byte)flow.getParams().get("KEY_FULL_ADAPTIVE_ANC_POWER_SAVING_MODE");
        byte defaultBgCoefUpdateTime = (byte)flow.getParams().get("KEY_FULL_ADAPTIVE_ANC_ACTIVE_RATE");
        byte delayTime = (byte)flow.getParams().get("KEY_FULL_ADAPTIVE_ANC_PASSIVE_RATE");
        byte freezeMode = (byte)flow.getParams().get("KEY_FULL_ADAPTIVE_ANC_FREEZE_ENGINEERING_MODE");
        byte coefUpdateTime = (byte)flow.getParams().get("KEY_FULL_ADAPTIVE_ANC_COEF_UPDATE_TIME");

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
            // API mode 0, 1 and 2 become 0x0C, 0x0A and 0x0B; notifyFullAdaptiveAncStatus maps
            // them back.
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
            // The sync mode is 2 with capable firmware and 1 otherwise.
            int syncMode;
            if(sdk.featureCapabilities.isAncSyncModeSupport()){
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

    /**
     * Earbuds without a partner cancel. Otherwise the AI index is read from the agent and, with a
     * partner, from the partner too; onFlagByte answers.
     */
    public final void getMultiAiStatus(LorvevelCommand flow) {
        logger.d(logTag, "function = doGetMultiAiStatus-begin");

        if ((sdk.getDeviceType() == DeviceType.EARBUDS && !partnerExisting)) {
            String error = "Partner is not found.";
            reportFlowCancelled(flow, error);
            logger.d(logTag, "error = doGetMultiAiStatus: " + error);
            logger.d(logTag, "function = doGetMultiAiStatus-end");
        } else {
            mmiController.enqueueOptionalStages(true, partnerExisting);
            logger.d(logTag,"function = doGetMultiAiStatus-end");
        }
    }

    public final void doSetGameChatMixRatio(LorvevelCommand flow) {
        logger.d(logTag, "function = doSetGameChatMixRatio-begin");

        Integer ratio = (Integer) flow.getParams().get("KEY_GAME_CHAT_MIX_RATIO");

        // The ratio must be 0 to 20 inclusive; 21 cancels the flow.
        if (ratio > 20 || ratio < 0) {
            String error = String.format("SetGameChatMixRatio: invalid value = %d.", ratio);
            logger.d(logTag, "error = " + error);
            reportFlowCancelled(flow, error);
        } else {
            mmi1568Controller.queueIntStage(ratio);
            logger.d(logTag, "function = doSetGameChatMixRatio-end");
        }
    }

    /**
     * Command with its own callbacks that sends the capability request and reports through onRead.
     */
    @Override
    public void checkGroupChatCapability(@Nullable LorvevelDeviceListener listener) {
        LorvevelCommand flow = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.CHECK_GROUP_CHAT_CAPABILITY,
                LorvevelMessageID.GROUP_CHAT_CHECK_CAPABILITY, listener);
        flow.setSendCallback(this::doCheckGroupChatCapability);
        flow.setResultCallback((code, msg) -> performReadResult(code, msg));

        sdk.addFlow(flow);
    }

    /**
     * Called when ANC turns on. It completes the user-trigger restore and update flows and the ear
     * canal set flow; for any other flow it only stores the state.
     */
    @Override
    public final void onByteValue(byte state) {
        logger5.d(logTag, "OnAncTurnOn");
        LorvevelCommand runningFlow = sdk.runningFlow;
        // Restore reports status 1 with the filter kept by AncRuntimeState.
        if (runningFlow != null && runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.RESTORE_ANC_USER_TRIGGER_COEF) {
            LorvevelAncUserTriggerSettings userTriggerSettings = new LorvevelAncUserTriggerSettings();
            userTriggerSettings.setStatus(1);
            userTriggerSettings.setFilter(AncRuntimeState.userTriggerFilter);
            LorvevelBaseMsg responseMsg = new LorvevelBaseMsg();
            responseMsg.setMessageId(LorvevelMessageID.ANC_USER_TRIGGER_STATUS);
            responseMsg.setMsgContent(userTriggerSettings);
            deliverResult(LorvevelStatusCode.STATUS_SUCCESS, responseMsg);

        } else if (runningFlow != null && runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.UPDATE_ANC_USER_TRIGGER_COEF) {
            // Update reports status 0 and echoes the thresholds and coefficients from the request.
            LorvevelAncUserTriggerSettings userTriggerSettings = new LorvevelAncUserTriggerSettings();
            userTriggerSettings.setStatus(0);
            userTriggerSettings.setFilter(AncRuntimeState.userTriggerFilter);
            userTriggerSettings.setLeftAncOffset((Integer) sdk.runningFlow.getParams().get("LEFT_USER_UNAWARE_THRESHOLD"));
            userTriggerSettings.setRightAncOffset((Integer) sdk.runningFlow.getParams().get("RIGHT_USER_UNAWARE_THRESHOLD"));
            userTriggerSettings.setLeftAncData((byte[]) sdk.runningFlow.getParams().get("LEFT_USER_TRIGGER_COEF"));
            userTriggerSettings.setRightAncData((byte[]) sdk.runningFlow.getParams().get("RIGHT_USER_TRIGGER_COEF"));
            LorvevelBaseMsg responseMsg = new LorvevelBaseMsg();
            responseMsg.setMessageId(LorvevelMessageID.ANC_USER_TRIGGER_STATUS);
            responseMsg.setMsgContent(userTriggerSettings);
            deliverResult(LorvevelStatusCode.STATUS_SUCCESS, responseMsg);

        } else if (runningFlow != null && runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.SET_EAR_CANAL_COMPENSATION_STATUS) {
            // Reports the filter that notifyEarCanalCompensationStatus applied: the compensation
            // filter when on, the default filter when off.
            LorvevelBaseMsg resp = new LorvevelBaseMsg();
            resp.setMessageId(LorvevelMessageID.EAR_CANAL_COMPENSATION_STATUS);

            int filter;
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

    /**
     * Maps the requested side to a role: the agent when isLeft differs from agentIsRight. A left
     * request with the agent on the right goes to the partner. onDataReceived maps the reply back
     * to a side.
     */
    public final void doGetNvkey(LorvevelCommand flow) {
        logger5.d(logTag, "doGetNvkey-begin");

        boolean isLeft = (Boolean) flow.getParams().get("KEY_NVKEY_RESP_NVID_LEFT_ROLE");
        short nvid = (Short) flow.getParams().get("KEY_NVKEY_RESP_NVID_ID");
        if (isLeft != this.agentIsRight) mmi158xController.enqueueStatusStage(AgentPartnerEnum.AGENT, nvid);
        else mmi158xController.enqueueStatusStage(AgentPartnerEnum.PARTNER, nvid);
        logger5.d(logTag, "doGetNvkey-end");
    }


    public final void doSetGameMicVolume(LorvevelCommand flow) {
        logger5.d(logTag, "function = " + "doSetGameMicVolume-begin");

        Integer value = (Integer) flow.getParams().get("KEY_GAME_MIC_VOLUME");
        // The volume must be 0 to 100 inclusive.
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
    /**
     * Command with its own callbacks; doDeleteGroupChatInfo sends it.
     */
    @Override
    public void deleteGroupChatInfo(int index, @Nullable LorvevelDeviceListener deviceListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("KEY_GROUP_CHAT_DELETE_INFO_GROUP_INDEX", index);
        LorvevelCommand flow = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.DELETE_GROUP_CHAT_INFO, LorvevelMessageID.GROUP_CHAT_DELETE_INFO, params, deviceListener);
        flow.setSendCallback(this::doDeleteGroupChatInfo);
        flow.setResultCallback(this::performChangedResult);
        this.sdk.addFlow(flow);
    }


    /**
     * With no flow running, the state is pushed as a notification; otherwise it is delivered to
     * whichever flow is running.
     */
    @Override
    public final void onShareModeChanged(byte state) {
        logger5.d(logTag, "function = notifyShareModeState: " + ByteCodec.byteToHex(state));
        LorvevelShareModeInfo shareModeInfo = new LorvevelShareModeInfo(state);
        LorvevelBaseMsg resultMsg = new LorvevelBaseMsg();
        resultMsg.setMessageId(LorvevelMessageID.SHARE_MODE_STATE);
        resultMsg.setMsgContent(shareModeInfo);
        if (sdk.runningFlow == null) {
            logger5.d(logTag, "error = mRunningFlow is null");
            this.pushStatusNotification(LorvevelStatusCode.STATUS_SUCCESS, resultMsg);
            return;
        }
        this.deliverResult(LorvevelStatusCode.STATUS_SUCCESS, resultMsg);
    }

    /**
     * Assembles the performance capture from three stages per role and, once complete, converts
     * and reports it. Completion is the agent's stage 2 when there is no partner, otherwise the
     * partner's stage 2.
     */
    @Override
    public final void onFullAdaptiveAncPerformanceData(AgentPartnerEnum agentPartnerEnum, byte stage, byte[] bytes) {
        logger5.d(logTag, "notifyFullAdaptiveAncPerformanceData");

        // Both params were stored by doGetFullAdaptiveAncPerformance; the index here is still the
        // UI ordinal.
        int ANCIndex = (Integer) sdk.runningFlow.getParams().get("KEY_FULL_ADAPTIVE_ANC_INDEX");
        boolean isDual = (Boolean) sdk.runningFlow.getParams().get("PARTNER_EXIST");
        int anc_fullAdaptiveIndex;

        // Block offset: ANC1 0, ANC2 103, ANC3 206, ANC4 309. Any other ordinal is multiplied by
        // 103 as it is.
        int anc_performanceIndex = 0;

        boolean isComplete = false;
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
                // Copies 100 bytes from offset + 7 up to offset + 107; for ANC2 that is bytes 110
                // to 209.
                agentFullAdaptiveBytes = Arrays.copyOfRange(bytes, anc_fullAdaptiveIndex + 4 + 3, anc_fullAdaptiveIndex + 107);
            } else if (stage == 1) {
                // Stage 1 supplies its bytes 4 to 643, 640 bytes, to positions 0 to 639.
                System.arraycopy(Arrays.copyOfRange(bytes, 4, 644), 0, agentPerformanceBytes, anc_performanceIndex, 640);
            } else if (stage == 2) {
                // Stage 2 supplies the first 560 of its bytes from 4 onward to positions 640 to
                // 1199, which completes 1200 bytes, or 300 four-byte values.
                System.arraycopy(Arrays.copyOfRange(bytes, 4, 644), 0, agentPerformanceBytes, anc_performanceIndex + 640, 560);
                isComplete = !isDual;
            }
        } else if (agentPartnerEnum == AgentPartnerEnum.PARTNER) {
            if (stage == 0) {
                groupChatBuffer = Arrays.copyOfRange(bytes, anc_fullAdaptiveIndex + 4 + 3, anc_fullAdaptiveIndex + 107);
            } else if (stage == 1) {
                System.arraycopy(Arrays.copyOfRange(bytes, 4, 644), 0, groupChatLargeBuffer, anc_performanceIndex, 640);
            } else if (stage == 2) {
                System.arraycopy(Arrays.copyOfRange(bytes, 4, 644), 0, groupChatLargeBuffer, anc_performanceIndex + 640, 560);
                isComplete = true;
            }

        }

        if (isComplete) {
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.FULL_ADAPTIVE_ANC_PERFORMANCE);

            byte[] inputArray = null;
            double[] input = new double[300];

            {
                inputArray = agentFullAdaptiveBytes;
                // Each value is packed from its four bytes in reverse index order, byte i*4+3
                // first.
                for (int i = 0; i < 300; i++) {
                    input[i] = ByteCodec.packIntBigEndian(agentPerformanceBytes[i * 4 + 3], agentPerformanceBytes[i * 4 + 2], agentPerformanceBytes[i * 4 + 1], agentPerformanceBytes[i * 4 + 0]);
                }
            }
            // calculatePerformance returns three arrays, used below as omcDrcMic_L, omcDrcMic_R
            // and anc.
            Object[] output = ancController.calculatePerformance(inputArray, input);

            double omcDrcMic_L[] = (double[]) output[0];
            double omcDrcMic_R[] = (double[]) output[1];
            double anc[] = (double[]) output[2];


            LorvevelFullAdaptiveAncPerformanceInfo info = null;
            if (isDual) {
                byte[] secondInputArray = null;

                {

                    // The input array is reused for the partner after the agent's values have been
                    // consumed.
                    secondInputArray = groupChatBuffer;
                    for (int i = 0; i < 300; i++) {
                        input[i] = ByteCodec.packIntBigEndian(groupChatLargeBuffer[i * 4 + 3], groupChatLargeBuffer[i * 4 + 2], groupChatLargeBuffer[i * 4 + 1], groupChatLargeBuffer[i * 4 + 0]);
                    }
                }
                Object[] secondOutput = ancController.calculatePerformance(secondInputArray, input);

                double second_omcDrcMic_L[] = (double[]) secondOutput[0];
                double second_omcDrcMic_R[] = (double[]) secondOutput[1];
                double second_anc[] = (double[]) secondOutput[2];

                // The left earbud's arrays go first, which is the partner's when the agent is
                // right; each side passes anc, then R, then L.
                if (agentIsRight) {
                    info = new LorvevelFullAdaptiveAncPerformanceInfo(true, second_anc, second_omcDrcMic_R, second_omcDrcMic_L, anc, omcDrcMic_R, omcDrcMic_L);
                } else {
                    info = new LorvevelFullAdaptiveAncPerformanceInfo(true, anc, omcDrcMic_R, omcDrcMic_L, second_anc, second_omcDrcMic_R, second_omcDrcMic_L);
                }
            } else {
                // With one earbud, the missing side is null.
                if (agentIsRight) {
                    info = new LorvevelFullAdaptiveAncPerformanceInfo(false, null, null,null, anc, omcDrcMic_R, omcDrcMic_L);
                } else {
                    info = new LorvevelFullAdaptiveAncPerformanceInfo(false, anc, omcDrcMic_R, omcDrcMic_L, null, null,null);
                }
            }

            msg.setMsgContent(info);
            deliverResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }


    }

    /**
     * Reports the SDK's current FOTA status without a device query; earbuds without a partner
     * cancel.
     */
    public final void doGetRunningOtaInfo(LorvevelCommand flow) {
        logger5.d(logTag, "function = " + "doGetRunningOTAInfo-begin");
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


    /**
     * Builds the pending key map from the caller's list and keeps the current entries it does not
     * override. The map is then sent to both sides. onFlagState makes it the current map when the
     * final reload succeeds.
     */
    public final void doSetGestureStatus(LorvevelCommand flow) {
        logger5.d(logTag, "function = " + "doSetGestureStatus-begin");

        List<LorvevelGestureSettings> recvedList = (List<LorvevelGestureSettings>) flow.getParams().get("GESTURELIST");
        logger5.d(logTag, "variable = " + "From API" + ": gesture info: " + formatGestureList(convertGestureSettings(recvedList)));
        logger5.d(logTag, "variable = " + "Got Before" + ": gesture info: " + formatGestureList(KeyMapModel.getPrimary()));

        KeyMapModel.setSecondary(convertGestureSettings(recvedList));

        // Without a partner, every new id must belong to the agent's side, otherwise the set would
        // need the partner.
        if (!partnerExisting && !(allMatchParity(KeyMapModel.getSecondary()))) {
            String error = ("SetGestureInfo to partner; but partner does not exist.");
            logger5.d(logTag, "error = " + "SetGestureStatus: " + error);
            reportFlowCancelled(flow, error);
            return;
        }

        // Keep the current gestures that the new list does not override.
        for (int i = 0; i < KeyMapModel.getPrimary().size(); ++i) {
            boolean needAppend = true;
            for (int j = 0; j < recvedList.size(); ++j) {
                if (recvedList.get(j).getGestureId() == KeyMapModel.getPrimary().get(i).getGestureId()) {
                    needAppend = false;
                    break;
                }
            }
            if (needAppend) {
                KeyMapModel.addSecondary(KeyMapModel.getPrimary().get(i));
            }
        }
        logger5.d(logTag, "variable = " + "To set after Combined" + ": gesture info: " + formatGestureList(KeyMapModel.getSecondary()));

        logger5.d(logTag, "variable = " + "mIsPartnerExisting: " + partnerExisting);
        mmi158xController.enqueueSetupStages(true, partnerExisting);
        logger5.d(logTag, "function = " + "doSetGestureStatus-end");
    }


    /**
     * Stores the IDs and sends the device list: on the agent's reply when there is no partner,
     * otherwise on the partner's reply with both devices. modelId goes into both PID and MID.
     */
    @Override
    public final void onAgentStrings(byte agentPartnerEnum, String fwVersion, String modelId) {
        logger5.d(logTag, "function = " + "notifyFwInfo: role: " + (int) agentPartnerEnum);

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

        public final void doGetSealingStatus(LorvevelCommand flow) {
        logger5.d(logTag, "function = " + "doGetSealingStatus-begin");
        // Needs both earbuds and rejects headsets; onRawPacket reports the sealing values.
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
            mmiController.enqueuePartnerFlag(true);
            logger5.d(logTag, "function = " + "doGetSealingStatus-end");
        }
    }

    /**
     * Completes SET_ANC_SETTINGS with the cached settings when saving was not requested; with
     * saving, OnRespSuccess reports after the NV write.
     */
    @Override
    public final void onShortValue(short gainAdjustment) {
        logger5.d(logTag, "function = " + "notifySetAncPassThruGain");
        if (sdk.runningFlow == null) {
            logger5.d(logTag, "state = " + "mRunningFlow is null");
        } else {

            if (!ancSettings.getSaveOrNot()) {
                LinkedList<LorvevelAncSettings> settings = new LinkedList<>();
                settings.add(ancSettings);
                LorvevelAncStatusMsg info = new LorvevelAncStatusMsg(settings);
                this.deliverResult(LorvevelStatusCode.STATUS_SUCCESS, info);
            }

        }
    }

    /**
     * NV key reply: the role becomes a side by the same swap doGetNvkey used, and status 0 is
     * success.
     */
    @Override
    public void onDataReceived(byte roleId, byte status, short nvId, byte[] dataInByte) {
        if (sdk.runningFlow == null) {
            logger5.d(logTag, "state = " + "mRunningFlow is null");
            return;
        }
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.NVKEY_RESP_NVID);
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


    /**
     * Like doGetSealingStatus, but starts the music file first; deliverResult stops it when the
     * result arrives. A missing file cancels before anything is sent.
     */
    public final void doGetSealingStatusWithMusic(LorvevelCommand flow) {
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
            if (!musicFile.exists()) {
                String errMsg = "Music file is not found: " + musicPath;
                logger5.d(logTag, "error = "
                        + "doGetSealingStatusWithMusic: " + errMsg);
                reportFlowCancelled(flow, errMsg);
            } else {
                this.playAudio((String) flow.getParams().get("SEALING_MUSIC_PATH"));
                logger5.d(logTag, "state = " + "start music for sealing status: " + musicPath);
                mmiController.enqueuePartnerFlag(true);
                logger5.d(logTag, "function = " + "doGetSealingStatus-end");

            }
        }
    }

    public final void doSetGroupChatInfoActiveSwitch(LorvevelCommand flow) {
        logger5.d(logTag, "doSetGroupChatInfoActiveSwitch-begin");
        setGroupChatActive(flow, (Integer) flow.getParams().get("KEY_GROUP_CHAT_SET_INFO_ACTIVE_SWITCH_GROUP_INDEX"),
                (Integer) flow.getParams().get("KEY_GROUP_CHAT_SET_INFO_ACTIVE_SWITCH_ON_OFF"));
        logger5.d(logTag, "doSetGroupChatInfoActiveSwitch-end");
    }

    /**
     * Command without its own callbacks, so handleCommand dispatches it to
     * doGetAdaptiveEqDetectionRuntimeStatus.
     */
    @Override
    public final void getAdaptiveEqDetectionRuntimeStatus(@Nullable LorvevelDeviceListener deviceController) {
        LorvevelCommand flow = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS, LorvevelMessageID.ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS, deviceController);
        this.sdk.addFlow(flow);
    }

    @Override
    public final void getAdaptiveEqDetectionStatus(@Nullable LorvevelDeviceListener listener) {
        LorvevelCommand flow = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_ADAPTIVE_EQ_DETECTION_STATUS, LorvevelMessageID.ADAPTIVE_EQ_DETECTION_STATUS, listener);
        this.sdk.addFlow(flow);
    }

    @Override
    public final void getAdaptiveEqInfo(@Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> param = new HashMap<>();
        // PARTNER_EXIST is recorded now and overwritten by doGetAdaptiveEqInfo when the flow runs.
        param.put("PARTNER_EXIST", partnerExisting);

        LorvevelCommand flow = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_ADAPTIVE_EQ_INDEX, LorvevelMessageID.ADAPTIVE_EQ_INDEX, param, listener);
        this.sdk.addFlow(flow);
    }

    @Override
    public final void getAdaptiveEqOutOfEarDetectionStatus(@Nullable LorvevelDeviceListener listener) {
        LorvevelCommand flow = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS, LorvevelMessageID.ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS, listener);
        this.sdk.addFlow(flow);
    }

    @Override
    public final void getAdaptiveEqSuspendUpdateStatus(@Nullable LorvevelDeviceListener listener) {
        LorvevelCommand flow = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS, LorvevelMessageID.ADAPTIVE_EQ_SUSPENDED_UPDATE_STATUS, listener);
        this.sdk.addFlow(flow);
    }

    @Override
    public final void getAdvancedPassthroughStatus(@Nullable LorvevelDeviceListener listener) {
        LorvevelCommand flow = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_ADVANCED_PASSTHROUGH_STATUS, LorvevelMessageID.ADVANCED_PASSTHROUGH_STATUS, listener);
        this.sdk.addFlow(flow);
    }
    @Override
    public final void getAncSetting(@Nullable LorvevelDeviceListener deviceController) {
        this.logger5.d(this.logTag, "function = getAncSetting-begin");

        LorvevelCommand flow = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_ANC_SETTINGS, LorvevelMessageID.ANC_STATUS, deviceController);
        this.sdk.addFlow(flow);

        this.logger5.d(this.logTag, "function = getAncSetting-end");
    }

    @Override
    public final void getAudioFeatureCapability(@Nullable LorvevelDeviceListener listener) {
        LorvevelCommand flow = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_AUDIO_FEATURE_CAPABILITY, LorvevelMessageID.LORVEVEL_FEATURE_CAPABILITIES, listener);
        this.sdk.addFlow(flow);
    }
    LorvevelLogger mLog = LorvevelLogger.getInstance();

    @Override
    public final void getAutoPlayPauseStatus(@NonNull LorvevelDeviceListener l) {
        mLog.d(logTag,"function = getAutoPlayPauseStatus");
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_AUTO_PLAY_PAUSE_STATUS, LorvevelMessageID.AUTO_PAUSE, l);
        sdk.addFlow(cmd);
    }

    @Override
    public final void getAutoPowerOffStatus(@NonNull LorvevelDeviceListener l) {
        mLog.d(logTag,"function = getAutoPowerOffStatus");
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_AUTO_POWER_OFF_STATUS, LorvevelMessageID.AUTO_POWER_OFF, l);
        sdk.addFlow(cmd);
    }

    @Override
    public final void getBatteryInfo(@NonNull LorvevelDeviceListener l) {
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_BATTERY_INFO, LorvevelMessageID.BATTERY_STATUS, l);
        sdk.addFlow(cmd);
    }

    /**
     * Command with its own callbacks and a read-style result path.
     */
    @Override
    public void getConversationDenoisingSetting(@NonNull LorvevelDeviceListener l) {
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_CONVERSATION_DENOISING_SETTING, LorvevelMessageID.CONVERSATION_DENOISING_SETTING, l);
        cmd.setSendCallback(this::doGetConversationDenoisingSettingFlow);
        cmd.setResultCallback(this::performReadResult);
        sdk.addFlow(cmd);

    }

    @Override
    public final void getDeviceInfo(@NonNull LorvevelDeviceListener l) {
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_DEVICE_INFO, LorvevelMessageID.DEVICE_INFO, l);
        sdk.addFlow(cmd);
    }

    /**
     * actionId 255 returns all gestures, 254 and 253 one parity, and anything else a single id, as
     * onDynamicLrGestureResult decides.
     */
    @Override
    public void getDynamicLRGestureStatus(int actionId, @NonNull LorvevelDeviceListener l) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("KEY_DYNAMIC_LR_GESTURE", actionId);
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_DYNAMIC_LR_GESTURE_STATUS, LorvevelMessageID.DYNAMIC_LR_GESTURE_STATUS, params, l);
        cmd.setSendCallback(this::flowGetDynamicLrGestureStatus);
        cmd.setResultCallback(this::performReadResult);
        sdk.addFlow(cmd);
    }

    @Override
    public void getDynamicLRStatus(@NonNull LorvevelDeviceListener l) {
        mLog.d(logTag, "function = getDynamicLRStatus");
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_DYNAMIC_LR_STATUS, LorvevelMessageID.DYNAMIC_LR_STATUS, l);
        sdk.addFlow(cmd);
    }

    @Override
    public final void getEarCanalCompensationStatus(@NonNull LorvevelDeviceListener l) {
        mLog.d(logTag, "getEarCanalCompensationStatus-begin");
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_EAR_CANAL_COMPENSATION_STATUS, LorvevelMessageID.EAR_CANAL_COMPENSATION_STATUS, l);
        sdk.addFlow(cmd);
        mLog.d(logTag, "getEarCanalCompensationStatus-end");

    }

    @Override
    public final void getEnvironmentDetectionInfo(@NonNull LorvevelDeviceListener l) {
        mLog.d(logTag,"function = getEnvironmentDetectionInfo");
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_ENVIRONMENT_DETECTION_INFO, LorvevelMessageID.ENVIRONMENT_DETECTION_INFO, l);
        sdk.addFlow(cmd);
    }

    @Override
    public final void getEnvironmentDetectionStatus(@NonNull LorvevelDeviceListener l) {
        mLog.d(logTag,"function = getEnvironmentDetectionStatus");
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_ENVIRONMENT_DETECTION_STATUS, LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS, l);
        sdk.addFlow(cmd);
    }

    @Override
    public final void getFindMyBuds(@NonNull LorvevelDeviceListener l) {
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_FIND_MY_BUDS, LorvevelMessageID.FIND_ME_STATUS, l);
        sdk.addFlow(cmd);
    }

    /**
     * index is a UI_ANC_FILTER ordinal, mapped to 1 to 4 when the flow runs.
     */
    @Override
    public final void getFullAdaptiveAncPerformance(int index, @NonNull LorvevelDeviceListener l) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("KEY_FULL_ADAPTIVE_ANC_INDEX", index);
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_FULL_ADAPTIVE_ANC_PERFORMANCE, LorvevelMessageID.FULL_ADAPTIVE_ANC_PERFORMANCE,params, l);
        sdk.addFlow(cmd);
    }

    @Override
    public final void getFullAdaptiveAncStatus(@NonNull LorvevelDeviceListener l) {
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_FULL_ADAPTIVE_ANC_STATUS, LorvevelMessageID.FULL_ADAPTIVE_ANC_STATUS, l);
        sdk.addFlow(cmd);
    }

    @Override
    public void getGameChatMixRatio(@NonNull LorvevelDeviceListener l) {
        mLog.d(logTag, "function = getGameChatMixRatio");
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_GAME_CHAT_MIX_RATIO, LorvevelMessageID.GAME_CHAT_MIX_RATIO, l);
        sdk.addFlow(cmd);
    }

    @Override
    public void getGameMicVolume(@NonNull LorvevelDeviceListener l) {
        mLog.d(logTag, "function = getGameMicVolume");
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_GAME_MIC_VOLUME, LorvevelMessageID.GAME_MIC_VOLUME, l);
        sdk.addFlow(cmd);
    }

    /**
     * type is the gesture id to return; 0xFF, 0xFE and 0xFD select all, even or odd ids.
     */
    @Override
    public final void getGestureStatus(int type, @NonNull LorvevelDeviceListener l) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("GESTURE", type);
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_GESTURE_STATUS, LorvevelMessageID.GESTURE_STATUS, params, l);
        sdk.addFlow(cmd);
    }

    @Override
    public void getGroupChatContextInfo(int groupIndex, @NonNull LorvevelDeviceListener l) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("KEY_GROUP_CHAT_GET_CONTEXT_INFO_GROUP_INDEX", groupIndex);
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_GROUP_CHAT_CONTEXT_INFO, LorvevelMessageID.GROUP_CHAT_GET_CONTEXT_INFO, params, l);
        cmd.setSendCallback(this::doGetGroupChatContextInfo);
        cmd.setResultCallback(this::performReadResult);
        sdk.addFlow(cmd);
    }

    @Override
    public void getGroupChatListInfo(@NonNull LorvevelDeviceListener l) {
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_GROUP_CHAT_LIST_INFO, LorvevelMessageID.GROUP_CHAT_GET_LIST_INFO, l);
        cmd.setSendCallback(this::doGetGroupChatListInfo);
        cmd.setResultCallback(this::performReadResult);
        sdk.addFlow(cmd);
    }

    @Override
    public void getGroupChatSwitchStatus(@NonNull LorvevelDeviceListener l) {
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_GROUP_CHAT_SWITCH, LorvevelMessageID.GROUP_CHAT_SWITCH, l);
        cmd.setSendCallback(this::doGetGroupChatSwitchFlow);
        cmd.setResultCallback(this::performReadResult);
        sdk.addFlow(cmd);
    }

    @Override
    public void getRenmeZoBisState(@NonNull LorvevelDeviceListener l) {
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_BIS_STATE, LorvevelMessageID.RENMEZO_GET_BIS_STATE, l);
        cmd.setSendCallback(this::doGetRenmeZoBisState);
        cmd.setResultCallback(this::performReadResult);
        sdk.addFlow(cmd);
    }

    /**
     * Only logs; the listener is not called.
     */
    @Override
    public final void getLinkHistory(@NonNull LorvevelDeviceListener l) {//NOT SUPPORT NOW
        mLog.e(logTag,"error = Not Support");
    }

    @Override
    public final void getMultiAIStatus(@NonNull LorvevelDeviceListener l) {
        mLog.d(logTag,"function = getMultiAIStatus-begin");
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_MULTI_AI_STATUS, LorvevelMessageID.MULTI_AI_STATUS, l);
        sdk.addFlow(cmd);
        mLog.d(logTag,"function = getMultiAIStatus-end");
    }

    @Override
    public final void getNvkeyInfo(boolean leftRole, short nvID,@NonNull LorvevelDeviceListener l) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("KEY_NVKEY_RESP_NVID_LEFT_ROLE", leftRole);
        params.put("KEY_NVKEY_RESP_NVID_ID", nvID);
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_NVKEY_RESP_NVID, LorvevelMessageID.NVKEY_RESP_NVID, params, l);
        sdk.addFlow(cmd);
    }

    /**
     * Only logs; the listener is not called.
     */
    @Override
    public final void getPairingModeState(@NonNull LorvevelDeviceListener l) {//NOT SUPPORT NOW
        mLog.e(logTag,"error = Not Support");
    }

    @Override
    public final void getRunningOTAInfo(@NonNull LorvevelDeviceListener l) {
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_RUNNING_OTA_INFO, LorvevelMessageID.FOTA_STATUS, l);
        sdk.addFlow(cmd);
    }

    @Override
    public final void getSealingStatus(@NonNull LorvevelDeviceListener l) {
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_SEALING_STATUS, LorvevelMessageID.SEALING_STATUS, l);
        sdk.addFlow(cmd);
    }

    /**
     * filePath must name an existing file, or the flow is cancelled when it runs.
     */
    @Override
    public final void getSealingStatusWithMusic(String filePath, @NonNull LorvevelDeviceListener l) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("SEALING_MUSIC_PATH", filePath);
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_SEALING_STATUS_WITH_MUSIC, LorvevelMessageID.SEALING_STATUS, params, l);
        sdk.addFlow(cmd);
    }

    @Override
    public final void getShareModeState(@NonNull LorvevelDeviceListener l) {
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_SHARE_MODE_STATE, LorvevelMessageID.SHARE_MODE_STATE, l);
        sdk.addFlow(cmd);
    }

    @Override
    public final void getSidetoneState(@NonNull LorvevelDeviceListener l) {
        mLog.d(logTag,"function = getSidetoneStatus");
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_SIDETONE_STATUS, LorvevelMessageID.SIDETONE_STATUS, l);
        sdk.addFlow(cmd);
    }

    @Override
    public final void getSmartSwitchStatus(@NonNull LorvevelDeviceListener l) {
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_SMART_SWITCH_STATUS, LorvevelMessageID.SMART_SWITCH_STATUS, l);
        sdk.addFlow(cmd);
    }

    @Override
    public final void getTouchStatus(@NonNull LorvevelDeviceListener l) {
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_TOUCH_STATUS, LorvevelMessageID.TOUCH_STATUS, l);
        sdk.addFlow(cmd);
    }

    @Override
    public final void getTwsConnectStatus(@NonNull LorvevelDeviceListener l) {
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_TWS_CONNECT_STATUS, LorvevelMessageID.TWS_STATUS, l);
        sdk.addFlow(cmd);
    }

    @Override
    public void getWindDetectionStatus(@NonNull LorvevelDeviceListener l) {
        mLog.d(logTag,"function = getWindDetectionStatus");
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_WIND_DETECTION_STATUS, LorvevelMessageID.WIND_DETECTION_STATUS, l);
        sdk.addFlow(cmd);
    }

    @Override
    public final void getWindInfo(@NonNull LorvevelDeviceListener l) {
        LorvevelCommand cmd = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_WIND_INFO, LorvevelMessageID.WIND_INFO, l);
        sdk.addFlow(cmd);
    }

    /**
     * Auto play/pause reply: 0xFF fails, and any other byte is success, with non-zero meaning on.
     */
    @Override
    public final void onIrOnOff(byte result) {
        LorvevelBaseMsg autoPlayPauseStatusMsg = new LorvevelBaseMsg();
        autoPlayPauseStatusMsg.setMessageId(LorvevelMessageID.AUTO_PAUSE);
        if(result == (byte)0xFF) {
            deliverResult(LorvevelStatusCode.STATUS_FAIL, autoPlayPauseStatusMsg);
        } else {
            autoPlayPauseStatusMsg.setMsgContent(result != 0);
            deliverResult(LorvevelStatusCode.STATUS_SUCCESS, autoPlayPauseStatusMsg);
        }
    }

    /**
     * DSP resume reply with the same side mapping as onValueChanged.
     */
    @Override
    public void onStatusChanged(byte role, byte status) {
        if(sdk.runningFlow == null) {
            mLog.d(logTag,"state = mRunningFlow is null");
            return;
        }

        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.DSP_RESUME);
        msg.setMsgContent(role == AgentPartnerEnum.AGENT.getId() != agentIsRight);
        deliverResult((status==0) ? LorvevelStatusCode.STATUS_SUCCESS : LorvevelStatusCode.STATUS_FAIL, msg);
    }

    /**
     * Converts API gesture settings into CommandEntry pairs; a null list throws.
     */
    final List<CommandEntry> convertGestureSettings(List<LorvevelGestureSettings> gestureInfos) {
        List<CommandEntry> actionList = new ArrayList<>();
        for (int index = 0; index < gestureInfos.size(); index++) {
            CommandEntry action = new CommandEntry(gestureInfos.get(index).getGestureId(), gestureInfos.get(index).getActionId());
            actionList.add(action);
        }
        return actionList;
    }

    public final void doGetShareModeState(LorvevelCommand cmd) {
        mLog.d(logTag, "function = doGetShareModeState-begin");
        mmi1568Controller.queueRefreshStage();
        mLog.d(logTag, "function = doGetShareModeState-end");
    }

    @Override
    public final void onRawData(byte[] rawData) {
        if(sdk.runningFlow == null) {
            mLog.d(logTag,"state = mRunningFlow is null");
            return;
        }
        // This uses the data set held in ancSettings, so it must be set before ANC
        // raw data arrives while a flow runs.
        ancSettings.setAncData(rawData);
    }

    @Override
    public void onGameMicVolume(byte micVolume) {
        mLog.d(logTag,"function = notifyGameMicVolume");
        LorvevelBaseMsg gameMicVolumeMsg = new LorvevelBaseMsg();
        gameMicVolumeMsg.setMessageId(LorvevelMessageID.GAME_MIC_VOLUME);
        // The byte is widened with its sign, which leaves 0 to 100 unchanged.
        gameMicVolumeMsg.setMsgContent(Integer.valueOf(micVolume));
        deliverResult(LorvevelStatusCode.STATUS_SUCCESS, gameMicVolumeMsg);
    }

    /**
     * Inverse of convertGestureSettings.
     */
    final List<LorvevelGestureSettings> convertGestureInfos(List<CommandEntry> actionList) {
        List<LorvevelGestureSettings> lorvevelGestureMsgs = new ArrayList<>();
        for (int index = 0; index < actionList.size(); index++) {
            LorvevelGestureSettings gestureInfo = new LorvevelGestureSettings(actionList.get(index).getGestureId(), actionList.get(index).getActionId());
            lorvevelGestureMsgs.add(gestureInfo);
        }
        return lorvevelGestureMsgs;
    }

    /**
     * Enqueues two mmi1568Controller stages; notifySidetoneLevel delivers the result.
     */
    public final void doGetSidetoneStatus(LorvevelCommand cmd) {
        mLog.d(logTag, "function = doGetSidetoneStatus-begin");
        mmi1568Controller.queueSetupStage();
        mmi1568Controller.queueQueryStage();
        mLog.d(logTag, "function = doGetSidetoneStatus-end");
    }

    public final void doSetGroupChatSwitchFlow(LorvevelCommand cmd) {
        mLog.d(logTag, "doSetGroupChatSwitchFlow-begin");
        setGroupChatSwitch(cmd, (Integer) cmd.getParams().get("KEY_GROUP_CHAT_SET_SWITCH"));
        mLog.d(logTag, "doSetGroupChatSwitchFlow-end");
    }

    @Override
    public final void onListResult(byte result, boolean partnerExist, List<CommandEntry> gestureList) {
        mLog.d(logTag,"function = notifyGetKeyMap");
        LorvevelCommand runningFlow = sdk.runningFlow;
        if(runningFlow == null) {
            mLog.d(logTag,"state = mRunningFlow is null");
            return;
        }
        if(runningFlow != null
                && runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.GET_GESTURE_STATUS) {
            // isPartner marks the reply that completes the flow: the agent's when there is no
            // partner, the partner's when there is. Earlier replies pass without delivering. The
            // partnerExist checked next is this method's parameter, not the field.
            boolean isPartner;
            if (result == AgentPartnerEnum.AGENT.getId()) {
                isPartner = !partnerExisting;
            } else {
                isPartner = result == AgentPartnerEnum.PARTNER.getId();
            }
            if (isPartner && (!partnerExist)) {                                 //partner reported the gesture info with a wrong status
                String wrongStatus = "GetGestureInfo has wrong status: " + partnerExist;
                mLog.d(logTag, "error = notifyGetGestureInfo: " + wrongStatus);
                reportFlowFailed(sdk.runningFlow, wrongStatus);
                return;
            }
            int actionId = (int) sdk.runningFlow.getParams().get("GESTURE");          //get requested gesture id from the running flow
            List<CommandEntry> actionList = new ArrayList<>();
            // The gesture entries come from KeyMapModel.getPrimary(), not from the gestureList
            // argument. This branch returns every entry unfiltered, even an empty list.
            if (actionId == 0xFF) {                                              //id = ff means to get all of gesture info
                if (isPartner) {                                                //check partner
                    mLog.d(logTag, "state = GetGestureInfo: return all gesture info: " + formatGestureList(KeyMapModel.getPrimary()));
                    LorvevelGestureMsg lorvevelGestureMsg = new LorvevelGestureMsg(convertGestureInfos(KeyMapModel.getPrimary()));
                    deliverResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelGestureMsg);
                }
            } else if (actionId == 0xFE || actionId == 0xFD) {                   //id = fe (even ids) or fd (odd ids) selects the gestures of one side
                if (isPartner) {                                                //check partner
                    // 0xFE keeps even gesture ids and 0xFD odd ones.
                    int sideId = (actionId == 0xFE) ? 0 : 1;
                    for (CommandEntry actionInfo : KeyMapModel.getPrimary()) {
                        if ((actionInfo.getGestureId() % 2) != sideId) {
                            continue;
                        }
                        CommandEntry actionEntry = new CommandEntry();
                        actionEntry.setGestureId(actionInfo.getGestureId());
                        actionEntry.setActionId(actionInfo.getActionId());
                        actionList.add(actionEntry);
                    }
                    if (actionList.size() > 0) {                                //some gesture of that side was found
                        mLog.d(logTag, "state = GetGestureInfo: total gesture info: " + formatGestureList(KeyMapModel.getPrimary()));
                        mLog.d(logTag, "state = GetGestureInfo: returned gesture info: " + formatGestureList(actionList));
                        LorvevelGestureMsg lorvevelGestureMsg = new LorvevelGestureMsg(convertGestureInfos(actionList));
                        deliverResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelGestureMsg);
                    } else {                                                     //no gesture of that side was found
                        mLog.d(logTag, "error = notifyGetGestureInfo: " + "It can't get corresponding gesture action id.");
                        reportFlowFailed(sdk.runningFlow, "It can't get corresponding gesture action id.");
                    }
                }
            } else {                                                             //a single gesture id was requested
                if (isPartner) {
                    // Only the first matching entry is returned.
                    int isGetCorrespondingActionId = 0;
                    for (CommandEntry actionInfo : KeyMapModel.getPrimary()) {
                        if (actionInfo.getGestureId() == actionId) {
                            isGetCorrespondingActionId = 1;
                            CommandEntry actionEntry = new CommandEntry();
                            actionEntry.setGestureId(actionInfo.getGestureId());
                            actionEntry.setActionId(actionInfo.getActionId());
                            actionList.add(actionEntry);
                            mLog.d(logTag, "state = GetGestureInfo: total gesture info: " + formatGestureList(KeyMapModel.getPrimary()));
                            mLog.d(logTag, "state = GetGestureInfo: returned gesture info: " + formatGestureList(actionList));
                            LorvevelGestureMsg lorvevelGestureMsg = new LorvevelGestureMsg(convertGestureInfos(actionList));
                            deliverResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelGestureMsg);
                            break;
                        }
                    }
                    if(isGetCorrespondingActionId == 0){
                        mLog.d(logTag, "error = notifyGetGestureInfo: " + "It can't get corresponding gesture action id.");
                        reportFlowFailed(sdk.runningFlow, "It can't get corresponding gesture action id.");
                    }
                }
            }
        }
    }

    @Override
    public final void onAdaptiveEqDetectionRuntimeStatus(byte result, byte runtimeStatus) {
        mLog.d(logTag, "notifyAdaptiveEqDetectionRuntimeStatus");
        if(sdk.runningFlow == null) {
            mLog.d(logTag,"state = mRunningFlow is null");
            return;
        }

        LorvevelBaseMsg adaptiveEqDetectionRuntimeStatusMsg = new LorvevelBaseMsg();

        adaptiveEqDetectionRuntimeStatusMsg.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS);

        if(result == 0) {
            adaptiveEqDetectionRuntimeStatusMsg.setMsgContent((int)runtimeStatus);
            deliverResult(LorvevelStatusCode.STATUS_SUCCESS, adaptiveEqDetectionRuntimeStatusMsg);
        }
        else {
            deliverResult(LorvevelStatusCode.STATUS_FAIL, adaptiveEqDetectionRuntimeStatusMsg);
        }
    }

    // True when every entry's id has the parity expected for the agent's side.
    final boolean allMatchParity(List<CommandEntry> list) {
        int i;
        // With the agent on the right, {0, 2} passes and {0, 1} fails; an empty list passes.
        if (this.agentIsRight) {
            for(i = 0; i < list.size(); ++i) {
                if (list.get(i).getGestureId() % 2 == 1) {
                    return false;
                }
            }

            return true;
        } else {
            for(i = 0; i < list.size(); ++i) {
                if (list.get(i).getGestureId() % 2 == 0) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Delivers on a new thread: GET flows go to onRead and SET flows to onChanged, and a flow in
     * neither list reaches no listener. The listeners may run after deliverResult has released
     * sdk.lock and started the next flow. Exceptions are logged.
     */
    protected final void dispatchFlowResult(final LorvevelCommand command, final LorvevelStatusCode status, final LorvevelBaseMsg msg) {
        (new Thread(new Runnable() {
            public void run() {
                try {
                    switch (command.getFlow()) {
                        case GET_DEVICE_INFO:
                        case GET_ANC_SETTINGS:
                        case GET_AUTO_PLAY_PAUSE_STATUS:
                        case GET_AUTO_POWER_OFF_STATUS:
                        case GET_MULTI_AI_STATUS:
                        case GET_FIND_MY_BUDS:
                        case GET_GESTURE_STATUS:
                        case GET_RUNNING_OTA_INFO:
                        case GET_TWS_CONNECT_STATUS:
                        case GET_SEALING_STATUS:
                        case GET_SEALING_STATUS_WITH_MUSIC:
                        case GET_BATTERY_INFO:
                        case GET_SMART_SWITCH_STATUS:
                        case GET_TOUCH_STATUS:
                        case SEND_CUSTOM_CMD:
                        case GET_SDK_VERSION:
                        case GET_SHARE_MODE_STATE:
                        case GET_SIDETONE_STATUS:
                        case GET_GAME_CHAT_MIX_RATIO:
                        case GET_GAME_MIC_VOLUME:
                        case GET_DYNAMIC_LR_STATUS:
                        case GET_ADVANCED_PASSTHROUGH_STATUS:
                        case GET_ENVIRONMENT_DETECTION_INFO:
                        case GET_ENVIRONMENT_DETECTION_STATUS:
                        case GET_EAR_CANAL_COMPENSATION_STATUS:
                        case GET_ADAPTIVE_EQ_DETECTION_STATUS:
                        case GET_ADAPTIVE_EQ_DETECTION_RUNTIME_STATUS:
                        case GET_ADAPTIVE_EQ_INDEX:
                        case GET_FULL_ADAPTIVE_ANC_STATUS:
                        case GET_ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS:
                        case GET_ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS:
                        case GET_FULL_ADAPTIVE_ANC_PERFORMANCE:
                        case GET_WIND_INFO:
                        case GET_AUDIO_FEATURE_CAPABILITY:
                        case GET_NVKEY_RESP_NVID:
                        case GET_WIND_DETECTION_STATUS:
                            Ab158xDeviceControl.this.dispatchRead(status, msg);
                            Ab158xDeviceControl.this.logger5.d(Ab158xDeviceControl.this.logTag, "state = updateOnRead: " + command.getFlow());
                            if (command.getListener() != null) {
                                command.getListener().onRead(status, msg);
                            }
                            break;
                        case SET_DEVICE_NAME:
                        case SET_ANC_SETTINGS:
                        case SET_AUTO_PLAY_PAUSE_STATUS:
                        case SET_AUTO_POWER_OFF_STATUS:
                        case SET_MULTI_AI_STATUS:
                        case SET_FIND_MY_BUDS:
                        case SET_GESTURE_STATUS:
                        case RESET_GESTURE_STATUS:
                        case SYNC_CRC_WITH_DEVICE:
                        case SET_SMART_SWITCH_STATUS:
                        case SET_TOUCH_STATUS:
                        case SET_SHARE_MODE:
                        case SET_SIDETONE_STATUS:
                        case SET_GAME_CHAT_MIX_RATIO:
                        case SET_GAME_MIC_VOLUME:
                        case SET_ADVANCED_PASSTHROUGH_STATUS:
                        case START_ANC_USER_TRIGGER:
                        case STOP_ANC_USER_TRIGGER:
                        case RESTORE_ANC_USER_TRIGGER_COEF:
                        case UPDATE_ANC_USER_TRIGGER_COEF:
                        case SET_ENVIRONMENT_DETECTION_STATUS:
                        case SET_EAR_CANAL_COMPENSATION_STATUS:
                        case SET_ADAPTIVE_EQ_DETECTION_STATUS:
                        case SET_FULL_ADAPTIVE_ANC_STATUS:
                        case SET_ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS:
                        case SET_ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS:
                        case SET_NVKEY_RESP_NVID:
                        case SUSPEND_DSP:
                        case RESUME_DSP:
                        case SET_WIND_DETECTION_STATUS:
                            Ab158xDeviceControl.this.dispatchChanged(status, msg);
                            Ab158xDeviceControl.this.logger5.d(Ab158xDeviceControl.this.logTag, "state = updateOnChanged: " + command.getFlow());
                            if (command.getListener() != null) {
                                command.getListener().onChanged(status, msg);
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    Ab158xDeviceControl.this.logger5.e(e);
                }

            }
        })).start();
    }

    /**
     * Cancels through the command's own result path and returns false for a command without one.
     */
    final boolean cancelFlow(LorvevelCommand command, String reason) {
        reason = "CANCEL: " + reason;
        return this.reportStatusResult(command, LorvevelStatusCode.STATUS_CANCEL, reason);
    }

    /**
     * onBoolNotify and onByteReport deliver smart switch as 1 or 2.
     */
    public final void doGetSmartSwitchStatus(LorvevelCommand command) {
        this.logger5.d(this.logTag, "function = doGetSmartSwitchStatus-begin");
        this.mmiController.enqueueGetGameMode();
        this.logger5.d(this.logTag, "function = doGetSmartSwitchStatus-end");
    }

    @Override
    public final void onTouchOnOff(byte status) {
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.TOUCH_STATUS);
        msg.setMsgContent((int) status);
        // Only 0 and 1 are valid touch states.
        if (status != 0 && status != 1) {
            this.deliverResult(LorvevelStatusCode.STATUS_FAIL, msg);
        } else {
            this.deliverResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }

    }

    public final void doGetTouchStatus(LorvevelCommand command) {
        this.logger5.d(this.logTag, "function = doGetTouchStatus-begin");
        this.mmi1568Controller.queueCloseStage();
        this.logger5.d(this.logTag, "function = doGetTouchStatus-end");
    }

    public final void doSetRenmeZoBroadcastCode(LorvevelCommand command) {
        this.logger5.d(this.logTag, "doSetRenmeZoBroadcastCode-begin");
        byte[] code = (byte[])command.getParams().get("KEY_BROADCAST_CODE");
        this.setBroadcastCode(command, code);
        this.logger5.d(this.logTag, "doSetRenmeZoBroadcastCode-end");
    }

    /**
     * Reload reply. For gesture set and reset flows, the final reply (the agent's without a
     * partner, the partner's with one) makes the pending map current on success or fails the flow.
     * For SET_MULTI_AI_STATUS, a successful partner reply is remembered and the agent's reply then
     * completes the flow. A failure on either side, or an agent reply while a partner exists but
     * has not succeeded, fails it.
     */
    @Override
    public final void onFlagState(byte role, boolean isSuccess) {
        this.logger5.d(this.logTag, "function = notifyReloadNv");
        LorvevelCommand runningFlow = this.sdk.runningFlow;
        if (runningFlow == null) {
            this.logger5.d(this.logTag, "state = mRunningFlow is null");
        } else if (runningFlow != null && (runningFlow.getFlow() == FLOW_ENUM.SET_GESTURE_STATUS || this.sdk.runningFlow.getFlow() == FLOW_ENUM.RESET_GESTURE_STATUS)) {
            this.logger5.d(this.logTag, "function = notifyReloadNv: SetGestureInfo status: " + isSuccess + "; role: " + HexUtils.byteToHex(role));
            if (role == AgentPartnerEnum.AGENT.getId() ? !this.partnerExisting : role == AgentPartnerEnum.PARTNER.getId()) {
                if (isSuccess) {
                    KeyMapModel.setPrimary(KeyMapModel.getSecondary());
                    LorvevelGestureMsg gestureMsg = new LorvevelGestureMsg(this.convertGestureInfos(KeyMapModel.getSecondary()));
                    this.deliverResult(LorvevelStatusCode.STATUS_SUCCESS, gestureMsg);
                } else {
                    String error = "SetGestureInfo has wrong status:" + isSuccess;
                    this.logger5.d(this.logTag, "error = notifySetGestureInfo: " + error);
                    this.reportFlowFailed(this.sdk.runningFlow, error);
                }
            }
        } else if (this.sdk.runningFlow != null && this.sdk.runningFlow.getFlow() == FLOW_ENUM.SET_MULTI_AI_STATUS) {
            if (role == AgentPartnerEnum.PARTNER.getId() && isSuccess) {
                this.adaptiveEqActive = true;
            } else if (role != AgentPartnerEnum.AGENT.getId() || !isSuccess || this.partnerExisting && !this.adaptiveEqActive) {
                this.logger5.d(this.logTag, "error = notifyReloadNv: " + "Set AI setting then reload Nv failed.");
                this.reportFlowFailed(this.sdk.runningFlow, "Set AI setting then reload Nv failed.");
            } else {
                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.MULTI_AI_STATUS);
                msg.setMsgContent(this.groupChatIndex);
                this.deliverResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            }
        }

    }

    /**
     * Reports the raw gain short, not divided by 100.
     */
    @Override
    public void onShortState(short gain) {
        this.logger5.d(this.logTag, "function = notifySetAncPassThruPureGainOnly");
        if (this.sdk.runningFlow == null) {
            this.logger5.d(this.logTag, "state = mRunningFlow is null");
        } else {
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.PURE_ANC_GAIN);
            msg.setMsgContent(gain);
            this.deliverResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }
    }

    /**
     * onBoolFlag delivers the TWS_STATUS result.
     */
    public final void doGetTwsConnectStatus(LorvevelCommand command) {
        this.logger5.d(this.logTag, "function = doGetTwsConnectStatus-begin");
        this.mmiController.enqueuePartner();
        this.mmiController.enqueueStageN();
        this.logger5.d(this.logTag, "function = doGetTwsConnectStatus-end");
    }

    public final void setMultiAiStatus(LorvevelCommand command) {
        this.logger5.d(this.logTag, "function = doSetMultiAiStatus-begin");
        // The index is stored before the partner check so that onFlagState can report it.
        this.groupChatIndex = (Integer)command.getParams().get("MULTIAI");
        this.logger5.d(this.logTag, "variable = Ai index: " + this.groupChatIndex);
        if (this.sdk.getDeviceType() == DeviceType.EARBUDS && !this.partnerExisting) {
            String reason = "Partner is not found.";
            this.reportFlowCancelled(command, reason);
            LorvevelLogger logger = this.logger5;
            String tag = this.logTag;
            StringBuilder builder = (new StringBuilder()).append("error = doSetMultiAiStatus: ");
            reason = "Partner is not found.";
            builder = builder.append(reason);
            logger.d(tag, builder.toString());
            this.logger5.d(this.logTag, "function = doSetMultiAiStatus-end");
        } else {
            // Cleared so that the partner's reload must succeed again in this flow.
            this.adaptiveEqActive = false;
            this.mmiController.enqueueCodeStages((byte)this.groupChatIndex, this.partnerExisting);
            this.logger5.d(this.logTag, "function = doSetMultiAiStatus-end");
        }
    }

    @Override
    public final void onByteShort(byte filter, short gainValue) {
        this.logger5.d(this.logTag, "notifyAncStatus");
        LorvevelCommand runningFlow = this.sdk.runningFlow;
        if (runningFlow != null && runningFlow.getFlow() == FLOW_ENUM.GET_EAR_CANAL_COMPENSATION_STATUS) {
            this.earCanalCompensationInfo.setFilter(this.mapAncFilterOrdinal(filter));
        } else {
            this.logger5.d(this.logTag, "function = notifyAncStatus");
            if (this.sdk.runningFlow == null) {
                this.logger5.d(this.logTag, "state = mRunningFlow is null");
                return;
            }

            double gain = (double)gainValue / 100.0D;
            this.ancSettings.setAncGain(gain);
            this.ancSettings.setAncPassthruFilter(filter);
        }

    }

    @Override
    public void onNotified(byte status) {
        if (this.sdk.runningFlow == null) {
            this.logger5.d(this.logTag, "state = mRunningFlow is null");
        } else {
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.DYNAMIC_LR_STATUS);
            msg.setMsgContent((int) status);
            this.deliverResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }
    }

    public final void doGetWindDetectionStatus(LorvevelCommand command) {
        this.logger5.d(this.logTag, "function = doGetWindDetectionStatus-begin");
        this.ancController.getWindDetectionStatus();
        this.logger5.d(this.logTag, "function = doGetWindDetectionStatus-end");
    }

    public final void setNvkey(LorvevelCommand command) {
        this.logger5.d(this.logTag, "doSetNvkey-begin");
        LorvevelNvkeyInfo info = (LorvevelNvkeyInfo)command.getParams().get("KEY_NVKEY_RESP_NVID_INFO");
        this.mmi158xController.enqueueCommand(info.getIsLeftRole() == this.agentIsRight ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT, info.getNvkeyId(), info.getPayload());
        this.logger5.d(this.logTag, "doSetNvkey-end");
    }

    @Override
    public final void onFlagByte(byte role, boolean exists, byte vaIndex) {
        this.logger5.d(this.logTag, "function = notifyGetVaIndex");
        if (this.sdk.runningFlow == null) {
            this.logger5.d(this.logTag, "state = mRunningFlow is null");
        } else {
            LorvevelBaseMsg msg;
            if (role == AgentPartnerEnum.AGENT.getId()) {
                if (!exists) {
                    this.logger5.d(this.logTag, "error = notifyGetVaIndex: " + "Agent doesn't exist AI setting.");
                    if (!this.partnerExisting) {
                        this.reportFlowFailed(this.sdk.runningFlow, "Agent doesn't exist AI setting.");
                        return;
                    }
                }

                if (!this.partnerExisting) {
                    msg = new LorvevelBaseMsg();
                    msg.setMessageId(LorvevelMessageID.MULTI_AI_STATUS);
                    msg.setMsgContent((int) vaIndex);
                    this.deliverResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                }

                this.agentVaIndex = vaIndex;
            } else if (role == AgentPartnerEnum.PARTNER.getId()) {
                if (!exists) {
                    this.logger5.d(this.logTag, "error = notifyGetVaIndex: " + "Partner doesn't exist AI setting.");
                    this.reportFlowFailed(this.sdk.runningFlow, "Partner doesn't exist AI setting.");
                    return;
                }

                if (vaIndex == this.agentVaIndex) {
                    msg = new LorvevelBaseMsg();
                    msg.setMessageId(LorvevelMessageID.MULTI_AI_STATUS);
                    msg.setMsgContent((int) vaIndex);
                    this.deliverResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                } else {
                    this.logger5.d(this.logTag, "error = notifyGetVaIndex: " + "Agent and Partner have the different AI setting.");
                    this.reportFlowFailed(this.sdk.runningFlow, "Agent and Partner have the different AI setting.");
                }
            }

        }
    }

    @Override
    public void onStringNotified(String text) {
    }

    public final void doAddGroupChatInfo(LorvevelCommand command) {
        this.logger5.d(this.logTag, "doAddGroupChatInfo-begin");
        int active = (Integer)command.getParams().get("KEY_GROUP_CHAT_ADD_INFO_ACTIVE");
        int role = (Integer)command.getParams().get("KEY_GROUP_CHAT_ADD_INFO_ROLE");
        LorvevelGroupChatContextInfo info = (LorvevelGroupChatContextInfo)command.getParams().get("KEY_GROUP_CHAT_ADD_INFO_CONTEXT_INFO");
        byte[] groupName = info.getGroupName();
        if (groupName.length > 32) {
            this.cancelFlow(command, "The length of the Group Name exceeds the maximum length of 31 bytes.");
        } else {
            this.addGroupChat(command, active, role, info);
            this.logger5.d(this.logTag, "doAddGroupChatInfo-end");
        }
    }

    public final void doGetWindInfo(LorvevelCommand command) {
        this.logger5.d(this.logTag, "doGetWindInfo-begin");
        this.ancController.getWindInfo();
        this.logger5.d(this.logTag, "doGetWindInfo-end");
    }

    public final void doSetPureAncGain(LorvevelCommand command) {
        this.logger5.d(this.logTag, "function = doSetPureAncGain-begin");
        double gain = (Double)command.getParams().get("ANC_PASSTHRU_GAIN");
        int mode = (Integer)command.getParams().get("ANC_SYNC_MODE");
        byte syncMode;
        if (mode != -1) {
            syncMode = (byte)mode;
        } else {
            syncMode = -1;
        }

        short gainValue = (short)((int)(gain * 100.0D));
        this.mmiController.enqueueDeviceParam(gainValue, syncMode, true);
        this.logger5.d(this.logTag, "function = doSetPureAncGain-end");
    }

    @Override
    public final void onRawPacket(byte type, byte status, byte[] data, AgentPartnerEnum role) {
        this.logger5.d(this.logTag, "function = notifyLeakageDetectionStatus");
        if (this.sdk.runningFlow == null) {
            this.logger5.d(this.logTag, "state = mRunningFlow is null");
        } else if (status != 0) {
            String error = "Status is wrong: " + status;
            this.logger5.d(this.logTag, "error = notifyLeakageDetectionStatus: " + error);
            this.reportFlowFailed(this.sdk.runningFlow, error);
        } else if (type == 0) {
            if (data != null) {
                if (data[0] == 1 && data.length == 3) {
                    LorvevelSealingInfo info = new LorvevelSealingInfo();
                    int sealing;
                    if (this.agentIsRight) {
                        byte first = data[1];
                        if (first != 0) {
                            sealing = first;
                        } else {
                            sealing = 0;
                        }

                        info.setRightSealing(sealing);
                        byte second = data[2];
                        if (second != 0) {
                            sealing = second;
                        } else {
                            sealing = 0;
                        }

                        info.setLeftSealing(sealing);
                    } else {
                        byte first = data[1];
                        if (first != 0) {
                            sealing = first;
                        } else {
                            sealing = 0;
                        }

                        info.setLeftSealing(sealing);
                        byte second = data[2];
                        if (second != 0) {
                            sealing = second;
                        } else {
                            sealing = 0;
                        }

                        info.setRightSealing(sealing);
                    }

                    LorvevelBaseMsg msg = new LorvevelBaseMsg();
                    msg.setMessageId(LorvevelMessageID.SEALING_STATUS);
                    msg.setMsgContent(info);
                    this.deliverResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                }
            } else {
                this.logger5.d(this.logTag, "error = notifyLeakageDetectionStatus: " + "Response data is invalid.");
                this.reportFlowFailed(this.sdk.runningFlow, "Response data is invalid.");
            }

        }
    }

    @Override
    public void onRhoDone(boolean isDone, int value) {
    }

    public final void doSetShareMode(LorvevelCommand command) {
        this.logger5.d(this.logTag, "function = doSetShareMode-begin");
        byte onOff = (Byte)command.getParams().get("SHARE_MODE_ONOFF");
        this.mmi1568Controller.queueByteStage(onOff);
        this.logger5.d(this.logTag, "function = doSetShareMode-end");
    }

    @Override
    public final void onResponseTimeout() {
        LorvevelCommand runningFlow = this.sdk.runningFlow;
        if (runningFlow == null) {
            this.logger5.d(this.logTag, "state = mRunningFlow is null");
        } else {
            String flowName = this.sdk.runningFlow.getFlow() + "";
            if (!this.notifyTimeout(runningFlow, flowName)) {
                LorvevelBaseMsg msg = null;
                if (this.sdk.runningFlow != null) {
                    LorvevelLogger logger = this.logger5;
                    String tag = this.logTag;
                    StringBuilder builder = (new StringBuilder()).append("error = onResponseTimeout: ");
                    flowName = this.sdk.runningFlow.getFlow() + "";
                    builder = builder.append(flowName);
                    flowName = builder.toString();
                    logger.d(tag, flowName);
                    msg = new LorvevelBaseMsg();
                    msg.setMessageId(this.sdk.runningFlow.getMsgId());
                    flowName = "TIMEOUT: " + this.sdk.runningFlow.getFlow();
                    msg.setMsgContent(flowName);
                }

                this.deliverResult(LorvevelStatusCode.STATUS_TIMEOUT, msg);
            }

        }
    }

    @Override
    public final void onStopped(String reason) {
        this.logger5.d(this.logTag, "function = onStopped: " + reason);
        LorvevelCommand runningFlow = this.sdk.runningFlow;
        if (runningFlow == null) {
            this.logger5.d(this.logTag, "state = mRunningFlow is null");
        } else if (!this.failFlow(runningFlow, reason)) {
            LorvevelBaseMsg msg = null;
            if (this.sdk.runningFlow != null) {
                LorvevelLogger logger = this.logger5;
                String tag = this.logTag;
                StringBuilder builder = (new StringBuilder()).append("onStopped: ");
                String flowName = this.sdk.runningFlow.getFlow() + "";
                builder = builder.append(flowName);
                logger.d(tag, builder.toString());
                msg = new LorvevelBaseMsg();
                msg.setMessageId(this.sdk.runningFlow.getMsgId());
                reason = "FAIL: " + reason;
                msg.setMsgContent(reason);
            }

            this.deliverResult(LorvevelStatusCode.STATUS_FAIL, msg);
        }

    }

    @Override
    public final void onBoolState(boolean isRight) {
        this.logger5.d(this.logTag, "function = notifyAgentIsRight: " + isRight);
        this.agentIsRight = isRight;
        this.mmi158xController.setAgentIsRight(isRight);
        this.sdk.isAgentRight = isRight;
        if (this.sdk.runningFlow == null) {
            this.logger5.d(this.logTag, "state = mRunningFlow is null");
        } else {
            if (isRight) {
                this.device.setChannel(AudioChannel.STEREO_RIGHT);
                this.partnerDevice.setChannel(AudioChannel.STEREO_LEFT);
            } else {
                this.device.setChannel(AudioChannel.STEREO_LEFT);
                this.partnerDevice.setChannel(AudioChannel.STEREO_RIGHT);
            }

        }
    }

    @Override
    public void onByteSignal(byte signal) {
    }

    public final void playRenmeZoBisIndex(LorvevelCommand command) {
        this.logger5.d(this.logTag, "doPlayRenmeZoBisIndex-begin");
        int index = (Integer)command.getParams().get("KEY_BIS_PLAY_INDEX");
        this.playBisByIndex(command, index);
        this.logger5.d(this.logTag, "doPlayRenmeZoBisIndex-end");
    }

    public final void setSidetoneStatus(LorvevelCommand command) {
        this.logger5.d(this.logTag, "function = doSetSidetoneStatus-begin");
        LorvevelSidetoneInfo info = (LorvevelSidetoneInfo)command.getParams().get("KEY_SIDETONE_INFO");
        this.mmi1568Controller.queueToggleStage(info.isOn());
        this.mmi1568Controller.queueShortStage(info.getLevel());
        this.logger5.d(this.logTag, "function = doSetSidetoneStatus-end");
    }

    @Override
    public final void resetGestureStatus(int type, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("RESET_GESTURE", type);
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.RESET_GESTURE_STATUS, LorvevelMessageID.GESTURE_STATUS, params, listener);
        sdk.addFlow(command);
    }

    @Override
    public final void playRenmeZoBisSubGroup(LorvevelRenmeZoSubGroup subGroup, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        // This key must match the one doPlayRenmeZoBisSubGroup reads, or the sub group arrives
        // there as null.
        params.put("KEY_BIS_PLAY_SBUGROUP", subGroup);
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.PLAY_SUBGROUP_BIS, LorvevelMessageID.RENMEZO_PLAY_BIS, params, listener);
        command.setSendCallback(this::doPlayRenmeZoBisSubGroup);
        command.setResultCallback(this::performChangedResult);
        sdk.addFlow(command);
    }

    @Override
    public final void resetRenmeZoBis(@Nullable LorvevelDeviceListener listener) {
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.RESET_BIS, LorvevelMessageID.RENMEZO_BIS_RESET, listener);
        command.setSendCallback(this::doResetRenmeZoBis);
        command.setResultCallback(this::performChangedResult);
        sdk.addFlow(command);
    }

    @Override
    public final void restoreAncUserTriggerCoef(@Nullable LorvevelDeviceListener listener) {
        logger5.d(this.logTag, "restoreAncUserTriggerCoef-begin");
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.RESTORE_ANC_USER_TRIGGER_COEF, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, listener);
        sdk.addFlow(command);
        logger5.d(this.logTag, "restoreAncUserTriggerCoef-end");
    }

    @Override
    public void resumeDsp(boolean isLeftRole, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("KEY_DSP_RESUME_LEFT_ROLE", isLeftRole);
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.RESUME_DSP, LorvevelMessageID.DSP_RESUME, params, listener);
        sdk.addFlow(command);
    }

    @Override
    public final void notifySidetoneState(byte state) {
        logger5.d(this.logTag, "function = notifySidetoneState");
        partnerExist = state != (byte) 0;
    }

    @Override
    public final void notifyWindInfo(byte status, byte[] data) { //WIND INFO NOTIFY
        logger5.d(this.logTag, "notifyWindInfo");
        if (sdk.runningFlow == null) {
            logger5.d(this.logTag, "state = mRunningFlow is null");
            return;
        }

        LorvevelBaseMsg windDetectionStatusMsg = new LorvevelBaseMsg();
        windDetectionStatusMsg.setMessageId(LorvevelMessageID.WIND_INFO);
        if (status == (byte) 0) {
            double windSpeedAvg = (double) ByteCodec.packShortBigEndian(data[1], data[0]) / 100.0;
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
        HashMap map = lorvevelCommand.getParams();
        int ancPassthruFilter = (int) map.get("ANC_PASSTHRU_FILTER");
        if (ancPassthruFilter == 0) {
            LinkedList<LorvevelAncSettings> settings = new LinkedList();
            settings.add(this.ancSettings);
            LorvevelAncStatusMsg ancStatusMsg = new LorvevelAncStatusMsg(settings);
            deliverResult(LorvevelStatusCode.STATUS_SUCCESS, ancStatusMsg);
        }
    }

    @Override
    public final void onByteNotify(byte state) {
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
    public void onAntennaInfo(byte status, AntennaInfo antennaInfo) {
    }

    @Override
    public final void scanRenmeZoBroadcastSource(int index, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("KEY_BIS_SCAN_MODE", index);
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SCAN_BROADCAST_SOURCE_BIS, LorvevelMessageID.RENMEZO_SCAN_BROADCAST_SOURCE, params, listener);
        command.setSendCallback(this::doScanRenmeZoBroadcastSource);
        command.setResultCallback(this::performChangedResult);
        sdk.addFlow(command);
    }

    @Override
    public final void selectRenmeZoBroadcastSource(LorvevelRenmeZoBroadcastSource broadcastSource, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("KEY_BIS_BROADCAST_SOURCE", broadcastSource);
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SELECT_BROADCAST_SOURCE_BIS, LorvevelMessageID.RENMEZO_SELECT_BROADCAST_SOURCE, params, listener);
        command.setSendCallback(this::doSelectRenmeZoBroadcastSource);
        command.setResultCallback(this::performChangedResult);
        sdk.addFlow(command);
    }

    @Override
    public final void sendCustomCommand(LorvevelCmdSettings cmdSettings, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("SEND_CUSTOM_CMD", cmdSettings.getCommand());
        params.put("RESP_CUSTOM_TYPE", cmdSettings.getRespType());
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SEND_CUSTOM_CMD, LorvevelMessageID.SEND_CUSTOM_CMD, params, listener);
        sdk.addFlow(command);
    }

    @Override
    public final void setAdaptiveEqDetectionStatus(int percent, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ADAPTIVE_EQ_DETECTION_STATUS", percent);
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_ADAPTIVE_EQ_DETECTION_STATUS, LorvevelMessageID.ADAPTIVE_EQ_DETECTION_STATUS, params, listener);
        sdk.addFlow(command);
    }

    @Override
    public final void setAdaptiveEqOutOfEarDetectionStatus(int reserved, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS", reserved);
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS, LorvevelMessageID.ADAPTIVE_EQ_OUT_OF_EAR_DETECTION_STATUS, params, listener);
        sdk.addFlow(command);
    }

    @Override
    public final void setAdaptiveEqSuspendedUpdateStatus(int reserved, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS", reserved);
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_ADAPTIVE_EQ_SUSPEND_UPDATE_STATUS, LorvevelMessageID.ADAPTIVE_EQ_SUSPENDED_UPDATE_STATUS, params, listener);
        sdk.addFlow(command);
    }

    @Override
    public final void setAdvancedPassthroughStatus(int enableOrNot, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ADVANCED_PASSTHROUGH_STATUS", enableOrNot);
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_ADVANCED_PASSTHROUGH_STATUS, LorvevelMessageID.ADVANCED_PASSTHROUGH_STATUS, params, listener);
        sdk.addFlow(command);
    }

    @Override
    public void setAncPtInEarDetection(int i, @Nullable LorvevelDeviceListener lorvevelDeviceListener) {
        HashMap params = new HashMap();
        params.put("KEY_ANC_PT_IN_EAR_DETECTION_ON_OFF", i);
        LorvevelCommand lorvevelCommand = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_ANC_PT_IN_EAR_DETECTION, LorvevelMessageID.ANC_PT_IN_EAR_DETECTION, params, lorvevelDeviceListener);
        lorvevelCommand.setSendCallback(this::flowSetAncPtInEarDetection);
        lorvevelCommand.setResultCallback(this::performChangedResult);
        sdk.addFlow(lorvevelCommand);
    }

    @Override
    public final void setAncSetting(LorvevelAncSettings ancSettings, boolean isSaveFlash, @Nullable LorvevelDeviceListener listener) {
        logger5.d(this.logTag, "function = setAncSetting-begin");
        int syncMode = -1;
        if (this.sdk.featureCapabilities.isAncSyncModeSupport()) {
            logger5.d(this.logTag, "use new fw, setSyncMode(2)");
            syncMode = 2;
        }
        ancSettings.setSyncMode(syncMode);

        HashMap<String, Object> params = new HashMap<>();
        params.put("ANC_PASSTHRU_FILTER", ancSettings.getFilter());
        params.put("ANC_PASSTHRU_GAIN", ancSettings.getGain());
        params.put("ANC_SAVE_OR_NOT", isSaveFlash);
        params.put("ANC_FILTER_MODE", ancSettings.getAncMode());
        params.put("ANC_SYNC_MODE", ancSettings.getSyncMode());
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_ANC_SETTINGS, LorvevelMessageID.ANC_STATUS, params, listener);
        sdk.addFlow(command);
        logger5.d(this.logTag, "function = setAncSetting-end");
    }

    @Override
    public final void setAutoPlayPauseStatus(boolean enableOrNot, @Nullable LorvevelDeviceListener listener) {
        logger5.d(this.logTag, "function = setAutoPlayPauseStatus: enableOrNot: " + enableOrNot);
        HashMap<String, Object> params = new HashMap<>();
        params.put("AUTO_PAUSE_ONOFF", enableOrNot);
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_AUTO_PLAY_PAUSE_STATUS, LorvevelMessageID.AUTO_PAUSE, params, listener);
        sdk.addFlow(command);
    }

    @Override
    public final void setAutoPowerOffStatus(int timeMinutes, @Nullable LorvevelDeviceListener listener) {
        logger5.d(this.logTag, "function = setAutoPowerOffStatus: autoPowerOff: " + timeMinutes);
        HashMap<String, Object> params = new HashMap<>();
        params.put("AUTO_POWER_OFF_INTERVAL", timeMinutes);
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_AUTO_POWER_OFF_STATUS, LorvevelMessageID.AUTO_POWER_OFF, params, listener);
        sdk.addFlow(command);
    }

    @Override
    public void setConversationDenoisingEqMode(int conversationDenoisingMode, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("KEY_CONVERSATION_DENOISING_EQ_MODE", conversationDenoisingMode);
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_CONVERSATION_DENOISING_EQ_MODE, LorvevelMessageID.CONVERSATION_DENOISING_EQ_MODE, params, listener);
        command.setSendCallback(this::flowSetConversationDenoisingEqMode);
        command.setResultCallback(this::performChangedResult);
        sdk.addFlow(command);
    }

    @Override
    public void setConversationDenoisingPtGainLevel(int conversationDenoisingPtGainLevel, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("KEY_CONVERSATION_DENOISING_PT_GAIN", conversationDenoisingPtGainLevel);
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_CONVERSATION_DENOISING_PT_GAIN_LEVEL, LorvevelMessageID.CONVERSATION_DENOISING_PT_GAIN_LEVEL, params, listener);
        command.setSendCallback(this::doSetConversationDenoisingPtGainLevelFlow);
        command.setResultCallback(this::performChangedResult);
        sdk.addFlow(command);
    }

    @Override
    public void setConversationDenoisingSwitchOn(@Nullable LorvevelDeviceListener listener) {
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_CONVERSATION_DENOISING_SWITCH, LorvevelMessageID.CONVERSATION_DENOISING_SWITCH, listener);
        command.setSendCallback(this::doSetConversationDenoisingSwitchOnFlow);
        command.setResultCallback(this::performChangedResult);
        sdk.addFlow(command);
    }

    @Override
    public final void setDeviceLink(byte[] desAddress, int type, @Nullable LorvevelDeviceListener listener) {
        logger5.e(this.logTag, "error = Not Support");
    }

    @Override
    public final void setDeviceName(String deviceName, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("DEVICE_NAME", deviceName);
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_DEVICE_NAME, LorvevelMessageID.DEVICE_NAME, params, listener);
        sdk.addFlow(command);
    }

    @Override
    public void setDynamicLRGestureStatus(List<LorvevelGestureSettings> gestureSetting, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("KEY_DYNAMIC_LR_GESTURE_LIST", gestureSetting);
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_DYNAMIC_LR_GESTURE_STATUS, LorvevelMessageID.DYNAMIC_LR_GESTURE_STATUS, params, listener);
        command.setSendCallback(this::doSetDynamicLRGestureStatusFlow);
        command.setResultCallback(this::performChangedResult);
        sdk.addFlow(command);
    }

    @Override
    public void setDynamicLRStatus(int dynamicLrStatus, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("KEY_DYNAMIC_LR_STATUS", dynamicLrStatus);
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_DYNAMIC_LR_STATUS, LorvevelMessageID.DYNAMIC_LR_STATUS, params, listener);
        command.setSendCallback(this::doSetDynamicLRStatus);
        command.setResultCallback(this::performChangedResult);
        sdk.addFlow(command);
    }

    @Override
    public final void setEarCanalCompensationStatus(LorvevelEarCanalCompensationInfo status, @Nullable LorvevelDeviceListener listener) {
        logger5.d(this.logTag, "setEarCanalCompensationStatus-begin");
        HashMap<String, Object> params = new HashMap<>();
        params.put("EAR_CANAL_COMPENSATION_STATUS", status);
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_EAR_CANAL_COMPENSATION_STATUS, LorvevelMessageID.EAR_CANAL_COMPENSATION_STATUS, params, listener);
        sdk.addFlow(command);
        logger5.d(this.logTag, "setEarCanalCompensationStatus-end");
    }

    @Override
    public final void setEnvironmentDetectionStatus(int enable, @Nullable LorvevelDeviceListener listener) {
        logger5.d(this.logTag, "function = setEnvironmentDetectionStatus");
        HashMap<String, Object> params = new HashMap<>();
        params.put("KEY_ENVIRONMENT_DETECTION_STATUS", enable);
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_ENVIRONMENT_DETECTION_STATUS, LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS, params, listener);
        sdk.addFlow(command);
    }

    @Override
    public final void setFindMyBuds(int channel, int level, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("DEVICE_CHANNEL", channel);
        params.put("BEHAVIOR", level);
        LorvevelCommand command = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_FIND_MY_BUDS, LorvevelMessageID.FIND_ME_STATUS, params, listener);
        sdk.addFlow(command);
    }

    public final void doCheckGroupChatCapability(LorvevelCommand command) {
        logger5.d(this.logTag, "doCheckGroupChatCapability-begin");
        requestGroupChatCapability(command);
        logger5.d(this.logTag, "doCheckGroupChatCapability-end");
    }

    public final void doSetSmartSwitchStatus(LorvevelCommand command) {
        logger5.d(this.logTag, "function = doSetSmartSwitchStatus-begin");
        int smartSwitchStatus = (int) command.getParams().get("SMART_SWITCH_STATUS");
        if (smartSwitchStatus == 1) {
            mmiController.enqueueEnableStage(false);
        } else if (smartSwitchStatus == 2) {
            mmiController.enqueueEnableStage(true);
        }
        logger5.d(this.logTag, "function = doSetSmartSwitchStatus-end");
    }

    public final void doSetTouchStatus(LorvevelCommand command) {
        logger5.d(this.logTag, "function = doSetTouchStatus-begin");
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

    public final void doDeleteGroupChatInfo(LorvevelCommand command) {
        logger5.d(this.logTag, "doDeleteGroupChatInfo-begin");
        HashMap<String, Object> commandParas = command.getParams();
        int index = (int) commandParas.get("KEY_GROUP_CHAT_DELETE_INFO_GROUP_INDEX");
        deleteGroupChat(command, index);
        logger5.d(this.logTag, "doDeleteGroupChatInfo-end");
    }

    public final void reloadNvKey(LorvevelCommand command, short nvKeyId, AgentPartnerEnum agentPartner, boolean shouldReport) {
        RaceCommandStage reloadNvKeyStage = new RaceCommandStage(this.mmi158xController, this.appHolder.getLinkManager().getContext(), "RELOAD_NVKEY", agentPartner);
        reloadNvKeyStage.putRequestUint16("nvkey_id", nvKeyId);
        Ab158xDeviceControl control = this;
        reloadNvKeyStage.setResponseListener((responseCode, response) -> control.handleDynamicLrGestureResult(shouldReport, command, responseCode, response));
        this.mmi158xController.enqueueStage(reloadNvKeyStage);
    }

    public final void doSetWindDetectionStatus(LorvevelCommand command) {
        logger5.d(this.logTag, "function = doSetWindDetectionStatus-begin");
        int windDetectStatus = (int) command.getParams().get("KEY_WIND_DETECTION_STATUS");
        if (windDetectStatus == 0) {
            this.ancController.setWindDetection(false);
        } else if (windDetectStatus == 1) {
            this.ancController.setWindDetection(true);
        }
        logger5.d(this.logTag, "function = doSetWindDetectionStatus-end");
    }

    final boolean failFlow(LorvevelCommand command, String reason) {
        String errorMsg = "FAIL: " + reason;
        return reportStatusResult(command, LorvevelStatusCode.STATUS_FAIL, errorMsg);
    }

    @Override
    public final void setFullAdaptiveAncStatus(int index, LorvevelFullAdaptiveAncInfo iLorvevelFullAdaptiveAncInfo, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> settingsInfo = new HashMap<>();
        settingsInfo.put("KEY_FULL_ADAPTIVE_ANC_INDEX", index);
        settingsInfo.put("KEY_FULL_ADAPTIVE_ANC_MODE", iLorvevelFullAdaptiveAncInfo.getMode());
        settingsInfo.put("KEY_FULL_ADAPTIVE_ANC_POWER_SAVING_MODE", iLorvevelFullAdaptiveAncInfo.getPowerSavingMode());
        settingsInfo.put("KEY_FULL_ADAPTIVE_ANC_ACTIVE_RATE", iLorvevelFullAdaptiveAncInfo.getActiveRate());
        settingsInfo.put("KEY_FULL_ADAPTIVE_ANC_PASSIVE_RATE", iLorvevelFullAdaptiveAncInfo.getPassiveRate());
        settingsInfo.put("KEY_FULL_ADAPTIVE_ANC_FREEZE_ENGINEERING_MODE", iLorvevelFullAdaptiveAncInfo.getFreezeEngineeringMode());
        settingsInfo.put("KEY_FULL_ADAPTIVE_ANC_COEF_UPDATE_TIME", iLorvevelFullAdaptiveAncInfo.getCoefficientUpdateTime());

        LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_FULL_ADAPTIVE_ANC_STATUS, LorvevelMessageID.FULL_ADAPTIVE_ANC_STATUS, settingsInfo, listener);
        sdk.addFlow(flowObj);
    }

    @Override
    public void setGameChatMixRatio(int ratio, @Nullable LorvevelDeviceListener listener) {
        logger5.d(logTag,"function = setGameChatMixRatio");
        HashMap<String, Object> settingsInfo = new HashMap<>();
        settingsInfo.put("KEY_GAME_CHAT_MIX_RATIO", ratio);
        LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_GAME_CHAT_MIX_RATIO, LorvevelMessageID.GAME_CHAT_MIX_RATIO, settingsInfo, listener);
        sdk.addFlow(flowObj);
    }


    @Override
    public void setGameMicVolume(int volume, @Nullable LorvevelDeviceListener listener) {
        logger5.d(logTag,"function = setGameMicVolume");
        HashMap<String, Object> settingsInfo = new HashMap<>();
        settingsInfo.put("KEY_GAME_MIC_VOLUME", volume);
        LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_GAME_MIC_VOLUME, LorvevelMessageID.GAME_MIC_VOLUME, settingsInfo, listener);
        sdk.addFlow(flowObj);
    }


    @Override
    public final void setGestureStatus(List<LorvevelGestureSettings> list, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> settingsInfo = new HashMap<>();
        settingsInfo.put("GESTURELIST", list);
        LorvevelCommand flow = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_GESTURE_STATUS, LorvevelMessageID.GESTURE_STATUS, settingsInfo, listener);
        sdk.addFlow(flow);
    }

    @Override
    public void setGroupChatInfoActiveSwitchStatus(int groupIndex, int status, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> settingsInfo = new HashMap<>();
        settingsInfo.put("KEY_GROUP_CHAT_SET_INFO_ACTIVE_SWITCH_GROUP_INDEX", groupIndex);
        settingsInfo.put("KEY_GROUP_CHAT_SET_INFO_ACTIVE_SWITCH_ON_OFF", status);
        LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_GROUP_CHAT_ACTIVE_SWITCH, LorvevelMessageID.GROUP_CHAT_SET_INFO_ACTIVE_SWITCH, settingsInfo, listener);
        flowObj.setSendCallback(this::doSetGroupChatInfoActiveSwitch);
        flowObj.setResultCallback(this::performChangedResult);
        sdk.addFlow(flowObj);
    }

    @Override
    public void setGroupChatSwitchStatus(int status, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> settingsInfo = new HashMap<>();
        settingsInfo.put("KEY_GROUP_CHAT_SET_SWITCH", status);
        LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_GROUP_CHAT_SWITCH, LorvevelMessageID.GROUP_CHAT_SWITCH, settingsInfo, listener);
        flowObj.setSendCallback(this::doSetGroupChatSwitchFlow);
        flowObj.setResultCallback(this::performChangedResult);
        sdk.addFlow(flowObj);
    }

    @Override
    public final void setRenmeZoBroadcastCode(byte[] code, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> settingsInfo = new HashMap<>();
        settingsInfo.put("KEY_BROADCAST_CODE", code);
        LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_BROADCAST_CODE, LorvevelMessageID.RENMEZO_SET_BROADCAST_CODE, settingsInfo, listener);
        flowObj.setSendCallback(this::doSetRenmeZoBroadcastCode);
        flowObj.setResultCallback(this::performChangedResult);
        sdk.addFlow(flowObj);
    }

    @Override
    public final void setMultiAIStatus(int status, @Nullable LorvevelDeviceListener listener) {
        logger5.d(logTag,"function = setMultiAIStatus-begin");
        HashMap<String, Object> settingsInfo = new HashMap<>();
        settingsInfo.put("MULTIAI", status);
        LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_MULTI_AI_STATUS, LorvevelMessageID.MULTI_AI_STATUS, settingsInfo, listener);
        sdk.addFlow(flowObj);
        logger5.d(logTag,"function = setMultiAIStatus-end");
    }

    @Override
    public final void setNvkeyInfo(LorvevelNvkeyInfo iLorvevelNvkeyinfo, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> settingsInfo = new HashMap<>();
        settingsInfo.put("KEY_NVKEY_RESP_NVID_INFO", iLorvevelNvkeyinfo);
        LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_NVKEY_RESP_NVID,LorvevelMessageID.NVKEY_RESP_NVID,settingsInfo,listener);
        sdk.addFlow(flowObj);
    }

    @Override
    public final void setPairingModeState(int state, @Nullable LorvevelDeviceListener listener) {
        logger5.e(logTag,"error = Not Support");
    }

    @Override
    public final void setPureAncGain(double d, @Nullable LorvevelDeviceListener listener) {
        logger5.d(logTag,"function = setPureAncGain-begin");

        int syncMode = -1;
        if (sdk.featureCapabilities.isAncSyncModeSupport()) {
            syncMode = 2;
            logger5.d(logTag,"use new fw, setSyncMode(" + syncMode + ")");
        }

        HashMap<String, Object> messageContent = new HashMap<>();
        messageContent.put("ANC_PASSTHRU_GAIN", d);
        messageContent.put("ANC_SYNC_MODE", syncMode);
        LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_PURE_ANC_GAIN, LorvevelMessageID.PURE_ANC_GAIN, messageContent, listener);
        sdk.addFlow(flowObj);
        logger5.d(logTag,"function = setPureAncGain-end");
    }

    @Override
    public final void setShareMode(byte onOff, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> messageContent = new HashMap<>();
        messageContent.put("SHARE_MODE_ONOFF", onOff);
        LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_SHARE_MODE, LorvevelMessageID.SHARE_MODE_STATE, messageContent, listener);
        sdk.addFlow(flowObj);
    }

    @Override
    public final void setSidetoneState(@Nullable LorvevelSidetoneInfo lorvevelSidetoneInfo, @Nullable LorvevelDeviceListener listener) {
        logger5.d(logTag,"function = setSidetoneStatus: isOn: " + lorvevelSidetoneInfo.isOn() + "; level: " + (int) lorvevelSidetoneInfo.getLevel());
        HashMap<String, Object> messageContent = new HashMap<>();
        messageContent.put("KEY_SIDETONE_INFO", lorvevelSidetoneInfo);
        LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_SIDETONE_STATUS, LorvevelMessageID.SIDETONE_STATUS, messageContent, listener);
        sdk.addFlow(flowObj);
    }

    @Override
    public final void setSmartSwitchStatus(int status, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> settingsInfo = new HashMap<>();
        settingsInfo.put("SMART_SWITCH_STATUS", status);
        LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_SMART_SWITCH_STATUS, LorvevelMessageID.SMART_SWITCH_STATUS, settingsInfo, listener);
        sdk.addFlow(flowObj);
    }


    @Override
    public final void setTouchStatus(int status, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> messageContent = new HashMap<>();
        messageContent.put("TOUCH_STATUS", status);
        LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_TOUCH_STATUS, LorvevelMessageID.TOUCH_STATUS, messageContent, listener);
        sdk.addFlow(flowObj);
    }


    @Override
    public void setWindDetectionStatus(int status, @Nullable LorvevelDeviceListener listener) {
        logger5.d(logTag,"function = setWindDetectionStatus");
        HashMap<String, Object> messageContent = new HashMap<>();
        messageContent.put("KEY_WIND_DETECTION_STATUS", status);
        LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_WIND_DETECTION_STATUS, LorvevelMessageID.WIND_DETECTION_STATUS, messageContent, listener);
        sdk.addFlow(flowObj);
    }


    @Override
    public final void startAncUserTrigger(LorvevelAncUserTriggerSettings settings, @Nullable LorvevelDeviceListener listener) {
        logger5.d(logTag,"startAncUserTrigger-begin");
        HashMap<String, Object> settingsInfo = new HashMap<>();
        settingsInfo.put("ANC_USER_TRIGGER_INPUT_PATH", settings.getInputPath());
        settingsInfo.put("ANC_USER_TRIGGER_OUTPUT_PATH", settings.getOutputPath());
        LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.START_ANC_USER_TRIGGER, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, settingsInfo, listener);
        sdk.addFlow(flowObj);
        logger5.d(logTag,"startAncUserTrigger-end");
    }



    @Override
    public final void stopAncUserTrigger(@Nullable LorvevelDeviceListener listener) {
        logger5.d(logTag,"stopAncUserTrigger-begin");
        dynamicLrActive = ((LorvevelDeviceControlImpl)sdk.getDeviceControl()).getAncSubObject().isUserTriggerRunning();
        LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.STOP_ANC_USER_TRIGGER, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, listener);
        sdk.addFlow(flowObj);
        logger5.d(logTag,"stopAncUserTrigger-end");
    }

    @Override
    public final void stopRenmeZoBis(@Nullable LorvevelDeviceListener listener) {
        LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.STOP_BIS, LorvevelMessageID.RENMEZO_STOP_BIS, listener);
        flowObj.setSendCallback(this::doStopRenmeZoBis);
        flowObj.setResultCallback(this::performChangedResult);
        sdk.addFlow(flowObj);
    }


    @Override
    public void suspendDsp(boolean isLorvevelDspLeftRole, @Nullable LorvevelDeviceListener listener) {
        HashMap<String, Object> settingsInfo = new HashMap<>();
        settingsInfo.put("KEY_DSP_SUSPEND_LEFT_ROLE", isLorvevelDspLeftRole);
        LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SUSPEND_DSP, LorvevelMessageID.DSP_SUSPEND, settingsInfo, listener);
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
    public final void onByteUpdate(byte object) {
        logger5.d(logTag,"function = OnFindMeState");
        if (sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
        }
    }


    /*Executes---------------------------------------------------------*/

    public final void doGetAdaptiveEqDetectionRuntimeStatus(LorvevelCommand flowObj) {
        logger5.d(logTag,"doGetAdaptiveEqDetectionRuntimeStatus-begin");
        ancController.queryAdaptiveEqDetectionRuntimeStatus();
        logger5.d(logTag,"doGetAdaptiveEqDetectionRuntimeStatus-end");
    }

    public final void doResetGestureStatus(LorvevelCommand flowObj) {
        logger5.d(logTag,"function = doResetGestureStatus-begin");
        int msgEvent = (int) flowObj.getParams().get("RESET_GESTURE");

        if (msgEvent == 255) {
            KeyMapModel.clearSecondary();
        } else {
            List<CommandEntry> newGestureInfo;
            logger5.d(logTag,"variable = mIsAgentRight: " + agentIsRight);
            if ((!this.partnerExisting && this.agentIsRight && msgEvent == 0xfd) || (!this.partnerExisting && !this.agentIsRight && msgEvent == 0xfe)) {
                logger5.d(logTag,"error = flowObj: " + "ResetGestureInfo to partner; but partner does not exist.");
                reportFlowCancelled(flowObj, "ResetGestureInfo to partner; but partner does not exist.");
                return;
            } else {
                int role = (byte) (msgEvent == 0xfe ? 0 : 1);
                logger5.d(logTag,"variable = Reset gesture ID: " + msgEvent);
                logger5.d(logTag,"variable = Got Before: gesture info: " + this.formatGestureList(KeyMapModel.getPrimary()));
                newGestureInfo = new ArrayList<>();
                for (int i = 0; i < KeyMapModel.getPrimary().size(); i++) {
                    // does not equal to role
                    if (KeyMapModel.getPrimary().get(i).getGestureId() % 2 != role) {
                        newGestureInfo.add(KeyMapModel.getPrimary().get(i));
                    }
                }
                KeyMapModel.setSecondary(newGestureInfo);
            }
        }
        logger5.d(logTag,"variable = To set after Combined: gesture info: " + this.formatGestureList(KeyMapModel.getSecondary()));
        logger5.d(logTag,"variable = mIsPartnerExisting: " + this.partnerExisting);
        mmi158xController.enqueueSetupStages(true, this.partnerExisting);
        logger5.d(logTag,"function = doResetGestureStatus-end");
    }

    public final void doStartAncUserTrigger(LorvevelCommand flowObj) {
        logger5.d(logTag,"doStartAncUserTrigger-begin");
        String inputPath = (String) flowObj.getParams().get("ANC_USER_TRIGGER_INPUT_PATH");
        String outputPath = (String) flowObj.getParams().get("ANC_USER_TRIGGER_OUTPUT_PATH");

        if (getAncHandler().isPartnerRequired()) {
            if (sdk.isPartnerExisting() == false ) {
                logger5.d(logTag, "StartAncUserTrigger: " + "ANC user trigger init fail, please check partner is connected.");
                reportFlowCancelled(flowObj, "ANC user trigger init fail, please check partner is connected.");
                return;
            }
        }

        if (AncRuntimeState.init(inputPath, outputPath) == false) {
            String reason = "ANC user trigger init fail, "+AncRuntimeState.lastError;
            logger5.d(logTag, "StartAncUserTrigger: " + reason);
            reportFlowCancelled(flowObj, reason);
            return;
        }

        logger5.d(logTag,"lib_version = " + AncRuntimeState.getLibVersion());

        int check_file_status =  AncRuntimeState.checkFileStatus();
        logger5.d(logTag,"check_file_status = " + check_file_status);
        if (check_file_status == 1) {
            reportFlowCancelled(flowObj, "ANC user trigger init fail, parameters error in ut_para.txt file.");
            return;
        } else if (check_file_status == 2) {
            reportFlowCancelled(flowObj, "ANC user trigger init fail, version error in ut_para.txt file.");
            return;
        }

        ancController.startAncUserTrigger(partnerExisting, agentIsRight);
        logger5.d(logTag,"doStartAncUserTrigger-end");
    }

    @Override
    public final void onBoolFlag(boolean booleanFlag) {
        logger5.d(logTag,"function = notifyPartnerIsExisting");
        this.partnerExisting=booleanFlag;
        sdk.setPartnerExisting(this.partnerExisting);

        if (sdk.runningFlow == null){
            logger5.d(logTag,"state = mRunningFlow is null");
            return;
        }else{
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

            boolean is_partner_exist = (Boolean) sdk.runningFlow.getParams().get("PARTNER_EXIST");
            if (agentPartnerEnum == AgentPartnerEnum.AGENT) {
                if (LorvevelSDK.getInstance().getDeviceType() == DeviceType.HEADSET) {
                    LorvevelAdaptiveEqInfo adaptiveEqInfo = new LorvevelAdaptiveEqInfo(index&0x0F, (index&0xF0)>>4);
                    result.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_INDEX);
                    result.setMsgContent(adaptiveEqInfo);
                    deliverResult(LorvevelStatusCode.STATUS_SUCCESS, result);
                } else {
                    if (is_partner_exist == false) {
                        LorvevelAdaptiveEqInfo adaptiveEqInfo = new LorvevelAdaptiveEqInfo(agentIsRight?-1:index, agentIsRight?index:-1);
                        result.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_INDEX);
                        result.setMsgContent(adaptiveEqInfo);
                        deliverResult(LorvevelStatusCode.STATUS_SUCCESS, result);
                    }
                }

                lastAdaptiveEqIndex = index;
            } else if (agentPartnerEnum == AgentPartnerEnum.PARTNER){
                LorvevelAdaptiveEqInfo adaptiveEqInfo = new LorvevelAdaptiveEqInfo(agentIsRight?lastAdaptiveEqIndex:index, agentIsRight?index:lastAdaptiveEqIndex);
                result.setMessageId(LorvevelMessageID.ADAPTIVE_EQ_INDEX);
                result.setMsgContent(adaptiveEqInfo);
                deliverResult(LorvevelStatusCode.STATUS_SUCCESS, result);
            }
        }
    }

    public final void doGetAdaptiveEqDetectionStatus(LorvevelCommand flowObj) {
        logger5.d(logTag,"doGetAdaptiveEqDetectionStatus-begin");
        ancController.queryAdaptiveEqDetectionStatus();
        logger5.d(logTag,"doGetAdaptiveEqDetectionStatus-end");
    }

    public final void doStopAncUserTrigger(LorvevelCommand flowObj) {
        logger5.d(logTag,"doStopAncUserTrigger-begin");
        LorvevelBaseMsg result = new LorvevelBaseMsg();
        result.setMessageId(LorvevelMessageID.ANC_USER_TRIGGER_STATUS);

        if (dynamicLrActive) {
            result.setMsgContent(true);
            deliverResult(LorvevelStatusCode.STATUS_SUCCESS, result);
        } else {
            reportFlowCancelled(flowObj, "ANC user trigger isn't running.");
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
        LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.UPDATE_ANC_USER_TRIGGER_COEF, LorvevelMessageID.ANC_USER_TRIGGER_STATUS, settingsInfo, listener);
        sdk.addFlow(flowObj);
        logger5.d(logTag,"updateAncUserTriggerCoef-end");
    }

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


    public final void doGetAdaptiveEqInfo(LorvevelCommand flow) {
        final String f = "doGetAdaptiveEqInfo";
        logger5.d(logTag, f + "-begin");

        logger5.d(logTag, "mIsPartnerExisting = " + partnerExisting);

        flow.getParams().put("PARTNER_EXIST", partnerExisting);

        if (LorvevelSDK.getInstance().getDeviceType() == DeviceType.HEADSET) {
            ancController.getHeadsetAdaptiveEqInfo();
        } else {
            ancController.getAdaptiveEqInfo(partnerExisting);
        }
        logger5.d(logTag, f + "-end");
    }

    public final void doResetRenmeZoBis(LorvevelCommand flow) {
        final String f = "doResetRenmeZoBis";
        logger5.d(logTag, f + "-begin");
        resetBis(flow);

        logger5.d(logTag, f + "-end");
    }

    @Override
    public final void onCustomResp(byte[] data) {

        LorvevelBaseMsg lorvevelBaseMsg;
        lorvevelBaseMsg = new LorvevelBaseMsg();
        lorvevelBaseMsg.setMessageId(LorvevelMessageID.SEND_CUSTOM_CMD);
        lorvevelBaseMsg.setMsgContent(data);
        deliverResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);

    }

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

    public final void doGetAdaptiveEqOutOfEarDetectionStatus(LorvevelCommand flow) {
        final String f = "doGetAdaptiveEqOutOfEarDetectionStatus";
        logger5.d(logTag, f + "-begin");
        ancController.getAdaptiveEqOutOfEarDetectionStatus();
        logger5.d(logTag, f + "-end");
    }

    public final void doRestoreAncUserTriggerCoef(LorvevelCommand flow) {
        final String f = "doRestoreAncUserTriggerCoef";
        logger5.d(logTag, f + "-begin");

        ancController.restoreAncUserTriggerCoef(partnerExisting);

        logger5.d(logTag, f + "-end");
    }

    public final void doStopRenmeZoBis(LorvevelCommand flow) {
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

        ancSettings.setPassthruGain(value / 100.0);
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

    public final void doGetAdaptiveEqSuspendUpdateStatus(LorvevelCommand flow) {
        final String f = "doGetAdaptiveEqSuspendUpdateStatus";
        logger5.d(logTag, f + "-begin");
        ancController.getAdaptiveEqSuspendUpdateStatus();
        logger5.d(logTag, f + "-end");
    }

    public final void doResumeDsp(LorvevelCommand flow) {
        final String func = "doResumeDsp";
        logger5.d(logTag, func + "-begin");

        boolean targetIsLeft = (Boolean) flow.getParams().get("KEY_DSP_RESUME_LEFT_ROLE");

        mmi158xController.enqueueQueryStage((targetIsLeft != agentIsRight) ? AgentPartnerEnum.AGENT : AgentPartnerEnum.PARTNER);
        logger5.d(logTag, func + "-end");
    }

    public final void doSuspendDsp(LorvevelCommand flow) {

        final String func = "doSuspendDsp";
        logger5.d(logTag, func + "-begin");
        boolean targetIsLeft = (Boolean) flow.getParams().get("KEY_DSP_SUSPEND_LEFT_ROLE");

        // Same side-to-role mapping as doResumeDsp.
        mmi158xController.enqueueInitStage((targetIsLeft != agentIsRight) ? AgentPartnerEnum.AGENT : AgentPartnerEnum.PARTNER);
        logger5.d(logTag, func + "-end");
    }


    final boolean notifyTimeout(LorvevelCommand flow, String msg) {
        return reportStatusResult(flow, LorvevelStatusCode.STATUS_TIMEOUT, "TIMEOUT: " + msg);
    }

    @Override
    public final void onSetShareModeStatus(byte status) {
        logger5.d(logTag, "function = notifySetShareModeStatus: " + ByteCodec.byteToHex(status));
        final LorvevelCommand f = sdk.runningFlow;
        if (f == null) {
            logger5.d(logTag, "error = mRunningFlow is null");
            return;
        }
        if (status == 0) {
            LorvevelShareModeInfo lorvevelShareModeInfo = new LorvevelShareModeInfo(LorvevelShareModeInfo.ShareModeState.STATE_SET_SUCCESS);
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.SHARE_MODE_STATE);
            msg.setMsgContent(lorvevelShareModeInfo);
            deliverResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        } else {
            reportFlowFailed(f, "Failed to set share mode: status= " + ByteCodec.byteToHex(status));
        }
    }


    @Override
    public void onRawPacket(byte[] packet) {

    }

    public final void doGetAdvancedPassthroughStatus(LorvevelCommand flow) {
        final String f = "doGetAdvancedPassthroughStatus";
        logger5.d(logTag, "function = " + f + "-begin");
        mmi1568Controller.queueConnectStage();
        logger5.d(logTag, "function = " + f + "-end");
    }

    public final void doUpdateAncUserTriggerCoef(LorvevelCommand flow) {
        final String f = "doUpdateAncUserTriggerCoef";
        logger5.d(logTag, f + "-begin");

        AncUserTriggerSettings s = new AncUserTriggerSettings();
        s.setLeftAncOffset((Integer) flow.getParams().get("LEFT_USER_UNAWARE_THRESHOLD"));
        s.setRightAncOffset((Integer) flow.getParams().get("RIGHT_USER_UNAWARE_THRESHOLD"));
        s.setLeftAncData((byte[]) flow.getParams().get("LEFT_USER_TRIGGER_COEF"));
        s.setRightAncData((byte[]) flow.getParams().get("RIGHT_USER_TRIGGER_COEF"));

        ancController.updateAncUserTriggerCoef(partnerExisting, s);
        logger5.d(logTag, f + "-end");
    }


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

    public final void getAncSettings(LorvevelCommand flow) {
        final String func = "doGetAncSettings";
        logger5.d(logTag, "function = " + func + "-begin");

        /* send ancMmi command */
        mmiController.enqueueGetAncStatus();
        mmiController.enqueueGetPassThruGain();
        logger5.d(logTag, "function = " + func + "-end");
    }

    public final void doScanRenmeZoBroadcastSource(LorvevelCommand flow) {
        final String f = "doScanRenmeZoBroadcastSource";
        logger5.d(logTag, f + "-begin");
        int mode = (int) flow.getParams().get("KEY_BIS_SCAN_MODE");
        scanBroadcastSource(flow, mode);
        logger5.d(logTag, f + "-end");
    }

    public final LorvevelRenmeZoBroadcastSource parseRenmeZoBroadcastSource(byte[] data) {

        LorvevelRenmeZoBroadcastSource lorvevelRenmeZoBroadcastSource = new LorvevelRenmeZoBroadcastSource();
        try {
            byte scanStatus = data[6];
            byte addrType = data[7];
            byte[] addr = Arrays.copyOfRange(data, 8, 14);
            reverseBytes(addr);

            lorvevelRenmeZoBroadcastSource.scanStatus = scanStatus;
            logger5.d(logTag, "scanStatus= " + lorvevelRenmeZoBroadcastSource.scanStatus);

            lorvevelRenmeZoBroadcastSource.addrType = addrType;
            logger5.d(logTag, "addrType= " + lorvevelRenmeZoBroadcastSource.addrType);

            lorvevelRenmeZoBroadcastSource.addr = addr;
            String addrStr = ByteCodec.bytesToHexJoined(addr, ":");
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
            if (dataLen > 0) {
                byte[] tmp = Arrays.copyOfRange(data, 17, data.length);
                logger5.d(logTag, "data= " + ByteCodec.bytesToHexString(tmp));
                lorvevelRenmeZoBroadcastSource.pbpInfo = parsePbpInfo(tmp);
            } else {
                lorvevelRenmeZoBroadcastSource.pbpInfo = null;
            }


        } catch (Exception e) {
            logger5.e(e);
        }
        return lorvevelRenmeZoBroadcastSource;
    }

    protected final int applyAncFilter(int filter1Index, double percentage) {
        double ancGain = ancSettings.getAncGain();
        double ancPassthruGain = ancSettings.getPassthruGain();
        int ancPassthruFilter = 0;

        switch (LorvevelAncSettings.UI_ANC_FILTER.values()[filter1Index]) {
            case ANC1:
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
            default:
                break;
        }
        ancSettings.setAncGain(ancGain);
        ancSettings.setPassthruGain(ancPassthruGain);
        ancSettings.setAncPassthruFilter(ancPassthruFilter);
        ancSettings.setGain(percentage);
        ancSettings.setFilter(filter1Index);


        return ancPassthruFilter;
    }

    @Override
    public void playRenmeZoBisSubGroup(int subGroupId, @Nullable final LorvevelDeviceListener lorvevelDeviceListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("KEY_BIS_PLAY_INDEX", subGroupId);

        LorvevelCommand flow = new LorvevelCommand(
                LorvevelSDK.FLOW_ENUM.PLAY_SUBGROUP_BIS,
                LorvevelMessageID.RENMEZO_PLAY_BIS,
                params,
                lorvevelDeviceListener);

        flow.setSendCallback(this::playRenmeZoBisIndex);

        flow.setResultCallback(this::performChangedResult);

        sdk.addFlow(flow);
    }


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
