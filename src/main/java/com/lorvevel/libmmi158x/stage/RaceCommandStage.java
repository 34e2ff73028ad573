/*
 * Base stage that turns a command into RacePacket objects, queues them, hands itself to the
 * session host's transmit scheduler, and matches and decodes replies. Subclasses can override
 * enqueueCommand and processResponse with hand-built packets. Alternatively, the XML constructors
 * load request and response layouts from CommandFactory, fill request fields from requestValues,
 * and decode replies into responseValues, which the get*Value methods read. start enqueues and
 * pre-polls, getData hands out the next packet's bytes, and isExpectedResp and handleResp match
 * replies and read their status. Each command is kept in cmdPacketMap under stageName, and its
 * status drives isCompleted and the NotSend requeue in isRetryUpToLimit.
 */
package com.lorvevel.libmmi158x.stage;

import android.content.Context;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.RaceCommand.xml.CommandDefinition;
import com.lorvevel.libbase.RaceCommand.xml.CommandFactory;
import com.lorvevel.libbase.RaceCommand.xml.CommandParameter;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libbase.relay.Dst;
import com.lorvevel.libmmi158x.MmiListenerManager;
import com.lorvevel.libmmi158x.MmiStageManager;
import com.lorvevel.liblinker.constant.TxSchedulePriority;
import com.lorvevel.liblinker.host.TxScheduler;
import com.lorvevel.liblogger.LorvevelLogger;

