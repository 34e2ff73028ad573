/*
 * Fans out device events to every registered MmiListener, acting as a registry keyed by
 * caller-chosen strings. Callers register with addListener and unregister with removeListener;
 * each notify method walks the current listener values and invokes the matching callback,
 * sometimes after logging the value in hex or translating arguments first. The listener map is the
 * only shared state: registration changes are serialized on this instance, while dispatch reads
 * the concurrent map without taking that lock, so events can be delivered from any thread while
 * listeners are added or removed. Delivery order follows the map's iteration order, not
 * registration order.
 */
package com.lorvevel.libmmi1562;

import app.util.bytes.HexUtils;

import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.model.FeatureModel;
import com.lorvevel.libmmi1562.model.MmiDeviceInfo;
import com.lorvevel.libmmi1562.model.MmiEventInfo;
import com.lorvevel.liblogger.LorvevelLogger;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import keymap.CommandEntry;

public class MmiListenerManager {
    /**
     * Shared logger used by the dispatch methods that record their arguments before fanning out.
     */
    LorvevelLogger logger = LorvevelLogger.getInstance();
    private static final String TAG = "LorvevelMmiListenerMgr";
    /**
     * Listeners keyed by the caller's registration key, at most one per key; ConcurrentHashMap
     * rejects null keys and values, which addListener guards against before inserting.
     */
    private ConcurrentHashMap<String, MmiListener> listeners;

    /**
     * Starts with an empty registry, so every notify call delivers nothing until addListener has
     * run.
     */
    public MmiListenerManager() {
        this.listeners = new ConcurrentHashMap();
    }

    /**
     * Typical dispatch: the loop walks a weakly consistent view of the map values, so a listener
     * added or removed mid-loop may or may not receive this event and no
     * ConcurrentModificationException is thrown. An exception from one listener propagates out of
     * this method and the remaining listeners are skipped.
     */
    public final void notifyModeChanged(byte state) {
        Iterator iterator = this.listeners.values().iterator();

        while(iterator.hasNext()) {
            MmiListener listener = (MmiListener)iterator.next();
            if (listener != null) {
                listener.notifyModeChanged(state);
            }
        }
    }

    public final void notifyFlagChanged(boolean isChanged) {
        Iterator iterator = this.listeners.values().iterator();

        while(iterator.hasNext()) {
            MmiListener listener = (MmiListener)iterator.next();
            if (listener != null) {
                listener.notifyFlagChanged(isChanged);
            }
        }
    }

    /**
     * Passes all four values through unchanged; boolText may be null, since only the listener
     * itself is null-checked.
     */
    public final void notifyFlagsWithText(byte state, boolean enabled, boolean flagState, String boolText) {
        Iterator iterator = this.listeners.values().iterator();

        while(iterator.hasNext()) {
            MmiListener listener = (MmiListener)iterator.next();
            if (listener != null) {
                listener.notifyFlagsWithText(state, enabled, flagState, boolText);
            }
        }
    }

    public final void notifyPowerState(boolean isOn) {
        Iterator iterator = this.listeners.values().iterator();

        while(iterator.hasNext()) {
            MmiListener listener = (MmiListener)iterator.next();
            if (listener != null) {
                listener.notifyPowerState(isOn);
            }
        }
    }

    public final void notifyBoolState(boolean state) {
        Iterator iterator = this.listeners.values().iterator();

        while(iterator.hasNext()) {
            MmiListener listener = (MmiListener)iterator.next();
            if (listener != null) {
                listener.notifyBoolState(state);
            }
        }
    }

    public final void notifyBoolFlag(boolean isTrue) {
        Iterator iterator = this.listeners.values().iterator();

        while(iterator.hasNext()) {
            MmiListener listener = (MmiListener)iterator.next();
            if (listener != null) {
                listener.notifyBoolFlag(isTrue);
            }
        }
    }

    public final void notifyByteEvent(byte eventType) {
        Iterator iterator = this.listeners.values().iterator();

        while(iterator.hasNext()) {
            MmiListener listener = (MmiListener)iterator.next();
            if (listener != null) {
                listener.notifyByteEvent(eventType);
            }
        }
    }

    public final void notifyRaceStatus(byte raceStatus) {
        Iterator iterator = this.listeners.values().iterator();

        while(iterator.hasNext()) {
            MmiListener listener = (MmiListener)iterator.next();
            if (listener != null) {
                listener.notifyRaceStatus(raceStatus);
            }
        }
    }

    public final void notifyTripleState(byte state, boolean enabled, byte value) {
        Iterator iterator = this.listeners.values().iterator();

        while(iterator.hasNext()) {
            MmiListener listener = (MmiListener)iterator.next();
            if (listener != null) {
                listener.notifyTripleState(state, enabled, value);
            }
        }
    }

