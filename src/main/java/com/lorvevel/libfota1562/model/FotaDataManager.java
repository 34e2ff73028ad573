/*
 * Holds one process-wide set of FOTA state: the stage queue and current stage, file handles and
 * streams, sizes, progress counters, flags, and the single and dual action configs. getInstance()
 * creates the sole instance lazily under a static lock, and the private constructor blocks any
 * other construction. Only creation is guarded: the fields carry no locking of their own, so
 * threads sharing the instance must coordinate their reads and writes.
 */
package com.lorvevel.libfota1562.model;

import com.lorvevel.libbase.relay.Dst;
import com.lorvevel.libfota1562.constant.FotaFileInfo;
import com.lorvevel.libfota1562.constant.FotaModeEnum;
import com.lorvevel.libfota1562.stage.ILorvevelFotaStage;
import com.lorvevel.liblogger.LorvevelLogger;

import java.io.File;
import java.io.InputStream;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;

/**
 * FOTA data holder.
 *
 * <p>Contains the stage queue, control flags, progress counters, file streams,
 * file info and the single/dual action config objects.
 */
public class FotaDataManager {

    private static FotaDataManager instance;
    private static Object instanceLock = new Object();

    private static final String LOG_TAG = "MgrFotaData";

    /**
     * The null check and creation both run under instanceLock, so concurrent first callers get the
     * same object. The return comes after the lock is released, once instance is set.
     */
    public static FotaDataManager getInstance() {
         synchronized (instanceLock) {
             if (instance == null) {
                 instance = new FotaDataManager();
             }
         }
         return instance;
    }
    private FotaDataManager() {
    }


    /// ------------------------------------------------------------------
    // Stage Queue & FSM State
    public Queue<ILorvevelFotaStage> stageQueue;
    public static final int STATE_IDLE = 0;
    /**
     * currentStage and stageQueue start null, and no method of this class assigns them.
     */
    public ILorvevelFotaStage currentStage;

    /// ------------------------------------------------------------------
    // Status
    private LorvevelLogger logger = LorvevelLogger.getInstance();
    private Dst relay;
    protected File binFile;
    protected File manifestFile;
    protected File logFile;
    protected InputStream binStream;
    protected InputStream manifestStream;
    protected InputStream logStream;
    protected long binSize;
    protected long partSize;
    protected long elapsedTime;
    protected boolean isVerified;
    private ConcurrentHashMap<String, byte[]> bufferMap;
    private ConcurrentHashMap<String, byte[]> cacheMap;
    private String lastCmdIdPlaceholder;
    private String agentVersion;
    private String partnerVersion;
    private String deviceAddress;

    protected boolean aborted = false;

    private boolean isStarted = false;

    /**
     * startAddr and endAddr both start at 0xFFFF (65535), not zero.
     */
    protected int startAddr = 0xFFFF;

    protected int endAddr = 0xFFFF;

    /**
     * totalBytes and sentBytes are public ints starting at 0, so they cannot count past
     * Integer.MAX_VALUE.
     */
    public int totalBytes;

    public int sentBytes;

    /// ------------------------------------------------------------------
    // FOTA Config
    protected SingleActionConfig singleConfig = new SingleActionConfig();
    /**
     * Each config object is built with its class defaults, such as a retry limit of 4 and a 200 ms
     * timeout.
     */
    protected DualActionConfig dualConfig = new DualActionConfig();
    protected FotaModeEnum partitionState = new FotaModeEnum();

    protected FotaFileInfo fileInfo = new FotaFileInfo();

    protected boolean isRelay = false;

    /**
     * partitionId starts at 0xFF (255), while lastStatus, lastCmdId and lastAckId all start at -1.
     */
    private int partitionId = 0xFF;

    private byte lastStatus = -1;

    private boolean isRunning = false;

    private byte lastCmdId = -1;
    private byte lastAckId = -1;
}
