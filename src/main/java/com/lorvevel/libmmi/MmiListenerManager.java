/*
 * Keeps LorvevelMmiListener instances keyed by a string id and broadcasts each event to all of
 * them. Registration changes run under this object's monitor. The notify methods iterate the map's
 * values without locking; that iteration is weakly consistent, so a listener added or removed
 * mid-broadcast may or may not be called, and no ConcurrentModificationException arises. Listeners
 * run on the notifying thread. Most notify methods forward their arguments unchanged, but a few
 * turn a status byte into a boolean, convert an enum to its id, or reshape a byte array first.
 */
package com.lorvevel.libmmi;

import app.util.bytes.HexUtils;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.liblogger.LorvevelLogger;

import keymap.CommandEntry;

import java.util.concurrent.ConcurrentHashMap;

public class MmiListenerManager {

    private static final String TAG = "LorvevelMmiListenerMgr";
    /**
     * ConcurrentHashMap rejects null keys and values, which is why add and remove check their
     * arguments before touching it.
     */
    private ConcurrentHashMap<String, LorvevelMmiListener> listeners = new ConcurrentHashMap<>();

    /**
     * Shared logger, used for the debug lines of registration and of a few notifications.
     */
    LorvevelLogger logger = LorvevelLogger.getInstance();

    public final void clearListeners() {
        logger.d(TAG, "clearListener");
        // Holding the monitor keeps a clear from interleaving with an add's check-then-put.
        synchronized (this) {
            listeners.clear();
            logger.d(TAG, "cleared");
        }
    }

    public final void removeListener(String id) {
        logger.d(TAG, "removeListener: tag = " + id);
        synchronized (this) {
            // A null id is ignored because ConcurrentHashMap.remove throws on a null key; an id
            // that is not registered is a no-op.
            if (id != null) {
                listeners.remove(id);
                logger.d(TAG, "removed");
            }
        }
    }

    /**
     * The first listener under an id wins: a later add with the same id is ignored without
     * logging, so replacing one needs removeListener first. A null id or listener is ignored too.
     */
    public final void addListener(String id, LorvevelMmiListener listener) {
        // The lock makes containsKey and put one step, so two threads adding the same id cannot
        // both register.
        synchronized (this) {
            if (id != null && listener != null) {
                if (!listeners.containsKey(id)) {
                    logger.d(TAG, "addListener: tag = " + id);
                    listeners.put(id, listener);
                }
            }
        }
    }

