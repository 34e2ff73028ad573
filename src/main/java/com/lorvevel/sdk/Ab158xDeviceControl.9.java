package com.lorvevel.sdk;
import com.lorvevel.libanc.AncController;
import com.lorvevel.libanc.AncListener;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi.LorvevelMmiListener;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libmmi1568.Mmi1568Listener;
import com.lorvevel.libmmi1568.Mmi1568Manager;
import com.lorvevel.libmmi158x.MmiListener;
import com.lorvevel.libmmi158x.MmiStageManager;
import com.lorvevel.libmmi158x.model.RacePacket;
import com.lorvevel.sdk.LorvevelSDK.FLOW_ENUM;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelEarCanalCompensationInfo;
import com.lorvevel.sdk.api.message.LorvevelGestureMsg;
import com.lorvevel.sdk.api.message.LorvevelGroupChatContextInfo;
import com.lorvevel.sdk.api.message.LorvevelRenmeZoGroup;
import com.lorvevel.sdk.api.message.LorvevelNvkeyInfo;
import com.lorvevel.sdk.api.message.LorvevelSealingInfo;
import com.lorvevel.sdk.api.message.LorvevelSidetoneInfo;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.lorvevel.sdk.api.utils.AudioChannel;
import com.lorvevel.sdk.api.utils.DeviceType;
import java.util.List;

public class Ab158xDeviceControl extends AbstractBaseControl implements LorvevelDeviceControl, LorvevelMmiListener, Mmi1568Listener, MmiListener, AncListener {
    protected String logTag = "AB158xDeviceControl";
    /**
     * Used during SET_MULTI_AI_STATUS as the marker that the partner has reported success. These
     * fields are volatile because device callbacks write them while other threads read them.
     */
    volatile boolean adaptiveEqActive;
    /**
     * The agent's VA index, kept so that the partner's reply can be checked against it.
     */
    volatile int agentVaIndex;
    volatile int groupChatIndex;
    volatile boolean agentIsRight;
    volatile boolean partnerExisting;
    LorvevelSDK sdk;
    LorvevelRenmeZoGroup renmeZoGroup;
    LorvevelDevice device;
    LorvevelDevice partnerDevice;
    LorvevelEarCanalCompensationInfo earCanalCompensationInfo;
    LorvevelAncSettings ancSettings;
    LinkParam linkParam;
    String targetAddr;
    LorvevelLogger logger5 = LorvevelLogger.getInstance();
    LorvevelMmiManager mmiController;
    Mmi1568Manager mmi1568Controller;
    MmiStageManager mmi158xController;
    AncController ancController;
    private final String deviceAddress;
    private final String bisBroadcastSourceKey;
    private final String bisPlaySubgroupKey;
    private final String bisPlayIndexKey;
    private final String broadcastCodeKey;
    private final String groupChatSetSwitchKey;
    private final String dynamicLrStatusKey;
    private final String dynamicLrGestureKey;

