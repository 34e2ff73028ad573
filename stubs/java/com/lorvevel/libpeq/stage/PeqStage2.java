// Replacement of the vendor SDK's PEQ stage base (missing from the tree). A stage builds one RACE
// request, the PEQ manager sends it and hands the answer with the same race id back; the stage
// then marks itself succeeded, failed, completed or due for a retry. The stages were written
// against this base with two sets of names (buildCommand/handleResponse and
// buildRequest/onResponse, ackCommandId and sendFormat, succeeded and completed); both work.
package com.lorvevel.libpeq.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libpeq.LorvevelPeqMgr;
import com.lorvevel.libpeq.model.PeqBandInfo;
import com.lorvevel.libpeq.model.PeqSessionData;
import com.lorvevel.libpeq.model.PeqUiExtData;
import com.lorvevel.liblogger.LorvevelLogger;

import race.RaceRelayRequestPacket;

public abstract class PeqStage2 implements PeqStage {
    static final int MAX_RETRY = 3;

    /** What a stage reports besides its own state; the manager turns these into PEQ events. */
    public interface StageListener {
        void onBandInfo(PeqBandInfo bandInfo);

        void onUiExtData(PeqUiExtData uiExtData);

        void onComplete();
    }

    protected final LorvevelPeqMgr mgr;
    protected final StageListener listener;
    protected final PeqSessionData peqData = PeqSessionData.getInstance();
    protected LorvevelLogger logger = LorvevelLogger.getInstance();
    protected String tag = getClass().getSimpleName();

    protected int commandId;
    /** The race type of the answer: 0x5B. */
    protected int ackCommandId;
    protected int sendFormat;
    /** Sent to the partner through the agent. */
    protected boolean relay;

    protected volatile boolean succeeded;
    protected volatile boolean failed;
    protected volatile boolean completed;
    protected volatile boolean retry;

    private volatile boolean waitingResp;
    private int retryCount;

    public PeqStage2(LorvevelPeqMgr mgr) {
        this.mgr = mgr;
        this.listener = mgr != null ? mgr.stageListener() : null;
    }

    /** The request, built by the stage; a stage overrides this or buildRequest. */
    protected RacePacket buildCommand() {
        return null;
    }

    protected RacePacket buildRequest() {
        return null;
    }

    /** The answer and its status byte; a stage overrides this or onResponse. */
    void handleResponse(int commandId, byte[] packet, byte status, int length) {
    }

    void onResponse(int commandId, byte[] packet, byte status, int length) {
    }

    /** NV write (RACE 0x0A01): the two key bytes, then the value. */
    protected final RacePacket buildPacket(byte[] key, byte[] value) {
        byte[] payload = new byte[key.length + value.length];
        System.arraycopy(key, 0, payload, 0, key.length);
        System.arraycopy(value, 0, payload, key.length, value.length);
        return new RacePacket((byte) 0x5A, commandId, payload);
    }

    /** NV read (RACE 0x0A00) of the key, up to 1000 bytes. */
    protected final RacePacket buildLoadRequest(byte[] key) {
        return new RacePacket((byte) 0x5A, commandId, new byte[]{key[0], key[1], (byte) 0xE8, 0x03});
    }

    @Override
    public void start() {
        succeeded = false;
        failed = false;
        completed = false;
        retry = false;
        retryCount = 0;
    }

    /** Sends the request through the manager and waits for its answer. */
    @Override
    public void runStep() {
        RacePacket packet = buildCommand();
        if (packet == null) packet = buildRequest();
        if (packet == null) {
            completed = true;
            return;
        }
        if (relay && peqData.getPeer() != null) {
            packet = new RaceRelayRequestPacket(peqData.getPeer(), packet);
        }
        waitingResp = true;
        mgr.send(packet.getDefaultBytes());
    }

    @Override
    public boolean canContinue() {
        return !failed;
    }

    /** True while a retry is due and allowed; counts it. */
    @Override
    public boolean doRetry() {
        if ((retry || failed) && retryCount < MAX_RETRY) {
            retryCount++;
            retry = false;
            failed = false;
            return true;
        }
        return false;
    }

    @Override
    public void onPacket(int commandId, byte[] packet, int protocolIdx) {
        if (commandId != this.commandId) return;
        waitingResp = false;
        byte status = packet.length > 6 ? packet[6] : (byte) 0xFF;
        handleResponse(commandId, packet, status, packet.length);
        onResponse(commandId, packet, status, packet.length);
    }

    @Override
    public boolean isCompleted() {
        return succeeded || completed;
    }

    public final boolean isFailed() {
        return failed && retryCount >= MAX_RETRY;
    }

    public final boolean isRetryDue() {
        return retry || failed;
    }

    @Override
    public boolean isWaitingResp() {
        return waitingResp;
    }

    public final int getCommandId() {
        return commandId;
    }

    @Override
    public String getSimpleName() {
        return getClass().getSimpleName();
    }
}