    /**
     * Every notify method follows this pattern: call the same-shaped listener method on each
     * registered listener, in the map's iteration order, after an optional debug log.
     */
    public final void notifyStopped(final String msg) {
        logger.d(TAG, "onStopped: " + msg);
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                listener.onStopped(msg);
            }
        }
    }

    public final void notifyResponseTimeout() {
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                listener.onResponseTimeout();
            }
        }
    }

    public final void notifyCustomResp(final byte[] payload) {
        // Each listener receives the same array instance, so a listener that modifies it changes
        // what later listeners see.
        logger.d(TAG, "notifyCustomResp: " + HexUtils.bytesToHexString(payload));
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                listener.onCustomResp(payload);
            }
        }
    }

    public final void notifyByteEvent(byte event) {
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                listener.onByteEvent(event);
            }
        }
    }

    public final void notifyByteUpdate(byte event) {
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                listener.onByteUpdate(event);
            }
        }
    }

    public final void notifyByteValue(byte value) {
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                listener.onByteValue(value);
            }
        }
    }

    public final void notifyByteStatus(byte status) {
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                listener.onByteStatus(status);
            }
        }
    }

    public final void notifyByteState(byte bytevalue) {
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                listener.onByteState(bytevalue);
            }
        }
    }

    public final void notifyByteReport(byte report) {
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                listener.onByteReport(report);
            }
        }
    }

    public final void notifyByteSignal(byte signal) {
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                listener.onByteSignal(signal);
            }
        }
    }

    public final void notifyByteNotify(byte bNotify) {
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                listener.onByteNotify(bNotify);
            }
        }
    }

    public final void notifyShortValue(short value) {
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                listener.onShortValue(value);
            }
        }
    }

    public final void notifyByteByte(byte value1, byte value2) {
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                listener.onByteByte(value1, value2);
            }
        }
    }

    public final void notifyByteShort(byte value1, short value2) {
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                listener.onByteShort(value1, value2);
            }
        }
    }

    public final void notifyIrOnOff(byte value) {
        logger.d(TAG, "notifyIrOnOff: " + HexUtils.byteToHex(value));
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                listener.onIrOnOff(value);
            }
        }
    }

    public final void notifyTouchOnOff(byte value) {
        logger.d(TAG, "notifyTouchOnOff: " + HexUtils.byteToHex(value));
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                listener.onTouchOnOff(value);
            }
        }
    }

    /**
     * Forwards to onShortByteEvent with the argument order kept.
     */
    public final void notifyShortByte(byte value1, short value2, byte value3) {
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                listener.onShortByteEvent(value1, value2, value3);
            }
        }
    }

    public final void notifyShortNotify(short sNotify) {
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                listener.onShortNotify(sNotify);
            }
        }
    }

    public final void notifyShortState(short sState) {
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                listener.onShortState(sState);
            }
        }
    }

    public final void notifyFlagByte(byte action, boolean btFlag, byte value) {
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                listener.onFlagByte(action, btFlag, value);
            }
        }
    }

    /**
     * The status byte becomes a boolean by the zero-is-true rule: state 0x00 calls
     * onFlagState(action, true), state 0x01 calls onFlagState(action, false).
     */
    public final void notifyFlagState(byte action, byte state) {
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                if (state == 0x00) {
                    listener.onFlagState(action, true);
                } else {
                    listener.onFlagState(action, false);
                }
            }
        }
    }

    public final void notifyBoolState(boolean state) {
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                listener.onBoolState(state);
            }
        }
    }

    public final void notifyBoolNotify(boolean bNotify) {
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                listener.onBoolNotify(bNotify);
            }
        }
    }

    /**
     * Forwards to onBoolFlag.
     */
    public final void notifyAgentFlag(boolean btFlag) {
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                listener.onBoolFlag(btFlag);
            }
        }
    }

    /**
     * Same zero-is-true rule: 0x00 calls onOnOffState(true), anything else onOnOffState(false).
     */
    public final void notifyOnOffState(byte state) {
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                if (state == 0x00) {
                    listener.onOnOffState(true);
                } else {
                    listener.onOnOffState(false);
                }
            }
        }
    }

    /**
     * Turns byte pairs into hex strings with each pair swapped, so bytes 0x12, 0x34 yield the hex
     * text of 0x34, 0x12. The list is built again inside the loop, so each listener receives its
     * own copy; an empty array yields an empty list.
     */
    public final void notifyStringList(final byte[] data) {
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                java.util.List<String> hexStrings = new java.util.ArrayList<>();
                // Steps two bytes at a time and reads data[i + 1], so data must hold an even
                // number of bytes.
                for (int i = 0; i < data.length; i += 2) {
                    byte[] reversed = new byte[]{data[i + 1], data[i]};
                    String swapped = HexUtils.bytesToHexCompact(reversed);
                    hexStrings.add(swapped);
                }

                listener.onStringList(hexStrings);
            }
        }
    }

    public final void notifyStringData(final String data) {
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                listener.onStringData(data);
            }
        }
    }

    public final void notifyRawData(byte[] data) {
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                listener.onRawData(data);
            }
        }
    }

    /**
     * Passes both the raw agent/partner id byte and the enum value, unchanged and side by side.
     */
    public final void notifyRawPacket(byte agentPartnerId, byte byteEvent, byte[] data, AgentPartnerEnum agentPartner) {
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                listener.onRawPacket(agentPartnerId, byteEvent, data, agentPartner);
            }
        }
    }

    /**
     * type and object go through untouched; nothing here checks that the object matches the type.
     */
    public final void notifyObjectEvent(int type, Object object) {
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                listener.onObjectEvent(type, object);
            }
        }
    }

    /**
     * The model object is passed by reference to every listener in turn.
     */
    public final void notifyA2dpInfo(com.lorvevel.libmmi.model.A2dpInfo a2dpInfo) {
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                listener.onA2dpInfo(a2dpInfo);
            }
        }
    }

    public final void notifyAntennaInfo(byte agentPartnerId, com.lorvevel.libmmi.model.AntennaInfo antennaInfo) {
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                listener.onAntennaInfo(agentPartnerId, antennaInfo);
            }
        }
    }

    public final void notifyMmiEvent(byte agentPartnerId, com.lorvevel.libmmi.model.MmiEvent mmiEvent) {
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                listener.onMmiEvent(agentPartnerId, mmiEvent);
            }
        }
    }

    public final void notifyStringResult(byte agentPartnerId, boolean success, final String strResult) {
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                listener.onStringResult(agentPartnerId, success, strResult);
            }
        }
    }

    public final void notifyAgentResult(byte agentPartnerId, boolean btFlag, boolean success, final String str) {
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                listener.onAgentFlagResult(agentPartnerId, btFlag, success, str);
            }
        }
    }

    /**
     * agentPartnerId and success fill the status and notEnd parameters of onListResult, in that
     * order.
     */
    public final void notifyListResult(byte agentPartnerId, boolean success, final java.util.List<CommandEntry> result) {
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                listener.onListResult(agentPartnerId, success, result);
            }
        }
    }

    public final void notifyIntPair(int left, int right) {
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                listener.onIntPair(left, right);
            }
        }
    }

    /**
     * Zero-is-true on flag: flag 0x00 calls onByteFlagState(state, true), any other value passes
     * false.
     */
    public final void notifyFlagChange(byte state, byte flag) {
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                if (flag == 0x00) {
                    listener.onByteFlagState(state, true);
                } else {
                    listener.onByteFlagState(state, false);
                }
            }
        }
    }

    /**
     * Same zero-is-true rule as notifyFlagChange, forwarded to onByteFlag.
     */
    public final void notifyByteFlag(byte value, byte flag) {
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                if (flag == 0x00) {
                    listener.onByteFlag(value, true);
                } else {
                    listener.onByteFlag(value, false);
                }
            }
        }
    }

    /**
     * Same zero-is-true rule again, forwarded to onByteFlagPair.
     */
    public final void notifyByteFlagPair(byte status, byte flag) {
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                if (flag == 0x00) {
                    listener.onByteFlagPair(status, true);
                } else {
                    listener.onByteFlagPair(status, false);
                }
            }
        }
    }

    /**
     * Logs status and channel once before the broadcast, however many listeners are registered.
     */
    public final void notifyRhoDone(boolean success, int agentChannelId) {
        logger.d(TAG, "notifyRhoDone: status= " + success + ", agentChannel= " + agentChannelId);
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                listener.onRhoDone(success, agentChannelId);
            }
        }
    }

    /**
     * The enum becomes its id byte through getId(), so agentPartner must be non-null whenever at
     * least one listener is registered.
     */
    public final void notifyAgentString(AgentPartnerEnum agentPartner, String data) {
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                listener.onAgentString(agentPartner.getId(), data);
            }
        }
    }

    /**
     * Same getId() conversion as notifyAgentString, with both strings forwarded unchanged.
     */
    public final void notifyAgentStrings(AgentPartnerEnum agentPartner, String value1, String value2) {
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                listener.onAgentStrings(agentPartner.getId(), value1, value2);
            }
        }
    }

    /**
     * Forwards the record id to OnRespSuccess.
     */
    public final void notifySuccess(String recordId) {
        for (LorvevelMmiListener listener : listeners.values()) {
            if (listener != null) {
                listener.OnRespSuccess(recordId);
            }
        }
    }
}
