/*
 * Keeps a named set of MmiListener callbacks and fans each device event out to every registered
 * listener. Registration and removal take the object's lock, while each notify method walks the
 * map's values without locking. Because the map is a ConcurrentHashMap, a listener added or
 * removed during a walk does not cause an exception, though it may or may not be called for that
 * event. Most notify methods pass their arguments straight through; notifyInfo turns the partner
 * enum into its id, and the two flag methods turn a byte into an inverted boolean.
 */
package com.lorvevel.libmmi158x;

import app.util.bytes.HexUtils;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libmmi158x.model.A2dpSettings;

import keymap.CommandEntry;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class MmiListenerManager {

    private static final String TAG = "LorvevelMmiListenerMgr";
    LorvevelLogger logger = LorvevelLogger.getInstance();

    /**
     * Keyed by the name given at registration, so one name maps to at most one listener; listeners
     * are called in the map's order, not in registration order.
     */
    private ConcurrentHashMap<String, MmiListener> listeners;

    public MmiListenerManager() {
        listeners = new ConcurrentHashMap<>();
    }

    /**
     * Null names or listeners are ignored, and a second registration under a name that is already
     * present is dropped, so the first listener keeps the name until removeListener is called with
     * it.
     */
    public final void addListener(String className, MmiListener listener) {
        // The lock makes the containsKey check and the put one step, so two threads adding the
        // same name cannot both pass the check.
        synchronized (this) {
            if (className == null || listener == null) return;
            if (listeners.containsKey(className)) {
                return;
            }
            logger.d(TAG, "addListener: tag = " + className);
            listeners.put(className, listener);
        }
    }

    public final void clearListeners() {
        logger.d(TAG, "clearListener");
        synchronized (this) {
            listeners.clear();
            logger.d(TAG, "cleared");
        }
    }

    public void notifyRawPacket(byte[] rawPacket) {
        for (MmiListener listener: listeners.values()) {
            if (listener != null) {
                listener.onRawPacket(rawPacket);
            }
        }
    }

    public final void notifyRespSuccess(String className) {
        for (MmiListener listener: listeners.values()) {
            if (listener != null) {
                listener.OnRespSuccess(className);
            }
        }
    }

    public final void notifyRawResponse(byte[] data) {
        for (MmiListener listener: listeners.values()) {
            if (listener != null) {
                listener.onRawResponse(data);
            }
        }
    }

    public void notifyNotified(byte cmdId) {
        for (MmiListener listener: listeners.values()) {
            if (listener != null) {
                listener.onNotified(cmdId);
            }
        }
    }

    public final void notifyModelUpdate(byte target, A2dpSettings model) {
        for (MmiListener listener: listeners.values()) {
            if (listener != null) {
                listener.onModelUpdate(target, model);
            }
        }
    }

    /**
     * Listeners receive the numeric id from partner.getId() rather than the enum itself.
     */
    public final void notifyInfo(AgentPartnerEnum partner, String str1, String str2) {
        for (MmiListener listener: listeners.values()) {
            if (listener != null) {
                listener.onAgentStrings(partner.getId(), str1, str2);
            }
        }
    }

    public final void notifyListResult(byte target, boolean result, List<CommandEntry> keyMapList) {
        for (MmiListener listener: listeners.values()) {
            if (listener != null) {
                listener.onListResult(target, result, keyMapList);
            }
        }
    }

    public final void notifyDataReceived(byte packetType, byte keyId, short length, byte[] data) {
        for (MmiListener listener: listeners.values()) {
            if (listener != null) {
                listener.onDataReceived(packetType, keyId, length, data);
            }
        }
    }

    /**
     * A zero flag is reported as true and any other value as false; for example 0x00 gives
     * onFlagState(statusCode, true) and 0x01 gives false.
     */
    public final void notifyFlagSet(byte statusCode, byte flag) {
        for (MmiListener listener: listeners.values()) {
            if (listener != null) {
                if (flag != (byte) 0x00) {
                    listener.onFlagState(statusCode, false);
                } else {
                    listener.onFlagState(statusCode, true);
                }
            }
        }
    }

    public final void notifyStatusChanged(byte cmdId, byte mmiStatusValue) {
        for (MmiListener listener: listeners.values()) {
            if (listener != null) {
                listener.onStatusChanged(cmdId, mmiStatusValue);
            }
        }
    }

    /**
     * Uses the same inversion as notifyFlagSet but calls onByteFlag: a zero flag becomes true and
     * any non-zero flag becomes false.
     */
    public final void notifyFlagChanged(byte statusCode, byte flag) {
        for (MmiListener listener: listeners.values()) {
            if (listener != null) {
                if (flag != (byte) 0x00) {
                    listener.onByteFlag(statusCode, false);
                } else {
                    listener.onByteFlag(statusCode, true);
                }
            }
        }
    }

    public final void notifyShareModeState(byte num) {
        logger.d(TAG, "notifyShareModeState: state= " + HexUtils.byteToHex(num));
        for (MmiListener listener: listeners.values()) {
            if (listener != null) {
                listener.onShareModeChanged(num);
            }
        }
    }

    public final void notifyValueChanged(byte statusCode, byte num) {
        for (MmiListener listener: listeners.values()) {
            if (listener != null) {
                listener.onValueChanged(statusCode, num);
            }
        }
    }

    public final void notifyObjectResult(int resType, Object obj) {
        for (MmiListener listener: listeners.values()) {
            if (listener != null) {
                listener.onObjectEvent(resType,obj);
            }
        }
    }

    public final void notifyIntResult(int resType, int type) {
        for (MmiListener listener: listeners.values()) {
            if (listener != null) {
                listener.onIntPair(resType,type);
            }
        }
    }

    public final void notifyResponseTimeout() {
        for (MmiListener listener: listeners.values()) {
            if (listener != null) {
                listener.onResponseTimeout();
            }
        }
    }

    /**
     * Logs the reason before any listener runs, then passes the same string to each listener.
     */
    public final void notifyStopped(String reason) {
        logger.d(TAG, "onStopped: " + reason);
        for (MmiListener listener: listeners.values()) {
            if (listener != null) {
                listener.onStopped(reason);
            }
        }
    }

    /**
     * A null tag is ignored, and removing a name that was never added leaves the map unchanged.
     */
    public final void removeListener(String tag) {
        logger.d(TAG, "removeListener: tag = " + tag);
        synchronized (this) {
            if (tag == null) return;
            listeners.remove(tag);
            logger.d(TAG, "removed");
        }
    }

}
