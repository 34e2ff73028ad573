/*
 * Controls one connected earbud or headset through an MMI manager, turning public get/set requests
 * into queued commands and device answers into results. Each API method packs its arguments into a
 * parameter map under the string keys below and passes a LorvevelCommand to sdk.addFlow.
 * handleCommand later routes that command to its do-method, which validates the request and
 * enqueues MMI stages. The device's answers arrive through the LorvevelMmiListener callbacks,
 * which read sdk.runningFlow and the fields here, build a message and call updateResult; that
 * delivers the message on a new thread and then asks the SDK to run the next command. Unsolicited
 * notifications go through updateGlobalResult as pushed changes instead, and fields such as
 * partnerExists, agentIsRight and ancSettings carry state between a do-method, its later callbacks
 * and other commands.
 */
package com.lorvevel.sdk;

import keymap.CommandEntry;
import androidx.annotation.Nullable;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblinker.model.GattLinkParam;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.model.SppLinkParam;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi.LorvevelMmiListener;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libmmi.model.A2dpInfo;
import com.lorvevel.libmmi.model.AntennaInfo;
import com.lorvevel.libmmi.model.MmiEventInfo;
import com.lorvevel.libmmi.model.MmiKeyMapModel;
import com.lorvevel.libmmi.stage.FindMeStage;
import com.lorvevel.libmmi.stage.SetDeviceNameRelayStage;
import com.lorvevel.libmmi.stage.SetDeviceNameStage;
import com.lorvevel.libmmi.stage.WriteFullKeyStage;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.control.LorvevelDeviceListener;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelAncStatusMsg;
import com.lorvevel.sdk.api.message.LorvevelAncUserTriggerSettings;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelBatteryInfo;
import com.lorvevel.sdk.api.message.LorvevelCmdSettings;
import com.lorvevel.sdk.api.message.LorvevelDeviceInfoMsg;
import com.lorvevel.sdk.api.message.LorvevelEarCanalCompensationInfo;
import com.lorvevel.sdk.api.message.LorvevelFullAdaptiveAncInfo;
import com.lorvevel.sdk.api.message.LorvevelGestureMsg;
import com.lorvevel.sdk.api.message.LorvevelGestureSettings;
import com.lorvevel.sdk.api.message.LorvevelGroupChatContextInfo;
import com.lorvevel.sdk.api.message.LorvevelRenmeZoBroadcastSource;
import com.lorvevel.sdk.api.message.LorvevelRenmeZoSubGroup;
import com.lorvevel.sdk.api.message.LorvevelMyBudsInfo;
import com.lorvevel.sdk.api.message.LorvevelMyBudsMsg;
import com.lorvevel.sdk.api.message.LorvevelNvkeyInfo;
import com.lorvevel.sdk.api.message.LorvevelOTAInfo;
import com.lorvevel.sdk.api.message.LorvevelOTAInfoMsg;
import com.lorvevel.sdk.api.message.LorvevelSealingInfo;
import com.lorvevel.sdk.api.message.LorvevelSidetoneInfo;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelNotifyModuleId;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.AudioChannel;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.DeviceRole;
import com.lorvevel.sdk.api.utils.DeviceType;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Device control for one agent address. API calls queue commands, do-methods enqueue MMI stages,
 * and listener callbacks turn responses into results for whichever command is running. Many API
 * methods only log "Not Support": they create no command, so their listener arguments are not
 * used.
 */
public class AB155xDeviceControlImpl extends AbstractBaseControl implements LorvevelDeviceControl, LorvevelMmiListener {

    /**
     * Also the key under which this object registers with mmiManager in the constructor.
     */
    protected String logTag = "AB155xDeviceControl";
    LorvevelLogger logger3 = LorvevelLogger.getInstance();
    /**
     * Shared SDK state read and written by the callbacks here: runningFlow, the result lock, the
     * handler, partner existence, agent side and FOTA status.
     */
    LorvevelSDK sdk;
    DeviceConnector sdkSession;
    AbstractHost host;
    /**
     * GattLinkParam for BLE or LEA, SppLinkParam otherwise; chosen once in the constructor and
     * handed to the MMI manager.
     */
    LinkParam linkParam;
    LorvevelMmiManager mmiManager;

    /**
     * The connector's own device object. Responses write name, firmware, IDs, battery, role and
     * channel into it, and device-info results send this same object.
     */
    LorvevelDevice agentDevice;
    /**
     * A local object built in the constructor and filled only from partner responses; it has no
     * address of its own until doGetDeviceInfo copies the agent's address into it.
     */
    LorvevelDevice partnerDevice;
    /**
     * Agent address, used both to look up the link host and to key the MMI manager.
     */
    String targetAddr;

    private class IndexConstants {
        public static final int SLOT_0 = 0;
        public static final int SLOT_1 = 1;
        public static final int SLOT_2 = 2;
        public static final int SLOT_3 = 3;
        public static final int SLOT_4 = 4;
        public static final int SLOT_5 = 5;
        public static final int SLOT_6 = 6;
        public static final int SLOT_7 = 7;
    }
    /**
     * Keys of the parameter maps that the API methods fill and the do-methods or callbacks read
     * back. The value types must match the casts on read; for example DEVICE_CHANNEL is put as an
     * int and read with (int), so a value stored as another boxed type would throw a
     * ClassCastException.
     */
    private final String deviceNameKey = "DEVICE_NAME";
    private final String deviceChannelKey = "DEVICE_CHANNEL";
    private final String behaviorKey = "BEHAVIOR";
    private final String multiAiKey = "MULTIAI";
    private final String gestureKey = "GESTURE";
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

    /**
     * Running ANC and pass-through state shared by the ANC callbacks and do-methods: device filter
     * and gains from device answers, the save flag and mode from doSetAncSettings, and NV bytes
     * from onRawData. onByteStatus, onShortNotify, onShortValue and the WriteFullKeyStage branch
     * all put this same object into their result list rather than a copy.
     */
    LorvevelAncSettings ancSettings = new LorvevelAncSettings();

    // FindMe
    volatile int findMyChannel = 0;
    /**
     * findMyChannel and findMyBehavior hold the last find-me request whose FindMeStage succeeded,
     * as API values rather than the mapped bytes. doGetFindMyBuds reports them without asking the
     * device, so both read 0 until a set has succeeded.
     */
    volatile int findMyBehavior = 0;

    // gesture parity checking
    volatile boolean agentIsRight = false;

    /**
     * Whether the partner earbud is linked; written by onBoolFlag and by TWS_STATUS notifications
     * in updateGlobalResult. It decides which response completes a two-role flow: with a partner
     * the partner's answer is the final one, without a partner the agent's answer is.
     */
    volatile boolean partnerExists = false;

    // set AI
    volatile boolean multiAiPending = false;
    /**
     * AI index requested by the last doSetMultiAiStatus, returned as the result content by
     * onFlagState. multiAiPending, cleared before each AI write, records that the partner's reload
     * succeeded so that the agent's later success may complete the command.
     */
    volatile int aiIndex = 0;
    /**
     * Agent's AI index from the most recent AI read; onFlagByte requires the partner's index to
     * equal it.
     */
    volatile int vaIndex = 0;
    /**
     * Last role byte received by onByteSignal or notifyKeyRole.
     */
    volatile byte lastKeyRole;

    volatile byte lastStatus;
    volatile short lastGain;

    /**
     * Takes the agent from the connector, looks up its link host by address, and builds the MMI
     * manager with a link parameter suited to the preferred protocol. The partner device starts
     * empty with the agent's protocol. The manager is registered under logTag and set listening,
     * so this object receives its callbacks from then on.
     */
    public AB155xDeviceControlImpl(LorvevelSDK sdkInst, DeviceConnector connector) {

        sdk = sdkInst;
        sdkSession = connector;

        agentDevice = sdkSession.getDevice();
        targetAddr = agentDevice.getTargetAddr();

        // The host is keyed by the agent address; the same address keys the MMI manager below.
        host = sdkSession.getLinkManager().getHost(targetAddr);

        // The partner shares the agent's protocol because both are reached through the agent's
        // single link.
        partnerDevice = new LorvevelDevice();
        partnerDevice.setPreferredProtocol(agentDevice.getPreferredProtocol());

        // BLE and LEA links use GATT, labelled with the related device's MAC; every other
        // protocol, classic included, uses SPP.
        if (agentDevice.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_BLE ||
                agentDevice.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA) {

            linkParam = new GattLinkParam(agentDevice.getTargetAddr());
            ((GattLinkParam) linkParam).setLabel(agentDevice.getRelatedDeviceMAC());

        } else {
            linkParam = new SppLinkParam(agentDevice.getTargetAddr());

        }

        // Callbacks are posted through sdk.handler, the same handler the SDK itself holds.
        mmiManager = new LorvevelMmiManager(targetAddr, host, linkParam, sdk.handler);
        mmiManager.registerListener(logTag, this);

        // Without this the manager would not report responses, and no queued command could
        // complete.
        mmiManager.setListening(true);

    }

