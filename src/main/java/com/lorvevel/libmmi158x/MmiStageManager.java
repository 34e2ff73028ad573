/*
 * Runs device commands one at a time as a queue of stages over a host link, matching each incoming
 * packet to the active stage and moving on once it is answered. Callers add stages through the
 * enqueue methods, and each of those calls pollStageQueue to start the head stage if none is
 * active. Packets arrive through packetListener, which first sends share-mode and notification
 * packets to listeners, then records partner info from relay responses, and then hands the packet
 * to the current stage. A response timer armed through startRspTimer runs ResponseTimeoutTask,
 * which retries or abandons the stage when no answer came. stageLock guards currentStage across
 * the packet, poll and timeout threads, and timerLock guards the timer fields.
 */
package com.lorvevel.libmmi158x;

import android.os.Handler;

import app.util.bytes.HexUtils;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libbase.relay.Dst;
import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblinker.host.HostDataListener;
import com.lorvevel.liblinker.host.HostStateListener;
import com.lorvevel.liblinker.host.TxScheduler;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.transport.AbstractTransport;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi158x.stage.A2dpCodecInfoStage;
import com.lorvevel.libmmi158x.stage.AgentCommandStage;
import com.lorvevel.libmmi158x.stage.AgentConfigStage;
import com.lorvevel.libmmi158x.stage.AgentInfoQueryStage;
import com.lorvevel.libmmi158x.stage.AgentQueryStage;
import com.lorvevel.libmmi158x.stage.AgentSetupStage;
import com.lorvevel.libmmi158x.stage.AudioFeatureCapabilityStage;
import com.lorvevel.libmmi158x.stage.DynamicLRStatusStage;
import com.lorvevel.libmmi158x.stage.GetKeyMapRelayStage;
import com.lorvevel.libmmi158x.stage.GetKeyMapStage;
import com.lorvevel.libmmi158x.stage.GetNv3MEnabledStage;
import com.lorvevel.libmmi158x.stage.GetNvA2dpSinkLatencyStage;
import com.lorvevel.libmmi158x.stage.GetNvAacEnabledStage;
import com.lorvevel.libmmi158x.stage.GetNvAacSettingsStage;
import com.lorvevel.libmmi158x.stage.GetNvSbcSettingsStage;
import com.lorvevel.libmmi158x.stage.GetNvkeyInfoRelayStage;
import com.lorvevel.libmmi158x.stage.GetNvkeyInfoStage;
import com.lorvevel.libmmi158x.stage.MmiStage;
import com.lorvevel.libmmi158x.stage.PartnerCommandStage;
import com.lorvevel.libmmi158x.stage.PartnerConfigStage;
import com.lorvevel.libmmi158x.stage.PartnerInfoQueryRelayStage;
import com.lorvevel.libmmi158x.stage.PartnerQueryStage;
import com.lorvevel.libmmi158x.stage.PartnerSetupStage;
import com.lorvevel.libmmi158x.stage.RaceCommandStage;
import com.lorvevel.libmmi158x.stage.ReloadNvRelayStage;
import com.lorvevel.libmmi158x.stage.ReloadNvStage;
import com.lorvevel.libmmi158x.stage.SuspendDspRelayStage;
import com.lorvevel.libmmi158x.stage.SuspendDspStage;

