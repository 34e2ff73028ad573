/*
 * Base class for a FOTA stage. It queues RACE command packets, hands itself to the link's transmit
 * scheduler so the packets can be pulled one at a time, then matches replies and records each
 * packet's status. start() checks the stop flag and runs onStart(), whose four hooks are empty
 * here and let subclasses call enqueue(). It then records the queue size and schedules up to the
 * send window. getData() gives out the next packet and may start the response timer. Replies pass
 * through isExpectedResp() and handleResp(), and isCompleted() and isRetryUpToLimit() decide
 * whether to finish or requeue. The counters, send window, chunk list and partitions are static
 * and shared by every stage instance.
 */
package com.lorvevel.libfota1562.stage;

import app.util.bytes.HexUtils;
import app.util.bytes.Sha256;

import android.util.Log;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.FotaListenerMgr;
import com.lorvevel.libfota1562.constant.FotaConstants;
import com.lorvevel.libfota1562.constant.FotaErrorEnum;
import com.lorvevel.libfota1562.constant.FotaErrorText;
import com.lorvevel.libfota1562.constant.FotaStageEnum;
import com.lorvevel.libfota1562.stage.forTws.PartnerEntry;
import com.lorvevel.liblinker.constant.TxSchedulePriority;
import com.lorvevel.liblinker.host.TxScheduler;
import com.lorvevel.liblogger.LorvevelLogger;

