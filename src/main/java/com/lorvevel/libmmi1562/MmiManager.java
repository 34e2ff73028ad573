/*
 * Runs device commands one at a time over a host link. Queue methods put stage objects on
 * stageQueue and start the head if nothing is running, and startRspTimer sets a deadline for each
 * response. Incoming host packets are first checked for unrequested notifications (share mode,
 * status updates, available destinations) and are then matched against the current stage. A
 * matched response cancels the timer and lets the stage parse it. The run then retries the stage,
 * stops and empties the queue, or moves on to the next stage. currentStage and stageQueue are
 * guarded by the stageQueue monitor and the timer pair by timerLock, and results reach listeners
 * through mmiCommands.
 */
package com.lorvevel.libmmi1562;

import app.util.bytes.HexUtils;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libbase.relay.Dst;
import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblinker.host.HostDataListener;
import com.lorvevel.liblinker.host.HostStateListener;
import com.lorvevel.liblinker.host.TxScheduler;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.transport.AbstractTransport;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi1562.model.FeatureModel;
import com.lorvevel.libmmi1562.stage.AncStatusStage;
import com.lorvevel.libmmi1562.stage.AntennaInfoStage;
import com.lorvevel.libmmi1562.stage.AudioChannelStage;
import com.lorvevel.libmmi1562.stage.AvailableDstStage;
import com.lorvevel.libmmi1562.stage.ByteStage;
import com.lorvevel.libmmi1562.stage.CommandStage;
import com.lorvevel.libmmi1562.stage.DefaultDeviceNameStage;
import com.lorvevel.libmmi1562.stage.DeviceTypeStage;
import com.lorvevel.libmmi1562.stage.FwInfoStage;
import com.lorvevel.libmmi1562.stage.GetBatteryRelayStage;
import com.lorvevel.libmmi1562.stage.GetBatteryStage;
import com.lorvevel.libmmi1562.stage.GetBdAddressStage;
import com.lorvevel.libmmi1562.stage.GetFwVersionStage;
import com.lorvevel.libmmi1562.stage.GetGameModeStage;
import com.lorvevel.libmmi1562.stage.GetIrOnOffStage;
import com.lorvevel.libmmi1562.stage.GetKeyActionFromRamRelayStage;
import com.lorvevel.libmmi1562.stage.GetKeyActionFromRamStage;
import com.lorvevel.libmmi1562.stage.GetLinkHistoryStage;
import com.lorvevel.libmmi1562.stage.GetLmpFeaturesStage;
import com.lorvevel.libmmi1562.stage.GetNvA2dpParamStage;
import com.lorvevel.libmmi1562.stage.GetNvA2dpSinkLatencyStage;
import com.lorvevel.libmmi1562.stage.GetPairingModeStage;
import com.lorvevel.libmmi1562.stage.GetPassThruGainStage;
import com.lorvevel.libmmi1562.stage.GetShareModeStage;
import com.lorvevel.libmmi1562.stage.GetTouchOnOffStage;
import com.lorvevel.libmmi1562.stage.GetVaIndexRelayStage;
import com.lorvevel.libmmi1562.stage.GetVaIndexStage;
import com.lorvevel.libmmi1562.stage.LengthRelayStage;
import com.lorvevel.libmmi1562.stage.LeakageDetectionStage;
import com.lorvevel.libmmi1562.stage.LengthStage;
import com.lorvevel.libmmi1562.stage.MmiStage;
import com.lorvevel.libmmi1562.stage.MmiStageBase;
import com.lorvevel.libmmi1562.stage.RelayAntennaInfoStage;
import com.lorvevel.libmmi1562.stage.RelayDefaultDeviceNameStage;
import com.lorvevel.libmmi1562.stage.RelayFwInfoStage;
import com.lorvevel.libmmi1562.stage.RelayUserDeviceNameStage;
import com.lorvevel.libmmi1562.stage.ReloadNvRelayStage;
import com.lorvevel.libmmi1562.stage.ReloadNvStage;
import com.lorvevel.libmmi1562.stage.ResetRelayStage;
import com.lorvevel.libmmi1562.stage.ResetStage;
import com.lorvevel.libmmi1562.stage.SendPacketRelayStage;
import com.lorvevel.libmmi1562.stage.SendPacketStage;
import com.lorvevel.libmmi1562.stage.SetAncPassThruGainStage;
import com.lorvevel.libmmi1562.stage.SetDeviceLinkStage;
import com.lorvevel.libmmi1562.stage.SetDeviceNameRelayStage;
import com.lorvevel.libmmi1562.stage.SetDeviceNameStage;
import com.lorvevel.libmmi1562.stage.SetEnabledStage;
import com.lorvevel.libmmi1562.stage.SetGameModeStage;
import com.lorvevel.libmmi1562.stage.SetKeyActionToRamRelayStage;
import com.lorvevel.libmmi1562.stage.SetKeyActionToRamStage;
import com.lorvevel.libmmi1562.stage.SetPairingModeStateStage;
import com.lorvevel.libmmi1562.stage.SetShareModeStage;
import com.lorvevel.libmmi1562.stage.SetVaIndexRelayStage;
import com.lorvevel.libmmi1562.stage.SetVaIndexStage;
import com.lorvevel.libmmi1562.stage.StageDFlagStage;
import com.lorvevel.libmmi1562.stage.StageK0Stage;
import com.lorvevel.libmmi1562.stage.StageOStage;
import com.lorvevel.libmmi1562.stage.StageTStage;
import com.lorvevel.libmmi1562.stage.ThreeByteStage;
import com.lorvevel.libmmi1562.stage.UserDeviceNameStage;
import keymap.CommandEntry;
import lifecycle.Destroyable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MmiManager implements Destroyable {

    /**
     * Shared logger singleton; the debug messages in this class are tagged with TAG.
     */
    public LorvevelLogger logger = LorvevelLogger.getInstance();

    public Handler handler;

    private final static String TAG = "LorvevelMmiMgr";
    /**
     * Stage whose request is outstanding; null means idle. In this class it is read and replaced
     * only inside synchronized (stageQueue) blocks.
     */
    private MmiStageBase currentStage;
    private Timer rspTimer;    // track timeout of response from remote
    /**
     * Task scheduled on rspTimer. startRspTimer creates both under timerLock, and cancelRspTimer
     * nulls both under timerLock.
     */
    private TimerTask rspTimeoutTask;
    /**
     * First destination with deviceType 5 from the latest available-destination notification, or
     * null when there is none. It is set through setPartner so that listeners hear of the change.
     */
    private Dst partner;

    public String deviceName;
    public AbstractHost host;
    public LinkParam linkParam;
    /**
     * Static, so a change here affects every manager instance. The timeout path and the
     * stop-on-fail path copy it back into rspTimeoutMs.
     */
    public static int defaultRspTimeoutMs = 2000;
    /**
     * Delay used by the next startRspTimer. A value from setRspTimeout lasts until a timeout or a
     * stop-on-fail resets it to the default.
     */
    private int rspTimeoutMs = defaultRspTimeoutMs;
    /**
     * When true, any failure that doRetry declines stops the whole run, even if the stage's own
     * isStopWhenFail is false.
     */
    private boolean stopWhenFail = false;
    public MmiListenerManager mmiCommands;
    /**
     * Lifecycle listener supplied by startStageList. Each call replaces it, and it stays set after
     * the run ends.
     */
    MmiLifecycleListener listener = null;

    /**
     * Pending stages in FIFO order. Offers happen without the lock, which the concurrent queue
     * allows. The same object is the monitor that serialises packet handling, timeouts and stage
     * starts.
     */
    protected Queue<MmiStageBase> stageQueue = new ConcurrentLinkedQueue<>();

    /**
     * Guards only rspTimer and rspTimeoutTask. It is separate from the stageQueue monitor, so
     * cancelRspTimer can run while either lock is held.
     */
    Object timerLock = new Object();

    /**
     * Registers both host listeners under TAG, the key destroy() uses to remove them. host is
     * dereferenced at once, so it must not be null.
     */
    public MmiManager(String name, AbstractHost host, LinkParam linkParam, Handler handler) {
        this.handler = handler;
        mmiCommands = new MmiListenerManager();
        this.deviceName = name;
        this.host = host;
        this.host.addCallback(TAG, hostStateListener);
        this.host.addChannelCallback(TAG, hostPacketListener);
        this.linkParam = linkParam;
    }

    /**
     * Called by the host for each incoming packet. Returning true marks the packet as consumed by
     * this manager, and false marks it as not consumed.
     */
    private HostDataListener hostPacketListener = new HostDataListener() {
        @Override
        public boolean onHostPacketReceived(byte[] packet) {

            // All packet handling holds the stageQueue monitor, so a timeout or a queue method
            // cannot swap currentStage partway through.
            synchronized (stageQueue) {
                // Six bytes is the least needed to read the type at index 1 and the race id from
                // indexes 4 and 5.
                if (packet == null || packet.length < 6) {
                    logger.d(TAG, "packet too short");
                    return false;
                }
                // Built with HexUtils.packUnsignedShort from bytes 5 and 4; the matchers below
                // compare against this id.
                int raceId = HexUtils.packUnsignedShort(packet[5], packet[4]);
                byte type = packet[1];

                // Notifications are checked before the idle test, so they are handled whether or
                // not a stage is running.
                if (handleDeviceShareModeNotify(raceId, packet, type)) {
                    return true;
                }
                if (handleStatusNotify(raceId, packet, type)) {
                    return true;
                }

                // Returns false even after a partner notification has been processed, so that
                // packet is still reported as not consumed.
                if (currentStage == null) {
                    // mCurrentStage is null, we currently not issue any commands.
                    // check if it's the notification of available destinations.
                    handlePartnerNotify(raceId, packet, type);
                    return false;
                }

                // A packet that arrives while the stage is not waiting is reported as not
                // consumed, and the stage is not touched.
                if (!currentStage.isWaitingResp()) {
                    // mIsWaitingResp is false, we current not wait any response packet from device.
                    logger.d(TAG, "mIsWaitingResp == false");
                    return false;
                }

                if (currentStage == null) {
                    // mCurrentCommand is null, no command is running.
                    return true;
                }

                // Normal Stage processing routine.
                if (currentStage.isExpectedResp(raceId, type, packet)) {
                    // Stops the response deadline first, because this stage has now been answered.
                    cancelRspTimer();
                    // ## important call ##
                    currentStage.handleResp(raceId, packet, type);

                    // check if response status is success
                    if (currentStage.isRespStatusSuccess()) {
                        // Success listeners get the stage's simple name, and control then falls
                        // through to start the next queued stage.
                        mmiCommands.notifyRespSuccess(currentStage.getSimpleName());
                    } else {
                        // check if sub stage retrying.
                        if (currentStage.doRetry()) {
                            // The stage stays current and keeps its place, so later packets are
                            // matched against it again.
                            return true;
                        } else {
                            // check if stop when fail
                            if (stopWhenFail || currentStage.isStopWhenFail()) {
                                logger.d(TAG, "stop when fail");

                                // reset rsp timoeout
                                setRspTimeout(defaultRspTimeoutMs);

                                // notify stopped.
                                String stageName = currentStage.getSimpleName();
                                // currentStage is cleared before any notification. A listener that
                                // queues new work on this thread re-enters the monitor and can
                                // start that work at once.
                                currentStage = null;
                                // Drops every pending stage of this run; none of them is notified.
                                clearStageQueue(); // clean queue
                                mmiCommands.notifyStopped(stageName);
                                if (listener != null) {
                                    listener.onStopped(stageName);
                                };
                                // Every path that leaves the manager idle, whether stop, timeout
                                // or empty queue, sets the host's remote address back to
                                // "LorvevelMMI".
                                host.setRemoteAddress("LorvevelMMI");
                                // True, because the failed response was consumed.
                                return true;
                            }
                        }
                    }

                    // end of handle response
                    currentStage = stageQueue.poll();
                    if (null != currentStage) {
                        logger.d(TAG, "mCurrentStage = " + currentStage.getSimpleName());
                        currentStage.start();
                    } else {
                        logger.d(TAG, "mCurrentStage == null");
                        host.setRemoteAddress("LorvevelMMI");
                    }

                } else {
                    logger.d(TAG, "not the expected race ID or Type");
                    // A packet that does not match leaves the current stage and its timer
                    // untouched.
                    return false;
                }
                return true;
            }
        }

        // Scheduler timeouts are ignored here; response deadlines are tracked only by
        // RspTimeoutTask.
        @Override
        public void onHostScheduleTimeout(TxScheduler.TxData pkt) {

        }
    };

    /**
     * Runs on the Timer's own thread, rspTimeoutMs after startRspTimer. It never polls the next
     * stage. Queued stages wait until a later start call once currentStage is cleared.
     */
    class RspTimeoutTask extends TimerTask {
        @Override
        public final void run() {
            logger.d(TAG, "RspTimeoutTask()");
            // Done before the lock is taken, so a custom timeout set with setRspTimeout covers
            // only this one wait, and any retry uses the default.
            setRspTimeout(defaultRspTimeoutMs);
            synchronized (stageQueue) {
                // Listeners hear of the timeout, and the host address is reset, even when doRetry
                // then keeps the stage running.
                mmiCommands.notifyResponseTimeout();
                host.setRemoteAddress("LorvevelMMI");
                // Cancels this task's own Timer. Its thread ends once run returns, so any later
                // wait needs startRspTimer again.
                cancelRspTimer();
                if (currentStage != null) {
                    String stageName = currentStage.getSimpleName();
                    logger.d(TAG, stageName + ": RspTimeoutTask");
                    // On true the stage stays current, and this task does not restart the timer
                    // itself.
                    boolean isRetry = currentStage.doRetry();
                    if (isRetry) {
                        logger.d(TAG, "doRetry() return true");
                    } else {
                        boolean stop = currentStage.isStopWhenFail() || stopWhenFail;
                        if (!stop) {
                            currentStage = null;
                            if (listener != null) {
                                logger.d(TAG, "mLorvevelCustomizedApiListener.onRspTimeout");
                                // Without stop-on-fail, the lifecycle listener is told through
                                // onStarted, with the name of the stage that timed out.
                                listener.onStarted(stageName);
                            }
                        } else {
                            logger.d(TAG, "doRetry() return false, stop");
                            // Clears the queue before nulling currentStage and notifying, in the
                            // same order as the stop path in the packet handler.
                            clearStageQueue();
                            currentStage = null;
                            mmiCommands.notifyStopped(stageName);
                            if (listener != null) {
                                listener.onStopped(stageName);
                            };
                        }
                    }
                }
            }
        }
    }

    /**
     * Connect sets the transport type, and initialise and disconnect both discard all stage state.
     */
    private HostStateListener hostStateListener = new HostStateListener() {
        @Override
        public void onHostConnected() {
            logger.d(TAG, "onHostConnected");
            // H4 framing is set here on connect and set again in onHostInitialized.
            host.setTransportType(AbstractTransport.Type.H4);
            host.isReady();
        }

        // Resets stage state under the stageQueue lock.
        @Override
        public void onHostInitialized() {
            // The timer is cancelled outside the stageQueue lock, then the queue and the stage are
            // cleared together, so a packet handler sees either the old state or the empty one.
            try {
                host.setTransportType(AbstractTransport.Type.H4);
                cancelRspTimer();
                synchronized (stageQueue) {
                    stageQueue.clear();
                    currentStage = null;
                }
            } catch (Exception ex) {
                logger.e(ex);
            }
        }

        @Override
        public void onHostWaitingConnectable() {

        }

        @Override
        public void onHostDisconnected() {
            // isActive is logged here and checked again below, after the state is cleared.
            logger.d(TAG, "onHostDisconnected reopen flag: " + host.isActive());
            try {
                // Same reset as onHostInitialized. Pending stages are dropped with no stop or
                // timeout notification.
                cancelRspTimer();
                synchronized (stageQueue) {
                    stageQueue.clear();
                    currentStage = null;
                }
            } catch (Exception ex) {
                logger.e(ex);
            }
            if (host.isActive()) {
                host.hasPendingData();
            }
        }

        @Override
        public void onHostError(int reason) {

        }
    };

    /**
     * Returns true for any packet of type 93 with race id 5121 and at least 8 bytes, which
     * consumes it even when the status is not success. The share mode at byte 8 is reported only
     * for status 0 with a ninth byte present.
     */
    private boolean handleDeviceShareModeNotify(int raceId, byte[] packet, int type) {
        if (93 != type) {
            return false;
        }
        if (5121 != raceId) {
            return false;
        }
        if (packet.length < 8) {
            return false;
        }

        logger.d(TAG, "isDeviceShareModeNotify");

        // Byte 7 is read as a signed byte, so only exactly 0x00 counts as success.
        int statusCode = packet[7];
        if (0x00 == statusCode && packet.length > 8) {
            byte share_mode = packet[8];
            // status success
            mmiCommands.notifyShareModeState(share_mode);
        }
        return true;
    }

    /**
     * Recognises two notify shapes. Each passes its payload to listeners on a new thread, so
     * listener code runs outside the stageQueue lock the caller holds.
     */
    private boolean handleStatusNotify(int raceId, byte[] packet, int type) {
        if (packet.length >= 10) {
            // Status notification(event 0x5C, 0x5D)
            if ((92 == packet[1] || 93 == packet[1])
                    && (2305 == raceId)
                    && (0 == packet[8])) {
                logger.d(TAG, "Get notify for status update from device.");
                logger.d(TAG, "notify packet = " + HexUtils.bytesToHexString(packet));

                // status update
                int moduleId = (packet[7] << 8) + (packet[6] & 0xFF);

                // The thread captures packet by reference and reads byte 9 after this method has
                // returned.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        logger.d(TAG, "notifyUpdateDeviceStatus: module id = " + moduleId + ", status code = " + packet[9]);
                        // notify to listeners
                        mmiCommands.notifyIntPair(moduleId, packet[9]);
                    }
                }).start();

                return true;
            }
        }

        // The second shape needs only 9 bytes and is checked only when the first did not match.
        // Everything from byte 8 on is passed on as data.
        if (packet.length >= 9) {
            if (93 == packet[1] && 11398 == raceId) {
                logger.d(TAG, "Get notify for status update from device.");
                logger.d(TAG, "notify packet = " + HexUtils.bytesToHexString(packet));

                // status update
                int moduleId = (packet[7] << 8) + (packet[6] & 0xFF);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Copy taken on the new thread; for a 9-byte packet it holds a single
                        // byte.
                        byte[] data = Arrays.copyOfRange(packet, 8, packet.length);
                        logger.d(TAG, "notifyUpdateDeviceData: module id = " + moduleId);
                        logger.d(TAG, "notifyUpdateDeviceData: data = " + HexUtils.bytesToHexString(data));
                        mmiCommands.notifyObjectResult(moduleId, data);
                    }
                }).start();
                return true;
            }
        }
        // False lets the caller go on to stage matching.
        return false;
    }

    /**
     * Reached only while no stage is running. Any packet with race id 3328 replaces the partner,
     * even one that holds no destination pairs.
     */
    private void handlePartnerNotify(int raceId, byte[] packet, int type) {
        List<Dst> availableDsts = new ArrayList<Dst>();
        Dst dst;
        if (3328 != raceId) {
            return;
        }
        // Bytes from index 6 on are read as (type, id) pairs, and a trailing odd byte is skipped.
        // A 9-byte packet gives one pair from bytes 6 and 7 and ignores byte 8. A 6- or 7-byte
        // packet gives no pairs, so the partner becomes null.
        for (int i = 6; i < packet.length - 1; i += 2) {
            dst = new Dst();
            dst.deviceType = packet[i];
            dst.deviceId = packet[i + 1];
            availableDsts.add(dst);
        }
        dst = null;
        // The first pair with type 5 wins, and later ones are ignored.
        for (Dst availableDst : availableDsts) {
            // device type 5 is the partner
            if (5 == availableDst.deviceType) {
                dst = availableDst;
                break;
            }
        }
        if (null == dst) {
            logger.d(TAG, "partner not existing");
        }
        setPartner(dst);
    }

    /**
     * Starts the head of the queue only when nothing is running; otherwise the new stage waits for
     * the current one to finish. The logic matches startNextStage, without its logging.
     */
    public final void startStageIfIdle() {
        synchronized (stageQueue) {
            if (currentStage == null) {
                currentStage = stageQueue.poll();
                if (currentStage != null) {
                    currentStage.start();
                }
            }
        }
    }


    /**
     * Each single-stage queue method offers its stage and then starts it only if the manager is
     * idle, so the running stage is not interrupted.
     */
    public final void queueStageA() {
        stageQueue.offer(new GetGameModeStage(this));
        startStageIfIdle();
    }

    public final AbstractHost getHost() {
        return host;
    }

    /**
     * The local stage is queued ahead of the relay stage. With both flags false nothing is queued,
     * but startNextStage still runs and may start earlier pending work.
     */
    public final void queueOptionalStages(boolean enabled, boolean relayEnabled) {
        if (enabled) {
            stageQueue.offer(new GetKeyActionFromRamStage(this));
        }
        if (relayEnabled) {
            stageQueue.offer(new GetKeyActionFromRamRelayStage(this));
        }
        startNextStage();
    }


    /**
     * Can be called from any thread. The monitor makes the idle check and the poll one step, so
     * two callers cannot both start a stage.
     */
    public final void startNextStage() {
        logger.d(TAG, "startPollStageQueue");
        synchronized (stageQueue) {
            if (currentStage == null) {
                currentStage = stageQueue.poll();
                if (currentStage != null) {
                    currentStage.start();
                }
            } else {
                logger.d(TAG, "mCurrentStage != null");
            }
        }
    }

    public final void addListener(String tag, MmiListener mmiListener) {
        mmiCommands.addListener(tag, mmiListener);
    }

    // queues a caller-built stage list and reports stop/timeout to the given listener
    public final void startStageList(@NonNull LinkedList<MmiStage> stageList, @NonNull MmiLifecycleListener listener) {
        // An empty list returns before the listener is stored, so the previous listener stays in
        // place.
        if (stageList.isEmpty()) {
            logger.d(TAG, "stageList.isEmpty()");
            return;
        }
        // The whole list is offered under the lock, so a stage finishing on another thread cannot
        // start part of the list before the rest is queued. startNextStage re-enters the same
        // monitor, which Java allows.
        synchronized (stageQueue) {
            this.listener = listener;
            for (MmiStage stage : stageList) {
                stageQueue.offer(stage);
            }
            startNextStage();
        }
    }


    public final void queueStageD() {
        stageQueue.offer(new GetLinkHistoryStage(this));
        startNextStage();
    }

    public final LinkParam getLinkParam() {
        return linkParam;
    }

    public final void queueStageF() {
        stageQueue.offer(new GetPairingModeStage(this));
        startNextStage();
    }

    public final void queueStageG() {
        stageQueue.offer(new GetPassThruGainStage(this));
        startStageIfIdle();
    }


    public final void queueStageH() {
        stageQueue.offer(new GetShareModeStage(this));
        startNextStage();
    }

    public void queueStageI() {
            stageQueue.offer(new GetTouchOnOffStage(this));
        startNextStage();
    }

    public final void queueOptionalStagesJ(boolean enabled, boolean relayEnabled) {
        if (enabled) {
            stageQueue.offer(new GetVaIndexStage(this));
        }
        if (relayEnabled) {
            stageQueue.offer(new GetVaIndexRelayStage(this));
        }
        startNextStage();
    }

    public final void cleanupStage(String tag) {
        mmiCommands.removeListener(tag);
    }

    /**
     * Clears only pending stages; a running stage stays current.
     */
    public final void clearStageQueue() {
        if(stageQueue != null) {
            stageQueue.clear();
        }
    }

    /**
     * The relay reset is queued ahead of the local reset.
     */
    public final void queueStagesN(boolean enabled,  boolean relayEnabled) {
        if (relayEnabled) {
            stageQueue.offer(new ResetRelayStage(this));
        }
        if (enabled) {
            stageQueue.offer(new ResetStage(this));
        }
        startStageIfIdle();
    }

    /**
     * Only queues; nothing starts until a later start call. The length is cast to short, so a
     * 40000-byte packet gives -25536. With isStereo, an available-destination query, the relay
     * length and the relay payload follow, in that order.
     */
    public final void sendPacketStages(byte[] packet, boolean isStereo) {
        stageQueue.offer(new LengthStage(this, (short) packet.length));
        stageQueue.offer(new SendPacketStage(this, 57824, packet, 3));
        if (isStereo) {
            stageQueue.offer(new AvailableDstStage(this));
            stageQueue.offer(new LengthRelayStage(this, (short) packet.length));
            stageQueue.offer(new SendPacketRelayStage(this, 57824, packet, 3));
        }
    }

    /**
     * Writes straight to the host, bypassing the queue and the response timer.
     */
    public final void writeHostPacket(byte[] packet) {
        host.write(packet);
    }

    public final void queueCommandStage(byte[] cmd, byte enable) {
        stageQueue.offer(new CommandStage(this, cmd, enable));
        startNextStage();
    }

    public final void setPowerState(boolean enabled) {
        mmiCommands.notifyPowerState(enabled);
    }

    public final void queueLengthStage(short length) {
        stageQueue.offer(new SetAncPassThruGainStage(this, length));
        startStageIfIdle();
    }


    public final void queueStageT(boolean enabled) {
        stageQueue.offer(new StageTStage(this, enabled));
        startNextStage();
    }

    /**
     * Listeners get true for any non-null partner and false for null, even when the value has not
     * changed.
     */
    public final void setPartner(Dst dst) {
        partner = dst;

        if (null != partner) {
            mmiCommands.notifyBoolFlag(true);
        } else {
            mmiCommands.notifyBoolFlag(false);
        }
    }

    /**
     * The relay rename is queued after the local one when isStereo is true.
     */
    public final void setClassicDeviceName(String name, boolean isStereo) {
        try {
            stageQueue.offer(new SetDeviceNameStage(this, name));
            if (isStereo) {
                stageQueue.offer(new SetDeviceNameRelayStage(this, name));
            }
            startNextStage();
        } catch (Exception ex) {
            // An exception while building or queueing is reported as a stop on a new thread, under
            // the constant MmiStageSetClassicDeviceName rather than a stage's own name.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    mmiCommands.notifyStopped(MmiStageSetClassicDeviceName);
                }
            }).start();
        }

    }

    public final void queueRawStage(int idx, byte[] cmd) {
        stageQueue.offer(new SetDeviceLinkStage(this, idx, cmd));
        startNextStage();
    }


    public final void queueStageXFlag(boolean enabled) {
        stageQueue.offer(new SetGameModeStage(this, enabled));
        startStageIfIdle();
    }

    public final void queueStagesY(boolean enabled, boolean relayEnabled) {
        if (enabled) {
            stageQueue.offer(new SetKeyActionToRamStage(this));
        }
        if (relayEnabled) {
            stageQueue.offer(new SetKeyActionToRamRelayStage(this));
        }
        startNextStage();
    }

    public final void setStopWhenFail(boolean enabled) {
        stopWhenFail = enabled;
    }


    public final void queueStageAFlag(boolean enabled) {
        stageQueue.offer(new SetPairingModeStateStage(this, enabled));
        startNextStage();
    }

    /**
     * Takes effect only at the next startRspTimer; a timer already running keeps its delay.
     */
    public final void setRspTimeout(int timeoutMs) {
        rspTimeoutMs = timeoutMs;
    }

    public final void queueStageCFlag(boolean flag) {
        stageQueue.offer(new SetShareModeStage(this, flag));
        startNextStage();
    }

    public void queueStageDFlag(boolean flag) {
        stageQueue.offer(new StageDFlagStage(this, flag));
        startNextStage();
    }


    /**
     * The order is relay set, local set, relay reload, local reload, so each reload comes after
     * both writes.
     */
    public final void queueFlagStages(byte enabled, boolean relayEnabled) {
        if (relayEnabled) {
            stageQueue.offer(new SetVaIndexRelayStage(this, enabled));
        }
        stageQueue.offer(new SetVaIndexStage(this, enabled));
        if (relayEnabled) {
            stageQueue.offer(new ReloadNvRelayStage(this, (short) -3350));
        }

        stageQueue.offer(new ReloadNvStage(this, (short) -3350));
        startNextStage();
    }

    public final void queueAudioChannelStage() {
        stageQueue.offer(new AudioChannelStage(this));
        startNextStage();
    }


    public final void queueByteStage(byte byte1, byte byte2) {
        stageQueue.offer(new ByteStage(this, byte1, byte2));
        startStageIfIdle();
    }

    public final void queueThreeByteStage(byte byte1, byte byte2, byte byte3) {
        stageQueue.offer(new ThreeByteStage(this, byte1, byte2, byte3));
        startNextStage();
    }

    public final void queueStageK() {
        stageQueue.offer(new AvailableDstStage(this));
        startStageIfIdle();
    }

    public final void queueStageK0() {
        stageQueue.offer(new StageK0Stage(this));
        startStageIfIdle();
    }

    public final void queueByteStageL(byte byte1) {
        stageQueue.offer(new ByteStage(this, byte1));
        startStageIfIdle();
    }

    public final void queueStageM(boolean enabled) {
        stageQueue.offer(new SetEnabledStage(this, enabled));
        startNextStage();
    }

    public final void queueStageO() {
        stageQueue.offer(new StageOStage(this));
        startNextStage();
    }

    public final void queueStageP() {
        stageQueue.offer(new GetBdAddressStage(this));
        startNextStage();
    }

    public final void queueStageQ() {
        stageQueue.offer(new AncStatusStage(this));
        startStageIfIdle();
    }

    private static final String MmiStageSetClassicDeviceName = "MmiStageSetClassicDeviceName";


    public final void queueStagesR(boolean enabled, boolean relayEnabled) {
        if (enabled) {
            stageQueue.offer(new AntennaInfoStage(this));
        }
        if (relayEnabled) {
            stageQueue.offer(new RelayAntennaInfoStage(this));
        }
        startStageIfIdle();
    }

    public final void queueStageS() {
        stageQueue.offer(new GetIrOnOffStage (this));
        startNextStage();
    }

    public final Dst getPartner() {
        return partner;
    }

    /**
     * Any byte other than the AGENT id queues the relay battery stage.
     */
    public final void queueAgentStage(byte device) {
        if (device == AgentPartnerEnum.AGENT.getId()) {
            stageQueue.offer(new GetBatteryStage(this));
        } else {
            stageQueue.offer(new GetBatteryRelayStage(this));
        }
        startNextStage();
    }

    /**
     * Roles other than PARTNER get the local name stages, and roles other than AGENT get the relay
     * ones. A role that is neither gets all four, local first.
     */
    public final void queueRoleStages(AgentPartnerEnum deviceType) {
        if (deviceType != AgentPartnerEnum.PARTNER) {
            stageQueue.offer(new DefaultDeviceNameStage(this));
            stageQueue.offer(new UserDeviceNameStage(this));
        }
        if (deviceType != AgentPartnerEnum.AGENT) {
            stageQueue.offer(new RelayDefaultDeviceNameStage(this));
            stageQueue.offer(new RelayUserDeviceNameStage(this));
        }
        startNextStage();
    }


    public final void queueStageW() {
        stageQueue.offer(new DeviceTypeStage(this));
        startStageIfIdle();
    }


    /**
     * The three queries run back to back in this order.
     */
    public final void queueStagesX() {
        stageQueue.offer(new GetNvA2dpParamStage(this));
        stageQueue.offer(new GetLmpFeaturesStage(this));
        stageQueue.offer(new GetNvA2dpSinkLatencyStage(this));
        startNextStage();
    }


    /**
     * Same role split as queueRoleStages: the local firmware stage comes first, then the relay
     * one.
     */
    public final void queueRoleStagesY(AgentPartnerEnum deviceType) {
        if (deviceType != AgentPartnerEnum.PARTNER) {
            stageQueue.offer(new FwInfoStage(this, deviceType));
        }
        if (deviceType != AgentPartnerEnum.AGENT) {
            stageQueue.offer(new RelayFwInfoStage(this, deviceType));
        }
        startNextStage();
    }

    public final void queueStageZ(AgentPartnerEnum deviceType) {
        stageQueue.offer(new GetFwVersionStage(this, deviceType));
        startNextStage();
    }

    /**
     * Each call replaces any pending timer, so only the latest deadline counts. A new Timer is
     * created each time because a cancelled java.util.Timer cannot schedule again.
     */
    public final void startRspTimer() {
        logger.d(TAG, "startRspTimer()");
        synchronized (timerLock) {
            cancelRspTimer();
            rspTimer = new Timer();
            rspTimeoutTask = new RspTimeoutTask();
            rspTimer.schedule(rspTimeoutTask, rspTimeoutMs);
            logger.d(TAG, "Rsp Timer started with timeout(ms): " + rspTimeoutMs);
        }
    }

    /**
     * Safe to call repeatedly. Cancelling the Timer ends its thread, and cancelling the task stops
     * a run that has not yet begun.
     */
    public final void cancelRspTimer() {
        synchronized (timerLock) {
            if (rspTimer != null) {
                rspTimer.cancel();
                rspTimer = null;
            }
            if (rspTimeoutTask != null) {
                rspTimeoutTask.cancel();
                rspTimeoutTask = null;
            }
        }
    }

    // The stages' results, handed to the listeners under the listener names of the same meaning.
    public final void notifyBatteryStatus(byte role, byte level) {
        mmiCommands.notifyPairValue(role, level);
    }

    public final void notifyKeyActionSet(byte role, byte status) {
        mmiCommands.notifyCheckState(role, status);
    }

    public final void notifyVaIndex(byte role, byte status) {
        mmiCommands.notifyFlagState(role, status);
    }

    /**
     * Uses the same notifyPowerState call as setPowerState, so listeners receive both through one
     * callback.
     */
    public final void setAudioChannel(boolean isAgentRight) {
        mmiCommands.notifyPowerState(isAgentRight);
    }

    public final void setFwVersion(AgentPartnerEnum role, String version) {
        mmiCommands.notifyAgentName(role, version);
    }

    public final void setGameMode(byte mode) {
        mmiCommands.notifyModeChanged(mode);
    }

    public final void setGameModeState(boolean enabled) {
        mmiCommands.notifyFlagChanged(enabled);
    }

    public final void setIrOnOff(byte onOff) {
        mmiCommands.notifyDisplayState(onOff);
    }

    public final void setKeyActions(byte role, boolean success, List<CommandEntry> actions) {
        mmiCommands.notifyPairingList(role, success, actions);
    }

    public final void setLinkHistory(int count, List<byte[]> addresses) {
        mmiCommands.notifyLinkHistory(count, addresses);
    }

    public final void setPairingState(byte state) {
        mmiCommands.notifyPairingModeState(state);
    }

    public final void setShareMode(byte status) {
        mmiCommands.notifySetShareModeStatus(status);
    }

    public final void setTouchOnOff(byte onOff) {
        mmiCommands.notifyTouchOnOff(onOff);
    }

    public final void queryLeakageDetection(boolean withPartner) {
        stageQueue.offer(new LeakageDetectionStage(this, withPartner));
        startNextStage();
    }

    public final void setA2dpSinkLatency(byte role, FeatureModel featureModel) {
        mmiCommands.notifyStatusInfo(role, featureModel);
    }

    /**
     * need to call destroy() when destroy this agent to clean connections.
     */
    @Override
    public final void destroy() {
        logger.d(TAG, "destroy()");
        // Cancels only the timer here; stageQueue and currentStage are left as they are.
        cancelRspTimer();

        // remove linker callback
        if (null != host) {
            // Resets the host address, as the idle paths do, before the callbacks registered in
            // the constructor are removed.
            host.setRemoteAddress("LorvevelMMI");
            host.removeCallback(TAG);
            host.removeChannelCallback(TAG);
        }
        mmiCommands.removeListener(TAG);
    }
}
