/*
 * Runs a queue of request/response stages over a host link to a device for log settings, log dumps
 * and memory dumps, and routes incoming packets. Public methods build stages, offer them to
 * stageQueue and call runNextStage, which starts the head stage only when no stage is current.
 * hostPacketListener matches each reply against currentStage, cancels the response timer, lets the
 * stage handle the reply, and then retries, stops the queue, or posts the next stage to
 * mainHandler. Streamed packets of type 0x5D with listed IDs bypass the stages and go to
 * handleLogData or logParser. ResponseTimeoutTask and the listener change currentStage only while
 * holding hostLock.
 */
package com.lorvevel.liblogdump;

import app.util.bytes.HexUtils;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.relay.Dst;
import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblinker.host.HostDataListener;
import com.lorvevel.liblinker.host.HostStateListener;
import com.lorvevel.liblinker.host.TxScheduler;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblinker.transport.AbstractTransport;
import com.lorvevel.liblogdump.ancdump.AirDumpOnOffStage;
import com.lorvevel.liblogdump.cpufilter.SaveCpuFilterRelayStage;
import com.lorvevel.liblogdump.cpufilter.SetCpuFilterInfoRelayStage;
import com.lorvevel.liblogdump.minidump.GetDumpAddressStage;
import com.lorvevel.liblogdump.minidump.SetMinidumpStatus1562Stage;
import com.lorvevel.liblogdump.minidump.SetMinidumpStatusStage;
import com.lorvevel.liblogdump.offlinedump.DumpTypeEnum;
import com.lorvevel.liblogdump.offlinedump.ExceptionLogAddressStage;
import com.lorvevel.liblogdump.offlinedump.ResetRelayStage;
import com.lorvevel.liblogdump.offlinedump.ResetStage;
import com.lorvevel.liblogdump.offlinedump.ResetStageWithPayload;
import com.lorvevel.liblogdump.offlinedump.SetOfflineLogOnOffRelayStage;
import com.lorvevel.liblogdump.offlinedump.SetSystemLogSettingRelayStage;
import com.lorvevel.liblogdump.offlinedump.SetUnixTimeStampRelayStage;
import com.lorvevel.liblogdump.onlinedump.OnlineDumpStage;
import com.lorvevel.liblogdump.onlinedump.OverBtStartStage;
import com.lorvevel.liblogdump.stage.AssertStage;
import com.lorvevel.liblogdump.stage.CheckReadPageCompatibleStage;
import com.lorvevel.liblogdump.stage.FlashPageReadStage;
import com.lorvevel.liblogdump.stage.GetAvaDstStage;
import com.lorvevel.liblogdump.stage.RaceDumpStage;
import com.lorvevel.liblogdump.stage.RetryableStage;
import com.lorvevel.liblogdump.twomicdump.TwoMicDumpOnOffStage;
import com.lorvevel.liblogdump.twomicdump.TwoMicDumpWriter;
import com.lorvevel.liblogger.LorvevelLogger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Locale;
import java.util.Queue;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class DumpManager {

    /**
     * Used both as the log tag and as the key under which the host callbacks, and the listener
     * passed to the second constructor, are registered.
     */
    private static final String TAG = "LorvevelDumpMgr";

    /**
     * Passed to host.setRemoteAddress whenever the queue drains, is stopped on failure, or gives
     * up after a timeout.
     */
    public static final String DUMP_TAG = "LorvevelDump";

    /**
     * Filled from the GET_SYSTEMLOG_SETTING reply or by setSystemLogSetting; setSystemLogOnOff
     * edits its first byte in place, so it must be set before that call.
     */
    private byte[] systemLogSetting;
    private byte[] payload;
    /**
     * Holds the minidump status payload stored by handleMiniDumpStatus and returned by
     * getResponseData.
     */
    private byte[] responseData;

    LorvevelLogger logger = LorvevelLogger.getInstance();
    private Timer responseTimer;
    /**
     * Stage whose reply is awaited; null means idle, and runNextStage starts a new stage only
     * then. Written by the packet listener, the timeout task, runNextStage and stopCurrentStage.
     */
    private RetryableStage currentStage;
    AbstractHost host;
    public Context context;
    public Handler mainHandler;
    public LogDumpDispatcher listenerMgr;

    /**
     * Pending stages in FIFO order; the object also serves as the monitor for runNextStage, the
     * timer methods and onHostConnected.
     */
    protected Queue<RetryableStage> stageQueue = new ConcurrentLinkedQueue<>();

    /**
     * Created by the dump start methods; the packet listener checks it for null before passing raw
     * packets on.
     */
    public RawLinkReader logParser;

    /**
     * Created by startTwoMicDump; handleLogData writes every completed record to it.
     */
    private TwoMicDumpWriter twoMicDump;

    /**
     * Response timeout in milliseconds; the stop-on-fail path restores respTimeout to this value.
     */
    private int defaultRespTimeout = 3000;
    private int respTimeout = defaultRespTimeout;

    String logName;

    /**
     * Set when the online dump mode stage is queued and cleared when the stop stage is queued, not
     * when the device replies.
     */
    private boolean dumpRunning = false;
    /**
     * When true, any failed stage that does not retry ends the whole queue; when false, only
     * stages reporting isStopWhenFail do.
     */
    private boolean stopOnFail = false;
    /**
     * Longest wait for hostLock in the packet listener and the timeout task.
     */
    private final int lockTimeoutMs = 5 * 1000;
    private final int waitTimeoutMs = 3 * 1000;
    /**
     * Serializes packet handling against ResponseTimeoutTask so only one of them advances
     * currentStage at a time.
     */
    ReentrantLock hostLock = new ReentrantLock();
    ReentrantLock stateLock = new ReentrantLock();

    /**
     * Returns false only when a packet matches neither a streamed ID nor the current stage; every
     * other path, including errors and a missed lock, returns true.
     */
    private HostDataListener hostPacketListener = new HostDataListener() {
        @Override
        public boolean onHostPacketReceived(byte[] rxData) {
            logger.d(TAG, "onHostPacketReceived: " + HexUtils.bytesToHexString(rxData));
            try {
                // Tries the lock without waiting first, then waits up to lockTimeoutMs; if both
                // fail, the packet is not handled and the method still returns true.
                if (hostLock.tryLock() || hostLock.tryLock(lockTimeoutMs, TimeUnit.MILLISECONDS)) {
                    // A packet shorter than six bytes throws here; the catch below logs it and
                    // consumes the packet.
                    int respId = HexUtils.packUnsignedShort(rxData[5], rxData[4]);
                    byte respType = rxData[1];

                    // Streamed IDs are handled before stage matching, so they never cancel the
                    // timer or advance the queue.
                    if (respType == 0x5D) {
                        switch (respId) {
                            case 0x0E0B:
                                handleLogData(rxData);
                                return true;

                            // These raw packets go to logParser; when there is no parser they are
                            // dropped but still reported as consumed.
                            case 0x0E0A:
                            case 0x0F10:
                            case 0x0F11:
                            case 0x0F40:
                            case 0x0F41:
                            case 0x1E09:
                                if (logParser != null) {
                                    logParser.enqueueRaw(rxData);
                                }
                                return true;
                            default:
                                break;
                        }
                    }

                    if (currentStage == null) {
                        return false;
                    }
                    RetryableStage stage = currentStage;

                    if (stage != null) {
                        // A packet that does not match leaves the response timer running, so the
                        // stage can still time out.
                        if (!stage.isExpectedResp(respId, respType, rxData)) {
                            logger.d(TAG, "not the expected race ID or Type");
                            return false;
                        }
                        // The timer is cancelled before the stage handles the reply, so a timeout
                        // firing later cannot retry a stage that has already answered.
                        cancelRespTimer();
                        stage.handleResp(respId, rxData, respType);
                        if (stage.isRespStatusSuccess()) {
                            logger.d(TAG, "is received.");
                            // A successful 0x403 reply is also copied to the parser after the
                            // stage has handled it.
                            if (respId == 0x403) {
                                if (logParser != null) {
                                    logParser.enqueueRaw(rxData);
                                }
                            }
                            listenerMgr.broadcastResponse(stage.getSimpleName());
                        } else {
                            // When the stage retries, it stays current and the queue does not
                            // advance.
                            if (stage.doRetry()) {
                                return true;
                            }
                            if (stopOnFail || stage.isStopWhenFail()) {
                                logger.d(TAG, "stop when fail");
                                setRespTimeout(defaultRespTimeout);
                                // The name is captured before the queue and currentStage are
                                // cleared so it can still be broadcast.
                                String stageName = stage.getSimpleName();
                                clearStages();
                                currentStage = null;
                                host.setRemoteAddress(DUMP_TAG);
                                logger.d(TAG, "gLorvevelDumpListenerMgr.onStopped()");
                                listenerMgr.broadcastStopped(stageName);
                                return true;
                            }
                        }
                        // A failed stage that neither retries nor stops the queue also reaches
                        // this point, so the next stage runs anyway.
                        currentStage = stageQueue.poll();
                        if (currentStage != null) {
                            // The next start is posted to mainHandler and runs after this thread
                            // has released hostLock; it reads currentStage at run time, so if the
                            // queue was cleared meanwhile nothing starts.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    RetryableStage next = currentStage;
                                    if (next != null) {
                                        next.start();
                                    }
                                }
                            });
                        } else {
                            logger.d(TAG, "mCurrentStage == null");
                            host.setRemoteAddress(DUMP_TAG);
                        }
                    }
                    return true;
                }
            } catch (Exception e) {
                logger.e(e);
                return true;
            } finally {
                // The lock may never have been taken if both tryLock calls failed, so it is only
                // unlocked when held.
                if (hostLock.isHeldByCurrentThread()) {
                    hostLock.unlock();
                }
            }
            return true;
        }

        @Override
        public void onHostScheduleTimeout(TxScheduler.TxData txData) {

        }
    };

    private HostStateListener hostStateListener = new HostStateListener() {
        @Override
        public void onHostInitialized() {
            host.setTransportType(AbstractTransport.Type.H4);
        }

        @Override
        public void onHostError(int errorCode) {

        }

        @Override
        public void onHostConnected() {
            // After a reconnect the current stage is started again to resend its request; queued
            // stages keep their order.
            synchronized (stageQueue) {
                if (DumpManager.this.currentStage != null) {
                    RetryableStage retryableStage = DumpManager.this.currentStage;
                    retryableStage.start();
                }
            }
        }

        @Override
        public void onHostDisconnected() {
            logger.d(TAG, "onHostDisconnected reopen flag: " + DumpManager.this.host.isActive());

            if (currentStage == null) return;

            // Only a stage whose response type is 0x5C is stopped on disconnect, and
            // stopCurrentStage also empties the queue; any other stage stays current and is
            // restarted by onHostConnected.
            if (DumpManager.this.currentStage.getRespType() == 0x5C) {
                stopCurrentStage();
                // hasPendingData is called only while the host is active, and its result is
                // ignored.
                if (host.isActive()) host.hasPendingData();
            }

            // Listeners are told of the clear on every disconnect while a stage is current,
            // whether or not it was stopped.
            listenerMgr.broadcastCleared();
        }

        @Override
        public void onHostWaitingConnectable() {

        }
    };

    /**
     * Registers both host callbacks under TAG. destroy6 removes both by that key.
     */
    public DumpManager(String name, AbstractHost connection, LinkParam linkParam, Context context, Handler handler) {
        // The handler must not be null, because the packet listener posts each next stage to it.
        mainHandler = handler;
        this.listenerMgr = new LogDumpDispatcher();
        this.logName = name;

        this.host = connection;
        connection.addCallback(TAG, hostStateListener);
        this.host.addChannelCallback(TAG, hostPacketListener);
        this.context = context;
        this.linkParam = linkParam;
    }

    /**
     * Same setup as the first constructor, plus the given listener registered under TAG.
     */
    public DumpManager(String name, AbstractHost connection, LogDumpListener listener, LinkParam linkParam, Context context, Handler handler) {
        mainHandler = handler;
        this.logName = name;
        this.listenerMgr = new LogDumpDispatcher();
        this.listenerMgr.addListener(TAG, listener);

        this.host = connection;
        connection.addCallback(TAG, hostStateListener);
        this.host.addChannelCallback(TAG, hostPacketListener);
        this.context = context;
        this.linkParam = linkParam;
    }

    public final AbstractHost getHost() {
        return this.host;
    }

    public final void queryBootReason() {
        // The stage is built from a command name; its listener receives the status and the stage
        // itself, from which the handler reads named response fields.
        RaceDumpStage stage = new RaceDumpStage(this, this.context, "GET_BOOT_REASON");
        stage.setListener((status, result) -> handleRebootReason(status, result));
        enqueueStage(stage);
    }

    public final void querySystemLogSetting() {
        RaceDumpStage stage = new RaceDumpStage(this, this.context, "GET_SYSTEMLOG_SETTING");
        stage.putOverrideShort("nvkey_id", (short) -4089);
        stage.setListener((status, result) -> handleSystemLogSetting(status, result));
        enqueueStage(stage);
    }

    public final void setSystemLogOnOff(boolean includeRelay, byte onOff) {
        // Keeps bit 7 of the stored first byte and replaces the low seven bits with onOff; for
        // example, stored 0x85 with onOff 0x02 gives 0x80 | 0x02 = 0x82.
        this.systemLogSetting[0] = (byte) (this.systemLogSetting[0] & 0x80 | onOff & 0x7F);
        // The relay stages are offered before the local stage, so GetAvaDstStage runs first, then
        // the relay command, and then the local command.
        if (includeRelay) {
            stageQueue.offer(new GetAvaDstStage(this));
            stageQueue.offer(new SetSystemLogSettingRelayStage(this, this.systemLogSetting));
        }

        RaceDumpStage stage = new RaceDumpStage(this, this.context, "SET_SYSTEMLOG_SETTING");
        stage.putRequestBytes("payload", this.systemLogSetting);
        stage.putOverrideShort("nvkey_id", (short) -4089);
        stage.setListener((status, result) -> handleSetSystemLogSetting(status, result));
        enqueueStage(stage);
    }

    public final void queryMiniDumpStatus() {
        RaceDumpStage stage = new RaceDumpStage(this, this.context, "GET_MINIDUMP_STATUS");
        stage.putOverrideShort("nvkey_id", (short) -3968);
        stage.setListener((status, result) -> handleMiniDumpStatus(status, result));
        enqueueStage(stage);
    }

    public final void startMiniDumpTask() {
        com.lorvevel.liblogdump.minidump.QueryMinidumpStatusStage stage = new com.lorvevel.liblogdump.minidump.QueryMinidumpStatusStage(this);
        this.stageQueue.offer(stage);
        runNextStage();
    }

    public final void queryCpuFilterInfo(byte cpuId) {
        RaceDumpStage stage = new RaceDumpStage(this, this.context, "QUERY_CPU_FILTER_INFO");
        stage.putRequestByte("cpu_id", cpuId);
        stage.setListener((status, result) -> handleCpuFilterInfo(cpuId, status, result));
        enqueueStage(stage);
    }

    public final void setCpuFilterInfo(boolean includeRelay, byte cpuId, byte level, byte mode) {
        if (includeRelay) {
            stageQueue.offer(new GetAvaDstStage(this));
            stageQueue.offer(new SetCpuFilterInfoRelayStage(this, cpuId, level, mode));
        }

        RaceDumpStage stage = new RaceDumpStage(this, this.context, "SET_CPU_FILTER_INFO");
        stage.putRequestByte("cpu_id", cpuId);
        // Level goes in the high nibble and mode in the low nibble; for example, level 3 and mode
        // 1 give 0x31.
        stage.putRequestByte("filter_info", (byte) (level << 4 | mode));
        stage.setListener((status, result) -> handleSetCpuFilterInfo(status, result));
        enqueueStage(stage);
    }

    public final void saveCpuFilter(boolean includeRelay) {
        if (includeRelay) {
            stageQueue.offer(new GetAvaDstStage(this));
            stageQueue.offer(new SaveCpuFilterRelayStage(this));
        }

        RaceDumpStage stage = new RaceDumpStage(this, this.context, "SAVE_CPU_FILTER");
        stage.setListener((status, result) -> handleSaveCpuFilter(status, result));
        enqueueStage(stage);
    }

    public final void queryModuleInfo() {
        // Clears pending stages so the module query runs next; a stage that is already current is
        // not affected.
        clearStages();
        RaceDumpStage stage = new RaceDumpStage(this, this.context, "QUERY_MODULE_INFO");
        stage.setListener((status, result) -> handleModuleInfo(status, result));
        enqueueStage(stage);
    }

    public final void setModuleInfo(boolean includeRelay, byte cpuId, int moduleId, byte enableSave, byte enableSink) {
        if (includeRelay) {
            // The destination lookup is skipped when an earlier setRelayDst has already stored
            // one.
            if (relayDst == null) {
                stageQueue.offer(new GetAvaDstStage(this));
            }
            // moduleId is cut to its low byte; for example, 0x1FF is sent as 0xFF.
            stageQueue.offer(new com.lorvevel.liblogdump.onlinedump.SetModuleInfoRelayStage(this, cpuId, (byte) moduleId, enableSave, enableSink));
        }

        RaceDumpStage stage = new RaceDumpStage(this, this.context, "SET_MODULE_INFO");
        stage.putRequestByte("cpu_id", cpuId);
        stage.putRequestByte("module_id", (byte) moduleId);
        // enableSave goes in the high nibble and enableSink in the low nibble, the same layout as
        // the CPU filter byte.
        stage.putRequestByte("filter_info", (byte) (enableSave << 4 | enableSink));
        stage.setListener((status, result) -> handleSetModuleInfo(status, result));
        enqueueStage(stage);
    }

    private void handleRebootReason(byte status, RaceDumpStage stage) {
        try {
            // The reason is read as a long, cut to an int and reported as a decimal string; an
            // error is only logged.
            int value = (int) stage.getLongResponse("reason");
            listenerMgr.notifyBootReason("" + value);
        } catch (Exception e) {
            logger.e(e);
        }
    }

    private void handleSystemLogSetting(byte status, RaceDumpStage stage) {
        try {
            stage.getIntResponse("data_length");
            byte[] settings = stage.getRawResponse("payload");
            // The whole payload is kept so setSystemLogOnOff can edit it later; the port is the
            // low seven bits of byte 0, so 0x83 reports 3.
            setSystemLogSetting(settings);
            byte systemLogOnOff = (byte) (settings[0] & 0x7f);
            logger.d(TAG, "system log port = " + systemLogOnOff);
            listenerMgr.notifySystemLogPort(systemLogOnOff);
        } catch (Exception e) {
            logger.e(e);
            listenerMgr.notifyError(TAG, "status error: " + status);
        }
    }

    private void handleMiniDumpStatus(byte status, RaceDumpStage stage) {
        try {
            stage.getIntResponse("data_length");
            byte[] statusData = stage.getRawResponse("payload");

            setResponseData(statusData);
            // Reports bit 3 of the first byte; for example, 0x08 gives 1 and 0x07 gives 0.
            byte statusValue = (byte) ((statusData[0] >> 3) & 1);
            listenerMgr.notifyMiniDumpStatus(statusValue);
        } catch (Exception e) {
            logger.e(e);
            listenerMgr.notifyError(TAG, "status error: " + status);
        }
    }

    private void handleCpuFilterInfo(byte cpuId, byte status, RaceDumpStage stage) {
        try {
            stage.getShortResponse("cpu_id");
            byte filterInfo = (byte) stage.getShortResponse("filter_info");
            // Level is read from bits 4-7 and mode from bits 0-1.
            byte level = (byte) ((filterInfo & 0xF0) >> 4);
            byte mode = (byte) (filterInfo & 0x3);
            // cpuId comes from the request captured in the listener, not from the reply's cpu_id
            // field.
            listenerMgr.notifyCpuFilterInfo(cpuId, level, mode);
        } catch (Exception e) {
            logger.e(e);
        }

    }

    private void handleSaveCpuFilter(byte status, RaceDumpStage stage) {
        try {
            listenerMgr.notifyCommandResult("SaveCpuFilter", status);
        } catch (Exception e) {
            logger.e(e);
        }
    }

    private void handleSetCpuFilterInfo(byte status, RaceDumpStage stage) {

    }

    private void handleModuleInfo(byte status, RaceDumpStage stage) {
        try {
            byte endFlag = (byte) stage.getShortResponse("end_flag");
            byte[] infoBytes = stage.getRawResponse("payload");
            // An end flag of 0xF0 marks the last chunk; any other value is reported as not final.
            boolean isFinal = endFlag == (byte) 0xF0;
            listenerMgr.notifyModuleInfo(infoBytes, isFinal);
        } catch (Exception e) {
            logger.e(e);
        }
    }

    private void handleSetModuleInfo(byte status, RaceDumpStage stage) {

    }

    private void handleSetSystemLogSetting(byte status, RaceDumpStage stage) {
        try {
            listenerMgr.notifySystemLogSettingSet();
        } catch (Exception e) {
            logger.e(e);
        }
    }

    public final void queryDumpState() {
        // Discards pending stages and queues AssertStage alone.
        clearStages();
        AssertStage stage = new AssertStage(this);
        this.stageQueue.offer(stage);
        runNextStage();
    }

    public final void setUnixTime(boolean includeRelay) {
        TimeZone sysTimeZone = TimeZone.getDefault();
        logger.d(TAG, "setUnixTimeStamp: sysTimeZone" + sysTimeZone);
        // Seconds since the epoch plus the zone's raw offset, so daylight saving is not included;
        // at UTC+8 this adds 28800. The int is sent as four little-endian bytes.
        byte[] unixTimeStamp = HexUtils.intToLittleEndianBytes((((int) (System.currentTimeMillis() / 1000)) + (sysTimeZone.getRawOffset() / 1000)));
        if (includeRelay) {
            stageQueue.offer(new GetAvaDstStage(this));
            stageQueue.offer(new SetUnixTimeStampRelayStage(this, unixTimeStamp));
        }

        RaceDumpStage stage = new RaceDumpStage(this, this.context, "SET_UNIXTIME_STAMP");
        stage.putRequestBytes("unix_time", unixTimeStamp);
        stage.setListener((status, result) -> handleSetUnixTime(status, result));
        enqueueStage(stage);
    }

    public final void startOnlineDumpBackground() {
        // Only queues the stage without calling runNextStage, so it starts when another call or a
        // reply advances the queue.
        com.lorvevel.liblogdump.onlinedump.ContinueQueryModuleInfoStage stage = new com.lorvevel.liblogdump.onlinedump.ContinueQueryModuleInfoStage(this);
        this.stageQueue.offer(stage);
    }

    public final void queryDumpRegionInfo(DumpTypeEnum dumpType) {
        RaceDumpStage stage = new RaceDumpStage(this, this.context, "GET_DUMP_REGION_INFO");
        // The region type is sent as the enum ordinal, so the order of DumpTypeEnum constants
        // decides the byte value.
        stage.putRequestByte("region_type", (byte) dumpType.ordinal());
        stage.setListener((status, result) -> handleRegionInfo(dumpType, status, result));
        enqueueStage(stage);
    }

    public final void queryDumpRegionAddress(DumpTypeEnum dumpType, int regionIndex) {
        RaceDumpStage stage = new RaceDumpStage(this, this.context, "GET_DUMP_REGION_ADDRESS");
        stage.putRequestByte("region_type", (byte) dumpType.ordinal());
        stage.putRequestInt("region_index", regionIndex);
        stage.setListener((status, result) -> handleRegionAddress(dumpType, regionIndex, status, result));
        enqueueStage(stage);
    }

    public final void setOfflineLogOnOff(boolean includeRelay, byte level) {
        if (includeRelay) {
            stageQueue.offer(new GetAvaDstStage(this));
            stageQueue.offer(new SetOfflineLogOnOffRelayStage(this, level));
        }

        RaceDumpStage stage = new RaceDumpStage(this, this.context, "SET_OFFLINELOG_ON_OFF");
        stage.putRequestByte("onoff", level);
        stage.setListener((status, result) -> handleSetOfflineLogOnOff(status, result));
        enqueueStage(stage);
    }

    public final void queryOfflineLogStatus() {
        RaceDumpStage stage = new RaceDumpStage(this, this.context, "GET_OFFLINELOG_STATUS");
        stage.setListener((status, result) -> handleOfflineLogStatus(status, result));
        enqueueStage(stage);
    }

    public final void resetOfflineLog(boolean includeRelay) {
        if (includeRelay) {
            stageQueue.offer(new GetAvaDstStage(this));
            stageQueue.offer(new ResetRelayStage(this));
        }
        // The local reset is always the last stage, after any relay stages.
        stageQueue.offer(new ResetStage(this));
        runNextStage();
    }

    private void handleSetUnixTime(byte status, RaceDumpStage stage) {
        try {
            listenerMgr.notifyCommandResult("SetUnixTime", status);
        } catch (Exception e) {
            logger.e(e);
        }
    }

    private void handleSetOfflineLogOnOff(byte status, RaceDumpStage stage) {

    }

    private void handleOfflineLogStatus(byte status, RaceDumpStage stage) {
        try {
            short onOff = stage.getShortResponse("onoff");
            listenerMgr.notifyOfflineLogStatus((byte) onOff);
        } catch (Exception e) {
            logger.e(e);
        }
    }

    private void handleRegionInfo(DumpTypeEnum dumpType, byte status, RaceDumpStage stage) {
        try {
            // The first four bytes are the little-endian address and the next four the length; for
            // example, bytes 00 10 00 08 give 0x08001000. A payload shorter than eight bytes
            // throws and is only logged.
            byte[] regionInfo = stage.getRawResponse("payload");
            stage.getShortResponse("region_type");

            byte[] addressBytes = new byte[4];
            byte[] lengthBytes = new byte[4];
            System.arraycopy(regionInfo, 0, addressBytes, 0, 4);
            System.arraycopy(regionInfo, 4, lengthBytes, 0, 4);
            int address = HexUtils.bytesToIntLittleEndian(addressBytes);
            int length = HexUtils.bytesToIntLittleEndian(lengthBytes);
            listenerMgr.notifyDumpRegionInfo(address, length, dumpType);
        } catch (Exception e) {
            logger.e(e);
        }
    }

    private void handleRegionAddress(DumpTypeEnum dumpType, int regionIndex, byte status, RaceDumpStage stage) {
        try {
            long regionLength = stage.getLongResponse("region_length");
            byte[] regionAddress = stage.getRawResponse("region_address");

            byte[] addressBytes = new byte[4];
            // Only the three low bytes are copied and the fourth stays zero; for example, 00 20 01
            // gives 0x012000.
            System.arraycopy(regionAddress, 0, addressBytes, 0, 3);
            int address = HexUtils.bytesToIntLittleEndian(addressBytes);
            // The long region length is cut to an int for the listener.
            listenerMgr.notifyDumpRegionAddress(address, (int) regionLength, dumpType, regionIndex);
        } catch (Exception e) {
            logger.e(e);
        }
    }

    public final byte[] getResponseData() {
        return this.responseData;
    }

    public final void setResponseData(byte[] data) {
        this.responseData = data;
    }

    public final void setSystemLogSetting(byte[] settings) {
        this.systemLogSetting = settings;
    }

    private LinkParam linkParam;

    public final LinkParam getLinkParam() {
        return this.linkParam;
    }

    public final void startOfflineDump() {
        ExceptionLogAddressStage stage = new ExceptionLogAddressStage(this);
        stageQueue.offer(stage);
        runNextStage();
    }

    // region: Two Mic
    public final void startTwoMicDump() {

        twoMicDump = new TwoMicDumpWriter();
        // Locale.US keeps the timestamp digits in ASCII; the writer is opened before the on-stage
        // is queued.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Calendar.getInstance().getTime());
        twoMicDump.open("2MicDump", "2MicDump_" + timeStamp + ".log");
        clearStages();

        TwoMicDumpOnOffStage stage = new TwoMicDumpOnOffStage(this);
        // The first parameter is 1 to start this dump; stopTwoMicDump sends 0.
        stage.params[0] = 1;
        stageQueue.offer(stage);
        runNextStage();
    }

    public final void stopTwoMicDump() {
        clearStages();
        TwoMicDumpOnOffStage stage = new TwoMicDumpOnOffStage(this);
        stage.params[0] = 0;
        stageQueue.offer(stage);
        runNextStage();

        // The timer is cancelled and the writer closed right after the off-stage has been started;
        // this needs an earlier startTwoMicDump, because twoMicDump is otherwise null.
        cancelRespTimer();
        twoMicDump.close();
    }

    // endregion

    // region: AncDump
    public final void startAncDump(byte portId) {
        logParser = new RawLinkReader(this, "AncDump", "anc_dump");
        logParser.selectParser(context, AbstractLogParser.Type.AncDump);
        logParser.start6();

        clearStages();
        AirDumpOnOffStage stage = new AirDumpOnOffStage(this);
        byte[] params = stage.params;
        // The three parameters are 10, the on/off flag, and the port id; stopAncDump sends the
        // same bytes with the flag set to 0.
        params[0] = 10;
        params[1] = 1;
        params[2] = portId;
        stageQueue.offer(stage);
        runNextStage();
    }

    public final void stopAncDump(byte portId) {
        clearStages();
        AirDumpOnOffStage stage = new AirDumpOnOffStage(this);
        byte[] params = stage.params;
        params[0] = 10;
        params[1] = 0;
        params[2] = portId;
        stageQueue.offer(stage);
        runNextStage();
        // The parser is stopped right after the off-stage is queued, and it stays assigned.
        logParser.stop();
    }
    // endregion


    // region: MiniDump
    public final void startMiniDump() {
        GetDumpAddressStage stage = new GetDumpAddressStage(this);
        this.stageQueue.offer(stage);
        runNextStage();
    }

    public final void startMiniDumpOffline(byte status) {
        // Sets the minidump status first; ResetStageWithPayload runs only after that stage has
        // finished.
        SetMinidumpStatusStage setMinidumpStatusStage = new SetMinidumpStatusStage(this, status);
        stageQueue.offer(setMinidumpStatusStage);

        ResetStageWithPayload resetStage = new ResetStageWithPayload(this);
        stageQueue.offer(resetStage);

        runNextStage();
    }

    public final void startMiniDumpSaving(byte status) {
        SetMinidumpStatus1562Stage setMinidumpStatusStage = new SetMinidumpStatus1562Stage(this, status);
        stageQueue.offer(setMinidumpStatusStage);

        ResetStage resetStage = new ResetStage(this);
        stageQueue.offer(resetStage);

        runNextStage();
    }

    public final void startMemoryDump(int address, int length, String filePrefix, String folderName, boolean createParser, int readPageNum) {

        // Splits length into chunks of readPageNum pages of 256 bytes; for example, length 5000
        // with readPageNum 4 gives chunk 1024, pageCount 4 and remainder 904. A readPageNum of 0
        // throws ArithmeticException.
        int pageCount = length / (readPageNum * 256);
        int readLastPageNum = length % (readPageNum * 256);
        logger.d(TAG, "variable = addr: " + address);
        logger.d(TAG, "variable = length: " + length);
        logger.d(TAG, "variable = readPageNum: " + readPageNum);
        logger.d(TAG, "variable = readCount: " + pageCount);
        logger.d(TAG, "variable = remainder: " + readLastPageNum);

        // A length shorter than one chunk returns without reading anything, even when the
        // remainder is above zero; for example, 512 with readPageNum 4.
        if (pageCount == 0) return;

        if (createParser) {
            logParser = new RawLinkReader(this, folderName, filePrefix);
            logParser.selectParser(context, AbstractLogParser.Type.Mimidump);
            logParser.start6();
        }
        queueReadRequests(address, pageCount, readLastPageNum, readPageNum);
    }

    // endregion

    // region: OnlineDump

    public final void startOnlineDumpMode() {
        OverBtStartStage overBtStartStage = new OverBtStartStage(this);

        overBtStartStage.params[0] = 1;
        stageQueue.offer(overBtStartStage);
        runNextStage();
        // Set as soon as the stage is queued, before any reply arrives.
        dumpRunning = true;
    }

    public final void startOnlineDump(String name) {
        OnlineDumpStage onlineDumpStage = new OnlineDumpStage(this, name);

        stageQueue.offer(onlineDumpStage);
        runNextStage();
    }

    public final void stopOnlineDump() {
        clearStages();
        OverBtStartStage overBtStartStage = new OverBtStartStage(this);

        overBtStartStage.params[0] = 0;
        stageQueue.offer(overBtStartStage);
        runNextStage();
        dumpRunning = false;
    }

    public final void startOnlineLogDump(String folderName, String filePrefix) {
        RawLinkReader rawLinkReader = new RawLinkReader(this, folderName, filePrefix);
        this.logParser = rawLinkReader;
        rawLinkReader.selectParser(this.context, AbstractLogParser.Type.Onlinedump);
        this.logParser.start6();
    }

    public final String getLogFilePath() {
        return logParser.getFilePath();
    }

    public final void releaseLogParser() {
        // Stops the parser and drops the reference; stopLogParser stops and closes it but keeps
        // the reference.
        RawLinkReader parser = this.logParser;
        if (parser != null) {
            parser.stop();
            this.logParser = null;
        }
    }

    public final void stopLogParser() {
        RawLinkReader parser = this.logParser;
        if (parser != null) {
            parser.stop();
            this.logParser.close();
        }
    }

    // endregion

    public final synchronized void runNextStage() {
        // Starts the head stage only when idle. Callers offer a stage first, because poll returns
        // null on an empty queue.
        synchronized (stageQueue) {
            if (currentStage == null) {
                currentStage = stageQueue.poll();
                currentStage.start();
            }
        }
    }

    public final void stopCurrentStage() {
        // Requires a current stage; it is stopped, all pending stages are dropped, and the manager
        // becomes idle.
        currentStage.stop();
        stageQueue.clear();
        currentStage = null;
    }

    // region: RaceCommand

    public final void scheduleRespTimeout() {
        synchronized (stageQueue) {
            // Cancels any previous timer so only one timeout is pending; each arm creates a new
            // Timer with its own thread.
            cancelRespTimer();
            responseTimer = new Timer();
            ResponseTimeoutTask responseTimeoutTask = new ResponseTimeoutTask();
            // Fires after respTimeout, which setRespTimeout can change.
            responseTimer.schedule(responseTimeoutTask, respTimeout);
        }
    }

    class ResponseTimeoutTask extends TimerTask {

        @Override
        public final void run() {
            Log.d(TAG, "RspTimeoutTask()");
            try {
                // Uses the same lock pattern as the packet listener, so a timeout and a reply for
                // the same stage cannot interleave.
                if (hostLock.tryLock() || hostLock.tryLock(lockTimeoutMs, TimeUnit.MILLISECONDS)) {
                    cancelRespTimer();
                    if (currentStage == null) {
                        currentStage = null;
                        host.setRemoteAddress(DUMP_TAG);
                        return;
                    }

                    String simpleName = currentStage.getSimpleName();
                    logger.d(TAG, simpleName + ": RspTimeoutTask");

                    // When the stage has no retry left, the whole queue is abandoned and listeners
                    // get the stage name; when it retries, it stays current.
                    if (!currentStage.doRetry()) {
                        clearStages();
                        currentStage = null;
                        host.setRemoteAddress(DUMP_TAG);
                        listenerMgr.broadcastMessage(simpleName);
                    }
                }
            } catch (Exception e) {
                logger.e(e);
            } finally {
                if (hostLock.isHeldByCurrentThread()) {
                    hostLock.unlock();
                }
            }
        }
    }

    private void cancelRespTimer() {
        // Synchronized on stageQueue so cancelling cannot interleave with scheduleRespTimeout
        // creating a new timer.
        synchronized (stageQueue) {
            if (responseTimer != null) {
                responseTimer.cancel();
                responseTimer = null;
            }
        }
    }

    public final boolean isDumpRunning() {
        return this.dumpRunning;
    }

    public final void setStopOnFail(boolean stopOnFail) {
        this.stopOnFail = stopOnFail;
    }

    public final void updateLogName(String tag) {
        // Removes the listener registered under tag from listenerMgr.
        this.listenerMgr.removeListener(tag);
    }

    public final void updateLogParser(String key, String value) {
        // Needs a parser created by one of the dump start methods.
        this.logParser.sendCommand(key, value);
    }

    /**
     * Carries the values of an unfinished record from one log packet to the next.
     */
    private StringBuilder logLineBuffer = new StringBuilder();
    /**
     * Values per record; 0 until the first packet whose length fits one of the divisors below.
     */
    private int linesPerRecord = 0;

    private void handleLogData(byte[] rxData) {
        // The length field from bytes 2 and 3, minus 2, must fit inside the bytes after the
        // six-byte header; for example, a 42-byte packet with field 38 gives length 36, which
        // passes.
        int length = HexUtils.packShortBigEndian(rxData[3], rxData[2]) - 2;
        if (length < 0 || length > rxData.length - 6) {
            logger.d(TAG, "invalid log data length: " + length);
            return;
        }
        // the record width is taken from the first packet; a later matching divisor wins
        if (linesPerRecord == 0) {
            // For example, length 36 matches 18 but not 24 and ends at 18, while 54 matches 18 and
            // then 27 and ends at 27. A length matching none, such as 10, leaves 0 and tries again
            // on the next packet.
            if (length % 17 == 0) {
                linesPerRecord = 17;
            }
            if (length % 18 == 0) {
                linesPerRecord = 18;
            }
            if (length % 24 == 0) {
                linesPerRecord = 24;
            }
            if (length % 27 == 0) {
                linesPerRecord = 27;
            }
        }
        byte[] payload = new byte[length];
        System.arraycopy(rxData, 6, payload, 0, length);

        short value;
        int counter = 0;
        // Each pair of payload bytes becomes one signed 16-bit value appended in decimal; an odd
        // trailing byte is skipped.
        for (int i = 0; i + 1 < length; i += 2) {
            value = HexUtils.packShortBigEndian(payload[i + 1], payload[i]);
            counter++;
            logLineBuffer.append(value);
            logLineBuffer.append(' ');
            if (counter == linesPerRecord) {
                DumpRecord output = new DumpRecord();
                // Each completed record goes both to the listeners and to the two-mic writer, so
                // twoMicDump must have been opened.
                output.type = 2;
                output.text = logLineBuffer.toString().trim() + "\n";
                listenerMgr.notifyExceptOnlineFragment(output.text);
                twoMicDump.write(output);
                logLineBuffer.setLength(0);
                counter = 0;
            }
        }
    }

    public final void queueDumpRequest(int address) {
        clearStages();

        CheckReadPageCompatibleStage checkReadPageCompatibleStage = new CheckReadPageCompatibleStage(this);
        byte[] header = checkReadPageCompatibleStage.payload;
        // Bytes 0 and 1 are set to 0 and 3, and bytes 2 to 5 hold the address in little-endian
        // order.
        header[0] = 0;
        header[1] = 3;
        byte[] intToLittleEndianBytes = HexUtils.intToLittleEndianBytes(address);

        byte[] params = checkReadPageCompatibleStage.payload;
        params[2] = intToLittleEndianBytes[0];
        params[3] = intToLittleEndianBytes[1];
        params[4] = intToLittleEndianBytes[2];
        params[5] = intToLittleEndianBytes[3];
        this.stageQueue.offer(checkReadPageCompatibleStage);
        runNextStage();
    }

    public final void queueReadRequests(int address, int readCount, int remainder, int readPageNum) {
        // Discards pending stages so the page reads are the only queued work.
        clearStages();
        int index = 0;
        FlashPageReadStage flashPageReadStage;
        byte[] params;
        while (index < readCount) {
            flashPageReadStage = new FlashPageReadStage(this);
            params = flashPageReadStage.payload;
            params[0] = 0;
            // Byte 1 holds the page count per read. The address advances by readPageNum * 256 per
            // chunk; for example, 0x1000 with readPageNum 4 is followed by 0x1400.
            params[1] = (byte) readPageNum;
            byte[] intToLittleEndianBytes = HexUtils.intToLittleEndianBytes(address);
            byte[] addressParams = flashPageReadStage.payload;

            addressParams[2] = intToLittleEndianBytes[0];
            addressParams[3] = intToLittleEndianBytes[1];
            addressParams[4] = intToLittleEndianBytes[2];
            addressParams[5] = intToLittleEndianBytes[3];
            this.stageQueue.offer(flashPageReadStage);

            address += readPageNum * 256;
            index++;

        }
        if (remainder > 0) {
            // Whole pages only; a remainder of 904 requests 3 pages, and a remainder below 256
            // queues a read with 0 pages.
            int remainderPages = remainder / 256;
            FlashPageReadStage flashPageReadStage2 = new FlashPageReadStage(this);
            params = flashPageReadStage2.payload;
            params[0] = 0;
            params[1] = (byte) remainderPages;
            byte[] intToLittleEndianBytes2 = HexUtils.intToLittleEndianBytes(address);
            byte[] addressParams2 = flashPageReadStage2.payload;
            addressParams2[2] = intToLittleEndianBytes2[0];
            addressParams2[3] = intToLittleEndianBytes2[1];
            addressParams2[4] = intToLittleEndianBytes2[2];
            addressParams2[5] = intToLittleEndianBytes2[3];

            this.stageQueue.offer(flashPageReadStage2);
        }
        runNextStage();
    }

    public final synchronized void clearStages() {
        // Empties the pending queue only; the current stage and its timer keep running.
        Collection<RetryableStage> queue = stageQueue;
        if (queue != null) {
            queue.clear();
        }
    }

    public final void addListener(String tag, LogDumpListener listener) {
        this.listenerMgr.addListener(tag, listener);
        return;
    }

    public final void destroy6() {
        logger.d(TAG, "destroy()");
        // Removes both host callbacks and all listeners.
        this.host.removeCallback(TAG);
        this.host.removeChannelCallback(TAG);
        this.listenerMgr.removeAllListeners();
    }

    public final void enqueueStage(RaceDumpStage stage) {
        // Starts the stage at once when idle; otherwise it waits behind the current and earlier
        // stages.
        stageQueue.offer(stage);
        runNextStage();
    }

    public final boolean sendRaceCommand(RacePacket packet) {
        // The response timer is armed only for a packet with a valid header; the result of the
        // host write is returned either way.
        if (packet.hasValidHeader()) {
            scheduleRespTimeout();
        }
        return host.write(packet.getDefaultBytes());
    }

    public final void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public final void setRespTimeout(int timeout) {
        this.respTimeout = timeout;
    }

    public final byte[] getPayload() {
        return this.payload;
    }

    /**
     * Set through setRelayDst; while non-null, setModuleInfo skips the GetAvaDstStage lookup.
     */
    private Dst relayDst = null;

    public final void setRelayDst(Dst dst) {
        this.relayDst = dst;
    }

    public Dst getRelayDst() {
        return this.relayDst;
    }

}
