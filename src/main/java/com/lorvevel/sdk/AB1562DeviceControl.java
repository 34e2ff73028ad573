/*
 * Translates each queued request for an AB1562 device into MMI or ANC stages, and the device's
 * replies into results, keeping a per-connection cache between the two. Arguments travel in the
 * command's params map under the private string keys, so a setter and its do* method must use the
 * same key. Replies update partnerExisting, agentIsRight, ancSettings, the gesture lists in
 * KeyActionModel and the two LorvevelDevice objects. Many later do* methods branch on those cached
 * values instead of asking the device again. updateResult takes sdk.lock around dispatch and hands
 * listener calls to a fresh thread.
 */
package com.lorvevel.sdk;

import app.util.bytes.HexUtils;

import androidx.annotation.Nullable;

import coefficient.EnvironmentDetectionInfo;
import keymap.CommandEntry;

import com.lorvevel.libanc.AncController;
import com.lorvevel.libanc.AncListener;
import com.lorvevel.libanc.model.AncUserTriggerSettings;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblinker.model.GattLinkParam;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.model.SppLinkParam;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi1562.MmiListener;
import com.lorvevel.libmmi1562.MmiManager;
import com.lorvevel.libmmi1562.model.FeatureModel;
import com.lorvevel.libmmi1562.model.KeyActionModel;
import com.lorvevel.libmmi1562.model.MmiDeviceInfo;
import com.lorvevel.libmmi1562.model.MmiEventInfo;
import com.lorvevel.libmmi1562.stage.SetDeviceNameStage;
import com.lorvevel.libmmi1562.stage.SetDeviceNameRelayStage;
import com.lorvevel.libmmi1562.stage.ThreeByteStage;
import com.lorvevel.libmmi1562.stage.SendPacketStage;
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
import com.lorvevel.sdk.api.message.LorvevelEnvironmentDetectionInfo;
import com.lorvevel.sdk.api.message.LorvevelFullAdaptiveAncInfo;
import com.lorvevel.sdk.api.message.LorvevelGestureMsg;
import com.lorvevel.sdk.api.message.LorvevelGestureSettings;
import com.lorvevel.sdk.api.message.LorvevelGroupChatContextInfo;
import com.lorvevel.sdk.api.message.LorvevelRenmeZoBroadcastSource;
import com.lorvevel.sdk.api.message.LorvevelRenmeZoSubGroup;
import com.lorvevel.sdk.api.message.LorvevelLinkDeviceStatus;
import com.lorvevel.sdk.api.message.LorvevelLinkHistoryInfo;
import com.lorvevel.sdk.api.message.LorvevelMyBudsInfo;
import com.lorvevel.sdk.api.message.LorvevelMyBudsMsg;
import com.lorvevel.sdk.api.message.LorvevelNvkeyInfo;
import com.lorvevel.sdk.api.message.LorvevelOTAInfo;
import com.lorvevel.sdk.api.message.LorvevelOTAInfoMsg;
import com.lorvevel.sdk.api.message.LorvevelSealingInfo;
import com.lorvevel.sdk.api.message.LorvevelShareModeInfo;
import com.lorvevel.sdk.api.message.LorvevelSidetoneInfo;
import com.lorvevel.sdk.api.utils.LorvevelDeviceOperationNotifyType;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelNotifyModuleId;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.AudioChannel;
import com.lorvevel.sdk.api.utils.ConnectionProtocol;
import com.lorvevel.sdk.api.utils.DeviceRole;
import com.lorvevel.sdk.api.utils.DeviceType;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Device control for the AB1562 line. Public API calls become LorvevelCommand flows submitted to the
 * SDK. handleCommand runs them one at a time through the do* methods, and the MMI/ANC callbacks
 * end each flow with updateResult or push unsolicited notifications through updateGlobalResult.
 */
public class AB1562DeviceControl extends AbstractBaseControl implements LorvevelDeviceControl {

    /**
     * Firmware filter codes held in the ancPassthruFilter field of ancSettings. applyAncFilter
     * converts a UI_ANC_FILTER ordinal into one of these, and getUiAncFilterIndex converts back.
     * ANC filters use 1 to 4 and pass-through filters use 9 to 11, so codes 5 to 8 have no entry
     * here. buildAncPacket and doSetAncSettings treat any code other than filterOff as a filter
     * that is on.
     */
    private class AncFilterCode {
        public static final int filterOff = 0;
        public static final int filterAnc1 = 1;
        public static final int filterAnc2 = 2;
        public static final int filterAnc3 = 3;
        public static final int filterAnc4 = 4;
        public static final int filterPassThrough1 = 9;
        public static final int filterPassThrough2 = 10;
        public static final int filterPassThrough3 = 11;
    }

    volatile byte lastStatus;
    volatile short lastGain;
    /**
     * Holds the last byte seen from notifyRaceStatus or notifyDisplayState. Both handlers store it
     * before checking for a running command, so it changes even on unsolicited notices, and
     * neither handler ends a flow with it.
     */
    volatile byte keyState;
    /**
     * Holds the last share-mode state reported by notifyShareModeState. doSetShareMode cancels a
     * request equal to it and also reads it to decide the gaming flag, which is why setShareMode
     * queues a GET_SHARE_MODE_STATE flow first.
     */
    volatile byte shareModeState;
    /**
     * Holds the last pairing-mode state from notifyPairingModeState, stored whether or not a
     * command is running. doSetPairingMode compares the requested int against this byte and
     * cancels the request when they match.
     */
    volatile byte pairingModeState;
    /**
     * Channel and behavior of the last SET_FIND_MY_BUDS that the device acknowledged, copied from
     * that command's params in OnRespSuccess. doGetFindMyBuds answers from these two fields
     * without a device round trip, so before any acknowledged set both read as 0.
     */
    volatile int targetDeviceChannel = 0;
    volatile int targetBehavior = 0;

    /**
     * Records which side the agent bud is on, and only notifyPowerState sets it. It picks the
     * valid gesture-ID parity in isGestureSideValid and decides which reset request needs a
     * partner. It also orders the left and right values in sealing and environment-detection
     * results.
     */
    volatile boolean agentIsRight = false;
    /**
     * Records whether a partner bud is connected; it starts false. notifyBoolFlag and TWS_STATUS
     * pushes in updateGlobalResult keep it in step with sdk.setPartnerExisting. It chooses which
     * role's reply ends gesture, battery, device-info and multi-AI reads, and several do* methods
     * cancel their command when it is false.
     */
    volatile boolean partnerExisting = false;
    volatile boolean multiAiPending = false;
    /**
     * AI index of the last SET_MULTI_AI_STATUS request, stored from params before the partner
     * check runs.
     */
    volatile int multiAiIndex = 0;
    /**
     * Agent's VA index from the last successful agent reply in notifyTripleState; a later partner
     * reply succeeds only if its value equals this one.
     */
    volatile int vaIndex = 0;

    /**
     * Besides tagging log lines, it is the listener key used when the constructor registers
     * mmiCallback and ancCallback.
     */
    String logTag = "AB1562DeviceControl";

    /**
     * Keys into a command's params map. Each public setter writes a key, and the matching do*
     * method or callback reads it back with a cast such as (Integer). A missing key yields null,
     * and unboxing that null throws NullPointerException.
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
    private final String autoPausePlayKey = "AUTO_PAUSE_ONOFF";
    private final String sendCustomCmdKey = "SEND_CUSTOM_CMD";
    private final String respCustomTypeKey = "RESP_CUSTOM_TYPE";
    private final String smartSwitchStatusKey = "SMART_SWITCH_STATUS";
    /**
     * These keys play the same params-map role as the private keys above, but subclasses and the
     * package can also see them.
     */
    protected final String shareModeOnOffKey = "SHARE_MODE_ONOFF";
    protected final String pairingModeOnOffKey = "PAIRING_MODE_ONOFF";
    protected final String deviceOperationAddressKey = "DEVICE_OPERATION_ADDRESS";
    protected final String deviceOperationActionKey = "DEVICE_OPERATION_ACTION";
    private final String environmentDetectionStatusKey = "KEY_ENVIRONMENT_DETECTION_STATUS";
    private final String touchStatusKey = "TOUCH_STATUS";

    LorvevelLogger logger4 = LorvevelLogger.getInstance();

    /**
     * The owning SDK supplies runningFlow, the lock taken by updateResult, the handler given to
     * both managers, addFlow for new commands and runNextFlow to advance the queue. The ANC
     * listener built in the constructor reads the constructor parameter of the same name, which
     * refers to the same object.
     */
    LorvevelSDK sdk;

    /**
     * Registered on mmiManager under logTag. Each handler ends sdk.runningFlow through
     * updateResult or failFlow, pushes an unsolicited notice through updateGlobalResult, or only
     * caches data for a later handler. Many handlers return early when no command is running.
     */
    public MmiListener mmiCallback = new MmiListener() {

        /**
         * callback 發生 Time out
         */
        @Override
        public void onResponseTimeout() {

            // With no running command a timeout is only logged and produces no result. Otherwise
            // the running command ends as STATUS_TIMEOUT, with its own message ID and a text
            // naming the flow.
            if (sdk.runningFlow == null) {
                logger4.d(logTag, "state = mRunningFlow is null");
                return;
            }

            LorvevelBaseMsg msg = null;
            if(sdk.runningFlow!=null) {
                logger4.d(logTag, "onResponseTimeout: "+ sdk.runningFlow.getFlow());
                msg = new LorvevelBaseMsg();
                msg.setMessageId(sdk.runningFlow.getMsgId());
                msg.setMsgContent("TIMEOUT: " + sdk.runningFlow.getFlow());
            }
            updateResult(LorvevelStatusCode.STATUS_TIMEOUT, msg);
        }

        @Override
        public void onStopped(String reason) {
            // Follows the timeout path but ends the running command as STATUS_FAIL. The stop
            // reason follows "FAIL: ", the same text form that failFlow produces.
            logger4.d(logTag, "onStopped: " + reason);

            if (sdk.runningFlow == null) {
                logger4.d(logTag, "state = mRunningFlow is null");
                return;
            }

            LorvevelBaseMsg msg = null;
            if (sdk.runningFlow != null) {
                logger4.d(logTag, "onStopped: " + sdk.runningFlow.getFlow());
                msg = new LorvevelBaseMsg();
                msg.setMessageId(sdk.runningFlow.getMsgId());
                msg.setMsgContent("FAIL: " + reason);
            }
            updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
        }

        /*******************************************************************************************************
         * Common Callback
         *******************************************************************************************************/
        @Override
        public void OnRespSuccess(String stageString) {
            // Success callbacks are told apart by the stage's simple class name. Renaming one of
            // these stage classes still compiles here but stops the matching branch from firing.
            if (sdk.runningFlow == null) {
                logger4.d(logTag, "state = mRunningFlow is null");
                return;
            }
            // ThreeByteStage is the stage doSetFindMyBuds queues. Its success copies the request's
            // channel and behavior into targetDeviceChannel and targetBehavior, which is how
            // doGetFindMyBuds reports the last acknowledged values. The reply echoes the request
            // rather than anything read back from the device.
            if (stageString.equals(ThreeByteStage.class.getSimpleName())) {
                logger4.d(logTag, "OnRespSuccess - MmiStageFindMe");
                LorvevelMyBudsInfo lorvevelMyBudsModel = new LorvevelMyBudsInfo();
                if (sdk.runningFlow != null) {
                    targetDeviceChannel = (Integer) sdk.runningFlow.getParams().get(deviceChannelKey);
                    targetBehavior = (Integer) sdk.runningFlow.getParams().get(behaviorKey);
                    lorvevelMyBudsModel.setTargetDeviceChannel(targetDeviceChannel);
                    lorvevelMyBudsModel.setBehavior(targetBehavior);
                }
                LorvevelMyBudsMsg findMeMsg = new LorvevelMyBudsMsg(lorvevelMyBudsModel);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, findMeMsg);

            }

            else if (!partnerExisting && stageString.equals(SetDeviceNameStage.class.getSimpleName())) {
                // Without a partner, only SetDeviceNameStage completes SET_DEVICE_NAME, and the
                // reply carries the name taken from the request params.
                logger4.d(logTag, "OnRespSuccess - SetClassicDeviceName");
                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.DEVICE_NAME);
                if (sdk.runningFlow != null)
                    msg.setMsgContent((String) sdk.runningFlow.getParams().get(deviceNameKey));
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            }