import lifecycle.Destroyable;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class MmiStageManager implements Destroyable {
    /**
     * Default wait, in milliseconds, for a stage response. A stage that fails and stops, or any
     * run of the timeout task, resets rspTimeout to this value, so a custom value set through
     * setRspTimeout lasts only until one of those happens.
     */
    public static int DEFAULT_RSP_TIMEOUT = 2000;
    private final static String TAG = "AirohaMmiMgr158x";

    /**
     * Longest wait for stageLock after an immediate tryLock fails. When it expires the caller
     * gives up without acting: the packet listener returns true, and the other callers just
     * return.
     */
    private final int pollLockTimeoutMs = 5000;
    /**
     * Same bound for timerLock. When it expires, startRspTimer arms nothing and stopRspTimer
     * leaves any existing timer running.
     */
    private final int timerLockTimeoutMs = 3000;

    /**
     * Pending stages in run order. Enqueue methods offer to it without holding stageLock, so it is
     * a concurrent queue. Every poll happens under stageLock.
     */
    protected Queue<MmiStage> stageQueue = new ConcurrentLinkedQueue<MmiStage>();

    /**
     * Stage waiting for its response, or null when idle. It is read and changed only while
     * stageLock is held.
     */
    private MmiStage currentStage;
    public Handler handler;
    String deviceId;
    private Dst partner;
    private LinkParam linkParam;

    /**
     * Timer and task are both recreated on every startRspTimer. rspTimerTask also identifies the
     * live timeout, so an older task that fires late can tell that it is stale.
     */
    private Timer rspTimer;
    private TimerTask rspTimerTask;
    private int rspTimeout = DEFAULT_RSP_TIMEOUT;
    /**
     * When true, any failed or timed-out stage that will not retry ends the whole queue with
     * notifyStopped, even if the stage itself does not ask to stop.
     */
    private boolean stopOnError = false;
    private boolean reopenOnDisconnect = false;
    public MmiListenerManager   listenerMgr;
    AbstractHost host;
    LorvevelLogger logger = LorvevelLogger.getInstance();

    ReentrantLock stageLock = new ReentrantLock();
    ReentrantLock timerLock = new ReentrantLock();

    /**
     * Registers the host state and packet callbacks under TAG, which destroy later removes, and
     * adds the given listener under TAG as well.
     */
    public MmiStageManager(String deviceId, AbstractHost host, MmiListener listener, LinkParam linkParam, Handler handler) {
        this.handler = handler;
        this.deviceId = deviceId;
        listenerMgr = new MmiListenerManager();
        listenerMgr.addListener(TAG, listener);
        this.host = host;
        this.host.addCallback(TAG, hostListener);
        this.host.addChannelCallback(TAG, packetListener);
        this.linkParam = linkParam;
    }

    /**
     * Same as above but with no initial listener, so listeners must be added through
     * registerListener.
     */
    public MmiStageManager(String deviceId, AbstractHost host, LinkParam linkParam, Handler handler) {
        this.handler = handler;
        listenerMgr = new MmiListenerManager();
        this.deviceId = deviceId;
        this.host = host;
        this.host.addCallback(TAG, hostListener);
        this.host.addChannelCallback(TAG, packetListener);
        this.linkParam = linkParam;
    }

    /**
     * Entry point for every packet from the host. Packets are read by fixed index: byte 1 is the
     * packet type, and bytes 4 and 5 form the race id.
     */
    private HostDataListener packetListener = new HostDataListener() {

        @Override
        public boolean onHostPacketReceived(byte[] packet) {
            logger.d(TAG, "onHostPacketReceived");

            try {
                // Tries the fast path first, then a bounded wait. If the lock still cannot be had,
                // the packet is dropped but reported as handled with true.
                if (!stageLock.tryLock() && !stageLock.tryLock(pollLockTimeoutMs, TimeUnit.MILLISECONDS))
                    return true;

                int packetRaceId = HexUtils.packUnsignedShort(packet[5], packet[4]);
                byte packetType = packet[1];

                // special format will not belong to any stage. after handle, directly return.
                if (handleDeviceShareMode(packetRaceId, packet, packetType)) {
                    return true;
                }

                // special format will not belong to any stage. after handle, directly return.
                if (handleNotify(packetRaceId, packet, packetType)) {
                    return true;
                }

                // partner info is recorded, then the packet still goes through the normal response flow.
                handlePartnerResponse(packetRaceId, packet, packetType);

                // normal response flow.
                if (currentStage == null) {

                } else if (!currentStage.isWaitingResp()) {
                    logger.d(TAG, "mIsWaitingResp == false");
                } else {
                    // Only a stage that is waiting for a response may consume the packet. With no
                    // stage, or with a stage that is not waiting, control skips to return false.
                    logger.d(TAG, "packet: " + HexUtils.bytesToHexString(packet));
                    // A matching response stops the timeout first, so ResponseTimeoutTask cannot
                    // retry or abandon the stage while its reply is being handled.
                    if (currentStage.isExpectedResp(packetRaceId, packetType, packet)) {
                        stopRspTimer();
                        currentStage.handleResp(packetRaceId, packet, packetType);
                        if (currentStage.isRespStatusSuccess()) {
                            listenerMgr.notifyRespSuccess(currentStage.getSimpleName());
                        } else {
                            // On failure, a stage that retries stays current and the queue is
                            // kept. A stage that neither retries nor must stop is treated like a
                            // success, and the next stage starts.
                            if (currentStage.doRetry()) {
                                return true;
                            } else if (stopOnError || currentStage.isStopWhenFail()) {
                                logger.d(TAG, "stop when fail");
                                // When stopping, the queue is cleared and the stage cleaned up
                                // before listeners hear notifyStopped, so no queued stage runs
                                // afterwards. The stage name is read first because currentStage is
                                // set to null.
                                setRspTimeout(DEFAULT_RSP_TIMEOUT);
                                String stageName = currentStage.getSimpleName();
                                clearStageQueue();
                                currentStage.cleanup();
                                currentStage = null;
                                host.setRemoteAddress("AirohaMMI158x");
                                logger.d(TAG, "gLorvevelMmiListenerMgr.onStopped()");
                                listenerMgr.notifyStopped(stageName);
                                return true;
                            }
                        }

                        // Advances the queue: starts the next queued stage or, when none is left,
                        // goes idle and sets the host remote address to the same fixed string used
                        // on every idle path.
                        currentStage = stageQueue.poll();
                        if (currentStage != null) {
                            logger.d(TAG, "mCurrentStage = " + currentStage.getSimpleName());
                            currentStage.start();
                            return true;
                        } else {
                            logger.d(TAG, "mCurrentStage == null");
                            host.setRemoteAddress("AirohaMMI158x");
                            return true;
                        }

                    } else {
                        // The packet did not match, so the stage keeps waiting, its timer keeps
                        // running and the method returns false.
                        logger.d(TAG, "not the expected race ID or Type");
                    }
                }

            } catch (Exception e) {
                logger.e(e);
                return true;
            } finally {
                // The lock is released only if it was taken, since both tryLock calls may have
                // failed.
                if (stageLock.isHeldByCurrentThread())
                    stageLock.unlock();
            }
            return false;
        }

        @Override
        public void onHostScheduleTimeout(TxScheduler.TxData txData) {
        }
    };

    /**
     * Handles device notifications that do not belong to any stage:
     * app common status updates and LE audio data updates.
     */
    private boolean handleNotify(int packetRaceId, byte[] packet, int packetType) {
        // Status notifications need at least 9 bytes, because the module id and status are read
        // from bytes 6 to 8. Listeners get moduleId plus 200 as the key: packet[6]=0x05 and
        // packet[7]=0x00 give moduleId 5 and key 205.
        int plen = packet.length;
        if (plen >= 9 && packet[1] == (byte) 0x5C && packetRaceId == 0x2C82) {
            logger.d(TAG, "Get app common notify for status update from device.");
            logger.d(TAG, "notify packet = " + HexUtils.bytesToHexString(packet));
            byte moduleLow = packet[6];
            byte moduleHigh = packet[7];
            int moduleId = (moduleHigh <<8) + (moduleLow & 0xFF);
            byte deviceStatus = packet[8];
            logger.d(TAG, "notifyUpdateDeviceStatus: module id = " + moduleId + ", status code = " + deviceStatus);
            listenerMgr.notifyIntResult(moduleId + 200, deviceStatus);
            return true;
        } else if (    packet[1] == (byte) 0x5D
                && (    packetRaceId == 0x2200
                    ||  packetRaceId == 0x2201
                    ||  packetRaceId == 0x2202
                    ||  packetRaceId == 0x2203
                    ||  packetRaceId == 0x2209
                    ||  packetRaceId == 0x220A
                    ||  packetRaceId == 0x2305
                    )
                ) {
            // LE audio notifications go to listeners keyed by their race id, with the whole packet
            // as the object.
            logger.d(TAG, "Get app le audio notify for data update from device.");
            logger.d(TAG, "notify packet = " + HexUtils.bytesToHexString(packet));
            logger.d(TAG, "notifyUpdateDeviceStatus: raceId = " + HexUtils.byteToHex(packet[5]) + HexUtils.byteToHex(packet[4]));
            listenerMgr.notifyObjectResult(packetRaceId, packet);
            return true;
        }
        return false;
    }

    /**
     * Parses the device list of a relay response and records the partner (device type 0x05),
     * or null when there is none.
     */
    private boolean handlePartnerResponse(int packetRaceId, byte[] packet, int packetType) {
        // Only types 0x5B or 0x5D with race id 0x0D00 are parsed. Anything else returns false
        // without touching the partner.
        if ((packetType != (byte)0x5B && packetType != (byte) 0x5D)
                || packetRaceId != 0x0D00)
            return false;
        byte[] dstPacket = packet;
        // parse partner info
        List<Dst> dstList = new ArrayList<Dst>();
        boolean isPartnerExisting = false;
        // Device entries are type/id byte pairs starting at byte 6, and the bound stops before an
        // odd trailing byte. For a 10-byte packet, i takes 6 and 8, giving pairs (6,7) and (8,9).
        for (int i = 6; i < dstPacket.length - 1; i += 2) {
            Dst dst = new Dst();
            dst.deviceType = dstPacket[i];
            dst.deviceId = dstPacket[i + 1];
            dstList.add(dst);

        }
        // The first entry of type 0x05 wins, and later ones are ignored.
        Dst partner = null;
        for (Dst dst : dstList) {
            if (dst.deviceType == 0x05) {
                isPartnerExisting = true;
                partner = dst;
                break;
            }
        }
        if (!isPartnerExisting) {
            logger.d(TAG, "partner not existing");
        } else {
            logger.d(TAG, "partner found");
        }
        // Called even when nothing matched, so a response without a partner clears any partner
        // recorded earlier.
        setPartner(partner);
        // The caller ignores this result, and the packet always goes on to the stage flow.
        return true;
    }

    /**
     * Recognises type 0x5A, race id 0x0901 packets whose length field in bytes 6 and 7 equals 12.
     * Once those match, the packet is consumed whether or not the status byte is zero. Only status
     * 0 forwards byte 9 to listeners as the share-mode state.
     */
    private boolean handleDeviceShareMode(int packetRaceId, byte[] packet, int packetType) {
        if (packetType != (byte) 0x5A) {
            return false;
        }
        // race id packet[5] packet[4]
        if (packetRaceId != 0x0901) return false;
        // total count check
        if (packet.length < 9) return false;

        int len = HexUtils.packShortBigEndian(packet[7], packet[6]);
        if (len != 3+9) return false;
        logger.d(TAG, "isDeviceShareModeNotify");
        byte status = packet[8];
        if (status == 0) {
            byte notifyStatus = packet[9];

            listenerMgr.notifyShareModeState(notifyStatus);
            return true;
        }
        return true;
    }

    private HostStateListener hostListener = new HostStateListener() {

        @Override
        public void onHostInitialized() {
            // On initialisation the transport is set to H4 and every pending stage is dropped, so
            // a new session starts with an empty queue and no active stage.
            host.setTransportType(AbstractTransport.Type.H4);
            try {
                if (!stageLock.tryLock()) {
                    if (!stageLock.tryLock(pollLockTimeoutMs, TimeUnit.MILLISECONDS))
                        return;
                }
                stageQueue.clear();
                currentStage = null;
            } catch (Exception e) {
                logger.e(e);
            } finally {
                if (stageLock.isHeldByCurrentThread())
                    stageLock.unlock();
            }
        }

        @Override
        public void onHostDisconnected() {

            logger.d(TAG, "onHostDisconnected reopen flag: " + host.isActive());

            // The response timer is stopped on disconnect, but the current stage and the queue are
            // left as they are.
            stopRspTimer();
            if (host.isActive()) {
                host.hasPendingData();
            }
        }

        @Override
        public void onHostError(int errorId) {

        }

        @Override
        public void onHostConnected() {

        }

        @Override
        public void onHostWaitingConnectable() {

        }
    };

    /**
     * Sets the partner device.
     */
    public final void setPartner(Dst d) {
        partner = d;
    }

    /**
     * Enqueue setup stages.
     */
    public final void enqueueSetupStages(boolean withAgent, boolean withPartner) {
        // Agent stages are queued before partner stages, each as setup, then config, then an NV
        // reload with the same key value. pollStageQueue starts the first one only if no stage is
        // active.
        if (withAgent) {
            stageQueue.offer(new AgentSetupStage(this));
            stageQueue.offer(new AgentConfigStage(this));
            stageQueue.offer(new ReloadNvStage(this, (short) -3370));
        }
        if (withPartner) {
            stageQueue.offer(new PartnerSetupStage(this));
            stageQueue.offer(new PartnerConfigStage(this));
            stageQueue.offer(new ReloadNvRelayStage(this, (short) -3370));
        }
        pollStageQueue();
    }

    /** Whether the agent is the right earbud, as the device control last learnt it. */
    private boolean agentIsRight;

    public final void setAgentIsRight(boolean agentIsRight) {
        this.agentIsRight = agentIsRight;
    }

    public final void setStopOnError(boolean stopOnError) {
        this.stopOnError = stopOnError;
    }


    /**
     * Any option other than AGENT sends the command through the partner stage.
     */
    public final void enqueueCommand(AgentPartnerEnum option, short cmd, byte[] args) {
        if (option == AgentPartnerEnum.AGENT) {
            stageQueue.offer(new AgentCommandStage(this, cmd, args));
        } else {
            stageQueue.offer(new PartnerCommandStage(this, cmd, args));
        }
        pollStageQueue();
    }


    public final void setRspTimeout(int timeout) {
        this.rspTimeout = timeout;
    }

    /**
     * Holds both the object monitor and stageLock, so two enqueuing threads cannot start stages at
     * once, and none starts while a packet or timeout is being handled. If a stage is already
     * current this does nothing; the queued stage starts later, when the packet flow advances the
     * queue.
     */
    public final synchronized void pollStageQueue() {

        logger.d(TAG, "startPollStageQueue");

        try {
            if (!stageLock.tryLock()) {
                if (!stageLock.tryLock(pollLockTimeoutMs, TimeUnit.MILLISECONDS))
                    return;
            }
            if (currentStage != null) {
                logger.d(TAG, "mCurrentStage is " + currentStage.getSimpleName());
                return;
            }
            currentStage = stageQueue.poll();
            currentStage.start();
        } catch (Exception e) {
            logger.e(e);
        } finally {
            if (stageLock.isHeldByCurrentThread())
                stageLock.unlock();
        }
    }

    /**
     * Restarts rather than stacks: any existing timer is cancelled first, so at most one timeout
     * is pending. stopRspTimer re-enters timerLock, which ReentrantLock permits. The delay is the
     * value of rspTimeout at this moment.
     */
    public final void startRspTimer() {
        logger.d(TAG, "startRspTimer()");
        try {
            if (!timerLock.tryLock()) {
                if (!timerLock.tryLock(timerLockTimeoutMs, TimeUnit.MILLISECONDS))
                    return;
            }
            stopRspTimer();
            rspTimer = new Timer();
            rspTimerTask = new ResponseTimeoutTask();
            rspTimer.schedule(rspTimerTask, rspTimeout);
            logger.d(TAG, "Rsp Timer started with timeout(ms): " + rspTimeout);
        } catch (Exception e) {
            logger.e(e);
        } finally {
            if (timerLock.isHeldByCurrentThread())
                timerLock.unlock();
        }
    }

    /**
     * Cancels and drops both the Timer, which ends its thread, and the task. When nothing is armed
     * it only logs.
     */
    public final void stopRspTimer() {
        logger.d(TAG, "stopRspTimer()");
        try {
            if (!timerLock.tryLock()) {
                if (!timerLock.tryLock(timerLockTimeoutMs, TimeUnit.MILLISECONDS))
                    return;
            }
            if (rspTimer != null) {
                rspTimer.cancel();
                rspTimer = null;
            }
            if (rspTimerTask != null) {
                rspTimerTask.cancel();
                rspTimerTask = null;
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            if (timerLock.isHeldByCurrentThread())
                timerLock.unlock();
        }
    }

    /**
     * Runs on the Timer's thread when no matching response arrived in time.
     */
    class ResponseTimeoutTask extends TimerTask {

        @Override
        public final void run() {
            logger.d(TAG, "RspTimeoutTask()");
            // Resets the timeout before taking the lock, so even a stale or aborted run puts
            // rspTimeout back to the default.
            setRspTimeout(DEFAULT_RSP_TIMEOUT);

            try {
                if (!stageLock.tryLock()) {
                    if (!stageLock.tryLock(pollLockTimeoutMs, TimeUnit.MILLISECONDS))
                        return;
                }

                // A task that fired just as a newer timer was started finds a different
                // rspTimerTask and exits, leaving the newer timeout in charge.
                if (rspTimerTask != this) {
                    return;
                }

                stopRspTimer();

                // With no stage to time out, it just goes idle.
                if (currentStage == null) {
                    currentStage = null;
                    host.setRemoteAddress("AirohaMMI158x");
                    return;
                }

                String simpleStageName = currentStage.getSimpleName();
                logger.d(TAG, simpleStageName + ": RspTimeoutTask");

                // A retrying stage stays current and the queue is kept.
                if (currentStage.doRetry()) {
                    return;
                }

                // Otherwise the queue is cleared in every case, and only the notification differs.
                clearStageQueue();

                boolean isTerminate = currentStage.isStopWhenFail();

                currentStage = null;
                host.setRemoteAddress("AirohaMMI158x");

                // If neither the stage nor stopOnError asks to stop, listeners get
                // notifyResponseTimeout. Otherwise they get notifyStopped with the stage name read
                // before currentStage was set to null.
                if (!isTerminate && !stopOnError) {
                    logger.d(TAG, "gLorvevelMmiListenerMgr.onResponseTimeout()");
                    listenerMgr.notifyResponseTimeout();
                    return;
                }

                logger.d(TAG, "doRetry() return false, stop");
                logger.d(TAG, "gLorvevelMmiListenerMgr.onStopped()");
                listenerMgr.notifyStopped(simpleStageName);
            } catch (Exception e) {
                logger.e(e);
            } finally {
                if (stageLock.isHeldByCurrentThread())
                    stageLock.unlock();
            }

        }

    }

    /**
     * AGENT suspends the DSP directly, and any other option uses the relay variant.
     */
    public final void enqueueInitStage(AgentPartnerEnum option) {
        if (option == AgentPartnerEnum.AGENT) {
            stageQueue.offer(new SuspendDspStage(this));
        } else {
            stageQueue.offer(new SuspendDspRelayStage(this));
        }
        pollStageQueue();
    }

    /**
     * Stops the timer, unregisters both host callbacks added under TAG, then removes every
     * listener.
     */
    @Override
    public final void destroy() {
        logger.d(TAG, "destroy()");
        try {
            stopRspTimer();

            if (host != null) {
                host.setRemoteAddress("AirohaMMI158x");
                host.removeCallback(TAG);
                host.removeChannelCallback(TAG);
            }

            listenerMgr.clearListeners();
        } catch (Exception e) {
            logger.e(e);
        }
    }

    public final void registerListener(String name, MmiListener listener) {
        listenerMgr.addListener(name, listener);
    }

    public void enqueueInitialStage() {
        A2dpCodecInfoStage stage = new A2dpCodecInfoStage(this);
        stageQueue.offer(stage);
        pollStageQueue();

    }

    public final void enqueueFinalStage() {
        stageQueue.offer(new AudioFeatureCapabilityStage(this));
        pollStageQueue();
    }

    public final Dst getPartner() {
        return partner;
    }

    public final void enqueueDisconnectStage() {
        stageQueue.offer(new DynamicLRStatusStage(this));
        pollStageQueue();
    }

    /**
     * Queues five NV reads that run in this order, one at a time.
     */
    public final void enqueueBatchStages() {
        stageQueue.offer(new GetNvAacEnabledStage(this));
        stageQueue.offer(new GetNvAacSettingsStage(this));
        stageQueue.offer(new GetNvSbcSettingsStage(this));
        stageQueue.offer(new GetNv3MEnabledStage(this));
        stageQueue.offer(new GetNvA2dpSinkLatencyStage(this));
        pollStageQueue();
    }

    /**
     * Any option other than PARTNER adds the agent query, and any option other than AGENT adds the
     * partner relay query. An option that is neither adds both, agent first.
     */
    public final void enqueueAudioStages(AgentPartnerEnum option) {
        if (option != AgentPartnerEnum.PARTNER) {
            stageQueue.offer(new AgentInfoQueryStage(this));
        }
        if (option != AgentPartnerEnum.AGENT) {
            stageQueue.offer(new PartnerInfoQueryRelayStage(this));
        }
        pollStageQueue();
    }

    public final AbstractHost getHost() {
        return host;
    }


    /**
     * Either, both or neither query may be queued, and pollStageQueue is called regardless.
     */
    public final void enqueueOptionalStages(boolean withKeyMap, boolean withKeyMapRelay) {
        if (withKeyMap) {
            stageQueue.offer(new GetKeyMapStage(this));
        }
        if (withKeyMapRelay) {
            stageQueue.offer(new GetKeyMapRelayStage(this));
        }
        pollStageQueue();
    }

    public final LinkParam getLinkParam() {
        return linkParam;
    }

    /**
     * Enqueue the stage to query NV key info from the device.
     */
    public final void enqueueStatusStage(AgentPartnerEnum option, short nvKey) {
        // AGENT reads the key directly, and any other option reads it through the relay stage.
        if (option == AgentPartnerEnum.AGENT) {
            stageQueue.offer(new GetNvkeyInfoStage(this, nvKey));
        } else {
            stageQueue.offer(new GetNvkeyInfoRelayStage(this, nvKey));
        }
        pollStageQueue();
    }



    /**
     * Unregisters the listener stored under name. Nothing is sent to listeners.
     */
    public final void notifyStatus(String name) {
        listenerMgr.removeListener(name);
    }

    /**
     * Removes pending stages only. The current stage keeps running and its timer is left
     * untouched.
     */
    public final void clearStageQueue() {
        if (stageQueue != null) {
            stageQueue.clear();
        }
    }

    public final void enqueueQueryStage(AgentPartnerEnum option) {
        if (option == AgentPartnerEnum.AGENT) {
            stageQueue.offer(new AgentQueryStage(this));
        } else {
            stageQueue.offer(new PartnerQueryStage(this));
        }
        pollStageQueue();
    }

    /**
     * Accepts any stage built by the caller and queues it behind those already pending.
     */
    public final void enqueueStage(RaceCommandStage stage) {
        stageQueue.offer(stage);
        pollStageQueue();
    }


    /**
     * Also sets the static RaceCommandStage.debugMode, which is shared by every RaceCommandStage,
     * not just this manager's.
     */
    public final void setReopenEnabled(boolean enable) {
        reopenOnDisconnect = enable;
        RaceCommandStage.debugMode = enable;
    }
}
