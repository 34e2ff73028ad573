/*
 * Holds named HostStateListener objects and broadcasts each link event to all of them. Each notify
 * method holds the object's lock for the whole loop, so adding or removing a listener from another
 * thread waits until the broadcast ends. A listener that does so from inside its own callback
 * re-enters the lock, and the map's weakly consistent iterator carries on. Listeners are called in
 * map order, which does not follow insertion order.
 */
package com.lorvevel.liblinker.host;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class HostStateListenerMgr {
    static final String TAG = "HostStateListenerMgr";

    private LorvevelLogger logger = LorvevelLogger.getInstance();
    private ConcurrentHashMap<String, HostStateListener> listeners = new ConcurrentHashMap();

    public final void setLogger(LorvevelLogger logger) {
        this.logger = logger;
    }

    /**
     * Rejects a null key or listener and a key already present, so the first listener registered
     * under a name stays until it is removed.
     */
    public final boolean addListener(String key, HostStateListener listener) {
        synchronized (this) {
            if (keyInvalid(key, listener)) {
                return false;
            }

            if (listeners.containsKey(key)) {
                return false;
            }

            listeners.put(key, listener);
            logger.d(TAG, "state = Listener added: " + key);
            logger.d(TAG, "state = Listener cnt: " + listeners.entrySet().size());
        }
        return true;
    }

    /**
     * Drops every listener under the lock and always returns true.
     */
    public final boolean clearAllListeners() {
        logger.d(TAG, "function = clearAllListener()");
        synchronized (this) {
            listeners.clear();
        }
        return true;
    }

    /**
     * As in every notify method here, an exception thrown by one listener escapes the method and
     * the remaining listeners are not called.
     */
    public final void notifyConnected() {
        logger.d(TAG, "function = onHostConnected()");
        synchronized (this) {
            Iterator<Map.Entry<String, HostStateListener>> iterator = listeners.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, HostStateListener> entry = iterator.next();
                entry.getValue().onHostConnected();
            }
        }
    }

    public final void notifyDisconnected() {
        logger.d(TAG, "function = onHostDisconnected()");
        synchronized (this) {
            Iterator<Map.Entry<String, HostStateListener>> iterator = listeners.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, HostStateListener> entry = iterator.next();
                entry.getValue().onHostDisconnected();
            }
        }
    }

    public final void notifyError(int errorcode) {
        logger.d(TAG, "function = onHostError: " + errorcode);
        synchronized (this) {
            Iterator<Map.Entry<String, HostStateListener>> iterator = listeners.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, HostStateListener> entry = iterator.next();
                entry.getValue().onHostError(errorcode);
            }
        }
    }

    /**
     * The count is logged before the lock is taken, so it can differ from the number actually
     * called if the map changes in between.
     */
    public final void notifyInitialized() {
        logger.d(TAG, "function = onHostInitialized()");
        logger.d(TAG, "variable = mNameListenerMap count: " + listeners.size());
        synchronized (this) {
            Iterator<Map.Entry<String, HostStateListener>> iterator = listeners.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, HostStateListener> entry = iterator.next();
                logger.d(TAG, "variable = listener name: " + entry.getKey());
                entry.getValue().onHostInitialized();
            }
        }
    }

    public final void notifyWaitingConnectable() {
        logger.d(TAG, "function = onHostWaitingConnectable()");
        synchronized (this) {
            Iterator<Map.Entry<String, HostStateListener>> iterator = listeners.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, HostStateListener> entry = iterator.next();
                entry.getValue().onHostWaitingConnectable();
            }
        }

    }

    /**
     * Returns false for a null or unknown key; true only when a listener was removed.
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

    private boolean keyInvalid(String key, Object listener) {
        return key == null || listener == null;
    }
}
