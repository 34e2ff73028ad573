/*
 * Runs a firmware-over-the-air update on one device, or on an agent and partner pair, by working
 * through a queue of stage objects one at a time. The start, query, commit, ping and cancel
 * methods each fill stageQueue, and startStageQueue polls and starts the first stage. The host
 * packet listeners route each response to currentStage. When that stage completes, they drop any
 * stages it marks for skipping and start the next one. Timers for response timeout, retry,
 * long-packet pacing, ping, reconnect checks and delayed cancel run on other threads and share
 * this state through lock, stageLock and longPacketLock. Results go to FotaListener text
 * callbacks, to AppListener progress and failure callbacks, and to StateUpdateListener objects as
 * LeaActionEnum events.
 */
package com.lorvevel.libfota1568.fota;

import android.content.Context;
import android.os.Handler;
import android.os.PowerManager;

import app.fota.config.FotaRequest;
import app.fota.config.FotaSettings2;
import app.util.bytes.HexUtils;

import com.lorvevel.libbase.RaceCommand.constant.FotaModeId;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.fota.actionEnum.DualActionEnum;
import com.lorvevel.libfota1568.fota.actionEnum.LeaActionEnum;
import com.lorvevel.libfota1568.fota.actionEnum.SingleActionEnum;
import com.lorvevel.libfota1568.fota.fotaError.FotaErrorMessages;
import com.lorvevel.libfota1568.fota.statemachine.StateUpdateListener;
import com.lorvevel.libfota1568.fota.stage.CancelFotaStage;
import com.lorvevel.libfota1568.fota.stage.FotaBaseStage;
import com.lorvevel.libfota1568.fota.stage.FotaStartStage;
import com.lorvevel.libfota1568.fota.stage.ILorvevelFotaStage;
import com.lorvevel.libfota1568.fota.stage.QueryTransmitIntervalStage;
import com.lorvevel.libfota1568.fota.stage.forSingle.CheckIntegrityStage;
import com.lorvevel.libfota1568.fota.stage.forSingle.CommitStage;
import com.lorvevel.libfota1568.fota.stage.forSingle.ComparePartitionStage;
import com.lorvevel.libfota1568.fota.stage.forSingle.CompareStage;
import com.lorvevel.libfota1568.fota.stage.forSingle.EraseStage;
import com.lorvevel.libfota1568.fota.stage.forSingle.GetEraseStatusExtStage;
import com.lorvevel.libfota1568.fota.stage.forSingle.GetEraseStatusStage;
import com.lorvevel.libfota1568.fota.stage.forSingle.QueryStateStage;
import com.lorvevel.libfota1568.fota.stage.forSingle.StartTransactionStage;
import com.lorvevel.libfota1568.fota.stage.forSingle.InquiryFotaStage;
import com.lorvevel.libfota1568.fota.stage.forSingle.WriteStage;
import com.lorvevel.libfota1568.fota.stage.forSingle.SingleWriteStateStage;
import com.lorvevel.libfota1568.fota.stage.forTws.CheckAgentChannelStage;
import com.lorvevel.libfota1568.fota.stage.forTws.EraseFlashStage;
import com.lorvevel.libfota1568.fota.stage.forTws.GetVersionStage;
import com.lorvevel.libfota1568.fota.stage.forTws.RoleSwitchStage;
import com.lorvevel.libfota1568.fota.stage.forTws.TwsStartTransactionStage;
import com.lorvevel.libfota1568.fota.stage.forTws.TwsCommitStage;
import com.lorvevel.libfota1568.fota.stage.forTws.TwsCompareExtStage;
import com.lorvevel.libfota1568.fota.stage.forTws.TwsComparePartitionStage;
import com.lorvevel.libfota1568.fota.stage.forTws.TwsGetBatteryStage;
import com.lorvevel.libfota1568.fota.stage.forTws.TwsGetEraseStatusExt;
import com.lorvevel.libfota1568.fota.stage.forTws.TwsGetEraseStatus;
import com.lorvevel.libfota1568.fota.stage.forTws.TwsPingStage;
import com.lorvevel.libfota1568.fota.stage.forTws.TwsQueryPartitionStage;
import com.lorvevel.libfota1568.fota.stage.forTws.TwsQueryStateStage;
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
 * The LE Audio FOTA manager class that deals with FOTA behavior.
 * FOTA Manager 必須知道 Agent/Partner 的 Link Layer 的資訊，也必需 Handle Link Layer 的狀態。
 * */
public class LeaFotaManager implements FotaStateCallbacks {
    /**
     * Also the key under which every host callback and channel callback is registered and removed.
     * Each host holds at most this manager's one entry per kind under that key.
     */
    protected static String logTag = "LorvevelLeaFotaMgr";
    /**
     * The ping timer first fires after one period and then every period. The same value is the
     * default delay in retryDelayMs before a stage whose commands are all sent is retried.
     */
    private static final long PING_PERIOD_MS = 9000L;
    /**
     * sendPingReq compares the TwsPingStage counter with this limit using ">". A count of 4 is the
     * first to stop pinging and report PING_FAIL, and the log then shows 3 unanswered pings.
     */
    private static final long MAX_PING_FAILURES = 3L;
    /**
     * Period of AgentReconnectCheckTask. The first check runs at once and later checks follow
     * every half second until the current host reports connected.
     */
    private static final long RECONNECT_CHECK_PERIOD_MS = 500L;
    private static final int DEFAULT_ZERO = 0;
    /**
     * Static, so every instance shares it. Start, commit, restart and CancelTask reset it to
     * AGENT, and stages can change it through setCurrentAgent. notifyProgress reports under this
     * side unless partnerOnly forces PARTNER.
     */
    public static AgentPartnerEnum currentActor = AgentPartnerEnum.AGENT;
    /**
     * Static size in bytes handed to FotaBaseStage.setChunkSize by the queued start paths. The
     * default equals 512 * 1024, and startFotaWithParams and initFotaWithParams overwrite it with
     * stageChunkKB * 1024.
     */
    protected static int chunkSize = 524288;

    protected LorvevelLogger logger = LorvevelLogger.getInstance();
    protected Context context;
    /**
     * Receivers of text messages, errors, versions, battery and state values. addStatusListener
     * does not check for duplicates, so a listener added twice is called twice.
     */
    private LinkedList<FotaListener> statusListeners;
    /**
     * Receivers of progress, completion, failure and RHO events. addProgressListener skips a
     * listener that is already present.
     */
    protected List<AppListener> progressListeners = Collections.synchronizedList(new ArrayList<AppListener>());
    private LinkedList<FotaListener> pendingStatusListeners;
    /**
     * Receive every LeaActionEnum that notifyStateMachine emits, in insertion order, on the
     * calling thread. addStateMachineListener skips duplicates.
     */
    private LinkedList<StateUpdateListener> stateMachineListeners;
    /**
     * Supplied by the caller. notifyDualAction, handleQueriedStates and LongPacketTimer post their
     * 1000 ms delayed decisions through it, so those decisions run on the handler's thread.
     */
    private Handler handler;
    private Timer pingTimer;
    private TimerTask pingTask;

    /* Manager State */
    protected int agentState = 0xFFFF;
    /**
     * Set by onDualStateQueried from the agent half of a dual state query. handleTwsQueriedStates
     * and notifyDualAction read it and the partner value to choose the next step.
     */
    protected int agentFotaState = 0xFFFF;
    protected int partnerFotaState = 0xFFFF;
    /**
     * Taken from the isOverLay argument. It selects the dual or single path in restartFota,
     * startCommitProcess, queryAfterConnected and sendPingReq, and the session byte in
     * sendRaceCancel.
     */
    protected boolean dualMode = false;

    /**
     * Settings used by the single-device flows and returned by getAgentInfo. startSingleFota and
     * its variants replace the whole object with their argument.
     */
    protected FotaRequest dualSettings = new FotaRequest();
    /**
     * Settings used by the dual flows and returned by getPartnerInfo. startDualFotaFromFile and
     * startDualFotaFromBytes replace it with their argument.
     */
    protected FotaSettings2 agentSettings = new FotaSettings2();

    /**
     * Image source that the write stages read through getAgentInputStream. Each start method
     * replaces it with a new stream.
     */
    protected InputStream agentStream;
    /**
     * When no separate partner image is given, this is a second, independent stream over the agent
     * image, so the partner stages read from the start of the same data.
     */
    protected InputStream partnerStream;

    /**
     * Image held in memory for the queued starts. filePath takes precedence when both are set, and
     * both are cleared to null once a commit result is reported.
     */
    protected byte[] binaryFile;
    protected String filePath;
    /**
     * While false, notifyDualAction records the action but posts nothing, and handleQueriedStates
     * stops before emitting a query event.
     */
    protected boolean flashAllowed = true;
    /**
     * Stored by setAgentRole and returned by getAgentRoleValue. Note that getAgentRole returns
     * agentChannel instead.
     */
    private int agentRole = 0xFF;
    /**
     * Written by stages through setMinBattery and read back through getMinBattery. Nothing else in
     * the manager uses it.
     */
    private int minBattery = 0xFF;
    private int agentBatteryLevel;
    private int partnerBatteryLevel;
    /**
     * Set through setChannel and returned by getAgentRole.
     */
    private byte agentChannel = (byte) 0xFF;
    private byte partnerChannel = (byte) 0xFF;
    private byte commitMode = 0x00;
    private boolean responsePending = false;

    /**
     * Snapshot of agentRight taken by doRoleSwitch. setAgentRight treats a different side reported
     * during the switch as the RHO having finished.
     */
    private boolean agentRightPrev;
    private boolean agentRightChanged;
    private boolean agentRight = false;
    /**
     * Counts commit and role-switch attempts. Each startSingleCommit, startTwsCommit and
     * doRoleSwitch adds one, and above 3 the attempt fails with RHO_FAIL or COMMIT_FAIL.
     * startFotaWithParams, restartFota and startCommitProcess reset it to 0.
     */
    protected int rhoCounter = 0;

    /* Battery Threshold */
    protected int batteryThreshold = 50;

    /**
     * Chooses how sent commands are watched. When true, a LongPacketTimer thread paces sends. When
     * false, a one-shot response timer is used. startFotaWithParams turns it on only for dual
     * starts.
     */
    private boolean longPacketMode = false;
    /**
     * Cap on commands awaiting an answer, used by LongPacketTimer as cap minus
     * getWaitingRespCount. Dual starts set 3 and single starts set 0. getMode returns it.
     */
    private int maxPendingPackets = 1;
    private int retryLimit = 10;
    private boolean suspended = false;
    /**
     * Delay before RetryTask once a stage has no commands left to send. A response that arrives in
     * the meantime cancels the timer through cancelRetryTimers.
     */
    private int retryDelayMs = (int) PING_PERIOD_MS;
    /**
     * How long, in 2 ms steps, LongPacketTimer waits before it tries to push another queued
     * command or falls back to retry handling.
     */
    private int longPacketTimeoutMs = 3500;
    /**
     * One-shot timer armed by startResponseTimer. It runs RetryTask when the stage's response
     * timeout passes without an answer.
     */
    private Timer responseTimer;
    /**
     * One-shot timer armed by actionAfterStageNotCompleted once a stage's command queue is empty.
     * cancelRetryTimers cancels it together with responseTimer.
     */
    private Timer retryTimer;
    private Timer reconnectTimer;
    private TimerTask reconnectTask;
    /**
     * Pending CancelTask scheduled by cancelFota or by a stopped stage. Paths that handle a
     * stopped stage cancel it and set it to null first, and CancelTask clears the reference
     * itself.
     */
    private Timer cancelTimer;
    private long elapsedMs;
    /**
     * Reset to 0 at each TWS commit and increased on every host initialization. It appears only in
     * logs.
     */
    private int reconnectCount = 0;
    private LongPacketTimer longPacketTimer;
    /**
     * Partial wake lock held while the ping timer runs. startPingTimer acquires it with a timeout
     * and stopPingTimer releases it.
     */
    private PowerManager.WakeLock wakeLock;
    private String partnerVersion;
    private String agentVersion;

    /* Cancel Flag */
    private ILorvevelFotaStage.SKIP_TYPE skipType;
    /**
     * When true, CancelTask and agentPacketCallback's stopped-stage branch do not send a cancel to
     * the device. The start methods set it back to false.
     */
    protected boolean cancelled = false;
    /**
     * True between doRoleSwitch and the RHO-done packet or a changed agent side. A disconnect in
     * this state is reported as RHO, not as an abnormal loss.
     */
    protected boolean roleSwitching = false;
    /**
     * Set by the commit starters. It makes a disconnect count as part of the commit, and it makes
     * the next queried state be read as the commit result.
     */
    protected boolean committing = false;
    /**
     * Once a device cancel packet has been handled, every packet listener refuses packets and
     * returns false. Each start, query, commit and role-switch method clears it.
     */
    protected boolean deviceCancelled = false;
    /**
     * When true, a disconnect during commit calls hasPendingData on the host instead of ending the
     * run. Each state-query handler clears it.
     */
    protected boolean commitPending = false;
    /**
     * Volatile because timer threads, host callbacks and handler runnables all read and write it.
     * It marks whether a stage run is in progress.
     */
    protected volatile boolean fotaRunning = false;

    /* Start Action Flag */
    protected boolean fotaStarted = false;

    protected DualActionEnum dualAction = DualActionEnum.UNKNOWN;
    protected SingleActionEnum singleAction = SingleActionEnum.UNKNOWN;

    /* Stage Manager Members */
    protected ILorvevelFotaStage currentStage;
    /**
     * renewStageQueue and regenStageQueue replace it with a new ConcurrentLinkedQueue, so a
     * reference taken earlier may point at a queue that is no longer in use.
     */
    protected Queue<ILorvevelFotaStage> stageQueue;
    /**
     * Includes stages removed by skip lists, so that it tracks stageCount even when stages are
     * dropped.
     */
    protected int completedStageCount;
    /**
     * Queue size taken just before the first poll. Commit starters set it without resetting
     * completedStageCount themselves.
     */
    protected int stageCount;

    /* Host Manager Members */
    protected LinkManager linkManager;
    protected LinkParam linkParam;
    /**
     * Address checked for an existing connection in startFotaWithParams and released in
     * clearProgressAndFlush. initHosts sets it from the link parameters.
     */
    protected String linkAddress;
    /**
     * Host that every stage write and remote-address reset goes through. initHosts,
     * startFotaWithParams, initLeaHosts and switchHost change it.
     */
    protected AbstractHost currentHost;
    protected String agentAddress;
    protected String partnerAddress;
    private AbstractHost agentHost;
    private AbstractHost partnerHost;
    /**
     * Upper wait in milliseconds for lock after an immediate tryLock fails.
     */
    public final int lockTimeoutMs = 5000;
    final int stageLockTimeoutMs = 3000;
    /**
     * Guards packet handling, the ping and reconnect timers, and the queued starts. It is public
     * and also returned by getMainLock, so stages can take it too.
     */
    public ReentrantLock lock = new ReentrantLock();
    /**
     * Guards queue building in the query methods and the retry and response timer fields. The wait
     * for it is capped at 3000 ms.
     */
    ReentrantLock stageLock = new ReentrantLock();
    /**
     * Serializes replacing and stopping the LongPacketTimer thread.
     */
    ReentrantLock longPacketLock = new ReentrantLock();

    protected boolean adaptiveMode = false;
    /**
     * Slot put into both settings objects on dual starts. setInitialRole changes it, and single
     * starts use slot 2 instead.
     */
    protected int initialRole = 1;
    private byte configByte = 1;
    /**
     * When true, the single Ext flow runs in relay mode without FotaStartStage, progress is
     * reported as PARTNER, pings go out as raw agent-host writes, and a 529 state leads to
     * PartnerFota.
     */
    public boolean partnerOnly = false;