    public final void notifyDisplayState(byte state) {
        Iterator iterator = this.listeners.values().iterator();

        while(iterator.hasNext()) {
            MmiListener listener = (MmiListener)iterator.next();
            if (listener != null) {
                listener.notifyDisplayState(state);
            }
        }
    }

    public final void notifyTouchOnOff(byte state) {
        // The byte is logged in hex form before dispatch, so the log line appears even when no
        // listener is registered.
        this.logger.d("LorvevelMmiListenerMgr", "notifyTouchOnOff: " + HexUtils.byteToHex(state));
        Iterator iterator = this.listeners.values().iterator();

        while(iterator.hasNext()) {
            MmiListener listener = (MmiListener)iterator.next();
            if (listener != null) {
                listener.notifyTouchOnOff(state);
            }
        }
    }

    public final void notifyEventInfo(MmiEventInfo eventInfo) {
        Iterator iterator = this.listeners.values().iterator();

        while(iterator.hasNext()) {
            MmiListener listener = (MmiListener)iterator.next();
            if (listener != null) {
                listener.notifyEventInfo(eventInfo);
            }
        }
    }

    public final void notifyPairingModeState(byte state) {
        // Same log-then-dispatch order as notifyTouchOnOff.
        this.logger.d("LorvevelMmiListenerMgr", "notifyPairingModeState: state= " + HexUtils.byteToHex(state));
        Iterator iterator = this.listeners.values().iterator();

        while(iterator.hasNext()) {
            MmiListener listener = (MmiListener)iterator.next();
            if (listener != null) {
                listener.notifyPairingModeState(state);
            }
        }
    }

    /**
     * Translates the enum to its byte id via getId once per listener; with at least one listener a
     * null agentPartnerMode throws NullPointerException, while with an empty registry a null enum
     * passes silently because getId is never reached.
     */
    public final void notifyAgentDetails(AgentPartnerEnum agentPartnerMode, String agentPartnerModeName, String agentPartnerEnabledName) {
        Iterator iterator = this.listeners.values().iterator();

        while(iterator.hasNext()) {
            MmiListener listener = (MmiListener)iterator.next();
            if (listener != null) {
                listener.notifyAgentDetails(agentPartnerMode.getId(), agentPartnerModeName, agentPartnerEnabledName);
            }
        }
    }

    /**
     * Same enum-to-id translation as notifyAgentDetails: the listener receives
     * agentPartner.getId() as its state byte alongside the name.
     */
    public final void notifyAgentName(AgentPartnerEnum agentPartner, String agentName) {
        Iterator iterator = this.listeners.values().iterator();

        while(iterator.hasNext()) {
            MmiListener listener = (MmiListener)iterator.next();
            if (listener != null) {
                listener.notifyAgentName(agentPartner.getId(), agentName);
            }
        }
    }

    public final void notifySetShareModeStatus(byte status) {
        // Logs the status byte in hex before any listener is called.
        this.logger.d("LorvevelMmiListenerMgr", "notifySetShareModeStatus: status= " + HexUtils.byteToHex(status));
        Iterator iterator = this.listeners.values().iterator();

        while(iterator.hasNext()) {
            MmiListener listener = (MmiListener)iterator.next();
            if (listener != null) {
                listener.notifySetShareModeStatus(status);
            }
        }
    }

    /**
     * Converts the device byte to a boolean with inverted sense: 0 means true and any other value,
     * such as 1 or -1, means false. For example checked=0x00 delivers notifyCheckState(state,
     * true), checked=0x01 delivers notifyCheckState(state, false).
     */
    public final void notifyCheckState(byte state, byte checked) {
        Iterator iterator = this.listeners.values().iterator();

        while(iterator.hasNext()) {
            MmiListener listener = (MmiListener)iterator.next();
            if (listener != null) {
                // The comparison runs once per listener, but its result depends only on the
                // argument, so every listener gets the same boolean.
                if (checked == 0) {
                    listener.notifyCheckState(state, true);
                } else {
                    listener.notifyCheckState(state, false);
                }
            }
        }
    }

    public final void notifyShareModeState(byte state) {
        this.logger.d("LorvevelMmiListenerMgr", "notifyShareModeState: state= " + HexUtils.byteToHex(state));
        Iterator iterator = this.listeners.values().iterator();

        while(iterator.hasNext()) {
            MmiListener listener = (MmiListener)iterator.next();
            if (listener != null) {
                listener.notifyShareModeState(state);
            }
        }
    }

