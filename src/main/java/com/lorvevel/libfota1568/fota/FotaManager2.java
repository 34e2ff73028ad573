/*
 * Runs firmware-update sessions over a linked host by working through a queue of stage objects one
 * at a time: a start method fills stageQueue, startPollStageQueue starts its head, and
 * hostPacketCallback matches each incoming packet to currentStage, reports progress, and on
 * completion prunes skipped stages and starts the next one. Query results come back through the
 * FotaStateCallbacks methods such as handleAgentState and onDualStateQueried, which pick the next
 * step: start the transfer, do a role switch and relay transfer, or finish a commit. Response,
 * retry, long-packet, ping and cancel timers run on their own threads and re-enter the flow
 * through retryAction, restartFotaAfterDelay or startSendCancelCmd. stateLock serialises packet
 * handling with the ping, commit and timer paths, and the flags isProcessing, isDoingCommit,
 * isDoingRoleSwitch and isCancelPending decide what a disconnect or reconnect does. Results reach
 * callers through the AppListener and FotaListener lists.
 */
package com.lorvevel.libfota1568.fota;

import android.content.Context;
import android.os.Handler;
import android.os.PowerManager;

import androidx.annotation.NonNull;

import app.fota.config.FotaRequest;
import app.fota.config.FotaSettings2;
import app.util.bytes.HexUtils;

import com.lorvevel.libbase.RaceCommand.constant.FotaModeId;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.fota.actionEnum.DualActionEnum;
import com.lorvevel.libfota1568.fota.actionEnum.SingleActionEnum;
import com.lorvevel.libfota1568.fota.fotaError.FotaErrorMessages;
import com.lorvevel.libfota1568.fota.stage.CancelFotaStage;
import com.lorvevel.libfota1568.fota.stage.FotaBaseStage;
import com.lorvevel.libfota1568.fota.stage.FotaStartStage;
import com.lorvevel.libfota1568.fota.stage.ILorvevelFotaStage;
import com.lorvevel.libfota1568.fota.stage.QueryTransmitIntervalStage;
import com.lorvevel.libfota1568.fota.stage.forSingle.CheckIntegrityRelayStage;
import com.lorvevel.libfota1568.fota.stage.forSingle.CheckIntegrityStage;
import com.lorvevel.libfota1568.fota.stage.forSingle.CommitStage;
import com.lorvevel.libfota1568.fota.stage.forSingle.CompareStage;
import com.lorvevel.libfota1568.fota.stage.forSingle.ComparePartitionStage;
import com.lorvevel.libfota1568.fota.stage.forSingle.EraseStage;
import com.lorvevel.libfota1568.fota.stage.forSingle.GetEraseStatusExtStage;
import com.lorvevel.libfota1568.fota.stage.forSingle.GetEraseStatusStage;
import com.lorvevel.libfota1568.fota.stage.forSingle.InquiryFotaStage;
import com.lorvevel.libfota1568.fota.stage.forSingle.QueryStateStage;
import com.lorvevel.libfota1568.fota.stage.forSingle.SingleWriteStateStage;
import com.lorvevel.libfota1568.fota.stage.forSingle.StartTransactionStage;
import com.lorvevel.libfota1568.fota.stage.forSingle.WriteStage;
import com.lorvevel.libfota1568.fota.stage.forTws.EraseFlashStage;
import com.lorvevel.libfota1568.fota.stage.forTws.GetVersionStage;
import com.lorvevel.libfota1568.fota.stage.forTws.TwsCommitStage;
import com.lorvevel.libfota1568.fota.stage.forTws.TwsComparePartitionStage;
import com.lorvevel.libfota1568.fota.stage.forTws.TwsCompareExtStage;
import com.lorvevel.libfota1568.fota.stage.forTws.TwsGetBatteryStage;
import com.lorvevel.libfota1568.fota.stage.forTws.TwsGetEraseStatus;
import com.lorvevel.libfota1568.fota.stage.forTws.TwsGetEraseStatusExt;
import com.lorvevel.libfota1568.fota.stage.forTws.TwsPingStage;
import com.lorvevel.libfota1568.fota.stage.forTws.TwsProgramDiffStage;
import com.lorvevel.libfota1568.fota.stage.forTws.TwsQueryPartitionStage;
import com.lorvevel.libfota1568.fota.stage.forTws.TwsQueryStateStage;
import com.lorvevel.libfota1568.fota.stage.forTws.TwsStartTransactionStage;
import com.lorvevel.libfota1568.fota.stage.forTws.TwsWriteFlashStage;
import com.lorvevel.libfota1568.fota.stage.forTws.TwsWriteStateStage;
import com.lorvevel.liblinker.LinkManager;
import com.lorvevel.liblinker.constant.LinkTypeEnum;
import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblinker.host.HostDataListener;
import com.lorvevel.liblinker.host.HostStateListener;
import com.lorvevel.liblinker.host.TxScheduler;
import com.lorvevel.liblinker.model.GattLinkParam;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.model.SppLinkParam;
import com.lorvevel.liblinker.transport.AbstractTransport;
import com.lorvevel.liblogger.LorvevelLogger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stages are built with this manager as their callback target, so the FotaStateCallbacks overrides
 * below are how stages read settings, streams and timeouts and report queried states back.
 */
public class FotaManager2 implements FotaStateCallbacks {

    /**
     * Used both as the log tag and as the key under which the host callbacks are registered in
     * bindHost and startFotaInternal and removed in destroy, so all of these must use the same
     * value.
     */
    protected static String TAG = "AirohaFotaMgr1568Relay";
    public final int responseTimeoutMs = 5000;
    /**
     * Upper bound on the wait for respTimerLock in startRespTimer and cancelRetryTimers after an
     * immediate tryLock fails.
     */
    final int lockTimeoutMs = 3000;

    /**
     * Set to the queue size each time startPollStageQueue or a commit start runs.
     */
    protected int totalStageCount;
    /**
     * Counts finished stages plus any stages a finished stage removes through its skip list, so it
     * advances by more than one when stages are skipped.
     */
    protected int completedStageCount;
    /**
     * Stages run in FIFO order; renewStageQueue and regenStageQueue replace this reference with a
     * new queue, so code must not hold an old reference across those calls.
     */
    protected Queue<ILorvevelFotaStage> stageQueue;
    /**
     * The only stage whose responses are accepted; packets that it does not expect are left
     * unhandled by the packet callback.
     */
    protected ILorvevelFotaStage currentStage;

    protected LorvevelLogger logger = LorvevelLogger.getInstance();
    private Timer pingTimer;
    private TimerTask pingTask;

    /**
     * Synchronized because listeners are notified from timer threads, handler posts and the host
     * callback thread.
     */
    protected List<AppListener> appListeners = Collections.synchronizedList(new ArrayList<>());
    /**
     * Created in setLinker, which both constructors call, so it is non-null before any notify
     * method runs.
     */
    private LinkedList<FotaListener> fotaListeners;
    private ILorvevelFotaStage.SKIP_TYPE skipType;

    /**
     * Held by the packet callback for the whole handling of one packet, and by the ping and commit
     * paths, so a stage is not replaced while a response is being processed.
     */
    public ReentrantLock stateLock = new ReentrantLock();
    /**
     * Guards creation and cancellation of retryTimer and responseTimer.
     */
    ReentrantLock respTimerLock = new ReentrantLock();
    ReentrantLock longPacketLock = new ReentrantLock();
    /**
     * Single-device state decoded from the two bytes handed to handleAgentState, low byte first;
     * 0xffff until the first query result arrives.
     */
    protected int historyState = 0xffff;
    /**
     * Agent and partner states decoded in onDualStateQueried the same way; 0xffff until the first
     * dual query result arrives.
     */
    protected int agentFotaState = 0xffff;
    protected int partnerFotaState = 0xffff;
    protected boolean isDualMode = false;
    /**
     * Reset to 0 when a session or commit starts and incremented by each commit start; RetryTask
     * gives up on a commit or role switch once it exceeds 3.
     */
    protected int rhoOrCommitCounter = 0;
    /**
     * Set when a cancel is requested during a role switch; onHostInitialized then sends the cancel
     * command once the link is back, and CancelTask skips sending it.
     */
    protected boolean isCancelPending = false;
    protected boolean isDoingRoleSwitch = false;
    private boolean partnerWasRight;
    protected boolean isDoingCommit = false;
    /**
     * Set when the device asks to cancel; while true every incoming packet is dropped until a
     * start or query method clears it.
     */
    protected boolean isDeviceCancelled = false;
    private boolean startedFlag;

    private PowerManager.WakeLock wakeLock;
    private Timer retryTimer;
    private Timer responseTimer;

    protected LinkParam linkParam;
    protected AbstractHost host;
    private LongPacketTimer longPacketTimer;
    protected byte[] binaryFile;
    protected String filePath;
    private int rspTimeout;
    private int transmitInterval;
    private int agentTimeout = 0xff;
    private int partnerTimeout = 0xff;
    private byte agentRace = (byte) 0xff;

    private byte partnerRace = (byte) 0xff;

    /**
     * Static, so it is shared by every instance; startFotaInternal sets it to the requested
     * kibibyte count times 1024, e.g. 512 gives 524288, and handleQueriedStates and
     * handleDualAction pass it to the start methods.
     */
    protected static int chunkSize = 512 * 1024;

    protected InputStream agentStream;
    protected InputStream partnerStream;
    private byte deviceSide = (byte) 0x00;
    private boolean unusedFlag = false;

    protected boolean isTwsCommit = false;
    /**
     * Also the delay of the retry timer scheduled when a stage still waits for responses but has
     * no commands left to send.
     */
    private int pingTimeoutMs = 1000 * 9;
    /**
     * How long LongPacketTimer waits before it tries to send the next long packet and decides
     * between retry and response timer.
     */
    private int longPacketTimeoutMs = 3500;

    private boolean longPacketMode = false;
    /**
     * Number of long packets allowed to await a response at once; LongPacketTimer sends another
     * command only while the stage waits on fewer than this.
     */
    private int maxPacketCount = 1;
    private int maxRetryCount = 10;
    private boolean busyFlag = false;
    private long elapsedTime;
    private String agentState;
    private String partnerState;

    protected LinkManager linker;
    protected Context context;
    protected volatile boolean isProcessing = false;
    /**
     * The ping task stops and reports PING_FAIL once the ping counter exceeds this.
     */
    private static final long PING_RETRY_LIMIT = 3;
    private Handler handler;
    /**
     * Both the first delay and the period of the ping timer.
     */
    private static final long DEFAULT_TIMEOUT_MS = 9000;
    protected String deviceAddress;
    /**
     * Set by stages through setFlashOperationAllowed; when false, handleQueriedStates and
     * handleDualAction record the chosen action but do not start it.
     */
    protected boolean flashAllowed = true;
    /**
     * Last dual-mode action chosen by handleDualAction; it also gates progress reports in
     * notifyProgress.
     */
    protected DualActionEnum dualAction = DualActionEnum.UNKNOWN;
    protected SingleActionEnum singleAction = SingleActionEnum.UNKNOWN;
    private byte sessionId = 1;
    private boolean isPartnerRight = false;

    /**
     * Battery threshold handed to stages through getBatteryThrd; set by the start, commit and
     * setBatteryThrd methods.
     */
    protected int batteryThreshold = 50;

    /**
     * {@link FotaRequest} and {@link FotaSettings2} are the parameters used during the FOTA process.
     * To get them, call getFotaParams and getDualFotaParams.
     */
    protected FotaRequest fotaRequest = new FotaRequest();
    protected FotaSettings2 fotaSettings = new FotaSettings2();
    /**
     * Static and shared across instances; selects which side progress is reported for and is
     * switched to PARTNER by doRelayFota and back to AGENT on new queries, commits and cancels.
     */
    public static AgentPartnerEnum agentPartner = AgentPartnerEnum.AGENT;

    private Timer cancelTimer;
    /**
     * Copied into fotaRequest.slot and fotaSettings.slot when startFotaInternal runs with
     * activeMode set.
     */
    protected int defaultBatteryThrd = 1;
    protected boolean isAdaptive = false;
    /**
     * Optional second image for the partner; when null, startDualFotaFromBinary streams the agent
     * image to both sides.
     */
    protected byte[] partnerBinary = null;
    protected String relayFilePath = "";

