/*
 * Runs one race request/response exchange as a TxScheduler task, using either a hand-built packet
 * from a subclass or a packet built from an XML command definition. start enqueues the request,
 * records it in packetsByName under logTag and hands the stage to the scheduler; getData then
 * gives out the queued packet bytes one at a time. Incoming packets pass through isExpectedResp
 * and handleResp, which unwraps relayed responses, reads the status byte and calls
 * processResponse. The default processResponse decodes fields by the XML response layout into
 * parsedResponse for the get*Value readers. Retry state lives in each packet's status, which
 * isRetryUpToLimit and doRetry act on.
 */
package com.lorvevel.libanc.stage;

import android.content.Context;
import android.os.SystemClock;

import com.lorvevel.libanc.AncController;
import com.lorvevel.libanc.AncStateHolder;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.RaceCommand.xml.CommandDefinition;
import com.lorvevel.libbase.RaceCommand.xml.CommandFactory;
import com.lorvevel.libbase.RaceCommand.xml.CommandParameter;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libbase.relay.Dst;
import com.lorvevel.liblinker.constant.TxSchedulePriority;
import com.lorvevel.liblinker.host.TxScheduler;
import com.lorvevel.liblogger.LorvevelLogger;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import race.RacePacketParser;
import race.RaceRelayRequestPacket;
import util.ByteUtils;
import app.util.bytes.HexUtils;

/**
 * Each instance is one scheduler task: its cmdQueue feeds getData, and packetsByName keeps each
 * packet it sent so isCompleted and isRetryUpToLimit can inspect their status.
 */
public class XmlRaceStage implements RaceStage, TxScheduler.TxData {

    /**
     * Static, so the pre-poll count and the poll delay apply to every stage at once; the setters
     * below change them globally.
     */
    private static int prePollCount = 4;
    private static int pollDelay = 0;
    /**
     * In this class onResult is invoked only from the default processResponse, with result 0,
     * after a response has parsed and passed its status check.
     */
    public interface StageListener {
        void onResult(byte result, XmlRaceStage stage);
    }

    // ==============================
    // Common fields
    // ==============================
    protected String logTag = "AirohaAncStage1568";

    public AncStateHolder controller;
    protected AncController manager;

    public LorvevelLogger logger = LorvevelLogger.getInstance();

    private StageListener listener;

    /**
     * A ConcurrentLinkedQueue, so packets can be offered and polled from different threads without
     * external locking.
     */
    protected Queue<RacePacket> cmdQueue;

    // ------------------------------
    // State flags
    // ------------------------------
    protected static boolean verbose = false;
    /**
     * Once stop sets this, start returns without enqueuing anything.
     */
    private boolean stopped = false;

    protected boolean errorOccurred = false;
    protected boolean stopWhenFail = false;

    // ------------------------------
    // Retry related
    // ------------------------------
    protected int retryLimit = 0;

    protected int retryCount = 0;

    // ==============================
    // Task statistics
    // ==============================
    private int totalTaskCount = 0;
    private int completedTaskCount = 0;

    // ==============================
    // Constructor
    // ==============================
    public XmlRaceStage(AncController manager) {
        // Every other constructor chains here, so the simple-class-name logTag always replaces the
        // field initializer; the XML constructors then replace it again.
        this.controller = manager.stateHolder;
        this.manager = manager;
        cmdQueue = new ConcurrentLinkedQueue<>();
        // LinkedHashMap keeps insertion order for isCompleted and isRetryUpToLimit; because
        // entries are keyed by logTag, enqueuing again replaces the previous packet instead of
        // adding one.
        packetsByName = new LinkedHashMap<>();
        respType = 0x5B;
        logTag = this.getClass().getSimpleName();
    }


    /**
     * Stays -1 until handleResp reads a status; the default processResponse also writes -1 back
     * when it rejects a response.
     */
    protected byte statusCode = -1;

    protected int raceId = 0x0000;
    protected byte respType = 0x5B;

    protected Map<String, RacePacket> packetsByName;

