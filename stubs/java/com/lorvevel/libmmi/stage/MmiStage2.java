// Replacement of the vendor SDK's MMI stage base (missing from the tree). A stage queues one or more
// RACE requests, the base sends them through the manager's host and gives each answer with the
// stage's race id and type to the stage, which marks its requests answered. Relay stages wrap their
// request for the partner (RACE 0x0D01) and are answered with the partner's reply inside a relay
// frame. The stages were written against this base under several names for the same fields (the
// request queue and map, the answer type, the result flag); those names share one value here.
// "listener" and "host" are the manager's events as the stages name them.
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libmmi.model.A2dpInfo;
import com.lorvevel.libmmi.model.AntennaInfo;
import com.lorvevel.libmmi.model.MmiEventC;
import com.lorvevel.liblinker.constant.TxSchedulePriority;
import com.lorvevel.liblinker.host.TxScheduler;
import com.lorvevel.liblogger.LorvevelLogger;

import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import keymap.CommandEntry;

public abstract class MmiStage2 implements MmiStage {
    static final int MAX_RETRY = 3;
    static final int RELAY_ID = 0x0D01;
    static final int NV_READ_ID = 0x0A00;
    /** Key-map codec flag used when reading a key map, and the one used when writing it. */
    public static boolean keyMapFlag = false;
    protected static final boolean DEFAULT_FLAG = false;

    /** The manager's events under the names the stages call. */
    public final class Events {
        public void onAncStatus(byte onOff, short gain) {
            manager.listenerManager.notifyByteShort(onOff, gain);
        }

        public void onAncStatus(byte onOff, short gain, byte inEar) {
            manager.listenerManager.notifyShortByte(onOff, gain, inEar);
        }

        public void onAntennaInfo(byte role, AntennaInfo info) {
            manager.listenerManager.notifyAntennaInfo(role, info);
        }

        public void onAudioPath(byte path) {
            manager.listenerManager.notifyByteValue(path);
        }

        public void onDefaultDeviceName(byte role, boolean success, boolean isDefault, String name) {
            manager.listenerManager.notifyAgentResult(role, success, isDefault, name);
        }

        public void setUserDeviceName(byte role, boolean success, boolean isDefault, String name) {
            manager.listenerManager.notifyAgentResult(role, success, isDefault, name);
        }

        public void onIrOnOff(byte value) {
            manager.listenerManager.notifyIrOnOff(value);
        }

        public void onTouchOnOff(byte value) {
            manager.listenerManager.notifyTouchOnOff(value);
        }

        public void setClassicAddress(byte role, boolean success, String address) {
            manager.listenerManager.notifyStringResult(role, success, address);
        }

        public void setDeviceInfo(AgentPartnerEnum role, String serialNo, String address) {
            manager.listenerManager.notifyAgentStrings(role, serialNo, address);
        }

        public void setFwVersion(AgentPartnerEnum role, String version) {
            manager.listenerManager.notifyAgentString(role, version);
        }

        public void setGameMode(boolean enabled) {
            manager.listenerManager.notifyBoolNotify(enabled);
        }

        public void setGameMode(byte mode) {
            manager.listenerManager.notifyByteReport(mode);
        }

        public void onGameMode(boolean enabled) {
            manager.listenerManager.notifyBoolNotify(enabled);
        }

        public void setKeyMap(byte role, boolean success, List<CommandEntry> entries) {
            manager.listenerManager.notifyListResult(role, success, entries);
        }

        public void onLeftPassThruGain(short gain) {
            manager.listenerManager.notifyIntPair(gain, 0);
        }

        public void onRightPassThruGain(short gain) {
            manager.listenerManager.notifyIntPair(0, gain);
        }

        public void setVaIndex(byte role, boolean success, byte index) {
            manager.listenerManager.notifyFlagByte(role, success, index);
        }

        public void setFindMeState(byte state) {
            manager.listenerManager.notifyByteUpdate(state);
        }

        public void setSdkVersion(String version) {
            manager.listenerManager.notifyStringData(version);
        }

        public void setBdAddress(String address) {
            manager.listenerManager.notifyStringResult(AgentPartnerEnum.AGENT.getId(), true, address);
        }

        public void setVpLanguage(byte[] languages) {
            manager.listenerManager.notifyStringList(languages);
        }

        public void setVpIndex(byte index) {
            manager.listenerManager.notifyByteSignal(index);
        }