    /**
     * Receives every packet from the host channel. It returns false for packets it leaves
     * unhandled (not expected by the current stage, filtered, or dropped after a device cancel)
     * and true for those it consumed or could not lock for.
     */
    protected HostDataListener hostPacketCallback = new HostDataListener() {
        @Override
        public boolean onHostPacketReceived(byte[] packet) {
            try {
                // Tries the lock at once, then waits up to 5 s; if it still cannot get it the
                // packet is reported as handled without any processing.
                if (!stateLock.tryLock() && !stateLock.tryLock(5000L, TimeUnit.MILLISECONDS)) {
                    return true;
                }
                // After a device cancel all later packets are ignored and the commit and
                // role-switch flags cleared, so neither a disconnect nor a reconnect resumes the
                // session.
                if (isDeviceCancelled) {
                    isDoingCommit = false;
                    isDoingRoleSwitch = false;
                    return false;
                }
                // The race id is built from bytes 4 and 5 and the type from byte 1; a packet
                // shorter than six bytes throws, which the catch below turns into a true return.
                int raceId = HexUtils.packUnsignedShort(packet[5], packet[4]);
                byte raceType = packet[1];
                LinkedList<FotaBaseStage> stageList = null;
                // Checked before the response-flag filter below, so a role-switch completion event
                // is seen even when that filter is on.
                if (handleRhoDone(raceId, packet, raceType)) {
                    logger.d(TAG, "state = RHO Done");
                    cancelRetryTimers();
                    stopLongPacketTimer();
                    // A completion while a role switch was requested resumes the session through a
                    // fresh query; any other completion is treated as unexpected and cancels the
                    // session.
                    if (isDoingRoleSwitch) {
                        isDoingRoleSwitch = false;
                        logger.d(TAG, "state = continue FOTA");
                        restartFotaAfterDelay();
                        return true;
                    }
                    logger.e(TAG, "error = unexpected RHO; stop FOTA!");
                    isDoingCommit = false;
                    isDoingRoleSwitch = false;
                    notifyFotaError("unexpected RHO");
                    notifyErrorCode(LorvevelFotaErrorEnum.UNEXPECTED_RHO);
                    if (null != cancelTimer) {
                        cancelTimer.cancel();
                        cancelTimer = null;
                        logger.d(TAG, "state = cancel mTimerSendCancelCmd");
                    }
                    notifyFotaError("Stopped unfinished FOTA stages");
                    host.setRemoteAddress("LorvevelFOTA");
                    // When a cancel is already pending on reconnect, cancelFota is not called a
                    // second time.
                    if (!isCancelPending) {
                        cancelFota(isDualMode);
                    }
                    return false;
                }

                // when the flag check is on, only packets with bit 0x10 set are handled
                if (RacePacket.isCheckingRespFlag() && (packet[0] & 0x10) != 0x10) {
                    return false;
                }

                // handleDeviceCancel has already replied to the device and notified listeners;
                // here the timers are stopped and the flag set that makes later packets be
                // dropped.
                if (handleDeviceCancel(raceId, packet, raceType)) {
                    isDeviceCancelled = true;
                    isDoingCommit = false;
                    isDoingRoleSwitch = false;
                    cancelRetryTimers();
                    stopLongPacketTimer();
                    host.setRemoteAddress("LorvevelFOTA");
                    return true;
                }

                if (currentStage == null) {
                    logger.d(TAG, "state = mCurrentStage is null");
                    return false;
                }

                if (!currentStage.isExpectedResp(raceId, raceType)) {
                    return false;
                }

                // A false result from handleResp is taken as a repeated response: it is consumed
                // without advancing the stage or touching the timers.
                if (!currentStage.handleResp(raceId, packet, raceType)) {
                    logger.d(TAG, "state = may receive duplicate response; just skip it");
                    return true;
                }

                // A stage stopped by a cancel or ping change ends the session the same way an
                // unexpected role switch does.
                if (currentStage.isStopped()) {
                    logger.d(TAG, "state = " + currentStage.getClass().getSimpleName() + " isStopped");
                    cancelRetryTimers();
                    stopLongPacketTimer();
                    if (null != cancelTimer) {
                        cancelTimer.cancel();
                        cancelTimer = null;
                        logger.d(TAG, "state = cancel mTimerSendCancelCmd");
                    }
                    notifyFotaError("Stopped unfinished FOTA stages");
                    host.setRemoteAddress("LorvevelFOTA");
                    if (!isCancelPending) {
                        cancelFota(isDualMode);
                    }
                    return true;
                }

                // A matching response clears the pending retry and response timers before status
                // is checked; the return of isRespStatusSuccess is not used here and the error is
                // read through isErrorOccurred instead.
                cancelRetryTimers();
                currentStage.isRespStatusSuccess();

                // On a stage error the stage is stopped, listeners get the stage's error code, an
                // abort with reason 1 is sent and the remaining stages are dropped; currentStage
                // stays set to the failed stage.
                if (currentStage.isErrorOccurred()) {
                    logger.d(TAG, "state = mCurrentStage isErrorOccurred");
                    stopLongPacketTimer();
                    currentStage.stop();
                    notifyFotaError(currentStage.getErrorCode().toString());
                    notifyErrorCode(currentStage.getErrorCode());
                    host.setRemoteAddress("LorvevelFOTA");
                    sendAbortCommand((byte) 0x01);
                    stageQueue.clear();
                    return true;
                }

                // Progress is reported after every accepted response, whether or not the stage has
                // finished.
                int numerator = currentStage.getCompletedTaskCount();
                int denominator = currentStage.getTotalTaskCount();
                notifyProgress(agentPartner, currentStage, numerator, denominator);

                if (currentStage.isCompleted()) {
                    logger.d(TAG, "state = Completed: " + currentStage.getClass().getSimpleName());
                    stopLongPacketTimer();
                    completedStageCount++;

                    String stageName = currentStage.getClass().getSimpleName();
                    ILorvevelFotaStage.SKIP_TYPE skipType = currentStage.getSkipType();
                    logger.d(TAG, "variable = skipType: " + skipType.toString());

                    // Stages removed by a skip list are counted as completed so
                    // completedStageCount still reaches totalStageCount.
                    if (skipType != ILorvevelFotaStage.SKIP_TYPE.None) {
                        stageList = currentStage.getStagesToSkip(skipType);
                        if (null != stageList) {
                            completedStageCount += stageList.size();
                        }
                    }

                    // All_stages without a skip list reports INTERRUPTED to app listeners but
                    // still falls through to poll the next stage; the other skip types rebuild the
                    // queue, and regenStageQueue returns the queue unchanged when the list is
                    // null.
                    switch (skipType) {
                        case All_stages: {
                            if (null == stageList) {
                                notifyAppInterrupted("Interrupted: all partitions are the same, skip the other stages.");
                                break;
                            }
                            stageQueue = regenStageQueue(skipType);
                            break;
                        }
                        case Compare_stages:
                        case Erase_stages:
                        case Program_stages:
                        case CompareErase_stages:
                        case Client_Erase_stages:
                        case WritePartnerStateCheckIntegrity_stages: {
                            stageQueue = regenStageQueue(skipType);
                            break;
                        }
                        case Sinlge_StateUpdate_stages:
                            if (null != stageList) {
                                stageQueue = regenStageQueue(skipType);
                            }
                            break;
                        default:
                            break;
                    }

                    // Starts the next stage straight away from this callback thread; an empty
                    // queue ends the session and clears isProcessing.
                    currentStage = stageQueue.poll();
                    if (null != currentStage) {
                        notifyAppStarted("Started: " + currentStage.getClass().getSimpleName());
                        currentStage.start();
                    } else {
                        notifyCompleted("Completed:" + stageName);
                        isProcessing = false;
                    }
                    host.setRemoteAddress("LorvevelFOTA");
                    return true;
                }
                // The stage needs more responses, so the next command is sent or a retry is
                // scheduled.
                handleIncompleteStage(raceType);
                return true;
            } catch (Exception e) {
                logger.e(e);
                return true;
            } finally {
                // Unlocks only when the lock was actually taken, since the tryLock above may have
                // failed.
                if (stateLock.isHeldByCurrentThread()) {
                    stateLock.unlock();
                }
            }
        }

        @Override
        public void onHostScheduleTimeout(TxScheduler.TxData cmd) {
            if (null != currentStage) {
                if (isLongPacketMode()) {
                    startLongPacketTimer();
                } else {
                    startResponseTimer();
                }
            }
        }
    };

    /**
     * Drives the session from link events: disconnect decides whether the drop was expected, and
     * initialization resumes or cancels the interrupted work.
     */
    protected HostStateListener hostEventCallback = new HostStateListener() {
        @Override
        public void onHostConnected() {
            logger.d(TAG, "function = onHostConnected()");
            // The transport type is set on every connection before the host is asked whether it is
            // ready.
            host.setTransportType(AbstractTransport.Type.H4);
            host.isReady();
        }

        @Override
        public void onHostDisconnected() {
            logger.d(TAG, "function = onHostDisconnected()");
            stopPingTimerTask();
            cancelRetryTimers();
            stopLongPacketTimer();
            if (null != stageQueue) {
                logger.d(TAG, "state = clear mStagesQueue");
                stageQueue.clear();
                currentStage = null;
            }

            logger.d(TAG, "variable = mIsDoingRoleSwitch: " + isDoingRoleSwitch);
            logger.d(TAG, "variable = mIsDoingCommit: " + isDoingCommit);
            if (isDoingCommit) {
                notifyAppCommitStart();
                if (isTwsCommit) {
                    host.hasPendingData();
                } else {
                    isProcessing = false;
                }
            } else if (isDoingRoleSwitch) {
                notifyRoleSwitch();
                host.hasPendingData();
            } else if (isProcessing) {
                isProcessing = false;
                RacePacket.setCheckingRespFlag(false);
                notifyAbnormalDisconnect();
            }
        }

        @Override
        public void onHostError(int errorCode) {
            logger.d(TAG, "function = onHostError(" + errorCode + ")");
            isProcessing = false;
            notifyFotaError("Connection Error: " + errorCode);
        }

        @Override
        public void onHostInitialized() {
            logger.d(TAG, "function = onHostInitialized()");
            onConnectedInit();
            if (isCancelPending) {
                startSendCancelCmd((byte) 0);
                isCancelPending = false;
                isDoingRoleSwitch = false;
                isProcessing = false;
                return;
            }
            // Java precedence groups this as (isTwsCommit && isDoingCommit) || isDoingRoleSwitch
            // || isProcessing.
            if (isTwsCommit && isDoingCommit || isDoingRoleSwitch || isProcessing) {
                if (isDoingRoleSwitch) {
                    notifyRoleSwitchContinue();
                }
                restartFotaAfterDelay();
            }
            isDoingRoleSwitch = false;
        }

        @Override
        public void onHostWaitingConnectable() {
        }
    };

    /**
     * Binds to the host already known to the linker under the link parameter's name, so packet and
     * state callbacks are live once construction finishes.
     */
    public FotaManager2(LinkManager linker, LinkParam linkParam, Handler handler) {
        this.handler = handler;
        this.context = linker.getContext();
        setLinker(linker);
        this.linker = linker;
        this.linkParam = linkParam;
        bindHost(linkParam.getName());
    }

    /**
     * Leaves linkParam and host unset; setLinkParam and bindHost must be called before
     * startFotaInternal or any query that uses the host.
     */
    public FotaManager2(Context ctx, Handler handler) {
        this.handler = handler;
        this.context = ctx;
        setLinker(new LinkManager(ctx, handler));
    }

    /**
     * Registers both callbacks under TAG; when the linker knows no host by that name nothing is
     * registered and host stays null.
     */
    public final void bindHost(String name) {
        this.deviceAddress = name;
        this.host = linker.getHost(name);
        if (null != this.host) {
            this.host.addCallback(TAG, this.hostEventCallback);
            this.host.addChannelCallback(TAG, this.hostPacketCallback);
        }
    }

    /**
     * Clears the app listeners and disconnects, but leaves the host callbacks registered; destroy
     * is what removes them.
     */
    public final void unbindHost() {
        this.appListeners.clear();
        linker.disconnect(this.deviceAddress);
    }

    /**
     * Stops the ping task, which also stops the current stage, then schedules the cancel command
     * for the current mode.
     */
    public final void cancelSession() {
        logger.d(TAG, "function = cancel()");
        stopPingTimerTask();
        cancelFota(isDualMode);
    }

    public void onAborted(boolean isDevice) {

    }

    /**
     * Stops every timer and detaches both host callbacks; the stage queue and listeners are left
     * as they are.
     */
    public final void destroy() {
        logger.d(TAG, "function = destroy()");
        stopPingTimerTask();
        isProcessing = false;
        cancelRetryTimers();
        stopLongPacketTimer();
        if (null != host) {
            host.removeCallback(TAG);
            host.removeChannelCallback(TAG);
        }
    }