    // Error handling
    protected String errorReason = "Unknown";

    // TxScheduler priority
    protected TxSchedulePriority priority = TxSchedulePriority.High;

    // Wait for response
    private boolean waitingResp = false;
    protected boolean finished = false;

    @Override
    public final boolean isFinished() {
        return finished;
    }

    private AgentPartnerEnum partner = AgentPartnerEnum.AGENT;
    /**
     * Hex strings from the put*Param setters; buildCommand reads them for request fields whose XML
     * value is empty.
     */
    Map<String, String> requestParams = new HashMap<>();

    /**
     * Replacement expected values for response fields; parseResponse checks these before the XML
     * value.
     */
    Map<String, String> overrides = new HashMap<>();
    /**
     * When false, the default processResponse treats any status as zero and succeeds on a good
     * parse alone.
     */
    private boolean checkStatus = true;

    /**
     * Set for non-AGENT partners: raceId and respType then hold the outer relay values, and the
     * two fields below hold the inner command's id and type, which are checked after unwrapping.
     */
    protected boolean wrapped = false;
    protected int wrappedRaceId = 0x0D01;
    protected byte wrappedRespType = 0x5D;

    private CommandDefinition cmdXml;
    private CommandDefinition respXml;
    private Context context;

    public XmlRaceStage(AncController manager, Context context,  String commandName) {
        this(manager, context, commandName, AgentPartnerEnum.AGENT);
    }

    public XmlRaceStage(AncController manager, Context context,  String commandName, AgentPartnerEnum mPartner) {
        this(manager, context, commandName, mPartner, true);
    }

    /**
     * Loads the request and response definitions by name and takes the ids from them, so the XML
     * must define race_id and race_type. Example: race_id "0x0E06" loses its prefix and parses as
     * 0x0E06. race_type goes through Byte.parseByte, which throws for anything above 7F.
     */
    public XmlRaceStage(AncController manager, Context context,  String commandName, AgentPartnerEnum partner, boolean checkStatus) {
        this(manager);
        this.logTag = "Stage_CommonXml_" + commandName;
        this.context = context;
        cmdXml = CommandFactory.getInstance(context).findRequestCommand(commandName);
        respXml = CommandFactory.getInstance(this.context).findResponseCommand(commandName);

        this.partner = partner;

        if (partner == AgentPartnerEnum.AGENT) {
            raceId = Integer.parseInt(getCmdValue("race_id").replace("0x", ""), 16);
            respType = Byte.parseByte(getRespValue("race_type").replace("0x", ""), 16);

        } else {
            raceId = 0x0D01;
            respType = 0x5D;
            wrappedRaceId = Integer.parseInt(getCmdValue("race_id").replace("0x", ""), 16);
            wrappedRespType = Byte.parseByte(getRespValue("race_type").replace("0x", ""), 16);
            wrapped = true;
        }

        this.checkStatus = checkStatus;
    }

    /**
     * Returns null when the request definition has no such field.
     */
    private String getCmdValue(String fieldName) {
        if (cmdXml.getParameter(fieldName) == null) {
            return null;
        }
        return cmdXml.getParameter(fieldName).value;
    }

    private String getRespValue(String fieldName) {
        if (respXml.getParameter(fieldName) == null) {
            return null;
        }
        return respXml.getParameter(fieldName).value;
    }

    public static void setPollDelay(int pollDelay) {
        XmlRaceStage.pollDelay = pollDelay;
    }

    public static int getPollDelay() {
        return pollDelay;
    }

    public static int getPrePollCount() {
        return prePollCount;
    }

    public static void setPrePollCount(int prePollCount) {
        XmlRaceStage.prePollCount = prePollCount;
    }

    /**
     * Stores the value's two bytes from shortToBytes in reversed order, as hex, as the expected
     * value for a response field; parseResponse then compares against it instead of the XML value.
     */
    public void putOverrideShort(String name, short value) {
        byte[] tmp = ByteUtils.shortToBytes(value);
        byte[] oValue = new byte[2];
        oValue[0] = tmp[1];
        oValue[1] = tmp[0];

        overrides.put(name, ByteUtils.bytesToHex(oValue));
    }