            else if (partnerExisting && stageString.equals(SetDeviceNameRelayStage.class.getSimpleName())) {
                // With a partner, only the relay stage completes SET_DEVICE_NAME. A
                // SetDeviceNameStage success while partnerExisting is true matches no branch, so
                // that intermediate step produces no result and the flow waits for the relay.
                logger4.d(logTag, "OnRespSuccess - SetClassicDeviceNameRelay");
                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.DEVICE_NAME);
                if (sdk.runningFlow != null)
                    msg.setMsgContent((String) sdk.runningFlow.getParams().get(deviceNameKey));
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);

            }

            else if (stageString.equals(SendPacketStage.class.getSimpleName())) {
                // A SendPacketStage success ends only SET_ANC_SETTINGS, which gets here when
                // saveOrNot queued saveAncSettingToNv. In that case notifyShortValue skipped its
                // result, so the flow ends here. The list holds the shared ancSettings object
                // itself, so later changes to the cache show through it.
                logger4.d(logTag, "OnRespSuccess - MmiStage_WriteNV");
                if (sdk.runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.SET_ANC_SETTINGS) {
                    LinkedList<LorvevelAncSettings> ancSettingsList = new LinkedList<>();
                    ancSettingsList.add(ancSettings);

                    LorvevelAncStatusMsg ancMsg = new LorvevelAncStatusMsg(ancSettingsList);
                    updateResult(LorvevelStatusCode.STATUS_SUCCESS, ancMsg);
                }
            }

        }





        /*******************************************************************************************************
         * Notify Callback ==> No Match with LorvevelCommand
         *******************************************************************************************************/
        @Override
        public void notifyStatusInfo(byte role, FeatureModel featureModel) {

        }

        @Override
        public void notifyBoolState(boolean enabled) {

        }

        @Override
        public void notifyPairingModeState(byte state) {
            // The state is cached before the running-command check, so doSetPairingMode also sees
            // changes the device starts itself. With no command running it goes out as a push;
            // otherwise updateResult delivers it to the running command. notifyObjectResult also
            // routes NOTIFY_PAIRING_MODE_STATE bytes here.
            logger4.d(logTag, "function = notifyPairingModeState: state: " + HexUtils.byteToHex(state));

            pairingModeState = state;

            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.PAIRING_MODE_STATE);
            msg.setMsgContent(pairingModeState);

            if (sdk.runningFlow == null) {
                logger4.d(logTag, "state = mRunningFlow is null");
                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                return;
            }

            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }

        @Override
        public void notifyFlagChanged(boolean enabled) {
            // Puts the flag on the scale setSmartSwitchStatus accepts: enabled gives 2 and
            // disabled gives 1. doSetSmartSwitchStatus turns those same values into
            // queueStageXFlag(true) and queueStageXFlag(false).
            logger4.d(logTag, "onGameModeStateChanged");
            if (sdk.runningFlow == null) {
                logger4.d(logTag, "state = mRunningFlow is null");
                return;
            }

            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.SMART_SWITCH_STATUS);
            msg.setMsgContent(enabled ? 2 : 1);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }

        @Override
        public void notifyEventInfo(MmiEventInfo eventInfo) {

        }

        @Override
        public void notifyFlagState(byte gamingMode, boolean state) {
            logger4.d(logTag, "function = notifySetVaIndex");

            if (sdk.runningFlow == null) {
                logger4.d(logTag, "state = mRunningFlow is null");
                return;
            }
        }

        @Override
        public void notifyToggleState(byte role, boolean toggle) {
            if (sdk.runningFlow == null) {
                logger4.d(logTag, "state = mRunningFlow is null");
                return;
            }
        }





        /*******************************************************************************************************
         * Notify Callback ==> Match with LorvevelCommand
         *******************************************************************************************************/

        @Override
        public void notifyRaceStatus(byte status) {
            // The status is cached before the running-command check, and this handler never ends a
            // flow.
            keyState = status;

            if (sdk.runningFlow == null) {
                logger4.d(logTag, "state = mRunningFlow is null");
                return;
            }
        }




        // OP: SET_ANC_SETTINGS, GET_ANC_SETTINGS
        @Override
        public void notifyByteShort(byte filter, short gain) {
            // First half of the GET_ANC_SETTINGS read; it only caches the firmware filter code and
            // the ANC gain in ancSettings. notifyShortResult ends the flow later, reading the
            // filter this handler stored last.
            logger4.d(logTag, "function = notifyAncStatus");

            if (sdk.runningFlow == null) {
                logger4.d(logTag, "state = mRunningFlow is null");
                return;
            }
            // The device reports gain in hundredths, so a short of 150 is stored as 1.5 and -50 as
            // -0.5. buildAncPacket and doSetAncSettings multiply by 100 again on the way back.
            ancSettings.setAncGain((double) gain / 100);
            ancSettings.setAncPassthruFilter(filter);
        }

        // ANC Change Indicator
        @Override
        public void notifyIndicator(byte status) {

            // Ends the running command only when its params asked for filter OFF, code 0. That is
            // the doSetAncSettings branch that sends a filter-off byte and zero gain and never
            // saves. Only setAncSetting puts ancPassthruFilterKey into params.
            if (sdk.runningFlow == null) {
                logger4.d(logTag, "state = mRunningFlow is null");
                return;
            }

            //Inform application layer filter changed
            if ((Integer) sdk.runningFlow.getParams().get(ancPassthruFilterKey) == AncFilterCode.filterOff) {
                LinkedList<LorvevelAncSettings> ancSettingsList = new LinkedList<>();
                ancSettingsList.add(ancSettings);

                LorvevelAncStatusMsg ancMsg = new LorvevelAncStatusMsg(ancSettingsList);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, ancMsg);
            }
        }
        @Override
        public void notifyRawData(byte[] data) {
            if (sdk.runningFlow == null) {
                logger4.d(logTag, "state = mRunningFlow is null");
                return;
            }
            // Stores the raw ANC bytes in the cache without ending any flow.
            ancSettings.setAncData(data);
        }

        // OP: SET_ANC_SETTINGS
        @Override
        public void notifyShortValue(short gain) {
            // Ends SET_ANC_SETTINGS after the gain stage only when the settings are not being
            // saved. When saveOrNot is true the flow stays open for the NV write queued by
            // saveAncSettingToNv, and the SendPacketStage success in OnRespSuccess ends it.
            logger4.d(logTag, "function = notifySetAncPassThruGain");

            if (sdk.runningFlow == null) {
                logger4.d(logTag, "state = mRunningFlow is null");
                return;
            }
            if(!ancSettings.getSaveOrNot()) {
                LinkedList<LorvevelAncSettings> ancSettingsList = new LinkedList<>();
                ancSettingsList.add(ancSettings);
                LorvevelAncStatusMsg ancMsg = new LorvevelAncStatusMsg(ancSettingsList);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, ancMsg);
            }
        }

        // OP: GET_ANC_SETTINGS
        @Override
        public void notifyShortResult(short ancGain) {
            // Completes GET_ANC_SETTINGS. The pass-through gain arrives in hundredths, so 250
            // becomes 2.5. The firmware filter cached by notifyByteShort becomes a UI index, and
            // ancSettings.queryGain supplies the gain stored as the reported gain for that index.
            logger4.d(logTag, "function = notifyGetPassThruGain");
            if (sdk.runningFlow == null) {
                logger4.d(logTag, "state = mRunningFlow is null");
                return;
            }
            ancSettings.setPassthruGain((double) ancGain / 100);
            int filterValue = getUiAncFilterIndex();
            double gain = ancSettings.queryGain(filterValue);
            ancSettings.setFilter(filterValue);
            ancSettings.setGain(gain);

            LinkedList<LorvevelAncSettings> ancSettingsList = new LinkedList<>();
            ancSettingsList.add(ancSettings);
            LorvevelAncStatusMsg ancMsg = new LorvevelAncStatusMsg(ancSettingsList);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, ancMsg);
        }

        // OP: SMART_SWITCH_STATUS
        @Override
        public void notifyModeChanged(byte state) {
            // Shifts the device's state by one onto the 1/2 scale that notifyFlagChanged uses, so
            // 0 reports 1 and 1 reports 2.
            logger4.d(logTag, "function = notifyGameModeState");
            if (sdk.runningFlow == null) {
                logger4.d(logTag, "state = mRunningFlow is null");
                return;
            }

            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.SMART_SWITCH_STATUS);
            msg.setMsgContent(state + 1);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }


        // OP: GET_GESTURE_STATUS
        @Override
        public void notifyPairingList(byte role, boolean status, List<CommandEntry> gestureInfoList) {

            // Answers GET_GESTURE_STATUS from the current list in KeyActionModel, which
            // doGetGestureStatus cleared before queueing the read. isMyRole picks the reply that
            // counts: a partner reply always, an agent reply only when no partner exists. With a
            // partner, the agent's reply passes through with no result and the partner's reply
            // ends the flow.
            logger4.d(logTag, "function = notifyGetKeyMap");
            if (sdk.runningFlow == null) {
                logger4.d(logTag, "state = mRunningFlow is null");
                return;
            }

            if (sdk.runningFlow != null
                    && sdk.runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.GET_GESTURE_STATUS) {
                boolean isMyRole = false;
                if (role == AgentPartnerEnum.AGENT.getId()) {
                    isMyRole = !partnerExisting;
                } else if (role == AgentPartnerEnum.PARTNER.getId()) {
                    isMyRole = true;
                }
                if (isMyRole) {
                    if (!status) {
                        String failMsg = "GetGestureInfo has wrong status = " + status;
                        logger4.d(logTag, "notifyGetGestureInfo: " + failMsg);
                        failFlow(sdk.runningFlow, failMsg);
                        return;
                    }
                }

                // The request ID chooses the answer: 0xFF returns the whole current list, 0xFE
                // only even gesture IDs, 0xFD only odd ones, and any other value a single matching
                // ID. Each returned entry is a fresh CommandEntry copy, not the stored object.
                int request = (Integer) sdk.runningFlow.getParams().get(gestureKey);
                List<CommandEntry> returnedGestureInfo = new ArrayList<>();
                if (request == 0xFF) {
                    /* Case1: Agent request all Gesture */
                    if (isMyRole) {
                        logger4.d(logTag, "GetGestureInfo: return all gesture info = " + gestureListToString(KeyActionModel.getCurrentGestureList()));
                        LorvevelGestureMsg aldGestureMsg =
                                new LorvevelGestureMsg(toGestureSettingsList(KeyActionModel.getCurrentGestureList()));
                        updateResult(LorvevelStatusCode.STATUS_SUCCESS, aldGestureMsg);
                    }
                } else if (request == 0xFE || request == 0xFD) {
                    /* Case2: Agent request all left or right gesture */
                    if (isMyRole) {
                        // Parity filter example: with current IDs 1, 2 and 4, request 0xFE returns
                        // 2 and 4, while 0xFD returns only 1. An empty result fails the flow with
                        // the same message as an unknown single ID.
                        boolean isEven = false;
                        if (request == 0xFE) {
                            isEven = true;
                        }

                        for (CommandEntry gestureInfo : KeyActionModel.getCurrentGestureList()) {
                            if (gestureInfo.getGestureId() % 2 == (isEven ? 0 : 1)) {
                                CommandEntry newGestureInfo = new CommandEntry();
                                newGestureInfo.setGestureId(gestureInfo.getGestureId());
                                newGestureInfo.setActionId(gestureInfo.getActionId());
                                returnedGestureInfo.add(newGestureInfo);
                            }
                        }

                        if (returnedGestureInfo.size() > 0) {
                            logger4.d(logTag, "GetGestureInfo: total gesture info = "
                                    + gestureListToString(KeyActionModel.getCurrentGestureList()));
                            logger4.d(logTag, "GetGestureInfo: returned gesture info = "
                                    + gestureListToString(returnedGestureInfo));
                            LorvevelGestureMsg aldGestureMsg = new LorvevelGestureMsg(
                                    toGestureSettingsList(returnedGestureInfo));
                            updateResult(LorvevelStatusCode.STATUS_SUCCESS, aldGestureMsg);
                        } else {
                            // Case3: Agent request unknown gesture ID
                            String failMsg = "It can't get corresponding gesture action id.";
                            logger4.d(logTag, "notifyGetGestureInfo: " + failMsg);
                            failFlow(sdk.runningFlow, failMsg);
                        }
                    }
                } else {
                    if (isMyRole) {
                        // The first entry with the requested ID ends the flow at once. If the loop
                        // finds none the flow fails, so an ID missing from the current list never
                        // gives an empty success.
                        for (CommandEntry gestureInfo : KeyActionModel.getCurrentGestureList()) {
                            if (gestureInfo.getGestureId() == request) {
                                CommandEntry newGestureInfo = new CommandEntry();
                                newGestureInfo.setGestureId(gestureInfo.getGestureId());
                                newGestureInfo.setActionId(gestureInfo.getActionId());
                                returnedGestureInfo.add(newGestureInfo);

                                logger4.d(logTag, "GetGestureInfo: total gesture info = "
                                        + gestureListToString(KeyActionModel.getCurrentGestureList()));
                                logger4.d(logTag, "GetGestureInfo: returned gesture info = "
                                        + gestureListToString(returnedGestureInfo));
                                LorvevelGestureMsg aldGestureMsg =
                                        new LorvevelGestureMsg(toGestureSettingsList(returnedGestureInfo));
                                updateResult(LorvevelStatusCode.STATUS_SUCCESS, aldGestureMsg);

                                return;
                            }
                        }

                        // Case3: Agent request unknown gesture ID
                        String failMsg = "It can't get corresponding gesture action id.";
                        logger4.d(logTag, "notifyGetGestureInfo: " + failMsg);
                        failFlow(sdk.runningFlow, failMsg);
                    }
                }
            }
        }

        // OP: GET_TOUCH_STATUS
        @Override
        public void notifyTouchOnOff(byte state) {
            // Reports the touch state byte widened to int, so 0x01 reports 1, and 0xFF is the only
            // failure value. There is no running-command check here, and updateResult dispatches
            // nothing when no command is running.
            try {
                {
                    LorvevelBaseMsg msg = new LorvevelBaseMsg();
                    msg.setMessageId(LorvevelMessageID.TOUCH_STATUS);
                    msg.setMsgContent((int) state);
                    if (state == (byte) 0xFF) {
                        updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
                    } else {
                        //Return Success
                        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                    }
                }
            } catch (Exception e) {
                logger4.e(e);
                // An exception while building or delivering the message is logged, and then the
                // running command ends as a failure.
                failFlow(sdk.runningFlow, "notifyTouchOnOff got exception");
            }

        }

        // OP: SET_GESTURE_STATUS, RESET_GESTURE_STATUS
        @Override
        public void notifyEnableState(byte role, boolean status) {
            // Completes SET_GESTURE_STATUS and RESET_GESTURE_STATUS when the role that counts
            // reports: the partner, or the agent when no partner exists. A false status from that
            // role fails the flow and leaves the current gesture list untouched.
            logger4.d(logTag, "function = notifyReloadNv");
            if (sdk.runningFlow == null) {
                logger4.d(logTag, "state = mRunningFlow is null");
                return;
            }

            if (sdk.runningFlow != null
                    && (sdk.runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.SET_GESTURE_STATUS || sdk.runningFlow
                    .getFlow() == LorvevelSDK.FLOW_ENUM.RESET_GESTURE_STATUS)) {
                logger4.d(logTag, "notifyReloadNv: SetGestureInfo status= "
                        + status + ", role= " + HexUtils.byteToHex(role));
                boolean isMyRole = false;
                if (role == AgentPartnerEnum.AGENT.getId()) {
                    isMyRole = !partnerExisting;
                } else if (role == AgentPartnerEnum.PARTNER.getId()) {
                    isMyRole = true;
                }
                if (isMyRole) {
                    if (!status) {
                        String failMsg = "SetGestureInfo has wrong status =" + status;
                        logger4.d(logTag, "notifySetGestureInfo: " + failMsg);
                        failFlow(sdk.runningFlow, failMsg);
                        return;
                    }

                    // The pending list built by doSetGestureStatus or doResetGestureStatus becomes
                    // the current list only after the device confirms it. That keeps
                    // getCurrentGestureList matching what the device last accepted, and the next
                    // set merges against it.
                    KeyActionModel.setCurrentGestureList(KeyActionModel.getGestureList());

                    LorvevelGestureMsg aldGestureMsg =
                            new LorvevelGestureMsg(toGestureSettingsList(KeyActionModel.getGestureList()));
                    updateResult(LorvevelStatusCode.STATUS_SUCCESS, aldGestureMsg);
                }
            }

        }

        @Override
        public void notifyBytesReceived(byte[] bytes) {

            // Raw reply to SEND_CUSTOM_CMD, delivered unchanged. There is no running-command
            // check, and with no command running updateResult dispatches nothing.
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.SEND_CUSTOM_CMD);
            msg.setMsgContent(bytes);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }

        @Override
        public void notifyAgentDetails(byte role, String fwVersion, String buildNum) {
            // For the agent, fwVersion is stored as VID and buildNum as both PID and MID. Without
            // a partner the agent's reply ends GET_DEVICE_INFO with a one-device list. Any
            // non-agent role is taken as the partner and ends it with local then partner, so with
            // a partner the read ends on the partner reply that doGetDeviceInfo queued after the
            // agent's stages.
            logger4.d(logTag, "function = notifyFwInfo, variable = role: " + role);

            if (role == AgentPartnerEnum.AGENT.getId()) {
                localDevice.setDeviceVid(fwVersion);
                localDevice.setDevicePid(buildNum);
                localDevice.setDeviceMid(buildNum);

                if (!partnerExisting) {
                    LinkedList<LorvevelDevice> lorvevelDeviceList = new LinkedList<>();
                    lorvevelDeviceList.add(localDevice);

                    LorvevelDeviceInfoMsg infoMsg = new LorvevelDeviceInfoMsg(lorvevelDeviceList);
                    updateResult(LorvevelStatusCode.STATUS_SUCCESS, infoMsg);
                }
            } else {
                partnerDevice.setDeviceVid(fwVersion);
                partnerDevice.setDevicePid(buildNum);
                partnerDevice.setDeviceMid(buildNum);

                LinkedList<LorvevelDevice> lorvevelDeviceList = new LinkedList<>();
                lorvevelDeviceList.add(localDevice);
                lorvevelDeviceList.add(partnerDevice);

                LorvevelDeviceInfoMsg infoMsg = new LorvevelDeviceInfoMsg(lorvevelDeviceList);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, infoMsg);
            }
        }

        @Override
        public void notifyFlagsWithText(byte role, boolean status, boolean isDefault, String name) {
            // The name is stored unless it is empty and not marked default. An empty non-default
            // reply keeps the old name, while an empty default one replaces it. Nothing is
            // reported here; the name reaches callers through localDevice or partnerDevice in the
            // device-info result.
            logger4.d(logTag, "function = notifyDeviceName, variable = role: " + role
                    + "; deviceName: " + name + "; isDefault: " + isDefault);

            if (sdk.runningFlow == null) {
                logger4.d(logTag, "state = mRunningFlow is null");
                return;
            }
            if (!(name.length() == 0 && (!isDefault))) {

                if (role == AgentPartnerEnum.AGENT.getId()) {
                    localDevice.setDeviceName(name);
                } else {
                    partnerDevice.setDeviceName(name);
                }
            }
        }

        @Override
        public void notifyAgentName(byte role, String fwVersion) {

            logger4.d(logTag, "function = notifyFwInfo, variable = role: " + role);

            // Caches the firmware version on the matching device without ending the flow; any role
            // other than agent is treated as the partner.
            if (sdk.runningFlow == null) {
                logger4.d(logTag, "state = mRunningFlow is null");
                return;
            }
            if (role == AgentPartnerEnum.AGENT.getId()) {
                localDevice.setFirmwareVer(fwVersion);
            } else {
                partnerDevice.setFirmwareVer(fwVersion);
            }

        }

        // OP: GET_MULTI_AI_STATUS
        @Override
        public void notifyTripleState(byte role, boolean status, byte value) {
            // An agent reply with false status is only logged, and the flow keeps waiting. A true
            // agent reply records vaIndex and, with no partner, ends the flow with that index. A
            // partner reply fails on false status, and otherwise must equal vaIndex. For example,
            // agent 2 then partner 2 reports 2, while agent 2 then partner 3 fails with the
            // different-setting message.
            logger4.d(logTag, "function = notifyGetVaIndex");

            if (sdk.runningFlow == null) {
                logger4.d(logTag, "state = mRunningFlow is null");
                return;
            }
            if (role == AgentPartnerEnum.AGENT.getId()) {

                if (!status) {
                    logger4.d(logTag, "notifyGetVaIndex: Agent doesn't exist AI setting.");
                    return;
                } else {

                    if (!partnerExisting) {
                        LorvevelBaseMsg msg = new LorvevelBaseMsg();
                        msg.setMessageId(LorvevelMessageID.MULTI_AI_STATUS);
                        msg.setMsgContent((int) value);
                        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                    }

                    vaIndex = value;
                }
            } else if (role == AgentPartnerEnum.PARTNER.getId()) {

                if (!status) {
                    String failMsg = "Partner doesn't exist AI setting.";
                    logger4.d(logTag, "notifyGetVaIndex: " + failMsg);
                    failFlow(sdk.runningFlow, failMsg);
                    return;
                } else {
                    if (value == vaIndex) {
                        LorvevelBaseMsg lorvevelBaseMsg = new LorvevelBaseMsg();
                        lorvevelBaseMsg.setMessageId(LorvevelMessageID.MULTI_AI_STATUS);
                        lorvevelBaseMsg.setMsgContent((int) value);
                        updateResult(LorvevelStatusCode.STATUS_SUCCESS, lorvevelBaseMsg);
                    } else {
                        String failMsg = "Agent and Partner have the different AI setting.";
                        logger4.d(logTag, "notifyGetVaIndex: " + failMsg);
                        failFlow(sdk.runningFlow, failMsg);
                    }
                }
            }
        }

        // OP: SET_GESTURE_STATUS
        @Override
        public void notifyCheckState(byte role, boolean enabled) {
            logger4.d(logTag, "function = notifySetKeyMap");
            if (sdk.runningFlow == null) {
                logger4.d(logTag, "state = mRunningFlow is null");
                return;

            }

        }


        // OP: SET_DEVICE_LINK
        @Override
        public void notifyLinkDeviceStatus(byte oldStatus, byte newStatus, byte[] address, byte[] name) {


            // Updates the cached link history in place and reports the change. Entries are matched
            // by address contents with Arrays.equals. For a known address the cached entry's
            // statuses are overwritten, and the reported status keeps the cached name when the
            // notice carries a null name.
            logger4.d(logTag, "function = notifyLinkDeviceStatus: " +
                    "oldStatus: " + HexUtils.byteToHex(oldStatus) + "; " +
                    "newStatus: " + HexUtils.byteToHex(newStatus));

            LorvevelLinkDeviceStatus lorvevelLinkDeviceStatus = null;

            // The list stays null until a GET_LINK_HISTORY reply builds it, so notices before that
            // are reported but not remembered.
            if(linkDeviceStatusList != null) {
                for (int i = 0; i < linkDeviceStatusList.size(); ++i) {
                    LorvevelLinkDeviceStatus knownStatus = linkDeviceStatusList.get(i);
                    if (Arrays.equals(knownStatus.getAddress(), address)) {
                        lorvevelLinkDeviceStatus = new LorvevelLinkDeviceStatus(oldStatus, newStatus,
                                address, name == null ? linkDeviceStatusList.get(i).getName() : name);
                        knownStatus.setOldStatus(oldStatus);
                        knownStatus.setNewStatus(newStatus);
                        break;
                    }
                }
            }


            // For an address not in the list, a new status is built from the given name and also
            // added to the list, provided the list exists.
            if(lorvevelLinkDeviceStatus == null) {
                lorvevelLinkDeviceStatus = new LorvevelLinkDeviceStatus(oldStatus, newStatus, address, name);
                if(linkDeviceStatusList != null)
                    linkDeviceStatusList.add(new LorvevelLinkDeviceStatus(oldStatus, newStatus, address, name));
            }


            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.LINK_DEVICE_STATUS);
            msg.setMsgContent(lorvevelLinkDeviceStatus);

            // With no command running the notice goes to global listeners as a push; otherwise
            // updateResult delivers it to the running command.
            if (sdk.runningFlow == null) {
                logger4.d(logTag, "state = mRunningFlow is null");
                 updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                return;
            }

            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }

        // OP: GET_LINK_HISTORY
        @Override
        public void notifyLinkHistory(int totalLength, List<byte[]> linkHistory) {
            // Each history record holds status at byte 0, a six-byte address at bytes 1 to 6 and a
            // thirty-byte name at bytes 7 to 36. copyOfRange pads the name with zeros when a
            // record is shorter than 37 bytes. Both status fields start equal to the record's
            // status byte.
            logger4.d(logTag, "function = notifyLinkHistory: count: " + totalLength);
            if (sdk.runningFlow == null) {
                logger4.d(logTag, "state = mRunningFlow is null");
                return;
            }

            // Each history reply replaces the cache with a fresh list, dropping entries that
            // earlier link-status notices added; later notices match against this list.
            linkDeviceStatusList = new ArrayList<LorvevelLinkDeviceStatus>();

            for (byte[] link : linkHistory) {
                byte status = link[0];
                byte[] address = Arrays.copyOfRange(link, 1, 7);
                byte[] name = Arrays.copyOfRange(link, 7, 37);

                LorvevelLinkDeviceStatus lorvevelLinkDeviceStatus = new LorvevelLinkDeviceStatus(status, status, address, name);
                linkDeviceStatusList.add(lorvevelLinkDeviceStatus);
            }

            LorvevelLinkHistoryInfo lorvevelLinkHistoryInfo = new LorvevelLinkHistoryInfo(linkDeviceStatusList);

            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.LINK_HISTORY);
            msg.setMsgContent(lorvevelLinkHistoryInfo);
            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }


        // OP: GET_BATTERY_INFO
        @Override
        public void notifyPairValue(byte role, byte level) {
            logger4.d(logTag, "function = " +
                    "OnBattery, variable = role: " + role + "; level: " + level);
            if (sdk.runningFlow == null) {
                logger4.d(logTag, "state = mRunningFlow is null");
                return;
            }
            // isAgentRole marks the reply that ends the read: the agent's when alone, the
            // partner's when a partner exists. This matches doGetBatteryInfo, which queues the
            // partner query only in that case. Both roles' levels are cached, so agent 80 then
            // partner 75 reports master 80 and slave 75. Alone, the slave level is whatever
            // partnerDevice last held.
            boolean isAgentRole = false;             // Indicate the request level is for partner or local

            if (role == AgentPartnerEnum.AGENT.getId()) {
                isAgentRole = !partnerExisting;
            } else if (role == AgentPartnerEnum.PARTNER.getId()) {
                isAgentRole = partnerExisting;
            }

            if (role == AgentPartnerEnum.AGENT.getId()) {
                localDevice.setBatteryInfo(level);
            } else {
                partnerDevice.setBatteryInfo(level);
            }

            if (isAgentRole
                    && sdk.runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.GET_BATTERY_INFO) {

                LorvevelBatteryInfo batteryInfo = new LorvevelBatteryInfo();
                batteryInfo.setMasterLevel(localDevice.getBatteryInfo());
                batteryInfo.setSlaveLevel(partnerDevice.getBatteryInfo());

                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.BATTERY_STATUS);
                msg.setMsgContent(batteryInfo);

                updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);

            }
        }



        // OP: GET_SHARE_MODE_STATE
        @Override
        public void notifyShareModeState(byte state) {
            logger4.d(logTag, "function = notifyShareModeState: " +
                    "state: " + HexUtils.byteToHex(state));

            // The state is cached before the running-command check, so doSetShareMode can compare
            // against changes the device starts itself. With no command running the state is
            // pushed instead.
            shareModeState = state;

            LorvevelShareModeInfo lorvevelShareModeModel = new LorvevelShareModeInfo(state);

            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.SHARE_MODE_STATE);
            msg.setMsgContent(lorvevelShareModeModel);

            if (sdk.runningFlow == null) {
                logger4.d(logTag, "state = mRunningFlow is null");
                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                return;
            }

            updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }

        // OP: SET_SHARE_MODE
        @Override
        public void notifySetShareModeStatus(byte status) {
            // Status 0 means the set worked and is reported as STATE_SET_SUCCESS rather than as
            // the new state. Any other byte fails the flow, with the status in hex. shareModeState
            // is not updated here, only in notifyShareModeState.
            logger4.d(logTag, "function = notifySetShareModeStatus: " + HexUtils.byteToHex(status));

            if (sdk.runningFlow == null) {
                logger4.d(logTag, "state = mRunningFlow is null");
                return;
            }

            if (status != 0) {
                // Unsuccessfully
                String failMsg = "Failed to set share mode: "
                        + "status= "
                        + HexUtils.byteToHex(status);
                failFlow(sdk.runningFlow, failMsg);
            } else {
                // Reply the status of share mode is success
                LorvevelShareModeInfo lorvevelShareMode =
                        new LorvevelShareModeInfo(LorvevelShareModeInfo.ShareModeState.STATE_SET_SUCCESS);

                // Reply the status of share mode
                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.SHARE_MODE_STATE);
                msg.setMsgContent(lorvevelShareMode);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            }
        }


        @Override
        public void notifyDeviceInfo(byte role, MmiDeviceInfo deviceInfoModel) {

        }

        @Override
        public void notifyDisplayState(byte state) {
            // Shares keyState with notifyRaceStatus and likewise never ends a flow.
            keyState = state;

            if (sdk.runningFlow == null) {
                logger4.d(logTag, "state = mRunningFlow is null");
                return;
            }
        }

        @Override
        public void notifyIntPair(int value1, int value2) {
            // Handles updates the device starts itself, selected by module ID in value1. Each
            // matching update is pushed through updateGlobalResult whether or not a command is
            // running, and module IDs not listed are ignored.
            logger4.d(logTag, "function = notifyUpdateDeviceStatus");

            if(value1 == LorvevelNotifyModuleId.NOTIFY_ANC_STATUS.getValue()) {

                // value2 is the new firmware filter code; it updates the cache and is mapped to a
                // UI index. The pushed settings carry only that filter and one cached gain: the
                // ANC gain for ANC1 to ANC4, the pass-through gain for PassThrough1 to 3, and 0
                // otherwise. For example, value2 10 maps to PassThrough2 and reports the cached
                // pass-through gain.
                ancSettings.setAncPassthruFilter(value2);
                int applyFilter = getUiAncFilterIndex();

                LinkedList<LorvevelAncSettings> ancSettingsList = new LinkedList<>();
                LorvevelAncSettings tmpAncSettings = new LorvevelAncSettings();
                tmpAncSettings.setFilter(applyFilter);
                if (applyFilter == LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal()
                        || applyFilter == LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal()
                        || applyFilter == LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal()
                        || applyFilter == LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal()) {
                    tmpAncSettings.setGain(ancSettings.getAncGain());
                } else if (applyFilter == LorvevelAncSettings.UI_ANC_FILTER.PassThrough1.ordinal()
                        || applyFilter == LorvevelAncSettings.UI_ANC_FILTER.PassThrough2.ordinal()
                        || applyFilter == LorvevelAncSettings.UI_ANC_FILTER.PassThrough3.ordinal()) {
                    tmpAncSettings.setGain(ancSettings.getPassthruGain());
                } else {
                    tmpAncSettings.setGain(0);
                }
                ancSettingsList.add(tmpAncSettings);

                LorvevelAncStatusMsg ancMsg = new LorvevelAncStatusMsg(ancSettingsList);
                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, ancMsg);
            } else if (value1 == LorvevelNotifyModuleId.NOTIFY_AGENT_BATTERY.getValue()) {
                // Each battery push carries one level and sets the other two to -1. Agent, partner
                // and box each have their own module ID.
                LorvevelBatteryInfo lorvevelBatteryInfo = new LorvevelBatteryInfo();
                lorvevelBatteryInfo.setMasterLevel(value2);
                lorvevelBatteryInfo.setSlaveLevel(-1);
                lorvevelBatteryInfo.setBoxLevel(-1);

                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.BATTERY_STATUS);
                msg.setMsgContent(lorvevelBatteryInfo);
                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            } else if (value1 == LorvevelNotifyModuleId.NOTIFY_PARTNER_BATTERY.getValue()) {
                LorvevelBatteryInfo lorvevelBatteryInfo = new LorvevelBatteryInfo();
                lorvevelBatteryInfo.setMasterLevel(-1);
                lorvevelBatteryInfo.setSlaveLevel(value2);
                lorvevelBatteryInfo.setBoxLevel(-1);

                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.BATTERY_STATUS);
                msg.setMsgContent(lorvevelBatteryInfo);
                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            } else if (value1 == LorvevelNotifyModuleId.NOTIFY_BOX_BATTERY.getValue()) {
                LorvevelBatteryInfo lorvevelBatteryInfo = new LorvevelBatteryInfo();
                lorvevelBatteryInfo.setMasterLevel(-1);
                lorvevelBatteryInfo.setSlaveLevel(-1);
                lorvevelBatteryInfo.setBoxLevel(value2);

                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.BATTERY_STATUS);
                msg.setMsgContent(lorvevelBatteryInfo);
                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            } else if (value1 == LorvevelNotifyModuleId.NOTIFY_AWS_STATE.getValue()) {
                // Any value2 other than 0 is pushed as true, and updateGlobalResult writes that
                // into partnerExisting. A GET_TWS_CONNECT_STATUS flow with no listener is then
                // queued to read the state again. Only value2 equal to 1 calls onTwsConnected.
                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.TWS_STATUS);
                msg.setMsgContent(value2 != 0);
                updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);

                getTwsConnectStatus(null);

                if(value2 == 1) {
                    sdk.getTwsStateHandler().onTwsConnected();
                }

            } else if (value1 == LorvevelNotifyModuleId.NOTIFY_TOUCH_STATE.getValue()) {
                {
                    // Touch-state pushes carry value2 unchanged.
                    LorvevelBaseMsg msg = new LorvevelBaseMsg();
                    msg.setMessageId(LorvevelMessageID.TOUCH_STATUS);
                    msg.setMsgContent(value2);
                    updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                }
            }

        }

        @Override
        public void notifyObjectResult(int key, Object value) {
            // value is cast to byte[] for every key; a failed cast or an array too short for the
            // reads is caught and only logged, so no result appears. For link status the bytes
            // hold old status, new status, a six-byte address at 2 to 7 and a thirty-byte name at
            // 8 to 37. These are the same widths as a link-history record.
            logger4.d(logTag, "function = notifyUpdateDeviceData");
            try {
                byte[] values = (byte[]) value;
                if (key == LorvevelDeviceOperationNotifyType.NOTIFY_PAIRING_MODE_STATE.getValue()) {
                    notifyPairingModeState(values[0]);
                } else if (key == LorvevelDeviceOperationNotifyType.NOTIFY_DEVICE_LINK_STATUS.getValue()) {
                    notifyLinkDeviceStatus(values[0], values[1], Arrays.copyOfRange(values, 2, 8),
                            Arrays.copyOfRange(values, 8, 38));
                } else if(key == LorvevelNotifyModuleId.NOTIFY_UNKNOWN.getValue()) {
                    LorvevelBaseMsg msg = new LorvevelBaseMsg();
                    msg.setMessageId(LorvevelMessageID.UNKNOWN_NOTIFY_FROM_DEVICE);
                    // Unknown notices are pushed with their raw bytes untouched.
                    msg.setMsgContent((byte[])value);
                    updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                }
            } catch (Exception ex) {
                logger4.e(ex);
            }
        }

        @Override
        public void notifyByteEvent(byte event) {
            // Reply for the auto play/pause flows: 0xFF fails with no content, 0x00 reports false
            // and any other byte reports true. There is no running-command check here.
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.AUTO_PAUSE);
            if (event == (byte) 0xFF) {
                updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
            } else {
                msg.setMsgContent(event != 0x00);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            }
        }

        // OP: GET_SEALING_STATUS
        @Override
        public void notifyAgentData(byte side, byte status, byte[] data, AgentPartnerEnum origin) {
            // Ends GET_SEALING_STATUS, and a nonzero status fails the flow. Only side 0x00 is
            // handled: null data fails, and data that is not exactly three bytes starting with
            // 0x01 is ignored, leaving the flow waiting. data[1] goes to the agent's side and
            // data[2] to the other, so with agentIsRight true, data {1, 5, 7} reports right 5 and
            // left 7.
            logger4.d(logTag, "function = notifyLeakageDetectionStatus");
            if (sdk.runningFlow == null) {
                logger4.d(logTag, "state = mRunningFlow is null");
                return;
            }

            if (status != 0x00) {
                String failMsg = "Status is wrong: " + status;
                logger4.d(logTag, "notifyLeakageDetectionStatus: "
                        + failMsg);
                failFlow(sdk.runningFlow, failMsg);
                return;
            }

            if (side == 0x00) {
                if (data != null) {
                    if (data[0] == 0x01 && data.length == 3) {
                        LorvevelSealingInfo lorvevelSealingModel = new LorvevelSealingInfo();
                        if (agentIsRight) {
                            lorvevelSealingModel.setRightSealing(data[1] == 0x00 ? 0x00 : data[1]);
                            lorvevelSealingModel.setLeftSealing(data[2] == 0x00 ? 0x00 : data[2]);
                        } else {
                            lorvevelSealingModel.setLeftSealing(data[1] == 0x00 ? 0x00 : data[1]);
                            lorvevelSealingModel.setRightSealing(data[2] == 0x00 ? 0x00 : data[2]);
                        }

                        LorvevelBaseMsg msg = new LorvevelBaseMsg();
                        msg.setMessageId(LorvevelMessageID.SEALING_STATUS);
                        msg.setMsgContent(lorvevelSealingModel);
                        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                    }
                } else {
                    String failMsg = "Responsed data is invaid.";
                    logger4.d(logTag, "notifyLeakageDetectionStatus: "
                            + failMsg);
                    failFlow(sdk.runningFlow, failMsg);
                }
            }
        }

        // 確認側邊
        @Override
        public void notifyPowerState(boolean isAgentRight) {
            logger4.d(logTag, "function = notifyAgentIsRight: " + isAgentRight);

            // The side is stored locally and in the SDK before the running-command check, so
            // unsolicited notices still update it. The channels of localDevice and partnerDevice
            // are assigned only while a command is running.
            agentIsRight = isAgentRight;
            sdk.isAgentRight = isAgentRight;

            if (sdk.runningFlow == null) {
                logger4.d(logTag, "state = mRunningFlow is null");
                return;
            }

            if (agentIsRight) {
                localDevice.setChannel(AudioChannel.STEREO_RIGHT);
                partnerDevice.setChannel(AudioChannel.STEREO_LEFT);
            } else {
                localDevice.setChannel(AudioChannel.STEREO_LEFT);
                partnerDevice.setChannel(AudioChannel.STEREO_RIGHT);
            }
        }

        @Override
        public void notifyBoolFlag(boolean flag) {
            logger4.d(logTag, "function = notifyPartnerIsExisting");
            // partnerExisting is updated here and in the SDK even with no running command. Only a
            // running GET_TWS_CONNECT_STATUS ends with the flag; during other flows the notice
            // just refreshes the cache.
            partnerExisting = flag;
            sdk.setPartnerExisting(partnerExisting);

            if (sdk.runningFlow == null) {
                logger4.d(logTag, "state = mRunningFlow is null");
                return;
            }

            if (sdk.runningFlow != null
                    && sdk.runningFlow.getFlow() == LorvevelSDK.FLOW_ENUM.GET_TWS_CONNECT_STATUS) {
                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.TWS_STATUS);
                msg.setMsgContent(partnerExisting);
                updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            }
        }
    }; //End mmiCallback

    /**
     * Created in the constructor rather than at the declaration; its handlers read the
     * constructor's sdk parameter.
     */
    public AncListener ancCallback;

    /**
     * Features this device does not offer only log an error. The listener is never called, so
     * callers of these methods receive no result.
     */
    @Override
    public void addGroupChatInfo(int module, int role, LorvevelGroupChatContextInfo groupChatInfo,
                                 @Nullable LorvevelDeviceListener l) {
        //Nop
        logger4.e(logTag, "Not Support");
    }

    @Override
    public void checkGroupChatCapability(@Nullable LorvevelDeviceListener l) {
        //Nop
        logger4.e(logTag, "Not Support");
    }

    @Override
    public void deleteGroupChatInfo(int activeSetting, @Nullable LorvevelDeviceListener l) {
        //Nop
        logger4.e(logTag, "Not Support");
    }





    /**
     * Converts the API gesture settings into gesture entries.
     * @param lorvevelGestures gesture & action settings list
     * @return the list of CommandEntry
     */
    private List<CommandEntry> toGestureInfoList(List<LorvevelGestureSettings> lorvevelGestures) {
        // Copies each gesture/action pair in order; an empty input gives an empty list.
        List<CommandEntry> entries = new ArrayList<>();

        for (int i=0; i < lorvevelGestures.size(); ++i) {
            entries.add(new CommandEntry(lorvevelGestures.get(i).getGestureId(),
                    lorvevelGestures.get(i).getActionId()));
        }

        return entries;
    }

    /**
     * Reverse of toGestureInfoList; builds the gesture messages from KeyActionModel entries.
     */
    private List<LorvevelGestureSettings> toGestureSettingsList(List<CommandEntry> gestureEntries) {
        List<LorvevelGestureSettings> gestures = new ArrayList<>();

        for (int i=0; i < gestureEntries.size(); ++i) {
            gestures.add(new LorvevelGestureSettings(gestureEntries.get(i).getGestureId(),
                    gestureEntries.get(i).getActionId()));
        }

        return gestures;
    }

    /**
     * Without a partner, only the agent's side can be set: a right agent accepts only even gesture
     * IDs and a left one only odd IDs. For example, with agentIsRight false, IDs 1 and 3 are valid
     * while 1 and 2 are not. An empty list is valid.
     */
    private boolean isGestureSideValid(List<CommandEntry> gestureList)  {
        if (agentIsRight) {
            for (int i=0; i < gestureList.size(); ++i) {
                if (gestureList.get(i).getGestureId() % 2 == 1) return false;
            }

        } else {
            for (int i=0; i < gestureList.size(); ++i) {
                if (gestureList.get(i).getGestureId() % 2 == 0) return false;
            }
        }
        return true;
    }

    /**
     * Each result is delivered on its own new thread, so the producing callback returns first, and
     * two results are not ordered against each other. Read flows go to dispatchRead and the
     * command's onRead; set flows go to dispatchChanged and onChanged. A flow in neither list
     * reaches no listener. Listener exceptions are caught and logged on that thread.
     */
    private void dispatchFlowResult(final LorvevelCommand command, final LorvevelStatusCode status, final LorvevelBaseMsg msg) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    switch (command.getFlow()) {
                        case GET_DEVICE_INFO:
                        case GET_ANC_SETTINGS:
                        case GET_AUTO_PLAY_PAUSE_STATUS:
                        case GET_MULTI_AI_STATUS:
                        case GET_FIND_MY_BUDS:
                        case GET_GESTURE_STATUS:
                        case GET_RUNNING_OTA_INFO:
                        case GET_TWS_CONNECT_STATUS:
                        case GET_SEALING_STATUS:
                        case GET_BATTERY_INFO:
                        case GET_SMART_SWITCH_STATUS:
                        case GET_SHARE_MODE_STATE:
                        case GET_PAIRING_MODE_STATE:
                        case GET_LINK_HISTORY:
                        case SEND_CUSTOM_CMD:
                        case GET_ENVIRONMENT_DETECTION_INFO:
                        case GET_ENVIRONMENT_DETECTION_STATUS:
                        case GET_TOUCH_STATUS:
                            //Dispatch by global
                            dispatchRead(status, msg);

                            //Dispatch by flow
                            if (command.getListener() != null) {
                                logger4.d(logTag, "state = updateOnRead: " + command.getFlow());
                                command.getListener().onRead(status, msg);
                            }
                            break;

                        case SET_DEVICE_NAME:
                        case SET_ANC_SETTINGS:
                        case SET_AUTO_PLAY_PAUSE_STATUS:
                        case SET_MULTI_AI_STATUS:
                        case SET_FIND_MY_BUDS:
                        case SET_GESTURE_STATUS:
                        case SET_SMART_SWITCH_STATUS:
                        case RESET_GESTURE_STATUS:
                        case SYNC_CRC_WITH_DEVICE:
                        case SET_SHARE_MODE:
                        case SET_PAIRING_MODE_STATE:
                        case SET_DEVICE_LINK:
                        case SET_ENVIRONMENT_DETECTION_STATUS:
                        case SET_TOUCH_STATUS:
                            //Dispatch by global
                            dispatchChanged(status, msg);

                            //Dispatch by flow
                            if (command.getListener() != null) {
                                logger4.d(logTag, "state = updateOnChanged: " + command.getFlow());
                                command.getListener().onChanged(status, msg);
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    logger4.e(e);
                }
            }
        }).start();
    }

    /**
     * Builds the 12-byte NV record from the cache. Byte 0 is 1 when the filter code is not
     * filterOff, byte 1 is the filter code and bytes 2 and 3 are zero. Bytes 4 and 5 hold the ANC
     * gain times 100 and bytes 6 and 7 the pass-through gain times 100, each as a short through
     * shortToLittleEndianBytes. Bytes 8 to 11 hold the ANC mode through intToLittleEndianBytes.
     */
    private byte[] buildAncPacket() {
        byte[] packet = new byte[12];
        int ffLevel = ancSettings.getAncPassthruFilter();
        double ancGain = ancSettings.getAncGain();
        double passthruGain = ancSettings.getPassthruGain();
        int ancMode = ancSettings.getAncMode();
        if (ffLevel != AncFilterCode.filterOff) { // Anc filter on
            packet[0] = 0x01;
        } else {
            packet[0] = 0x00;                        // Anc filter off
        }

        packet[1] = (byte) ffLevel;
        packet[2] = 0x00;
        packet[3] = 0x00;

        // The cast to short truncates toward zero, so a gain of 1.5 gives 150 and 0.999 gives 99,
        // not 100.
        byte[] byteMMIGain = HexUtils.shortToLittleEndianBytes((short) (ancGain * 100));
        packet[4] = byteMMIGain[0];
        packet[5] = byteMMIGain[1];

        byteMMIGain = HexUtils.shortToLittleEndianBytes((short) (passthruGain * 100));
        packet[6] = byteMMIGain[0];
        packet[7] = byteMMIGain[1];

        byteMMIGain = HexUtils.intToLittleEndianBytes(ancMode);
        packet[8] = byteMMIGain[0];
        packet[9] = byteMMIGain[1];
        packet[10] = byteMMIGain[2];
        packet[11] = byteMMIGain[3];

        return packet;
    }


    /**
     * Text for the nonzero status codes in environment-detection replies; callers pass only
     * nonzero codes. Any code outside 1 to 4 gives "unknown error".
     */
    private String describeEnvironmentError(byte code) {
        String errorDescribe;

        switch (code) {
            case 1:
                errorDescribe =  "Please turn on ANC.";
                break;

            case 2:
                errorDescribe =  "Please check partner status.";
                break;

            case 3:
                errorDescribe =  "Please check feature enable status.";
                break;

            case 4:
                errorDescribe =  "Please turn off PassThrough.";
                break;

            default:
                errorDescribe =  "unknown error";
                break;
        }
        return errorDescribe;
    }

    /**
     * Builds log text only: a null or empty list gives "null", and entries 1→5 and 2→7 give
     * "<GestureID,ActionID> <1,5> <2,7> " with a trailing space.
     */
    private String gestureListToString(List<CommandEntry> gestureList) {
        String gestureStr = "";
        if (gestureList == null || gestureList.size() == 0) {
            gestureStr = "null";
        } else {
            gestureStr += "<GestureID,ActionID> ";
            for (CommandEntry gesture : gestureList) {
                gestureStr += "<" + gesture.getGestureId() + "," + gesture.getActionId() + "> ";
            }
        }
        return gestureStr;
    }

    /**
     * filterCode is a UI_ANC_FILTER ordinal, and an index outside values() throws
     * ArrayIndexOutOfBoundsException. Only the chosen family's gain takes appGain: the other
     * family keeps its cached value, and OFF keeps both. For example, PassThrough2 with 3.0
     * returns code 10, sets the pass-through gain to 3.0 and leaves the ANC gain. The UI filter
     * and gain are stored as given.
     */
    private int applyAncFilter(int filterCode, double appGain) {
        int ffLevel = 0;
        double ancGain = ancSettings.getAncGain();
        double passthruGain = ancSettings.getPassthruGain();

        switch (LorvevelAncSettings.UI_ANC_FILTER.values()[filterCode]) {
            case OFF:
                ffLevel = AncFilterCode.filterOff;
                // reserved last anc and passthru gain
                break;

            case ANC1:
                ffLevel = AncFilterCode.filterAnc1;
                ancGain = appGain;
                break;

            case ANC2:
                ffLevel = AncFilterCode.filterAnc2;
                ancGain = appGain;
                break;

            case ANC3:
                ffLevel = AncFilterCode.filterAnc3;
                ancGain = appGain;
                break;

            case ANC4:
                ffLevel = AncFilterCode.filterAnc4;
                ancGain = appGain;
                break;


            case PassThrough1:
                ffLevel = AncFilterCode.filterPassThrough1;
                passthruGain = appGain;
                break;

            case PassThrough2:
                ffLevel = AncFilterCode.filterPassThrough2;
                passthruGain = appGain;
                break;

            case PassThrough3:
                ffLevel = AncFilterCode.filterPassThrough3;
                passthruGain = appGain;
                break;

            default:
                break;
        }
        ancSettings.setAncGain(ancGain);
        ancSettings.setPassthruGain(passthruGain);
        ancSettings.setAncPassthruFilter(ffLevel);


        ancSettings.setGain(appGain);

        ancSettings.setFilter(filterCode);
        return ffLevel;
    }

    /**
     * Inverse of the mapping in applyAncFilter. A code with no constant, such as 5, matches no
     * case and returns 0.
     */
    private int getUiAncFilterIndex() {
        int filterCode = ancSettings.getAncPassthruFilter();
        int applyFilter = 0;
        switch (filterCode) {
            case AncFilterCode.filterOff:
                applyFilter = LorvevelAncSettings.UI_ANC_FILTER.OFF.ordinal();
                break;
            case AncFilterCode.filterAnc1:
                applyFilter = LorvevelAncSettings.UI_ANC_FILTER.ANC1.ordinal();
                break;
            case AncFilterCode.filterAnc2:
                applyFilter = LorvevelAncSettings.UI_ANC_FILTER.ANC2.ordinal();
                break;
            case AncFilterCode.filterAnc3:
                applyFilter = LorvevelAncSettings.UI_ANC_FILTER.ANC3.ordinal();
                break;
            case AncFilterCode.filterAnc4:
                applyFilter = LorvevelAncSettings.UI_ANC_FILTER.ANC4.ordinal();
                break;
            case AncFilterCode.filterPassThrough1:
                applyFilter = LorvevelAncSettings.UI_ANC_FILTER.PassThrough1.ordinal();
                break;
            case AncFilterCode.filterPassThrough2:
                applyFilter = LorvevelAncSettings.UI_ANC_FILTER.PassThrough2.ordinal();
                break;
            case AncFilterCode.filterPassThrough3:
                applyFilter = LorvevelAncSettings.UI_ANC_FILTER.PassThrough3.ordinal();
                break;
        }
        return applyFilter;
    }

    /**
     * Address read from localDevice; the host lookup and both managers use it.
     */
    String targetAddress;  // Target device Address
    /**
     * Comes from linkContext, and callbacks write firmware, battery, name, role and channel into
     * this shared object.
     */
    LorvevelDevice localDevice; // Return After Get/Set
    /**
     * Partner bud's record, created in the constructor with the local device's preferred protocol.
     * doGetDeviceInfo gives it the local target address as its MAC.
     */
    LorvevelDevice partnerDevice;
    /**
     * Single mutable ANC cache shared by the set and get flows and by every ANC callback; messages
     * carry this object by reference.
     */
    LorvevelAncSettings ancSettings;
    DeviceConnector linkContext;
    MmiManager mmiManager;
    AncController ancManager;
    AbstractHost host;


    List<LorvevelLinkDeviceStatus> linkDeviceStatusList = null;


    /**
     * The ANC listener is created before the fields are set but registered only after the managers
     * exist. Both managers share the target address, host, connection parameter and sdk.handler.
     * BLE and LEA devices get a GattLinkParam labelled with the related MAC, and any other
     * protocol gets an SppLinkParam.
     */
    public AB1562DeviceControl(LorvevelSDK sdk, DeviceConnector linkContext) {
        ancCallback = new AncListener() {

            @Override
            public void notifyEnvironmentDetectionStatus(byte status, byte key) {
                // For the two ENVIRONMENT_DETECTION_STATUS flows, status 0 succeeds with key as an
                // int, and any other status fails with the text from describeEnvironmentError. For
                // GET_ENVIRONMENT_DETECTION_INFO, only a failing status ends the flow here. A
                // success leaves it for notifyEnvironmentDetectionInfo, because
                // doGetEnvironmentDetectionInfo queries the status before the info.
                LorvevelCommand flow = sdk.runningFlow;
                if (flow != null && (flow.getFlow() == LorvevelSDK.FLOW_ENUM.GET_ENVIRONMENT_DETECTION_STATUS)
                        || flow != null && (flow.getFlow() == LorvevelSDK.FLOW_ENUM.SET_ENVIRONMENT_DETECTION_STATUS)) {
                    LorvevelBaseMsg msg = new LorvevelBaseMsg();
                    msg.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS);

                    if (status == 0) {
                        msg.setMsgContent((int) key);
                        updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                    } else {
                        msg.setMsgContent(describeEnvironmentError(status));
                        updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
                    }
                } else if (flow != null && (flow.getFlow() == LorvevelSDK.FLOW_ENUM.GET_ENVIRONMENT_DETECTION_INFO)) {
                    LorvevelBaseMsg msg = new LorvevelBaseMsg();
                    msg.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_INFO);
                    if (status != 0) {
                        msg.setMsgContent(describeEnvironmentError(status));
                        updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
                    }
                }
            }

            @Override
            public void onResponseTimeout() {

                // Handles ANC-stage timeouts the same way mmiCallback does.
                if (sdk.runningFlow == null) {
                    logger4.d(logTag, "state = mRunningFlow is null");
                    return;
                }

                LorvevelBaseMsg msg = null;
                if(sdk.runningFlow!=null) {
                    logger4.d(logTag, "onResponseTimeout: "+ sdk.runningFlow.getFlow());
                    msg = new LorvevelBaseMsg();
                    msg.setMessageId(sdk.runningFlow.getMsgId());
                    msg.setMsgContent("TIMEOUT: " + sdk.runningFlow.getFlow());
                }
                updateResult(LorvevelStatusCode.STATUS_TIMEOUT, msg);

            }

            @Override
            public void onStopped(String reason) {
                logger4.d(logTag, "onStopped: "+ reason);

                // Handles ANC-stage stops the same way mmiCallback does.
                if (sdk.runningFlow == null) {
                    logger4.d(logTag, "state = mRunningFlow is null");
                    return;
                }

                LorvevelBaseMsg msg = null;
                if(sdk.runningFlow!=null) {
                    logger4.d(logTag, "onStopped: "+ sdk.runningFlow.getFlow());
                    msg = new LorvevelBaseMsg();
                    msg.setMessageId(sdk.runningFlow.getMsgId());
                    msg.setMsgContent("FAIL: " + reason);
                }
                updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
            }



            public void notifyRaceStatus(byte cmd) {

            }

            @Override
            public void OnRespSuccess(String stage) {

                if (sdk.runningFlow == null) {
                    logger4.d(logTag, "state = mRunningFlow is null");
                    return;
                }
            }


            @Override
            public void notifyAdaptiveEqDetectionStatus(byte event, byte valueLen) {

            }

            @Override
            public void notifyAdaptiveEqSuspendUpdateStatus(byte event, byte valueLen) {

            }

            public void notifyObjectResult(int notifyCode, Object value) {

                // Environment-detection info that the device pushes goes to global listeners.
                // agentIsRight swaps the order of the agent and partner values in the message, the
                // same side mapping notifyEnvironmentDetectionInfo uses below.
                if(notifyCode == LorvevelNotifyModuleId.NOTIFY_ENVIRONMENT_DETECTION_INFO.getValue()) {


                    LorvevelBaseMsg msg = new LorvevelBaseMsg();
                    msg.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_INFO);

                    EnvironmentDetectionInfo evnInfo = (EnvironmentDetectionInfo)value;
                    LorvevelEnvironmentDetectionInfo lorvevelEnvironmentDetectionInfo;
                    if (agentIsRight) {
                        lorvevelEnvironmentDetectionInfo = new LorvevelEnvironmentDetectionInfo(
                                evnInfo.getMode(), evnInfo.getResult(), evnInfo.getLevel(),
                                evnInfo.getPartnerValue(), evnInfo.getAgentValue());
                    } else {
                        lorvevelEnvironmentDetectionInfo = new LorvevelEnvironmentDetectionInfo(
                                evnInfo.getMode(), evnInfo.getResult(), evnInfo.getLevel(),
                                evnInfo.getAgentValue(), evnInfo.getPartnerValue());
                    }

                    msg.setMsgContent(lorvevelEnvironmentDetectionInfo);

                    updateGlobalResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                }
            }

            @Override
            public void notifyAdaptiveEqStatus(byte byteEvent, byte valueLen) {

            }

            public void notifyIntPair(int event, int value) {

            }

            @Override
            public void notifyWindInfo(byte byteEvent, byte[] value) {

            }

            @Override
            public void notifyFullAdaptiveAncStatus(byte type, AncStatus.FullAdaptiveAncStatus value) {

            }

            @Override
            public void notifyAncUserTriggerSettings(AncUserTriggerSettings value) {

            }

            @Override
            public void onAdaptiveEqDetectionRuntimeStatus(byte event, byte valueLen) {

            }

            @Override
            public void notifyEarCanalCompensationStatus(byte byteEvent, byte valueLen1, byte valueLen2) {

            }

            @Override
            public void onAdaptiveEqIndex(AgentPartnerEnum role, byte key) {

            }

            @Override
            public void onFullAdaptiveAncPerformanceData(AgentPartnerEnum role, byte event, byte[] value) {

            }

            @Override
            public void notifyEnvironmentDetectionInfo(EnvironmentDetectionInfo value) {

                logger4.d(logTag, "function = notifyEnvironmentDetectionInfo");

                // Ends GET_ENVIRONMENT_DETECTION_INFO with the values in the side order that
                // agentIsRight picks; during any other flow the info is dropped.
                LorvevelCommand flow = sdk.runningFlow;
                if (flow != null && (flow.getFlow() == LorvevelSDK.FLOW_ENUM.GET_ENVIRONMENT_DETECTION_INFO)) {
                    LorvevelBaseMsg msg = new LorvevelBaseMsg();
                    msg.setMessageId(LorvevelMessageID.ENVIRONMENT_DETECTION_INFO);
                    LorvevelEnvironmentDetectionInfo lorvevelEnvironmentDetectionInfo;
                    if (agentIsRight) {
                        lorvevelEnvironmentDetectionInfo = new LorvevelEnvironmentDetectionInfo(
                                value.getMode(), value.getResult(), value.getLevel(),
                                value.getPartnerValue(), value.getAgentValue());
                    } else {
                        lorvevelEnvironmentDetectionInfo = new LorvevelEnvironmentDetectionInfo(
                                value.getMode(), value.getResult(), value.getLevel(),
                                value.getAgentValue(), value.getPartnerValue());
                    }
                    msg.setMsgContent(lorvevelEnvironmentDetectionInfo);
                    updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                }
            }




            public void notifyStatusData(byte status, byte[] eventType) {

            }

            public void notifyReason(String reason) {

            }

            public void notifyShortValue(short gain) {

            }

            @Override
            public void onEnvironmentDetectionStatus(byte status, byte role) {

            }

            public void notifyBytesAncGain(byte fType, short fGain) {

            }

            @Override
            public void notifyAdaptiveEqOutOfEarDetectionStatus(AgentPartnerEnum role, byte status) {

            }

        };

        // The device and address come from linkContext, and the host lookup needs targetAddress,
        // so these assignments must come before the managers are built.
        this.sdk = sdk;
        this.linkContext = linkContext;
        localDevice = linkContext.getDevice();

        targetAddress = localDevice.getTargetAddr();
        host = this.linkContext.getLinkManager().getHost(targetAddress);

        partnerDevice = new LorvevelDevice();
        partnerDevice.setPreferredProtocol(localDevice.getPreferredProtocol());

        ancSettings = new LorvevelAncSettings();

        LinkParam connParam = null;
        if (localDevice.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_BLE ||
                localDevice.getPreferredProtocol() == ConnectionProtocol.PROTOCOL_LEA) {
            connParam = new GattLinkParam(localDevice.getTargetAddr());
            connParam.setLabel(localDevice.getRelatedDeviceMAC());
        }
        else {
            connParam = new SppLinkParam(localDevice.getTargetAddr());
        }

        mmiManager = new MmiManager(targetAddress, host, connParam, sdk.handler);
        mmiManager.addListener(logTag, mmiCallback);
        mmiManager.setStopWhenFail(true);

        ancManager = new AncController(targetAddress, host, connParam, sdk.handler);
        ancManager.registerListener(logTag, ancCallback);

        ancManager.setEnabled(true);

    }


    /**
     * Ends the running command as STATUS_CANCEL, with "CANCEL: " and the reason. Only the message
     * ID comes from flowObj; updateResult delivers the result to whatever sdk.runningFlow holds.
     */
    final void cancelFlow(LorvevelCommand flowObj, String reason) {
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(flowObj.getMsgId());
        msg.setMsgContent("CANCEL: " + reason);

        updateResult(LorvevelStatusCode.STATUS_CANCEL, msg);
    }

    /**
     * Works like cancelFlow but reports STATUS_FAIL with a "FAIL: " prefix.
     */
    final void failFlow(LorvevelCommand flowObj, String reason) {
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(flowObj.getMsgId());
        msg.setMsgContent("FAIL: " + reason);

        updateResult(LorvevelStatusCode.STATUS_FAIL, msg);
    }

    /**
     * Ends the running command: the result is handed to dispatchFlowResult while sdk.lock is held,
     * and then the queue advances.
     */
    final void updateResult(LorvevelStatusCode status, LorvevelBaseMsg msg) {
        logger4.d(logTag, "function = updateResult");
        logger4.d(logTag, "result = " + new Gson().toJson(msg));

        boolean locked = false;
        try {
            //Use tryLock in flow, make sure everything in lock is known time delivered.
            locked = sdk.lock.tryLock() || sdk.lock.tryLock(3000, TimeUnit.MILLISECONDS);
            // If the lock is still unavailable after the three-second wait, or no command is
            // running, nothing is dispatched, but runNextFlow below still runs.
            if (locked) {
                LorvevelCommand flowObj = sdk.runningFlow;
                if (flowObj != null) {
                    dispatchFlowResult(flowObj, status, msg);
                }
            }
        } catch (Exception e) {
            logger4.e(e);
        } finally {
            if (locked) {
                sdk.lock.unlock();
            }
        }
        // Runs after the lock is released and on every path through the try, so a dropped or
        // failed result still lets the next queued command start.
        sdk.runNextFlow();
    }

    /**
     * Handles unsolicited notices. Only the listed message IDs are logged, marked as a push and
     * sent to global listeners through dispatchChanged. No per-command listener sees them, and
     * other IDs are ignored.
     */
    private void updateGlobalResult(LorvevelStatusCode status, LorvevelBaseMsg msg) {
        logger4.d(logTag, "function = updateGlobalResult");
        switch (msg.getMsgID()) {
            case TWS_STATUS:
                // TWS_STATUS content must be a Boolean; it updates partnerExisting and the SDK
                // before the push.
                partnerExisting = (Boolean) msg.getMsgContent();
                sdk.setPartnerExisting(partnerExisting);
                logger4.d(logTag, "variable = mIsPartnerExisting: " + partnerExisting);
                // fall through: TWS status is pushed like the others
            case ANC_STATUS:
            case BATTERY_STATUS:
            case SHARE_MODE_STATE:
            case LINK_DEVICE_STATUS:
            case PAIRING_MODE_STATE:
            case ENVIRONMENT_DETECTION_INFO:
            case UNKNOWN_NOTIFY_FROM_DEVICE:
                logger4.d(logTag, "result = " + new Gson().toJson(msg));
                msg.setPush(true);
                dispatchChanged(status, msg);
                break;
            default:
                break;
        }
    }



    /**
     * LorvevelCommand Workflow Common Function List
     */
    public final void doGetAncSettings(LorvevelCommand flowObj) {
        // Queues queueStageQ and then queueStageG. The replies are gathered in mmiCallback:
        // notifyByteShort caches the filter and ANC gain, and notifyShortResult ends the flow.
        logger4.d(logTag, "function = doGetAncSettings-begin");
        mmiManager.queueStageQ();
        mmiManager.queueStageG();
        logger4.d(logTag, "function = doGetAncSettings-end");
    }

    public final void doGetAutoPlayPauseStatus(LorvevelCommand flowObj) {

        logger4.d(logTag, "function = doGetAutoPlayPauseStatus-begin");
        mmiManager.queueStageO();
        logger4.d(logTag, "function = doGetAutoPlayPauseStatus-end");
    }

    public final void doGetBatteryInfo(LorvevelCommand flowObj) {

        logger4.d(logTag, "function = doGetBatteryInfo-begin");

        // The partner query is queued only when partnerExisting is true. This matches
        // notifyPairValue, which then ends the flow on the partner's reply rather than the
        // agent's.
        mmiManager.queueAgentStage(AgentPartnerEnum.AGENT.getId());

        if (partnerExisting) {
            mmiManager.queueAgentStage(AgentPartnerEnum.PARTNER.getId());
        }

        logger4.d(logTag, "function = doGetBatteryInfo-end");
    }

    /**
     * Queues the agent's stages and, with a partner, the partner's stages after them. Roles,
     * connectable flags and the partner MAC are set immediately from the partnerExisting value
     * cached before this flow. A change reported while this flow runs affects only later flows.
     */
    public final void doGetDeviceInfo(LorvevelCommand flowObj) {

        logger4.d(logTag, "function = doGetDeviceInfo-begin");

        mmiManager.queueStageK(); // Is partner existing?
        mmiManager.queueRoleStages(AgentPartnerEnum.AGENT);
        localDevice.setDeviceMAC(localDevice.getTargetAddr());
        mmiManager.queueStageZ(AgentPartnerEnum.AGENT);
        mmiManager.queueRoleStagesY(AgentPartnerEnum.AGENT);

        if (partnerExisting) {
            mmiManager.queueRoleStages(AgentPartnerEnum.PARTNER);
            mmiManager.queueStageZ(AgentPartnerEnum.PARTNER);
            mmiManager.queueRoleStagesY(AgentPartnerEnum.PARTNER);

            localDevice.setRole(DeviceRole.TWS_MASTER);
            localDevice.setConnectable(true);

            partnerDevice.setDeviceMAC(localDevice.getTargetAddr());
            partnerDevice.setRole(DeviceRole.TWS_SLAVE);
            partnerDevice.setConnectable(false);
        } else {
            localDevice.setRole(DeviceRole.MASTER);
            localDevice.setConnectable(true);
        }

        logger4.d(logTag, "function = doGetDeviceInfo-end");
    }

    public final void doGetEnvironmentDetectionInfo(LorvevelCommand flowObj) {

        logger4.d(logTag, "function = doGetEnvironmentDetectionInfo-begin");

        // Both queries belong to one flow: notifyEnvironmentDetectionStatus can fail it, and
        // notifyEnvironmentDetectionInfo ends it on success.
        ancManager.queryEnvironmentDetectionStatus();
        ancManager.queryEnvironmentDetectionInfo();

        logger4.d(logTag, "function = doGetEnvironmentDetectionInfo-end");
    }

    public final void doGetEnvironmentDetectionStatus(LorvevelCommand flowObj) {

        logger4.d(logTag, "function = doGetEnvironmentDetectionStatus-begin");

        ancManager.queryEnvironmentDetectionStatus();

        logger4.d(logTag, "function = doGetEnvironmentDetectionStatus-end");
    }

    /**
     * Answers at once from targetDeviceChannel and targetBehavior without queueing a stage, so
     * updateResult runs inside handleCommand. Both fields hold 0 until a SET_FIND_MY_BUDS has been
     * acknowledged.
     */
    public final void doGetFindMyBuds(LorvevelCommand flowObj) {


        logger4.d(logTag, "function = doGetFindMyBuds-begin");

        LorvevelBaseMsg findMeMsg = null;
        LorvevelMyBudsInfo findMeModel = new LorvevelMyBudsInfo();
        findMeModel.setTargetDeviceChannel(targetDeviceChannel);
        findMeModel.setBehavior(targetBehavior);

        findMeMsg = new LorvevelMyBudsMsg(findMeModel);
        findMeMsg.setMsgContent(findMeModel);

        updateResult(LorvevelStatusCode.STATUS_SUCCESS, findMeMsg);

        logger4.d(logTag, "function = doGetFindMyBuds-end");
    }

    public final void doGetGestureStatus(LorvevelCommand flowObj) {
        logger4.d(logTag, "function = doGetGestureStatus-begin");
        KeyActionModel.clearCurrentGestureList(); // 當get gesture情況下 需要clean
        logger4.d(logTag, "variable = mIsPartnerExisting: " + partnerExisting);

        // The partner flag passed here is the cached partnerExisting, the same value
        // notifyPairingList uses to pick which role's reply ends the read.
        mmiManager.queueOptionalStages(true, partnerExisting);

        logger4.d(logTag, "function = doGetGestureStatus-end");
    }

    public final void doGetLinkHistory(LorvevelCommand flowObj) {
        logger4.d(logTag, "function = doGetLinkHistory-begin");
        mmiManager.queueStageD();
        logger4.d(logTag, "function = doGetLinkHistory-end");
    }

    /**
     * Multi-AI reads need both buds. Without a partner the command is cancelled at once. Otherwise
     * queueOptionalStagesJ is queued with both flags true, and notifyTripleState compares the two
     * replies.
     */
    public final void doGetMultiAiStatus(LorvevelCommand flowObj) {
        logger4.d(logTag, "function = doGetMultiAiStatus-begin");

        if (!partnerExisting) {
            String failMsg = "Partner is not found.";
            cancelFlow(flowObj, failMsg);
            logger4.d(logTag, "error = doGetMultiAiStatus: " + failMsg);
            logger4.d(logTag, "function = doGetMultiAiStatus-end");
            return;
        }

        mmiManager.queueOptionalStagesJ(true,true);
        logger4.d(logTag, "function = doGetMultiAiStatus-end");
    }

    public final void doGetPairingModeState(LorvevelCommand flowObj) {

        logger4.d(logTag, "function = doGetPairingModeState-begin");

        mmiManager.queueStageF();

        logger4.d(logTag, "function = doGetPairingModeState-end");
    }

    /**
     * Only EARBUDS devices require a partner. The result comes from sdk.fotaStatus with no device
     * round trip, and updateResult runs inside handleCommand.
     */
    public final void doGetRunningOtaInfo(LorvevelCommand flowObj) {
        logger4.d(logTag, "function = doGetRunningOTAInfo-begin");

        if (sdk.getDeviceType() == DeviceType.EARBUDS) {
            if (!partnerExisting) {
                String failMsg = "Partner is not found.";
                cancelFlow(flowObj, failMsg);
                logger4.d(logTag, "error = doGetRunningOTAInfo: " + failMsg);
                logger4.d(logTag, "function = doGetRunningOTAInfo-end");
                return;
            }
        }

        LorvevelOTAInfo lorvevelOtaInfo = new LorvevelOTAInfo();
        lorvevelOtaInfo.setFotaStatus(sdk.fotaStatus);

        LorvevelOTAInfoMsg otaMsg = new LorvevelOTAInfoMsg(lorvevelOtaInfo);
        updateResult(LorvevelStatusCode.STATUS_SUCCESS, otaMsg);


        logger4.d(logTag, "function = doGetRunningOTAInfo-end");
    }

    public final void doGetSealingStatus(LorvevelCommand flowObj) {
        logger4.d(logTag, "function = doGetSealingStatus-begin");

        // notifyAgentData handles the reply to this query.
        mmiManager.queryLeakageDetection(true);

        logger4.d(logTag, "function = doGetSealingStatus-end");
    }

    public final void doGetShareModeState(LorvevelCommand flowObj) {
        logger4.d(logTag, "function = doGetShareModeState-begin");

        mmiManager.queueStageH();

        logger4.d(logTag, "function = doGetShareModeState-end");
    }

    public final void doGetSmartSwitchStatus(LorvevelCommand flowObj) {
        logger4.d(logTag, "function = doGetSmartSwitchStatus-begin");

        mmiManager.queueStageA();

        logger4.d(logTag, "function = doGetSmartSwitchStatus-end");
    }

    public void doGetTouchStatus(LorvevelCommand flowObj) {
        logger4.d(logTag, "function = doGetTouchStatus-begin");
        mmiManager.queueStageI();
        logger4.d(logTag, "function = doGetTouchStatus-end");
    }

    /**
     * notifyBoolFlag ends this flow; it is the only handler that completes GET_TWS_CONNECT_STATUS.
     */
    public final void doGetTwsConnectStatus(LorvevelCommand flowObj) {

        logger4.d(logTag, "function = doGetTwsConnectStatus-begin");
        mmiManager.queueStageK();
        mmiManager.queueAudioChannelStage();
        logger4.d(logTag, "function = doGetTwsConnectStatus-end");
    }




    /**
     * 0xFF resets the whole pending list through resetGestureList. Any other ID keeps part of the
     * current list as the pending list and drops the rest, and queueStagesY then writes the
     * pending list.
     */
    public final void doResetGestureStatus(LorvevelCommand flowObj) {
        logger4.d(logTag, "function = doResetGestureStatus-begin");
        int gestureID = (Integer) flowObj.getParams().get(resetGestureKey);

        if (gestureID == 0xFF) {
            KeyActionModel.resetGestureList();
        } else {
            logger4.d(logTag, "variable = mIsAgentRight: " + agentIsRight);
            // Without a partner, a reset of the partner's side is cancelled. A right agent owns
            // even IDs, so 0xFD, which drops odd IDs, is refused; a left agent owns odd IDs, so
            // 0xFE is refused.
            if ((!partnerExisting && agentIsRight && gestureID == 0xFD)
                    || (!partnerExisting && (!agentIsRight) && gestureID == 0xFE)) {
                String failMsg = "ResetGestureInfo to partner; but partner does not exist.";
                logger4.d(logTag, "error = " + "flowObj" + ": " + failMsg);
                cancelFlow(flowObj, failMsg);
                return;
            }

            // 0xFE keeps the odd-ID entries and drops the even ones. Every other ID here, 0xFD
            // included, keeps the even-ID entries. For example, current 1→a, 2→b, 3→c with 0xFE
            // leaves 1→a and 3→c pending.
            boolean isL = (gestureID == 0xFE) ? true : false;

            logger4.d(logTag, "variable = Reset gesture ID: " + gestureID);
            logger4.d(logTag, "variable = Got Before: gesture info: " + gestureListToString(KeyActionModel.getCurrentGestureList()));
            List<CommandEntry> leftGesturesActionList = new ArrayList<CommandEntry>();
            if (isL) {
                for (int i = 0; i < KeyActionModel.getCurrentGestureList().size(); i++) {
                    if ((KeyActionModel.getCurrentGestureList().get(i).getGestureId() % 2) != 0) {
                        leftGesturesActionList.add(KeyActionModel
                                .getCurrentGestureList().get(i));
                    }
                }
            } else {
                for (int i = 0; i < KeyActionModel.getCurrentGestureList().size(); i++) {
                    if ((KeyActionModel.getCurrentGestureList().get(i).getGestureId() % 2) != 1) {
                        leftGesturesActionList.add(KeyActionModel
                                .getCurrentGestureList().get(i));
                    }
                }
            }
            KeyActionModel.setGestureList(leftGesturesActionList);
        }
        logger4.d(logTag, "variable = To set after Combined: gesture info: " + gestureListToString(KeyActionModel.getGestureList()));
        logger4.d(logTag, "variable = mIsPartnerExisting: " + partnerExisting);

        // notifyEnableState makes the pending list current once the role that counts confirms the
        // write.
        mmiManager.queueStagesY(true, partnerExisting);
        logger4.d(logTag, "function = doResetGestureStatus-end");
    }

    /**
     * The reply arrives through notifyBytesReceived as raw bytes. respType is read back as a Byte
     * and passed along with the command bytes.
     */
    public final void doSendCustomCommand(LorvevelCommand flowObj) {
        byte[] customCmd = (byte[]) flowObj.getParams().get(sendCustomCmdKey);
        byte respType = (Byte) flowObj.getParams().get(respCustomTypeKey);
        mmiManager.queueCommandStage(customCmd, respType);
    }

    /**
     * Loads the request into the ANC cache and queues the stages. Mode and save flag go into
     * ancSettings first, so buildAncPacket sees them. OFF sends a filter-off byte and zero gain,
     * and notifyIndicator ends it. Other filters optionally queue queueStageK0, then the filter,
     * then the gain, and, when saving, the NV packet last.
     */
    public final void doSetAncSettings(LorvevelCommand flowObj) {

        logger4.d(logTag, "function = doSetAncSettings-begin");

        int filterCode = (Integer) flowObj.getParams().get(ancPassthruFilterKey);        // Get Target Filter
        double appSetGain = (Double) flowObj.getParams().get(ancPassthruGainKey);        // Get Target Gain
        boolean saveOrNot = (Boolean) flowObj.getParams().get(ancSaveOrNotKey);
        int ancMode = (Integer) flowObj.getParams().get(ancFilterModeKey);
        ancSettings.setSaveOrNot(saveOrNot);
        ancSettings.setAncMode(ancMode);
        int ffLevel = applyAncFilter(filterCode, appSetGain);

        if (ffLevel == AncFilterCode.filterOff) {
            mmiManager.queueByteStageL((byte) AncFilterCode.filterOff);                        // Set Filter to off
            mmiManager.queueLengthStage((short) 0);        // 關閉 Anc
            return;
        } else {
            if(saveOrNot)
                mmiManager.queueStageK0();
            // Pass-through codes go out with 4 as the second byte. ANC codes, and any other code,
            // go out with the requested ANC mode.
            switch (ffLevel) {
                case AncFilterCode.filterPassThrough1:
                case AncFilterCode.filterPassThrough2:
                case AncFilterCode.filterPassThrough3:

                    mmiManager.queueByteStage((byte) ffLevel, (byte) 4);        // Set Filter
                    break;
                case AncFilterCode.filterAnc1:
                case AncFilterCode.filterAnc2:
                case AncFilterCode.filterAnc3:
                case AncFilterCode.filterAnc4:
                default:
                    mmiManager.queueByteStage((byte) ffLevel, (byte) ancMode);
            }
            // The gain goes out in hundredths with truncation, so 2.5 becomes 250 and 0.129
            // becomes 12.
            short ancGainRecd = (short) (appSetGain * 100);

            mmiManager.queueLengthStage(ancGainRecd);
            // Saving queues the NV write after the gain. Because notifyShortValue skips its result
            // when saveOrNot is true, the flow stays open until SendPacketStage succeeds.
            if (saveOrNot) {
                saveAncSettingToNv();
            }
        }
        logger4.d(logTag, "function = doSetAncSettings-end");
    }

        @Override
        public final void getAdaptiveEqDetectionRuntimeStatus(@Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "Not Support");

        }

        @Override
        public final void getAdaptiveEqDetectionStatus(@Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "Not Support");

        }

        @Override
        public final void getAdaptiveEqInfo(@Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "Not Support");

        }

        @Override
        public final void getAdaptiveEqOutOfEarDetectionStatus(@Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "Not Support");

        }

        @Override
        public final void getAdaptiveEqSuspendUpdateStatus(@Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "Not Support");

        }

        @Override
        public final void getAdvancedPassthroughStatus(@Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "error = Not support");
        }




        @Override
        public final void getAncSetting(@Nullable LorvevelDeviceListener l) {
            logger4.d(logTag, "function = getAncSetting-begin");
            // The ANC read carries no params. Its listener gets onRead, because dispatchFlowResult
            // lists GET_ANC_SETTINGS as a read flow.
            LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_ANC_SETTINGS, LorvevelMessageID.ANC_STATUS, l);
            sdk.addFlow(flowObj);
            logger4.d(logTag, "function = getAncSetting-end");
        }

        @Override
        public final void getAudioFeatureCapability(@Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "Not Support");
        }

        @Override
        public final void getAutoPlayPauseStatus(@Nullable LorvevelDeviceListener l) {
            logger4.d(logTag, "function = getAutoPlayPauseStatus");
            // notifyByteEvent answers this read, and a 0xFF reply reports failure.
            LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_AUTO_PLAY_PAUSE_STATUS, LorvevelMessageID.AUTO_PAUSE, l);
            sdk.addFlow(flowObj);
        }

        @Override
        public final void getAutoPowerOffStatus(@Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "error = Not support");

        }

        @Override
        public final void getBatteryInfo(@Nullable LorvevelDeviceListener l) {
            // This read ends on the partner's reply when a partner is cached, and on the agent's
            // reply otherwise.
            LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_BATTERY_INFO, LorvevelMessageID.BATTERY_STATUS, l);
            sdk.addFlow(flowObj);
        }

        @Override
        public void getConversationDenoisingSetting (@Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "Not Support");

        }

        @Override
        public final void getDeviceInfo(@Nullable LorvevelDeviceListener l) {
            // The listener receives one LorvevelDevice, or two when a partner was cached when the
            // flow ran.
            LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_DEVICE_INFO, LorvevelMessageID.DEVICE_INFO, l);
            sdk.addFlow(flowObj);
        }

        @Override
        public void getDynamicLRGestureStatus(int gestureId, @Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "error = Not support");

        }

    @Override
    public void getDynamicLRStatus(@Nullable LorvevelDeviceListener l) {
        //Nop
        logger4.e(logTag, "error = Not Support");

    }

        @Override
        public final void getEarCanalCompensationStatus(@Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "Not Support");
        }

        @Override
        public final void getEnvironmentDetectionInfo(@Nullable LorvevelDeviceListener l) {
            logger4.d(logTag, "function = getEnvironmentDetectionInfo");
            // The info read queries status first, and a nonzero status ends it as a failure with a
            // hint text.
            LorvevelCommand flowObj = new LorvevelCommand(
                    LorvevelSDK.FLOW_ENUM.GET_ENVIRONMENT_DETECTION_INFO, LorvevelMessageID.ENVIRONMENT_DETECTION_INFO, l);
            sdk.addFlow(flowObj);
        }

        @Override
        public final void getEnvironmentDetectionStatus(@Nullable LorvevelDeviceListener l) {
            logger4.d(logTag, "function = getEnvironmentDetectionStatus");
            LorvevelCommand flowObj = new LorvevelCommand(
                    LorvevelSDK.FLOW_ENUM.GET_ENVIRONMENT_DETECTION_STATUS, LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS, l);
            sdk.addFlow(flowObj);
        }

        @Override
        public final void getFullAdaptiveAncPerformance(int performanceLevel, @Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "Not Support");

        }

        @Override
        public final void getFullAdaptiveAncStatus(@Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "Not Support");
        }

        @Override
        public void getGameChatMixRatio (@Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "error = Not support");
        }

        @Override
        public void getGameMicVolume (@Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "error = Not support");
        }

        @Override
        public final void getGestureStatus(int gestureId, @Nullable LorvevelDeviceListener l) {
            // gestureId selects what notifyPairingList returns: 0xFF all entries, 0xFE even IDs,
            // 0xFD odd IDs, and any other value that single ID or a failure.
            HashMap<String, Object> params = new HashMap<>();
            params.put(gestureKey, gestureId);
            LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_GESTURE_STATUS, LorvevelMessageID.GESTURE_STATUS, params, l);
            sdk.addFlow(flowObj);
        }

        @Override
        public void getGroupChatContextInfo(int entrySrcIndex, @Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "Not Support");

        }

        @Override
        public void getGroupChatListInfo(@Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "Not Support");

        }

        @Override
        public void getGroupChatSwitchStatus (@Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "Not Support");

        }

        @Override
        public void getRenmeZoBisState(@Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "Not Support");

        }

        @Override
        public final void getLinkHistory(@Nullable LorvevelDeviceListener l) {
            // Its reply replaces the cached link list that later link-status notices update.
            LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_LINK_HISTORY, LorvevelMessageID.LINK_HISTORY, l);
            sdk.addFlow(flowObj);
        }

        @Override
        public void getNvkeyInfo(boolean isLeft, short nvkeyID, @Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "Not Support");

        }

        @Override
        public final void getPairingModeState(@Nullable LorvevelDeviceListener l) {
            // notifyPairingModeState answers the read and also refreshes the cached state that
            // doSetPairingMode compares against.
            LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_PAIRING_MODE_STATE, LorvevelMessageID.PAIRING_MODE_STATE, l);
            sdk.addFlow(flowObj);
        }

        @Override
        public final void getRunningOTAInfo(@Nullable LorvevelDeviceListener l) {
            // doGetRunningOtaInfo builds the reply locally from sdk.fotaStatus.
            LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_RUNNING_OTA_INFO, LorvevelMessageID.FOTA_STATUS, l);
            sdk.addFlow(flowObj);
        }

        @Override
        public final void getSealingStatus(@Nullable LorvevelDeviceListener l) {
            LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_SEALING_STATUS, LorvevelMessageID.SEALING_STATUS, l);
            sdk.addFlow(flowObj);
        }

        @Override
        public final void getSealingStatusWithMusic(String musicFileName, @Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "error = Not support");
        }

        @Override
        public final void getShareModeState(@Nullable LorvevelDeviceListener l) {
            LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_SHARE_MODE_STATE, LorvevelMessageID.SHARE_MODE_STATE, l);
            sdk.addFlow(flowObj);
        }

        @Override
        public final void getSidetoneState(@Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "error = Not support");

        }

        @Override
        public final void getSmartSwitchStatus(@Nullable LorvevelDeviceListener l) {
            // The state is reported on the 1/2 scale from notifyModeChanged and notifyFlagChanged.
            LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_SMART_SWITCH_STATUS, LorvevelMessageID.SMART_SWITCH_STATUS, l);
            sdk.addFlow(flowObj);
        }

        @Override
        public final void getTouchStatus(@Nullable LorvevelDeviceListener l) {
            LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_TOUCH_STATUS, LorvevelMessageID.TOUCH_STATUS, l);
            sdk.addFlow(flowObj);
        }

        @Override
        public final void getTwsConnectStatus(@Nullable LorvevelDeviceListener l) {
            // notifyIntPair also queues this read, with no listener, when the device pushes an AWS
            // state change.
            LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_TWS_CONNECT_STATUS, LorvevelMessageID.TWS_STATUS, l);
            sdk.addFlow(flowObj);
        }

        @Override
        public void getWindDetectionStatus(@Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "Not Support");

        }

        @Override
        public final void getWindInfo(@Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "Not Support");

        }





        /**
         * notifyByteEvent delivers the reply and reports true for any nonzero byte.
         */
        public final void doSetAutoPlayPauseStatus(LorvevelCommand flowObj) {

            logger4.d(logTag, "function = doSetAutoPlayPauseStatus-begin");

            boolean enabled = (Boolean) flowObj.getParams().get(autoPausePlayKey);
            mmiManager.queueStageDFlag(enabled);

            logger4.d(logTag, "function = doSetAutoPlayPauseStatus-end");

        }

        /**
         * The action int is narrowed to a byte, so only its low eight bits are sent; 257 goes out
         * as 1. The address array is passed unchanged, and notifyLinkDeviceStatus reports the
         * result.
         */
        public final void doSetDeviceLink(LorvevelCommand flowObj) {
            logger4.d(logTag, "function = doSetDeviceLink-begin");

            byte[] address = (byte[]) flowObj.getParams().get(deviceOperationAddressKey);
            int deviceAction = (Integer) flowObj.getParams().get(deviceOperationActionKey);

            mmiManager.queueRawStage((byte) deviceAction, address);
            logger4.d(logTag, "function = doSetDeviceLink-end");
        }

        /**
         * EARBUDS devices without a partner are cancelled; other device types go ahead whether or
         * not a partner exists. setClassicDeviceName receives partnerExisting, and OnRespSuccess
         * ends the flow on the stage class that matches that same flag.
         */
        public final void doSetDeviceName(LorvevelCommand flowObj) {
            logger4.d(logTag, "function = setDeviceName-begin");
            if (sdk.getDeviceType() == DeviceType.EARBUDS && !partnerExisting) {
                String failMsg = "Partner is not found.";
                cancelFlow(flowObj, failMsg);
                logger4.e(logTag, "error = " + "setDeviceName" + ": " + failMsg);
            } else {
                String deviceName = (String) flowObj.getParams().get(deviceNameKey);
                mmiManager.setClassicDeviceName(deviceName, partnerExisting);
            }
            logger4.d(logTag, "function = setDeviceName-end");

        }

        public final void doSetEnvironmentDetectionStatus(LorvevelCommand flowObj) {
            logger4.d(logTag, "function = doSetEnvironmentDetectionStatus-begin");

            // 0 disables detection and 1 enables it; any other value queues nothing.
            int status = (Integer) flowObj.getParams().get(environmentDetectionStatusKey);

            if(status == 0) {
                ancManager.setEnvironmentDetection(false);
            } else if(status == 1) {
                ancManager.setEnvironmentDetection(true);
            }

            logger4.d(logTag, "function = doSetEnvironmentDetectionStatus-end");
        }

        /**
         * Maps API values to the three bytes of queueThreeByteStage. Channels 0 and 3 send 0x02,
         * channel 1 sends 0x01 and anything else 0x00. Behavior 1 sends index 1 with mask 0, 2
         * sends index 0 with mask 1, and 3 sends index 1 with mask 1; anything else sends index 0
         * with mask 0. For example, channel 1 with behavior 3 sends mask 1, index 1, channel 1.
         */
        public final void doSetFindMyBuds(LorvevelCommand flowObj) {

            logger4.d(logTag, "function = doSetFindMyBuds-begin");

            int deviceChannel = (Integer) flowObj.getParams().get(deviceChannelKey);
            int behavior = (Integer) flowObj.getParams().get(behaviorKey);

            int maskCode = 1;
            int deviceChannelIndex;
            int behaviorIndex = 0;


            switch(deviceChannel) {
                case 0:
                    deviceChannelIndex = 0x02;
                    break;
                case 1:
                    deviceChannelIndex = 0x01;
                    break;
                case 3:
                    deviceChannelIndex = 0x02;
                    break;
                default:
                    deviceChannelIndex = 0x00;
                    break;
            }

            switch (behavior) {
                case 1:
                    behaviorIndex = 0x01;
                    maskCode = 0;
                    break;
                case 2:
                    break;
                case 3:
                    behaviorIndex = 0x01;
                    break;
                default:
                    maskCode = 0;
                    break;
            }

            mmiManager.queueThreeByteStage((byte)maskCode, (byte)behaviorIndex, (byte)deviceChannelIndex);
            logger4.d(logTag, "function = doSetFindMyBuds-end");
        }

        /**
         * Builds the pending list as the requested entries, followed by each current entry whose
         * ID the request does not mention, then writes it. For example, current 1→a, 2→b with
         * request 2→c gives pending 2→c, 1→a.
         */
        public final void doSetGestureStatus(LorvevelCommand flowObj) {

            logger4.d(logTag, "function = doSetGestureStatus-begin");
            List<LorvevelGestureSettings> gestureList = (List<LorvevelGestureSettings>) flowObj.getParams().get(gestureListKey);
            logger4.d(logTag, "variable = From API: gesture info: " + gestureListToString(toGestureInfoList(gestureList)));
            logger4.d(logTag, "variable = Got Before: gesture info: " + gestureListToString(KeyActionModel.getCurrentGestureList()));

            KeyActionModel.setGestureList(toGestureInfoList(gestureList));

            // The side check runs on the requested entries only, before the merge. With no
            // partner, every requested ID must have the agent's parity, or the command is
            // cancelled.
            if (!(partnerExisting || isGestureSideValid(KeyActionModel.getGestureList()))) {
                String failMsg = "SetGestureInfo to partner; but partner does not exist.";
                logger4.d(logTag, "error = " + "SetGestureStatus" + ": " + failMsg);
                cancelFlow(flowObj, failMsg);
                return;
            }

            // keep current gestures that the request does not change
            for (int i = 0; i < KeyActionModel.getCurrentGestureList().size(); i++) {
                int j;
                for (j = 0; j < gestureList.size(); j++) {
                    if (gestureList.get(j).getGestureId() == KeyActionModel
                            .getCurrentGestureList().get(i).getGestureId()) {
                        break;
                    }
                }
                // j reaching the end means no requested entry has this ID, so the current entry is
                // appended to the pending list.
                if (j >= gestureList.size()) {
                    KeyActionModel.addGesture(KeyActionModel.getCurrentGestureList().get(i));
                }
            }
            logger4.d(logTag, "state = To set after Combined: gesture info: " + gestureListToString(KeyActionModel.getGestureList()));
            logger4.d(logTag, "variable = mIsPartnerExisting: " + partnerExisting);

            // notifyEnableState promotes the pending list to current once the role that counts
            // confirms.
            mmiManager.queueStagesY(true, partnerExisting);

            logger4.d(logTag, "function = doSetGestureStatus-end");
        }

        public final void doSetMultiAiStatus(LorvevelCommand flowObj) {

            logger4.d(logTag, "function = doSetMultiAiStatus-begin");

            // The index is recorded even when the partner check below cancels the command.
            multiAiIndex = (Integer) flowObj.getParams().get(multiAiKey);
            logger4.d(logTag, "variable = doSetMultiAiStatus: "
                    + "Ai index: " + multiAiIndex);

            if (!partnerExisting) {
                String failMsg = "Partner is not found.";
                cancelFlow(flowObj, failMsg);
                logger4.d(logTag, "error = doSetMultiAiStatus: " + failMsg);
                logger4.d(logTag, "function = doSetMultiAiStatus-end");
                return;
            }

            multiAiPending = false;
            mmiManager.queueFlagStages((byte) multiAiIndex, true);

            logger4.d(logTag, "function = doSetMultiAiStatus-end");

        }

        public final void doSetPairingMode(LorvevelCommand flowObj) {

            logger4.d(logTag, "function = doSetPairingMode-begin");

            int pairingModeOnOff = (Integer) flowObj.getParams().get(pairingModeOnOffKey);

            // The int request is compared with the cached byte. Equal values end the command as
            // STATUS_CANCEL carrying the current state, so requesting 1 while the cache holds 1
            // sends nothing to the device. Any nonzero request is sent as true.
            if (pairingModeOnOff == pairingModeState) {
                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.PAIRING_MODE_STATE);
                msg.setMsgContent(pairingModeState);

                updateResult(LorvevelStatusCode.STATUS_CANCEL, msg);
                return;
            }
            mmiManager.queueStageAFlag(pairingModeOnOff != 0);
            logger4.d(logTag, "function = doSetPairingMode-end");
        }

        public final void doSetShareMode(LorvevelCommand flowObj) {
            logger4.d(logTag, "function = doSetShareMode-begin");

            byte status = (Byte) flowObj.getParams().get(shareModeOnOffKey);

            boolean isGaming=false;
            // The gaming flag is set when 0x02 is requested, or when 0x00 is requested while the
            // cache holds 0x02. For example, cached 0x01 with request 0x00 sends false. A request
            // equal to the cached state is cancelled without touching the device.
            if ((status == 0x02) || (status == 0x00 && shareModeState == 0x02)) {
                isGaming = true;
            }

            if (status == shareModeState) {
                LorvevelShareModeInfo shareModel = new LorvevelShareModeInfo(shareModeState);

                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.SHARE_MODE_STATE);
                msg.setMsgContent(shareModel);

                updateResult(LorvevelStatusCode.STATUS_CANCEL, msg);
                return;
            }
            mmiManager.queueStageCFlag(isGaming);
            logger4.d(logTag, "function = doSetShareMode-end");
        }

        @Override
        public final void playRenmeZoBisSubGroup(LorvevelRenmeZoSubGroup subGroup, @Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "Not Support");
        }

        public final void doSetSmartSwitchStatus(LorvevelCommand flowObj) {
            logger4.d(logTag, "function = doSetSmartSwitchStatus-begin");

            // 1 sends false and 2 sends true, the scale that notifyFlagChanged and
            // notifyModeChanged report; any other value queues nothing.
            int status = (Integer) flowObj.getParams().get(smartSwitchStatusKey);

            if (status == 1) {
                mmiManager.queueStageXFlag(false);
            } else if (status == 2) {
                mmiManager.queueStageXFlag(true);
            }
            logger4.d(logTag, "function = doSetSmartSwitchStatus-end");
        }

        public void doSetTouchStatus(LorvevelCommand flowObj) {
            logger4.d(logTag, "doSetTouchStatus-begin");

            // 0 turns touch off and 1 turns it on; other values queue nothing.
            int status = (Integer) flowObj.getParams().get(touchStatusKey);

            if(status == 0) {
                mmiManager.queueStageT(false);
            } else if(status == 1) {
                mmiManager.queueStageT(true);
            }

            logger4.d(logTag, "doSetTouchStatus-end");
        }



        @Override
        public final void resetGestureStatus(int gestureId, @Nullable LorvevelDeviceListener l) {
            // 0xFF resets every gesture, while 0xFE and 0xFD drop one parity of gesture IDs, as
            // doResetGestureStatus details.
            HashMap<String, Object> params = new HashMap<>();
            params.put(resetGestureKey, gestureId);
            LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.RESET_GESTURE_STATUS, LorvevelMessageID.GESTURE_STATUS, params,l);
            sdk.addFlow(flowObj);
        }

        @Override
        public final void resetRenmeZoBis(@Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "Not Support");

        }

        @Override
        public final void restoreAncUserTriggerCoef(@Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "Not Support");
        }

    @Override
    public void resumeDsp(boolean isSave, @Nullable LorvevelDeviceListener l) {
        //Nop
        logger4.e(logTag, "Not Support");

    }

    @Override
        public final void scanRenmeZoBroadcastSource(int duration, @Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "Not Support");
        }

        @Override
        public final void selectRenmeZoBroadcastSource(LorvevelRenmeZoBroadcastSource source, @Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "Not Support");
        }

        @Override
        public final void sendCustomCommand(LorvevelCmdSettings cmd, @Nullable LorvevelDeviceListener l) {
            // The command bytes and response type are put into params at call time. The reply is
            // the raw byte array from notifyBytesReceived.
            HashMap<String, Object> params = new HashMap<>();
            params.put(sendCustomCmdKey, cmd.getCommand());
            params.put(respCustomTypeKey, cmd.getRespType());
            LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SEND_CUSTOM_CMD, LorvevelMessageID.SEND_CUSTOM_CMD, params, l);
            sdk.addFlow(flowObj);
        }

        @Override
        public final void setAdaptiveEqDetectionStatus(int hearingMode, @Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "Not Support");
        }

        @Override
        public final void setAdaptiveEqOutOfEarDetectionStatus(int hearingMode, @Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "Not Support");
        }

        @Override
        public final void setAdaptiveEqSuspendedUpdateStatus(int hearingMode, @Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "Not Support");
        }

        @Override
        public final void setAdvancedPassthroughStatus(int timer, @Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "error = Not support");
        }

        @Override
        public void setAncPtInEarDetection (int status, @Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "Not Support");

        }

        @Override
        public final void setAncSetting(LorvevelAncSettings settings, boolean saveOrNot, @Nullable LorvevelDeviceListener l) {
            logger4.d(logTag, "function = setAncSetting-begin");
            // Only filter, gain and mode are copied out of settings, with the filter given as a
            // UI_ANC_FILTER ordinal. The shared ancSettings cache is updated when the flow runs,
            // not here.
            HashMap<String, Object> params = new HashMap<>();
            params.put(ancPassthruFilterKey, settings.getFilter()); // Filter Code
            params.put(ancPassthruGainKey, settings.getGain());     // App Set gain level
            params.put(ancSaveOrNotKey, saveOrNot);             // Save or not
            params.put(ancFilterModeKey, settings.getAncMode());             // Filter mode
            LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_ANC_SETTINGS, LorvevelMessageID.ANC_STATUS, params, l);
            sdk.addFlow(flowObj);
            logger4.d(logTag, "function = setAncSetting-end");
        }

        @Override
        public final void setAutoPlayPauseStatus(boolean enableOrNot, @Nullable LorvevelDeviceListener l) {
            logger4.d(logTag, "function = setAutoPlayPauseStatus: "
                    + "enableOrNot:" + enableOrNot);
            HashMap<String, Object> params = new HashMap<>();
            params.put(autoPausePlayKey, enableOrNot);
            LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_AUTO_PLAY_PAUSE_STATUS, LorvevelMessageID.AUTO_PAUSE, params,l);
            sdk.addFlow(flowObj);
        }

        @Override
        public final void setAutoPowerOffStatus(int idleTimeInMin, @Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "error = Not support");

        }

        @Override
        public void setConversationDenoisingEqMode(int mode, @Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "Not Support");
        }

        @Override
        public void setConversationDenoisingPtGainLevel(int level, @Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "Not Support");
        }

        @Override
        public void setConversationDenoisingSwitchOn(@Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "Not Support");
        }

        @Override
        public final void setDeviceLink(byte[] address, int deviceAction, @Nullable LorvevelDeviceListener l) {

            // The address array is stored by reference and read when the flow runs.
            HashMap<String, Object> params = new HashMap<>();
            params.put(deviceOperationAddressKey, address);
            params.put(deviceOperationActionKey, deviceAction);
            LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_DEVICE_LINK, LorvevelMessageID.LINK_DEVICE_STATUS, params, l);
            sdk.addFlow(flowObj);
        }

        @Override
        public final void setDeviceName(String name, @Nullable LorvevelDeviceListener l) {

            // On EARBUDS devices without a cached partner, the flow is cancelled when it runs.
            HashMap<String, Object> params = new HashMap<>();
            params.put(deviceNameKey, name);
            LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_DEVICE_NAME, LorvevelMessageID.DEVICE_NAME, params, l);
            sdk.addFlow(flowObj);
        }

        @Override
        public void setDynamicLRGestureStatus(List<LorvevelGestureSettings> gesturesList, @Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "error = Not support");

        }

    @Override
    public void setDynamicLRStatus(int setState, @Nullable LorvevelDeviceListener l) {
        //Nop
        logger4.e(logTag, "error = Not Support");

    }

    @Override
        public final void setEarCanalCompensationStatus(LorvevelEarCanalCompensationInfo compensationInfo, @Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "Not Support");
        }

        @Override
        public final void setEnvironmentDetectionStatus(int status, @Nullable LorvevelDeviceListener l) {

            logger4.d(logTag, "function = setEnvironmentDetectionStatus");

            // doSetEnvironmentDetectionStatus acts only on status values 0 and 1.
            HashMap<String, Object> params = new HashMap<>();
            params.put(environmentDetectionStatusKey, status);
            LorvevelCommand flowObj = new LorvevelCommand(
                    LorvevelSDK.FLOW_ENUM.SET_ENVIRONMENT_DETECTION_STATUS, LorvevelMessageID.ENVIRONMENT_DETECTION_STATUS, params, l);
            sdk.addFlow(flowObj);

        }

        @Override
        public final void setFullAdaptiveAncStatus(int onOff, LorvevelFullAdaptiveAncInfo info, @Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "Not Support");

        }

        @Override
        public void setGameChatMixRatio (int value, @Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "error = Not support");

        }

        @Override
        public void setGameMicVolume (int value, @Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "error = Not support");
        }

        @Override
        public final void setGestureStatus(List<LorvevelGestureSettings> gesturesList, @Nullable LorvevelDeviceListener l) {

            // The list is stored by reference and read only when the flow runs, so changes made to
            // it before then are what gets sent.
            HashMap<String, Object> params = new HashMap<>();
            params.put(gestureListKey, gesturesList);
            LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_GESTURE_STATUS, LorvevelMessageID.GESTURE_STATUS, params,l);
            sdk.addFlow(flowObj);
        }

        @Override
        public void setGroupChatInfoActiveSwitchStatus(int entrySrcIndex, int activeSwitchStatus, @Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "Not Support");
        }

        @Override
        public void setGroupChatSwitchStatus (int switchStatus, @Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "Not Support");
        }

        @Override
        public final void setRenmeZoBroadcastCode(byte[] code, @Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "Not Support");
        }

        @Override
        public void setNvkeyInfo(LorvevelNvkeyInfo info, @Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "Not Support");

        }

        @Override
        public final void setPairingModeState(int onOff, @Nullable LorvevelDeviceListener l) {
            // doSetPairingMode compares the value against the cached pairing state when the flow
            // runs, so a request that matches it is cancelled.
            HashMap<String, Object> params = new HashMap<>();
            params.put(pairingModeOnOffKey, onOff);
            LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_PAIRING_MODE_STATE, LorvevelMessageID.PAIRING_MODE_STATE, params, l);
            sdk.addFlow(flowObj);
        }

        @Override
        public final void setPureAncGain(double gain, @Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "Not Support");

        }

        @Override
        public final void setShareMode(byte onOff, @Nullable LorvevelDeviceListener l) {

            // A GET_SHARE_MODE_STATE with no listener is queued first, so shareModeState is fresh
            // when doSetShareMode compares against it. That read still reaches global listeners
            // through dispatchRead.
            LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.GET_SHARE_MODE_STATE, LorvevelMessageID.SHARE_MODE_STATE, null);
            sdk.addFlow(flowObj);

            HashMap<String, Object> params = new HashMap<>();
            params.put(shareModeOnOffKey, onOff);
            LorvevelCommand flowObj2 = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_SHARE_MODE, LorvevelMessageID.SHARE_MODE_STATE, params, l);
            sdk.addFlow(flowObj2);
        }

        @Override
        public final void setSidetoneState(@Nullable LorvevelSidetoneInfo info, @Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "error = Not support");

        }

        @Override
        public final void setSmartSwitchStatus(int status, @Nullable LorvevelDeviceListener l) {

            // doSetSmartSwitchStatus acts only on values 1 and 2.
            HashMap<String, Object> params = new HashMap<>();
            params.put(smartSwitchStatusKey, status);
            LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_SMART_SWITCH_STATUS, LorvevelMessageID.SMART_SWITCH_STATUS, params, l);
            sdk.addFlow(flowObj);
        }

        @Override
        public final void setTouchStatus(int status, @Nullable LorvevelDeviceListener l) {

            // doSetTouchStatus acts only on values 0 and 1.
            HashMap<String, Object> params = new HashMap<>();
            params.put(touchStatusKey, status);
            LorvevelCommand flowObj = new LorvevelCommand(LorvevelSDK.FLOW_ENUM.SET_TOUCH_STATUS, LorvevelMessageID.TOUCH_STATUS, params, l);
            sdk.addFlow(flowObj);
        }

        @Override
        public void setWindDetectionStatus(int onOff, @Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "Not Support");

        }


        @Override
        public final void startAncUserTrigger(LorvevelAncUserTriggerSettings mode, @Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "Not Support");
        }

        @Override
        public final void stopAncUserTrigger(@Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "Not Support");
        }

        @Override
        public final void stopRenmeZoBis(@Nullable LorvevelDeviceListener l) {
            //Nop
            logger4.e(logTag, "Not Support");
        }

    @Override
    public void suspendDsp (boolean isSave, @Nullable LorvevelDeviceListener l) {
        //Nop
        logger4.e(logTag, "Not Support");

    }

    /*****************************************************************************
     * Getter / Setter
     *****************************************************************************/
        public final LorvevelDevice getLocalDevice() { return localDevice;  }
        @Override
        public final MmiManager getLorvevelMmiMgr() {
             return mmiManager;
        }
        public final AncController getAncManager() {
             return ancManager;
        }

        @Override
        public final void updateAncUserTriggerCoef(LorvevelAncUserTriggerSettings mode, @Nullable LorvevelDeviceListener l) {
            logger4.e(logTag, "Not Support");
            //Nop
        }

        final void saveAncSettingToNv() {
            // Builds the packet from the current cache, so it must run after applyAncFilter has
            // stored the new values. sendPacketStages also receives partnerExisting, and its
            // success ends SET_ANC_SETTINGS in OnRespSuccess.
            logger4.d(logTag, "function = saveAncSettingToNv");
            byte[] packet = buildAncPacket();
            mmiManager.sendPacketStages(packet, partnerExisting);
        }




    @Override
    public void playRenmeZoBisSubGroup(int subGroupId, @Nullable LorvevelDeviceListener l) {
        //Nop
        logger4.e(logTag, "Not Support");

    }

    @Override
    public void getFindMyBuds(@Nullable LorvevelDeviceListener l) {
    }

    @Override
    public void getMultiAIStatus(@Nullable LorvevelDeviceListener l) {
    }

    @Override
    public void setFindMyBuds(int deviceChannel, int behavior, @Nullable LorvevelDeviceListener l) {
    }

    @Override
    public void setMultiAIStatus(int aiIndex, @Nullable LorvevelDeviceListener l) {
    }

    @Override
    protected final boolean handleCommand(LorvevelCommand flowObj) {
        // Routes the running command to its do* method and returns false for any flow without a
        // case, such as SYNC_CRC_WITH_DEVICE. Most do* methods only queue stages and return. The
        // ones that cancel or answer at once call updateResult, and so runNextFlow, before this
        // method returns.
        logger4.d(logTag, "function = execFlow");
        logger4.d(logTag, "variable = " + new Gson().toJson(flowObj));

        switch (flowObj.getFlow()) {
            case GET_DEVICE_INFO:
                doGetDeviceInfo(flowObj);
                break;
            case GET_ANC_SETTINGS:
                doGetAncSettings(flowObj);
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
            case GET_GESTURE_STATUS:
                doGetGestureStatus(flowObj);
                break;
            case GET_RUNNING_OTA_INFO:
                doGetRunningOtaInfo(flowObj);
                break;
            case GET_TWS_CONNECT_STATUS:
                doGetTwsConnectStatus(flowObj);
                break;
            case GET_SEALING_STATUS:
                doGetSealingStatus(flowObj);
                break;
            case GET_BATTERY_INFO:
                doGetBatteryInfo(flowObj);
                break;
            case GET_SMART_SWITCH_STATUS:
                doGetSmartSwitchStatus(flowObj);
                break;
            case GET_SHARE_MODE_STATE:
                doGetShareModeState(flowObj);
                break;
            case GET_PAIRING_MODE_STATE:
                doGetPairingModeState(flowObj);
                break;
            case GET_LINK_HISTORY:
                doGetLinkHistory(flowObj);
                break;

            case GET_ENVIRONMENT_DETECTION_INFO:
                doGetEnvironmentDetectionInfo(flowObj);
                break;
            case GET_ENVIRONMENT_DETECTION_STATUS:
                doGetEnvironmentDetectionStatus(flowObj);
                break;

            case GET_TOUCH_STATUS:
                doGetTouchStatus(flowObj);
                break;

            case SEND_CUSTOM_CMD:
                doSendCustomCommand(flowObj);
                break;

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
            case SET_GESTURE_STATUS:
                doSetGestureStatus(flowObj);
                break;
            case SET_SMART_SWITCH_STATUS:
                doSetSmartSwitchStatus(flowObj);
                break;
            case RESET_GESTURE_STATUS:
                doResetGestureStatus(flowObj);
                break;
            case SET_SHARE_MODE:
                doSetShareMode(flowObj);
                break;
            case SET_PAIRING_MODE_STATE:
                doSetPairingMode(flowObj);
                break;
            case SET_DEVICE_LINK:
                doSetDeviceLink(flowObj);
                break;

            case SET_ENVIRONMENT_DETECTION_STATUS:
                doSetEnvironmentDetectionStatus(flowObj);
                break;
            case SET_TOUCH_STATUS:
                doSetTouchStatus(flowObj);
                break;
            default:
                return false;
        }
        return true;
    }


}
