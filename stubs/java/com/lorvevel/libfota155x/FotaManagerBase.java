// Replacement of the vendor SDK's AB155x FOTA engine base (missing from the tree). It holds the link
// to the device, runs the stages of a flow one after another on its own thread (each stage queues
// RACE requests; the answers the host receives go to the current stage), retries and times out
// unanswered requests, keeps the image blocks, the partition and the FOTA states the device reports,
// reconnects after the reboot of a commit, and lets FotaManagerEx decide the next action from the
// queried states.
package com.lorvevel.libfota155x;

import android.os.Handler;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota155x.constant.FotaErrorEnum;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.stage.FotaStageWeights;
import com.lorvevel.libfota155x.stage.ILorvevelFotaStage;
import com.lorvevel.libfota155x.stage.common.CancelStage;
import com.lorvevel.libfota155x.stage.common.CheckIntegrityStage;
import com.lorvevel.libfota155x.stage.common.GetAgentClientVersionStage;
import com.lorvevel.libfota155x.stage.common.StartStage;
import com.lorvevel.libfota155x.stage.common.WriteStateStage;
import com.lorvevel.libfota155x.stage.forSingle.CommitStage;
import com.lorvevel.libfota155x.stage.forSingle.ErasePartitionStage;
import com.lorvevel.libfota155x.stage.forSingle.QueryPartitionStage;
import com.lorvevel.libfota155x.stage.forSingle.QueryStateStage;
import com.lorvevel.libfota155x.stage.forSingle.SingleSecondStage;
import com.lorvevel.libfota155x.stage.forSingle.StartTransactionStage;
import com.lorvevel.libfota155x.stage.forTws.RoleSwitchStage;
import com.lorvevel.libfota155x.stage.forTws.TwsCommitStage;
import com.lorvevel.libfota155x.stage.forTws.TwsFirstStage;
import com.lorvevel.libfota155x.stage.forTws.TwsSecondStage;
import com.lorvevel.liblinker.LinkManager;
import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblinker.host.HostDataListener;
import com.lorvevel.liblinker.host.HostStateListener;
import com.lorvevel.liblinker.host.TxScheduler;
import com.lorvevel.liblinker.transport.AbstractTransport;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblogger.LorvevelLogger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class FotaManagerBase {
    private static final String TAG = "LorvevelFotaMgrBase155x";
    private static final int BLOCK = 4096;
    /** Device FOTA states: single image transferred, TWS image transferred, idle. */
    static final int STATE_TRANSFERRED = 0x0211;
    static final int STATE_TWS_TRANSFERRED = 0x0311;
    static final int STATE_IDLE = 0xFFFF;

    /** What a run is started with. */
    public static class FotaRunInfo {
        public int mtu;
        public int retryDelay;
    }

    protected final LorvevelLogger logger = LorvevelLogger.getInstance();
    public final FotaListenerMgr listenerMgr = new FotaListenerMgr();
    protected final Handler handler;
    protected final LinkManager linkManager;
    protected AbstractHost host;
    protected String linkName;

    protected int agentFotaState = STATE_IDLE;
    protected int partnerFotaState = STATE_IDLE;
    protected int historyState = STATE_IDLE;
    protected boolean isTwsMode;
    protected boolean isFotaActive;
    protected boolean isDoingCommit;
    protected boolean isFlashOperationAllowed = true;
    protected boolean isCancelled;
    protected boolean isRoleSwitching;
    protected boolean isResumed;
    protected int retryCounter;
    protected int mtu;
    protected AgentPartnerEnum targetSide = AgentPartnerEnum.AGENT;
    protected final FotaRunInfo singleFotaInfo = new FotaRunInfo();
    protected final FotaRunInfo dualFotaInfo = new FotaRunInfo();

    private final Queue<ILorvevelFotaStage> stageQueue = new ConcurrentLinkedQueue<>();
    private volatile ILorvevelFotaStage currentStage;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> respTimeout;
    private final LinkedHashMap<String, FotaStageWeights.StageEntry> entries = new LinkedHashMap<>();
    private byte[] image;
    private byte storageType;
    private int partitionAddress;
    private int partitionLength;
    private boolean rhoMode;
    private int retryLimit = 3;
    private int retryDelay;
    private boolean agentActive;
    private boolean partnerActive;

    protected final HostStateListener hostStateListener = new HostStateListener() {
        @Override
        public void onHostConnected() {
            // the transport is set before the link is initialized, which leads to onHostInitialized
            worker.execute(() -> {
                attachHost();
                if (host == null) return;
                host.setTransportType(AbstractTransport.Type.H4);
                host.isReady();
            });
        }

        @Override
        public void onHostWaitingConnectable() {
        }

        @Override
        public void onHostDisconnected() {
            worker.execute(() -> onDisconnected());
        }

        @Override
        public void onHostInitialized() {
            worker.execute(() -> queryAfterConnected());
        }

        @Override
        public void onHostError(int errorCode) {
            logger.d(TAG, "host error: " + errorCode);
        }
    };

    private final HostDataListener channelCallback = new HostDataListener() {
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

    public FotaManagerBase(String who, LinkManager linkManager, Handler handler) {
        this.linkName = who;
        this.linkManager = linkManager;
        this.handler = handler;
        FotaLinkUtils.setLinkManager(linkManager);
    }

    // ---- what FotaManagerEx fills in

    protected abstract void handleRhoResponse(byte[] packet, int raceType, int opCode, int statusIndex);

    protected abstract void handleQueriedStates();

    protected abstract void handleTwsQueriedStates();

    protected abstract void queryAfterConnected();

    protected abstract void updateOverallProgress(AgentPartnerEnum agentPartnerEnum, ILorvevelFotaStage fotaStage, int progress, int totalProgress);

    public abstract void start(LinkParam linkParam, int mtu, boolean isActiveMode, boolean isTwsMode, boolean isContinueLast);

    public abstract void startCommitWithThreshold(int batteryThreshold);

    /** Starts a run; a background run is not an active-mode one. */
    public final void startFota(LinkParam linkParam, int batteryThreshold, boolean background, boolean isTwsMode, boolean isContinueLast) {
        logger.d(TAG, "startFota: batteryThrd= " + batteryThreshold);
        start(linkParam, mtu, !background, isTwsMode, isContinueLast);
    }

    // ---- listeners and settings

    public final void addListener(String tag, FotaListener listener) {
        listenerMgr.addListener(tag, listener);
    }

    public final void removeListener(String tag) {
        listenerMgr.removeListener(tag);
    }

    protected final void setRhoMode(boolean rhoMode) {
        this.rhoMode = rhoMode;
    }

    protected final void setRetryLimit(int retryLimit) {
        this.retryLimit = retryLimit;
    }

    protected final void setRetryDelay(int retryDelay) {
        this.retryDelay = retryDelay;
    }

    protected final void setAgentActive(boolean active) {
        agentActive = active;
    }

    protected final void setPartnerActive(boolean active) {
        partnerActive = active;
    }

    protected final void resetStates() {
        agentFotaState = STATE_IDLE;
        partnerFotaState = STATE_IDLE;
        historyState = STATE_IDLE;
    }

    // ---- the link

    private void attachHost() {
        if (host == null) host = linkManager.getHost(linkName);
        if (host == null) return;
        host.addCallback(TAG, hostStateListener);
        host.addChannelCallback(TAG, channelCallback);
    }

    /** Hands a stage's request to the host and arms the answer's timeout. */
    public final void send(TxScheduler.TxData data, int timeoutMs) {
        if (host == null) return;
        host.handleTask(data);
        startRspTimer(timeoutMs);
    }

    private void onDisconnected() {
        cancelRespTimer();
        stopStages();
        if ((isDoingCommit || isRoleSwitching) && host != null) {
            // the device reboots (or hands over): the link is opened again and, once up, its
            // state queried
            host.hasPendingData();
        } else {
            host = null;
            if (isFotaActive) {
                isFotaActive = false;
                listenerMgr.notifyDisconnected();
            }
        }
    }

    // ---- flows

    /** Reads the agent's firmware version; the answer goes to the listeners as partner data. */
    public final void requestSingleFotaInfo() {
        worker.execute(() -> {
            attachHost();
            startStages(new GetAgentClientVersionStage(this, AgentPartnerEnum.AGENT.getId()));
        });
    }

    public final void requestDualFotaInfo() {
        worker.execute(() -> {
            attachHost();
            startStages(new GetAgentClientVersionStage(this, AgentPartnerEnum.AGENT.getId()),
                    new GetAgentClientVersionStage(this, AgentPartnerEnum.PARTNER.getId()));
        });
    }

    protected final void querySingleFotaState() {
        worker.execute(() -> {
            attachHost();
            startStages(new QueryStateStage(this));
        });
    }

    protected final void queryTwsFotaStates() {
        querySingleFotaState();
    }

    protected final void startSingleFota(String filePath, FotaRunInfo info) {
        try {
            startSingleFotaWithBinary(Files.readAllBytes(Paths.get(filePath)), info);
        } catch (IOException e) {
            listenerMgr.notifyError(FotaStageEnum.None, FotaErrorEnum.FOTA_BIN_FILE_NOT_FOUND);
        }
    }

    protected final void startSingleFotaWithBinary(byte[] binary, FotaRunInfo info) {
        worker.execute(() -> {
            image = binary;
            retryDelay = info.retryDelay;
            startStages(new QueryPartitionStage(this), new StartStage(this, false), new StartTransactionStage(this),
                    new ErasePartitionStage(this), new SingleSecondStage(this), new CheckIntegrityStage(this),
                    new WriteStateStage(this, STATE_TRANSFERRED), new QueryStateStage(this));
        });
    }

    /** The agent's side of a TWS run; the device relays the image to its partner. */
    protected final void startTwsFota(String agentFilePath, String partnerFilePath, FotaRunInfo info) {
        try {
            startTwsFotaWithBinary(Files.readAllBytes(Paths.get(agentFilePath)), Files.readAllBytes(Paths.get(partnerFilePath)), info);
        } catch (IOException e) {
            listenerMgr.notifyError(FotaStageEnum.None, FotaErrorEnum.FOTA_BIN_FILE_NOT_FOUND);
        }
    }

    protected final void startTwsFotaWithBinary(byte[] agentBinary, byte[] partnerBinary, FotaRunInfo info) {
        worker.execute(() -> {
            image = agentBinary;
            retryDelay = info.retryDelay;
            startStages(new QueryPartitionStage(this), new StartStage(this, false), new StartTransactionStage(this),
                    new TwsFirstStage(this), new TwsSecondStage(this), new CheckIntegrityStage(this),
                    new WriteStateStage(this, STATE_TWS_TRANSFERRED), new QueryStateStage(this));
        });
    }

    /** The transfer is over: the image blocks are let go. */
    protected final void finishTransfer() {
        entries.clear();
        image = null;
    }

    protected final void commitSingle() {
        commitSingleWithBattery(0);
    }

    protected final void commitSingleWithBattery(int batteryThreshold) {
        worker.execute(() -> {
            attachHost();
            isDoingCommit = true;
            startStages(new CommitStage(this));
        });
    }

    protected final void commitTws() {
        commitTwsWithBattery(0);
    }

    protected final void commitTwsWithBattery(int batteryThreshold) {
        worker.execute(() -> {
            attachHost();
            isDoingCommit = true;
            startStages(new TwsCommitStage(this));
        });
    }

    protected final void doRoleSwitch() {
        worker.execute(() -> {
            isRoleSwitching = true;
            startStages(new RoleSwitchStage(this));
        });
    }

    /** Stops the run; an active one is cancelled on the device too. */
    public void cancel() {
        worker.execute(() -> {
            isCancelled = true;
            cancelRespTimer();
            stopStages();
            if (isFotaActive && host != null) {
                isFotaActive = false;
                startStages(new CancelStage(this, false, (byte) 0));
            }
        });
    }

    /** Ends the engine's threads and lets the link's callbacks go. */
    public void destroy() {
        cancelRespTimer();
        stopStages();
        if (host != null) {
            host.removeCallback(TAG);
            host.removeChannelCallback(TAG);
        }
        worker.shutdown();
        timer.shutdown();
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
        if (stage == null) return;
        if (stage instanceof ErasePartitionStage) prepareEntries();
        logger.d(TAG, "start stage: " + stage.getClass().getSimpleName());
        stage.start();
        if (stage.isCompleted()) finishStage(stage);
    }

    /** Cuts the image into 4 KiB blocks at the partition's address. */
    private void prepareEntries() {
        entries.clear();
        int address = partitionAddress;
        for (int at = 0; image != null && at < image.length; at += BLOCK, address += BLOCK) {
            int length = Math.min(BLOCK, image.length - at);
            byte[] where = {(byte) address, (byte) (address >> 8), (byte) (address >> 16), (byte) (address >> 24)};
            FotaStageWeights.StageEntry entry = new FotaStageWeights.StageEntry(where, Arrays.copyOfRange(image, at, at + length), length);
            entries.put(app.util.bytes.HexUtils.bytesToHexString(where), entry);
        }
        FotaStageWeights.firstStageWeight = Math.max(1, entries.size());
    }

    private void handlePacket(byte[] data) {
        int raceType = data[1] & 0xFF;
        int raceId = (data[4] & 0xFF) | ((data[5] & 0xFF) << 8);
        handleRhoResponse(data, raceType, raceId, 6);
        if (raceId == 0x1C03 && raceType == 0x5A) {
            // the device gave the update up
            cancelRespTimer();
            stopStages();
            isFotaActive = false;
            listenerMgr.notifyError(FotaStageEnum.None, FotaErrorEnum.DEVICE_CANCELLED_FOTA_FAIL);
            return;
        }
        ILorvevelFotaStage stage = currentStage;
        if (stage == null || !stage.isExpectedResp(raceType, raceId)) return;
        cancelRespTimer();
        byte status = data.length > 6 ? data[6] : (byte) 0xFF;
        stage.handleResponse(raceId, data, status, data.length);
        updateOverallProgress(targetSide, stage, stage.getCompletedCount(), stage.getTotalCount());
        if (stage.isErrorOccurred()) {
            fail(stage.getStageEnum(), stage.getErrorCode());
        } else if (stage.isCompleted()) {
            if (stage.isRespStatusSuccess()) finishStage(stage);
        } else if (status != 0) {
            if (!stage.retry(retryLimit)) fail(stage.getStageEnum(), FotaErrorEnum.ERROR_STATUS);
        } else {
            stage.pollCmdQueue();
        }
    }

    private void finishStage(ILorvevelFotaStage stage) {
        if (stage instanceof QueryStateStage) {
            if (isTwsMode) handleTwsQueriedStates();
            else handleQueriedStates();
        }
        if (stage == currentStage) runNextStage();
    }

    private void fail(FotaStageEnum stageEnum, FotaErrorEnum error) {
        cancelRespTimer();
        stopStages();
        isFotaActive = false;
        isDoingCommit = false;
        listenerMgr.notifyError(stageEnum, error);
    }

    public final void startRspTimer(int timeoutMs) {
        cancelRespTimer();
        final ILorvevelFotaStage stage = currentStage;
        respTimeout = timer.schedule(() -> worker.execute(() -> {
            if (stage == null || stage != currentStage) return;
            if (!stage.retry(retryLimit)) fail(stage.getStageEnum(), FotaErrorEnum.RESPONSE_TIMEOUT);
        }), timeoutMs + retryDelay, TimeUnit.MILLISECONDS);
    }

    private void cancelRespTimer() {
        if (respTimeout != null) respTimeout.cancel(false);
        respTimeout = null;
    }

    // ---- what the stages read and write

    public final LinkedHashMap<String, FotaStageWeights.StageEntry> getEntries() {
        return entries;
    }

    public final void setPartition(byte storageType, int address, int length) {
        this.storageType = storageType;
        this.partitionAddress = address;
        this.partitionLength = length;
    }

    public final byte getStorageType() {
        return storageType;
    }

    public final int getFirstPartitionSize() {
        return partitionLength;
    }

    public final int getSecondPartitionSize() {
        return partitionLength;
    }

    public final boolean isBackgroundMode() {
        return false;
    }

    public final boolean isFirstBinRight() {
        return true;
    }

    /** The image of a single run, read by the start stage for its size. */
    public final InputStream getBinInputStream() {
        return image == null ? null : new ByteArrayInputStream(image);
    }

    public final InputStream getFirstBinInputStream() {
        return getBinInputStream();
    }

    public final InputStream getSecondBinInputStream() {
        return getBinInputStream();
    }

    /** The FOTA state, two bytes low first. */
    public final void setFotaState(byte[] state) {
        int value = (state[0] & 0xFF) | ((state[1] & 0xFF) << 8);
        agentFotaState = value;
        historyState = value;
    }

    public final void setAgentClientVersion(byte[] version) {
        listenerMgr.notifyPartnerData(AgentPartnerEnum.AGENT.getId(), new String(version, StandardCharsets.US_ASCII));
    }

    public final void setPartnerClientVersion(byte[] version) {
        listenerMgr.notifyPartnerData(AgentPartnerEnum.PARTNER.getId(), new String(version, StandardCharsets.US_ASCII));
    }

    public final void setLeLinkAddress(byte[] address, byte linkType) {
        listenerMgr.notifyMessage("LE link " + app.util.bytes.HexUtils.bytesToHexString(address) + " type " + linkType);
    }
}
