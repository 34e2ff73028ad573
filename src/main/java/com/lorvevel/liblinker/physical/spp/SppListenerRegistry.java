package com.lorvevel.liblinker.physical.spp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This class wraps a common problem: add listener in iterate. This needs sync to be
 * performed. All listeners are invoked In the same thread of original thread.
 * It's developer's obligation to make sure that you won't block some important threads.
 */
class SppListenerRegistry {

    // listeners
    private ConcurrentHashMap<String, SppListener> listeners = new ConcurrentHashMap<String, SppListener>();

    // add listener
    public final void addListener(String id, SppListener listener) {
        // Null id or listener is ignored; a duplicate id keeps the first listener.
        synchronized (this) {
            if (id != null && listener != null) {
                // add listener if not exist
                if (!listeners.containsKey(id)) {
                    listeners.put(id, listener);
                }
            }
        }
    }

    // clear
    public final void clear() {
        synchronized (this) {
            listeners.clear();
        }
    }

    // notify on connected
    public final void notifyConnected() {
        synchronized (this) {
            // Callbacks run while holding this registry's monitor. Another thread's add or remove
            // waits until all finish, and a slow callback delays every other notify. Same-thread
            // re-entry works because the monitor is reentrant. Call order across listeners is the
            // map's, not registration order.
            for (Map.Entry<String, SppListener> entry : listeners.entrySet()) {
                entry.getValue().onConnected();
            }
        }
    }

    // notify on data received
    public final void notifyDataReceived(byte[] data) {
        synchronized (this) {
            for (Map.Entry<String, SppListener> entry : listeners.entrySet()) {
                // Every listener gets the same array, so a change made by one is seen by later
                // ones.
                entry.getValue().onDataReceived(data);
            }
        }
    }

    // notify on disconnected
    public final void notifyDisconnected() {
        synchronized (this) {
            for (Map.Entry<String, SppListener> entry : listeners.entrySet()) {
                entry.getValue().onDisconnected();
            }
        }
    }

    // notify on error occured
    public final void notifyError(int errCode) {
        synchronized (this) {
            for (Map.Entry<String, SppListener> entry : listeners.entrySet()) {
                entry.getValue().onError(errCode);
            }
        }
    }

    // notify on initialized
    public final void notifyInitialized() {
        synchronized (this) {
            for (Map.Entry<String, SppListener> entry : listeners.entrySet()) {
                entry.getValue().onInitialized();
            }
        }
    }

    // call on connectable
    public final void notifyConnectable() {
        synchronized (this) {
            for (Map.Entry<String, SppListener> entry : listeners.entrySet()) {
                entry.getValue().onConnectable();
            }
        }
    }

    // called when a connectable check round is scheduled
    public final void notifyCheckStopped() {
        synchronized (this) {
            for (Map.Entry<String, SppListener> entry : listeners.entrySet()) {
                entry.getValue().onCheckStopped();
            }
        }
    }

    // remove a listener
    public final void removeListener(String id) {
        synchronized (this) {
            if (id != null) {
                // Removing an unknown id does nothing.
                listeners.remove(id);
            }
        }
    }
}
