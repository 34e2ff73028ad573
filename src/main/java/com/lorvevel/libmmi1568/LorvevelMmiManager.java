/*
 * Runs a request/response exchange with a device over an AbstractHost by working through queued
 * Stage objects one at a time. Each queue or add method offers a stage and calls pollStageQueue,
 * which starts the head of the queue only while no stage is current. Incoming packets reach
 * hostPacketListener, which first sends unsolicited notifications to listenerMgr and otherwise
 * passes a matching response to currentStage, then moves to the next stage, retries, or stops. A
 * java.util.Timer armed by startRspTimer ends a stage whose reply does not arrive in time.
 * packetLock guards currentStage and stage transitions, and timerLock guards the timer fields.
 */
package com.lorvevel.libmmi1568;

import app.util.bytes.HexUtils;

import android.os.Handler;

import com.lorvevel.libbase.relay.Dst;
import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblinker.host.HostDataListener;
import com.lorvevel.liblinker.host.HostStateListener;
import com.lorvevel.liblinker.host.TxScheduler;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.transport.AbstractTransport;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi1568.stage.AdvancedPassthroughStatusStage;
import com.lorvevel.libmmi1568.stage.AutoPowerOffStatusStage;
import com.lorvevel.libmmi1568.stage.GetGameChatMixRatioStage;
import com.lorvevel.libmmi1568.stage.GetGameMicVolumeStage;
import com.lorvevel.libmmi1568.stage.GetInearEnableStatusStage;
import com.lorvevel.libmmi1568.stage.GetRenmeZoStateStage;
import com.lorvevel.libmmi1568.stage.GetRawDataStage;
import com.lorvevel.libmmi1568.stage.GetShareModeStage;
import com.lorvevel.libmmi1568.stage.GetSidetoneLevelStage;
import com.lorvevel.libmmi1568.stage.GetSidetoneStateStage;
import com.lorvevel.libmmi1568.stage.GetTouchEnableStatusStage;
import com.lorvevel.libmmi1568.stage.RaceStage;
import com.lorvevel.libmmi1568.stage.SetAdvancedPassthroughStatusStage;
import com.lorvevel.libmmi1568.stage.SetAutoPowerOffStatusStage;
import com.lorvevel.libmmi1568.stage.SetGameChatMixRatioStage;
import com.lorvevel.libmmi1568.stage.SetGameMicVolumeStage;
import com.lorvevel.libmmi1568.stage.SetInearEnableStatusStage;
import com.lorvevel.libmmi1568.stage.SetRenmeZoStateStage;
import com.lorvevel.libmmi1568.stage.SetShareModeStage;
import com.lorvevel.libmmi1568.stage.SidetoneLevelStage;
import com.lorvevel.libmmi1568.stage.SidetoneStateStage;
import com.lorvevel.libmmi1568.stage.Stage;
import com.lorvevel.libmmi1568.stage.TouchEnableStage;

