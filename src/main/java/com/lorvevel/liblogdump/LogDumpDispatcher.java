/*
 * Fans events from log parsing out to listeners registered under string tags. Each broadcast
 * method calls one LogDumpListener callback on every registered listener. The notify methods
 * choose listeners by tag instead: either one exact tag, or all tags not containing a given text.
 * The map is a ConcurrentHashMap, so broadcasts run without a lock and see a weakly consistent
 * view while addListener and the remove methods, which synchronize on this, change it. The order
 * in which listeners are called is not defined.
 */
package com.lorvevel.liblogdump;

import com.lorvevel.liblogdump.offlinedump.DumpTypeEnum;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LogDumpDispatcher {
    /**
     * Keys are tags; the notify methods match the texts OnlineLogFragment and OnlineLogTabFragment
     * against them.
     */
    private ConcurrentHashMap<String, LogDumpListener> listeners = new ConcurrentHashMap<>();

    /**
     * The first listener for a tag wins: a second add with the same tag is ignored until
     * removeListener frees it. Null tags or listeners are skipped.
     */
    public final void addListener(String tag, LogDumpListener listener) {
        synchronized (this) {
            if (tag != null && listener != null) {
                if (!this.listeners.containsKey(tag)) {
                    this.listeners.put(tag, listener);
                }
            }
        }
    }

    /**
     * Calls the same OnRespSuccess callback as broadcastSuccess.
     */
    public final void broadcastResponse(String resp) {
        for (LogDumpListener l : this.listeners.values()) {
            if (l != null) {
                l.OnRespSuccess(resp);
            }
        }
    }

    /**
     * Excludes by substring, so every tag containing OnlineLogTabFragment is skipped; all other
     * listeners get onTabLine.
     */
    public final void notifyExceptTabFragment(String msg) {
        for (Map.Entry<String, LogDumpListener> listener : this.listeners.entrySet()) {
            if (listener != null && !listener.getKey().contains("OnlineLogTabFragment")) {
                listener.getValue().onTabLine(msg);
            }
        }
    }

    public final void broadcastEvent(byte evt, byte subEvt, byte sts) {
        for (LogDumpListener l : this.listeners.values()) {
            if (l != null) {
                l.onEventCode(evt, subEvt, sts);
            }
        }
    }

    public final void broadcastEnabled(boolean enabled) {
        for (LogDumpListener l : this.listeners.values()) {
            if (l != null) {
                l.onEnabledChanged(enabled);
            }
        }
    }

    /**
     * Goes to onByteStatus, a different callback from the onStatusByte used by
     * broadcastStatusByte.
     */
    public final void broadcastByteStatus(byte statusByte) {
        for (LogDumpListener l : this.listeners.values()) {
            if (l != null) {
                l.onByteStatus(statusByte);
            }
        }
    }

    public final void broadcastProgress(int percentage, int total, DumpTypeEnum dumpouttype) {
        for (LogDumpListener l : this.listeners.values()) {
            if (l != null) {
                l.onProgress(percentage, total, dumpouttype);
            }
        }
    }

    public final void broadcastStatusByte(byte statusByte) {
        for (LogDumpListener l : this.listeners.values()) {
            if (l != null) {
                l.onStatusByte(statusByte);
            }
        }
    }

    public final void broadcastKeyValue(String key, String value) {
        for (LogDumpListener l : this.listeners.values()) {
            if (l != null) {
                l.onKeyValue(key, value);
            }
        }
    }

    public final void broadcastSuccess(String msg) {
        for (LogDumpListener l : this.listeners.values()) {
            if (l != null) {
                l.OnRespSuccess(msg);
            }
        }
    }

    public final void broadcastMessage(String msg) {
        for (LogDumpListener l : this.listeners.values()) {
            if (l != null) {
                l.onMessage(msg);
            }
        }
    }

    /**
     * Delivers the byte through onCommandResult.
     */
    public final void broadcastMode(byte subEventCode) {
        for (LogDumpListener l : this.listeners.values()) {
            if (l != null) {
                l.onCommandResult(subEventCode);
            }
        }
    }

    public final void broadcastReset() {
        for (LogDumpListener l : this.listeners.values()) {
            if (l != null) {
                l.onReset();
            }
        }
    }

    public final void broadcastDumpProgress(int numberMessages, int per, DumpTypeEnum dumpouttype, int percentage) {
        for (LogDumpListener l : this.listeners.values()) {
            if (l != null) {
                l.onDumpProgress(numberMessages, per, dumpouttype, percentage);
            }
        }
    }

    /**
     * Excludes by substring: a tag such as OnlineLogTabFragment does not contain
     * OnlineLogFragment, so it still receives onOnlineLine here.
     */
    public final void notifyExceptOnlineFragment(String msg) {
        for (Map.Entry<String, LogDumpListener> listener : this.listeners.entrySet()) {
            if (listener != null && !listener.getKey().contains("OnlineLogFragment")) {
                listener.getValue().onOnlineLine(msg);
            }
        }
    }

    public final void broadcastCleared() {
        for (LogDumpListener l : this.listeners.values()) {
            if (l != null) {
                l.onCleared();
            }
        }
    }

    public final void broadcastRawData(byte[] bytes, boolean isSend) {
        for (LogDumpListener l : this.listeners.values()) {
            if (l != null) {
                l.onRawData(bytes, isSend);
            }
        }
    }

    /**
     * Exact key lookup, unlike the substring tests; RawLinkReader uses this for the online parser
     * and notifyExceptOnlineFragment for all other parsers.
     */
    public final void notifyOnlineFragment(String msg) {
        LogDumpListener listener = this.listeners.get("OnlineLogFragment");
        if (listener != null) {
            listener.onOnlineLine(msg);
        }
    }

    public final void broadcastStopped(String reason) {
        for (LogDumpListener l : this.listeners.values()) {
            if (l != null) {
                l.onStopped(reason);
            }
        }
    }

    public final void broadcastSectionRead(String data, byte flag) {
        for (LogDumpListener l : this.listeners.values()) {
            if (l != null) {
                l.onSectionRead(data, flag);
            }
        }
    }

    /**
     * ConcurrentHashMap allows removal while iterating its key set, so this empties the map
     * without a ConcurrentModificationException.
     */
    public final void removeAllListeners() {
        synchronized (this) {
            for (String key : this.listeners.keySet()) {
                this.listeners.remove(key);
            }
        }
    }

    /**
     * Removing an unknown tag does nothing; a null tag is skipped.
     */
    public final void removeListener(String tag) {
        synchronized (this) {
            if (tag != null) {
                this.listeners.remove(tag);
            }
        }
    }
}
