// Replacement of the vendor SDK's AB155x FOTA stage base (missing from the tree), under the name the
// stages extend. A stage queues RACE requests (sendPacket, buildRequest or genRacePackets), the engine
// sends them through its host and hands the answers back (onResponse or handleResp); a request is
// tracked in the stage's packet map until its answer marks it. The stages were written against this
// base under several names for one field (the tag, the id, the answer type, the stage kind, the queue,
// the packet map, the manager, the listener, the error, the timeout); those names share one value.
// The two weights are the run's erase and write request counts, which the manager's progress uses.
package com.lorvevel.libfota155x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota155x.FotaListenerMgr;
import com.lorvevel.libfota155x.FotaManagerBase;
import com.lorvevel.libfota155x.constant.FotaErrorEnum;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.liblinker.constant.TxSchedulePriority;
import com.lorvevel.liblinker.host.TxScheduler;
import com.lorvevel.liblogger.LorvevelLogger;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class FotaStageWeights implements ILorvevelFotaStage {
    private static final int DEFAULT_RESP_TIMEOUT_MS = 5000;
    /** Requests sent before waiting for answers. */
    private static final int SEND_WINDOW = 4;
    private static final String LOCKER_KEY = "LorvevelFOTA";

    public static int firstStageWeight = 1;
    public static int secondStageWeight = 1;

    /** One 4 KiB block of the image at its flash address. */
    public static class StageEntry {
        public final byte[] address;
        public final byte[] data;
        public final int length;
        public boolean enabled = true;
        public boolean done;

        public StageEntry(byte[] address, byte[] data, int length) {
            this.address = address;
            this.data = data;
            this.length = length;
        }
    }

    protected final FotaManagerBase fotaMgr;
    protected final FotaManagerBase scrollFadeFactor;
    protected final FotaManagerBase manager;
    protected final FotaListenerMgr listener;
    protected final FotaListenerMgr listenerMgr;
    protected final FotaListenerMgr dualActionHandler;
    protected final LorvevelLogger logger = LorvevelLogger.getInstance();

    protected String TAG;
    protected String stageName;
    protected String stageTag;
    protected int raceId;
    protected int commandId;
    protected int respType;
    protected int expectedResponse;
    protected byte subCommand;
    protected FotaStageEnum stageEnum;
    protected FotaStageEnum stage;
    protected TxSchedulePriority priority = TxSchedulePriority.Low;
    protected int sentCount;
    protected int retryCount;
    protected int respTimeout;
    protected int timeoutMs;
    protected boolean isCritical = true;
    protected boolean isErrorOccurred;
    protected boolean failed;
    protected boolean isRespSuccess;
    protected boolean waitForDisconnect;
    protected FotaErrorEnum fotaError;
    protected FotaErrorEnum errorCode;

    protected final Queue<RacePacket> cmdPacketQueue = new ConcurrentLinkedQueue<>();
    protected final Queue<RacePacket> queue = cmdPacketQueue;
    protected final Map<String, RacePacket> cmdPacketMap = new LinkedHashMap<>();
    protected final Map<String, RacePacket> packets = cmdPacketMap;
    protected final Map<String, RacePacket> packetMap = cmdPacketMap;

    private volatile boolean stopped;
    private int completed;

    public FotaStageWeights(FotaManagerBase manager) {
        this.fotaMgr = manager;
        this.scrollFadeFactor = manager;
        this.manager = manager;
        this.listener = manager.listenerMgr;
        this.listenerMgr = manager.listenerMgr;
        this.dualActionHandler = manager.listenerMgr;
    }

    // ---- what a stage fills in

    public void sendPacket() {
    }

    public void buildRequest() {
    }

    public void genRacePackets() {
    }

    public void onResponse(int raceId, byte[] packet, byte status, int length) {
        handleResp(raceId, packet, status, length);
    }

    public void handleResp(int raceId, byte[] packet, byte status, int length) {
        handleStatus(status);
    }

    /** Marks the stage's one request by the answer's status. */
    protected final void handleStatus(byte status) {
        RacePacket packet = cmdPacketMap.get(name());
        if (packet == null) return;
        packet.setStatus(status == 0 ? PacketStatusEnum.Success : PacketStatusEnum.NotSend);
        if (status == 0) isRespSuccess = true;
    }

    protected final void handleRespStatus(byte status) {
        handleStatus(status);
    }

    /** A request with the stage's id. */
    protected final RacePacket createPacket(byte[] payload) {
        return new RacePacket((byte) 0x5A, id(), payload);
    }

    /** The image blocks of the run. */
    protected final LinkedHashMap<String, StageEntry> getEntries() {
        return fotaMgr.getEntries();
    }

    // ---- what the engine calls

    private String name() {
        return TAG != null ? TAG : stageName != null ? stageName : stageTag != null ? stageTag : getClass().getSimpleName();
    }

    private int id() {
        return raceId != 0 ? raceId : commandId;
    }

    private int type() {
        return respType != 0 ? respType : expectedResponse != 0 ? expectedResponse : subCommand != 0 ? subCommand & 0xFF : 0x5B;
    }

    @Override
    public void start() {
        stopped = false;
        completed = 0;
        cmdPacketQueue.clear();
        cmdPacketMap.clear();
        sendPacket();
        buildRequest();
        genRacePackets();
        logger.d(name(), "state = start, requests: " + cmdPacketQueue.size());
        for (int i = 0; i < SEND_WINDOW; i++) {
            pollCmdQueue();
        }
    }

    @Override
    public void stop() {
        stopped = true;
        cmdPacketQueue.clear();
    }

    @Override
    public boolean isExpectedResp(int raceType, int raceId) {
        return raceType == type() && raceId == id();
    }

    @Override
    public void handleResponse(int raceId, byte[] packet, byte status, int length) {
        onResponse(raceId, packet, status, length);
        if (status == 0) completed++;
    }

    @Override
    public void pollCmdQueue() {
        if (stopped) return;
        final RacePacket packet = cmdPacketQueue.poll();
        if (packet == null) return;
        packet.setStatus(PacketStatusEnum.Sent);
        final byte[] bytes = packet.getDefaultBytes();
        fotaMgr.send(new TxScheduler.TxData() {
            @Override
            public byte[] getData() {
                return bytes;
            }

            @Override
            public String getLockerKey() {
                return LOCKER_KEY;
            }

            @Override
            public TxSchedulePriority getPriority() {
                return priority;
            }
        }, getRespTimeoutMs());
    }

    @Override
    public boolean retry(int retryLimit) {
        if (++retryCount > retryLimit) return false;
        cmdPacketQueue.clear();
        for (RacePacket packet : cmdPacketMap.values()) {
            if (packet.getStatus() != PacketStatusEnum.Success) cmdPacketQueue.offer(packet);
        }
        for (int i = 0; i < SEND_WINDOW; i++) {
            pollCmdQueue();
        }
        return true;
    }

    /** Every request answered with success. */
    @Override
    public boolean isCompleted() {
        for (RacePacket packet : cmdPacketMap.values()) {
            if (packet.getStatus() != PacketStatusEnum.Success) return false;
        }
        return true;
    }

    @Override
    public boolean isRespStatusSuccess() {
        return true;
    }

    @Override
    public boolean isErrorOccurred() {
        return isErrorOccurred || failed;
    }

    @Override
    public FotaErrorEnum getErrorCode() {
        return fotaError != null ? fotaError : errorCode != null ? errorCode : FotaErrorEnum.ERROR_STATUS;
    }

    @Override
    public FotaStageEnum getStageEnum() {
        return stageEnum != null ? stageEnum : stage != null ? stage : FotaStageEnum.Unknown;
    }

    @Override
    public int getCompletedCount() {
        return completed;
    }

    @Override
    public int getTotalCount() {
        return Math.max(1, cmdPacketMap.size());
    }

    @Override
    public int getRespTimeoutMs() {
        if (respTimeout > 0) return respTimeout;
        if (timeoutMs > 0) return timeoutMs;
        return DEFAULT_RESP_TIMEOUT_MS;
    }
}