    // True when every entry's id has the parity expected for the agent's side.
    final boolean allMatchParity(List<GestureCatalog.GestureEntry> list) {
        int i;
        // A right agent needs every id even and a left agent needs every id odd. An empty list
        // returns true.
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
     * Each result is handed off on a new thread. Listener callbacks therefore never run on the
     * caller's thread, and two results dispatched close together may arrive in either order. The
     * class-wide dispatch runs before the command's own listener. Flows not listed produce no
     * callback, and exceptions are logged and dropped.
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

    final boolean cancelFlow(LorvevelCommand command, String reason) {
        // Cancelled results carry the reason with a "CANCEL: " prefix.
        reason = "CANCEL: " + reason;
        return this.publishResult(command, LorvevelStatusCode.STATUS_CANCEL, reason);
    }

    public final void getSmartSwitchStatus2(LorvevelCommand command) {
        this.logger5.d(this.logTag, "function = doGetSmartSwitchStatus-begin");
        this.mmiController.enqueueStageG();
        this.logger5.d(this.logTag, "function = doGetSmartSwitchStatus-end");
    }

    @Override
    public final void onTouchOnOff(byte status) {
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(LorvevelMessageID.TOUCH_STATUS);
        msg.setMsgContent((int) status);
        // Only 0 and 1 are valid. Any other value is still carried in the message, but with
        // STATUS_FAIL.
        if (status != 0 && status != 1) {
            this.deliverResult(LorvevelStatusCode.STATUS_FAIL, msg);
        } else {
            this.deliverResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }

    }

    public final void getTouchStatus2(LorvevelCommand command) {
        this.logger5.d(this.logTag, "function = doGetTouchStatus-begin");
        this.mmi1568Controller.queueCloseStage();
        this.logger5.d(this.logTag, "function = doGetTouchStatus-end");
    }

    public final void setRenmeZoBroadcastCode2(LorvevelCommand command) {
        this.logger5.d(this.logTag, "doSetRenmeZoBroadcastCode-begin");
        byte[] code = (byte[])command.getParams().get("KEY_BROADCAST_CODE");
        this.setBroadcastCode(command, code);
        this.logger5.d(this.logTag, "doSetRenmeZoBroadcastCode-end");
    }

    @Override
    public final void onFlagState(byte role, boolean isSuccess) {
        this.logger5.d(this.logTag, "function = notifyReloadNv");
        LorvevelCommand runningFlow = this.sdk.mRunningFlow;
        if (runningFlow == null) {
            this.logger5.d(this.logTag, "state = mRunningFlow is null");
        } else if (runningFlow != null && (runningFlow.getFlow() == FLOW_ENUM.SET_GESTURE_STATUS || this.sdk.mRunningFlow.getFlow() == FLOW_ENUM.RESET_GESTURE_STATUS)) {
            this.logger5.d(this.logTag, "function = notifyReloadNv: SetGestureInfo status: " + isSuccess + "; role: " + HexUtils.byteToHex(role));
            // With a partner present, only the partner's report completes the gesture flow and the
            // agent's report is ignored. Without a partner, the agent's report completes it. A
            // partner-role report proceeds in either case.
            if (role == AgentPartnerEnum.AGENT.getId() ? !this.partnerExisting : role == AgentPartnerEnum.PARTNER.getId()) {
                if (isSuccess) {
                    // On success the pending gesture set becomes the primary one, and the
                    // delivered message is built from that same set.
                    RacePacket.setPrimary(RacePacket.getSecondary());
                    LorvevelGestureMsg gestureMsg = new LorvevelGestureMsg(this.convertGestureInfos(RacePacket.getSecondary()));
                    this.deliverResult(LorvevelStatusCode.STATUS_SUCCESS, gestureMsg);
                } else {
                    String error = "SetGestureInfo has wrong status:" + isSuccess;
                    this.logger5.d(this.logTag, "error = notifySetGestureInfo: " + error);
                    this.reportFlowFailed(this.sdk.mRunningFlow, error);
                }
            }
        } else if (this.sdk.mRunningFlow != null && this.sdk.mRunningFlow.getFlow() == FLOW_ENUM.SET_MULTI_AI_STATUS) {
            // A partner success only sets a marker. The flow completes on the agent's success.
            // When a partner exists, that success must come after the partner's, or the flow
            // fails.
            if (role == AgentPartnerEnum.PARTNER.getId() && isSuccess) {
                this.adaptiveEqActive = true;
            } else if (role != AgentPartnerEnum.AGENT.getId() || !isSuccess || this.partnerExisting && !this.adaptiveEqActive) {
                this.logger5.d(this.logTag, "error = notifyReloadNv: " + "Set AI setting then reload Nv failed.");
                this.reportFlowFailed(this.sdk.mRunningFlow, "Set AI setting then reload Nv failed.");
            } else {
                LorvevelBaseMsg msg = new LorvevelBaseMsg();
                msg.setMessageId(LorvevelMessageID.MULTI_AI_STATUS);
                // Reports the requested index, not a value read back from the device.
                msg.setMsgContent(this.groupChatIndex);
                this.deliverResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
            }
        }

    }

    @Override
    public void onShortState(short gain) {
        this.logger5.d(this.logTag, "function = notifySetAncPassThruPureGainOnly");
        if (this.sdk.mRunningFlow == null) {
            this.logger5.d(this.logTag, "state = mRunningFlow is null");
        } else {
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.PURE_ANC_GAIN);
            // Passed on as received, without the /100 scaling applied in onByteShort.
            msg.setMsgContent(gain);
            this.deliverResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }
    }

    public final void getTwsConnectStatus2(LorvevelCommand command) {
        this.logger5.d(this.logTag, "function = doGetTwsConnectStatus-begin");
        this.mmiController.enqueueStageK2();
        // Both stages are queued, in this order, for a single status request.
        this.mmiController.enqueueStageN();
        this.logger5.d(this.logTag, "function = doGetTwsConnectStatus-end");
    }

