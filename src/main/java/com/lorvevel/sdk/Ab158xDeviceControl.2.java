package com.lorvevel.sdk;

import android.content.Context;
import android.media.MediaPlayer;
import androidx.annotation.RequiresApi;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libanc.AncListener;
import com.lorvevel.libmmi1568.Mmi1568Listener;
import com.lorvevel.libmmi158x.MmiListener;
import com.lorvevel.libmmi158x.MmiStageManager;
import com.lorvevel.libmmi158x.model.A2dpSettings;
import com.lorvevel.libmmi158x.stage.RaceCommandStage;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi.LorvevelMmiListener;
import com.lorvevel.sdk.api.control.LorvevelDeviceControl;
import com.lorvevel.sdk.api.device.LorvevelDevice;
import com.lorvevel.sdk.api.message.LorvevelAncSettings;
import com.lorvevel.sdk.api.message.LorvevelBaseMsg;
import com.lorvevel.sdk.api.message.LorvevelCodecConfig;
import com.lorvevel.sdk.api.message.LorvevelGestureMsg;
import com.lorvevel.sdk.api.message.LorvevelGroupChatContextInfo;
import com.lorvevel.sdk.api.message.LorvevelRenmeZoBroadcastSource;
import com.lorvevel.sdk.api.message.LorvevelRenmeZoGroup;
import com.lorvevel.sdk.api.message.LorvevelRenmeZoSubGroup;
import com.lorvevel.sdk.api.utils.LorvevelMessageID;
import com.lorvevel.sdk.api.utils.LorvevelStatusCode;
import com.google.gson.Gson;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class Ab158xDeviceControl extends AbstractBaseControl implements LorvevelDeviceControl, LorvevelMmiListener, Mmi1568Listener, MmiListener, AncListener {

    protected String logTag = "AB158xDeviceControl";

    LorvevelLogger logger5 = LorvevelLogger.getInstance();

    MediaPlayer mediaPlayer = null;

    private final String gestureListKey;
    private final String ancPassthruFilterKey;
    private final String ancPassthruGainKey;
    private final String ancSaveOrNotKey;
    private final String ancFilterModeKey;
    private final String autoPowerOffIntervalKey;
    private final String dspSuspendLeftRoleKey;
    private final String dynamicLrStatusKey;
    private final String dynamicLrGestureKey;

    volatile boolean partnerExisting;

    LorvevelAncSettings ancSettings;

    List<GestureCatalog.GestureEntry> dynamicLrGestures;
    List<GestureCatalog.GestureEntry> dynamicGestureInfos;

    LorvevelRenmeZoGroup renmeZoGroup;

    Integer bigSyncId;

    LorvevelSDK sdk;
    DeviceConnector appHolder;

    LorvevelDevice device;
    LorvevelDevice partnerDevice;
    LinkParam linkParam;

    MmiStageManager mmi158xController;

    private void resetBis(LorvevelCommand flow) {
        Context context = appHolder.getLinker().getContext();
        RaceCommandStage stage = new RaceCommandStage(
                    mmi158xController, context, "RENMEZO_BIS_RESET");
        stage.setResponseListener((status, p1) -> handleBisResetResult(flow, status, p1));
        mmi158xController.enqueueStage(stage);
    }

    private void handleBisResetResult(LorvevelCommand flow, byte status, RaceCommandStage stage) {
        // Status 0 is reported as Boolean true; any other status as false, with STATUS_FAIL.
        boolean result = status == 0;
        try {
            // Any exception while reporting fails the flow with its message instead of propagating
            // to the response listener.
            reportResult(flow, status, result);
        } catch (Exception ex) {
            logger5.e(ex);
            failFlow(flow, ex.getMessage());
        }
    }

    private void setBroadcastCode(LorvevelCommand flow, byte[] value) {
        Context context = appHolder.getLinker().getContext();
        RaceCommandStage stage = new RaceCommandStage(
                mmi158xController, context, "RENMEZO_SET_BROADCAST_CODE");
        // The code bytes are passed as given. The same array is reported back on success or
        // failure.
        stage.putRequestBytes("data", value);
        stage.setResponseListener((status, p1) -> handleBroadcastCodeResult(flow, value, status, p1));
        mmi158xController.enqueueStage(stage);
    }

    private void handleBroadcastCodeResult(LorvevelCommand flow, byte[] value, byte status, RaceCommandStage stage) {
        try {
            reportResult(flow, status, value);
        } catch (Exception ex) {
            logger5.e(ex);
            failFlow(flow, ex.getMessage());
        }
    }

    private void stopBis(LorvevelCommand flow) {
        Context context = appHolder.getLinker().getContext();
        RaceCommandStage stage
                = new RaceCommandStage(mmi158xController, context, "RENMEZO_STOP_BIS");
        stage.setResponseListener((status, p1) -> handleStopBisResult(flow, status, p1));
        mmi158xController.enqueueStage(stage);
    }

    private void handleStopBisResult(LorvevelCommand flow, byte status, RaceCommandStage stage) {
        // Status 0 is reported as true, any other status as false.
        boolean result = status == 0;
        try {
            reportResult(flow, status, result);
        } catch (Exception ex) {
            logger5.e(ex);
            failFlow(flow, ex.getMessage());
        }
    }

    private void playBisByIndex(LorvevelCommand flow, int value) {
        Context context = appHolder.getLinker().getContext();
        RaceCommandStage stage = new RaceCommandStage(mmi158xController, context, "RENMEZO_PLAY_BIS_BY_INDEX");
        // The index is written as a uint32 field.
        stage.putRequestUint32("bis_index", value);
        stage.setResponseListener((status, p1) -> handlePlayBisIndexResult(flow, value, status, p1));
        mmi158xController.enqueueStage(stage);
    }

    private void handlePlayBisIndexResult(LorvevelCommand flow, int value, byte status, RaceCommandStage stage) {
        try {
            reportResult(flow, status, value);
        } catch (Exception ex) {
            logger5.e(ex);
            failFlow(flow, ex.getMessage());
        }
    }

    private void playBis(LorvevelCommand flow, LorvevelRenmeZoSubGroup value) {
        Context context = appHolder.getLinker().getContext();
        RaceCommandStage stage
                = new RaceCommandStage(mmi158xController, context, "RENMEZO_PLAY_BIS");
        // The (byte) cast keeps only the low 8 bits of the index; for example, 300 becomes 44.
        stage.putRequestByte("sub_group_idx", (byte) value.index);
        stage.setResponseListener((status, p1) -> handlePlayBisResult(flow, value, status, p1));
        mmi158xController.enqueueStage(stage);
    }

    private void handlePlayBisResult(LorvevelCommand flow, LorvevelRenmeZoSubGroup value, byte status, RaceCommandStage stage) {
        try {
            reportResult(flow, status, value);
        } catch (Exception ex) {
            logger5.e(ex);
            failFlow(flow, ex.getMessage());
        }
    }

    private void scanBroadcastSource(LorvevelCommand flow, int value) {
        Context context = appHolder.getLinker().getContext();
        RaceCommandStage stage
                = new RaceCommandStage(mmi158xController, context, "RENMEZO_SCAN_BROADCAST_SOURCE");
        // The scan mode is sent as one byte, so only its low 8 bits reach the device.
        stage.putRequestByte("scan_mode", (byte) value);
        stage.setResponseListener((status, p1) -> handleScanModeResult(flow, value, status, p1));
        mmi158xController.enqueueStage(stage);
    }

    private void handleScanModeResult(LorvevelCommand flow, int value, byte status, RaceCommandStage stage) {
        try {
            reportResult(flow, status, value);
        } catch (Exception ex) {
            logger5.e(ex);
            failFlow(flow, ex.getMessage());
        }
    }

    private void handleBisCountResult(LorvevelCommand flow, int value, byte status, RaceCommandStage stage) {
        try {
            reportResult(flow, status, value);
        } catch (Exception ex) {
            logger5.e(ex);
            failFlow(flow, ex.getMessage());
        }
    }

    private void handleBisIndexResult(LorvevelCommand flow, int value, byte status, RaceCommandStage stage) {
        try {
            reportResult(flow, status, value);
        } catch (Exception ex) {
            logger5.e(ex);
            failFlow(flow, ex.getMessage());
        }
    }

    private void handleBisLinkResult(LorvevelCommand flow, int value, byte status, RaceCommandStage stage) {
        try {
            reportResult(flow, status, value);
        } catch (Exception ex) {
            logger5.e(ex);
            failFlow(flow, ex.getMessage());
        }
    }

    private void handleBisSyncResult(LorvevelCommand flow, int value, byte status, RaceCommandStage stage) {
        try {
            reportResult(flow, status, value);
        } catch (Exception ex) {
            logger5.e(ex);
            failFlow(flow, ex.getMessage());
        }
    }

    private void handleTrueResult(LorvevelCommand flow, byte status, RaceCommandStage stage) {
        try {
            // The payload is always TRUE; success or failure is carried only by the status code.
            reportResult(flow, status, Boolean.TRUE);
        } catch (Exception ex) {
            logger5.e(ex);
            failFlow(flow, ex.getMessage());
        }
    }

    private void requestBisState(LorvevelCommand flow) {
        Context context = appHolder.getLinker().getContext();
        RaceCommandStage stage
                = new RaceCommandStage(mmi158xController, context, "RENMEZO_GET_BIS_STATE");
        stage.setResponseListener((status, p1) -> handleBisStateResult(flow, status, p1));
        mmi158xController.enqueueStage(stage);
    }

    private void handleBisStateResult(LorvevelCommand flow, byte status, RaceCommandStage stage) {
        try {
            // The stateType short is widened to int before it is reported.
            reportResult(flow, status, (int) stage.getShortValue("stateType"));
        } catch (Exception ex) {
            logger5.e(ex);
            failFlow(flow, ex.getMessage());
        }
    }

    private void handleBroadcastSourceResult(LorvevelCommand flow, LorvevelRenmeZoBroadcastSource value, byte status, RaceCommandStage stage) {
        try {
            reportResult(flow, status, value);
        } catch (Exception ex) {
            logger5.e(ex);
            failFlow(flow, ex.getMessage());
        }
    }

    private void setGroupChatActive(LorvevelCommand flow, int value1, int value2) {
        Context context = appHolder.getLinker().getContext();
        RaceCommandStage stage
                = new RaceCommandStage(mmi158xController, context, "GROUP_CHAT_SET_ACTIVE");
        // Group index and active flag are each narrowed to one byte.
        stage.putRequestByte("group_index", (byte) value1);
        stage.putRequestByte("active", (byte) value2);
        stage.setResponseListener((status, p1) -> handleGroupActiveResult(flow, value1, status, p1));
        mmi158xController.enqueueStage(stage);
    }

    private void handleGroupActiveResult(LorvevelCommand flow, int value, byte status, RaceCommandStage stage) {
        try {
            reportResult(flow, status, value);
        } catch (Exception ex) {
            logger5.e(ex);
            failFlow(flow, ex.getMessage());
        }
    }

    private void setGroupChatSwitch(LorvevelCommand flow, int value) {
        Context context = appHolder.getLinker().getContext();
        RaceCommandStage stage
                = new RaceCommandStage(mmi158xController, context, "GROUP_CHAT_SET_SWITCH");
        stage.putRequestByte("enable", (byte) value);
        stage.setResponseListener((status, p1) -> handleGroupSwitchResult(flow, value, status, p1));
        mmi158xController.enqueueStage(stage);
    }

    private void handleGroupSwitchResult(LorvevelCommand flow, int value, byte status, RaceCommandStage stage) {
        try {
            reportResult(flow, status, value);
        } catch (Exception ex) {
            logger5.e(ex);
            failFlow(flow, ex.getMessage());
        }
    }

    private void requestGroupChatSwitchDelayed(LorvevelCommand flow) {
        // The 500 ms response timeout is set on the controller itself and is not restored in this
        // method.
        mmi158xController.setRspTimeout(500);
        Context context = appHolder.getLinker().getContext();
        RaceCommandStage stage
                = new RaceCommandStage(mmi158xController, context, "GROUP_CHAT_GET_SWITCH");
        // This variant hands the response to onResultAfterReset; requestGroupChatSwitch sends the
        // same command to onEnableResult.
        stage.setResponseListener((status, p1) -> onResultAfterReset(flow, status, p1));
        mmi158xController.enqueueStage(stage);
    }

    private void requestGroupChatSwitch(LorvevelCommand flow) {
        Context context = appHolder.getLinker().getContext();
        RaceCommandStage stage
                = new RaceCommandStage(mmi158xController, context, "GROUP_CHAT_GET_SWITCH");
        stage.setResponseListener((status, p1) -> onEnableResult(flow, status, p1));
        mmi158xController.enqueueStage(stage);
    }

    private void addGroupChat(LorvevelCommand flow, int value1, int value2, LorvevelGroupChatContextInfo value3) {
        Context context = appHolder.getLinker().getContext();
        RaceCommandStage stage
                = new RaceCommandStage(mmi158xController, context, "GROUP_CHAT_ADD_GROUP");
        // Every context field is written in a fixed order under its own key; aa_prime is the only
        // uint32 field.
        stage.putRequestByte("info_active", (byte) value1);
        stage.putRequestByte("info_role", (byte) value2);
        stage.putRequestByte("context_group_ida_type", (byte) value3.getGroupIdaType());
        stage.putRequestBytes("context_group_ida", value3.getGroupIda());
        stage.putRequestBytes("context_giv", value3.getGiv());
        stage.putRequestBytes("context_gskd", value3.getGskd());
        stage.putRequestBytes("context_group_irk", value3.getGroupIrk());
        stage.putRequestBytes("context_group_key", value3.getGroupKey());
        stage.putRequestUint32("context_aa_prime", value3.getAaPrime());
        stage.putRequestBytes("context_group_name", value3.getGroupName());
        stage.setResponseListener((status, p1) -> onSimpleResult(flow, status, p1));
        mmi158xController.enqueueStage(stage);
    }

    private void deleteGroupChat(LorvevelCommand flow, int value) {
        Context context = appHolder.getLinker().getContext();
        RaceCommandStage stage
                = new RaceCommandStage(mmi158xController, context, "GROUP_CHAT_DELETE_GROUP");
        // The index is narrowed to one byte and is echoed back to onIndexedResult.
        stage.putRequestByte("group_index", (byte) value);
        stage.setResponseListener((status, p1) -> onIndexedResult(flow, value, status, p1));
        mmi158xController.enqueueStage(stage);
    }

    /**
     * prepare() blocks until the source is ready, so playback is set up on its own thread.
     * Failures are only logged.
     */
    private void playAudio(String value) {
        Thread thread = new Thread(new Runnable() {
            @RequiresApi(api = 26)
            @Override
            public void run() {
                try {
                    // A previous player is stopped and released only while it is still playing,
                    // and then a new player is created.
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }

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

    private void notifyChanged(LorvevelCommand flow, LorvevelStatusCode status_code, LorvevelBaseMsg msg) {
        // Notifying on a new thread lets the caller release flowLock without waiting for
        // listeners, so a listener may run after the next flow has already started.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The shared dispatch always runs first; the flow's own listener runs second, and
                // only when it is set.
                dispatchChanged(status_code, msg);

                logger5.d(logTag, "state = updateOnChanged: " + flow.getFlow());
                if (flow.getListener() != null) {
                    flow.getListener().onChanged(status_code, msg);
                }
            }
        });
        thread.start();
    }

    private void notifyRead(LorvevelCommand flow, LorvevelStatusCode status_code, LorvevelBaseMsg msg) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Shared read dispatch first, then the flow's own listener, which is skipped when
                // null.
                dispatchRead(status_code, msg);

                logger5.d(logTag, "state = updateOnRead: " + flow.getFlow());
                if (flow.getListener() != null) {
                    flow.getListener().onRead(status_code, msg);
                }
            }
        });
        thread.start();
    }

    private void performChangedResult(LorvevelStatusCode statusCode, LorvevelBaseMsg data) {
        logger5.d(logTag, "function = performChangedResult");
        logger5.d(logTag, "result = " + new Gson().toJson(data));

        try {
            // tryLock() takes flowLock at once when it is free; otherwise the second call waits up
            // to 3000 ms. If both fail, no listener is notified, but runNextFlow below still runs.
            if(sdk.flowLock.tryLock() || sdk.flowLock.tryLock(3000, TimeUnit.MILLISECONDS)) {
                LorvevelCommand flow = sdk.runningFlow;

                if (flow != null) {
                    notifyChanged(flow, statusCode, data);
                }
            }
        } catch (Exception ex) {
            logger5.e(ex);
        } finally {
            sdk.flowLock.unlock();
        }

        // The next flow is started after flowLock is released, whether or not a flow was running
        // or was notified.
        sdk.runNextFlow();
    }

    private void performReadResult(LorvevelStatusCode statusCode, LorvevelBaseMsg data) {
        logger5.d(logTag, "function = performReadResult");
        logger5.d(logTag, "result = " + new Gson().toJson(data));

        try {
            // Same locking as performChangedResult: an immediate attempt, then a wait of up to
            // 3000 ms.
            if(sdk.flowLock.tryLock() || sdk.flowLock.tryLock(3000, TimeUnit.MILLISECONDS)) {
                LorvevelCommand flow = sdk.runningFlow;

                if (flow != null) {
                    notifyRead(flow, statusCode, data);
                }
            }
        } catch (Exception ex) {
            logger5.e(ex);
        } finally {
            sdk.flowLock.unlock();
        }

        // The next flow is started after the lock is released, whether or not a read result was
        // delivered.
        sdk.runNextFlow();
    }

    /**
     * Only status byte 0 maps to STATUS_SUCCESS; every other value, including negative bytes, maps
     * to STATUS_FAIL.
     */
    private boolean reportResult(LorvevelCommand flow, byte status, Object data) {
        return reportStatusResult(flow, status == 0 ? LorvevelStatusCode.STATUS_SUCCESS : LorvevelStatusCode.STATUS_FAIL, data);
    }

    /**
     * Returns false when flow.updateResult does not accept the message. The log calls such a flow
     * old architecture.
     */
    private boolean reportStatusResult(LorvevelCommand flow, LorvevelStatusCode code, Object data) {
        LorvevelBaseMsg msg = new LorvevelBaseMsg();
        msg.setMessageId(flow.getMessageId());
        msg.setMsgContent(data);
        if (flow.updateResult(code, msg)) {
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
        pushStatusNotification(LorvevelStatusCode.STATUS_SUCCESS, msg);

        // The BIG sync id is pushed only when one is stored, and it is cleared before the push.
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
     * When shouldReport is false, the response is ignored. Otherwise dynamicLrGestures is emptied
     * and refilled from dynamicGestureInfos, so both lists must be non-null. Any exception fails
     * the flow.
     */
    private void handleDynamicLrGestureResult(boolean shouldReport, LorvevelCommand flow, byte status, RaceCommandStage stage) {
        if (shouldReport) {
            try {
                dynamicLrGestures.clear();
                for (int i = 0; i < dynamicGestureInfos.size(); i++) {
                    dynamicLrGestures.add(dynamicGestureInfos.get(i));
                }
                LorvevelBaseMsg msg = new LorvevelGestureMsg(convertGestureInfos(dynamicGestureInfos));
                msg.setMessageId(LorvevelMessageID.DYNAMIC_LR_GESTURE_STATUS);
                if (!flow.updateResult(LorvevelStatusCode.STATUS_SUCCESS, msg)) {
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

    @Override
    public final void onAgentFlagResult(byte role, boolean hasIdentity, boolean connected, String identity) {
        logger5.d(logTag, "function = notifyDeviceName: role: " + role +
                     "; deviceName: " + identity +
                     "; isDefault: " + connected);

        if (sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
        } else {
            // An empty identity with connected false is skipped, so a blank report does not
            // overwrite a stored name. Names are only updated while a flow is running.
            if (identity.length() == 0 && !connected) {
                return;
            }

            // Any role other than the AGENT id is applied to partnerDevice.
            if (role == AgentPartnerEnum.AGENT.getId()) {
                device.setDeviceName(identity);
            } else {
                partnerDevice.setDeviceName(identity);
            }
        }
    }

    @Override
    public final void onAgentString(byte role, String info) {
        logger5.d(logTag, "function = notifyFwVersion: role: " + role + "; version: " + info);
        if (sdk.runningFlow == null) {
            logger5.d(logTag, "state = mRunningFlow is null");
            return;
        }

        // Without a partner, the agent's version queues the agent audio stages at once. With a
        // partner, nothing is queued until the partner's version arrives, and then the agent
        // stages are queued before the partner stages. Any non-agent role counts as the partner.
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

    public final void getAudioFeatureCapability2(LorvevelCommand flow) {
        logger5.d(logTag, "doGetAudioFeatureCapability-begin");
        mmi158xController.enqueueFinalStage();
        logger5.d(logTag, "doGetAudioFeatureCapability-end");
    }

    /**
     * Expects at least two header bytes; a shorter array throws. The loop branches on the second
     * header byte: 1 reads a one-byte samplingRate, 2 a one-byte frameDuration, 4 a two-byte
     * frameSize. After each field, the next two bytes become the new header. Example:
     * {02,01,03,03,02,01} gives samplingRate 3, then frameDuration 1, and stops at i = 6.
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
                    // The second byte of the field is passed first to packUnsignedShort.
                    config.frameSize = LorvevelUtils.ByteCodec.packUnsignedShort(data[1], data[0]);
                    i = i + 2;
                    break;
                default:
                    // An unknown length pushes i past the end, so the loop stops. data set to null
                    // keeps another header from being read.
                    i = i + codeConfig.length;
                    data = null;
                    break;
            }

            // A header is read only after a known field, and only when bytes remain past it.
            if (data != null && i < codeConfig.length) {
                type = codeConfig[i];
                length = codeConfig[i + 1];
                i = i + 2;
            }
        }

        return config;
    }

    /**
     * Maps the raw filter value from ancSettings to a UI_ANC_FILTER ordinal. Raw 8, negatives and
     * values above 14 have no case and return 0.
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
}