import race.RacePacketParser;
import race.RaceRelayRequestPacket;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class BaseFotaStage implements ILorvevelFotaStage, TxScheduler.TxData {
    public static boolean stageActive;
    /**
     * Each two-slot counter array is shared by all stages and indexed by row, so only rows 0 and 1
     * are valid. Any other row throws ArrayIndexOutOfBoundsException.
     */
    private static int[] sentCounts = {0, 0};
    private static int[] ackCounts = {0, 0};
    private static int[] errorCounts = {0, 0};
    private static int[] timeoutCounts = {0, 0};
    private static int batchSize;
    /**
     * Caps how many packets prePoolCmdQueue() schedules at once; it defaults to 4 and is changed
     * through setSendWindow().
     */
    private static int sendWindow = 4;
    /**
     * Null until setCmdList() is called, so setCmdFlag() and reverseCmdList() throw
     * NullPointerException before then.
     */
    private static LinkedList<DataChunk> cmdList;
    protected String stageName;
    protected LorvevelLogger logger;
    protected TxSchedulePriority priority;
    protected final static int MAX_PACKET_SIZE = 4096;
    protected static final byte[] HEADER_BYTES = {0, 16, 0, 0};
    protected static PartnerEntry[] partitions;
    protected FotaListenerMgr config;
    protected FotaContext controller;
    protected Queue<RacePacket> cmdQueue;
    /**
     * Keyed by stage name, so it holds at most one packet per stage. Each enqueue() replaces the
     * earlier entry, and status and retry checks see only the last packet enqueued.
     */
    protected Map<String, RacePacket> cmdPackets;
    private boolean stopped;
    protected boolean errorOccurred;
    protected long startTime;
    protected byte status;
    protected int respId;
    protected FotaErrorEnum errorCode;
    protected FotaStageEnum stageEnum;
    protected String errorMessage;
    protected byte respType;
    protected int totalTasks;
    protected int completedTasks;
    protected int timeoutMs;
    protected ILorvevelFotaStage.SKIP_TYPE skipType;
    protected HashMap<ILorvevelFotaStage.SKIP_TYPE, LinkedList<BaseFotaStage>> skipMap;
    protected boolean relayMode;
    /**
     * relayMarker and relayType are the command id and type the inner packet of a relay reply must
     * carry to be accepted.
     */
    protected int relayMarker;
    protected byte relayType;
    private boolean waitingResp;
    public static boolean skipFlag = false;
    /**
     * Shared by every stage and incremented by each sendNextCmd(); no method here decreases it,
     * and prePoolCmdQueue() compares the send window against it.
     */
    public static int sentCmdCount = 0;

    public static void setTimeoutCount(int row, int count) {
        BaseFotaStage.timeoutCounts[row] = count;
    }

    public static void setCmdList(LinkedList<DataChunk> list) {
        BaseFotaStage.cmdList = list;
    }

    /**
     * The index must lie within the current cmdList, or LinkedList.get throws
     * IndexOutOfBoundsException.
     */
    public static void setCmdFlag(int index, boolean sent) {
        BaseFotaStage.cmdList.get(index).sent = sent;
    }

    public static void setSentCount(int row, int count) {
        BaseFotaStage.sentCounts[row] = count;
    }

    public static void setAckCount(int row, int count) {
        BaseFotaStage.ackCounts[row] = count;
    }

    public static int getBatchSize() {
        return BaseFotaStage.batchSize;
    }

    public static int getSendWindow() {
        return BaseFotaStage.sendWindow;
    }

    public static int getErrorCount(final int row) {
        return BaseFotaStage.errorCounts[row];
    }

    public static int getTimeoutCount(final int row) {
        return BaseFotaStage.timeoutCounts[row];
    }

    public static LinkedList<DataChunk> getCmdList() {
        return BaseFotaStage.cmdList;
    }

    public static int getSentCount(final int row) {
        return BaseFotaStage.sentCounts[row];
    }

    public static int getAckCount(final int row) {
        return BaseFotaStage.ackCounts[row];
    }

    /** The partitions the device reported, which the engine places the image in. */
    public static PartnerEntry[] getPartitions() {
        return BaseFotaStage.partitions;
    }

    /**
     * Passes this stage itself, not a packet, to the scheduler, which later pulls the actual bytes
     * through getData(). Each call adds one to the shared sent count.
     */
    private void sendNextCmd() {
        ++sentCmdCount;
        logger.d(stageName, "poolCmdToSend gSentCmdCount = " + sentCmdCount);
        logger.d(stageName, "pollCmdQueue: sendToScheduler");
        controller.getTxScheduler().addTxData(this);
    }

    /**
     * Reverses the shared chunk list in place, so every stage sees the new order.
     */
    public static void reverseCmdList() {
        Collections.reverse(cmdList);
    }

    public static void setBatchSize(final int size) {
        BaseFotaStage.batchSize = size;
    }

    public static void setSendWindow(final int window) {
        BaseFotaStage.sendWindow = window;
    }

    public static void setErrorCount(final int row, final int count) {
        BaseFotaStage.errorCounts[row] = count;
    }

    /**
     * stageName is overwritten with the runtime class's simple name, so each subclass gets its own
     * log tag and its own key in cmdPackets. errorCode starts as RESPONSE_TIMEOUT, so a stage that
     * never gets an answer reports a timeout. controller must be non-null, because listenerMgr is
     * read from it.
     */
    public BaseFotaStage(final FotaContext controller) {
        this.stageName = "FotaStage";
        this.priority = TxSchedulePriority.Low;
        this.stopped = false;
        this.status = -1;
        this.respId = 0;
        this.respType = 0x5B;
        this.totalTasks = 0;
        this.completedTasks = 0;
        this.skipType = ILorvevelFotaStage.SKIP_TYPE.None;
        this.skipMap = new HashMap<ILorvevelFotaStage.SKIP_TYPE, LinkedList<BaseFotaStage>>();
        this.errorOccurred = false;
        this.stageEnum = FotaStageEnum.Unknown;
        this.errorCode = FotaErrorEnum.RESPONSE_TIMEOUT;
        this.errorMessage = null;
        this.timeoutMs = 6000;
        this.waitingResp = false;
        this.relayMode = false;
        this.relayMarker = 3329;
        this.relayType = 93;
        this.logger = LorvevelLogger.getInstance();
        this.stageName = this.getClass().getSimpleName();
        this.cmdQueue = new ConcurrentLinkedQueue<RacePacket>();
        this.cmdPackets = new LinkedHashMap<String, RacePacket>();
        this.config = controller.listenerMgr;
        this.controller = controller;
        this.respType = 0x5B;
    }

    /**
     * Uses only the first two bytes of cmd, which must have at least two, and appends 1000 as a
     * little-endian short. For example, {0x01, 0x02} becomes payload {0x01, 0x02, 0xE8, 0x03},
     * because 1000 is 0x03E8.
     */
    protected final RacePacket buildRelayCmd(final byte[] cmd) {
        final RacePacket packet = new RacePacket((byte) 90, 2560);
        final byte[] tmo = HexUtils.shortToLittleEndianBytes((short) 1000);
        final byte[] payload = {cmd[0], cmd[1], tmo[0], tmo[1]};
        packet.setPayload(payload);
        return packet;
    }

    /**
     * Wraps the given packet in a relay request addressed to the controller's current relay
     * destination.
     */
    protected final RacePacket wrapPacket(final RacePacket racePacket) {
        return new RaceRelayRequestPacket(controller.getRelayDst(), racePacket);
    }

    @Override
    public void start() {
        if (this.stopped) {
            Log.d(this.stageName, "mIsStopped == true");
            return;
        }
        // totalTasks is read after onStart() so that it counts the packets the hooks queued.
        this.startTime = System.currentTimeMillis();
        this.onStart();
        this.totalTasks = this.cmdQueue.size();
        Log.d(this.stageName, "mInitQueueSize: " + this.totalTasks);
        this.prePoolCmdQueue();
    }

    /**
     * The stages queue their requests under one of these names.
     */
    @Override
    public void onStart() {
        // The hooks run in a fixed order and the queue is first in, first out, so packets queued
        // by earlier hooks are sent first.
        this.send();
        this.prepareCommands();
        this.buildCommand();
        this.prepareEraseCommands();
    }

    public void send() {
    }

    public void prepareCommands() {
    }

    public void buildCommand() {
    }

    public void prepareEraseCommands() {
    }

    /**
     * The packet goes into both the send queue and the status map, and it replaces any earlier map
     * entry under the same stage name.
     */
    protected void enqueue(final RacePacket racePacket) {
        this.cmdQueue.offer(racePacket);
        this.cmdPackets.put(this.stageName, racePacket);
    }

    @Override
    public final void stop() {
        // Clearing the queue makes later getData() calls return null, and the stopped flag makes
        // any later start() return at once.
        if (this.cmdQueue != null) {
            this.cmdQueue.clear();
        }
        this.stopped = true;
    }

    @Override
    public final boolean isWaitingResp() {
        return this.waitingResp;
    }

    @Override
    public final boolean isStopped() {
        return this.stopped;
    }

    /**
     * Returns -4 when the reply does not belong to this stage or its packet is still marked Sent;
     * otherwise it returns the status byte. In relay mode, the inner packet's type and command id
     * replace payloadLen and respType before they are checked against relayType and relayMarker.
     * Outside relay mode the status is read from byte 6, so the payload needs at least seven
     * bytes.
     */
    @Override
    public final byte handleResp(int respType, byte[] rxPayload, int payloadLen) {
        if (respType != this.respId) {
            return -4;
        }
        logger.d(this.stageName, "Rx packet: " + HexUtils.bytesToHexString(rxPayload));
        if (this.relayMode) {
            // Unwrap the FOTA response carried inside the relay packet
            rxPayload = RacePacketParser.getPayload(rxPayload);
            payloadLen = RacePacketParser.getType(rxPayload);
            respType = RacePacketParser.getCommandId(rxPayload);
            if (payloadLen != this.relayType || respType != this.relayMarker) {
                return -4;
            }
            this.status = RacePacketParser.getStatus(respType, rxPayload);
        } else {
            this.status = rxPayload[6];
        }

        // With the default chain this check never yields Sent, because applyRespStatus() always
        // sets Success or Error first or returns NotSend. The -4 exit here is reached only when a
        // subclass override returns Sent.
        if (this.checkRespStatus(respType, rxPayload, this.status, payloadLen) == PacketStatusEnum.Sent) {
            return -4;
        }
        // These three status values are the same set that applyRespStatus() marks as Success, so
        // completedTasks counts only successful replies.
        if (this.status == -48 || this.status == -47 || this.status == 0) {
            ++this.completedTasks;
        }
        return this.status;
    }

    /**
     * In relay mode the outer reply must be at least 9 bytes with command id 3329, and the inner
     * packet must match relayType and relayMarker. Otherwise the reply type must equal respType
     * (0x5B by default) and rxResult must equal respId.
     */
    @Override
    public final boolean isExpectedResp(final int respType, final int rxResult, final byte[] rxPayload) {
        if (this.relayMode) {
            logger.d(this.stageName, "is relay");
            if (rxPayload.length < 9) {
                return false;
            }
            final int relayRespMarker = RacePacketParser.getCommandId(rxPayload);
            if (relayRespMarker != 3329) {
                return false;
            }
            final byte[] newArrayFotaLayer = RacePacketParser.getPayload(rxPayload);
            final byte fotaType = RacePacketParser.getType(newArrayFotaLayer);
            final int fotaPayloadLength = RacePacketParser.getCommandId(newArrayFotaLayer);
            if (fotaType != this.relayType || fotaPayloadLength != this.relayMarker) {
                return false;
            }
        } else if (respType != this.respType || rxResult != this.respId) {
            return false;
        }
        return true;
    }

    /**
     * Adds one retry to each packet whose status is Error. On the first packet already at its
     * limit, it sets errorCode to ERROR_STATUS and stops scanning. It does not requeue anything
     * and always returns false.
     */
    @Override
    public final boolean reSendCmd() {
        logger.d(this.stageName, "reSendCmd()");
        for (final RacePacket racePacket : this.cmdPackets.values()) {
            if (racePacket.getStatus() == PacketStatusEnum.Error) {
                if (racePacket.isRetryLimitReached()) {
                    this.errorCode = FotaErrorEnum.ERROR_STATUS;
                    logger.d(this.stageName, "retry reach upper limit: " + racePacket.toHexString());
                    break;
                }
                racePacket.incrementRetry();
            }
        }
        return false;
    }

    /**
     * The packet is marked Sent before its bytes are returned. Only a packet with a valid header
     * sets waitingResp and starts the response timer of timeoutMs (6000 ms by default). An empty
     * queue yields null.
     */
    @Override
    public final byte[] getData() {
        logger.d(this.stageName, "getData()");
        final RacePacket cmdPacket = this.cmdQueue.poll();
        if (cmdPacket != null) {
            cmdPacket.setStatus(PacketStatusEnum.Sent);
            if (cmdPacket.hasValidHeader()) {
                this.waitingResp = true;
                this.controller.startRespTimer(this.timeoutMs);
            }
            return cmdPacket.getDefaultBytes();
        }
        return null;
    }

    /**
     * Finds this stage's packet by stage name and returns NotSend when there is none. Statuses
     * -48, -47 and 0 mark it Success, and any other status marks it Error.
     */
    protected final PacketStatusEnum applyRespStatus(final byte status) {
        final RacePacket cmdPacket = this.cmdPackets.get(this.stageName);
        if (cmdPacket == null) {
            return PacketStatusEnum.NotSend;
        }
        if ((status == -48) || status == -47 || status == 0) {
            cmdPacket.setStatus(PacketStatusEnum.Success);
        } else {
            cmdPacket.setStatus(PacketStatusEnum.Error);
        }
        return cmdPacket.getStatus();
    }

    protected void onCmdSent(final RacePacket racePacket) {
    }

    protected void onCmdError(final RacePacket racePacket, final String errorMessage) {
    }

    /**
     * Goes through checkRespStatus, freshStatus, handleResponse and onResponse to applyRespStatus,
     * so a subclass can take over the reply handling at any of these levels.
     */
    @Override
    public PacketStatusEnum checkRespStatus(final int respId, final byte[] rxPayload, final byte status, final int payloadLen) {
        return this.freshStatus(respId, rxPayload, status, payloadLen);
    }

    /**
     * The stages read an answer under one of these names; by default the status marks the
     * stage's packet.
     */
    public PacketStatusEnum freshStatus(final int respId, final byte[] rxPayload, final byte status, final int payloadLen) {
        return this.handleResponse(respId, rxPayload, status, payloadLen);
    }

    public PacketStatusEnum handleResponse(final int respId, final byte[] rxPayload, final byte status, final int payloadLen) {
        return this.onResponse(respId, rxPayload, status, payloadLen);
    }

    public PacketStatusEnum onResponse(final int respId, final byte[] rxPayload, final byte status, final int payloadLen) {
        logger.d(this.stageName, "resp status: " + status);
        return this.applyRespStatus(status);
    }

    /**
     * Lets subclasses apply a status to this stage's packet directly, with the same Success/Error
     * rule as applyRespStatus().
     */
    protected final PacketStatusEnum completeStage(final byte status) {
        return this.applyRespStatus(status);
    }

    @Override
    public boolean isErrorOccurred() {
        return this.errorOccurred;
    }

    @Override
    public final int getTotalTaskCount() {
        return this.totalTasks;
    }

    @Override
    public final int getCompletedTaskCount() {
        return this.completedTasks;
    }

    @Override
    public final byte getStatus() {
        return this.status;
    }

    @Override
    public final byte getRespType() {
        return this.respType;
    }

    @Override
    public final ILorvevelFotaStage.SKIP_TYPE getSkipType() {
        Log.d(this.stageName, "mSkipType:" + this.skipType.toString());
        return this.skipType;
    }

    @Override
    public final LinkedList<BaseFotaStage> getSkipList(final ILorvevelFotaStage.SKIP_TYPE skipType) {
        return this.skipMap.get(skipType);
    }

    @Override
    public final FotaStageEnum getStageEnum() {
        return this.stageEnum;
    }

    @Override
    public final boolean isCmdQueueEmpty() {
        return this.cmdQueue.isEmpty();
    }

    @Override
    public final FotaErrorEnum getErrorCode() {
        return this.errorCode;
    }

    /**
     * The message is cached on the first call. If errorCode changes afterwards, for example when
     * reSendCmd() sets ERROR_STATUS, the cached message still describes the old code.
     */
    @Override
    public final String getErrorMessage() {
        if (this.errorMessage == null) {
            this.errorMessage = FotaErrorText.getErrorMessage(this.errorCode);
        }
        return this.errorMessage;
    }

    @Override
    public final TxSchedulePriority getPriority() {
        return this.priority;
    }

    /**
     * Every stage returns the same constant key, so all stages share one locker name.
     */
    @Override
    public final String getLockerKey() {
        return FotaConstants.LOCKER_KEY;
    }

    /**
     * With two or more packets queued, it schedules enough sends to bring the shared count up to
     * min(queue size, window). For example, window 4, 10 queued and a count of 1 give three calls,
     * which raise the count to 4. If the count is already at or above that size, the controller is
     * told the window is full. A single packet is scheduled regardless of the window, and an empty
     * queue does nothing.
     */
    @Override
    public final void prePoolCmdQueue() {
        final int cmdQueueSize = this.cmdQueue.size();
        if (cmdQueueSize != 0) {
            logger.d(stageName, "cmdQueueSize = " + cmdQueueSize);
            if (cmdQueueSize >= 2) {
                logger.d(BaseFotaStage.this.stageName, "PrePollSize = " + getSendWindow());
                logger.d(BaseFotaStage.this.stageName, "gSentCmdCount = " + BaseFotaStage.sentCmdCount);

                final int prePollSize = Math.min(cmdQueueSize, getSendWindow());
                if (prePollSize <= BaseFotaStage.sentCmdCount) {
                    this.controller.handleSendWindowFull();
                } else {
                    for (int idx = BaseFotaStage.sentCmdCount; idx < prePollSize; ++idx) {
                        this.sendNextCmd();
                    }
                }
            } else {
                this.sendNextCmd();
            }
        }
    }

    /**
     * Schedules one more send while packets remain, ignoring the window.
     */
    @Override
    public final void pollCmdQueue() {
        logger.d(this.stageName, "pollCmdQueue mCmdPacketQueue.size() = " + this.cmdQueue.size());
        if (this.cmdQueue.size() != 0) {
            this.sendNextCmd();
        }
    }

    /**
     * Returns true only when every tracked packet is Success, which also holds when none are
     * tracked, and logs the elapsed time on success.
     */
    @Override
    public boolean isCompleted() {
        for (final RacePacket racePacket : this.cmdPackets.values()) {
            if (racePacket.getStatus() != PacketStatusEnum.Success) {
                return false;
            }
        }
        this.logElapsedTime();
        return true;
    }

    /**
     * Empties the queue, then returns true as soon as any tracked packet has reached its retry
     * limit. Otherwise each non-Success packet is queued again and false is returned. A packet in
     * Sent or Error costs one retry and is reset to NotSend, while a packet already in NotSend is
     * requeued without using a retry.
     */
    @Override
    public final boolean isRetryUpToLimit() {
        this.cmdQueue.clear();
        for (final RacePacket racePacket : this.cmdPackets.values()) {
            if (racePacket.isRetryLimitReached()) {
                logger.d(this.stageName, "retry reach upper limit: " + racePacket.toHexString());
                return true;
            }
            if (racePacket.getStatus() != PacketStatusEnum.Success) {
                if ((racePacket.getStatus()) == PacketStatusEnum.Sent) {
                    logger.d(this.stageName, "retry cmd: " + racePacket.toHexString());
                    racePacket.incrementRetry();
                    racePacket.setStatus(PacketStatusEnum.NotSend);
                } else if ((racePacket.getStatus()) == PacketStatusEnum.Error) {
                    logger.d(this.stageName, "retry cmd: " + racePacket.toHexString());
                    racePacket.incrementRetry();
                    racePacket.setStatus(PacketStatusEnum.NotSend);
                }
                this.cmdQueue.offer(racePacket);
            }
        }
        return false;
    }

    /**
     * Measures from the time recorded in start(), so before start() the value is not meaningful.
     */
    protected final void logElapsedTime() {
        logger.d(this.stageName, "time elapsed: " + (System.currentTimeMillis() - this.startTime));
    }

    /**
     * Adds the stage to the list for its skip type, creating the list on first use; getSkipList()
     * returns null for a type never added.
     */
    public final void addToSkipMap(final ILorvevelFotaStage.SKIP_TYPE skipType, final BaseFotaStage stage) {
        if (this.skipMap.containsKey(skipType)) {
            this.skipMap.get(skipType).add(stage);
        } else {
            final LinkedList<BaseFotaStage> linkedlist = new LinkedList<BaseFotaStage>();
            linkedlist.add(stage);
            this.skipMap.put(skipType, linkedlist);
        }
    }

    /**
     * An inner class, so each chunk needs an enclosing BaseFotaStage instance to be created.
     */
    public class DataChunk {
        static final int MAX_CHUNK_SIZE = 4096;
        public byte[] header;
        public byte[] data;
        public byte[] checksum;
        public int length;
        public boolean ready;
        public boolean sent;

        public DataChunk(final byte[] header, final byte[] data, final int length) {
            this.ready = false;
            this.sent = false;
            // A length over 4096 returns early, leaving ready false and header, data and checksum
            // null; 4096 itself is accepted. A negative length throws NegativeArraySizeException.
            if (length > 4096) {
                return;
            }
            this.header = new byte[4];
            this.data = new byte[length];
            this.length = length;
            this.ready = true;
            this.sent = false;
            // The first four header bytes are copied, so a non-null header needs at least four
            // bytes.
            if (header != null) {
                final byte[] arrayOfByte = this.header;
                System.arraycopy(header, 0, arrayOfByte, 0, 4);
            }
            // The checksum is the SHA-256 of the copied data. With null data the array stays
            // zero-filled and the checksum stays null.
            if (data != null) {
                final byte[] arrayOb = this.data;
                System.arraycopy(data, 0, arrayOb, 0, length);
                this.checksum = Sha256.sha256(this.data);
            }
        }
    }
}
