/*
 * Base stage that sends RACE command packets through the host's TxScheduler and matches their
 * replies. enqueueCommand fills cmdQueue and cmdPackets. start records the queue size as the task
 * total and asks the scheduler to poll, and getData hands out one queued packet's bytes and starts
 * the response timer. Replies pass isExpectedResp and handleResp, which extracts a status and
 * calls onResponseParsed; the per-packet statuses it sets drive isCompleted and retries. The
 * XML-driven constructors let one class serve any command defined in CommandFactory, building
 * requests from requestParams, checking replies against fixed values or responseOverrides, and
 * optionally relaying to the partner.
 */
package com.lorvevel.libmmi1568.stage;

import android.content.Context;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.RaceCommand.xml.CommandDefinition;
import com.lorvevel.libbase.RaceCommand.xml.CommandFactory;
import com.lorvevel.libbase.RaceCommand.xml.CommandParameter;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libbase.relay.Dst;
import com.lorvevel.libmmi1568.LorvevelMmiManager;
import com.lorvevel.libmmi1568.MmiDevice;
import com.lorvevel.liblinker.constant.TxSchedulePriority;
import com.lorvevel.liblinker.host.TxScheduler;
import com.lorvevel.liblogger.LorvevelLogger;
import race.RaceRelayRequestPacket;
import race.RacePacketParser;
import app.util.bytes.ByteCodec;
import app.util.bytes.HexUtils;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class RaceStage implements Stage, TxScheduler.TxData {
    /**
     * Shared by every stage: the number of scheduler requests prePoolCmdQueue issues when two or
     * more commands are queued.
     */
    private static int prePollCount = 4;
    /**
     * Shared pause before each pollCmdQueue hand-off; zero or below means no sleep.
     */
    private static int pollDelayMs = 0;
    private Context context;

    protected String simpleName = "AirohaMmiStage1568";
    public LorvevelLogger logger = LorvevelLogger.getInstance();

    /**
     * Set by stop; once true, start returns without enqueuing anything.
     */
    private boolean stopped = false;
    protected boolean errorOccurred = false;
    protected boolean stopWhenFail = false;
    /**
     * doRetry increments retryCount first and retries only while it stays at or below maxRetry, so
     * the default of 0 allows no retry.
     */
    protected int maxRetry = 0;
    protected int retryCount = 0;

    /**
     * Last reply status; -1 means no reply yet, or a reply that onResponseParsed rejected.
     */
    protected byte statusCode = -1;
    /**
     * handleResp and isExpectedResp compare incoming packets against this race id and respType;
     * for relayed commands these hold the outer relay values.
     */
    protected int expectedRaceId = 0x00;
    protected byte respType = 0x5b;

    private int totalTaskCount = 0;
    private int completedTaskCount = 0;
    protected String errorReason = "Unknown";
    protected TxSchedulePriority priority = TxSchedulePriority.High;
    /**
     * Set in getData once a packet with a valid header goes out.
     */
    private boolean waitingResp = false;

    protected boolean isSuccess = false;

    public MmiDevice device;

    protected LorvevelMmiManager core;
    protected Queue<RacePacket> cmdQueue;
    /**
     * Keyed by simpleName, so the enqueueCommand variants here track one packet per stage and a
     * second put replaces the first; isCompleted and isRetryUpToLimit walk its values in insertion
     * order.
     */
    protected Map<String, RacePacket> cmdPackets;
    /**
     * Cleared when a matching reply arrives and set true only when the final status is 0.
     */
    protected volatile boolean respSuccess;

    private StageCallback listener;
    private CommandDefinition requestXml;
    private CommandDefinition responseXml;

    /**
     * Fields decoded from the last accepted reply; the get*Value accessors read it, so they need
     * an accepted reply first.
     */
    private Map<String, String> respValues;
    private AgentPartnerEnum agent = AgentPartnerEnum.AGENT;
    /**
     * Hex text keyed by XML parameter name, used for request fields whose XML value is empty.
     */
    Map<String, String> requestParams = new HashMap<String, String>();
    /**
     * Replaces the XML's expected fixed value for a response field in parseResponse, which turns
     * an otherwise free field into a checked one.
     */
    Map<String, String> responseOverrides = new HashMap<String, String>();
    /**
     * When false, onResponseParsed treats every reply status as 0 and accepts on parseResponse
     * alone.
     */
    private boolean checkStatus = true;

    /**
     * When true, replies are relay wrappers, and the inner packet's type and id must equal
     * extendedRaceType and extendedRaceId.
     */
    protected boolean extendedFormat = false;
    protected int extendedRaceId = 0x0d01;// race id expected inside the payload of a relayed response
    protected byte extendedRaceType = 0x5d;

    public interface StageCallback {
        void onResult(byte code, RaceStage stage);
    }

    /**
     * simpleName is reset to the class name here, so subclasses set their own name after calling
     * super.
     */
    public RaceStage(LorvevelMmiManager core) {
        this.device = core.listenerMgr;
        this.core = core;
        this.cmdQueue = new ConcurrentLinkedQueue<RacePacket>();
        this.cmdPackets = new LinkedHashMap<String, RacePacket>();
        respType = 0x5b;
        simpleName = getClass().getSimpleName();
    }

    public RaceStage(LorvevelMmiManager core, Context context, String cmd_name) {
        this(core, context, cmd_name, AgentPartnerEnum.AGENT);
    }

    /**
     * Both request and response definitions for cmd_name must exist and carry race_id and
     * race_type as hex text, with or without 0x, or the parsing below fails.
     */
    public RaceStage(LorvevelMmiManager core, Context context, String cmd_name, AgentPartnerEnum agent, boolean check_status) {
        this(core);
        simpleName = "Stage_CommonXml_" + cmd_name;//override simpleName
        this.context = context;
        this.requestXml = CommandFactory.getInstance(context).findRequestCommand(cmd_name);
        this.responseXml = CommandFactory.getInstance(this.context).findResponseCommand(cmd_name);
        this.agent = agent;
        // An AGENT stage matches the reply's own race id and type directly.
        if (agent == AgentPartnerEnum.AGENT) {
            expectedRaceId = Integer.parseInt(getRequestValue("race_id").replace("0x", ""), 16);
            respType = Byte.parseByte(getResponseValue("race_type").replace("0x", ""), 16);
        } else {
            expectedRaceId = 0x0d01;// relayed responses carry the race id and race type in their payload header
            respType = 0x5d;
            extendedRaceId = Integer.parseInt(getRequestValue("race_id").replace("0x", ""), 16);
            extendedRaceType = Byte.parseByte(getResponseValue("race_type").replace("0x", ""), 16);
            extendedFormat = true;
        }
        this.checkStatus = check_status;
    }

    public RaceStage(LorvevelMmiManager core, Context context, String cmd_name, AgentPartnerEnum agent) {
        this(core, context, cmd_name, agent, true);
    }

    public void setListener(StageCallback cb) {
        this.listener = cb;
    }

    public static void setPrePollCount(int count) {
        prePollCount = count;
    }

    public static int getPrePollCount() {
        return prePollCount;
    }

    public static void setPollDelayMs(int count) {
        pollDelayMs = count;
    }

    public static int getPollDelayMs() {
        return pollDelayMs;
    }

    /**
     * Stored as hex text; buildRequestPacket parses it in base 16 and writes it little-endian for
     * a uint16 field.
     */
    public void putShortParam(String key, short value) {
        requestParams.put(key, HexUtils.shortToHexString(value));
    }

    /**
     * Reverses the little-endian bytes so the hex text reads most significant first: 0x12345678
     * becomes bytes 12 34 56 78, the order a base-16 parse expects.
     */
    public void putIntParam(String key, int value) {
        byte[] buf = ByteCodec.intToLittleEndianBytes(value);

        byte[] payload = new byte[4];
        payload[0] = buf[3];
        payload[1] = buf[2];
        payload[2] = buf[1];
        payload[3] = buf[0];

        requestParams.put(key, ByteCodec.bytesToHex(payload));
    }

    /**
     * Same most-significant-first text for a 16-bit expected value: 0x1234 becomes bytes 12 34,
     * which parseResponse compares with the field as read little-endian.
     */
    public void putShortResponse(String key, short value) {
        byte[] buf = ByteCodec.shortToLittleEndianBytes(value);

        byte[] payload = new byte[2];
        payload[0] = buf[1];
        payload[1] = buf[0];

        responseOverrides.put(key, ByteCodec.bytesToHex(payload));
    }

    /**
     * Stores a 32-bit expected value, most significant byte first, for parseResponse's uint32
     * check.
     */
    public void putIntResponse(String key, int value) {
        byte[] buf = ByteCodec.intToLittleEndianBytes(value);

        byte[] payload = new byte[4];
        payload[0] = buf[3];
        payload[1] = buf[2];
        payload[2] = buf[1];
        payload[3] = buf[0];

        responseOverrides.put(key, ByteCodec.bytesToHex(payload));
    }

    public void putByteParam(String key, byte value) {
        requestParams.put(key, HexUtils.byteToHex(value));
    }

    /**
     * Meant for uint8_array fields, whose text buildRequestPacket passes through hexToByteArray
     * after stripping 0x.
     */
    public void putBytesParam(String key, byte[] value) {
        requestParams.put(key, HexUtils.bytesToHexFormatted(value));
    }

    /**
     * Walks the request definition in order, skips the four header fields, and appends each
     * remaining field little-endian. A fixed XML value wins; otherwise the value comes from
     * reqValues by name, so a needed field missing there makes the parse throw. For example, a
     * uint16 field of 0x1234 adds bytes 34 12 to the payload.
     */
    private RacePacket buildRequestPacket(Map<String, String> reqValues) {
        int raceId = Integer.parseInt(requestXml.getParameter("race_id").value.replace("0x", ""), 16);
        byte raceType = Byte.parseByte(requestXml.getParameter("race_type").value.replace("0x", ""), 16);

        ByteArrayOutputStream payload = new ByteArrayOutputStream();

        for (CommandParameter parameter : requestXml.parameters) {
            if (parameter.name.equalsIgnoreCase("packet_type")) {
                continue;
            }
            if (parameter.name.equalsIgnoreCase("race_type")) {
                continue;
            }
            if (parameter.name.equalsIgnoreCase("packet_len")) {
                continue;
            }
            if (parameter.name.equalsIgnoreCase("race_id")) {
                continue;
            }
            // A null or empty XML value marks a field the caller must supply.
            boolean needReplace = true;
            if (parameter.value != null && parameter.value.length() != 0) {
                needReplace = false;
            }
            byte[] modifiedData;
            // Types other than these four add nothing to the payload.
            switch (parameter.type) {
                case "uint8":
                    if (needReplace) {
                        int value = Integer.parseInt(reqValues.get(parameter.name).replace("0x", ""), 16);
                        payload.write((byte) (value & 0xFF));
                    } else {
                        int value = Integer.parseInt(parameter.value.replace("0x", ""), 16);
                        payload.write((byte) (value & 0xFF));
                    }
                    break;
                case "uint16":
                    if (needReplace) {
                        int value = Integer.parseInt(reqValues.get(parameter.name).replace("0x", ""), 16);
                        // Only the low 16 bits are kept: a supplied 0x12345 is written as 0x2345.
                        value = (short) (value & 0xFFFF);
                        modifiedData = HexUtils.shortToLittleEndianBytes((short) value);
                    } else {
                        int value = Integer.parseInt(parameter.value.replace("0x", ""), 16);
                        value = (short) (value & 0xFFFF);
                        modifiedData = HexUtils.shortToLittleEndianBytes((short) value);
                    }
                    payload.write(modifiedData[0]);
                    payload.write(modifiedData[1]);
                    break;
                case "uint32":
                    if (needReplace) {
                        // Parsed as long so values up to FFFFFFFF do not overflow before the cast
                        // to int.
                        long value = Long.parseLong(reqValues.get(parameter.name).replace("0x", ""), 16);
                        modifiedData = HexUtils.intToLittleEndianBytesManual((int) value);
                    } else {
                        long value = Long.parseLong(parameter.value.replace("0x", ""), 16);
                        modifiedData = HexUtils.intToLittleEndianBytesManual((int) value);
                    }
                    payload.write(modifiedData[0]);
                    payload.write(modifiedData[1]);
                    payload.write(modifiedData[2]);
                    payload.write(modifiedData[3]);
                    break;
                case "uint8_array":
                    // uint8_array always reads from reqValues, even when the XML gives a value.
                    byte[] data = HexUtils.hexToByteArray(reqValues.get(parameter.name).replace("0x", ""));
                    for (byte b : data) {
                        payload.write(b);
                    }
                    break;
            }
        }

        byte[] payloadBytes = payload.toByteArray();
        return new RacePacket(raceType, raceId, payloadBytes);
    }

    /**
     * Walks the response definition over data from offset 0, reading each field little-endian.
     * Fixed fields, from the XML or responseOverrides, must match or null is returned; free fields
     * go into the map as 0x-prefixed hex, most significant byte first, so bytes 34 12 of a uint16
     * give "0x1234". A reply too short for the definition throws inside the loop and also yields
     * null.
     */
    private Map<String, String> parseResponse(byte[] data) {
        Map<String, String> results = new HashMap<String, String>();
        int offset = 0;
        boolean isMisMatch = false;

        for (CommandParameter parameter : responseXml.parameters) {
            // packet_len advances two bytes without being checked or stored.
            if(parameter.name.equalsIgnoreCase("packet_len")){
                offset += 2;
                continue;
            }
            String compareTo = parameter.value;
            if (responseOverrides.containsKey(parameter.name)) {
                   compareTo = responseOverrides.get(parameter.name);
            }
            if (compareTo == null) compareTo = "";
            boolean isFixedValue = !compareTo.isEmpty();
            if (isFixedValue && compareTo.toLowerCase().startsWith("0x")) {
                compareTo = compareTo.substring(2);
            }
            try {
                switch (parameter.type) {
                    case "uint8":
                        if (isFixedValue) {
                            isMisMatch = (data[offset] & 0xFF) != Integer.parseInt(compareTo, 16);
                        } else {
                            results.put(parameter.name, "0x" + HexUtils.byteToHex(data[offset]));
                        }
                        offset++;
                        break;
                    case "uint16":
                        if (isFixedValue) {
                            isMisMatch = HexUtils.packUnsignedShort(data[offset + 1], data[offset]) != Integer.parseInt(compareTo, 16);
                        } else {
                            results.put(parameter.name, "0x" + HexUtils.bytesToHexString(new byte[]{
                                    data[offset + 1], data[offset]
                            }));
                        }
                        offset += 2;
                        break;
                    case "uint32":
                        if (isFixedValue) {
                            isMisMatch = (HexUtils.bytesToIntLittleEndian(new byte[]{
                                    data[offset], data[offset + 1],
                                    data[offset + 2], data[offset + 3]}) != (int) Long.parseLong(compareTo, 16));
                        } else {
                            results.put(parameter.name, "0x" + HexUtils.bytesToHexString(new byte[]{
                                    data[offset + 3], data[offset + 2],
                                    data[offset + 1], data[offset]}));
                        }
                        offset += 4;
                        break;
                    case "uint8_array":
                        // An arrayLength of "*" takes all remaining bytes; otherwise it is hex, so
                        // "10" means 16 bytes.
                        int len = parameter.arrayLength.equalsIgnoreCase("*") ? (data.length - offset) : Integer.parseInt(parameter.arrayLength.replace("0x", ""), 16);
                        byte[] slice = new byte[len];
                        System.arraycopy(data, offset, slice, 0, len);
                        results.put(parameter.name, "0x" + HexUtils.bytesToHexString(slice));
                        offset += len;
                        break;
                }
            } catch (Exception e) {
                logger.d(simpleName, "Warning = Response is mismatched. packet: " + HexUtils.bytesToHexString(data));
                logger.d(simpleName, "slice.name: " + parameter.name + ", slice.type: " + parameter.type + ", slice.value: " + parameter.value + ", slice.array_length: " + parameter.arrayLength);
                logger.e(e);
                return null;
            }

            // Checked after each field, so the first mismatch ends parsing.
            if (isMisMatch) {
                logger.d(simpleName, "isMisMatch = true");
                return null;
            }
        }

        return results;
    }

    private String getRequestValue(String key) {
        if (requestXml.getParameter(key) == null)
            return null;
        else
            return requestXml.getParameter(key).value;
    }

    private String getResponseValue(String key) {
        if (responseXml.getParameter(key) == null)
            return null;
        else
            return responseXml.getParameter(key).value;
    }

    /**
     * Looks first in the decoded reply, then falls back to the fixed XML response value; if
     * neither has the key it throws.
     */
    public byte[] getBytesValue(String key) throws Exception {
        String value = respValues.get(key);

        if (value != null) {
            return HexUtils.hexToBytes(value.replace("0x", ""));
        } else {
            value = getResponseValue(key);
            if (value != null) {
                return HexUtils.hexToBytes(value.replace("0x", ""));
            } else {
                throw new Exception("response value not found : " + key);
            }
        }
    }

    /**
     * Same lookup order as getBytesValue, parsed in base 16.
     */
    public int getIntValue(String key) throws Exception {
        String value = respValues.get(key);

        if (value != null) {
            return Integer.parseInt(value.replace("0x", ""), 16);
        } else {
            value = getResponseValue(key);
            if (value != null) {
                return Integer.parseInt(value.replace("0x", ""), 16);
            } else {
                throw new Exception("response value not found : " + key);
            }
        }
    }

    /**
     * Parsed as long so a uint32 field above 7FFFFFFF stays positive.
     */
    public long getLongValue(String key) throws Exception {
        String value = respValues.get(key);

        if (value != null) {
            return Long.parseLong(value.replace("0x", ""), 16);
        } else {
            value = getResponseValue(key);
            if (value != null) {
                return Long.parseLong(value.replace("0x", ""), 16);
            } else {
                throw new Exception("response value not found : " + key);
            }
        }
    }

    public short getShortValue(String key) throws Exception {
        String value = respValues.get(key);

        if (value != null) {
            // Parsed as int so stored values up to FFFF fit; the cast keeps the low 16 bits.
            return (short) Integer.parseInt(value.replace("0x", ""), 16);
        } else {
            value = getResponseValue(key);
            if (value != null) {
                return (short) Integer.parseInt(value.replace("0x", ""), 16);
            } else {
                throw new Exception("response value not found : " + key);
            }
        }
    }

    /**
     * prePoolCmdQueue may call this several times for one stage, each call a separate handleTask
     * request to the host.
     */
    private void sendToScheduler() {
        logger.d(simpleName, "pollCmdQueue: sendToScheduler");
        core.getHost().handleTask(this);
    }

    /**
     * For a partner stage, the built command is nested as race_cmd_payload inside a RELAY_RACE
     * request. relay_id packs the partner's deviceId and deviceType, or -1 and 6 when there is no
     * partner. The inner RELAY_RACE stage is an AGENT stage, so its own call returns its packet
     * without further nesting.
     */
    private RacePacket buildRelayPacket() {
        RacePacket packet = buildRequestPacket(requestParams);
        if (agent != AgentPartnerEnum.AGENT) {
            RaceStage stage = new RaceStage(core, context, "RELAY_RACE", AgentPartnerEnum.AGENT);
            int relayId = 0;
            if (core.getPartner() != null) {
                relayId = HexUtils.packUnsignedShort(core.getPartner().deviceId, core.getPartner().deviceType);
            } else {
                Dst dst = new Dst();
                dst.deviceType = 6;
                dst.deviceId = -1;
                relayId = HexUtils.packUnsignedShort((byte) -1, (byte) 6);
            }
            stage.putShortParam("relay_id", (short) relayId);
            stage.putBytesParam("race_cmd_payload", packet.getDefaultBytes());
            packet = stage.buildRelayPacket();
        }
        return packet;
    }


    /**
     * Addresses the relay to the partner when known, otherwise to a Dst with type 6 and id -1.
     */
    protected final RacePacket wrapPacket(RacePacket packet) {
        RacePacket toSend = null;
        if (core.getPartner() != null){
            toSend = new RaceRelayRequestPacket(core.getPartner(), packet);
        }else{
            Dst dst = new Dst();
            dst.deviceType = 6;
            dst.deviceId = -1;
            toSend = new RaceRelayRequestPacket(dst, packet);
        }
        return toSend;
    }

    /**
     * The default stage sends one packet, tracked under simpleName so onResponseParsed can find
     * it.
     */
    protected void enqueueCommand() {
        RacePacket p = buildRelayPacket();
        this.cmdQueue.offer(p);
        this.cmdPackets.put(this.simpleName, p);
    }

    /**
     * Accepts a reply only when the status, forced to 0 if checkStatus is off, is 0 and every
     * fixed field matches; it then stores the decoded values and notifies the listener with code
     * 0. Otherwise the packet becomes Error, which isRetryUpToLimit does not requeue, unlike
     * NotSend.
     */
    protected void onResponseParsed(int raceId, byte[] raceResponse, byte status, int eventType) {
        logger.d(simpleName, "resp packet: " + HexUtils.bytesToHexString(raceResponse));
        RacePacket p = this.cmdPackets.get(this.simpleName);

        Map<String, String> rspResults = parseResponse(raceResponse);
        if (!checkStatus){
            status = 0x00;
        }
        if (status == 0x00 && rspResults != null) {
            this.respValues = rspResults;
            p.setStatus(PacketStatusEnum.Success);
            this.respSuccess = true;
            this.statusCode = 0;

            if (this.listener != null)
                this.listener.onResult((byte) 0x00, this);
        } else {
            p.setStatus(PacketStatusEnum.Error);
            this.statusCode = -1;
        }
    }

    protected void onPacketError(RacePacket p, String msg) {
    }

    protected void onPacketPrepared(RacePacket p) {
    }

    /**
     * Switches this stage to expect race id 0x0a00 with type 0x5b. The payload is the first two
     * bytes of raceCommand followed by 1000 little-endian, bytes E8 03, so raceCommand needs at
     * least two bytes.
     */
    protected final RacePacket buildExtendedPacket(byte[] raceCommand){
        expectedRaceId = 0x0a00;
        respType = 0x5b;
        RacePacket bbPkt = new RacePacket((byte) 0x00, (byte) 0x5a, expectedRaceId);
        byte[] length = HexUtils.shortToLittleEndianBytes((short)1000);
        bbPkt.setPayload(new byte[]{raceCommand[0], raceCommand[1],length[0],length[1]});
        return bbPkt;
    }

    /**
     * Increments before comparing, so with maxRetry 2 the third call returns false. It enqueues
     * again only when the queue is empty, so an already requeued packet is not doubled, and the
     * poll is posted to core.handler.
     */
    @Override
    public final boolean doRetry() {
        this.retryCount++;
        if (this.retryCount <= this.maxRetry) {
            if (isCmdQueueEmpty()) {
                enqueueCommand();
            }
            logger.d(simpleName, "start to retry");
            core.handler.post(new Runnable() {
                @Override
                public void run() {
                    pollCmdQueue();
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public final String getLockerKey() {
        return "AirohaMMI1568";
    }

    @Override
    public final boolean isSuccess() {
        return this.isSuccess;
    }

    @Override
    public final int getTotalTaskCount() {
        return this.totalTaskCount;
    }

    @Override
    public final int getCompletedTaskCount() {
        return this.completedTaskCount;
    }

    /**
     * True only when every tracked packet is Success; with nothing tracked it is true.
     */
    @Override
    public final boolean isCompleted() {
        for (RacePacket p : this.cmdPackets.values()) {
            if (p.getStatus() != PacketStatusEnum.Success) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isStopped() {
        return this.stopped;
    }

    @Override
    public final boolean isErrorOccurred() {
        return this.errorOccurred;
    }

    @Override
    public final boolean isStopWhenFail() {
        return this.stopWhenFail;
    }

    @Override
    public final String getErrorReason() {
        return this.errorReason;
    }

    @Override
    public final boolean isWaitingResp() {
        return waitingResp;
    }

    @Override
    public final boolean isRespStatusSuccess() {
        return this.respSuccess;
    }

    /**
     * Rebuilds the queue from the tracked packets and drops whatever was queued before. Any packet
     * already at its limit, whatever its status, ends the walk with true, and packets before it
     * may already be requeued. Otherwise each NotSend packet has its retry count incremented and
     * is queued again; Success and Error packets are not resent.
     */
    @Override
    public final boolean isRetryUpToLimit() {
        this.cmdQueue.clear();
        for (RacePacket p : this.cmdPackets.values()) {
            if (p.isRetryLimitReached()) {
                logger.d(simpleName, "retry reach upper limit: " + p.toHexString());
                return true;
            }

            if (p.getStatus() == PacketStatusEnum.NotSend) {
                p.incrementRetry();
                this.cmdQueue.offer(p);
            }
        }
        return false;
    }

    @Override
    public final boolean isCmdQueueEmpty() {
        return this.cmdQueue.isEmpty();
    }

    @Override
    public final TxSchedulePriority getPriority() {
        return this.priority;
    }

    @Override
    public final byte getRespType() {
        return this.respType;
    }

    @Override
    public final String getSimpleName() {
        return this.simpleName;
    }

    @Override
    public final byte getStatus() {
        return this.statusCode;
    }

    /**
     * In relayed mode raceId and eventType are ignored and the inner packet decides; fewer than 9
     * bytes or a parse exception means the reply is not expected. In direct mode both the outer id
     * and the type must match.
     */
    @Override
    public final boolean isExpectedResp(int raceId, int eventType, byte[] data) {
        if (extendedFormat) {
            try {
                if (data.length < 0x09)
                    return false;
                byte[] payload = RacePacketParser.getPayload(data);
                byte type = RacePacketParser.getType(payload);
                int pwrcmdId = RacePacketParser.getCommandId(payload);
                return ((type == extendedRaceType) && (pwrcmdId == extendedRaceId));
            } catch (Exception e) {
                logger.e(e);
            }
            return false;
        } else {
            if (raceId == expectedRaceId && eventType == respType) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void handleResp(int raceId, byte[] data, int eventType) {
        logger.d(simpleName, "Rx packet: " + HexUtils.bytesToHexString(data));
        byte status;
        // The outer id and type are checked again here, so a call that skipped isExpectedResp
        // still ignores foreign packets.
        if (raceId == expectedRaceId && eventType == this.respType) {
            this.respSuccess = false;
            if (extendedFormat) {
                // unwrap the relayed response; the inner packet is handled from here on
                data = RacePacketParser.getPayload(data);
                eventType = RacePacketParser.getType(data);
                raceId = RacePacketParser.getCommandId(data);
                // A relay carrying some other inner command is dropped, leaving respSuccess false
                // and statusCode unchanged.
                if (!((eventType == extendedRaceType) && (raceId == extendedRaceId)))
                    return;
                status = RacePacketParser.getStatus(raceId, data);
            } else {
                // The status sits at byte 8 for ids 0x0900 and 0x0901 and at byte 6 for every
                // other id.
                if (raceId == 0x0900 || raceId == 0x0901) {
                    status = data[8];
                } else {
                    status = data[6];
                }
            }
            this.statusCode = status;
            // onResponseParsed may overwrite statusCode, for example with -1, so the success check
            // below uses the final value.
            onResponseParsed(raceId, data, status, eventType);

            if (this.statusCode == 0x00) {
                this.respSuccess = true;
                this.completedTaskCount++;
            } else {
                this.respSuccess = false;
            }

            logger.d(simpleName, "mStatusCode =" + this.statusCode);
            logger.d(simpleName, "mIsRespSuccess =" + this.respSuccess);
        }
    }

    /**
     * Removes one packet per call and returns null once the queue is empty.
     */
    @Override
    public final byte[] getData() {
        logger.d(simpleName, "getData()");
        RacePacket p = this.cmdQueue.poll();
        if (p != null) {
            // Only a packet with a valid header starts the response timer and marks the stage as
            // waiting.
            if (p.hasValidHeader()) {
                this.waitingResp = true;
                core.startRspTimer();
            }

            return p.getDefaultBytes();
        } else {
            logger.d(simpleName, "getData(): cmd is null");
            return null;
        }
    }

    @Override
    public final void prePoolCmdQueue() {
        // with two or more queued commands, schedule several polls at once
        if (this.cmdQueue.size() != 0) {
            // With two or more queued commands it makes prePollCount requests, 4 by default, not
            // one per command; with one command it makes one request.
            if (this.cmdQueue.size() >= 2) {
                logger.d(simpleName, " PrePollSize = " + getPrePollCount());
                for (int i = 0; i < getPrePollCount(); i++) {
                    sendToScheduler();
                }
            } else {
                sendToScheduler();
            }
        }
    }

    /**
     * Sleeps pollDelayMs on the calling thread, then makes a single scheduler request; an empty
     * queue does nothing.
     */
    @Override
    public final void pollCmdQueue() {
        logger.d(simpleName, " pollCmdQueue mCmdPacketQueue.size() = " + this.cmdQueue.size());
        if (this.cmdQueue.size() != 0) {
            if (getPollDelayMs() > 0) {
                try {
                    Thread.sleep(getPollDelayMs());
                } catch (Exception e) {
                    logger.e(e);
                }
            }
            sendToScheduler();
        }
    }

    /**
     * Stage entry method
     */
    @Override
    public final void start() {
        if (this.stopped) {
            logger.d(simpleName, "mIsStopped = true");
            return;
        }

        enqueueCommand();

        // Counts only the packets this start enqueued, since the count is taken right after
        // enqueueCommand.
        this.totalTaskCount = this.cmdQueue.size();
        logger.d(simpleName, "mInitQueueSize: " + this.totalTaskCount);

        prePoolCmdQueue();
    }

    /**
     * Drops pending packets and blocks later start calls; cmdPackets keeps its entries.
     */
    @Override
    public final void stop() {
        if (this.cmdQueue != null)
            this.cmdQueue.clear();

        this.stopped = true;
    }

}