    /**
     * Listener attached to the host used by the single-link start path through initHosts and
     * startFotaWithParams. A true return means the packet was consumed. It is the only listener
     * that also checks for an RHO-done packet.
     */
    protected HostDataListener agentPacketCallback = new HostDataListener() {
        @Override
        public boolean onHostPacketReceived(byte[] packet) {
            boolean isHandled = false;
            try {
                // Tries once without waiting, then waits up to lockTimeoutMs. If the lock is still
                // busy, the packet is reported as handled and dropped without further processing.
                if (lock.tryLock() || lock.tryLock(lockTimeoutMs, TimeUnit.MILLISECONDS)) {
                    // After a device cancel, every packet is refused until a start or query method
                    // clears deviceCancelled. The commit and RHO flags are also dropped, so a
                    // later disconnect is not read as part of them.
                    if (deviceCancelled) {
                        committing = false;
                        roleSwitching = false;
                        return false;
                    }
                    int raceId = HexUtils.packUnsignedShort(packet[5], packet[4]);
                    byte raceType = packet[1];

                    // RHO done is checked before the relay-flag filter, so it is seen in relay
                    // mode even without the flag bit.
                    if (handleRhoDone(raceId, packet, raceType)) {
                        logger.d(logTag, "state = RHO Done");
                        cancelRetryTimers();
                        stopLongPacketTimer();
                        // An RHO is expected only while roleSwitching is set. The run then
                        // continues through scheduleContinueRho, which clears the queue and
                        // queries the devices again after 100 ms.
                        if (roleSwitching) {
                            roleSwitching = false;
                            logger.d(logTag, "state = continue FOTA");
                            scheduleContinueRho();
                            isHandled = true;
                        } else {
                            logger.e(logTag, "error = unexpected RHO; stop FOTA!");
                            committing = false;
                            roleSwitching = false;
                            notifyFotaError("unexpected RHO");
                            notifyErrorCode(LorvevelFotaErrorEnum.UNEXPECTED_RHO);
                            if (cancelTimer != null) {
                                cancelTimer.cancel();
                                cancelTimer = null;
                                logger.d(logTag, "state = cancel mTimerSendCancelCmd");
                            }
                            notifyFotaError("Stopped unfinished FOTA stages");
                            currentHost.setRemoteAddress("LorvevelFOTA");
                            if (!cancelled) {
                                cancelFota(dualMode);
                            }
                        }
                    } else if (!RacePacket.isRelayMode()
                            || (packet[0] & 0x10) == 0x10) {
                        // in relay mode only packets carrying the relay flag are handled
                        if (handleDeviceCancel(raceId, packet, raceType)) {
                            // handleDeviceCancel has already answered the device, stopped the
                            // stage and cleared the queue. Here only the flags are set and the
                            // timers are stopped.
                            deviceCancelled = true;
                            committing = false;
                            roleSwitching = false;
                            cancelRetryTimers();
                            stopLongPacketTimer();
                            currentHost.setRemoteAddress("LorvevelFOTA");
                            isHandled = true;
                        } else if (currentStage == null) {
                            logger.d(logTag, "state = mCurrentStage is null");
                        } else if (currentStage.isExpectedResp(raceId, raceType)) {
                            isHandled = true;
                            // Still counts as handled. A false return means the stage did not
                            // accept the response, and nothing advances.
                            if (!currentStage.handleResp(raceId, packet, raceType)) {
                                logger.d(logTag, "state = may receive duplicate response; just skip it");
                            } else if (currentStage.isStopped()) {
                                logger.d(logTag, "state = " + currentStage.getClass().getSimpleName() + " isStopped");
                                cancelRetryTimers();
                                stopLongPacketTimer();
                                if (cancelTimer != null) {
                                    cancelTimer.cancel();
                                    cancelTimer = null;
                                    logger.d(logTag, "state = cancel mTimerSendCancelCmd");
                                }
                                notifyFotaError("Stopped unfinished FOTA stages");
                                currentHost.setRemoteAddress("LorvevelFOTA");
                                if (!cancelled)
                                    cancelFota(dualMode);
                            } else {
                                cancelRetryTimers();
                                currentStage.isRespStatusSuccess();
                                // On a stage error, the device is sent a cancel with reason 1 and
                                // the remaining stages are dropped. currentStage stays set, so
                                // later responses to it are still offered to it.
                                if (currentStage.isErrorOccurred()) {
                                    logger.d(logTag, "state = mCurrentStage isErrorOccurred");
                                    stopLongPacketTimer();
                                    currentStage.stop();
                                    notifyFotaError(currentStage.getErrorCode().toString());
                                    notifyErrorCode(currentStage.getErrorCode());
                                    currentHost.setRemoteAddress("LorvevelFOTA");
                                    sendRaceCancel((byte) 1);
                                    stageQueue.clear();
                                } else {
                                    // Progress is reported after every accepted response,
                                    // including before the stage completes. notifyProgress leaves
                                    // out stages that have no progress range.
                                    int completedResp = currentStage.getCompletedTaskCount();
                                    int totalResp = currentStage.getTotalTaskCount();
                                    notifyProgress(currentActor, currentStage, completedResp, totalResp);

                                    //// Completed ////////////////////////////////////////////
                                    if (currentStage.isCompleted()) {
                                        // Counting the skipped stages as completed keeps
                                        // completedStageCount in line with stageCount. For
                                        // example, a single-flow compare that returns All_stages
                                        // with its five listed stages adds 1 + 5.
                                        logger.d(logTag, "state = Completed: " + currentStage.getClass().getSimpleName());
                                        stopLongPacketTimer();
                                        completedStageCount++;
                                        String completedStageName = currentStage.getClass().getSimpleName();
                                        ILorvevelFotaStage.SKIP_TYPE skipType = currentStage.getSkipType();
                                        logger.d(logTag, "variable = skipType: " + skipType.toString());
                                        LinkedList<FotaBaseStage> skipList = null;
                                        if (skipType != ILorvevelFotaStage.SKIP_TYPE.None) {
                                            skipList = currentStage.getStagesForSkip(skipType);
                                            if (skipList != null)
                                                completedStageCount = completedStageCount + skipList.size();
                                        }
                                        // For the first six types, regenStageQueue drops the
                                        // listed stages. For All_stages with no list, nothing is
                                        // dropped: listeners get INTERRUPTED, and the next queued
                                        // stage still starts.
                                        switch (skipType) {
                                            case WritePartnerStateCheckIntegrity_stages:
                                            case Compare_stages:
                                            case Erase_stages:
                                            case Program_stages:
                                            case CompareErase_stages:
                                            case Client_Erase_stages:
                                                stageQueue = regenStageQueue(skipType);
                                                break;
                                            case All_stages:
                                                if (skipList != null)
                                                    stageQueue = regenStageQueue(skipType);
                                                else {
                                                    String shorMessage = "Interrupted: all partitions are the same, skip the other stages.";
                                                    notifyInterrupted(shorMessage);
                                                }
                                                break;
                                            case Sinlge_StateUpdate_stages:
                                                if (skipList != null)
                                                    stageQueue = regenStageQueue(skipType);
                                                break;
                                            default:
                                                break;
                                        }

                                        //// Start ////////////////////////////////////////////
                                        currentStage = stageQueue.poll();
                                        if (currentStage != null) {
                                            notifyAppListnerStatus("Started: " + currentStage.getClass().getSimpleName());
                                            currentStage.start();
                                        } else {
                                            notifyAppListenerCompleted("Completed:" + completedStageName);
                                            fotaRunning = false;
                                        }
                                        // Reset after every stage change, whether the next stage
                                        // started or the run ended.
                                        currentHost.setRemoteAddress("LorvevelFOTA");
                                    } else {
                                        //// Not Completed ////////////////////////////////////
                                        actionAfterStageNotCompleted(raceType);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Reached only when the lock could not be taken in time.
                    isHandled = true;
                }
            } catch (Exception e) {
                // Any exception while handling counts as handled, so the packet is not offered
                // again.
                isHandled = true;
                logger.e(e);
            } finally {
                // The early return for a device cancel also passes through here, so the lock is
                // released on that path too.
                if (lock.isHeldByCurrentThread()) {
                    lock.unlock();
                }
            }
            // Same result as returning isHandled directly.
            if (isHandled == true) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onHostScheduleTimeout(TxScheduler.TxData txData) {
            if (currentStage != null) {
                if (isLongPacketMode()) {
                    startLongPacketTimer();
                } else {
                    startResponseTimer();
                }
            }
        }
    };

    /**
     * State listener for the single-link path, registered by initHosts and startFotaWithParams.
     * Its disconnect branch matches handleHostDisconnectedEvent and also emits AgentDisconnect
     * while committing.
     */
    protected HostStateListener dualHostCallback = new HostStateListener() {
        @Override
        public void onHostConnected() {
            logger.d(logTag, "function = onHostConnected()");
            // The transport type is set before isReady is called on the newly connected host.
            currentHost.setTransportType(AbstractTransport.Type.H4);
            currentHost.isReady();
        }

        @Override
        public void onHostDisconnected() {
            logger.d(logTag, "function = onHostDisconnected()");
            // Stopping the ping timer also stops the current stage. The queue is then emptied, so
            // no timer or packet can start another stage on a dead link.
            stopPingTimer();
            cancelRetryTimers();
            stopLongPacketTimer();

            if (stageQueue != null) {
                logger.d(logTag, "state = clear mStagesQueue");
                stageQueue.clear();
                currentStage = null;
            }

            logger.d(logTag, "variable = mIsDoingRoleSwitch: " + roleSwitching);
            logger.d(logTag, "variable = mIsDoingCommit: " + committing);
            logger.d(logTag, "variable = mAgentReconnectCount: " + reconnectCount);

            // A disconnect during commit is treated as expected. With commitPending the host's
            // hasPendingData is called and the run stays active; without it the run ends.
            if (committing) {
                notifyStateMachine(LeaActionEnum.AgentDisconnect);
                notifyRoleSwitch();
                if (commitPending)
                    currentHost.hasPendingData();
                else
                    fotaRunning = false;
            } else if (roleSwitching) {
                // A disconnect during a role switch is reported as an RHO notification, not as a
                // failure.
                notifyRHO();
                currentHost.hasPendingData();
            } else if (fotaRunning) {
                fotaRunning = false;
                RacePacket.setRelayMode(false);
                notifyAbnormalDisconnect();
            }
        }

        @Override
        public void onHostError(int i) {
            logger.d(logTag, "function = onHostError(" + i + ")");
            // Any host error ends the run and is passed on as text.
            fotaRunning = false;
            notifyFotaError("Connection Error: " + i);
        }

        @Override
        public void onHostInitialized() {
            logger.d(logTag, "function = onHostInitialized()");
            // onInitialized is an overridable hook and runs before the reconnect counter is
            // bumped. The reconnect check then emits AgentReconnect once the host reports
            // connected.
            onInitialized();
            logger.d(logTag, "variable = mAgentReconnectCount: " + reconnectCount);
            reconnectCount++;
            startCheckAgentReconnectTimer();
        }

        @Override
        public void onHostWaitingConnectable() {
        }
    };

    /**
     * Agent Listener
     */
    private HostStateListener agentHostCallback = new HostStateListener() {
        @Override
        public void onHostConnected() {
            logger.d(logTag, "function = Agent onHostConnected()");
            agentHost.setTransportType(AbstractTransport.Type.H4);
            agentHost.isReady();
        }

        @Override
        public void onHostDisconnected() {
            logger.d(logTag, "function = Agent onHostDisconnected()");
            // For the two-host setup built by initLeaHosts, the state machine first gets
            // AgentDisconnect. The shared teardown runs after it.
            notifyStateMachine(LeaActionEnum.AgentDisconnect);
            handleHostDisconnectedEvent();
        }

        @Override
        public void onHostError(int i) {
            logger.d(logTag, "function = Agent onHostError(" + i + ")");
            notifyFotaError("Connection Error: " + i);
        }

        @Override
        public void onHostInitialized() {
            logger.d(logTag, "function = Agent onHostInitialized()");
            onInitialized();
            logger.d(logTag, "variable = mAgentReconnectCount: " + reconnectCount);
            reconnectCount++;
            startCheckAgentReconnectTimer();
        }

        @Override
        public void onHostWaitingConnectable() {
            logger.e(logTag, "function = Agent onHostWaitingConnectable");
        }
    };

    /**
     * Listener for the partner link, passed to connectGatt in connectPartnerDevice. The partner
     * packet listener is attached only when this reports a connection.
     */
    private HostStateListener partnerHostCallback = new HostStateListener() {
        @Override
        public void onHostConnected() {
            logger.e(logTag, "function = Partner onHostConnected");
            partnerHost.setTransportType(AbstractTransport.Type.H4);
            partnerHost.isReady();
            // Attaching the packet listener here means partner responses reach stages only after
            // this connection event.
            partnerHost.addChannelCallback(logTag, partnerPacketListener);
        }

        @Override
        public void onHostDisconnected() {
            logger.e(logTag, "function = Partner onHostDisconnected");
            notifyStateMachine(LeaActionEnum.PartnerDisconnect);
        }

        @Override
        public void onHostError(int i) {
            logger.e(logTag, "function = Partner onHostError: " + i);
        }

        @Override
        public void onHostInitialized() {
            logger.e(logTag, "function = Partner onHostInitialized");
            // Once the partner link is usable, pinging starts (which also sets fotaRunning) and
            // the state machine gets PartnerConnect.
            startPingTimer();
            notifyStateMachine(LeaActionEnum.PartnerConnect);
            logger.d(logTag, "state = continue FOTA");
        }

        @Override
        public void onHostWaitingConnectable() {
            logger.e(logTag, "function = Partner onHostWaitingConnectable");
        }
    };

    /**
     * Packet listener for the agent host in the two-host setup. It follows agentPacketCallback,
     * with these differences: there is no RHO-done check, a stopped stage always schedules a
     * CancelTask, and isRespStatusSuccess is not called.
     */
    private HostDataListener agentPacketListener = new HostDataListener() {
        @Override
        public boolean onHostPacketReceived(byte[] packet) {
            boolean pktHandled = false;
            try {
                // If the lock is not free within 5000 ms, the packet is dropped and reported as
                // handled.
                if (lock.tryLock() || lock.tryLock(5000, TimeUnit.MILLISECONDS)) {
                    if (deviceCancelled) {
                        committing = false;
                        roleSwitching = false;
                        return false;
                    }
                    int raceId = HexUtils.packUnsignedShort(packet[5], packet[4]);
                    byte raceType = packet[1];
                    // In relay mode, only packets with bit 0x10 set in byte 0 are handled here;
                    // the rest return false.
                    if (!RacePacket.isRelayMode()
                            || (packet[0] & 0x10) == 0x10) {
                        // A device cancel here stops the retry timers but leaves the long-packet
                        // timer running.
                        if (handleDeviceCancel(raceId, packet, raceType)) {
                            deviceCancelled = true;
                            committing = false;
                            roleSwitching = false;
                            cancelRetryTimers();
                            currentHost.setRemoteAddress("LorvevelFOTA");
                            pktHandled = true;
                        } else if (currentStage == null) {
                            logger.d(logTag, "state = mCurrentStage is null");
                        } else if (currentStage.isExpectedResp(raceId, raceType)) {
                            pktHandled = true;
                            if (!currentStage.handleResp(raceId, packet, raceType)) {
                                logger.d(logTag, "state = may receive duplicate response; just skip it");
                            } else if (currentStage.isStopped()) {
                                // A stopped stage ends the run. The delayed cancel is scheduled
                                // here without checking the cancelled flag, because CancelTask
                                // checks it when it fires.
                                logger.d(logTag, "state = " + currentStage.getClass().getSimpleName() + " isStopped");

                                cancelRetryTimers();
                                stopLongPacketTimer();
                                if (cancelTimer != null) {
                                    cancelTimer.cancel();
                                    cancelTimer = null;
                                    logger.d(logTag, "state = cancel mTimerSendCancelCmd");
                                }
                                notifyFotaError("Stopped unfinished FOTA stages");
                                currentHost.setRemoteAddress("LorvevelFOTA");
                                logger.d(logTag, "state = mTimerSendCancelCmd delay 2000ms");
                                // Any earlier cancel timer was cancelled just above, so only this
                                // one stays pending.
                                cancelTimer = new Timer();
                                cancelTimer.schedule(new CancelTask(), 2000);
                            } else {
                                cancelRetryTimers();
                                // An error sends a cancel with reason 1 and empties the queue. The
                                // stage itself stays current.
                                if (currentStage.isErrorOccurred()) {
                                    logger.d(logTag, "state = mCurrentStage isErrorOccurred");
                                    stopLongPacketTimer();
                                    currentStage.stop();

                                    notifyFotaError(currentStage.getErrorCode().toString());
                                    notifyErrorCode(currentStage.getErrorCode());

                                    currentHost.setRemoteAddress("LorvevelFOTA");
                                    sendRaceCancel((byte) 1);
                                    stageQueue.clear();
                                } else {
                                    // The completion handling below matches agentPacketCallback's:
                                    // skip pruning, counting, then starting the next stage or
                                    // reporting completion.
                                    int completedResp = currentStage.getCompletedTaskCount();
                                    int totalResp = currentStage.getTotalTaskCount();

                                    notifyProgress(currentActor, currentStage, completedResp, totalResp);
                                    ////// Completed ////////////////////////////////////////////
                                    if (currentStage.isCompleted()) {
                                        logger.d(logTag, "state = Completed: " + currentStage.getClass().getSimpleName());
                                        stopLongPacketTimer();
                                        completedStageCount++;
                                        String completedStageName = currentStage.getClass().getSimpleName();
                                        ILorvevelFotaStage.SKIP_TYPE skipType = currentStage.getSkipType();
                                        logger.d(logTag, "variable = skipType: " + skipType.toString());
                                        LinkedList<FotaBaseStage> skipList = null;
                                        if (skipType != ILorvevelFotaStage.SKIP_TYPE.None) {
                                            skipList = currentStage.getStagesForSkip(skipType);
                                            if (skipList != null)
                                                completedStageCount = completedStageCount + skipList.size();
                                        }
                                        switch (skipType) {
                                            case WritePartnerStateCheckIntegrity_stages:
                                            case Compare_stages:
                                            case Erase_stages:
                                            case Program_stages:
                                            case CompareErase_stages:
                                            case Client_Erase_stages:
                                                stageQueue = regenStageQueue(skipType);
                                                break;
                                            case All_stages:
                                                if (skipList != null)
                                                    stageQueue = regenStageQueue(skipType);
                                                else {
                                                    String shorMessage = "Interrupted: all partitions are the same, skip the other stages.";
                                                    notifyInterrupted(shorMessage);
                                                }
                                                break;
                                            case Sinlge_StateUpdate_stages:
                                                if (skipList != null)
                                                    stageQueue = regenStageQueue(skipType);
                                                break;
                                            default:
                                                break;
                                        }

                                        // start next stage
                                        currentStage = stageQueue.poll();
                                        if (currentStage != null) {
                                            notifyAppListnerStatus("Started: " + currentStage.getClass().getSimpleName());
                                            currentStage.start();
                                        } else {
                                            notifyAppListenerCompleted("Completed:" + completedStageName);
                                            fotaRunning = false;
                                        }
                                        currentHost.setRemoteAddress("LorvevelFOTA");
                                    } else {
                                        // Decides whether to send the next command, wait, or arm
                                        // the retry timer.
                                        actionAfterStageNotCompleted(raceType);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    pktHandled = true;
                }
            } catch (Exception e) {
                pktHandled = true;
                logger.e(e);
            } finally {
                if (lock.isHeldByCurrentThread()) {
                    lock.unlock();
                }
            }
            return pktHandled;
        }

        @Override
        public void onHostScheduleTimeout(TxScheduler.TxData txData) {
            if (currentStage != null) {
                if (isLongPacketMode()) {
                    startLongPacketTimer();
                } else {
                    startResponseTimer();
                }
            }
        }
    };

    /**
     * Packet listener attached to the partner host on connect. It returns false for packets
     * outside the relay filter, for packets with no active stage, and for packets the stage does
     * not expect. Every other packet is reported as handled.
     */
    private HostDataListener partnerPacketListener = new HostDataListener() {
        @Override
        public boolean onHostPacketReceived(byte[] packet) {
            boolean PacketHandled = false;
            try {
                if (lock.tryLock() || lock.tryLock(5000, TimeUnit.MILLISECONDS)) {
                    if (deviceCancelled) {
                        committing = false;
                        roleSwitching = false;
                        return false;
                    }
                    int raceId = HexUtils.packUnsignedShort(packet[5], packet[4]);
                    byte raceType = packet[1];
                    // The same relay-flag filter as the agent listeners: in relay mode, byte 0
                    // must carry bit 0x10.
                    if (!RacePacket.isRelayMode()
                            || (packet[0] & 0x10) == 0x10) {
                        // A device cancel here sets the flags and stops the timers, and the
                        // handled flag is set after the chain.
                        if (handleDeviceCancel(raceId, packet, raceType)) {
                            deviceCancelled = true;
                            committing = false;
                            roleSwitching = false;
                            cancelRetryTimers();
                            stopLongPacketTimer();
                            currentHost.setRemoteAddress("LorvevelFOTA");
                        } else if (currentStage == null) {
                            logger.d(logTag, "state = mCurrentStage is null");
                            // Returning false leaves the packet to whatever else the host passes
                            // it to.
                            return false;
                        } else if (!currentStage.isExpectedResp(raceId, raceType)) {
                            return false;
                        } else if (!currentStage.handleResp(raceId, packet, raceType)) {
                            // A response the stage did not accept still ends up reported as
                            // handled.
                            logger.d(logTag, "state = may receive duplicate response; just skip it");
                        } else if (currentStage.isStopped()) {
                            // A stopped stage here only reports the error. Unlike the agent
                            // listeners, no cancel is scheduled to the device.
                            logger.d(logTag, "state = " + currentStage.getClass().getSimpleName() + " isStopped");
                            cancelRetryTimers();
                            stopLongPacketTimer();
                            notifyFotaError("Stopped unfinished FOTA stages");
                            currentHost.setRemoteAddress("LorvevelFOTA");
                        } else {
                            // Any retry or response timer is cancelled once the stage has accepted
                            // a response.
                            cancelRetryTimers();
                            if (currentStage.isErrorOccurred()) {
                                logger.d(logTag, "state = mCurrentStage isErrorOccurred");
                                stopLongPacketTimer();
                                currentStage.stop();

                                notifyFotaError(currentStage.getErrorCode().toString());
                                notifyErrorCode(currentStage.getErrorCode());

                                currentHost.setRemoteAddress("LorvevelFOTA");
                                sendRaceCancel((byte) 1);
                                stageQueue.clear();
                            } else {
                                // Completion handling below is the same as in the agent listeners.
                                int completedResp = currentStage.getCompletedTaskCount();
                                int totalResp = currentStage.getTotalTaskCount();

                                notifyProgress(currentActor, currentStage, completedResp, totalResp);
                                ////// Completed ////////////////////////////////////////////
                                if (currentStage.isCompleted()) {
                                    logger.d(logTag, "state = Completed: " + currentStage.getClass().getSimpleName());
                                    stopLongPacketTimer();
                                    completedStageCount++;
                                    String completedStageName = currentStage.getClass().getSimpleName();
                                    ILorvevelFotaStage.SKIP_TYPE skipType = currentStage.getSkipType();
                                    logger.d(logTag, "variable = skipType: " + skipType.toString());
                                    LinkedList<FotaBaseStage> skipList = null;
                                    if (skipType != ILorvevelFotaStage.SKIP_TYPE.None) {
                                        skipList = currentStage.getStagesForSkip(skipType);
                                        if (skipList != null)
                                            completedStageCount = completedStageCount + skipList.size();
                                    }
                                    // Same skip-type grouping as the agent listeners. Only
                                    // All_stages with no list triggers an INTERRUPTED report.
                                    switch (skipType) {
                                        case WritePartnerStateCheckIntegrity_stages:
                                        case Compare_stages:
                                        case Erase_stages:
                                        case Program_stages:
                                        case CompareErase_stages:
                                        case Client_Erase_stages:
                                            stageQueue = regenStageQueue(skipType);
                                            break;
                                        case All_stages:
                                            if (skipList != null)
                                                stageQueue = regenStageQueue(skipType);
                                            else {
                                                String shorMessage = "Interrupted: all partitions are the same, skip the other stages.";
                                                notifyInterrupted(shorMessage);
                                            }
                                            break;
                                        case Sinlge_StateUpdate_stages:
                                            if (skipList != null)
                                                stageQueue = regenStageQueue(skipType);
                                            break;
                                        default:
                                            break;
                                    }

                                    // start next stage
                                    currentStage = stageQueue.poll();
                                    if (currentStage != null) {
                                        notifyAppListnerStatus("Started: " + currentStage.getClass().getSimpleName());
                                        currentStage.start();
                                    } else {
                                        notifyAppListenerCompleted("Completed:" + completedStageName);
                                        fotaRunning = false;
                                    }
                                    currentHost.setRemoteAddress("LorvevelFOTA");
                                } else {
                                    actionAfterStageNotCompleted(raceType);
                                }
                            }
                        }
                        // Set for every branch inside the relay filter that did not return early.
                        PacketHandled = true;
                    }
                } else {
                    PacketHandled = true;
                }
            } catch (Exception e) {
                PacketHandled = true;
                logger.e(e);
            } finally {
                if (lock.isHeldByCurrentThread()) {
                    lock.unlock();
                }
            }
            if (PacketHandled == true) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void onHostScheduleTimeout(TxScheduler.TxData txData) {
            if (currentStage != null) {
                if (isLongPacketMode()) {
                    startLongPacketTimer();
                } else {
                    startResponseTimer();
                }
            }
        }
    };

    /**
     * The order matters: handler and context come first, and initHosts registers callbacks on any
     * host the link manager already holds for the link name. The listener lists must exist before
     * any callback can notify.
     */
    public LeaFotaManager(LinkManager linkManager, LinkParam linkParam, Handler handler) {
        this.handler = handler;
        context = linkManager.getContext();
        initLinkManager(linkManager);
        this.linkManager = linkManager;
        this.linkParam = linkParam;
        // If the link manager has no host for that name yet, currentHost stays null until
        // startFotaWithParams connects.
        initHosts(linkParam.getName());
        initListeners();
    }

    /**
     * Creates the status listener list that the notify methods iterate. The other lists are
     * created in initListeners.
     */
    private void initLinkManager(LinkManager linkManager) {
        this.linkManager = linkManager;
        statusListeners = new LinkedList<>();
    }

    /**
     * Creates the pending-status and state-machine lists.
     */
    private void initListeners() {
        pendingStatusListeners = new LinkedList<>();
        stateMachineListeners = new LinkedList<>();
    }

    /**
     * Recognizes a device cancel as race type 90 with id 7171. Bytes 6, 7 and 8 are the sender,
     * recipient and reason. It answers, stops the stage, clears the queue, echoes the three bytes
     * back, and maps the reason to an error code.
     */
    private boolean handleDeviceCancel(int raceId, byte[] pktResp, int raceType) {
        if (raceType == 90 && raceId == 7171) {
            /// receive device cancel event ///
            byte sender = pktResp[6];
            // Requires the packet to be at least 9 bytes long. A shorter one throws, and the
            // caller's catch then treats the packet as handled.
            byte recipient = pktResp[7];
            byte reason = pktResp[8];

            // For example, sender 1, recipient 2 and reason 3 give "sender:01; recipient:02;
            // reason:03".
            String reasonText = String.format("sender:%02X; recipient:%02X; reason:%02X", sender, recipient, reason);
            logger.d(logTag, "notify = Device Cancel FOTA, race_id = 0x" + HexUtils.shortToHexString((short) raceId)
                    + ", race_type = 0x" + HexUtils.byteToHex((byte) raceType)
                    + ", variable = " + reasonText);
            notifyFotaError(reasonText);

            /// send notify response ///
            RacePacket pkt8 = new RacePacket((byte) 91, 7171, new byte[]{0x00});
            currentHost.write(pkt8.getRaw());

            // The queue is cleared even when no stage is active, so stageQueue must already exist
            // when a cancel arrives.
            if (currentStage != null) {
                currentStage.stop();
            }
            stageQueue.clear();

            /// send cancel fota ///
            RacePacket cancelPkt = new RacePacket((byte) 93, 7171, new byte[]{sender, recipient, reason});
            // A second packet, type 93, sends the same sender, recipient and reason back.
            currentHost.write(cancelPkt.getRaw());

            // Reasons 0 to 4 each map to their own error code, and any other reason maps to the
            // unknown-reason code. For example, reason 3 gives Device_Cancelled_PartnerLoss.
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
                    break;
            }
            return true;
        }
        return false;
    }

    /**
     * Recognizes RHO done as race type 90 with id 2304 whose bytes 6 and 7 pack to 20. Only a
     * result byte of 0 counts as done. Any other result returns false, so the packet goes through
     * normal stage handling.
     */
    private boolean handleRhoDone(int raceId, byte[] pktResp, int raceType) {
        if (raceType == 90 && raceId == 2304) {
            // A module value other than 20 means the packet is not an RHO report.
            if (HexUtils.packShortBigEndian(pktResp[7], pktResp[6]) != 20) {
                logger.d(logTag, "state = module is not 20");
                return false;
            }
            // Byte 9 is only logged. The agent side is taken from setAgentRight, not from this
            // packet.
            byte result = pktResp[8];
            byte agent = pktResp[9];
            logger.d(logTag, "notify = RhoDone, race_id = 0x" + HexUtils.shortToHexString((short) raceId)
                    + ", race_type = 0x" + HexUtils.byteToHex((byte) raceType)
                    + ", variable = result: " + HexUtils.byteToHex(result)
                    + "; agentChannel: " + HexUtils.byteToHex(agent));
            // A successful result notifies the app listeners here, before the caller decides
            // whether the RHO was expected.
            if (result == 0x00) {
                notifyRhoDone();
                return true;
            }
        }
        return false;
    }

    /**
     * Passes the current agent side to every status listener.
     */
    private void notifyAgentIsRight(boolean isRight) {
        logger.d(logTag, "function = notifyAgentIsRight(" + isRight + ")");
        for (FotaListener listener : statusListeners) {
            if (listener != null) {
                listener.onAgentChannelReceived(isRight);
            }
        }
    }

    /**
     * Sent as an ordinary message through onMessageReceived, just like stage status texts.
     */
    private void notifyAppListenerCompleted(String status) {
        logger.d(logTag, "function = notifyAppListenerCompleted(" + status + ")");
        for (FotaListener listener : statusListeners) {
            if (listener != null) {
                listener.onMessageReceived(status);
            }
        }
    }

    private void notifyListenersNoop(boolean completed) {
        for (FotaListener listener : statusListeners) {
        }
    }

    /**
     * Continues after an RHO or a retried role switch. A fresh thread waits 100 ms and then
     * empties the queue, because queryAfterConnected returns without doing anything while the
     * queue still holds stages.
     */
    private void scheduleContinueRho() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // An interrupted sleep is logged and the thread carries on.
                    Thread.sleep(100);
                } catch (Exception e) {
                    logger.e(e);
                }
                // Dropping currentStage here stops stale responses to the role-switch stage from
                // reaching it.
                if (stageQueue != null) {
                    stageQueue.clear();
                    currentStage = null;
                }
                // Starts a new dual or single query that matches dualMode.
                queryAfterConnected();
            }
        }).start();
    }

    private void notifySingleAction(SingleActionEnum action) {
        this.singleAction = action;
        for (FotaListener listener : statusListeners) {
            if (listener != null) {
                listener.onSingleActionUpdated(action);
            }
        }
    }

    /**
     * Passes both the text form and the numeric form of a queried state to status listeners.
     */
    private void notifyAppState(byte role, String fotaState, int stateValue) {
        for (FotaListener listener : statusListeners) {
            if (listener != null) {
                listener.onFileInfoReceived(role, fotaState, stateValue);
            }
        }
    }

    /**
     * Runs after a stage accepted a response but has not completed. It covers three cases:
     * everything sent, so arm the retry timer; long-packet mode, so send more once nothing is
     * outstanding; or a response of the stage's response type, so send the next command.
     */
    private void actionAfterStageNotCompleted(int raceType) {
        logger.d(logTag, "function = actionAfterStageNotCompleted(" + raceType + ")");
        // With nothing left to send, the retry timer is the only thing that moves the stage on if
        // the device stops answering.
        if (currentStage.isCmdQueueEmpty()) {
            logger.d(logTag, "state = mCurrentStage isCmdQueueEmpty");
            retryTimer = new Timer();
            retryTimer.schedule(new RetryTask(), retryDelayMs);
        } else if (longPacketMode) {
            // In long-packet mode the next command goes out only when no response is outstanding.
            // A partial batch waits for the rest, or for LongPacketTimer.
            logger.d(logTag, "state = LongPacketMode");
            if (currentStage.getWaitingRespCount() == 0) {
                stopLongPacketTimer();
                logger.d(logTag, "state = send next LongPacket cmd");
                currentStage.pollCmdQueue();
            } else {
                logger.d(logTag, "state = WaitingRespCount= " + currentStage.getWaitingRespCount());
            }
        } else if (raceType == currentStage.getRespType()) {
            // Responses of other types, such as notifications, do not advance the command queue.
            logger.d(logTag, "state = send next cmd");
            currentStage.pollCmdQueue();
        }
    }

    /**
     * Runs when a stage has timed out. It fails the run once the stage reaches its retry limit,
     * and otherwise has the stage send its pending commands again.
     */
    private void retryAction() {
        logger.d(logTag, "function = retryAction()");
        // Nothing is retried while disconnected. The disconnect handlers take care of that case.
        if (!currentHost.isConnected()) {
            logger.d(logTag, "state = device is disconnected");
            return;
        }
        // Copied to a local variable because other threads can set currentStage to null at any
        // time.
        ILorvevelFotaStage stage = currentStage;
        if (stage == null) {
            logger.d(logTag, "state = mCurrentStage is null");
            return;
        }
        try {
            // A timed-out cancel stage ends the run as a user cancel instead of being retried.
            if (stage instanceof CancelFotaStage) {
                notifyFotaError("FOTA Cancelled by User");
                notifyErrorCode(LorvevelFotaErrorEnum.USER_CANCELED);
                currentHost.setRemoteAddress("LorvevelFOTA");
                fotaRunning = false;
                return;
            }
            // When retries are exhausted, the device is sent a cancel with reason 2 and the run
            // ends.
            if (stage.isRetryUpToLimit()) {
                notifyFotaError(currentStage.getClass().getSimpleName() + " retry failed");
                notifyErrorCode(LorvevelFotaErrorEnum.CMD_RETRY_FAIL);
                sendRaceCancel((byte) 2);
                currentHost.setRemoteAddress("LorvevelFOTA");
                fotaRunning = false;
            } else {
                // Otherwise the stage is asked to resend through prePoolCmdQueue.
                currentHost.setRemoteAddress("LorvevelFOTA");
                currentStage.prePoolCmdQueue();
            }
        } catch (Exception e) {
            logger.e(e);
        }
    }

    /**
     * Sends a type 90 packet with id 7171 and a three-byte payload: a fixed 7, the session byte,
     * and the reason. Callers use reason 1 after a stage error and reason 2 after exhausted
     * retries.
     */
    private void sendRaceCancel(byte reason) {
        // The session byte is 3 in dual mode and 1 otherwise.
        int sessionType = dualMode ? 3 : 1;
        // Clearing these first means a disconnect after the cancel is handled as an abnormal loss,
        // not as a commit or RHO.
        roleSwitching = false;
        committing = false;
        // Written directly to the host, so no stage waits for an answer.
        RacePacket pkt1 = new RacePacket((byte) 90, 7171, new byte[]{7, (byte) sessionType, reason});
        currentHost.write(pkt1.getRaw());
    }

    /**
     * Runs on each ping tick. Each tick stops whatever stage is running and replaces the queue
     * with a single TwsPingStage. The stage gets role byte 1 in dual mode and 0 otherwise.
     */
    private void sendPingReq() {
        logger.d(logTag, "function = sendPingReq()");
        // Pinging stops for good once the link is gone, so later ticks do no work.
        if (!currentHost.isConnected()) {
            logger.d(logTag, "error = Device is disconnected, so stop the ping task");
            stopPingTimer();
            return;
        }

        // TwsPingStage keeps this counter, and startPingTimer resets it. The manager only reads
        // it.
        int pingFailuresCount = TwsPingStage.pingCounter.get();
        // For example, a count of 4 is above the limit of 3, so pinging stops and PING_FAIL is
        // reported without a new ping being sent.
        if (pingFailuresCount > MAX_PING_FAILURES) {
            logger.d(logTag, "error = the No Resp Count of Ping: " + (pingFailuresCount - 1)
                    + " is out of limit");
            stopPingTimer();
            notifyErrorCode(LorvevelFotaErrorEnum.PING_FAIL);
        } else {
            // Any stage still running is stopped, because the ping takes over the queue.
            if (currentStage != null) {
                currentStage.stop();
            }
            // The queue is rebuilt so the ping is the only pending stage.
            renewStageQueue();
            if (dualMode)
                stageQueue.offer(new TwsPingStage(this, (byte) 1));
            else
                stageQueue.offer(new TwsPingStage(this, (byte) 0));
            startStageQueue();
        }
    }

    /**
     * Ping for the partnerOnly flow. A fixed byte sequence is written straight to the agent host,
     * so no stage tracks the answer and the ping counter is not used.
     */
    private void sendPingReqForLea() {
        logger.d(logTag, "function = sendPingReqForLEAFlow()");
        if (!agentHost.isConnected()) {
            logger.d(logTag, "error = Device is disconnected, so stop the ping task");
            stopPingTimer();
            return;
        }
        // The bytes are fixed and sent as they are. Only the host connection check above controls
        // whether they go out.
        agentHost.write(new byte[]{0x15, 0x5A, 0x04, 0x00, 0x1B, 0x1C, 0x01, 0x00});
    }

    /**
     * Each call replaces any running LongPacketTimer thread, so the countdown restarts from zero
     * after every scheduled write.
     */
    @Override
    public final void startLongPacketTimer() {
        try {
            // longPacketLock serializes stopping the old thread and starting the new one.
            if (longPacketLock.tryLock() || longPacketLock.tryLock(5000, TimeUnit.MILLISECONDS)) {
                stopLongPacketTimer();
                longPacketTimer = new LongPacketTimer();
                longPacketTimer.start();
                logger.d(logTag, "timer = new LongPacketTimer start()");
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            longPacketLock.unlock();
        }
    }

    /**
     * Decides the next LE Audio step from the two queried states. Both at 785 (the value the last
     * SingleWriteStateStage writes) means the partner is also done. Agent at 785 after a start means
     * agent FOTA is under way. Otherwise, while committing, both at 257 counts as committed. Every
     * other case re-queries.
     */
    protected final void handleTwsQueriedStates() {
        logger.d(logTag, "function = handleTwsQueriedStates()");
        logger.d(logTag, "state = mAgentFotaState: " + agentFotaState);
        logger.d(logTag, "state = mPartnerFotaState: " + partnerFotaState);
        logger.d(logTag, "state = mIsAgentFotaStarted: " + fotaStarted);
        logger.d(logTag, "state = mIsDoingCommit: " + committing);

        // The running and commit-pending flags are cleared before the decision. Only the AgentFota
        // branch sets fotaRunning again.
        fotaRunning = false;
        commitPending = false;

        // Both at 785 means both devices have finished, so progress jumps to 100 for the partner
        // and transfer completion is reported.
        if (agentFotaState == 785) {
            if (partnerFotaState == 785) {
                notifyStateMachine(LeaActionEnum.PartnerFota);
                for (AppListener listener : progressListeners)
                    if (listener != null)
                        listener.onProgressChanged(100, AgentPartnerEnum.PARTNER);
                for (AppListener listener : progressListeners)
                    if (listener != null)
                        listener.onTransferCompleted();
                return;
            }
            // If the agent reports 785 but the partner does not, and this run was started by
            // startQueuedFota, the next step is AgentFota.
            if (fotaStarted) {
                fotaRunning = true;
                notifyStateMachine(LeaActionEnum.AgentFota);
                return;
            }
        } else if (committing) {
            // A committing run ends here whatever the states are. The queued image and the action
            // are cleared before the result is reported.
            fotaRunning = false;
            committing = false;
            filePath = null;
            binaryFile = null;
            dualAction = DualActionEnum.UNKNOWN;
            if (agentFotaState == 257 && partnerFotaState == 257)
                notifyCommitted();
            else
                notifyError(LorvevelFotaErrorEnum.COMMIT_FAIL);
            notifyStateMachine(LeaActionEnum.Finish);
            return;
        }
        // Any case not handled above asks the state machine for another agent query.
        notifyStateMachine(LeaActionEnum.AgentQuery);
    }

    /**
     * Same as startFotaWithParams with 512 KB chunks.
     */
    public final void startFotaDefault(int batteryThreshold, boolean isDual, boolean isOverLay,
                                       boolean adaptiveMode) {
        startFotaWithParams(batteryThreshold, isDual, isOverLay, adaptiveMode, 512);
    }

    /**
     * Converts the version bytes to printable text, stores it, and passes it to status listeners
     * under the AGENT id.
     */
    @Override
    public final void reportAgentInfo(byte[] version) {
        agentVersion = HexUtils.bytesToPrintableString(version);
        for (FotaListener listener : statusListeners) {
            if (listener != null) {
                listener.onFwVersionReceived(AgentPartnerEnum.AGENT.getId(), agentVersion);
            }
        }
    }

    /**
     * Same as initFotaWithParams with 512 KB chunks.
     */
    public final void initFota(int batteryThreshold, boolean isDual, boolean isOverLay,
                               boolean adaptiveMode) {
        initFotaWithParams(batteryThreshold, isDual, isOverLay, adaptiveMode, 512);
    }

    /**
     * Resets the run flags and counters and configures slot, mode, timeouts and pacing from
     * isDual. It sets dualMode from isOverLay. Then it queries at once if the link is up, or
     * connects first, in which case the query starts after the host reports initialized.
     */
    public final void startFotaWithParams(int batteryThreshold, boolean isDual, boolean isOverLay,
                                          boolean adaptiveMode, int stageChunkKB) {
        logger.d(logTag, "function = start()");
        agentSettings.progressThreshold = batteryThreshold;
        dualSettings.progressThreshold = batteryThreshold;
        this.batteryThreshold = batteryThreshold;
        // Starting a run resets the retry counter used for commit and role switch.
        rhoCounter = 0;
        dualAction = DualActionEnum.UNKNOWN;
        singleAction = SingleActionEnum.UNKNOWN;
        // For example, stageChunkKB 256 gives 262144 bytes.
        chunkSize = stageChunkKB * 1024;
        // dualMode follows isOverLay, not isDual, so the pairing and the pacing can be chosen
        // separately.
        dualMode = isOverLay;
        cancelled = false;
        committing = false;
        roleSwitching = false;
        deviceCancelled = false;
        commitPending = false;
        fotaStarted = false;
        RacePacket.setRelayMode(false);
        // Cleared first so the adaptive argument only takes effect on a dual start.
        this.adaptiveMode = false;
        // Dual starts use the initial role as slot, Adaptive or Background mode, a 200 s timeout,
        // long-packet pacing, and up to 3 outstanding commands.
        if (isDual) {
            agentSettings.slot = dualSettings.slot = initialRole;
            if (adaptiveMode) {
                this.adaptiveMode = true;
                agentSettings.mode = dualSettings.mode = FotaModeId.Adaptive;
            } else
                agentSettings.mode = dualSettings.mode = FotaModeId.Background;
            agentSettings.timeoutSeconds = 200;
            dualSettings.timeoutSeconds = 200;
            setLongPacketMode(true);
            // Up to three commands may wait for answers at once. LongPacketTimer reads this cap.
            setQuerySingle(3);
            setBatteryAndQuery(200);
        } else {
            // Single starts use slot 2, Active mode, a zero timeout, plain response timers, and a
            // pending cap of 0.
            agentSettings.slot = dualSettings.slot = 2;
            agentSettings.mode = dualSettings.mode = FotaModeId.Active;
            agentSettings.timeoutSeconds = dualSettings.timeoutSeconds = 0;
            setLongPacketMode(false);
            setQuerySingle(0);
            setBatteryAndQuery(0);
        }
        // The queue is emptied so that queryAfterConnected does not skip the query.
        renewStageQueue();

        // Set before the connect attempt, so a disconnect during connection is reported as
        // abnormal.
        fotaRunning = true;
        // linkAddress comes from initHosts in the constructor, or from an earlier connect below.
        if (linkManager.isDeviceConnected(linkAddress)) { // Device is already connected.
            queryAfterConnected();
        } else {
            HashMap<String, HostStateListener> stateListeners = new HashMap<>();

            stateListeners.put(logTag, dualHostCallback);
            // Connects GATT when the link type is GATT_LE and classic SPP otherwise. The casts
            // assume linkParam matches its reported type.
            linkAddress = linkParam.getName();
            if (linkParam.getType() == LinkTypeEnum.GATT_LE) {
                this.currentHost = this.linkManager.connectGatt((GattLinkParam) this.linkParam, stateListeners);
            } else {
                this.currentHost = this.linkManager.connectBtClassic((SppLinkParam) this.linkParam, stateListeners);
            }
            // The callbacks are also added directly, in case the host returned for an existing
            // connection never had them.
            if (currentHost != null) {
                currentHost.addCallback(logTag, dualHostCallback);
                currentHost.addChannelCallback(logTag, agentPacketCallback);
            }
        }
    }

    /**
     * Passes each battery reading, with its role byte, to status listeners.
     */
    @Override
    public final void notifyBatteryStatus(byte role, int batteryLevel) {
        logger.d(logTag, "function = notifyBatteryStatus(" + HexUtils.byteToHex(role) + "; " + batteryLevel + ")");
        for (FotaListener listener : statusListeners)
            if (listener != null)
                listener.onChannelStatusReceived(role, batteryLevel);
    }

    /**
     * Applies the same settings as startFotaWithParams but does not connect or change pacing. It
     * resets the actor to AGENT, clears the queue, and sends Initialize to the state machine,
     * which then drives the steps that follow.
     */
    public final void initFotaWithParams(int batteryThreshold, boolean isDual, boolean isOverLay,
                                         boolean adaptiveMode, int stageChunkKB) {
        logger.d(logTag, "function = init()");
        agentSettings.progressThreshold = batteryThreshold;
        dualSettings.progressThreshold = batteryThreshold;
        this.batteryThreshold = batteryThreshold;
        chunkSize = stageChunkKB * 1024;
        dualMode = isOverLay;
        cancelled = false;
        committing = false;
        roleSwitching = false;
        deviceCancelled = false;
        commitPending = false;
        fotaStarted = false;
        RacePacket.setRelayMode(false);
        this.adaptiveMode = false;
        if (isDual) {
            agentSettings.slot = dualSettings.slot = initialRole;
            if (adaptiveMode) {
                this.adaptiveMode = true;
                agentSettings.mode = dualSettings.mode = FotaModeId.Adaptive;
            } else
                agentSettings.mode = dualSettings.mode = FotaModeId.Background;
            agentSettings.timeoutSeconds = 200;
            dualSettings.timeoutSeconds = 200;
        } else {
            agentSettings.slot = dualSettings.slot = 2;
            agentSettings.mode = dualSettings.mode = FotaModeId.Active;
            agentSettings.timeoutSeconds = dualSettings.timeoutSeconds = 0;
        }
        // The progress side starts with the agent for each new session.
        currentActor = AgentPartnerEnum.AGENT;
        renewStageQueue();
        // State-machine listeners get Initialize synchronously, on the calling thread.
        notifyStateMachine(LeaActionEnum.Initialize);
    }

    /**
     * Starts polling for the agent host to come back. The first check runs at once, the next ones
     * every 500 ms, and AgentReconnectCheckTask stops the timer once the host is connected.
     */
    public final void startCheckAgentReconnectTimer() {
        logger.d(logTag, "function = startCheckAgentReconnectTimerTask()");
        try {
            if (lock.tryLock() || lock.tryLock(5000, TimeUnit.MILLISECONDS)) {
                // Any earlier poll is stopped first, so only one reconnect checker runs.
                stopCheckAgentReconnectTimer();
                reconnectTask = new AgentReconnectCheckTask();
                reconnectTimer = new Timer();
                reconnectTimer.scheduleAtFixedRate(reconnectTask, 0, RECONNECT_CHECK_PERIOD_MS);
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void setAgentBattery(int level) {
        agentBatteryLevel = level;
    }

    /**
     * Retries the commit without battery checks. It stops pinging and retries first, then starts a
     * TWS or single commit depending on dualMode. commitPending is left as it is.
     */
    public final void restartFota() {
        try {
            if (lock.tryLock() || lock.tryLock(lockTimeoutMs, TimeUnit.MILLISECONDS)) {
                // Stopping the ping also stops the current stage before the commit queue replaces
                // it.
                stopPingTimer();
                cancelRetryTimers();
                stopLongPacketTimer();
                currentHost.setRemoteAddress("LorvevelFOTA");
                rhoCounter = 0;
                // The single commit also records Commit as the current single action.
                if (dualMode) {
                    startTwsCommit();
                } else {
                    singleAction = SingleActionEnum.Commit;
                    startSingleCommit();
                }
                // Reset after the commit has started, so the first progress reports from the
                // commit stages go out under the actor left from earlier.
                currentActor = AgentPartnerEnum.AGENT;
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void setLongPacketMode(boolean enabled) {
        longPacketMode = enabled;
    }

    /**
     * Sets up the two-host layout. The agent is the host named in the link parameters and gets the
     * agent callbacks. The partner is taken from the other addresses the link manager reports.
     */
    public void initLeaHosts() {
        // Reads the address list through getRenmeZoAddresses.
        String[] addresses = linkManager.getRenmeZoAddresses();
        String address = agentAddress = linkParam.getName();
        AbstractHost host = linkManager.getHost(address);
        agentHost = host;
        if (host != null) {
            host.addCallback(logTag, agentHostCallback);
            agentHost.addChannelCallback(logTag, agentPacketListener);
            logger.d(logTag, "variable = mAgentAddress : " + agentAddress);
        }
        // any other connected device is taken as the partner
        for (int index = 0; index < addresses.length; index++) {
            // When several addresses differ from the agent's, each one overwrites partnerAddress,
            // so the last one in the array is kept. When none differ, partnerAddress keeps its
            // earlier value.
            if (!addresses[index].equalsIgnoreCase(agentAddress)) {
                partnerAddress = addresses[index];
            }
        }
        // No callbacks are attached to the partner host here. They are attached by
        // connectPartnerDevice and the partner state listener.
        partnerHost = linkManager.getHost(partnerAddress);
        logger.d(logTag, "variable = mPartnerAddress : " + partnerAddress);
        // Stage traffic goes to the agent until switchHost selects the partner.
        currentHost = agentHost;
    }

    /**
     * Starts a commit with battery checks. A threshold of 0 or more queues battery stages before
     * the commit stage. commitPending is set so that the expected disconnect keeps the run alive,
     * and the state machine gets Commit.
     */
    public final void startCommitProcess(int batteryThrd) {
        logger.d(logTag, "function = startCommitProcess: batteryThrd: " + batteryThrd);
        try {
            if (lock.tryLock() || lock.tryLock(5000, TimeUnit.MILLISECONDS)) {
                stopPingTimer();
                cancelRetryTimers();
                stopLongPacketTimer();
                currentHost.setRemoteAddress("LorvevelFOTA");
                rhoCounter = 0;
                // Set before the commit stages start, so a disconnect that comes quickly is still
                // treated as pending.
                commitPending = true;
                if (dualMode) {
                    startTwsCommitWithBattery(batteryThrd);
                } else {
                    startSingleCommitWithBattery(batteryThrd);
                }
                currentActor = AgentPartnerEnum.AGENT;
                // Emitted after the commit queue has started.
                notifyStateMachine(LeaActionEnum.Commit);
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void setCommitMode(byte commitMode) {
        this.commitMode = commitMode;
    }

    /**
     * Sets whether the commit is pending, so a disconnect during it keeps the session running.
     */
    public final void restartFotaWithPending(boolean pending) {
        commitPending = pending;
        restartFota();
    }

    /**
     * Returns the pending-command cap, not a FOTA mode value.
     */
    @Override
    public final int getMode() {
        return maxPendingPackets;
    }

    /**
     * True while stages other than the current one are still queued.
     */
    public final boolean hasPendingStages() {
        return stageQueue != null && stageQueue.size() != 0;
    }

    /**
     * Starts the dual update with the stored image, preferring filePath over binaryFile. The
     * partner uses the same image, and fotaStarted is set so that the later state query continues
     * with AgentFota.
     */
    public final void startQueuedFota() {
        try {
            if (!lock.tryLock() && !lock.tryLock(lockTimeoutMs, TimeUnit.MILLISECONDS)) {
                return;
            }
            if (filePath != null) {
                // Set only when an image is available, so a missing image leaves fotaStarted
                // unchanged.
                fotaStarted = true;
                startDualFotaFromFile(filePath, null, agentSettings, chunkSize);
            } else {
                if (binaryFile == null) {
                    logger.d(logTag, "state = Both mFilePath and mBinayFile are null!");
                    return;
                }
                fotaStarted = true;
                // Uses agentSettings and the chunk size stored by the last start or init.
                startDualFotaFromBytes(binaryFile, null, agentSettings, chunkSize);
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void setPartnerBattery(int level) {
        partnerBatteryLevel = level;
    }

    public final boolean isDeviceConnected() {
        return currentHost.isConnected();
    }

    /**
     * Opens the agent image, plus the partner image or a second stream over the agent image, and
     * then runs the Ext dual stage queue. If a file cannot be opened, the error is reported as
     * text and nothing starts.
     */
    public final void startDualFotaFromFile(String agentFilePath, String partnerFilePath, FotaSettings2 settings,
                                            int chunk) throws IllegalArgumentException {
        logger.d(logTag, "function = startDualFotaExt(...); Ver:5.7.0.7");
        logger.d(logTag, "variable = agentFilePath: " + agentFilePath);
        logger.d(logTag, "variable = partnerFilePath: " + partnerFilePath);
        this.agentSettings = settings;
        deviceCancelled = false;
        // The static stage settings are applied before the null check, so a null path still
        // changes them before the exception is thrown.
        FotaBaseStage.setTxCount(0);
        FotaBaseStage.setPacketSize(this.agentSettings.threadCount);
        FotaBaseStage.slot = this.agentSettings.slot;
        FotaBaseStage.setChunkSize(chunk);
        // A null agent path throws here, before any stream is opened.
        if (agentFilePath == null) {
            throw new IllegalArgumentException("file path null");
        }
        try {
            agentStream = new FileInputStream(new File(agentFilePath));
        } catch (Exception e) {
            logger.e(e);
            notifyFotaError(e.getMessage());
            return;
        }
        // A separate partner image is read from its own file when one is given.
        if (partnerFilePath != null) {
            try {
                partnerStream = new FileInputStream(new File(partnerFilePath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // If the partner file fails to open, the agent stream that was already opened is
                // closed before returning.
                closeAgentStream();
                notifyFotaError(e.getMessage());
                return;
            }
        } else {
            // With no partner path, a second stream opens the same file so the partner stages read
            // from its start on their own.
            try {
                partnerStream = new FileInputStream(new File(agentFilePath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                closeAgentStream();
                notifyFotaError(e.getMessage());
                return;
            }
        }
        // Builds and starts the Ext dual queue, whose integrity checks cover both sides.
        startTwsResumableEraseFotaExt();
    }

    /**
     * Close failures are only logged.
     */
    private void closeAgentStream() {
        try {
            agentStream.close();
        } catch (Exception e) {
            logger.e(e);
        }
    }

    /**
     * Stores the skip type reported by a stage. The packet listeners do not read this field.
     */
    @Override
    public final void setSkipType(ILorvevelFotaStage.SKIP_TYPE type) {
        skipType = type;
    }

    /**
     * Same as startDualFotaFromFile for in-memory images. Two ByteArrayInputStreams over the same
     * array keep separate positions, so agent and partner each read the whole image.
     */
    public final void startDualFotaFromBytes(byte[] agentFile, byte[] partnerFile, FotaSettings2 settings,
                                             int chunk) throws IllegalArgumentException {
        deviceCancelled = false;
        logger.d(logTag, "function = startDualFotaExt(...); Ver: 5.7.0.7");
        this.agentSettings = settings;
        FotaBaseStage.setTxCount(0);
        FotaBaseStage.setPacketSize(this.agentSettings.threadCount);
        FotaBaseStage.slot = this.agentSettings.slot;
        FotaBaseStage.setChunkSize(chunk);
        if (agentFile == null) {
            throw new IllegalArgumentException("file null");
        }
        // Wraps the array without copying, so changes to the array while the stream is read show
        // up in the stream.
        agentStream = new ByteArrayInputStream(agentFile);
        if (partnerFile != null) {
            partnerStream = new ByteArrayInputStream(partnerFile);
        } else {
            partnerStream = new ByteArrayInputStream(agentFile);
        }
        startTwsResumableEraseFotaExt();
    }

    /**
     * The lock returned here is the same one the packet listeners hold while handling a response.
     */
    @Override
    public final ReentrantLock getMainLock() {
        return lock;
    }

    /**
     * Starts periodic pinging. It marks the run as active, resets the ping failure counter, takes
     * a partial wake lock so ticks continue with the screen off, and fires PingTask every 9 s
     * after a first 9 s delay.
     */
    public final void startPingTimer() {
        logger.d(logTag, "function = startPingTimerTask()");
        try {
            if (lock.tryLock() || lock.tryLock(lockTimeoutMs, TimeUnit.MILLISECONDS)) {
                stopPingTimer();
                // Set here because pinging only happens during an active session.
                fotaRunning = true;
                // The counter starts from zero so failures from an earlier session do not count.
                TwsPingStage.resetPingCounter();
                pingTimer = new Timer();
                pingTask = new PingTask();
                // The wake lock is released only by stopPingTimer, or by its own timeout.
                wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE))
                        .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakelockTag");
                // Acquire WakeLock with a timeout
                wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
                logger.d(logTag, "acquire WakeLock");
                // The first ping goes out one period after start, not at once.
                pingTimer.scheduleAtFixedRate(pingTask, PING_PERIOD_MS, PING_PERIOD_MS);
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Logs, then passes to notifyError, which also ends the state machine with Finish.
     */
    @Override
    public final void notifyErrorCode(LorvevelFotaErrorEnum code) {
        logger.d(logTag, "function = notifyErrorCode");
        notifyError(code);
    }

    /**
     * Requires a non-empty queue. It records the stage total, resets the completed count, polls
     * the first stage and starts it; further stages start from the packet listeners.
     */
    protected final void startStageQueue() {
        logger.d(logTag, "function = startPollStagetQueue()");
        fotaRunning = true;
        // Taken before the poll, so the total includes the stage about to start.
        stageCount = stageQueue.size();
        completedStageCount = 0;
        // A null poll is not guarded against, so every caller must offer at least one stage first.
        currentStage = stageQueue.poll();
        currentStage.start();
    }

    /**
     * A fixed 5000 ms, whatever the stage or mode.
     */
    @Override
    public final int getTimeoutMs() {
        return 5000;
    }

    /**
     * Builds and starts the single-device queue of 14 stages: inquiry, start, interval query,
     * erase status, compare, start transaction, state 512, erase, state 513, state 528, write,
     * integrity check, state 529, and final state query.
     */
    public final void startResumableEraseProgramFota() {
        deviceCancelled = false;
        renewStageQueue();
        stageQueue.offer(new InquiryFotaStage(this));
        stageQueue.offer(new FotaStartStage(this, false));
        stageQueue.offer(new QueryTransmitIntervalStage(this, (byte) 0));
        FotaBaseStage getEraseStatus = new GetEraseStatusStage(this);
        FotaBaseStage compare = new CompareStage(this);
        SingleWriteStateStage writeState512 = new SingleWriteStateStage(this, 512);
        EraseStage erase = new EraseStage(this);
        SingleWriteStateStage writeState513 = new SingleWriteStateStage(this, 513);
        SingleWriteStateStage writeState528 = new SingleWriteStateStage(this, 528);
        WriteStage write = new WriteStage(this);
        CheckIntegrityStage checkIntegrity = new CheckIntegrityStage(this, (byte) 0);
        SingleWriteStateStage writeState529 = new SingleWriteStateStage(this, 529);
        QueryStateStage queryState = new QueryStateStage(this);
        // Skip lists let a stage drop later stages once it has finished. GetEraseStatus can drop
        // only Compare (Compare_stages), or Compare, state 512 and Erase (CompareErase_stages).
        getEraseStatus.addSkipStage(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, compare);
        ILorvevelFotaStage.SKIP_TYPE compareErase = ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages;
        getEraseStatus.addSkipStage(compareErase, compare);
        getEraseStatus.addSkipStage(compareErase, writeState512);
        getEraseStatus.addSkipStage(compareErase, erase);
        ILorvevelFotaStage.SKIP_TYPE eraseType = ILorvevelFotaStage.SKIP_TYPE.Erase_stages;
        // If compare reports Erase_stages, state 512 and Erase are dropped, so StartTransaction is
        // followed by state 513.
        compare.addSkipStage(eraseType, writeState512);
        compare.addSkipStage(eraseType, erase);
        // If compare reports All_stages, state 512, Erase, 513, 528 and Write are all dropped.
        // StartTransaction is then followed directly by the integrity check, state 529 and the
        // query.
        ILorvevelFotaStage.SKIP_TYPE all = ILorvevelFotaStage.SKIP_TYPE.All_stages;
        compare.addSkipStage(all, writeState512);
        compare.addSkipStage(all, erase);
        compare.addSkipStage(all, writeState513);
        compare.addSkipStage(all, writeState528);
        compare.addSkipStage(all, write);
        // Queue order is also run order, because each stage starts only after the previous one
        // completes.
        stageQueue.offer(getEraseStatus);
        stageQueue.offer(compare);
        stageQueue.offer(new StartTransactionStage(this));
        stageQueue.offer(writeState512);
        stageQueue.offer(erase);
        stageQueue.offer(writeState513);
        stageQueue.offer(writeState528);
        stageQueue.offer(write);
        stageQueue.offer(checkIntegrity);
        stageQueue.offer(writeState529);
        stageQueue.offer(queryState);
        startStageQueue();
    }

    /**
     * Stores the minimum battery level that a stage reports.
     */
    @Override
    public final void setMinBattery(int battery) {
        minBattery = battery;
    }

    /**
     * Called first when the dual-path or agent host reports it is initialized. Subclasses can
     * override it; here it does nothing.
     */
    protected void onInitialized() {
    }

    /**
     * Same 14-stage single queue as startResumableEraseProgramFota, but built with the Ext
     * erase-status and partition-compare stages, with the same skip lists.
     */
    public final void startResumableEraseProgramFotaExt() {
        logger.d(logTag, "function = startResumableEraseProgramFotaV2StorageExt()");
        renewStageQueue();
        // In partnerOnly mode, relay mode is turned on and FotaStartStage is left out, so the
        // queue holds 13 stages and only relay-flagged packets are handled.
        if (partnerOnly) {
            RacePacket.setRelayMode(true);
            stageQueue.offer(new InquiryFotaStage(this));
        } else {
            stageQueue.offer(new InquiryFotaStage(this));
            stageQueue.offer(new FotaStartStage(this, false));
        }
        // The interval query runs in both modes. If it times out, RetryTask skips ahead instead of
        // retrying it.
        stageQueue.offer(new QueryTransmitIntervalStage(this, (byte) 0));
        FotaBaseStage getEraseStatus = new GetEraseStatusExtStage(this);
        FotaBaseStage compare = new ComparePartitionStage(this);
        SingleWriteStateStage writeState512 = new SingleWriteStateStage(this, 512);
        EraseStage erase = new EraseStage(this);
        SingleWriteStateStage writeState513 = new SingleWriteStateStage(this, 513);
        SingleWriteStateStage writeState528 = new SingleWriteStateStage(this, 528);
        WriteStage write = new WriteStage(this);
        CheckIntegrityStage checkIntegrity = new CheckIntegrityStage(this, (byte) 0);
        SingleWriteStateStage writeState529 = new SingleWriteStateStage(this, 529);
        QueryStateStage queryState = new QueryStateStage(this);
        getEraseStatus.addSkipStage(ILorvevelFotaStage.SKIP_TYPE.Compare_stages, compare);
        ILorvevelFotaStage.SKIP_TYPE compareErase = ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages;
        getEraseStatus.addSkipStage(compareErase, compare);
        getEraseStatus.addSkipStage(compareErase, writeState512);
        getEraseStatus.addSkipStage(compareErase, erase);
        ILorvevelFotaStage.SKIP_TYPE eraseType = ILorvevelFotaStage.SKIP_TYPE.Erase_stages;
        compare.addSkipStage(eraseType, writeState512);
        compare.addSkipStage(eraseType, erase);
        ILorvevelFotaStage.SKIP_TYPE all = ILorvevelFotaStage.SKIP_TYPE.All_stages;
        compare.addSkipStage(all, writeState512);
        compare.addSkipStage(all, erase);
        compare.addSkipStage(all, writeState513);
        compare.addSkipStage(all, writeState528);
        compare.addSkipStage(all, write);
        stageQueue.offer(getEraseStatus);
        stageQueue.offer(compare);
        stageQueue.offer(new StartTransactionStage(this));
        stageQueue.offer(writeState512);
        stageQueue.offer(erase);
        stageQueue.offer(writeState513);
        stageQueue.offer(writeState528);
        stageQueue.offer(write);
        stageQueue.offer(checkIntegrity);
        stageQueue.offer(writeState529);
        stageQueue.offer(queryState);
        startStageQueue();
    }

    /**
     * Passes a queried transmit interval, with its role byte, to status listeners.
     */
    @Override
    public final void notifyTransmitInterval(byte role, short interval) {
        logger.d(logTag,
                String.format(Locale.US, "function = notifyTransmitInterval(%02X, %d)", Byte.valueOf(role),
                        Short.valueOf(interval)));
        // In long-packet mode the shared transmit counter is reset once the interval is known.
        if (isLongPacketMode()) {
            FotaBaseStage.setTxCount(0);
        }
        for (FotaListener listener : statusListeners)
            if (listener != null)
                listener.onFrameLengthReceived(role, interval);
    }

    /**
     * A successful commit is reported to app listeners as a device reboot.
     */
    protected final void notifyCommitted() {
        for (AppListener listener : progressListeners)
            if (listener != null)
                listener.onDeviceRebooted();
    }

    /**
     * Arms a one-shot RetryTask after the given delay in milliseconds. Both retry timers are
     * cancelled first, so at most one timed RetryTask is pending at a time.
     */
    protected final void startResponseTimer(int delay) {
        try {
            if (stageLock.tryLock() || stageLock.tryLock(3000, TimeUnit.MILLISECONDS)) {
                // Cancelling here drops a retry timer armed by actionAfterStageNotCompleted, so
                // the newest watchdog replaces it.
                cancelRetryTimers();
                logger.d(logTag, "timer = startRespTimer(" + delay + ")");
                responseTimer = new Timer();
                responseTimer.schedule(new RetryTask(), delay);
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            stageLock.unlock();
        }
    }

    /**
     * Sent when a disconnect happens during commit. It uses the same listener callback as
     * notifyRhoDone.
     */
    protected final void notifyRoleSwitch() {
        for (AppListener listener : progressListeners)
            if (listener != null)
                listener.onRhoCompleted();
    }

    /**
     * Replaces whatever is queued with one CancelFotaStage, which uses the current dualMode and
     * the given reason. If that stage times out, retryAction reports USER_CANCELED.
     */
    public final void startSendCancelCmd(byte reason) {
        logger.d(logTag, "function = startSendCancelCmd()");
        deviceCancelled = false;
        renewStageQueue();
        stageQueue.offer(new CancelFotaStage(this, dualMode, reason));
        startStageQueue();
    }

    /**
     * The message is only logged. Listeners receive only the INTERRUPTED code.
     */
    protected final void notifyInterrupted(String message) {
        logger.d(logTag, "function = notifyAppListenerInterrupted, variable = " + message);
        for (AppListener listener : progressListeners)
            if (listener != null)
                listener.onFailed(LorvevelFotaErrorEnum.INTERRUPTED);
    }

    /**
     * Starts a single-device commit with just the commit stage. It bypasses startStageQueue, so
     * fotaRunning and completedStageCount keep their values, and the retry budget counter goes up
     * by one.
     */
    public final void startSingleCommit() {
        logger.d(logTag, "function = startSingleCommit()");
        deviceCancelled = false;
        committing = true;
        renewStageQueue();
        stageQueue.offer(new CommitStage(this));
        // Total is 1 here, because only the commit stage is queued.
        stageCount = stageQueue.size();
        currentStage = stageQueue.poll();
        currentStage.start();
        // RetryTask fails the commit once this counter goes above 3.
        rhoCounter++;
    }

    /**
     * Maps a stage's response counts to an overall percentage using its ProgressRange, and sends
     * the result to app listeners under the given side. Stages with no range are not reported.
     */
    protected void notifyProgress(AgentPartnerEnum part, ILorvevelFotaStage stage, int completedResp, int totalResp) {
        ProgressRange range = getProgressRange(stage);
        // A negative start means the stage is not part of the progress bar, such as queries, state
        // writes or commit.
        if (range.a < 0)
            return;
        float progress;
        if (stage instanceof EraseFlashStage) {
            // Erase and write fractions use the global task count, so resumed work counts as
            // already done. For example, eraseTotal 100, a stage with 40 tasks and 10 of them
            // answered gives (100 + 10 - 40) / 100 = 0.7. With range (0, 25) that reports 17.
            progress = (float) (FotaBaseStage.eraseTotal + completedResp - totalResp) / (float) FotaBaseStage.eraseTotal;
            progress = range.a + progress * range.b;
        } else if (stage instanceof TwsWriteFlashStage) {
            progress = (float) (FotaBaseStage.writeTotal + completedResp - totalResp) / (float) FotaBaseStage.writeTotal;
            progress = range.a + progress * range.b;
        } else if (stage instanceof EraseStage) {
            progress = (float) (FotaBaseStage.eraseTotal + completedResp - totalResp) / (float) FotaBaseStage.eraseTotal;
            progress = range.a + progress * range.b;
        } else if (stage instanceof WriteStage) {
            progress = (float) (FotaBaseStage.writeTotal + completedResp - totalResp) / (float) FotaBaseStage.writeTotal;
            progress = range.a + progress * range.b;
        } else {
            // Other ranged stages use their own counts. For example, the integrity check with
            // range (99, 1) and 1 of 2 answers gives 99 + 0.5 = 99.5.
            progress = ((float) completedResp / (float) totalResp);
            progress = range.a + progress * range.b;
        }
        // The cast truncates, so 99.5 is reported as 99 and 100 is reached only when the range
        // ends exactly there.
        int progressInt = (int) progress;
        // In partnerOnly mode, every report is labelled as partner progress, whatever side the
        // caller passed.
        if (partnerOnly)
            part = AgentPartnerEnum.PARTNER;

        logger.d(logTag, "state = over-all progress: " + progressInt + "; " + stage.getClass().getSimpleName());
        // Equals -1 only if the range math produces it, because the negative-range case already
        // returned above.
        if (progressInt != -1)
            for (AppListener listener : progressListeners)
                if (listener != null)
                    listener.onProgressChanged(progressInt, part);
    }

    /**
     * Like startSingleCommit, but first stores the threshold. A value of 0 or more adds an agent
     * battery stage before the commit.
     */
    public final void startSingleCommitWithBattery(int batteryThrd) {
        logger.d(logTag, "function = startSingleCommit(" + batteryThrd + ")");
        deviceCancelled = false;
        committing = true;
        dualSettings.progressThreshold = batteryThrd;
        batteryThreshold = batteryThrd;
        renewStageQueue();
        // A negative threshold skips the battery check, so the commit runs straight away.
        if (batteryThreshold >= 0) {
            stageQueue.offer(new TwsGetBatteryStage(this, (byte) 0));
        }
        stageQueue.offer(new CommitStage(this));
        stageCount = stageQueue.size();
        currentStage = stageQueue.poll();
        currentStage.start();
        rhoCounter++;
    }

    /**
     * Goes through notifyError, so the state machine also gets Finish.
     */
    protected final void notifyAbnormalDisconnect() {
        notifyError(LorvevelFotaErrorEnum.ABNORMALLY_DISCONNECTED);
    }

    /**
     * Starts the non-Ext single queue from an in-memory image. The chunk size is not changed, and
     * the static stage settings are applied before the null check.
     */
    public final void startSingleFota(byte[] file, FotaRequest settings) {
        this.dualSettings = settings;
        FotaBaseStage.setTxCount(0);
        FotaBaseStage.setPacketSize(settings.threadCount);
        FotaBaseStage.slot = settings.slot;
        // A null image throws after the settings above are already applied.
        if (file == null) {
            throw new IllegalArgumentException("file null");
        }
        agentStream = new ByteArrayInputStream(file);
        startResumableEraseProgramFota();
    }

    /**
     * Sent to status listeners as plain text, the same way completion messages are.
     */
    public final void notifyAppListnerStatus(String status) {
        logger.d(logTag, "function = notifyAppListnerStatus(" + status + ")");
        for (FotaListener listener : statusListeners) {
            if (listener != null) {
                listener.onMessageReceived(status);
            }
        }
    }

    /**
     * Starts the single update with the stored image, preferring filePath. It uses the single-mode
     * settings and chunk size stored earlier, and unlike startQueuedFota it does not set
     * fotaStarted.
     */
    public final void startQueuedSingleFota() {
        try {
            if (!lock.tryLock() && !lock.tryLock(5000, TimeUnit.MILLISECONDS)) {
                return;
            }
            if (filePath != null) {
                startSingleFotaFromFile(filePath, dualSettings, chunkSize);
            } else {
                if (binaryFile == null) {
                    logger.d(logTag, "state = Both mFilePath and mBinayFile are null");
                    return;
                }
                startSingleFotaFromBytes(binaryFile, dualSettings, chunkSize);
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Opens the image file and runs the Ext single queue. If the file cannot be opened, both a
     * text error and the EXCEPTION code are reported and nothing starts.
     */
    public final void startSingleFotaFromFile(String path, FotaRequest settings, int chunk) {
        deviceCancelled = false;
        logger.d(logTag, "state = startSingleFotaExt Ver: 5.7.0.7");
        this.dualSettings = settings;
        FotaBaseStage.setTxCount(0);
        FotaBaseStage.setPacketSize(settings.threadCount);
        FotaBaseStage.setChunkSize(chunk);
        FotaBaseStage.slot = settings.slot;
        try {
            agentStream = new FileInputStream(new File(path));
        } catch (FileNotFoundException e) {
            logger.e(e);
            notifyFotaError(e.getMessage());
            // Also ends the state machine with Finish, through notifyError.
            notifyErrorCode(LorvevelFotaErrorEnum.EXCEPTION);
            return;
        }
        startResumableEraseProgramFotaExt();
    }

    /**
     * Acts on a dual action that a stage reports. A repeated StartFota is ignored. A TwsCommit
     * answer during commit is settled at once from the last queried states. Other actions are
     * recorded and, if flashing is allowed, run 1000 ms later on the handler.
     */
    protected final void notifyDualAction(final DualActionEnum actionEnum) {
        logger.d(logTag, "function = notifyDualAction()");
        logger.d(logTag, "state = actionEnum: " + actionEnum);
        logger.d(logTag, "state = mActingDualAction: " + dualAction);
        logger.d(logTag, "state = mIsDoingCommit: " + committing);

        // Ignoring a second StartFota stops two image transfers from being queued for one session.
        if (DualActionEnum.StartFota == dualAction && DualActionEnum.StartFota == actionEnum) {
            return;
        }
        // Both sides at 257 count as committed, and any other pair as COMMIT_FAIL. Either way the
        // image and the action are cleared.
        if (committing && DualActionEnum.TwsCommit == dualAction) {
            fotaRunning = false;
            committing = false;
            filePath = null;
            binaryFile = null;
            dualAction = DualActionEnum.UNKNOWN;
            logger.d(logTag, "state = mActingDualAction: " + dualAction);
            if (agentFotaState == 257 && partnerFotaState == 257)
                notifyCommitted();
            else
                notifyError(LorvevelFotaErrorEnum.COMMIT_FAIL);
            return;
        }
        // The action is recorded even when flashing is not allowed, so a later identical StartFota
        // is still ignored.
        dualAction = actionEnum;
        if (!flashAllowed) {
            logger.d(logTag, "error = mIsFlashOperationAllowed: " + flashAllowed);
            return;
        }
        // The delay runs on the handler's thread, so the start, ping or role switch happens
        // outside the packet listener's lock.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (DualActionEnum.StartFota == actionEnum) {
                    if (filePath != null) {
                        startDualFotaFromFile(filePath, null, agentSettings, chunkSize);
                        return;
                    }
                    if (binaryFile != null) {
                        startDualFotaFromBytes(binaryFile, null, agentSettings, chunkSize);
                        return;
                    }
                    logger.d(logTag, "state = Both mFilePath and mBinayFile are null!");
                }
                // For TwsCommit, pinging restarts, partner progress is set to 100, and transfer
                // completion is reported. The commit itself is left to the caller.
                if (DualActionEnum.TwsCommit == actionEnum) {
                    startPingTimer();
                    for (AppListener listener : progressListeners)
                        if (listener != null) {
                            listener.onProgressChanged(100, AgentPartnerEnum.PARTNER);
                        }
                    for (AppListener listener : progressListeners)
                        if (listener != null) {
                            listener.onTransferCompleted();
                        }
                }
                // RoleSwitch starts one RHO attempt. doRoleSwitch enforces the limit of three.
                if (DualActionEnum.RoleSwitch == actionEnum) {
                    doRoleSwitch();
                }
            }
        }, 1000);
    }

    /**
     * Same as startSingleFotaFromFile for an in-memory image. A null image throws after the static
     * stage settings are applied.
     */
    public final void startSingleFotaFromBytes(byte[] file, FotaRequest settings, int chunk) {
        logger.d(logTag, "state = startSingleFotaExt Ver: 5.7.0.7");
        this.dualSettings = settings;
        FotaBaseStage.setTxCount(0);
        FotaBaseStage.setPacketSize(settings.threadCount);
        FotaBaseStage.setChunkSize(chunk);
        FotaBaseStage.slot = settings.slot;
        if (file == null) {
            throw new IllegalArgumentException("file null");
        }
        agentStream = new ByteArrayInputStream(file);
        startResumableEraseProgramFotaExt();
    }

    /**
     * Every error code reaches app listeners as onFailed, followed by Finish to the state machine,
     * so any failure ends the state-machine session.
     */
    protected final void notifyError(LorvevelFotaErrorEnum error) {
        logger.d(logTag, "function = notifyError: error: " + error.toString());
        for (AppListener listener : progressListeners)
            if (listener != null)
                listener.onFailed(error);
        notifyStateMachine(LeaActionEnum.Finish);
    }

    /**
     * Listeners are called synchronously on the caller's thread, which may be a host callback, a
     * Timer thread or the handler.
     */
    public void notifyStateMachine(LeaActionEnum state) {
        for (StateUpdateListener listener : stateMachineListeners) {
            if (listener != null) {
                listener.onStateUpdate(state);
            }
        }
    }

    /**
     * Starts a dual commit with just the TWS commit stage. It resets the reconnect count and adds
     * one to the retry budget counter, bypassing startStageQueue like startSingleCommit does.
     */
    public final void startTwsCommit() {
        logger.d(logTag, "function = startTwsCommit()");
        deviceCancelled = false;
        committing = true;
        // The reconnect count is reset per commit, because a reboot after commit is expected to
        // reconnect.
        reconnectCount = 0;
        renewStageQueue();
        stageQueue.offer(new TwsCommitStage(this));
        stageCount = stageQueue.size();
        currentStage = stageQueue.poll();
        currentStage.start();
        rhoCounter++;
    }

    /**
     * Sent when a disconnect happens during a role switch.
     */
    protected final void notifyRHO() {
        logger.d(logTag, "function = notifyRHO");
        for (AppListener listener : progressListeners)
            if (listener != null)
                listener.onRhoNotification();
    }

    /**
     * Like startTwsCommit, but first stores the threshold. A value of 0 or more queues battery
     * stages for role 0 and role 1 before the commit.
     */
    public final void startTwsCommitWithBattery(int batteryThrd) {
        logger.d(logTag, "function = startTwsCommit(" + batteryThrd + ")");
        deviceCancelled = false;
        committing = true;
        agentSettings.progressThreshold = batteryThrd;
        batteryThreshold = batteryThrd;
        reconnectCount = 0;
        renewStageQueue();
        // A negative threshold skips both battery checks.
        if (batteryThreshold >= 0) {
            stageQueue.offer(new TwsGetBatteryStage(this, (byte) 0));
            stageQueue.offer(new TwsGetBatteryStage(this, (byte) 1));
        }
        stageQueue.offer(new TwsCommitStage(this));
        stageCount = stageQueue.size();
        currentStage = stageQueue.poll();
        currentStage.start();
        rhoCounter++;
    }

    /**
     * Sent when an RHO is confirmed, either by packet or by a changed agent side.
     */
    protected final void notifyRhoDone() {
        for (AppListener listener : progressListeners)
            if (listener != null)
                listener.onRhoCompleted();
    }

    /**
     * Builds and starts the 17-stage dual queue: partition query, start, interval query, erase
     * status, compare, start transaction, client erase, states 768 and 769 for both sides, erase
     * flash, state 784, write flash, agent integrity check, state 785, and dual state query.
     */
    public final void startTwsResumableEraseFota() {
        logger.d(logTag, "state = startTwsResumableEraseFotaV2Storage Ver: 5.7.0.7");
        deviceCancelled = false;
        renewStageQueue();
        stageQueue.offer(new TwsQueryPartitionStage(this));
        stageQueue.offer(new FotaStartStage(this, true));
        stageQueue.offer(new QueryTransmitIntervalStage(this, (byte) 0));
        FotaBaseStage getEraseStatus = new TwsGetEraseStatus(this);
        FotaBaseStage compare = new TwsComparePartitionStage(this);
        StartTransactionStage readState = new StartTransactionStage(this);
        TwsStartTransactionStage clientErase = new TwsStartTransactionStage(this);
        SingleWriteStateStage writeState768 = new SingleWriteStateStage(this, 768);
        TwsWriteStateStage partnerState768 = new TwsWriteStateStage(this, 768);
        EraseFlashStage eraseFlash = new EraseFlashStage(this);
        SingleWriteStateStage writeState769 = new SingleWriteStateStage(this, 769);
        TwsWriteStateStage partnerState769 = new TwsWriteStateStage(this, 769);
        SingleWriteStateStage writeState784 = new SingleWriteStateStage(this, 784);
        TwsWriteFlashStage writeFlash = new TwsWriteFlashStage(this);
        CheckIntegrityStage checkIntegrity = new CheckIntegrityStage(this, (byte) 0);
        SingleWriteStateStage writeState785 = new SingleWriteStateStage(this, 785);
        TwsQueryStateStage queryState = new TwsQueryStateStage(this);
        // If erase status reports Compare_stages, compare, start transaction and the agent states
        // 768 and 769 are dropped.
        ILorvevelFotaStage.SKIP_TYPE compareType = ILorvevelFotaStage.SKIP_TYPE.Compare_stages;
        getEraseStatus.addSkipStage(compareType, compare);
        getEraseStatus.addSkipStage(compareType, readState);
        getEraseStatus.addSkipStage(compareType, writeState768);
        getEraseStatus.addSkipStage(compareType, writeState769);
        // CompareErase_stages drops compare, client erase, erase flash and both sides' states 768
        // and 769. Start transaction and write flash still run.
        ILorvevelFotaStage.SKIP_TYPE compareErase = ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages;
        getEraseStatus.addSkipStage(compareErase, compare);
        getEraseStatus.addSkipStage(compareErase, clientErase);
        getEraseStatus.addSkipStage(compareErase, writeState768);
        getEraseStatus.addSkipStage(compareErase, partnerState768);
        getEraseStatus.addSkipStage(compareErase, eraseFlash);
        getEraseStatus.addSkipStage(compareErase, writeState769);
        getEraseStatus.addSkipStage(compareErase, partnerState769);
        // If compare reports Erase_stages, every erase-related stage and both sides' 768 and 769
        // states are dropped. Start transaction still runs.
        ILorvevelFotaStage.SKIP_TYPE eraseType = ILorvevelFotaStage.SKIP_TYPE.Erase_stages;
        compare.addSkipStage(eraseType, clientErase);
        compare.addSkipStage(eraseType, writeState768);
        compare.addSkipStage(eraseType, partnerState768);
        compare.addSkipStage(eraseType, eraseFlash);
        compare.addSkipStage(eraseType, writeState769);
        compare.addSkipStage(eraseType, partnerState769);
        // Client_Erase_stages drops only the partner-side work: client erase and the partner's 768
        // and 769 states.
        ILorvevelFotaStage.SKIP_TYPE clientEraseType = ILorvevelFotaStage.SKIP_TYPE.Client_Erase_stages;
        compare.addSkipStage(clientEraseType, clientErase);
        compare.addSkipStage(clientEraseType, partnerState768);
        compare.addSkipStage(clientEraseType, partnerState769);
        // All_stages drops everything from client erase through write flash. Start transaction,
        // the integrity check, state 785 and the query still run.
        ILorvevelFotaStage.SKIP_TYPE all = ILorvevelFotaStage.SKIP_TYPE.All_stages;
        compare.addSkipStage(all, clientErase);
        compare.addSkipStage(all, writeState768);
        compare.addSkipStage(all, partnerState768);
        compare.addSkipStage(all, eraseFlash);
        compare.addSkipStage(all, writeState769);
        compare.addSkipStage(all, partnerState769);
        compare.addSkipStage(all, writeState784);
        compare.addSkipStage(all, writeFlash);
        // Sinlge_StateUpdate_stages drops start transaction and the agent states 768 and 769, and
        // keeps the partner states.
        ILorvevelFotaStage.SKIP_TYPE stateUpdate = ILorvevelFotaStage.SKIP_TYPE.Sinlge_StateUpdate_stages;
        compare.addSkipStage(stateUpdate, readState);
        compare.addSkipStage(stateUpdate, writeState768);
        compare.addSkipStage(stateUpdate, writeState769);
        // The skip lists hold references to these same objects, because regenStageQueue matches
        // stages with contains.
        stageQueue.offer(getEraseStatus);
        stageQueue.offer(compare);
        stageQueue.offer(readState);
        stageQueue.offer(clientErase);
        stageQueue.offer(writeState768);
        stageQueue.offer(partnerState768);
        stageQueue.offer(eraseFlash);
        stageQueue.offer(writeState769);
        stageQueue.offer(partnerState769);
        stageQueue.offer(writeState784);
        stageQueue.offer(writeFlash);
        stageQueue.offer(checkIntegrity);
        stageQueue.offer(writeState785);
        stageQueue.offer(queryState);
        startStageQueue();
    }

    /**
     * Ext variant of the dual queue with 19 stages. It uses the Ext erase-status and compare
     * stages and, after state 785, adds a partner integrity check and a partner state 785 before
     * the final query.
     */
    public final void startTwsResumableEraseFotaExt() {
        logger.d(logTag, "function = startTwsResumableEraseFotaV2StorageExt()");
        renewStageQueue();
        stageQueue.offer(new TwsQueryPartitionStage(this));
        stageQueue.offer(new FotaStartStage(this, true));
        stageQueue.offer(new QueryTransmitIntervalStage(this, (byte) 0));
        FotaBaseStage getEraseStatus = new TwsGetEraseStatusExt(this);
        FotaBaseStage compare = new TwsCompareExtStage(this);
        StartTransactionStage readState = new StartTransactionStage(this);
        TwsStartTransactionStage clientErase = new TwsStartTransactionStage(this);
        SingleWriteStateStage writeState768 = new SingleWriteStateStage(this, 768);
        TwsWriteStateStage partnerState768 = new TwsWriteStateStage(this, 768);
        EraseFlashStage eraseFlash = new EraseFlashStage(this);
        SingleWriteStateStage writeState769 = new SingleWriteStateStage(this, 769);
        TwsWriteStateStage partnerState769 = new TwsWriteStateStage(this, 769);
        SingleWriteStateStage writeState784 = new SingleWriteStateStage(this, 784);
        TwsWriteFlashStage writeFlash = new TwsWriteFlashStage(this);
        FotaBaseStage agentIntegrity = new CheckIntegrityStage(this, (byte) 0);
        SingleWriteStateStage writeState785 = new SingleWriteStateStage(this, 785);
        FotaBaseStage partnerIntegrity = new CheckIntegrityStage(this, (byte) 1);
        TwsWriteStateStage partnerState785 = new TwsWriteStateStage(this, 785);
        TwsQueryStateStage queryState = new TwsQueryStateStage(this);
        // When the agent integrity check reports this type, the partner check and partner state
        // 785 are dropped. When the partner check reports it, only partner state 785 is dropped.
        ILorvevelFotaStage.SKIP_TYPE integrityType = ILorvevelFotaStage.SKIP_TYPE.WritePartnerStateCheckIntegrity_stages;
        agentIntegrity.addSkipStage(integrityType, partnerIntegrity);
        agentIntegrity.addSkipStage(integrityType, partnerState785);
        partnerIntegrity.addSkipStage(integrityType, partnerState785);
        ILorvevelFotaStage.SKIP_TYPE compareType = ILorvevelFotaStage.SKIP_TYPE.Compare_stages;
        getEraseStatus.addSkipStage(compareType, compare);
        getEraseStatus.addSkipStage(compareType, readState);
        getEraseStatus.addSkipStage(compareType, writeState768);
        getEraseStatus.addSkipStage(compareType, writeState769);
        ILorvevelFotaStage.SKIP_TYPE compareErase = ILorvevelFotaStage.SKIP_TYPE.CompareErase_stages;
        getEraseStatus.addSkipStage(compareErase, compare);
        getEraseStatus.addSkipStage(compareErase, clientErase);
        getEraseStatus.addSkipStage(compareErase, writeState768);
        getEraseStatus.addSkipStage(compareErase, partnerState768);
        getEraseStatus.addSkipStage(compareErase, eraseFlash);
        getEraseStatus.addSkipStage(compareErase, writeState769);
        getEraseStatus.addSkipStage(compareErase, partnerState769);
        ILorvevelFotaStage.SKIP_TYPE eraseType = ILorvevelFotaStage.SKIP_TYPE.Erase_stages;
        compare.addSkipStage(eraseType, clientErase);
        compare.addSkipStage(eraseType, writeState768);
        compare.addSkipStage(eraseType, partnerState768);
        compare.addSkipStage(eraseType, eraseFlash);
        compare.addSkipStage(eraseType, writeState769);
        compare.addSkipStage(eraseType, partnerState769);
        ILorvevelFotaStage.SKIP_TYPE clientEraseType = ILorvevelFotaStage.SKIP_TYPE.Client_Erase_stages;
        compare.addSkipStage(clientEraseType, clientErase);
        compare.addSkipStage(clientEraseType, partnerState768);
        compare.addSkipStage(clientEraseType, partnerState769);
        ILorvevelFotaStage.SKIP_TYPE all = ILorvevelFotaStage.SKIP_TYPE.All_stages;
        compare.addSkipStage(all, clientErase);
        compare.addSkipStage(all, writeState768);
        compare.addSkipStage(all, partnerState768);
        compare.addSkipStage(all, eraseFlash);
        compare.addSkipStage(all, writeState769);
        compare.addSkipStage(all, partnerState769);
        compare.addSkipStage(all, writeState784);
        compare.addSkipStage(all, writeFlash);
        ILorvevelFotaStage.SKIP_TYPE stateUpdate = ILorvevelFotaStage.SKIP_TYPE.Sinlge_StateUpdate_stages;
        compare.addSkipStage(stateUpdate, readState);
        compare.addSkipStage(stateUpdate, writeState768);
        compare.addSkipStage(stateUpdate, writeState769);
        stageQueue.offer(getEraseStatus);
        stageQueue.offer(compare);
        stageQueue.offer(readState);
        stageQueue.offer(clientErase);
        stageQueue.offer(writeState768);
        stageQueue.offer(partnerState768);
        stageQueue.offer(eraseFlash);
        stageQueue.offer(writeState769);
        stageQueue.offer(partnerState769);
        stageQueue.offer(writeState784);
        stageQueue.offer(writeFlash);
        // Agent integrity runs before agent state 785, and the partner's pair follows, so each
        // side's state is written only after its own check.
        stageQueue.offer(agentIntegrity);
        stageQueue.offer(writeState785);
        stageQueue.offer(partnerIntegrity);
        stageQueue.offer(partnerState785);
        stageQueue.offer(queryState);
        startStageQueue();
    }

    /**
     * Returns whatever a stage last passed to setSkipType.
     */
    @Override
    public final ILorvevelFotaStage.SKIP_TYPE getSkipType() {
        return skipType;
    }

    /**
     * Cancels both the reconnect timer and its task under the main lock. It is safe to call when
     * neither exists.
     */
    protected final void stopCheckAgentReconnectTimer() {
        logger.d(logTag, "function = stopCheckAgentReconnectTimerTask()");
        try {
            if (lock.tryLock() || lock.tryLock(5000, TimeUnit.MILLISECONDS)) {
                if (reconnectTimer != null) {
                    reconnectTimer.cancel();
                    reconnectTimer = null;
                }
                if (reconnectTask != null) {
                    reconnectTask.cancel();
                    reconnectTask = null;
                }
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Records which side the agent is on. During a role switch, a side different from the one
     * doRoleSwitch saved counts as RHO completion. Listeners always get the current value.
     */
    @Override
    public final void setAgentRight(boolean agentRight) {
        this.agentRight = agentRight;
        // Clearing roleSwitching here means a later RHO-done packet is taken as unexpected.
        if (roleSwitching && agentRightPrev != agentRight) {
            roleSwitching = false;
            notifyRhoDone();
        }
        notifyAgentIsRight(agentRight);
    }

    /**
     * Starts the dual or single information query, unless stages are still queued. onStarted goes
     * to app listeners only when not in a role switch, so listeners see a continuation after an
     * RHO, not a new start.
     */
    protected final void queryAfterConnected() {
        logger.d(logTag, "function = queryAfterConnected()");
        // A queue that is still filled means a run is in progress, so the query is skipped.
        if (stageQueue != null && !stageQueue.isEmpty()) {
            logger.d(logTag, "state = mStagesQueue is not empty");
            return;
        }
        currentActor = AgentPartnerEnum.AGENT;
        if (dualMode) {
            queryDualFotaInfo();
        } else {
            querySingleFotaInfo();
        }
        // Listeners get onStarted even when the query could not take stageLock.
        if (!roleSwitching)
            for (AppListener listener : progressListeners)
                if (listener != null)
                    listener.onStarted();
    }

    /**
     * Stops periodic pinging. It also stops the current stage, cancels the timer and task, resets
     * the host's remote address, and releases the wake lock. Callers use it before replacing the
     * queue.
     */
    protected final void stopPingTimer() {
        logger.d(logTag, "function = stopPingTimerTask()");
        try {
            if (lock.tryLock() || lock.tryLock(lockTimeoutMs, TimeUnit.MILLISECONDS)) {
                // The stage is stopped even when no ping timer is running.
                if (currentStage != null) {
                    currentStage.stop();
                }
                if (pingTimer != null) {
                    pingTimer.cancel();
                    pingTimer = null;
                    // The remote address is reset only when a ping timer was actually running.
                    currentHost.setRemoteAddress("LorvevelFOTA");
                }
                if (pingTask != null) {
                    pingTask.cancel();
                    pingTask = null;
                }
                // Released only once, because the reference is cleared afterwards.
                if (wakeLock != null) {
                    logger.d(logTag, "release WakeLock");
                    wakeLock.release();
                    wakeLock = null;
                }
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns the minimum battery level last reported by a stage.
     */
    @Override
    public final int getMinBattery() {
        return minBattery;
    }

    /**
     * Queues and starts the dual information query: agent channel check, optional battery for both
     * roles, both versions, and a dual state query. Its result leads to onDualStateQueried.
     */
    public final void queryDualFotaInfo() {
        try {
            if (stageLock.tryLock() || stageLock.tryLock(3000, TimeUnit.MILLISECONDS)) {
                deviceCancelled = false;
                logger.d(logTag, "function = queryDualFotaInfo");
                renewStageQueue();
                // Relay mode is turned off, so every response is handled during the query, not
                // just relay-flagged ones.
                RacePacket.setRelayMode(false);
                stageQueue.offer(new CheckAgentChannelStage(this));
                // Battery stages are queued only when the threshold is 0 or more.
                if (batteryThreshold >= 0) {
                    stageQueue.offer(new TwsGetBatteryStage(this, (byte) 0));
                    stageQueue.offer(new TwsGetBatteryStage(this, (byte) 1));
                }
                stageQueue.offer(new GetVersionStage(this, (byte) 0));
                stageQueue.offer(new GetVersionStage(this, (byte) 1));
                stageQueue.offer(new TwsQueryStateStage(this));
                startStageQueue();
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            stageLock.unlock();
        }
    }

    /**
     * Cancels the retry timer and the response timer together, because both run RetryTask and only
     * the newest watchdog should fire.
     */
    final void cancelRetryTimers() {
        try {
            if (stageLock.tryLock() || stageLock.tryLock(3000, TimeUnit.MILLISECONDS)) {
                if (retryTimer != null) {
                    retryTimer.cancel();
                    retryTimer = null;
                    logger.d(logTag, "timer = cancel mTimerForRetryTask");
                }
                if (responseTimer != null) {
                    responseTimer.cancel();
                    responseTimer = null;
                    logger.d(logTag, "timer = cancel mTimerForRspTimeout");
                }
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            stageLock.unlock();
        }
    }

    @Override
    public final int getAgentBattery() {
        return agentBatteryLevel;
    }

    /**
     * Stores the threshold before querying, so a negative value leaves the battery stages out of
     * this and later queues.
     */
    public final void queryDualFotaInfoWithBattery(int batteryThrd) {
        this.batteryThreshold = batteryThrd;
        queryDualFotaInfo();
    }

    /**
     * Points stage traffic at the agent or the partner host. Other values leave currentHost as it
     * is, and an unset host makes currentHost null.
     */
    public void switchHost(AgentPartnerEnum which) {
        try {
            if (stageLock.tryLock() || stageLock.tryLock(3000, TimeUnit.MILLISECONDS)) {
                logger.d(logTag, "function = switchHost, variable = " + which.toString());
                if (which == AgentPartnerEnum.AGENT)
                    currentHost = agentHost;
                else if (which == AgentPartnerEnum.PARTNER)
                    currentHost = partnerHost;
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            stageLock.unlock();
        }
    }

    @Override
    public final boolean isAdaptive() {
        return adaptiveMode;
    }

    /**
     * Queues and starts the single information query: optional agent battery, version, and state
     * query. Its result goes to handleAgentState.
     */
    public final void querySingleFotaInfo() {
        try {
            if (stageLock.tryLock() || stageLock.tryLock(3000, TimeUnit.MILLISECONDS)) {
                deviceCancelled = false;
                logger.d(logTag, "function = querySingleFotaInfo");
                renewStageQueue();
                RacePacket.setRelayMode(false);
                if (batteryThreshold >= 0)
                    stageQueue.offer(new TwsGetBatteryStage(this, (byte) 0));
                stageQueue.offer(new GetVersionStage(this, (byte) 0));
                stageQueue.offer(new QueryStateStage(this));
                startStageQueue();
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            stageLock.unlock();
        }
    }

    /**
     * Removes one registration of the listener.
     */
    public final void removeProgressListener(AppListener progressListener) {
        progressListeners.remove(progressListener);
    }

    /**
     * Sends error text to status listeners. Error codes go out separately through notifyErrorCode.
     */
    @Override
    public final void notifyFotaError(String status) {
        logger.d("", "fota_step = Error, error = " + status);
        for (FotaListener listener : statusListeners) {
            if (listener != null) {
                listener.onErrorMessage(status);
            }
        }
    }

    public final void querySingleFotaInfoWithBattery(int batteryThrd) {
        this.batteryThreshold = batteryThrd;
        querySingleFotaInfo();
    }

    public final void removeStatusListener(FotaListener statusListener) {
        statusListeners.remove(statusListener);
    }

    /**
     * Reports the single-device state to listeners and stores it, then decides the next step in
     * handleQueriedStates.
     */
    @Override
    public final void handleAgentState(byte[] resp) {
        String state = HexUtils.bytesToReversedHex(resp);
        logger.d("", "fota_step = agent state: " + state);
        notifyAppState(AgentPartnerEnum.AGENT.getId(), state, HexUtils.packUnsignedShort(resp[1], resp[0]));
        // Little-endian: bytes {0x11, 0x02} give 0x0211 = 529, which handleQueriedStates reports
        // as FOTA completed.
        int low = resp[0] & 0xFF;
        agentState = (resp[1] & 0xFF) << 8 | low;
        handleQueriedStates();
    }

    /**
     * Builds a new queue from the remaining stages, leaving out those in the current stage's skip
     * list for this type. The old queue is emptied by the poll loop, and the caller replaces its
     * reference.
     */
    final Queue<ILorvevelFotaStage> regenStageQueue(ILorvevelFotaStage.SKIP_TYPE skipType) {
        logger.d(logTag, "function = reGenStageQueue(" + skipType + ")");
        Queue<ILorvevelFotaStage> queue = new ConcurrentLinkedQueue<>();
        LinkedList<FotaBaseStage> skipList = currentStage.getStagesForSkip(skipType);
        // With no list for the type, the existing queue is returned unchanged.
        if (skipList == null)
            return stageQueue;
        while (stageQueue.size() > 0) {
            ILorvevelFotaStage stage = stageQueue.poll();
            // contains compares with equals, so a stage is dropped only if it is the same object
            // added with addSkipStage, unless a stage class overrides equals.
            if (skipList.contains(stage)) {
                continue;
            }
            queue.add(stage);
        }
        return queue;
    }

    /**
     * Logs and returns the current battery threshold. A negative value means the battery stages
     * are skipped.
     */
    @Override
    public final int getBatteryThrd() {
        logger.d(logTag, "function = getBatteryThrd()");
        logger.d(logTag, "variable = mBatteryThrd: " + batteryThreshold);
        return batteryThreshold;
    }

    /**
     * Adds the listener unless it is already registered.
     */
    public final void addStateMachineListener(StateUpdateListener stateMachineListener) {
        if (!stateMachineListeners.contains(stateMachineListener)) {
            stateMachineListeners.add(stateMachineListener);
        }
    }

    @Override
    public final boolean isAgentRight() {
        return agentRight;
    }

    /**
     * User-level cancel. It stops pinging, which also stops the current stage, and then schedules
     * the device cancel in the current mode.
     */
    public final void cancel() {
        logger.d(logTag, "function = cancel()");
        stopPingTimer();
        cancelFota(dualMode);
    }

    public final void addProgressListener(AppListener progressListener) {
        if (!progressListeners.contains(progressListener)) {
            progressListeners.add(progressListener);
        }
    }

    @Override
    public final void setChannel(byte agentChannel) {
        this.agentChannel = agentChannel;
    }

    /**
     * Stops the long-packet and retry timers and the current stage, empties the queue, sets
     * dualMode from forTws, and 2000 ms later CancelTask sends a cancel to the device unless the
     * cancelled flag is set.
     */
    protected void cancelFota(boolean forTws) {
        logger.d(logTag, "function = cancelFota(" + forTws + ")");
        logger.d("", "fota_step = cancel FOTA");
        stopLongPacketTimer();
        cancelRetryTimers();
        if (currentStage != null) {
            logger.d(logTag, "state = stopping: " + currentStage.getClass().getSimpleName());
            currentStage.stop();
        }
        if (stageQueue != null)
            stageQueue.clear();
        // The mode set here decides the session byte and the cancel stage mode that CancelTask
        // uses.
        dualMode = forTws;
        logger.d(logTag, "state = mTimerSendCancelCmd delay 2000ms");
        // Assigned without checking for an earlier pending cancel timer.
        cancelTimer = new Timer();
        cancelTimer.schedule(new CancelTask(), 2000);
    }

    public final void addPendingStatusListener(FotaListener statusListener) {
        if (!pendingStatusListeners.contains(statusListener))
            pendingStatusListeners.add(statusListener);
    }

    /**
     * Returns the value stored by setChannel.
     */
    @Override
    public final byte getAgentRole() {
        return agentChannel;
    }

    /**
     * Cancels in single mode, which also sets dualMode to false for anything that follows.
     */
    public final void cancelFotaNoReset() {
        cancelFota(false);
    }

    /**
     * Adds the listener without checking for duplicates.
     */
    public final void addStatusListener(FotaListener statusListener) {
        statusListeners.add(statusListener);
    }

    /**
     * Arms the response timer with the current stage's own timeout. It returns false and arms
     * nothing when no stage is active.
     */
    @Override
    public final boolean startResponseTimer() {
        boolean ret;
        ILorvevelFotaStage stage = currentStage;
        if (stage != null) {
            startResponseTimer(stage.getRespTimeout());
            ret = true;
        } else {
            ret = false;
        }
        return ret;
    }

    /**
     * Drops all app listeners and asks the link manager to release the link used by this manager.
     */
    public final void clearProgressAndFlush() {
        progressListeners.clear();
        linkManager.releaseResource(linkAddress);
    }

    /**
     * Always installs a new, empty queue. The completed count is reset only when an earlier queue
     * existed; stageCount is set later by the starter.
     */
    protected final void renewStageQueue() {
        logger.d(logTag, "function = renewStageQueue()");
        if (stageQueue != null) {
            stageQueue.clear();
            completedStageCount = 0;
        }
        // A new queue object, so any code holding the old queue no longer affects the run.
        stageQueue = new ConcurrentLinkedQueue<ILorvevelFotaStage>();
    }

    /**
     * Returns the single-mode settings object.
     */
    @Override
    public final FotaRequest getAgentInfo() {
        return dualSettings;
    }

    /**
     * Makes sure a partner host exists. It reuses a connected one or connects over GATT with the
     * partner state listener, and returns true when a host is available. A null host is reported
     * as an abnormal disconnect.
     */
    public final boolean connectPartnerDevice() {
        try {
            if (!stageLock.tryLock() && !stageLock.tryLock(3000, TimeUnit.MILLISECONDS)) {
                return false;
            }
            logger.d(logTag, "function = connectLeaPartnerDevice");
            HashMap<String, HostStateListener> stateListeners = new HashMap<>();
            stateListeners.put(logTag, this.partnerHostCallback);
            // An existing connection is reused as it is. The partner state listener is attached
            // only when this method connects.
            if (linkManager.isDeviceConnected(partnerAddress)) { // If the partner is already connected.
                partnerHost = linkManager.getHost(partnerAddress);
            } else {
                partnerHost = linkManager.connectGatt(new GattLinkParam(partnerAddress), stateListeners);
            }

            // True means a host object exists, not that the link is ready. Readiness is signalled
            // later through the state listener.
            if (partnerHost != null)
                return true;
            notifyAbnormalDisconnect();
        } catch (Exception e) {
            logger.e(e);
            return false;
        } finally {
            stageLock.unlock();
        }
        return false;
    }

    /**
     * Stops the LongPacketTimer thread if it is still alive. The overridden interrupt only raises
     * a flag, so the thread exits at its next 2 ms check rather than at once.
     */
    @Override
    public final void stopLongPacketTimer() {
        try {
            if (longPacketLock.tryLock() || longPacketLock.tryLock(5000, TimeUnit.MILLISECONDS)) {
                Thread thread = longPacketTimer;
                // A finished thread is left referenced, but startLongPacketTimer replaces it
                // anyway.
                if (thread != null && thread.isAlive()) {
                    longPacketTimer.interrupt();
                    longPacketTimer = null;
                    logger.d(logTag, "mTimerForLongPacket = null");
                }
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            longPacketLock.unlock();
        }
    }

    /**
     * Stops timers and removes this manager's callbacks from the current host and the agent host.
     * Status listeners are not cleared here.
     */
    public final void destroy() {
        logger.d(logTag, "function = destroy()");
        stopPingTimer();
        fotaRunning = false;
        cancelRetryTimers();
        stopLongPacketTimer();
        if (currentHost != null) {
            currentHost.removeCallback(logTag);
            currentHost.removeChannelCallback(logTag);
        }
        // Skipped when the agent host is the current host, because its callbacks were just
        // removed.
        if (agentHost != null && agentHost != currentHost) {
            agentHost.removeCallback(logTag);
            agentHost.removeChannelCallback(logTag);
        }
        pendingStatusListeners.clear();
        progressListeners.clear();
        stateMachineListeners.clear();
    }

    /**
     * Returns the dual-mode settings object.
     */
    @Override
    public final FotaSettings2 getPartnerInfo() {
        return agentSettings;
    }

    /**
     * Starts one role-switch attempt. It saves the agent side, adds one to the retry budget
     * counter, and queues a single RoleSwitchStage. The fourth attempt fails with RHO_FAIL.
     */
    public final void doRoleSwitch() {
        logger.d(logTag, "function = doRoleSwitch()");
        deviceCancelled = false;
        roleSwitching = true;
        // setAgentRight compares later reports with this snapshot to detect that the switch
        // happened.
        agentRightPrev = agentRight;
        rhoCounter++;
        renewStageQueue();
        // The queue is already emptied when this check fails, so a failed attempt leaves nothing
        // running. For example, counts 1, 2 and 3 run, and 4 is rejected.
        if (rhoCounter > 3) {
            roleSwitching = false;
            notifyFotaError("RHO more than 3 times");
            notifyErrorCode(LorvevelFotaErrorEnum.RHO_FAIL);
            return;
        }
        stageQueue.offer(new RoleSwitchStage(this));
        startStageQueue();
    }

    /**
     * Returns the host that stage writes currently go to.
     */
    @Override
    public final AbstractHost getHost() {
        return currentHost;
    }

    public void onDualModeChanged(boolean isDualMode) {
    }

    @Override
    public final int getAgentRoleValue() {
        return agentRole;
    }

    /**
     * Looks up the message text for an error code through FotaErrorMessages.
     */
    public final String getErrorText(LorvevelFotaErrorEnum code) {
        LorvevelFotaErrorEnum[] list = LorvevelFotaErrorEnum.values();
        return code.ordinal() < list.length ? FotaErrorMessages.getErrorMessage(list[code.ordinal()])
                : "Unknown Error";
    }

    public final void setInitialRole(int role) {
        this.initialRole = role;
    }

    @Override
    public final int getPartnerBattery() {
        return partnerBatteryLevel;
    }

    public final int getElapsedMs() {
        return (int) elapsedMs;
    }

    /**
     * Stores the battery threshold. A negative value leaves the battery stages out of later
     * queues.
     */
    public void setBatteryThresholdNoLog(int battery) {
        logger.d(logTag, "set battery thrd: " + battery);
        batteryThreshold = battery;
    }

    @Override
    public final InputStream getPartnerInputStream() {
        return partnerStream;
    }

    public final int getProgressCount() {
        return FotaBaseStage.getProgressCount();
    }

    /**
     * Takes the host that the link manager already holds for this address, if any, and registers
     * the single-link state and packet callbacks on it under logTag.
     */
    public final void initHosts(String aDeviceAddress) {
        linkAddress = aDeviceAddress;
        AbstractHost host = linkManager.getHost(aDeviceAddress);
        currentHost = host;
        if (host != null) {
            host.addCallback(logTag, dualHostCallback);
            currentHost.addChannelCallback(logTag, agentPacketCallback);
        }
    }

    /**
     * Reports both sides' states to listeners, stores them as little-endian 16-bit values, and
     * decides the next step in handleTwsQueriedStates.
     */
    @Override
    public final void onDualStateQueried(byte[] agentResp, byte[] partnerResp) {
        String agentStateText = HexUtils.bytesToHexString(agentResp);
        logger.d(logTag, "RACE_FOTA_DUAL_DEVICES_QUERY_STATE agent state: " + agentStateText);
        notifyAppState(AgentPartnerEnum.AGENT.getId(), agentStateText, HexUtils.packUnsignedShort(agentResp[1], agentResp[0]));
        String partnerStateText = HexUtils.bytesToHexString(partnerResp);
        logger.d(logTag, "RACE_FOTA_DUAL_DEVICES_QUERY_STATE partner state: " + partnerStateText);
        notifyAppState(AgentPartnerEnum.PARTNER.getId(), partnerStateText, HexUtils.packUnsignedShort(partnerResp[1], partnerResp[0]));
        int low = agentResp[0] & 0xFF;
        agentFotaState = (agentResp[1] & 0xFF) << 8 | low;
        // Same formula as the agent value, written with the operands swapped. For example, {0x11,
        // 0x03} gives 0x0311 = 785.
        partnerFotaState = partnerResp[0] & 0xFF | (partnerResp[1] & 0xFF) << 8;
        handleTwsQueriedStates();
    }

    public final LinkParam getLinkParam() {
        return linkParam;
    }

    public final void setBinaryFile(byte[] binaryfile) {
        this.binaryFile = binaryfile;
    }

    @Override
    public final void setCurrentAgent(AgentPartnerEnum partner) {
        currentActor = partner;
    }

    public final byte getConfigByte() {
        return configByte;
    }

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public final void setFlashOperationAllowed(boolean isFlashAllowed) {
        this.flashAllowed = isFlashAllowed;
    }

    /**
     * Replaces the queue with a single agent version query. Relay mode is turned off first.
     */
    public final void queryAgentFwVersion() {
        deviceCancelled = false;
        logger.d(logTag, "function = getSingleFwVersion()");
        renewStageQueue();
        RacePacket.setRelayMode(false);
        stageQueue.offer(new GetVersionStage(this, AgentPartnerEnum.AGENT.getId()));
        startStageQueue();
    }

    public final void setPacketSize(int size) {
        FotaBaseStage.setPacketSize(size);
    }

    @Override
    public final boolean isLongPacketMode() {
        return longPacketMode;
    }

    /**
     * Splits 0 to 99 percent between erase and write by task counts, and reserves 99 to 100 for
     * the integrity check. For example, eraseTotal 100 and writeTotal 300 give erasePercent 25, an
     * erase range of (0, 25) and a write range of (25, 74).
     */
    protected final ProgressRange getProgressRange(ILorvevelFotaStage stage) {
        int eraseCount = FotaBaseStage.eraseTotal;
        int erasePercent;
        // erase share of the whole progress, by erase and write task counts
        if (eraseCount > 20) {
            float eraseTasks = eraseCount;
            // Float division before the cast. With eraseTotal 100 and writeTotal 300, 100 / 400 *
            // 100 = 25.
            erasePercent = (int) (eraseTasks / (FotaBaseStage.writeTotal + eraseTasks) * 100.0F);
        } else {
            erasePercent = 0;
        }
        // With 20 erase tasks or fewer, erase stages get no range, so they are not reported, and
        // writing covers 0 to 99.
        if (stage instanceof EraseFlashStage && FotaBaseStage.eraseTotal > 20) {
            return new ProgressRange(0, erasePercent);
        }
        // The write range ends at 99 whatever the erase share, leaving the last percent to the
        // integrity check.
        if (stage instanceof TwsWriteFlashStage) {
            return new ProgressRange(erasePercent, 99 - erasePercent);
        }
        if (stage instanceof CheckIntegrityStage) {
            return new ProgressRange(99, 1);
        }
        if (stage instanceof EraseStage && FotaBaseStage.eraseTotal > 20) {
            return new ProgressRange(0, erasePercent);
        }
        if (stage instanceof WriteStage) {
            return new ProgressRange(erasePercent, 99 - erasePercent);
        }
        return new ProgressRange(-1, 0);
    }

    public final void setLinkParam(LinkParam linkParam) {
        this.linkParam = linkParam;
    }

    @Override
    public final void setAgentRole(int role) {
        agentRole = role;
    }

    /**
     * Replaces the queue with agent and partner version queries, run in that order.
     */
    public final void queryTwsFwVersion() {
        deviceCancelled = false;
        logger.d(logTag, "function = getTwsFwVersion()");
        renewStageQueue();
        RacePacket.setRelayMode(false);
        stageQueue.offer(new GetVersionStage(this, AgentPartnerEnum.AGENT.getId()));
        stageQueue.offer(new GetVersionStage(this, AgentPartnerEnum.PARTNER.getId()));
        startStageQueue();
    }

    /**
     * Sets the cap on outstanding commands that LongPacketTimer uses.
     */
    public final void setQuerySingle(int count) {
        maxPendingPackets = count;
    }

    /** The cap on requests awaiting an answer, as the FOTA control sets it before a run. */
    public final void setTransferMode(int transferMode) {
        setQuerySingle(transferMode);
    }

    @Override
    public final InputStream getAgentInputStream() {
        return agentStream;
    }

    /**
     * Shared teardown for an agent disconnect in the two-host setup. It stops timers and the
     * stage, empties the queue, and then treats the loss as part of a commit, an RHO, or an
     * abnormal disconnect, in that order of priority.
     */
    protected final void handleHostDisconnectedEvent() {
        logger.d(logTag, "function = handleHostDisconnectedEvent()");

        stopPingTimer();
        cancelRetryTimers();
        stopLongPacketTimer();

        if (stageQueue != null) {
            logger.d(logTag, "state = clear mStagesQueue");
            stageQueue.clear();
            currentStage = null;
        }

        logger.d(logTag, "variable = mIsDoingRoleSwitch: " + roleSwitching);
        logger.d(logTag, "variable = mIsDoingCommit: " + committing);
        logger.d(logTag, "variable = mAgentReconnectCount: " + reconnectCount);
        // Unlike dualHostCallback, this does not emit AgentDisconnect here, because
        // agentHostCallback has already sent it.
        if (committing) {
            notifyRoleSwitch();
            if (commitPending)
                currentHost.hasPendingData();
            else
                fotaRunning = false;
        } else if (roleSwitching) {
            notifyRHO();
            currentHost.hasPendingData();
        } else if (fotaRunning) {
            fotaRunning = false;
            RacePacket.setRelayMode(false);
            notifyAbnormalDisconnect();
        }
    }

    /**
     * Resets the stages' shared transmit counter.
     */
    public final void setBatteryAndQuery(int value) {
        FotaBaseStage.setTxCount(0);
    }

    @Override
    public final void reportPartnerInfo(byte[] version) {
        partnerVersion = HexUtils.bytesToPrintableString(version);
        for (FotaListener listener : statusListeners)
            if (listener != null)
                listener.onFwVersionReceived(AgentPartnerEnum.PARTNER.getId(), partnerVersion);
    }

    /**
     * Decides the single-device step 1000 ms after the query. State 529 means FOTA completed;
     * otherwise a committing run reads 257 as success and any other state as COMMIT_FAIL.
     * Otherwise the next query follows for whichever host answered.
     */
    protected final void handleQueriedStates() {
        logger.d(logTag, "function = handleQueriedStates()");
        logger.d(logTag, "state = historyState: " + agentState);
        // The flags are cleared at once, so the delayed decision sees an idle manager.
        fotaRunning = false;
        commitPending = false;
        // The state is captured now, because a later query could overwrite agentState before the
        // delayed run.
        final int historyState = agentState;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 529 is the state SingleWriteStateStage writes after the integrity check in the single
                // flow, so it is reported as FOTA completed.
                if (historyState != 529) {
                    if (committing) {
                        fotaRunning = false;
                        committing = false;
                        filePath = null;
                        binaryFile = null;
                        singleAction = SingleActionEnum.UNKNOWN;
                        logger.d(logTag, "state = mActingSingleAction: " + singleAction);
                        if (historyState == 257)
                            notifyCommitted();
                        else
                            notifyError(LorvevelFotaErrorEnum.COMMIT_FAIL);
                        notifyStateMachine(LeaActionEnum.Finish);
                        return;
                    }
                    if (!flashAllowed) {
                        logger.d(logTag, "state = mIsFlashOperationAllowed: " + flashAllowed);
                        return;
                    }
                    // The host that answered is identified by comparing its link name with the
                    // stored addresses. A host matching neither address gets no follow-up event.
                    if (currentHost.getLinkParam().getName().equalsIgnoreCase(agentAddress)) {
                        notifyStateMachine(LeaActionEnum.AgentQuery);
                    } else if (currentHost.getLinkParam().getName().equalsIgnoreCase(partnerAddress)) {
                        notifyStateMachine(LeaActionEnum.PartnerQuery);
                    }
                } else {
                    if (partnerOnly) {
                        notifyStateMachine(LeaActionEnum.PartnerFota);
                    } else {
                        notifyStateMachine(LeaActionEnum.AgentFota);
                    }
                    for (AppListener listener : progressListeners)
                        if (listener != null)
                            listener.onTransferCompleted();
                }
            }
        }, 1000);
    }

    /**
     * Sets the slot in both settings objects, overriding the slot chosen at start.
     */
    public final void setRole(int role) {
        dualSettings.slot = role;
        agentSettings.slot = role;
    }

    /**
     * Runs when a response or retry timer fires. It does nothing for a completed stage, skips a
     * timed-out interval query, fails commits or role switches after three attempts, re-queries
     * during a role switch, and otherwise retries through retryAction.
     */
    class RetryTask extends TimerTask {
        @Override
        public final void run() {
            logger.d(logTag, "function = RetryTask: run()");
            ILorvevelFotaStage stage = currentStage;
            // A stage that completed while the timer was pending needs no retry.
            if (stage != null && stage.isCompleted()) {
                return;
            }
            stage = currentStage;
            // Id 7196 is the stage that the log below names. Its timeout is not fatal: the next
            // queued stage starts without retry or skip pruning.
            if (stage != null && stage.getRaceId() == 7196) {
                logger.d(logTag, "state = RACE_FOTA_QUERY_TRANSMIT_INTERVAL timeout; skip it!");
                cancelRetryTimers();
                stopLongPacketTimer();
                // This stage change skips the completion counting and the skip-list pruning done
                // by the packet listeners.
                currentStage = stageQueue.poll();
                if (currentStage != null) {
                    notifyAppListnerStatus("Started: " + currentStage.getClass().getSimpleName());
                    currentStage.start();
                }
                return;
            }
            // A commit that runs out of its budget of three attempts ends with COMMIT_FAIL and a
            // cancel with reason 2. Up to that point it falls through to the checks below.
            if (committing) {
                logger.d(logTag, "state = mIsDoingCommit is true");
                logger.d(logTag, "variable = mCounterForRhoOrCommit: " + rhoCounter);
                if (rhoCounter > 3) {
                    committing = false;
                    LorvevelFotaErrorEnum error = LorvevelFotaErrorEnum.COMMIT_FAIL;
                    notifyFotaError(error.toString());
                    notifyErrorCode(error);
                    sendRaceCancel((byte) 2);
                    return;
                }
            }
            // A role switch either fails after three attempts or re-queries after 100 ms. It does
            // not go through retryAction.
            if (roleSwitching) {
                logger.d(logTag, "state = mIsDoingRoleSwitch is true");
                if (rhoCounter > 3) {
                    notifyFotaError("RHO more than 3 times");
                    notifyErrorCode(LorvevelFotaErrorEnum.RHO_FAIL);
                    sendRaceCancel((byte) 2);
                } else {
                    scheduleContinueRho();
                }
                return;
            }
            // All other stages go through the normal retry or limit handling.
            retryAction();
        }
    }

    /**
     * Runs 2000 ms after cancelFota, or after a stopped stage in the agent listener. It resets the
     * actor to AGENT and, unless the user cancelled, queues a CancelFotaStage with reason 0.
     */
    class CancelTask extends TimerTask {
        @Override
        public final void run() {
            logger.d(logTag, "function = CancelTask:run()");
            currentActor = AgentPartnerEnum.AGENT;
            // A cancel the user already issued is not repeated to the device.
            if (!cancelled) {
                currentHost.setRemoteAddress("LorvevelFOTA");
                startSendCancelCmd((byte) 0);
            }
            // The reference is cleared so that later code sees no cancel pending.
            cancelTimer = null;
        }
    }

    /**
     * Progress window of a stage: the reported value is a + fraction * b. A negative a means the
     * stage is not shown in progress.
     */
    class ProgressRange {
        int a;   // start percent
        int b;   // length

        public ProgressRange(int a, int b) {
            this.a = a;
            this.b = b;
        }
    }

    /**
     * Watchdog thread for long-packet mode. It counts 2 ms steps up to longPacketTimeoutMs. Once
     * that is reached, it sends one more queued command if the pending cap allows, then hands over
     * to retryAction or to a fresh response timer.
     */
    class LongPacketTimer extends Thread {
        /**
         * Sleep step in milliseconds. Elapsed time is counted in steps, and each sleep lasts at
         * least this long, so the real wait is never shorter than longPacketTimeoutMs.
         */
        static final int STEP_MS = 2;
        volatile boolean stopRequested = false;

        @Override
        public final void interrupt() {
            logger.d(logTag, "timer = LongPacketTimer: interrupt()");
            stopRequested = true;
        }

        @Override
        public final void run() {
            super.run();
            logger.d(logTag, "timer = LongPacketTimer: run()");
            // lastElapsed stays 0 unless the timeout is reached, and that value decides the
            // follow-up below.
            int lastElapsed = 0;
            int elapsed = 0;
            while (!stopRequested) {
                try {
                    Thread.sleep(STEP_MS);
                } catch (Exception e) {
                    logger.e(e);
                }

                if (stopRequested) {
                    logger.d(logTag, "timer = LongPacketTimer: return");
                    return;
                }

                // A lost link or a cleared stage ends the thread with no follow-up, because the
                // disconnect handlers take over.
                if (!currentHost.isConnected()) {
                    logger.d(logTag, "timer = LongPacketTimer: disconnected");
                    return;
                }
                if (currentStage == null) {
                    logger.d(logTag, "timer = LongPacketTimer: mCurrentStage is null ");
                    return;
                }
                // A stage with no timeout ends the loop at once. lastElapsed is then 0, which is
                // at least that timeout, so retryAction runs 1000 ms later.
                if (currentStage.getRespTimeout() <= 0)
                    break;

                // Not yet timed out: one more step is counted.
                if (elapsed < longPacketTimeoutMs) {
                    elapsed += STEP_MS;
                    continue;
                }
                // case for timeout
                lastElapsed = longPacketTimeoutMs;
                // For example, a cap of 3 with 1 response outstanding gives 2. A single
                // pollCmdQueue call then sends the next command.
                int nextPktCmdCount = maxPendingPackets - currentStage.getWaitingRespCount();
                if (!currentStage.isCmdQueueEmpty() && nextPktCmdCount > 0) {
                    logger.d(logTag, "timer = LongPacketTimer next_pkt_cmd_count is " + nextPktCmdCount);
                    currentStage.pollCmdQueue();
                    logger.d(logTag, "LongPacketTimer: return");
                }
                // The loop ends after the timeout in either case.
                break;
            }

            // Skipped when stopped, because a response or a new timer has already taken over.
            if (!stopRequested) {
                // For example, a stage timeout of 3000 is at most the 3500 waited, so retryAction
                // runs after 1 s. With 5000, a response timer of the full 5000 is armed.
                if (lastElapsed >= currentStage.getRespTimeout()) {
                    logger.d(logTag, "timer = LongPacketTimer: delay 1000 ms to retryAction");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            retryAction();
                        }
                    }, 1000);
                } else {
                    logger.d(logTag, "timer = LongPacketTimer: startRspTimer to retry");
                    startResponseTimer();
                }
            }
            logger.d(logTag, "timer = LongPacketTimer: stopped");
        }
    }

    /**
     * Each tick sends the raw agent-host ping in partnerOnly mode, and the stage-based ping
     * otherwise.
     */
    class PingTask extends TimerTask {
        @Override
        public final void run() {
            if (partnerOnly) {
                sendPingReqForLea();
            } else {
                sendPingReq();
            }
        }
    }

    /**
     * Polls until the current host is connected again. It then clears roleSwitching, sends
     * AgentReconnect to the state machine, and cancels its own timer.
     */
    class AgentReconnectCheckTask extends TimerTask {
        @Override
        public final void run() {
            logger.d(logTag, "function = CheckAgentReconnect()");
            if (currentHost.isConnected()) {
                roleSwitching = false;
                notifyStateMachine(LeaActionEnum.AgentReconnect);
                stopCheckAgentReconnectTimer();
            }
        }
    }
}