        public void setPartnerFlag(byte flag, byte status, byte[] features, AgentPartnerEnum role) {
            manager.listenerManager.notifyRawPacket(flag, status, features, role);
        }

        public void setPassThruGain(short gain) {
            manager.listenerManager.notifyShortState(gain);
        }

        public void setBdAddress(byte[] address) {
            StringBuilder text = new StringBuilder();
            for (int i = address.length - 1; i >= 0; i--) {
                text.append(String.format("%02X", address[i] & 0xFF));
                if (i > 0) text.append(':');
            }
            setBdAddress(text.toString());
        }

        public void onReloadNvResult(byte role, byte status) {
            reloadNv(role, status);
        }

        public void reloadNv(byte role, byte status) {
            manager.listenerManager.notifyFlagState(role, status);
        }

        public void notifyA2dpSinkLatency(byte role, MmiEventC latency) {
            manager.listenerManager.notifyObjectEvent(role, latency);
        }

        public void onA2dpInfo(A2dpInfo info) {
            manager.listenerManager.notifyA2dpInfo(info);
        }

        public void onDeviceNameResult(byte role, byte status) {
            manager.listenerManager.notifyFlagChange(role, status);
        }

        public void onKeyMapResult(byte role, byte status) {
            manager.listenerManager.notifyByteFlag(role, status);
        }
    }

    protected final LorvevelMmiManager manager;
    protected final Events listener;
    protected final Events host;
    protected final Events resultSink;
    protected LorvevelLogger logger = LorvevelLogger.getInstance();

    protected String stageName = getClass().getSimpleName();
    protected int commandId;
    protected int raceCommandId;
    protected int replyCode;
    protected int packetType;
    protected int ackId;
    protected boolean relay;
    protected int relayCommandId;
    protected int innerCommandId;
    protected int relayPacketType;
    protected int innerReplyCode;
    protected int relayAckId;
    protected int stageIndex;
    protected int retryCount;
    protected boolean waitForStatus;
    protected volatile boolean success;
    protected volatile byte result = (byte) 0xFF;
    protected volatile boolean succeeded;
    protected volatile boolean finished;
    protected volatile byte resultCode = (byte) 0xFF;
    protected int responseId;
    protected int relayResponseId;
    protected boolean ackRequired;
    protected boolean awaitReply;
    protected boolean expectsResponse;
    protected int sendDelay;
    protected int param;
    protected int timeout;
    protected boolean stopWhenFail;
    protected boolean notifyCustom;

    protected final Queue<RacePacket> packetQueue = new ConcurrentLinkedQueue<>();
    protected final Queue<RacePacket> sendQueue = packetQueue;
    protected final Queue<RacePacket> queue = packetQueue;
    protected final Map<String, RacePacket> packetMap = new ConcurrentHashMap<>();
    protected final Map<String, RacePacket> pendingPackets = packetMap;

    private volatile boolean waitingResp;

    public MmiStage2(LorvevelMmiManager manager) {
        this.manager = manager;
        this.listener = new Events();
        this.host = listener;
        this.resultSink = listener;
    }

    /** Queues the stage's requests; a stage overrides one of these three. */
    public void send() {
    }

    public void sendRequest() {
    }

    public void execute() {
    }

    /** Handles one answer with its status byte; a stage overrides one of these two. */
    public void onResponse(int raceId, byte[] packet, byte status, int length) {
    }

    public void handleResponse(int raceId, byte[] packet, byte status, int length) {
    }

