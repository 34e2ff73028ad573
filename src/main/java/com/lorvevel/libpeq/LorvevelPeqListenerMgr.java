/*
 * Keeps a registry of PEQ listeners keyed by a caller-chosen string id and fans each event out to
 * all of them. Every notify method walks the map and calls the matching callback on the caller's
 * thread. Each notify runs while holding this object's monitor, and so do add, remove and clear.
 * As a result, changes to the registry from another thread wait until a fan-out has finished. The
 * map's iteration order is not insertion order, so listeners are not called in the order they were
 * added.
 */
package com.lorvevel.libpeq;

import com.lorvevel.liblogger.LorvevelLogger;
import com.lorvevel.libpeq.model.PeqBandInfo;
import com.lorvevel.libpeq.model.PeqUiExtData;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LorvevelPeqListenerMgr {

    private final static String TAG = "LorvevelPeqListenerMgr";
    LorvevelLogger logger = LorvevelLogger.getInstance();

    /**
     * Keyed by listener id. The iterator of a ConcurrentHashMap never throws
     * ConcurrentModificationException, so a callback may add or remove listeners on the same
     * thread (the monitor is reentrant) without breaking the loop.
     */
    private ConcurrentHashMap<String, LorvevelPeqListener> listeners = new ConcurrentHashMap<>();

    /**
     * The other notify methods follow the same pattern. A callback that throws ends the loop, so
     * the remaining listeners are skipped and the exception reaches the caller.
     */
    public final void notifyActionStart(LorvevelPeqMgr.Action action) {
        synchronized (this) {
            Iterator iter = listeners.entrySet().iterator();
            while (iter.hasNext() ) {
                Map.Entry<String, LorvevelPeqListener> entry = (Map.Entry)iter.next();
                entry.getValue().onActionStart(action);
            }
        }
    }

    public final void notifyActionEnd(LorvevelPeqMgr.Action action) {
        synchronized (this) {
            Iterator iter = listeners.entrySet().iterator();
            while (iter.hasNext() ) {
                Map.Entry<String, LorvevelPeqListener> entry = (Map.Entry)iter.next();
                entry.getValue().onActionEnd(action);
            }
        }
    }

    public final void notifyReset() {
        synchronized (this) {
            Iterator iter = listeners.entrySet().iterator();
            while (iter.hasNext() ) {
                Map.Entry<String, LorvevelPeqListener> entry = (Map.Entry)iter.next();
                entry.getValue().onReset();
            }
        }
    }

    public final void notifyBandInfoUpdated(PeqBandInfo bandInfo) {
        synchronized (this) {

            Iterator iter = listeners.entrySet().iterator();
            while (iter.hasNext() ) {
                Map.Entry<String, LorvevelPeqListener> entry = (Map.Entry)iter.next();
                entry.getValue().onBandInfoUpdated(bandInfo);
            }
        }
    }

    public final void notifyUiExtDataUpdated(PeqUiExtData uiExtData) {
        synchronized (this) {
            Iterator iter = listeners.entrySet().iterator();
            while (iter.hasNext() ) {
                Map.Entry<String, LorvevelPeqListener> entry = (Map.Entry)iter.next();
                entry.getValue().onUiExtDataUpdated(uiExtData);
            }
        }
    }

    public final void notifyMessage(String message) {
        synchronized (this) {
            Iterator iter = listeners.entrySet().iterator();
            while (iter.hasNext() ) {
                Map.Entry<String, LorvevelPeqListener> entry = (Map.Entry)iter.next();
                if(entry != null) {
                    entry.getValue().onMessage(message);
                }
            }
        }
    }

    /**
     * A null id or listener is silently ignored. If the id is already registered, the first
     * listener is kept and the new one is dropped rather than replacing it.
     */
    public final void addListener(String id, LorvevelPeqListener listener) {
        synchronized (this) {
            if((id == null) || (listener == null)) {
                return;
            }

            if(!listeners.containsKey(id)) {
                logger.d(TAG, "addListener: tag = " + id);
                listeners.put(id, listener);
            }
        }
    }

    public final void clearListeners() {
        logger.d(TAG, "clearListener");
        synchronized (this) {
            listeners.clear();
            logger.d(TAG, "cleared");
        }
    }

    /**
     * Logs both before and after the removal whether or not the id was registered. A null id does
     * nothing.
     */
    public final void removeListener(String id) {
        logger.d(TAG, "removeListener: tag = " + id);
        synchronized (this) {
            if(id != null) {
                listeners.remove(id);
                logger.d(TAG, "removed");
            }
        }
    }
}