import lifecycle.Destroyable;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class LorvevelMmiManager implements Destroyable {
    private static final String TAG = "AirohaMmiMgr1568";

    LorvevelLogger logger = LorvevelLogger.getInstance();

    private Timer rspTimer;
    private TimerTask rspTimerTask;
    /**
     * Longest wait, in milliseconds, for packetLock after a non-blocking try fails; it applies in
     * the timeout task, the packet listener, pollStageQueue and onHostInitialized.
     */
    private final int deviceTimeout = 5000;

    /**
     * Longest wait, in milliseconds, for timerLock in startRspTimer and stopRspTimer, despite its
     * name.
     */
    private final int stageTimeout = 3000;

    public static int DEFAULT_RSP_TIMEOUT = 2000;
    /**
     * Read only when startRspTimer schedules a task, so a change takes effect on the next timer.
     * It is set back to DEFAULT_RSP_TIMEOUT when a timeout fires and when a failed stage stops the
     * queue.
     */
    private int rspTimeout = DEFAULT_RSP_TIMEOUT;
    /**
     * When true, a failed stage ends the whole queue with onStopped even if that stage's own
     * isStopWhenFail is false.
     */
    private boolean stopOnFail = false;
    /**
     * Filled in by handlePartnerSearch and overwritten, possibly with null, by each partner search
     * notify.
     */
    private Dst partner;

    /**
     * The stage whose response is awaited; null means the manager is idle, and the next
     * pollStageQueue call starts a new stage.
     */
    private Stage currentStage;
    /**
     * A concurrent queue, so stages can be offered from any thread without holding packetLock;
     * only taking the head and starting it happens under the lock.
     */
    protected Queue<Stage> stageQueue = new ConcurrentLinkedQueue<Stage>();;

    /**
     * Lock order where both are held is packetLock then timerLock, because stopRspTimer runs while
     * packetLock is held.
     */
    ReentrantLock packetLock = new ReentrantLock();
    ReentrantLock timerLock = new ReentrantLock();

    /**
     * Holds listeners by key; every stage result and device notification in this class goes out
     * through it.
     */
    public MmiDevice listenerMgr;
    AbstractHost host;
    private LinkParam linkParam;

    String name;

    public Handler handler;


    /**
     * Runs on the Timer's own thread rspTimeout milliseconds after startRspTimer, unless
     * stopRspTimer cancels it first.
     */
    class RspTimeoutTask extends TimerTask {

        @Override
        public final void run() {
            logger.d(TAG, "RspTimeoutTask()");
            // Resets the timeout before anything else, so a custom value set for one stage never
            // carries over past its timeout.
            setRspTimeout(LorvevelMmiManager.DEFAULT_RSP_TIMEOUT);
            try {
                // Tries a non-blocking acquire first and then waits up to deviceTimeout; if both
                // fail the timeout is dropped without touching any stage.
                if (!packetLock.tryLock() &&
                        !packetLock.tryLock(deviceTimeout, TimeUnit.MILLISECONDS)) {
                    return;
                }

                // The timer has already fired; it is cancelled so that its thread ends.
                stopRspTimer();

                if (currentStage == null) {
                    currentStage = null;
                    host.setRemoteAddress("AirohaMMI1568");
                    return;
                } else {
                    String stageName = currentStage.getSimpleName();
                    logger.d(TAG, stageName + ": RspTimeoutTask");
                    // When doRetry returns true the stage stays current and nothing more is done
                    // here. When it returns false the whole queue is cleared whatever stopOnFail
                    // says; the flags below only choose between onStopped and onResponseTimeout.
                    if (!currentStage.doRetry()) {
                        clearStages();
                        // Read before currentStage is nulled on the next line, which would
                        // otherwise lose this stage's flag.
                        boolean stopOPF = currentStage.isStopWhenFail();
                        currentStage = null;
                        host.setRemoteAddress("AirohaMMI1568");
                        if (stopOPF || stopOnFail) {
                            logger.d(TAG, "doRetry() return false, stop");
                            logger.d(TAG, "gLorvevelMmiListenerMgr.onStopped()");
                            listenerMgr.onStopped(stageName);
                        } else {
                            logger.d(TAG, "gLorvevelMmiListenerMgr.onResponseTimeout()");
                            listenerMgr.onResponseTimeout();
                        }
                        return;
                    }
                }

            } catch (Exception e) {
                logger.e(e);
            } finally {
                if (packetLock.isHeldByCurrentThread()) {
                    packetLock.unlock();
                }
            }

        }

    }

    /**
     * Receives every packet from the host. The order is fixed: share-mode notify, other notifies,
     * partner search, then the response check for currentStage. A packet consumed by an earlier
     * check never reaches the stage.
     */
    private HostDataListener hostPacketListener = new HostDataListener() {

        @Override
        public void onHostScheduleTimeout(TxScheduler.TxData txData) {

        }

        @Override
        public boolean onHostPacketReceived(byte[] packet) {
            try {
                // If packetLock cannot be had within deviceTimeout, the packet is reported as
                // handled without being looked at.
                if (!packetLock.tryLock() &&
                        !packetLock.tryLock(deviceTimeout, TimeUnit.MILLISECONDS)) {
                    return true;
                }

                // Header layout as read here: byte 1 is the race type and bytes 4 and 5 hold the
                // race ID with byte 4 as low byte, so bytes 0x01, 0x09 at [4], [5] give 0x0901.
                int raceId = HexUtils.packUnsignedShort(packet[5], packet[4]);  //LSB: [4]
                byte raceType = packet[1];

                if (handleShareModeNotify(raceId, packet, raceType)) {
                    return true;
                }

                if (handleNotify(raceId, packet, raceType)) {
                    return true;
                }

                // Does not return a result, so a partner search packet still goes on to be matched
                // as a stage response below.
                handlePartnerSearch(raceId, packet, raceType);

                if (currentStage == null) {
                    return false;
                }

                // A stage can be current but not yet expecting a reply, and then any packet is
                // left to other listeners by returning false.
                if (!currentStage.isWaitingResp()) {
                    logger.d(TAG, "mIsWaitingResp == false");
                    return false;
                }

                logger.d(TAG, "packet: "+ HexUtils.bytesToHexString(packet));

                if (!currentStage.isExpectedResp(raceId, raceType, packet)) {
                    logger.d(TAG, "not the expected race ID or Type");
                    return false;
                }

                // The timer is stopped before handleResp so a timeout cannot fire while the
                // response is being processed.
                stopRspTimer();
                currentStage.handleResp(raceId, packet, raceType);

                if (currentStage.isRespStatusSuccess()) {
                    listenerMgr.onStageCompleted(currentStage.getSimpleName());

                } else {
                    // On failure with retry available the stage stays current and the queue does
                    // not advance.
                    if (currentStage.doRetry()) {
                        return true;
                    }

                    // Failure with neither flag set falls through, so the next stage starts with
                    // no listener callback for the failed one.
                    if (stopOnFail || currentStage.isStopWhenFail()) {
                        logger.d(TAG, "stop when fail");
                        setRspTimeout(DEFAULT_RSP_TIMEOUT);
                        String stageName = currentStage.getSimpleName();
                        clearStages();

                        currentStage.isSuccess();
                        currentStage = null;

                        host.setRemoteAddress("AirohaMMI1568");
                        logger.d(TAG, "gLorvevelMmiListenerMgr.onStopped()");
                        listenerMgr.onStopped(stageName);
                        return true;
                    }

                }

                //stage is completed
                currentStage = stageQueue.poll();
                if (currentStage != null) {
                    logger.d(TAG, "mCurrentStage = " + currentStage.getSimpleName());
                    currentStage.start();
                } else {  //stage queue is empty
                    logger.d(TAG, "mCurrentStage == null");
                    host.setRemoteAddress("AirohaMMI1568");
                }

                return true;
            } catch (Exception e) {
                logger.e(e);
                return true;
            } finally {
                if (packetLock.isHeldByCurrentThread()) {
                    packetLock.unlock();
                }
            }
        }
    };

    /**
     * Returns true for any share-mode notify (race type 0x5A, ID 0x0901, type word 12 from bytes 6
     * and 7), so it is consumed even when byte 8 is non-zero. Only a zero byte 8 followed by a
     * tenth byte reports byte 9 as the mode; a 9-byte packet with byte 8 zero is consumed with no
     * callback.
     */
    private boolean handleShareModeNotify(int raceId, byte[] packet, int raceType) {
        if (raceType != (0x5A & 0xFF)) {
            return false;
        }
        if (raceId != 0x0901) {
            return false;
        }

        if (packet.length < 9) {
            return false;
        }

        int type = HexUtils.packShortBigEndian(packet[7], packet[6]);
        if (type != 12) {
            return false;
        }
        logger.d(TAG, "isDeviceShareModeNotify");

        if (packet[8] == 0 && packet.length > 9) {
            byte mode = packet[9];
            listenerMgr.onShareModeUpdate(mode);
        }

        return true;
    }

    /**
     * Handles two kinds of notify. Race type 0x5C with ID 0x2C82 carries a module ID in bytes 6
     * (low) and 7 (high) and a status byte at 8. Race type 0x5D with one of six listed IDs passes
     * the whole packet to onRenmeZoUpdate. Anything else returns false and goes on.
     */
    private boolean handleNotify(int raceId, byte[] packet, int raceType) {
        if (raceType == 0x5C) {
            //if is common app notify for status update
            if (raceId == 0x2C82 && packet.length >= 9) {
                logger.d(TAG, "Get app common notify for status update from device.");
                logger.d(TAG, "notify packet = " + HexUtils.bytesToHexString(packet));

                int moduleId = ((packet[7] & 0xFF) << 8) + (packet[6] & 0xFF);

                byte statusCode = packet[8];
                // Module 6 carries a 16-bit value in bytes 9 and 10 instead of a status code; a
                // packet shorter than 11 bytes is still consumed but gives no callback.
                if (moduleId == 6 ) {
                    if (packet.length >= 11) {
                        int stage = HexUtils.packShortBigEndian(packet[10], packet[9]);
                        listenerMgr.onStatusUpdate(stage);
                    }

                } else {
                    logger.d(TAG, "notifyUpdateDeviceStatus: module id = " + moduleId +
                            ", status code = " + statusCode);
                    // module ids are reported with an offset of 200
                    listenerMgr.onDeviceStatusUpdate(moduleId + 200, statusCode);
                }

                return true;
            }
        }else if(raceType==0x5D &&
                (raceId==0x2200||raceId==0x2201||raceId==0x2202||raceId==0x2203||raceId==0x2209||raceId==0x220A)){
            logger.d(TAG, "Get app le audio notify for data update from device.");
            logger.d(TAG, "notify packet = " + HexUtils.bytesToHexString(packet));
            logger.d(TAG, "notifyUpdateDeviceStatus: raceId = " + HexUtils.byteToHex(packet[5])+HexUtils.byteToHex(packet[4]));
            listenerMgr.onRenmeZoUpdate(raceId,packet);
            return true;
        }

        return false;
    }

    /**
     * Reads the notify body as (device type, device ID) byte pairs starting at byte 6 and keeps
     * the first pair whose type is 5 as the partner, or null if none.
     */
    private void handlePartnerSearch(int raceId, byte[] packet, int raceType) {
        if (!((raceType == 0x5B) || (raceType == 0x5D))) {
            return;
        }
        if (raceId != 0x0D00)  //0x0D00 = 3328, partner search notify
            return;

        List<Dst> pList = new ArrayList<Dst>();
        // The bound i < length - 1 takes only complete pairs: a 10-byte packet yields pairs at 6-7
        // and 8-9, and an 11-byte packet ignores its last byte.
        for (int i = 6; i < packet.length - 1; i += 2) {
            Dst p = new Dst();
            p.deviceType = packet[i];              //packet[i] --> deviceType, packet[i+1] --> deviceID
            p.deviceId = packet[i + 1];
            pList.add(p);
        }

        Dst partnerDst = null;
        for (Dst p : pList) {
            if (p.deviceType == 5) {   // device type of the partner
                partnerDst = p;
                break;
            }
        }
        if (partnerDst == null) {
            logger.d(TAG, "partner not existing");
        } else {
            logger.d(TAG, "partner found");
        }
        setPartner(partnerDst);
    }

    /**
     * Drops waiting stages only; currentStage is left for the caller to clear.
     */
    public final void clearStages() {
        if (stageQueue != null) {
            stageQueue.clear();
        }
    }

    /**
     * Every queue method below follows this pattern: offer one stage, then call pollStageQueue,
     * which starts it at once only if no other stage is current.
     */
    public final void addStage(RaceStage stage) {
        stageQueue.offer(stage);
        pollStageQueue();
    }

    public final void queueFlagStage(boolean val) {
        SetAdvancedPassthroughStatusStage stage = new SetAdvancedPassthroughStatusStage(this, val);
        stageQueue.offer(stage);
        pollStageQueue();
    }

    public final void queueModeStage(boolean val) {
        SetInearEnableStatusStage stage = new SetInearEnableStatusStage(this, val);
        stageQueue.offer(stage);
        pollStageQueue();
    }

    public final void queueValueStage(boolean val, int time) {
        SetAutoPowerOffStatusStage stage = new SetAutoPowerOffStatusStage(this, val, time);
        stageQueue.offer(stage);
        pollStageQueue();
    }

    public final void setPartner(Dst partner) {
        this.partner = partner;
    }

    public void queueIntStage(int val) {
        stageQueue.offer(new SetGameChatMixRatioStage(this, val));
        pollStageQueue();
    }

    public void queueIndexStage(int val) {
        stageQueue.offer(new SetGameMicVolumeStage(this, val));
        pollStageQueue();
    }

    public final void queueEnableStage(boolean val) {
        stageQueue.offer(new SetRenmeZoStateStage(this, val));
        pollStageQueue();
    }

    public final void setStopOnFail(boolean stopOnFail) {
        this.stopOnFail = stopOnFail;
    }

    public final void setRspTimeout(int rspTimeout) {
        this.rspTimeout = rspTimeout;
    }

    public final void queueByteStage(byte val) {
        SetShareModeStage stage = new SetShareModeStage(this, val);
        stageQueue.offer(stage);
        pollStageQueue();
    }

    public final void queueShortStage(short val) {
        SidetoneLevelStage stage = new SidetoneLevelStage(this, val);
        stageQueue.offer(stage);
        pollStageQueue();
    }

    public final void queueToggleStage(boolean val) {
        SidetoneStateStage stage = new SidetoneStateStage(this, val);
        stageQueue.offer(stage);
        pollStageQueue();
    }

    public final void queueSwitchStage(boolean isEnabled) {
        TouchEnableStage stage = new TouchEnableStage(this, isEnabled);
        stageQueue.offer(stage);
        pollStageQueue();
    }

    /**
     * Synchronized on the manager and also takes packetLock, so it cannot start a stage while a
     * response or timeout is moving the queue on. If a stage is already current, the new one waits
     * until a response or timeout advances the queue.
     */
    public final synchronized void pollStageQueue() {
        logger.d(TAG, "startPollStageQueue");
        try {
            if (packetLock.tryLock() ||
                packetLock.tryLock(deviceTimeout, TimeUnit.MILLISECONDS)) {
                    if (currentStage == null) {
                        currentStage = stageQueue.poll();
                        // start() runs with packetLock held; because the lock is reentrant, a
                        // stage may call back into this manager from inside start().
                        currentStage.start();
                    } else {
                        logger.d(TAG, "mCurrentStage is " + currentStage.getSimpleName());
                    }
                }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            if (packetLock.isHeldByCurrentThread()) {
                packetLock.unlock();
            }
        }

    }

    /**
     * Takes only timerLock, so it can run while packetLock is held. Any existing timer is
     * cancelled first, so at most one timeout is pending, and each call creates a new Timer and
     * its thread.
     */
    public final void startRspTimer() {
        logger.d(TAG, "startRspTimer()");

        try {
            if (timerLock.tryLock() ||
                timerLock.tryLock(stageTimeout, TimeUnit.MILLISECONDS)) {
                    stopRspTimer();
                    rspTimer = new Timer();
                    rspTimerTask = new RspTimeoutTask();
                    rspTimer.schedule(rspTimerTask, rspTimeout);
                    logger.d(TAG, "Rsp Timer started with timeout(ms): " + rspTimeout);
                }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            if (timerLock.isHeldByCurrentThread()) {
                timerLock.unlock();
            }
        }
    }

    public final void stopRspTimer() {
        logger.d(TAG, "stopRspTimer()");
        try {
            if (timerLock.tryLock() ||
                    timerLock.tryLock(stageTimeout, TimeUnit.MILLISECONDS)) {
                if (rspTimer != null) {
                    // Timer.cancel discards scheduled tasks and ends the timer thread; called from
                    // inside RspTimeoutTask it still returns, since the running task is allowed to
                    // finish.
                    rspTimer.cancel();
                    rspTimer = null;
                }

                if (rspTimerTask != null) {
                    rspTimerTask.cancel();
                    rspTimerTask = null;
                }
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            if (timerLock.isHeldByCurrentThread()) {
                timerLock.unlock();
            }
        }
    }

    /**
     * Undoes what the constructors set up on the host. The literal keys passed to removeCallback
     * and removeChannelCallback equal TAG, the key the constructors registered under, so the two
     * must stay the same.
     */
    @Override
    public final void destroy() {
        logger.d(TAG, "destroy()");
        try {
            stopRspTimer();
            if (host != null) {
                host.setRemoteAddress("AirohaMMI1568");
                host.removeCallback("AirohaMmiMgr1568");
                host.removeChannelCallback("AirohaMmiMgr1568");
            }
            listenerMgr.release();
        } catch (Exception e) {
            logger.e(e);
        }
    }

    final private HostStateListener hostStateListener = new HostStateListener() {

        @Override
        public void onHostDisconnected() {
            logger.d(TAG, "onHostDisconnected reopen flag: " + host.isActive());
            // Stops only the response timer; currentStage and the queue stay as they are.
            stopRspTimer();
            if (host.isActive()) {
                host.hasPendingData();
            }
        }

        @Override
        public void onHostWaitingConnectable() {

        }

        @Override
        public void onHostConnected() {

        }

        @Override
        public void onHostError(int error) {

        }

        // Selects the H4 transport and drops every stage. A pending response timer is not stopped
        // here, so if it fires later it finds currentStage null and only resets the remote
        // address.
        @Override
        public void onHostInitialized() {
            host.setTransportType(AbstractTransport.Type.H4);
            try {
                if (packetLock.tryLock() ||
                    packetLock.tryLock(deviceTimeout, TimeUnit.MILLISECONDS)) {
                        stageQueue.clear();
                        currentStage = null;
                    }
            } catch (Exception e) {
                logger.e(e);
            } finally {
                if (packetLock.isHeldByCurrentThread()) {
                    packetLock.unlock();
                }
            }
        }
    };

    public final void addListener(String key, Mmi1568Listener listener) {
        listenerMgr.addListener(key, listener);
    }

    /**
     * listenerMgr and host are set before the callbacks are added because both listeners use them
     * as soon as the host calls in. This form also registers the given listener under TAG.
     */
    public LorvevelMmiManager(String name, AbstractHost host, Mmi1568Listener listener, LinkParam linkParam, Handler handler) {
        this.handler = handler;
        listenerMgr = new MmiDevice();
        this.name = name;
        listenerMgr.addListener(TAG, listener);
        this.host = host;
        host.addCallback(TAG, hostStateListener);
        host.addChannelCallback(TAG, hostPacketListener);
        this.linkParam = linkParam;
    }

    /**
     * Same setup with no initial listener; callers add one later with addListener.
     */
    public LorvevelMmiManager(String name, AbstractHost host, LinkParam linkParam, Handler handler) {
        this.handler = handler;
        listenerMgr = new MmiDevice();
        this.name = name;
        this.host = host;
        host.addCallback(TAG, hostStateListener);
        host.addChannelCallback(TAG, hostPacketListener);
        this.linkParam = linkParam;
    }

    /**
     *
     *
     * Stages
     *
     */

    public final void queueConnectStage() {
        // Queues an AdvancedPassthroughStatusStage, which this method always builds despite its
        // name.
        AdvancedPassthroughStatusStage stage = new AdvancedPassthroughStatusStage(this);
        stageQueue.offer(stage);
        pollStageQueue();
    }

    public final void queueDisconnectStage() {
        // Queues a GetRawDataStage.
        GetRawDataStage stage = new GetRawDataStage(this);
        stageQueue.offer(stage);
        pollStageQueue();
    }

    public final void queueInitStage() {
        // Queues a GetInearEnableStatusStage.
        GetInearEnableStatusStage stage = new GetInearEnableStatusStage(this);
        stageQueue.offer(stage);
        pollStageQueue();
    }

    public final void queueResetStage() {
        // Queues an AutoPowerOffStatusStage.
        AutoPowerOffStatusStage stage = new AutoPowerOffStatusStage(this);
        stageQueue.offer(stage);
        pollStageQueue();
    }

    public final Dst getPartner() {
        // Null until a partner search notify lists a device of type 5, and null again after a
        // notify that lists none.
        return partner;
    }

    public void queueStopStage() {
        // Queues a GetGameChatMixRatioStage.
        GetGameChatMixRatioStage stage = new GetGameChatMixRatioStage(this);
        stageQueue.offer(stage);
        pollStageQueue();
    }

    public void queueSyncStage() {
        // Queues a GetGameMicVolumeStage.
        GetGameMicVolumeStage stage = new GetGameMicVolumeStage(this);
        stageQueue.offer(stage);
        pollStageQueue();
    }

    public final AbstractHost getHost() {
        return host;
    }

    public final void queueStartStage() {
        // Queues a GetRenmeZoStateStage.
        GetRenmeZoStateStage stage = new GetRenmeZoStateStage(this);
        stageQueue.offer(stage);
        pollStageQueue();
    }

    public final LinkParam getLinkParam() {
        return linkParam;
    }

    public final void queueRefreshStage() {
        // Queues a GetShareModeStage.
        GetShareModeStage stage = new GetShareModeStage(this);
        stageQueue.offer(stage);
        pollStageQueue();
    }

    public final void queueQueryStage() {
        // Queues a GetSidetoneLevelStage.
        GetSidetoneLevelStage stage = new GetSidetoneLevelStage(this);
        stageQueue.offer(stage);
        pollStageQueue();
    }

    public final void queueSetupStage() {
        // Queues a GetSidetoneStateStage.
        GetSidetoneStateStage stage = new GetSidetoneStateStage(this);
        stageQueue.offer(stage);
        pollStageQueue();
    }

    public final void queueCloseStage() {
        // Queues a GetTouchEnableStatusStage.
        GetTouchEnableStatusStage stage = new GetTouchEnableStatusStage(this);
        stageQueue.offer(stage);
        pollStageQueue();
    }

    public final void removeListener(String key) {
        // Uses the same key given to addListener; a listener passed to the first constructor is
        // registered under TAG.
        listenerMgr.removeListener(key);
    }
}