    /**
     * Same zero-is-true conversion as notifyCheckState, forwarded to notifyFlagState; checked=2
     * delivers false.
     */
    public final void notifyFlagState(byte state, byte checked) {
        Iterator iterator = this.listeners.values().iterator();

        while(iterator.hasNext()) {
            MmiListener listener = (MmiListener)iterator.next();
            if (listener != null) {
                if (checked == 0) {
                    listener.notifyFlagState(state, true);
                } else {
                    listener.notifyFlagState(state, false);
                }
            }
        }
    }

    /**
     * Zero-is-true conversion again; the parameter named state here is forwarded as the listener's
     * type argument.
     */
    public final void notifyEnableState(byte state, byte checked) {
        Iterator iterator = this.listeners.values().iterator();

        while(iterator.hasNext()) {
            MmiListener listener = (MmiListener)iterator.next();
            if (listener != null) {
                if (checked == 0) {
                    listener.notifyEnableState(state, true);
                } else {
                    listener.notifyEnableState(state, false);
                }
            }
        }
    }

    /**
     * Zero-is-true conversion, forwarded to notifyToggleState; the raw byte is never passed on, so
     * listeners cannot tell 1 from any other nonzero value.
     */
    public final void notifyToggleState(byte state, byte checked) {
        Iterator iterator = this.listeners.values().iterator();

        while(iterator.hasNext()) {
            MmiListener listener = (MmiListener)iterator.next();
            if (listener != null) {
                if (checked == 0) {
                    listener.notifyToggleState(state, true);
                } else {
                    listener.notifyToggleState(state, false);
                }
            }
        }
    }

    public final void notifyByteShort(byte value, short shortValue) {
        Iterator iterator = this.listeners.values().iterator();

        while(iterator.hasNext()) {
            MmiListener listener = (MmiListener)iterator.next();
            if (listener != null) {
                listener.notifyByteShort(value, shortValue);
            }
        }
    }

    public final void notifyIntPair(int leftValue, int rightValue) {
        Iterator iterator = this.listeners.values().iterator();

        while(iterator.hasNext()) {
            MmiListener listener = (MmiListener)iterator.next();
            if (listener != null) {
                listener.notifyIntPair(leftValue, rightValue);
            }
        }
    }

    public final void notifyPairValue(byte value, byte pairValue) {
        Iterator iterator = this.listeners.values().iterator();

        while(iterator.hasNext()) {
            MmiListener listener = (MmiListener)iterator.next();
            if (listener != null) {
                listener.notifyPairValue(value, pairValue);
            }
        }
    }

    /**
     * result is forwarded as a plain Object, so each listener has to cast it according to code.
     */
    public final void notifyObjectResult(int code, Object result) {
        Iterator iterator = this.listeners.values().iterator();

        while(iterator.hasNext()) {
            MmiListener listener = (MmiListener)iterator.next();
            if (listener != null) {
                listener.notifyObjectResult(code, result);
            }
        }
    }

    /**
     * The same array reference goes to every listener; a listener that writes into it changes what
     * later listeners in this loop see.
     */
    public final void notifyRawData(byte[] rawData) {
        Iterator iterator = this.listeners.values().iterator();

        while(iterator.hasNext()) {
            MmiListener listener = (MmiListener)iterator.next();
            if (listener != null) {
                listener.notifyRawData(rawData);
            }
        }
    }

    public final void notifyIndicator(byte soIndicator) {
        Iterator iterator = this.listeners.values().iterator();

        while(iterator.hasNext()) {
            MmiListener listener = (MmiListener)iterator.next();
            if (listener != null) {
                listener.notifyIndicator(soIndicator);
            }
        }
    }

    /**
     * Unlike notifyAgentDetails, the enum here is forwarded as is, next to the already numeric
     * partner and id bytes.
     */
    public final void notifyAgentData(byte agentPartner, byte agentId, byte[] data, AgentPartnerEnum eventType) {
        Iterator iterator = this.listeners.values().iterator();

        while(iterator.hasNext()) {
            MmiListener listener = (MmiListener)iterator.next();
            if (listener != null) {
                listener.notifyAgentData(agentPartner, agentId, data, eventType);
            }
        }
    }

    public final void notifyShortValue(short shortValue) {
        Iterator iterator = this.listeners.values().iterator();

        while(iterator.hasNext()) {
            MmiListener listener = (MmiListener)iterator.next();
            if (listener != null) {
                listener.notifyShortValue(shortValue);
            }
        }
    }

    public final void notifyShortResult(short result) {
        Iterator iterator = this.listeners.values().iterator();

        while(iterator.hasNext()) {
            MmiListener listener = (MmiListener)iterator.next();
            if (listener != null) {
                listener.notifyShortResult(result);
            }
        }
    }