    /**
     * Reports a gain as PURE_ANC_GAIN to the running command. The short is passed through
     * unscaled, unlike the ANC callbacks that divide by 100.
     */
    @Override
    public void onShortState(short gain) {
        logger3.d(logTag, "function = notifySetAncPassThruPureGainOnly");
        if (sdk.runningFlow == null) {
            logger3.d(logTag, "state = mRunningFlow is null");
            return;
        }
        LorvevelBaseMsg result = new LorvevelBaseMsg();
        result.setMessageId(LorvevelMessageID.PURE_ANC_GAIN);
        result.setMsgContent(gain);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, result);
    }

    // runs the handler of the given flow; returns false if this device does not handle it
    @Override
    protected final boolean handleCommand(LorvevelCommand flowObj) {

        logger3.d(logTag, "function = execFlow");
        logger3.d(logTag, "execFlow: " + flowObj.getFlow());
        // The command's finished flag is reused as a snapshot of partnerExists at dispatch time.
        // doGetBatteryInfo and onByteByte read it back to decide whether a partner answer is
        // expected, so a change of partnerExists during a battery read does not alter that read.
        flowObj.setFinished(partnerExists);

        logger3.d(logTag, "variable = " + new Gson().toJson(flowObj));
        // Stays true for every routed flow; only the default branch clears it.
        boolean flowValid = true;
        LorvevelSDK.FLOW_ENUM execFlow = flowObj.getFlow();

        switch (execFlow) {

            case SET_DEVICE_NAME:
                doSetDeviceName(flowObj);
                break;

            case SET_ANC_SETTINGS:
                doSetAncSettings(flowObj);
                break;

            case SET_AUTO_PLAY_PAUSE_STATUS:
                doSetAutoPlayPauseStatus(flowObj);
                break;

            case SET_MULTI_AI_STATUS:
                doSetMultiAiStatus(flowObj);
                break;

            case SET_FIND_MY_BUDS:
                doSetFindMyBuds(flowObj);
                break;

            case GET_DEVICE_INFO:
                doGetDeviceInfo(flowObj);
                break;

            case GET_SEALING_STATUS:
                doGetSealingStatus(flowObj);
                break;

            case GET_AUTO_PLAY_PAUSE_STATUS:
                doGetAutoPlayPauseStatus(flowObj);
                break;

            case GET_MULTI_AI_STATUS:
                doGetMultiAiStatus(flowObj);
                break;

            case GET_FIND_MY_BUDS:
                doGetFindMyBuds(flowObj);
                break;

            case SET_GESTURE_STATUS:
                doSetGestureStatus(flowObj);
                break;

            case GET_GESTURE_STATUS:
                doGetGestureStatus(flowObj);
                break;

            case RESET_GESTURE_STATUS:
                doResetGestureStatus(flowObj);
                break;

            case GET_RUNNING_OTA_INFO:
                doGetRunningOTAInfo(flowObj);
                break;
            case GET_TWS_CONNECT_STATUS:
                doGetTwsConnectStatus(flowObj);
                break;

            case GET_ANC_SETTINGS:
                doGetAncSettings(flowObj);
                break;

            case GET_BATTERY_INFO:
                doGetBatteryInfo(flowObj);
                break;

            case GET_SMART_SWITCH_STATUS:
                doGetSmartSwitchStatus(flowObj);
                break;
            case SET_SMART_SWITCH_STATUS:
                doSetSmartSwitchStatus(flowObj);
                break;

            case SEND_CUSTOM_CMD:
                doSendCustomCommand(flowObj);
                break;

            // Any other flow, including many that dispatchResult knows how to deliver, enqueues
            // nothing here.
            default:
                flowValid = false;
                break;
        }

        return flowValid;
    }

    /**
     * Delivers one result on a freshly started thread, so listener code never runs on the caller's
     * thread and results from separate calls may arrive in either order. Read flows go to
     * dispatchRead and the listener's onRead, write flows to dispatchChanged and onChanged. A flow
     * in neither list is delivered to no one.
     */
    protected final void dispatchResult(final LorvevelCommand command, final LorvevelStatusCode status, final LorvevelBaseMsg msg) {

        // A new thread per result; exceptions from dispatch or listeners are caught and logged
        // inside it, so they do not reach updateResult.
        Thread thread = new Thread(new Runnable() {

            @Override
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

                            // GET flows, SEND_CUSTOM_CMD and GET_SDK_VERSION are all delivered as
                            // reads; the listener is optional and skipped when null.
                            dispatchRead(status, msg);
                            logger3.d(logTag, "state = updateOnRead: " + command.getFlow());
                            if (command.getListener() != null) {
                                command.getListener().onRead(status, msg);
                            }

                            break;


                        // Set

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

                            // Write flows, RESET_GESTURE_STATUS and SYNC_CRC_WITH_DEVICE included,
                            // are delivered as changes.
                            dispatchChanged(status, msg);
                            logger3.d(logTag, "state = updateOnChanged: " + command.getFlow());
                            if (command.getListener() != null) {
                                command.getListener().onChanged(status, msg);
                            }
                            break;
                        default:break;
                    }
                }
                catch (Exception e) {
                    logger3.e(e);
                }
            }
        });
        thread.start();

    }

    /**
     * Callbacks with empty bodies, or with only a log line, take part in no flow here; their data
     * is dropped.
     */
    @Override
    public void onByteValue(byte b) {

    }

    @Override
    public final void onByteState(byte b) {
        if (sdk.runningFlow == null) {
            logger3.d(logTag, "state = mRunningFlow is null");
        }
    }

    @Override
    public void onAntennaInfo(byte b, AntennaInfo antennaInfo) {

    }

    @Override
    public void onA2dpInfo(A2dpInfo a2dpInfo) {

    }

    @Override
    public void onRhoDone(boolean b, int i) {

    }

    @Override
    public final void onOnOffState(boolean b) {
        if (sdk.runningFlow == null) {
            logger3.d(logTag, "state = mRunningFlow is null");
        }
    }

    @Override
    public final void onStringList(List<String> list) {
        if (sdk.runningFlow == null) {
            logger3.d(logTag, "state = mRunningFlow is null");
        }
    }

    /**
     * Matches the succeeded stage by its class simple name and completes the running command for
     * four stage types. Success of any other stage sends nothing, leaving the command to another
     * callback.
     */
    @Override
    public final void OnRespSuccess(String stage) {

        if (sdk.runningFlow == null) {
            logger3.d(logTag, "state = mRunningFlow is null");
            return;
        }

        // Stores the request's DEVICE_CHANNEL and BEHAVIOR as API values. For example, channel 0
        // with behavior 3 is cached as 0 and 3, even though doSetFindMyBuds sent the bytes 1, 1,
        // 2; later getFindMyBuds calls report the cached pair.
        if (stage.equals(FindMeStage.class.getSimpleName())) {

            logger3.d(logTag, "state = OnRespSuccess - MmiStageFindMe");

            LorvevelMyBudsInfo findMyObj = new LorvevelMyBudsInfo();

            if (sdk.runningFlow != null) {

                // The casts assume the running command is a SET_FIND_MY_BUDS carrying both keys as
                // Integers.
                findMyChannel = (int) sdk.runningFlow.getParams().get(deviceChannelKey);
                findMyBehavior = (int) sdk.runningFlow.getParams().get(behaviorKey);

                findMyObj.setTargetDeviceChannel(findMyChannel);
                findMyObj.setBehavior(findMyBehavior);

            }

            LorvevelMyBudsMsg foundMyInformation = new LorvevelMyBudsMsg(findMyObj);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, foundMyInformation);
            return;
        }
        else if (!partnerExists && stage.equals(SetDeviceNameStage.class.getSimpleName())) {

            // The plain name stage counts only without a partner and the relay stage only with
            // one, matching the partnerExists value that doSetDeviceName passed to
            // enqueueSetClassicDeviceName. The result echoes the requested name rather than a
            // value read back from the device.
            logger3.d(logTag, "state = OnRespSuccess - SetClassicDeviceName");
            LorvevelBaseMsg deviceNameStatus = new LorvevelBaseMsg();

            deviceNameStatus.setMessageId(LorvevelMessageID.DEVICE_NAME);

            if (sdk.runningFlow != null) {
                deviceNameStatus.setMsgContent( (String) sdk.runningFlow.getParams().get(deviceNameKey) );
            }

            updateResult(LorvevelStatusCode.STATUS_SUCCESS, deviceNameStatus);
            return;

        }
        else if (partnerExists && stage.equals(SetDeviceNameRelayStage.class.getSimpleName())) {

            logger3.d(logTag, "state = OnRespSuccess - SetClassicDeviceNameRelay");
            LorvevelBaseMsg deviceNameStatus = new LorvevelBaseMsg();

            deviceNameStatus.setMessageId(LorvevelMessageID.DEVICE_NAME);

            if (sdk.runningFlow != null) {
                deviceNameStatus.setMsgContent( (String) sdk.runningFlow.getParams().get(deviceNameKey) );
            }

            updateResult(LorvevelStatusCode.STATUS_SUCCESS, deviceNameStatus);
            return;

        }
        else if (stage.equals(WriteFullKeyStage.class.getSimpleName())) {

            // No result is sent unless the running flow is SET_ANC_SETTINGS; for any other flow
            // this stage's success is ignored.
            logger3.d(logTag, "state = OnRespSuccess - MmiStage_WriteNV");
            LorvevelAncStatusMsg msg;

            if (sdk.runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.SET_ANC_SETTINGS) {
                LinkedList<LorvevelAncSettings> list = new LinkedList<>();
                list.add(ancSettings);
                msg = new LorvevelAncStatusMsg(list);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            }

        }
    }

    /**
     * Ends the running command with STATUS_TIMEOUT, using the command's own message id and content
     * of the form "TIMEOUT: GET_BATTERY_INFO". updateResult then moves the queue on.
     */
    @Override
    public final void onResponseTimeout() {

        if (sdk.runningFlow == null) {
            logger3.d(logTag, "state = mRunningFlow is null");
            return;
        }

        LorvevelBaseMsg result = null;

        if (sdk.runningFlow != null) {
            logger3.d(logTag, "error = onResponseTimeout: " + sdk.runningFlow.getFlow());
            result = new LorvevelBaseMsg();
            result.setMessageId(sdk.runningFlow.getMsgId());
            result.setMsgContent("TIMEOUT: " + sdk.runningFlow.getFlow());
        }

        updateResult(LorvevelStatusCode.STATUS_TIMEOUT, result);
    }

    /**
     * Ends the running command with STATUS_FAIL and content "FAIL: " plus the reason, the same
     * form failWithMessage uses, so listeners see one format for both kinds of failure.
     */
    @Override
    public final void onStopped(String reason) {
        logger3.d(logTag, "function = onStopped: " + reason);

        if (sdk.runningFlow == null) {
            logger3.d(logTag, "state = mRunningFlow is null");
            return;
        }

        LorvevelBaseMsg result = null;

        if (sdk.runningFlow != null) {
            logger3.d(logTag, "onStopped: " + sdk.runningFlow.getFlow());
            result = new LorvevelBaseMsg();
            result.setMessageId(sdk.runningFlow.getMsgId());
            result.setMsgContent("FAIL: " + reason);
        }

        updateResult(LorvevelStatusCode.STATUS_FAIL, result);
    }

    /**
     * Stores the device's ANC filter and gain without sending a result; the mode byte is ignored.
     * A later callback, for example onShortNotify, reports the combined state.
     */
    @Override
    public void onShortByteEvent(byte filter, short gain, byte mode) {
        logger3.d(logTag, "function = notifyAncStatus(byte status, short gain, byte mode)");
        if (sdk.runningFlow == null) {
            logger3.d(logTag, "state = mRunningFlow is null");
            return;
        }

        // Gain arrives in hundredths: 250 becomes 2.5.
        ancSettings.setAncGain((double) gain / 100.0);
        ancSettings.setAncPassthruFilter(filter);

    }

    /**
     * Returns the raw reply bytes of a custom command unchanged. Unlike most callbacks it does not
     * check runningFlow first; with no command running, updateResult delivers nothing but still
     * starts the next flow.
     */
    @Override
    public final void onCustomResp(byte[] data) {
        LorvevelBaseMsg result = new LorvevelBaseMsg();
        result.setMessageId(LorvevelMessageID.SEND_CUSTOM_CMD);
        result.setMsgContent(data);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, result);
    }

    /**
     * Only logs the address; no flow here completes from it.
     */
    @Override
    public final void onStringResult(byte role, boolean success, String deviceAddr) {

        logger3.d(logTag, "function = notifyDeviceAddr: role: " + role + "; deviceAddr:" + deviceAddr);
        if (sdk.runningFlow == null) {
            logger3.d(logTag, "state = mRunningFlow is null");
        }

    }

    /**
     * Answers GET_GESTURE_STATUS from the static MmiKeyMapModel gesture list, which
     * doGetGestureStatus clears before queuing its stages. The GESTURE parameter chooses the form:
     * 255 for all gestures, 254 or 253 for one parity, and any other value for a single gesture
     * id.
     */
    @Override
    public final void onListResult(byte role, boolean success, List<CommandEntry> list) {

        logger3.d(logTag, "function = notifyGetKeyMap");

        LorvevelStatusCode statusCode;
        LorvevelGestureMsg result;

        if (sdk.runningFlow == null) {
            logger3.d(logTag, "state = mRunningFlow is null");
            return;
        }

        if (sdk.runningFlow != null && sdk.runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.GET_GESTURE_STATUS) {
            // The final answer is the agent's when there is no partner, otherwise the partner's.
            // With a partner, an agent answer gives agentResp false and sends nothing, and the
            // partner's answer builds the result. A role that is neither agent nor partner is
            // never final.
            boolean agentResp = role == AgentPartnerEnum.AGENT.getId() ? !partnerExists : (role == AgentPartnerEnum.PARTNER.getId());

            // A failure is reported only on the final answer; an agent failure while a partner
            // exists is not reported here.
            if (agentResp && !success) {
                String errorStr = "GetGestureInfo has wrong status = " + success;
                logger3.d(logTag, "error = notifyGetGestureInfo: " + errorStr);
                failWithMessage(sdk.runningFlow, errorStr);
                return;
            }

            // Read only after the success check, so a failed answer never touches the parameter.
            int gestureId = (int) sdk.runningFlow.getParams().get(gestureKey);

            List<CommandEntry> newGestureList = new ArrayList<CommandEntry>();

            // for Get All GesturesInfo API
            if (gestureId == 255) {

                if (agentResp) {
                    // Gestures 9 and 10 are dropped and the rest are passed through as the same
                    // entry objects. An empty list still produces a success with no entries.
                    for (int i = 0; i < MmiKeyMapModel.getGestureList().size(); i++) {
                        if (MmiKeyMapModel.getGestureList().get(i).getGestureId() != 9)
                            if (MmiKeyMapModel.getGestureList().get(i).getGestureId() != 10)
                                newGestureList.add(MmiKeyMapModel.getGestureList().get(i));
                    }
                    logger3.d(logTag, "state = GetGestureInfo: return all gesture info: " + gestureListToString(newGestureList));
                    result = new LorvevelGestureMsg(toGestureSettings(newGestureList));
                    statusCode = LorvevelStatusCode.STATUS_SUCCESS;
                    updateResult(statusCode, result);
                }
            }
            // for Get Agent L or Partner R GesturesInfo API
            else if (gestureId == 254 || gestureId == 253) {

                if (agentResp) {
                    // 254 keeps even ids and 253 odd ids: ids 1 to 8 with 254 give 2, 4, 6, 8.
                    // Entries are copied, and unlike the all-gestures form an empty match fails.
                    int idxFilter = (gestureId == 254) ? 0 : 1;
                    for (CommandEntry gestureEntry : MmiKeyMapModel.getGestureList()) {
                        // gestures 9 and 10 are not reported

                        if (gestureEntry.getGestureId() != 9 &&
                                gestureEntry.getGestureId() != 10 &&
                            gestureEntry.getGestureId() % 2 == idxFilter) {

                            CommandEntry newGestureInfo = new CommandEntry();
                            newGestureInfo.setGestureId(gestureEntry.getGestureId());
                            newGestureInfo.setActionId(gestureEntry.getActionId());
                            newGestureList.add(newGestureInfo);
                        }
                    }
                    // Both the full list and the filtered list are logged before the result is
                    // sent.
                    if (newGestureList.size() > 0) {
                        logger3.d(logTag, "variable = GetGestureInfo: total gesture info: " + gestureListToString(MmiKeyMapModel.getGestureList()));
                        logger3.d(logTag, "variable = GetGestureInfo: returned gesture info: " + gestureListToString(newGestureList));
                        result = new LorvevelGestureMsg(toGestureSettings(newGestureList));
                        statusCode = LorvevelStatusCode.STATUS_SUCCESS;
                        updateResult(statusCode, result);
                    } else {
                        logger3.d(logTag, "error = notifyGetGestureInfo: " + "It can't get corresponding gesture action id.");
                        failWithMessage(sdk.runningFlow, "It can't get corresponding gesture action id.");
                    }
                }
            }
            // for Get One by One GesturesInfo API
            else {
                if (agentResp) {
                    // Returns the first entry whose id matches, as a one-element copied list, and
                    // stops there; if no entry matches, the command fails.
                    for (CommandEntry gestureEntry : MmiKeyMapModel.getGestureList()) {
                        if (gestureEntry.getGestureId() == gestureId) {

                            CommandEntry newGestureInfo = new CommandEntry();
                            newGestureInfo.setGestureId(gestureEntry.getGestureId());
                            newGestureInfo.setActionId(gestureEntry.getActionId());

                            newGestureList.add(newGestureInfo);
                            logger3.d(logTag, "variable = GetGestureInfo: total gesture info: " + gestureListToString(MmiKeyMapModel.getGestureList()));
                            logger3.d(logTag, "variable = GetGestureInfo: returned gesture info: " + gestureListToString(newGestureList));

                            result = new LorvevelGestureMsg(toGestureSettings(newGestureList));
                            statusCode = LorvevelStatusCode.STATUS_SUCCESS;
                            updateResult(statusCode, result);
                            return;
                        }
                    }
                    logger3.d(logTag, "error = notifyGetGestureInfo: " + "It can't get corresponding gesture action id.");
                    failWithMessage(sdk.runningFlow, "It can't get corresponding gesture action id.");
                }
            }
        }
    }

    @Override
    public final void onByteFlag(byte b, boolean b1) {
        logger3.d(logTag, "function = notifySetKeyMap");
        if (sdk.runningFlow == null) {
            logger3.d(logTag, "state = mRunningFlow is null");
        }
    }

    /**
     * Handles the reload answer that follows a gesture write or an AI-index write; any other
     * running flow ignores it.
     */
    @Override
    public final void onFlagState(byte role, boolean success) {

        logger3.d(logTag, "function = notifyReloadNv");
        LorvevelStatusCode statusCode;
        LorvevelGestureMsg result;

        if (sdk.runningFlow == null) {
            logger3.d(logTag, "state = mRunningFlow is null");
            return;
        }

        if (sdk.runningFlow != null && (sdk.runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.SET_GESTURE_STATUS || sdk.runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.RESET_GESTURE_STATUS)) {
            logger3.d(logTag, "function = notifyReloadNv: SetGestureInfo status: " + success + "; role: " + ByteCodec.byteToHex(role));
            boolean agentResp = role == AgentPartnerEnum.AGENT.getId() ? !partnerExists : (role == AgentPartnerEnum.PARTNER.getId());

            if (agentResp) {

                // On success the staged list becomes the live list and is also the result: the
                // merged list from doSetGestureStatus or the filtered or default list from
                // doResetGestureStatus. Until then the live list keeps its old entries, so a
                // failed or cancelled write leaves it unchanged.
                if (success) {
                    MmiKeyMapModel.setGestureList(MmiKeyMapModel.getGestureListToSet());
                    result = new LorvevelGestureMsg(toGestureSettings(MmiKeyMapModel.getGestureListToSet()));
                    statusCode = LorvevelStatusCode.STATUS_SUCCESS;
                    updateResult(statusCode, result);
                } else {
                    String errorStr = "SetGestureInfo has wrong status =" + success;
                    logger3.d(logTag, "error = notifySetGestureInfo: " + errorStr);
                    failWithMessage(sdk.runningFlow, errorStr);
                }
            }
        }
        else if (sdk.runningFlow != null && sdk.runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.SET_MULTI_AI_STATUS) {

            LorvevelBaseMsg lorvevelBaseMsg;

            // The AI write needs the partner's success before the agent's. The partner sets
            // multiAiPending, and the agent's success then completes the command with aiIndex.
            // With a partner, an agent success that arrives first, any failure, or an unknown role
            // fails the command.
            if (role == AgentPartnerEnum.PARTNER.getId() && success) {
                multiAiPending = true;
            }
            else if (role == AgentPartnerEnum.AGENT.getId() && success && (!partnerExists || multiAiPending)) {
                lorvevelBaseMsg = new LorvevelBaseMsg();
                lorvevelBaseMsg.setMessageId(LorvevelMessageID.MULTI_AI_STATUS);
                lorvevelBaseMsg.setMsgContent(aiIndex);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
            }
            else {
                logger3.d(logTag, "error = notifyReloadNv: " + "Set AI setting then reload Nv failed.");
                failWithMessage(sdk.runningFlow, "Set AI setting then reload Nv failed.");
            }
        }
    }

    @Override
    public void onMmiEvent(byte b, com.lorvevel.libmmi.model.MmiEvent mmiEvent) {

    }

    /**
     * Answers GET_MULTI_AI_STATUS by comparing the agent's and partner's AI indexes. The agent's
     * answer must come first, because the partner branch compares against vaIndex, which only the
     * agent branch sets. For example, agent 2 then partner 2 succeed with content 2, while agent 2
     * then partner 1 fail.
     */
    @Override
    public final void onFlagByte(byte role, boolean exists, byte index) {

        logger3.d(logTag, "function = notifyGetVaIndex");

        LorvevelBaseMsg lorvevelBaseMsg;

        if (sdk.runningFlow == null) {
            logger3.d(logTag, "state = mRunningFlow is null");
            return;
        }

        if (role == AgentPartnerEnum.AGENT.getId()) {
            // A missing agent setting fails only when there is no partner; with a partner, the
            // agent's index is still stored and the partner's answer decides.
            if (!exists) {
                logger3.d(logTag, "error = notifyGetVaIndex: " + "Agent doesn't exist AI setting.");
                if (!partnerExists) {
                    failWithMessage(sdk.runningFlow, "Agent doesn't exist AI setting.");
                    return;
                }
            }
            // without partner the agent's index is the answer; otherwise wait for the partner's
            if (!partnerExists) {
                lorvevelBaseMsg = new LorvevelBaseMsg();
                lorvevelBaseMsg.setMessageId(LorvevelMessageID.MULTI_AI_STATUS);
                lorvevelBaseMsg.setMsgContent((int) index);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
            }
            // Stored even when the result was already sent, so vaIndex always holds the latest
            // agent answer.
            vaIndex = index;

        }
        else if (role == AgentPartnerEnum.PARTNER.getId()) {
            if (exists) {
                if (index == vaIndex) {
                    lorvevelBaseMsg = new LorvevelBaseMsg();
                    lorvevelBaseMsg.setMessageId(LorvevelMessageID.MULTI_AI_STATUS);
                    lorvevelBaseMsg.setMsgContent((int) index);
                    updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
                } else {
                    logger3.d(logTag, "error = notifyGetVaIndex: " + "Agent and Partner have the different AI setting.");
                    failWithMessage(sdk.runningFlow, "Agent and Partner have the different AI setting.");
                }
            } else {
                logger3.d(logTag, "error = notifyGetVaIndex: " + "Partner doesn't exist AI setting.");
                failWithMessage(sdk.runningFlow, "Partner doesn't exist AI setting.");
            }
        }
    }

    @Override
    public final void onByteFlagPair(byte b, boolean b1) {
        if (sdk.runningFlow == null) {
            logger3.d(logTag, "state = mRunningFlow is null");
        }
    }

    /**
     * Forwards an unknown device notification as raw bytes through updateGlobalResult, independent
     * of any running command; other module ids are ignored. The object must be a byte array for
     * the cast.
     */
    @Override
    public void onObjectEvent(int i, Object o) {
        if (i == LorvevelNotifyModuleId.NOTIFY_UNKNOWN.getValue()) {

            byte [] bytes = (byte []) o;
            LorvevelBaseMsg result = new LorvevelBaseMsg();
            result.setMessageId(LorvevelMessageID.UNKNOWN_NOTIFY_FROM_DEVICE);
            result.setMsgContent(bytes);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, result);
        }
    }

    @Override
    public void onByteEvent(byte b) {

    }

    @Override
    public void onByteNotify(byte b) {

    }

    /**
     * Returns the string as SDK_INFO to the running command.
     */
    @Override
    public final void onStringData(String sdkInfo) {

        if (sdk.runningFlow == null) {
            logger3.d(logTag, "state = mRunningFlow is null");
            return;
        }

        LorvevelBaseMsg result = new LorvevelBaseMsg();
        result.setMessageId(LorvevelMessageID.SDK_INFO);
        result.setMsgContent(sdkInfo);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, result);
    }

    /**
     * Handles unsolicited status notifications. Each recognised module id becomes a pushed message
     * through updateGlobalResult, so none of them completes the running command; unrecognised ids
     * are ignored.
     */
    @Override
    public final void onIntPair(int cmdID, int value) {
        logger3.d(logTag, "function = notifyUpdateDeviceStatus");

        int ancFilter;
        double gain;
        LinkedList<LorvevelAncSettings> list;
        LorvevelAncSettings settings;
        LorvevelBatteryInfo batteryInfo;
        LorvevelBaseMsg lorvevelBaseMsg;

        if (cmdID == LorvevelNotifyModuleId.NOTIFY_ANC_STATUS.getValue()) {

            // The value is the device filter 0 to 7. It is stored in the shared ancSettings,
            // mapped to the UI filter ordinal and paired with the matching stored gain; for
            // example, 6 gives PassThrough2 with the stored pass-through gain. A fresh settings
            // object is sent, not the shared one.
            ancSettings.setAncPassthruFilter(value);
            ancFilter = currentAncFilterOrdinal();

            list = new LinkedList<>();
            settings = new LorvevelAncSettings();
            settings.setFilter(ancFilter);

            // The four ANC filters report the ANC gain and the three pass-through filters the
            // pass-through gain; OFF and anything else report 0.
            if (ancFilter == LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal() ||
                    ancFilter == LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal() ||
                    ancFilter == LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal() ||
                    ancFilter == LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal()) {
                gain = ancSettings.getAncGain();
                settings.setGain(gain);
            }
            else if (ancFilter == LorvevelAncSettings.UI_ANC_FILTER.PassThrough1.ordinal() ||
                    ancFilter == LorvevelAncSettings.UI_ANC_FILTER.PassThrough2.ordinal() ||
                    ancFilter == LorvevelAncSettings.UI_ANC_FILTER.PassThrough3.ordinal()) {
                gain = ancSettings.getPassthruGain();
                settings.setGain(gain);
            } else {
                settings.setGain(0.00);
            }

            list.add(settings);
            LorvevelAncStatusMsg msg = new LorvevelAncStatusMsg(list);

            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }
        else if (cmdID == LorvevelNotifyModuleId.NOTIFY_AGENT_BATTERY.getValue()) {

            // Each battery notification carries one level; -1 marks the two levels it does not
            // carry. For example, a partner value of 70 gives master -1, slave 70, box -1.
            batteryInfo = new LorvevelBatteryInfo();
            batteryInfo.setMasterLevel(value);
            batteryInfo.setSlaveLevel(-1);
            batteryInfo.setBoxLevel(-1);
            lorvevelBaseMsg = new LorvevelBaseMsg();
            lorvevelBaseMsg.setMessageId(LorvevelMessageID.BATTERY_STATUS);
            lorvevelBaseMsg.setMsgContent(batteryInfo);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
        }
        else if (cmdID == LorvevelNotifyModuleId.NOTIFY_PARTNER_BATTERY.getValue()) {

            batteryInfo = new LorvevelBatteryInfo();
            batteryInfo.setMasterLevel(-1);
            batteryInfo.setSlaveLevel(value);
            batteryInfo.setBoxLevel(-1);
            lorvevelBaseMsg = new LorvevelBaseMsg();
            lorvevelBaseMsg.setMessageId(LorvevelMessageID.BATTERY_STATUS);
            lorvevelBaseMsg.setMsgContent(batteryInfo);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);

        }
        else if (cmdID == LorvevelNotifyModuleId.NOTIFY_BOX_BATTERY.getValue()) {

            batteryInfo = new LorvevelBatteryInfo();
            batteryInfo.setMasterLevel(-1);
            batteryInfo.setSlaveLevel(-1);
            batteryInfo.setBoxLevel(value);
            lorvevelBaseMsg = new LorvevelBaseMsg();
            lorvevelBaseMsg.setMessageId(LorvevelMessageID.BATTERY_STATUS);
            lorvevelBaseMsg.setMsgContent(batteryInfo);
            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
        }
        else if (cmdID == LorvevelNotifyModuleId.NOTIFY_AWS_STATE.getValue()) {

            // Any nonzero value reports connected, and updateGlobalResult updates partnerExists
            // from this message before pushing it.
            lorvevelBaseMsg = new LorvevelBaseMsg();
            lorvevelBaseMsg.setMessageId(LorvevelMessageID.TWS_STATUS);
            lorvevelBaseMsg.setMsgContent(value == 0 ? false : true);

            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);

            // Queues a GET_TWS_CONNECT_STATUS command with no listener, which re-reads the agent
            // channel and partner state; only value 1 also signals onTwsConnected.
            getTwsConnectStatus(null);
            if (value == 1) {
                sdk.getTwsStateHandler().onTwsConnected();
            }
        }
        else if (cmdID == LorvevelNotifyModuleId.NOTIFY_TOUCH_STATE.getValue()) {

            lorvevelBaseMsg = new LorvevelBaseMsg();
            lorvevelBaseMsg.setMessageId(LorvevelMessageID.TOUCH_STATUS);
            lorvevelBaseMsg.setMsgContent(value);

            updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
        }

    }

    /**
     * Completes an ANC write whose requested UI filter index was 0, sending the shared
     * ancSettings; the status byte itself is not examined. Other requests get nothing from here.
     */
    @Override
    public final void onByteStatus(byte b) {
        if (sdk.runningFlow == null) {
            logger3.d(logTag, "state = mRunningFlow is null");
            return;
        }
        // Expects the running command to carry ANC_PASSTHRU_FILTER as an Integer.
        if ((int) sdk.runningFlow.getParams().get(ancPassthruFilterKey) == 0) {
            LinkedList<LorvevelAncSettings> list = new LinkedList<>();
            list.add(ancSettings);
            LorvevelAncStatusMsg msg = new LorvevelAncStatusMsg(list);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }
    }

    /**
     * Records partner existence in this object and in the SDK even when no command runs, then
     * answers GET_TWS_CONNECT_STATUS with it. Later do-methods and the agentResp checks see the
     * updated value.
     */
    @Override
    public final void onBoolFlag(boolean exists) {
        logger3.d(logTag, "function = notifyPartnerIsExisting");

        LorvevelBaseMsg twsStatusMsg;

        // Written before the runningFlow check, so the state stays current even between commands.
        partnerExists = exists;
        sdk.setPartnerExisting(partnerExists);
        if (sdk.runningFlow == null) {
            logger3.d(logTag, "state = mRunningFlow is null");
            return;
        }

        if (sdk.runningFlow != null && sdk.runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.GET_TWS_CONNECT_STATUS) {
            twsStatusMsg = new LorvevelBaseMsg();
            twsStatusMsg.setMessageId(LorvevelMessageID.TWS_STATUS);
            twsStatusMsg.setMsgContent(partnerExists);

            updateResult(LorvevelStatusCode.STATUS_SUCCESS, twsStatusMsg);
        }

    }

    /**
     * Parses the leakage-detection answer into left and right sealing values for the running
     * command.
     */
    @Override
    public final void onRawPacket(byte type, byte status, byte[] arrayBytes, AgentPartnerEnum agentPartnerEnum) {
        logger3.d(logTag, "function = notifyLeakageDetectionStatus");

        if (sdk.runningFlow == null) {
            logger3.d(logTag, "state = mRunningFlow is null");
            return;
        }

        // Any nonzero status fails the command before the payload is looked at.
        if (status != (byte) 0x00) {
            String errorStr = "Status is wrong: " + status;
            logger3.d(logTag, "error = notifyLeakageDetectionStatus: " + errorStr);
            failWithMessage(sdk.runningFlow, errorStr);
            return;
        }

        // When type is not 0, or the data is not a 3-byte block starting with 1, no result is
        // reported from here.
        if (type == (byte) 0x00) {

            if (arrayBytes != null) {

                if (arrayBytes[0] == (byte) 0x01) {
                    if (arrayBytes.length == 3) {
                        LorvevelSealingInfo sealingInfo = new LorvevelSealingInfo();

                        // Byte 1 is the agent's value and byte 2 the partner's, placed by
                        // agentIsRight; for example, [1, 40, 55] with the agent on the right gives
                        // right 40 and left 55.
                        if (agentIsRight) {
                            sealingInfo.setRightSealing(arrayBytes[1] == 0 ? 0 : (int) arrayBytes[1]);
                            sealingInfo.setLeftSealing(arrayBytes[2] == 0 ? 0 : (int) arrayBytes[2]);
                        }
                        else {
                            sealingInfo.setLeftSealing(arrayBytes[1] == 0 ? 0 : (int) arrayBytes[1]);
                            sealingInfo.setRightSealing(arrayBytes[2] == 0 ? 0 : (int) arrayBytes[2]);
                        }

                        LorvevelBaseMsg result = new LorvevelBaseMsg();
                        result.setMessageId(LorvevelMessageID.SEALING_STATUS);
                        result.setMsgContent(sealingInfo);

                        updateResult(LorvevelStatusCode.STATUS_SUCCESS, result);
                        return;
                    }
                }
            } else {
                // A null payload for type 0 fails; a non-null payload that does not match the
                // expected block is not reported.
                logger3.d(logTag, "error = notifyLeakageDetectionStatus: " + "Response data is invalid.");
                failWithMessage(sdk.runningFlow, "Response data is invalid.");
            }
        }

    }

    /**
     * Kept even when no command runs.
     */
    @Override
    public final void onByteSignal(byte role) {
        lastKeyRole = role;
        if (sdk.runningFlow == null) {
            logger3.d(logTag, "state = mRunningFlow is null");
        }
    }

    /**
     * Same storage as onShortByteEvent without the mode: gain in hundredths, filter as the device
     * value, and no result.
     */
    @Override
    public final void onByteShort(byte filter, short gain) {
        logger3.d(logTag, "function = notifyAncStatus");

        if (sdk.runningFlow == null) {
            logger3.d(logTag, "state = mRunningFlow is null");
            return;
        }

        ancSettings.setAncGain((double) gain / 100.0);
        ancSettings.setAncPassthruFilter(filter);

    }

    /**
     * Completes GET_DEVICE_INFO: the agent's answer ends it when there is no partner, and the
     * partner's answer ends it with both devices in the list. The first string becomes the VID and
     * the second both PID and MID. This callback does not check runningFlow, so agentDevice is
     * updated even when no command runs.
     */
    @Override
    public final void onAgentStrings(byte role, String fwVersion, String modelId) {
        logger3.d(logTag, "function = notifyFwInfo: role: " + role);

        if (role == AgentPartnerEnum.AGENT.getId()) {
            agentDevice.setDeviceVid(fwVersion);
            agentDevice.setDevicePid(modelId);
            agentDevice.setDeviceMid(modelId);
            if (!partnerExists) {
                LinkedList<LorvevelDevice> list = new LinkedList<>();
                list.add(agentDevice);
                LorvevelDeviceInfoMsg msg = new LorvevelDeviceInfoMsg(list);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            }
        } else {
            // Any role other than AGENT is treated as the partner.
            partnerDevice.setDeviceVid(fwVersion);
            partnerDevice.setDevicePid(modelId);
            partnerDevice.setDeviceMid(modelId);
            LinkedList<LorvevelDevice> list = new LinkedList<>();
            list.add(agentDevice);
            list.add(partnerDevice);
            LorvevelDeviceInfoMsg msg = new LorvevelDeviceInfoMsg(list);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }
    }

    /**
     * Records battery levels per role and sends the GET_BATTERY_INFO result on the last expected
     * answer.
     */
    @Override
    public final void onByteByte(byte role, byte level) {
        logger3.d(logTag, "function = OnBattery: role: " + role + "; level: " + level);

        LorvevelBaseMsg batteryMsg;

        if (sdk.runningFlow == null) {
            logger3.d(logTag, "state = mRunningFlow is null");
            return;
        }

        // true when this is the last battery response expected for the flow
        boolean lastResponse;

        // getFinished holds partnerExists as copied in handleCommand, so the agent's answer is
        // last only when no partner existed at dispatch. With a partner, agent 80 is stored and
        // partner 70 then gives master 80, slave 70; alone, agent 60 gives master 60, slave -1.
        if (role == AgentPartnerEnum.AGENT.getId()) {
            lastResponse = !sdk.runningFlow.getFinished();
        } else {
            lastResponse = role == AgentPartnerEnum.PARTNER.getId();
        }

        if (role == AgentPartnerEnum.AGENT.getId()) {
            agentDevice.setBatteryInfo((int) level);
            if (lastResponse) {
                // Without a partner, the partner level is reset to -1 so an older value is not
                // reported.
                partnerDevice.setBatteryInfo(-1);
            }
        }
        else {
            partnerDevice.setBatteryInfo(level);
        }

        // Levels are stored whatever flow is running, but only GET_BATTERY_INFO sends a result.
        if (lastResponse && sdk.runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.GET_BATTERY_INFO) {

            LorvevelBatteryInfo info = new LorvevelBatteryInfo();
            info.setMasterLevel(agentDevice.getBatteryInfo());
            info.setSlaveLevel(partnerDevice.getBatteryInfo());

            batteryMsg = new LorvevelBaseMsg();
            batteryMsg.setMessageId(LorvevelMessageID.BATTERY_STATUS);
            batteryMsg.setMsgContent(info);

            updateResult(LorvevelStatusCode.STATUS_SUCCESS, batteryMsg);
        }
    }

    /**
     * Stores the agent side in this object and in the SDK whether or not a command runs; sealing
     * parsing, gesture parity checks and the reset guards all depend on it.
     */
    @Override
    public final void onBoolState(boolean isAgentRight) {

        logger3.d(logTag, "function = notifyAgentIsRight: " + isAgentRight);

        agentIsRight = isAgentRight;
        sdk.isAgentRight = isAgentRight;

        if (sdk.runningFlow == null) {
            logger3.d(logTag, "state = mRunningFlow is null");
            return;
        }
        // Channels are assigned only while a command runs, always opposite for agent and partner.
        if (isAgentRight) {
            agentDevice.setChannel(AudioChannel.STEREO_RIGHT);
            partnerDevice.setChannel(AudioChannel.STEREO_LEFT);
        } else {
            agentDevice.setChannel(AudioChannel.STEREO_LEFT);
            partnerDevice.setChannel(AudioChannel.STEREO_RIGHT);
        }
    }

    @Override
    public final void onByteUpdate(byte b) {
        logger3.d(logTag, "function = OnFindMeState");
        if (sdk.runningFlow == null) {
            logger3.d(logTag, "state = mRunningFlow is null");
        }
    }

    /**
     * Stores the pass-through gain in hundredths, for example 150 becomes 1.5, then reports the
     * full ANC state to the running command.
     */
    @Override
    public final void onShortNotify(short us) {
        logger3.d(logTag, "function = notifyGetPassThruGain");

        if (sdk.runningFlow == null) {
            logger3.d(logTag, "state = mRunningFlow is null");
            return;
        }

        ancSettings.setPassthruGain((double) us / 100.0);
        int ancFilter = currentAncFilterOrdinal();
        // The UI filter comes from the device filter stored by an earlier callback, and queryGain
        // picks that filter's gain.
        double gain = ancSettings.queryGain(ancFilter);

        ancSettings.setFilter(ancFilter);
        ancSettings.setGain(gain);

        LinkedList<LorvevelAncSettings> list = new LinkedList<>();

        list.add(ancSettings);
        LorvevelAncStatusMsg msg = new LorvevelAncStatusMsg(list);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);

    }

    /**
     * Reports the smart switch state on the API scale: true gives 2 and false gives 1, the same
     * values doSetSmartSwitchStatus accepts.
     */
    @Override
    public final void onBoolNotify(boolean status) {

        logger3.d(logTag, "function = onGameModeStateChanged");

        LorvevelBaseMsg result;

        if (sdk.runningFlow == null) {
            logger3.d(logTag, "state = mRunningFlow is null");
            return;
        }

        result = new LorvevelBaseMsg();

        result.setMessageId(LorvevelMessageID.SMART_SWITCH_STATUS);
        result.setMsgContent(status ? 2 : 1);

        updateResult(LorvevelStatusCode.STATUS_SUCCESS, result);
    }

    /**
     * Maps the device state to the API scale by adding one: 0 gives 1 and 1 gives 2.
     */
    @Override
    public final void onByteReport(byte state) {

        logger3.d(logTag, "function = notifyGameModeState");

        LorvevelBaseMsg result;

        if (sdk.runningFlow == null) {
            logger3.d(logTag, "state = mRunningFlow is null");
            return;
        }

        result = new LorvevelBaseMsg();

        result.setMessageId(LorvevelMessageID.SMART_SWITCH_STATUS);
        result.setMsgContent(state + 1);

        updateResult(LorvevelStatusCode.STATUS_SUCCESS, result);
    }

    /**
     * Stores a device name per role without sending a result; the result flag is not examined.
     */
    @Override
    public final void onAgentFlagResult(byte role, boolean result, boolean found, String deviceName) {
        logger3.d(logTag, "function = notifyDeviceName: role: " + role + "; deviceName: " + deviceName + "; isDefault: " + found);

        if (sdk.runningFlow == null) {
            logger3.d(logTag, "state = mRunningFlow is null");
            return;
        }

        // An empty name that is not flagged found is skipped, so the stored name stays.
        if (deviceName.length() == 0 && !found) {
            return;
        }

        if (role == AgentPartnerEnum.AGENT.getId()) {
            agentDevice.setDeviceName(deviceName);
        } else {
            partnerDevice.setDeviceName(deviceName);
        }
    }

    /**
     * Stores the firmware version per role; any role other than AGENT is taken as the partner, and
     * no result is sent.
     */
    @Override
    public final void onAgentString(byte role, String version) {
        logger3.d(logTag, "function = notifyFwVersion: role: " + role + "; version: " + version);

        if (sdk.runningFlow == null) {
            logger3.d(logTag, "state = mRunningFlow is null");
            return;
        }

        if (role == AgentPartnerEnum.AGENT.getId()) {
            agentDevice.setFirmwareVer(version);
        } else {
            partnerDevice.setFirmwareVer(version);
        }

    }

    /** The touch state; this family's flows ask for none. */
    @Override
    public final void onTouchOnOff(byte state) {
    }

    /**
     * Same effect as onByteSignal, but it is not part of the listener interface.
     */
    public final void notifyKeyRole(byte magnitude) {
        lastKeyRole = magnitude;
        if (sdk.runningFlow == null) {
            logger3.d(logTag, "state = mRunningFlow is null");
        }
    }

    /**
     * Completes an ANC write made without saving, sending the shared ancSettings; the short passed
     * in is not used.
     */
    @Override
    public final void onShortValue(short s) {
        logger3.d(logTag, "function = notifySetAncPassThruGain");
        if (sdk.runningFlow == null) {
            logger3.d(logTag, "state = mRunningFlow is null");
            return;
        }
        // When saving, nothing is sent here; the result waits for the NV write.
        if (!ancSettings.getSaveOrNot()) {
            LinkedList<LorvevelAncSettings> list = new LinkedList<>();
            list.add(ancSettings);
            LorvevelAncStatusMsg msg = new LorvevelAncStatusMsg(list);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }
    }

    /**
     * Answers the auto play/pause read. It does not check runningFlow first.
     */
    @Override
    public final void onIrOnOff(byte state) {
        LorvevelBaseMsg result = new LorvevelBaseMsg();
        result.setMessageId(LorvevelMessageID.AUTO_PAUSE);
        // The byte is signed, so 0xFF arrives as -1 and the mask is needed to compare it with 255.
        // 0xFF fails with an empty message, any other nonzero state means on, and 0 means off.
        if ((state & 0xFF) == 255) {
            updateResult(LorvevelStatusCode.STATUS_FAIL, result);
        } else {
            result.setMsgContent(state != 0);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, result);
        }
    }

    @Override
    public final void onByteFlagState(byte b, boolean b1) {
        logger3.d(logTag, "function = notifySetVaIndex");
        if (sdk.runningFlow == null) {
            logger3.d(logTag, "state = mRunningFlow is null");
        }
    }

    @Override
    public void playRenmeZoBisSubGroup(int i, @Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "Not Support");
    }

    public final LorvevelDevice getAgentDevice() {
        return agentDevice;
    }

    @Override
    public final LorvevelMmiManager getLorvevelMmiMgr() {
        return mmiManager;
    }

    /**
     * Like each command-building API method here, this only queues a command; the device is
     * contacted when handleCommand runs the do-method, and the listener hears back through
     * updateResult.
     */
    @Override
    public final void getDeviceInfo(@Nullable LorvevelDeviceListener listener) {

        LorvevelCommand flowCtx = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_DEVICE_INFO, LorvevelMessageID.DEVICE_INFO, listener);
        sdk.addFlow(flowCtx);
    }

    /**
     * Queues the agent's channel, name, id and info stages, and the partner's name, id and info
     * stages when partnerExists. The result itself is built in onAgentStrings.
     */
    public final void doGetDeviceInfo(LorvevelCommand flowObj) {

        logger3.d(logTag, "function = doGetDeviceInfo-begin");

        mmiManager.enqueueAgentChannelStage();

        mmiManager.enqueueGetDeviceNames(AgentPartnerEnum.AGENT);

        // Set straight away from the known address, without a device request.
        agentDevice.setDeviceMAC(agentDevice.getTargetAddr());

        mmiManager.enqueueIdStage(AgentPartnerEnum.AGENT);

        mmiManager.enqueueGetDeviceInfo(AgentPartnerEnum.AGENT);


        if (partnerExists) {

            mmiManager.enqueueGetDeviceNames(AgentPartnerEnum.PARTNER);
            mmiManager.enqueueIdStage(AgentPartnerEnum.PARTNER);
            mmiManager.enqueueGetDeviceInfo(AgentPartnerEnum.PARTNER);

            // Roles and connectability follow partnerExists at this moment, before any answer
            // arrives.
            agentDevice.setRole(DeviceRole.TWS_MASTER);
            agentDevice.setConnectable(true);

            // The partner has no address of its own here, so it is given the agent's.
            partnerDevice.setDeviceMAC(agentDevice.getTargetAddr());
            partnerDevice.setRole(DeviceRole.TWS_SLAVE);
            partnerDevice.setConnectable(false);

        } else {
            agentDevice.setRole(DeviceRole.MASTER);
            agentDevice.setConnectable(true);
        }

        logger3.d(logTag, "function = doGetDeviceInfo-end");

    }

    @Override
    public final void getSealingStatus(@Nullable LorvevelDeviceListener listener) {

        LorvevelCommand flowCtx = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_SEALING_STATUS, LorvevelMessageID.SEALING_STATUS, listener);
        sdk.addFlow(flowCtx);
    }

    /**
     * Requires both earbuds and a device that is not a headset; otherwise it cancels at once
     * without any device request. The answer is parsed in onRawPacket.
     */
    public final void doGetSealingStatus(LorvevelCommand command) {

        logger3.d(logTag, "function = doGetSealingStatus-begin");

        // Checked before the device type, so a lone headset gets the partner message.
        if (!partnerExists) {
            logger3.d(logTag, "error = doGetSealingStatus: " + "Please check both of earbuds exist.");
            cancelWithMessage(command, "Please check both of earbuds exist.");
            return;
        }

        if (sdk.getDeviceType() == DeviceType.HEADSET) {
            logger3.d(logTag, "error = doGetSealingStatus: " + "Headset doesn't support getSealingStatus. Please use Earbuds instead.");
            cancelWithMessage(command, "Headset doesn't support getSealingStatus. Please use Earbuds instead.");
            return;
        }

        mmiManager.enqueueLeakageDetectionStage(true);

        logger3.d(logTag, "function = doGetSealingStatus-end");
    }

    @Override
    public final void getSealingStatusWithMusic(String music, @Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "error = Not Support");
    }

    @Override
    public final void getFindMyBuds(@Nullable LorvevelDeviceListener listener) {

        LorvevelCommand flowCtx =
                new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_FIND_MY_BUDS, LorvevelMessageID.FIND_ME_STATUS, listener);

        sdk.addFlow(flowCtx);

    }

    /**
     * Answers from the cached fields at once, without a device request, so it reflects only the
     * last successful set.
     */
    public final void doGetFindMyBuds(LorvevelCommand command) {

        logger3.d(logTag, "function = doGetFindMyBuds-begin");
        LorvevelMyBudsMsg findMyBudsInfo;

        LorvevelMyBudsInfo findMyObj = new LorvevelMyBudsInfo();
        findMyObj.setTargetDeviceChannel(findMyChannel);
        findMyObj.setBehavior(findMyBehavior);

        findMyBudsInfo = new LorvevelMyBudsMsg(findMyObj);
        findMyBudsInfo.setMsgContent(findMyObj);

        updateResult(LorvevelStatusCode.STATUS_SUCCESS, findMyBudsInfo);

        logger3.d(logTag, "function = doGetFindMyBuds-end");
    }

    @Override
    public final void setFindMyBuds(int deviceChannel, int behavior, @Nullable LorvevelDeviceListener listener) {

        HashMap<String, Object> params = new HashMap<>();
        params.put(deviceChannelKey, deviceChannel);
        params.put(behaviorKey, behavior);

        LorvevelCommand flowCtx =
                new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_FIND_MY_BUDS, LorvevelMessageID.FIND_ME_STATUS, params, listener);

        sdk.addFlow(flowCtx);
    }

    /**
     * Maps the API channel and behavior to the three bytes the find-me stage takes: bit 1, bit 0
     * and the target channel. The result comes from OnRespSuccess.
     */
    public final void doSetFindMyBuds(LorvevelCommand command) {

        logger3.d(logTag, "function = doSetFindMyBuds-begin");
        int channel = (int) command.getParams().get(deviceChannelKey);
        int behavior = (int) command.getParams().get(behaviorKey);

        // behavior is sent as two flags: bit 1 and bit 0
        int behaviorBit1 = 1;
        int behaviorBit0 = 0;
        int targetChannel;

        // Channel mapping: 0 and 3 give 2, 1 gives 1, and every other value, 2 included, gives 0,
        // because channel == 2 || channel != 3 is true for everything except 3.
        if (channel != 0) {
            if (channel == 1) {
                targetChannel = 1;
            } else if (channel == 2 || channel != 3) {
                targetChannel = 0;
            } else {
                targetChannel = 2;
            }
        } else {
            targetChannel = 2;
        }

        // Behavior mapping to (bit1, bit0): 1 gives (0,1), 2 keeps the defaults (1,0), 3 gives
        // (1,1), and any other value, 0 included, gives (0,0).
        if (behavior != 1) {
            if (behavior != 2) {
                if (behavior != 3) {
                    behaviorBit1 = 0;
                } else {
                    behaviorBit0 = 1;
                }
            }
        } else {
            behaviorBit0 = 1;
            behaviorBit1 = 0;
        }

        // For example, channel 0 with behavior 3 sends 1, 1, 2.
        mmiManager.enqueueTripleByte((byte) behaviorBit1, (byte) behaviorBit0, (byte) targetChannel);
        logger3.d(logTag, "function = doSetFindMyBuds-end");
    }

    @Override
    public final void getGestureStatus(int gestureId, @Nullable LorvevelDeviceListener listener) {

        HashMap<String, Object> params = new HashMap<>();
        params.put(gestureKey, gestureId);

        LorvevelCommand flowCtx = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_GESTURE_STATUS,
                LorvevelMessageID.GESTURE_STATUS, params, listener);

        sdk.addFlow(flowCtx);
    }

    /**
     * Queues the gesture read stages, the partner's included when partnerExists; onListResult
     * builds the answer.
     */
    public final void doGetGestureStatus(LorvevelCommand cnxtObj) {

        logger3.d(logTag, "function = doGetGestureStatus-begin");

        // Empties the shared static list first, so entries from an earlier read are not reported
        // again.
        MmiKeyMapModel.clearGestureList();

        logger3.d(logTag, "variable = mIsPartnerExisting: " + partnerExists);

        mmiManager.enqueueFlagStages(true, partnerExists);
        logger3.d(logTag, "function = doGetGestureStatus-end");
    }

    /**
     * Converts API gesture settings to MMI entries one to one, keeping their order; an empty list
     * gives an empty list.
     */
    final List<CommandEntry>
    toGestureModels(List<LorvevelGestureSettings> payload) {

        List<CommandEntry> targetList = new ArrayList<>();

        for (int i = 0; i < payload.size(); i++) {

            targetList.add(new CommandEntry(payload.get(i).getGestureId(),
                                                            payload.get(i).getActionId()));
        }

        return targetList;

    }

    /**
     * Reverse of toGestureModels: MMI entries to API settings, one to one and in order.
     */
    final List<LorvevelGestureSettings>
    toGestureSettings(List<CommandEntry> older) {

        List<LorvevelGestureSettings> newerList = new ArrayList<>();

        for (int i = 0; i < older.size(); i++) {

            newerList.add(new LorvevelGestureSettings(older.get(i).getGestureId(), older.get(i).getActionId()));
        }
        return newerList;
    }

    // debug obj to string
    final String gestureListToString(List<CommandEntry> list) {

        // Gives "null" for a null or empty list; otherwise, for example, "<GestureID,ActionID>
        // <1,5> <2,6> " with a trailing space.
        String result = "null";

        if (list != null && list.size() != 0) {
            result = "";
            result += "<GestureID,ActionID> ";

            for (CommandEntry gesture : list) {
                result += "<" + gesture.getGestureId() + "," + gesture.getActionId() + "> ";
            }
        }

        return result;
    }

    // parity checking
    final boolean isGestureParityValid(List<CommandEntry> gestureList) {

        // An empty list is valid. For example, with the agent on the right, ids 2 and 4 pass but
        // ids 2 and 3 fail because 3 is odd.
        if (agentIsRight) {
            // agent should be even number only
            for (int i = 0; i < gestureList.size(); i++) {
                if (gestureList.get(i).getGestureId() % 2 == 1) {
                    return false;
                }
            }
            return true;
        }
        else{
            // agent should be odd number only
            for (int i = 0; i < gestureList.size(); i++) {
                if (gestureList.get(i).getGestureId() % 2 == 0) {
                    return false;
                }
            }
            return true;
        }

    }

    /**
     * The list is stored as given, not copied, and doSetGestureStatus reads it back.
     */
    @Override
    public final void setGestureStatus(List<LorvevelGestureSettings> payload, @Nullable LorvevelDeviceListener listener) {

        HashMap<String, Object> params = new HashMap<>();
        params.put(gestureListKey, payload);

        LorvevelCommand flowCtx = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_GESTURE_STATUS,
                LorvevelMessageID.GESTURE_STATUS, params, listener);

        sdk.addFlow(flowCtx);

    }

    /**
     * Stages the requested gestures in MmiKeyMapModel's to-set list, refuses unsupported ones,
     * fills in the rest from the live list and queues the write; onFlagState commits the staged
     * list on success.
     */
    protected final void doSetGestureStatus(LorvevelCommand cnxtObj) {

        logger3.d(logTag, "function = doSetGestureStatus-begin");

        // The unchecked cast relies on setGestureStatus storing a List of LorvevelGestureSettings
        // under GESTURELIST.
        List<LorvevelGestureSettings> gestureList = (List<LorvevelGestureSettings>) cnxtObj.getParams().get(gestureListKey);

        logger3.d(logTag, "variable = From API: gesture info: " + gestureListToString(toGestureModels(gestureList)));
        logger3.d(logTag, "variable = Got Before: gesture info: " + gestureListToString(MmiKeyMapModel.getGestureList()));

        // Staged before validation, so a refused request is left in the to-set list; the live list
        // is untouched.
        MmiKeyMapModel.setGestureListToSet(toGestureModels(gestureList));

        // Without a partner every id must have the agent's parity; with a partner any id passes
        // this check. Gestures 9 and 10 and actions 210 and 211 are refused in both cases, and a
        // refusal cancels before anything is queued.
        if (partnerExists || isGestureParityValid(MmiKeyMapModel.getGestureListToSet()))
        {
            for (int i = 0; i < MmiKeyMapModel.getGestureListToSet().size(); i++) {

                String errorStr = "";

                if (MmiKeyMapModel.getGestureListToSet().get(i).getGestureId() == 9 ||
                        MmiKeyMapModel.getGestureListToSet().get(i).getGestureId() == 10)
                    errorStr = "AB155x doesn't support gesture (DLONG)";

                else if (MmiKeyMapModel.getGestureListToSet().get(i).getActionId() == 210 ||
                        MmiKeyMapModel.getGestureListToSet().get(i).getActionId() == 211)
                    errorStr = "AB155x doesn't support gesture action (SHARE_MODE_SWITCH/SHARE_MODE_FOLLOWER_SWITCH)";

                if (errorStr != "") {
                    logger3.d(logTag, "error = SetGestureStatus: " + errorStr);
                    cancelWithMessage(cnxtObj, errorStr);
                    return;
                }

            }
        }
        else {
            logger3.d(logTag, "error = SetGestureStatus: " + "SetGestureInfo to partner; but partner does not exist.");
            cancelWithMessage(cnxtObj, "SetGestureInfo to partner; but partner does not exist.");
            return;
        }

        // keep the existing gestures that the new list does not replace
        for (int i = 0; i < MmiKeyMapModel.getGestureList().size(); i++) {
            // Matching is by gesture id only. For example, live (1,a),(3,b) with request (1,c)
            // gives the to-set list (1,c),(3,b).
            boolean samePtr = false;

            for (int j = 0; j < gestureList.size(); j++)
                if (gestureList.get(j).getGestureId() == MmiKeyMapModel.getGestureList().get(i).getGestureId())
                {
                    samePtr = true;
                    break;
                }

            if (!samePtr) {
                MmiKeyMapModel.addGestureToSet(MmiKeyMapModel.getGestureList().get(i));
            }
        }

        logger3.d(logTag, "state = To set after Combined: gesture info: " + gestureListToString(MmiKeyMapModel.getGestureListToSet()));

        logger3.d(logTag, "variable = mIsPartnerExisting: " + partnerExists);

        // set
        mmiManager.enqueueRoleStages(true, partnerExists);
        logger3.d(logTag, "function = doSetGestureStatus-end");
    }

    @Override
    public final void resetGestureStatus(int gestureId, @Nullable LorvevelDeviceListener listener) {

        HashMap<String, Object> params = new HashMap<>();
        params.put(resetGestureKey, gestureId);

        LorvevelCommand flowCtx =
                new LorvevelCommand(LorvevelSDK.FLOW_ENUM.RESET_GESTURE_STATUS,
                    LorvevelMessageID.GESTURE_STATUS, params, listener);

        sdk.addFlow(flowCtx);

    }

    /**
     * Builds the to-set list for a reset and queues the same write as doSetGestureStatus;
     * onFlagState commits it.
     */
    public final void doResetGestureStatus(LorvevelCommand flowObj) {

        logger3.d(logTag, "function = doResetGestureStatus-begin");
        int removeId = (int) flowObj.getParams().get(resetGestureKey);

        // reset all
        if (removeId == 0xFF) {

            // 0xFF stages MmiKeyMapModel's defaults regardless of partner or side.
            MmiKeyMapModel.setDefaultGestureListToSet();

        }
        // remove gesture
        else {

            logger3.d(logTag, "variable = mIsAgentRight: " + agentIsRight);
            // client can only remove the corresponding parity numbers gestures, otherwise return error status.
            if (!partnerExists && agentIsRight && removeId == 0xFD ||
                    !partnerExists && !agentIsRight && removeId == 0xFE) {
                // Without a partner, only the agent's own parity may be reset: 0xFD (odd ids) when
                // the agent is on the left, 0xFE (even ids) when it is on the right.
                logger3.d(logTag, "error = flowObj: " + "ResetGestureInfo to partner; but partner does not exist.");
                cancelWithMessage(flowObj, "ResetGestureInfo to partner; but partner does not exist.");
                return;
            }

            // 0xFE drops even ids, and any other value, 0xFD included, drops odd ids; for example,
            // live ids 1, 2, 3, 4 with 0xFE leave 1 and 3.
            int parity = removeId == 0xFE ? 0 : 1;
            logger3.d(logTag, "variable = Reset gesture ID: " + removeId);
            logger3.d(logTag, "variable = Got Before: gesture info: " + gestureListToString(MmiKeyMapModel.getGestureList()));
            // keep the gestures that do not match the parity filter
            List<CommandEntry> gestureList2 = new ArrayList<CommandEntry>();
            for (int i = 0; i < MmiKeyMapModel.getGestureList().size(); i++) {
                if (MmiKeyMapModel.getGestureList().get(i).getGestureId() % 2 != parity)
                    gestureList2.add(MmiKeyMapModel.getGestureList().get(i));
            }

            // Kept entries are the live objects themselves, not copies.
            MmiKeyMapModel.setGestureListToSet(gestureList2);
        }


        logger3.d(logTag, "variable = To set after Combined: gesture info: " + gestureListToString(MmiKeyMapModel.getGestureListToSet()));

        logger3.d(logTag, "variable = mIsPartnerExisting: " + partnerExists);

        // Both set and reset finish through the same role stages, so onFlagState handles both
        // flows alike.
        mmiManager.enqueueRoleStages(true, partnerExists);
        logger3.d(logTag, "function = doResetGestureStatus-end");

    }

    @Override
    public void suspendDsp(boolean suspendPartner, @Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "Not Support");
    }

    @Override
    public void resumeDsp(boolean resumePartner, @Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "Not Support");
    }

    @Override
    public final void playRenmeZoBisSubGroup(LorvevelRenmeZoSubGroup subGroup, @Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "Not Support");
    }

    /* setInfo */

    @Override
    public final void setDeviceName(String payload, @Nullable LorvevelDeviceListener listener) {

        HashMap<String, Object> params = new HashMap<>();
        params.put(deviceNameKey, payload);

        LorvevelCommand flowCtx =
                new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_DEVICE_NAME, LorvevelMessageID.DEVICE_NAME, params, listener);

        sdk.addFlow(flowCtx);
    }

    /**
     * Earbuds need their partner before a name can be set; a headset, or earbuds with a partner,
     * queue the name write, relayed when partnerExists.
     */
    public final void doSetDeviceName(LorvevelCommand command) {

        logger3.d(logTag, "function = setDeviceName-begin");
        if (sdk.getDeviceType() == DeviceType.EARBUDS && !partnerExists) {
            cancelWithMessage(command, "Partner is not found.");
            logger3.d(logTag, "error = setDeviceName: " + "Partner is not found.");
        }
        else {
            // Read only on the write path, so a cancelled request never touches the parameter.
            String setValue = (String) command.getParams().get(deviceNameKey);
            mmiManager.enqueueSetClassicDeviceName(setValue, partnerExists);
        }

        logger3.d(logTag, "function = setDeviceName-end");
    }

    /**
     * The parameter ancSettings shadows the field of the same name, so every read here is from the
     * caller's object; the shared field changes only when doSetAncSettings runs.
     */
    @Override
    public final void setAncSetting(LorvevelAncSettings ancSettings, boolean save, @Nullable LorvevelDeviceListener listener) {

        logger3.d(logTag, "function = setAncSetting-begin");

        HashMap<String, Object> params = new HashMap<>();
        params.put(ancPassthruFilterKey, ancSettings.getFilter());
        params.put(ancPassthruGainKey, ancSettings.getGain());
        params.put(ancSaveOrNotKey, save);
        params.put(ancFilterModeKey, ancSettings.getAncMode());
        params.put(ancSyncModeKey, ancSettings.getSyncMode());

        LorvevelCommand flowCtx =
                new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_ANC_SETTINGS, LorvevelMessageID.ANC_STATUS, params, listener);

        sdk.addFlow(flowCtx);

        logger3.d(logTag, "function = setAncSetting-end");

    }

    /**
     * Updates the shared ancSettings from the request, then queues either the off stage or the
     * filter and gain stages.
     */
    public final void doSetAncSettings(LorvevelCommand command) {

        logger3.d(logTag, "function = doSetAncSettings-begin");
        int filter = (int) command.getParams().get(ancPassthruFilterKey);
        double gain = (double) command.getParams().get(ancPassthruGainKey);
        boolean saveOrNot = (boolean) command.getParams().get(ancSaveOrNotKey);
        int filterMode = (int) command.getParams().get(ancFilterModeKey);
        int syncMode = (int) command.getParams().get(ancSyncModeKey);

        ancSettings.setSaveOrNot(saveOrNot);
        ancSettings.setAncMode(filterMode);
        // Converts the UI filter index into the device filter 0 to 7 and stores the per-group
        // gains.
        int ancPassthruFilter = applyAncFilter(filter, gain);

        // Any sync mode is passed on as a byte, -1 included.
        byte sync = -1;
        if (syncMode != -1) {
            sync = (byte) syncMode;
        }

        // filter 0 turns ANC / pass-through off
        if (ancPassthruFilter == 0) {
            // Queues only the off stage and returns, so neither the NV read nor the gain stage
            // runs.
            mmiManager.enqueueAncOffStage(sync);
            return;
        }

        // Stage order: optional NV read, then filter, gain and optional NV write, which onRawData
        // queues once the read answers. With saveOrNot, the result comes from WriteFullKeyStage
        // success; without it, from notifySetAncPassThruGain.
        if (saveOrNot) {
            readAncNv();
        }
        mmiManager.enqueueAncFilterStage((byte) ancPassthruFilter, (byte) filterMode, sync);
        // The gain is sent in hundredths and cast toward zero, so 1.25 becomes 125 and 0.999
        // becomes 99; the scaled value must fit in a short, that is at most 327.67.
        mmiManager.enqueueDeviceParam((short) (gain * 100.0), sync, false);
        logger3.d(logTag, "function = doSetAncSettings-end");
    }

    /**
     * Builds the six-byte ANC record written to NV from the shared ancSettings.
     */
    protected final byte[] buildAncPayload() {
        // layout: flags | filter | ANC gain (2 bytes) | pass-through gain (2 bytes)
        int filter = ancSettings.getAncPassthruFilter();
        double gain = ancSettings.getAncGain();
        double passthruGain = ancSettings.getPassthruGain();

        byte[] anc_status_data;
        byte[] ancData = ancSettings.getAncData();

        anc_status_data = new byte[6];

        if (filter != 0) {
            // Bit 0 of the first byte follows the filter, set unless the filter is 0, and the
            // other bits are kept from the stored NV data; ancData must therefore hold at least
            // one byte, which onRawData stores before the save.
            anc_status_data[0] = (byte) (ancData[0] | 0x01);
        } else {
            anc_status_data[0] = (byte) (ancData[0] & ~0x01);
        }

        anc_status_data[1] = (byte) filter;

        // For example, filter 5, ANC gain 1.0 and pass-through gain 2.5 give bytes [ancData[0] |
        // 1, 5, 0x64, 0x00, 0xFA, 0x00].
        byte[] ancGain = ByteCodec.shortToLittleEndianBytes((short) (gain * 100));
        anc_status_data[2] = ancGain[0];
        anc_status_data[3] = ancGain[1];

        byte[] passthru_gain = ByteCodec.shortToLittleEndianBytes((short) (passthruGain * 100));
        anc_status_data[4] = passthru_gain[0];
        anc_status_data[5] = passthru_gain[1];

        return anc_status_data;

    }

    /**
     * Converts the device filter 0 to 7 into the UI filter enum's ordinal; any other value returns
     * 0.
     */
    protected final int currentAncFilterOrdinal() {

        switch (ancSettings.getAncPassthruFilter()) {
            case 0: return LorvevelAncSettings.UI_ANC_FILTER.OFF.ordinal();
            case 1: return LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal();
            case 2: return LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal();
            case 3: return LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal();
            case 4: return LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal();
            case 5: return LorvevelAncSettings.UI_ANC_FILTER.PassThrough1.ordinal();
            case 6: return LorvevelAncSettings.UI_ANC_FILTER.PassThrough2.ordinal();
            case 7: return LorvevelAncSettings.UI_ANC_FILTER.PassThrough3.ordinal();
        }

        return 0;
    }

    /**
     * The inverse of currentAncFilterOrdinal: it takes a UI filter index and a gain, returns the
     * device filter 1 to 7 (0 for OFF or any other entry), and stores both forms in the shared
     * ancSettings.
     */
    protected final int applyAncFilter(int index, double inputGain) {

        double ANCgain = ancSettings.getAncGain();
        double thruGain = ancSettings.getPassthruGain();
        int ancPassthruFilter = 0;

        LorvevelAncSettings.UI_ANC_FILTER[] filters = LorvevelAncSettings.UI_ANC_FILTER.values();

        // The index must lie within UI_ANC_FILTER.values(), or the array access throws. The input
        // gain replaces only the gain of its own group: PassThrough2 with 1.5 returns 6, sets the
        // pass-through gain to 1.5 and keeps the ANC gain.
        switch (filters[index]) {
            case ANC1:
                ANCgain = inputGain;
                ancPassthruFilter = 1;
                break;
            case ANC2:
                ANCgain = inputGain;
                ancPassthruFilter = 2;
                break;
            case ANC3:
                ANCgain = inputGain;
                ancPassthruFilter = 3;
                break;
            case ANC4:
                ANCgain = inputGain;
                ancPassthruFilter = 4;
                break;
            case PassThrough1:
                ancPassthruFilter = 5;
                thruGain = inputGain;
                break;
            case PassThrough2:
                ancPassthruFilter = 6;
                thruGain = inputGain;
                break;
            case PassThrough3:
                ancPassthruFilter = 7;
                thruGain = inputGain;
                break;
            case OFF:
            default:
                break;
        }

        ancSettings.setAncGain(ANCgain);
        ancSettings.setPassthruGain(thruGain);
        ancSettings.setAncPassthruFilter(ancPassthruFilter);

        // The UI index and gain are kept exactly as requested, apart from the device filter and
        // per-group gains set above.
        ancSettings.setGain(inputGain);
        ancSettings.setFilter(index);

        return ancPassthruFilter;
    }

    /**
     * The read answer arrives in onRawData.
     */
    protected final void readAncNv() {

        logger3.d(logTag, "function = readAncNV");
        mmiManager.enqueueReadAncNvStage();

    }

    /**
     * Writes the payload built from the current shared settings, so onRawData must already have
     * stored the NV bytes.
     */
    protected final void saveAncSettingToNv() {

        logger3.d(logTag, "function = saveAncSettingToNv");

        byte[] bytes = buildAncPayload();
        // Written to the partner as well when partnerExists; the key id is passed as given.
        mmiManager.enqueueCustomData(bytes, partnerExists, 0xE18C);

    }

    @Override
    public final void setDeviceLink(byte[] linkInfo, int type, @Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "error = Not Support");
    }

    @Override
    public final void setPairingModeState(int payload, @Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "error = Not Support");
    }

    @Override
    public final void getPairingModeState(@Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "error = Not Support");
    }

    /**
     * Also called with a null listener from onIntPair when the TWS state changes.
     */
    @Override
    public final void getTwsConnectStatus(@Nullable LorvevelDeviceListener listener) {

        LorvevelCommand flowCtx =
                new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_TWS_CONNECT_STATUS, LorvevelMessageID.TWS_STATUS, listener);

        sdk.addFlow(flowCtx);
    }

    /**
     * The partner-existence answer completes the command in onBoolFlag, and the agent-side answer
     * in onBoolState sets both channels while this command runs.
     */
    public final void doGetTwsConnectStatus(LorvevelCommand cnxtObj) {

        logger3.d(logTag, "function = doGetTwsConnectStatus-begin");

        mmiManager.enqueueAgentChannelStage();
        mmiManager.enqueuePartner();

        logger3.d(logTag, "function = doGetTwsConnectStatus-end");

    }

    @Override
    public final void getBatteryInfo(@Nullable LorvevelDeviceListener listener) {

        LorvevelCommand flowCtx =
                new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_BATTERY_INFO, LorvevelMessageID.BATTERY_STATUS, listener);

        sdk.addFlow(flowCtx);

    }

    /**
     * Queues the agent read and, when a partner existed at dispatch (the finished flag copied in
     * handleCommand), the partner read; onByteByte uses the same flag to know which answer is the
     * last.
     */
    public final void doGetBatteryInfo(LorvevelCommand command) {

        logger3.d(logTag, "function = doGetBatteryInfo-begin");

        mmiManager.enqueueByteStage(AgentPartnerEnum.AGENT.getId());
        if (command.getFinished()) {
            mmiManager.enqueueByteStage(AgentPartnerEnum.PARTNER.getId());
        }

        logger3.d(logTag, "function = doGetBatteryInfo-end");
    }

    @Override
    public final void getShareModeState(@Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "error = Not Support");
    }

    @Override
    public final void setShareMode(byte shareModeState, @Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "error = Not Support");
    }

    @Override
    public final void getSidetoneState(@Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "error = Not Support");
    }

    @Override
    public final void setSidetoneState(@Nullable LorvevelSidetoneInfo sidetoneInfo, @Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "error = Not Support");
    }

    @Override
    public final void getAdvancedPassthroughStatus(@Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "error = Not Support");
    }

    @Override
    public final void setAdvancedPassthroughStatus(int enabled, @Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "error = Not Support");
    }

    @Override
    public void getNvkeyInfo(boolean isLeft, short nvkeyId, @Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "Not Support");
    }

    @Override
    public void setNvkeyInfo(LorvevelNvkeyInfo nvkeyInfo, @Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "Not Support");
    }

    @Override
    public final void getEnvironmentDetectionInfo(@Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "error = Not Support");
    }

    @Override
    public final void getEnvironmentDetectionStatus(@Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "error = Not Support");
    }

    @Override
    public final void setEnvironmentDetectionStatus(int payload, @Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "error = Not Support");
    }

    @Override
    public final void getEarCanalCompensationStatus(@Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "Not Support");
    }

    @Override
    public final void setEarCanalCompensationStatus(LorvevelEarCanalCompensationInfo compensationInfo, @Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "Not Support");
    }

    @Override
    public final void getAdaptiveEqInfo(@Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "Not Support");
    }

    @Override
    public final void getAdaptiveEqDetectionStatus(@Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "Not Support");
    }

    @Override
    public final void setAdaptiveEqDetectionStatus(int payload, @Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "Not Support");
    }

    @Override
    public final void getAdaptiveEqDetectionRuntimeStatus(@Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "Not Support");
    }

    @Override
    public final void startAncUserTrigger(LorvevelAncUserTriggerSettings settings, @Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "Not Support");
    }

    @Override
    public final void stopAncUserTrigger(@Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "Not Support");
    }

    @Override
    public final void getFullAdaptiveAncStatus(@Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "Not Support");
    }

    @Override
    public final void setFullAdaptiveAncStatus(int payload, LorvevelFullAdaptiveAncInfo info, @Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "Not Support");
    }

    @Override
    public final void getAdaptiveEqOutOfEarDetectionStatus(@Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "Not Support");
    }

    @Override
    public final void setAdaptiveEqOutOfEarDetectionStatus(int payload, @Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "Not Support");
    }

    @Override
    public final void updateAncUserTriggerCoef(LorvevelAncUserTriggerSettings settings, @Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "Not Support");
    }

    @Override
    public final void restoreAncUserTriggerCoef(@Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "Not Support");
    }

    @Override
    public final void getFullAdaptiveAncPerformance(int mode, @Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "Not Support");
    }

    @Override
    public final void getAdaptiveEqSuspendUpdateStatus(@Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "Not Support");
    }

    @Override
    public final void setAdaptiveEqSuspendedUpdateStatus(int payload, @Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "Not Support");
    }

    @Override
    public final void getAudioFeatureCapability(@Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "Not Support");
    }

    @Override
    public void setAncPtInEarDetection(int payload, @Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "Not Support");
    }

    @Override
    public void setWindDetectionStatus(int payload, @Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "error = Not Support");
    }

    @Override
    public void getWindDetectionStatus(@Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "error = Not Support");
    }

    @Override
    public final void getWindInfo(@Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "error = Not Support");
    }

    @Override
    public final void setAutoPlayPauseStatus(boolean payload, @Nullable LorvevelDeviceListener listener) {

        logger3.d(logTag, "function = setAutoPlayPauseStatus: enableOrNot:" + payload);

        HashMap<String, Object> params = new HashMap<>();
        params.put(autoPauseOnOffKey, payload);

        LorvevelCommand flowCtx =
                new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_AUTO_PLAY_PAUSE_STATUS, LorvevelMessageID.AUTO_PAUSE, params, listener);

        sdk.addFlow(flowCtx);
    }

    public final void doSetAutoPlayPauseStatus(LorvevelCommand command) {

        logger3.d(logTag, "function = doSetAutoPlayPauseStatus-begin");
        boolean enableOrNot = (boolean) command.getParams().get(autoPauseOnOffKey);

        mmiManager.enqueueBoolStage(enableOrNot);

        logger3.d(logTag, "function = doSetAutoPlayPauseStatus-end");
    }

    @Override
    public final void getAutoPlayPauseStatus(@Nullable LorvevelDeviceListener listener) {

        logger3.d(logTag, "function = getAutoPlayPauseStatus");
        LorvevelCommand flowCtx =
                new LorvevelCommand(
                    LorvevelSDK.FLOW_ENUM.GET_AUTO_PLAY_PAUSE_STATUS,
                    LorvevelMessageID.AUTO_PAUSE, listener);
        sdk.addFlow(flowCtx);
    }

    /**
     * The answer is read in onIrOnOff.
     */
    public final void doGetAutoPlayPauseStatus(LorvevelCommand flowObj) {

        logger3.d(logTag, "function = doGetAutoPlayPauseStatus-begin");

        mmiManager.enqueueGetIrOnOff();

        logger3.d(logTag, "function = doGetAutoPlayPauseStatus-end");
    }

    @Override
    public void getDynamicLRStatus(@Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "error = Not Support");
    }

    @Override
    public void setDynamicLRStatus(int payload, @Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "error = Not Support");
    }

    @Override
    public void getDynamicLRGestureStatus(int payload, @Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "error = Not support");
    }

    @Override
    public void setDynamicLRGestureStatus(List<LorvevelGestureSettings> payload, @Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "error = Not support");
    }

    @Override
    public final void getRunningOTAInfo(@Nullable LorvevelDeviceListener listener) {

        LorvevelCommand flowCtx =
                new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_RUNNING_OTA_INFO, LorvevelMessageID.FOTA_STATUS, listener);
        sdk.addFlow(flowCtx);
    }

    /**
     * Answers at once from sdk.fotaStatus without a device request; earbuds without a partner are
     * cancelled instead.
     */
    public final void doGetRunningOTAInfo(LorvevelCommand command) {

        logger3.d(logTag, "function = doGetRunningOTAInfo-begin");
        LorvevelOTAInfoMsg otaInfo;

        if (sdk.getDeviceType() == DeviceType.EARBUDS && !partnerExists) {
            cancelWithMessage(command, "Partner is not found.");
            logger3.d(logTag, "error = doGetRunningOTAInfo: " + "Partner is not found.");
        } else {
            LorvevelOTAInfo OTAInfo = new LorvevelOTAInfo();
            // The status is whatever the SDK currently holds, not a value read from the device.
            OTAInfo.setFotaStatus(sdk.fotaStatus);
            otaInfo = new LorvevelOTAInfoMsg(OTAInfo);

            updateResult(LorvevelStatusCode.STATUS_SUCCESS, otaInfo);

        }
        logger3.d(logTag, "function = doGetRunningOTAInfo-end");
    }

    @Override
    public void getRenmeZoBisState(@Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "Not Support");
    }

    @Override
    public final void selectRenmeZoBroadcastSource(LorvevelRenmeZoBroadcastSource source, @Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "Not Support");
    }

    @Override
    public final void scanRenmeZoBroadcastSource(int payload, @Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "Not Support");
    }

    @Override
    public final void setPureAncGain(double payload, @Nullable LorvevelDeviceListener listener) {

        logger3.e(logTag, "Not Support");
    }

    @Override
    public final void getAncSetting(@Nullable LorvevelDeviceListener listener) {

        logger3.d(logTag, "function = getAncSetting-begin");
        LorvevelCommand flowCtx = new LorvevelCommand(
                LorvevelSDK.FLOW_ENUM.GET_ANC_SETTINGS, LorvevelMessageID.ANC_STATUS, listener);
        sdk.addFlow(flowCtx);
        logger3.d(logTag, "function = getAncSetting-end");
    }

    /**
     * Queues two reads, status first and then pass-through gain; onShortNotify sends the result
     * using the filter and ANC gain stored by the earlier callback.
     */
    public final void doGetAncSettings(LorvevelCommand command) {

        logger3.d(logTag, "function = doGetAncSettings-begin");

        mmiManager.enqueueGetAncStatus();
        mmiManager.enqueueGetPassThruGain();

        logger3.d(logTag, "function = doGetAncSettings-end");
    }

    /**
     * Receives the ANC NV bytes requested by readAncNv.
     */
    @Override
    public final void onRawData(byte[] list) {
        if (sdk.runningFlow == null) {
            logger3.d(logTag, "state = mRunningFlow is null");
            return;
        }
        // Stored whether or not saving, so buildAncPayload always works from the latest read.
        ancSettings.setAncData(list);
        if (ancSettings.getSaveOrNot()) {
            saveAncSettingToNv();
        }
    }


    /**
     * The command bytes are stored as given, not copied.
     */
    @Override
    public final void sendCustomCommand(LorvevelCmdSettings payload, @Nullable LorvevelDeviceListener listener) {

        HashMap<String, Object> params = new HashMap<>();
        params.put(sendCustomCmdKey, payload.getCommand());
        params.put(respCustomTypeKey, payload.getRespType());

        LorvevelCommand flowCtx =
                new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SEND_CUSTOM_CMD, LorvevelMessageID.SEND_CUSTOM_CMD, params, listener);

        sdk.addFlow(flowCtx);
    }

    /**
     * The response type must be stored as a Byte for the unboxing cast; the reply comes back raw
     * through onCustomResp.
     */
    public final void doSendCustomCommand(LorvevelCommand command) {

        byte[] cmd = (byte[]) command.getParams().get(sendCustomCmdKey);
        byte respType = (byte) command.getParams().get(respCustomTypeKey);

        mmiManager.sendCustomCommand(cmd, respType);

    }


    @Override
    public final void setAutoPowerOffStatus(int payload, @Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "error = Not Support");
    }

    @Override
    public final void getAutoPowerOffStatus(@Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "error = Not Support");
    }

    @Override
    public final void getSmartSwitchStatus(@Nullable LorvevelDeviceListener listener) {

        LorvevelCommand flowCtx =
                new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_SMART_SWITCH_STATUS, LorvevelMessageID.SMART_SWITCH_STATUS, listener);
        sdk.addFlow(flowCtx);

    }

    public final void doGetSmartSwitchStatus(LorvevelCommand command) {

        logger3.d(logTag, "function = doGetSmartSwitchStatus-begin");
        mmiManager.enqueueGetGameMode();
        logger3.d(logTag, "function = doGetSmartSwitchStatus-end");

    }

    @Override
    public final void setSmartSwitchStatus(int payload, @Nullable LorvevelDeviceListener listener) {

        HashMap<String, Object> params = new HashMap<>();
        params.put(smartSwitchStatusKey, payload);

        LorvevelCommand flowCtx =
                new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_SMART_SWITCH_STATUS, LorvevelMessageID.SMART_SWITCH_STATUS, params, listener);

        sdk.addFlow(flowCtx);
    }

    /**
     * State 1 disables and 2 enables; any other value queues nothing and sends no result from
     * here.
     */
    public final void doSetSmartSwitchStatus(LorvevelCommand command) {

        logger3.d(logTag, "function = doSetSmartSwitchStatus-begin");
        int state = (int) command.getParams().get(smartSwitchStatusKey);

        if (state == 1) {
            mmiManager.enqueueEnableStage(false);
        }
        else if (state == 2) {
            mmiManager.enqueueEnableStage(true);
        }

        logger3.d(logTag, "function = doSetSmartSwitchStatus-end");
    }

    @Override
    public final void getTouchStatus(@Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "error = Not Support");
    }

    @Override
    public final void setTouchStatus(int payload, @Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "error = Not Support");
    }

    @Override
    public void getGameChatMixRatio(@Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "error = Not Support");
    }

    @Override
    public void getGameMicVolume(@Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "error = Not Support");
    }

    @Override
    public void setGameChatMixRatio(int payload, @Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "error = Not Support");
    }

    @Override
    public void setGameMicVolume(int payload, @Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "error = Not Support");
    }

    @Override
    public final void getLinkHistory(@Nullable LorvevelDeviceListener listener) {
        logger3.e(logTag, "error = Not Support");
    }


    @Override
    public void addGroupChatInfo(int groupId, int option, LorvevelGroupChatContextInfo groupChatInfo, @Nullable LorvevelDeviceListener listener) {

        logger3.e(logTag, "Not Support");
    }

    @Override
    public void deleteGroupChatInfo(int groupId, @Nullable LorvevelDeviceListener listener) {

        logger3.e(logTag, "Not Support");
    }

    @Override
    public void setGroupChatInfoActiveSwitchStatus(int groupId, int status, @Nullable LorvevelDeviceListener listener) {

        logger3.e(logTag, "Not Support");
    }

    @Override
    public void getGroupChatContextInfo(int groupId, @Nullable LorvevelDeviceListener listener) {

        logger3.e(logTag, "Not Support");
    }

    @Override
    public void checkGroupChatCapability(@Nullable LorvevelDeviceListener listener) {

        logger3.e(logTag, "Not Support");
    }

    @Override
    public void getGroupChatSwitchStatus(@Nullable LorvevelDeviceListener listener) {

        logger3.e(logTag, "Not Support");
    }

    @Override
    public void setGroupChatSwitchStatus(int status, @Nullable LorvevelDeviceListener listener) {

        logger3.e(logTag, "Not Support");
    }

    @Override
    public void getGroupChatListInfo(@Nullable LorvevelDeviceListener listener) {

        logger3.e(logTag, "Not Support");
    }

    @Override
    public void getConversationDenoisingSetting(@Nullable LorvevelDeviceListener listener) {

        logger3.e(logTag, "Not Support");
    }

    @Override
    public void setConversationDenoisingSwitchOn(@Nullable LorvevelDeviceListener listener) {

        logger3.e(logTag, "Not Support");
    }

    @Override
    public void setConversationDenoisingEqMode(int mode, @Nullable LorvevelDeviceListener listener) {

        logger3.e(logTag, "Not Support");
    }

    @Override
    public void setConversationDenoisingPtGainLevel(int level, @Nullable LorvevelDeviceListener listener) {

        logger3.e(logTag, "Not Support");
    }

    @Override
    public final void setRenmeZoBroadcastCode(byte[] broadcastCode, @Nullable LorvevelDeviceListener listener) {

        logger3.e(logTag, "Not Support");
    }

    @Override
    public final void stopRenmeZoBis(@Nullable LorvevelDeviceListener listener) {

        logger3.e(logTag, "Not Support");
    }

    @Override
    public final void resetRenmeZoBis(@Nullable LorvevelDeviceListener listener) {

        logger3.e(logTag, "Not Support");
    }

    @Override
    public final void setMultiAIStatus(int payload, @Nullable LorvevelDeviceListener listener) {

        logger3.d(logTag, "function = setMultiAIStatus-begin");

        HashMap<String, Object> params = new HashMap<>();
        params.put(multiAiKey, payload);

        LorvevelCommand flowCtx =
                new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_MULTI_AI_STATUS, LorvevelMessageID.MULTI_AI_STATUS, params, listener);
        sdk.addFlow(flowCtx);

        logger3.d(logTag, "function = setMultiAIStatus-end");
    }

    /**
     * Records the requested index, then cancels earbuds without a partner or queues the code
     * stages; onFlagState completes it.
     */
    public final void doSetMultiAiStatus(LorvevelCommand command) {

        logger3.d(logTag, "function = doSetMultiAiStatus-begin");

        aiIndex = (int) command.getParams().get(multiAiKey);
        logger3.d(logTag, "variable = Ai index: " + aiIndex);

        if (sdk.getDeviceType() == DeviceType.EARBUDS && !partnerExists) {
            cancelWithMessage(command, "Partner is not found.");
            logger3.d(logTag, "error = doSetMultiAiStatus: " + "Partner is not found.");
        }
        else {
            // Cleared before queuing, so a partner success from an earlier write cannot complete
            // this one.
            multiAiPending = false;
            mmiManager.enqueueCodeStages((byte) aiIndex, partnerExists);
        }

        logger3.d(logTag, "function = doSetMultiAiStatus-end");
    }

    @Override
    public final void getMultiAIStatus(@Nullable LorvevelDeviceListener listener) {
        logger3.d(logTag, "function = getMultiAIStatus-begin");
        LorvevelCommand flowCtx =
                new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_MULTI_AI_STATUS, LorvevelMessageID.MULTI_AI_STATUS, listener);
        sdk.addFlow(flowCtx);
        logger3.d(logTag, "function = getMultiAIStatus-end");
    }

    /**
     * Cancels earbuds without a partner; otherwise the answers are compared in onFlagByte.
     */
    public final void doGetMultiAiStatus(LorvevelCommand flowObj) {

        logger3.d(logTag, "function = doGetMultiAiStatus-begin");

        if (sdk.getDeviceType() == DeviceType.EARBUDS && !partnerExists) {
            cancelWithMessage(flowObj, "Partner is not found.");
            logger3.d(logTag, "error = doGetMultiAiStatus: " + "Partner is not found.");
        }
        else {
            mmiManager.enqueueOptionalStages(true, partnerExists);
        }

        logger3.d(logTag, "function = doGetMultiAiStatus-end");
    }

    /**
     * Ends the running command with STATUS_FAIL and "FAIL: " plus the reason. Only the message id
     * comes from the command passed in; the result itself goes to sdk.runningFlow.
     */
    final void failWithMessage(LorvevelCommand command, String reason) {

        LorvevelBaseMsg result = new LorvevelBaseMsg();
        result.setMessageId(command.getMsgId());
        result.setMsgContent("FAIL: " + reason);

        updateResult(LorvevelStatusCode.STATUS_FAIL, result);
    }

    /**
     * Like failWithMessage, but with STATUS_CANCEL and "CANCEL: "; used for checks made before any
     * stage is queued.
     */
    final void cancelWithMessage(LorvevelCommand command, String reason) {

        LorvevelBaseMsg result = new LorvevelBaseMsg();
        result.setMessageId(command.getMsgId());
        result.setMsgContent("CANCEL: " + reason);

        updateResult(LorvevelStatusCode.STATUS_CANCEL, result);
    }

    /**
     * Delivers a result to the running command under sdk.lock. If the lock cannot be taken, the
     * result is dropped, but runNextFlow is still called, as it is when no command is running or
     * dispatch throws.
     */
    protected final void updateResult(LorvevelStatusCode statusCode, LorvevelBaseMsg result) {

        boolean sendSync = false;
        logger3.d(logTag, "function = updateResult");
        logger3.d(logTag, "result = " + new Gson().toJson(result));

        try {

            // A free lock is taken without waiting; otherwise it waits up to 3000 ms.
            sendSync = sdk.lock.tryLock() || sdk.lock.tryLock(3000,
                    TimeUnit.MILLISECONDS);

            if (sendSync) {
                // The target is the command running at this moment, whichever command produced the
                // result.
                if (sdk.runningFlow != null) {
                    dispatchResult(sdk.runningFlow, statusCode, result);
                }
            }
        }
        catch (Exception e) {
            logger3.e(e);
        }
        finally {
            if (sendSync) {
                sdk.lock.unlock();
            }
        }
        // Runs after the lock is released, so the next command's do-method does not start while
        // the lock is held here.
        sdk.runNextFlow();
    }

    /**
     * Pushes unsolicited status messages to change listeners without touching the running command
     * or the flow queue; message ids not listed are dropped.
     */
    protected final void updateGlobalResult(final LorvevelStatusCode statusCode, final LorvevelBaseMsg result) {

        logger3.d(logTag, "function = updateGlobalResult");

        switch (result.getMsgID()) {
            case TWS_STATUS:
                // The content of a TWS_STATUS message must be a Boolean for this cast;
                // partnerExists is updated here and in the SDK before the push.
                partnerExists = (Boolean) result.getMsgContent();
                sdk.setPartnerExisting(partnerExists);
                logger3.d(logTag, "variable = mIsPartnerExisting: " + partnerExists);
                // falls through to push the status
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
            case RENMEZO_SET_BROADCAST_CODE:
            case UNKNOWN_NOTIFY_FROM_DEVICE:

                logger3.d(logTag, "result = " + new Gson().toJson(result));
                // Marked as pushed so receivers can tell it apart from a reply to a command.
                result.setPush(true);
                dispatchChanged(statusCode, result);
                break;
            default:
                break;
        }
    }
}
