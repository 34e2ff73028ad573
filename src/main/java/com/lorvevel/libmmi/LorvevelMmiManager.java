/*
 * Runs a device command session as a queue of stages that execute one at a time over a host link.
 * The public enqueue methods build stage objects, offer them to a concurrent queue and call
 * startPollStageQueue, which starts the head stage only when no stage is current. Incoming packets
 * reach hostPacketListener, which first tries the notify handlers and then hands a matching
 * response to the current stage, reports the result to the listener manager and starts the next
 * queued stage. A TimerTask covers stages that get no answer. The stage lock guards currentStage
 * across the packet, poll and timeout paths, and a separate timer lock guards the Timer fields.
 */
package com.lorvevel.libmmi;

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
import com.lorvevel.libmmi.model.NvrBinEntry;
import com.lorvevel.libmmi.parser.NvrBinParser;
import com.lorvevel.libmmi.stage.A2dpSinkLatencyStage;
import com.lorvevel.libmmi.stage.AacEnabledStage;
import com.lorvevel.libmmi.stage.AacSettingsStage;
import com.lorvevel.libmmi.stage.BdAddressStage;
import com.lorvevel.libmmi.stage.ByteSettingRelayStage;
import com.lorvevel.libmmi.stage.ByteSettingStage;
import com.lorvevel.libmmi.stage.ByteValueStage;
import com.lorvevel.libmmi.stage.CustomMmiStage;
import com.lorvevel.libmmi.stage.FindMeQueryStateStage;
import com.lorvevel.libmmi.stage.GetA2dpInfoStage;
import com.lorvevel.libmmi.stage.GetAncStatusStage;
import com.lorvevel.libmmi.stage.GetAntennaInfoRelayStage;
import com.lorvevel.libmmi.stage.GetAntennaInfoStage;
import com.lorvevel.libmmi.stage.GetAudioPathStage;
import com.lorvevel.libmmi.stage.GetClassicDeviceAddrStage;
import com.lorvevel.libmmi.stage.GetDefaultDeviceNameRelayStage;
import com.lorvevel.libmmi.stage.GetDefaultDeviceNameStage;
import com.lorvevel.libmmi.stage.GetDeviceInfoStage;
import com.lorvevel.libmmi.stage.GetFwVersionStage;
import com.lorvevel.libmmi.stage.GetGameModeStage;
import com.lorvevel.libmmi.stage.GetIrOnOffStage;
import com.lorvevel.libmmi.stage.GetKeyMapStage;
import com.lorvevel.libmmi.stage.GetNv3MEnabledStage;
import com.lorvevel.libmmi.stage.GetUserDeviceNameStage;
import com.lorvevel.libmmi.stage.MmiStage;
import com.lorvevel.libmmi.stage.PartnerFlagStage;
import com.lorvevel.libmmi.stage.GetAgentChannelStage;
import com.lorvevel.libmmi.stage.PartnerStage;
import com.lorvevel.libmmi.stage.PassThruGainStage;
import com.lorvevel.libmmi.stage.PlainCommandStage;
import com.lorvevel.libmmi.stage.ReclaimNvKeyRelayStage;
import com.lorvevel.libmmi.stage.ReclaimNvKeyStage;
import com.lorvevel.libmmi.stage.RelayGetClassicDeviceAddrStage;
import com.lorvevel.libmmi.stage.RelayGetDeviceInfoStage;
import com.lorvevel.libmmi.stage.RelayGetKeyMapStage;
import com.lorvevel.libmmi.stage.RelayGetUserDeviceNameStage;
import com.lorvevel.libmmi.stage.RelaySetPeerKeyMapStage;
import com.lorvevel.libmmi.stage.RelayVaIndexStage;
import com.lorvevel.libmmi.stage.RelayWriteFullKeyStage;
import com.lorvevel.libmmi.stage.ReloadNvRelayStage;
import com.lorvevel.libmmi.stage.ReloadNvStage;
import com.lorvevel.libmmi.stage.RoleSwitchStage;
import com.lorvevel.libmmi.stage.SbcSettingsStage;
import com.lorvevel.libmmi.stage.SdkFullVersionStage;
import com.lorvevel.libmmi.stage.SdkVersionStage;
import com.lorvevel.libmmi.stage.SendByteStage;
import com.lorvevel.libmmi.stage.SendCustomCommandStage;
import com.lorvevel.libmmi.stage.SendKeyEventRelayStage;
import com.lorvevel.libmmi.stage.SendKeyEventStage;
import com.lorvevel.libmmi.stage.SetAncPassThruGainStage;
import com.lorvevel.libmmi.stage.SetAudioPathStage;
import com.lorvevel.libmmi.stage.SetDeviceNameRelayStage;
import com.lorvevel.libmmi.stage.SetDeviceNameStage;
import com.lorvevel.libmmi.stage.SetGameModeStage;
import com.lorvevel.libmmi.stage.SetIrOnOffStage;
import com.lorvevel.libmmi.stage.SetKeyMapRelayStage;
import com.lorvevel.libmmi.stage.SetKeyMapStage;
import com.lorvevel.libmmi.stage.SetPeerKeyMapStage;
import com.lorvevel.libmmi.stage.SingleByteStage;
import com.lorvevel.libmmi.stage.TripleByteStage;
import com.lorvevel.libmmi.stage.VaIndexStage;
import com.lorvevel.libmmi.stage.VariableByteStage;
import com.lorvevel.libmmi.stage.VpIndexStage;
import com.lorvevel.libmmi.stage.VpLanguageStage;
import com.lorvevel.libmmi.stage.WriteFullKeyStage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import lifecycle.Destroyable;

/**
 * Bound to one host at construction; destroy() removes both host callbacks, and afterwards
 * setListening(true) can register only the packet callback again.
 */
public class LorvevelMmiManager implements Destroyable {
    private static final String LOG_TAG = "LorvevelMmiMgr";
    AbstractHost host;
    private LinkParam linkParam;
    /**
     * Changed only through setPartner, which partner-search packets call; null means the last
     * device list held no entry of device type 5.
     */
    private Dst partnerDst;
    LorvevelLogger logger = LorvevelLogger.getInstance();
    /**
     * Concurrent so that enqueue methods can offer stages from any thread without holding
     * stageLock; polling happens under stageLock in startPollStageQueue and in the packet handler.
     */
    protected Queue<MmiStage> stageQueue = new ConcurrentLinkedQueue<>();
    /**
     * Manager-wide stop flag. On a failed response it decides between ending the whole queue and
     * moving on to the next stage. On a timeout the queue is cleared either way, and the flag only
     * chooses the stopped callback over the timeout callback.
     */
    private boolean stopWhenFail = false;
    /**
     * Longest wait for stageLock after an immediate tryLock fails. If the wait runs out, the
     * guarded work is skipped rather than deferred.
     */
    private final int PACKET_LOCK_TIMEOUT_MS = 5000;
    /**
     * Same bounded wait as above, applied to timerLock by startRspTimer and stopRspTimer.
     */
    private final int TIMER_LOCK_TIMEOUT_MS = 3000;

