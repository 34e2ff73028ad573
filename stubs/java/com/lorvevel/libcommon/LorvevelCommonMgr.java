// Replacement (missing from the tree): reads what the SDK needs right after a link comes up, one RACE request at a time: chip name, device type, NVDM version, device role.
// Ids: the device type is NV key 0xF2B0 read with RACE 0x0A00 (as the tree's 1562 device-type stage reads it); the code names no ids for the
// other three, so they are assigned here next to the SDK-version read (0x0301): chip name 0x0300, NVDM version 0x0302, device role 0x0303.
package com.lorvevel.libcommon;

import android.content.Context;

import com.lorvevel.liblinker.constant.TxSchedulePriority;
import com.lorvevel.liblinker.host.AbstractHost;
import com.lorvevel.liblinker.host.HostDataListener;
import com.lorvevel.liblinker.host.TxScheduler;
import com.lorvevel.liblinker.model.LinkParam;
import com.lorvevel.liblogger.LorvevelLogger;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class LorvevelCommonMgr {
    public static final int RACE_READ_NV = 0x0A00;
    public static final int RACE_CHIP_NAME = 0x0300;
    public static final int RACE_NVDM_VERSION = 0x0302;
    public static final int RACE_DEVICE_ROLE = 0x0303;
    public static final int NV_DEVICE_TYPE = 0xF2B0;
    private static final String TAG = "LorvevelCommonMgr";
    private static final long RESPONSE_TIMEOUT_MS = 3000;

    private final LorvevelLogger logger = LorvevelLogger.getInstance();
    private final Map<String, LorvevelCommonListener> listeners = new ConcurrentHashMap<>();
    private final Queue<Request> queue = new ConcurrentLinkedQueue<>();
    private final AbstractHost host;
    private final String name;
    private volatile Request current;
    private Timer timer;
    private boolean stopWhenFail;
    private String chipType = "";

    private abstract class Request {
        final int raceId;
        final byte[] payload;
        final String stageName;

        Request(String stageName, int raceId, byte[] payload) {
            this.stageName = stageName;
            this.raceId = raceId;
            this.payload = payload;
        }

        /** Handles the answer (whole frame); status is its byte 6. */
        abstract void answer(byte status, byte[] frame);

        byte[] frame() {
            byte[] out = new byte[6 + payload.length];
            out[0] = 0x05;
            out[1] = 0x5A;
            int len = payload.length + 2;
            out[2] = (byte) len;
            out[3] = (byte) (len >> 8);
            out[4] = (byte) raceId;
            out[5] = (byte) (raceId >> 8);
            System.arraycopy(payload, 0, out, 6, payload.length);
            return out;
        }
    }

    private final HostDataListener dataListener = new HostDataListener() {
        @Override
        public boolean onHostPacketReceived(byte[] packet) {
            Request request = current;
            if (request == null || packet.length < 7) return false;
            int raceId = (packet[4] & 0xFF) | ((packet[5] & 0xFF) << 8);
            if (raceId != request.raceId || (packet[1] != 0x5B && packet[1] != 0x5D)) return false;
            cancelTimer();
            current = null;
            request.answer(packet[6], packet);
            for (LorvevelCommonListener l : listeners.values()) l.OnRespSuccess(request.stageName);
            next();
            return true;
        }

        @Override
        public void onHostScheduleTimeout(TxScheduler.TxData task) {
        }
    };

    public LorvevelCommonMgr(String name, AbstractHost host, LinkParam linkParam, Context context) {
        this.name = name;
        this.host = host;
        if (host != null) host.addChannelCallback(TAG, dataListener);
    }

    public void addListener(String key, LorvevelCommonListener listener) {
        listeners.put(key, listener);
    }

    public void setMgrStopWhenFail(boolean stopWhenFail) {
        this.stopWhenFail = stopWhenFail;
    }

    public void setChipType(String chipType) {
        this.chipType = chipType;
    }

    public void readChipName() {
        enqueue(new Request("GetChipName", RACE_CHIP_NAME, new byte[0]) {
            @Override
            void answer(byte status, byte[] frame) {
                String text = status == 0 ? new String(Arrays.copyOfRange(frame, 7, frame.length), StandardCharsets.US_ASCII).trim() : "";
                for (LorvevelCommonListener l : listeners.values()) l.onNotifyReadChipName(status == 0, text);
            }
        });
    }

    public void getNvdmVersion() {
        enqueue(new Request("GetNvdmVersion", RACE_NVDM_VERSION, new byte[0]) {
            @Override
            void answer(byte status, byte[] frame) {
                byte version = frame.length > 7 ? frame[7] : 0;
                for (LorvevelCommonListener l : listeners.values()) l.onNotifyReadNvdmVersion(status == 0, version);
            }
        });
    }

    public void getDeviceRole() {
        enqueue(new Request("GetDeviceRole", RACE_DEVICE_ROLE, new byte[0]) {
            @Override
            void answer(byte status, byte[] frame) {
                byte role = frame.length > 7 ? frame[7] : 0;
                for (LorvevelCommonListener l : listeners.values()) l.onNotifyReadDeviceRole(status == 0, role);
            }
        });
    }

    /** NV read answer: header, status, value length (2 bytes), value: TWS flag, sub type. */
    public void getDeviceType() {
        byte[] payload = {(byte) NV_DEVICE_TYPE, (byte) (NV_DEVICE_TYPE >> 8), (byte) 0xE8, 0x03};
        enqueue(new Request("GetDeviceType", RACE_READ_NV, payload) {
            @Override
            void answer(byte status, byte[] frame) {
                byte tws = frame.length > 8 ? frame[8] : 0;
                byte sub = frame.length > 9 ? frame[9] : 0;
                for (LorvevelCommonListener l : listeners.values()) l.onNotifyReadDeviceType(tws, sub);
            }
        });
    }

    public void destroy() {
        cancelTimer();
        queue.clear();
        current = null;
        if (host != null) host.removeChannelCallback(TAG);
        listeners.clear();
    }

    private void enqueue(Request request) {
        queue.offer(request);
        if (current == null) next();
    }

    private synchronized void next() {
        if (current != null) return;
        final Request request = queue.poll();
        if (request == null || host == null) return;
        current = request;
        final byte[] bytes = request.frame();
        startTimer(request);
        host.handleTask(new TxScheduler.TxData() {
            @Override
            public byte[] getData() {
                return bytes;
            }

            @Override
            public String getLockerKey() {
                return TAG;
            }

            @Override
            public TxSchedulePriority getPriority() {
                return TxSchedulePriority.Low;
            }
        });
    }

    private synchronized void startTimer(final Request request) {
        cancelTimer();
        timer = new Timer(TAG + "-" + name, true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (current != request) return;
                current = null;
                queue.clear();
                logger.d(TAG, request.stageName + ": no answer");
                for (LorvevelCommonListener l : listeners.values()) {
                    if (stopWhenFail) l.onStopped(request.stageName);
                    else l.onResponseTimeout();
                }
            }
        }, RESPONSE_TIMEOUT_MS);
    }

    private synchronized void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