    public final void notifyStatusInfo(byte status, FeatureModel statusModel) {
        Iterator iterator = this.listeners.values().iterator();

        while(iterator.hasNext()) {
            MmiListener listener = (MmiListener)iterator.next();
            if (listener != null) {
                listener.notifyStatusInfo(status, statusModel);
            }
        }
    }

    /**
     * Logs both status bytes in hex but not the two address arrays, which are forwarded by
     * reference to each listener.
     */
    public final void notifyLinkDeviceStatus(byte status, byte updatedStatus, byte[] deviceAddr, byte[] partnerAddr) {
        this.logger.d("LorvevelMmiListenerMgr", "notifyLinkDeviceStatus: oldStatus= " + HexUtils.byteToHex(status) + ", newStatus= " + HexUtils.byteToHex(updatedStatus));
        Iterator iterator = this.listeners.values().iterator();

        while(iterator.hasNext()) {
            MmiListener listener = (MmiListener)iterator.next();
            if (listener != null) {
                listener.notifyLinkDeviceStatus(status, updatedStatus, deviceAddr, partnerAddr);
            }
        }
    }

    /**
     * Logs only the count; entriesCount is forwarded alongside the list and is not compared with
     * entries.size() here.
     */
    public final void notifyLinkHistory(int entriesCount, List<byte[]> entries) {
        this.logger.d("LorvevelMmiListenerMgr", "notifyLinkHistory: count= " + entriesCount);
        Iterator iterator = this.listeners.values().iterator();

        while(iterator.hasNext()) {
            MmiListener listener = (MmiListener)iterator.next();
            if (listener != null) {
                listener.notifyLinkHistory(entriesCount, entries);
            }
        }
    }

    public final void notifyDeviceInfo(byte pageId, MmiDeviceInfo deviceInfo) {
        Iterator iterator = this.listeners.values().iterator();

        while(iterator.hasNext()) {
            MmiListener listener = (MmiListener)iterator.next();
            if (listener != null) {
                listener.notifyDeviceInfo(pageId, deviceInfo);
            }
        }
    }

    /**
     * The command list reference is shared by all listeners, as with the array arguments
     * elsewhere.
     */
    public final void notifyPairingList(byte state, boolean status, List<CommandEntry> commands) {
        Iterator iterator = this.listeners.values().iterator();

        while(iterator.hasNext()) {
            MmiListener listener = (MmiListener)iterator.next();
            if (listener != null) {
                listener.notifyPairingList(state, status, commands);
            }
        }
    }

    /**
     * Maps to the listener's onResponseTimeout callback; no argument is carried.
     */
    public final void notifyResponseTimeout() {
        Iterator iterator = this.listeners.values().iterator();

        while(iterator.hasNext()) {
            MmiListener listener = (MmiListener)iterator.next();
            if (listener != null) {
                listener.onResponseTimeout();
            }
        }
    }

    /**
     * Maps to the listener's OnRespSuccess callback with the given address.
     */
    public final void notifyRespSuccess(String address) {
        Iterator iterator = this.listeners.values().iterator();

        while(iterator.hasNext()) {
            MmiListener listener = (MmiListener)iterator.next();
            if (listener != null) {
                listener.OnRespSuccess(address);
            }
        }
    }

    public final void notifyBytesReceived(byte[] data) {
        Iterator iterator = this.listeners.values().iterator();

        while(iterator.hasNext()) {
            MmiListener listener = (MmiListener)iterator.next();
            if (listener != null) {
                listener.notifyBytesReceived(data);
            }
        }
    }

    /**
     * Maps to the listener's onStopped callback declared in MmiListener.
     */
    public final void notifyStopped(String address) {
        Iterator iterator = this.listeners.values().iterator();

        while(iterator.hasNext()) {
            MmiListener listener = (MmiListener)iterator.next();
            if (listener != null) {
                listener.onStopped(address);
            }
        }
    }

    /**
     * Removes by key under this instance's lock; a null key is ignored rather than passed to
     * ConcurrentHashMap.remove, which would throw on it, and removing an absent key changes
     * nothing. A dispatch loop already running may still call the removed listener.
     */
    public final void removeListener(String key) {
        synchronized(this) {
            if (key != null) {
                this.listeners.remove(key);
            }
        }
    }

    /**
     * Registers toAdd under key only when both are non-null and the key is unused; a second add
     * with an existing key keeps the first listener and drops the new one without any signal.
     * Holding this instance's lock makes the containsKey check and the put act as one step with
     * respect to other add and remove calls.
     */
    public final void addListener(String key, MmiListener toAdd) {
        synchronized(this) {
            if (key != null && toAdd != null) {
                if (!this.listeners.containsKey(key)) {
                    this.listeners.put(key, toAdd);
                }

            }
        }
    }
}