    /**
     * The stage whose request is in flight, or null when idle. It is read and replaced while
     * stageLock is held in the listener, poll and timeout paths.
     */
    private MmiStage currentStage;
    String deviceName;
    /**
     * Set by enqueueStageList and kept afterwards. Stages whose shouldNotifyCustom() returns true
     * report stop and timeout here instead of to the listener manager.
     */
    MmiStopCallback customListener = null;

    /**
     * Reentrant, so startPollStageQueue can acquire it again inside enqueueStageList, which
     * already holds it.
     */
    ReentrantLock stageLock = new ReentrantLock();
    ReentrantLock timerLock = new ReentrantLock();

    /**
     * startRspTimer first calls stopRspTimer and then creates a fresh Timer, so at most one
     * response timeout is scheduled at a time.
     */
    private Timer rspTimer;
    private TimerTask rspTimerTask;
    /**
     * Public and static, so a change affects every manager built afterwards and every later reset
     * of rspTimeout, which happens after a timeout or a stop-when-fail.
     */
    public static int DEFAULT_RSP_TIMEOUT_MS = 2000;
    /**
     * Read by the next startRspTimer. setRspTimeout can raise it for a slow stage, and the timeout
     * and stop-when-fail paths put it back to the default.
     */
    private int rspTimeout = DEFAULT_RSP_TIMEOUT_MS;
    public Handler handler;

    /**
     * Receives every result the manager reports. Listeners are keyed by id, and the first
     * constructor registers its callback under LOG_TAG.
     */
    public MmiListenerManager listenerManager;

    /**
     * Registers the callback and both host callbacks under LOG_TAG; destroy and setListening later
     * remove them with that same key.
     */
    public LorvevelMmiManager(String deviceName, AbstractHost host, LorvevelMmiListener callback, LinkParam param, Handler handler) {
        this.handler = handler;
        this.deviceName = deviceName;
        this.listenerManager = new MmiListenerManager();
        this.listenerManager.addListener(LOG_TAG, callback);
        this.host = host;
        host.addCallback(LOG_TAG, hostStateListener);
        host.addChannelCallback(LOG_TAG, hostPacketListener);
        this.linkParam = param;
    }

    /**
     * Same wiring as the other constructor, but no listener is registered; callers add one with
     * registerListener.
     */
    public LorvevelMmiManager(String deviceName, AbstractHost host, LinkParam param, Handler handler) {
        this.handler = handler;
        this.listenerManager = new MmiListenerManager();
        this.deviceName = deviceName;
        this.host = host;
        host.addCallback(LOG_TAG, hostStateListener);
        host.addChannelCallback(LOG_TAG, hostPacketListener);
        this.linkParam = param;

    }