    /**
     * Replaces any running ping task, marks the session as processing, resets the shared ping
     * counter and holds a partial wake lock for at most 600000 ms while the device is pinged every
     * 9000 ms, first after 9000 ms.
     */
    protected final void startPingTimerTask() {
        logger.d(TAG, "function = startPingTimerTask()");
        try {
            if (stateLock.tryLock() || stateLock.tryLock(5000L, TimeUnit.MILLISECONDS)) { // try to get the lock
                stopPingTimerTask();
                isProcessing = true;
                TwsPingStage.resetPingCounter();
                this.pingTimer = new Timer();
                this.pingTask = new PingTask();
                this.wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakelockTag");
                this.wakeLock.acquire(600_000L); // hold the wake lock for at most 10 minutes
                logger.d(TAG, "acquire WakeLock");
                this.pingTimer.scheduleAtFixedRate(this.pingTask, DEFAULT_TIMEOUT_MS, DEFAULT_TIMEOUT_MS);
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            stateLock.unlock(); // release
        }

    }

    /**
     * Besides cancelling the ping timer and task it stops the current stage and releases the wake
     * lock, so calling it mid-transfer halts the running stage.
     */
    protected final void stopPingTimerTask() {
        logger.d(TAG, "function = stopPingTimerTask()");
        try {
            if (stateLock.tryLock() || stateLock.tryLock(5000L, TimeUnit.MILLISECONDS)) { // try to get the lock
                ILorvevelFotaStage stage = this.currentStage;
                if (null != stage) {
                    stage.stop();
                }
                if (null != pingTimer) {
                    pingTimer.cancel();
                    pingTimer = null;
                    this.host.setRemoteAddress("LorvevelFOTA");
                }
                if (null != pingTask) {
                    pingTask.cancel();
                    pingTask = null;
                }
                if (null != wakeLock) {
                    logger.d(TAG, "release WakeLock");
                    wakeLock.release();
                    wakeLock = null;
                }
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            stateLock.unlock(); // release
        }
    }

    /**
     * Cancelling both timers first keeps at most one pending timeout; RetryTask fires once after
     * timeoutMs.
     */
    protected final void startRespTimer(int timeoutMs) {
        try {
            if (respTimerLock.tryLock() || respTimerLock.tryLock(lockTimeoutMs, TimeUnit.MILLISECONDS)) { // try to get the lock
                cancelRetryTimers();
                logger.d(TAG, "timer = startRespTimer(" + timeoutMs + ")");
                this.responseTimer = new Timer();
                this.responseTimer.schedule(new RetryTask(), timeoutMs);
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            respTimerLock.unlock(); // release
        }
    }

    /**
     * Old stages are removed from the previous queue before it is replaced, so anything still
     * holding that queue sees it empty; completedStageCount is reset only when a previous queue
     * existed.
     */
    protected final void renewStageQueue() {
        logger.d(TAG, "function = renewStageQueue()");
        if (null != this.stageQueue) {
            this.stageQueue.clear();
            completedStageCount = 0;
        }
        this.stageQueue = new ConcurrentLinkedQueue<>();
    }

    /**
     * Hook run on each host initialization before any resume logic; does nothing here.
     */
    protected void onConnectedInit() {
    }

    /**
     * Single-side version query; the response flag filter is turned off so any response of the
     * expected id is accepted.
     */
    public final void queryFwVersion() {
        isDeviceCancelled = false;
        logger.d(TAG, "function = getSingleFwVersion()");
        renewStageQueue();
        RacePacket.setCheckingRespFlag(false);
        stageQueue.offer(new GetVersionStage(this, AgentPartnerEnum.AGENT.getId()));//get version
        startPollStageQueue();
    }

    public final void queryTwsFwVersion() {
        isDeviceCancelled = false;
        logger.d(TAG, "function = getTwsFwVersion()");
        renewStageQueue();
        RacePacket.setCheckingRespFlag(false);
        stageQueue.offer(new GetVersionStage(this, AgentPartnerEnum.AGENT.getId()));//get version agent
        stageQueue.offer(new GetVersionStage(this, AgentPartnerEnum.PARTNER.getId()));//get version partner
        startPollStageQueue();
    }

    /**
     * Second pass of a dual update that writes the relay image: progress is reported for the
     * partner, and the state writes 784 and 785 bracket the transfer before the final dual state
     * query.
     */
    private void doRelayFota() {
        logger.d(TAG, "function = doRelayFOTA Ver:5.7.0.7");
        logger.d(TAG, "state = relayFilePath:" + this.relayFilePath);
        renewStageQueue();
        dualAction = DualActionEnum.StartFota;
        agentPartner = AgentPartnerEnum.PARTNER;
        SingleWriteStateStage singleWriteStateStage = new SingleWriteStateStage(this, 784);

        TwsProgramDiffStage twsProgramDiffStage = new TwsProgramDiffStage(this);

        CheckIntegrityStage checkIntegrityStage = new CheckIntegrityStage(this, (byte) 0);

        SingleWriteStateStage singleWriteStateStage2 = new SingleWriteStateStage(this, 785);

        FotaBaseStage checkIntegrityStageRelay = new CheckIntegrityRelayStage(this);
        TwsWriteStateStage writeRelayCompleted = new TwsWriteStateStage(this, 785);

        TwsQueryStateStage twsQueryStateStage = new TwsQueryStateStage(this);
        /**Set skip */
        checkIntegrityStageRelay.addStageToSkip(ILorvevelFotaStage.SKIP_TYPE.WritePartnerStateCheckIntegrity_stages, writeRelayCompleted);//skip
        stageQueue.offer(singleWriteStateStage);//write 0x310
        stageQueue.offer(twsProgramDiffStage);//start program relay

        stageQueue.offer(checkIntegrityStageRelay);//check relay
        stageQueue.offer(writeRelayCompleted);//state update 0x311
        stageQueue.offer(checkIntegrityStage);//check
        stageQueue.offer(singleWriteStateStage2);//state update 0x311
        stageQueue.offer(twsQueryStateStage);

        startPollStageQueue();
    }

    /**
     * Battery, version and dual state query; the dual state result reaching onDualStateQueried is
     * what leads into handleTwsQueriedStates and the choice of the next action.
     */
    public final void queryDualFotaInfo() {
        isDeviceCancelled = false;
        logger.d(TAG, "function = queryDualFotaInfo");
        renewStageQueue();
        RacePacket.setCheckingRespFlag(false);

        stageQueue.offer(new TwsGetBatteryStage(this, (byte) 0));
        stageQueue.offer(new GetVersionStage(this, (byte) 0));
        stageQueue.offer(new TwsQueryStateStage(this));

        startPollStageQueue();
    }

    /**
     * Same as the dual query but ending in a single-device state query, whose result goes through
     * handleAgentState to handleQueriedStates.
     */
    public final void querySingleFotaInfo() {
        isDeviceCancelled = false;
        logger.d(TAG, "function = querySingleFotaInfo");
        renewStageQueue();
        RacePacket.setCheckingRespFlag(false);
        stageQueue.offer(new TwsGetBatteryStage(this, (byte) 0));
        stageQueue.offer(new GetVersionStage(this, (byte) 0));
        stageQueue.offer(new QueryStateStage(this));

        startPollStageQueue();
    }

    /**
     * Settings are written to static fields of FotaBaseStage, so they apply to every stage built
     * afterwards; when the file cannot be opened listeners get EXCEPTION and no stages are queued.
     */
    public final void startSingleFotaFromPath(String filePath, FotaRequest params, int chunkSize) {
        isDeviceCancelled = false;
        logger.d(TAG, "state = startSingleFotaExt Ver: 5.7.0.7");

        this.fotaRequest = params;
        FotaBaseStage.setLongPacketInterval(params.timeoutSeconds);
        FotaBaseStage.setThreadCount(params.threadCount);
        FotaBaseStage.setChunkSize(chunkSize);
        FotaBaseStage.slot = params.slot;

        try {
            this.agentStream = new FileInputStream(new File(filePath));

        } catch (FileNotFoundException e) {
            logger.e(e);
            notifyFotaError(e.getMessage());
            notifyErrorCode(LorvevelFotaErrorEnum.EXCEPTION);
            return;
        }
        startResumableEraseProgramExt();
    }

    /**
     * The static stage settings are applied before the null check, so they stay changed even when
     * this throws.
     */
    public final void startSingleFotaFromBinary(byte[] binayFile, FotaRequest params, int chunkSize) {
        isDeviceCancelled = false;
        logger.d(TAG, "state = startSingleFotaExt Ver: 5.7.0.7");

        this.fotaRequest = params;
        FotaBaseStage.setLongPacketInterval(params.timeoutSeconds);
        FotaBaseStage.setThreadCount(params.threadCount);
        FotaBaseStage.setChunkSize(chunkSize);
        FotaBaseStage.slot = params.slot;

        if (null == binayFile) {

            throw new IllegalArgumentException("file null");
        }
        this.agentStream = new ByteArrayInputStream(binayFile);//input stream
        startResumableEraseProgramExt();
    }

    /**
     * Unlike the other single starts it does not set the stage chunk size, and it runs the non-Ext
     * stage layout.
     */
    public final void startSingleFotaFromBytes(byte[] firmware, FotaRequest params) {

        this.fotaRequest = params;

        FotaBaseStage.setLongPacketInterval(params.timeoutSeconds);
        FotaBaseStage.setThreadCount(params.threadCount);
        FotaBaseStage.slot = params.slot;

        if (null == firmware) {

            throw new IllegalArgumentException("file null");
        }
        this.agentStream = new ByteArrayInputStream(firmware);//input stream
        startSingleResumableEraseProgram();
    }

    /**
     * Stage order: inquiry, start, interval query, erase status query, partition compare, start
     * transaction, state 512, erase, state 513, state 528, write, integrity check, state 529,
     * final query. For example, if the status query finishes with CompareErase_stages, the
     * compare, state 512 and erase stages are removed and the queue continues with start
     * transaction, state 513, 528, write, check, 529 and the query.
     */
    public final void startSingleResumableEraseProgram() {
        isDeviceCancelled = false;
        renewStageQueue();
        stageQueue.offer(new InquiryFotaStage(this)); //ver
        stageQueue.offer(new FotaStartStage(this, false));//race 0x10;0x20(agent)
        stageQueue.offer(new QueryTransmitIntervalStage(this, (byte) 0));//get transmit interval

        FotaBaseStage queryState = new GetEraseStatusStage(this);//query state
        FotaBaseStage compareStage = new ComparePartitionStage(this);//compare

        SingleWriteStateStage writeStateStageErasing1 = new SingleWriteStateStage(this, 512);//write 0x200
        EraseStage eraseStage = new EraseStage(this);//erase
        SingleWriteStateStage writeStateStageErasing2 = new SingleWriteStateStage(this, 513);//write 0x201

        SingleWriteStateStage writeStateStageWriting = new SingleWriteStateStage(this, 528);//write 0x210
        WriteStage writeStage = new WriteStage(this);// write
        CheckIntegrityStage checkIntegrityStage = new CheckIntegrityStage(this, (byte) 0);//check

        SingleWriteStateStage writeStateStageCompleted = new SingleWriteStateStage(this, 529);//write 0x211
        QueryStateStage queryState2 = new QueryStateStage(this);//query
        /**Set skip*/
        queryState.addStageToSkip(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, compareStage);//set
        queryState.addStageToSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, compareStage);//skip
        queryState.addStageToSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, writeStateStageErasing1);//skip

        queryState.addStageToSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, eraseStage);//skip
        compareStage.addStageToSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, writeStateStageErasing1);//skip
        compareStage.addStageToSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, eraseStage);//skip
        compareStage.addStageToSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, writeStateStageErasing1);//skip

        compareStage.addStageToSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, eraseStage);//skip
        compareStage.addStageToSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, writeStateStageErasing2);//skip
        compareStage.addStageToSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, writeStateStageWriting);//skip
        compareStage.addStageToSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, writeStage);//skip
        stageQueue.offer(queryState);//query
        stageQueue.offer(compareStage);

        stageQueue.offer(new StartTransactionStage(this));//race 0x10;0x20(client)
        stageQueue.offer(writeStateStageErasing1);//write 0x200
        stageQueue.offer(eraseStage);//erase
        stageQueue.offer(writeStateStageErasing2);//write 0x201

        stageQueue.offer(writeStateStageWriting);//write 0x210
        stageQueue.offer(writeStage);//write
        stageQueue.offer(checkIntegrityStage);//check
        stageQueue.offer(writeStateStageCompleted);//write 0x211

        stageQueue.offer(queryState2);//query
        startPollStageQueue();
    }

    /**
     * Same shape as startSingleResumableEraseProgram, but uses the Ext erase status query and
     * CompareStage and does not clear isDeviceCancelled.
     */
    public final void startResumableEraseProgramExt() {
        /***same stage layout as startSingleResumableEraseProgram*/
        logger.d(TAG, "function = startResumableEraseProgramFotaV2StorageExt()");
        renewStageQueue();
        stageQueue.offer(new InquiryFotaStage(this));//ver
        stageQueue.offer(new FotaStartStage(this, false));//race 0x10;0x20
        stageQueue.offer(new QueryTransmitIntervalStage(this, (byte) 0));//get transmit interval

        FotaBaseStage queryState = new GetEraseStatusExtStage(this);//query state
        FotaBaseStage compareStage = new CompareStage(this);

        SingleWriteStateStage singleWriteErase200 = new SingleWriteStateStage(this, 512);//write 0x200
        EraseStage eraseStage = new EraseStage(this);
        SingleWriteStateStage singleWriteErase201 = new SingleWriteStateStage(this, 513);//write 0x201

        SingleWriteStateStage singleWriteWriting = new SingleWriteStateStage(this, 528);//write 0x210
        WriteStage writeStage = new WriteStage(this);
        CheckIntegrityStage checkIntegrityStage = new CheckIntegrityStage(this, (byte) 0);

        SingleWriteStateStage singleWriteCompleted = new SingleWriteStateStage(this, 529);//write 0x211

        QueryStateStage queryState2 = new QueryStateStage(this);//query

        queryState.addStageToSkip(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, compareStage);//set
        queryState.addStageToSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, compareStage);//skip
        queryState.addStageToSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, singleWriteErase200);//skip

        queryState.addStageToSkip(ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages, eraseStage);//skip
        compareStage.addStageToSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, singleWriteErase200);//set
        compareStage.addStageToSkip(ILorvevelFotaStage.SKIP_TYPE.Erase_stages, eraseStage);//skip
        compareStage.addStageToSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, singleWriteErase200);//skip

        compareStage.addStageToSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, eraseStage);//skip
        compareStage.addStageToSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, singleWriteErase201);//skip
        compareStage.addStageToSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, singleWriteWriting);//skip
        compareStage.addStageToSkip(ILorvevelFotaStage.SKIP_TYPE.All_stages, writeStage);//skip

        stageQueue.offer(queryState);//query
        stageQueue.offer(compareStage);

        stageQueue.offer(new StartTransactionStage(this));//race 0x10;0x20
        stageQueue.offer(singleWriteErase200);//write 0x200
        stageQueue.offer(eraseStage);//erase
        stageQueue.offer(singleWriteErase201);//write 0x201

        stageQueue.offer(singleWriteWriting);//write 0x210
        stageQueue.offer(writeStage);//write
        stageQueue.offer(checkIntegrityStage);//check
        stageQueue.offer(singleWriteCompleted);//write 0x211
        stageQueue.offer(queryState2);//query
        startPollStageQueue();
    }

    /**
     * Starts the commit stage directly rather than through startPollStageQueue, so isProcessing
     * and completedStageCount are left as they were.
     */
    public final void startTwsCommit() {
        logger.d(TAG, "function = startTwsCommit()");
        isDeviceCancelled = false;
        this.isDoingCommit = true;
        renewStageQueue();

        stageQueue.offer(new TwsCommitStage(this));
        totalStageCount = stageQueue.size();
        currentStage = stageQueue.poll();
        currentStage.start();
        rhoOrCommitCounter++;
    }

    /**
     * Puts a battery stage before the commit stage and stores the threshold in
     * fotaSettings.progressThreshold for the dual commit.
     */
    public final void startTwsCommitWithBattery(int batteryThrd) {
        logger.d(TAG, "function = startTwsCommit(): batteryThrd: " + batteryThrd);
        isDeviceCancelled = false;
        this.isDoingCommit = true;
        fotaSettings.progressThreshold = batteryThrd;
        renewStageQueue();
        stageQueue.offer(new TwsGetBatteryStage(this, (byte) 0));
        stageQueue.offer(new TwsCommitStage(this));
        totalStageCount = stageQueue.size();
        currentStage = stageQueue.poll();
        currentStage.start();
        rhoOrCommitCounter++;
    }

    /**
     * Single-device counterpart of startTwsCommit, using CommitStage and the same counter
     * increment.
     */
    public final void startSingleCommit() {
        logger.d(TAG, "function = startSingleCommit()");
        isDeviceCancelled = false;
        this.isDoingCommit = true;
        renewStageQueue();

        stageQueue.offer(new CommitStage(this));
        totalStageCount = stageQueue.size();
        currentStage = stageQueue.poll();
        currentStage.start();
        rhoOrCommitCounter++;
    }

    /**
     * Stores the threshold in fotaRequest and in batteryThreshold, which the battery stage reads
     * through getBatteryThrd.
     */
    public final void startSingleCommitWithBattery(int batteryThrd) {
        logger.d(TAG, "function = startSingleCommit(" + batteryThrd + ")");
        isDeviceCancelled = false;
        this.isDoingCommit = true;
        fotaRequest.progressThreshold = batteryThrd;
        this.batteryThreshold = batteryThrd;
        renewStageQueue();
        stageQueue.offer(new TwsGetBatteryStage(this, (byte) 0));
        stageQueue.offer(new CommitStage(this));
        totalStageCount = stageQueue.size();
        currentStage = stageQueue.poll();
        currentStage.start();
        rhoOrCommitCounter++;
    }

    /**
     * cancel FOTA.
     */
    public final void cancelFotaNoNotify() {
        // Forces the single-mode form of the cancel command whatever isDualMode was.
        cancelFota(false);
    }

    /**
     * cancel FOTA; the cancel command is sent 2 seconds later.
     *
     * @param dualMode whether the cancel command is for TWS mode
     */
    private void cancelFota(boolean dualMode) {

        logger.d(TAG, "function = cancelFota(" + dualMode + ")");
        if (this.isDoingCommit) {//prevent cancel
            logger.d(TAG, "variable = mIsDoingCommit: " + this.isDoingCommit);
            return;
        }
        logger.d("", "fota_step = cancel FOTA");

        if (this.isDoingRoleSwitch) {
            this.isCancelPending = true;
        }
        stopLongPacketTimer();
        cancelRetryTimers();

        if (null != this.cancelTimer) {
            this.cancelTimer.cancel();
            this.cancelTimer = null;
            logger.d(TAG, "state = cancel mTimerSendCancelCmd");
        }


        if (null != this.currentStage) {
            logger.d(TAG, "state = stopping: " + this.currentStage.getClass().getSimpleName());
            this.currentStage.stop();
        }

        if (null != this.stageQueue) {
            this.stageQueue.clear();

        }
        // Stored so CancelFotaStage is built for the same mode by startSendCancelCmd.
        isDualMode = dualMode;

        logger.d(TAG, "state = mTimerSendCancelCmd delay 2000ms");
        this.cancelTimer = new Timer();
        this.cancelTimer.schedule(new CancelTask(), 2000L);
    }

    /**
     * send cancel command.
     *
     * @param role reason byte passed to the cancel stage
     */
    public final void startSendCancelCmd(byte role) {
        // Clears the device-cancel flag so the cancel stage's own response is not dropped by the
        // packet callback.
        logger.d(TAG, "function = startSendCancelCmd()");
        this.isDeviceCancelled = false;
        renewStageQueue();
        stageQueue.offer(new CancelFotaStage(this, isDualMode, role));
        startPollStageQueue();
    }

    /**
     * When partnerFileBinary is null the partner stream is a second stream over the agent array,
     * so both sides get the same image.
     */
    public final void startDualFotaFromBinary(byte[] agentFileBinary, byte[] partnerFileBinary, FotaSettings2 DualFotaParams, int chunkSize) throws IllegalArgumentException {
        isDeviceCancelled = false;
        logger.d(TAG, "function = startDualFotaExt(...); Ver: 5.7.0.7");

        this.fotaSettings = DualFotaParams;
        FotaBaseStage.setLongPacketInterval(DualFotaParams.timeoutSeconds);
        FotaBaseStage.setThreadCount(this.fotaSettings.threadCount);
        FotaBaseStage.slot = this.fotaSettings.slot;
        FotaBaseStage.setChunkSize(chunkSize);

        if (null == agentFileBinary) {
            throw new IllegalArgumentException("file null");
        }

        this.agentStream = new ByteArrayInputStream(agentFileBinary);//agent FOTA input stream

        if (null != partnerFileBinary) {
            this.partnerStream = new ByteArrayInputStream(partnerFileBinary);//partner FOTA
        } else {
            this.partnerStream = new ByteArrayInputStream(agentFileBinary);//agent FOTA
        }
        startTwsResumableEraseExt();
    }

    /**
     * Streams from an earlier session are closed first. A null relayFilePath opens the agent file
     * a second time for the partner; if the partner file cannot be opened the agent stream is
     * closed and no stages are queued.
     */
    public final void startDualFotaFromPath(String filePath, String relayFilePath, FotaSettings2 DualFotaParams, int chunkSize) throws IllegalArgumentException {
        logger.d(TAG, "function = startDualFotaExt(...); Ver:5.7.0.7");
        logger.d(TAG, "variable = agentFilePath: " + filePath);
        logger.d(TAG, "variable = partnerFilePath: " + relayFilePath);

        this.fotaSettings = DualFotaParams;
        isDeviceCancelled = false;
        FotaBaseStage.setLongPacketInterval(DualFotaParams.timeoutSeconds);
        FotaBaseStage.setThreadCount(this.fotaSettings.threadCount);
        FotaBaseStage.slot = this.fotaSettings.slot;
        FotaBaseStage.setChunkSize(chunkSize);

        if (null == filePath) {
            throw new IllegalArgumentException("file path null");
        }

        closeStream(this.agentStream);
        closeStream(this.partnerStream);
        try {
            this.agentStream = new FileInputStream(new File(filePath));
        } catch (Exception e) {
            logger.e(e);
            notifyFotaError(e.getMessage());
            return;
        }

        if (null != relayFilePath) {
            try {
                this.partnerStream = new FileInputStream(new File(relayFilePath));
            } catch (FileNotFoundException e) {
                closeStream(this.agentStream);
                e.printStackTrace();
                notifyFotaError(e.getMessage());
                return;
            }
        } else {
            try {
                this.partnerStream = new FileInputStream(new File(filePath));
            } catch (FileNotFoundException e) {
                closeStream(this.agentStream);
                e.printStackTrace();
                notifyFotaError(e.getMessage());
                return;
            }
        }
        startTwsResumableEraseExt();
    }

    /**
     * Close errors are only logged so the caller can go on replacing the stream.
     */
    private void closeStream(InputStream stream) {
        if (null != stream) {
            try {
                stream.close();
            } catch (Exception e) {
                logger.e(e);
            }
        }
    }

    /**
     * Uses a chunk of 512, which startFotaInternal scales to 512 * 1024 bytes.
     */
    public final void startFota(int batteryThrd, boolean activeMode, boolean isDual, boolean adaptive) {
        startFotaInternal(batteryThrd, activeMode, isDual, adaptive, 512);
    }

    /**
     * Resets all session flags and counters, chooses packet settings, marks the session as
     * processing and then either queries at once or connects first. When connecting, isProcessing
     * being true is what makes onHostInitialized call restartFotaAfterDelay and so reach
     * queryAfterConnected.
     */
    public final void startFotaInternal(int batteryThrd, boolean activeMode, boolean isDual, boolean adaptive, int chunkSize) {

        logger.d(TAG, "function = start()");
        fotaSettings.progressThreshold = batteryThrd;
        fotaRequest.progressThreshold = batteryThrd;
        this.batteryThreshold = batteryThrd;
        rhoOrCommitCounter = 0;
        dualAction = DualActionEnum.UNKNOWN;
        singleAction = SingleActionEnum.UNKNOWN;
        FotaManager2.chunkSize = chunkSize * 1024;
        this.isDualMode = isDual;
        this.isCancelPending = false;
        this.isDoingCommit = false;
        this.isDoingRoleSwitch = false;
        this.isDeviceCancelled = false;
        this.isTwsCommit = false;
        RacePacket.setCheckingRespFlag(false);
        this.isAdaptive = false;
        // With activeMode set the mode becomes Adaptive or Background, the timeout 200 and
        // long-packet mode is on with three packets in flight; without it the mode is Active, slot
        // 2 and short packets. setStageChunkSize passes its value to
        // FotaBaseStage.setLongPacketInterval.
        if (activeMode) {
            fotaRequest.slot = defaultBatteryThrd;
            fotaSettings.slot = fotaRequest.slot;

            if (adaptive) {
                this.isAdaptive = true;
                fotaSettings.mode = fotaRequest.mode = FotaModeId.Adaptive;
            } else {
                fotaSettings.mode = fotaRequest.mode = FotaModeId.Background;
            }
            fotaSettings.timeoutSeconds = 200;
            fotaRequest.timeoutSeconds = 200;
            setLongPacketMode(true);
            setLongPacketCount(3);
            setStageChunkSize(200);
        } else {
            fotaRequest.slot = 2;
            fotaSettings.slot = 2;
            fotaRequest.mode = FotaModeId.Active;
            fotaRequest.timeoutSeconds = 0;
            fotaSettings.mode = FotaModeId.Active;
            fotaSettings.timeoutSeconds = 0;
            setLongPacketMode(false);
            setLongPacketCount(0);
            setStageChunkSize(0);
        }
        renewStageQueue();
        isProcessing = true;

        if (this.linker.isDeviceConnected(this.deviceAddress)) {
            queryAfterConnected();
        } else {
            HashMap<String, HostStateListener> map = new HashMap<>();
            map.put(TAG, this.hostEventCallback);
            this.deviceAddress = linkParam.getName();
            // GATT links connect over LE; any other type is cast to SppLinkParam, so a link
            // parameter of another class would fail here.
            if (this.linkParam.getType() == LinkTypeEnum.GATT_LE) {
                this.host = linker.connectGatt((GattLinkParam) linkParam, map);
            } else {
                this.host = linker.connectBtClassic((SppLinkParam) linkParam, map);
            }
            if (null != this.host) {
                this.host.addCallback(TAG, this.hostEventCallback);
                this.host.addChannelCallback(TAG, this.hostPacketCallback);
            }

        }
    }

    /**
     * Does nothing while stages are still queued, which is why restartFotaAfterDelay clears the
     * queue first. onStarted is not sent when resuming after a role switch.
     */
    protected final void queryAfterConnected() {
        logger.d(TAG, "function = queryAfterConnected()");

        if (null != stageQueue && !stageQueue.isEmpty()) {
            logger.d(TAG, "state = mStagesQueue is not empty");
            return;
        }

        agentPartner = AgentPartnerEnum.AGENT;
        if (this.isDualMode) {
            queryDualFotaInfo();
        } else {
            querySingleFotaInfo();
        }

        if (!this.isDoingRoleSwitch) {
            for (AppListener appListener : this.appListeners) {
                if (null != appListener) {
                    appListener.onStarted();
                }
            }
        }
    }

    /**
     * Updates the threshold the battery stage reads, then runs the dual query.
     */
    public final void setBatteryThrdAndQuery(int batteryThrd) {
        this.batteryThreshold = batteryThrd;
        queryDualFotaInfo();
    }

    public final void setBatteryThrdAndQuerySingle(int batteryThrd) {
        this.batteryThreshold = batteryThrd;
        querySingleFotaInfo();
    }

    @Override
    public final AbstractHost getHost() {
        return host;
    }

    /**
     * Each caller queues at least one stage first, because the polled stage is started without a
     * null check.
     */
    protected final void startPollStageQueue() {
        logger.d(TAG, "function = startPollStagetQueue()");
        isProcessing = true;
        totalStageCount = stageQueue.size();
        completedStageCount = 0;
        this.currentStage = stageQueue.poll();
        this.currentStage.start();
    }

    @Override
    public final FotaRequest getAgentInfo() {
        return fotaRequest;
    }

    @Override
    public final FotaSettings2 getPartnerInfo() {
        return fotaSettings;
    }

    /**
     * Reads the total kept statically by FotaBaseStage, not totalStageCount of this manager.
     */
    public final int getStageCount() {
        return FotaBaseStage.getTotalCount();
    }

    public final int getElapsedTime() {
        return (int) this.elapsedTime;
    }

    @Override
    public final boolean startResponseTimer() {
        if (null != this.currentStage) {
            startRespTimer(this.currentStage.getRespTimeout());
            return true;
        }
        return false;
    }

    /**
     * Runs when a response timed out. A timed-out cancel stage counts as a finished user cancel; a
     * stage that has used up its retries ends the session with CMD_RETRY_FAIL and an abort with
     * reason 2; otherwise the stage resends through prePoolCmdQueue.
     */
    private void retryAction() {
        logger.d(TAG, "function = retryAction()");
        if (!this.host.isConnected()) {
            logger.d(TAG, "state = device is disconnected");
            return;
        }

        if (null == this.currentStage) {
            logger.d(TAG, "state = mCurrentStage is null");
            return;
        }
        try {
            if (this.currentStage instanceof CancelFotaStage) {
                notifyFotaError("FOTA Cancelled by User");
                notifyErrorCode(LorvevelFotaErrorEnum.USER_CANCELED);
                this.host.setRemoteAddress("LorvevelFOTA");
                isProcessing = false;
                return;
            }

            if (this.currentStage.isRetryUpToLimit()) {
                notifyFotaError(this.currentStage.getClass().getSimpleName() + " retry failed");
                notifyErrorCode(LorvevelFotaErrorEnum.CMD_RETRY_FAIL);
                sendAbortCommand((byte) 0x02);
                this.host.setRemoteAddress("LorvevelFOTA");
                isProcessing = false;
            } else {
                this.host.setRemoteAddress("LorvevelFOTA");
                this.currentStage.prePoolCmdQueue();
            }
        } catch (Exception e) {
            logger.e(e);
        }
    }

    /**
     * Reported when commit finishes with the expected final state, after the device has rebooted
     * into the new image.
     */
    protected final void notifyAppCommitOk() {
        for (AppListener appListener : this.appListeners) {
            if (null != appListener) {
                appListener.onDeviceRebooted();
            }
        }
    }

    /**
     * RHO is not needed; continue with doRelayFota().
     */
    public final void doRoleSwitch() {
        logger.d(TAG, "function = doRoleSwitch(): don't need RHO, continue to relay fota");
        cancelRetryTimers();
        stopLongPacketTimer();
        new Thread(new Runnable() {
            @Override
            public void run() {
                FotaManager2.this.doRelayFota();
            }
        }).start();
    }

    /**
     * Decides the single-device next step 1000 ms later. State 529 starts the ping task and
     * reports transfer completed. Otherwise, a second StartFota is ignored; a running commit ends
     * with commit OK for state 257 or COMMIT_FAIL for any other; else singleAction becomes
     * StartFota and the transfer starts from the file path, or from the binary if there is no
     * path.
     */
    protected final void handleQueriedStates() {
        logger.d(TAG, "function = handleQueriedStates()");
        logger.d(TAG, "state = historyState: " + historyState);
        this.isProcessing = false;
        this.isTwsCommit = false;

        // Copied so the posted runnable uses the state seen now, not a later query result.
        int tmpState = historyState;
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tmpState != 529) {
                    logger.d(TAG, "state = mActingSingleAction: " + singleAction);
                    logger.d(TAG, "state = mIsDoingCommit: " + isDoingCommit);

                    if (SingleActionEnum.StartFota == singleAction) {
                        return;
                    }

                    if (isDoingCommit) {
                        FotaManager2.this.isProcessing = false;
                        FotaManager2.this.isDoingCommit = false;
                        FotaManager2.this.filePath = null;
                        FotaManager2.this.binaryFile = null;
                        singleAction = SingleActionEnum.UNKNOWN;
                        logger.d(TAG, "state = mActingSingleAction: " + singleAction);
                        if (tmpState == 257) {
                            notifyAppCommitOk();
                        } else {
                            notifyError(LorvevelFotaErrorEnum.COMMIT_FAIL);
                        }
                        return;
                    }
                    singleAction = SingleActionEnum.StartFota;

                    if (!flashAllowed) {
                        logger.d(TAG, "state = mIsFlashOperationAllowed: " + flashAllowed);
                        return;
                    }

                    if (null != FotaManager2.this.filePath) {
                        startSingleFotaFromPath(filePath, fotaRequest, chunkSize);
                    } else if (null != binaryFile) {
                        startSingleFotaFromBinary(binaryFile, fotaRequest, chunkSize);
                    } else {
                        logger.d(TAG, "state = Both mFilePath and mBinayFile are null");
                    }

                } else {
                    FotaManager2.this.startPingTimerTask();
                    for (AppListener appListener : FotaManager2.this.appListeners) {
                        if (null != appListener) {
                            appListener.onTransferCompleted();
                        }
                    }
                }
            }
        }, 1000L);
    }

    /**
     * Choice table: both sides at 785 go to commit after a transfer, else to a new transfer; only
     * the agent at 785 goes to a role switch after a transfer, else to a transfer; an agent not at
     * 785 goes to a transfer. For example, agent 785 and partner 768 with dualAction StartFota
     * give RoleSwitch, which leads to doRelayFota.
     */
    protected final void handleTwsQueriedStates() {
        logger.d(TAG, "function = handleTwsQueriedStates()");
        logger.d(TAG, "state = mAgentFotaState: " + agentFotaState);
        logger.d(TAG, "state = mPartnerFotaState: " + partnerFotaState);
        isProcessing = false;
        this.isTwsCommit = false;
        if (agentFotaState == 785) {
            if (partnerFotaState == 785) {
                if (dualAction == DualActionEnum.StartFota) {
                    handleDualAction(DualActionEnum.TwsCommit);
                } else {
                    handleDualAction(DualActionEnum.StartFota);
                }
            } else {
                if (dualAction == DualActionEnum.StartFota) {
                    // Kept true across the role switch so a disconnect meanwhile is handled as an
                    // interrupted session rather than ignored.
                    this.isProcessing = true;
                    handleDualAction(DualActionEnum.RoleSwitch);
                } else {
                    handleDualAction(DualActionEnum.StartFota);
                }
            }
        } else {
            handleDualAction(DualActionEnum.StartFota);
        }
    }

    /**
     * A StartFota asked for while StartFota is already the current action is dropped, so a query
     * result does not restart a running transfer. A commit ends here with commit OK when both
     * sides report 257, otherwise COMMIT_FAIL; every other action is recorded and run 1000 ms
     * later on the handler if flashing is allowed.
     */
    protected final void handleDualAction(DualActionEnum actionEnum) {
        logger.d(TAG, "function = notifyDualAction()");
        logger.d(TAG, "state = actionEnum: " + actionEnum);
        logger.d(TAG, "state = mActingDualAction: " + dualAction);
        logger.d(TAG, "state = mIsDoingCommit: " + isDoingCommit);

        if (DualActionEnum.StartFota == dualAction && DualActionEnum.StartFota == actionEnum) {
            return;
        }
        if (isDoingCommit && DualActionEnum.TwsCommit == dualAction) {
            isProcessing = false;
            isDoingCommit = false;
            filePath = null;
            binaryFile = null;

            dualAction = DualActionEnum.UNKNOWN;
            logger.d(TAG, "state = mActingDualAction: " + dualAction);
            if (agentFotaState == 257 && partnerFotaState == 257) {
                notifyAppCommitOk();
            } else {
                notifyError(LorvevelFotaErrorEnum.COMMIT_FAIL);
            }
            return;
        }
        dualAction = actionEnum;

        if (!flashAllowed) {
            logger.d(TAG, "error: mIsFlashOperationAllowed: " + flashAllowed);
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (DualActionEnum.StartFota == actionEnum) {
                    if (null != FotaManager2.this.filePath) {
                        startDualFotaFromPath(filePath, relayFilePath, fotaSettings, chunkSize);
                        return;
                    } else if (null != binaryFile) {
                        startDualFotaFromBinary(binaryFile, partnerBinary, fotaSettings, chunkSize);
                        return;
                    } else {
                        logger.d(TAG, "state = Both mFilePath and mBinayFile are null!");
                    }
                }

                // Starts pinging and reports 100 percent for the partner before the
                // transfer-completed notice.
                if (DualActionEnum.TwsCommit == actionEnum) {
                    FotaManager2.this.startPingTimerTask();

                    for (AppListener appListener : FotaManager2.this.appListeners) {
                        if (null != appListener) {
                            appListener.onProgressChanged(100, AgentPartnerEnum.PARTNER);
                        }
                    }
                    for (AppListener appListener : FotaManager2.this.appListeners) {
                        if (null != appListener) {
                            appListener.onTransferCompleted();
                        }
                    }
                }

                if (DualActionEnum.RoleSwitch == actionEnum) {
                    FotaManager2.this.doRoleSwitch();
                }
            }
        }, 1000L);
    }

    /**
     * cancel the retry and response timers.
     */
    final void cancelRetryTimers() {
        try {
            if (respTimerLock.tryLock() || respTimerLock.tryLock(lockTimeoutMs, TimeUnit.MILLISECONDS)) { // try to get the lock
                if (null != this.retryTimer) {
                    this.retryTimer.cancel();
                    this.retryTimer = null;
                    logger.d(TAG, "timer = cancel mTimerForRetryTask");
                }
                if (null != this.responseTimer) {
                    this.responseTimer.cancel();
                    this.responseTimer = null;
                    logger.d(TAG, "timer = cancel mTimerForRspTimeout");
                }
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            respTimerLock.unlock(); // release
        }
    }

    @Override
    public final void notifyTransmitInterval(byte role, short updatedInterval) {
        logger.d(TAG, String.format(Locale.US, "function = notifyTransmitInterval(%02X, %d)", role, updatedInterval));
        if (isLongPacketMode()) {
            FotaBaseStage.setLongPacketInterval(updatedInterval);
        }
        for (FotaListener fotaListener : this.fotaListeners) {
            if (null != fotaListener) {
                fotaListener.onFrameLengthReceived(role, updatedInterval);
            }
        }
    }

    public final void notifyAppStarted(String message) {
        logger.d(TAG, "function = notifyAppListnerStatus(" + message + ")");
        for (FotaListener fotaListener : this.fotaListeners) {
            if (null != fotaListener) {
                fotaListener.onMessageReceived(message);
            }
        }
    }

    @Override
    public final void notifyFotaError(String error) {
        logger.d("", "fota_step = Error, error = " + error);
        for (FotaListener fotaListener : this.fotaListeners) {
            if (null != fotaListener) {
                fotaListener.onErrorMessage(error);
            }
        }
    }

    private void notifyCompleted(String status) {
        logger.d(TAG, "function = notifyAppListenerCompleted(" + status + ")");
        for (FotaListener fotaListener : this.fotaListeners) {
            if (null != fotaListener) {
                fotaListener.onMessageReceived(status);
            }
        }
    }

    protected final void notifyError(LorvevelFotaErrorEnum error) {
        logger.d(TAG, "function = notifyError: error: " + error.toString());
        for (AppListener appListener : this.appListeners) {
            if (null != appListener) {
                appListener.onFailed(error);
            }
        }
    }

    // Send the next command, or schedule a retry, while the stage is not completed.
    private void handleIncompleteStage(int raceType) {
        logger.d(TAG, "function = actionAfterStageNotCompleted(" + raceType + ")");

        if (this.currentStage.isCmdQueueEmpty()) {
            logger.d(TAG, "state = mCurrentStage isCmdQueueEmpty");
            this.retryTimer = new Timer();
            this.retryTimer.schedule(new RetryTask(), this.pingTimeoutMs);
        } else {
            if (this.longPacketMode) {
                logger.d(TAG, "state = LongPacketMode");
                if (currentStage.getWaitingRespCount() == 0) {
                    stopLongPacketTimer();
                    logger.d(TAG, "state = send next LongPacket cmd");
                    this.currentStage.pollCmdQueue();
                } else {
                    logger.d(TAG, "state = WaitingRespCount= " + currentStage.getWaitingRespCount());
                }
            } else {
                if (raceType == this.currentStage.getRespType()) {
                    logger.d(TAG, "state = send next cmd");
                    this.currentStage.pollCmdQueue();
                }
            }
        }
    }

    /**
     * Matches type 90 with id 2304 and module id 20 taken from bytes 6 and 7; only a zero result
     * byte at offset 8 counts as completion and notifies the role-switch continue, any other
     * result lets the packet fall through to normal handling.
     */
    private boolean handleRhoDone(int raceId, byte[] raceEvent, int channel) {
        if (channel == 90 && raceId == 2304) {
            int moduleId = HexUtils.packShortBigEndian(raceEvent[7], raceEvent[6]);
            if (moduleId != 20) {
                logger.d(TAG, "state = module is not 20");
                return false;
            }

            byte result = raceEvent[8];
            byte agentChannel = raceEvent[9];
            logger.d(TAG, "notify = RhoDone"
                    + ", race_id = 0x" + HexUtils.shortToHexString((short) raceId)
                    + ", race_type = 0x" + HexUtils.byteToHex((byte) channel)
                    + ", variable = result: " + HexUtils.byteToHex(result) + "; agentChannel: " + HexUtils.byteToHex(agentChannel));

            if (result == 0) {
                notifyRoleSwitchContinue();
                return true;
            }
        }
        return false;
    }

    //Device requesting cancel
    private boolean handleDeviceCancel(int raceId, byte[] raceEvent, int channel) {
        if (channel == 90 && raceId == 7171) {
            byte sender = raceEvent[6];
            byte recipient = raceEvent[7];
            byte reason = raceEvent[8];
            String data_s = String.format("sender:%02X; recipient:%02X; reason:%02X", sender, recipient, reason);

            logger.d(TAG, "notify = Device Cancel FOTA"
                    + ", race_id = 0x" + HexUtils.shortToHexString((short) raceId)
                    + ", race_type = 0x" + HexUtils.byteToHex((byte) channel)
                    + ", variable = " + data_s);

            notifyFotaError(data_s);
            RacePacket packet = new RacePacket((byte) 91, 7171, new byte[]{0});
            this.host.write(packet.getRaw());

            if (null != this.currentStage) {//stop
                this.currentStage.stop();
            }
            this.stageQueue.clear();
            RacePacket packet1 = new RacePacket((byte) 93, 7171, new byte[]{sender, recipient, reason});
            this.host.write(packet1.getRaw());

            switch (reason) {
                case 0:
                    notifyErrorCode(LorvevelFotaErrorEnum.DEVICE_CANCELLED);
                    break;
                case 1:
                    notifyErrorCode(LorvevelFotaErrorEnum.Device_Cancelled_FOTA_FAIL);
                    break;
                case 2:
                    notifyErrorCode(LorvevelFotaErrorEnum.Device_Cancelled_FOTA_TIMEOUT);
                    break;
                case 3:
                    notifyErrorCode(LorvevelFotaErrorEnum.Device_Cancelled_PartnerLoss);
                    break;
                case 4:
                    notifyErrorCode(LorvevelFotaErrorEnum.Device_Cancelled_FOTA_NOT_ALLOWED);
                    break;
                default:
                    notifyErrorCode(LorvevelFotaErrorEnum.FotaCanceled_ByDevice_UnKnownReason);
            }
            return true;
        }
        return false;
    }

    /**
     * Payload is 7, then 3 in dual mode or 1 in single mode, then the reason; the code here sends
     * 1 after a stage error and 2 after retry, commit or role-switch failures.
     */
    private void sendAbortCommand(byte reason) {
        int raceLength = this.isDualMode ? 3 : 1;
        /**reset relative vars*/
        this.isDoingRoleSwitch = false;
        this.isDoingCommit = false;
        RacePacket packet = new RacePacket((byte) 90, 7171, new byte[]{7, (byte) raceLength, reason});
        this.host.write(packet.getRaw());
    }

    /**
     * Passes the hex text of the state and its numeric value to each FOTA listener.
     */
    private void notifyDeviceState(byte partnerAgent, String state, int agentRace) {

        for (FotaListener fotaListener : this.fotaListeners) {
            if (null != fotaListener) {
                fotaListener.onFileInfoReceived(partnerAgent, state, agentRace);
            }
        }
    }

    private void notifyAgentIsRight(boolean isAgentRight) {
        logger.d(TAG, "function = notifyAgentIsRight(" + isAgentRight + ")");
        for (FotaListener fotaListener : this.fotaListeners) {
            if (null != fotaListener) {
                fotaListener.onAgentChannelReceived(isAgentRight);
            }
        }
    }

    /**
     * remove Listeners
     */
    public final void removeAppListener(AppListener appListener) {
        this.appListeners.remove(appListener);
    }

    public final void removeFotaListener(FotaListener fotaListener) {
        this.fotaListeners.remove(fotaListener);
    }

    private void removeLongPacketDummy(boolean isEnable) {
        for (FotaListener fotaListener : this.fotaListeners) {
        }
    }

    @Override
    public final int getRspTimeoutValue() {
        return this.rspTimeout;
    }

    @Override
    public final void setRspTimeout(int rspTimeout) {
        this.rspTimeout = rspTimeout;
    }

    /**
     * Stores into partnerTimeout, which getAgentInterval returns.
     */
    @Override
    public final void setPingTimeout(int agentInterval) {
        this.partnerTimeout = agentInterval;
    }

    @Override
    public final int getAgentInterval() {
        return this.partnerTimeout;
    }

    /**
     * Stores into agentTimeout, which getAgentRspTimeout returns.
     */
    @Override
    public final void setAgentBattery(int agentTimeout) {
        this.agentTimeout = agentTimeout;
    }

    @Override
    public final int getAgentRspTimeout() {
        return this.agentTimeout;
    }

    @Override
    public final void setAgentRace(byte agentRole) {
        this.agentRace = agentRole;
    }

    @Override
    public final byte getAgentRole() {
        return this.agentRace;
    }

    @Override
    public final void setTransmitInterval(int transmitInterval) {
        this.transmitInterval = transmitInterval;
    }

    @Override
    public final int getTransmitInterval() {
        return this.transmitInterval;
    }

    /**
     * Runs on the ping Timer thread, not the handler thread.
     */
    class PingTask extends TimerTask {

        @Override
        public final void run() {
            sendPingRequest();
        }
    }

    /**
     * Runs 2000 ms after cancelFota. When a cancel is pending, sending is left to
     * onHostInitialized so it is not sent twice.
     */
    class CancelTask extends TimerTask {

        @Override
        public final void run() {
            logger.d(TAG, "function = CancelTask:run()");
            agentPartner = AgentPartnerEnum.AGENT;
            if (!isCancelPending) {
                host.setRemoteAddress("LorvevelFOTA");
                startSendCancelCmd((byte) 0);
            }
            cancelTimer = null;
        }
    }

    /**
     * A progress slice in percent: the stage's share runs from start to start plus span.
     */
    class ProgressRange {
        int start;
        int span;

        public ProgressRange(int start, int span) {
            this.start = start;
            this.span = span;
        }
    }

    /**
     * A polling thread rather than a Timer: it sleeps in 2 ms steps and checks a flag, because
     * interrupt is overridden to set that flag instead of interrupting the sleep.
     */
    class LongPacketTimer extends Thread {

        static final int SLEEP_STEP = 2;
        boolean interrupted = false;

        @Override
        public final void interrupt() {
            logger.d(TAG, "timer = LongPacketTimer: interrupt()");
            interrupted = true;
        }

        @Override
        public final void run() {
            super.run();
            logger.d(TAG, "timer = LongPacketTimer: run()");
            int count = 0, count2 = 0;
            // count grows by 2 per step, so the wait ends after 1750 steps, at least 3500 ms.
            while (!interrupted) {
                try {
                    Thread.sleep(SLEEP_STEP);
                } catch (Exception e) {
                    logger.e(e);
                }

                if (interrupted) {
                    logger.d(TAG, "timer = LongPacketTimer: return");
                    return;
                }

                // A disconnect or a missing stage ends the thread with no retry and no response
                // timer.
                if (!host.isConnected()) {
                    logger.d(TAG, "timer = LongPacketTimer: disconnected");
                    return;
                }

                if (null == currentStage) {
                    logger.d(TAG, "timer = LongPacketTimer: mCurrentStage is null ");
                    return;
                }

                // A stage without a positive response timeout ends the wait at once. count2 stays
                // 0, which is >= that timeout, so retryAction runs.
                if (currentStage.getRespTimeout() <= 0) {
                    break;
                }

                if (count < longPacketTimeoutMs) {
                    count += SLEEP_STEP;
                    continue;
                }

                count2 = longPacketTimeoutMs;
                // Example: with maxPacketCount 3 and one response outstanding, next_pkt_count is
                // 2, so one more command is sent; each wake of this thread sends at most one.
                int next_pkt_count = maxPacketCount - currentStage.getWaitingRespCount();
                if (!currentStage.isCmdQueueEmpty() && next_pkt_count > 0) {
                    logger.d(TAG, "timer = LongPacketTimer next_pkt_cmd_count is " + next_pkt_count);
                    currentStage.pollCmdQueue();
                    logger.d(TAG, "LongPacketTimer: return");
                }
                break;
            }

            if (!interrupted) {
                // count2 is 3500 after a full wait. With a stage timeout of 5000 the response
                // timer is started instead. With 3000 or less, retryAction runs one second later.
                if (count2 >= currentStage.getRespTimeout()) {
                    logger.d(TAG, "timer = LongPacketTimer: delay 1000 ms to retryAction");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            retryAction();
                        }
                    }, 1000L);
                } else {
                    logger.d(TAG, "timer = LongPacketTimer: startRspTimer to retry");
                    startResponseTimer();
                }
            }
            logger.d(TAG, "timer = LongPacketTimer: stopped");
        }
    }

    @Override
    public final void startLongPacketTimer() {
        try {
            if (longPacketLock.tryLock() || longPacketLock.tryLock(5000L, TimeUnit.MILLISECONDS)) {
                stopLongPacketTimer();
                this.longPacketTimer = new LongPacketTimer();
                this.longPacketTimer.start();
                logger.d(TAG, "timer = new LongPacketTimer start()");
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            longPacketLock.unlock();
        }
    }

    @Override
    public final void stopLongPacketTimer() {
        try {
            if (longPacketLock.tryLock() || longPacketLock.tryLock(5000L, TimeUnit.MILLISECONDS)) {
                if (null != this.longPacketTimer && this.longPacketTimer.isAlive()) {
                    this.longPacketTimer.interrupt();
                    this.longPacketTimer = null;
                    logger.d(TAG, "mTimerForLongPacket = null");
                }
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            longPacketLock.unlock();
        }
    }

    /**
     * send Ping Request
     */
    private void sendPingRequest() {
        logger.d(TAG, "function = sendPingReq()");
        if (!this.host.isConnected()) {
            logger.d(TAG, "error = Device is disconnected, so stop the ping task");
            stopPingTimerTask();
            return;
        }

        int pingCount = TwsPingStage.pingCounter.get();
        if (pingCount > PING_RETRY_LIMIT) {
            logger.d(TAG, "error = the No Resp Count of Ping: " + (pingCount - 1) + " is out of limit");
            stopPingTimerTask();
            notifyErrorCode(LorvevelFotaErrorEnum.PING_FAIL);

        } else {
            if (null != this.currentStage) {
                this.currentStage.stop();
            }
            renewStageQueue();
            if (isDualMode) {
                stageQueue.offer(new TwsPingStage(this, (byte) 1));
            } else {
                stageQueue.offer(new TwsPingStage(this, (byte) 0));
            }
            startPollStageQueue();
        }
    }

    public final LinkParam getLinkParam() {
        return this.linkParam;
    }

    public final void setLinkParam(LinkParam linkParam) {
        this.linkParam = linkParam;
    }

    /**
     * startTwsResumableErase API can work in both TWS and non-TWS mode
     */
    public final void startTwsResumableErase() {
        logger.d(TAG, "state = startTwsResumableEraseFotaV2Storage Ver: 5.7.0.7");
        isDeviceCancelled = false;
        renewStageQueue();
        stageQueue.offer(new TwsQueryPartitionStage(this));//query partition
        stageQueue.offer(new FotaStartStage(this, true));//race 0x10;0x20(agent)
        stageQueue.offer(new QueryTransmitIntervalStage(this, (byte) 0));//get transmit interval

        FotaBaseStage queryState = new TwsGetEraseStatus(this);
        FotaBaseStage compareStage = new TwsComparePartitionStage(this);

        StartTransactionStage startTransStage = new StartTransactionStage(this);//start trans 0x10;0x20 agent
        TwsStartTransactionStage twsStartTransStage = new TwsStartTransactionStage(this);//start trans partner
        SingleWriteStateStage singleWriteErasing = new SingleWriteStateStage(this, 768);//write 0x300
        TwsWriteStateStage twsWriteErasing = new TwsWriteStateStage(this, 768);//write 0x300
        EraseFlashStage eraseStage = new EraseFlashStage(this);//erase
        SingleWriteStateStage singleWriteErased = new SingleWriteStateStage(this, 769);//write 0x301
        TwsWriteStateStage twsWriteErased = new TwsWriteStateStage(this, 769);//write 0x301
        SingleWriteStateStage singleWriteWriting = new SingleWriteStateStage(this, 784);//write 0x310
        TwsWriteFlashStage writeFlashStage = new TwsWriteFlashStage(this);//write
        CheckIntegrityStage checkIntegrityStage = new CheckIntegrityStage(this, (byte) 0);//check
        SingleWriteStateStage singleWriteCompleted = new SingleWriteStateStage(this, 785);//write 0x311
        TwsQueryStateStage twsQueryState = new TwsQueryStateStage(this);//query
        /**Set skip*/
        ILorvevelFotaStage.SKIP_TYPE compareType = ILorvevelFotaStage.SKIP_TYPE.Compare_stages;
        queryState.addStageToSkip(compareType, compareStage);
        queryState.addStageToSkip(compareType, startTransStage);
        queryState.addStageToSkip(compareType, singleWriteErasing);
        queryState.addStageToSkip(compareType, singleWriteErased);

        ILorvevelFotaStage.SKIP_TYPE compareEraseType = ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages;
        queryState.addStageToSkip(compareEraseType, compareStage);
        queryState.addStageToSkip(compareEraseType, twsStartTransStage);
        queryState.addStageToSkip(compareEraseType, singleWriteErasing);
        queryState.addStageToSkip(compareEraseType, twsWriteErasing);
        queryState.addStageToSkip(compareEraseType, eraseStage);
        queryState.addStageToSkip(compareEraseType, singleWriteErased);
        queryState.addStageToSkip(compareEraseType, twsWriteErased);

        ILorvevelFotaStage.SKIP_TYPE eraseType = ILorvevelFotaStage.SKIP_TYPE.Erase_stages;
        compareStage.addStageToSkip(eraseType, twsStartTransStage);
        compareStage.addStageToSkip(eraseType, singleWriteErasing);
        compareStage.addStageToSkip(eraseType, twsWriteErasing);
        compareStage.addStageToSkip(eraseType, eraseStage);
        compareStage.addStageToSkip(eraseType, singleWriteErased);
        compareStage.addStageToSkip(eraseType, twsWriteErased);

        // Client_Erase_stages removes only the partner transaction and partner state writes,
        // leaving the agent writes and the erase.
        ILorvevelFotaStage.SKIP_TYPE clientEraseType = ILorvevelFotaStage.SKIP_TYPE.Client_Erase_stages;
        compareStage.addStageToSkip(clientEraseType, twsStartTransStage);
        compareStage.addStageToSkip(clientEraseType, twsWriteErasing);
        compareStage.addStageToSkip(clientEraseType, twsWriteErased);

        ILorvevelFotaStage.SKIP_TYPE allType = ILorvevelFotaStage.SKIP_TYPE.All_stages;
        compareStage.addStageToSkip(allType, twsStartTransStage);
        compareStage.addStageToSkip(allType, singleWriteErasing);
        compareStage.addStageToSkip(allType, twsWriteErasing);
        compareStage.addStageToSkip(allType, eraseStage);
        compareStage.addStageToSkip(allType, singleWriteErased);
        compareStage.addStageToSkip(allType, twsWriteErased);
        compareStage.addStageToSkip(allType, singleWriteWriting);
        compareStage.addStageToSkip(allType, writeFlashStage);

        // Sinlge_StateUpdate_stages removes the agent transaction and agent 768 and 769 writes;
        // the packet callback rebuilds the queue for it only when a list was registered.
        ILorvevelFotaStage.SKIP_TYPE stateUpdateType = ILorvevelFotaStage.SKIP_TYPE.Sinlge_StateUpdate_stages;
        compareStage.addStageToSkip(stateUpdateType, startTransStage);
        compareStage.addStageToSkip(stateUpdateType, singleWriteErasing);
        compareStage.addStageToSkip(stateUpdateType, singleWriteErased);

        stageQueue.offer(queryState);//query
        stageQueue.offer(compareStage);
        stageQueue.offer(startTransStage);
        stageQueue.offer(twsStartTransStage);
        stageQueue.offer(singleWriteErasing);//write 0x300
        stageQueue.offer(twsWriteErasing);//write 0x300
        stageQueue.offer(eraseStage);//erase
        stageQueue.offer(singleWriteErased);//write 0x301
        stageQueue.offer(twsWriteErased);//write 0x301
        stageQueue.offer(singleWriteWriting);//write 0x310
        stageQueue.offer(writeFlashStage);//write
        stageQueue.offer(checkIntegrityStage);//check
        stageQueue.offer(singleWriteCompleted);//write 0x311
        stageQueue.offer(twsQueryState);//query

        startPollStageQueue();
    }

    /**
     * startTwsResumableEraseExt API can only work in TWS mode
     */
    public final void startTwsResumableEraseExt() {
        logger.d(TAG, "function = startTwsResumableEraseFotaV2StorageExt()");
        renewStageQueue();
        stageQueue.offer(new TwsQueryPartitionStage(this));//query partition
        stageQueue.offer(new FotaStartStage(this, true));//race 0x10;0x20(agent)
        stageQueue.offer(new QueryTransmitIntervalStage(this, (byte) 0));//get transmit interval

        FotaBaseStage queryState = new TwsGetEraseStatusExt(this);
        FotaBaseStage compareStage = new TwsCompareExtStage(this);

        StartTransactionStage startTransStage = new StartTransactionStage(this);//start trans 0x10;0x20 agent
        TwsStartTransactionStage twsStartTransStage = new TwsStartTransactionStage(this);//start trans partner
        SingleWriteStateStage singleWriteErasing = new SingleWriteStateStage(this, 768);//write 0x300
        TwsWriteStateStage twsWriteErasing = new TwsWriteStateStage(this, 768);//write 0x300
        EraseFlashStage eraseStage = new EraseFlashStage(this);//erase
        SingleWriteStateStage singleWriteErased = new SingleWriteStateStage(this, 769);//write 0x301
        TwsWriteStateStage twsWriteErased = new TwsWriteStateStage(this, 769);//write 0x301
        SingleWriteStateStage singleWriteWriting = new SingleWriteStateStage(this, 784);//write 0x310
        TwsWriteFlashStage writeFlashStage = new TwsWriteFlashStage(this);//write
        FotaBaseStage checkIntegrityStage = new CheckIntegrityStage(this, (byte) 0);//check agent
        SingleWriteStateStage singleWriteCompleted = new SingleWriteStateStage(this, 785);//write 0x311
        FotaBaseStage checkIntegrityAgain = new CheckIntegrityStage(this, (byte) 1);//check partner
        TwsWriteStateStage twsWriteCompleted = new TwsWriteStateStage(this, 785);//write 0x311
        TwsQueryStateStage twsQueryState = new TwsQueryStateStage(this);//query
        /**Set skip*/
        ILorvevelFotaStage.SKIP_TYPE partnerCheckType = ILorvevelFotaStage.SKIP_TYPE.WritePartnerStateCheckIntegrity_stages;
        checkIntegrityStage.addStageToSkip(partnerCheckType, checkIntegrityAgain);
        checkIntegrityStage.addStageToSkip(partnerCheckType, twsWriteCompleted);
        checkIntegrityAgain.addStageToSkip(partnerCheckType, twsWriteCompleted);

        ILorvevelFotaStage.SKIP_TYPE compareType = ILorvevelFotaStage.SKIP_TYPE.Compare_stages;
        queryState.addStageToSkip(compareType, compareStage);
        queryState.addStageToSkip(compareType, startTransStage);
        queryState.addStageToSkip(compareType, singleWriteErasing);
        queryState.addStageToSkip(compareType, singleWriteErased);

        ILorvevelFotaStage.SKIP_TYPE compareEraseType = ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages;
        queryState.addStageToSkip(compareEraseType, compareStage);
        queryState.addStageToSkip(compareEraseType, twsStartTransStage);
        queryState.addStageToSkip(compareEraseType, singleWriteErasing);
        queryState.addStageToSkip(compareEraseType, twsWriteErasing);
        queryState.addStageToSkip(compareEraseType, eraseStage);
        queryState.addStageToSkip(compareEraseType, singleWriteErased);
        queryState.addStageToSkip(compareEraseType, twsWriteErased);

        ILorvevelFotaStage.SKIP_TYPE eraseType = ILorvevelFotaStage.SKIP_TYPE.Erase_stages;
        compareStage.addStageToSkip(eraseType, twsStartTransStage);
        compareStage.addStageToSkip(eraseType, singleWriteErasing);
        compareStage.addStageToSkip(eraseType, twsWriteErasing);
        compareStage.addStageToSkip(eraseType, eraseStage);
        compareStage.addStageToSkip(eraseType, singleWriteErased);
        compareStage.addStageToSkip(eraseType, twsWriteErased);

        ILorvevelFotaStage.SKIP_TYPE clientEraseType = ILorvevelFotaStage.SKIP_TYPE.Client_Erase_stages;
        compareStage.addStageToSkip(clientEraseType, twsStartTransStage);
        compareStage.addStageToSkip(clientEraseType, twsWriteErasing);
        compareStage.addStageToSkip(clientEraseType, twsWriteErased);

        ILorvevelFotaStage.SKIP_TYPE allType = ILorvevelFotaStage.SKIP_TYPE.All_stages;
        compareStage.addStageToSkip(allType, twsStartTransStage);
        compareStage.addStageToSkip(allType, singleWriteErasing);
        compareStage.addStageToSkip(allType, twsWriteErasing);
        compareStage.addStageToSkip(allType, eraseStage);
        compareStage.addStageToSkip(allType, singleWriteErased);
        compareStage.addStageToSkip(allType, twsWriteErased);
        compareStage.addStageToSkip(allType, singleWriteWriting);
        compareStage.addStageToSkip(allType, writeFlashStage);

        ILorvevelFotaStage.SKIP_TYPE stateUpdateType = ILorvevelFotaStage.SKIP_TYPE.Sinlge_StateUpdate_stages;
        compareStage.addStageToSkip(stateUpdateType, startTransStage);
        compareStage.addStageToSkip(stateUpdateType, singleWriteErasing);
        compareStage.addStageToSkip(stateUpdateType, singleWriteErased);

        stageQueue.offer(queryState);//query
        stageQueue.offer(compareStage);
        stageQueue.offer(startTransStage);
        stageQueue.offer(twsStartTransStage);
        stageQueue.offer(singleWriteErasing);//write 0x300
        stageQueue.offer(twsWriteErasing);//write 0x300
        stageQueue.offer(eraseStage);//erase
        stageQueue.offer(singleWriteErased);//write 0x301
        stageQueue.offer(twsWriteErased);//write 0x301
        stageQueue.offer(singleWriteWriting);//write 0x310
        stageQueue.offer(writeFlashStage);//write
        stageQueue.offer(checkIntegrityStage);//check agent
        stageQueue.offer(singleWriteCompleted);//write 0x311
        stageQueue.offer(checkIntegrityAgain);//check partner
        stageQueue.offer(twsWriteCompleted);//write 0x311
        stageQueue.offer(twsQueryState);//query
        startPollStageQueue();
    }

    @Override
    public final int getTimeoutMs() {
        return 5000;
    }

    @Override
    public final ILorvevelFotaStage.SKIP_TYPE getSkipType() {
        return skipType;
    }

    @Override
    public final void setSkipType(ILorvevelFotaStage.SKIP_TYPE skipType) {
        this.skipType = skipType;
    }

    /**
     * set long packet mode
     *
     * @param longPacket True: long packet mode, False: short packet mode
     */
    @Override
    public final void setLongPacketMode(boolean longPacket) {
        this.longPacketMode = longPacket;
    }

    /**
     * is long packet mode
     */
    @Override
    public final boolean isLongPacketMode() {
        return this.longPacketMode;
    }

    /**
     * set long packet count
     */
    public final void setLongPacketCount(int packet) {
        this.maxPacketCount = packet;
    }

    /**
     * get long packet count
     */
    @Override
    public final int getMode() {
        return this.maxPacketCount;
    }

    /**
     * Despite its name the value goes to FotaBaseStage.setLongPacketInterval, the same setter the
     * start methods feed with timeoutSeconds.
     */
    public final void setStageChunkSize(int chunkSize) {
        FotaBaseStage.setLongPacketInterval(chunkSize);
    }

    public final void setThreadCount(int threadCount) {
        FotaBaseStage.setThreadCount(threadCount);
    }

    public final boolean isConnected() {
        return this.host.isConnected();
    }

    @Override
    public final ReentrantLock getLongPacketLock() {
        return this.stateLock;
    }

    /**
     * Both constructors go through here, which is what creates the FOTA listener list.
     */
    private void setLinker(LinkManager linker) {
        this.linker = linker;
        this.fotaListeners = new LinkedList<>();
    }

    /**
     * App listeners are kept unique; FOTA listeners added twice are notified twice.
     */
    public final void addAppListener(AppListener appListener) {
        if (!this.appListeners.contains(appListener)) {
            this.appListeners.add(appListener);
        }

    }

    public final void addFotaListener(FotaListener fotaListener) {
        this.fotaListeners.add(fotaListener);
    }

    @Override
    public final void setDeviceSide(byte deviceSide) {
        this.deviceSide = deviceSide;
    }

    public final byte getSessionId() {
        return this.sessionId;
    }

    /**
     * Set the binary file of FW that you would like to upgrade
     */
    public final void setBinaryFile(byte[] binaryFile) {
        this.binaryFile = binaryFile;
    }

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * The fields are assigned before the existence checks, so they stay set even when an exception
     * is thrown for a missing file.
     */
    public final void setFilePaths(@NonNull String filePath, @NonNull String relayFilePath) {
        this.filePath = filePath;
        this.relayFilePath = relayFilePath;
        if (filePath != null && !new File(this.filePath).exists()) {
            throw new IllegalArgumentException("file(filePath) not found");
        }
        if (this.relayFilePath != null && !new File(this.relayFilePath).exists()) {
            throw new IllegalArgumentException("file(relayFilePath) not found");
        }
    }

    /**
     * Set the binary file of FW
     */
    public final void setBinaryFiles(@NonNull byte[] agentBinay, @NonNull byte[] partnerBinay) {
        this.binaryFile = agentBinay;
        this.partnerBinary = partnerBinay;
    }

    @Override
    public final boolean isAdaptive() {
        return this.isAdaptive;
    }

    public final void setDefaultBatteryThrd(int defaultBatteryThrd) {
        this.defaultBatteryThrd = defaultBatteryThrd;
    }

    /**
     * Get the error message for a FOTA error.
     *
     * @param error
     * @return The error message
     */
    public final String getErrorMessage(LorvevelFotaErrorEnum error) {
        LorvevelFotaErrorEnum[] errors = LorvevelFotaErrorEnum.values();
        return (error.ordinal() < errors.length) ? FotaErrorMessages.getErrorMessage(errors[error.ordinal()]) : "Unknown Error";
    }

    @Override
    public final int getBatteryThrd() {
        logger.d(TAG, "function = getBatteryThrd()");
        logger.d(TAG, "variable = mBatteryThrd: " + this.batteryThreshold);
        return this.batteryThreshold;
    }

    @Override
    public final void setCurrentAgent(AgentPartnerEnum agentPartner) {
        FotaManager2.agentPartner = agentPartner;
    }

    @Override
    public final boolean isPartnerRight() {
        return this.isPartnerRight;
    }

    @Override
    public final InputStream getAgentInputStream() {
        return this.agentStream;
    }

    @Override
    public final InputStream getPartnerInputStream() {
        return this.partnerStream;
    }

    @Override
    public final void setFlashOperationAllowed(boolean isFlashSafe) {
        this.flashAllowed = isFlashSafe;
    }

    protected final void notifyRoleSwitchContinue() {
        for (AppListener appListener : this.appListeners) {
            if (null != appListener) {
                appListener.onRhoCompleted();
            }
        }
    }

    /**
     * The stage's done ratio is scaled into its range; stages with no range report nothing.
     * Example for other stages: counter 3 of total 4 in range 99 with span 1 gives 99 + 0.75 =
     * 99.75, cast to 99. Listeners hear nothing unless the dual action is StartFota or TwsCommit.
     */
    protected final void notifyProgress(AgentPartnerEnum actingMode, ILorvevelFotaStage currentStage, int counter, int total) {
        ProgressRange range = getProgressRange(currentStage);
        if (range.start < 0) {
            return;
        }
        int progress;
        if (currentStage instanceof EraseFlashStage) {
            // The erase stage may hold fewer tasks than the overall eraseTotal; the missing
            // tasks count as done. Example: eraseTotal 30, total 10 and counter 4 in range
            // 0..25 give 25 * (20 + 4) / 30 = 20.
            progress = (int) (range.start + (range.span) * ((float) ((FotaBaseStage.eraseTotal - total) + counter) / FotaBaseStage.eraseTotal));
        } else if (currentStage instanceof TwsWriteFlashStage) {
            progress = (int) (range.start + (range.span) * ((float) ((FotaBaseStage.writeTotal - total) + counter) / FotaBaseStage.writeTotal));
        } else if (currentStage instanceof TwsProgramDiffStage) {
            progress = (int) (range.start + (range.span) * ((float) ((FotaBaseStage.programDiffTaskCount - total) + counter) / FotaBaseStage.programDiffTaskCount));
        } else {
            progress = (int) (range.start + (range.span) * ((float) counter / total));
        }

        logger.d(TAG, "state = over-all progress: " + progress + "; " + currentStage.getClass().getSimpleName());

        if (this.dualAction != DualActionEnum.StartFota && this.dualAction != DualActionEnum.TwsCommit) {
            return;
        }

        for (AppListener appListener : this.appListeners) {
            if (null != appListener) {
                appListener.onProgressChanged(progress, actingMode);
            }
        }
    }

    // Erase and write stages share the 0..99 range in proportion to their task counts.
    protected final ProgressRange getProgressRange(ILorvevelFotaStage stage) {
        if (stage instanceof TwsProgramDiffStage) {
            return new ProgressRange(0, 99);
        }
        int eraseCount = FotaBaseStage.eraseTotal;
        int eraseSpan;
        if (eraseCount > 20) {
            float eraseWeight = eraseCount;
            eraseSpan = (int) (eraseWeight / (FotaBaseStage.writeTotal + eraseWeight) * 100.0F);
        } else {
            eraseSpan = 0;
        }
        if (stage instanceof EraseFlashStage && FotaBaseStage.eraseTotal > 20) {
            return new ProgressRange(0, eraseSpan);
        }
        if (stage instanceof TwsWriteFlashStage) {
            return new ProgressRange(eraseSpan, 99 - eraseSpan);
        }
        if (stage instanceof CheckIntegrityStage) {
            return new ProgressRange(99, 1);
        }
        if (stage instanceof EraseStage && FotaBaseStage.eraseTotal > 20) {
            return new ProgressRange(0, eraseSpan);
        }
        if (stage instanceof WriteStage) {
            return new ProgressRange(eraseSpan, 99 - eraseSpan);
        }
        return new ProgressRange(-1, 0);
    }

    protected final void notifyRoleSwitch() {
        logger.d(TAG, "function = notifyRHO");
        for (AppListener appListener : this.appListeners) {
            if (null != appListener) {
                appListener.onRhoNotification();
            }
        }
    }

    @Override
    public final void notifyErrorCode(LorvevelFotaErrorEnum errorEnum) {
        logger.d(TAG, "function = notifyErrorCode");
        notifyError(errorEnum);
    }

    /**
     * The message is logged only; listeners receive INTERRUPTED without it.
     */
    protected final void notifyAppInterrupted(String errMsg) {
        logger.d(TAG, "function = notifyAppListenerInterrupted, variable = " + errMsg);
        for (AppListener appListener : this.appListeners) {
            if (null != appListener) {
                appListener.onFailed(LorvevelFotaErrorEnum.INTERRUPTED);
            }
        }
    }

    @Override
    public final void handleAgentState(byte[] bytes) {
        String printableState = HexUtils.bytesToHexString(bytes);
        logger.d("", "fota_step = agent state: " + printableState);
        notifyDeviceState(AgentPartnerEnum.AGENT.getId(), printableState, HexUtils.packUnsignedShort(bytes[1], bytes[0]));
        this.historyState = (bytes[0] & 0xFF) | ((bytes[1] & 0xFF) << 8);
        handleQueriedStates();
    }

    @Override
    public final void reportAgentInfo(byte[] bytes) {
        agentState = HexUtils.bytesToPrintableString(bytes);
        for (FotaListener fotaListener : fotaListeners) {
            if (null != fotaListener) {
                fotaListener.onFwVersionReceived(AgentPartnerEnum.AGENT.getId(), agentState);
            }
        }
    }

    @Override
    public final void reportPartnerInfo(byte[] bytes) {
        partnerState = HexUtils.bytesToPrintableString(bytes);
        for (FotaListener fotaListener : fotaListeners) {
            if (null != fotaListener) {
                fotaListener.onFwVersionReceived(AgentPartnerEnum.PARTNER.getId(), partnerState);
            }
        }
    }

    @Override
    public final void onPartnerStatus(boolean isRight) {
        isPartnerRight = isRight;
        if (isDoingRoleSwitch && partnerWasRight != isRight) {
            isDoingRoleSwitch = false;
            notifyRoleSwitchContinue();
        }
        notifyAgentIsRight(isRight);
    }

    @Override
    public final void onDualStateQueried(byte[] agentBytes, byte[] partnerBytes) {
        String printableState = HexUtils.stateBytesToString(agentBytes);
        logger.d(TAG, "RACE_FOTA_DUAL_DEVICES_QUERY_STATE agent state: " + printableState);
        notifyDeviceState(AgentPartnerEnum.AGENT.getId(), printableState, HexUtils.packUnsignedShort(agentBytes[1], agentBytes[0]));

        String printableState2 = HexUtils.stateBytesToString(partnerBytes);
        logger.d(TAG, "RACE_FOTA_DUAL_DEVICES_QUERY_STATE partner state: " + printableState2);
        notifyDeviceState(AgentPartnerEnum.PARTNER.getId(), printableState2, HexUtils.packUnsignedShort(partnerBytes[1], partnerBytes[0]));

        this.agentFotaState = (agentBytes[0] & 0xFF) | ((agentBytes[1] & 0xFF) << 8);
        this.partnerFotaState = (partnerBytes[0] & 0xFF) | ((partnerBytes[1] & 0xFF) << 8);
        handleTwsQueriedStates();
    }

    @Override
    public final void notifyBatteryStatus(byte roleMode, int batteryLevel) {

        logger.d(TAG, "function = notifyBatteryStatus(" + HexUtils.byteToHex(roleMode) + "; " + batteryLevel + ")");
        for (FotaListener fotaListener : this.fotaListeners) {
            if (null != fotaListener) {
                fotaListener.onChannelStatusReceived(roleMode, batteryLevel);
            }
        }
    }

    protected final void notifyAbnormalDisconnect() {
        notifyError(LorvevelFotaErrorEnum.ABNORMALLY_DISCONNECTED);
    }

    protected final void notifyAppCommitStart() {
        for (AppListener appListener : this.appListeners) {
            if (null != appListener) {
                appListener.onCommitStarted();
            }
        }
    }

    /**
     * Removes the current stage's skip list for the given type from the pending stages and returns
     * a new queue in the same order; the old queue is drained in the process. With no list for
     * that type the existing queue is returned untouched.
     */
    final Queue<ILorvevelFotaStage> regenStageQueue(ILorvevelFotaStage.SKIP_TYPE skipType) {
        logger.d(TAG, "function = reGenStageQueue(" + skipType + ")");
        Queue<ILorvevelFotaStage> newStageQueue = new ConcurrentLinkedQueue<>();
        LinkedList<FotaBaseStage> listToSkip = this.currentStage.getStagesToSkip(skipType);
        if (null == listToSkip) {
            return this.stageQueue;
        }
        while (this.stageQueue.size() > 0) {
            ILorvevelFotaStage stage = this.stageQueue.poll();
            if (!listToSkip.contains(stage)) {
                newStageQueue.add(stage);
            }
        }
        return newStageQueue;
    }

    /**
     * Fires after a response or retry timeout. A stage that has meanwhile completed is left alone;
     * the query with id 7196, which the log names the transmit interval query, is skipped and the
     * next stage started; a commit or role switch past three attempts ends with an abort; any
     * other case retries.
     */
    class RetryTask extends TimerTask {

        @Override
        public final void run() {
            logger.d(TAG, "function = RetryTask: run()");

            if (null != currentStage && currentStage.isCompleted()) {
                return;
            }

            if (currentStage != null && currentStage.getRaceId() == 7196) {
                logger.d(TAG, "state = RACE_FOTA_QUERY_TRANSMIT_INTERVAL timeout; skip it!");
                cancelRetryTimers();
                stopLongPacketTimer();
                currentStage = stageQueue.poll();
                if (currentStage != null) {
                    notifyAppStarted("Started: " + currentStage.getClass().getSimpleName());
                    currentStage.start();
                }
                return;
            }

            if (isDoingCommit) {
                logger.d(TAG, "state = mIsDoingCommit is true");
                logger.d(TAG, "variable = mCounterForRhoOrCommit: " + rhoOrCommitCounter);
                // At three attempts or fewer the commit case falls through to the role-switch
                // check and then to retryAction.
                if (rhoOrCommitCounter > 3) {
                    isDoingCommit = false;
                    notifyFotaError(LorvevelFotaErrorEnum.COMMIT_FAIL.toString());//commit error
                    notifyErrorCode(LorvevelFotaErrorEnum.COMMIT_FAIL);
                    sendAbortCommand((byte) 0x02);
                    return;
                }
            }

            if (isDoingRoleSwitch) {
                logger.d(TAG, "state = mIsDoingRoleSwitch is true");
                if (rhoOrCommitCounter > 3) {
                    notifyFotaError("RHO more than 3 times");
                    notifyErrorCode(LorvevelFotaErrorEnum.RHO_FAIL);
                    sendAbortCommand((byte) 0x02);
                } else {
                    restartFotaAfterDelay();
                }
                return;
            }
            retryAction();
        }
    }

    /**
     * Resumes a session from its first query: after 100 ms on a new thread the queue and current
     * stage are cleared and queryAfterConnected builds the query stages again.
     */
    private void restartFotaAfterDelay() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The 100 ms pause runs off the caller's thread. Clearing the queue lets
                    // queryAfterConnected past its non-empty check.
                    Thread.sleep(100);
                } catch (Exception e) {
                    logger.e(e);
                }
                Collection<ILorvevelFotaStage> queue = stageQueue;

                if (queue != null) {
                    queue.clear();
                    FotaManager2.this.currentStage = null;
                }
                queryAfterConnected();
            }
        }).start();
    }

    /**
     * Records the single action and tells each FOTA listener about it.
     */
    private void notifySingleAction(SingleActionEnum actionEnum) {
        this.singleAction = actionEnum;
        for (FotaListener fotaListener : this.fotaListeners) {
            if (null != fotaListener) {
                fotaListener.onSingleActionUpdated(actionEnum);
            }
        }
    }

    /**
     * The session is switched to commit mode under stateLock; single mode marks singleAction as
     * Commit so handleQueriedStates finishes the commit when the next state arrives.
     */
    public final void startCommit() {
        try {
            // Ping, timers and scheduled tasks are stopped under stateLock before the commit stage
            // replaces the queue. stopPingTimerTask also stops the current stage.
            if (stateLock.tryLock() || stateLock.tryLock(5000L, TimeUnit.MILLISECONDS)) {
                stopPingTimerTask();
                cancelRetryTimers();
                stopLongPacketTimer();
                host.setRemoteAddress("LorvevelFOTA");
                rhoOrCommitCounter = 0;
                if (isDualMode) {
                    startTwsCommit();
                } else {
                    singleAction = SingleActionEnum.Commit;
                    startSingleCommit();
                }
                agentPartner = AgentPartnerEnum.AGENT;
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            stateLock.unlock();
        }
    }

    /**
     * Like startCommit but with a battery check first, and it sets isTwsCommit so a disconnect
     * during commit waits for pending data and the reconnect resumes with a query.
     */
    public final void startCommitProcess(int batteryThrd) {
        logger.d(TAG, "function = startCommitProcess: batteryThrd: " + batteryThrd);
        try {
            if (stateLock.tryLock() || stateLock.tryLock(5000L, TimeUnit.MILLISECONDS)) {
                stopPingTimerTask();
                cancelRetryTimers();
                stopLongPacketTimer();
                host.setRemoteAddress("LorvevelFOTA");
                rhoOrCommitCounter = 0;
                isTwsCommit = true;
                if (isDualMode) {
                    startTwsCommitWithBattery(batteryThrd);
                } else {
                    singleAction = SingleActionEnum.Commit;
                    startSingleCommitWithBattery(batteryThrd);
                }
                agentPartner = AgentPartnerEnum.AGENT;
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            stateLock.unlock();
        }
    }

    /**
     * True while stages are still queued; the running stage is not counted, since it has already
     * been polled.
     */
    public final boolean hasPendingStages() {
        return null != stageQueue && stageQueue.size() != 0;
    }

    /**
     * Sets the slot for both single and dual settings; startFotaInternal overwrites it when it
     * runs.
     */
    public final void setModeParam(int mode) {
        this.fotaRequest.slot = mode;
        this.fotaSettings.slot = mode;
    }

    /**
     * startCommit does not change isTwsCommit, so the value set here decides how a disconnect
     * during this commit is handled.
     */
    public final void startCommitForce(boolean isTwsCommit) {
        this.isTwsCommit = isTwsCommit;
        startCommit();
    }
}