import com.lorvevel.libmmi158x.stage.EndianConverter;
import com.lorvevel.libmmi158x.stage.HexByteConverter;
import com.lorvevel.libmmi158x.stage.RelayPacketParser;
import com.lorvevel.libmmi158x.stage.RelayPacketWrapper;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class RaceCommandStage implements MmiStage, TxScheduler.TxData {
    public static boolean debugMode = false;
    public LorvevelLogger logger = LorvevelLogger.getInstance();
    protected String stageName = "AirohaMmiStage158x";
    public MmiListenerManager resultSink;
    private int totalTaskCount = 0;
    private int completedTaskCount = 0;
    /**
     * This is static, so a value set through setPollIntervalMs applies to every stage. When it is
     * above 0, pollCmdQueue sleeps that many milliseconds on the calling thread before
     * dispatching.
     */
    private static int pollIntervalMs = 0;
    /**
     * This is how many times prePoolCmdQueue dispatches when two or more packets are queued; a
     * single packet is dispatched once.
     */
    private static int prePollCount = 4;
    private boolean stopped = false;
    protected boolean errorOccurred = false;
    protected boolean stopWhenFail = false;
    /**
     * doRetry increments retryCount before comparing it with this. With the default of 0 the first
     * call gives 1 > 0, so no retry happens unless a subclass raises this.
     */
    protected int maxRetryCount = 0;
    protected int retryCount = 0;
    /**
     * The initial -1 stands until a reply arrives. handleResp then overwrites it with the reply's
     * status byte, and processResponse implementations may replace it with 0 or -1.
     */
    protected byte statusCode = -1;

    protected int raceId = 0;
    protected byte respType = (byte) 0x5B;
    protected String errorReason = "Unknown";
    protected TxSchedulePriority priority = TxSchedulePriority.High;
    private boolean waitingResp = false;
    protected boolean ready = false;
    /**
     * This is volatile, so a write made in handleResp or processResponse is visible to a reader of
     * isRespStatusSuccess on another thread.
     */
    protected volatile boolean respStatusSuccess;
    protected MmiStageManager session;
    protected Queue<RacePacket> cmdQueue;
    /**
     * Commands are keyed by stageName, so a second put under the same name replaces the first.
     * Insertion order fixes the order in which isCompleted and isRetryUpToLimit scan them.
     */
    protected Map<String, RacePacket> cmdPacketMap;
    /**
     * AGENT sends requests directly. Any other value makes buildRelayedPacket nest the request
     * inside a RELAY_RACE command.
     */
    private AgentPartnerEnum agentPartner = AgentPartnerEnum.AGENT;
    private CommandDefinition requestXml;
    private CommandDefinition responseXml;

    /**
     * Maps field names to hex text, filled by the putRequest* methods. buildRequestPacket reads it
     * for every request field whose XML value is empty.
     */
    Map<String, String> requestValues = new HashMap<>();
    /**
     * This stays null until processResponse parses a reply successfully, so the get*Value methods
     * may only be called after that.
     */
    private Map<String, String> responseValues;
    /**
     * These expected values replace the XML's fixed response values during parseResponse, so a
     * caller can demand a specific value in a field.
     */
    Map<String, String> responseOverrides = new HashMap<>();

    private Context context;
    /**
     * When false, processResponse accepts a reply whatever its status byte, as long as the layout
     * parses.
     */
    private boolean verifyStatus = true;

    //for relay format
    protected boolean extendedFormat = false;
    /**
     * In relay format these hold the inner command's ID and type, while raceId and respType hold
     * the outer envelope's 0x0D01 and 0x5D.
     */
    protected int extRaceId = (short) 0x0D01;
    protected byte extRaceType = (byte) 0x5D;

    private ResponseListener responseListener;

    public interface ResponseListener {
        /**
         * Called with status 0 after a response has been parsed.
         *
         * @param status   status of the response
         * @param response the stage holding the parsed values
         */
        void onResponse(byte status, RaceCommandStage response);
    }

    /**
     * Delegates with the AGENT target and status verification turned on.
     */
    public RaceCommandStage(MmiStageManager stageManager, Context context, String xmlFileName) {
        this(stageManager, context, xmlFileName, AgentPartnerEnum.AGENT);
    }

    public RaceCommandStage(MmiStageManager stageManager, Context context, String xmlFileName, AgentPartnerEnum agentPartner) {
        this(stageManager, context, xmlFileName, agentPartner, true);
    }

    /**
     * Runs the base constructor first so the queue, map and listener exist, then looks up both
     * layouts by xmlFileName. For AGENT, the XML's race_id and race_type become raceId and
     * respType. For any other target the outer pair is fixed to 0x0D01/0x5D, the XML pair becomes
     * extRaceId/extRaceType, and extendedFormat is turned on. Byte.parseByte in base 16 only
     * accepts values up to 7F, so a race_type such as 0x80 throws NumberFormatException.
     */
    public RaceCommandStage(MmiStageManager stageManager, Context context, String xmlFileName, AgentPartnerEnum agentPartner, boolean verifyStatus) {
        this(stageManager);
        // This replaces the class-name default set by the one-argument constructor.
        this.stageName = "Stage_CommonXml_" + xmlFileName;
        this.context = context;

        requestXml = CommandFactory.getInstance(context).findRequestCommand(xmlFileName);
        responseXml = CommandFactory.getInstance(this.context).findResponseCommand(xmlFileName);

        this.agentPartner = agentPartner;
        if (agentPartner == AgentPartnerEnum.AGENT) {
            raceId = Integer.parseInt(getRequestValue("race_id").replace("0x", ""), 16);
            respType = Byte.parseByte(getResponseValue("race_type").replace("0x", ""), 16);
        } else {
            raceId = (short) 0x0D01;
            respType = (byte) 0x5d;
            extRaceId = Integer.parseInt(getRequestValue("race_id").replace("0x", ""), 16);
            extRaceType = Byte.parseByte(getResponseValue("race_type").replace("0x", ""), 16);
            extendedFormat = true;
        }

        this.verifyStatus = verifyStatus;
    }

    /**
     * Every other constructor runs this. It creates the concurrent packet queue and the ordered
     * command map, sets respType to 0x5B, and names the stage after its runtime class until a
     * subclass or constructor renames it.
     */
    public RaceCommandStage(MmiStageManager stageManager) {
        this.resultSink = stageManager.listenerMgr;
        this.session = stageManager;
        cmdQueue = new ConcurrentLinkedQueue<>();
        cmdPacketMap = new LinkedHashMap<>();
        respType = (byte) 0x5B;
        this.stageName = getClass().getSimpleName();
    }

    /**
     * Walks the request layout in order and appends each field's bytes. The four header fields are
     * skipped because race_type and race_id go to the RacePacket constructor instead. A field with
     * an empty XML value is taken from vars by its name. A type other than the four handled below
     * adds no bytes.
     */
    private RacePacket buildRequestPacket(Map<String, String> vars) {
        int race_id = Integer.parseInt(requestXml.getParameter("race_id").value.replace("0x", ""), 16);
        byte race_type = Byte.parseByte(requestXml.getParameter("race_type").value.replace("0x", ""), 16);
        ByteArrayOutputStream packetOutput = new ByteArrayOutputStream();

        for (CommandParameter slice : requestXml.parameters) {
            if (slice.name.equalsIgnoreCase("packet_type") || slice.name.equalsIgnoreCase("race_type") || slice.name.equalsIgnoreCase("packet_len") || slice.name.equalsIgnoreCase("race_id"))
                continue;

            // For such a field vars must already hold an entry, because replace is called on the
            // result of vars.get, and a null entry throws NullPointerException.
            boolean isVars = slice.value == null || slice.value.length() == 0;

            byte[] data = null;
            switch (slice.type) {
                case "uint8":
                    // Only the low byte is kept. For example, "0x1FF" parses to 511, and masking
                    // with 0xFF writes 0xFF.
                    if (isVars)
                        packetOutput.write((byte) (Integer.parseInt(vars.get(slice.name).replace("0x", ""), 16) & 0x000000FF));
                    else
                        packetOutput.write((byte) (Integer.parseInt(slice.value.replace("0x", ""), 16) & 0x000000FF));
                    break;
                case "uint16":
                    // The mask keeps the low 16 bits, so "12345" parses to 0x12345 and becomes
                    // 0x2345 before conversion.
                    if (isVars)
                        data = HexByteConverter.shortToLittleEndianBytes((short) (Integer.parseInt(vars.get(slice.name).replace("0x", ""), 16) & 0x0000FFFF));
                    else
                        data = HexByteConverter.shortToLittleEndianBytes((short) (Integer.parseInt(slice.value.replace("0x", ""), 16) & 0x0000FFFF));
                    packetOutput.write(data[0]);
                    packetOutput.write(data[1]);
                    break;
                case "uint32":
                    // Long parsing lets values up to FFFFFFFF through. "FFFFFFFF" parses to
                    // 4294967295 and the int cast keeps all 32 bits, giving -1.
                    if (isVars)
                        data = HexByteConverter.intToLittleEndianBytes((int) Long.parseLong(vars.get(slice.name).replace("0x", ""), 16));
                    else
                        data = HexByteConverter.intToLittleEndianBytes((int) Long.parseLong(slice.value.replace("0x", ""), 16));
                    packetOutput.write(data[0]);
                    packetOutput.write(data[1]);
                    packetOutput.write(data[2]);
                    packetOutput.write(data[3]);
                    break;
                // This type is always read from vars, even when the XML gives a value.
                case "uint8_array":
                    data = HexByteConverter.hexToByteArray(vars.get(slice.name).replace("0x", ""));
                    for (byte d : data)
                        packetOutput.write(d);
                    break;
            }
        }

        byte[] payload = packetOutput.toByteArray();
        RacePacket cmd = new RacePacket(race_type, race_id, payload);
        return cmd;
    }

    /**
     * Walks the response layout with a byte cursor that starts at offset 0. Unlike the request
     * side, header fields such as race_type and race_id are walked too, so the layout must
     * describe the reply from its first byte. A field with a fixed value, from the XML or an
     * override, is compared with the packet, and a mismatch returns null. A field without one is
     * stored as 0x-prefixed hex text.
     */
    private Map<String, String> parseResponse(byte[] packet) {
        Map<String, String> values = new HashMap<>();
        int cursor = 0;
        boolean isMisMatch = false;

        for (CommandParameter slice : responseXml.parameters) {
            // packet_len is neither checked nor stored; the cursor just skips its 2 bytes.
            if (slice.name.equalsIgnoreCase("packet_len")) {
                cursor += 2;
                continue;
            }

            String sliceValue = slice.value;
            if (responseOverrides.containsKey(slice.name)) {
                sliceValue = responseOverrides.get(slice.name);
            }

            if (sliceValue == null)
                sliceValue = "";

            boolean isCheck = false ;
            if (!sliceValue.isEmpty())
            {
                isCheck = true;

                if(sliceValue.toLowerCase().startsWith("0x"))
                    sliceValue = sliceValue.substring(2);
            }

            // Reading past the end of a short reply, or a check value that is not hex, throws
            // inside this try, so the method logs and returns null instead of throwing.
            try {
                switch (slice.type) {
                    case "uint8":
                        if (isCheck) {
                            if ((packet[cursor] & 0xFF) != Integer.parseInt(sliceValue, 16))
                                isMisMatch = true;
                        } else
                            values.put(slice.name, "0x" + HexByteConverter.byteToHex(packet[cursor]));
                        cursor += 1;
                        break;
                    case "uint16":
                        if (isCheck) {
                            // For comparison the byte at cursor+1 is taken as the high half. When
                            // storing, the two bytes are swapped, so reply bytes 0x34, 0x12 become
                            // the pair 0x12, 0x34.
                            if (HexByteConverter.packUnsignedShort(packet[cursor + 1], packet[cursor]) != Integer.parseInt(sliceValue, 16))
                                isMisMatch = true;
                        } else
                            values.put(slice.name, "0x" + HexByteConverter.bytesToHexString(new byte[]{packet[cursor + 1], packet[cursor]}));
                        cursor += 2;
                        break;
                    case "uint32":
                        if (isCheck) {
                            if (HexByteConverter.bytesToIntLittleEndian(new byte[]{packet[cursor], packet[cursor + 1], packet[cursor + 2], packet[cursor + 3]}) != (int) Long.parseLong(sliceValue, 16))
                                isMisMatch = true;
                        } else
                            values.put(slice.name, "0x" + HexByteConverter.bytesToHexString(new byte[]{packet[cursor + 3], packet[cursor + 2], packet[cursor + 1], packet[cursor]}));
                        cursor += 4;
                        break;
                    case "uint8_array":
                        int size = 0;
                        // "*" takes the rest of the packet, so a 20-byte reply with the cursor at
                        // 12 gives 8 bytes. Otherwise arrayLength is read as hex, so "10" means 16
                        // bytes.
                        if (slice.arrayLength.equalsIgnoreCase("*"))
                            size = packet.length - cursor;
                        else
                            size = Integer.parseInt(slice.arrayLength.replace("0x", ""), 16);
                        byte[] temp = new byte[size];
                        System.arraycopy(packet, cursor, temp, 0, size);
                        String valueStr = "0x" + HexByteConverter.bytesToHexString(temp);
                        values.put(slice.name, valueStr);
                        cursor += size;
                        break;
                }
            } catch (Exception e) {
                logger.d(stageName, "Warning = Response is mismatched. packet: " + HexByteConverter.bytesToHexString(packet));
                logger.d(stageName, "slice.name: " + slice.name + ", slice.type: " + slice.type + ", slice.value: " + slice.value + ", slice.array_length: " + slice.arrayLength);
                logger.e(e);
                return null;
            }

            // The check runs after every field, so the first mismatching field ends the parse and
            // no partial map is returned.
            if(isMisMatch) {
                logger.d(stageName, "isMisMatch = true");
                return null;
            }
        }

        return values;
    }

    @Override
    public final boolean encode() {
        return ready;
    }

    /**
     * Overwrites the stage's raceId and respType with 0x0A00 and 0x5B so that handleResp matches
     * replies to this packet. The payload is the first two bytes of rule followed by the two bytes
     * the converter produces for 1000, so rule must hold at least 2 bytes.
     */
    protected final RacePacket buildCommandPacket(byte[] rule) {
        raceId = 0x0A00;
        respType = 0x5B;
        RacePacket triggerCommand = new RacePacket((byte) 0, (byte) 0x5A, raceId);
        byte[] delay = HexByteConverter.shortToLittleEndianBytes((short) 1000);
        triggerCommand.setPayload(new byte[]{rule[0], rule[1], delay[0], delay[1]});
        return triggerCommand;
    }

    /**
     * Addresses the wrapper to the session's partner when one is set. Otherwise it uses a target
     * with deviceType 0x06 and deviceId 0xFF.
     */
    protected final RacePacket wrapInRelay(RacePacket cmd) {
        RelayPacketWrapper packet = null;
        if (session.getPartner() != null)
            packet = new RelayPacketWrapper(session.getPartner(), cmd);
        else {
            Dst target = new Dst();
            target.deviceType = 0x06;
            target.deviceId = (byte) 0xFF;
            packet = new RelayPacketWrapper(target, cmd);
        }
        return packet;

    }

    /**
     * This default serves XML-based stages: it builds one packet, relayed when the target is not
     * AGENT, queues it and records it under stageName. start calls it and then counts the queue as
     * the task total.
     */
    protected void enqueueCommand() {
        RacePacket command = buildRelayedPacket();
        cmdQueue.offer(command);
        cmdPacketMap.put(stageName, command);
    }

    /**
     * Builds the plain request from requestValues. For a non-AGENT target, that request's full
     * bytes become the race_cmd_payload of a RELAY_RACE stage built as AGENT, so the recursive
     * call returns without wrapping again. relay_id packs deviceId and deviceType, using the
     * partner when set and otherwise the same 0xFF/0x06 target as wrapInRelay.
     */
    private RacePacket buildRelayedPacket() {
        RacePacket relayCommand = buildRequestPacket(requestValues);
        if (agentPartner != AgentPartnerEnum.AGENT) {
            RaceCommandStage relayPacket = new RaceCommandStage(session, context, "RELAY_RACE", AgentPartnerEnum.AGENT);
            int relayRaceHeader = 0;
            if (session.getPartner() != null)
                relayRaceHeader = HexByteConverter.packUnsignedShort(session.getPartner().deviceId, session.getPartner().deviceType);
            else {
                Dst target = new Dst();
                target.deviceType = 0x06;
                target.deviceId = (byte) 0xFF;
                relayRaceHeader = HexByteConverter.packUnsignedShort(target.deviceId, target.deviceType);
            }
            relayPacket.putRequestUint16("relay_id", (short) relayRaceHeader);
            relayPacket.putRequestBytes("race_cmd_payload", relayCommand.getDefaultBytes());
            relayCommand = relayPacket.buildRelayedPacket();
        }

        return relayCommand;
    }

    @Override
    public final boolean doRetry() {
        // The count is incremented before the comparison. With maxRetryCount 2, the first two
        // calls return true and the third returns false.
        if (++this.retryCount > maxRetryCount) {
            return false;
        } else {
            if (isCmdQueueEmpty())
                enqueueCommand();
            logger.d(stageName, "start to retry");
            // Posting runs pollCmdQueue on the session handler's thread, including any
            // poll-interval sleep, rather than on the caller's.
            session.handler.post(new Runnable() {
                @Override
                public void run() {
                    pollCmdQueue();
                }
            });


            return true;
        }
    }

    @Override
    public final int getCompletedTaskCount() {
        return completedTaskCount;
    }

    /**
     * Takes the next queued packet and returns its bytes; an empty queue returns null. Only a
     * packet with a valid header sets waitingResp and starts the session's response timer.
     */
    @Override
    public final byte[] getData() {
        logger.d(stageName, "getData()");
        RacePacket cmd = cmdQueue.poll();
        if (cmd != null) {
            if (cmd.hasValidHeader()) {
                waitingResp = true;
                session.startRspTimer();
            }
            return cmd.getDefaultBytes();
        } else {
            logger.d(stageName, "getData(): cmd is null");
            return null;
        }
    }

    @Override
    public final String getErrorReason() {
        return errorReason;
    }

    @Override
    public final String getLockerKey() {
        // Every stage returns the same constant, so all instances share one lock key.
        return "AirohaMMI158x";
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
        return stageName;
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
     * Acts only when the outer ID and type match raceId and respType. For the relay format it
     * unwraps the payload, rereads type and ID from the inner packet, and passes those inner
     * values to processResponse. processResponse may replace statusCode, and the final value
     * decides whether completedTaskCount grows.
     */
    @Override
    public final void handleResp(int rcId, byte[] packet, int respType) {
        logger.d(stageName, "Rx packet: " + HexByteConverter.bytesToHexString(packet));
        if (rcId == raceId && respType == this.respType) {
            respStatusSuccess = false;
            if (extendedFormat) {
                packet = RelayPacketParser.getPayload(packet);
                respType = RelayPacketParser.getType(packet);
                rcId = RelayPacketParser.getCommandId(packet);

                // A reply whose outer header matched but whose inner command differs is dropped
                // here. respStatusSuccess has already been cleared and statusCode is left as
                // before.
                if (respType != extRaceType || rcId != extRaceId)
                    return;
                statusCode = RelayPacketParser.getStatus(rcId, packet);
            } else {
                // Most IDs carry the status at index 6, so a 7-byte reply is enough. IDs 0x0900
                // and 0x0901 carry it at index 8 and need at least 9 bytes; shorter replies are
                // ignored.
                int statusIndex = (rcId == 0x0900 || rcId == 0x0901) ? 8 : 6;
                if (packet.length <= statusIndex)
                    return;
                statusCode = packet[statusIndex];
            }
            processResponse(rcId, packet, statusCode, respType);
            // This tests statusCode after processResponse has run, not the raw status byte,
            // because implementations overwrite it with 0 or -1.
            if (statusCode == 0) {
                respStatusSuccess = true;
                ++completedTaskCount;
            } else {
                respStatusSuccess = false;
            }

            logger.d(stageName, "mStatusCode =" + this.statusCode);
            logger.d(stageName, "mIsRespSuccess =" + respStatusSuccess);
        }
    }

    /**
     * This default serves XML stages. A reply passes when it parses and its status is 0, or when
     * verifyStatus is off. The values are then stored, the command is marked Success, and the
     * listener is called with status 0. A failed reply is marked Error rather than NotSend, so
     * isRetryUpToLimit does not requeue it.
     */
    protected void processResponse(int raceId, byte[] packet, byte status, int respType) {
        logger.d(stageName, "resp packet: " + HexByteConverter.bytesToHexString(packet));
        RacePacket relatedCmd = cmdPacketMap.get(stageName);
        Map<String, String> values = parseResponse(packet);
        if ((verifyStatus ? status : 0) == 0 && values != null) {
            responseValues = values;
            relatedCmd.setStatus(PacketStatusEnum.Success);
            respStatusSuccess = true;
            statusCode = 0;
            if (responseListener != null) {
                responseListener.onResponse((byte) 0, this);
            }
        } else {
            relatedCmd.setStatus(PacketStatusEnum.Error);
            statusCode = -1;
        }
    }

    /**
     * The XML constructor calls replace on this result, so the request layout must define race_id.
     */
    private String getRequestValue(String key) {
        if (requestXml.getParameter(key) == null)
            return null;
        return requestXml.getParameter(key).value;
    }

    private String getResponseValue(String key) {
        if (responseXml.getParameter(key) == null)
            return null;
        return responseXml.getParameter(key).value;
    }

    @Override
    public final boolean isCmdQueueEmpty() {
        return cmdQueue.isEmpty();
    }

    /**
     * Returns true only when every recorded command is Success. An empty map, where nothing was
     * enqueued, also gives true.
     */
    @Override
    public final boolean isCompleted() {
        for (RacePacket cmdPacket : cmdPacketMap.values()) {
            if (cmdPacket.getStatus() != PacketStatusEnum.Success)
                return false;
        }
        return true;
    }

    @Override
    public final boolean isErrorOccurred() {
        return errorOccurred;
    }

    /**
     * In relay format the outer rcId and respType are ignored and only the inner type and ID
     * decide the match. Packets shorter than 9 bytes are rejected before unwrapping, and any
     * exception from the parser counts as no match.
     */
    @Override
    public final boolean isExpectedResp(int rcId, int respType, byte[] packet) {
        try {
            if (extendedFormat) {
                if (packet.length < 9)
                    return false;
                packet = RelayPacketParser.getPayload(packet);
                byte type = RelayPacketParser.getType(packet);
                int id = RelayPacketParser.getCommandId(packet);
                return type == extRaceType && id == extRaceId;
            } else
                return (respType == this.respType && rcId == raceId);
        } catch (Exception e) {
            logger.e(e);
            return false;
        }
    }

    @Override
    public final boolean isRespStatusSuccess() {
        return respStatusSuccess;
    }

    /**
     * Values are stored as hex text because buildRequestPacket parses every entry in base 16.
     */
    public void putRequestByte(String key, byte value) {
        this.requestValues.put(key, HexByteConverter.byteToHex(value));
    }

    public void putRequestUint16(String key, short value) {
        this.requestValues.put(key, HexByteConverter.shortToHexString(value));
    }

    public void putRequestUint32(String key, int value) {
        byte temp[] = EndianConverter.intToLittleEndianBytes(value);
        // The converter's four bytes are reversed before conversion, so the text runs most
        // significant byte first, matching the Long.parseLong read in buildRequestPacket.
        this.requestValues.put(key, EndianConverter.bytesToHex(new byte[]{temp[3], temp[2], temp[1], temp[0]}));
    }

    public void putRequestBytes(String key, byte[] bytes) {
        this.requestValues.put(key, HexByteConverter.bytesToHexFormatted(bytes));
    }

    /**
     * Looks in the parsed reply first and then falls back to the fixed value in the response
     * layout, so fields that were only checked can still be read. A key found in neither place
     * throws.
     */
    public byte[] getBytesValue(String key) throws Exception {
        String value = responseValues.get(key);
        if (value != null)
            return HexByteConverter.hexToBytes(value.replace("0x", ""));
        else {
            value = getResponseValue(key);
            if (value != null)
                return HexByteConverter.hexToBytes(value.replace("0x", ""));
            else
                throw new Exception("response value not found : " + key);
        }
    }

    /**
     * Integer.parseInt rejects hex above 7FFFFFFF, so a uint32 field such as "0xFFFFFFFF" throws
     * NumberFormatException here.
     */
    public int getIntValue(String key) throws Exception {
        String value = responseValues.get(key);
        if (value != null)
            return Integer.parseInt(value.replace("0x", ""), 16);
        else {
            value = getResponseValue(key);
            if (value != null)
                return Integer.parseInt(value.replace("0x", ""), 16);
            else
                throw new Exception("response value not found : " + key);
        }
    }

    /**
     * Long parsing returns uint32 fields above 7FFFFFFF as positive values, for example 4294967295
     * for "0xFFFFFFFF".
     */
    public long getLongValue(String key) throws Exception {
        String value = responseValues.get(key);
        if (value != null)
            return Long.parseLong(value.replace("0x", ""), 16);
        else {
            value = getResponseValue(key);
            if (value != null)
                return Long.parseLong(value.replace("0x", ""), 16);
            else
                throw new Exception("response value not found : " + key);
        }
    }

    /**
     * Parsed as int so stored values up to FFFF fit; the cast keeps the low 16 bits.
     */
    public short getShortValue(String key) throws Exception {
        String value = responseValues.get(key);
        if (value != null)
            return (short) Integer.parseInt(value.replace("0x", ""), 16);
        else {
            value = getResponseValue(key);
            if (value != null)
                return (short) Integer.parseInt(value.replace("0x", ""), 16);
            else
                throw new Exception("response value not found : " + key);
        }
    }

    @Override
    public final boolean isStopWhenFail() {
        return stopWhenFail;
    }

    @Override
    public final boolean isRetryUpToLimit() {
        // Besides answering, this rebuilds the queue. It clears the queue, then walks commands in
        // insertion order and requeues each NotSend one after bumping its retry count. It returns
        // true at the first command that has reached its limit, leaving any later commands
        // unqueued; Success and Error commands are never requeued.
        cmdQueue.clear();

        for (RacePacket cmdPacket : cmdPacketMap.values()) {
            if (cmdPacket.isRetryLimitReached()) {
                logger.d(stageName, "retry reach upper limit: " + cmdPacket.toHexString());
                return true;
            } else if (cmdPacket.getStatus() == PacketStatusEnum.NotSend) {
                cmdPacket.incrementRetry();
                cmdQueue.offer(cmdPacket);
            }
        }
        return false;
    }

    @Override
    public final boolean isStopped() {
        return stopped;
    }

    @Override
    public final boolean isWaitingResp() {
        return waitingResp;
    }

    private void dispatchToScheduler() {
        logger.d(stageName, "pollCmdQueue: sendToScheduler");
        session.getHost().handleTask(this);
    }

    @Override
    public final void pollCmdQueue() {
        logger.d(stageName, " pollCmdQueue mCmdPacketQueue.size() = " + this.cmdQueue.size());
        // Nothing is dispatched for an empty queue. The optional sleep blocks whichever thread
        // calls this, for example the session handler when posted from doRetry.
        if (cmdQueue.size() != 0) {
            if (RaceCommandStage.pollIntervalMs > 0) {
                try {
                    Thread.sleep(pollIntervalMs);
                } catch (Exception e) {
                    logger.e(e);
                }
            }
            dispatchToScheduler();
        }
    }

    public static int getPrePollCount() {
        return prePollCount;
    }

    /**
     * Returns the static poll interval in milliseconds.
     */
    public static int getPrimary() {
        return pollIntervalMs;
    }

    @Override
    public final void prePoolCmdQueue() {
        if (cmdQueue.size() != 0) {
            // With two or more packets it dispatches prePollCount times whatever the exact queue
            // size, so 3 queued packets still give 4 dispatches by default.
            if (cmdQueue.size() >= 2) {
                logger.d(stageName, " PrePollSize = " + getPrePollCount());
                for (int i = 0; i < getPrePollCount(); ++i) {
                    dispatchToScheduler();
                }
            } else
                dispatchToScheduler();
        }
    }

    protected void onPacketCreated(RacePacket packet) {
        return;
    }

    protected void onPacketRetry(RacePacket packet, String retryReason) {
        return;
    }

    public void setResponseListener(ResponseListener listener) {
        this.responseListener = listener;
    }

    /**
     * Stores an expected value in the byte order parseResponse compares, so a reply whose field
     * differs makes parseResponse return null.
     */
    public void putResponseUint16(String key, short value) {
        byte[] temp = EndianConverter.shortToLittleEndianBytes(value);
        byte[] tempArray = new byte[]{temp[1], temp[0]};
        String hex = EndianConverter.bytesToHex(tempArray);
        String saved = hex;
        responseOverrides.put(key, saved);
    }

    public void putResponseUint32(String key, int value) {
        byte[] temp = EndianConverter.intToLittleEndianBytes(value);
        byte[] tempArray = new byte[]{temp[3], temp[2], temp[1], temp[0]};
        String hex = EndianConverter.bytesToHex(tempArray);
        String saved = hex;
        responseOverrides.put(key, saved);
    }

    public static void setPollIntervalMs(int pollIntervalMs) {
        RaceCommandStage.pollIntervalMs = pollIntervalMs;
    }

    public static void setPrePollCount(int prePollCount) {
        RaceCommandStage.prePollCount = prePollCount;
    }

    /**
     * Does nothing once stop has run. Otherwise it enqueues, records the queue size as the task
     * total, and pre-polls; for a subclass that queues one packet, the total is 1.
     */
    @Override
    public final void start() {
        if (stopped) {
            logger.d(stageName, "mIsStopped = true");
            return;
        }
        enqueueCommand();
        totalTaskCount = cmdQueue.size();
        logger.d(stageName, "mInitQueueSize: " + totalTaskCount);
        prePoolCmdQueue();
    }

    @Override
    public final void stop() {
        // With the queue cleared, later pollCmdQueue and prePoolCmdQueue calls dispatch nothing,
        // and stopped blocks any later start. Commands already in cmdPacketMap keep their status.
        if (cmdQueue != null)
            cmdQueue.clear();
        this.stopped = true;
    }
}