    /**
     * Works like putOverrideShort but for four bytes: the output of intToLittleEndianBytes is
     * reversed before hex encoding.
     */
    public void putOverrideInt(String name, int value) {

        byte[] tmp = ByteUtils.intToLittleEndianBytes(value);
        byte[] oValue = new byte[4];
        oValue[0] = tmp[3];
        oValue[1] = tmp[2];
        oValue[2] = tmp[1];
        oValue[3] = tmp[0];

        overrides.put(name, ByteUtils.bytesToHex(oValue));
    }

    /**
     * Without a relay destination on the manager, falls back to a Dst with device type 6 and
     * device id 0xFF.
     */
    protected final RacePacket wrapForRelay(RacePacket racePacket) {
        RacePacket req;

        if (manager.getRelayDst() != null) {
            req = new RaceRelayRequestPacket(manager.getRelayDst(), racePacket);
        } else {
            Dst dst = new Dst();
            dst.deviceType = 6;
            dst.deviceId = (byte) 0xFF;

            req = new RaceRelayRequestPacket(dst, racePacket);
        }
        return req;
    }

    /**
     * The default request is built from the XML definition; subclasses with hand-built payloads
     * override this and still register the packet under logTag.
     */
    protected void enqueueRequest() {

        RacePacket queuePacket = buildRequestPacket();

        cmdQueue.offer(queuePacket);
        packetsByName.put(logTag, queuePacket);
    }

    protected void onPacketSent(RacePacket req) {}
    protected void onPacketFailed(RacePacket packet, String reason) {}

