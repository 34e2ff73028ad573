// Replacement of the vendor SDK's 1562 MMI stage base (missing from the tree), written from its stages
// and MmiManager. A stage queues its RACE request(s); each packet offered to the stage's queue goes out
// at once through the manager's host and starts the manager's response timer. The answer with the
// stage's race id and type is handed to the stage's onResponse with its status byte; a relay stage
// (request wrapped in RACE 0x0D01 for the partner) gets the partner's answer unwrapped from the relay
// frame. The stages were written against this base under several names for the same fields (request
// queue and map, command id, answer type, result flags); those names share one value here. "listener"
// is the manager's events under the names the stages call.
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libbase.relay.Dst;
import com.lorvevel.liblinker.constant.TxSchedulePriority;
import com.lorvevel.liblinker.host.TxScheduler;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi1562.MmiManager;
import com.lorvevel.libmmi1562.model.MmiDeviceInfo;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class MmiStage implements MmiStageBase {
    static final int MAX_RETRY = 3;
    static final int RELAY_ID = 0x0D01;
    static final int NV_READ_ID = 0x0A00;
    /** Key-map codec flag, the same for the stages that read and that write a key map. */
    public static boolean debug = false;

    /** The manager's events under the names the stages call. */
    public final class Events {
        public void onAncStatus(byte mode, short profileId) {
            manager.mmiCommands.notifyByteShort(mode, profileId);
        }

        public void onAntennaInfo(byte role, MmiDeviceInfo info) {
            manager.mmiCommands.notifyDeviceInfo(role, info);
        }

        public void setTwsDevice(boolean isTws) {
            manager.mmiCommands.notifyBoolState(isTws);
        }

        public void onFwInfo(AgentPartnerEnum role, String left, String right) {
            manager.mmiCommands.notifyAgentDetails(role, left, right);
        }

        public void onBdAddress(byte[] address) {
            manager.mmiCommands.notifyRawData(address);
        }

        public void onDeviceName(byte role, boolean success, boolean isDefault, String name) {
            manager.mmiCommands.notifyFlagsWithText(role, success, isDefault, name);
        }

        public void onDeviceName(byte role, byte status) {
            manager.mmiCommands.notifyToggleState(role, status);
        }

        public void onReloadNv(byte role, byte status) {
            manager.mmiCommands.notifyEnableState(role, status);
        }

        public void onVaIndex(byte role, boolean success, byte index) {
            manager.mmiCommands.notifyTripleState(role, success, index);
        }

        public void onPassThruGain(short gain) {
            manager.mmiCommands.notifyShortResult(gain);
        }

        public void onAncPassThruGain(short gain) {
            manager.mmiCommands.notifyShortValue(gain);
        }

        public void onDeviceLink(byte agentStatus, byte partnerStatus, byte[] address, byte[] extra) {
            manager.mmiCommands.notifyLinkDeviceStatus(agentStatus, partnerStatus, address, extra);
        }

        public void onEnabled(byte status, byte updated, byte[] linkedDevices, byte[] extra) {
            manager.mmiCommands.notifyLinkDeviceStatus(status, updated, linkedDevices, extra);
        }

        public void onPairingModeState(byte state) {
            manager.mmiCommands.notifyPairingModeState(state);
        }

        public void onShareMode(byte mode) {
            manager.mmiCommands.notifyShareModeState(mode);
        }
    }

    protected final MmiManager manager;
    protected final Events listener;
    protected LorvevelLogger logger = LorvevelLogger.getInstance();

    protected String name;
    protected String stageName = getClass().getSimpleName();
    protected int cmdId;
    protected int commandId;
    protected int expectedId;
    protected int cmdType;
    protected int responseType;
    protected int commandType;
    protected int expectedType;
    protected int relayCmdId;
    protected int relayCommandId;
    protected int relayCmdType;
    protected int relayCommandType;
    protected int relayResponseType;
    protected int relayId;
    protected int relayType;
    protected boolean relay;
    protected boolean isRelay;
    protected boolean needsResponse = true;
    protected boolean flag = debug;
    protected boolean stereoEnabled;
    protected int retryCount;
    protected boolean stopWhenFail;
    protected volatile boolean completed;
    protected volatile boolean done;
    protected volatile boolean success;
    protected volatile boolean succeeded;
    protected volatile int resultCode = -1;
    protected volatile int result = -1;

    private volatile boolean waitingResp;

    /** A queue whose offered packets go out at once. */
    protected final class SendQueue extends ConcurrentLinkedQueue<RacePacket> {
        @Override
        public boolean offer(RacePacket packet) {
            send(packet);
            return true;
        }
    }

    protected final SendQueue sendQueue = new SendQueue();
    protected final SendQueue queue = sendQueue;
    protected final SendQueue outQueue = sendQueue;
    protected final SendQueue packetQueue = sendQueue;
    protected final Map<String, RacePacket> pendingPackets = new ConcurrentHashMap<>();
    protected final Map<String, RacePacket> pending = pendingPackets;
    protected final Map<String, RacePacket> packetMap = pendingPackets;

    public MmiStage(MmiManager manager) {
        this.manager = manager;
        this.listener = new Events();
    }

    /** Queue the stage's requests; a stage overrides one of these (or start itself). */
    public void enqueueRequest() {
    }

    public void sendRequest() {
    }

    public void send() {
    }

    /** Handles one answer with its status byte and race type. */
    public void onResponse(int raceId, byte[] packet, byte status, int raceType) {
    }

    protected void enqueue(RacePacket packet) {
        sendQueue.offer(packet);
        pendingPackets.put(key(), packet);
    }

    protected void enqueuePacket(RacePacket packet) {
        enqueue(packet);
    }

    /** The request wrapped for the partner: RACE 0x0D01 with the partner's type and id first. */
    protected final RacePacket wrapRelay(RacePacket packet) {
        Dst partner = manager.getPartner();
        byte[] dst = partner != null ? new byte[]{partner.deviceType, partner.deviceId} : new byte[]{5, 0};
        byte[] inner = packet.getDefaultBytes();
        byte[] payload = new byte[dst.length + inner.length];
        System.arraycopy(dst, 0, payload, 0, dst.length);
        System.arraycopy(inner, 0, payload, dst.length, inner.length);
        relay = true;
        isRelay = true;
        return new RacePacket((byte) 0x5A, RELAY_ID, payload);
    }

    protected final RacePacket toRelay(RacePacket packet) {
        return wrapRelay(packet);
    }

    protected final RacePacket applyRelay(RacePacket packet) {
        return wrapRelay(packet);
    }

    /** A request with the stage's command id (an NV read, RACE 0x0A00, where the stage sets none). */
    protected RacePacket createPacket(byte[] payload) {
        if (id() == 0) commandId = NV_READ_ID;
        return new RacePacket((byte) 0x5A, id(), payload);
    }

    protected RacePacket buildPacket(byte[] payload) {
        return createPacket(payload);
    }

    /** Marks the stage's requests answered: with success for status 0. */
    protected final void markAnswered(byte status) {
        for (RacePacket packet : pendingPackets.values()) {
            packet.setStatus(status == 0 ? PacketStatusEnum.Success : PacketStatusEnum.NotSend);
        }
    }

    private String key() {
        return name != null ? name : stageName;
    }

    private int id() {
        return cmdId != 0 ? cmdId : commandId != 0 ? commandId : expectedId;
    }

    private int innerId() {
        return relayCmdId != 0 ? relayCmdId : relayCommandId != 0 ? relayCommandId : relayId;
    }

    private int expectedType() {
        int type = cmdType != 0 ? cmdType : responseType != 0 ? responseType
                : commandType != 0 ? commandType : expectedType;
        return type != 0 ? type & 0xFF : 0x5B;
    }

    private void send(RacePacket packet) {
        waitingResp = true;
        packet.setStatus(PacketStatusEnum.Sent);
        final byte[] bytes = packet.getDefaultBytes();
        manager.startRspTimer();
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
    public void start() {
        pendingPackets.clear();
        enqueueRequest();
        sendRequest();
        send();
    }

    @Override
    public boolean isWaitingResp() {
        return waitingResp;
    }

    @Override
    public boolean isExpectedResp(int raceId, int raceType, byte[] packet) {
        int type = raceType & 0xFF;
        if (raceId == RELAY_ID && packet.length >= 14) {
            int inner = ((packet[13] & 0xFF) << 8) | (packet[12] & 0xFF);
            return inner == innerId() || inner == id();
        }
        return raceId == id() && (type == expectedType() || type == 0x5B || type == 0x5D);
    }

    @Override
    public void handleResp(int raceId, byte[] packet, int raceType) {
        byte[] answer = packet;
        int answerId = raceId;
        if (raceId == RELAY_ID && packet.length >= 14) {
            answer = Arrays.copyOfRange(packet, 8, packet.length);
            answerId = ((answer[5] & 0xFF) << 8) | (answer[4] & 0xFF);
            raceType = answer[1];
        }
        byte status = answer.length > 6 ? answer[6] : (byte) 0xFF;
        waitingResp = false;
        onResponse(answerId, answer, status, raceType & 0xFF);
    }

    /** The stage said so itself, or it marked none of its requests failed. */
    @Override
    public boolean isRespStatusSuccess() {
        if (completed || done || success || succeeded) return true;
        for (RacePacket packet : pendingPackets.values()) {
            if (packet.getStatus() == PacketStatusEnum.NotSend || packet.getStatus() == PacketStatusEnum.Error) return false;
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
    public String getSimpleName() {
        return getClass().getSimpleName();
    }
}