    protected void enqueue(RacePacket packet) {
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    protected void queuePacket(RacePacket packet) {
        enqueue(packet);
    }

    /** The request wrapped for the partner: RACE 0x0D01 with the partner's address bytes first. */
    protected final RacePacket wrapRelay(RacePacket packet) {
        com.lorvevel.libbase.relay.Dst partner = manager.getPartnerDst();
        byte[] dst = partner != null ? partner.toBytes() : new byte[]{5, 0};
        byte[] inner = packet.getDefaultBytes();
        byte[] payload = new byte[dst.length + inner.length];
        System.arraycopy(dst, 0, payload, 0, dst.length);
        System.arraycopy(inner, 0, payload, dst.length, inner.length);
        return new RacePacket((byte) 0x5A, RELAY_ID, payload);
    }

    protected final RacePacket wrapForRelay(RacePacket packet) {
        return wrapRelay(packet);
    }

    protected final RacePacket toRelayPacket(RacePacket packet) {
        return wrapRelay(packet);
    }

    /**
     * A request with the stage's command id and the given payload; stages that keep their NV key
     * in a field of their own (base command id unset) read that key: RACE 0x0A00.
     */
    protected RacePacket createPacket(byte[] payload) {
        if (id() == 0) raceCommandId = NV_READ_ID;
        return new RacePacket((byte) 0x5A, id(), payload);
    }

    protected RacePacket buildRequest(byte[] payload) {
        return createPacket(payload);
    }

    /** The request as it goes out; a relay stage whose request is built by its parent wraps it here. */
    protected RacePacket beforeSend(RacePacket packet) {
        return packet;
    }

    private int id() {
        return commandId != 0 ? commandId : raceCommandId;
    }

    private int expectedType() {
        return replyCode != 0 ? replyCode : packetType != 0 ? packetType : ackId != 0 ? ackId
                : responseId != 0 ? responseId : 0x5B;
    }

    @Override
    public void start() {
        packetQueue.clear();
        packetMap.clear();
        send();
        sendRequest();
        execute();
        RacePacket packet = packetQueue.poll();
        if (packet == null) {
            finished = true;
            return;
        }
        packet = beforeSend(packet);
        waitingResp = true;
        final byte[] bytes = packet.getDefaultBytes();
        packet.setStatus(PacketStatusEnum.Sent);
        manager.getHost().handleTask(new TxScheduler.TxData() {
            @Override
            public byte[] getData() {
                return bytes;
            }

            @Override
            public String getLockerKey() {
                return "LorvevelMMI";
            }

            @Override
            public TxSchedulePriority getPriority() {
                return TxSchedulePriority.High;
            }
        });
    }

    @Override
    public boolean isWaitingResp() {
        return waitingResp;
    }

    @Override
    public boolean isExpectedResp(int raceId, int raceType, byte[] packet) {
        if (raceId == id() && raceType == expectedType()) return true;
        if (raceId == RELAY_ID && packet.length >= 14) {
            int innerId = ((packet[13] & 0xFF) << 8) | (packet[12] & 0xFF);
            int inner = relayCommandId != 0 ? relayCommandId : innerCommandId;
            return innerId == inner || innerId == id();
        }
        return false;
    }

    @Override
    public void handleResp(int raceId, byte[] packet, int raceType) {
        byte[] answer = packet;
        int answerId = raceId;
        if (raceId == RELAY_ID && packet.length >= 14) {
            answer = java.util.Arrays.copyOfRange(packet, 8, packet.length);
            answerId = ((answer[5] & 0xFF) << 8) | (answer[4] & 0xFF);
        }
        byte status = answer.length > 6 ? answer[6] : (byte) 0xFF;
        resultCode = status;
        onResponse(answerId, answer, status, answer.length);
        handleResponse(answerId, answer, status, answer.length);
        RacePacket next = packetQueue.poll();
        if (next != null) {
            final byte[] bytes = beforeSend(next).getDefaultBytes();
            manager.getHost().handleTask(new TxScheduler.TxData() {
                @Override
                public byte[] getData() {
                    return bytes;
                }

                @Override
                public String getLockerKey() {
                    return "LorvevelMMI";
                }

                @Override
                public TxSchedulePriority getPriority() {
                    return TxSchedulePriority.High;
                }
            });
        } else {
            waitingResp = false;
        }
    }

    @Override
    public boolean needsMoreResponse() {
        return waitingResp && !finished;
    }

    /** Every request answered with success, or the stage said so itself. */
    @Override
    public boolean isRespStatusSuccess() {
        if (success || succeeded || finished || result == 0) return true;
        if (packetMap.isEmpty()) return false;
        for (RacePacket packet : packetMap.values()) {
            if (packet.getStatus() != PacketStatusEnum.Success) return false;
        }
        return true;
    }

    @Override
    public boolean doRetry() {
        if (retryCount >= MAX_RETRY) return false;
        retryCount++;
        start();
        return true;
    }

    @Override
    public boolean isStopWhenFail() {
        return stopWhenFail;
    }

    @Override
    public boolean shouldNotifyCustom() {
        return notifyCustom;
    }

    @Override
    public String getSimpleName() {
        return getClass().getSimpleName();
    }
}