    /**
     * Pre-increments retryCount. With retryLimit 2 the first two calls return true and the third
     * returns false; with the default limit of 0 the first call already returns false. The request
     * is rebuilt only when the queue is empty, so packets that isRetryUpToLimit already requeued
     * are not doubled. Polling is then posted to the manager's handler rather than run inline.
     */
    @Override
    public final boolean doRetry() {
        if( ++retryCount <=retryLimit ) {

            if(isCmdQueueEmpty()) {
                enqueueRequest();
            }

            logger.d(logTag, "start to retry");
            manager.handler.post(new Runnable() {
                @Override
                public void run() {pollCmdQueue();
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Switches this stage's raceId and respType to 0x0A00 and 0x5B, so later responses are matched
     * against these values. The payload is the first two bytes of cmd, which must hold at least
     * two bytes, followed by 1000 in the byte order shortToLittleEndianBytes returns.
     */
    protected final RacePacket buildWrappedRequest(byte[] cmd) {

        raceId = 0x0A00;
        respType = 0x5B;

        RacePacket request = new RacePacket((byte) 0x00, (byte)0x5A, raceId);

        byte[] timeoutBytes = new byte[2];
        byte[] source =  HexUtils.shortToLittleEndianBytes((short)1000);
        timeoutBytes[0] = source[0];
        timeoutBytes[1] = source[1];

        byte[] payload = new byte[4];
        payload[0] = cmd[0];
        payload[1] = cmd[1];
        payload[2] = timeoutBytes[0];
        payload[3] = timeoutBytes[1];

        request.setPayload(payload);

        return request;
    }

    @Override
    public final int getCompletedTaskCount() {
        return completedTaskCount;
    }

    /**
     * Hands out one queued packet per call and returns null once the queue is empty; only packets
     * with a valid header mark the stage as waiting for a response and notify the manager.
     */
    @Override
    public final byte[] getData() {

        logger.d(logTag, "getData()");

        RacePacket cmd = cmdQueue.poll();

        if (cmd == null) {
            logger.d(logTag, "getData(): cmd is null");
            return null;
        } else {

            if (cmd.hasValidHeader()) {
                waitingResp = true;
                manager.notifyWaitingResp();
            }

            return cmd.getDefaultBytes();
        }
    }

    @Override
    public final String getErrorReason() {
        return errorReason;
    }

    /**
     * The same key is returned for every stage instance.
     */
    @Override
    public final String getLockerKey() {
        return "LorvevelANC";
    }

    @Override
    public final TxSchedulePriority getPriority() {
        return priority;
    }

    @Override
    public final byte getRespType() {
        return respType;
    }

    @Override
    public final String getSimpleName() {
        return logTag;
    }

    @Override
    public final byte getStatus() {
        return statusCode;
    }

    @Override
    public final int getTotalTaskCount() {
        return totalTaskCount;
    }

    /**
     * Responses are first filtered on the outer id and type. Wrapped responses are unwrapped and
     * checked again against the inner id and type, and their status comes from RacePacketParser.
     * Otherwise the status sits at byte 8 for ids 0x0900 and 0x0901 and at byte 6 for all others.
     * The final success decision reads the statusCode field after processResponse has run, so an
     * override that rewrites it decides the outcome; for example, a default parse failure sets -1,
     * which makes respSuccess false.
     */
    @Override
    public final void handleResp(int raceId, byte[] packet, int respType) {
        logger.d(logTag, "Rx packet: " + HexUtils.bytesToHexString(packet));

        if( raceId != this.raceId || respType != this.respType )  {
            return;
        }

        // Cleared before processing, so a true left over from an earlier response cannot outlive a
        // filtered-out or failed one.
        this.respSuccess = false;

        if(wrapped) {
            // unwrap the relayed response and continue with its own id and type
            packet = RacePacketParser.getPayload(packet);
            // The parameters are reassigned to the inner values, and these are what
            // processResponse receives.
            respType = RacePacketParser.getType(packet);
            raceId = RacePacketParser.getCommandId(packet);
            if (respType != wrappedRespType
                    || raceId != wrappedRaceId) {
                return;
            }

            statusCode = RacePacketParser.getStatus(raceId, packet);
        } else {

            if (raceId == 0x0900 || raceId == 0x0901) {
                statusCode = packet[8];
            } else {
                statusCode = packet[6];
            }
        }

        processResponse(raceId, packet, statusCode, respType);

        if (statusCode == 0) {
            respSuccess = true;
            completedTaskCount++;
        } else {
            respSuccess = false;
        }

        logger.d(logTag, "mStatusCode =" + statusCode);
        logger.d(logTag, "mIsRespSuccess =" + respSuccess);
    }

    @Override
    public final boolean isCmdQueueEmpty() {
        return cmdQueue.isEmpty();
    }

    /**
     * True only when every recorded packet is Success; an empty map also gives true.
     */
    @Override
    public final boolean isCompleted() {

        boolean result = true;
        for (RacePacket packet : packetsByName.values()) {
            if (packet.getStatus() != PacketStatusEnum.Success) {
                result = false;
                break;
            }
        }
        return result;
    }

    @Override
    public final boolean isErrorOccurred() {

        return errorOccurred;
    }

    /**
     * For wrapped stages only the inner type and id inside the payload are checked, after packets
     * under 9 bytes are rejected; any parsing exception is logged and reported as not expected.
     */
    @Override
    public boolean isExpectedResp (int raceId, int respType, byte[] packet) {
        boolean result = false;
        try {
            if(wrapped) {

                if(packet.length < 9 ) {
                    return false;
                }

                byte[] payload = RacePacketParser.getPayload(packet);
                if (RacePacketParser.getType(payload) != wrappedRespType
                        || RacePacketParser.getCommandId(payload) != wrappedRaceId) {
                    return false;
                }
                result = true;
            } else {

                if (respType != this.respType
                        || raceId != this.raceId) {

                    result =  false;
                } else {
                    result = true;
                }
            }
        } catch (Exception e) {
            logger.e(e);
        }

        return result;
    }

    /**
     * Volatile, so a write made while handling a response is visible to a reader on another
     * thread.
     */
    protected volatile boolean respSuccess;

    @Override
    public final boolean isRespStatusSuccess() {
        return respSuccess;
    }

    /**
     * Changes state as well as answering: it empties cmdQueue, then walks the recorded packets in
     * insertion order and returns true at the first one past its retry limit. Packets still
     * NotSend get their retry count raised and are queued again. Success and Error packets are not
     * requeued, so an Error set by the default processResponse is never resent here.
     */
    @Override
    public final boolean isRetryUpToLimit() {
        cmdQueue.clear();
        for (RacePacket req : packetsByName.values()) {
            if (req.isRetryLimitReached()) {
                logger.d(logTag, "retry reach upper limit: " + req.toHexString());
                return true;
            }
            if (req.getStatus() == PacketStatusEnum.NotSend) {
                req.incrementRetry();
                cmdQueue.offer(req);
            }
        }
        return false;
    }

    @Override
    public final boolean isStopWhenFail() {
        return stopWhenFail;
    }

    @Override
    public final boolean isStopped() {
        return stopped;
    }

    @Override
    public final boolean isWaitingResp() {
        return waitingResp;
    }

    /**
     * Prefers the field captured by the last successful parse and falls back to the fixed value in
     * the response XML, throwing when neither exists. Example: a captured "0x01F4" gives 500.
     * parsedResponse is null until a response has parsed, so these readers must follow a
     * successful processResponse.
     */
    public int getIntValue(String key) throws Exception {

        String result = parsedResponse.get(key);
        if(result != null) {
            return Integer.parseInt(result.replace("0x", ""), 16);
        }

        result = getRespValue(key);
        if(result == null) {
            throw new Exception("response value not found : " + key);
        }

        return Integer.parseInt(result.replace("0x", ""), 16);
    }

    /**
     * Short.parseShort with radix 16 throws for values above 7FFF, so a captured "0x8000" fails
     * here.
     */
    public short getShortValue(String key) throws Exception {
        String result = parsedResponse.get(key);
        if(result != null) {
            return Short.parseShort(result.replace("0x", ""), 16);
        }

        result = getRespValue(key);
        if(result == null) {
            throw new Exception("response value not found : " + key);
        }

        return Short.parseShort(result.replace("0x", ""), 16);
    }

    public long getLongValue(String key) throws Exception{
        String result = parsedResponse.get(key);
        if(result != null) {
            return Long.parseLong(result.replace("0x", ""), 16);
        }
        result = getRespValue(key);
        if(result == null) {
            throw new Exception("response value not found : " + key);
        }
        return Long.parseLong(result.replace("0x", ""), 16);
    }

    public byte[] getBytesValue(String key) throws Exception{
        String result = parsedResponse.get(key);

        if(result != null) {
            return HexUtils.hexToBytes(result.replace("0x", ""));
        }
        result = getRespValue(key);
        if(result == null) {
            throw new Exception("response value not found : " + key);
        }

        return HexUtils.hexToBytes(result.replace("0x", ""));
    }

    public void setListener(StageListener listener) {
        this.listener = listener;
    }

    /**
     * Success needs a zero status (or checkStatus false) and a non-null parse; only then is
     * parsedResponse replaced, the packet marked Success and the listener told. Otherwise the
     * packet becomes Error and statusCode becomes -1, which handleResp then reports as a failure.
     */
    protected void processResponse(int raceId, byte[] packet, byte statusCode,  int respType) {

        logger.d(logTag, "resp packet: " + HexUtils.bytesToHexString(packet));

        RacePacket req = packetsByName.get(logTag);

        Map<String, String> resp = parseResponse(packet);

        if (!checkStatus) {
            statusCode = 0;
        }

        if (statusCode == 0 && resp != null) {

            parsedResponse = resp;

            req.setStatus(PacketStatusEnum.Success);

            respSuccess = true;

            this.statusCode = 0;
            if (listener != null) {
                listener.onResult((byte) 0, this);
            }
        } else {
            req.setStatus(PacketStatusEnum.Error);
            this.statusCode = -1;
        }
    }

    private Map<String, String> parsedResponse;

    /**
     * Walks the response XML fields in order with a byte pointer that starts at 0, so the layout
     * must describe the whole packet from its first byte. Fields with an expected value, from
     * overrides or the XML, are compared and not stored; fields without one are stored as
     * "0x"-prefixed hex. A mismatch or any exception, such as reading past the end of the packet,
     * returns null.
     */
    private Map<String, String> parseResponse(byte[] packet) {

        Map<String, String> result = new HashMap<>();

        int pointer = 0;
        boolean isMisMatch = false;

        for (CommandParameter slice : respXml.parameters) {

            // Skips the two length bytes without checking or storing them.
            if(slice.name.equalsIgnoreCase("packet_len")) {
                pointer+=2;
                continue;
            }

            String toTypeValueStr;

            toTypeValueStr = slice.value;

            if (overrides.containsKey(slice.name)) {
                toTypeValueStr = overrides.get(slice.name);
            }

            if(toTypeValueStr == null) {
                toTypeValueStr = "";
            }

            boolean compareValue = false;

            // An empty expected value means capture instead of compare; a 0x or 0X prefix is
            // removed before parsing.
            if (!toTypeValueStr.isEmpty()) {

                compareValue = true;

                if (toTypeValueStr.toLowerCase().startsWith("0x")) {

                    toTypeValueStr = toTypeValueStr.substring(2);
                }
            }

            try {
                // A type not listed here neither reads bytes nor advances the pointer.
                switch (slice.type) {
                    case "uint8": {
                        if(compareValue) {
                            if ((packet[pointer] & 0xFF) != Integer.parseInt(toTypeValueStr, 16)) {
                                isMisMatch = true;
                            }
                        } else {
                            result.put(slice.name, "0x" + HexUtils.byteToHex(packet[pointer]));
                        }
                        pointer++;
                        break;
                    }
                    case "uint16": {
                        if(compareValue) {
                            int toTypeValue = HexUtils.packUnsignedShort(packet[pointer + 1], packet[pointer]);

                            if (toTypeValue != Integer.parseInt(toTypeValueStr, 16)) {
                                isMisMatch = true;
                            }
                        } else {

                            // Captured with the two bytes swapped, so packet bytes 34 12 are
                            // stored as hex 1234.
                            byte[] value = new byte[2];

                            value[0] = packet[pointer + 1];
                            value[1] = packet[pointer];

                            result.put(slice.name, "0x" +  HexUtils.bytesToHexString(value));
                        }
                        pointer += 2;
                        break;
                    }
                    case "uint32": {
                        if(compareValue) {
                            byte[] toTypeValue = new byte[4];
                            toTypeValue[0] = packet[pointer];
                            toTypeValue[1] = packet[pointer + 1];
                            toTypeValue[2] = packet[pointer + 2];
                            toTypeValue[3] = packet[pointer + 3];

                            // The expected string goes through Integer.parseInt, which throws
                            // above 7FFFFFFF; the exception is caught below and the whole parse
                            // returns null.
                            if (HexUtils.bytesToIntLittleEndian(toTypeValue) != Integer.parseInt(toTypeValueStr, 16)) {
                                isMisMatch = true;
                            }
                        } else {

                            // Reversed the same way as uint16: packet bytes 78 56 34 12 become hex
                            // 12345678.
                            byte[] value = new byte[4];
                            value[0] = packet[pointer + 3];
                            value[1] = packet[pointer + 2];
                            value[2] = packet[pointer + 1];
                            value[3] = packet[pointer + 0];

                            result.put(slice.name, "0x" + HexUtils.bytesToHexString(value));
                        }
                        pointer +=4;
                        break;
                    }
                    case "uint8_array": {

                        int length;
                        // "*" takes every remaining byte; otherwise arrayLength is read as hex, so
                        // "10" means 16 bytes.
                        if (slice.arrayLength.equalsIgnoreCase("*")) {
                            length = packet.length - pointer;
                        } else {
                            length = Integer.parseInt(slice.arrayLength.replace("0x", ""), 16) ;
                        }
                        byte[] rest = new byte[length];
                        System.arraycopy(packet, pointer, rest, 0, length);

                        result.put(slice.name, "0x" + HexUtils.bytesToHexString(rest));
                        pointer+=length;
                        break;
                    }
                }

            } catch (Exception e) {

                logger.d(logTag, "Warning = Response is mismatched. packet: " + HexUtils.bytesToHexString(packet));
                logger.d(logTag, "slice.name: " + slice.name + ", slice.type: " + slice.type + ", slice.value: " + slice.value + ", slice.array_length: " + slice.arrayLength);
                logger.e(e);
                return null;
            }

            if (isMisMatch) {

                logger.d(logTag, "isMisMatch = true");
                return null;
            }
        }

        return result;
    }

    /**
     * Sleeps pollDelay milliseconds on the calling thread, then adds this stage to the scheduler
     * once; nothing happens when the queue is empty.
     */
    @Override
    public final void pollCmdQueue() {

        logger.d(logTag, " pollCmdQueue mCmdPacketQueue.size() = " + cmdQueue.size());

        if (cmdQueue.size() != 0) {
            if (getPollDelay() > 0) {
                SystemClock.sleep(getPollDelay());
            }
            sendToScheduler();
        }
    }

    /**
     * With two or more queued packets the stage is added prePollCount times, four by default,
     * whatever the actual queue size; with one packet it is added once.
     */
    @Override
    public final void prePoolCmdQueue() {

        if (cmdQueue.size() != 0) {
            if (cmdQueue.size() >= 2) {
                logger.d(logTag, " PrePollSize = " + getPrePollCount());
                for (int i = 0; i < getPrePollCount(); i++) {
                    sendToScheduler();
                }
            } else {
                sendToScheduler();
            }
        }
    }

    private void sendToScheduler() {
        logger.d(logTag, "pollCmdQueue: sendToScheduler");
        manager.getTxScheduler().addTask(this);
    }

    /**
     * The request is enqueued before totalTaskCount is read, so the count reflects what
     * enqueueRequest produced, and only then is the stage handed to the scheduler.
     */
    @Override
    public final void start() {

        if (stopped) {
            logger.d(logTag, "mIsStopped = true");
            return;
        }

        enqueueRequest();


        // Record initial queue size
        totalTaskCount = cmdQueue.size();
        logger.d(logTag, "mInitQueueSize: " + totalTaskCount);

        prePoolCmdQueue();
    }

    /**
     * Clears pending packets and blocks later start calls; packets already recorded in
     * packetsByName are kept.
     */
    @Override
    public final void stop() {

        if(this.cmdQueue != null) {
            cmdQueue.clear();
        }
        stopped = true;
    }

    /**
     * For non-AGENT partners, the built command's full bytes become the race_cmd_payload of a
     * RELAY_RACE request built by a temporary AGENT stage, so the relay step happens only once.
     * relay_id packs the relay device id and type, or device type 6 and id 0xFF when the manager
     * has no relay destination.
     */
    private RacePacket buildRequestPacket() {

        RacePacket racePacket = buildCommand(requestParams);

        if (partner != AgentPartnerEnum.AGENT) {

            XmlRaceStage relayStage = new XmlRaceStage(manager, context, "RELAY_RACE", AgentPartnerEnum.AGENT);

            byte deviceId;
            byte deviceType;
            if (manager.getRelayDst() != null) {
                deviceId = manager.getRelayDst().deviceId;
                deviceType = manager.getRelayDst().deviceType;
            } else {
                Dst broadcast = new Dst();
                broadcast.deviceType = 6;
                broadcast.deviceId = (byte) 0xFF;
                deviceId = broadcast.deviceId;
                deviceType = broadcast.deviceType;
            }

            int result = HexUtils.packUnsignedShort(deviceId, deviceType);

            relayStage.putShortParam("relay_id", (short) result);
            relayStage.putBytesParam("race_cmd_payload", racePacket.getDefaultBytes());
            racePacket = relayStage.buildRequestPacket();
        }


        return racePacket;

    }

    /**
     * Header fields are skipped because RacePacket takes the type and id directly. Fields with an
     * empty XML value take their value from the map argument, which shadows the overrides field
     * and is requestParams here; a missing entry throws. uint8_array fields always come from the
     * map. uint8 and uint16 values are masked to their width, and uint32 goes through
     * Long.parseLong so values up to FFFFFFFF are accepted.
     */
    private RacePacket buildCommand(Map<String, String> overrides) {
        int raceId = Integer.parseInt(cmdXml.getParameter("race_id").value.replace("0x", ""), 16);
        byte raceType = Byte.parseByte(cmdXml.getParameter("race_type").value.replace("0x", ""), 16);

        ByteArrayOutputStream os = new ByteArrayOutputStream();

        for (CommandParameter parameter: cmdXml.parameters) {

            if (parameter.name.equalsIgnoreCase("packet_type")
                    || parameter.name.equalsIgnoreCase("race_type")
                    || parameter.name.equalsIgnoreCase("packet_len")
                    || parameter.name.equalsIgnoreCase("race_id")) {
                continue;
            }

            boolean isOverride = parameter.value == null || parameter.value.length() == 0;
            switch (parameter.type) {
                case "uint8": {
                    if (isOverride) {
                        os.write((byte)(Integer.parseInt(overrides.get(parameter.name).replace("0x", ""), 16) & 0xff));
                    } else {
                        os.write((byte)(Integer.parseInt(parameter.value.replace("0x", ""), 16) & 0xff));
                    }
                    break;
                }
                case "uint16": {
                    byte[] bytes = HexUtils.shortToLittleEndianBytes((short)((isOverride ? (int)(Integer.parseInt(overrides.get(parameter.name).replace("0x", ""), 16) & 0xffff)
                            : (int) (Integer.parseInt(parameter.value.replace("0x", ""), 16) & 0xffff))));
                    os.write(bytes[0]);
                    os.write(bytes[1]);
                    break;
                }
                case "uint32": {
                    byte[] bytes = HexUtils.intToLittleEndianBytesManual((int)(isOverride ? (long) (Long.parseLong(overrides.get(parameter.name).replace("0x", ""), 16))
                            :(long) (Long.parseLong(parameter.value.replace("0x", ""), 16))));
                    os.write(bytes[0]);
                    os.write(bytes[1]);
                    os.write(bytes[2]);
                    os.write(bytes[3]);
                    break;
                }
                case "uint8_array": {
                    byte[] bytes = HexUtils.hexToByteArray(overrides.get(parameter.name).replace("0x", ""));
                    for (byte b: bytes) {
                        os.write(b);
                    }
                    break;
                }
            }
        }

        byte[] payload = os.toByteArray();
        return new RacePacket(raceType, raceId, payload);
    }

    /**
     * Stores the bytes as hex from bytesToHexFormatted under the field name; buildCommand reads it
     * with any 0x prefix removed.
     */
    public void putBytesParam(String name, byte[] value) {
        String result = HexUtils.bytesToHexFormatted(value);
        requestParams.put(name, result);
    }

    public void putShortParam(String name, short value) {
        String result = HexUtils.shortToHexString(value);
        requestParams.put(name, result);
    }

    /**
     * Reverses the four bytes from intToLittleEndianBytes before hex encoding, as putOverrideInt
     * does.
     */
    public void putIntParam(String name, int value) {

        byte[] tmp = ByteUtils.intToLittleEndianBytes(value);
        byte[] oValue = new byte[4];
        oValue[0] = tmp[3];
        oValue[1] = tmp[2];
        oValue[2] = tmp[1];
        oValue[3] = tmp[0];
        String result = ByteUtils.bytesToHex(oValue);
        requestParams.put(name, result);
    }

    public void putByteParam(String name, byte value) {
        String result = HexUtils.byteToHex(value);
        requestParams.put(name, result);
    }

}