    public final void setMultiAiStatus(LorvevelCommand command) {
        this.logger5.d(this.logTag, "function = doSetMultiAiStatus-begin");
        // Unboxing throws if the MULTIAI parameter is missing.
        this.groupChatIndex = (Integer)command.getParams().get("MULTIAI");
        this.logger5.d(this.logTag, "variable = Ai index: " + this.groupChatIndex);
        // Earbuds without a partner are cancelled before anything is queued. Other device types
        // proceed without one.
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
            // Cleared before queuing so that a partner success from an earlier attempt cannot
            // complete this one.
            this.adaptiveEqActive = false;
            // The index is narrowed to a byte, so for example 200 is sent as -56.
            this.mmiController.enqueueCodeStages((byte)this.groupChatIndex, this.partnerExisting);
            this.logger5.d(this.logTag, "function = doSetMultiAiStatus-end");
        }
    }

    @Override
    public final void onByteShort(byte filter, short gainValue) {
        this.logger5.d(this.logTag, "notifyAncStatus");
        LorvevelCommand runningFlow = this.sdk.mRunningFlow;
        if (runningFlow != null && runningFlow.getFlow() == FLOW_ENUM.GET_EAR_CANAL_COMPENSATION_STATUS) {
            // During the ear canal compensation query only the filter is used; the gain is
            // ignored.
            this.earCanalCompensationInfo.setFilter(this.mapAncFilterOrdinal(filter));
        } else {
            this.logger5.d(this.logTag, "function = notifyAncStatus");
            if (this.sdk.mRunningFlow == null) {
                this.logger5.d(this.logTag, "state = mRunningFlow is null");
                return;
            }

            // Gain arrives in hundredths, so 150 becomes 1.5. The filter is stored as received,
            // and no result is delivered here.
            double gain = (double)gainValue / 100.0D;
            this.ancSettings.setAncGain(gain);
            this.ancSettings.setAncPassthruFilter(filter);
        }

    }

    @Override
    public void onNotified(byte status) {
        if (this.sdk.mRunningFlow == null) {
            this.logger5.d(this.logTag, "state = mRunningFlow is null");
        } else {
            LorvevelBaseMsg msg = new LorvevelBaseMsg();
            msg.setMessageId(LorvevelMessageID.DYNAMIC_LR_STATUS);
            msg.setMsgContent((int) status);
            this.deliverResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
        }
    }

    public final void getWindDetectionStatus2(LorvevelCommand command) {
        this.logger5.d(this.logTag, "function = doGetWindDetectionStatus-begin");
        this.ancController.getWindDetectionStatus();
        this.logger5.d(this.logTag, "function = doGetWindDetectionStatus-end");
    }

    public final void setNvkey(LorvevelCommand command) {
        this.logger5.d(this.logTag, "doSetNvkey-begin");
        LorvevelNvkeyInfo info = (LorvevelNvkeyInfo)command.getParams().get("KEY_NVKEY_RESP_NVID_INFO");
        // Picks the earbud by side. A left-role key goes to the partner when the agent is right
        // and to the agent when it is left; right-role keys go the other way.
        this.mmi158xController.enqueueCommand(info.getIsLeftRole() == this.agentIsRight ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT, info.getNvkeyId(), info.getPayload());
        this.logger5.d(this.logTag, "doSetNvkey-end");
    }

    @Override
    public final void onFlagByte(byte role, boolean exists, byte vaIndex) {
        this.logger5.d(this.logTag, "function = notifyGetVaIndex");
        if (this.sdk.mRunningFlow == null) {
            this.logger5.d(this.logTag, "state = mRunningFlow is null");
        } else {
            LorvevelBaseMsg msg;
            if (role == AgentPartnerEnum.AGENT.getId()) {
                if (!exists) {
                    this.logger5.d(this.logTag, "error = notifyGetVaIndex: " + "Agent doesn't exist AI setting.");
                    if (!this.partnerExisting) {
                        this.reportFlowFailed(this.sdk.mRunningFlow, "Agent doesn't exist AI setting.");
                        return;
                    }
                }

                // Without a partner, the agent's index is the final answer. With one, the result
                // waits for the partner's matching reply.
                if (!this.partnerExisting) {
                    msg = new LorvevelBaseMsg();
                    msg.setMessageId(LorvevelMessageID.MULTI_AI_STATUS);
                    msg.setMsgContent((int) vaIndex);
                    this.deliverResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                }

                // Stored even when the agent has no AI setting. The partner's later reply is then
                // compared with whatever index the agent sent.
                this.agentVaIndex = vaIndex;
            } else if (role == AgentPartnerEnum.PARTNER.getId()) {
                if (!exists) {
                    this.logger5.d(this.logTag, "error = notifyGetVaIndex: " + "Partner doesn't exist AI setting.");
                    this.reportFlowFailed(this.sdk.mRunningFlow, "Partner doesn't exist AI setting.");
                    return;
                }

                // Relies on the agent's reply arriving first. A partner reply that comes earlier
                // is compared with whatever agentVaIndex was stored before.
                if (vaIndex == this.agentVaIndex) {
                    msg = new LorvevelBaseMsg();
                    msg.setMessageId(LorvevelMessageID.MULTI_AI_STATUS);
                    msg.setMsgContent((int) vaIndex);
                    this.deliverResult(LorvevelStatusCode.STATUS_SUCCESS, msg);
                } else {
                    this.logger5.d(this.logTag, "error = notifyGetVaIndex: " + "Agent and Partner have the different AI setting.");
                    this.reportFlowFailed(this.sdk.mRunningFlow, "Agent and Partner have the different AI setting.");
                }
            }

        }
    }

    @Override
    public void onStringNotified(String text) {
    }

    public final void addGroupChatInfo2(LorvevelCommand command) {
        this.logger5.d(this.logTag, "doAddGroupChatInfo-begin");
        int active = (Integer)command.getParams().get("KEY_GROUP_CHAT_ADD_INFO_ACTIVE");
        int role = (Integer)command.getParams().get("KEY_GROUP_CHAT_ADD_INFO_ROLE");
        LorvevelGroupChatContextInfo info = (LorvevelGroupChatContextInfo)command.getParams().get("KEY_GROUP_CHAT_ADD_INFO_CONTEXT_INFO");
        byte[] groupName = info.getGroupName();
        // Names longer than 32 bytes cancel the flow before anything is sent to the device.
        if (groupName.length > 32) {
            this.cancelFlow(command, "The length of the Group Name exceeds the maximum length of 31 bytes.");
        } else {
            this.addGroupChat(command, active, role, info);
            this.logger5.d(this.logTag, "doAddGroupChatInfo-end");
        }
    }

    public final void getWindInfo2(LorvevelCommand command) {
        this.logger5.d(this.logTag, "doGetWindInfo-begin");
        this.ancController.getWindInfo();
        this.logger5.d(this.logTag, "doGetWindInfo-end");
    }

    public final void setPureAncGain2(LorvevelCommand command) {
        this.logger5.d(this.logTag, "function = doSetPureAncGain-begin");
        double gain = (Double)command.getParams().get("ANC_PASSTHRU_GAIN");
        int mode = (Integer)command.getParams().get("ANC_SYNC_MODE");
        byte syncMode;
        // -1 is passed on as is. Other modes keep only their low 8 bits, so 257 becomes 1.
        if (mode != -1) {
            syncMode = (byte)mode;
        } else {
            syncMode = -1;
        }

        // Inverse of the /100 scaling in onByteShort. 1.239 becomes 123, truncated toward zero,
        // and values beyond the short range wrap.
        short gainValue = (short)((int)(gain * 100.0D));
        this.mmiController.enqueueDeviceParam(gainValue, syncMode, true);
        this.logger5.d(this.logTag, "function = doSetPureAncGain-end");
    }

    @Override
    public final void onRawPacket(byte type, byte status, byte[] data, AgentPartnerEnum role) {
        this.logger5.d(this.logTag, "function = notifyLeakageDetectionStatus");
        if (this.sdk.mRunningFlow == null) {
            this.logger5.d(this.logTag, "state = mRunningFlow is null");
        } else if (status != 0) {
            String error = "Status is wrong: " + status;
            this.logger5.d(this.logTag, "error = notifyLeakageDetectionStatus: " + error);
            this.reportFlowFailed(this.sdk.mRunningFlow, error);
        } else if (type == 0) {
            if (data != null) {
                // Only a three-byte reply with 1 in the first byte is handled. Any other non-null
                // payload delivers no result here, and the flow stays running.
                if (data[0] == 1 && data.length == 3) {
                    LorvevelSealingInfo info = new LorvevelSealingInfo();
                    int sealing;
                    if (this.agentIsRight) {
                        // Byte 1 belongs to the agent and byte 2 to the partner, so agentIsRight
                        // decides which maps to right and which to left. Values keep their signed
                        // byte value, so 0xFF becomes -1.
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
                this.reportFlowFailed(this.sdk.mRunningFlow, "Response data is invalid.");
            }

        }
    }

    @Override
    public void onRhoDone(boolean isDone, int value) {
    }

    public final void setShareMode2(LorvevelCommand command) {
        this.logger5.d(this.logTag, "function = doSetShareMode-begin");
        byte onOff = (Byte)command.getParams().get("SHARE_MODE_ONOFF");
        this.mmi1568Controller.queueByteStage(onOff);
        this.logger5.d(this.logTag, "function = doSetShareMode-end");
    }

    @Override
    public final void onResponseTimeout() {
        LorvevelCommand runningFlow = this.sdk.mRunningFlow;
        if (runningFlow == null) {
            this.logger5.d(this.logTag, "state = mRunningFlow is null");
        } else {
            String flowName = this.sdk.mRunningFlow.getFlow() + "";
            // notifyTimeout gets the first chance to handle the timeout. Only when it returns
            // false is STATUS_TIMEOUT delivered here.
            if (!this.notifyTimeout(runningFlow, flowName)) {
                LorvevelBaseMsg msg = null;
                // mRunningFlow is read again. If it has been cleared in the meantime, the timeout
                // is delivered with a null message.
                if (this.sdk.mRunningFlow != null) {
                    LorvevelLogger logger = this.logger5;
                    String tag = this.logTag;
                    StringBuilder builder = (new StringBuilder()).append("error = onResponseTimeout: ");
                    flowName = this.sdk.mRunningFlow.getFlow() + "";
                    builder = builder.append(flowName);
                    flowName = builder.toString();
                    logger.d(tag, flowName);
                    msg = new LorvevelBaseMsg();
                    msg.setMessageId(this.sdk.mRunningFlow.getMsgId());
                    flowName = "TIMEOUT: " + this.sdk.mRunningFlow.getFlow();
                    msg.setMsgContent(flowName);
                }

                this.deliverResult(LorvevelStatusCode.STATUS_TIMEOUT, msg);
            }

        }
    }

    @Override
    public final void onStopped(String reason) {
        this.logger5.d(this.logTag, "function = onStopped: " + reason);
        LorvevelCommand runningFlow = this.sdk.mRunningFlow;
        if (runningFlow == null) {
            this.logger5.d(this.logTag, "state = mRunningFlow is null");
        } else if (!this.failFlow(runningFlow, reason)) {
            LorvevelBaseMsg msg = null;
            if (this.sdk.mRunningFlow != null) {
                LorvevelLogger logger = this.logger5;
                String tag = this.logTag;
                StringBuilder builder = (new StringBuilder()).append("onStopped: ");
                String flowName = this.sdk.mRunningFlow.getFlow() + "";
                builder = builder.append(flowName);
                logger.d(tag, builder.toString());
                msg = new LorvevelBaseMsg();
                msg.setMessageId(this.sdk.mRunningFlow.getMsgId());
                reason = "FAIL: " + reason;
                msg.setMsgContent(reason);
            }

            this.deliverResult(LorvevelStatusCode.STATUS_FAIL, msg);
        }

    }

    @Override
    public final void onBoolState(boolean isRight) {
        this.logger5.d(this.logTag, "function = notifyAgentIsRight: " + isRight);
        // The side is recorded in all three places before the running-flow check, so it is kept
        // even when no flow is running. Channels are assigned only during a flow.
        this.agentIsRight = isRight;
        this.mmi158xController.setAgentIsRight(isRight);
        this.sdk.isAgentRight = isRight;
        if (this.sdk.mRunningFlow == null) {
            this.logger5.d(this.logTag, "state = mRunningFlow is null");
        } else {
            if (isRight) {
                // The partner always gets the channel opposite to the agent's.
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
        // The on/off state is queued before the level.
        this.mmi1568Controller.queueToggleStage(info.isOn());
        this.mmi1568Controller.queueShortStage(info.getLevel());
        this.logger5.d(this.logTag, "function = doSetSidetoneStatus-end");
    }
}
