/*
 * Keeps named HostDataListener objects in a concurrent map and fans incoming packets and schedule
 * timeouts out to them. A packet goes to each listener in map order until one returns true, and
 * the listener stored under "LorvevelMmiMgr" is held back as the last resort. Every listener
 * receives each timeout.
 */
package com.lorvevel.liblinker.host;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class HostDataListenerMgr {
    static final String TAG = "HostDataListenerMgr";

    private LorvevelLogger logger = LorvevelLogger.getInstance();
    /**
     * Keys are listener names; ConcurrentHashMap gives no defined iteration order, so insertion
     * order does not decide which listener sees a packet first.
     */
    private ConcurrentHashMap<String, HostDataListener> listeners = new ConcurrentHashMap();

    public final void setLogger(LorvevelLogger logger) {
        this.logger = logger;
    }

    /**
     * Returns false for a null key or a null listener; otherwise the listener is stored under key.
     */
    public final boolean addListener(String key, HostDataListener listener) {
        synchronized (this) {
            if (keyInvalid(key, listener)) {
                return false;
            }

            if (listeners.contains(key)) {
                return false;
            }

            listeners.put(key, listener);
            logger.d(TAG, "state = Listener added: " + key);
        }

        return true;
    }

    public final boolean clearAllListeners() {
        logger.d(TAG, "function = clearAllListener()");
        synchronized (this) {
            listeners.clear();
        }

        return true;
    }

    /**
     * Takes no lock, so it can run while listeners are added or removed, and the map's iteration
     * is weakly consistent. An exception from any listener ends this packet's dispatch and is only
     * logged.
     */
    public final void dispatchPacket(byte[] data) {
        try {
            for (Map.Entry<String, HostDataListener> entry : listeners.entrySet()) {
                //strMMI is handled data by default, it would be handle if listener is not produce response.
                if (entry.getKey().equalsIgnoreCase("LorvevelMmiMgr")) {
                    continue;
                }

                if (entry.getValue().onHostPacketReceived(data)) {
                    return;
                }
            }

            // "LorvevelMmiMgr" is the fallback, called only when no other listener consumed the
            // packet; its return value is ignored.
            if (listeners.containsKey("LorvevelMmiMgr")) {
                listeners.get("LorvevelMmiMgr").onHostPacketReceived(data);
            }
        } catch (Exception ex) {
            logger.e(ex);
        }
    }

    /**
     * Every listener is called whatever it returns; the loop holds the lock, so add and remove
     * wait until all have been called.
     */
    public final void notifyScheduleTimeout(TxScheduler.TxData task) {
        logger.d(TAG, "function = onHostScheduleTimeout()");
        synchronized (this) {
            Iterator<Map.Entry<String, HostDataListener>> iterator = listeners.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, HostDataListener> entry = iterator.next();
                entry.getValue().onHostScheduleTimeout(task);
            }
        }
    }

    /**
     * Returns false for a null key or one not present.
     */
    public final boolean removeListener(String key) {
        synchronized (this) {
            if (key == null) {
                return false;

            }

            if (!listeners.containsKey(key)) {
                return false;
            }

            listeners.remove(key);
            logger.d(TAG, "state = Listener removed: " + key);
        }
        return true;
    }

    private boolean keyInvalid(
            String key,
            Object listener
    ) {
        return key == null || listener == null;
    }


}
