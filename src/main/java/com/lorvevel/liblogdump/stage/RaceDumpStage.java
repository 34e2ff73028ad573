/*
 * Drives a single RACE command exchange for a dump run on top of TxScheduler. start() fills
 * cmdQueue through enqueueCommand and asks the scheduler to send; the scheduler pulls bytes with
 * getData, which also starts the host's response timeout. Incoming packets go through handleResp,
 * which filters by id and type, unwraps relay replies, and reads the status into the shared
 * statusCode field. It then calls onResponse, which may overwrite that field, and sets respSuccess
 * and completedTaskCount from the final value. The XML constructors take field layouts from
 * CommandFactory: buildRequest encodes requestValues, and parseResponse checks fixed fields and
 * captures the rest as hex strings for the get*Response readers. cmdPackets tracks each packet's
 * status for isRetryUpToLimit.
 */
package com.lorvevel.liblogdump.stage;

import app.util.bytes.ByteCodec;
import app.util.bytes.HexUtils;

import android.content.Context;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.RaceCommand.xml.CommandDefinition;
import com.lorvevel.libbase.RaceCommand.xml.CommandFactory;
import com.lorvevel.libbase.RaceCommand.xml.CommandParameter;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libbase.relay.Dst;
import com.lorvevel.liblinker.constant.TxSchedulePriority;
import com.lorvevel.liblinker.host.TxScheduler;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.LogDumpDispatcher;
import com.lorvevel.liblogger.LorvevelLogger;
import race.RacePacketParser;
import race.RaceRelayRequestPacket;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class RaceDumpStage implements RetryableStage, TxScheduler.TxData {

    protected String simpleName = "DumpStage";
    /**
     * Static, so one setting applies to every stage; prePoolCmdQueue uses it only when two or more
     * packets are queued.
     */
    private static int prePollCount = 4;   //預發 poll 次數
    /**
     * Milliseconds pollCmdQueue sleeps on its calling thread before each send request; 0 skips the
     * sleep.
     */
    private static int pollDelay = 0;      //event poll 每次delay ms
    protected LorvevelLogger logger = LorvevelLogger.getInstance();
    protected LogDumpDispatcher device;
    protected DumpManager dumpHost;
    /**
     * Packets not yet handed to the scheduler; getData removes them one at a time.
     */
    protected Queue<RacePacket> cmdQueue;
    /**
     * Packets by stage key, kept in insertion order; putting the same key again replaces the
     * earlier packet, and isRetryUpToLimit rebuilds cmdQueue from these entries.
     */
    protected Map<String, RacePacket> cmdPackets;
    protected boolean pending = false;
    protected volatile boolean respSuccess;
    private boolean stopped = false;
    protected int index = 0;
    /**
     * -1 until a response arrives; handleResp writes the device status here, onResponse may
     * overwrite it, and handleResp then decides success from the result.
     */
    protected byte statusCode = -1;
    protected int raceId = 0;
    protected byte respType = (byte) 0x5B;
    private int totalTaskCount = 0;
    private int completedTaskCount = 0;
    protected boolean errorOccurred = false;
    protected boolean stopWhenFail = false;
    protected int retryCount = 0;
    /**
     * doRetry retries only while its incremented retryCount is at most this, so 0 means no
     * retries.
     */
    protected int retryLimit = 0;
    protected String errorReason = "Unknown";
    protected TxSchedulePriority priority = TxSchedulePriority.High;
    private AgentPartnerEnum partner = AgentPartnerEnum.AGENT;
    // Request 的欄位容器
    Map<String, String> requestValues = new HashMap<>();
    /**
     * Replaces the XML's expected value for a response field, so parseResponse checks the override
     * instead of the XML value.
     */
    Map<String, String> overrideValues = new HashMap<>();
    /**
     * When false, onResponse treats any device status as 0 and decides only by whether the reply
     * parses.
     */
    private boolean checkStatus = true;
    /**
     * Held so buildRelayPacket can create the nested RELAY_RACE stage.
     */
    private Context context;
    private CommandDefinition requestXml;
    private CommandDefinition responseXml;
    private ResponseCallback listener;
    /**
     * Stays null until a response parses with status 0.
     */
    private Map<String, String> responseValues;

    /**
     * In relay mode, raceId and respType hold the outer relay command, and relayRaceId and
     * relayRaceType hold the inner command that handleResp matches after unwrapping.
     */
    protected boolean relayMode = false;
    protected int relayRaceId = 0x0D01;
    protected byte relayRaceType = 0x5D;

    public static int getPollDelay() {
        return pollDelay;
    }

    public static int getPrePollCount() {
        return prePollCount;
    }

    /**
     * Returns null when the request definition has no such field; otherwise returns the XML value
     * as written, e.g. "0x0D00".
     */
    private String getRequestValue(String fieldName) {
        if (this.requestXml.getParameter(fieldName) == null) {
            return null;
        }
        return this.requestXml.getParameter(fieldName).value;
    }

    private String getResponseValue(String fieldName) {
        if (this.responseXml.getParameter(fieldName) == null) {
            return null;
        }
        return this.responseXml.getParameter(fieldName).value;
    }

    /**
     * Only asks the scheduler to send this stage; the bytes are taken later through getData.
     */
    private void pollHost() {
        dumpHost.getHost().requestSend(this);
    }

    /**
     * For an AGENT partner the encoded request is returned as is. Otherwise it becomes the
     * race_cmd_payload of a RELAY_RACE stage built for AGENT, and the recursive call stops at that
     * outer stage because its partner is AGENT.
     */
    private RacePacket buildRelayPacket() {
        // 1. 先建真正要被中繼的封包
        RacePacket originalPacket = buildRequest(requestValues);

        // 2. 用 RELAY_RACE 外層再包一次
        RacePacket relayPacket = originalPacket;
        if (partner != AgentPartnerEnum.AGENT) {
            RaceDumpStage relayStage = new RaceDumpStage(dumpHost, context, "RELAY_RACE", AgentPartnerEnum.AGENT); // 用外層 race 建封包

            int packRet;
            // relay_id packs the destination's id and type into one 16-bit value; with no
            // destination set, the fixed type 0x06 and id 0xFF are used.
            if (dumpHost.getRelayDst() != null) {
                packRet = HexUtils.packUnsignedShort(dumpHost.getRelayDst().deviceId, dumpHost.getRelayDst().deviceType);
            } else {
                Dst partner = new Dst();
                partner.deviceType = (byte) 0x06;
                partner.deviceId = (byte) 0xFF;
                packRet = HexUtils.packUnsignedShort((byte) 0xFF, (byte) 0x06);
            }
            // 塞入 Relay 需要的欄位
            relayStage.putRequestShort("relay_id", (short) packRet);
            relayStage.putRequestBytes("race_cmd_payload", originalPacket.getDefaultBytes());
            relayPacket = relayStage.buildRelayPacket();
        }
        return relayPacket;
    }

    public static void setPollDelay(int delay) {
        pollDelay = delay;
    }

    public static void setPrePollCount(int count) {
        prePollCount = count;
    }

    /**
     * Wraps an already built packet in a RaceRelayRequestPacket, using the host's relay
     * destination or, when none is set, type 0x06 and id 0xFF.
     */
    protected final RacePacket wrapForRoute(RacePacket packet) {
        RacePacket relayPacket = null;
        if (dumpHost.getRelayDst() != null) {
            relayPacket = new RaceRelayRequestPacket(dumpHost.getRelayDst(), packet);
        } else {
            Dst dst = new Dst();
            dst.deviceType = (byte) 0x06;
            dst.deviceId = (byte) 0xFF;
            relayPacket = new RaceRelayRequestPacket(dst, packet);
        }
        return relayPacket;
    }

    /**
     * Default for the XML-driven stages. The key is simpleName because the default onResponse
     * looks the packet up by that name.
     */
    protected void enqueueCommand() {
        RacePacket relayPacket = buildRelayPacket();
        cmdQueue.offer(relayPacket);
        cmdPackets.put(simpleName, relayPacket);
    }

    /**
     * 以參數的前兩個 byte 加上 1000 (little endian) 組成 payload 的封包
     */
    protected final RacePacket buildPrefixedPacket(byte[] prefix) {
        // Payload is prefix[0], prefix[1], then 1000 in little-endian order (0x03E8 gives E8 03);
        // prefix needs at least two bytes.
        RacePacket packet = new RacePacket((byte) 0, (byte) 0x5A, raceId);
        byte[] suffix = HexUtils.shortToLittleEndianBytes((short) 1000);
        packet.setPayload(new byte[]{prefix[0], prefix[1], suffix[0], suffix[1]});
        return packet;
    }

    /**
     * retryCount is incremented before the comparison: with retryLimit 2, the first and second
     * calls retry and the third returns false. The queue is refilled only when empty, so packets
     * already requeued by isRetryUpToLimit are not duplicated, and the poll is posted to the
     * host's handler instead of run inline.
     */
    @Override
    public final boolean doRetry() {
        boolean retried = true;
        if (++retryCount <= retryLimit) {
            if (isCmdQueueEmpty()) {
                enqueueCommand();
            }
            logger.d(simpleName, "start to retry");
            dumpHost.handler.post(new Runnable() {
                @Override
                public void run() {
                    RaceDumpStage.this.pollCmdQueue();
                }
            });
        } else {
            retried = false;
        }
        return retried;
    }

    public RaceDumpStage(DumpManager host, Context context, String raceName) {
        this(host, context, raceName, AgentPartnerEnum.AGENT);
    }

    public RaceDumpStage(DumpManager host, Context context, String raceName, AgentPartnerEnum partner) {
        this(host, context, raceName, partner, true);
    }

    /**
     * Loads the request and response layouts by command name. For AGENT, race_id and race_type
     * come straight from the XML, e.g. "0x0D00" becomes 3328. For other partners, the outer relay
     * id 0x0D01 and type 0x5D go into raceId and respType, and the XML values become the inner
     * relay id and type. race_type must be at most 0x7F, because Byte.parseByte rejects larger
     * values.
     */
    public RaceDumpStage(DumpManager host, Context context, String raceName, AgentPartnerEnum partner, boolean checkStatus) {
        this(host);
        this.simpleName = "Stage_CommonXml_" + raceName;
        this.context = context;
        this.requestXml = CommandFactory.getInstance(context).findRequestCommand(raceName);
        this.responseXml = CommandFactory.getInstance(this.context).findResponseCommand(raceName);
        this.partner = partner;
        if (partner == AgentPartnerEnum.AGENT) {
            this.raceId = Integer.parseInt(getRequestValue("race_id").replace("0x", ""), 16);
            this.respType = Byte.parseByte(getResponseValue("race_type").replace("0x", ""), 16);
        } else {
            this.raceId = 0x0D01;
            this.respType = 0x5D;
            this.relayRaceId = Integer.parseInt(getRequestValue("race_id").replace("0x", ""), 16);
            this.relayRaceType = Byte.parseByte(getResponseValue("race_type").replace("0x", ""), 16);
            this.relayMode = true;
        }
        this.checkStatus = checkStatus;
    }


    /**
     * Encodes every request field except the four header fields, in XML order. A field with a
     * fixed XML value uses that value; an empty one takes its value from requestValues. Numbers
     * are written little-endian: a uint16 of "0x1234" becomes 34 12. uint8_array always reads
     * requestValues, and unknown types write nothing.
     */
    private RacePacket buildRequest(Map<String, String> requestValues) {
        int raceId = Integer.parseInt(requestXml.getParameter("race_id").value.replace("0x", ""), 16);
        byte raceType = Byte.parseByte(requestXml.getParameter("race_type").value.replace("0x", ""), 16);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (CommandParameter slice : requestXml.parameters) {
            if (slice.name.equalsIgnoreCase("packet_type") || slice.name.equalsIgnoreCase("race_type") || slice.name.equalsIgnoreCase("packet_len") || slice.name.equalsIgnoreCase("race_id")) {
                continue;
            }
            boolean isRuntimeValue = slice.value == null || slice.value.length() == 0;
            switch (slice.type) {
                case "uint8":
                    if (isRuntimeValue) {
                        // Only the low byte is kept, so "0x1FF" writes FF.
                        body.write((byte) (Integer.parseInt(requestValues.get(slice.name).replace("0x", ""), 16) & 0xFF));
                    } else {
                        body.write((byte) (Integer.parseInt(slice.value.replace("0x", ""), 16) & 0xFF));
                    }
                    break;
                case "uint16":
                    int shortVal = (isRuntimeValue ? Integer.parseInt(requestValues.get(slice.name).replace("0x", ""), 16) : Integer.parseInt(slice.value.replace("0x", ""), 16)) & 0xFFFF;
                    byte[] shortBytes = HexUtils.shortToLittleEndianBytes((short) shortVal);
                    body.write(shortBytes[0]);
                    body.write(shortBytes[1]);
                    break;
                case "uint32":
                    // Parsed as a long so values up to FFFFFFFF fit before the cast to int keeps
                    // all 32 bits.
                    long intVal = isRuntimeValue ? Long.parseLong(requestValues.get(slice.name).replace("0x", ""), 16) : Long.parseLong(slice.value.replace("0x", ""), 16);
                    byte[] intBytes = HexUtils.intToLittleEndianBytesManual((int) intVal);
                    body.write(intBytes[0]);
                    body.write(intBytes[1]);
                    body.write(intBytes[2]);
                    body.write(intBytes[3]);
                    break;
                case "uint8_array":
                    byte[] bytes = HexUtils.hexToByteArray(requestValues.get(slice.name).replace("0x", ""));
                    for (byte b : bytes) body.write(b);
                    break;
            }
        }
        byte[] data = body.toByteArray();
        return new RacePacket(raceType, raceId, data);
    }

    /**
     * Walks the reply with a byte cursor in XML field order, skipping 2 bytes for packet_len. A
     * field with a value (XML or override) is compared against the bytes and not stored; a field
     * without one is stored as "0x" plus hex with the high byte first. The first mismatch or any
     * exception, such as reading past the end, returns null.
     */
    private Map<String, String> parseResponse(byte[] payload) {
        int cursor = 0;
        Map<String, String> parsed = new HashMap<>();
        boolean isMisMatch = false;

        for (CommandParameter slice : responseXml.parameters) {
            if (slice.name.equalsIgnoreCase("packet_len")) {
                cursor += 2;
                continue;
            }
            String val = slice.value;
            if (overrideValues.containsKey(slice.name)) {
                val = overrideValues.get(slice.name);
            }
            if (val == null) {
                val = "";
            }
            boolean isSpecified = !val.isEmpty();

            // The prefix is stripped case-insensitively here, while the other parsers strip only a
            // lowercase "0x".
            if (isSpecified && val.toLowerCase().startsWith("0x")) {
                val = val.substring(2);
            }

            try {
                switch (slice.type) {
                    case "uint8":
                        if (isSpecified) isMisMatch = (payload[cursor] & 0xFF) != Integer.parseInt(val, 16);
                        else parsed.put(slice.name, "0x" + HexUtils.byteToHex(payload[cursor]));
                        cursor++;
                        break;
                    case "uint16":
                        if (isSpecified)
                            isMisMatch = HexUtils.packUnsignedShort(payload[cursor + 1], payload[cursor]) != Integer.parseInt(val, 16);
                        else
                            parsed.put(slice.name, "0x" + HexUtils.bytesToHexString(new byte[]{payload[cursor + 1], payload[cursor]}));
                        cursor += 2;
                        break;
                    case "uint32":
                        if (isSpecified) {
                            // The expected value is cast to int so that "FFFFFFFF" matches the
                            // same 32 bits read from the wire.
                            isMisMatch = HexUtils.bytesToIntLittleEndian(new byte[]{payload[cursor], payload[cursor + 1], payload[cursor + 2], payload[cursor + 3]}) != (int) Long.parseLong(val, 16);
                        } else
                            parsed.put(slice.name, "0x" + HexUtils.bytesToHexString(new byte[]{payload[cursor + 3], payload[cursor + 2], payload[cursor + 1], payload[cursor]}));
                        cursor += 4;
                        break;
                    case "uint8_array":
                        // "*" takes the rest of the reply; otherwise the length is hex, e.g.
                        // "0x10" takes 16 bytes.
                        int len = slice.arrayLength.equalsIgnoreCase("*") ? payload.length - cursor : Integer.parseInt(slice.arrayLength.replace("0x", ""), 16);
                        byte[] sub = new byte[len];
                        System.arraycopy(payload, cursor, sub, 0, len);
                        parsed.put(slice.name, "0x" + HexUtils.bytesToHexString(sub));
                        cursor += len;
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                logger.d(simpleName, "Warning = Response is mismatched. packet: " + HexUtils.bytesToHexString(payload));
                logger.d(simpleName, "slice.name: " + slice.name + ", slice.type: " + slice.type + ", slice.value: " + slice.value + ", slice.array_length: " + slice.arrayLength);
                logger.e(e);
                return null;
            }
            if (isMisMatch) {
                logger.d(simpleName, "isMisMatch = true");
                return null;
            }
        }
        return parsed;
    }

    @Override
    public final int getCompletedTaskCount() {
        return completedTaskCount;
    }

    @Override
    public final byte[] getData() {
        // Removes one packet per call and returns null when the queue is empty; the response
        // timeout starts only for packets with a valid header.
        RacePacket packet = cmdQueue.poll();
        if (packet != null) {
            if (packet.hasValidHeader())
                dumpHost.scheduleRespTimeout();   // 開始計時
            return packet.getDefaultBytes();
        }
        return null;
    }

    @Override
    public final String getErrorReason() {
        return errorReason;
    }

    @Override
    public final String getLockerKey() {
        // The same key for every stage; handleResp releases it once a matching response has been
        // handled.
        return "LorvevelMMI";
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
        return simpleName;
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
     * 共通命令資料接收
     */
    @Override
    public final void handleResp(int packetRaceType, byte[] rawPacket, int packetRaceId) {
        // In relay mode raceId holds the outer relay id, so only relay replies get past this
        // check.
        if (packetRaceType != raceId) return;
        logger.d(simpleName, "Rx packet: " + HexUtils.bytesToHexString(rawPacket));
        respSuccess = false;
        if (relayMode) {
            // After unwrapping, packetRaceId holds the inner type and packetRaceType the inner id,
            // which are compared with relayRaceType and relayRaceId.
            rawPacket = RacePacketParser.getPayload(rawPacket);
            packetRaceId = RacePacketParser.getType(rawPacket);
            packetRaceType = RacePacketParser.getCommandId(rawPacket);
            if (packetRaceId != relayRaceType || packetRaceType != relayRaceId) {
                return;
            }
            statusCode = RacePacketParser.getStatus(packetRaceType, rawPacket);
        } else {
            if (packetRaceType == 0x0900 || packetRaceType == 0x0901) {
                statusCode = rawPacket[8];
            } else {
                statusCode = rawPacket[6];
            }
            // The type check comes after the status has already been stored, so a reply with the
            // wrong type still changes statusCode.
            if (packetRaceType != raceId || packetRaceId != respType) {
                return;
            }
        }
        // onResponse may rewrite statusCode, and the branch below reads the rewritten field; a
        // subclass that sets it to 1 makes the response count as a failure.
        onResponse(packetRaceType, rawPacket, statusCode, packetRaceId);
        dumpHost.getHost().unlock(getLockerKey());
        if (statusCode == 0) {
            respSuccess = true;
            completedTaskCount++;
        } else {
            respSuccess = false;
        }
        logger.d(simpleName, "mStatusCode =" + statusCode);
        logger.d(simpleName, "mIsRespSuccess =" + respSuccess);
    }

    /**
     * 取得 Race response 指定欄位的 byte array 資料
     *
     * @param requestName 欄位名稱
     * @return byte array 資料
     * @throws Exception
     */
    public byte[] getRawResponse(String requestName) throws Exception {
        String value = responseValues.get(requestName);
        if (value != null) {
            return HexUtils.hexToBytes(value.replace("0x", ""));
        }
        value = getResponseValue(requestName);
        if (value != null) {
            return HexUtils.hexToBytes(value.replace("0x", ""));
        } else {
            throw new Exception("response value not found : " + requestName);
        }
    }


    /**
     * 命令佇列是否為空
     */
    @Override
    public final boolean isCmdQueueEmpty() {
        return cmdQueue.isEmpty();
    }

    /**
     * 逐一檢查命令狀態直到遇到非 Success 為止，一律回傳 false
     *
     * @return boolean
     */
    @Override
    public final boolean isCompleted() {
        Iterator<RacePacket> it = cmdPackets.values().iterator();
        while (it.hasNext() && it.next().getStatus() == PacketStatusEnum.Success) {
        }
        return false;
    }

    @Override
    public final boolean isErrorOccurred() {
        return errorOccurred;
    }

    /**
     * 是否此預期的命令回應
     *
     * @param packetRaceType 接收到 packet 的 race id
     * @return 是否
     */
    @Override
    public final boolean isExpectedResp(int packetRaceType, int packetRaceId, byte[] rawPacket) {
        // A 0x5D reply is accepted by id alone, because relay replies carry the outer relay type
        // and not respType.
        if (packetRaceId == 0x5D) {
            return packetRaceType == raceId;
        } else {
            return packetRaceId == respType && packetRaceType == raceId;
        }
    }

    /**
     * 是否命令回應成功
     *
     * @return
     */
    @Override
    public final boolean isRespStatusSuccess() {
        return respSuccess;
    }

    /**
     * 若回覆狀態不是 Success，是否要再重試 race command
     *
     * @return 依命令是否回應成功，且沒超過重試上限, 並回傳是否超過 retry uppper limit
     */
    @Override
    public final boolean isRetryUpToLimit() {
        // Rebuilds cmdQueue from cmdPackets. Packets already at Success are dropped; Sent and
        // Error packets get a retry counted and are reset to NotSend; other non-success packets
        // are requeued unchanged. The first packet at its own limit returns true at once, leaving
        // the queue partly rebuilt. These per-packet counters are separate from doRetry's
        // retryCount.
        cmdQueue.clear();
        Iterator<RacePacket> it = cmdPackets.values().iterator();
        while (it.hasNext()) {
            RacePacket packet = it.next();
            if (packet.isRetryLimitReached()) {
                logger.d(simpleName, "retry reach upper limit: " + packet.toHexString());
                return true;
            } else {
                PacketStatusEnum status = packet.getStatus();
                if (status != PacketStatusEnum.Success) {
                    if (status == PacketStatusEnum.Sent || status == PacketStatusEnum.Error) {
                        logger.d(simpleName, "retry cmd: " + packet.toHexString());
                        packet.incrementRetry();
                        packet.setStatus(PacketStatusEnum.NotSend);
                    }
                    cmdQueue.offer(packet);
                }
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

    /**
     * 取得 Race response 指定欄位的 int 資料
     *
     * @param requestName 欄位名稱
     * @return int 資料
     * @throws Exception
     */
    public int getIntResponse(String requestName) throws Exception {
        // Captured response values are checked first, then the XML's fixed value; a field with
        // neither throws. "0x00FF" gives 255.
        String value = responseValues.get(requestName);
        if (value != null) {
            return Integer.parseInt(value.replace("0x", ""), 16);
        }
        value = getResponseValue(requestName);
        if (value != null) {
            return Integer.parseInt(value.replace("0x", ""), 16);
        } else {
            throw new Exception("response value not found : " + requestName);
        }
    }

    /**
     * 取得 Race response 指定欄位的 long 資料
     *
     * @param requestName 欄位名稱
     * @return long 資料
     * @throws Exception
     */
    public long getLongResponse(String requestName) throws Exception {
        String value = responseValues.get(requestName);
        if (value != null) {
            return Long.parseLong(value.replace("0x", ""), 16);
        }
        value = getResponseValue(requestName);
        if (value != null) {
            return Long.parseLong(value.replace("0x", ""), 16);
        } else {
            throw new Exception("response value not found : " + requestName);
        }
    }

    /**
     * 取得 Race response 指定欄位的 short 資料
     *
     * @param requestName 欄位名稱
     * @return short 資料
     * @throws Exception
     */
    public short getShortResponse(String requestName) throws Exception {
        String value = responseValues.get(requestName);
        if (value != null) {
            // The cast keeps the low 16 bits, so "0xFFFF" gives -1.
            return (short) Integer.parseInt(value.replace("0x", ""), 16);
        }
        value = getResponseValue(requestName);
        if (value != null) {
            return (short) Integer.parseInt(value.replace("0x", ""), 16);
        } else {
            throw new Exception("response value not found : " + requestName);
        }
    }

    /**
     * 設定資料解析的event listener
     *
     * @param listener
     */
    public void setListener(ResponseCallback listener) {
        this.listener = listener;
    }

    /**
     * With checkStatus off, the device status is ignored. On status 0 with a parsed reply, it
     * stores the values, marks the packet Success, sets statusCode to 0 and calls the listener
     * with status 0. Otherwise it marks the packet Error and sets statusCode to -1, which
     * handleResp then reports as failure.
     */
    protected void onResponse(int packetRaceType, byte[] rawPacket, byte statusCode, int packetRaceId) {
        logger.d(simpleName, "resp packet: " + HexUtils.bytesToHexString(rawPacket));
        RacePacket packet = cmdPackets.get(simpleName);
        if (!checkStatus) {
            statusCode = 0;
        }
        Map<String, String> responseValues = parseResponse(rawPacket);
        if (statusCode == 0 && responseValues != null) {
            this.responseValues = responseValues;
            packet.setStatus(PacketStatusEnum.Success);
            respSuccess = true;
            this.statusCode = 0;
            if (listener != null) {
                listener.onResult((byte) 0, this);
            }
        } else {
            packet.setStatus(PacketStatusEnum.Error);
            this.statusCode = -1;
        }
    }

    @Override
    public final void pollCmdQueue() {
        // At most one send request per call.
        logger.d(simpleName, " pollCmdQueue mCmdPacketQueue.size() = " + cmdQueue.size());
        if (cmdQueue.size() == 0) {
            return;
        } else {
            if (pollDelay > 0) {
                try {
                    Thread.sleep(pollDelay);
                } catch (Exception e) {
                    logger.e(e);
                }
            }
            pollHost();
        }
    }

    @Override
    public final void prePoolCmdQueue() {
        // With two or more packets queued, it issues prePollCount requests whatever the exact
        // queue size, e.g. four requests for three packets at the default count; a single packet
        // gets one request.
        if (cmdQueue.size() != 0) {
            if (cmdQueue.size() >= 2) {
                logger.d(simpleName, " PrePollSize = " + RaceDumpStage.getPrePollCount());
                for (int i = 0; i < RaceDumpStage.getPrePollCount(); i++) {
                    pollHost();
                }
            } else {
                pollHost();
            }
        }
    }

    @Override
    public final void start() {
        // After stop(), start does nothing, so a stopped stage cannot be restarted.
        if (stopped)
            return;
        enqueueCommand();
        // Counts the packets just enqueued, so it is 0 if enqueueCommand queued nothing.
        totalTaskCount = cmdQueue.size();
        logger.d(simpleName, "mInitQueueSize: " + totalTaskCount);
        prePoolCmdQueue();
    }

    @Override
    public final void stop() {
        if (cmdQueue != null) {
            cmdQueue.clear();
        }
        stopped = true;
    }

    public void putRequestBytes(String key, byte[] value) {
        // buildRequest later strips "0x" from this string and decodes it as a uint8_array or
        // number.
        requestValues.put(key, HexUtils.bytesToHexFormatted(value));
    }

    public void putRequestShort(String key, short value) {
        requestValues.put(key, HexUtils.shortToHexString(value));
    }

    public void putRequestInt(String key, int value) {
        byte[] tmpBytes = ByteCodec.intToLittleEndianBytes(value);
        // The little-endian bytes are reversed so the hex string reads as the number: 0x01020304
        // gives 04 03 02 01, reversed to 01 02 03 04. buildRequest later parses it back and writes
        // it little-endian.
        byte[] bytes = new byte[]{tmpBytes[3], tmpBytes[2], tmpBytes[1], tmpBytes[0]};
        requestValues.put(key, ByteCodec.bytesToHex(bytes));
    }

    public void putRequestByte(String key, byte value) {
        requestValues.put(key, HexUtils.byteToHex(value));
    }

    public void putOverrideShort(String key, short value) {
        // The bytes are put high first so parseResponse can compare the override with the value it
        // reads, e.g. 0x1234 becomes "1234".
        byte[] tmpBytes = ByteCodec.shortToLittleEndianBytes(value);
        byte[] bytes = new byte[]{tmpBytes[1], tmpBytes[0]};
        overrideValues.put(key, ByteCodec.bytesToHex(bytes));
    }

    public void putOverrideInt(String key, int value) {
        byte[] tmpBytes = ByteCodec.intToLittleEndianBytes(value);
        byte[] bytes = new byte[]{tmpBytes[3], tmpBytes[2], tmpBytes[1], tmpBytes[0]};
        overrideValues.put(key, ByteCodec.bytesToHex(bytes));
    }

    public RaceDumpStage(DumpManager host) {
        // simpleName defaults to the runtime class's name; the XML constructors replace it with
        // "Stage_CommonXml_" plus the command name.
        device = host.listenerMgr;
        dumpHost = host;
        cmdQueue = new ConcurrentLinkedQueue<>();
        cmdPackets = new LinkedHashMap<>();
        respType = (byte) 0x5B;
        simpleName = getClass().getSimpleName();
    }

    /**
     * Called only from the default onResponse after a successful parse, always with status 0 and
     * this stage, so get*Response can be read inside it.
     */
    public interface ResponseCallback {
        void onResult(byte status, RaceDumpStage stage);
    }
}
