/*
 * Abstract base for protocols that report to ProtocolObservers. It keeps an observer list and
 * implements ProtocolObserver itself by relaying each event to every registered observer. Each
 * relay copies the list under its lock and then calls the observers with the lock released, so
 * observers may register or unregister during a pass without blocking it. Integer constants for
 * states, an unknown result and flags 0 to 8 are defined here too, along with the ProtocolType
 * enum that ProtocolFactory uses as its cache key.
 */
package com.tellefen.tymappplatform.TAProtocol.TAProtocol;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

public abstract class TAProtocol implements ProtocolObserver {
    public static final int STATE_IDLE = 0;
    public static final int STATE_SCANNING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int RESULT_UNKNOWN = -1;
    public static final int FLAG_0 = 0;
    public static final int FLAG_1 = 1;
    public static final int FLAG_2 = 2;
    public static final int FLAG_3 = 3;
    public static final int FLAG_4 = 4;
    public static final int FLAG_5 = 5;
    public static final int FLAG_6 = 6;
    public static final int FLAG_7 = 7;
    public static final int FLAG_8 = 8;

    public enum ProtocolType {
        BLE,
        HTTP,
        ALLPLAY
    }

    protected ArrayList<ProtocolObserver> observers = new ArrayList();
    protected Context context;

    public TAProtocol(Context context) {
        this.context = context;
    }

    /**
     * Null is ignored, and a listener already present by equals is not added again, so each
     * observer is notified once per event.
     */
    public void addObserver(ProtocolObserver listener) {
        if (listener == null)
            return;
        synchronized (observers) {
            if(!observers.contains(listener)) {
                observers.add(listener);
            }
        }
    }

    /**
     * At most one entry can match, because addObserver rejects duplicates; removing an absent
     * observer does nothing.
     */
    public void removeObserver(ProtocolObserver listener) {
        if (listener == null)
            return;
        synchronized (observers) {
            int i = observers.indexOf(listener);
            if (i != -1) {
                observers.remove(i);
            }
        }
    }

    public void clearObservers(){
        synchronized(observers){
            observers.clear();
        }
    }

    /**
     * The copy is made inside the lock so it never sees a half-done add or remove, and the lock is
     * released before any observer runs. ProtocolBase, by contrast, keeps its lock during
     * callbacks.
     */
    private ArrayList<ProtocolObserver> snapshotObservers() {
        synchronized (observers) {
            return new ArrayList<ProtocolObserver>(observers);
        }
    }

    @Override
    public void onValueChanged(DeviceInfo2 device, String topic, Object message, int qos) {
        // Because the pass walks a snapshot, an observer added during it is first called on the
        // next event, and one removed during it may still be called this time.
        for (ProtocolObserver ob : snapshotObservers()) {
            ob.onValueChanged(device, topic, message, qos);
        }
    }

    @Override
    public void onDeviceDiscovered(DeviceInfo2 device, int rssi, byte[] scanRecord) {
        for (ProtocolObserver ob : snapshotObservers()) {
            // Logs once per observer, naming this protocol's class and the observer's class.
            Log.d("TAProtocol", "didDiscoverDevice: " + this.getClass().getSimpleName() + " Ob:" + ob.getClass().getSimpleName()+"" );
            ob.onDeviceDiscovered(device, rssi, scanRecord);
        }
    }

    @Override
    public void onConnectionStateChanged2(DeviceInfo2 device, int state) {
        for (ProtocolObserver ob : snapshotObservers()) {
            Log.d("TAProtocol", "onConnectionState: " + this.getClass().getSimpleName() + " Ob:" + ob.getClass().getSimpleName());
            ob.onConnectionStateChanged2(device, state);
        }
    }
}
