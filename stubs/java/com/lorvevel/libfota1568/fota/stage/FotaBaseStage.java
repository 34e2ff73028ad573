// Replacement of the vendor SDK's FOTA stage base (missing from the tree). A stage queues RACE
// requests when it starts, sends them one at a time (or several in long packet mode) through the
// manager's host, matches the device's answers to them and reports completion, errors and which
// later stages may be skipped. It also keeps the image blocks that the stages share. The stages
// were written against this base under several names for the same field (the id, the name, the
// request queue, the request map, the logger, the error flag); those names share one value here.
package com.lorvevel.libfota1568.fota.stage;

import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.fota.FotaStateCallbacks;
import com.lorvevel.libfota1568.fota.LorvevelFotaErrorEnum;
import com.lorvevel.liblinker.constant.TxSchedulePriority;
import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblinker.host.TxScheduler;
import com.lorvevel.liblogger.LorvevelLogger;

import app.util.bytes.Sha256;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class FotaBaseStage implements ILorvevelFotaStage {
    /** Locker key of the FOTA requests in the host's TX scheduler. */
    static final String LOCKER_KEY = "LorvevelFOTA";
    static final int MAX_RETRY = 3;
    static final int DEFAULT_RESP_TIMEOUT_MS = 5000;

    /** Bytes hashed per compare request of the partition compare. */
    public static final int CHUNK_SIZE = 0x8000;
    public static int chunkSize = 0x80000;
    public static int slot;
    public static int eraseTotal;
    public static int writeTotal;
    /** Write requests relayed to the partner in the run. */
    public static int programDiffTaskCount;
    private static int timeoutSeconds;
    private static int threadCount = 1;
    private static int packetSize;
    private static int txCount;

    /** One 4 KiB block of the image and what is known of it on the device. */
    public static class BlockInfo {
        public final byte[] address;
        /** 4096 bytes: the image bytes, padded with 0xFF. */
        public final byte[] data;
        /** Image bytes in the block. */
        public final int length;
        public final byte[] sha256;
        /** The device reports this block erased. */
        public boolean erased;
        /** The block differs from the device's copy, so it is erased and written. */
        public boolean needsCompare = true;

        public BlockInfo(byte[] address, byte[] buffer, int length) {
            this.address = address;
            this.length = Math.max(0, length);
            this.data = new byte[4096];
            Arrays.fill(this.data, (byte) 0xFF);
            System.arraycopy(buffer, 0, this.data, 0, this.length);
            this.sha256 = Sha256.sha256(Arrays.copyOf(this.data, this.length));
        }
    }

    private static final LinkedHashMap<String, BlockInfo> blocks = new LinkedHashMap<>();
    private static final LinkedHashMap<String, BlockInfo> role0Blocks = new LinkedHashMap<>();
    private static final LinkedHashMap<String, BlockInfo> role1Blocks = new LinkedHashMap<>();

    protected FotaStateCallbacks callbacks;
    protected LorvevelLogger logger = LorvevelLogger.getInstance();
    protected LorvevelLogger Log2 = logger;

    protected int raceId;
    protected int packetId;
    protected int commandId;
    protected int writeRaceId;
    protected int raceType;
    protected int expectedRaceType;
    protected int ackRaceType;
    protected int ignoredRaceType;
    protected String stageName;
    protected String tag;
    protected String stageTag;
    protected int timeoutMs;

    protected final Queue<RacePacket> sendQueue = new ConcurrentLinkedQueue<>();
    protected final Queue<RacePacket> cmdQ = sendQueue;
    protected final Queue<RacePacket> outgoingQueue = sendQueue;
    protected final Queue<RacePacket> packetQueue = sendQueue;
    protected final Queue<RacePacket> pendingQueue = sendQueue;
    protected final Queue<RacePacket> queue = sendQueue;
    protected final Map<String, RacePacket> pendingPackets = new LinkedHashMap<>();
    protected final Map<String, RacePacket> packetMap = pendingPackets;
    protected final Map<String, RacePacket> packetsByKey = pendingPackets;
    protected final Map<String, RacePacket> packets = pendingPackets;

    protected ILorvevelFotaStage.SKIP_TYPE skipType = ILorvevelFotaStage.SKIP_TYPE.None;
    protected boolean errorOccurred;
    protected boolean batteryLow;
    protected LorvevelFotaErrorEnum errorCode;
    protected LorvevelFotaErrorEnum failureReason;
    protected boolean stageDone;

    protected int completedCount;
    protected int eraseQueueSize;
    protected int writeBatches;
    protected int writeBatchCount;
    protected int programBatchCount;
    protected int role0PacketCount;
    protected int role1PacketCount;
    protected int role0Total;
    protected int role1Total;
    protected int totalBlocks;
    protected int pageCount;
    protected boolean batched;
    protected boolean batchedSend;
    protected boolean relayEnabled;
    protected int packetsPerBatch = 1;
    protected int blocksPerPage = 16;
    protected int bytesPerPacket = 4096;
    protected int partitionStride = 4096;
    protected byte[] blankPayload = new byte[]{0x00, 0x10, 0x00, 0x00};

    private final HashMap<ILorvevelFotaStage.SKIP_TYPE, LinkedList<FotaBaseStage>> skipTargets = new HashMap<>();
    private volatile boolean stopped;
    private int retryCount;
    private int pendingResponses;

    public FotaBaseStage(FotaStateCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    // ---- settings the managers give every stage

    public static void setTimeoutSeconds(int seconds) {
        timeoutSeconds = seconds;
    }

    public static void setLongPacketInterval(int seconds) {
        timeoutSeconds = seconds;
    }

    public static void setThreadCount(int count) {
        threadCount = Math.max(1, count);
    }

    public static void setChunkSize(int size) {
        chunkSize = size;
    }

    public static void setPacketSize(int size) {
        packetSize = size;
    }

    public static void setTxCount(int count) {
        txCount = count;
    }

    public static int getSlot() {
        return slot;
    }

    /** Erase and write requests of the run, the total its progress counts against. */
    public static int getTotalCount() {
        return eraseTotal + writeTotal;
    }

    /** Requests sent so far in the run. */
    public static int getProgressCount() {
        return txCount;
    }

    // ---- the image blocks the stages share

    public static LinkedHashMap<String, BlockInfo> getBlockMap() {
        return blocks;
    }

    public static LinkedHashMap<String, BlockInfo> partitionMap() {
        return blocks;
    }

    protected final void putBlock(String key, BlockInfo block) {
        blocks.put(key, block);
    }

    protected final void reset() {
        blocks.clear();
        eraseTotal = 0;
        writeTotal = 0;
    }

    public static LinkedHashMap<String, BlockInfo> getRole0Partitions() {
        return role0Blocks;
    }

    public static LinkedHashMap<String, BlockInfo> getRole1Partitions() {
        return role1Blocks;
    }

    public static LinkedHashMap<String, BlockInfo> getAgentPartitions() {
        return role0Blocks;
    }

    public static LinkedHashMap<String, BlockInfo> getClientPartitions() {
        return role1Blocks;
    }

    public static LinkedHashMap<String, BlockInfo> primaryRegions() {
        return role0Blocks;
    }

    public static LinkedHashMap<String, BlockInfo> secondaryRegions() {
        return role1Blocks;
    }

    protected final void addRole0Partition(String key, BlockInfo block) {
        role0Blocks.put(key, block);
    }

    protected final void addRole1Partition(String key, BlockInfo block) {
        role1Blocks.put(key, block);
    }

    protected final void clearRole0Partitions() {
        role0Blocks.clear();
    }

    protected final void clearRole1Partitions() {
        role1Blocks.clear();
    }

    // ---- what a stage fills in

    /** Queues the stage's requests; a stage overrides one of these four. */
    public void onStart() {
    }

    public void sendRequest() {
    }

    public void sendCommand() {
    }

    public void startStage() {
    }

    /** Handles one answer whose status byte is given; a stage overrides one of these three. */
    public boolean onResponse(int raceId, byte[] packet, byte status, int raceType) {
        return false;
    }

    public boolean handleResponse(int raceId, byte[] packet, byte status, int raceType) {
        return false;
    }

    public boolean onPacketReceived(int raceId, byte[] packet, byte status, int raceType) {
        return false;
    }

    public String describeResponse(int raceId, byte[] packet, int raceType) {
        return "";
    }

    // ---- what the manager calls

    private String name() {
        return stageName != null ? stageName : tag != null ? tag : stageTag != null ? stageTag : getClass().getSimpleName();
    }

    private int id() {
        return raceId != 0 ? raceId : packetId != 0 ? packetId : commandId != 0 ? commandId : writeRaceId;
    }

    @Override
    public void start() {
        stopped = false;
        retryCount = 0;
        pendingResponses = 0;
        errorOccurred = false;
        batteryLow = false;
        sendQueue.clear();
        pendingPackets.clear();
        onStart();
        sendRequest();
        sendCommand();
        startStage();
        if (relayEnabled) programDiffTaskCount = pendingPackets.size();
        if (batched) {
            if (getClass().getSimpleName().contains("Erase")) eraseTotal = pendingPackets.size();
            else writeTotal = pendingPackets.size();
        }
        logger.d(name(), "state = start, requests: " + sendQueue.size());
        pollCmdQueue();
        if (callbacks.isLongPacketMode()) {
            for (int i = 1; i < callbacks.getMode(); i++) {
                pollCmdQueue();
            }
        }
    }

    @Override
    public void stop() {
        stopped = true;
        sendQueue.clear();
    }

    @Override
    public boolean isStopped() {
        return stopped;
    }

    /** The stage's id, learnt from its first request when the stage did not set one. */
    @Override
    public int getRaceId() {
        int id = id();
        if (id == 0) {
            for (RacePacket packet : pendingPackets.values()) {
                return packet.getRaceId();
            }
        }
        return id;
    }

    @Override
    public int getRaceType() {
        return getRaceId();
    }

    @Override
    public boolean matchesResponse(int raceId, int raceType) {
        if (ignoredRaceType != 0 && raceType == ignoredRaceType) return false;
        if (raceId == getRaceId()) return true;
        for (RacePacket packet : pendingPackets.values()) {
            if (packet.getRaceId() == raceId) return true;
        }
        return false;
    }

    @Override
    public boolean isExpectedResp(int raceId, int raceType) {
        return matchesResponse(raceId, raceType);
    }

    @Override
    public boolean handleResp(int raceId, byte[] packet, int raceType) {
        byte status = packet.length > 6 ? packet[6] : (byte) 0xFF;
        logger.d(name(), describeResponse(raceId, packet, raceType));
        boolean accepted = onResponse(raceId, packet, status, raceType)
                || handleResponse(raceId, packet, status, raceType)
                || onPacketReceived(raceId, packet, status, raceType);
        if (accepted && pendingResponses > 0) pendingResponses--;
        return accepted;
    }

    @Override
    public boolean isRespStatusSuccess() {
        for (RacePacket packet : pendingPackets.values()) {
            if (!packet.isRespStatusSuccess() && !packet.isResponded()) return false;
        }
        return true;
    }

    @Override
    public boolean isErrorOccurred() {
        return errorOccurred || batteryLow;
    }

    @Override
    public LorvevelFotaErrorEnum getErrorType() {
        return errorCode != null ? errorCode : failureReason != null ? failureReason : LorvevelFotaErrorEnum.EXCEPTION;
    }

    @Override
    public LorvevelFotaErrorEnum getErrorCode() {
        return getErrorType();
    }

    @Override
    public int getCompletedTaskCount() {
        int done = 0;
        for (RacePacket packet : pendingPackets.values()) {
            if (packet.isResponded() || packet.isRespStatusSuccess()) done++;
        }
        return done;
    }

    @Override
    public int getTotalTaskCount() {
        return Math.max(1, pendingPackets.size());
    }

    /** Every request answered. */
    @Override
    public boolean isCompleted() {
        if (stageDone) return true;
        for (RacePacket packet : pendingPackets.values()) {
            if (!packet.isResponded() && !packet.isRespStatusSuccess()) return false;
        }
        return true;
    }

    @Override
    public ILorvevelFotaStage.SKIP_TYPE getSkipType() {
        return skipType;
    }

    public final void addSkipTarget(ILorvevelFotaStage.SKIP_TYPE type, FotaBaseStage stage) {
        LinkedList<FotaBaseStage> list = skipTargets.get(type);
        if (list == null) {
            list = new LinkedList<>();
            skipTargets.put(type, list);
        }
        list.add(stage);
    }

    public final void addStageToSkip(ILorvevelFotaStage.SKIP_TYPE type, FotaBaseStage stage) {
        addSkipTarget(type, stage);
    }

    public final void addSkipStage(ILorvevelFotaStage.SKIP_TYPE type, FotaBaseStage stage) {
        addSkipTarget(type, stage);
    }

    @Override
    public LinkedList<FotaBaseStage> getSkipList(ILorvevelFotaStage.SKIP_TYPE type) {
        return skipTargets.get(type);
    }

    @Override
    public LinkedList<FotaBaseStage> getStagesToSkip(ILorvevelFotaStage.SKIP_TYPE type) {
        return getSkipList(type);
    }

    @Override
    public LinkedList<FotaBaseStage> getStagesForSkip(ILorvevelFotaStage.SKIP_TYPE type) {
        return getSkipList(type);
    }

    @Override
    public boolean isCmdQueueEmpty() {
        return sendQueue.isEmpty();
    }

    @Override
    public int getPendingRespCount() {
        return pendingResponses;
    }

    @Override
    public int getWaitingRespCount() {
        return pendingResponses;
    }

    /** Sends the next queued request and arms the manager's timeout for its answer. */
    @Override
    public void pollCmdQueue() {
        if (stopped) return;
        final RacePacket packet = sendQueue.poll();
        if (packet == null) return;
        AbstractHost host = callbacks.getHost();
        if (host == null) return;
        pendingResponses++;
        txCount++;
        host.handleTask(new TxScheduler.TxData() {
            @Override
            public byte[] getData() {
                return packet.toBytes();
            }

            @Override
            public String getLockerKey() {
                return LOCKER_KEY;
            }

            @Override
            public TxSchedulePriority getPriority() {
                return TxSchedulePriority.Low;
            }
        });
        if (callbacks.isLongPacketMode()) {
            callbacks.startLongPacketTimer();
        } else {
            callbacks.startResponseTimer();
        }
    }

    /** Queues the unanswered requests again for a retry and sends the first. */
    @Override
    public void prePoolCmdQueue() {
        retryCount++;
        sendQueue.clear();
        pendingResponses = 0;
        for (RacePacket packet : pendingPackets.values()) {
            if (!packet.isResponded() && !packet.isRespStatusSuccess()) sendQueue.offer(packet);
        }
        pollCmdQueue();
    }

    @Override
    public boolean isRetryUpToLimit() {
        return retryCount >= MAX_RETRY;
    }

    /** The race type whose arrival lets the next request go out. */
    @Override
    public int getRespType() {
        return expectedRaceType != 0 ? expectedRaceType : raceType != 0 ? raceType : 0x5B;
    }

    @Override
    public int getRespTimeoutMs() {
        if (timeoutMs > 0) return timeoutMs;
        if (timeoutSeconds > 0) return timeoutSeconds * 1000;
        int managerTimeout = callbacks.getTimeoutMs();
        return managerTimeout > 0 ? managerTimeout : DEFAULT_RESP_TIMEOUT_MS;
    }

    @Override
    public int getRespTimeout() {
        return getRespTimeoutMs();
    }
}
