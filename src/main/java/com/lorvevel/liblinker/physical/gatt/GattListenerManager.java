/*
 * Keeps a tag-keyed set of GattListener callbacks and fans each GATT event out to every registered
 * listener. Registration, removal, clearing and every notify method except
 * notifyCharacteristicChanged run inside synchronized(this), so they exclude one another.
 * notifyCharacteristicChanged takes no lock and iterates the ConcurrentHashMap directly, so it can
 * run alongside changes to the map. Each listener is called on the calling thread, in the map's
 * iteration order, which is not insertion order. A listener that throws stops delivery to the
 * listeners after it.
 */
package com.lorvevel.liblinker.physical.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.lorvevel.liblogger.LorvevelLogger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class GattListenerManager {

    private static final String TAG = "GattListenerMgr";

    private LorvevelLogger logger = LorvevelLogger.getInstance();

    /**
     * Keyed by the caller's tag. ConcurrentHashMap iterators are weakly consistent, so a notify
     * loop does not throw ConcurrentModificationException if the map changes mid-loop, for example
     * when a listener removes itself from inside a callback.
     */
    private ConcurrentHashMap<String, GattListener> listeners = new ConcurrentHashMap<>();

    public final void addListener(String tag, GattListener listener) {
        synchronized (this) {
            // A null tag or listener is ignored silently; ConcurrentHashMap would otherwise reject
            // a null with NullPointerException.
            if (tag == null || listener == null) {
                return;
            }

            // prevent duplicated
            if (listeners.containsKey(tag)) {
                // The first listener registered under a tag wins: adding another under the same
                // tag keeps the old one rather than replacing it.
                return;
            }

            listeners.put(tag, listener);
            logger.d(TAG, "state = Listener added: " + tag);
            logger.d(TAG, "variable = Listener count = " + listeners.size());
        }
    }

    public final void clearListeners() {
        synchronized (this) {
            // Drops listeners without calling onCleared. notifyCleared is a separate call, so it
            // has to run before this one if listeners are to receive onCleared.
            listeners.clear();
            logger.d(TAG, "state = Listener cleared");
        }
    }

    public final void notifyCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Runs without the lock, so it can deliver while another thread adds or removes listeners.
        // Such a change may or may not be seen by this loop.
        for (Map.Entry<String, GattListener> entry : listeners.entrySet()) {
            entry.getValue().onCharacteristicChanged(gatt, characteristic);
        }
    }

    public final void notifyConnected(BluetoothGatt gatt) {
        synchronized (this) {
            // gatt must be non-null because its device address is read for the log before any
            // listener is called. The same holds in notifyDisconnected, notifyFailed and
            // notifyMtuChanged.
            logger.d(TAG, "state = onGattConnected: " + gatt.getDevice().getAddress());
            for (Map.Entry<String, GattListener> entry : listeners.entrySet()) {
                entry.getValue().onConnected(gatt);
            }
        }
    }

    public final void notifyDisconnected(BluetoothGatt gatt) {
        synchronized (this) {
            logger.d(TAG, "state = onGattDisconnected: " + gatt.getDevice().getAddress());
            for (Map.Entry<String, GattListener> entry : listeners.entrySet()) {
                entry.getValue().onDisconnected(gatt);
            }
        }
    }

    public final void notifyFailed(BluetoothGatt gatt, String errorMessage, int errorId) {
        synchronized (this) {
            logger.d(TAG, "state = onGattFailed: " + gatt.getDevice().getAddress());
            for (Map.Entry<String, GattListener> entry : listeners.entrySet()) {
                entry.getValue().onFailed(gatt, errorMessage, errorId);
            }
        }
    }

    public final void notifyMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        synchronized (this) {
            logger.d(TAG, "state = onGattMtuChanged: " + gatt.getDevice().getAddress());
            for (Map.Entry<String, GattListener> entry : listeners.entrySet()) {
                entry.getValue().onMtuChanged(gatt, mtu, status);
            }
        }
    }

    public final void notifyCharacteristicWritten(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, boolean writeOK, int status) {
        synchronized (this) {
            for (Map.Entry<String, GattListener> entry : listeners.entrySet()) {
                entry.getValue().onCharacteristicWritten(gatt, characteristic, writeOK, status);
            }
        }
    }

    public final void notifyConnectionUpdated(BluetoothGatt gatt, int interval, int latency) {
        synchronized (this) {
            for (Map.Entry<String, GattListener> entry : listeners.entrySet()) {
                entry.getValue().onConnectionUpdated(gatt, interval, latency);
            }
        }
    }

    public final void notifyStateChanged(String state) {
        synchronized (this) {
            for (Map.Entry<String, GattListener> entry : listeners.entrySet()) {
                entry.getValue().onStateChanged(state);
            }
        }
    }

    public final void notifyRemoteRssi(BluetoothGatt gatt, int rssi) {
        synchronized (this) {
            for (Map.Entry<String, GattListener> entry : listeners.entrySet()) {
                entry.getValue().onRemoteRssi(gatt, rssi);
            }
        }
    }

    public final void notifyError(BluetoothGatt gatt, String error, int code) {
        synchronized (this) {
            for (Map.Entry<String, GattListener> entry : listeners.entrySet()) {
                entry.getValue().onError(gatt, error, code);
            }
        }
    }


    public final void notifyServicesDiscovered(BluetoothGatt gatt) {
        synchronized (this) {
            for (Map.Entry<String, GattListener> entry : listeners.entrySet()) {
                entry.getValue().onServicesDiscovered(gatt);
            }
        }
    }


    /**
     * Only informs listeners; they stay registered until clearListeners or removeListener runs.
     */
    public final void notifyCleared() {
        synchronized (this) {
            for (Map.Entry<String, GattListener> entry : listeners.entrySet()) {
                entry.getValue().onCleared();
            }
        }
    }

    /**
     * Remove a listener.
     *
     * @param tag the listener's tag
     */
    public final void removeListener(String tag) {
        synchronized (this) {
            // A null tag is ignored. Removing a tag that is not present leaves the map unchanged
            // but is still logged as removed.
            if (tag == null) {
                return;
            }

            listeners.remove(tag);
            logger.d(TAG, "state = Listener removed: " + tag);
        }
    }

}