    /**
     * Only the disconnect and initialization events act; the connected, waiting and error events
     * are ignored.
     */
    private HostStateListener hostStateListener = new HostStateListener() {
        @Override
        public void onHostConnected() {

        }

        @Override
        public void onHostDisconnected() {

            logger.d(LOG_TAG, "onHostDisconnected reopen flag: " + host.isActive());
            // Cancels any pending response timeout when the link drops. currentStage and the queue
            // are left as they are.
            LorvevelMmiManager.this.stopRspTimer();
            if (host.isActive()) {
                host.hasPendingData();
            }
        }

        @Override
        public void onHostWaitingConnectable() {

        }

        @Override
        public void onHostInitialized() {
            host.setTransportType(AbstractTransport.Type.H4);
            try {
                // After initialization, every waiting stage and the stage in flight are dropped
                // without any callback. If the lock cannot be had within 5000 ms, the queue is
                // kept.
                if (stageLock.tryLock() || stageLock.tryLock(PACKET_LOCK_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                    stageQueue.clear();
                    LorvevelMmiManager.this.currentStage = null;
                }
            } catch (Exception e) {
                LorvevelMmiManager.this.logger.e(e);
            } finally {
                // Unlocks only when this thread holds the lock, which covers both a failed acquire
                // and an exception thrown while locked.
                if (stageLock.isHeldByCurrentThread()) {
                    stageLock.unlock();
                }
            }
        }

        @Override
        public void onHostError(int i) {

        }
    };

    /**
     * Returns true when a notify handler, a matching stage response or an exception consumed the
     * packet. Returns false when the packet fell through, which includes the RHO-done case, an
     * unmatched response and a stage that is not waiting.
     */
    private HostDataListener hostPacketListener = new HostDataListener() {
        @Override
        public boolean onHostPacketReceived(byte[] packet) {
            try {
                // If the lock is not free within 5000 ms, the packet is dropped but still reported
                // as handled.
                if (!stageLock.tryLock() && !stageLock.tryLock(PACKET_LOCK_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                    return true;
                }

                // The packet id comes from bytes 4 and 5 and the type from byte 1. A packet
                // shorter than six bytes throws here, and the catch logs it and returns true.
                int packetId = HexUtils.packUnsignedShort(packet[5], packet[4]);
                byte type = packet[1];

                // Audio-path and status notifies end processing at once and never reach the
                // current stage.
                if (handleAudioPathNotify(packetId, packet, type))
                    return true;
                if (handleStatusNotify(packetId, packet, type))
                    return true;

                // An RHO-done notify is reported and then falls through to return false; partner
                // search and stage matching are skipped for it.
                if (handleRhoDone(packetId, packet, type)) {
                    logger.d(LOG_TAG, "RHO Done");
                } else {
                    // Partner search runs on every other packet and its return value is ignored,
                    // so a device-list packet can still go on to be matched as a stage response.
                    handlePartnerSearch(packetId, packet, type);
                    if (currentStage == null) {
                        // With no stage in flight, only type 0x5D packets are passed on, as
                        // unknown notifies; all other types return false.
                        if (handleUnknownNotify(packetId, packet, type))
                            return true;
                    } else if (!currentStage.isWaitingResp()) {
                        logger.d(LOG_TAG, "mIsWaitingResp == false");
                    } else {
                        logger.d(LOG_TAG, "packet: " + HexUtils.bytesToHexString(packet));
                        if (currentStage.isExpectedResp(packetId, type, packet)) {
                            // Cancels the pending timeout before the stage handles its answer, so
                            // no timeout stays scheduled for a stage that has already been
                            // answered.
                            stopRspTimer();
                            currentStage.handleResp(packetId, packet, type);

                            // A multi-part answer keeps this stage current, and the next part is
                            // matched again as a new packet. The timer stays cancelled here.
                            if (currentStage.needsMoreResponse()) {
                                return true;
                            }

                            // Success is reported and the queue moves on. On failure the stage may
                            // retry, which keeps it current and returns.
                            if (currentStage.isRespStatusSuccess()) {
                                listenerManager.notifySuccess(currentStage.getSimpleName());
                            } else {
                                if (currentStage.doRetry()) {
                                    return true;
                                }
                                // Either the manager-wide flag or the stage's own flag ends the
                                // run. The queue is cleared, the timeout is reset, and exactly one
                                // stopped callback goes to the custom listener or to the listener
                                // manager.
                                if (stopWhenFail || currentStage.isStopWhenFail()) {
                                    logger.d(LOG_TAG, "stop when fail");
                                    LorvevelMmiManager.this.setRspTimeout(DEFAULT_RSP_TIMEOUT_MS);
                                    // The name and the custom flag are read before currentStage is
                                    // nulled, because the callbacks below need them.
                                    String packetSimpleName = currentStage.getSimpleName();
                                    clearStageQueue();
                                    boolean customizedListener = currentStage.shouldNotifyCustom();
                                    currentStage = null;
                                    // setRemoteAddress("LorvevelMMI") is called on every path that
                                    // leaves the manager idle, here and in the timeout task and
                                    // destroy.
                                    host.setRemoteAddress("LorvevelMMI");
                                    if (customizedListener && customListener != null) {
                                        logger.d(LOG_TAG, "mLorvevelCustomizedApiListener.onStopped()");
                                        customListener.onStopped(packetSimpleName);
                                    } else {
                                        logger.d(LOG_TAG, "gLorvevelMmiListenerMgr.onStopped()");
                                        listenerManager.notifyStopped(packetSimpleName);
                                    }
                                    return true;
                                }
                            }

                            // Reached after a success, or after a failure that neither retried nor
                            // stopped; such a failure gets no callback of its own.
                            currentStage = stageQueue.poll();
                            if (currentStage != null) {
                                logger.d(LOG_TAG, "mCurrentStage = " + currentStage.getSimpleName());
                                currentStage.start();
                            } else {
                                logger.d(LOG_TAG, "mCurrentStage == null");
                                host.setRemoteAddress("LorvevelMMI");
                            }
                            return true;
                        }
                        // A response that does not match leaves the current stage and its timer
                        // running, and the method returns false.
                        logger.d(LOG_TAG, "not the expected race ID or Type");
                    }
                }
            } catch (Exception e) {
                LorvevelMmiManager.this.logger.e(e);
                return true;
            } finally {
                if (stageLock.isHeldByCurrentThread()) {
                    stageLock.unlock();
                }
            }
            return false;
        }

        @Override
        public void onHostScheduleTimeout(TxScheduler.TxData txData) {

        }
    };


    /**
     * Matches type 0x5A, id 0x0900 and module 0x0A, read from bytes 7 (high) and 6 (low), then
     * passes byte 8 to notifyByteState. The length check of 9 covers index 8.
     */
    private boolean handleAudioPathNotify(int packetId, byte[] packet, int type) {
        if (type != 0x5A) {
            return false;
        }

        if (packetId != 0x0900) {
            return false;
        }

        if (packet.length < 9) {
            return false;
        }

        int module = HexUtils.packShortBigEndian(packet[7], packet[6]);
        if (module != 0x0A) {
            return false;
        }

        logger.d(LOG_TAG, "isDeviceAudioPathNotify");
        byte result = packet[8];
        this.listenerManager.notifyByteState(result);
        return true;
    }

    /**
     * Shares type 0x5A and id 0x0900 with the audio-path notify, which runs first and takes module
     * 0x0A. Byte 8 is the result, where zero means success, and byte 9 is the agent channel. For
     * example, result 0x00 with channel 0x02 gives notifyRhoDone(true, 2) and then
     * notifyRhoResult(false). A nonzero result sends only notifyRhoDone.
     */
    private boolean handleRhoDone(int packetId, byte[] packet, int type) {
        boolean agentReady;
        if (type != 0x5A) {
            return false;
        }

        if (packetId != 0x0900) {
            return false;
        }
        logger.d(LOG_TAG, "isDeviceRhoDone()");
        int module = HexUtils.packShortBigEndian(packet[7], packet[6]);
        if (module != 0x14) {
            logger.d(LOG_TAG, "module != 20");
            return false;
        }

        byte doneResult = packet[8];
        byte agentChannel = packet[9];
        logger.d(LOG_TAG, "result = " + HexUtils.byteToHex(doneResult) + ", agentChannel = " + HexUtils.byteToHex(agentChannel));

        boolean isRhoResultSuccess = doneResult == 0x00 ;
        this.listenerManager.notifyRhoDone(isRhoResultSuccess, agentChannel);
        if (isRhoResultSuccess) {
            agentReady = agentChannel == 0x01;
            notifyRhoResult(agentReady);
        }
        return true;
    }

    /**
     * Accepts only id 0x0E13, type 0x5D, exactly 21 bytes and byte 7 equal to zero. It then
     * reports a 3-byte array, 0x01 followed by bytes 19 and 20, through notifyRawPacket with byte
     * 7 as the first argument.
     */
    private boolean handleLeakageNotify(int packetId, byte[] packet, int type) {


        if (packetId != 0x0E13) {
            return false;
        }

        if (type != 0x5D) {
            return false;
        }

        if (packet.length != 21) {
            return false;
        }

        if (packet[7] != 0x0) {
            return false;
        }

        byte[] rspLeakage = new byte[3];
        rspLeakage[0] = 0x01;
        rspLeakage[1] = packet[19];
        rspLeakage[2] = packet[20];

        logger.d(LOG_TAG, "Get leakage detection notify.");
        listenerManager.notifyRawPacket(packet[7], (byte) 0x0, rspLeakage, null);
        return true;
    }

    /**
     * Two tiers for type 0x5C or 0x5D with id 0x0901. The first tier reports the bytes from index
     * 9 on for module 5; otherwise the second tier reports the single status byte 9 for any
     * module. Both need byte 8 to be zero.
     */
    private boolean handleStatusNotify(int packetId, byte[] packet, int type) {
        // packet[7] = module id(high byte)
        // packet[6] = module id(low byte)
        // packet[9] = new status code
        if (packet.length >= 13) {
            if ((packet[1] == 0x5C || packet[1] == 0x5D)
                    && (packetId == 0x0901)) {
                if ((packet[6] == 0x05) && (packet[7] == 0x00)) {
                    // Example: a 13-byte packet with bytes 6 and 7 equal to 05 00, byte 8 equal to
                    // 0 and byte 12 equal to 5 gives notifyObjectEvent(5, bytes 9..12). If byte 12
                    // is anything else, the same packet drops to the second tier and gives
                    // notifyObjectEvent(5, packet[9]).
                    if ((packet[8] == 0x00) && (packet[12] == 0x05)) {
                        logger.d(LOG_TAG, "Get notify for status update from device.");
                        logger.d(LOG_TAG, "notify packet = " + HexUtils.bytesToHexString(packet));
                        int moduleId = (packet[7] << 8) + packet[6];
                        byte[] data = Arrays.copyOfRange(packet, 9, packet.length);
                        listenerManager.notifyObjectEvent(moduleId, data);
                        return true;
                    }
                }
            }
        }
        if (packet.length >= 10) {
            if ((packet[1] == 0x5C || packet[1] == 0x5D)
                    && (packetId == 0x0901)) {
                if ((packet[8] == 0x00)) {
                    logger.d(LOG_TAG, "Get notify for status update from device.");
                    logger.d(LOG_TAG, "notify packet = " + HexUtils.bytesToHexString(packet));
                    // Both bytes are masked to 0..255 before they are combined; for example, byte
                    // 7 = 0x01 and byte 6 = 0x05 give 0x0105 = 261.
                    int moduleId = ((packet[7] & 0xFF) << 8) + (packet[6] & 0xFF);
                    logger.d(LOG_TAG, "notifyUpdateDeviceStatus: module id = " + moduleId + ", status code = " + packet[9]);
                    listenerManager.notifyObjectEvent(moduleId, packet[9]);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Reads the bytes from index 6 on as (deviceType, deviceId) pairs. A 10-byte packet gives i =
     * 6 and 8, so pairs (6,7) and (8,9). An 11-byte packet gives the same pairs and leaves byte 10
     * out. The first pair with type 5 becomes the partner.
     */
    private boolean handlePartnerSearch(int packetId, byte[] packet, int type) {
        if (type != 0x5B && type != 0x5D) {
            return false;
        }
        if (packetId != 0xD00) {
            return false;
        }

        List<Dst> connectedList = new ArrayList<>();
        for (int i = 6; i < packet.length - 1; i += 2) {
            Dst dst = new Dst();
            dst.deviceType = packet[i];
            dst.deviceId = packet[i + 1];

            connectedList.add(dst);
        }

        Dst partner = null;
        for (Dst dst : connectedList) {
            if (dst.deviceType == 5) {
                partner = dst;
                break;
            }
        }
        if (partner == null) {
            logger.d(LOG_TAG, "partner not existing");
        } else {
            logger.d(LOG_TAG, "partner found");
        }

        // Called on every matching packet, so a list without a type-5 entry clears a partner found
        // earlier.
        this.setPartner(partner);
        return true;
    }

    /**
     * Used only when no stage is in flight. The whole packet is copied and reported with module id
     * -1.
     */
    private boolean handleUnknownNotify(int packetId, byte[] packet, int type) {
        if ((packet.length >= 2) && (packet[1] == 0x5D)) {
            logger.d(LOG_TAG, "Get unknown notify from device.");
            logger.d(LOG_TAG, "notify packet = " + HexUtils.bytesToHexString(packet));
            byte[] objectEvent = Arrays.copyOfRange(packet, 0, packet.length);
            listenerManager.notifyObjectEvent(-1, objectEvent);
            return true;
        }
        return false;
    }

    /**
     * This is the pattern most enqueue methods follow: offer one stage, then start it if the
     * manager is idle. If a stage is in flight, the new one waits until the packet handler polls
     * it.
     */
    public final void enqueueByteStage(byte param) {
        MmiStage stage = new SendByteStage(this, param);
        stageQueue.offer(stage);
        startPollStageQueue();
    }

    /**
     * Any value other than PARTNER queues the direct stage, and any value other than AGENT queues
     * the relay stage. A value that is neither queues both, direct first.
     */
    public final void enqueueGetClassicDeviceAddr(AgentPartnerEnum keyMapType) {
        if (keyMapType != AgentPartnerEnum.PARTNER) {
            MmiStage stage = new GetClassicDeviceAddrStage(this);
            stageQueue.offer(stage);
        }

        if (keyMapType != AgentPartnerEnum.AGENT) {
            MmiStage stage = new RelayGetClassicDeviceAddrStage(this);
            stageQueue.offer(stage);
        }

        startPollStageQueue();
    }

    /**
     * Same side selection as enqueueGetClassicDeviceAddr. Each side queues the default name before
     * the user name, and the agent pair comes before the relay pair.
     */
    public final void enqueueGetDeviceNames(AgentPartnerEnum keyMapType) {
        if (keyMapType != AgentPartnerEnum.PARTNER) {
            MmiStage stage = new GetDefaultDeviceNameStage(this);
            stageQueue.offer(stage);

            MmiStage stage2 = new GetUserDeviceNameStage(this);
            stageQueue.offer(stage2);
        }

        if (keyMapType != AgentPartnerEnum.AGENT) {
            MmiStage stage = new GetDefaultDeviceNameRelayStage(this);
            stageQueue.offer(stage);

            MmiStage stage2 = new RelayGetUserDeviceNameStage(this);
            stageQueue.offer(stage2);
        }

        startPollStageQueue();
    }

    /**
     * Five read stages are queued in this fixed order. A failure that stops the run, or a timeout
     * without retry, clears the ones still waiting.
     */
    public final void enqueueInitStages() {
        MmiStage stage = new AacEnabledStage(this);
        stageQueue.offer(stage);

        MmiStage stage2 = new AacSettingsStage(this);
        stageQueue.offer(stage2);

        MmiStage stage3 = new SbcSettingsStage(this);
        stageQueue.offer(stage3);

        MmiStage stage4 = new GetNv3MEnabledStage(this);
        stageQueue.offer(stage4);

        MmiStage stage5 = new A2dpSinkLatencyStage(this);
        stageQueue.offer(stage5);

        startPollStageQueue();
    }

    public final void enqueueGetDeviceInfo(AgentPartnerEnum keyMapType) {
        if (keyMapType != AgentPartnerEnum.PARTNER) {
            MmiStage stage = new GetDeviceInfoStage(this);
            stageQueue.offer(stage);
        }
        if (keyMapType != AgentPartnerEnum.AGENT) {
            MmiStage stage = new RelayGetDeviceInfoStage(this);
            stageQueue.offer(stage);
        }

        startPollStageQueue();
    }

    public final void enqueueIdStage(AgentPartnerEnum keyMapType) {
        // The stage gets the enum's id, so one stage type serves whichever side is asked for.
        MmiStage stage = new GetFwVersionStage(this, keyMapType.getId());
        stageQueue.offer(stage);

        startPollStageQueue();
    }

    public final void enqueueGetGameMode() {
        MmiStage stage = new GetGameModeStage(this);
        stageQueue.offer(stage);
        startPollStageQueue();
    }

    public final AbstractHost getHost() {
        return host;
    }

    /**
     * agentFlag queues the direct key-map read and partnerFlag the relay read, direct first. With
     * both false, nothing is added before the poll.
     */
    public final void enqueueFlagStages(boolean agentFlag, boolean partnerFlag) {
        if (agentFlag) {
            MmiStage stage = new GetKeyMapStage(this);
            stageQueue.offer(stage);
        }

        if (partnerFlag) {
            MmiStage stage2 = new RelayGetKeyMapStage(this);
            stageQueue.offer(stage2);
        }

        startPollStageQueue();
    }

    public final LinkParam getLinkParam() {
        return linkParam;
    }

    public final void enqueueGetPassThruGain() {
        MmiStage stage = new PassThruGainStage(this);
        stageQueue.offer(stage);
        startPollStageQueue();
    }

    public final void enqueueGetSdkFullVersion() {
        MmiStage stage = new SdkFullVersionStage(this);
        stageQueue.offer(stage);
        startPollStageQueue();
    }

    public final void enqueueGetSdkVersion() {
        MmiStage stage = new SdkVersionStage(this, 3);
        stageQueue.offer(stage);
        startPollStageQueue();
    }

    /**
     * Same flag pattern as enqueueFlagStages, here for the direct and relay index reads.
     */
    public final void enqueueOptionalStages(boolean agentFlag, boolean partnerFlag) {
        if (agentFlag) {
            MmiStage stage = new VaIndexStage(this);
            stageQueue.offer(stage);
        }
        if (partnerFlag) {
            MmiStage stage = new RelayVaIndexStage(this);
            stageQueue.offer(stage);
        }
        startPollStageQueue();
    }

    public final void enqueueGetVpIndex() {
        MmiStage stage = new VpIndexStage(this);
        stageQueue.offer(stage);
        startPollStageQueue();
    }

    public final void enqueueFindMeQueryState() {
        MmiStage stage = new FindMeQueryStateStage(this);
        stageQueue.offer(stage);
        startPollStageQueue();
    }

    public final void enqueueGetVpLanguage() {
        MmiStage stage = new VpLanguageStage(this);
        stageQueue.offer(stage);
        startPollStageQueue();
    }

    public final void notifyStageStopped(String variable) {
        // Removes the listener registered under the given id; the queue and current stage are not
        // touched.
        listenerManager.removeListener(variable);
    }

    public final synchronized void clearStageQueue() {
        // Drops waiting stages only. currentStage and its timer are untouched, so a stage already
        // in flight still finishes or times out.
        if (stageQueue != null) {
            stageQueue.clear();
        }
    }

    // Queues the writes without starting the queue
    public final void enqueueCustomData(byte[] data, boolean agentFlag, int keyId) {
        // With agentFlag, the partner stage and the relay reclaim and write come before the direct
        // reclaim and write. The reclaim size is data.length cast to short, so lengths above 32767
        // wrap to negative values.
        if (agentFlag) {
            MmiStage stage = new PartnerStage(this);
            stageQueue.offer(stage);
            MmiStage stage2 = new ReclaimNvKeyRelayStage(this, (short) data.length);
            stageQueue.offer(stage2);
            MmiStage stage3 = new RelayWriteFullKeyStage(this, keyId, data, 3);
            stageQueue.offer(stage3);
        }
        MmiStage stage4 = new ReclaimNvKeyStage(this, (short) data.length);
        stageQueue.offer(stage4);
        MmiStage stage5 = new WriteFullKeyStage(this, keyId, data, 3);
        stageQueue.offer(stage5);
    }

    public final void sendCustomCommand(@NonNull byte[] data, byte rspType) {
        this.logger.d(LOG_TAG, "function = sendCustomCommand, variable = data: " + HexUtils.bytesToHexString(data) + "; rspType: " + HexUtils.byteToHex(rspType));
        MmiStage stage = new SendCustomCommandStage(this, data, rspType);
        stageQueue.offer(stage);
        startPollStageQueue();
    }


    public final void notifyRhoResult(boolean isAgent) {
        // handleRhoDone calls this on a successful RHO with true when the agent channel byte is 1.
        this.listenerManager.notifyBoolState(isAgent);
    }


    public final void enqueueDeviceParam(short ancGain, byte anc, boolean isAgent) {
        MmiStage stage = new SetAncPassThruGainStage(this, ancGain, anc, isAgent);
        stageQueue.offer(stage);
        startPollStageQueue();
    }

    public final void enqueueByteParamStage(byte param) {
        MmiStage stage = new SetAudioPathStage(this, param);
        stageQueue.offer(stage);
        startPollStageQueue();
    }

    public final void enqueueBoolStage(boolean enabled) {
        MmiStage stage = new SetIrOnOffStage(this, enabled);
        stageQueue.offer(stage);
        startPollStageQueue();
    }

    /**
     * The partner address its relay stages send to.
     */
    public final Dst getPartnerDst() {
        // Same field as getPartner; it is null until a partner-search packet lists a type-5
        // device.
        return partnerDst;
    }

    public final void setPartner(Dst dst) {
        // Events fire only on a change. null to non-null sends object event (104, 1), and non-null
        // to null sends (104, 0). Repeating the same state sends neither. notifyAgentFlag fires on
        // every call, true when a partner is set.
        if (this.partnerDst == null && dst != null) {
            this.listenerManager.notifyObjectEvent(104, 1);
        } else if (this.partnerDst != null && dst == null) {
            this.listenerManager.notifyObjectEvent(104, 0);
        }

        this.partnerDst = dst;
        if (this.partnerDst != null) {
            this.listenerManager.notifyAgentFlag(true);
        } else {
            this.listenerManager.notifyAgentFlag(false);
        }
    }

    public final void enqueueSetClassicDeviceName(String name, boolean includePartner) {

        try {
            // Queues the direct rename first and then, if requested, the relay rename, so the
            // partner is renamed after the agent.
            MmiStage stage = new SetDeviceNameStage(this, name);
            stageQueue.offer(stage);

            if (includePartner) {
                MmiStage stage2 = new SetDeviceNameRelayStage(this, name);
                stageQueue.offer(stage2);
            }
            startPollStageQueue();
        } catch (Exception e) {
            // If queuing throws, the stop is reported under a fixed stage name on a new thread,
            // not on the caller's thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    listenerManager.notifyStopped("MmiStageSetClassicDeviceName");
                }
            }).start();
        }


    }

    public final void enqueueEnableStage(final boolean enabled) {
        MmiStage stage = new SetGameModeStage(this, enabled);
        stageQueue.offer(stage);
        startPollStageQueue();
    }

    @Override
    public final void destroy() {
        // Stops the timer, resets the remote address and removes both host callbacks under LOG_TAG
        // before clearing listeners. Any exception is logged rather than thrown.
        logger.d(LOG_TAG, "destroy()");
        try {
            stopRspTimer();
            if (host != null) {
                host.setRemoteAddress("LorvevelMMI");
                host.removeCallback(LOG_TAG);
                host.removeChannelCallback(LOG_TAG);
            }
            this.listenerManager.clearListeners();
        } catch (Exception e) {
            logger.e(e);
        }
    }


    public final void enqueueRoleStages(boolean agentFlag, boolean partnerFlag) {
        // agentFlag queues the key-map write, the peer key-map write and a reload on the direct
        // side. partnerFlag queues the same three as relay stages after them. Both reloads get
        // 0xf2e7.
        if (agentFlag) {
            MmiStage stage = new SetKeyMapStage(this);
            stageQueue.offer(stage);
            MmiStage stage2 = new SetPeerKeyMapStage(this);
            stageQueue.offer(stage2);
            MmiStage stage3 = new ReloadNvStage(this, ((short) 0xf2e7));
            stageQueue.offer(stage3);
        }

        if (partnerFlag) {
            MmiStage stage4 = new SetKeyMapRelayStage(this);
            stageQueue.offer(stage4);
            MmiStage stage5 = new RelaySetPeerKeyMapStage(this);
            stageQueue.offer(stage5);
            MmiStage stage6 = new ReloadNvRelayStage(this, ((short) 0xf2e7));
            stageQueue.offer(stage6);
        }
        startPollStageQueue();
    }

    public final void setStopWhenFail(boolean stopWhenFail) {
        this.stopWhenFail = stopWhenFail;
    }

    public final void setRspTimeout(int timeout) {
        this.rspTimeout = timeout;
    }

    public final void enqueueCodeStages(byte code, boolean partnerFlag) {
        // Order with partnerFlag: relay setting, direct setting, relay reload, direct reload, with
        // both reloads given 0xf2ea. Without it, only the direct setting and the direct reload are
        // queued.
        if (partnerFlag) {
            MmiStage stage = new ByteSettingRelayStage(this, code);
            stageQueue.offer(stage);
        }

        MmiStage stage2 = new ByteSettingStage(this, code);
        stageQueue.offer(stage2);

        if (partnerFlag) {
            MmiStage stage3 = new ReloadNvRelayStage(this, ((short) 0xf2ea));
            stageQueue.offer(stage3);
        }

        MmiStage stage4 = new ReloadNvStage(this, ((short) 0xf2ea));
        stageQueue.offer(stage4);
        startPollStageQueue();
    }

    public final void enqueueCodeStage(byte code) {
        MmiStage stage = new ByteValueStage(this, code);
        stageQueue.offer(stage);
        startPollStageQueue();
    }

    public final void registerListener(String listenerId, LorvevelMmiListener listener) {
        this.listenerManager.addListener(listenerId, listener);
    }

    public final void enqueueStageList(@NonNull final LinkedList<CustomMmiStage> stageList, @NonNull final MmiStopCallback listener) {
        // All stages are offered while stageLock is held, so the packet handler cannot poll
        // between them and the list runs as one block after any stage already in flight. If the
        // lock is not had within 5000 ms, nothing is queued and the listener is not replaced.
        if (stageList.isEmpty()) {
            logger.d(LOG_TAG, "stageList.isEmpty()");
        } else {
            try {
                if (stageLock.tryLock() || stageLock.tryLock(PACKET_LOCK_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                    this.customListener = listener;
                    for (MmiStage stage : stageList) {
                        stageQueue.offer(stage);
                    }
                    startPollStageQueue();
                }
            } catch (Exception e) {
                logger.e(e);
            } finally {
                if (stageLock.isHeldByCurrentThread()) {
                    stageLock.unlock();
                }
            }
        }
    }

    public final void enqueuePlainCommand() {
        MmiStage stage = new PlainCommandStage(this);
        stageQueue.offer(stage);
        startPollStageQueue();
    }

    public final void startPollStageQueue() {
        // Starts the head stage only when currentStage is null. Otherwise it just logs, and the
        // packet handler starts the next stage when the current one completes.
        logger.d(LOG_TAG, "startPollStageQueue");
        try {
            if (stageLock.tryLock() || stageLock.tryLock(PACKET_LOCK_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                if (currentStage == null) {
                    currentStage = stageQueue.poll();
                    currentStage.start();
                } else {
                    logger.d(LOG_TAG, "mCurrentStage is " + currentStage.getSimpleName());
                }
            }
        } catch (Exception e) {
            logger.e(e);
        } finally {
            if (stageLock.isHeldByCurrentThread()) {
                stageLock.unlock();
            }
        }
    }

    public final void startRspTimer() {
        // Replaces any earlier timer with a new one that fires once after rspTimeout ms. If
        // timerLock cannot be had within 3000 ms, no timer is started.
        logger.d(LOG_TAG, "startRspTimer()");

        try {
            if (timerLock.tryLock() || timerLock.tryLock(TIMER_LOCK_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                this.stopRspTimer();
                this.rspTimer = new Timer();
                this.rspTimerTask = new RspTimeoutTask();
                this.rspTimer.schedule(this.rspTimerTask, this.rspTimeout);
                logger.d(LOG_TAG, "Rsp Timer started with timeout(ms): " + this.rspTimeout);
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
     * Runs on the Timer's own thread and competes with the packet handler for stageLock, so it
     * acts only once it holds that lock.
     */
    class RspTimeoutTask extends TimerTask {
        @Override
        public final void run() {
            logger.d(LOG_TAG, "RspTimeoutTask()");
            // The timeout is reset before the lock is taken, so even a skipped run restores the
            // default.
            LorvevelMmiManager.this.setRspTimeout(DEFAULT_RSP_TIMEOUT_MS);

            try {
                if (stageLock.tryLock() || stageLock.tryLock(PACKET_LOCK_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                    LorvevelMmiManager.this.stopRspTimer();
                    // With no stage in flight, only the remote address is reset.
                    if (LorvevelMmiManager.this.currentStage == null) {
                        LorvevelMmiManager.this.currentStage = null;
                        LorvevelMmiManager.this.host.setRemoteAddress("LorvevelMMI");
                        return;
                    }

                    String timeoutStageName = LorvevelMmiManager.this.currentStage.getSimpleName();
                    logger.d(LOG_TAG, timeoutStageName + ": RspTimeoutTask");
                    // A retrying stage stays current and nothing is reported. Otherwise the queue
                    // is cleared, the manager goes idle and exactly one callback is sent.
                    if (!LorvevelMmiManager.this.currentStage.doRetry()) {
                        LorvevelMmiManager.this.clearStageQueue();
                        boolean timeoutStopWhenFail = LorvevelMmiManager.this.currentStage.isStopWhenFail();
                        boolean customizedListener = LorvevelMmiManager.this.currentStage.shouldNotifyCustom();
                        LorvevelMmiManager.this.currentStage = null;
                        LorvevelMmiManager.this.host.setRemoteAddress("LorvevelMMI");
                        // With neither stop flag, the timeout callback is used, which is onResult
                        // for the custom listener. With either flag, the stopped callback is used.
                        // In both cases the rest of the queue is already gone.
                        if (!timeoutStopWhenFail && !LorvevelMmiManager.this.stopWhenFail) {
                            if (customizedListener && LorvevelMmiManager.this.customListener != null) {
                                logger.d(LOG_TAG, "mLorvevelCustomizedApiListener.onRspTimeout()");
                                LorvevelMmiManager.this.customListener.onResult(timeoutStageName);
                            } else {
                                logger.d(LOG_TAG, "gLorvevelMmiListenerMgr.onResponseTimeout()");
                                LorvevelMmiManager.this.listenerManager.notifyResponseTimeout();
                            }
                        } else {
                            logger.d(LOG_TAG, "doRetry() return false, stop");
                            if (customizedListener && LorvevelMmiManager.this.customListener != null) {
                                logger.d(LOG_TAG, "mLorvevelCustomizedApiListener.onStopped()");
                                LorvevelMmiManager.this.customListener.onStopped(timeoutStageName);
                            } else {
                                logger.d(LOG_TAG, "gLorvevelMmiListenerMgr.onStopped()");
                                LorvevelMmiManager.this.listenerManager.notifyStopped(timeoutStageName);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                LorvevelMmiManager.this.logger.e(e);
            } finally {
                if (stageLock.isHeldByCurrentThread()) {
                    stageLock.unlock();
                }
            }
        }
    }

    public final int startDualNvrUpdate(String agentFilePath, String partnerFilePath) {
        int nvrEntryCount = 0;
        // Returns 0 at once if either path is null or empty, without clearing the queue.
        if (agentFilePath == null || agentFilePath.isEmpty() || partnerFilePath == null || partnerFilePath.isEmpty()) {
            return 0;
        }

        logger.d(LOG_TAG, "startUpdateDualNvr Ver:5.7.0.7");
        logger.d(LOG_TAG, "agentFilePath = " + agentFilePath);
        logger.d(LOG_TAG, "partnerFilePath = " + partnerFilePath);

        this.clearStageQueue();
        // Clearing first removes waiting stages but not a stage in flight, which finishes before
        // this batch starts.
        MmiStage partnerStage = new PartnerStage(this, 3);
        stageQueue.offer(partnerStage);

        NvrBinParser parser = new NvrBinParser(partnerFilePath);
        if (!parser.parse()) {
            // A failed parse clears everything queued so far, including the partner stage, and
            // returns 0 without starting the queue.
            this.clearStageQueue();
            return 0;
        }

        List<NvrBinEntry> entries = parser.getEntries();
        if (entries != null) {
            for (NvrBinEntry entry : entries) {
                nvrEntryCount++;
                MmiStage reclaimNvKeyRelayStage = new ReclaimNvKeyRelayStage(this, ((short) entry.getData().length), 3);
                stageQueue.offer(reclaimNvKeyRelayStage);
                MmiStage relayWriteFullKeyStage = new RelayWriteFullKeyStage(this, entry.getKeyId(), entry.getData(), 3);
                stageQueue.offer(relayWriteFullKeyStage);
            }
        }

        NvrBinParser parser2 = new NvrBinParser(agentFilePath);
        if (!parser2.parse()) {
            // A failed agent parse also discards the partner writes already queued, so the update
            // is all or nothing at queue time.
            this.clearStageQueue();
            return 0;
        }

        List<NvrBinEntry> entries2 = parser2.getEntries();
        if (entries2 != null) {

            for (NvrBinEntry entry : entries2) {
                nvrEntryCount++;
                MmiStage reclaimNvKeyStage = new ReclaimNvKeyStage(this, ((short) entry.getData().length), 3);
                stageQueue.offer(reclaimNvKeyStage);
                MmiStage writeFullKeyStage = new WriteFullKeyStage(this, entry.getKeyId(), entry.getData(), 3);
                stageQueue.offer(writeFullKeyStage);
            }
        }

        // Key events are queued after all writes, relay before direct, and only when the parse
        // gave a non-null list. An empty list still adds them.
        byte[] keyMap = new byte[]{0x00, 0x19};
        if (entries != null) {
            MmiStage sendKeyEventRelayStage = new SendKeyEventRelayStage(this, keyMap, 3);
            stageQueue.offer(sendKeyEventRelayStage);
        }

        if (entries2 != null) {
            MmiStage sendKeyEventStage = new SendKeyEventStage(this, keyMap, 3);
            stageQueue.offer(sendKeyEventStage);
        }

        startPollStageQueue();
        // Example: 3 partner entries and 2 agent entries queue the partner stage, 6 relay stages,
        // 4 direct stages and 2 key-event stages, 13 in all, and the method returns 5.
        return nvrEntryCount;
    }

    public final void enqueuePartner() {
        MmiStage stage = new PartnerStage(this);
        stageQueue.offer(stage);
        startPollStageQueue();
    }

    /** Queues the agent channel query; its answer reports whether the agent is the right side. */
    public final void enqueueAgentChannelStage() {
        MmiStage stage = new GetAgentChannelStage(this);
        stageQueue.offer(stage);
        startPollStageQueue();
    }

    public final void enqueueStageN() {
        // Queues the same agent channel stage as enqueueAgentChannelStage.
        enqueueAgentChannelStage();
    }

    /** Starts or stops handing the device's packets to this manager. */
    public final void setListening(boolean listening) {
        if (listening) {
            // Re-adds the packet callback under LOG_TAG, the same key that destroy and the false
            // branch remove.
            host.addChannelCallback(LOG_TAG, hostPacketListener);
        } else {
            host.removeChannelCallback(LOG_TAG);
        }
    }

    /**
     * The ANC on/off, NV and leakage-detection stages belong to the ANC library, which is not in
     * this build (README): each request is reported to the listeners as stopped.
     */
    private void ancNotInBuild(String stageName) {
        logger.d(LOG_TAG, stageName + ": the ANC library is not in this build");
        listenerManager.notifyStopped(stageName);
    }

    public final void enqueueAncOffStage(byte syncMode) {
        // The arguments are ignored; each of these ANC methods only reports a stop under its own
        // stage name.
        ancNotInBuild("AncOffStage");
    }

    public final void enqueueAncFilterStage(byte filter, byte mode, byte syncMode) {
        ancNotInBuild("AncOnStage");
    }

    public final void enqueueReadAncNvStage() {
        ancNotInBuild("ReadAncNvStage");
    }

    public final void enqueueLeakageDetectionStage(boolean enabled) {
        ancNotInBuild("LeakageDetectionStage");
    }

    public final int startSingleNvrUpdate(String nvrFilePath, AgentPartnerEnum updateType, boolean isDeviceRole, boolean usePairing) {
        int nvrEntryCount = 0;
        // Returns 0 for a null or empty path. Unlike the dual update, the queue is cleared only
        // after this check.
        if (nvrFilePath == null || nvrFilePath.isEmpty()) {
            return 0;
        }

        logger.d(LOG_TAG, "startUpdateSingleNvr Ver:5.7.0.7");
        logger.d(LOG_TAG, "nvrFilePath = " + nvrFilePath);

        this.clearStageQueue();

        NvrBinParser parser = new NvrBinParser(nvrFilePath);
        // Returns 0 on a failed parse, with the queue already emptied by the clear above and not
        // started.
        if (!parser.parse()) {
            return 0;
        }

        List<NvrBinEntry> entries = parser.getEntries();
        if (entries != null) {
            for (NvrBinEntry entry : entries) {
                nvrEntryCount++;
                // Only AGENT or PARTNER queues writes. Any other value still counts the entries,
                // so the method can return a nonzero count with no write queued.
                if (updateType == AgentPartnerEnum.AGENT) {
                    MmiStage reclaimNvKeyStage = new ReclaimNvKeyStage(this, ((short) entry.getData().length), 3);
                    stageQueue.offer(reclaimNvKeyStage);
                    MmiStage writeFullKeyStage = new WriteFullKeyStage(this, entry.getKeyId(), entry.getData(), 3);
                    stageQueue.offer(writeFullKeyStage);
                }

                if (updateType == AgentPartnerEnum.PARTNER) {
                    MmiStage reclaimNvKeyRelayStage = new ReclaimNvKeyRelayStage(this, ((short) entry.getData().length), 3);
                    stageQueue.offer(reclaimNvKeyRelayStage);
                    MmiStage relayWriteFullKeyStage = new RelayWriteFullKeyStage(this, entry.getKeyId(), entry.getData(), 3);
                    stageQueue.offer(relayWriteFullKeyStage);
                }

            }

            byte[] keyMap = new byte[]{0x00, 0x19};

            // A role switch takes precedence over the pairing key event. With both flags false,
            // nothing follows the writes.
            if (isDeviceRole) {
                MmiStage roleSwitchStage = new RoleSwitchStage(this);
                stageQueue.offer(roleSwitchStage);
            } else if (usePairing) {
                MmiStage sendKeyEventStage = new SendKeyEventStage(this, keyMap, 3);
                stageQueue.offer(sendKeyEventStage);
            }
        }

        // Runs even when the parse gave a null list; the count is then 0.
        startPollStageQueue();
        return nvrEntryCount;
    }

    public final void stopRspTimer() {
        logger.d(LOG_TAG, "stopRspTimer()");
        try {
            // Cancels both the Timer and its task and nulls the fields, so the next startRspTimer
            // builds new ones. It does nothing when no timer exists.
            if (timerLock.tryLock() || timerLock.tryLock(TIMER_LOCK_TIMEOUT_MS, TimeUnit.MILLISECONDS)) {
                if (this.rspTimer != null) {
                    this.rspTimer.cancel();
                    this.rspTimer = null;
                }
                if (this.rspTimerTask != null) {
                    this.rspTimerTask.cancel();
                    this.rspTimerTask = null;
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

    public final void enqueueSingleByte(byte param) {
        MmiStage stage = new SingleByteStage(this, param);
        stageQueue.offer(stage);
        startPollStageQueue();
    }

    public final void enqueuePartnerFlag(boolean enabled) {
        MmiStage stage = new PartnerFlagStage(this, enabled);
        stageQueue.offer(stage);
        startPollStageQueue();
    }

    /**
     * One-byte form of VariableByteStage; enqueueVariableBytes below uses the three-byte
     * constructor.
     */
    public final void enqueueVariableByte(byte param) {
        MmiStage stage = new VariableByteStage(this, param);
        stageQueue.offer(stage);
        startPollStageQueue();
    }

    public final void enqueueRoleSwitch() {
        MmiStage stage = new RoleSwitchStage(this);
        stageQueue.offer(stage);
        startPollStageQueue();
    }

    public final void enqueueVariableBytes(byte param1, byte param2, byte param3) {
        MmiStage stage = new VariableByteStage(this, param1, param2, param3);
        stageQueue.offer(stage);
        startPollStageQueue();
    }

    public final void enqueueTripleByte(byte param1, byte param2, byte param3) {
        MmiStage stage = new TripleByteStage(this, param1, param2, param3);
        stageQueue.offer(stage);
        startPollStageQueue();
    }

    public final void enqueueGetA2dpInfo() {
        MmiStage stage = new GetA2dpInfoStage(this);
        stageQueue.offer(stage);
        startPollStageQueue();
    }

    public final void enqueueBdAddress() {
        MmiStage stage = new BdAddressStage(this);
        stageQueue.offer(stage);
        startPollStageQueue();
    }

    public final void enqueueGetAncStatus() {
        MmiStage stage = new GetAncStatusStage(this);
        stageQueue.offer(stage);
        startPollStageQueue();
    }

    public final void enqueueGetAntennaInfo(boolean agentFlag, boolean partnerFlag) {
        // agentFlag queues the direct antenna read and partnerFlag the relay read, direct first.
        if (agentFlag) {
            MmiStage stage = new GetAntennaInfoStage(this);
            stageQueue.offer(stage);
        }

        if (partnerFlag) {
            MmiStage stage2 = new GetAntennaInfoRelayStage(this);
            stageQueue.offer(stage2);
        }

        startPollStageQueue();
    }

    public final void enqueueGetAudioPath() {
        MmiStage stage = new GetAudioPathStage(this);
        stageQueue.offer(stage);
        startPollStageQueue();
    }

    public final void enqueueGetIrOnOff() {
        MmiStage stage = new GetIrOnOffStage(this);
        stageQueue.offer(stage);
        startPollStageQueue();
    }

    public final Dst getPartner() {
        // Returns the same field as getPartnerDst.
        return this.partnerDst;
    }
}
