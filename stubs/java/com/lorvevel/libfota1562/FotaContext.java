// Replacement of the vendor SDK's AB1562 FOTA engine base (missing from the tree). It holds the
// link to the device, runs the stages of a flow one after another on its own thread (each stage
// queues RACE requests; the answers the host receives are handed to the current stage), keeps the
// FOTA state the device reports and the settings the stages read, times out unanswered requests,
// and lets FotaManager decide the next action from the queried states.
package com.lorvevel.libfota1562;

import android.content.Context;
import android.os.Handler;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libbase.relay.Dst;
import com.lorvevel.libfota1562.constant.FotaDualActionEnum;
import com.lorvevel.libfota1562.constant.FotaErrorEnum;
import com.lorvevel.libfota1562.constant.FotaSingleActionEnum;
import com.lorvevel.libfota1562.constant.FotaStageEnum;
import com.lorvevel.libfota1562.stage.BaseFotaStage;
import com.lorvevel.libfota1562.stage.ILorvevelFotaStage;
import com.lorvevel.libfota1562.stage.forSingle.CheckIntegrityStorageStage;
import com.lorvevel.libfota1562.stage.forSingle.CommitStage;
import com.lorvevel.libfota1562.stage.forSingle.ErasePartitionStage;
import com.lorvevel.libfota1562.stage.forSingle.GetBatteryStage;
import com.lorvevel.libfota1562.stage.forSingle.GetVersionStage;
import com.lorvevel.libfota1562.stage.forSingle.QueryPartitionInfoStage;
import com.lorvevel.libfota1562.stage.forSingle.QueryStateStage;
import com.lorvevel.libfota1562.stage.forSingle.ResetDeviceStage;
import com.lorvevel.libfota1562.stage.forSingle.StartTransactionStage;
import com.lorvevel.libfota1562.stage.forSingle.StopStage;
import com.lorvevel.libfota1562.stage.forSingle.WriteFlashStage;
import com.lorvevel.libfota1562.stage.forSingle.WriteStateStage;
import com.lorvevel.libfota1562.stage.forTws.BytePair;
import com.lorvevel.libfota1562.stage.forTws.FinalizeStage;
import com.lorvevel.libfota1562.stage.forTws.PartnerEntry;
import com.lorvevel.liblinker.LinkManager;
import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblinker.host.HostDataListener;
import com.lorvevel.liblinker.host.HostStateListener;
import com.lorvevel.liblinker.host.TxScheduler;
import com.lorvevel.liblinker.transport.AbstractTransport;
import com.lorvevel.liblogger.LorvevelLogger;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class FotaContext {
    private static final String TAG = "LorvevelFotaContext1562";
    /** Device FOTA states: transferred and waiting for commit (single, TWS), idle. */
    static final int STATE_TRANSFERRED = 0x0211;
    static final int STATE_IDLE = 0xFFFF;
    /** Partition kinds asked for: the FOTA partition (type 0, index 0). */
    private static final BytePair[] FOTA_PARTITION = {new BytePair((byte) 0, (byte) 0)};

    public static boolean restoreRequested;
    public static boolean fotaActive;

    /** What an action flow is started with: the action and the battery level it needs. */
    public static class SingleParams {
        public FotaSingleActionEnum action = FotaSingleActionEnum.UNKNOWN;
        public int level;
    }

    public static class DualParams {
        public FotaDualActionEnum action = FotaDualActionEnum.UNKNOWN;
        public int level;
    }

    /** What the stages read of the run's settings. */
    public static class Settings {
        public int batteryThreshold;
    }

    /** Hands a stage's requests to the host's TX scheduler. */
    public final class TxQueue {
        public void addTxData(TxScheduler.TxData data) {
            if (host != null) host.handleTask(data);
        }
    }

    protected final LorvevelLogger logger = LorvevelLogger.getInstance();
    protected Context context;
    protected Handler mainHandler;
    protected LinkManager linkManager;
    protected AbstractHost host;
    protected String deviceAddress;
    public final FotaListenerMgr listenerMgr = new FotaListenerMgr();
    protected final Queue<ILorvevelFotaStage> stageQueue = new ConcurrentLinkedQueue<>();
    protected volatile ILorvevelFotaStage currentStage;

    protected boolean isTws;
    protected boolean isRestore;
    protected boolean transferPending;
    protected boolean flashOperationAllowed = true;
    protected boolean agentRightSide;
    protected int agentFotaState = STATE_IDLE;
    protected int partnerFotaState = STATE_IDLE;
    protected AgentPartnerEnum commitPartner = AgentPartnerEnum.AGENT;
    public AgentPartnerEnum agentPartner = AgentPartnerEnum.AGENT;
    protected final SingleParams singleParams = new SingleParams();
    protected final DualParams dualParams = new DualParams();
    public int fotaFileSystemInputStreamSize;

    private final Settings settings = new Settings();
    private final TxQueue txQueue = new TxQueue();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> respTimeout;
    private volatile CountDownLatch disconnected = new CountDownLatch(1);
    /** A commit or reset was sent: the link going down is the device rebooting. */
    private volatile boolean rebootExpected;
    private boolean reconnectEnabled;
    private boolean batteryEnough = true;
    private boolean sharedPartition;
    private boolean addressesMatch;
    private byte audioChannel;
    private Dst partnerDst;
    private byte[] fwInfo;
    private byte[] rofsVersion;
    private String binFilePath;

    protected final HostStateListener hostStateListener = new HostStateListener() {
        @Override
        public void onHostConnected() {
            // the transport is set before the link is initialized, which leads to onHostInitialized
            AbstractHost connected = host != null ? host : linkManager.getHost(deviceAddress);
            if (connected == null) return;
            connected.setTransportType(AbstractTransport.Type.H4);
            connected.isReady();
        }

        @Override
        public void onHostWaitingConnectable() {
        }

        @Override
        public void onHostDisconnected() {
            disconnected.countDown();
            worker.execute(() -> onDeviceDisconnected());
        }

        @Override
        public void onHostInitialized() {
            onDeviceConnected();
        }

        @Override
        public void onHostError(int errorCode) {
            logger.d(TAG, "host error: " + errorCode);
        }
    };

    protected final HostDataListener channelCallback = new HostDataListener() {
        @Override
        public boolean onHostPacketReceived(byte[] data) {
            if (data == null || data.length < 6) return false;
            worker.execute(() -> handlePacket(data));
            return false;
        }

        @Override
        public void onHostScheduleTimeout(TxScheduler.TxData task) {
        }
    };

    public FotaContext(Context context, Handler handler) {
        this.context = context;
        this.mainHandler = handler;
    }

    public FotaContext(String address, LinkManager linkManager, Handler handler) {
        this.deviceAddress = address;
        this.linkManager = linkManager;
        this.context = linkManager.getContext();
        this.mainHandler = handler;
    }

    // ---- what FotaManager fills in

    protected abstract void handleQueriedStates(int queryState);

    protected abstract void handleTwsQueriedStates();

    protected abstract void updateStageProgress(AgentPartnerEnum role, ILorvevelFotaStage stage, int totalAckCount, int availAckCount);

    protected abstract void clearActingActions();

    // ---- listeners

    public final void addListener(String tag, FotaListener listener) {
        listenerMgr.addListener(tag, listener);
    }

    public final void removeListener(String tag) {
        listenerMgr.removeListener(tag);
    }

    // ---- the link

    protected final void setReconnectEnabled(boolean enabled) {
        reconnectEnabled = enabled;
    }

    /** The link is up: registers on the host and queries the device's FOTA state. */
    protected final void onDeviceConnected() {
        worker.execute(() -> {
            if (host == null) host = linkManager.getHost(deviceAddress);
            if (host == null) {
                listenerMgr.notifyError(FotaStageEnum.Unknown, FotaErrorEnum.CONNECTION_ERROR);
                return;
            }
            host.addCallback(TAG, hostStateListener);
            host.addChannelCallback(TAG, channelCallback);
            disconnected = new CountDownLatch(1);
            startStages(new QueryPartitionInfoStage(this, FOTA_PARTITION), queryState());
        });
    }

    private void onDeviceDisconnected() {
        cancelRespTimer();
        stopStages();
        if (rebootExpected) {
            // the device runs the committed image (or the reset one) now
            rebootExpected = false;
            fotaActive = false;
            agentFotaState = STATE_IDLE;
            listenerMgr.notifySingleAction(FotaSingleActionEnum.FotaComplete);
            listenerMgr.notifyDualAction(FotaDualActionEnum.FotaComplete);
            listenerMgr.notifyRemoteInfo("rebooted");
        } else if (fotaActive) {
            fotaActive = false;
            listenerMgr.notifyError(FotaStageEnum.Unknown, FotaErrorEnum.ABNORMALLY_DISCONNECTED);
        }
        host = null;
    }

    /** Blocks the engine's thread until the link goes down or the time is up. */
    public final void waitForDisconnect(int timeoutMs) {
        rebootExpected = true;
        try {
            disconnected.await(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    protected final void resetState() {
        cancelRespTimer();
        stopStages();
        agentFotaState = STATE_IDLE;
        partnerFotaState = STATE_IDLE;
        transferPending = false;
        isRestore = false;
        rebootExpected = false;
        batteryEnough = true;
    }

    /** The device has taken the whole image and waits for the user's commit. */
    protected final boolean isWaitingForUserCommit() {
        return agentFotaState == STATE_TRANSFERRED || agentFotaState == 0x0311;
    }

    // ---- flows

    /** Reads the firmware version of the agent; the answer goes to the listeners as a partner event. */
    public final void querySingleVersion() {
        worker.execute(() -> {
            if (host == null) host = linkManager.getHost(deviceAddress);
            if (host == null) return;
            host.addChannelCallback(TAG, channelCallback);
            startStages(new GetVersionStage(this, new byte[]{AgentPartnerEnum.AGENT.getId()}));
        });
    }

    protected final void startSingleFota(String filePath, SingleParams params, int role) {
        worker.execute(() -> {
            restoreRequested = false;
            binFilePath = filePath;
            settings.batteryThreshold = params.level;
            agentPartner = AgentPartnerEnum.AGENT;
            startStages(new GetBatteryStage(this), new QueryPartitionInfoStage(this, FOTA_PARTITION),
                    new StartTransactionStage(this), new ErasePartitionStage(this), new WriteFlashStage(this),
                    new CheckIntegrityStorageStage(this), new WriteStateStage(this, STATE_TRANSFERRED), queryState());
        });
    }

    protected final void startDualFota(String agentFilePath, String partnerFilePath, DualParams params) {
        // the TWS relay flow needs a partner, which the app's single-file devices don't have
        listenerMgr.notifyError(FotaStageEnum.Unknown, FotaErrorEnum.PARTNER_NOT_FOUND);
    }

    protected final void startSingleCommit() {
        startSingleCommitWithBattery(0);
    }

    protected final void startSingleCommitWithBattery(int batteryThreshold) {
        worker.execute(() -> {
            settings.batteryThreshold = batteryThreshold;
            startStages(new GetBatteryStage(this), new CommitStage(this));
        });
    }

    protected final void startSingleReset() {
        startSingleResetWithBattery(0);
    }

    protected final void startSingleResetWithBattery(int batteryThreshold) {
        worker.execute(() -> {
            settings.batteryThreshold = batteryThreshold;
            startStages(new GetBatteryStage(this), new ResetDeviceStage(this));
        });
    }

    protected final void startTwsCommit() {
        startTwsCommitWithBattery(0);
    }

    protected final void startTwsCommitWithBattery(int batteryThreshold) {
        startSingleCommitWithBattery(batteryThreshold);
    }

    protected final void startTwsReset() {
        startTwsResetWithBattery(0);
    }

    protected final void startTwsResetWithBattery(int batteryThreshold) {
        worker.execute(() -> {
            settings.batteryThreshold = batteryThreshold;
            startStages(new GetBatteryStage(this), new FinalizeStage(this));
        });
    }

    protected final void cancelSingleFota() {
        worker.execute(() -> {
            stopStages();
            startStages(new StopStage(this, new byte[]{0}, (byte) 0));
        });
    }

    protected final void cancelTwsFota() {
        cancelSingleFota();
    }

    private QueryStateStage queryState() {
        return new QueryStateStage(this, new byte[]{0});
    }

    // ---- running the stages (on the worker thread)

    private void startStages(ILorvevelFotaStage... stages) {
        stopStages();
        stageQueue.addAll(Arrays.asList(stages));
        runNextStage();
    }

    private void stopStages() {
        if (currentStage != null) currentStage.stop();
        currentStage = null;
        stageQueue.clear();
    }

    private void runNextStage() {
        ILorvevelFotaStage stage = stageQueue.poll();
        currentStage = stage;
        if (stage == null) {
            clearActingActions();
            return;
        }
        BaseFotaStage.sentCmdCount = 0;
        if (stage instanceof ErasePartitionStage && !prepareImage((BaseFotaStage) stage)) return;
        logger.d(TAG, "start stage: " + stage.getClass().getSimpleName());
        stage.start();
        if (stage.isCmdQueueEmpty() && stage.isCompleted()) {
            finishStage(stage);
        }
    }

    /** Cuts the image into 4 KiB chunks at the FOTA partition's address, for the erase and write stages. */
    private boolean prepareImage(BaseFotaStage stage) {
        int address = partitionAddress();
        LinkedList<BaseFotaStage.DataChunk> chunks = new LinkedList<>();
        try (InputStream in = new FileInputStream(binFilePath)) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = readBlock(in, buffer)) > 0) {
                byte[] header = {(byte) address, (byte) (address >> 8), (byte) (address >> 16), (byte) (address >> 24)};
                chunks.add(stage.new DataChunk(header, buffer, read));
                address += 4096;
            }
        } catch (IOException | NullPointerException e) {
            fail(FotaStageEnum.ErasePartition, FotaErrorEnum.FOTA_BIN_FILE_NOT_FOUND);
            return false;
        }
        BaseFotaStage.setCmdList(chunks);
        BaseFotaStage.setSentCount(AgentPartnerEnum.AGENT.getId(), chunks.size());
        return true;
    }

    private static int readBlock(InputStream in, byte[] buffer) throws IOException {
        int done = 0;
        int read;
        while (done < buffer.length && (read = in.read(buffer, done, buffer.length - done)) > 0) {
            done += read;
        }
        return done;
    }

    private int partitionAddress() {
        PartnerEntry[] partitions = BaseFotaStage.getPartitions();
        if (partitions == null || partitions.length == 0) return 0;
        byte[] a = partitions[0].addressA;
        return (a[0] & 0xFF) | ((a[1] & 0xFF) << 8) | ((a[2] & 0xFF) << 16) | ((a[3] & 0xFF) << 24);
    }

    private void handlePacket(byte[] data) {
        int raceType = data[1] & 0xFF;
        int raceId = (data[4] & 0xFF) | ((data[5] & 0xFF) << 8);
        if (raceId == 0x1C03 && raceType == 0x5A) {
            // the device gave the update up
            cancelRespTimer();
            stopStages();
            fotaActive = false;
            listenerMgr.notifyError(FotaStageEnum.Unknown, FotaErrorEnum.DEVICE_CANCELLED_FOTA_FAIL);
            return;
        }
        ILorvevelFotaStage stage = currentStage;
        if (stage == null || !stage.isExpectedResp(raceType, raceId, data)) return;
        byte status = stage.handleResp(raceId, data, raceType);
        if (status == -4) return;
        cancelRespTimer();
        if (BaseFotaStage.sentCmdCount > 0) BaseFotaStage.sentCmdCount--;
        updateStageProgress(agentPartner, stage, stage.getCompletedTaskCount(), stage.getTotalTaskCount());
        if (stage.isCompleted()) {
            finishStage(stage);
        } else if (status != 0 && status != (byte) 0xD0 && status != (byte) 0xD1) {
            if (stage.isErrorOccurred()) {
                fail(stage.getStageEnum(), stage.getErrorCode());
            } else if (stage.isRetryUpToLimit()) {
                fail(stage.getStageEnum(), FotaErrorEnum.ERROR_STATUS);
            } else {
                BaseFotaStage.sentCmdCount = 0;
                stage.prePoolCmdQueue();
            }
        } else if (!stage.isCmdQueueEmpty()) {
            stage.pollCmdQueue();
        }
    }

    private void finishStage(ILorvevelFotaStage stage) {
        if (stage.isErrorOccurred()) {
            fail(stage.getStageEnum(), stage.getErrorCode());
            return;
        }
        if (stage instanceof QueryStateStage) {
            if (isTws) handleTwsQueriedStates();
            else handleQueriedStates(agentFotaState);
        } else if (stage instanceof StopStage) {
            fotaActive = false;
            listenerMgr.notifyRemoteInfo("cancelled");
        }
        if (stage == currentStage) runNextStage();
    }

    private void fail(FotaStageEnum stageEnum, FotaErrorEnum error) {
        cancelRespTimer();
        stopStages();
        fotaActive = false;
        listenerMgr.notifyError(stageEnum, error);
    }

    // ---- what the stages call

    public final TxQueue getTxScheduler() {
        return txQueue;
    }

    public final void startRespTimer(int timeoutMs) {
        cancelRespTimer();
        final ILorvevelFotaStage stage = currentStage;
        respTimeout = timer.schedule(() -> worker.execute(() -> {
            if (stage != currentStage || stage == null) return;
            if (stage.isRetryUpToLimit()) {
                fail(stage.getStageEnum(), FotaErrorEnum.RESPONSE_TIMEOUT);
            } else {
                BaseFotaStage.sentCmdCount = 0;
                stage.prePoolCmdQueue();
            }
        }), timeoutMs, TimeUnit.MILLISECONDS);
    }

    private void cancelRespTimer() {
        if (respTimeout != null) respTimeout.cancel(false);
        respTimeout = null;
    }

    /** The send window is full: the next answer lets the next request go. */
    public final void handleSendWindowFull() {
        logger.d(TAG, "send window full, waiting for answers");
    }

    public final Settings getSettings() {
        return settings;
    }

    public final Settings getFotaSettings() {
        return settings;
    }

    public final Dst getRelayDst() {
        return partnerDst;
    }

    public final void setPartnerDst(Dst dst) {
        partnerDst = dst;
    }

    /** The agent's FOTA state, two bytes low first. */
    public final void setFotaState(byte[] state) {
        agentFotaState = (state[0] & 0xFF) | ((state[1] & 0xFF) << 8);
    }

    /** A state of the TWS query: the agent's first, then the partner's. */
    public final void applyState(byte[] state) {
        int value = (state[0] & 0xFF) | ((state[1] & 0xFF) << 8);
        if (agentPartner == AgentPartnerEnum.PARTNER) partnerFotaState = value;
        else agentFotaState = value;
    }

    public final void setFwVersion(byte[] version) {
        listenerMgr.notifyPartnerEvent(agentPartner, new String(version, StandardCharsets.US_ASCII));
    }

    public final void savePayloadResponse(byte[] version) {
        listenerMgr.notifyPartnerEvent(AgentPartnerEnum.PARTNER, new String(version, StandardCharsets.US_ASCII));
    }

    public final void setFwInfo(byte[] info) {
        fwInfo = info;
    }

    public final void setRofsVersion(byte[] version) {
        rofsVersion = version;
    }

    public final void saveRofsVersion(byte[] version) {
        rofsVersion = version;
    }

    public final void setSharedPartition(boolean shared) {
        sharedPartition = shared;
    }

    public final void setAddressesMatch(boolean match) {
        addressesMatch = match;
    }

    public final void setBatteryEnough(boolean enough) {
        batteryEnough = enough;
    }

    public final void setBatterySufficient(boolean enough) {
        batteryEnough = enough;
    }

    public final void setAudioChannel(byte channel) {
        audioChannel = channel;
        agentRightSide = channel == 1;
    }

    /** An NV key's value read by a stage. */
    public final void notifyResponse(String nvKey, byte[] payload, boolean fromAgent) {
        listenerMgr.notifyLog(nvKey + (fromAgent ? " agent" : " partner") + ": " + payload.length + " bytes");
    }

    public final void handleNvKeyResponse(String nvKey, byte[] payload, boolean fromAgent) {
        notifyResponse(nvKey, payload, fromAgent);
    }

    /** Ends the engine's threads. */
    public final void destroy() {
        cancelRespTimer();
        stopStages();
        if (host != null) {
            host.removeCallback(TAG);
            host.removeChannelCallback(TAG);
        }
        worker.shutdown();
        timer.shutdown();
    }
}
